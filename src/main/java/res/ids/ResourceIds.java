/*
 * Holds integer resource ids for adapter tags and for the load-more and loading views. Each is a
 * public static field that is not final, so it can be reassigned at run time.
 */
package res.ids;

public abstract class ResourceIds {
    public static int BaseQuickAdapter_databinding_support = 2131296263;
    public static int BaseQuickAdapter_dragging_support = 2131296264;
    public static int BaseQuickAdapter_swiping_support = 2131296265;
    public static int BaseQuickAdapter_viewholder_support = 2131296266;
    public static int load_more_load_end_view = 2131297216;
    public static int load_more_load_fail_view = 2131297217;
    public static int load_more_loading_view = 2131297218;
    public static int loading_progress = 2131297222;
    public static int loading_text = 2131297224;
    public static int tv_prompt = 2131297985;
}
