package resources;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class MaterialsIds {
    public static int iv_cancel = R.id.iv_cancel;
    public static int iv_ensure = R.id.iv_ensure;
    public static int iv_position_icon = R.id.iv_position_icon;
    public static int ll_seek_bar_container = R.id.ll_seek_bar_container;
    public static int rv_thumb = R.id.rv_thumb;
    public static int video_view = R.id.video_view;
}
