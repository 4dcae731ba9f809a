/*
 * Holds layout ids as public static int fields copied from com.cytevia.smartshot.R when the class
 * is loaded. They are not final, so they are not constant expressions and cannot be used as switch
 * case labels, and any assignment changes what later readers see.
 */
package app.resource;

import com.cytevia.smartshot.R;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutRes {
    /**
     * Each field's name matches its R.layout entry. If the layout is renamed or removed, the field
     * must change with it or the build fails.
     */
    public static int activity_account = R.layout.activity_account;
    public static int activity_auto_renew_management = R.layout.activity_auto_renew_management;
    public static int activity_common_text_edit = R.layout.activity_common_text_edit;
    public static int activity_crop_img = R.layout.activity_crop_img;
    public static int activity_link_webview = R.layout.activity_link_webview;
    public static int activity_wx_entry = R.layout.activity_wx_entry;
    public static int activity_wx_pay_entry = R.layout.activity_wx_pay_entry;
    public static int dialog_common = R.layout.dialog_common;
    public static int dialog_common_operation = R.layout.dialog_common_operation;
    public static int dialog_common_share = R.layout.dialog_common_share;
    public static int dialog_knowcommon = R.layout.dialog_knowcommon;
    public static int dialog_main_pop = R.layout.dialog_main_pop;
    /**
     * An id is a plain int, so the compiler does not catch a layout id passed where a string,
     * style or drawable id is expected; the mistake shows only when the resource is loaded.
     */
    public static int fragment_buy_vip_complete_dialog = R.layout.fragment_buy_vip_complete_dialog;
    public static int fragment_buy_vip_dialog = R.layout.fragment_buy_vip_dialog;
    public static int fragment_buy_vip_method_dialog = R.layout.fragment_buy_vip_method_dialog;
    public static int fragment_dialog_cancel_auto_renewal = R.layout.fragment_dialog_cancel_auto_renewal;
    public static int fragment_dialog_qr_code_share = R.layout.fragment_dialog_qr_code_share;
    public static int fragment_dialog_upgrade_apk = R.layout.fragment_dialog_upgrade_apk;
    public static int fragment_dialog_verify_code = R.layout.fragment_dialog_verify_code;
    public static int fragment_dialog_vip_fail = R.layout.fragment_dialog_vip_fail;
    public static int fragment_dialog_wx_qr_share = R.layout.fragment_dialog_wx_qr_share;
    public static int fragment_forget_password = R.layout.fragment_forget_password;
    /**
     * A duplicate field name in this class is a compile error, so each layout can be listed only
     * once here.
     */
    public static int fragment_login = R.layout.fragment_login;
    public static int fragment_phone_verify_code_login = R.layout.fragment_phone_verify_code_login;
    public static int fragment_pwd_login = R.layout.fragment_pwd_login;
    public static int fragment_reset_password_email_success = R.layout.fragment_reset_password_email_success;
    public static int fragment_set_password = R.layout.fragment_set_password;
    public static int fragment_shan_yan_login = R.layout.fragment_shan_yan_login;
    public static int fragment_test_account = R.layout.fragment_test_account;
    public static int fragment_verify_code = R.layout.fragment_verify_code;
    public static int item_all_vip_goods = R.layout.item_all_vip_goods;
    public static int item_filter_cat_folder = R.layout.item_filter_cat_folder;
    public static int item_filter_cat_retract = R.layout.item_filter_cat_retract;
    public static int item_pay_method = R.layout.item_pay_method;
    /**
     * item_photo_path, item_search_history, item_select_picture and item_select_picture_mall also
     * appear in app.resources.LayoutConstants. Both classes read the same R, so the values start
     * equal but can differ if either copy is reassigned.
     */
    public static int item_photo_path = R.layout.item_photo_path;
    public static int item_search_history = R.layout.item_search_history;
    public static int item_select_picture = R.layout.item_select_picture;
    public static int item_select_picture_mall = R.layout.item_select_picture_mall;
    public static int item_test_account = R.layout.item_test_account;
    public static int layout_common_empty = R.layout.layout_common_empty;
    public static int layout_scene_share_options = R.layout.layout_scene_share_options;
    public static int layout_show_local_photo = R.layout.layout_show_local_photo;
    public static int layout_tab_add_icon_right_top = R.layout.layout_tab_add_icon_right_top;
    public static int ll_cat_folder_header = R.layout.ll_cat_folder_header;
    /**
     * Values are read once at class initialisation, so a reassignment affects only reads made
     * after it.
     */
    public static int oauth_root_view = R.layout.oauth_root_view;
    public static int sample_search_filter_container_new = R.layout.sample_search_filter_container_new;
    public static int search_item_color_filter_new = R.layout.search_item_color_filter_new;
    public static int search_item_new_sort_filter = R.layout.search_item_new_sort_filter;
    public static int search_item_price_filter_new = R.layout.search_item_price_filter_new;
    public static int tab_new_search_filter = R.layout.tab_new_search_filter;
    public static int title_layout = R.layout.title_layout;
    public static int view_account_title_bar = R.layout.view_account_title_bar;
    public static int view_qr_code = R.layout.view_qr_code;
    public static int view_share_item = R.layout.view_share_item;
    public static int view_user_agreement = R.layout.view_user_agreement;
    public static int view_user_agreement_hint = R.layout.view_user_agreement_hint;
    /**
     * Fields are kept in name order, which makes a missing or duplicate entry easy to spot against
     * R.layout.
     */
    public static int widget_jiaozi_video_view = R.layout.widget_jiaozi_video_view;
}
