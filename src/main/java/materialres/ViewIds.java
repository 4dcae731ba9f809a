package materialres;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ViewIds {
    public static int item_parent = R.id.item_parent;
    public static int iv_cover = R.id.iv_cover;
    public static int loading = R.id.loading;
    public static int rv_video = R.id.rv_video;
    public static int tv_duration = R.id.tv_duration;
}
