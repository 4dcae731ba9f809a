package ldvresources;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class EditorLdvEntranceIds {
    public static int title_bar = R.id.title_bar;
    public static int tv_create_ebook = R.id.tv_create_ebook;
    public static int tv_dynamic_pic = R.id.tv_dynamic_pic;
    public static int tv_ld_editor = R.id.tv_ld_editor;
    public static int tv_video_editor = R.id.tv_video_editor;
}
