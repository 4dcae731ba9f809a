/*
 * Keeps thirty layout ids in static fields, each filled from R.layout when the class loads. Code
 * reads the field instead of R. Because the fields can be assigned, writing one before it is read
 * changes the layout for every later reader.
 */
package res;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutIds {
    /**
     * The fields are sorted by name, so the activity_, fragment_, item_ and view_ prefixes come
     * out as groups. A new entry should keep that order.
     */
    public static int activity_coupon_list = R.layout.activity_coupon_list;
    public static int activity_customer_service = R.layout.activity_customer_service;
    public static int activity_generate_qr_code = R.layout.activity_generate_qr_code;
    public static int activity_my_customer = R.layout.activity_my_customer;
    public static int fragment_cash_pay = R.layout.fragment_cash_pay;
    public static int fragment_dialog_buy_font = R.layout.fragment_dialog_buy_font;
    public static int fragment_dialog_buy_vip_hint = R.layout.fragment_dialog_buy_vip_hint;
    public static int fragment_dialog_get_award_code = R.layout.fragment_dialog_get_award_code;
    public static int fragment_dialog_google_login = R.layout.fragment_dialog_google_login;
    public static int fragment_dialog_special_goods = R.layout.fragment_dialog_special_goods;
    public static int fragment_dialog_user_xiu_dian = R.layout.fragment_dialog_user_xiu_dian;
    public static int fragment_dialog_vip_success = R.layout.fragment_dialog_vip_success;
    public static int fragment_open_vip = R.layout.fragment_open_vip;
    public static int fragment_open_vip_dialog = R.layout.fragment_open_vip_dialog;
    public static int fragment_pay = R.layout.fragment_pay;
    public static int fragment_recharge = R.layout.fragment_recharge;
    /**
     * The two item_coupon_buy_sms entries are separate layouts, and reading one never gives the
     * other.
     */
    public static int item_coupon_buy_sms_common = R.layout.item_coupon_buy_sms_common;
    public static int item_coupon_buy_sms_vip = R.layout.item_coupon_buy_sms_vip;
    public static int item_get_vip_award = R.layout.item_get_vip_award;
    public static int item_goods_xiudian_pay = R.layout.item_goods_xiudian_pay;
    public static int item_vip_coupon = R.layout.item_vip_coupon;
    public static int item_vip_dialog_benefits = R.layout.item_vip_dialog_benefits;
    /**
     * operator_item has none of the shared prefixes but still sits at its place in name order.
     */
    public static int operator_item = R.layout.operator_item;
    public static int view_autocue_menu = R.layout.view_autocue_menu;
    public static int view_cut_video_timeline_group = R.layout.view_cut_video_timeline_group;
    public static int view_cut_video_video_track = R.layout.view_cut_video_video_track;
    public static int view_pure_autocue = R.layout.view_pure_autocue;
    public static int view_resolution_fps = R.layout.view_resolution_fps;
    public static int view_seek_bar = R.layout.view_seek_bar;
    /**
     * Each field name equals its R.layout name. Deleting or renaming the layout file breaks
     * compilation here rather than failing later at inflation.
     */
    public static int view_shan_yan_text = R.layout.view_shan_yan_text;
}
