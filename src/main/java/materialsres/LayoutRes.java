package materialsres;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutRes {
    public static int item_video_thubnail = R.layout.item_video_thubnail;
}
