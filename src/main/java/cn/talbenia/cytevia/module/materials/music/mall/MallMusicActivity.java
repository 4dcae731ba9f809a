/*
 * Presents a paged list of shop music, previews tracks and returns the chosen one to the calling
 * screen as result extras. The presenter supplies pages through onMusicListLoaded, and the
 * pageIndex and refreshMode fields decide whether a page replaces or extends the shared musicList
 * that MusicAdapter draws. Row taps go through togglePlayAt and toggleMallMusic. Each new track
 * gets a fresh MediaPlayer, which a worker thread prepares; a Timer then pushes its progress into
 * MusicHistoryPanel. Choosing a track ends the activity through finishWithMallMusic. A local file
 * is first checked for cloud space, then cut if it is too large or uploaded before returning.
 * Favorite changes and playback completion are also broadcast on EventBus.
 */
package cn.talbenia.cytevia.module.materials.music.mall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker;
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader;
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;
import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.widget.wrapper.FilterScreenWrapLayout;
import cn.talbenia.cytevia.module.materials.music.FileUtils;
import cn.talbenia.cytevia.module.materials.music.cut.CutMusicActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;

import event.ErrorEvent;
import event.FavoriteChangedEvent;
import event.MusicPlaybackEvent;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.music.history.MusicHistoryPanel;

import app.resources.AnimResources;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;

import statistics.StatisticsManager;

import statusbar.StatusBarUtils;

import kotlin.jvm.functions.Function2;

import app.callback.json.BuyVipDialogs;
import app.callback.json.JsonCallback;

/**
 * Opened through the router by this path. Callers read the choice from the extras "musicPath",
 * "musicName", "musicJSONString" and "musicId", or from "recovery_template_music".
 */
@Route(path = "/materials/music/select/list")
public class MallMusicActivity extends BaseActivity<MallMusicPresenter> implements MallMusicView, View.OnClickListener,
        MediaPlayer.OnCompletionListener, MusicHistoryPanel.MusicPlayerCallback {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout emptyView;
    ImageView playIcon;
    LinearLayout sortTab;
    LinearLayout priceTab;
    RelativeLayout filterParentLayout;
    FilterScreenWrapLayout sortFilterLayout;
    FilterScreenWrapLayout priceFilterLayout;
    TextView priceTabText;
    TextView sortTabText;
    ImageView filterArrowComprehensive;
    ImageView filterArrowPrice;
    ImageView backButton;
    /**
     * Holds at most one player. It is released and replaced for every new track and set to null
     * after completion, stopPlayback or onPause, so every use must check for null.
     */
    private MediaPlayer mediaPlayer;
    private MusicAdapter musicAdapter;
    /**
     * The adapter gets this same list object. Pages are therefore merged by clear/addAll here,
     * followed by a notify on the adapter, and the list is never swapped for a new one.
     */
    private List musicList = new ArrayList();

    // 上传文件提示框
    private ProgressDialog loadingDialog;

    // 选中的位置
    private int selectedIndex = -1;
    /**
     * pageIndex is the next page to request. It starts at 1, goes back to 1 on reload and goes up
     * by one after each page arrives. listFilter and sortCode are overwritten before every
     * request.
     */
    private int pageIndex = 1, pageSize = 30, listFilter = 0;
    private String sortCode = "0a";
    private int sortOrder = 5;
    /**
     * Shows what the last request was: 0 after reloadFirstPage, 1 after loadMoreMusic.
     * onLoadFailed reads it to decide whether to close the header or the footer.
     */
    private int refreshMode = 0;
    private final int modeNone = 0, modePlaying = 1;
    private ArrayList sortTags = new ArrayList();
    /**
     * Passed to every list request; initData sets it to a fixed value rather than reading it from
     * the intent.
     */
    private long categoryId;

    /**
     * Finger positions from the refresh layout's touch listener; isSwipingDown is derived from
     * their difference.
     */
    private float downY, moveY;
    // 是否正在下拉
    private boolean isSwipingDown;
    // 文件类型，默认 2
    private int fileType = 2;

    // 是否正在播放
    private boolean isPlaying = false;

    private int editorType = 0;

    // 修改后的背景音乐的json字符串
    private String musicJsonString;

    private LinearLayoutManager layoutManager;

    private int productType;
    /**
     * Checks cloud space before a local file is cut or uploaded. It is built with the product type
     * from the intent.
     */
    private CloudStorageChecker cloudStorageChecker;

    /**
     * Shows the current track, the progress and the play history. onDestroy sets it to null and
     * onResume rebuilds it if it is missing.
     */
    private MusicHistoryPanel musicPanel;

    // 选中的在线音乐
    private MallMusic selectedMallMusic;

    // 选中的本地音乐
    private Music localMusic;

    /**
     * Raw "music" extra. When it parses as JSON, it seeds the history panel with the editor's
     * current music.
     */
    private String initialMusicJson;

    /**
     * When true, the "recover template music" option is shown; tapping it returns
     * recovery_template_music=true.
     */
    private boolean hasTemplateMusic;

    private TextView recoveryMusicView;

    private View placeholderView;
    private View buyVipHintView;
    private View upgradeVipView;

    /**
     * Request code for CutMusicActivity; onActivityResult only forwards results that carry it.
     */
    private static final int REQUEST_CODE = 0x73;

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_mall_music;
    }

    @Subscribe
    public void onEvent(ErrorEvent event) {
        // 出错时关闭加载提示
        dismissLoading();
    }

    /**
     * Starts again from page 1. It clears the highlighted row and any "no more data" state so the
     * footer can load again. Pull-to-refresh, a sort tag choice and initData all call it.
     */
    public void reloadFirstPage() {
        selectedIndex = -1;

        if (musicAdapter != null) {
            musicAdapter.setPlayingIndex(-1);
        }
        // Without this reset, a footer that a previous list marked as exhausted would stay
        // disabled for the new list.
        refreshLayout.resetNoMoreData();
        pageIndex = 1;
        refreshMode = 0;
        sortCode = "0a0";
        listFilter = 8;
        presenter().loadMusicList(categoryId, sortOrder, sortCode, pageIndex, pageSize, listFilter);

    }

    /**
     * Entry point from the history panel. A null track is ignored; otherwise the same play/pause
     * toggle as a list row is used.
     */
    @Override
    public void playMusic(MallMusic musicRsp) {
        if (musicRsp != null) {
            toggleMallMusic(musicRsp);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);

        // Needed for the ErrorEvent and MusicPlaybackEvent handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        refreshLayout = findViewById(ViewIds.prl_select_music);
        recyclerView = findViewById(ViewIds.prv_music);
        emptyView = findViewById(ViewIds.rl_empty_view);
        sortTab = findViewById( ViewIds.ll_sample_tab_sort);
        priceTab = findViewById( ViewIds.ll_sample_tab_price);
        filterParentLayout = findViewById(ViewIds.rl_filter_grid_list_parent);
        priceTabText = findViewById(ViewIds.tv_sample_tab_price_txt);
        sortTabText = findViewById( ViewIds.tv_sample_tab_sort_txt);
        filterArrowComprehensive = findViewById( ViewIds.iv_filter_arrow_comprehensive);
        sortFilterLayout = findViewById( ViewIds.wrap_layout_sort);
        recoveryMusicView = findViewById( ViewIds.tv_recovery_template_music);
        priceFilterLayout = findViewById( ViewIds.wrap_layout_price);
        filterArrowPrice = findViewById( ViewIds.iv_filter_arrow_price);
        backButton = findViewById( ViewIds.music_back);
        buyVipHintView=findViewById(ViewIds.ll_buy_vip_hint);
        upgradeVipView=findViewById(ViewIds.tv_upgrade_vip);
        placeholderView=findViewById(ViewIds.view_placeholder);
        // Intent extras with their defaults: file type 2, editor type 0 (reported as "h5" by the
        // tracking methods), template music false, product type -1.
        fileType = getIntent().getIntExtra("file_type", 2);
        editorType = getIntent().getIntExtra("from_editor_type", 0);
        categoryId = 902201;
        initialMusicJson = getIntent().getStringExtra("music");

        hasTemplateMusic = getIntent().getBooleanExtra("have_template_music", false);
        productType = getIntent().getIntExtra("product_type", -1);
        if (hasTemplateMusic) {
            recoveryMusicView.setVisibility(View.VISIBLE);
        }
        // A null extra, the literal text "null" and an empty string all count as "no current
        // music", and the panel is built without one.
        if (initialMusicJson == null || "null".equals(initialMusicJson) || "".equals(initialMusicJson)) {
            musicPanel = new MusicHistoryPanel(this, findViewById(ViewIds.rl_mall_music_parent));
        } else {
            try {
                JSONObject object = new JSONObject(initialMusicJson);
                musicPanel = new MusicHistoryPanel(this, findViewById(ViewIds.rl_mall_music_parent), object);
            } catch (Exception ex) {
                ex.printStackTrace();
                musicPanel = new MusicHistoryPanel(this, findViewById(ViewIds.rl_mall_music_parent));
            }
        }

        // 设置布局管理器
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        initSortTags();

        // Not cancelable, so the user cannot leave the screen while the upload callback may still
        // call setResult and finish.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setTitle("音乐上传中...");
        loadingDialog.setCancelable(false);

        // Loads the first page; the sort order is whatever initSortTags has set up to this point.
        reloadFirstPage();

        cloudStorageChecker = new CloudStorageChecker(this, productType);
        // Special users never see the VIP purchase hint; everyone else sees it until a VIP dialog
        // returns a result.
        buyVipHintView.setVisibility(AccountManager.getInstance().isSpecialUser()?View.GONE:View.VISIBLE);

        getWindow().setNavigationBarColor(UiUtils.getColorById(ColorResourceIds.c_333333));
    }

    @Override
    public void onMusicListLoaded(List list, int count, boolean hasMore, String traceId) {
        dismissLoading();
        // A pageIndex of 1 means the request came from reloadFirstPage, so old rows must go before
        // new ones are added.
        if (pageIndex == 1) {
            musicList.clear();
        }
        // Runs before the rows are added. It also stores traceId in StatisticsTracker.trackId,
        // which later use and select events send along.
        trackMusicExposure(list, traceId);
        musicList.addAll(list);
        // The single item touch listener is registered together with the adapter, so row and child
        // clicks are bound once and not per page.
        if (musicAdapter == null) {
            musicAdapter = new MusicAdapter(LayoutConstants.item_music_new, musicList);
            recyclerView.setAdapter(musicAdapter);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    // The heart icon works from the row's current favorite flag. Adding goes
                    // through checkMusicStatus first, and its result comes back in
                    // onMusicStatusUpdated; removing calls cancelCollectMusic directly.
                    if (view.getId() == ViewIds.iv_music_collection) {
                        if (!((MallMusic) musicList.get(position)).isFavorite()) {
                            MallMusicActivity.this.showLoadingDialog("收藏音乐中");
                            MallMusicActivity.this.presenter()
                                    .checkMusicStatus(((MallMusic) musicList.get(position)).getId(), position, true);
                        } else {
                            MallMusicActivity.this.showLoadingDialog("取消收藏中");
                            MallMusicActivity.this.presenter()
                                    .cancelCollectMusic(String.valueOf(((MallMusic) musicList.get(position)).getId()),
                                            position);
                        }
                    } else if (view.getId() == ViewIds.tv_use_music) {
                        // Type 0 sends the row through the shop-music path, which returns it to
                        // the caller immediately.
                        notifyMusicChanged((MallMusic) musicList.get(position), 0);
                    }
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps within 1000 ms of the previous one are dropped, so a double tap cannot
                    // start and stop playback at once.
                    if (UiUtils.isRapidClick(1000)) {
                        return;
                    }
                    // Keeps the tapped row's icon for later updates; togglePlayAt then decides
                    // between pausing and starting.
                    playIcon = view.findViewById(ViewIds.iv_play);
                    togglePlayAt(position);
                }
            });
        } else {
            musicAdapter.notifyDataSetChanged();
        }
        // Pages after the first close the load-more footer. The first page closes the refresh
        // header and scrolls back to the top, because the list was just replaced.
        if (pageIndex > 1) {
            if (hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            recyclerView.smoothScrollToPosition(0);
        }
        // Prepares the next request. The first load asks for page 1 and leaves pageIndex at 2, so
        // the next loadMoreMusic asks for page 2.
        pageIndex++;
        // The empty view depends on the whole merged list, not on the size of the latest page.
        emptyView.setVisibility(!musicList.isEmpty() ? View.GONE : View.VISIBLE);
        ((ClassicsFooter) refreshLayout.getRefreshFooter()).setBackgroundColor(UiUtils.getColorById(ColorResourceIds.c_333333));
    }

    @Override
    protected void setListener() {
        filterParentLayout.setOnClickListener(this);
        recoveryMusicView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        this.upgradeVipView.setOnClickListener(this);
        this.placeholderView.setOnClickListener(this);
        // 记录手势，判断是否正在下拉
        refreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Records the touch-down Y. On a move, the gesture counts as a downward swipe once
                // the finger is more than 50 px below that point, for example 100 → 160. Lifting
                // or cancelling clears it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY();
                        isSwipingDown = moveY - downY > 50;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isSwipingDown = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the refresh layout still scrolls
                // and refreshes normally.
                return false;
            }
        });
        // A pull-down always reloads page 1; a pull-up asks for pageIndex with refreshMode set to
        // 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreMusic();
            }
        });

        priceTab.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        // Any touch on the list closes an open filter panel. Returning false lets scrolling and
        // item clicks go on.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFilterPanels();
                return false;
            }
        });


    }

    /**
     * 在线音乐加载
     */
    private class RemotePlayTask implements Runnable {
        private MallMusic musicRsp;
        /**
         * The player current when the task is built. playMallMusic assigns a fresh player just
         * before it creates the task, so the worker thread uses that instance even if the field
         * changes later.
         */
        private final MediaPlayer ownPlayer;

        public RemotePlayTask(MallMusic musicRsp) {
            this.musicRsp = musicRsp;
            this.ownPlayer = mediaPlayer;
        }

        /**
         * Starts audio and a new progress timer once the player reports it is prepared.
         */
        private void onPrepared(MediaPlayer player) {
            player.start();
            startProgressTimer();
        }

        @Override
        public void run() {
            MediaPlayer mediaPlayer = ownPlayer;
            try {
                // A missing or blank path gets a toast and resets the panel state. A player that
                // is still playing is paused and stopped, and no data source is set.
                if (musicRsp.getPath() == null || "".equals(musicRsp.getPath().trim())) {
                    UiUtils.showStringResToast(StringResources.music_file_broken);
                    resetPlayState();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                    }
                    return;
                }
                // The player can only be null here when the field was null as the task was
                // created; then there is nothing to prepare.
                if (mediaPlayer == null) {
                    return;
                }
                // Returns the player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
                String url = musicRsp.getPath();
                // Any path without "http" counts as relative and is joined to UrlConfig.assetUrl
                // after StringUtils.formatPath. Full URLs are used as they are.
                if (url != null && !url.contains("http")) {
                    url = UrlConfig.assetUrl + StringUtils.formatPath(url);
                }
                mediaPlayer.setDataSource(url);
                if (mediaPlayer != null) {
                    // The listener is set before prepare() so that start and the progress timer
                    // are tied to this task. prepare() blocks, which is why this runs on its own
                    // thread.
                    mediaPlayer.setOnPreparedListener(player -> RemotePlayTask.this.onPrepared(player));
                    mediaPlayer.prepare();
                }
            } catch (Exception e) {
                // Failures from setDataSource or prepare are only logged; the panel is not reset
                // here.
                Logger.errorThrowable(e);
            }
        }
    }

    /**
     * 本地音乐加载
     */
    private class LocalPlayTask implements Runnable {
        private Music music;
        private final MediaPlayer ownPlayer;

        /**
         * Captures the player that startLocalMusic has just replaced, the same way RemotePlayTask
         * does.
         */
        public LocalPlayTask(Music music) {
            this.music = music;
            this.ownPlayer = mediaPlayer;
        }

        private void onPrepared(MediaPlayer player) {
            player.start();
            startProgressTimer();
        }

        @Override
        public void run() {
            MediaPlayer mediaPlayer = ownPlayer;
            try {
                // A blank path is rejected the same way as in RemotePlayTask, but with an inline
                // toast text.
                if (music.getPath() == null || "".equals(music.getPath().trim())) {
                    UiUtils.showToastText("该音乐文件已损坏，请选择其他音乐");
                    resetPlayState();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                    }
                    return;
                }
                if (mediaPlayer == null) {
                    return;
                }
                String url = music.getPath();
                // Music type 0, or any path containing "storage/emulated", is handed to the player
                // as a device file path. Any other path is treated as remote and gets the asset
                // prefix unless it already has "http".
                if (music.getMusicType() == 0 || url.contains("storage/emulated")) {//本地sd卡音乐
                    mediaPlayer.setDataSource(url);
                } else {
                    if (!url.contains("http")) {//分离两种地址
                        url = UrlConfig.assetUrl + StringUtils.formatPath(url);
                    }
                    mediaPlayer.setDataSource(url);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setOnPreparedListener(player -> LocalPlayTask.this.onPrepared(player));
                    mediaPlayer.prepare();
                }
            } catch (Exception e) {
                Logger.errorThrowable(e);
            }
        }
    }

    @Override
    public void onCollectResult(boolean success, int position, String... message) {
        dismissLoading();
        String msg = message != null && message.length > 0 && !TextUtils.isEmpty(message[0]) ? message[0] : "收藏失败";
        // The position check protects against a list that a reload has shortened since the request
        // was sent.
        if (success && position < musicList.size()) {
            //收藏操作
            ((MallMusic) musicList.get(position)).setFavorite(true);
            musicAdapter.notifyItemChanged(position);

        }
        //通知系统素材列表更新
        EventBus.getDefault().post(new FavoriteChangedEvent(2));

        UiUtils.showToastText(success ? "收藏成功" : msg);
    }

    @Override
    public void onLoadFailed() {
        dismissLoading();
        if (refreshMode == 0) {
            refreshLayout.finishRefresh(false);
        } else if (refreshMode == 1 && !musicList.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(false);
        }
        ((ClassicsFooter) refreshLayout.getRefreshFooter()).setBackgroundColor(UiUtils.getColorById(ColorResourceIds.c_333333));
    }

    @Override
    public void onCancelCollectResult(boolean success, int position) {
        dismissLoading();
        if (success) {
            if (position < musicList.size()) {
                UiUtils.showToastText("取消收藏成功");
                ((MallMusic) musicList.get(position)).setFavorite(false);
                musicAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    @Override
    public void onMusicStatusUpdated(boolean success, long musicId, int position, boolean isAddToMine) {
        if (!success) {
            if (isAddToMine) {
                presenter().collectMusic(musicId, position);
            } else {
                dismissLoading();
            }
        } else {
            //收藏素材成功后
            dismissLoading();
            // The id must match as well as the position, so a reloaded list never marks a
            // different track as a favorite.
            if (position < musicList.size() && ((MallMusic) musicList.get(position)).getId() == musicId) {
                ((MallMusic) musicList.get(position)).setFavorite(true);
                musicAdapter.notifyItemChanged(position);
            }
        }

    }

    /**
     * 上传音乐到云端并返回结果
     */
    public void downloadAndReturnMusic(final Music musicRsp) {
        // A null track is ignored without a message. A blank path closes the dialog and shows a
        // toast before any upload starts.
        if (musicRsp == null) {
            return;
        }
        if (TextUtils.isEmpty(musicRsp.getPath())) {
            loadingDialog.dismiss();
            Toast.makeText(context, "音乐地址不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示进度Dialog
        if (!loadingDialog.isShowing()) {
            // The same dialog can already be open from an earlier step, so it is shown only when
            // it is hidden.
            loadingDialog.show();
        }
        // 上传到云端
        CloudUploader.upload(musicRsp.getPath(),  "2", musicRsp.getName(), false, new UploadCallback() {
            @Override
            public void onSuccess(Object result, long size) {
                String cloudPath = (String) result;
                try {
                    loadingDialog.dismiss();
                    if (!TextUtils.isEmpty(cloudPath)) {
                        // Upload results carry "type": 2 and no id in the JSON, unlike shop music,
                        // whose JSON carries "id".
                        JSONObject object = new JSONObject();
                        object.put("url", cloudPath);
                        object.put("name", musicRsp.getName());
                        object.put("type", 2);
                        musicJsonString = object.toString();
                        Intent intent = new Intent();
                        intent.putExtra("musicPath", cloudPath);
                        intent.putExtra("musicName", musicRsp.getName());
                        intent.putExtra("musicJSONString", musicJsonString);
                        intent.putExtra("musicId", String.valueOf(musicRsp.getId()));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        UiUtils.showToastText("音乐保存失败");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // 关闭进度Dialog
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFail() {
                // 关闭进度Dialog
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void playLocalMusic(Music music) {
        if (localMusic != null && localMusic.equals(music)
                && (mediaPlayer != null && mediaPlayer.isPlaying())) {//播放->暂停
            mediaPlayer.pause();
            resetPlayState();
        } else if (localMusic != null && localMusic.equals(music)
                && (mediaPlayer != null && !mediaPlayer.isPlaying())) {//暂停->播放
            mediaPlayer.start();
            resetPlayState();
        } else {//初始
            localMusic = music;
            selectedMallMusic = null;
            if (localMusic == null) {
                selectedIndex = -1;
            } else {
                // Any non-null local track sets selectedIndex to 1, whatever its place in a list.
                selectedIndex = 1;
                startLocalMusic(music);
                musicPanel.setCurrentMusic(localMusic);
                musicPanel.updateHistoryOrder(localMusic, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful cut is forwarded: its path, name and JSON go back to this screen's
        // caller and the screen closes.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("musicPath", data.getStringExtra("musicPath"));
            intent.putExtra("musicName", data.getStringExtra("musicName"));
            intent.putExtra("musicJSONString", data.getStringExtra("musicJSONString"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (musicPanel.isPanelVisible()) {
            musicPanel.setPanelVisible(false);
        } else {
            stopPlayback();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.ll_sample_tab_sort) {
            if (sortTabText.isSelected()) {
                hideFilterPanels();
            } else {
                showSortFilter();
            }
        } else if (id == ViewIds.ll_sample_tab_price) {
            if (priceTabText.isSelected()) {
                hideFilterPanels();
            } else {
                showPriceFilter();
            }
        } else if (id == ViewIds.tv_recovery_template_music) {
            // Tells the caller to restore the template's own music instead of picking a new one.
            Intent intent = new Intent();
            intent.putExtra("recovery_template_music", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == ViewIds.music_back) {
            onBackPressed();
        } else if (id == ViewIds.rl_filter_grid_list_parent) {
            hideFilterPanels();
        }else if (id == ViewIds.tv_upgrade_vip) {
            // The hint is hidden once the VIP dialog returns any JSON result.
            BuyVipDialogs.INSTANCE.showDefaultVipDialog(this, new JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    buyVipHintView.setVisibility(View.GONE);
                }
            });
        }else if (id == ViewIds.view_placeholder) {
            onBackPressed();
        }

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.release();
            mediaPlayer = null;
            if (musicPanel != null) {
                musicPanel.syncCurrentPlayState();
                musicPanel.resetProgress();
            }
            // Code 2 signals natural completion; the MusicPlaybackEvent handler on this screen
            // reacts to it after a delay.
            EventBus.getDefault().post(new MusicPlaybackEvent(2));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        musicPanel = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        musicPanel.saveHistory();
        resetPlayState();
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicPanel != null) {
            musicPanel.refreshHistoryList();
        } else {
            musicPanel = new MusicHistoryPanel(this, findViewById(ViewIds.rl_mall_music_parent));
        }
    }


    @Override
    public void deleteDefaultMusic() {
        Intent intent = new Intent();
        intent.putExtra("musicName", "无");
        intent.putExtra("musicJSONString", "");
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    @Override
    protected MallMusicPresenter createPresenter() {
        return new MallMusicPresenter();
    }

    @Override
    public void notifyMusicChanged(MallMusic music, int musicType) {
        if (musicType == 1) {//本地
            cloudStorageChecker.checkRemainSpace(this::onLocalMusicCheckPassed);
        } else {
            useMallMusic(music);
        }
    }

    /**
     * Requests the current pageIndex with the same filters as a reload. refreshMode 1 tells
     * onLoadFailed to treat a failure as a footer failure.
     */
    public void loadMoreMusic() {
        refreshMode = 1;
        sortCode = "0a0";
        listFilter = 8;
        presenter().loadMusicList(categoryId, sortOrder, sortCode, pageIndex, pageSize, listFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlaybackEvent event) {
        // Waits 300 ms so that any adapter redraw has run before the adapter's play icon is read.
        UiUtils.postDelayed(300, new Runnable() {
            @Override
            public void run() {
                if (musicAdapter != null) {
                    playIcon = musicAdapter.getPlayIcon();
                }
                // With no highlighted row drawn, there is nothing to update.
                if (MallMusicActivity.this.playIcon == null) {
                    return;
                }
                MallMusicActivity.this.playingPosition = event.getPosition();
                // Position -1 removes the row highlight; other positions are only stored in
                // playingPosition.
                if (MallMusicActivity.this.playingPosition == -1) {
                    if (musicAdapter != null) {
                        musicAdapter.setPlayingIndex(MallMusicActivity.this.playingPosition);
                    }
                }
            }
        });
    }


    /**
     * 列表
     */
    class MusicAdapter extends BaseQuickAdapter {
        /**
         * The play icon of the row drawn as playing, set during convertItem and read by the
         * playback event handler.
         */
        private ImageView playIcon;
        /**
         * The adapter position drawn as selected; -1 means none.
         */
        private int playingIndex = -1;

        public MusicAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            convertItem(baseViewHolder, (MallMusic) o);
        }

        protected void convertItem(BaseViewHolder helper, MallMusic music) {

            // 设置音乐名称，去掉文件后缀名
            String musicName = music.getTitle();
            // A title ending in ".mp3" loses its last four characters: "song.mp3"
            // becomes "song". An empty title shows as blank.
            if (!StringUtils.isEmpty(musicName)) {
                if (musicName.endsWith(".mp3")){
                    musicName = musicName.substring(0, musicName.length() - 4);
                }
            } else {
                musicName = "";
            }
            helper.setText(ViewIds.tv_music_name, musicName);

            // The size field shows the track time, trimmed, or the "unknown" string when there is
            // none.
            TextView sizeText = helper.getView(ViewIds.tv_music_size);
            TextView name = helper.getView(ViewIds.tv_music_name);
            sizeText.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(music.getTrackTime())) {
                sizeText.setText(music.getTrackTime().trim());
            } else {
                sizeText.setText(UiUtils.getStringById(StringResources.unknown));
            }

            TextView priceText = helper.getView(ViewIds.tv_music_price);

            TextView userMusic = helper.getView(ViewIds.tv_use_music);


            // The VIP-free badge follows the member flag on every bind, so reused rows never keep
            // a previous row's badge.
            View vipIcon = helper.getView(ViewIds.iv_vip_free);
            vipIcon.setVisibility(music.isMemberFreeFlag() ? View.VISIBLE : View.GONE);


            // 使用与收藏点击事件
            helper.addOnClickListener(ViewIds.tv_use_music);
            helper.addOnClickListener(ViewIds.iv_music_collection);
            if (music.isMemberFreeFlag()) {
                helper.setVisible(ViewIds.tv_music_member, false);
                helper.setText(ViewIds.tv_music_member, "会员免费");
                helper.setTextColor(ViewIds.tv_music_member, UiUtils.getColorById(ColorResourceIds.lib_color_c58639));
                helper.setBackgroundRes(ViewIds.tv_music_member, DrawableRes.shape_rect_line_half_d19f62_r4);

            } else {
                helper.setVisible(ViewIds.tv_music_member, false);
            }

            if (music.getmPrice() > 0) {
                priceText.setVisibility(View.GONE);
                priceText.setText(music.getmPrice() + " 秀点/月");
                priceText.setBackgroundResource(DrawableRes.shape_rect_line_half_blue_r4);
                priceText.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
            } else {
                priceText.setVisibility(View.GONE);
            }
            // Compared with playingIndex to decide whether this row is drawn as the selected one.
            int position = helper.getLayoutPosition();
            if (playingIndex == position) {
                playIcon = helper.getView(ViewIds.iv_play);
                helper.setBackgroundColor(ViewIds.rl_root, UiUtils.getColorById(ColorResourceIds.c_111111));
                userMusic.setVisibility(View.VISIBLE);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // isPlaying is the activity's field, which the inner adapter reads at bind time.
                // Selected rows show the play image while audio runs and the pause image
                // otherwise.
                if (isPlaying) {
                    ImageLoader.loadResourceIdPlain(mContext, DrawableRes.select_music_play, playIcon);
                } else {
                    helper.setImageResource(ViewIds.iv_play, DrawableRes.select_music_pause);
                }
            } else {
                // Unselected rows are reset fully: background, hidden use button, normal font and
                // pause icon, because their views are reused.
                userMusic.setVisibility(View.GONE);
                helper.setBackgroundColor(ViewIds.rl_root, UiUtils.getColorById(ColorResourceIds.c_333333));
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.setImageResource(ViewIds.iv_play, DrawableRes.select_music_pause);
            }

        }

        public ImageView getPlayIcon() {
            return playIcon;
        }

        /**
         * Redraws every row, so both the old and the new selected row pick up their look.
         */
        public void setPlayingIndex(int position) {
            playingIndex = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Last position received from a MusicPlaybackEvent.
     */
    private int playingPosition;

    /**
     * Stops and releases any existing player and creates a new idle one for this track. Completion
     * comes back to onCompletion. The blocking preparation runs on a new thread through
     * RemotePlayTask.
     */
    private void playMallMusic(MallMusic musicRsp) {

        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnCompletionListener(MallMusicActivity.this);


        new Thread(new RemotePlayTask(musicRsp)).start();
    }

    /**
     * Same player replacement as playMallMusic, but the source is resolved by LocalPlayTask.
     */
    private void startLocalMusic(Music music) {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnCompletionListener(MallMusicActivity.this);
        new Thread(new LocalPlayTask(music)).start();
    }

    /**
     * Reports which tracks were shown, tagged with the editor type. It also stores traceId so that
     * later use and select events share it.
     */
    private void trackMusicExposure(List<MallMusic> musicList, String traceId) {

        String fromEditor = "h5";
        // Editor types 2, 3, 4, 5 and 7 have their own labels; any other value, the default 0
        // included, reports "h5".
        switch (editorType) {
            case 2: {
                fromEditor = "h5";
                break;
            }
            case 3: {
                fromEditor = "print";
                break;
            }
            case 4: {
                fromEditor = "ls";
                break;
            }
            case 5: {
                fromEditor = "form";
                break;
            }
            case 7: {
                fromEditor = "video";
                break;
            }
        }
        StatisticsTracker.trackId=traceId;
        StatisticsManager.getInstance().recordMusic(musicList, traceId, fromEditor);
    }

    /**
     * Tapping the row that is playing pauses it and redraws. Any other tap selects the row, hands
     * the track to toggleMallMusic, sets isPlaying and moves the highlight.
     */
    private void togglePlayAt(int position) {

        if (selectedIndex == position && isPlaying) {
            isPlaying = false;
            mediaPlayer.pause();
            musicAdapter.notifyDataSetChanged();
        } else {
            selectedIndex = position;
            toggleMallMusic((MallMusic) musicList.get(position));
            isPlaying = true;
            musicAdapter.setPlayingIndex(position);
        }
    }

    /**
     * Each call starts its own Timer. It fires at once and then every 1000 ms, copying duration
     * and position into the panel, and cancels itself as soon as the player is null, paused or
     * throws.
     */
    private void startProgressTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        musicPanel.setMaxProgress(mediaPlayer.getDuration());
                        musicPanel.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        timer.cancel();
                    }
                } catch (Exception ep) {
                    ep.printStackTrace();
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Safe to call when idle: it does nothing while the player is null, otherwise it stops and
     * releases the player and clears the field.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Opens the price panel and closes the sort panel and the history panel. Arrows, selected
     * states and colors are set so that the next tab tap closes the panel again.
     */
    private void showPriceFilter() {
        musicPanel.setPanelVisible(false);
        priceFilterLayout.setVisibility(View.VISIBLE);
        sortFilterLayout.setVisibility(View.GONE);
        filterArrowComprehensive.setImageResource(DrawableRes.ic_pull_down_music_filter);
        filterArrowPrice.setImageResource(DrawableRes.ic_pull_up_music_filter);
        filterParentLayout.setVisibility(View.VISIBLE);
        priceTabText.setSelected(true);
        sortTabText.setSelected(false);
        priceTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
        sortTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_666666));
    }

    /**
     * Mirror of showPriceFilter for the sort panel.
     */
    private void showSortFilter() {
        musicPanel.setPanelVisible(false);
        priceFilterLayout.setVisibility(View.GONE);
        sortFilterLayout.setVisibility(View.VISIBLE);
        filterArrowComprehensive.setImageResource(DrawableRes.ic_pull_up_music_filter);
        filterArrowPrice.setImageResource(DrawableRes.ic_pull_down_music_filter);
        filterParentLayout.setVisibility(View.VISIBLE);
        priceTabText.setSelected(false);
        sortTabText.setSelected(true);
        priceTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_666666));
        sortTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
    }

    /**
     * Local files above 5 * 1024 * 1024 = 5,242,880 bytes go to CutMusicActivity first; smaller
     * ones are uploaded at once. For example, a size of "6000000" parses to 6.0E6 and is sent to
     * be cut.
     */
    private void handleLocalMusicUse() {
        try {
            if (Float.parseFloat(localMusic.getSize()) > 5 * 1024 * 1024) {
                String size = FileUtils.INSTANCE.formatFileSize(localMusic.getSize(), 2);
                Intent cutIntent = new Intent(this, CutMusicActivity.class);
                cutIntent.putExtra("name", localMusic.getName());
                cutIntent.putExtra("path", localMusic.getPath());
                cutIntent.putExtra("format", FileUtils.INSTANCE.getFileExtension(localMusic.getPath()));
                cutIntent.putExtra("size", size);
                cutIntent.putExtra("bytesOfszie", localMusic.getSize());
                // The cut screen's result comes back through onActivityResult with REQUEST_CODE
                // and is then forwarded to the caller.
                startActivityForResult(cutIntent, REQUEST_CODE);
            } else {
                downloadAndReturnMusic(localMusic);
            }
        } catch (Exception ex) {
            // A size that does not parse as a number ends here with only a log entry; nothing is
            // uploaded or cut.
            Logger.errorThrowable(ex);
        }
    }

    /**
     * Shows the loading state, records the track as the selection and returns it immediately; shop
     * music is never uploaded.
     */
    private void useMallMusic(MallMusic music) {
        showLoading();
        selectedMallMusic = music;
        finishWithMallMusic();
    }

    /**
     * Result JSON for shop music: url, name and id. The extras also carry the VIP-free flag. A
     * select event is recorded before the activity finishes; an exception leaves the screen open
     * with no result.
     */
    private void finishWithMallMusic() {
        try {
            JSONObject object = new JSONObject();
            object.put("url", selectedMallMusic.getPath());
            object.put("name", selectedMallMusic.getTitle());
            object.put("id", selectedMallMusic.getId());
            musicJsonString = object.toString();
            Intent intent = new Intent();
            intent.putExtra("musicPath", selectedMallMusic.getPath());
            intent.putExtra("musicName", selectedMallMusic.getTitle());
            intent.putExtra("musicJSONString", musicJsonString);
            intent.putExtra("musicId", String.valueOf(selectedMallMusic.getId()));
            intent.putExtra("is_vip_free", selectedMallMusic.isMemberFreeFlag());
            trackMusicSelect(selectedMallMusic);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {

        }
    }

    /**
     * Tag positions 0, 1 and 2 map to sort orders 5, 2 and 3; any other position falls back to 5.
     * Choosing a tag renames the tab, closes the panels and reloads from page 1.
     */
    private void initSortTags() {
        // 排序默认为 "综合"
        sortTags.add("综合");
        sortTags.add("最新");
        sortTags.add("销量");

        sortFilterLayout.setTags(sortTags, new Function2() {
            public Unit onTagSelected(Integer position, Object tagItem) {
                hideFilterPanels();
                sortTabText.setText((String) sortTags.get(position));
                switch (position) {
                    case 0: {
                        sortOrder = 5;
                        break;
                    }
                    case 1: {
                        sortOrder = 2;
                        break;
                    }
                    case 2: {
                        sortOrder = 3;
                        break;
                    }
                    default: {
                        sortOrder = 5;
                        break;
                    }
                }
                reloadFirstPage();
                return null;
            }

            // Kotlin calls invoke with boxed arguments; it casts the position and hands over to
            // onTagSelected, whose null return stands in for Unit.
            @Override
            public Object invoke(Object position, Object tagItem) {
                return onTagSelected((Integer) position, tagItem);
            }
        });
        // Marks the first tag, the default sort order, as selected.
        sortFilterLayout.selectFirstTag();
    }

    /**
     * Closes both filter panels and the overlay and resets both tabs to unselected, so the next
     * tab tap opens its panel again.
     */
    private void hideFilterPanels() {
        priceFilterLayout.setVisibility(View.GONE);
        sortFilterLayout.setVisibility(View.GONE);
        filterArrowComprehensive.setImageResource(DrawableRes.ic_pull_down_music_filter);
        filterArrowPrice.setImageResource(DrawableRes.ic_pull_down_music_filter);
        filterParentLayout.setVisibility(View.GONE);
        priceTabText.setSelected(false);
        sortTabText.setSelected(false);
        priceTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_666666));
        sortTabText.setTextColor(UiUtils.getColorById(ColorResourceIds.lib_color_666666));
    }

    /**
     * If the same track is playing, it pauses. If the same track is paused, it resumes and starts
     * a new progress timer. A different or first track becomes the selection, clears any local
     * music, plays on a new player and moves to the front of the history.
     */
    private void toggleMallMusic(MallMusic music) {
        if (selectedMallMusic != null && selectedMallMusic.equals(music)
                && (mediaPlayer != null && mediaPlayer.isPlaying())) {//播放->暂停
            mediaPlayer.pause();
            resetPlayState();
        } else if (selectedMallMusic != null && selectedMallMusic.equals(music)
                && (mediaPlayer != null && !mediaPlayer.isPlaying())) {//暂停->播放
            mediaPlayer.start();
            startProgressTimer();
            resetPlayState();
        } else {//初始
            selectedMallMusic = music;
            localMusic = null;
            if (selectedMallMusic == null) {
                selectedIndex = -1;
            } else {
                playMallMusic(selectedMallMusic);
                musicPanel.setCurrentMusic(selectedMallMusic);
                musicPanel.updateHistoryOrder(selectedMallMusic, 1);
            }
            // Only new selections are recorded as a use event; pause and resume are not.
            trackMusicUse(selectedMallMusic);
        }
    }

    /**
     * Callback for the cloud space check, returning null as Kotlin's Unit.
     */
    private kotlin.Unit onLocalMusicCheckPassed() {
        handleLocalMusicUse();
        return null;
    }

    private void trackMusicUse(MallMusic music) {
        String fromEditor = "h5";
        switch (editorType) {
            case 2: {
                fromEditor = "h5";
                break;
            }
            case 3: {
                fromEditor = "print";
                break;
            }
            case 4: {
                fromEditor = "ls";
                break;
            }
            case 5: {
                fromEditor = "form";
                break;
            }
            case 7: {
                fromEditor = "video";
                break;
            }
        }
        // Sends the track id, the editor label and the trace id that trackMusicExposure stored
        // last.
        StatisticsManager.getInstance().recordAudio(String.valueOf(music.getId()), fromEditor, StatisticsTracker.trackId);
    }

    private void trackMusicSelect(MallMusic music) {
        String fromEditor = "h5";
        switch (editorType) {
            case 2: {
                fromEditor = "h5";
                break;
            }
            case 3: {
                fromEditor = "print";
                break;
            }
            case 4: {
                fromEditor = "ls";
                break;
            }
            case 5: {
                fromEditor = "form";
                break;
            }
            case 7: {
                fromEditor = "video";
                break;
            }
        }
        // Same editor label rule as trackMusicUse, recorded as a "music" button event when the
        // track is returned.
        StatisticsManager.getInstance().recordButton(String.valueOf(music.getId()), fromEditor, StatisticsTracker.trackId, "music");
    }

    /**
     * Clears isPlaying and shows the current track in the panel, local music first and otherwise
     * the shop track, which may be null.
     */
    private void resetPlayState() {
        isPlaying = false;
        if (localMusic != null) {
            musicPanel.setCurrentMusic(localMusic);
        } else {
            musicPanel.setCurrentMusic(selectedMallMusic);
        }
    }
}
