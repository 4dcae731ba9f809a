/*
 * Top-level beauty list where each group item can expand into a horizontal nested list of its fx
 * nodes. bindContent picks icon, tint and selection state from selectedPosition, selectMode and
 * isExpanded. Expanded groups reuse a BeautyNodeAdapter cached per group position in nodeAdapters.
 * A click in a nested list makes the tapped node the only selected one and forwards the group and
 * node positions to the ChildClickListener.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorRes;
import app.res2.DrawableRes;
import app.res2.ViewIds;

import app.listener.ChildClickListener;

/**
 * 说明：美颜
 */
public class BeautyAdapter extends BaseBeautyAdapter {
    /**
     * Receives nested node clicks; when null, clicks only update selection.
     */
    private ChildClickListener listener;


    /**
     * Keyed by group adapter position; entries persist across rebinds, so a group keeps the same
     * node adapter.
     */
    protected SparseArray nodeAdapters = new SparseArray();


    /**
     * Walks every node, and the last one with nonzero strength and the selected flag wins: if
     * nodes 1 and 3 both qualify, 3 ends up selected. Each hit triggers a full refresh of the node
     * list.
     */
    private void restoreSelection(BeautyNodeAdapter nodeAdapter, List<IFxInfo> fxNodes) {
        if (nodeAdapter == null || fxNodes == null || fxNodes.isEmpty()) {
            return;
        }
        for (int i = 0; i < fxNodes.size(); i++) {
            IFxInfo iFxInfo = fxNodes.get(i);
            if (iFxInfo != null && iFxInfo.getStrength() != 0 && iFxInfo.isSelected()) {
                nodeAdapter.setSelectedPosition(i);
            }
        }
    }

    /**
     * Called on every bind, replacing any earlier listener; groupPosition is captured at bind
     * time.
     */
    private void attachItemClickListener(BeautyNodeAdapter nodeAdapter, int groupPosition) {
        if (nodeAdapter == null) {
            return;
        }
        nodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IFxInfo> data = adapter.getData();

                IFxInfo bean = data.get(position);
                if (bean == null) {
                    return;
                }

                // Placeholder nodes cannot be selected and are not reported.
                if(TextUtils.equals("placeholder", bean.getType())){
                    return;
                }

                // Clears every node first, so at most one node carries the selected flag.
                for (IFxInfo item : data) {
                    item.setSelected(false);
                }
                bean.setSelected(true);
                nodeAdapter.setSelectedPosition(position);

                //触发监听
                if (listener != null) {
                    listener.onItemChildClick(adapter, groupPosition, position);
                }
            }
        });
    }

    @Override
    protected void bindContent(BaseViewHolder holder, IFxInfo item) {

        // Full opacity needs both replacement enabled and the item allowing replacement.
        holder.itemView.setAlpha(expandedEnabled && item.canReplace() ? 1.0f : 0.4f);
        //数据
        int groupPosition = holder.getAdapterPosition();
        // groupPosition, taken from the row's adapter position, serves both as the selection index
        // and as the nodeAdapters key.
        List<IFxInfo> fxNodes = item.getFxNodes();

        //图标
        ImageView itemBeautyIcon = holder.getView(ViewIds.item_beauty_icon);

        //文字
        TextView itemBeautyName = holder.getView(ViewIds.item_beauty_name);
        itemBeautyName.setTextColor(mContext.getResources().getColorStateList(ColorRes.beauty_text_white_selector));
        itemBeautyName.setText(item.getName());

        //背景
        ImageView itemBeautySelect = holder.getView(ViewIds.item_beauty_select);
        itemBeautySelect.setBackgroundDrawable(background);

        //选中:逻辑较多
        if (selectedPosition == groupPosition) {
            // A leaf group shows the highlight background only when selectMode is not 35, and its
            // untinted icon is marked selected.
            if (fxNodes == null || fxNodes.isEmpty()) {
                holder.setVisible(ViewIds.item_beauty_select, selectMode != 35);
                itemBeautyIcon.setImageResource(item.getResourceId());
                itemBeautyIcon.setSelected(true);
                itemBeautyName.setSelected(selectedPosition == groupPosition);
            } else {
                // A group with nodes shows the back icon while expanded, tinted per colorStyle,
                // and never appears selected itself.
                int iconRes = item.isExpanded() ? DrawableRes.icon_fx_back : item.getResourceId();
                itemBeautyIcon.setImageDrawable(createTintedDrawable(iconRes, colorStyle));

                itemBeautyIcon.setSelected(false);
                itemBeautyName.setSelected(false);
            }

        } else {
            holder.setVisible(ViewIds.item_beauty_select, false);
            // In mode 35, unselected icons are tinted; other modes use the raw resource.
            if (selectMode == 35) {
                itemBeautyIcon.setSelected(false);
                itemBeautyIcon.setImageDrawable(createTintedDrawable(item.getResourceId(), colorStyle));
            } else {
                itemBeautyIcon.setImageResource(item.getResourceId());
            }

            itemBeautyName.setSelected(selectedPosition == groupPosition);
        }


        //RecyclerView --Node
        RecyclerView rvBeauty = holder.getView(ViewIds.item_rv_beauty);
        // The nested list appears only for expanded groups that have nodes; otherwise GONE removes
        // it from layout.
        if (fxNodes != null && !fxNodes.isEmpty() && item.isExpanded()) {
            rvBeauty.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is set on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBeauty.setLayoutManager(layoutManager);


            final BeautyNodeAdapter beautyNodeAdapter;
            // Reuses the cached adapter for this group, or creates one and stores it.
            BeautyNodeAdapter nextInList = (BeautyNodeAdapter) nodeAdapters.get(groupPosition);
            if (nextInList == null) {
                nextInList = new BeautyNodeAdapter();
                nodeAdapters.put(groupPosition, nextInList);
            }
            beautyNodeAdapter = nextInList;
            // Style is copied before data is set, so the first node bind already uses it.
            beautyNodeAdapter.setColorStyle(colorStyle);
            rvBeauty.setAdapter(beautyNodeAdapter);
            beautyNodeAdapter.setNewData(fxNodes);

            // Selection is restored after setNewData, so indexes refer to the current nodes.
            restoreSelection(beautyNodeAdapter, fxNodes);
            attachItemClickListener(beautyNodeAdapter, groupPosition);

        } else {
            rvBeauty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindExtras(BaseViewHolder holder, IFxInfo item) {

    }

    /**
     * Returns the live cache, so changes to it affect later binds.
     */
    public SparseArray getNodeAdapters() {
        return nodeAdapters;
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }
}
