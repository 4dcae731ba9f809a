/*
 * Each static field copies one R.id value when the class is first loaded. Because the fields can
 * be assigned, a write to one changes the id that every later reader gets. Field names match the
 * R.id entries one to one. If an id is renamed or removed in the layouts, this class stops
 * compiling instead of failing when a view is looked up.
 */
package materialsresources;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class MaterialsIds {
    /**
     * A field is spelled exactly like the android:id in the layout XML, so a search for either
     * name finds both.
     */
    public static int ctl_my_materials = R.id.ctl_my_materials;
    public static int iv_cancel = R.id.iv_cancel;
    public static int iv_close = R.id.iv_close;
    public static int iv_ensure = R.id.iv_ensure;
    public static int iv_position_icon = R.id.iv_position_icon;
    public static int layout_bottom = R.id.layout_bottom;
    public static int ll_seek_bar_container = R.id.ll_seek_bar_container;
    public static int ll_title_container = R.id.ll_title_container;
    public static int ll_upgrade_capacity = R.id.ll_upgrade_capacity;
    public static int loading_view = R.id.loading_view;
    public static int nestedScrollView = R.id.nestedScrollView;
    public static int preview_pic_top = R.id.preview_pic_top;
    public static int rl_buy_mall_pic = R.id.rl_buy_mall_pic;
    public static int rl_video_priview_pic_back = R.id.rl_video_priview_pic_back;
    public static int rv_pictures = R.id.rv_pictures;
    public static int rv_thumb = R.id.rv_thumb;
    public static int rv_videos = R.id.rv_videos;
    /**
     * srl and srl_container are two separate ids, and reading one never gives the other's view.
     */
    public static int srl = R.id.srl;
    public static int srl_container = R.id.srl_container;
    public static int team_my_video_ctl = R.id.team_my_video_ctl;
    public static int team_view_pager = R.id.team_view_pager;
    public static int tv_tab_duration = R.id.tv_tab_duration;
    public static int tv_upgrade_capacity_text = R.id.tv_upgrade_capacity_text;
    public static int tv_used_material_space = R.id.tv_used_material_space;
    public static int video_preview_percent = R.id.video_preview_percent;
    public static int video_preview_viewpager = R.id.video_preview_viewpager;
    public static int video_view = R.id.video_view;
    /**
     * The fields are in name order only. That order has no effect at runtime, so a new id can go
     * in anywhere.
     */
    public static int vp_my_materials = R.id.vp_my_materials;
}
