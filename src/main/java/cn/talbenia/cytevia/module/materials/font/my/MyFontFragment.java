/*
 * Shows the user's own fonts in a two-column paged grid with pull-to-refresh and load-more, loaded
 * through MyFontPresenter. initData reads the arguments, builds the grid and registers with
 * EventBus before asking for the first page. The presenter answers through showFontList or
 * showLoadError, which update the fonts list and the pageNo cursor that load-more uses next.
 * Tapping a font either posts a FontSelectedEvent and closes the activity, or downloads the font,
 * depending on its paid, expiry, price and local-file state. A finished download posts
 * FontRefreshEvent, and skipNextReload stops this fragment from reloading on its own post.
 */
package cn.talbenia.cytevia.module.materials.font.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.util.FontUtils;
import cn.talbenia.cytevia.module.materials.font.adapter.MyFontAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import config.AppPaths;

import dialog.UnshelvedDialogHelper;

import event.FontRefreshEvent;
import event.FontSelectedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import materials.R;

import myfont.MyFontPresenter;
import myfont.MyFontView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.UiUtils;

public class MyFontFragment extends BaseFragment<MyFontPresenter> implements MyFontView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    TextView emptyTipView;
    ImageView scrollTopButton;
    GridLayoutManager layoutManager;
    /**
     * Page to request next. It is 1 at start and after a refresh; after each showFontList it holds
     * the nextPageNo received. showFontList and showLoadError compare it with 1 to tell a refresh
     * from a load-more.
     */
    int pageNo = 1;
    public int fromEditorType = 0;
    private int pageSize = 30;
    /**
     * Rows shown by the adapter. The list is cleared when page 1 arrives and appended to for later
     * pages.
     */
    private List<Font> fonts = new ArrayList<>();
    private MyFontAdapter adapter;
    /**
     * Set just before this fragment posts its own FontRefreshEvent, so that onEvent consumes it
     * once instead of reloading.
     */
    private boolean skipNextReload = false;
    /**
     * Sent as the third argument of every loadMyFonts call; the "font_copyright" argument
     * overrides it.
     */
    private int fontCopyright = 2;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.font_my_recycleview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_no_font);
        emptyTipView = (TextView) view.findViewById(R.id.tv_empty_tip);
        scrollTopButton = view.findViewById(R.id.iv_scroll_top);
        scrollTopButton.setOnClickListener(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_font_lib_my;
    }

    @Override
    protected void initData() {
        // Without arguments, the defaults 2 and 0 stay in place.
        if (getArguments() != null) {
            fontCopyright = getArguments().getInt("font_copyright", 2);
            fromEditorType = getArguments().getInt("from_editor_type");
        }
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(UiUtils.dpToPx(6)));
        showLoading();
        // Registration pairs with the unregister in onDestroy. It happens before the first load,
        // so refresh events posted from then on reach onEvent.
        EventBus.getDefault().register(this);
        presenter().loadMyFonts(pageNo, pageSize, fontCopyright);
    }

    @Override
    protected MyFontPresenter createPresenter() {
        return new MyFontPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scroll_top) { // 回到顶部
            scrollTopButton.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FontRefreshEvent event) {
        // EventBus's default thread mode delivers an event during post(), so the flag that
        // downloadFont sets is cleared by that same post.
        if (skipNextReload) {
            skipNextReload = false;
            return;
        }
        loadFirstPage();
    }

    @Override
    protected void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The distance is recomputed only when scrolling stops. The back-to-top button
                // appears once the estimate exceeds one AppPaths.screenHeight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int distance = getScrollDistance();
                    if (distance > AppPaths.screenHeight) {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollTopButton != null) {
                            scrollTopButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        scrollTopButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Estimates the scroll offset as the hidden part of the first visible child plus its position
     * times its height. For example, position 4, height 200 and top -50 give 50 + 800 = 850. It
     * returns 0 before any child is laid out.
     */
    public int getScrollDistance() {
        if (recyclerView == null) {
            return 0;
        }
        View firstVisibleItem = recyclerView.getChildAt(0);
        if (firstVisibleItem == null) {
            return 0;
        }
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        return -firstVisibleItem.getTop() + firstVisibleItemPosition * firstVisibleItem.getHeight();
    }

    /**
     * Rapid repeat taps are dropped, and unshelved fonts only show a dialog. Otherwise, when the
     * font is not expired, or costs nothing, or the user is special, the font is applied when use
     * is true and downloaded when use is false. A priced font for any other user opens the pay
     * dialog.
     */
    private void onFontItemClick(Font font, int pos, boolean use) {
        if (!UiUtils.isFastClick()) {
            if (font.isUnshelved()) {
                showUnshelvedDialog();
                return;
            }
            if (font.getIsPaid() == 1) {
                if (font.getExpStatus() != 0) {
                    // Status 1 is set by downloadFont, so taps during a download are ignored, but
                    // only in this non-expired branch.
                    if (font.getDownloadStatus() == 1) { // 正在下载中
                        return;
                    }
                    if (use) { // 适用字体
                        // Selecting a font posts the event and closes the host activity. The
                        // transition has no enter animation and slides the activity out to the
                        // bottom.
                        EventBus.getDefault().post(new FontSelectedEvent(font));
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                    } else {
                        downloadFont(font);
                    }
                } else {
                    // isSpecialUser lets the user skip payment on a priced font whose
                    // getExpStatus() is 0.
                    if ((font.getPrice() > 0) && !AccountManager.getInstance().isSpecialUser()) {
                        showPayDialog(font, pos);
                    } else {
                        if (use) { // 适用字体
                            EventBus.getDefault().post(new FontSelectedEvent(font));
                            activity.finish();
                            activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                        } else {
                            downloadFont(font);
                        }
                    }
                }
            } else {
                if (font.getPrice() > 0) {
                    showPayDialog(font, pos);
                } else {
                    if (use) { // 适用字体
                        EventBus.getDefault().post(new FontSelectedEvent(font));
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
                    } else {
                        downloadFont(font);
                    }
                }
            }
        }
    }

    private void showUnshelvedDialog() {
        UnshelvedDialogHelper.showUnshelvedDialog(getChildFragmentManager());
    }

    private void showPayDialog(final Font font, int pos) {
    }

    /**
     * 下载字体
     */
    private void downloadFont(final Font font) {
        // The font is marked as downloading and the grid redrawn before the request starts, so the
        // font's row is redrawn with the in-progress status. A failed download ends at status 2
        // and a successful one at status 3.
        font.setDownloadStatus(1);
        adapter.notifyDataSetChanged();
        FontUtils.downloadAuthedFont(font, new HttpManager.DownloadListener() {
            @Override
            public void onFailure() {
                UiUtils.showToastText("字体下载失败，请重试");
                font.setDownloadStatus(2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(File file) {
                UiUtils.showToastText("字体下载成功");
                font.setDownloadStatus(3);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The flag must be set before post(), because delivery to this fragment happens
                // inside that call.
                skipNextReload = true;
                EventBus.getDefault().post(new FontRefreshEvent());
            }
        });
    }

    private void loadFirstPage() {
        pageNo = 1;
        presenter().loadMyFonts(pageNo, pageSize, fontCopyright);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    /**
     * On the first call this builds the adapter over fonts and wires its item click handler. Later
     * calls only notify, so fonts must already hold the new rows.
     */
    public void refreshFontList() {
        if (adapter == null) {
            adapter = new MyFontAdapter(R.layout.item_font_lib_my, fonts);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                    // use is decided at tap time from FontUtils.hasFontFile for the font's family,
                    // so a font that was just downloaded is applied on its next tap.
                    boolean use = FontUtils.hasFontFile(fonts.get(pos).getFont_family());
                    onFontItemClick(fonts.get(pos), pos, use);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFontList(List<Font> fontList, int totalPage, int nextPageNo, boolean isEnded) {
        dismissLoading();
        // This check must run before pageNo is overwritten at the end of the method, because it
        // decides whether the data replaces the list or is appended to it.
        if (pageNo == 1) {
            fonts.clear();
        }
        if (fontList != null && !fontList.isEmpty()) {
            for (int i = 0; i < fontList.size(); i++) {
                // Every loaded font is marked as paid, so taps on these fonts follow the
                // getIsPaid() == 1 branch of onFontItemClick.
                fontList.get(i).setIsPaid(1);
            }
            fonts.addAll(fontList);
        }
        if (fonts == null || fonts.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
        }
        // isEnded disables further load-more. Otherwise the load-more spinner is simply stopped.
        if (isEnded) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshFontList();
        // The cursor moves only after a successful response, so onLoadMore asks for the page the
        // server named.
        pageNo = nextPageNo;
    }

    /**
     * pageNo is left unchanged here, so the next load-more requests the same page again.
     * finishRefresh(false) marks the pull-to-refresh as failed.
     */
    @Override
    public void showLoadError() {
        dismissLoading();
        // A failed first page shows the empty layout when no fonts are loaded. A failed later page
        // keeps the fonts already shown.
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (pageNo == 1 && fonts.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page stored by the last showFontList; after a failure that is the same page
        // as before.
        presenter().loadMyFonts(pageNo, pageSize, fontCopyright);
    }
}
