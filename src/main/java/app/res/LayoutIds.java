/*
 * Holds layout ids as public static int fields, each copied from the field of the same name in
 * this package's R when the class is first loaded. The fields are not final, so they are not
 * compile-time constants: they cannot serve as switch case labels, and an assignment from any code
 * changes the id that every later reader gets.
 */
package app.res;

/**
 * Layout resource ids that the code reads, each taken from the generated R so that it matches the
 * linked resources. As in the other holders, the fields are not final.
 */
public abstract class LayoutIds {
    /**
     * Each field keeps the exact name of its R.layout entry, so renaming a layout file means
     * renaming this field too, and a field whose resource is gone stops the build.
     */
    public static int base_color_picker_key_board_view = R.layout.base_color_picker_key_board_view;
    public static int base_crop_image_view = R.layout.base_crop_image_view;
    public static int base_custom_indicator_oval = R.layout.base_custom_indicator_oval;
    public static int base_dialog_bottom_confirm_cancel = R.layout.base_dialog_bottom_confirm_cancel;
    public static int base_dialog_bottom_selector = R.layout.base_dialog_bottom_selector;
    public static int base_dialog_bottom_selector_simple = R.layout.base_dialog_bottom_selector_simple;
    public static int base_dialog_bottom_two_level_linked_selector = R.layout.base_dialog_bottom_two_level_linked_selector;
    public static int base_dialog_color_picker = R.layout.base_dialog_color_picker;
    /**
     * Values are fixed at class initialisation, so a later change to one of these fields affects
     * only later reads, not views already inflated.
     */
    public static int base_dialog_common_progress = R.layout.base_dialog_common_progress;
    public static int base_dialog_date_time_selector = R.layout.base_dialog_date_time_selector;
    public static int base_dialog_date_time_year_month_day_selector = R.layout.base_dialog_date_time_year_month_day_selector;
    public static int base_dialog_hour_minute_range_selector = R.layout.base_dialog_hour_minute_range_selector;
    public static int base_dialog_time_range_selector = R.layout.base_dialog_time_range_selector;
    public static int base_effect_item_color_select = R.layout.base_effect_item_color_select;
    public static int base_fragment_dialog_bottom_color_selector_new = R.layout.base_fragment_dialog_bottom_color_selector_new;
    public static int base_fragment_dialog_privilege_usage_hint = R.layout.base_fragment_dialog_privilege_usage_hint;
    public static int base_item_auto_complete = R.layout.base_item_auto_complete;
    public static int base_item_bottom_item_selector_simple = R.layout.base_item_bottom_item_selector_simple;
    /**
     * Ids are plain ints with no type check, so passing one where a string or drawable id is
     * expected compiles and fails only when the resource is loaded.
     */
    public static int base_item_horizontal_bar0 = R.layout.base_item_horizontal_bar0;
    public static int base_item_horizontal_bar1 = R.layout.base_item_horizontal_bar1;
    public static int base_layout_coupon_draw_toast = R.layout.base_layout_coupon_draw_toast;
    public static int base_layout_wheel_date_picker = R.layout.base_layout_wheel_date_picker;
    public static int base_ld_item_color_select = R.layout.base_ld_item_color_select;
    public static int base_ld_item_color_select_recent_use = R.layout.base_ld_item_color_select_recent_use;
    public static int base_ld_widget_color_select = R.layout.base_ld_widget_color_select;
    public static int base_loading_view_empty = R.layout.base_loading_view_empty;
    public static int base_loading_view_fail = R.layout.base_loading_view_fail;
    public static int base_loading_view_loading = R.layout.base_loading_view_loading;
    public static int base_view_account_edit_text = R.layout.base_view_account_edit_text;
    public static int base_view_account_phone_edit_text = R.layout.base_view_account_phone_edit_text;
    public static int base_view_account_security_item = R.layout.base_view_account_security_item;
    public static int base_view_base_menu = R.layout.base_view_base_menu;
    public static int base_view_button_indicator_seekbar = R.layout.base_view_button_indicator_seekbar;
    /**
     * These are resource ids, not views; LayoutInflater.inflate or setContentView turns one into a
     * view hierarchy.
     */
    public static int base_view_common_loading = R.layout.base_view_common_loading;
    public static int base_view_editor_guide = R.layout.base_view_editor_guide;
    public static int base_view_effect_color_recyclerview = R.layout.base_view_effect_color_recyclerview;
    public static int base_view_guide_pop_window = R.layout.base_view_guide_pop_window;
    public static int base_view_password_edit_text = R.layout.base_view_password_edit_text;
    public static int base_view_pop_date = R.layout.base_view_pop_date;
    /**
     * Reading a field needs no Context, since it is only a number; only inflating the layout does.
     */
    public static int base_view_radio_button = R.layout.base_view_radio_button;
    public static int base_view_radio_rect_button = R.layout.base_view_radio_rect_button;
    public static int base_view_radio_rect_two = R.layout.base_view_radio_rect_two;
    public static int base_view_refresh_head_horizontal = R.layout.base_view_refresh_head_horizontal;
    public static int base_view_refresh_more_horizontal = R.layout.base_view_refresh_more_horizontal;
    public static int base_view_title_bar = R.layout.base_view_title_bar;
    public static int base_view_verify_sms_code_edit_text = R.layout.base_view_verify_sms_code_edit_text;
    public static int base_view_vip_identity_toast = R.layout.base_view_vip_identity_toast;
    /**
     * A class named LayoutIds also exists in app.resource2, so code that needs both must qualify
     * one of them by package.
     */
    public static int base_widget_color_select_single_line = R.layout.base_widget_color_select_single_line;
}
