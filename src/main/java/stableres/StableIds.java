package stableres;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class StableIds {
    public static int back_btn = R.id.back_btn;
    public static int iv_cs = R.id.iv_cs;
    public static int list_customer = R.id.list_customer;
    public static int title_bar = R.id.title_bar;
    public static int title_text = R.id.title_text;
    public static int tv_cs_des = R.id.tv_cs_des;
    public static int tv_cs_title = R.id.tv_cs_title;
    public static int web_view_container = R.id.web_view_container;
}
