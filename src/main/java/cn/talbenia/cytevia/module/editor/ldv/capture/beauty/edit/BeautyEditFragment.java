/*
 * Shows a horizontal list of beauty effects (IFxInfo) in a BeautyAdapter and lets the host read
 * and change the selected effect's strength or parameters. Some items have sub-nodes, which appear
 * in per-position node adapters; clicking such a parent expands it and reports null, while
 * clicking a leaf or sub-node reports that effect to the BeautyEditListener. Data given before the
 * views exist is held in pendingData and appended by initData once bindViews has built the
 * adapter. resetStrength returns every changed effect, including second-level values stored in
 * preferences, to its default and reports each one to the listener.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edit;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter.BaseBeautyAdapter;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter.BeautyAdapter;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter.BeautyNodeAdapter;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.BaseFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.CompoundFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.FxParams;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.common.JsonUtils;
import app.common.PrefsUtils;

public class BeautyEditFragment extends BaseFragment<BeautyEditPresenter> {
    private BeautyAdapter adapter;
    /**
     * Holds data from setBeautyData that arrives before the adapter exists; it starts as an empty
     * list, so initData always has a list to add.
     */
    private List pendingData;
    private int beautyType;
    private RecyclerView recyclerView;
    private boolean supportMatte;
    private BeautyEditListener listener;


    public BeautyEditFragment()
    {
        pendingData = new ArrayList();
        // Default type, kept only when the fragment has no arguments.
        beautyType = 17;
    }
    @Override
    protected void initData()
    {
        // Needs the adapter created in bindViews; if setBeautyData already ran on a live adapter,
        // this appends the still-empty initial list.
        adapter.addData(pendingData);
    }

    @Override
    protected void bindViews(View view)
    {
        super.bindViews(view);
        if (getArguments() != null)
        {
            // getInt returns 0 for a missing key, so an arguments bundle without this key gives
            // type 0, not 17.
            beautyType = getArguments().getInt("beauty_type");
            supportMatte = getArguments().getBoolean("support_matte");
        }
        recyclerView = view.findViewById(ViewIds.rv_beauty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BeautyAdapter();
        adapter.setColorStyle(19);
        // Only type 85 gets select mode 34; other types keep the adapter's default mode.
        if (beautyType == 85)
        {
            adapter.setSelectMode(34);
        }
        adapter.setCanReplaceEnabled(true);
        recyclerView.setAdapter(adapter);
        bindAdapterListeners();
    }

    private void bindAdapterListeners()
    {
        // The lambda parameter hides the field, so the handlers reach the field through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
        adapter.setListener((adapter, parentPosition, subItemPosition) -> handleSubItemClick(adapter, parentPosition, subItemPosition));
    }

    @Override
    protected int getRootView()
    {
        return LayoutRes.fragment_beauty;
    }

    @Override
    protected BeautyEditPresenter createPresenter()
    {
        return new BeautyEditPresenter();
    }

    @Override
    protected void setListener() {}

    /**
     * A parent with sub-nodes toggles its expansion and reports null, so the host waits for a
     * sub-item choice; a leaf reports itself directly.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        IFxInfo fxInfo = (IFxInfo)adapter.getData().get(position);
        if (fxInfo == null)
            return;
        this.adapter.setSelectedPositionNotify(position, false);
        boolean hasSubNode = false;
        List<IFxInfo> fxNodes = fxInfo.getFxNodes();
        if (fxNodes != null && !fxNodes.isEmpty())
        {
            hasSubNode = true;
            this.adapter.toggleExpanded(fxInfo);
        }
        this.adapter.setExpandedExceptSelected(false);
        if (listener != null)
        {
            listener.onItemSelected(beautyType, hasSubNode ? null : fxInfo);
        }
    }

    private void handleSubItemClick(BaseQuickAdapter adapter, int parentPosition, int subItemPosition)
    {
        // Indexes the clicked node adapter's own data, so parentPosition is not needed to find the
        // effect.
        IFxInfo subFxInfo = (IFxInfo)adapter.getData().get(subItemPosition);
        if (subFxInfo == null)
            return;
        if (listener != null)
        {
            listener.onItemSelected(beautyType, subFxInfo);
        }
    }

    /**
     * A null list is ignored. With a live adapter it collapses everything, swaps the data, clears
     * both selection levels and scrolls back to the first item.
     */
    public void setBeautyData(List data)
    {
        if (data == null)
            return;
        if (adapter == null)
        {
            pendingData = data;
            return;
        }
        adapter.setAllExpanded(false);
        adapter.setNewData(data);
        selectPosition(-1, -1);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Writes only to the top-level selected item; a negative position means nothing is selected.
     * No redraw is triggered here.
     */
    public void setCurrentStrength(double strength)
    {
        if (adapter == null)
            return;
        int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition < 0)
            return;
        IFxInfo selectedFxInfo = (IFxInfo)adapter.getData().get(selectedPosition);
        if (selectedFxInfo == null)
            return;
        selectedFxInfo.setStrength(strength);
    }

    /**
     * Node adapters are keyed by top-level position. Example: parent 2 selected, its node adapter
     * holds 3 nodes, sub-selection 1 updates node 1; a sub-selection of 3 or -1 is ignored.
     */
    public void setSubNodeStrength(double strength)
    {
        if (adapter == null)
            return;
        int selectedPosition = adapter.getSelectedPosition();
        SparseArray nodeAdapters = adapter.getNodeAdapters();
        if (nodeAdapters.size() == 0)
            return;
        BeautyNodeAdapter nodeAdapter = (BeautyNodeAdapter)nodeAdapters.get(selectedPosition);
        if (nodeAdapter == null)
            return;
        List subNodes = nodeAdapter.getData();
        if (subNodes.isEmpty())
            return;
        int selectedSubPosition = nodeAdapter.getSelectedPosition();
        if (selectedSubPosition == -1 || selectedSubPosition >= subNodes.size())
            return;
        IFxInfo subNodeInfo = (IFxInfo)subNodes.get(selectedSubPosition);
        if (subNodeInfo == null)
            return;
        subNodeInfo.setStrength(strength);
    }

    /**
     * Only CompoundFxInfo carries named params; other effect types and unknown param names are
     * silently ignored.
     */
    public void setParamValue(String paramType, Object paramValue)
    {
        if (adapter == null)
            return;
        int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition < 0)
            return;
        IFxInfo selectedFxInfo = (IFxInfo)adapter.getData().get(selectedPosition);
        if (selectedFxInfo == null)
            return;
        if (selectedFxInfo instanceof CompoundFxInfo)
        {
            CompoundFxInfo compoundFxInfo = (CompoundFxInfo)selectedFxInfo;
            FxParams fxParams = compoundFxInfo.findParam(paramType);
            if (fxParams == null)
                return;
            fxParams.value = paramValue;
        }
    }

    /**
     * Does nothing without a listener or data. Parents with sub-nodes have only their sub-nodes
     * reset, and they collapse when any sub-node changes; the parent's own strength is left as it
     * is.
     */
    public void resetStrength()
    {
        if (adapter == null)
            return;
        List dataList = adapter.getData();
        if (dataList.isEmpty())
            return;
        if (listener == null)
            return;
        Iterator fxInfoIter = dataList.iterator();
        while (fxInfoIter.hasNext())
        {
            IFxInfo fxInfo = (IFxInfo)fxInfoIter.next();
            List subNodes = fxInfo.getFxNodes();
            if (subNodes != null && !subNodes.isEmpty())
            {
                Iterator subNodeIter = subNodes.iterator();
                while (subNodeIter.hasNext())
                {
                    IFxInfo subNode = (IFxInfo)subNodeIter.next();
                    if (subNode == null || subNode.getStrength() == subNode.getDefaultStrength())
                        continue;
                    fxInfo.setIsExpanded(false);
                    subNode.setStrength(subNode.getDefaultStrength());
                    listener.onStrengthReset(beautyType, subNode);
                }
                // Skips the leaf check below, so a parent's own strength is never compared.
                continue;
            }
            if (fxInfo.getStrength() != fxInfo.getDefaultStrength())
            {
                fxInfo.setStrength(fxInfo.getDefaultStrength());
                listener.onStrengthReset(beautyType, fxInfo);
            }
        }
        // Also reset the saved second-level values
        HashMap secondaryMap = (HashMap)JsonUtils.fromJson(PrefsUtils.getString("shoot_beauty_second_level_info_save", ""),
                new TypeToken<HashMap<Integer, List<BaseFxInfo>>>() {}.getType());
        // The map is a new object parsed from preferences; a null or empty result skips this step.
        if (secondaryMap != null && !secondaryMap.isEmpty())
        {
            Iterator entryIter = secondaryMap.entrySet().iterator();
            while (entryIter.hasNext())
            {
                Map.Entry entry = (Map.Entry)entryIter.next();
                List baseFxInfoList = (List)entry.getValue();
                Iterator baseFxInfoIter = baseFxInfoList.iterator();
                while (baseFxInfoIter.hasNext())
                {
                    BaseFxInfo baseFxInfo = (BaseFxInfo)baseFxInfoIter.next();
                    if (baseFxInfo.getStrength() != baseFxInfo.getDefaultStrength())
                    {
                        baseFxInfo.setStrength(baseFxInfo.getDefaultStrength());
                        listener.onStrengthReset(beautyType, baseFxInfo);
                    }
                }
            }
        }
        // Redraws the rows after the strength changes, then clears every selection.
        adapter.notifyDataSetChanged();
        selectPosition(-1, -1);
    }

    /**
     * Collapses every item that has sub-nodes and clears every node adapter's selection. It then
     * applies selectedPosition only to the node adapter of the currently selected parent, and
     * finally moves the top-level selection. selectPosition(-1, -1) clears both levels.
     */
    public void selectPosition(int position, int selectedPosition)
    {
        if (adapter == null)
            return;
        for (Iterator iterator = adapter.getData().iterator(); iterator.hasNext();)
        {
            IFxInfo fxInfo = (IFxInfo)iterator.next();
            if (fxInfo != null)
            {
                List fxNodes = fxInfo.getFxNodes();
                if (fxNodes != null && !fxNodes.isEmpty())
                    fxInfo.setIsExpanded(false);
            }
        }

        // Read before setSelectedPosition(position) below, so the sub-selection goes to the parent
        // that was selected before this call, not to the new position.
        int adapterSelectedPosition = adapter.getSelectedPosition();
        SparseArray nodeAdapters = adapter.getNodeAdapters();
        if (nodeAdapters.size() > 0)
        {
            for (int i = 0; i < nodeAdapters.size(); i++)
            {
                BaseBeautyAdapter baseAdapter = (BeautyNodeAdapter)nodeAdapters.valueAt(i);
                if (baseAdapter != null)
                    baseAdapter.setSelectedPosition(-1);
            }
            BaseBeautyAdapter nodeAdapter = (BeautyNodeAdapter)nodeAdapters.get(adapterSelectedPosition);
            if (nodeAdapter != null)
                nodeAdapter.setSelectedPosition(selectedPosition);
        }
        adapter.setSelectedPosition(position);
    }

    /**
     * A null listener turns off click reports and makes resetStrength a no-op.
     */
    public void setCallback(BeautyEditListener listener)
    {
        this.listener = listener;
    }

    /**
     * itemType always receives this fragment's beautyType; onItemSelected gets null when a parent
     * with sub-nodes is clicked.
     */
    public interface BeautyEditListener
    {
        void onItemSelected(int itemType, IFxInfo fxInfo);

        void onStrengthReset(int itemType, IFxInfo fxInfo);
    }

    /**
     * These arguments are read back in bindViews.
     */
    public static BeautyEditFragment newInstance(int beautyType, boolean supportMatte)
    {
        BeautyEditFragment fragment = new BeautyEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("beauty_type", beautyType);
        bundle.putBoolean("support_matte", supportMatte);
        fragment.setArguments(bundle);
        return fragment;
    }
}
