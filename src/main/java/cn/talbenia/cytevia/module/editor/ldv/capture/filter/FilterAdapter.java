/*
 * Binds each filter EffectInfo into a row of the filter picker. Position 0 is always drawn as the
 * "none" entry, with a fixed icon, no selection mark and no download bar. Every other row loads a
 * rounded cover, shows the download bar until the item is downloaded, and shows the selection
 * background only when its index equals selectedPosition. setSelectedPosition stores the index and
 * redraws every row, so selection is shown only through rebinding.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.talbenia.cytevia.lib.common.util.LocaleUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.DrawableUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CircleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

import java.util.ArrayList;

import app.res2.ColorRes;
import res.DimenRes;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.common.UiUtils;

public class FilterAdapter extends BaseQuickAdapter<EffectInfo, BaseViewHolder> {
    /**
     * Built once in the constructor and shared by every row's selection view instead of being
     * created on each bind.
     */
    private final Drawable selectedBackground;
    /**
     * -1 matches no row, so nothing is marked until setSelectedPosition is called.
     */
    protected int selectedPosition = -1;

    public FilterAdapter(Context context, ArrayList<EffectInfo> list) {
        super(LayoutRes.item_filter_meishe, list);
        // The radius is the dp_px_24 dimension, converted to pixels for the current screen
        // density.
        selectedBackground = DrawableUtils.createDrawable(context.getResources().getDimensionPixelSize(DimenRes.dp_px_24), context.getResources().getColor(ColorRes.color_D9A5CFFF));
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectInfo item) {
        int position = helper.getLayoutPosition();
        ImageView filterPic = helper.getView(ViewIds.bt_icon);
        if (position == 0) {
            filterPic.setImageResource(DrawableRes.icon_none_new);
            filterPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            filterPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clearing the image first keeps a recycled view from showing the previous row's cover
            // while the new one loads.
            filterPic.setImageResource(0);
            ImageLoader.loadRoundedString(mContext, UiUtils.dpToPx(8), item.getCoverUrl(), filterPic);
        }
        ((ImageView) helper.getView(ViewIds.bt_selected)).setBackgroundDrawable(selectedBackground);
        ImageView adjustFilterIcon = helper.getView(ViewIds.iv_fx_adjust);
        // Only the value 1 counts as adjusted; any other value hides the marker.
        adjustFilterIcon.setVisibility(item.getIsAdjusted() == 1 ? View.VISIBLE : View.GONE);
        // 英文环境下显示英文名称
        if (LocaleUtils.INSTANCE.isEnglish()) {
            helper.setText(ViewIds.bt_title, item.getDisplayName());
        } else {
            helper.setText(ViewIds.bt_title, item.getDisplayNamezhCN());
        }
        CircleBarView downloadBar = helper.getView(ViewIds.bt_download);
        if (position > 0) {
            helper.setVisible(ViewIds.bt_selected, position == selectedPosition);
            downloadBar.setVisibility(item.isDownload() ? View.GONE : View.VISIBLE);
            downloadBar.setCBProgress(item.getProgress());
        } else {
            helper.setVisible(ViewIds.bt_selected, false);
            downloadBar.setVisibility(View.GONE);
        }
    }


    public void setSelectedPosition(int position) {
        // Indexes above the data size are dropped with no change; smaller ones, including -1 to
        // clear the mark, are accepted.
        if (position > getData().size()) {
            return;
        }
        this.selectedPosition = position;
        // A full refresh is used because both the previously marked row and the newly marked row
        // must rebind.
        notifyDataSetChanged();
    }

}
