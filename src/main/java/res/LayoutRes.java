package res;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutRes {
    public static int fragment_similarity_picture = R.layout.fragment_similarity_picture;
    public static int fragment_upload_picture = R.layout.fragment_upload_picture;
    public static int fragment_video_select = R.layout.fragment_video_select;
    public static int fragment_work_picture = R.layout.fragment_work_picture;
    public static int item_preview_video = R.layout.item_preview_video;
    public static int item_video_select = R.layout.item_video_select;
}
