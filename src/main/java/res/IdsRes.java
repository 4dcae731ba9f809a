package res;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class IdsRes {
    public static int item_parent = R.id.item_parent;
    public static int iv_cover = R.id.iv_cover;
    public static int ll_dynamic_effect = R.id.ll_dynamic_effect;
    public static int ll_self_video = R.id.ll_self_video;
    public static int ll_upgrade_capacity = R.id.ll_upgrade_capacity;
    public static int loading = R.id.loading;
    public static int rv_video = R.id.rv_video;
    public static int tv_duration = R.id.tv_duration;
    public static int tv_upgrade_capacity_text = R.id.tv_upgrade_capacity_text;
    public static int tv_used_material_space = R.id.tv_used_material_space;
}
