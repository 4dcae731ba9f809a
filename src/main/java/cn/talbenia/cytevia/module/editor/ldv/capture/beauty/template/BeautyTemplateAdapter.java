/*
 * Binds each BeautyTemplateInfo to a row of a horizontal list: a rounded cover, a VIP badge when
 * isMemberFreeFlag is set, a title picked by the locale, and a download ring that stays visible
 * until the item's status is 2. One marked row is tracked as an adapter position and shown through
 * the shared rounded background on bt_selected. Changing the mark redraws every row.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.common.UiUtils;
import app.image.ImageLoader;
import app.res2.ColorRes;
import res.DimenRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import cn.talbenia.cytevia.lib.common.util.LocaleUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.DrawableUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CircleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BeautyTemplateAdapter extends BaseQuickAdapter<BeautyTemplateInfo, BaseViewHolder> {
    /**
     * Adapter position of the marked row, counting any header view; -1 marks no row. With one
     * header, data item 0 sits at position 1.
     */
    protected int selectedPosition = -1;
    private final Drawable selectedBackground;

    public BeautyTemplateAdapter(Context context) {
        super(LayoutRes.item_beauty_template);
        int radius = context.getResources().getDimensionPixelSize(DimenRes.dp_px_24);
        int backgroundColor = context.getResources().getColor(ColorRes.color_D9A5CFFF);
        selectedBackground = DrawableUtils.createRoundedDrawable(radius, backgroundColor);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyTemplateInfo item) {
        // This is the adapter position, not the data index, so it matches selectedPosition only if
        // both count header rows the same way.
        int position = helper.getAdapterPosition();
        ImageView icon = helper.getView(ViewIds.bt_icon);
        ImageView vipIcon = helper.getView(ViewIds.iv_beauty_vip_logo);

        int radius = UiUtils.dpToPx(8);
        ImageLoader.loadRoundedString(mContext, radius, item.getCoverUrl(), icon);
        if (item.isMemberFreeFlag()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        ImageView selected = helper.getView(ViewIds.bt_selected);
        selected.setBackgroundDrawable(selectedBackground);

        if (LocaleUtils.INSTANCE.isEnglish()){
            helper.setText(ViewIds.bt_title, item.getDisplayName());
        }else {
            helper.setText(ViewIds.bt_title, item.getDisplayNamezhCN());
        }

        helper.setVisible(ViewIds.bt_selected, position == selectedPosition);

        CircleBarView progressView = helper.getView(ViewIds.bt_download);
        int downloadStatus = item.getDownloadStatus();
        // Status 2: download finished, progress ring hidden
        progressView.setVisibility(downloadStatus == 2 ? View.GONE : View.VISIBLE);
        progressView.setCBProgress(item.getDownloadProgress());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // With a header in front, valid positions run up to the data size, so the size itself is
        // accepted; e.g. with 4 items, position 4 marks the last one.
        if (selectedPosition > getData().size()) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // A full redraw is used because both the previously marked row and the new one must
        // change.
        notifyDataSetChanged();
    }
}
