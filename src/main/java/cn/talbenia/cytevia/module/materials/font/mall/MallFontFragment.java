/*
 * Shows a two-column, paged and filterable grid of fonts for a catalog picked through parent and
 * child tabs, and lets the user download, select or apply a font. initData asks the presenter for
 * tabs; showFontTabs makes the first parent the current catalog and requests price ranges. The
 * reply, or its error, builds the price and sort filters and triggers the first reloadFontList.
 * Pages arrive in showFonts, which fills mFonts and stores the next page for onLoadMore.
 * Member-free fonts go through an order callback and status polling, and finished downloads are
 * broadcast as FontDownloadedEvent, which this fragment also receives.
 */
package cn.talbenia.cytevia.module.materials.font.mall;

import android.content.Intent;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.domain.FontLibTabBean;
import cn.talbenia.cytevia.lib.common.domain.PriceRange;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.util.FontRegistry;
import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.lib.common.widget.wrapper.FilterScreenWrapLayout;
import cn.talbenia.cytevia.module.materials.font.adapter.ChildrenLibAdapter;
import cn.talbenia.cytevia.module.materials.font.adapter.FontItemAdapter;
import cn.talbenia.cytevia.module.materials.font.adapter.ParentLibAdapter;
import cn.talbenia.cytevia.module.materials.font.search.FontSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import event.FontAppliedEvent;
import event.FontDownloadedEvent;
import event.FontSelectedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources.AnimResources;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.LayoutConstants;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import config.AppPaths;
import app.common.UiUtils;
import app.common.Logger;
import app.common.PrefsUtils;
import app.account.AccountManager;
import statistics.StatisticsManager;

/**
 * Implements the presenter's view callbacks, click handling for the search bar, filter header,
 * filter backdrop and scroll-top button, and the load-more callback of the refresh layout.
 */
public class MallFontFragment extends BaseFragment<MallFontPresenter> implements MallFontView, View.OnClickListener, OnLoadMoreListener {
    private ParentLibAdapter mParentLibAdapter;
    /**
     * Delayed status checks made for the current polling id; onFontCallback sets it to 0 and
     * showFontUnavailable stops retrying at 15.
     */
    private int mRetryCount;
    private ChildrenLibAdapter mChildrenLibAdapter;
    GridLayoutManager mGridLayoutManager;
    /**
     * The finger's Y at ACTION_DOWN; the refresh layout's touch listener compares moves against
     * it.
     */
    private float mTouchDownY;
    private float mTouchMoveY;
    /**
     * True while the current gesture has moved more than 50 pixels below its starting point.
     */
    private boolean mPulledDown;
    /**
     * Id of the selected parent or child catalog; it goes with every page request, and showFonts
     * drops replies whose catalog id differs.
     */
    private long mCatalogId;
    /**
     * Polling id from the last order callback, reused by every retry in showFontUnavailable.
     */
    private int mPollingId;
    SmartRefreshLayout mRecyclerViewRefreshLayout;
    RecyclerView mRecyclerView;
    AppBarLayout mTabBarLayout;
    LinearLayout mLlNoFont;
    TextView mTvEmptyTip;
    TextView mTvSearchTip;
    RelativeLayout mRlFilterGridListParent;
    LinearLayout mLlFilterWrapLayout;
    FilterScreenWrapLayout mWrapLayoutSort;
    FilterScreenWrapLayout mWrapLayoutPrice;
    ImageView mIvScrollTop;
    RecyclerView mRvParentLib;
    RecyclerView mRvChildrenLib;
    LinearLayout mLlFilterParent;
    LinearLayout mLlFilterWrapParent;
    RelativeLayout mRlSearch;
    private FontItemAdapter mFontItemAdapter;
    /**
     * Read from the arguments and passed on to search; it picks the statistics product label: 3
     * print, 4 ls, 5 form, 7 video, any other value h5.
     */
    public int fromEditorType = 0;
    /**
     * Page asked for by loadFontList; 1 makes showFonts replace the list, and showFonts then
     * stores the next page number here.
     */
    int mPageNum = 1;
    /**
     * PriceRange items, filled by showPriceRanges from the server or by setupDefaultFilters from
     * AppPaths.
     */
    ArrayList mPriceRanges = new ArrayList<>();
    private int mPageSize = 30;
    /**
     * All loaded fonts across pages; updateFontList hands it to the grid adapter once and
     * afterwards only notifies the adapter.
     */
    private List<Font> mFonts = new ArrayList<>();
    private List<FontLibTabBean.FontLibParentBean> mParentLibs = new ArrayList<>();
    /**
     * Price value sent with each request; it goes back to "0a" when a member filter is chosen or
     * filters are reset.
     */
    private String mPriceRange = "0a";
    // 8: member free, 10: member discount, 0: filter by price range
    private int mMemberFilter = 0;
    /**
     * Sort code sent with each request; 5 is the default and the sort tags map to 5, 2 or 3.
     */
    private int mSortType = 5;
    private int mSelectedParentPosition = 0;
    // Set when this fragment downloaded a font itself, so the resulting event does not reload the list
    private boolean mSkipNextReload = false;
    private ArrayList mSortOptions = new ArrayList<>();
    private int mFontCopyright = 2;
    /**
     * 1 sends priced fonts through the in-editor download-and-apply route in handlePaidFont.
     */
    private int mIsFromEditor = 0;
    private String mTextContent = "";

    private boolean isVip() {
        return AccountManager.getInstance().isVip();
    }

    /**
     * Download status goes 1 while the download runs, 2 on failure and 3 on success, and the grid
     * is redrawn after each change so items can show it.
     */
    private void downloadFont(Font font) {
        font.setDownloadStatus(1);
        mFontItemAdapter.notifyDataSetChanged();
        FontUtils.downloadAuthedFont(font, new HttpManager.DownloadListener() {
            @Override
            public void onFailure() {
                UiUtils.showToast("\u5b57\u4f53\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                font.setDownloadStatus(2);
                mFontItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(File file) {
                UiUtils.showToast("\u5b57\u4f53\u4e0b\u8f7d\u6210\u529f");
                font.setDownloadStatus(3);
                if (mFontItemAdapter != null) {
                    mFontItemAdapter.notifyDataSetChanged();
                }
                // Set before posting because this fragment is itself subscribed; its onEvent then
                // consumes the flag and skips reloading the list for its own download.
                mSkipNextReload = true;
                EventBus.getDefault().post(new FontDownloadedEvent());
            }
        });
    }

    /**
     * Records a click with the font id, the product label and the track id that trackFontExposure
     * last stored.
     */
    private void trackFontClick(Font font) {
        int type = this.fromEditorType;
        String product = "h5";
        if (type != 2) {
            if (type == 3) {
                product = "print";
            } else if (type == 4) {
                product = "ls";
            } else if (type == 5) {
                product = "form";
            } else if (type == 7) {
                product = "video";
            }
        }
        StatisticsManager.getInstance().recordText(String.valueOf(font.getId()), product, StatisticsTracker.trackId);
    }

    /**
     * Same product mapping as trackFontClick, recorded as a button event tagged "font" when a font
     * is actually used.
     */
    private void trackFontUse(Font font) {
        int type = this.fromEditorType;
        String product = "h5";
        if (type != 2) {
            if (type == 3) {
                product = "print";
            } else if (type == 4) {
                product = "ls";
            } else if (type == 5) {
                product = "form";
            } else if (type == 7) {
                product = "video";
            }
        }
        StatisticsManager.getInstance().recordButton(String.valueOf(font.getId()), product, StatisticsTracker.trackId, "font");
    }

    /**
     * Three routes for a priced font: from the editor it is downloaded or applied; for a member
     * and a member-free font it is downloaded or ordered through the callback; otherwise it goes
     * to onPaidFontClick.
     */
    private void handlePaidFont(Font font, int position) {
        if (font != null) {
            if (mIsFromEditor == 1) {
                boolean downloaded = FontUtils.hasFontFile(font.getFont_family());
                // Status 1 means a download is already running, so repeated taps are ignored.
                if (font.getDownloadStatus() == 1) {
                    return;
                }
                if (!downloaded) {
                    downloadFont(font);
                } else {
                    FontRegistry.addFont(font.getFont_family(), font);
                    // A priced font the user has not bought is flagged with hasCopyright before it
                    // is applied.
                    if (font.getIsPaid() != 1 && font.getPrice() > 0) {
                        font.setHasCopyright(Boolean.TRUE);
                    }
                    // Unlike the selection paths, applying does not finish the activity.
                    applyFont(font);
                }
            } else if (isVip()) {
                // A member-free font that is already on disk is not selected at once; it waits for
                // the order callback and polling, which end in showFontAvailable or a failure
                // toast.
                if (font.isMemberFreeFlag()) {
                    boolean downloaded = FontUtils.hasFontFile(font.getFont_family());
                    if (font.getDownloadStatus() == 1) {
                        return;
                    }
                    if (!downloaded) {
                        downloadFont(font);
                    } else {
                        FontRegistry.addFont(font.getFont_family(), font);
                        // The order reply arrives in onFontCallback, which starts polling;
                        // loading is dismissed when polling ends.
                        showLoading("\u52a0\u8f7d\u4e2d...");
                        ((MallFontPresenter) presenter()).fetchFontCallback(font);
                    }
                } else {
                    onPaidFontClick(font, position);
                }
            } else {
                onPaidFontClick(font, position);
            }
        }
    }

    /**
     * Fallback used when price ranges fail to load: both option lists are rebuilt from AppPaths
     * pairs, with a pair's first value as cKey and its second as cValue.
     */
    private void setupDefaultFilters() {
        mPriceRanges.clear();
        mSortOptions.clear();
        for (Pair pair : AppPaths.FontFilters.sortTypes) {
            mSortOptions.add((String) pair.first);
        }
        for (Pair pair : AppPaths.FontFilters.priceRanges) {
            PriceRange range = new PriceRange();
            range.setcKey((String) pair.first);
            range.setcValue((String) pair.second);
            mPriceRanges.add(range);
        }
        mWrapLayoutPrice.setTags(mPriceRanges, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer position, Object tag) {
                hideFilterPanel();
                // The two member entries are recognised by cKey and set mMemberFilter to 8 or 10
                // with the neutral price; any other entry takes its cValue as the price and clears
                // the member filter.
                if ("\u4f1a\u5458\u514d\u8d39".equals(((PriceRange) mPriceRanges.get(position)).cKey)) {
                    mMemberFilter = 8;
                    mPriceRange = "0a";
                } else if ("\u4f1a\u5458\u6298\u6263".equals(((PriceRange) mPriceRanges.get(position)).cKey)) {
                    mMemberFilter = 10;
                    mPriceRange = "0a";
                } else {
                    mMemberFilter = 0;
                    mPriceRange = ((PriceRange) mPriceRanges.get(position)).cValue;
                }
                reloadFontList();
                return null;
            }
        });
        mWrapLayoutSort.setTags(mSortOptions, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer position, Object tag) {
                hideFilterPanel();
                // Position 0 maps to 5, 1 to 2, 2 to 3 and any other position to 5; for example,
                // tapping the third tag sends sort code 3.
                int index = position;
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            mSortType = 5;
                        } else {
                            mSortType = 3;
                        }
                    } else {
                        mSortType = 2;
                    }
                } else {
                    mSortType = 5;
                }
                reloadFontList();
                return null;
            }
        });
        // Only the sort tag is reset here before the first load; setupFilters also resets the
        // price tag.
        mWrapLayoutSort.selectFirstTag();
        reloadFontList();
    }

    /**
     * Used when the server supplied price ranges: mPriceRanges is kept as filled by
     * showPriceRanges, sort options are rebuilt, and both tag rows get the same handlers as the
     * fallback path.
     */
    private void setupFilters() {
        mSortOptions.clear();
        for (Pair pair : AppPaths.FontFilters.sortTypes) {
            mSortOptions.add((String) pair.first);
        }
        mWrapLayoutPrice.setTags(mPriceRanges, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer position, Object tag) {
                hideFilterPanel();
                if ("\u4f1a\u5458\u514d\u8d39".equals(((PriceRange) mPriceRanges.get(position)).cKey)) {
                    mMemberFilter = 8;
                    mPriceRange = "0a";
                } else if ("\u4f1a\u5458\u6298\u6263".equals(((PriceRange) mPriceRanges.get(position)).cKey)) {
                    mMemberFilter = 10;
                    mPriceRange = "0a";
                } else {
                    mMemberFilter = 0;
                    mPriceRange = ((PriceRange) mPriceRanges.get(position)).cValue;
                }
                reloadFontList();
                return null;
            }
        });
        mWrapLayoutSort.setTags(mSortOptions, new Function2<Integer, Object, Unit>() {
            @Override
            public Unit invoke(Integer position, Object tag) {
                hideFilterPanel();
                int index = position;
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            mSortType = 5;
                        } else {
                            mSortType = 3;
                        }
                    } else {
                        mSortType = 2;
                    }
                } else {
                    mSortType = 5;
                }
                reloadFontList();
                return null;
            }
        });
        mWrapLayoutPrice.selectFirstTag();
        mWrapLayoutSort.selectFirstTag();
        // At startup this is where the first page of the selected catalog gets requested, after
        // showFontTabs has set mCatalogId.
        reloadFontList();
    }

    /**
     * Collapses the filter panel and its backdrop and drops the header's gray background; called
     * on grid touches, filter picks and catalog changes.
     */
    private void hideFilterPanel() {
        mRlFilterGridListParent.setVisibility(View.GONE);
        mLlFilterWrapParent.setVisibility(View.GONE);
        mLlFilterParent.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white));
        mLlFilterParent.setBackgroundResource(0);
    }

    /**
     * Restores default price, sort and member filters when the catalog changes; callers reload the
     * list right after.
     */
    private void resetFilters() {
        mPriceRange = "0a";
        mSortType = 5;
        mMemberFilter = 0;
        mWrapLayoutPrice.selectFirstTag();
        mWrapLayoutSort.selectFirstTag();
    }

    /**
     * Stores the request id in the shared trackId so later click and use records refer to the
     * request that produced this page.
     */
    private void trackFontExposure(List list, String requestId) {
        int type = this.fromEditorType;
        String product = "h5";
        if (type != 2) {
            if (type == 3) {
                product = "print";
            } else if (type == 4) {
                product = "ls";
            } else if (type == 5) {
                product = "form";
            } else if (type == 7) {
                product = "video";
            }
        }
        StatisticsTracker.trackId = requestId;
        StatisticsManager.getInstance().recordFonts(list, requestId, product);
    }

    /**
     * Owned fonts (isPaid 1) and free fonts (price 0) are selected if their file exists or
     * downloaded if not; all other fonts go to handlePaidFont.
     */
    private void onFontItemClick(int position, Font font) {
        // Rapid repeated taps are dropped before anything is tracked.
        if (UiUtils.isFastClick()) {
            return;
        }
        trackFontClick(font);
        boolean downloaded = FontUtils.hasFontFile(font.getFont_family());
        // isPaid can also be 1 because showFonts marks fonts already in FontRegistry.
        if (font.getIsPaid() == 1) {
            if (font.getDownloadStatus() == 1) {
                return;
            }
            if (downloaded) {
                EventBus.getDefault().post(new FontSelectedEvent(font));
                trackFontUse(font);
                // The selection travels by FontSelectedEvent, and the host activity closes with
                // the slide-out animation.
                activity.finish();
                activity.overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
            } else {
                downloadFont(font);
            }
        } else if (font.getPrice() == 0) {
            if (font.getDownloadStatus() == 1) {
                return;
            }
            if (downloaded) {
                EventBus.getDefault().post(new FontSelectedEvent(font));
                trackFontUse(font);
                activity.finish();
                activity.overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
            } else {
                downloadFont(font);
            }
        } else {
            handlePaidFont(font, position);
        }
    }

    /**
     * Any touch on the grid hides the filter panel; the refresh layout's listener only tracks the
     * vertical drag.
     */
    private void setupTouchListeners() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideFilterPanel();
                return false;
            }
        });
        mRecyclerViewRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            mTouchMoveY = event.getY();
                            // Example: down at 100 and a move to 160 gives 60 > 50, so true; a
                            // move to 140 gives 40, so false.
                            mPulledDown = mTouchMoveY - mTouchDownY > 50.0F;
                            return false;
                        }
                        if (action != MotionEvent.ACTION_CANCEL) {
                            return false;
                        }
                    }
                    // ACTION_UP and ACTION_CANCEL both reach this reset; other actions returned
                    // earlier.
                    mPulledDown = false;
                } else {
                    mTouchDownY = event.getY();
                }
                // Returning false lets the views below still handle the touch, so scrolling and
                // load-more keep working.
                return false;
            }
        });
    }

    /**
     * Shows the children of the selected parent, creating the adapter and its click handler on
     * first use and only swapping data afterwards.
     */
    private void updateChildrenLibs() {
        if (mChildrenLibAdapter == null) {
            mChildrenLibAdapter = new ChildrenLibAdapter(LayoutConstants.font_lib_tab_children_text,
                    mParentLibs.get(mSelectedParentPosition).getChildren());
            mRvChildrenLib.setAdapter(mChildrenLibAdapter);
            mChildrenLibAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mChildrenLibAdapter.setSelectedPosition(position);
                    // A child tap makes the child's id the current catalog in place of the
                    // parent's id.
                    mCatalogId = ((FontLibTabBean.FontLibChildrenBean) mParentLibs.get(mSelectedParentPosition)
                            .getChildren().get(position)).getId();
                    resetFilters();
                    reloadFontList();
                    hideFilterPanel();
                }
            });
            // No child is highlighted after creation or a parent switch, so the parent catalog
            // stays current until a child is tapped.
            mChildrenLibAdapter.clearSelection();
        } else {
            mChildrenLibAdapter.setNewData(mParentLibs.get(mSelectedParentPosition).getChildren());
            mChildrenLibAdapter.clearSelection();
        }
    }

    private void onPaidFontClick(Font font, int position) {}

    /**
     * Posts both the selection and the applied event and records the use.
     */
    private void applyFont(Font font) {
        EventBus.getDefault().post(new FontSelectedEvent(font));
        EventBus.getDefault().post(new FontAppliedEvent());
        trackFontUse(font);
    }

    @Override
    public void showPriceRanges(List list) {
        mPriceRanges.clear();
        mPriceRanges.addAll(list);
        setupFilters();
    }

    @Override
    public void showPriceRangesError() {
        setupDefaultFilters();
    }

    /**
     * Fills the parent tabs; the first call builds the adapter, picks a catalog and children, and
     * every call ends by requesting price ranges, which leads to the list reload.
     */
    @Override
    public void showFontTabs(List list) {
        mParentLibs.clear();
        if (mParentLibs != null && !list.isEmpty()) {
            mParentLibs.addAll(list);
        }
        if (mParentLibAdapter == null) {
            mParentLibAdapter = new ParentLibAdapter(LayoutConstants.font_lib_tab_parent_text, mParentLibs);
            mRvParentLib.setAdapter(mParentLibAdapter);
            boolean hasChildren = !mParentLibs.isEmpty() && mParentLibs.get(mSelectedParentPosition).getChildren() != null
                    && !mParentLibs.get(mSelectedParentPosition).getChildren().isEmpty();
            // Highlights the first parent; the second argument tells the adapter whether that
            // parent has children.
            mParentLibAdapter.setSelection(0, hasChildren);
            mParentLibAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mSelectedParentPosition = position;
                    boolean hasChildren = mParentLibs.get(mSelectedParentPosition).getChildren() != null
                            && !mParentLibs.get(mSelectedParentPosition).getChildren().isEmpty();
                    mParentLibAdapter.setSelection(position, hasChildren);
                    // The catalog id changes before the reload so showFonts accepts the reply for
                    // the new tab.
                    mCatalogId = mParentLibs.get(mSelectedParentPosition).getId();
                    resetFilters();
                    reloadFontList();
                    hideFilterPanel();
                    updateChildrenLibs();
                }
            });
            if (mParentLibs != null && !mParentLibs.isEmpty()) {
                // Only with at least one parent is a catalog chosen and the children row built.
                mCatalogId = mParentLibs.get(mSelectedParentPosition).getId();
                updateChildrenLibs();
            }
        } else {
            // Later calls only replace adapter data; selection and catalog id stay as they were.
            mParentLibAdapter.setNewData(list);
        }
        ((MallFontPresenter) presenter()).loadPriceRanges();
    }

    @Override
    protected MallFontPresenter createPresenter() {
        return new MallFontPresenter();
    }

    /**
     * Estimates the scroll offset as if every row were as tall as the first visible child.
     * Example: position 4 in two columns (row 2), height 200, top -50 gives 50 + 2 * 200 = 450.
     */
    public int getScrolledDistance() {
        if (mRecyclerView == null) {
            return 0;
        }
        View childAt = mRecyclerView.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisibleRow = mGridLayoutManager.findFirstVisibleItemPosition() / mGridLayoutManager.getSpanCount();
        return -childAt.getTop() + firstVisibleRow * childAt.getHeight();
    }

    /**
     * Requests the page in mPageNum. Load-more relies on showFonts having set it to the
     * next page.
     */
    public void loadFontList() {
        ((MallFontPresenter) presenter()).loadFontPage(mCatalogId, mPageNum, mPageSize, mSortType, mPriceRange, mMemberFilter, mFontCopyright);
    }

    /**
     * Page 1 makes showFonts clear mFonts before adding the results.
     */
    public void reloadFontList() {
        // Re-enables load-more after an earlier page ended with finishLoadMoreWithNoMoreData.
        mRecyclerViewRefreshLayout.resetNoMoreData();
        showLoading();
        mPageNum = 1;
        loadFontList();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        mLlFilterParent = (LinearLayout) view.findViewById(ViewIds.ll_filter_parent);
        mLlFilterWrapParent = (LinearLayout) view.findViewById(ViewIds.ll_filter_wrap_parent);
        mRlSearch = (RelativeLayout) view.findViewById(ViewIds.rl_stv_text);
        mWrapLayoutSort = (FilterScreenWrapLayout) view.findViewById(ViewIds.wrap_layout_sort);
        mWrapLayoutPrice = (FilterScreenWrapLayout) view.findViewById(ViewIds.wrap_layout_price);
        mLlFilterWrapLayout = (LinearLayout) view.findViewById(ViewIds.ll_filter_wrap_parent);
        mRecyclerViewRefreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds.refresh_view);
        mRecyclerView = (RecyclerView) view.findViewById(ViewIds.font_girdview);
        mTabBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar);
        mLlNoFont = (LinearLayout) view.findViewById(ViewIds.ll_no_font);
        mTvEmptyTip = (TextView) view.findViewById(ViewIds.tv_empty_tip);
        mRlFilterGridListParent = (RelativeLayout) view.findViewById(ViewIds.rl_filter_grid_list_parent);
        mIvScrollTop = (ImageView) view.findViewById(ViewIds.iv_scroll_top);
        mRvParentLib = (RecyclerView) view.findViewById(ViewIds.font_parent_lib);
        mRvChildrenLib = (RecyclerView) view.findViewById(ViewIds.font_children_lib);
        mTvSearchTip = (TextView) view.findViewById(ViewIds.tv_search_tip);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadFontList();
    }

    @Override
    public void showFontsError() {
        dismissLoading();
        // The empty view appears only when nothing is loaded, so a failed later page keeps the
        // fonts already shown.
        if (mFonts.isEmpty()) {
            mLlNoFont.setVisibility(View.VISIBLE);
            mRecyclerViewRefreshLayout.setVisibility(View.GONE);
        } else {
            mRecyclerViewRefreshLayout.setVisibility(View.VISIBLE);
            mLlNoFont.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid adapter on first use; later calls redraw it and scroll to the top for a
     * first page.
     */
    public void updateFontList() {
        if (mFontItemAdapter == null) {
            mFontItemAdapter = new FontItemAdapter(LayoutConstants.item_font_lib_filter, mFonts, activity);
            mRecyclerView.setAdapter(mFontItemAdapter);
            mFontItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions outside mFonts are ignored before the click is handled.
                    if (position >= 0 && position < mFonts.size()) {
                        onFontItemClick(position, mFonts.get(position));
                    }
                }
            });
        } else {
            mFontItemAdapter.notifyDataSetChanged();
            // This reads the old page number, which works because showFonts updates mPageNum only
            // after calling this method.
            if (mPageNum == 1 && !mFonts.isEmpty()) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    protected int getRootView() {
        return LayoutConstants.fragment_font_lib_filter;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mFontCopyright = getArguments().getInt("font_copyright", 2);
            mIsFromEditor = getArguments().getInt("is_from_editor", 0);
            mTextContent = getArguments().getString("text_content");
            fromEditorType = getArguments().getInt("from_editor_type");
        }
        mLlFilterParent.setOnClickListener(this);
        mIvScrollTop.setOnClickListener(this);
        mTvEmptyTip.setText(getString(StringResources.empty_filter_font_tip));
        LinearLayoutManager parentManager = new LinearLayoutManager(activity);
        parentManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvParentLib.setLayoutManager(parentManager);
        LinearLayoutManager childrenManager = new LinearLayoutManager(activity);
        childrenManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvChildrenLib.setLayoutManager(childrenManager);
        // Two columns; getScrolledDistance divides positions by this span count to get rows.
        mGridLayoutManager = new GridLayoutManager(activity, 2);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(UiUtils.dpToPx(6));
        mRecyclerView.addItemDecoration(decoration);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // When tabs are already loaded, the tab request is skipped and only price ranges are asked
        // for, which still ends in a reload.
        if (mParentLibs.isEmpty()) {
            ((MallFontPresenter) presenter()).loadFontTabs();
        } else {
            ((MallFontPresenter) presenter()).loadPriceRanges();
        }
        mTvSearchTip.setText("\u8bf7\u641c\u7d22\u4f60\u9700\u8981\u7684\u5b57\u4f53");
        // The member toast is shown once; the preference stays true afterwards.
        boolean labelShown = PrefsUtils.getBoolean("is_show_vip_enjoy_label_12", false);
        if (AccountManager.getInstance().isVip() && !labelShown) {
            PrefsUtils.putBoolean("is_show_vip_enjoy_label_12", true);
            UiUtils.showVipToastOnMain("\u5c0a\u8d35\u7684\u4f1a\u5458\uff0c\u5df2\u4e3a\u60a8\u63d0\u4f9b\u4e13\u5c5e\u6b63\u7248\u5b57\u4f53",
                    44);
        }
    }

    @Override
    public void showFontCallbackError() {
        dismissLoading();
        UiUtils.showStringResToast(StringResources.font_load_fail);
    }

    @Override
    public void showFontUnavailable(Font font) {
        // Poll again after a second, at most 15 times
        if (mRetryCount < 15) {
            UiUtils.postDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    ((MallFontPresenter) presenter()).checkFontStatus(mPollingId, font);
                    // Counted inside the delayed task, after the check has been requested.
                    mRetryCount = mRetryCount + 1;
                }
            });
        } else {
            dismissLoading();
            UiUtils.showStringResToast(StringResources.font_load_fail);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.iv_scroll_top) {
            // The button hides itself; the scroll listener shows it again once the grid settles
            // far enough down.
            mIvScrollTop.setVisibility(View.GONE);
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == ViewIds.rl_filter_grid_list_parent) {
            hideFilterPanel();
        } else if (id == ViewIds.rl_stv_text) {
            // Search receives the same launch settings as this fragment.
            Intent intent = new Intent(activity, FontSearchActivity.class);
            intent.putExtra("from_editor_type", fromEditorType);
            intent.putExtra("is_from_editor", mIsFromEditor);
            intent.putExtra("text_content", mTextContent);
            intent.putExtra("font_copyright", mFontCopyright);
            startActivity(intent);
            activity.overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0);
        } else if (id == ViewIds.ll_filter_parent) {
            // Toggles the filter panel: open panels are collapsed, closed ones shown on a gray
            // header background.
            if (mRlFilterGridListParent.getVisibility() == View.VISIBLE) {
                mLlFilterWrapParent.setVisibility(View.GONE);
                mRlFilterGridListParent.setVisibility(View.GONE);
                mLlFilterParent.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white));
                mLlFilterParent.setBackgroundResource(0);
            } else {
                mLlFilterParent.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r);
                mLlFilterWrapParent.setVisibility(View.VISIBLE);
                mRlFilterGridListParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FontDownloadedEvent event) {
        if (mSkipNextReload) {
            mSkipNextReload = false;
            return;
        }
        // Unlike reloadFontList, this shows no loading indicator and leaves filters and the
        // no-more-data state unchanged.
        mPageNum = 1;
        loadFontList();
    }

    @Override
    public void showFontAvailable(Font font) {
        dismissLoading();
        EventBus.getDefault().post(new FontSelectedEvent(font));
        trackFontUse(font);
        activity.finish();
        activity.overridePendingTransition(0, AnimResources.base_slide_out_to_bottom);
    }

    @Override
    public void showFonts(List list, int nextPage, boolean noMoreData, long catalogId, String requestId) {
        // Ignore results of a catalog that is no longer selected
        if (mCatalogId != catalogId) {
            return;
        }
        try {
            mRecyclerViewRefreshLayout.setVisibility(View.VISIBLE);
            mLlNoFont.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                Font font = (Font) list.get(i);
                // Fonts whose ids FontRegistry already holds as system or custom fonts are marked
                // paid, so a tap selects or downloads them without the priced routes.
                if (FontRegistry.getSystemFonts().contains(font.getId())
                        || FontRegistry.getCustomFonts().contains(font.getId())) {
                    font.setIsPaid(1);
                }
            }
            if (this.mPageNum == 1) {
                mFonts.clear();
            }
            // Exposure is recorded for this page only, before it joins mFonts.
            trackFontExposure(list, requestId);
            mFonts.addAll(list);
            if (this.mPageNum == 1) {
                mRecyclerViewRefreshLayout.finishRefresh();
            }
            // The refresh layout stops offering load-more once the server reports no more data,
            // until reloadFontList resets it.
            if (noMoreData) {
                mRecyclerViewRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRecyclerViewRefreshLayout.finishLoadMore();
            }
            if (mFonts.isEmpty()) {
                mLlNoFont.setVisibility(View.VISIBLE);
                mRecyclerViewRefreshLayout.setVisibility(View.GONE);
            } else {
                mRecyclerViewRefreshLayout.setVisibility(View.VISIBLE);
                mLlNoFont.setVisibility(View.GONE);
            }
            updateFontList();
            // Stored after updateFontList so that method can still see page 1 and scroll to the
            // top.
            this.mPageNum = nextPage;
            // The loading indicator is dismissed half a second later.
            UiUtils.postDelayed(500L, new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            Logger.errorThrowable(e);
            dismissLoading();
        }
    }

    @Override
    protected void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The scroll-top button is shown only when scrolling stops past
                    // AppPaths.scrollTopThreshold, using the row-based estimate from
                    // getScrolledDistance.
                    if (getScrolledDistance() > AppPaths.scrollTopThreshold) {
                        if (mIvScrollTop != null) {
                            mIvScrollTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mIvScrollTop != null) {
                            mIvScrollTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        setupTouchListeners();
        mRlSearch.setOnClickListener(this);
        // Pull-to-refresh is off; only load-more is used, with reloads coming from filters and
        // tabs.
        mRecyclerViewRefreshLayout.setEnableRefresh(false);
        mRecyclerViewRefreshLayout.setOnLoadMoreListener(this);
        mRlFilterGridListParent.setOnClickListener(this);
    }

    /**
     * The polling id is kept so each retry in showFontUnavailable checks the same order.
     */
    @Override
    public void onFontCallback(int pollingId, Font font) {
        mPollingId = pollingId;
        // Each new order starts with a full set of 15 retries.
        mRetryCount = 0;
        ((MallFontPresenter) presenter()).checkFontStatus(pollingId, font);
    }

    @Override
    public void showFontTabsError() {
        UiUtils.showStringResToast(StringResources.font_network_error);
    }
}
