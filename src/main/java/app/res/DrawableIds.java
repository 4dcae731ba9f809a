/*
 * Keeps a flat table of named integer identifiers, one public static int per name, that other code
 * reads as DrawableIds.name to get a number. The names appear in character order and the values
 * rise strictly with them, so no two fields share a value and name order matches numeric order.
 * The values come in unbroken runs that go up by one, with gaps between the runs. Class
 * initialization sets each field once, in declaration order, and nothing in this class reads or
 * changes them afterwards.
 */
package app.res;

/**
 * Declared abstract and given no constructor, so it cannot be created with new; every member is
 * static and is reached through the class name. The first read of any field triggers class
 * initialization, which runs all the assignments below, top to bottom, before that value is
 * returned. A subclass can still be declared, but it would share these same static fields rather
 * than get copies.
 */
public abstract class DrawableIds{
    /**
     * Lowest value in this class; every later field holds a larger one. The field is not final, so
     * it is not a compile-time constant: callers load it at run time instead of having the number
     * built into their own code, and it cannot be used as a switch case label. Any code can assign
     * to it, and every reader in the same class loader then sees the new number.
     */
    public static int abc_ab_share_pack_mtrl_alpha =	2131230726;

    public static int abc_action_bar_item_background_material =	2131230727;

    public static int abc_btn_borderless_material =	2131230728;

    public static int abc_btn_check_material =	2131230729;

    public static int abc_btn_check_material_anim =	2131230730;

    public static int abc_btn_check_to_on_mtrl_000 =	2131230731;

    public static int abc_btn_check_to_on_mtrl_015 =	2131230732;

    public static int abc_btn_colored_material =	2131230733;

    public static int abc_btn_default_mtrl_shape =	2131230734;

    public static int abc_btn_radio_material =	2131230735;

    public static int abc_btn_radio_material_anim =	2131230736;

    public static int abc_btn_radio_to_on_mtrl_000 =	2131230737;

    public static int abc_btn_radio_to_on_mtrl_015 =	2131230738;

    public static int abc_btn_switch_to_on_mtrl_00001 =	2131230739;

    public static int abc_btn_switch_to_on_mtrl_00012 =	2131230740;

    public static int abc_cab_background_internal_bg =	2131230741;

    public static int abc_cab_background_top_material =	2131230742;

    public static int abc_cab_background_top_mtrl_alpha =	2131230743;

    public static int abc_control_background_material =	2131230744;

    public static int abc_dialog_material_background =	2131230745;

    public static int abc_edit_text_material =	2131230746;

    public static int abc_ic_ab_back_material =	2131230747;

    public static int abc_ic_arrow_drop_right_black_24dp =	2131230748;

    public static int abc_ic_clear_material =	2131230749;

    public static int abc_ic_commit_search_api_mtrl_alpha =	2131230750;

    public static int abc_ic_go_search_api_material =	2131230751;

    public static int abc_ic_menu_copy_mtrl_am_alpha =	2131230752;

    public static int abc_ic_menu_cut_mtrl_alpha =	2131230753;

    public static int abc_ic_menu_overflow_material =	2131230754;

    public static int abc_ic_menu_paste_mtrl_am_alpha =	2131230755;

    public static int abc_ic_menu_selectall_mtrl_alpha =	2131230756;

    public static int abc_ic_menu_share_mtrl_alpha =	2131230757;

    public static int abc_ic_search_api_material =	2131230758;

    public static int abc_ic_voice_search_api_material =	2131230759;

    public static int abc_item_background_holo_dark =	2131230760;

    public static int abc_item_background_holo_light =	2131230761;

    public static int abc_list_divider_material =	2131230762;

    public static int abc_list_divider_mtrl_alpha =	2131230763;

    public static int abc_list_focused_holo =	2131230764;

    public static int abc_list_longpressed_holo =	2131230765;

    public static int abc_list_pressed_holo_dark =	2131230766;

    public static int abc_list_pressed_holo_light =	2131230767;

    public static int abc_list_selector_background_transition_holo_dark =	2131230768;

    public static int abc_list_selector_background_transition_holo_light =	2131230769;

    public static int abc_list_selector_disabled_holo_dark =	2131230770;

    public static int abc_list_selector_disabled_holo_light =	2131230771;

    public static int abc_list_selector_holo_dark =	2131230772;

    public static int abc_list_selector_holo_light =	2131230773;

    public static int abc_menu_hardkey_panel_mtrl_mult =	2131230774;

    public static int abc_popup_background_mtrl_mult =	2131230775;

    public static int abc_ratingbar_indicator_material =	2131230776;

    public static int abc_ratingbar_material =	2131230777;

    public static int abc_ratingbar_small_material =	2131230778;

    public static int abc_scrubber_control_off_mtrl_alpha =	2131230779;

    public static int abc_scrubber_control_to_pressed_mtrl_000 =	2131230780;

    public static int abc_scrubber_control_to_pressed_mtrl_005 =	2131230781;

    public static int abc_scrubber_primary_mtrl_alpha =	2131230782;

    public static int abc_scrubber_track_mtrl_alpha =	2131230783;

    public static int abc_seekbar_thumb_material =	2131230784;

    public static int abc_seekbar_tick_mark_material =	2131230785;

    public static int abc_seekbar_track_material =	2131230786;

    public static int abc_spinner_mtrl_am_alpha =	2131230787;

    public static int abc_spinner_textfield_background_material =	2131230788;

    public static int abc_star_black_48dp =	2131230789;

    public static int abc_star_half_black_48dp =	2131230790;

    public static int abc_switch_thumb_material =	2131230791;

    public static int abc_switch_track_mtrl_alpha =	2131230792;

    public static int abc_tab_indicator_material =	2131230793;

    public static int abc_tab_indicator_mtrl_alpha =	2131230794;

    public static int abc_text_cursor_material =	2131230795;

    public static int abc_text_select_handle_left_mtrl =	2131230796;

    public static int abc_text_select_handle_middle_mtrl =	2131230797;

    public static int abc_text_select_handle_right_mtrl =	2131230798;

    public static int abc_textfield_activated_mtrl_alpha =	2131230799;

    public static int abc_textfield_default_mtrl_alpha =	2131230800;

    public static int abc_textfield_search_activated_mtrl_alpha =	2131230801;

    public static int abc_textfield_search_default_mtrl_alpha =	2131230802;

    public static int abc_textfield_search_material =	2131230803;

    /**
     * Ends the first unbroken run, which starts at 2131230726 and reaches 2131230804 over 79
     * fields, each one more than the field before. Inside this run, stepping by one from a field
     * lands on its neighbour, but that stops here.
     */
    public static int abc_vector_test =	2131230804;

    /**
     * Starts after a gap: 2131230805 and 2131230806 belong to no field in this class. Code that
     * finds the "next" identifier by adding one would therefore get a number with no name here.
     * For example, abc_vector_test + 1 = 2131230805, while the next declared field holds
     * 2131230807. To keep the rising order, a value added between two fields has to fall between
     * their numbers.
     */
    public static int avd_hide_password =	2131230807;

    public static int avd_show_password =	2131230808;

    /**
     * Skips sixteen numbers, 2131230809 through 2131230824, after avd_show_password's 2131230808.
     * It opens the base_ run, which climbs by one from here.
     */
    public static int base_custom_indicator_bg_oval =	2131230825;

    public static int base_ic_add_new =	2131230826;

    public static int base_ic_arrow_go_ahead =	2131230827;

    public static int base_ic_back_black =	2131230828;

    public static int base_ic_checked_20dp =	2131230829;

    public static int base_ic_clear =	2131230830;

    public static int base_ic_clear_bg =	2131230831;

    public static int base_ic_close =	2131230832;

    public static int base_ic_color_custom =	2131230833;

    public static int base_ic_delete_next_color =	2131230834;

    public static int base_ic_empty_common =	2131230835;

    public static int base_ic_eqx_loading =	2131230836;

    public static int base_ic_font_selected =	2131230837;

    public static int base_ic_handle_left =	2131230838;

    public static int base_ic_handle_right =	2131230839;

    public static int base_ic_load_fail_new =	2131230840;

    public static int base_ic_loading_center =	2131230841;

    public static int base_ic_menu_cancel =	2131230842;

    public static int base_ic_menu_save =	2131230843;

    public static int base_ic_minus_new =	2131230844;

    public static int base_ic_password_invisible =	2131230845;

    public static int base_ic_password_visible =	2131230846;

    public static int base_ic_vip_exalted_identify =	2131230847;

    public static int base_ic_vip_exalted_identify_part =	2131230848;

    public static int base_layer_cytevia_loading =	2131230849;

    public static int base_layer_list_shape_bg_white_r12_top =	2131230850;

    public static int base_progress_update =	2131230851;

    public static int base_round_blue_r18 =	2131230852;

    public static int base_round_gray_edeff3_r4 =	2131230853;

    public static int base_round_gray_f5f6f8_r18 =	2131230854;

    public static int base_selector_datepop_textcolor =	2131230855;

    public static int base_selector_effect_setting_radio_button_bg =	2131230856;

    public static int base_selector_effect_setting_rect_button =	2131230857;

    public static int base_selector_tab_left =	2131230858;

    public static int base_selector_tab_right =	2131230859;

    public static int base_selector_tv_get_verify_code_bg =	2131230860;

    public static int base_shape_bg_1bc7b1_r22 =	2131230861;

    public static int base_shape_bg_common_toast =	2131230862;

    public static int base_shape_bg_dialog_compress_video =	2131230863;

    public static int base_shape_bg_loading =	2131230864;

    public static int base_shape_bg_white_r4 =	2131230865;

    public static int base_shape_bg_white_top_r12 =	2131230866;

    public static int base_shape_gradient_blue_r =	2131230867;

    public static int base_shape_indicator_seek_indicator =	2131230868;

    public static int base_shape_oval_light_gray =	2131230869;

    public static int base_shape_rect_divide_gray_ec =	2131230870;

    public static int base_shape_rect_gray_f7_r4 =	2131230871;

    public static int base_shape_rect_white =	2131230872;

    public static int base_shape_rect_white_r4 =	2131230873;

    public static int base_shape_rect_white_r4_h5_bg =	2131230874;

    public static int base_shape_rect_white_stroke_e4e5e7_r4 =	2131230875;

    public static int base_shape_rect_white_top =	2131230876;

    public static int base_shape_round_rect_editor_pop_button_blue =	2131230877;

    public static int base_shape_round_rect_editor_pop_button_gray =	2131230878;

    public static int base_stroke_1dp_e1e1e1_dot =	2131230879;

    public static int base_upload_overlay_black =	2131230880;

    /**
     * Closes the base_ run, which covers 2131230825 to 2131230881 over 57 consecutive fields. The
     * run is unbroken, so the difference between two base_ fields equals how many declarations
     * apart they are.
     */
    public static int base_upload_overlay_trans =	2131230881;

    /**
     * Follows a gap of 49 unused numbers (2131230882 to 2131230930). It opens a run of eight btn_
     * fields that ends at 2131230938.
     */
    public static int btn_checkbox_checked_mtrl =	2131230931;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation =	2131230932;

    public static int btn_checkbox_unchecked_mtrl =	2131230933;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation =	2131230934;

    public static int btn_radio_off_mtrl =	2131230935;

    public static int btn_radio_off_to_on_mtrl_animation =	2131230936;

    public static int btn_radio_on_mtrl =	2131230937;

    public static int btn_radio_on_to_off_mtrl_animation =	2131230938;

    /**
     * Jumps 37 past the last btn_ value to 2131230975. It starts five design_ fields, numbered
     * consecutively up to 2131230979.
     */
    public static int design_fab_background =	2131230975;

    public static int design_ic_visibility =	2131230976;

    public static int design_ic_visibility_off =	2131230977;

    public static int design_password_eye =	2131230978;

    public static int design_snackbar_background =	2131230979;

    /**
     * Stands alone. 2131231035 is 56 above design_snackbar_background, and the next field, at
     * 2131231096, is 61 further on. Neither neighbour can be found by small offsets from this
     * value.
     */
    public static int ic_clock_black_24dp =	2131231035;

    public static int ic_keyboard_black_24dp =	2131231096;

    public static int ic_m3_chip_check =	2131231110;

    public static int ic_m3_chip_checked_circle =	2131231111;

    public static int ic_m3_chip_close =	2131231112;

    public static int ic_mtrl_checked_circle =	2131231123;

    public static int ic_mtrl_chip_checked_black =	2131231124;

    public static int ic_mtrl_chip_checked_circle =	2131231125;

    public static int ic_mtrl_chip_close_circle =	2131231126;

    /**
     * Follows the widest gap in this class: 2131231337 is 211 above ic_mtrl_chip_close_circle's
     * 2131231126. Only isb_indicator_square_corners comes right after it, at 2131231338.
     */
    public static int isb_indicator_rounded_corners =	2131231337;

    public static int isb_indicator_square_corners =	2131231338;

    public static int m3_appbar_background =	2131231399;

    public static int m3_popupmenu_background_overlay =	2131231400;

    public static int m3_radiobutton_ripple =	2131231401;

    public static int m3_selection_control_ripple =	2131231402;

    public static int m3_tabs_background =	2131231403;

    public static int m3_tabs_line_indicator =	2131231404;

    public static int m3_tabs_rounded_line_indicator =	2131231405;

    public static int m3_tabs_transparent_background =	2131231406;

    /**
     * Begins a run of 20 consecutive fields from 2131231410 to 2131231429. The run goes on across
     * the change of name prefix from material_ to mtrl_, so a prefix does not mark where a run of
     * numbers breaks.
     */
    public static int material_cursor_drawable =	2131231410;

    public static int material_ic_calendar_black_24dp =	2131231411;

    public static int material_ic_clear_black_24dp =	2131231412;

    public static int material_ic_edit_black_24dp =	2131231413;

    public static int material_ic_keyboard_arrow_left_black_24dp =	2131231414;

    public static int material_ic_keyboard_arrow_next_black_24dp =	2131231415;

    public static int material_ic_keyboard_arrow_previous_black_24dp =	2131231416;

    public static int material_ic_keyboard_arrow_right_black_24dp =	2131231417;

    public static int material_ic_menu_arrow_down_black_24dp =	2131231418;

    public static int material_ic_menu_arrow_up_black_24dp =	2131231419;

    public static int mtrl_dialog_background =	2131231420;

    public static int mtrl_dropdown_arrow =	2131231421;

    public static int mtrl_ic_arrow_drop_down =	2131231422;

    public static int mtrl_ic_arrow_drop_up =	2131231423;

    public static int mtrl_ic_cancel =	2131231424;

    public static int mtrl_ic_error =	2131231425;

    public static int mtrl_navigation_bar_item_background =	2131231426;

    public static int mtrl_popupmenu_background =	2131231427;

    public static int mtrl_popupmenu_background_overlay =	2131231428;

    public static int mtrl_tabs_default_indicator =	2131231429;

    public static int navigation_empty_icon =	2131231433;

    /**
     * Opens twelve consecutive values, 2131231435 through 2131231446. The run spans the
     * notification_ names and ends with notify_panel_notification_icon_bg.
     */
    public static int notification_action_background =	2131231435;

    public static int notification_bg =	2131231436;

    public static int notification_bg_low =	2131231437;

    public static int notification_bg_low_normal =	2131231438;

    public static int notification_bg_low_pressed =	2131231439;

    public static int notification_bg_normal =	2131231440;

    public static int notification_bg_normal_pressed =	2131231441;

    public static int notification_icon_background =	2131231442;

    public static int notification_template_icon_bg =	2131231443;

    public static int notification_template_icon_low_bg =	2131231444;

    public static int notification_tile_bg =	2131231445;

    public static int notify_panel_notification_icon_bg =	2131231446;

    public static int permission_shape_wait_background =	2131231450;

    public static int sample_footer_loading =	2131231475;

    public static int sample_footer_loading_progress =	2131231476;

    /**
     * Lies 186 above sample_footer_loading_progress. It and test_level_drawable take the adjacent
     * numbers 2131231662 and 2131231663, and then 2131231664 is skipped.
     */
    public static int test_custom_background =	2131231662;

    public static int test_level_drawable =	2131231663;

    public static int tooltip_frame_dark =	2131231665;

    /**
     * Highest value in this class, 2131231666. It is still 523345 below the lowest value in
     * StringIds, so a number taken from either class never equals one from the other.
     */
    public static int tooltip_frame_light =	2131231666;
}
