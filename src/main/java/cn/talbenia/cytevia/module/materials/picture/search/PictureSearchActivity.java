/*
 * Drives a picture search screen with three modes chosen by the search_type extra: plain pictures,
 * shapes and backgrounds. Typing a keyword, tapping a hot word or tapping a history entry all end
 * in search(), which updates the comma-separated history kept in the local database and asks the
 * presenter for page 1. The presenter answers through showPhotos or showSearchError, and load-more
 * asks for the next page using the pageNo that showPhotos advanced. Results show in a three-column
 * grid with a count header, where PictureResultAdapter loads SVG, GIF or ordinary images depending
 * on the mode. Tapping a result opens a preview in picture mode or hands the photo to an open
 * SelectPictureActivity in shape and background modes; member-free paid shapes go through
 * presenter().useMaterial and come back in showMemberDeal.
 */
package cn.talbenia.cytevia.module.materials.picture.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;
import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;
import cn.talbenia.cytevia.lib.base.widget.CenterTextView;
import cn.talbenia.cytevia.lib.base.widget.EqxFlowLayout;
import cn.talbenia.cytevia.lib.base.widget.GridViewWithHeaderAndFooter;
import cn.talbenia.cytevia.lib.common.constants.PictureCategoryIds;
import cn.talbenia.cytevia.lib.common.domain.MemberDealBean;
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity;
import cn.talbenia.cytevia.module.materials.picture.preview.mall.MallPicturePreviewActivity;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caverock.androidsvg.SVG;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.CommonAdapter;
import adapter.ViewHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import router.Router;

import org.greenrobot.eventbus.EventBus;

import listener.ItemClickListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.account.AccountManager;
import app.cache.db.DaoOps;
import app.cache.db.JsonBean;
import app.common.ActivityStack;
import app.common.DeviceInfo;
import app.common.DrawableUtils;
import app.common.KeyboardListener;
import app.common.StringUtils;
import app.common.UiUtils;
import app.image.ImageLoader;
import app.image.SvgDecoder;
import app.image.SvgRequestListener;
import app.image.SvgTranscoder;
import app.resources.AnimResources;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.ViewIds;

/**
 * 图片搜索页面
 */
public class PictureSearchActivity extends BaseActivity<PictureSearchPresenter> implements PictureSearchView, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Views below are bound by id in initView; initData and setListener use them, so both depend
     * on initView having run first.
     */
    EditText searchInput;
    ImageView deleteButton;
    TextView cancelButton;
    ListView historyListView;
    LinearLayout emptyLayout;
    CenterTextView emptyTipView;
    LinearLayout historyLayout;
    EqxFlowLayout hotWordsLayout;
    FrameLayout bottomLayout;
    SmartRefreshLayout refreshLayout;
    GridViewWithHeaderAndFooter sceneGrid;
    ImageView backgroundImage;
    TextView hotWordsHint;
    TextView clearHistoryButton;
    ImageView emptyImage;
    /**
     * Grid header whose title and count are filled by showPhotos and hidden when the accumulated
     * result list is empty.
     */
    private View headerView;
    private TextView headerCount;
    private TextView headerTitle;
    private LinearLayout headerLayout;
    /**
     * Hot words from showSuggestions; each hot-word TextView stores its index as its tag, so a tap
     * looks the word up in this list.
     */
    private List hotWords;
    /**
     * In-memory search history, newest first; every change is also written back as one
     * comma-separated string under the image_search_history key.
     */
    private List historyList;
    private boolean isFromLdEditor = false;
    /**
     * Read from the from_editor_type extra and forwarded unchanged to the preview screen.
     */
    public int fromEditorType = 0;
    /**
     * Shown when a search returns nothing; tapping this view opens the feedback web page in
     * onClick.
     */
    Spanned emptyTip = Html.fromHtml("没有找到相关图片，换个关键词再试试<br>有任何意见和问题，欢迎<font color='#246DFF'>反馈给我们</font>");
    /**
     * Mode from the search_type extra: type_picture, type_shape or type_background; it picks the
     * hint, the hot-word source, the click action and how grid cells are drawn.
     */
    private String searchType;
    /**
     * Next page to request; 1 means a new search, so showPhotos clears the old results before
     * adding the new ones.
     */
    private int pageNo = 1;
    /**
     * Last keyword passed to startSearch; load-more reuses it and the header title shows it.
     */
    private String keyword = "";
    /**
     * Backing list of Photo items for the grid; it is handed to PictureResultAdapter, so changes
     * here appear after notifyDataSetChanged.
     */
    private ArrayList pictureList = new ArrayList();
    private PictureResultAdapter pictureAdapter;
    /**
     * True only in shape mode; passed to every searchPhotos call.
     */
    private boolean isShapeSearch = false;
    private PageInfoBean pageInfo;
    /**
     * Id returned with the latest page, used as the prefix of each exposure tracking key.
     */
    private String searchId;
    /**
     * Category for the search, taken from the category_id extra or the mall search category; cast
     * to int when sent to the presenter.
     */
    private long categoryId;
    private CommonAdapter historyAdapter;
    /**
     * Photo last tapped in shape mode; showMemberDeal reads it when the member-authorized path
     * comes back.
     */
    private Photo selectedPhoto;

    @Override
    protected PictureSearchPresenter createPresenter() {
        return new PictureSearchPresenter();
    }

    /**
     * 获取搜索历史
     */
    private String loadSearchHistory() {
        // History lives in a single row keyed by the fixed id image_search_history; a missing row
        // and an empty value both give an empty string, which callers treat as no history.
        JsonBean jsonBean = DaoOps.query(JsonBean.class, JsonBeanDao.Properties.Id, "image_search_history");
        if (jsonBean != null && !TextUtils.isEmpty(jsonBean.getValue())) {
            return jsonBean.getValue();
        }
        return "";
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        KeyboardListener.hide(this, searchInput);
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // Inflated with no parent so it can be added to the grid as a header view in initData.
        headerView = LayoutInflater.from(this).inflate(LayoutConstants.header_picture_search, null);
        headerTitle = headerView.findViewById(ViewIds.tv_for_you_find_name);
        headerCount = headerView.findViewById(ViewIds.tv_for_you_find_count);
        headerLayout = headerView.findViewById(ViewIds.ll_tv_for_you_find);
    }

    /**
     * The Runnable runs on the main thread, 500 ms after start.
     */
    public void scheduleInitialLoad() {
        // Posting through searchInput queues the call on the main thread; showKeyboard checks for
        // a null field before asking the input method manager.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 500);
    }

    @Override
    public void showNotice(String notice) {

    }

    @Override
    public void showMessage(String message) {
        // Clears any loading indicator started for useMaterial or a search, then falls back to a
        // fixed message when the presenter sends none.
        dismissLoading();
        if (!StringUtils.isEmpty(message)) {
            UiUtils.showToastText(message);
        } else {
            UiUtils.showToastText("此图片暂无法使用");
        }
    }

    @Override
    public void showMemberDeal(MemberDealBean memberDealBean, Boolean svg) {
        dismissLoading();
        if (memberDealBean != null && !StringUtils.isEmpty(memberDealBean.getAuthedPath())) {
            SelectPictureActivity selectPictureActivity = (SelectPictureActivity) ActivityStack.findActivity(SelectPictureActivity.class);
            selectedPhoto.setHasCopyright(false);
            // svg echoes the flag passed to useMaterial, so an SVG shape goes back through
            // loadSvgImage and any other image through selectPhoto with the crop-normalized path.
            if (svg) {
                selectPictureActivity.loadSvgImage(memberDealBean.getAuthedPath(), selectedPhoto);
            } else {
                selectPictureActivity.selectPhoto(MediaUtils.normalizeCropUrl(memberDealBean.getAuthedPath()), selectedPhoto);
            }
        } else {
            UiUtils.showToastText("此图片暂无法使用");
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutConstants.activity_picture_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent must carry search_type: the switch below on a null String would throw
        // NullPointerException.
        searchType = getIntent().getStringExtra("search_type");
        categoryId = getIntent().getLongExtra("category_id", PictureCategoryIds.MALL_PICTURE_CATEGORY_ID_SEARCH.getCategoryId());
        fromEditorType = getIntent().getIntExtra("from_editor_type", 0);
        isFromLdEditor = getIntent().getBooleanExtra("is_from_ld_editor", false);
        emptyImage.setImageResource(DrawableRes.base_ic_empty_common);
        emptyTipView.setText(emptyTip);
        // A transparent selector removes the default press highlight on grid cells.
        sceneGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initHeaderView();
        // Any value other than the two named types, type_picture included, gets the plain picture
        // hint and is not a shape search.
        switch (searchType) {
            case "type_shape":
                isShapeSearch = true;
                searchInput.setHint("输入形状名称");
                break;
            case "type_background":
                isShapeSearch = false;
                searchInput.setHint("输入背景名称");
                break;
            default:
                isShapeSearch = false;
                searchInput.setHint("输入图片名称");
                break;
        }
        // Only picture and shape modes request hot words, each with its own fixed id; every other
        // mode hides the hot-word area and its hint.
        if (TextUtils.equals(searchType, "type_picture")) {
            presenter().loadSuggestions(93041);
            hotWordsLayout.setSpace(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
            hotWordsLayout.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(8), UiUtils.dpToPx(16), UiUtils.dpToPx(8));
        } else if (TextUtils.equals(searchType, "type_shape")) {
            presenter().loadSuggestions(93048);
            hotWordsLayout.setSpace(UiUtils.dpToPx(16), UiUtils.dpToPx(16));
            hotWordsLayout.setPadding(UiUtils.dpToPx(16), UiUtils.dpToPx(8), UiUtils.dpToPx(16), UiUtils.dpToPx(8));
        } else {
            hotWordsLayout.setVisibility(View.GONE);
            hotWordsHint.setVisibility(View.GONE);
        }
        clearHistoryButton.setOnClickListener(this);
        // Starts empty; initHistoryView replaces it with the stored list when there is one and
        // then builds the history adapter around it.
        historyList = new ArrayList();
        initHistoryView();
        // Results stay hidden until the first search; showResultLayout makes this area visible for
        // both results and errors.
        bottomLayout.setVisibility(View.INVISIBLE);
        scheduleInitialLoad();
        // Guard so the header is added only once even if initData runs again.
        if (sceneGrid.getHeaderViewCount() < 1) {
            sceneGrid.addHeaderView(headerView);
        }
        // The adapter is built on pictureList itself, so showPhotos only has to change the list
        // and notify.
        pictureAdapter = new PictureResultAdapter(context, LayoutConstants.item_select_picture_mall, pictureList);
        sceneGrid.setAdapter(pictureAdapter);
    }

    @Override
    protected void initView() {
        super.initView();
        searchInput = findViewById(ViewIds.et_input_srarchcotent);
        deleteButton = findViewById(ViewIds.delete_searchContent);
        cancelButton = findViewById(ViewIds.tv_cancel);
        historyListView = findViewById(ViewIds.search_history_lv);
        emptyLayout = findViewById(ViewIds.ll_no_font);
        emptyTipView = findViewById(ViewIds.tv_empty_filter_tip);
        historyLayout = findViewById(ViewIds.search_history_ll);
        hotWordsLayout = findViewById(ViewIds.flowlayout);
        bottomLayout = findViewById(ViewIds.fl_search_framebottom);
        refreshLayout = findViewById(ViewIds.refresh_view);
        sceneGrid = findViewById(ViewIds.scene_grid);
        backgroundImage = findViewById(ViewIds.iv_scene_search_bk);
        hotWordsHint = findViewById(ViewIds.tv_searchwords);
        clearHistoryButton = findViewById(ViewIds.tv_clear_history);
        emptyImage = findViewById(ViewIds.iv_empty);
    }

    @Override
    public void showPhotos(List photos, PageInfoBean pageInfo, String searchId) {
        // searchId is replaced on every page, so exposure keys use the id of the latest response.
        this.searchId = searchId;
        showResultLayout();
        dismissLoading();
        if (pageNo == 1) {
            // Page 1 replaces the results; later pages are appended after the load-more animation
            // is finished.
            refreshLayout.finishRefresh();
            pictureList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        pictureList.addAll(photos);
        // The header count comes from pageInfo, not from pictureList.size(), so it can differ from
        // the number of items loaded so far.
        int count = pageInfo.getCount();
        this.pageInfo = pageInfo;
        // Emptiness is judged on the whole accumulated list, so an empty later page keeps earlier
        // results visible.
        if (!pictureList.isEmpty()) {
            headerLayout.setVisibility(View.VISIBLE);
            headerCount.setText(count + "个");
            headerTitle.setText(keyword + "相关图片");
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }
        // On the last page, finishLoadMore with noMoreData true stops further load-more requests;
        // startSearch clears that state with resetNoMoreData.
        if (this.pageInfo.isEnd()) {
            refreshLayout.finishLoadMore(500, true, true);
        }
        pictureAdapter.notifyDataSetChanged();
        // The next request uses the page after the one returned: a response for page 2 sets pageNo
        // to 3 for the following load-more.
        pageNo = pageInfo.getPageNo() + 1;
    }

    @Override
    protected void setListener() {
        // Only load-more is used; pull-to-refresh is turned off, which is why showSearchError only
        // ever finishes load-more.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        refreshLayout.setEnableRefresh(false);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        emptyTipView.setOnClickListener(this);
        // The watcher keeps the delete button, the history list and hot-word visibility in step
        // with the text.
        searchInput.addTextChangedListener(new SearchTextWatcher(searchInput, deleteButton));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener());
        backgroundImage.setOnClickListener(this);
        sceneGrid.setOnItemClickListener(new ItemClickListener(context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rapid repeat taps so a photo is not handed over twice.
                if (UiUtils.isFastClick()) {
                    return;
                }
                // Picture mode opens a preview; shape and background modes need an open
                // SelectPictureActivity found on the activity stack and do nothing when there is
                // none.
                switch (searchType) {
                    case "type_shape":
                        SelectPictureActivity selectPictureActivity = (SelectPictureActivity) ActivityStack.findActivity(SelectPictureActivity.class);
                        if (selectPictureActivity != null) {
                            selectedPhoto = (Photo) pictureList.get(position);
                            // An item without a picture URL cannot be used and ends here with a
                            // toast.
                            if (StringUtils.isEmpty(selectedPhoto.getPicUrl())) {
                                UiUtils.showToastText("当前图片无法使用,请换一张吧");
                                return;
                            }
                            // SVG shapes are recognised by the .svg ending of the pic URL and
                            // loaded through loadSvgImage; other shapes go through selectPhoto.
                            if (selectedPhoto.getPicUrl().endsWith(".svg")) {
                                // Paid, member-free SVG for a special user: the presenter fetches
                                // an authorized path and showMemberDeal finishes the selection, so
                                // this returns without loading anything.
                                if (selectedPhoto.getPrice() > 0) {
                                    if (selectedPhoto.getMemberFreeFlag()
                                            && AccountManager.getInstance().isSpecialUser()) { //是会员
                                        showLoading();
                                        presenter().useMaterial(Long.valueOf(selectedPhoto.getId()), true);
                                        return;
                                    } else {
                                        selectedPhoto.setHasCopyright(true);
                                        selectPictureActivity.loadSvgImage(selectedPhoto.getPicPath(), selectedPhoto);
                                    }
                                } else {
                                    //免费情况不传
                                    selectedPhoto.setHasCopyright(false);
                                    selectPictureActivity.loadSvgImage(selectedPhoto.getPicPath(), selectedPhoto);
                                }
                            } else {
                                // path prefers getPath and falls back to getTmpPath when getPath
                                // is empty.
                                String path = selectedPhoto.getTmpPath();
                                if (!StringUtils.isEmpty(selectedPhoto.getPath())) {
                                    path = selectedPhoto.getPath();
                                }
                                if (selectedPhoto.getPrice() > 0) {
                                    if (selectedPhoto.getMemberFreeFlag()
                                            && AccountManager.getInstance().isSpecialUser()) { //是会员
                                        showLoading();
                                        presenter().useMaterial(Long.valueOf(selectedPhoto.getId()), false);
                                    } else {
                                        selectedPhoto.setHasCopyright(true);
                                    }
                                } else {
                                    //免费情况不传
                                    selectedPhoto.setHasCopyright(false);
                                }
                                selectPictureActivity.selectPhoto(path, selectedPhoto);
                            }
                        }
                        break;
                    case "type_background":
                        SelectPictureActivity selectBgActivity = (SelectPictureActivity) ActivityStack.findActivity(SelectPictureActivity.class);
                        if (selectBgActivity != null) {
                            // Backgrounds skip the price checks and are handed over with their tmp
                            // path.
                            Photo photo = (Photo) pictureList.get(position);
                            selectBgActivity.selectPhoto(photo.getTmpPath(), photo);
                        }
                        break;
                    default:
                        openPicturePreview(position);
                        break;
                }
            }

            @Override
            public void onItemExposed(final int position) {
                super.onItemExposed(position);
                // Positions outside the current result list are skipped.
                if (position < pictureList.size()) {
                    String params = null;
                    // Only paid items carry extra params, e.g. id 42 gives product_id=42&order_id=
                    // with an empty order id; free items pass null.
                    if (((Photo) pictureList.get(position)).getPrice() > 0) {
                        params = "product_id=" + ((Photo) pictureList.get(position)).getId();
                        params = params + "&order_id=";
                    }
                    // The key joins searchId and position, e.g. s1-3 for the fourth item of search
                    // s1.
                    StatisticsTracker.setTrackParams(searchId + "-" + position,
                            params,
                            Long.valueOf(((Photo) pictureList.get(position)).getId()),
                            ((Photo) pictureList.get(position)).getPrice(),
                            Integer.valueOf(String.valueOf(categoryId)),
                            ((Photo) pictureList.get(position)).getName());
                }
            }
        });
    }


    @Override
    public void showSearchError() {
        dismissLoading();
        // A failed later page must end the load-more animation; page 1 started none because
        // refresh is disabled.
        if (pageNo > 1) {
            refreshLayout.finishLoadMore();
        }
        // The result area is shown even on error, and the hot words are hidden.
        showResultLayout();
    }

    @Override
    public void showSuggestions(List suggestions) {
        // Each word becomes a rounded, centred TextView appended to the flow layout.
        hotWordsHint.setVisibility(View.VISIBLE);
        hotWords = suggestions;
        int backGroundColor = UiUtils.getColorById(ColorResourceIds.theme_gray_ee);
        int textColor = UiUtils.getColorById(ColorResourceIds.c_333333);
        for (int i = 0; i < hotWords.size(); i++) {
            TextView textView = new TextView(this);
            String word = ((String) hotWords.get(i)).trim();
            textView.setText(word);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            int verticalPadding = UiUtils.dpToPx(8);
            int horizontalPadding = UiUtils.dpToPx(16);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setClickable(false);
            Drawable normalDrawable = DrawableUtils.createRoundRect(0, UiUtils.dpToPx(16), UiUtils.dpToPx(1), backGroundColor, backGroundColor);
            Drawable pressedDrawable = DrawableUtils.createRoundRect(0, UiUtils.dpToPx(16), UiUtils.dpToPx(1), backGroundColor, backGroundColor);
            Drawable background = DrawableUtils.createPressedSelector(normalDrawable, pressedDrawable);
            textView.setBackgroundDrawable(background);
            textView.setTextColor(textColor);
            // The index is stored as the tag so the click listener can read the word back from
            // hotWords.
            textView.setTag(i);
            // All hot-word views share one id, so they are told apart by tag, not by id.
            textView.setId(ViewIds.scene_search_hot_item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The word is trimmed again and only a non-empty one starts a search; the hot
                    // words are hidden before search runs.
                    String word = ((String) hotWords.get(position)).trim();
                    if (!TextUtils.isEmpty(word)) {
                        searchInput.setText(word);
                        // Moves the caret to the end of the inserted word.
                        searchInput.setSelection(searchInput.getText().length());
                        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                            hotWordsLayout.setVisibility(View.GONE);
                            hotWordsHint.setVisibility(View.GONE);
                            search();
                        }
                    }
                }
            });
            hotWordsLayout.addView(textView);
        }
    }

    @Override
    public void showEmpty() {
        hotWordsLayout.setVisibility(View.GONE);
        hotWordsHint.setVisibility(View.GONE);
    }

    public void clearSearchHistory() {
        // Deletes the stored row, then empties the in-memory list and hides the history section so
        // storage and screen agree.
        DaoOps.delete(JsonBean.class, "image_search_history");
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // finish and the exit animation follow super so the screen slides out to the bottom in
        // place of the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        // Shared debounce for every button routed here, including the performClick from the
        // keyboard search action.
        if (UiUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // The tv_cancel button acts as the search button: it searches when there is text and
        // otherwise shows a toast.
        if (id == ViewIds.tv_cancel) {
            onSearchAction();
        } else if (id == ViewIds.delete_searchContent) {
            // Clearing the text fires SearchTextWatcher, which brings back history and hot words;
            // pageInfo is dropped and results are hidden.
            searchInput.setText("");
            pageInfo = null;
            bottomLayout.setVisibility(View.GONE);
            showKeyboard();
        } else if (id == ViewIds.tv_clear_history) {
            clearSearchHistory();
        } else if (id == ViewIds.iv_scene_search_bk) {
            // The background image closes the screen with the same slide-out animation as back.
            hideKeyboard();
            finish();
            overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
        } else if (id == ViewIds.tv_empty_filter_tip) {
            // Tapping the empty-result tip opens the feedback form through the in-app web view
            // route.
            Router.build("/main/webview/product")
                    .withString("title", "素材搜索意见反馈")
                    .withString("url", "https://forms.example/feedback")
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the tracking state that startSearch and exposure reports set.
        StatisticsTracker.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyboard is hidden whenever the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initHistoryView() {
        // Entries are restored by splitting on commas; split drops trailing empty strings, so a
        // stored value like cat, gives one entry, and a keyword that itself contains a comma comes
        // back as two entries.
        String historyString = loadSearchHistory();
        if (!TextUtils.isEmpty(historyString)) {
            List tmpList = new ArrayList();
            String[] arr = historyString.split(",");
            for (String item : arr) {
                tmpList.add(item);
            }
            historyList = tmpList;
        }
        // The section is shown only when there is at least one entry.
        if (!historyList.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // The adapter is created only on the first call, around whichever list historyList holds
        // at that moment.
        initHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an entry fills the field and searches when it is non-empty; the history
                // section is hidden in every case.
                String search = (String) historyList.get(i);
                searchInput.setText(search);
                if (!TextUtils.isEmpty(search)) {
                    searchInput.setText(search);
                    int length = search.length();
                    searchInput.setSelection(length);
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        hotWordsLayout.setVisibility(View.GONE);
                        hotWordsHint.setVisibility(View.GONE);
                        search();
                    }
                }
                historyLayout.setVisibility(View.GONE);
            }
        });
        historyAdapter.notifyDataSetChanged();
    }

    public void startSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // A new keyword starts from page 1, so the no-more-data state left by a previous last
            // page is cleared first.
            refreshLayout.resetNoMoreData();
            this.keyword = keyword;
            // The keyword is also stored in StatisticsTracker.userId for tracking.
            StatisticsTracker.userId = keyword;
            pageNo = 1;
            presenter().searchPhotos(this.keyword, (int) categoryId, pageNo, isShapeSearch);
            showLoading();
        }
    }

    public void search() {
        // Trimmed keyword; history is updated first, by moving the keyword to the front or
        // inserting it there, and then the search starts, even when the history is unchanged.
        String keyword = searchInput.getText().toString().trim();
        // Stored string read before any change; it becomes the tail of the new value when the
        // keyword is new.
        String historyKeywords = loadSearchHistory();
        String historys = "";
        if (!TextUtils.isEmpty(keyword)) {
            // contains() is an exact test on the in-memory list, so only a keyword that is already
            // an entry takes this branch. With one or no
            // entries nothing is moved or saved here. Example: "cat,dog" searched with "dog" is
            // saved as "dog,cat".
            if (historyList.contains(keyword) && historyList.size() > 1) {
                Iterator<String> iterator = historyList.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if (next.equals(keyword)) {
                        iterator.remove();
                    }
                }
                historyList.add(0, keyword);
                // Rebuilds the stored string from the reordered list, with commas between entries
                // and none at the end.
                for (int i = 0; i < historyList.size() - 1; i++) {
                    historys = historys + historyList.get(i) + ",";
                }
                historys = historys + historyList.get(historyList.size() - 1);
                saveSearchHistory(historys);
            }
        }

        if (!TextUtils.isEmpty(keyword)) {
            // A new keyword is prepended both to storage and to the in-memory list.
            if (!historyList.contains(keyword)) {
                // keep at most 10 entries
                if (historyList.size() == 10) {
                    // At ten entries the oldest is dropped before prepending: entries 0 to 7 are
                    // joined with commas and entry 8 is appended, so nine old entries plus the new
                    // one are saved, keeping the total at ten.
                    historyList.remove(9);
                    for (int i = 0; i < historyList.size() - 1; i++) {
                        historys = historys + historyList.get(i) + ",";
                    }
                    historyKeywords = historys + historyList.get(8);
                }
                // With no earlier history this saves the keyword followed by a lone comma, e.g.
                // cat,; initHistoryView's split turns that back into one entry.
                saveSearchHistory(keyword + "," + historyKeywords);
                historyList.add(0, keyword);
            }
        }
        historyAdapter.notifyDataSetChanged();
        startSearch(keyword);
    }

    private void saveSearchHistory(String history) {
        // The whole history is written as one JsonBean under the same fixed id that
        // loadSearchHistory and clearSearchHistory use.
        JsonBean jsonBean = new JsonBean("image_search_history", history);
        DaoOps.insert(JsonBean.class, jsonBean);
    }

    private void onSearchAction() {
        // Untrimmed check: whitespace-only text reaches search, where the trimmed keyword is empty
        // and startSearch sends nothing.
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            search();
        } else {
            UiUtils.showToastText("请输入图片名称");
        }
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // Requests pageNo, which showPhotos set to the page after the last one received; with no
        // keyword the animation is just ended.
        if (!TextUtils.isEmpty(keyword)) {
            presenter().searchPhotos(this.keyword, (int) categoryId, pageNo, isShapeSearch);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void showKeyboard() {
        if (searchInput != null) {
            // Flag 0 asks for the keyboard with no extra flags; the null check covers a call
            // before initView has bound the field.
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        }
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

    class SearchEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Handles both the IME search action and a hardware search key; event can be null for
            // IME actions, so it is checked before reading its key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    // Goes through performClick so the search shares onClick's fast-click guard.
                    cancelButton.performClick();
                } else {
                    UiUtils.showToastText("请输入图片名称");
                }
                // Returning true consumes the action even when only the toast was shown.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Keeps the delete button, history section, hot words and result area in step with whether the
     * field has text.
     */
    public class SearchTextWatcher implements TextWatcher {
        private EditText input;
        private ImageView deleteButton;

        public SearchTextWatcher(EditText searchInput, ImageView deleteButton) {
            this.input = searchInput;
            this.deleteButton = deleteButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The trimmed text is stored on the search button's tag as search_txt=<text>, e.g.
            // search_txt=cat.
            cancelButton.setTag("search_txt=" + input.getText().toString().trim());
            if (!TextUtils.isEmpty(input.getText())) {
                historyLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                // Hot words come back only in the two modes that loaded them; background mode
                // keeps them hidden.
                if (TextUtils.equals(searchType, "type_picture")) {
                    hotWordsLayout.setVisibility(View.VISIBLE);
                    hotWordsHint.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(searchType, "type_shape")) {
                    hotWordsLayout.setVisibility(View.VISIBLE);
                    hotWordsHint.setVisibility(View.VISIBLE);
                }
                // Empty text hides the results and shows the history section.
                bottomLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initHistoryAdapter() {
        // Built once; each row shows a keyword and a delete icon.
        if (historyAdapter == null) {
            historyAdapter = new CommonAdapter<String>(this, historyList, LayoutConstants.item_search_history) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    bindItem(helper, item, position);
                }

                public void bindItem(ViewHolder helper, final String item, final int position) {
                    helper.setText(ViewIds.contentTextView, item);
                    helper.setOnClickListener(ViewIds.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete listener captures the row's position when it is bound,
                            // removes that entry and saves the rest joined by commas; removing the
                            // last one saves an empty string, which loadSearchHistory reads as no
                            // history.
                            historyList.remove(position);
                            String result = StringUtils.join(historyList.iterator(), ",");
                            saveSearchHistory(result);
                            historyAdapter.notifyDataSetChanged();
                            if (historyList.size() == 0) {
                                historyLayout.setVisibility(View.GONE);
                            } else {
                                historyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * 全部图片查看详情
     */
    private void openPicturePreview(int position) {
        // The preview gets the tapped position together with the whole result list.
        Intent intent = MallPicturePreviewActivity.Companion.createIntent(this, position, pictureList);
        intent.putExtra("from_editor_type", fromEditorType);
        intent.putExtra("is_from_ld_editor", isFromLdEditor);
        startActivity(intent);
    }

    public void showResultLayout() {
        // Shows the result area if it is hidden and removes the hot-word area, for both results
        // and errors.
        if (bottomLayout.getVisibility() == View.GONE || bottomLayout.getVisibility() == View.INVISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        hotWordsHint.setVisibility(View.GONE);
        hotWordsLayout.setVisibility(View.GONE);
    }

    /**
     * Holds the views of one grid cell and the Photo currently bound to it; getView updates photo
     * on reuse so late GIF callbacks can tell whether the cell still shows the same item.
     */
    class PictureViewHolder {
        View itemView;
        Photo photo;
        GifImageView gifImage;
        ImageView previewImage;
        TextView priceText;
        TextView memberPriceText;
        TextView memberFlagText;

        public PictureViewHolder(View itemView, Photo photo) {
            this.itemView = itemView;
            this.photo = photo;
            gifImage = itemView.findViewById(ViewIds.tb);
            previewImage = itemView.findViewById(ViewIds.img_preview);
            priceText = itemView.findViewById(ViewIds.tv_price);
            memberPriceText = itemView.findViewById(ViewIds.tv_member_price);
            memberFlagText = itemView.findViewById(ViewIds.tv_member_flag);
        }
    }

    class PictureResultAdapter extends ArrayAdapter {
        private Context context;
        private int itemWidth;
        private int itemHeight;

        /**
         * Glide request chain for SVG: a Uri is read as an InputStream, decoded to SVG by
         * SvgDecoder both from the source and from the disk cache, and transcoded to a
         * PictureDrawable.
         */
        private GenericRequestBuilder svgRequest = Glide.with(PictureSearchActivity.this)
                .using(Glide.buildStreamModelLoader(Uri.class, PictureSearchActivity.this), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .listener(new SvgRequestListener());

        public PictureResultAdapter(Context context, int resId, List list) {
            super(PictureSearchActivity.this.context, resId, list);
            this.context = context;
            // Square cells, a third of the screen width after 56 dp of margins; e.g. on a 1080 px
            // wide screen where 56 dp is 168 px, each cell is (1080 - 168) / 3 = 304 px.
            itemWidth = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(56)) / 3;
            itemHeight = itemWidth;
        }

        private void bindImage(PictureViewHolder holder, String tmTmpPath, PictureViewHolder pictureViewHolder, PictureSearchActivity pictureSearchActivity) {
            // Shape mode: SVG URLs go through svgRequest without disk caching, other URLs through
            // ImageLoader, and an empty URL loads nothing.
            if (TextUtils.equals("type_shape", searchType)) {
                if (!StringUtils.isEmpty(tmTmpPath)) {
                    if (tmTmpPath.endsWith(".svg")) {
                        pictureViewHolder.gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        svgRequest.diskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(Uri.parse(tmTmpPath))
                                .into(pictureViewHolder.gifImage);
                    } else {
                        ImageLoader.loadIfNotEmpty(PictureSearchActivity.this.context, tmTmpPath, pictureViewHolder.gifImage);
                    }
                }
            } else {
                pictureViewHolder.gifImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Other modes: URLs containing .gif are downloaded as a file and played as a
                // GifDrawable; anything else goes through ImageLoader.
                if (tmTmpPath.contains(".gif")) {
                    // Captures the photo bound when the download started, for comparison in the
                    // callback.
                    final Photo boundPhoto = pictureViewHolder.photo;
                    Glide.with(pictureSearchActivity).load(tmTmpPath).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            showGifFile(resource, glideAnimation);
                        }

                        public void showGifFile(File resource, GlideAnimation<? super File> glideAnimation) {
                            // The cell may have been reused for another item while the file
                            // downloaded; the result is then dropped so the cell does not show the
                            // wrong picture.
                            if (pictureViewHolder.photo != boundPhoto) {
                                return;
                            }
                            try {
                                GifDrawable gifDrawable = new GifDrawable(resource);
                                // The animation plays once instead of looping.
                                gifDrawable.setLoopCount(1);
                                pictureViewHolder.gifImage.setImageDrawable(gifDrawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ImageLoader.loadForActivity(pictureSearchActivity, tmTmpPath, holder.gifImage);
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PictureViewHolder holder;
            final Photo photo = (Photo) getItem(position);
            // New cells get a holder and a fixed square size; recycled cells reuse their holder
            // and only swap the bound photo.
            if (convertView == null) {
                convertView = LayoutInflater.from(PictureSearchActivity.this.context).inflate(LayoutConstants.item_select_picture_mall, parent, false);
                holder = new PictureViewHolder(convertView, photo);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.gifImage.getLayoutParams();
                layoutParams.height = itemHeight;
                layoutParams.width = itemWidth;
                holder.gifImage.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (PictureViewHolder) convertView.getTag();
                holder.photo = photo;
            }
            String previewUrl = getPreviewUrl(photo);
            // The badge shows VIP for member-free items and a discount label for member-discount
            // items, and is hidden otherwise; member-free takes precedence.
            if (photo.getMemberFreeFlag()) {
                holder.memberFlagText.setVisibility(View.VISIBLE);
                holder.memberFlagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample);
                holder.memberFlagText.setText("VIP");
                holder.memberFlagText.setTextColor(UiUtils.getColorById(ColorResourceIds.c_9D5117));
            } else if (photo.getMemberDiscountFlag()) {
                holder.memberFlagText.setVisibility(View.VISIBLE);
                holder.memberFlagText.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection);
                holder.memberFlagText.setText("会员折扣");
                holder.memberFlagText.setTextColor(Color.WHITE);
            } else {
                holder.memberFlagText.setVisibility(View.INVISIBLE);
            }
            // Free items show a free label with the member-price line removed; paid items show the
            // sale price, plus the member price only for discount items.
            if (photo.getPrice() > 0) {
                if (photo.getMemberFreeFlag()) {
                    holder.priceText.setText(photo.getSalePrice() + "秀点");
                    holder.memberPriceText.setVisibility(View.INVISIBLE);
                } else if (photo.getMemberDiscountFlag()) {
                    holder.priceText.setText(photo.getSalePrice() + "秀点");
                    holder.memberPriceText.setVisibility(View.VISIBLE);
                    holder.memberPriceText.setText("会员" + photo.getMemberPrice() + "秀点");
                } else {
                    holder.priceText.setText(photo.getSalePrice() + "秀点");
                    holder.memberPriceText.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.memberPriceText.setVisibility(View.GONE);
                holder.priceText.setText("免费");
            }
            PictureSearchActivity pictureSearchActivity = PictureSearchActivity.this;
            // No image loads are started once the activity is finishing.
            if (!pictureSearchActivity.isFinishing()) {
                bindImage(holder, previewUrl, holder, pictureSearchActivity);
            }
            // Shape and background cells hide the preview icon; background cells also hide the
            // member badge set above.
            if ("type_shape".equals(searchType) || "type_background".equals(searchType)) {
                holder.previewImage.setVisibility(View.GONE);
            }
            if ("type_background".equals(searchType)) {
                holder.memberFlagText.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        private String getPreviewUrl(final Photo photo) {
            // Defaults to the image URL; in shape mode a tmp path ending in .svg is used instead,
            // after crop-URL normalization.
            String previewUrl = photo.getImageUrl();
            if (TextUtils.equals("type_shape", searchType)) {
                if (!StringUtils.isEmpty(photo.getTmpPath()) && photo.getTmpPath().endsWith(".svg")) {
                    previewUrl = MediaUtils.normalizeCropUrl(photo.getTmpPath());
                }
            }
            return previewUrl;
        }
    }
}
