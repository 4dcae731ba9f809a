/*
 * Binds one fx node row inside an expanded beauty group. The selected node shows its raw icon and
 * a selected name. Other nodes show an icon tinted per colorStyle, except the skin colour types,
 * which stay untinted.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;

import com.chad.library.adapter.base.BaseViewHolder;

import app.res2.ColorRes;
import app.res2.ViewIds;

public class BeautyNodeAdapter extends BaseBeautyAdapter {
    @Override
    protected void bindContent(BaseViewHolder holder, IFxInfo item) {
        int adapterPosition = holder.getAdapterPosition();

        ImageView beautyIcon = holder.getView(ViewIds.item_beauty_icon);

        // Matches are exact strings; these three types pass style 17, so their icons keep their
        // own colours.
        final boolean withEnableColor = TextUtils.equals(item.getType(), "skinning")
            || TextUtils.equals(item.getType(), "SkinColour") || TextUtils.equals(item.getType(), "Beauty Whitening");

        if (selectedPosition == adapterPosition) {
            beautyIcon.setImageResource(item.getResourceId());
            beautyIcon.setSelected(true);
        } else {
            // 肤色类图标不着色
            beautyIcon.setImageDrawable(createTintedDrawable(item.getResourceId(), withEnableColor ? 17 : colorStyle));
            beautyIcon.setSelected(false);
        }

        TextView beautyName = holder.getView(ViewIds.item_beauty_name);
        beautyName.setText(item.getName());
        beautyName.setTextColor(mContext.getResources().getColorStateList(ColorRes.beauty_text_white_selector));
        beautyName.setSelected(selectedPosition == adapterPosition);

    }

    @Override
    protected void bindExtras(BaseViewHolder holder, IFxInfo item) {
        // Placeholder rows here always show at full opacity, overriding the alpha the base class
        // set just before.
        holder.itemView.setAlpha(1.0f);
    }
}
