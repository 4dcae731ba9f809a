/*
 * Drives the makeup picker list. Each Makeup row shows a cover, a localized name, a VIP badge when
 * the item is free for members, and a download indicator while it is not yet downloaded. Row 0 is
 * the "no makeup" entry, with a fixed icon, no download indicator and never a selection mask. A
 * row click records its position in selectedPosition, redraws the whole list, then passes the view
 * and position to the registered listener; getSelectedMakeup reads the same field back. Items are
 * cast to Makeup when used, so the list must hold only Makeup objects.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.makeup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.common.util.LocaleUtils;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CircleBarView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.RoundImageView;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.common.Logger;

public class MakeupAdapter extends RecyclerView.Adapter<MakeupAdapter.MakeupViewHolder> {
    private List items;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Integer.MAX_VALUE lies beyond any list index, so it means nothing is selected and makes
     * getSelectedMakeup return null.
     */
    private int selectedPosition = Integer.MAX_VALUE;
    /**
     * Checked on every click; while it is false, taps are ignored entirely.
     */
    private boolean clickEnabled = true;

    public MakeupAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public Makeup getSelectedMakeup() {
        // The bounds check covers both the unselected default and a list that shrank after
        // selection; row 0 can be returned here even though it never shows the mask.
        if (items != null && selectedPosition >= 0 && selectedPosition < items.size()) {
            return (Makeup) items.get(selectedPosition);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(MakeupViewHolder holder, final int position) {
        Makeup item = (Makeup) this.items.get(position);
        String path = item.getCover();
        if (position == 0) {
           holder.imageAsset.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
           holder.imageAsset.setImageResource(DrawableRes.icon_none_new);
            //无美妆不显示下载按钮
            holder.downloadProgress.setVisibility(View.GONE);
        } else {
            holder.imageAsset.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cleared before loading so a recycled holder does not show the previous row's cover.
            holder.imageAsset.setImageResource(0);
            ImageLoader.load(context, path, holder.imageAsset);
            //未下载的资源显示下载按钮
            holder.downloadProgress.setVisibility(item.isDownload() ? View.GONE : View.VISIBLE);
        }
        Logger.info("zhangsan"+item.isMemberFreeFlag());
        //会员免费时显示VIP标识
        if (item.isMemberFreeFlag()){
            holder.vipLogo.setVisibility(View.VISIBLE);
        }else{
            holder.vipLogo.setVisibility(View.GONE);
        }
        // 英文环境下显示英文名称
        if (LocaleUtils.INSTANCE.isEnglish()) {
            holder.text.setText(item.getNameEnglish());
        } else {
            holder.text.setText(item.getName());
        }
        // Row 0 never shows the mask, even when it is the stored selection.
        boolean isSelected = selectedPosition == position && position != 0;
        holder.iconMask.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!clickEnabled) {
                    return;
                }
                // Without a listener a click changes nothing, including the selection.
                if (listener != null) {
                    // position is the index captured when this row was bound; for example, tapping
                    // the third row stores 2.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public MakeupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_make_up, parent, false);
        return new MakeupViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int position) {
        // There is no range check here: any value is stored, and an out-of-range value leaves
        // every mask hidden and makes getSelectedMakeup return null.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    static class MakeupViewHolder extends RecyclerView.ViewHolder {
        private View itemLayout;
        private RoundImageView imageAsset;
        private RoundImageView iconMask;
        private TextView text;
        private ImageView vipLogo;
        private CircleBarView downloadProgress;

        /**
         * Each child view is looked up once when the holder is created, so binding only reuses the
         * cached references.
         */
        public MakeupViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(ViewIds.makeup_item_layout);
            this.imageAsset = itemView.findViewById(ViewIds.makeup_imageAsset);
            this.iconMask = itemView.findViewById(ViewIds.makeup_icon_mask);
            this.text = itemView.findViewById(ViewIds.makeup_text);
            this.downloadProgress = itemView.findViewById(ViewIds.bt_download);
            this.vipLogo = itemView.findViewById(ViewIds.iv_makeup_vip_logo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
