/*
 * Runs a font search screen. initData binds the views, reads the intent extras, asks the presenter
 * for hot words and loads the stored history. A hot-word chip, a history row, the search action or
 * the cancel text each reach saveHistoryAndSearch, which updates the comma-joined history and
 * calls search. The presenter returns pages through showFontSearchResult, which fills fontList and
 * the grid adapter, while refresh and load-more query again with the shared keyword and
 * pageNumber. Tapping a result goes through clickFontItem, which downloads the font, hands it to
 * the presenter, or finishes the screen and posts the font on EventBus.
 */
package cn.talbenia.cytevia.module.materials.font.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountManager;
import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import app.common.AppContext;
import app.common.DrawableUtils;
import app.common.KeyboardListener;
import app.common.UiUtils;
import config.AppPaths;
import event.FontRefreshEvent;
import event.FontSelectedEvent;
import event.FontUsedEvent;
import app.resources.AnimResources;
import app.resources.ColorResourceIds;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;
import router.Router;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;
import cn.talbenia.cytevia.lib.base.widget.CenterTextView;
import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.statistic.click.StatisticsRecyclerViewItemClick;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.util.FontRegistry;
import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.module.materials.font.adapter.FontItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.CommonAdapter;
import adapter.ViewHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import statistics.StatisticsManager;

/**
 * Acts as the presenter's view: hot words, result pages and font confirmation outcomes arrive
 * through the show* callbacks, while the activity handles clicks, refresh and load-more itself;
 * the ViewPager page callbacks have empty bodies.
 */
public class FontSearchActivity extends BaseActivity<FontSearchPresenter> implements FontSearchView, View.OnClickListener, ViewPager.OnPageChangeListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Id of the single stored JsonBean row whose json text holds the search history as
     * comma-joined keywords, newest first; loadSearchHistory, saveSearchHistory and clearHistory
     * all use this id.
     */
    private static final String FONT_SEARCH_HISTORY = "font_search_history";
    /**
     * Two-column vertical grid created in setListener; getScrollOffset divides item positions by
     * its span count.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * search_history_ll
     */
    LinearLayout historyLayout;
    /**
     * search_history_lv
     */
    ListView historyListView;
    /**
     * iv_scene_search_bk
     */
    ImageView backgroundImage;
    /**
     * ll_no_font
     */
    LinearLayout noFontLayout;
    /**
     * tv_searchwords
     */
    TextView hotWordsTitleText;
    /**
     * tv_clear_history
     */
    TextView clearHistoryText;
    /**
     * flowlayout
     */
    EqxFlowLayout flowLayout;
    /**
     * 底部的按钮
     */
    FrameLayout bottomFrame;
    /**
     * 搜索内容
     */
    EditText searchInput;
    /**
     * 删除搜索的时候输入的文字
     */
    ImageView deleteButton;
    /**
     * 执行搜索
     */
    TextView cancelText;
    /**
     * 来源编辑器类型
     */
    public int fromEditorType = 0;
    /**
     * 刷新View
     */
    SmartRefreshLayout refreshLayout;
    /**
     * 搜索结果内容
     */
    RecyclerView resultRecyclerView;
    /**
     * iv_scroll_top
     */
    ImageView scrollTopButton;
    /**
     * Page sent with the next searchFonts request. search and reloadSearch reset it to 1, and
     * showFontSearchResult reads it before overwriting it, so a value of 1 at that point means the
     * response replaces the list.
     */
    private int pageNumber = 1;
    /**
     * Last keyword submitted through search; load-more and refresh reuse it and send no request
     * while it is empty.
     */
    private String keyword = "";
    /**
     * Rows shown in the grid: handed to FontItemAdapter on first use, then cleared on a first-page
     * response or appended to on later pages, with notifyDataSetChanged after each change.
     */
    private List fontList = new ArrayList();
    /**
     * Hot words from the presenter; each chip looks its word up here by the index stored in its
     * tag.
     */
    private List hotWords;
    /**
     * Sent unchanged with every searchFonts request; read from the font_copyright extra,
     * defaulting to 2.
     */
    private int fontCopyright = 2;
    private View headerView;
    private TextView headerNameText, headerCountText;
    private LinearLayout headerLayout;
    /**
     * 1 when the is_from_editor extra is 1; handlePaidFont then skips the member check and uses or
     * downloads the font directly.
     */
    private int isFromEditor = 0;
    /**
     * Set in showFontCallBack so the delayed retries in showFontDownloadError confirm the same
     * position again.
     */
    private int clickedPosition;//当前点击的item
    private FontItemAdapter fontAdapter;
    /**
     * In-memory copy of the stored history, newest first, held to at most 10 entries by
     * saveHistoryAndSearch; the history adapter is built on this list, so it is changed in place
     * and then notified.
     */
    private List searchHistory;
    /**
     * Keyword echoed back with each result page; used as the statistics source, as the prefix of
     * the tracked click parameter and as the adapter keyword.
     */
    private String searchSource;
    /**
     * Count of retries already run by showFontDownloadError for the current font.
     */
    private int searchCount;
    /**
     * Read from the text_content extra in initData.
     */
    private String textContent = "";
    /**
     * Empty-result tip parsed from HTML with its last phrase coloured; initData sets it on
     * emptyFilterTipText, and tapping that view opens the feedback page in onClick.
     */
    Spanned emptyTipHtml = Html.fromHtml("没有找到相关字体，换个关键词再试试<br>有任何意见和问题，欢迎<font color='#246DFF'>反馈给我们</font>");
    CenterTextView emptyFilterTipText;

    /**
     * Takes one page from the presenter. The mode comes from the field pageNumber, not the
     * parameter: page 1 finishes the refresh and clears the list; a later page finishes load-more,
     * and with searchByName also marks that no more data exists.
     */
    @Override
    public void showFontSearchResult(List resultList, int total, int pageNumber, String keyword, boolean searchByName) {
        this.searchSource = keyword;
        // The bottom frame stays invisible from initData until the first result or empty response
        // arrives.
        showBottomBar();
        dismissLoading();
        if (FontSearchActivity.this.pageNumber == 1) {
            refreshLayout.finishRefresh();
            fontList.clear();
        } else if (searchByName) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (resultList != null && !resultList.isEmpty()) {
            for (int i = 0; i < resultList.size(); i++) {
                Font font = (Font) resultList.get(i);
                // A font whose id is in the registry's system or custom set gets isPaid 1, so
                // clickFontItem treats it as owned and skips the price and member checks.
                if (FontRegistry.getSystemFonts().contains(font.getId()) || FontRegistry.getCustomFonts().contains(font.getId())) {
                    font.setIsPaid(1);
                }
            }
            fontList.addAll(resultList);
            // Statistics are reported only for non-empty pages, with the keyword the presenter
            // echoed back.
            reportSearchResult(resultList, searchSource);
        }
        // Decided on the accumulated list, not this page: an empty later page keeps earlier rows
        // on screen, while an empty first page shows the no-font layout.
        if (!fontList.isEmpty()) {
            headerLayout.setVisibility(View.VISIBLE);
            // total is the presenter's overall count, not the size of fontList; for example 37
            // total with 20 rows loaded still shows 37.
            headerCountText.setText(total + "个");
            headerNameText.setText(this.keyword + "相关字体");
            refreshLayout.setVisibility(View.VISIBLE);
            noFontLayout.setVisibility(View.GONE);
        } else {
            noFontLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }
        // Builds the adapter on the first response and only notifies it afterwards, so the header
        // view is attached once.
        setupResultAdapter();
        // The presenter's page number is stored only after the list is rebuilt, so the next
        // load-more request (onLoadMore) sends whatever page the last response reported.
        this.pageNumber = pageNumber;
    }

    /**
     * Builds one rounded, padded chip per hot word and appends it to the flow layout without
     * clearing the layout first; also dismisses the loading shown by initData.
     */
    @Override
    public void showHotWords(List hotWords) {
        hotWordsTitleText.setVisibility(View.VISIBLE);
        dismissLoading();
        this.hotWords = hotWords;
        int bkColor = UiUtils.getColorById(ColorResourceIds.lib_color_eeeeee);
        int textColor = UiUtils.getColorById(ColorResourceIds.lib_color_333333);
        for (int i = 0; i < FontSearchActivity.this.hotWords.size(); i++) {
            final String hotWord = ((String) FontSearchActivity.this.hotWords.get(i)).trim();
            TextView text = new TextView(FontSearchActivity.this);
            text.setText(hotWord);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            text.setGravity(Gravity.CENTER);
            int _8dp = UiUtils.dpToPx(8);
            int _16dp = UiUtils.dpToPx(16);
            text.setPadding(_16dp, _8dp, _16dp, _8dp);
            text.setClickable(false);
            int selectedColor = bkColor;
            int _1dp = UiUtils.dpToPx(1);
            // The normal and pressed drawables use the same colours because selectedColor equals
            // bkColor, so a pressed chip looks unchanged.
            Drawable stateListDrawable = DrawableUtils.createPressedSelector(DrawableUtils.createRoundRect(Color.TRANSPARENT, UiUtils.dpToPx(16), _1dp, bkColor, bkColor), DrawableUtils.createRoundRect(Color.TRANSPARENT, UiUtils.dpToPx(16), _1dp, selectedColor, selectedColor));
            text.setBackgroundDrawable(stateListDrawable);
            text.setTextColor(textColor);

            // The index rather than the text is stored; the click handler re-reads and trims
            // hotWords at that index.
            text.setTag(i);
            // Every chip receives the same view id.
            text.setId(ViewIds.scene_search_hot_item);
            text.setOnClickListener(new View.OnClickListener() {
                // Puts the word in the input with the cursor at its end; setText triggers
                // SearchTextWatcher, which hides the history, then the hot-word area is hidden and
                // saveHistoryAndSearch runs.
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    String hotWord = ((String) FontSearchActivity.this.hotWords.get(index)).trim();
                    if (!TextUtils.isEmpty(hotWord)) {
                        searchInput.setText(hotWord);
                        searchInput.setSelection(searchInput.getText().length());
                        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                            flowLayout.setVisibility(View.GONE);
                            hotWordsTitleText.setVisibility(View.GONE);
                            saveHistoryAndSearch();
                        }
                    }
                }
            });
            flowLayout.addView(text);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_font_search;
    }

    /**
     * Order matters: bindViews must come first because every later step touches views, and
     * searchHistory must be set before initHistory, which reads it and binds the adapter to it.
     * The loading shown here ends in showHotWords or showHotWordsError.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        bindViews();
        // Default 0 falls to the h5 label in the statistics reports.
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);
        fontCopyright = getIntent().getIntExtra("font_copyright", 2);
        isFromEditor = getIntent().getIntExtra("is_from_editor", 0);
        textContent = getIntent().getStringExtra("text_content");
        emptyFilterTipText.setText(emptyTipHtml);
        showLoading();
        initHeaderView();
        presenter().loadHotSearchWords();
        flowLayout.setSpace(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
        flowLayout.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(8), UiUtils.dpToPx(16), UiUtils.dpToPx(8));
        searchHistory = new ArrayList();
        initHistory();
        // INVISIBLE rather than GONE; showBottomBar accepts either and reveals it at the first
        // response.
        bottomFrame.setVisibility(View.INVISIBLE);
        scheduleShowKeyboard();
    }

    @Override
    protected void setListener() {
        resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //  滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The button appears only when the estimated offset from getScrollOffset
                    // exceeds AppPaths.scrollTopThreshold at rest.
                    if (getScrollOffset() > AppPaths.scrollTopThreshold) {
                        if (scrollTopButton != null)
                            scrollTopButton.setVisibility(View.VISIBLE);
                    } else {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //grid布局管理器
        gridLayoutManager = new GridLayoutManager(this, 2);
        //纵向排列
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(gridLayoutManager);
        // Adds 6 dp of spacing around grid items.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(UiUtils.dpToPx(6));
        resultRecyclerView.addItemDecoration(spaceItemDecoration);
        scrollTopButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        cancelText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The watcher receives the input and the delete button it toggles.
        searchInput.addTextChangedListener(new SearchTextWatcher(searchInput, deleteButton));
        searchInput.setOnEditorActionListener(new EditorActionListener());
        backgroundImage.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);
        emptyFilterTipText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        FontSearchActivity.this.finish();
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    /**
     * Switches the screen between typing and browsing states; only afterTextChanged acts.
     */
    public class SearchTextWatcher implements TextWatcher {

        private EditText editText;
        private ImageView clearButton;

        public SearchTextWatcher(EditText editText, ImageView deleteImageView) {
            this.editText = editText;
            this.clearButton = deleteImageView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag is rewritten on every edit with the trimmed input after the search_txt=
            // prefix.
            cancelText.setTag("search_txt=" + editText.getText().toString().trim());
            if (!TextUtils.isEmpty(editText.getText())) {
                historyLayout.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
            } else {
                // Hot words come back only when they have been loaded and are non-empty.
                if (hotWords != null && !hotWords.isEmpty()) {
                    flowLayout.setVisibility(View.VISIBLE);
                    hotWordsTitleText.setVisibility(View.VISIBLE);
                }
                bottomFrame.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Taps that UiUtils.isFastClick reports as too quick are dropped before dispatching on the
     * view id; the editor action also arrives here through performClick.
     */
    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.tv_cancel) {
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                flowLayout.setVisibility(View.GONE);
                hotWordsTitleText.setVisibility(View.GONE);
                saveHistoryAndSearch();
            } else {
                // Shown when the input is empty; nothing is saved or searched.
                UiUtils.showToastText("请输入模板标题");
            }
        } else if (id == ViewIds.delete_searchContent) {
            // Clearing the text makes the watcher show the history again; the bottom frame is
            // hidden here too.
            searchInput.setText("");
            bottomFrame.setVisibility(View.GONE);
            showSoftKeyboard();
        } else if (id == ViewIds.tv_clear_history) {
            clearHistory();
        } else if (id == ViewIds.iv_scene_search_bk) {
            hideKeyboard();
            FontSearchActivity.this.finish();
            overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
        } else if (id == ViewIds.iv_scroll_top) {
            scrollTopButton.setVisibility(View.GONE);
            resultRecyclerView.smoothScrollToPosition(0);
        } else if (id == ViewIds.tv_empty_filter_tip) {
            // Opens the feedback web page through the router with a title and a url extra.
            Router.build("/main/webview/product")
                    .withString("title", "素材搜索意见反馈")
                    .withString("url", "https://forms.example/feedback")
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatisticsTracker.reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Splits the stored string on commas into the history list, newest first; for example "b,a"
     * gives [b, a]. Then shows or hides the section, binds the adapter and sets the row click
     * handler.
     */
    public void initHistory() {
        String strResults = loadSearchHistory();
        if (!TextUtils.isEmpty(strResults)) {
            List list = new ArrayList();
            // String.split drops trailing empty strings, so "abc," (written when no history was
            // stored) reads back as the single entry abc.
            String strList[] = strResults.split(",");
            for (String aStrList : strList) {
                list.add(aStrList);
            }
            searchHistory = list;
        }
        // searchHistory was set to an empty list in initData, so this check is valid even when
        // nothing has been stored.
        if (!searchHistory.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        initHistoryAdapter();
        // initHistoryAdapter builds the adapter only once, on the list held in searchHistory at
        // this moment.
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Puts the chosen entry in the input with the cursor at its end, hides the hot words
            // and runs saveHistoryAndSearch, which moves that entry to the front.
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                String historyWord = (String) searchHistory.get(position);
                searchInput.setText(historyWord);
                if (!TextUtils.isEmpty(historyWord)) {
                    searchInput.setText(historyWord);
                    searchInput.setSelection(historyWord.length());
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        flowLayout.setVisibility(View.GONE);
                        hotWordsTitleText.setVisibility(View.GONE);
                        saveHistoryAndSearch();
                    }
                }
                // The history section is hidden even when the entry was empty.
                historyLayout.setVisibility(View.GONE);
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the page held in pageNumber for the current keyword; with no keyword it ends
     * load-more with a failure flag and sends nothing.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(keyword)) {
            presenter().searchFonts(pageNumber, keyword, fontCopyright);
        } else {
            FontSearchActivity.this.refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Pull-to-refresh reruns the current keyword from page 1 through reloadSearch.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadSearch();
    }

    /**
     * Empty keywords are ignored. Otherwise the keyword is stored, copied into
     * StatisticsTracker.userId, the page reset to 1 so showFontSearchResult replaces the list, and
     * page 1 requested.
     */
    public void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            StatisticsTracker.userId = keyword;
            this.keyword = keyword;
            pageNumber = 1;
            presenter().searchFonts(pageNumber, this.keyword, fontCopyright);
            showLoading();
        }
    }

    /**
     * Moves the trimmed input to the front of the stored history, then searches. An entry already
     * present is moved to the front; a new one is prepended, dropping the oldest when 10 are held.
     */
    public void saveHistoryAndSearch() {
        // Clears the no-more-data state a name search may have set, so load-more works for the new
        // keyword.
        refreshLayout.resetNoMoreData();
        String strContent = searchInput.getText().toString().trim();
        String history = loadSearchHistory();
        if (!TextUtils.isEmpty(strContent)) {
            // contains checks the in-memory list, so only an exact saved entry counts as already
            // saved.
            if (searchHistory.contains(strContent)) {
                // With one entry, which must be this keyword, nothing changes. Example: [a, b, c]
                // with b becomes [b, a, c] and is saved as b,a,c.
                if (searchHistory.size() > 1) {
                    Iterator iterator = searchHistory.iterator();
                    while (iterator.hasNext()) {
                        if (((String) iterator.next()).equals(strContent)) {
                            iterator.remove();
                        }
                    }
                    searchHistory.add(0, strContent);
                    String searchHis = "";
                    // All entries but the last get a trailing comma and the last is appended
                    // separately, so the saved string has no trailing comma.
                    for (int i = 0; i < searchHistory.size() - 1; i++) {
                        searchHis += searchHistory.get(i) + ",";
                    }
                    history = searchHis + searchHistory.get(searchHistory.size() - 1);
                    saveSearchHistory(history);
                }
            }
        }
        if (!TextUtils.isEmpty(strContent)) {
            if (!searchHistory.contains(strContent)) {
                // Example: ten entries e0..e9 and new keyword x: e9 is removed, history becomes
                // e0,...,e8, x,e0,...,e8 is saved, and the list holds 10 again.
                if (searchHistory.size() == 10) {
                    searchHistory.remove(9);
                    String searchHis = "";
                    for (int i = 0; i < searchHistory.size() - 1; i++) {
                        searchHis += searchHistory.get(i) + ",";
                    }
                    // Index 8 is the last of the nine entries left after the removal.
                    history = searchHis + searchHistory.get(8);
                }
                // Below 10 entries the stored string is appended unchanged; with nothing stored
                // the result ends in a comma, which initHistory's split ignores.
                saveSearchHistory(strContent + "," + history);
                searchHistory.add(0, strContent);
            }
        }
        historyAdapter.notifyDataSetChanged();
        // Runs even for empty input; search ignores an empty keyword.
        search(strContent);
    }

    @Override
    public void showFontCallBack(int position, Font font) {
        clickedPosition = position;
        presenter().confirmFont(position, font);
    }

    @Override
    public void showFontEmpty() {
        dismissLoading();
        showBottomBar();
    }

    @Override
    public void showFontDownloadError(final Font font) {
        // Retries the same font up to 15 times, 1 second apart; searchCount is reset once the
        // retries run out or a download succeeds.
        if (searchCount < 15) {
            // The retry runs on the delayed callback, and searchCount grows only when that
            // callback runs.
            UiUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    presenter().confirmFont(clickedPosition, font);
                    searchCount++;
                }
            });
        } else {
            searchCount = 0;
            dismissLoading();
            UiUtils.showStringResToast(StringResources.font_load_fail);
        }
    }

    /**
     * The first call builds the adapter with its header and the item-touch listener and attaches
     * it; later calls only notify. The keyword is updated on every call.
     */
    public void setupResultAdapter() {
        if (fontAdapter == null) {
            fontAdapter = new FontItemAdapter(LayoutConstants.item_font_lib_filter, fontList, this);
            // Adds the header only when the adapter has none.
            if (fontAdapter.getHeaderLayoutCount() < 1) {
                fontAdapter.addHeaderView(headerView);
            }
            resultRecyclerView.addOnItemTouchListener(new StatisticsRecyclerViewItemClick(FontSearchActivity.this.context) {
                @Override
                public void handleChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void finishItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes fontList directly to pick the font for clickFontItem.
                    clickFontItem(position, (Font) fontList.get(position));
                }


                // Records tracking parameters: source keyword-position, an order string only for
                // priced fonts (null otherwise), the font id, price, a code and the name.
                @Override
                public void onItemClicked(int position) {
                    super.onItemClicked(position);
                    // One of two fixed codes, chosen by whether the app tag equals smartshot_test.
                    long code = "smartshot_test".equals(AppContext.getAppTag()) ? 896668L : 897977L;
                    String orderParam = null;
                    if (((Font) fontList.get(position)).getPrice() > 0) {
                        String pid = "product_id=" + ((Font) fontList.get(position)).getId();
                        // For font id 42 with price above 0 this gives product_id=42&order_id=.
                        orderParam = pid + "&order_id=";
                    }
                    StatisticsTracker.setTrackParams(searchSource + "-" + position, orderParam, ((Font) fontList.get(position)).getId(), ((Font) fontList.get(position)).getPrice(), (int) code, ((Font) fontList.get(position)).getName());
                }
            });
            resultRecyclerView.setAdapter(fontAdapter);
        } else {
            fontAdapter.notifyDataSetChanged();
        }
        fontAdapter.setKeyword(searchSource);
    }

    /**
     * Handles the search IME action or an Enter key; non-blank input goes through
     * cancelText.performClick so it takes the same path as tapping, and true consumes the event.
     */
    class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    // performClick runs onClick, including its fast-click check.
                    cancelText.performClick();
                } else {
                    UiUtils.showStringResToast(StringResources.font_searchempty_hint);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Download status 1 means a download is running (set by downloadFont) and the tap is ignored.
     * Owned fonts are used if the file exists, else downloaded; free fonts are used at status 3,
     * else downloaded; priced unowned fonts go to handlePaidFont.
     */
    private void clickFontItem(int position, Font font) {
        if (UiUtils.isFastClick()) {
            return;
        }
        reportFontClick(font);
        // File presence is looked up by font family.
        boolean fontDownload = FontUtils.hasFontFile(font.getFont_family());
        if (font.getIsPaid() == 1) {
            if (font.getDownloadStatus() == 1) {
                return;
            }
            if (fontDownload) { // 如果有了字体文件
                finishWithFont(font);
            } else {
                downloadFont(font);
            }
        } else {
            if (font.getPrice() == 0) { // 免费字体
                if (font.getDownloadStatus() == 1) {
                    return;
                }
                // For free fonts the status, not the file check, decides; status 2 after a failure
                // downloads again.
                if (font.getDownloadStatus() == 3) { // 下载完成 直接使用
                    finishWithFont(font);
                } else {
                    downloadFont(font);
                }
            } else { // 付费字体
                handlePaidFont(font, position);
            }
        }
    }

    /**
     * Requests the soft keyboard for the input; does nothing before the input is bound.
     */
    private void showSoftKeyboard() {
        if (searchInput != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchInput, 0);
        }
    }

    /**
     * Finishes with the slide-out animation, posts FontSelectedEvent carrying the font and then
     * FontUsedEvent for subscribers, and reports the use.
     */
    private void finishWithFont(Font font) {
        finish();
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
        EventBus.getDefault().post(new FontSelectedEvent(font));
        EventBus.getDefault().post(new FontUsedEvent());
        reportFontUse(font);
    }

    /**
     * Looks up every view field; all other methods rely on these being set first.
     */
    private void bindViews() {
        searchInput = (EditText) findViewById(ViewIds.et_input_srarchcotent);
        deleteButton = (ImageView) findViewById(ViewIds.delete_searchContent);
        cancelText = (TextView) findViewById(ViewIds.tv_cancel);
        historyListView = (ListView) findViewById(ViewIds.search_history_lv);
        noFontLayout = (LinearLayout) findViewById(ViewIds.ll_no_font);
        emptyFilterTipText = (CenterTextView) findViewById(ViewIds.tv_empty_filter_tip);
        historyLayout = (LinearLayout) findViewById(ViewIds.search_history_ll);
        flowLayout = (EqxFlowLayout) findViewById(ViewIds.flowlayout);
        bottomFrame = (FrameLayout) findViewById(ViewIds.fl_search_framebottom);
        refreshLayout = (SmartRefreshLayout) findViewById(ViewIds.refresh_view);
        resultRecyclerView = (RecyclerView) findViewById(ViewIds.font_search_recycleview);
        backgroundImage = (ImageView) findViewById(ViewIds.iv_scene_search_bk);
        hotWordsTitleText = (TextView) findViewById(ViewIds.tv_searchwords);
        clearHistoryText = (TextView) findViewById(ViewIds.tv_clear_history);
        scrollTopButton = (ImageView) findViewById(ViewIds.iv_scroll_top);
    }

    /**
     * The account's isSpecialUser result picks the member branch in handlePaidFont.
     */
    private boolean isVipUser() {
        return AccountManager.getInstance().isSpecialUser();
    }

    private void showMemberDialog(Font font, final int position) {

    }

    /**
     * Status moves to 1 while downloading, then 3 on success or 2 on failure, refreshing the grid
     * each time. Success posts FontRefreshEvent without finishing, so a second tap uses the font.
     */
    private void downloadFont(final Font font) {
        font.setDownloadStatus(1);
        fontAdapter.notifyDataSetChanged();
        FontUtils.downloadAuthedFont(font, new HttpManager.DownloadListener() {
            @Override
            public void onFailure() {
                UiUtils.showToastText("字体下载失败，请重试");
                font.setDownloadStatus(2);
                fontAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(File file) {
                UiUtils.showToastText("字体下载成功");
                font.setDownloadStatus(3);
                if (fontAdapter != null) {
                    fontAdapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new FontRefreshEvent());
            }
        });
    }

    /**
     * Maps fromEditorType 3, 4, 5 and 7 to print, ls, form and video; any other value, including 0
     * and 2, gives h5. Sent with the trackId that reportSearchResult set.
     */
    private void reportFontClick(Font font) {
        String type = "h5";
        switch (fromEditorType) {
            case 2:
                type = "h5";
                break;
            case 3:
                type = "print";
                break;
            case 4:
                type = "ls";
                break;
            case 5:
                type = "form";
                break;
            case 7:
                type = "video";
                break;
        }
        StatisticsManager.getInstance().recordText(String.valueOf(font.getId()), type, StatisticsTracker.trackId);
    }

    /**
     * Same type mapping as reportFontClick; records a button event with the extra label font.
     */
    private void reportFontUse(Font font) {
        String type = "h5";
        switch (fromEditorType) {
            case 2:
                type = "h5";
                break;
            case 3:
                type = "print";
                break;
            case 4:
                type = "ls";
                break;
            case 5:
                type = "form";
                break;
            case 7:
                type = "video";
                break;
        }
        StatisticsManager.getInstance().recordButton(String.valueOf(font.getId()), type, StatisticsTracker.trackId, "font");
    }

    /**
     * Returns the stored history text, or an empty string when no row exists or its json is empty,
     * so callers test it with TextUtils.isEmpty.
     */
    private String loadSearchHistory() {
        JsonBean result = DaoOps.query(JsonBean.class, JsonBeanDao.Properties.Id, FONT_SEARCH_HISTORY);
        if (result != null && !TextUtils.isEmpty(result.getJson())) {
            return result.getJson();
        }
        return "";
    }

    /**
     * From an editor, the font is used or downloaded without checks. Elsewhere only members whose
     * font has the member-free flag may download or purchase it; everyone else goes to
     * showMemberDialog.
     */
    private void handlePaidFont(Font font, int position) {
        if (font != null) {
            // 编辑进入
            if (isFromEditor == 1) {
                boolean fontDownload = FontUtils.hasFontFile(font.getFont_family());
                if (font.getDownloadStatus() == 1) {
                    return;
                }
                if (!fontDownload) {
                    downloadFont(font);
                } else { // 已经下载　并且已经购买或者获取到字体版权直接用字体
                    // Registered under its family before the screen finishes.
                    FontRegistry.addFont(font.getFont_family(), font);
                    if (font.getIsPaid() != 1) {
                        if (font.getPrice() > 0) {
                            font.setHasCopyright(true);
                        }
                    }
                    finishWithFont(font);
                }
            } else {
                if (isVipUser()) { // 会员
                    if (font.isMemberFreeFlag()) {
                        boolean fontDownload = FontUtils.hasFontFile(font.getFont_family());
                        if (font.getDownloadStatus() == 1) {
                            return;
                        }
                        if (!fontDownload) {
                            downloadFont(font);
                        } else {
                            // The file exists: a loading dialog is shown, the presenter is asked
                            // to purchase, and the font is registered; the screen is not finished
                            // here.
                            showLoadingDialog("加载中...");
                            presenter().purchaseFont(font);
                            FontRegistry.addFont(font.getFont_family(), font);
                        }
                    } else {
                        showMemberDialog(font, position);
                    }
                } else { // 非会员
                    showMemberDialog(font, position);
                }
            }
        }
    }

    /**
     * Inflated without a parent; setupResultAdapter adds it as the adapter header and
     * showFontSearchResult fills its texts.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(LayoutConstants.header_font_search, null);
        headerNameText = (TextView) headerView.findViewById(ViewIds.tv_for_you_find_name);
        headerCountText = (TextView) headerView.findViewById(ViewIds.tv_for_you_find_count);
        headerLayout = (LinearLayout) headerView.findViewById(ViewIds.ll_tv_for_you_find);
    }

    private void hideKeyboard() {
        KeyboardListener.hideSoftInput(this, searchInput);
    }

    /**
     * Keeps the keyword and resets to page 1, so the next response clears and refills the list;
     * with no keyword nothing is requested.
     */
    private void reloadSearch() {
        if (!TextUtils.isEmpty(keyword)) {
            pageNumber = 1;
            presenter().searchFonts(pageNumber, keyword, fontCopyright);
        }
    }

    /**
     * Same type mapping as the click report; stores the keyword as trackId so later click and use
     * reports carry it.
     */
    private void reportSearchResult(List resultList, String keyword) {
        String type = "h5";
        switch (fromEditorType) {
            case 2:
                type = "h5";
                break;
            case 3:
                type = "print";
                break;
            case 4:
                type = "ls";
                break;
            case 5:
                type = "form";
                break;
            case 7:
                type = "video";
                break;
        }
        StatisticsTracker.trackId = keyword;
        StatisticsManager.getInstance().recordFonts(resultList, keyword, type);
    }

    /**
     * Writes the whole comma-joined string as the json of the history row.
     */
    private void saveSearchHistory(String searchKeyWord) {
        DaoOps.insert(JsonBean.class, new JsonBean(FONT_SEARCH_HISTORY, searchKeyWord));
    }

    /**
     * Created once, on the current searchHistory list; each row shows its string in
     * contentTextView.
     */
    public void initHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new CommonAdapter(this, searchHistory, LayoutConstants.item_search_history) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    bindItem(holder, (String) item, position);
                }

                public void bindItem(ViewHolder holder, String item, int position) {
                    holder.setText(ViewIds.contentTextView, item);
                }
            };
        }
    }

    /**
     * 显示底部栏
     */
    public void showBottomBar() {
        // Both GONE and INVISIBLE count as hidden: initData uses INVISIBLE, while the watcher and
        // delete button use GONE.
        if (bottomFrame.getVisibility() == View.GONE || bottomFrame.getVisibility() == View.INVISIBLE) {
            bottomFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the stored row and empties the list in place so the adapter sees the change, then
     * hides the section.
     */
    public void clearHistory() {
        DaoOps.delete(JsonBean.class, FONT_SEARCH_HISTORY);
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHotWordsError() {
        dismissLoading();
        flowLayout.setVisibility(View.GONE);
        hotWordsTitleText.setVisibility(View.GONE);
    }

    @Override
    protected FontSearchPresenter createPresenter() {
        return new FontSearchPresenter();
    }

    @Override
    public void showFontDownloadSuccess(Font font) {
        searchCount = 0;
        dismissLoading();
        finishWithFont(font);
    }

    /**
     * Called last in initData, so the keyboard request runs after the rest of setup.
     */
    public void scheduleShowKeyboard() {
        // The Runnable runs on the UI thread after 500 ms.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 500);
    }

    /**
     * Built by initHistoryAdapter and backed by searchHistory; notified after every history
     * change.
     */
    private CommonAdapter historyAdapter;

    @Override
    public void showCallbackError() {
        dismissLoading();
        UiUtils.showStringResToast(StringResources.font_load_fail);
    }

    /**
     * Estimates the grid's vertical scroll in pixels, returning 0 when the view is missing or has
     * no children.
     */
    public int getScrollOffset() {
        if (resultRecyclerView == null) {
            return 0;
        }

        View firstChild = resultRecyclerView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }

        // Position divided by the span count gives the row; position 5 in two columns is row 2.
        int firstVisibleRow = gridLayoutManager.findFirstVisibleItemPosition() / gridLayoutManager.getSpanCount();
        // Estimates the scroll distance from the first child's height. Example: first visible
        // position 4 in two columns (row 2), height 200 px, top -50 px gives 50 + 400 = 450 px.
        return -firstChild.getTop() + firstVisibleRow * firstChild.getHeight();
    }
}
