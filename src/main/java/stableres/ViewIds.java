/*
 * Keeps view ids as plain static ints, read once from com.cytevia.smartshot.R when the class
 * loads. It shares its simple name with res.ViewIds, so a caller gets whichever one its import or
 * its own package names.
 */
package stableres;

import com.cytevia.smartshot.R;

/**
 * View resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class ViewIds {
    /**
     * No field is final, so none is a compile-time constant: switch case labels cannot use them,
     * and each read goes to this class at run time.
     */
    public static int holder_status_bar = R.id.holder_status_bar;
    public static int iv_back = R.id.iv_back;
    public static int ll_ai_text_buy_vip_hint = R.id.ll_ai_text_buy_vip_hint;
    public static int ll_back = R.id.ll_back;
    public static int ll_content_parent = R.id.ll_content_parent;
    public static int ll_cover_title_parent = R.id.ll_cover_title_parent;
    public static int ll_example_parent = R.id.ll_example_parent;
    public static int ll_holder_parent = R.id.ll_holder_parent;
    public static int ll_show_content_input_parent = R.id.ll_show_content_input_parent;
    public static int ll_start_ai_draw = R.id.ll_start_ai_draw;
    public static int ll_try_this_hint_parent = R.id.ll_try_this_hint_parent;
    /**
     * loading and loadingview are separate ids; a lookup must use the one its layout declares.
     */
    public static int loading = R.id.loading;
    public static int loadingview = R.id.loadingview;
    public static int rcv_cover = R.id.rcv_cover;
    public static int rv_ai_category = R.id.rv_ai_category;
    public static int tv_ai_text_buy_vip_hint = R.id.tv_ai_text_buy_vip_hint;
    public static int tv_ai_title_show = R.id.tv_ai_title_show;
    public static int tv_ai_word_point_balance = R.id.tv_ai_word_point_balance;
    public static int tv_des_agree_on = R.id.tv_des_agree_on;
    public static int tv_my_ai_text = R.id.tv_my_ai_text;
    public static int tv_record_keeping = R.id.tv_record_keeping;
    public static int tv_start_ai_draw = R.id.tv_start_ai_draw;
    public static int tv_whistle_blowing = R.id.tv_whistle_blowing;
    public static int vp_ai = R.id.vp_ai;
    public static int whistle_blowing = R.id.whistle_blowing;
}
