/*
 * Shows the capture beauty templates as a horizontal list whose first entry is a built-in "none"
 * header, plus a custom button outside the list, and reports choices to a BeautyTemplateListener.
 * The presenter loads pages and downloads templates, then calls back through showTemplates and the
 * onDownload methods, which update each item's status and the adapter. The chosen template is kept
 * as JSON under "shoot_beauty_info_save" and restored in initData, where position -1 means the
 * custom entry. setBeautyListener must be called before initData, which calls the listener without
 * a null check, and setTemplates must come first for its list to reach loadTemplates.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.callback.json.BuyVipDialogs;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.UiUtils;
import app.res2.ColorRes;
import res.DimenRes;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.module.editor.ldv.meishe.ParameterSettingValues;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.DrawableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

public class BeautyTemplateFragment extends BaseFragment<BeautyTemplatePresenter> implements BeautyTemplateView {

    /**
     * Set in onAttach and read by bindViews and createHeaderView, so views cannot be built before
     * the fragment is attached.
     */
    private Context context;
    private SmartRefreshHorizontal refreshLayout;
    private LinearLayout headerLayout;
    private ImageView customSelectedIcon, customButton;
    private View customPointView, closeButton, vipHintLayout;
    private TextView upgradeVipButton;

    private BeautyTemplateAdapter adapter;
    private BeautyTemplateListener listener;
    private final List<BeautyTemplateInfo> templates = new ArrayList<>();
    /**
     * Created in initData and filled by the presenter; until then a tap on the custom button only
     * moves the marks.
     */
    private BeautyTemplateInfo customInfo;
    /**
     * Adapter position of the item whose download the user started last, or -1. onDownloadSuccess
     * selects an item only when it matches this value.
     */
    private int selectedPosition = -1;

    /**
     * Page number passed to the presenter on load more; it advances only after a non-first page
     * arrives.
     */
    private int pageIndex = 1;

    @Override
    protected int getRootView() {
        return LayoutRes.fragment_beauty_template;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // The header must exist before the adapter is created below, because it is attached to the
        // adapter immediately.
        createHeaderView();
        refreshLayout = view.findViewById(ViewIds.sr_template);
        closeButton = view.findViewById(ViewIds.iv_close);
        vipHintLayout = view.findViewById(ViewIds.ll_beauty_buy_vip_hint);
        upgradeVipButton = view.findViewById(ViewIds.tv_beauty_upgrade_vip);
        // Pull-to-refresh is off, and further pages load only when the user drags past the end,
        // not automatically.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        RecyclerView recyclerView = view.findViewById(ViewIds.rv_beauty_template);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new BeautyTemplateAdapter(context);
        recyclerView.setAdapter(adapter);
        // The header at index 0 shifts every template one adapter position to the right, which is
        // why item positions elsewhere are stored as data index plus one.
        adapter.addHeaderView(headerLayout, 0, LinearLayout.HORIZONTAL);
        customButton = view.findViewById(ViewIds.beauty_template_custom);
        customSelectedIcon = view.findViewById(ViewIds.beauty_template_select_custom);
        int radius = context.getResources().getDimensionPixelSize(DimenRes.dp_px_24);
        int backgroundColor = context.getResources().getColor(ColorRes.color_D9A5CFFF);
        final Drawable selectedBackground = DrawableUtils.createRoundedDrawable(radius, backgroundColor);
        customSelectedIcon.setBackground(selectedBackground);
        int customPointColor = context.getResources().getColor(ColorRes.color_4A90E2);
        final Drawable pointBackground = DrawableUtils.createRoundedDrawable(radius, customPointColor);
        customPointView = view.findViewById(ViewIds.beauty_template_custom_point);
        customPointView.setBackground(pointBackground);
        bindListeners();
    }

    private void bindListeners() {
        refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));
        customButton.setOnClickListener(v -> onCustomClick(v));
        customSelectedIcon.setOnClickListener(v -> onCustomSelectClick(v));
        headerLayout.setOnClickListener(v -> onHeaderClick(v));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        closeButton.setOnClickListener(v -> onCloseClick(v));
        upgradeVipButton.setOnClickListener(v -> onUpgradeVipClick(v));
    }

    /*
     *加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Because pageIndex advances only in showTemplates, repeated drags ask for the same page
        // until a page is shown.
        presenter(this).fetchTemplates(pageIndex, adapter.getData());
    }

    private void onCustomClick(View v) {
        customSelectedIcon.setVisibility(View.VISIBLE);
        adapter.setSelectedPosition(-1);
        selectedPosition = -1;
        if (customInfo == null) {
            return;
        }

        if (listener != null) {
            listener.onItemSelected(customInfo);
        }
        // Position -1 is what initData checks to show the custom check again after a restart.
        customInfo.setPosition(-1);
        saveInfo(customInfo);
    }

    private void onCustomSelectClick(View view) {
        if (listener != null) {
            listener.onCustomCleared();
        }
    }

    private void onHeaderClick(View v) {
        // The saved choice is cleared before the check below, so it is wiped even when nothing was
        // selected.
        PrefsUtils.saveString("shoot_beauty_info_save", "");
        // Nothing to undo when no list row is marked and the custom check is hidden.
        if (adapter.getSelectedPosition() == -1 && customSelectedIcon.getVisibility() == View.GONE) {
            return;
        }

        if (customSelectedIcon.getVisibility() == View.VISIBLE) {
            customSelectedIcon.setVisibility(View.GONE);
        }
        selectedPosition = -1;
        adapter.setSelectedPosition(-1);
        if (listener != null) {
            listener.onItemSelected(null);
        }
    }

    /**
     * The click position is a data index; adding one turns it into the adapter position used for
     * marking and saving.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter == null) {
            return;
        }

        List<BeautyTemplateInfo> data = this.adapter.getData();
        if (data.isEmpty()) {
            return;
        }

        BeautyTemplateInfo item = data.get(position);
        if (item == null) {
            return;
        }
        if (customSelectedIcon.getVisibility() == View.VISIBLE) {
            customSelectedIcon.setVisibility(View.GONE);
        }
        item.setPosition(position + 1);
        // An item that is not downloaded yet is only requested here; marking, notifying and saving
        // wait for onDownloadSuccess.
        if (item.getDownloadStatus() != 2) {
            // A repeated tap on the marked row does not start another download.
            if (this.adapter.getSelectedPosition() == position + 1) {
                return;
            }
            selectedPosition = position + 1;
            presenter(this).downloadTemplate(selectedPosition, item);
            PrefsUtils.saveString("shoot_beauty_second_level_info_save", "");
        } else {
            // Resetting to -1 stops a still-running download from taking the selection when it
            // finishes later.
            selectedPosition = -1;
            // The item is saved before the repeat-tap check, so it is stored even when the tap
            // clears the custom state.
            saveInfo(item);
            // Tapping the row that is already marked asks the listener to clear the custom state
            // and keeps the current mark.
            if (this.adapter.getSelectedPosition() == position + 1) {
                if (listener != null) {
                    listener.onCustomCleared();
                    return;
                }
            }
            PrefsUtils.saveString("shoot_beauty_second_level_info_save", "");
            this.adapter.setSelectedPosition(position + 1);
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }
    }

    private void onCloseClick(View view){
        // Ignores rapid repeat taps.
        if(UiUtils.isFastClick()){
            return;
        }
        listener.onClose();
    }

    private void onUpgradeVipClick(View view){
        if(UiUtils.isFastClick()){
            return;
        }
        // The callback hides the VIP hint once the dialog returns a result.
        BuyVipDialogs.INSTANCE.showDefaultVipDialog(getActivity(), new VipHintCloseCallback(this));
    }

    public static BeautyTemplateFragment newInstance() {
        BeautyTemplateFragment fragment = new BeautyTemplateFragment();
        return fragment;
    }

    /**
     * Package-level accessor so VipHintCloseCallback can reach the private hint view.
     */
    static View getVipHintView(BeautyTemplateFragment fragment) {
        return fragment.vipHintLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initData() {
        customInfo = new BeautyTemplateInfo();
        presenter(this).applyCustomTemplate(customInfo);
        // Loads whatever setTemplates stored before this point; an empty list is passed if it was
        // never called.
        presenter(this).loadTemplates(templates);
        String beautyTemplateInfoSaveStr = PrefsUtils.getString("shoot_beauty_info_save", "");
        BeautyTemplateInfo beautyTemplateInfo = (BeautyTemplateInfo) JsonUtils.fromJson(beautyTemplateInfoSaveStr, BeautyTemplateInfo.class);
        // Restores the last saved choice, if the stored string parsed into an object.
        if (beautyTemplateInfo != null) {
            if (beautyTemplateInfo.getPosition() == -1) {
                customSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                customSelectedIcon.setVisibility(View.GONE);
            }
            listener.onItemSelected(beautyTemplateInfo);
            // The saved position is already an adapter position, since onItemClick stores data
            // index plus one.
            adapter.setSelectedPosition(beautyTemplateInfo.getPosition());
            Logger.debug("beautyTemplateInfo.getPosition()=" + beautyTemplateInfo.getPosition());
        } else {
            listener.onItemSelected(null);
            adapter.setSelectedPosition(-1);
        }
        Logger.debug("beautyTemplateInfo=" + beautyTemplateInfo);
        // Special users never see the upgrade hint.
        if (AccountManager.getInstance().isSpecialUser()){
            vipHintLayout.setVisibility(View.GONE);
        } else {
            vipHintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onDownloadProgress(int position, BeautyTemplateInfo templateInfo, int downloadProgress) {
        if (templateInfo == null) {
            return;
        }
        // Status 1 keeps the ring visible; the ring's value comes from the item's own download
        // progress when the row is redrawn.
        templateInfo.setDownloadStatus(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDownloadFailed(int position, BeautyTemplateInfo templateInfo) {
        if (templateInfo == null) {
            return;
        }
        // Status 3 also keeps the ring visible, because the adapter hides it only at status 2.
        templateInfo.setDownloadStatus(3);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDownloadSuccess(int position, BeautyTemplateInfo templateInfo) {
        if (templateInfo == null) {
            return;
        }
        templateInfo.setDownloadStatus(2);
        adapter.notifyItemChanged(position);
        // The item is selected only if it is still the user's last download target. For example,
        // tapping undownloaded items at positions 2 and then 5 leaves selectedPosition at 5, so
        // success for 2 only updates its row.
        if (selectedPosition == position) {
            adapter.setSelectedPosition(position);
            if (listener != null) {
                listener.onItemSelected(templateInfo);
            }
            // Saved only while this item is still the one the user picked.
            saveInfo(templateInfo);
        }
    }

    private void saveInfo(BeautyTemplateInfo item) {
        String jsonStr = JsonUtils.toJson(item);
        if (jsonStr != null) {
            PrefsUtils.saveString("shoot_beauty_info_save", jsonStr);
        }
    }

    @Override
    public void showTemplates(List<BeautyTemplateInfo> templateInfos, boolean isFirstLoad) {
        // Replaces the whole list, including pages loaded earlier.
        adapter.setNewData(templateInfos);
        // In the default AR scene, when the first template comes from assets, adapter position 1
        // (data item 0) is marked without a tap.
        if (!templateInfos.isEmpty() && ParameterSettingValues.instance().isDefaultArScene() && templateInfos.get(0).isAssets()) {
            adapter.setSelectedPosition(1);
        }
        // The first load leaves the page counter alone; each later page advances it and ends the
        // load-more animation.
        if (!isFirstLoad) {
            pageIndex++;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected BeautyTemplatePresenter createPresenter() {
        return new BeautyTemplatePresenter();
    }

    public void createHeaderView() {
        // Vertical layout places the rounded "none" image above its label.
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        int imageSize = context.getResources().getDimensionPixelSize(DimenRes.dp_px_160);
        int padding = context.getResources().getDimensionPixelSize(DimenRes.dp_px_60);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.topMargin = context.getResources().getDimensionPixelSize(DimenRes.dp_10);
        imageParams.rightMargin = context.getResources().getDimensionPixelSize(DimenRes.dp_3);

        ImageView imageView = new ImageView(context);
        int radius = context.getResources().getDimensionPixelSize(DimenRes.dp_px_24);
        int backgroundColor = context.getResources().getColor(ColorRes.c_555555);
        imageView.setBackground(DrawableUtils.createRoundedDrawable(radius, backgroundColor));
        imageView.setImageResource(DrawableRes.icon_none_new);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(imageParams);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = context.getResources().getDimensionPixelSize(DimenRes.dp_px_24);
        textParams.gravity = Gravity.CENTER;
        TextView textView = new TextView(context);
        textView.setText(getResources().getString(StringIds.none));
        textView.setTextColor(context.getResources().getColor(ColorRes.white));
        textView.setTextSize(12);
        textView.setLayoutParams(textParams);

        headerLayout.addView(imageView);
        headerLayout.addView(textView);
    }

    public void setBeautyListener(BeautyTemplateListener listener) {
        this.listener = listener;
    }

    public void setTemplates(List<BeautyTemplateInfo> templateInfos) {
        // A null or empty list leaves the current templates unchanged.
        if (templateInfos != null && !templateInfos.isEmpty()) {
            templates.clear();
            templates.addAll(0, templateInfos);
        }
    }

    public void setCustomPointVisible(boolean isVisible) {
        // Null until bindViews has run.
        if (customPointView == null) {
            return;
        }
        customPointView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public boolean isCustomSelected() {
        // True only when the custom check is visible and no list row is marked.
        return customSelectedIcon != null && customSelectedIcon.getVisibility() == View.VISIBLE &&
                adapter != null && adapter.getSelectedPosition() == -1;
    }

    public void selectPreviousItem() {
        if (adapter == null) {
            return;
        }

        // Subtracting one turns the adapter position, which counts the header, into a data index;
        // e.g. adapter position 3 reads data item 2.
        int preSelectPosition = adapter.getSelectedPosition() - 1;
        // Nothing marked (-1) or the header (0) gives a negative index, so the listener gets null.
        if (preSelectPosition < 0) {
            listener.onPreviousSelected(null);
            return;
        }

        List<BeautyTemplateInfo> data = adapter.getData();
        BeautyTemplateInfo item = data.get(preSelectPosition);
        if (item == null) {
            return;
        }

        listener.onPreviousSelected(item);
    }

    public interface BeautyTemplateListener {
        void onItemSelected(BeautyTemplateInfo item);

        void onCustomCleared();

        void onPreviousSelected(BeautyTemplateInfo preItem);

        void onClose();
    }
}
