/*
 * Base RecyclerView adapter for beauty effect lists built on BaseQuickAdapter. Items whose type is
 * placeholder use the point layout and all others use the content layout. For content rows,
 * convert builds the selection background, lets the subclass bind the row, then sets the strength
 * marker. selectedPosition, expandedEnabled, colorStyle and selectMode are state read during
 * binding. setColorStyle and setSelectMode do not refresh the list, so callers must notify
 * afterwards. Expansion flags live on the IFxInfo items themselves.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.DrawableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import app.res2.ColorRes;
import res.DimenRes;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public abstract class BaseBeautyAdapter extends BaseQuickAdapter<IFxInfo, BaseViewHolder> {

    /**
     * Rebuilt on every content bind just before bindContent runs, which lets subclasses read it
     * there.
     */
    protected Drawable background;

    /**
     * -1 means nothing is selected; the value is compared with each holder's adapter position.
     */
    protected int selectedPosition = -1;
    /**
     * Drives row alpha: 1.0 when true, 0.4 otherwise.
     */
    protected boolean expandedEnabled = false;

    // 18：白色风格；17：不着色
    protected int colorStyle = 18;
    /**
     * Mode flag read by subclasses while binding; defaults to 35.
     */
    protected int selectMode = 35;

    public BaseBeautyAdapter() {
        // Starts without a data list; items are supplied later.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<IFxInfo>() {
            @Override
            protected int getItemType(IFxInfo iFxInfo) {
                // TextUtils.equals is null-safe, so any other type, including null, maps to
                // content view 0x00.
                if (TextUtils.equals("placeholder", iFxInfo.getType())) {
                    return 0x01;
                }
                return 0x00;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0x01, LayoutRes.item_beauty_point)
                .registerItemType(0x00, LayoutRes.item_beauty);
    }

    @Override
    protected void convert(BaseViewHolder holder, IFxInfo item) {
        //子类实现其他
        View viewBeautyPoint = holder.getView(ViewIds.view_beauty_point);
        switch (holder.getItemViewType()) {
            case 0x00://Content
                //选中背景
                background = DrawableUtils.createShapeDrawable(
                        mContext.getResources().getDimensionPixelSize(DimenRes.dp_px_7),
                        mContext.getResources().getColor(ColorRes.color_63ABFF),
                        mContext.getResources().getDimensionPixelSize(DimenRes.dp_px_26),
                        0);
                bindContent(holder, item);

                //强度标记
                CheckBox itemBeautyPoint = holder.getView(ViewIds.beauty_point);
                // The marker shows only for nonzero strength; INVISIBLE keeps its space, so row
                // layout does not shift.
                itemBeautyPoint.setVisibility(item.getStrength() != 0 ? View.VISIBLE : View.INVISIBLE);
                // Style 18 picks the white marker; any other style, including 17, picks the black
                // one.
                itemBeautyPoint.setBackgroundResource(colorStyle == 18 ? DrawableRes.beauty_select_white_point : DrawableRes.beauty_select_black_point);
                // With selectedPosition 2, only the row at adapter position 2 is checked.
                itemBeautyPoint.setChecked(selectedPosition == holder.getAdapterPosition());
                break;

            case 0x01:

                // Placeholder rows are dimmed to 0.4 unless replacement is enabled.
                viewBeautyPoint.setBackgroundDrawable(createTintedDrawable(DrawableRes.beauty_point, colorStyle));
                holder.itemView.setAlpha(expandedEnabled ? 1.0f : 0.4f);
                //子类实现
                bindExtras(holder, item);
                break;
        }
    }

    protected abstract void bindContent(BaseViewHolder holder, IFxInfo item);

    protected abstract void bindExtras(BaseViewHolder holder, IFxInfo item);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setAllExpanded(boolean expanded) {
        // Changes only the item flags and does not notify, so the caller must refresh; null
        // entries are skipped.
        for (IFxInfo item : getData()) {
            if (item == null) {
                continue;
            }
            item.setIsExpanded(expanded);
        }
    }

    /**
     * Skips the selected index so the current item keeps its expansion state, then rebinds every
     * row.
     */
    public void setExpandedExceptSelected(boolean expanded) {
        List<IFxInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == selectedPosition) {
                continue;
            }
            IFxInfo item = data.get(i);
            if (item == null) {
                continue;
            }
            item.setIsExpanded(expanded);
        }
        notifyDataSetChanged();
    }

    /**
     * expandedEnabled controls row alpha, hence the full rebind.
     */
    public void setCanReplaceEnabled(boolean enabled) {
        this.expandedEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Flips the flag without notifying; null is ignored.
     */
    public void toggleExpanded(IFxInfo item) {
        if (item == null) {
            return;
        }
        item.setIsExpanded(!item.isExpanded());
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only indexes greater than the item count are rejected: with 5 items, 6 is ignored while
        // 5 or -1 are stored.
        if (selectedPosition > getData().size()) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Same bounds rule; passing false lets a caller make several changes and refresh once.
     */
    public void setSelectedPositionNotify(int selectedPosition, boolean notifyDataSetChanged) {
        if (selectedPosition > getData().size()) {
            return;
        }
        this.selectedPosition = selectedPosition;
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setColorStyle(int colorStyle) {
        this.colorStyle = colorStyle;
    }

    /**
     * Returns null for resource id 0. mutate gives this drawable its own state, so the color
     * filter does not tint other users of the resource. Any style other than 17 fills it with
     * opaque white (-1) via SRC_ATOP.
     */
    protected Drawable createTintedDrawable(int resId, int colorStyle) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = mContext.getResources().getDrawable(resId).mutate();
        if (colorStyle != 17) {
            drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }
}
