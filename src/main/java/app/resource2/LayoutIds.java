/*
 * Holds layout ids copied from this package's R at class load. The fields are not final, so they
 * are not compile-time constants, and any assignment changes what later readers get. The class
 * shares its simple name with app.res.LayoutIds, so a file that uses both must qualify one.
 */
package app.resource2;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutIds {
    public static int activity_ai_copywriting = R.layout.activity_ai_copywriting;
    public static int activity_ai_text_category_detail = R.layout.activity_ai_text_category_detail;
    public static int activity_ai_text_generate_result = R.layout.activity_ai_text_generate_result;
    public static int activity_ai_text_lib = R.layout.activity_ai_text_lib;
    public static int activity_stable_entrance = R.layout.activity_stable_entrance;
    public static int activity_tencent_webview = R.layout.activity_tencent_webview;
    /**
     * The field name must match the R.layout entry exactly, or the class does not compile.
     */
    public static int fragement_ai_copywriting_cat_content = R.layout.fragement_ai_copywriting_cat_content;
    public static int item_ai_text_cat_content = R.layout.item_ai_text_cat_content;
    public static int item_ai_text_detail_ratio = R.layout.item_ai_text_detail_ratio;
    public static int item_ai_text_detail_text_multiline = R.layout.item_ai_text_detail_text_multiline;
    public static int item_ai_text_detail_text_single = R.layout.item_ai_text_detail_text_single;
    public static int item_ai_text_detail_try_this = R.layout.item_ai_text_detail_try_this;
    public static int item_ai_text_generate_result_show = R.layout.item_ai_text_generate_result_show;
    public static int item_ai_text_lib_show = R.layout.item_ai_text_lib_show;
    public static int item_customer_2 = R.layout.item_customer_2;
    public static int rv_ai_text_detail_ratio_item = R.layout.rv_ai_text_detail_ratio_item;
    /**
     * Code that reads a new layout through this class needs a field added here with the same name
     * as the resource.
     */
    public static int rv_item_ai_category = R.layout.rv_item_ai_category;
}
