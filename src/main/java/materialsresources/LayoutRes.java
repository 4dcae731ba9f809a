package materialsresources;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutRes {
    public static int activity_my_team = R.layout.activity_my_team;
    public static int activity_preview_video = R.layout.activity_preview_video;
    public static int activity_video_edit = R.layout.activity_video_edit;
    public static int fragment_bought_picture = R.layout.fragment_bought_picture;
    public static int fragment_collected_picture = R.layout.fragment_collected_picture;
    public static int fragment_my_upload_video = R.layout.fragment_my_upload_video;
    public static int fragment_my_video_library = R.layout.fragment_my_video_library;
}
