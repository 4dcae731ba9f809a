/*
 * Runs a music search screen that lets the user find catalog tracks, preview them, and hand a
 * chosen track back to the calling screen as an activity result. A query goes from doSearch, which
 * also updates a comma-joined history string stored under the id "music_search_history", to
 * searchMusic and the presenter; the overridden view methods then refill the shared musicList that
 * backs the result adapter. Tapping a row goes through playMusicAt, which builds a fresh
 * MediaPlayer and prepares it on a worker thread, with a timer that feeds progress to the history
 * panel. Choosing a track either returns it at once (free) or goes through a paid-status check, an
 * order, or buy dialogs. A local track from the panel is checked for cloud space, then cut if it
 * is over 5 MiB or uploaded, before being returned. The play, selection and paging state
 * (mediaPlayer, currentMallMusic, currentMusic, selectedIndex, lastPlayedIndex, pageNo) is shared
 * by all of these paths.
 */
package cn.talbenia.cytevia.module.materials.music.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import adapter.CommonAdapter;
import adapter.ViewHolder;
import app.cache.db.DaoOps;
import app.cache.db.JsonBean;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;
import cn.talbenia.cytevia.lib.base.widget.CenterTextView;
import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;
import cn.talbenia.cytevia.lib.base.widget.EqxMeasureListView;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader;
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.lib.common.operationdialog.OperationDialogFragment;
import cn.talbenia.cytevia.lib.common.operationdialog.VisibleEnum;
import cn.talbenia.cytevia.lib.common.pay.domain.PayInfo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment;
import cn.talbenia.cytevia.module.materials.R;
import cn.talbenia.cytevia.module.materials.music.FileUtils;
import cn.talbenia.cytevia.module.materials.music.buy.BuyMusicDialogFragment;
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.OperationDialogListener;

import event.FavoriteChangedEvent;
import event.MusicEvent;
import event.MusicPlaybackEvent;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import listener.TrackItemClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.music.history.MusicHistoryPanel;

import router.Router;

import statistics.StatisticsManager;

import app.common.DrawableUtils;
import app.common.KeyboardListener;
import app.common.Logger;
import app.common.NetworkUtils;
import app.common.PrefsUtils;
import app.common.StringUtils;
import app.common.UiUtils;

public class SearchMusicActivity extends BaseActivity<SearchPresenter> implements View.OnClickListener,
		TextWatcher, TextView.OnEditorActionListener, MusicSearchView, MusicSearchAdapter.MusicItemListener,
        MediaPlayer.OnCompletionListener, MusicHistoryPanel.MusicPlayerCallback {

	/**
	 * JSON text with the url, name and id (or type, for uploads) of the picked track; it is built
	 * just before finishing and sent back as the "musicJSONString" extra.
	 */
	private String musicJson;
	
	// 搜索
	TextView musicCountText; // 匹配到的音乐数
	ImageView backButton; // 退出按钮
	EditText searchEdit; // 输入框
	ImageView deleteButton; // 删除按钮
	TextView searchButton; // 搜索按钮
	TextView clearHistoryButton; // 清空搜索历史按钮
	LinearLayout historyLayout; // 搜索历史按钮整体布局
    ListView historyListView; // 历史搜索数据
    private CommonAdapter historyAdapter; // 适配器
    /**
     * In-memory copy of the stored history, newest first. The history adapter is built over this
     * exact list object, so later changes must be made to it in place rather than by assigning a
     * new list.
     */
    private List<String> historyList;

    // 模板音乐
    private TextView recoveryTemplateButton;
    /**
     * Template id from the "id" extra, -1 when absent. When it is not -1, a search with no
     * results, or a failed load, falls back to loading that template's music list.
     */
    private int templateId;
    /**
     * Taken from the "file_type" extra, defaulting to 2, and passed unchanged into the PayInfo
     * built for the VIP purchase dialog.
     */
    private int fileType;
    private boolean hasTemplateMusic;
    /**
     * Taken from the "product_type" extra, defaulting to -1, and used both by the cloud storage
     * check and as a VIP dialog argument.
     */
    private int productType;

    // 适配器
    EqxMeasureListView resultListView; // 精准搜索数据
    SmartRefreshLayout refreshLayout; // 搜索分页
    /**
     * Created on the first list of results and bound to musicList; later results only call
     * notifyDataSetChanged, so musicList has to be cleared and refilled rather than replaced.
     */
    private MusicSearchAdapter musicAdapter;
	private String searchKeyword; // 搜索关键字
    LinearLayout noMusicLayout; // 没有搜到音乐
    TextView recommendTitle;
    RelativeLayout recommendLayout;
    EqxFlowLayout hotWordsLayout; // 热门搜索词
    private List<String> hotWords;
    /**
     * The %d is filled with totalPage from showSearchResult; for example, 12 renders the blue
     * middle segment as "12个".
     */
    private String countHtmlFormat = "<font color='#222222' size='14'>为你找到</font><font color='#246DFF' size='14'>%d个</font>" + "<font color='#222222' size='14'>相关音乐</font>";

	/**
	 * Together with the track's member-free flag, this decides whether setRefreshing creates an
	 * order directly or shows the music purchase dialog.
	 */
	private boolean isVipUser() {
		return AccountManager.getInstance().isSpecialUser();
	}

	// 播放器
    private MediaPlayer mediaPlayer;
    /**
     * Panel that shows the current track, its progress and the play history. onDestroy sets it to
     * null, and onResume rebuilds it when it is null.
     */
    private MusicHistoryPanel playerController;
    /**
     * Click counter for the tapped row's icon: playMusicAt picks the play or pause drawable from
     * its parity. It is set to 1 when a new row is tapped, to 2 by pausePlayback, and overwritten
     * by MusicPlaybackEvent.
     */
    private int playState;
    private ImageView playIcon;
    /**
     * Catalog track currently previewed or chosen. refreshPlayerState shows it in preference to
     * currentMusic, and the purchase and finish paths read it.
     */
    private MallMusic currentMallMusic;
    private Music currentMusic;
    private List<MallMusic> musicList = new ArrayList<>();
    /**
     * Row chosen by playMusicAt or onUseClick, or -1 after new results or when a local track
     * starts playing.
     */
    private int selectedIndex = -1;
    /**
     * Row whose audio is loaded in mediaPlayer. A tap on the same row pauses or resumes it instead
     * of reloading, and -1 forces a reload on the next tap.
     */
    private int lastPlayedIndex = -1;
    private boolean progressTimerActive = false;
    /**
     * Page number used by the next load-more request. searchMusic resets it to 1, and
     * showSearchResult replaces it with the currentPage it receives.
     */
    private int pageNo = 1;
    private int pendingIndex = -1;
    private Map<String, MallMusic> extraParams = new HashMap<>();
    View selectedMusicMenu;
    ScrollView scrollView;

    /**
     * Page size used when loading a template's music list as a fallback.
     */
    private int pageSize = 30;

    private CenterTextView emptyFilterTip;
    TextView searchHintText;
    /**
     * Shown in both the empty-filter tip and the search hint; tapping either one opens the
     * feedback web page from onClick.
     */
    Spanned emptyHtmlText = Html.fromHtml("没有找到相关音乐，换个关键词再试试<br>有任何意见和问题，欢迎<font color='#246DFF'>反馈给我们</font>");

    /**
     * From the "from_editor_type" extra (default 0) and mapped to an entrance name in the three
     * report methods; any value outside 2, 3, 4, 5 and 7 reports "h5".
     */
    private int fromEditorType;
    /**
     * Number of delayed paid-status retries made so far; onCheckPayResultFailed stops at 15 and
     * resets it to 0.
     */
    private int retryCount;
    /**
     * Row passed to the last updateMusicItem call, reused by each delayed retry in
     * onCheckPayResultFailed.
     */
    private int retryIndex;
    private String purchaseFlag; // 购买标识
	private ProgressDialog progressDialog;
    private CloudStorageChecker cloudStorageChecker; // 容量校验

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Callback from the history panel for a catalog track; a null track is ignored.
     */
    @Override
    public void playMusic(MallMusic mallMusic) {
        if (mallMusic != null) {
            playMallMusic(mallMusic);
        }
    }

    /**
     * Plays a track from the history panel that is not from the search list. Tapping the same
     * track pauses or resumes the existing player; a different track starts a new one.
     */
    @Override
    public void playLocalMusic(Music music) {
        if (music != null) {
            // A match needs equals on the stored track and a live player, so after releasePlayer
            // has nulled the player the same track is loaded again from scratch.
            if (currentMusic != null && currentMusic.equals(music) && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                refreshPlayerState();
            } else if (currentMusic != null && currentMusic.equals(music) && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                refreshPlayerState();
            } else {
                // Clearing currentMallMusic makes refreshPlayerState show this local track, and
                // selectedIndex -1 detaches it from any result row. Order 1 in updateHistoryOrder
                // is passed for every newly started track.
                currentMusic = music;
                currentMallMusic = null;
                selectedIndex = -1;
                startLocalMusic(music);
                playerController.setCurrentMusic(currentMusic);
                playerController.updateHistoryOrder(currentMusic, 1);
            }
        }
    }

    /**
     * The calls run in a fixed order: view lookup first, since every later step reads the bound
     * views; then intent extras; then the panel, event bus, history and dialogs.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        bindViews();
        presenter().loadSearchHistory();
        templateId = getIntent().getIntExtra("id", -1);
        fileType = getIntent().getIntExtra("file_type", 2);
        hasTemplateMusic = getIntent().getBooleanExtra("have_template_music", false);
        String musicstr = getIntent().getStringExtra("music");
        productType = getIntent().getIntExtra("product_type", -1);
        fromEditorType = getIntent().getIntExtra("from_editor_type",0);
        // The "music" extra may be null, the literal text "null" or empty, and each of these
        // builds the panel without initial data. Malformed JSON is caught and also falls back to
        // the plain panel.
        if (musicstr != null && !"null".equals(musicstr) && !"".equals(musicstr)) {
            try {
                JSONObject object = new JSONObject(musicstr);
                playerController = new MusicHistoryPanel(this, findViewById(R.id.rl_search_music_root), object);
            } catch (Exception e) {
                e.printStackTrace();
                playerController = new MusicHistoryPanel(this, findViewById(R.id.rl_search_music_root));
            }
        } else {
            playerController = new MusicHistoryPanel(this, findViewById(R.id.rl_search_music_root));
        }
		// Paired with unregister in onDestroy. Registration lets the @Subscribe methods below
		// receive posted events.
		EventBus.getDefault().register(this);
        hotWordsLayout.setSpace(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        hotWordsLayout.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(8), UiUtils.dpToPx(16), UiUtils.dpToPx(8));
		// Must exist before initSearchHistory, which keeps this empty list when nothing is stored
		// and then builds the adapter over it.
		historyList = new ArrayList<String>();
		initSearchHistory();
		// INVISIBLE rather than GONE keeps the list's space in the layout until the first results
		// arrive.
		resultListView.setVisibility(View.INVISIBLE);
		// The keyboard is shown 500 ms later on the UI thread, once the edit box has been laid
		// out.
		showStartupTimer();
		if (hasTemplateMusic) {
			recoveryTemplateButton.setVisibility(View.VISIBLE);
		}
		// Not cancelable by the user; it is only dismissed by the upload paths in
		// uploadLocalMusic.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("音乐上传中...");
		progressDialog.setCancelable(false);
		cloudStorageChecker = new CloudStorageChecker(this, productType);
		emptyFilterTip.setText(emptyHtmlText);
		searchHintText.setText(emptyHtmlText);
	}

    /**
     * Starts a fresh query from page 1 and clears any "no more data" state left by an earlier
     * query, so load more works again.
     */
    public void searchMusic(String keyword) {
		StatisticsTracker.userId = keyword;
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        presenter().loadMusicPage(keyword, pageNo);
    }

    /**
     * Handles one page of search results. totalPage is what the header shows as the match count,
     * and zero routes to the empty or template-fallback branch.
     */
    @Override
    public void showSearchResult(List<MallMusic> musics, String keyword, int totalPage, int currentPage, boolean hasMore) {
        this.searchKeyword = keyword;
        // Any positive count hides the no-result and recommendation blocks and shows the count
        // header, even when this page's list is null.
        if (totalPage > 0) {
            noMusicLayout.setVisibility(View.GONE);
            recommendTitle.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            musicCountText.setVisibility(View.VISIBLE);
            musicCountText.setText(Html.fromHtml(String.format(countHtmlFormat, totalPage)));
            // A null list only ends the pending refresh or load-more animation; musicList and
            // pageNo stay unchanged.
            if (musics == null) {
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore(500, true, true);
                }
                return;
            }
            // Page 1 replaces the previous results, and later pages are appended. Example: a
            // page-2 result of 30 items after 30 on page 1 leaves 60 rows.
            if (pageNo == 1) {
                musicList.clear();
            }
            musicList.addAll(musics);
            reportSearchResult(musics, keyword);
            // Page 1 ends the refresh. Later pages use the delayed three-argument finishLoadMore
            // when hasMore is set or the page came back empty, and the plain one otherwise.
            if (pageNo > 1) {
                if (hasMore || musics.isEmpty()) {
                    refreshLayout.finishLoadMore(500, true, true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishRefresh();
            }
            // The adapter is built only once, over musicList, with mode 1; this activity is
            // registered as its item listener for collect and use clicks.
            if (musicAdapter == null) {
                musicAdapter = new MusicSearchAdapter(SearchMusicActivity.this, musicList, 1);
                resultListView.setAdapter(musicAdapter);
                musicAdapter.setListener(this);
            } else {
                musicAdapter.notifyDataSetChanged();
            }
            // Only a new query scrolls back to the top. The scroll runs 500 ms later and is
            // skipped if scrollView is null by then.
            if (pageNo == 1) {
                UiUtils.postDelayed(500L, new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                });
            }
            resultListView.setVisibility(View.VISIBLE);
            dismissLoading();
            // onLoadMore requests pageNo as stored here, so the page number sent back with the
            // results decides which page is requested next.
            pageNo = currentPage;
        } else {
            // No matches: load more is switched off. With a template the template list is fetched
            // instead; without one the result list is only hidden.
            refreshLayout.setEnableLoadMore(false);
            if (templateId != -1) {
                presenter().loadMallMusicList(templateId, 1, pageSize);
            } else {
                resultListView.setVisibility(View.INVISIBLE);
            }
        }
        // Every result clears the row selection and stops preview audio, because row positions no
        // longer match what was playing.
        selectedIndex = -1;
        lastPlayedIndex = -1;
        if (musicAdapter != null) {
            musicAdapter.setSelectedPosition(-1);
        }
        releasePlayer();
        refreshPlayerState();
    }

    /**
     * Runs a search for the trimmed edit text after moving the term to the front of the history,
     * which holds at most 10 entries and is stored as one comma-joined string.
     */
    public void doSearch() {
        hotWordsLayout.setVisibility(View.GONE);
        selectedMusicMenu.setVisibility(View.VISIBLE);
        String searchText = searchEdit.getText().toString().trim();
        String search_history = loadSearchHistory();
        // Term already stored with other entries: every copy is removed and one is put first.
        // Example: history "a,b,c" and a search for "b" saves "b,a,c". A history made up of only
        // this term is left as it is.
        if (!TextUtils.isEmpty(searchText) && historyList.contains(searchText) && historyList.size() > 1) {
            Iterator<String> it = historyList.iterator();
            while (it.hasNext()) {
                String str = it.next();
                if (str.equals(searchText)) {
                    it.remove();
                }
            }
            historyList.add(0, searchText);
            search_history = "";
            // Joins all entries but the last with a trailing comma, then appends the last, so no
            // comma is left at the end.
            for (int i = 0; i < historyList.size() - 1; i++) {
                search_history += historyList.get(i) + ",";
            }
            search_history += historyList.get(historyList.size() - 1);
            saveSearchHistory(search_history);

        }
        // New term: when the list is full at 10, the entry at index 9 is dropped and the string is
        // rebuilt from the remaining nine before the new term is added in front.
        if (!TextUtils.isEmpty(searchText) && !historyList.contains(searchText)) {

            if (historyList.size() == 10) {
                historyList.remove(9);
                search_history = "";
                for (int i = 0; i < historyList.size() - 1; i++) {
                    search_history = search_history + historyList.get(i) + ",";

                }

                search_history += historyList.get(8);

            }
            // With an empty history the saved text is "x," for term "x"; the trailing empty piece
            // is dropped by String.split when the history is loaded again.
            saveSearchHistory(searchText + "," + search_history);
            historyList.add(0, searchText);

        }
        historyAdapter.notifyDataSetChanged();

        // An all-blank query skips the history update but still searches with an empty string.
        showLoading();
        searchMusic(searchText);
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page request reads the text currently in the box rather than searchKeyword,
                // so editing the box between pages changes what the next page searches.
                String keyword = searchEdit.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    refreshLayout.finishLoadMore();
                } else {
                    presenter().loadMusicPage(keyword, pageNo);
                }
            }
        });
        recoveryTemplateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        emptyFilterTip.setOnClickListener(this);
        searchHintText.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // A ListView keeps one item-click listener, so whichever of this one and the one set in
        // initSearchHistory is assigned last is the one that runs.
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps within 1000 ms of an earlier one are ignored, so a double tap does not
                // start two searches.
                if (UiUtils.isRapidClick(1000)) {
                    return;
                }
                searchEdit.setText((String) historyAdapter.getItem(position));
                searchEdit.setSelection(((String) historyAdapter.getItem(position)).length());
                doSearch();

            }
        });
        // The row click and the tracking callback are separate overrides. The click previews the
        // row, and the tracking call records which result was tapped.
        resultListView.setOnItemClickListener(new TrackItemClickListener(context) {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's play icon is kept so that playMusicAt and pausePlayback can
                // swap its drawable later.
                playIcon = (ImageView) view.findViewById(R.id.iv_play);
                playMusicAt(position);
            }

            @Override
            public void onItemTrack(int mPosition) {
                super.onItemTrack(mPosition);
                if (mPosition >= musicList.size()) {
                    return;
                }
                // Paid rows send "product_id=<id>&order_id=" with an empty order id, for example
                // "product_id=42&order_id=" for id 42; free rows send null.
                String extra_params = null;
                if (musicList.get(mPosition).getPrice() > 0) {
                    extra_params = "product_id=" + musicList.get(mPosition).getId();
                    extra_params += "&order_id=";
                }
                // The first argument joins the last result keyword and the row index, for example
                // "piano-3".
                StatisticsTracker.setTrackParams(
                        searchKeyword + "-" + mPosition,
                        extra_params,
                        musicList.get(mPosition).getId(),
                        musicList.get(mPosition).getPrice(),
                        200,
                        musicList.get(mPosition).getTitle());
            }
        });
        // A TextView keeps a single editor-action listener, so this one replaces the activity set
        // just above. From here on only the IME search action triggers the search button.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.performClick();
                    return true;
                }
                return false;
            }

        });
        // Returning false lets the list keep handling the touch for scrolling and clicks, while
        // the keyboard is hidden on every touch.
        resultListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        historyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		searchButton.setTag("search_txt=" + searchEdit.getText().toString().trim());
		pausePlayback();
		if (!TextUtils.isEmpty(searchEdit.getText())) {
            historyLayout.setVisibility(View.GONE);
            hotWordsLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            selectedMusicMenu.setVisibility(View.GONE);
            if (hotWords != null && !hotWords.isEmpty()) {
                hotWordsLayout.setVisibility(View.VISIBLE);
            }
            noMusicLayout.setVisibility(View.GONE);
            musicList.clear();
            if (musicAdapter != null) musicAdapter.notifyDataSetChanged();
            historyLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            musicCountText.setVisibility(View.GONE);
            recommendTitle.setVisibility(View.GONE);
            resultListView.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showHotWords(List<String> hotWordList) {
        hotWordsLayout.setVisibility(View.VISIBLE);
        dismissLoading();
        this.hotWords = hotWordList;
        int textColor = UiUtils.getColorById(R.color.lib_color_333333);
        int borderColor = UiUtils.getColorById(R.color.lib_color_eeeeee);
        // New chips are appended to whatever the layout already holds; nothing is removed first.
        for (int i = 0; i < hotWords.size(); i++) {
            final String string = hotWords.get(i).trim();
            TextView textview = new TextView(this);
            textview.setText(string);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textview.setGravity(Gravity.CENTER);
            int paddingVertical = UiUtils.dpToPx(8);
            int paddingHorizontal = UiUtils.dpToPx(16);
            textview.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textview.setClickable(false);
            int radius = UiUtils.dpToPx(16);
            int strokeWidth = UiUtils.dpToPx(1);
            Drawable drawable = DrawableUtils.createRoundRect(0, radius, strokeWidth, borderColor, borderColor);
            Drawable pressedDrawable = DrawableUtils.createRoundRect(0, radius, strokeWidth, borderColor, borderColor);
            textview.setBackgroundDrawable(DrawableUtils.createPressedSelector(drawable, pressedDrawable));
            textview.setTextColor(textColor);
            // All chips share one view id, so the click handler finds the word through the index
            // stored in the tag.
            textview.setTag(i);
            textview.setId(R.id.music_search_hot_item);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word is read from hotWords at click time, so it must still hold the list
                    // given when the chips were built.
                    int position = (int) view.getTag();
                    String clickedString = hotWords.get(position).trim();
                    if (!TextUtils.isEmpty(clickedString)) {
                        searchEdit.setText(clickedString);
                        searchEdit.setSelection(searchEdit.getText().length());
                        String textStr = searchEdit.getText().toString();
                        if (!TextUtils.isEmpty(textStr)) {
                            doSearch();
                        }
                    }
                }
            });
            hotWordsLayout.addView(textview);
        }

    }

    @Override
    public void hideLoading() {
		dismissLoading();
		resultListView.setVisibility(View.INVISIBLE);
		recommendTitle.setVisibility(View.GONE);
		recommendLayout.setVisibility(View.GONE);
		musicCountText.setVisibility(View.GONE);
		noMusicLayout.setVisibility(View.VISIBLE);
	}

    @Override
    public void hideHotWords() {
		hotWordsLayout.setVisibility(View.GONE);
	}

    @Override
    public void showStatus(boolean favorite, int position, String... msg) {
        dismissLoading();
        // The first message argument is used only when it is present and non-empty; otherwise the
        // default failure text is shown.
        String msgStr = (msg != null && msg.length > 0 && !TextUtils.isEmpty(msg[0])) ? msg[0] : "收藏失败";
        if (favorite) {
            if (position < musicList.size()) {
                musicList.get(position).setFavorite(true);
                musicAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().post(new FavoriteChangedEvent(2));
        UiUtils.showToastText(favorite ? "收藏成功" : msgStr);
    }

    @Override
    public void updatePlayState(boolean needRequest, long musicId, int position, boolean refreshSuccess) {
        if (!needRequest) {
            if (refreshSuccess) {
                presenter().collectMusic(musicId, position);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            // No bounds check is made here, so position must still index musicList.
            musicList.get(position).setFavorite(true);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMore() {
		dismissLoading();
		UiUtils.showToastText("数据加载失败，请重新尝试");
	}

    @Override
    public void showOrderError(String msg) {

    }

    @Override
    public void showError() {
		dismissLoading();
		UiUtils.showToastText("数据加载失败，请重新尝试");
	}

    /**
     * Failure path for a search page: the recommendation block is shown, the template list is
     * requested with the stored templateId, and the pending refresh or load more ends as failed.
     */
    @Override
    public void onLoadComplete() {
        recommendTitle.setVisibility(View.VISIBLE);
        recommendLayout.setVisibility(View.VISIBLE);
        musicCountText.setVisibility(View.GONE);
        presenter().loadMallMusicList(templateId, 1, pageSize);
        dismissLoading();
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showMusicList(List<MallMusic> musics, String keyword) {
		dismissLoading();
		noMusicLayout.setVisibility(View.GONE);
		recommendTitle.setVisibility(View.VISIBLE);
		recommendLayout.setVisibility(View.VISIBLE);
		musicCountText.setVisibility(View.GONE);
        musicList.clear();
        musicList.addAll(musics);
        reportSearchResult(musics, keyword);
        if (musicAdapter == null) {
            musicAdapter = new MusicSearchAdapter(SearchMusicActivity.this, musicList, 1);
            resultListView.setAdapter(musicAdapter);
            musicAdapter.setListener(this);
        } else {
            musicAdapter.notifyDataSetChanged();
        }
        resultListView.setVisibility(View.VISIBLE);
        // Row indexes from the previous list would point at different tracks now, so both indexes
        // are cleared before the player is stopped.
        lastPlayedIndex = -1;
        selectedIndex = -1;
        musicAdapter.setSelectedPosition(-1);
        refreshPlayerState();
        releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        if (playerController.isPanelVisible()) {
            playerController.setPanelVisible(false);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.rl_back) {
            hideKeyboard();
            finish();
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
        } else if (viewId == R.id.iv_del) {
            searchEdit.setText("");
            selectedMusicMenu.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_clear_history) {
            clearSearchHistory();
            historyLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_recovery_template_music) {
            Intent intent = new Intent();
            intent.putExtra("recovery_template_music", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (viewId == R.id.tv_serch) {
            historyLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                doSearch();
            } else {
                UiUtils.showToastText("请输入音乐标题");
            }
        } else if (viewId == R.id.tv_empty_filter_tip || viewId == R.id.tv_search_hint) {
            Router.build("/main/webview/product")
                    .withString("title", "素材搜索意见反馈")
                    .withString("url", "https://forms.example/feedback")
                    .navigation();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        progressTimerActive = false;
        playerController.resetProgress();
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pausePlayback();
        EventBus.getDefault().unregister(this);
        StatisticsTracker.reset();
        playerController = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        refreshPlayerState();
        releasePlayer();
        playerController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerController != null) {
            playerController.resume();
        } else {
            playerController = new MusicHistoryPanel(this, findViewById(R.id.rl_search_music_root));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                if (UiUtils.isFastClick()) {
                    return true;
                }
                historyLayout.setVisibility(View.GONE);
                searchButton.performClick();
            } else {
                UiUtils.showToastText("请输入作品标题");
            }
            return true;
        }
        return false;
    }

    @Subscribe
    public void onEvent(MusicPlaybackEvent event) {
        if (playIcon == null) return;
        playState = event.getPlayState();
    }

    @Subscribe
    public void onEvent(MusicEvent event) {
        throw null;
    }

    @Override
    public void setRefreshing(boolean favorite) {
        if (favorite) {
            dismissLoading();
            purchaseFlag = "true";
            finishWithMusic();
        } else {
            // A VIP user with a member-free track gets an order created for them; everyone else
            // sees the music purchase dialog.
            if (isVipUser() && currentMallMusic.isMemberFreeFlag()) {
                presenter().createOrder(currentMallMusic);
            } else {
                showBuyMusicDialog(currentMallMusic);
                dismissLoading();
            }
        }
    }

    @Override
    public void updateMusicItem(int position, MallMusic musicEntity) {
        retryIndex = position;
        presenter().toggleCollect(position, musicEntity);
    }

    @Override
    public void updateCollection(boolean isCollect, int position) {
        dismissLoading();
        if (isCollect) {
            if (position < musicList.size()) {
                UiUtils.showToastText("取消收藏成功");
                musicList.get(position).setFavorite(false);
                musicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCollectClick(MallMusic music, int position) {
        if (!music.isFavorite()) {
            showLoadingDialog("收藏音乐中");
            presenter().loadPlayInfo(music.getId(), position, true);
        } else {
            showLoadingDialog("取消收藏中");
            presenter().checkCollectable(String.valueOf(musicList.get(position).getId()), position);
        }
    }

    @Override
    public void onMusicBought(MallMusic music) {
        dismissLoading();
        purchaseFlag = "true";
        finishWithMusic();
    }

    @Override
    public void onUseClick(MallMusic musicEntity, int position) {
        refreshPlayerState();
        releasePlayer();
        selectedIndex = position;
        if (selectedIndex >= musicList.size()) {
            UiUtils.showToastText("出错了，请点击重试");
            return;
        }
        currentMallMusic = musicList.get(selectedIndex);
        // The paid check here uses getmPrice, while selectMallMusic uses getPrice for the same
        // decision.
        if (currentMallMusic.getmPrice() > 0) {
            showLoading();
            presenter().checkPaidStatus("" + currentMallMusic.getId());
        } else {
            purchaseFlag = null;
            finishWithMusic();
        }
    }

    @Override
    public void deleteDefaultMusic() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete_music", true);
        intent.putExtra("musicbundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckPayResultFailed(MallMusic mallMusic) {
        // 最多重试 15 次，每次间隔 1 秒
        if (retryCount < 15) {
            // The count goes up only when the delayed run executes, so failures reported before it
            // runs all see the old count.
            UiUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    presenter().toggleCollect(retryIndex, mallMusic);
                    retryCount++;
                }
            });
        } else {
            retryCount = 0;
            dismissLoading();
            UiUtils.showToastText("数据加载失败，请重新尝试");
        }
    }

	@Override
	public void notifyMusicChanged(MallMusic mallMusic, int mUsageTypeChange) {
		if (mUsageTypeChange == 1) {
            cloudStorageChecker.checkRemainSpace(() -> onCloudStorageReady());
        } else {
			selectMallMusic(mallMusic);
		}
	}

    /**
     * Returns the Kotlin Unit type so it can be used as the function-type callback of the storage
     * check; the value returned is null.
     */
    private Unit onCloudStorageReady() {
        cutOrUploadLocalMusic();
        return null;
    }
	
	/**
	 * The delay is posted on the edit box, so the keyboard request runs on the UI thread 500 ms
	 * after this call.
	 */
	public void showStartupTimer() {
		searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500L);
	}

	/**
	 * Flag 0 requests the keyboard without forcing it.
	 */
	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchEdit, 0);
	}

    /**
     * Bridges the purchase dialog's two-value callback to the VIP dialog for the same track.
     */
    private Unit onBuyMusicChoice(MallMusic currentMallMusic, Integer buyPeriod, Boolean isPc) {
        showBuyVipDialog(currentMallMusic, buyPeriod, isPc);
        return null;
    }

    /**
     * Stops any audio. If a catalog track is current, the panel is refreshed and the captured row
     * icon is switched to the pause drawable.
     */
    private void pausePlayback() {
        releasePlayer();
        if (currentMallMusic != null) {
            refreshPlayerState();
            // 更换为暂停音乐的样式
            if (playIcon != null) {
                ImageLoader.loadResourceId(this, R.drawable.select_music_pause, playIcon);
            }
			// An even value makes the next same-row tap in playMusicAt show the play drawable.
			playState = 2;
        }
    }

    /**
     * Setting the field to null makes later checks treat the screen as having no player, and makes
     * any running play task see that its player is no longer current.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A catalog track wins over a local one; with neither set, the panel is left as it is.
     */
    private void refreshPlayerState() {
        boolean isMallMusic = currentMallMusic != null;
        if (isMallMusic) {
            playerController.setCurrentMusic(currentMallMusic);
        } else if (currentMusic!=null){
            playerController.setCurrentMusic(currentMusic);
        }
    }

    /**
     * Plays a catalog track from the history panel, applying the same mobile-data prompt as row
     * taps.
     */
    private void playMallMusic(MallMusic mallMusic) {
        boolean isWifiNetwork = NetworkUtils.isWifi();
        boolean play_network_flag = PrefsUtils.getBoolean("music_play_network_flag", false);
        // Off wifi, the user is asked once. Confirming stores the flag, so later plays skip the
        // prompt, and then calls this method again.
        if (!isWifiNetwork && !play_network_flag) {
            new OperationDialogFragment.Builder()
                    .configure(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "流量提醒", "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？")
                    .setListener(new OperationDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            PrefsUtils.putBoolean("music_play_network_flag", true);
                            playMallMusic(mallMusic);
                        }
                    })
                    .build()
                    .showDialog(getSupportFragmentManager());
            return;
        } else {
            if (TextUtils.isEmpty(mallMusic.getPath())) {
                UiUtils.showToastText("音乐文件不存在");
                return;
            }
            // The same track with a live player toggles pause and resume. Otherwise the track
            // becomes current, currentMusic is cleared, and it is loaded into a new player.
            if (mallMusic.equals(currentMallMusic) && mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                refreshPlayerState();
            } else if (mallMusic.equals(currentMallMusic) && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                refreshPlayerState();
            } else {
                currentMallMusic =mallMusic;
                currentMusic = null;
                playOnlineMusic(currentMallMusic);
                playerController.setCurrentMusic(currentMallMusic);
                playerController.updateHistoryOrder(currentMallMusic, 1);
            }
        }
    }

    /**
     * Always ends with a new MediaPlayer. Any older one is stopped and released first, so two
     * players never play at once.
     */
    private void playOnlineMusic(MallMusic mallMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(this);
        // The task copies mediaPlayer when it is constructed, so it has to be created after the
        // new player is assigned.
        new Thread(new OnlinePlayTask(mallMusic)).start();
    }

    /**
     * Handles a tap on result row position: the mobile-data prompt, the icon swap, then pause,
     * resume or a new load of that row's track.
     */
    private void playMusicAt(int position) {
        if (position < 0) return;
        boolean isWifi = NetworkUtils.isWifi();
        boolean play_network_flag = PrefsUtils.getBoolean("music_play_network_flag", false);
        if (!isWifi && !play_network_flag) {
            new OperationDialogFragment.Builder()
                    .configure(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "流量提醒", "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？")
                    .setListener(new OperationDialogListener() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            PrefsUtils.putBoolean("music_play_network_flag", true);
                            playMusicAt(position);
                        }
                    })
                    .build()
                    .showDialog(getSupportFragmentManager());
            return;
        }
        // Icon cycle for repeated taps on one row. First tap: playState 1 and the play icon.
        // Second: 1 is odd, so the pause icon and playState 2. Third: even, so the play icon
        // again.
        if (playIcon != null) {
            if (selectedIndex == position) {
                int playStateTag = playState % 2;
                if (playStateTag == 0) {
                    ImageLoader.loadResourceId(this, R.drawable.select_music_play, playIcon);
                } else {
                    ImageLoader.loadResourceId(this, R.drawable.select_music_pause, playIcon);
                }
                playState++;
            } else {
                playState = 1;
                ImageLoader.loadResourceId(this, R.drawable.select_music_play, playIcon);
            }
        }
        // The icon is swapped before this range check, so a position past the list end changes the
        // icon and then returns.
        if (position >= musicList.size()) return;
        selectedIndex = position;
        currentMallMusic = musicList.get(position);
        if (TextUtils.isEmpty(currentMallMusic.getPath())) {
            UiUtils.showToastText("音乐文件不存在");
            return;
        }
        // Compares with lastPlayedIndex rather than the track, so new results, which reset it to
        // -1, always cause a fresh load.
        if (lastPlayedIndex == position && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            refreshPlayerState();
        } else if (lastPlayedIndex == position && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            refreshPlayerState();
        } else {
            // New row: play info is requested with the collect flag off, the row is highlighted,
            // the audio is loaded, and a play report is sent.
            lastPlayedIndex = position;
            currentMallMusic = musicList.get(position);
            presenter().loadPlayInfo(currentMallMusic.getId(), selectedIndex, false);
            musicAdapter.setSelectedPosition(lastPlayedIndex);
            playOnlineMusic(currentMallMusic);
            playerController.setCurrentMusic(currentMallMusic);
            playerController.updateHistoryOrder(currentMallMusic, 1);
            reportMusicPlay(currentMallMusic);
        }
    }

    /**
     * Each call starts its own Timer that pushes the duration and position to the panel every
     * second, starting at once.
     */
    private void startProgressTimer() {
        progressTimerActive = true;
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The timer stops itself once the player is null or no longer playing, so a
                    // pause or release ends the updates.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playerController.setMaxProgress(mediaPlayer.getDuration());
                        playerController.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        timer.cancel();
                    }
                } catch (Exception e) {
                    // Calls on a player that is already released throw IllegalStateException;
                    // catching it also cancels the timer.
                    timer.cancel();
                    e.printStackTrace();
                }
            }
        };
        // Period of 1000 ms and no initial delay.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Runs on a worker thread with the player that was current when the task was created. The
     * mediaPlayer field can be replaced or nulled from the UI thread while this runs. Any exception
     * in setDataSource or prepare is reported as a damaged file while that player is still current.
     */
    private class OnlinePlayTask implements Runnable {
        private MallMusic tempMusic;
        /**
         * Copied when the task is constructed, which happens after playOnlineMusic has assigned
         * the new player.
         */
        private final MediaPlayer player = mediaPlayer;

        public OnlinePlayTask(MallMusic mallMusic) {
            tempMusic = mallMusic;
        }

        public void run() {
            try {
                // A null player or a blank path is reported as a damaged file without touching the
                // player.
                if (player == null || tempMusic.getPath() == null || "".equals(tempMusic.getPath().trim())) {
                    UiUtils.showToastText("该音乐文件已损坏，请选择其他音乐");
                    return;
                }
                String path = tempMusic.getPath();
                String url = null;
                // Relative paths are prefixed with the asset base URL after encoding. A path that
                // already starts with "http" is used as given.
                if (null != path && !path.startsWith("http")) {
                    url = UrlConfig.assetUrl + StringUtils.encodePath(path);
                } else {
                    url = path;
                }
                // Checked again before setDataSource and before prepare, so a task whose player
                // was replaced returns without using it.
                if (player != mediaPlayer) {
                    return;
                }
                player.setDataSource(url);
                if (player == mediaPlayer) {
                    // The listener is set before the blocking prepare call, so playback and the
                    // progress timer start once preparation completes.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            startProgressTimer();
                        }
                    });
                    player.prepare();
                }
            } catch (Exception e) {
                // Errors from a player that is no longer current are dropped silently.
                if (player == mediaPlayer) {
                    UiUtils.showToastText("该音乐文件已损坏，请选择其他音乐");
                }
            }
        }
    }

    /**
     * Same replacement of the player as playOnlineMusic, but the worker task for a local track is
     * started.
     */
    private void startLocalMusic(Music music) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(this);
        new Thread(new LocalPlayTask(music)).start();
    }

	/**
	 * Worker that loads a track from the history panel into the player captured at construction;
	 * errors are only logged.
	 */
	private class LocalPlayTask implements Runnable {
		private Music tempMusic;
        private final MediaPlayer player = mediaPlayer;

        public LocalPlayTask(Music music) {
            tempMusic = music;
        }

        public void run() {
            try {
                // A blank path shows the damaged-file toast and stops whatever player is current,
                // rather than only the one captured by the task.
                if (tempMusic.getPath() == null || "".equals(tempMusic.getPath().trim())) {
                    UiUtils.showToastText("该音乐文件已损坏，请选择其他音乐");
                    refreshPlayerState();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                    }
                    return;
                } else {
                    if (player == null || player != mediaPlayer) {
                        return;
                    }
                    String path = tempMusic.getPath();
                    // Type 0 or a device storage path is used as a file path directly; other paths
                    // are handled as remote.
                    if (tempMusic.getMusicType() == 0 || path.contains("storage/emulated")) {
                        player.setDataSource(path);
                    } else {
                        // Any path containing "http" anywhere is used as it is; others get the
                        // encoded asset prefix.
                        if (!path.contains("http")) {
                            path = UrlConfig.assetUrl + StringUtils.encodePath(path);
                        }
                        player.setDataSource(path);
                    }
                    if (player == mediaPlayer) {
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                startProgressTimer();
                            }
                        });
                        player.prepare();
                    }
                }
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
    }

	/**
	 * Used for catalog tracks chosen from the panel: it stops preview audio and returns the track,
	 * or runs the paid-status check when getPrice is positive.
	 */
	private void selectMallMusic(MallMusic mallMusic) {
		refreshPlayerState();
		releasePlayer();
		this.currentMallMusic = mallMusic;
		if (currentMallMusic.getPrice()>0) {
			showLoading();
			presenter().checkPaidStatus("" + currentMallMusic.getId());
		} else {
			purchaseFlag = null;
			finishWithMusic();
		}
	}

	private void cutOrUploadLocalMusic() {
		// Sizes are parsed from text as bytes and compared with 5 MiB (5242880). For example,
		// "6000000" opens the cut page and "3000000" uploads directly.
		try {
			// 超过 5MB 的音乐先进入裁剪页
			if (Float.parseFloat(currentMusic.getSize()) > 1024 * 1024 * 5) {
				String formattedSize = FileUtils.INSTANCE.formatFileSize(currentMusic.getSize(), 2);
				Intent intent = new Intent(this, CutMusicActivity.class);
				intent.putExtra("name", currentMusic.getName());
				intent.putExtra("path", currentMusic.getPath());
				intent.putExtra("format", FileUtils.INSTANCE.getFileExtension(currentMusic.getPath()));
				intent.putExtra("size", formattedSize);
				intent.putExtra("bytesOfszie", currentMusic.getSize());
				// Request code 115 is matched in onActivityResult, which passes the cut page's
				// result on.
				startActivityForResult(intent, 115);
			} else {
				uploadLocalMusic(currentMusic);
			}
		} catch (Exception e) {
			// A non-numeric size or a null currentMusic lands here and is only logged, so nothing
			// happens on screen.
			Logger.errorThrowable(e);
		}
	}

	/**
	 * The dialog's callback receives the chosen period and the professional flag and goes on to
	 * the VIP dialog.
	 */
	private void showBuyMusicDialog(MallMusic mallMusic) {
        BuyMusicDialogFragment dialog = new BuyMusicDialogFragment();
        dialog.setMallMusic(mallMusic);
        dialog.setCallback((period, pc) -> onBuyMusicChoice(mallMusic, period, pc));
		dialog.show(getSupportFragmentManager(), BuyMusicDialogFragment.Companion.getTag());
	}

	/**
	 * Returns currentMallMusic's path, title, JSON and id as the result and reports the use before
	 * finishing. A JSON error is logged and the screen stays open.
	 */
	private void finishWithMusic() {
		try {
			JSONObject object = new JSONObject();
            object.put("url", currentMallMusic.getPath());
            object.put("name", currentMallMusic.getTitle());
            object.put("id", currentMallMusic.getId());
            musicJson = object.toString();
            Intent localIntent = new Intent();
            localIntent.putExtra("musicPath", currentMallMusic.getPath());
            localIntent.putExtra("musicName", currentMallMusic.getTitle());
            localIntent.putExtra("musicJSONString", musicJson);
            localIntent.putExtra("musicId", String.valueOf(currentMallMusic.getId()));
            // Reported before finishing so that the report still sees this screen's tracking id.
            reportMusicUse(currentMallMusic);
            setResult(RESULT_OK, localIntent);
            finish();
        } catch (Exception e) {
			Logger.errorThrowable(e);
		}
	}

    /**
     * Records the shown tracks under the search keyword. The keyword is also kept in
     * StatisticsTracker.trackId for the later play and use reports.
     */
    private void reportSearchResult(List<MallMusic> musics, String searchId) {
        String entranceType = "h5";
        switch (fromEditorType) {
            case 3: entranceType = "print"; break;
            case 4: entranceType = "ls"; break;
            case 2: entranceType = "h5"; break;
            case 5: entranceType = "form"; break;
            case 7: entranceType = "video"; break;
        }
        // Set on every result, so play and use reports are tied to the latest search.
        StatisticsTracker.trackId = searchId;
        StatisticsManager.getInstance().recordMusic(musics, searchId, entranceType);
    }

    /**
     * Reports a preview play with the same entrance mapping and the last stored tracking id.
     */
    private void reportMusicPlay(MallMusic music) {
        String entranceType = "h5";
        switch (fromEditorType) {
            case 3: entranceType = "print"; break;
            case 4: entranceType = "ls"; break;
            case 2: entranceType = "h5"; break;
            case 5: entranceType = "form"; break;
            case 7: entranceType = "video"; break;
        }
        StatisticsManager.getInstance().recordAudio(
                String.valueOf(music.getId()),
                entranceType,
                StatisticsTracker.trackId
        );
    }

	/**
	 * Reports that a track was chosen, using the "music" label, the same entrance mapping and the
	 * tracking id.
	 */
	private void reportMusicUse(MallMusic music) {
        String entranceType = "h5";
        switch (fromEditorType) {
            case 3: entranceType = "print"; break;
            case 4: entranceType = "ls"; break;
            case 2: entranceType = "h5"; break;
            case 5: entranceType = "form"; break;
            case 7: entranceType = "video"; break;
        }
        StatisticsManager.getInstance().recordButton(
                String.valueOf(music.getId()),
                entranceType, StatisticsTracker.trackId,
                "music"
        );
    }

	/**
	 * Builds the payment info and arguments for the VIP purchase dialog.
	 */
	private void showBuyVipDialog(MallMusic mallMusic, Integer buyPeriod, Boolean isPc) {
        // Period 3 uses getmPrice. Any other period uses the discount price when the discount flag
        // is set, else the normal price. Example: period 1, discounted, discount price 6 gives
        // price 6.
        int price = buyPeriod==3 ? mallMusic.getmPrice() : (mallMusic.isDiscountFlag() ? mallMusic.getDiscountPrice() : mallMusic.getPrice());
        PayInfo payInfo = new PayInfo();
		payInfo.setPrice(price + "");
		payInfo.setTitle(mallMusic.getTitle());
		payInfo.setProductName(mallMusic.getName());
		payInfo.setDesc("购买正版音乐，享受完美体验！");
		payInfo.setId(mallMusic.getId());
		payInfo.setFileType(fileType);
		payInfo.setEntrance(2);
		payInfo.setPayType(3);
        payInfo.setBuyPeriod(buyPeriod);
		BuyVipDialogFragment buyVipDialogFragment = new BuyVipDialogFragment();
		Bundle args = new Bundle();
		// 支付信息
        args.putSerializable("pay_info", payInfo);
		args.putString("vip_dialog_rights_media_id", "1406");
		args.putInt("vip_dialog_change_tab", PrefsUtils.getInt("vip_dialog_change_tab", 0));
		// The product id argument is left out when the track id is -1.
		if (mallMusic.getId() != -1) args.putInt("product_id", mallMusic.getId());
		args.putInt("product_type", productType);
		if (isPc) {
			args.putBoolean("is_professional_vip_page", true);
		} else {
			args.putBoolean("is_basic_vip_page", true);
		}
		args.putString("vip_dialog_rights_media_id", "1406");
		buyVipDialogFragment.setArguments(args);
		buyVipDialogFragment.show(getSupportFragmentManager().beginTransaction(), BuyVipDialogFragment.Companion.getTAG());
	}

	/**
	 * Uploads a local track and returns its new remote path as the result; a null track does
	 * nothing.
	 */
	private void uploadLocalMusic(Music music) {
		if (music == null) {
			return;
		}
		if (TextUtils.isEmpty(music.getPath())) {
			progressDialog.dismiss();
			Toast.makeText(context, "音乐地址不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown once even if an upload is started again while it is still open.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
        // The upload uses type "2", and the JSON sent back is marked with type 2 as well.
        CloudUploader.upload(music.getPath(), "2", music.getName(), false, new UploadCallback() {
            @Override
            public void onSuccess(Object path, long size) {
                try {
                    progressDialog.dismiss();
                    // The success path is cast to String; an empty path shows the save-failed
                    // toast and keeps the screen open.
                    String musicPath = (String) path;
                    if (!TextUtils.isEmpty(musicPath)) {
                        JSONObject object = new JSONObject();
                        object.put("url", musicPath);
                        object.put("name", music.getName());
                        object.put("type", 2);
                        musicJson = object.toString();
                        Intent intent = new Intent();
                        intent.putExtra("musicPath", musicPath);
                        intent.putExtra("musicName", music.getName());
                        intent.putExtra("musicJSONString", musicJson);
                        intent.putExtra("musicId", String.valueOf(music.getId()));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        UiUtils.showToastText("音乐保存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both success and error, so the dialog never stays open after a
                    // successful callback.
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFail() {
                progressDialog.dismiss();
            }
        });
	}

	/**
	 * Returns the stored comma-joined history, or an empty string when no row exists or its value
	 * is empty.
	 */
	private String loadSearchHistory() {
		JsonBean jsonBean = (JsonBean) DaoOps.query(JsonBean.class, JsonBeanDao.Properties.Id, "music_search_history");
		if (jsonBean != null && !TextUtils.isEmpty(jsonBean.getValue())) {
			return jsonBean.getValue();
		}
		return "";
	}

	/**
	 * Looks up every view field from the layout; it has to run before anything else reads these
	 * fields.
	 */
	private void bindViews() {
		musicCountText = (TextView) findViewById(R.id.tv_music_count_des);
		backButton = (ImageView) findViewById(R.id.rl_back);
		searchEdit = (EditText) findViewById(R.id.et_serch_music);
		deleteButton = (ImageView) findViewById(R.id.iv_del);
		searchButton = (TextView) findViewById(R.id.tv_serch);
		clearHistoryButton = (TextView) findViewById(R.id.tv_clear_history);
		historyLayout = (LinearLayout) findViewById(R.id.root_serch_music_history);
		historyListView = (ListView) findViewById(R.id.lv_search_history);
		recoveryTemplateButton = (TextView) findViewById(R.id.tv_recovery_template_music);
        resultListView = (EqxMeasureListView) findViewById(R.id.lv_serch_music);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.search_music_refresh_view);
		noMusicLayout = (LinearLayout) findViewById(R.id.ll_no_music);
		recommendTitle = (TextView) findViewById(R.id.tv_for_you_recmomand);
		recommendLayout = (RelativeLayout) findViewById(R.id.rl_musicseach_recomanddata);
		hotWordsLayout = (EqxFlowLayout) findViewById(R.id.flowlayout); // 标签流式布局
		selectedMusicMenu = findViewById(R.id.menu_selected_music_root);
		scrollView = (ScrollView) findViewById(R.id.psv);
		emptyFilterTip = (CenterTextView) findViewById(R.id.tv_empty_filter_tip);
		searchHintText = (TextView) findViewById(R.id.tv_search_hint);
	}

	/**
	 * If nothing is stored, historyList stays the empty list made in initData, and the history
	 * block is hidden.
	 */
	public void initSearchHistory() {
		String history = loadSearchHistory();
		if (!TextUtils.isEmpty(history)) {
			List<String> temp = new ArrayList<String>();
			// Example: "b,a,c," splits into three entries, since the trailing empty piece is
			// dropped; empty middle pieces such as in "a,,b" would be kept.
			String[] arr = history.split(",");
			for (String str : arr) {
				temp.add(str);
			}
			historyList = temp;
		}
		if (!historyList.isEmpty()) {
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.GONE);
		}
        initHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        // This is the second item-click listener set on the history list in this class; only the
        // one assigned last stays active.
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.setText(historyList.get(position));
                historyLayout.setVisibility(View.GONE);
                doSearch();
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the history adapter once, over the current historyList; later calls leave the
     * existing adapter untouched.
     */
    public void initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new CommonAdapter(SearchMusicActivity.this, historyList, R.layout.item_search_history) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    bindItem(holder, (String) item, position);
                }

                public void bindItem(final ViewHolder holder, String itemData, int position) {
                    holder.setText(R.id.contentTextView, itemData);
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The holder's position is checked against the list size, so a delete
                            // tap on a row that has already been removed does nothing.
                            if (!historyList.isEmpty() && holder.getPosition() < historyList.size()) {
                                historyList.remove(holder.getPosition());
                            }
                            // Here every entry gets a trailing comma, for example "a,b,", which
                            // loads back as two entries.
                            String history = "";
                            for (int i = 0; i < historyList.size(); i++) {
                                history += historyList.get(i);
                                history += ",";
                            }
                            saveSearchHistory(history);
                            historyAdapter.notifyDataSetChanged();

                            if (historyList.size() == 0) {
                                historyLayout.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            };
        }
    }

    /**
     * Deletes the stored row and empties the in-memory list in place, so the adapter, which holds
     * the same list, shows no rows.
     */
    public void clearSearchHistory() {
        DaoOps.delete(JsonBean.class, "music_search_history");
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

	/**
	 * Stores the whole history string under the fixed id "music_search_history".
	 */
	private void saveSearchHistory(String history) {
		DaoOps.insert(JsonBean.class, new JsonBean("music_search_history", history));
	}

    /**
     * Hides the soft keyboard for the search box.
     */
    private void hideKeyboard() {
        KeyboardListener.hideKeyboard(this, searchEdit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 115 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            String musicPath = data.getStringExtra("musicPath");
            String musicName = data.getStringExtra("musicName");
            String musicJSONString = data.getStringExtra("musicJSONString");
            intent.putExtra("musicPath", musicPath);
            intent.putExtra("musicName", musicName);
            intent.putExtra("musicJSONString", musicJSONString);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
