/*
 * Keeps view ids for code in the res package as plain static ints. R is not imported, so the
 * values come from the R class in the res package itself, read once when ViewIds is first loaded.
 */
package res;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ViewIds {
    /**
     * Because these fields are not final, Java does not inline them into callers. Every read
     * fetches the current value from this class, so assigning a field at run time changes it for
     * all readers.
     */
    public static int back_btn = R.id.back_btn;
    public static int bar = R.id.bar;
    public static int bis_color_alpha = R.id.bis_color_alpha;
    public static int btn_save_qr_code = R.id.btn_save_qr_code;
    public static int cv_holder = R.id.cv_holder;
    public static int day = R.id.day;
    public static int head_layout = R.id.head_layout;
    public static int iv_qr_code = R.id.iv_qr_code;
    public static int iv_selected = R.id.iv_selected;
    public static int lable = R.id.lable;
    public static int lcsw_color = R.id.lcsw_color;
    public static int list_customer = R.id.list_customer;
    public static int month = R.id.month;
    public static int rv_colors = R.id.rv_colors;
    public static int rv_recent_colors = R.id.rv_recent_colors;
    public static int title_bar = R.id.title_bar;
    public static int title_text = R.id.title_text;
    public static int tv = R.id.tv;
    public static int tv_cancel = R.id.tv_cancel;
    public static int tv_confirm = R.id.tv_confirm;
    public static int tv_content = R.id.tv_content;
    public static int tv_coupon_hint = R.id.tv_coupon_hint;
    public static int tv_item = R.id.tv_item;
    public static int tv_title = R.id.tv_title;
    public static int tv_title_qr_code = R.id.tv_title_qr_code;
    public static int view_bg_color = R.id.view_bg_color;
    public static int view_divider = R.id.view_divider;
    public static int web_view_container = R.id.web_view_container;
    public static int year = R.id.year;
}
