/*
 * Hosts a tabbed beauty editor: a pager of BeautyEditFragment pages, one per beauty type, with a
 * main seek bar and a secondary radius seek bar that edit whichever effect node a page reports as
 * selected. The presenter fills the page and title lists, and showTabFragment installs a listener
 * on the visible page. A selection flows through showEditInfo, which maps the node's strength to a
 * bar position, and bar changes flow back through applyProgressToInfo, which maps position to
 * strength. Changes go to the BeautyEditTabCallback set with setPresenter and, for the skin, tone
 * and enhance types, are saved by name into per-type lists written to preferences as JSON.
 * restoreSavedInfos replays that JSON through the same reporting path, so the callback must be set
 * before it is called.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.talbenia.cytevia.lib.base.base.BaseFragment;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.adapter.CommonFragmentAdapter;
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edit.BeautyEditFragment;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.BaseFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.CompoundFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.FxParams;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.CustomViewPager;
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.SeekBarView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.JsonUtils;
import app.common.PrefsUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class BeautyEditTabFragment extends BaseFragment<BeautyEditTabPresenter> implements View.OnClickListener {

    /**
     * Type keys for the five tabs; they select the branches of the switches here and in the
     * presenter and key savedInfos, though saveInfo only stores SKIN, TONE and ENHANCE.
     */
    static final int CAPTURA_BEAUTY_TYPE_SKIN = 17;
    static final int CAPTURA_BEAUTY_TYPE_TONE = 34;
    static final int CAPTURA_BEAUTY_TYPE_ENHANCE = 51;
    static final int CAPTURA_BEAUTY_TYPE_SHARPEN = 68;
    static final int CAPTURA_BEAUTY_TYPE_EYEBALL = 85;

    /**
     * Preferences key holding savedInfos as JSON; saveInfo writes it, restoreSavedInfos reads it,
     * and reset sets it to an empty string.
     */
    private static final String SHOOT_BEAUTY_SECOND_LEVEL_INFO_SAVE = "shoot_beauty_second_level_info_save";

    private Context context;
    /**
     * Pages and titles are parallel lists, so index i of each describes the same tab; the same
     * list objects are filled by the presenter and handed to the pager adapter.
     */
    private final List fragments = new ArrayList<>(); // 用来存放Fragment
    private final List tabTitles = new ArrayList<>(); // 用来存放Fragment对应的标题
    /**
     * Type of the tab whose node was last selected; it picks the strength mapping in
     * applyProgressToInfo and is the type used by the one-argument notifyPresenterInfo.
     */
    private int currentType = CAPTURA_BEAUTY_TYPE_SKIN;
    private BeautyEditTabCallback tabPresenter;
    /**
     * Replaced each time showTabFragment runs on a BeautyEditFragment page; applyProgressToInfo
     * writes strengths into it.
     */
    private BeautyEditFragment editFragment; //当前进入的编辑子节点的Fragment
    /**
     * Node last reported by the page listener; it stays null until a page selects a node, and seek
     * bar changes are dropped while it is null.
     */
    private IFxInfo currentInfo;
    /**
     * Passed unchanged to each page the presenter creates.
     */
    private final boolean useDefault; //是否使用默认参数

    /**
     * Saved nodes for the SKIN, TONE and ENHANCE types respectively, at most one per non-null
     * name; saveInfo puts each list into savedInfos under its type.
     */
    private List<BaseFxInfo> level1Infos = new ArrayList<>();
    private List<BaseFxInfo> level2Infos = new ArrayList<>();
    private List<BaseFxInfo> level3Infos = new ArrayList<>();
    private HashMap<Integer, List<BaseFxInfo>> savedInfos = new HashMap<>();

    private ConstraintLayout progressLayout;
    private SeekBarView mainSeekBar;
    private SeekBarView subSeekBar;
    private SlidingTabLayout tabLayout;
    private CustomViewPager viewPager;
    private ImageView backButton;
    private TextView resetButton;

    public BeautyEditTabFragment(boolean useDefault) {
        this.useDefault = useDefault;
    }

    public static BeautyEditTabFragment newInstance(boolean useDefault) {
        return new BeautyEditTabFragment(useDefault);
    }

    /**
     * 恢复上次保存的二级节点参数
     */
    public void restoreSavedInfos() {
        String savedValue = PrefsUtils.getString(SHOOT_BEAUTY_SECOND_LEVEL_INFO_SAVE, "");

        HashMap<Integer, List<BaseFxInfo>> saved = (HashMap<Integer, List<BaseFxInfo>>) JsonUtils.parse(savedValue,
                new TypeToken<HashMap<Integer, List<BaseFxInfo>>>(){}.getType());
        // A null or empty parse result returns early and leaves savedInfos as it was.
        if (saved == null || saved.size() <= 0) {
            return;
        }

        // The parsed map replaces savedInfos before the replay, so the saves made during the
        // replay update the parsed map.
        savedInfos = saved;

        // Each stored node is replayed through restoreInfo, which reports it and saves it again;
        // with no callback set, the replay reports and saves nothing.
        for (Map.Entry<Integer, List<BaseFxInfo>> entry : saved.entrySet()) {
            int type = entry.getKey();
            for (BaseFxInfo info : entry.getValue()) {
                restoreInfo(type, info);
            }
        }
    }

    /**
     * 应用美颜模板
     */
    public void applyBeautyTemplates(HashMap beautydata) {
        // Before initData has filled the pages there is nothing to apply the templates to.
        if (fragments.isEmpty()) {
            return;
        }

        // Titles are reloaded from the resource array first, so their indices line up with the
        // pages again after an earlier call removed some.
        presenter(this).loadTabTitles(context, tabTitles);

        List removeList = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);

            if (fragment instanceof BeautyEditFragment) {
                BeautyEditFragment editFragment = (BeautyEditFragment) fragment;
                // The template key for page i comes from the same index into
                // FxParams.getBeautyTemplateType() that initFragments used to create that page; a
                // missing key queues index i for title removal.
                final List beautyDatum = (List)beautydata.get(FxParams.getBeautyTemplateType()[i]);
                if (beautyDatum == null) {
                    removeList.add(i);
                } else {
                    editFragment.setBeautyData(beautyDatum);
                }
            }
        }

        // Indices are removed from highest to lowest so earlier removals do not shift the ones
        // still pending, e.g. queued [1, 3] removes 3 then 1. The int cast selects
        // List.remove(int), by index, rather than remove(Object).
        for (int i = removeList.size() - 1; i >= 0; i--) {
            int removePosition = (int)removeList.get(i);
            tabTitles.remove(removePosition);
        }

        // The adapter was built from these lists in setupPager, so it is told to re-read them.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Without a callback, notifyPresenterInfo and notifyPresenterShow return at once, so nothing
     * is reported or saved.
     */
    public void setPresenter(BeautyEditTabCallback tabPresenter) {
        this.tabPresenter = tabPresenter;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // Views are looked up first because bindListeners dereferences them.
        progressLayout = view.findViewById(ViewIds.beauty_edit_progress_layout);
        mainSeekBar = view.findViewById(ViewIds.beauty_edit_main_seekbar);
        subSeekBar = view.findViewById(ViewIds.beauty_edit_sub_seekbar);
        tabLayout = view.findViewById(ViewIds.beauty_edit_tab);
        viewPager = view.findViewById(ViewIds.beauty_edit_pager);
        backButton = view.findViewById(ViewIds.beauty_edit_back);
        resetButton = view.findViewById(ViewIds.beauty_edit_reset);

        bindListeners();
    }

    @Override
    protected int getRootView() {
        return LayoutRes.fragment_beauty_edit_tab;
    }

    @Override
    protected void initData() {
        // The presenter appends one page and title per beauty type; the pager is built only
        // afterwards so its adapter sees the filled lists, and the first tab then gets its
        // listener.
        presenter(this).initFragments(context, fragments, tabTitles, useDefault);
        setupPager();

        showTabFragment(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter and resource lookups in initData and showSubSeekBarTitle.
        this.context = context;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.beauty_edit_back) {
            if (tabPresenter != null) {
                tabPresenter.onBackPressed();
            }
        } else if (id == ViewIds.beauty_edit_reset) {
            // Reset hides the strength panel and calls resetStrength on each page before clearing
            // the saved nodes.
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = (Fragment) fragments.get(i);

                if (fragment instanceof BeautyEditFragment) {
                    BeautyEditFragment editFragment = (BeautyEditFragment) fragment;
                    editFragment.resetStrength();
                }
            }

            // Reset clears the stored nodes, in memory too, along with the strengths of every tab.
            savedInfos.clear();
            level1Infos.clear();
            level2Infos.clear();
            level3Infos.clear();
            PrefsUtils.putString(SHOOT_BEAUTY_SECOND_LEVEL_INFO_SAVE, ""); //重置的时候将所有缓存清空
        }
    }

    @Override
    protected BeautyEditTabPresenter createPresenter() {
        return new BeautyEditTabPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again the panel is hidden and the view returns to tab 0, whose page gets the
        // listener again so its selections update this fragment.
        if (!hidden) {
            progressLayout.setVisibility(View.GONE);
            tabLayout.setCurrentTab(0);

            showTabFragment(0);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // Switching tabs moves the listener and editFragment to the newly selected page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTabFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Both seek bars act only on changes reported with isFromUser false; changes reported with
        // true return at once.
        mainSeekBar.setOnProgressChangeListener((progress, isFromUser) -> {
            onMainProgressChanged(progress, isFromUser);
        });

        subSeekBar.setOnProgressChangeListener((progress, isFromUser) -> {
            onSubProgressChanged(progress, isFromUser);
        });
    }

    private void setupPager() {
        viewPager.setOffscreenPageLimit(5);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments, tabTitles));
        // The adapter is set first because the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    private void onMainProgressChanged(int progress, boolean isFromUser) {
        if (isFromUser) {
            return;
        }

        applyProgressToInfo(progress);
    }

    private void onSubProgressChanged(int progress, boolean isFromUser) {
        if (isFromUser) {
            return;
        }

        if (this.currentInfo == null) {
            return;
        }

        // Maps the 0–100 sub bar onto a fill radius of 3 to 30 in steps of 0.27: progress 0 gives
        // 3.0, 50 gives 16.5, 100 gives 30.0; applySkinInfo uses the inverse.
        double currentProgress = progress * 0.27 + 3;
        // 去油光子节点
        if (TextUtils.equals(currentInfo.getFxName(), "Advanced Beauty Matte Intensity")) {
            // Only a compound node carries the radius parameter; the value is written to the node,
            // mirrored into the page, then reported and saved.
            if (this.currentInfo instanceof CompoundFxInfo) {
                CompoundFxInfo compoundInfo = (CompoundFxInfo) this.currentInfo;
                FxParams fxParams = compoundInfo.findParam("Advanced Beauty Matte Fill Radius");
                fxParams.value = currentProgress;

                if (editFragment != null) {
                    editFragment.setParamValue("Advanced Beauty Matte Fill Radius", currentProgress);
                }

                notifyPresenterInfo(this.currentInfo);
            }
        }
    }

    private void showTabFragment(int position) {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }

        // Negative positions, positions above the page count and an empty list return after the
        // panel is hidden, leaving the previous page's listener in place.
        if (fragments.isEmpty()
                || position > fragments.size()
                || position < 0) {
            return;
        }

        Fragment fragment = (Fragment) fragments.get(position);
        if (fragment == null) {
            return;
        }

        if (fragment instanceof BeautyEditFragment) {
            // This page becomes the target of strength writes in applyProgressToInfo until another
            // tab is shown.
            editFragment = (BeautyEditFragment) fragment;

            editFragment.setCallback(new BeautyEditFragment.BeautyEditListener() {
                @Override
                public void onItemSelected(int type, IFxInfo currentInfo) {
                    // The type is recorded even when no node is selected, so later seek bar
                    // changes use this tab's mapping.
                    currentType = type;

                    // A null node hides the panel and keeps the previous currentInfo.
                    if (currentInfo == null) {
                        progressLayout.setVisibility(View.GONE);
                        return;
                    }

                    BeautyEditTabFragment.this.currentInfo = currentInfo;

                    //显示二级界面时，执行具体界面的操作
                    showEditInfo(type, currentInfo);
                    // Runs after showEditInfo, so the sub bar ends up hidden, with the radius
                    // title set only for the quyouguang node.
                    showSubSeekBarTitle(currentInfo);

                    //保存当前操作的二级节点信息，后续退出编辑界面重新进入时会启用此份配置
                    BaseFxInfo saveParentNode = (BaseFxInfo) BeautyEditTabFragment.this.currentInfo;
                    // showEditInfo's handlers may already have saved this node; saveInfo drops any
                    // entry of the same name before appending, so the repeat leaves one entry. The
                    // cast needs the selected node to be a BaseFxInfo.
                    saveInfo(currentType, saveParentNode);
                }

                @Override
                public void onStrengthReset(int type, IFxInfo currentInfo) {

                    // Routing by node type: an empty or unknown type goes to onInfoChanged,
                    // Contouring is reported only on the EYEBALL tab and dropped on others, and
                    // Sharpen and Definition go to their own callbacks; none of these branches
                    // saves.
                    String currentNodeType = currentInfo.getType();

                    if (TextUtils.isEmpty(currentNodeType)) {
                        tabPresenter.onInfoChanged(type, currentInfo);
                        return;
                    }

                    switch (currentNodeType) {
                        case "Contouring":
                            if (type == CAPTURA_BEAUTY_TYPE_EYEBALL) {
                                notifyPresenterShow(currentInfo);
                            }
                            break;
                        case "Sharpen": //锐化
                            tabPresenter.onSharpnessChanged(currentInfo);
                            break;
                        case "Definition": //清晰度
                            tabPresenter.onDefinitionChanged(currentInfo);
                            break;
                        default:
                            tabPresenter.onInfoChanged(type, currentInfo);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 恢复上次保存的参数
     */
    private void restoreInfo(int level, IFxInfo currentInfo) {
        // Replays one saved node by its type key, repeating the selection callbacks of
        // showEditInfo without touching the seek bars; a type with no case, such as EYEBALL, is
        // ignored.
        switch (level) {
            case CAPTURA_BEAUTY_TYPE_SKIN:
                //磨皮
                if (TextUtils.equals(currentInfo.getType(), "skinning")) {
                    if (tabPresenter != null) {
                        tabPresenter.onSkinningSelected();
                    }
                }
                //肤色
                if (TextUtils.equals(currentInfo.getType(), "SkinColour")) {
                    if (tabPresenter != null) {
                        tabPresenter.onSkinColourSelected();
                    }
                }

                notifyPresenterInfo(level, currentInfo);
                break;
            case CAPTURA_BEAUTY_TYPE_TONE:
                notifyPresenterInfo(level, currentInfo);
                break;
            case CAPTURA_BEAUTY_TYPE_ENHANCE:
                notifyPresenterInfo(level, currentInfo);
                break;
            case CAPTURA_BEAUTY_TYPE_SHARPEN:
            //清晰度锐化
            if (tabPresenter != null && currentInfo instanceof CompoundFxInfo) {
                if (TextUtils.equals(currentInfo.getName(), getResources().getString(StringIds.sharpness))) {
                    tabPresenter.onSharpnessChanged(currentInfo);
                    break;
                }
                if (TextUtils.equals(currentInfo.getName(), getResources().getString(StringIds.definition))) {
                    tabPresenter.onDefinitionChanged(currentInfo);
                    break;
                }
            }
            notifyPresenterInfo(level, currentInfo);
            break;
        }
    }

    /**
     * Keeps one entry per non-null name in the type's list: an older entry with that name is
     * removed and the new one appended, so list order follows the last change. Nodes with a null
     * name never replace an entry, and other types change no list but still rewrite the stored
     * JSON.
     */
    private void saveInfo(int currentInfoType, BaseFxInfo info) {
        //如果是同一个节点，就更新数据，如果是不同节点，就做添加操作
        if (currentInfoType == CAPTURA_BEAUTY_TYPE_SKIN) {
            for (Iterator<BaseFxInfo> iterator = level1Infos.iterator(); iterator.hasNext();) {
                BaseFxInfo saveInfo = iterator.next();

                // The iterator's own remove is used so removing inside the loop does not throw
                // ConcurrentModificationException.
                if (info.getName() != null && info.getName().equals(saveInfo.getName())) {
                    iterator.remove();
                }
            }

            level1Infos.add(info);
            // Putting the list back links the type to this list, including after restoreSavedInfos
            // swapped in a parsed map.
            savedInfos.put(currentInfoType, level1Infos);
        } else if (currentInfoType == CAPTURA_BEAUTY_TYPE_TONE) {
            for (Iterator<BaseFxInfo> iterator = level2Infos.iterator(); iterator.hasNext();) {
                BaseFxInfo saveInfo = iterator.next();

                if (info.getName() != null && info.getName().equals(saveInfo.getName())) {
                    iterator.remove();
                }
            }

            level2Infos.add(info);
            savedInfos.put(currentInfoType, level2Infos);
        } else if (currentInfoType == CAPTURA_BEAUTY_TYPE_ENHANCE) {
            for (Iterator<BaseFxInfo> iterator = level3Infos.iterator(); iterator.hasNext();) {
                BaseFxInfo saveInfo = iterator.next();

                if (info.getName() != null && info.getName().equals(saveInfo.getName())) {
                    iterator.remove();
                }
            }

            level3Infos.add(info);
            savedInfos.put(currentInfoType, level3Infos);
        }

        // The whole map is serialised on every save; a null result leaves the stored value as it
        // was.
        String json = JsonUtils.toJson(savedInfos);
        if (json != null) {
            PrefsUtils.putString(SHOOT_BEAUTY_SECOND_LEVEL_INFO_SAVE, json);
        }
    }

    /**
     * Shows the panel titled with the node's name, then sets the bar's range and position through
     * the type's handler; a type with no case leaves range and position as they were.
     */
    private void showEditInfo(int type, IFxInfo info) {
        progressLayout.setVisibility(View.VISIBLE);
        mainSeekBar.setVisibility(View.VISIBLE);
        mainSeekBar.setSeekTitle(info.getName());

        switch (type) {
            case CAPTURA_BEAUTY_TYPE_SKIN:
                applySkinInfo(info);
                break;

            case CAPTURA_BEAUTY_TYPE_TONE:
                applyStrengthPercent(info);
                break;

            case CAPTURA_BEAUTY_TYPE_ENHANCE:
                applySharedStrength(info);
                break;

            case CAPTURA_BEAUTY_TYPE_SHARPEN:
                applySharpnessOrDefinition(info);
                break;

            case CAPTURA_BEAUTY_TYPE_EYEBALL:
                applyBasicStrength(info);
                break;
        }
    }

    private void applySkinInfo(IFxInfo info) {
        //有子节点时不处理
        List<IFxInfo> infos = info.getFxNodes();
        // A node with child nodes is a group: the method returns, so nothing is set or reported
        // for it, though showEditInfo has already shown the panel.
        if (infos != null && !infos.isEmpty()) {
            return;
        }

        // SKIN strengths run 0 to 1 on a 0–100 bar, so 0.35 becomes 35.
        configureSeekBarAndProgress(currentType, (int) (info.getStrength() * 100), info);

        //磨皮
        if (TextUtils.equals(info.getType(), "skinning")) {
            if (BeautyEditTabFragment.this.tabPresenter != null) {
                BeautyEditTabFragment.this.tabPresenter.onSkinningSelected();
            }
        }

        //去油光
        if (TextUtils.equals(info.getName(), getResources().getString(StringIds.quyouguang))) {
            if (info instanceof CompoundFxInfo) {
                CompoundFxInfo quyouguangInfo = (CompoundFxInfo) info;
                FxParams fxParams = quyouguangInfo.findParam("Advanced Beauty Matte Fill Radius");
                Double defaultValue = fxParams.getDefaultDoubleValue();
                double currentValue = fxParams.getDoubleValue();

                // Inverse of the mapping in onSubProgressChanged: a radius of 16.5 gives (16.5 -
                // 3) / 0.27 = 50.
                subSeekBar.setMax(100);
                subSeekBar.setBreakProgress(0);
                // The marker is shown only for a non-zero default radius and placed at the
                // default's integer part.
                subSeekBar.setPointEnable(defaultValue != 0);
                subSeekBar.setPointProgress(defaultValue.intValue());

                //进度根据具体范围及步长值来求得 默认为 3-30 此处定的步长为0.27 乘以100即为百分比格式
                subSeekBar.setProgress((int) ((currentValue - 3) / 0.27));
            }
        }

        //肤色
        if (TextUtils.equals(info.getType(), "SkinColour")) {
            if (BeautyEditTabFragment.this.tabPresenter != null) {
                BeautyEditTabFragment.this.tabPresenter.onSkinColourSelected();
            }
        }

        // Reported and, for the SKIN type, saved under currentType.
        notifyPresenterInfo(info);
    }

    private void applyStrengthPercent(IFxInfo info) {
        // UnitTranser rounds the magnitude to hundredths and then reapplies the sign, so 0.456 and
        // -0.456 both become 46 hundredths, positive and negative.
        class UnitTranser {
            double transfer(double value) {
                if (value >= 0) {
                    value = Math.round(value * 100);
                } else {
                    value = -Math.round(Math.abs(value) * 100);
                }

                return value * 0.01;
            }
        }

        double strength = new UnitTranser().transfer(info.getStrength());//最小单位为0.01

        // TONE strengths of -1 to 1 are shifted onto a 0–200 bar: 0.5 becomes 150, -0.5 becomes
        // 50, and 0 sits at the centre 100.
        configureSeekBarAndProgress(currentType, (int) (strength * 100 + 100), info);

        notifyPresenterInfo(info);
    }

    /**
     * EYEBALL uses the plain 0–100 mapping and is neither reported nor saved here.
     */
    private void applyBasicStrength(IFxInfo info) {
        configureSeekBarAndProgress(currentType, (int) (info.getStrength() * 100), info);
    }

    /**
     * ENHANCE has two layouts: compound nodes use the centred -1 to 1 range on a 0–200 bar, others
     * 0 to 1 on 0–100.
     */
    private void applySharedStrength(IFxInfo info) {
        class UnitTranser {
            double transfer(double value) {
                if (value >= 0) {
                    value = Math.round(value * 100);
                } else {
                    value = -Math.round(Math.abs(value) * 100);
                }

                return value * 0.01;
            }
        }

        double strength = info.getStrength();
        double pointStrength = info.getDefaultStrength();

        if (info instanceof CompoundFxInfo) {
            double unitStrength = new UnitTranser().transfer(strength);
            double pointUnitStrength = new UnitTranser().transfer(pointStrength);

            //强度范围为 -1~1
            configureSeekBarAndProgress(currentType, (int) (unitStrength * 100 + 100), info);
            // The marker is set after configureSeekBarAndProgress because the presenter resets it
            // there; a default strength of 0 puts it at 100, 0.5 at 150.
            mainSeekBar.setPointProgress((int) (pointUnitStrength * 100 + 100));
        } else {
            configureSeekBarAndProgress(currentType, (int) (info.getStrength() * 100), info);
            // A non-compound default strength of 0.5 puts the marker at 50.
            mainSeekBar.setPointProgress((int) (info.getDefaultStrength() * 100));
        }

        notifyPresenterInfo(info);
    }

    /**
     * SHARPEN strengths run 0 to 1 on 0–100; compound nodes named sharpness or definition go to
     * their own callbacks and return without onInfoChanged or a save.
     */
    private void applySharpnessOrDefinition(IFxInfo info) {
        configureSeekBarAndProgress(currentType, (int) (info.getStrength() * 100), info);

        if (tabPresenter != null && info instanceof CompoundFxInfo) {
            if (TextUtils.equals(info.getName(), getResources().getString(StringIds.sharpness))) {
                tabPresenter.onSharpnessChanged(info);
                return;
            }
            if (TextUtils.equals(info.getName(), getResources().getString(StringIds.definition))) {
                tabPresenter.onDefinitionChanged(info);
                return;
            }
        }
        notifyPresenterInfo(info);
    }

    /**
     * Inverse of the showEditInfo mappings: each type turns the bar position back into a strength,
     * writes it to currentInfo and the current page, then reports it.
     */
    private void applyProgressToInfo(int progress) {

        if (this.currentInfo == null) {
            return;
        }

        if (currentType == CAPTURA_BEAUTY_TYPE_SKIN) {
            // 0–100 maps to 0–1, so 35 becomes 0.35; skinning and SkinColour nodes write through
            // setSubNodeStrength, others through setCurrentStrength.
            double strength = progress * 1.0 / 100;
            this.currentInfo.setStrength(strength);

            if (TextUtils.equals(this.currentInfo.getType(), "skinning") ||
                    TextUtils.equals(this.currentInfo.getType(), "SkinColour")) {
                editFragment.setSubNodeStrength(strength);
            } else {
                editFragment.setCurrentStrength(strength);
            }

            notifyPresenterInfo(this.currentInfo);
        } else if (currentType == CAPTURA_BEAUTY_TYPE_TONE) {
            // Centred bar: 150 becomes 0.5, 100 becomes 0, 0 becomes -1.
            double strength = (progress - 100) / 100f;
            this.currentInfo.setStrength(strength);

            editFragment.setCurrentStrength(strength);

            notifyPresenterInfo(this.currentInfo);
        } else if (currentType == CAPTURA_BEAUTY_TYPE_ENHANCE) {
            // Must match applySharedStrength: compound nodes use the centred mapping (150 gives
            // 0.5), others the plain one (50 gives 0.5).
            double strength = this.currentInfo instanceof CompoundFxInfo ? (progress - 100) / 100f : progress * 1.0 / 100;
            this.currentInfo.setStrength(strength);

            editFragment.setCurrentStrength(strength);
            notifyPresenterInfo(this.currentInfo);
        } else if (currentType == CAPTURA_BEAUTY_TYPE_SHARPEN) {
            double strength = progress * 1.0 / 100;
            this.currentInfo.setStrength(strength);

            editFragment.setCurrentStrength(strength);
            // Sharpness and definition go to their own callbacks and are not saved; other SHARPEN
            // nodes go through notifyPresenterInfo.
            if (TextUtils.equals(this.currentInfo.getName(), getResources().getString(StringIds.sharpness))) {
                tabPresenter.onSharpnessChanged(this.currentInfo);
            }else if (TextUtils.equals(this.currentInfo.getName(), getResources().getString(StringIds.definition))) {
                tabPresenter.onDefinitionChanged(this.currentInfo);
            }else {
                notifyPresenterInfo(this.currentInfo);
            }
        } else if (currentType == CAPTURA_BEAUTY_TYPE_EYEBALL) {
            double strength = progress * 1.0 / 100;
            this.currentInfo.setStrength(strength);

            editFragment.setCurrentStrength(strength);
            // EYEBALL changes go through onSeekBarChanged and are not saved.
            notifyPresenterShow(this.currentInfo);
        }
    }

    /**
     * Range and markers are set for the type before the progress, so for TONE a strength of 0.5
     * arrives as 150 on a 0–200 bar whose centre is 100.
     */
    private void configureSeekBarAndProgress(int type, int progress, IFxInfo info) {
        presenter(this).configureSeekBar(type, mainSeekBar, info);
        mainSeekBar.setProgress(progress);
    }

    private void showSubSeekBarTitle(IFxInfo info) {
        // The sub bar is hidden for each node; the quyouguang node also gets the radius title.
        boolean isQuyouguang = TextUtils.equals(info.getName(), context.getResources().getString(StringIds.quyouguang));
        subSeekBar.setVisibility(View.GONE);
        if (isQuyouguang) {
            subSeekBar.setSeekTitle(context.getResources().getString(StringIds.radius));
        }
    }

    /**
     * Reports under currentType through onSeekBarChanged without saving; does nothing without a
     * callback.
     */
    private void notifyPresenterShow(IFxInfo info) {
        if (tabPresenter == null) {
            return;
        }

        tabPresenter.onSeekBarChanged(currentType, info);
    }

    /**
     * Uses the tab type recorded at the last selection.
     */
    private void notifyPresenterInfo(IFxInfo info) {
        notifyPresenterInfo(currentType, info);
    }

    /**
     * This reports and persists in a single step, under the given type. Without a callback,
     * nothing is reported and nothing is saved.
     */
    private void notifyPresenterInfo(int type, IFxInfo info) {
        if (tabPresenter == null) {
            return;
        }

        tabPresenter.onInfoChanged(type, info);

        // The cast needs the reported node to be a BaseFxInfo; saveInfo then stores it only for
        // the SKIN, TONE and ENHANCE types.
        BaseFxInfo saveParentNode = (BaseFxInfo) info;
        saveInfo(type, saveParentNode);
    }

    /**
     * Receiver of the editor's changes, set through setPresenter: onInfoChanged gets reported
     * nodes with their type, onSeekBarChanged the EYEBALL changes, the sharpness and definition
     * callbacks those named nodes, and the two selection callbacks fire when a skinning or
     * SkinColour node is selected or restored.
     */
    public interface BeautyEditTabCallback {
        void onBackPressed();
        void onInfoChanged(int type, IFxInfo info);
        void onSeekBarChanged(int type, IFxInfo info);
        void onSharpnessChanged(IFxInfo info);
        void onDefinitionChanged(IFxInfo info);
        void onSkinningSelected();
        void onSkinColourSelected();
    }
}
