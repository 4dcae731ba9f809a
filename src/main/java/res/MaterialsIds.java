package res;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class MaterialsIds {
    public static int js_video_view = R.id.js_video_view;
    public static int ll_self_video = R.id.ll_self_video;
    public static int ll_upgrade_capacity = R.id.ll_upgrade_capacity;
    public static int loading = R.id.loading;
    public static int loading_view = R.id.loading_view;
    public static int rv_folder = R.id.rv_folder;
    public static int rv_pictures = R.id.rv_pictures;
    public static int rv_similarity_pictures = R.id.rv_similarity_pictures;
    public static int rv_video = R.id.rv_video;
    public static int srl = R.id.srl;
    public static int srl_similarity = R.id.srl_similarity;
    public static int tv_upgrade_capacity_text = R.id.tv_upgrade_capacity_text;
    public static int tv_used_material_space = R.id.tv_used_material_space;
}
