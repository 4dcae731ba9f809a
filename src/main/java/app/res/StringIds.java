/*
 * Keeps a second table of named integer identifiers, read as StringIds.name, laid out the same way
 * as DrawableIds: names in character order, values rising strictly with them, and no value
 * repeated. Every value here lies between 2131755011 and 2131755692, above the whole DrawableIds
 * range, so the two tables never overlap. The values form short consecutive runs broken by gaps.
 * Class initialization sets each field once, and nothing here reads them back.
 */
package app.res;

/**
 * Abstract, with no constructor written, so it is never instantiated; its fields are static and
 * are read through the class name. The first such read runs the assignments below in order.
 */
public abstract class StringIds{
    /**
     * Smallest value in this class. Since it is not final, readers fetch it at run time, it cannot
     * be a switch case label, and an assignment anywhere changes what every later reader gets.
     */
    public static int abc_action_bar_home_description =	2131755011;

    public static int abc_action_bar_up_description =	2131755012;

    public static int abc_action_menu_overflow_description =	2131755013;

    public static int abc_action_mode_done =	2131755014;

    public static int abc_activity_chooser_view_see_all =	2131755015;

    public static int abc_activitychooserview_choose_application =	2131755016;

    public static int abc_capital_off =	2131755017;

    public static int abc_capital_on =	2131755018;

    public static int abc_menu_alt_shortcut_label =	2131755019;

    public static int abc_menu_ctrl_shortcut_label =	2131755020;

    public static int abc_menu_delete_shortcut_label =	2131755021;

    public static int abc_menu_enter_shortcut_label =	2131755022;

    public static int abc_menu_function_shortcut_label =	2131755023;

    public static int abc_menu_meta_shortcut_label =	2131755024;

    public static int abc_menu_shift_shortcut_label =	2131755025;

    public static int abc_menu_space_shortcut_label =	2131755026;

    public static int abc_menu_sym_shortcut_label =	2131755027;

    public static int abc_prepend_shortcut_label =	2131755028;

    public static int abc_search_hint =	2131755029;

    public static int abc_searchview_description_clear =	2131755030;

    public static int abc_searchview_description_query =	2131755031;

    public static int abc_searchview_description_search =	2131755032;

    public static int abc_searchview_description_submit =	2131755033;

    public static int abc_searchview_description_voice =	2131755034;

    public static int abc_shareactionprovider_share_with =	2131755035;

    public static int abc_shareactionprovider_share_with_application =	2131755036;

    /**
     * Closes the abc_ run of 27 fields, from 2131755011 up to 2131755037, each one above the last.
     */
    public static int abc_toolbar_collapse_description =	2131755037;

    /**
     * Jumps 32 from 2131755037; the numbers between belong to no field here. Only
     * appbar_scrolling_view_behavior follows it consecutively, at 2131755070.
     */
    public static int app_name =	2131755069;

    public static int appbar_scrolling_view_behavior =	2131755070;

    public static int bottom_sheet_behavior =	2131755112;

    public static int bottomsheet_action_expand_halfway =	2131755113;

    public static int character_counter_content_description =	2131755131;

    public static int character_counter_overflowed_content_description =	2131755132;

    public static int character_counter_pattern =	2131755133;

    public static int chip_text =	2131755136;

    public static int clear_text_end_icon_content_description =	2131755141;

    public static int error_icon_content_description =	2131755231;

    public static int exposed_dropdown_menu_content_description =	2131755236;

    public static int fab_transformation_scrim_behavior =	2131755255;

    public static int fab_transformation_sheet_behavior =	2131755256;

    /**
     * Starts seven fgh_ fields that run without a break from 2131755264 to 2131755270. Subtracting
     * this field's value from any later fgh_ field gives its position in the run, counting from
     * zero.
     */
    public static int fgh_mask_bottom =	2131755264;

    public static int fgh_mask_top_pull =	2131755265;

    public static int fgh_mask_top_release =	2131755266;

    public static int fgh_text_game_over =	2131755267;

    public static int fgh_text_loading =	2131755268;

    public static int fgh_text_loading_failed =	2131755269;

    public static int fgh_text_loading_finish =	2131755270;

    public static int get_verify_code =	2131755296;

    public static int hide_bottom_view_on_scroll_behavior =	2131755307;

    public static int icon_content_description =	2131755316;

    public static int item_view_role_description =	2131755337;

    public static int load_data_fail =	2131755345;

    public static int load_end =	2131755346;

    public static int load_failed =	2131755349;

    public static int loading =	2131755351;

    /**
     * Opens 25 consecutive fields, 2131755367 to 2131755391, covering the m3_ref_ and m3_sys_
     * names with no gap between the two groups.
     */
    public static int m3_ref_typeface_brand_display_regular =	2131755367;

    public static int m3_ref_typeface_brand_medium =	2131755368;

    public static int m3_ref_typeface_brand_regular =	2131755369;

    public static int m3_ref_typeface_plain_medium =	2131755370;

    public static int m3_ref_typeface_plain_regular =	2131755371;

    public static int m3_sys_motion_easing_accelerated =	2131755372;

    public static int m3_sys_motion_easing_decelerated =	2131755373;

    public static int m3_sys_motion_easing_emphasized =	2131755374;

    public static int m3_sys_motion_easing_linear =	2131755375;

    public static int m3_sys_motion_easing_standard =	2131755376;

    public static int m3_sys_typescale_body_large_font =	2131755377;

    public static int m3_sys_typescale_body_medium_font =	2131755378;

    public static int m3_sys_typescale_body_small_font =	2131755379;

    public static int m3_sys_typescale_display_large_font =	2131755380;

    public static int m3_sys_typescale_display_medium_font =	2131755381;

    public static int m3_sys_typescale_display_small_font =	2131755382;

    public static int m3_sys_typescale_headline_large_font =	2131755383;

    public static int m3_sys_typescale_headline_medium_font =	2131755384;

    public static int m3_sys_typescale_headline_small_font =	2131755385;

    public static int m3_sys_typescale_label_large_font =	2131755386;

    public static int m3_sys_typescale_label_medium_font =	2131755387;

    public static int m3_sys_typescale_label_small_font =	2131755388;

    public static int m3_sys_typescale_title_large_font =	2131755389;

    public static int m3_sys_typescale_title_medium_font =	2131755390;

    public static int m3_sys_typescale_title_small_font =	2131755391;

    /**
     * Follows a gap of eleven numbers after 2131755391. It starts a run of twenty material_ fields
     * ending at 2131755422.
     */
    public static int material_clock_display_divider =	2131755403;

    public static int material_clock_toggle_content_description =	2131755404;

    public static int material_hour_selection =	2131755405;

    public static int material_hour_suffix =	2131755406;

    public static int material_minute_selection =	2131755407;

    public static int material_minute_suffix =	2131755408;

    public static int material_motion_easing_accelerated =	2131755409;

    public static int material_motion_easing_decelerated =	2131755410;

    public static int material_motion_easing_emphasized =	2131755411;

    public static int material_motion_easing_linear =	2131755412;

    public static int material_motion_easing_standard =	2131755413;

    public static int material_slider_range_end =	2131755414;

    public static int material_slider_range_start =	2131755415;

    public static int material_timepicker_am =	2131755416;

    public static int material_timepicker_clock_mode_description =	2131755417;

    public static int material_timepicker_hour =	2131755418;

    public static int material_timepicker_minute =	2131755419;

    public static int material_timepicker_pm =	2131755420;

    public static int material_timepicker_select_time =	2131755421;

    public static int material_timepicker_text_input_mode_description =	2131755422;

    /**
     * Begins the longest unbroken run in this class: 36 fields from 2131755454 to 2131755489,
     * ending at mtrl_timepicker_confirm. Any mtrl_picker_ field sits at this value plus its offset
     * inside the run.
     */
    public static int mtrl_badge_numberless_content_description =	2131755454;

    public static int mtrl_chip_close_icon_content_description =	2131755455;

    public static int mtrl_exceed_max_badge_number_content_description =	2131755456;

    public static int mtrl_exceed_max_badge_number_suffix =	2131755457;

    public static int mtrl_picker_a11y_next_month =	2131755458;

    public static int mtrl_picker_a11y_prev_month =	2131755459;

    public static int mtrl_picker_announce_current_selection =	2131755460;

    public static int mtrl_picker_cancel =	2131755461;

    public static int mtrl_picker_confirm =	2131755462;

    public static int mtrl_picker_date_header_selected =	2131755463;

    public static int mtrl_picker_date_header_title =	2131755464;

    public static int mtrl_picker_date_header_unselected =	2131755465;

    public static int mtrl_picker_day_of_week_column_header =	2131755466;

    public static int mtrl_picker_invalid_format =	2131755467;

    public static int mtrl_picker_invalid_format_example =	2131755468;

    public static int mtrl_picker_invalid_format_use =	2131755469;

    public static int mtrl_picker_invalid_range =	2131755470;

    public static int mtrl_picker_navigate_to_year_description =	2131755471;

    public static int mtrl_picker_out_of_range =	2131755472;

    public static int mtrl_picker_range_header_only_end_selected =	2131755473;

    public static int mtrl_picker_range_header_only_start_selected =	2131755474;

    public static int mtrl_picker_range_header_selected =	2131755475;

    public static int mtrl_picker_range_header_title =	2131755476;

    public static int mtrl_picker_range_header_unselected =	2131755477;

    public static int mtrl_picker_save =	2131755478;

    public static int mtrl_picker_text_input_date_hint =	2131755479;

    public static int mtrl_picker_text_input_date_range_end_hint =	2131755480;

    public static int mtrl_picker_text_input_date_range_start_hint =	2131755481;

    public static int mtrl_picker_text_input_day_abbr =	2131755482;

    public static int mtrl_picker_text_input_month_abbr =	2131755483;

    public static int mtrl_picker_text_input_year_abbr =	2131755484;

    public static int mtrl_picker_toggle_to_calendar_input_mode =	2131755485;

    public static int mtrl_picker_toggle_to_day_selection =	2131755486;

    public static int mtrl_picker_toggle_to_text_input_mode =	2131755487;

    public static int mtrl_picker_toggle_to_year_selection =	2131755488;

    public static int mtrl_timepicker_confirm =	2131755489;

    public static int password_toggle_content_description =	2131755533;

    public static int path_password_eye =	2131755536;

    public static int path_password_eye_mask_strike_through =	2131755537;

    public static int path_password_eye_mask_visible =	2131755538;

    public static int path_password_strike_through =	2131755539;

    /**
     * Starts twelve consecutive values, 2131755541 to 2131755552. The run covers the eleven
     * permission_name_ fields and then permission_requesting.
     */
    public static int permission_name_activity_recognition =	2131755541;

    public static int permission_name_calendar =	2131755542;

    public static int permission_name_call_log =	2131755543;

    public static int permission_name_camera =	2131755544;

    public static int permission_name_contacts =	2131755545;

    public static int permission_name_location =	2131755546;

    public static int permission_name_microphone =	2131755547;

    public static int permission_name_phone =	2131755548;

    public static int permission_name_sensors =	2131755549;

    public static int permission_name_sms =	2131755550;

    public static int permission_name_storage =	2131755551;

    public static int permission_requesting =	2131755552;

    public static int resend_verify_code =	2131755599;

    public static int search_menu_title =	2131755623;

    /**
     * Begins seventeen srl_ fields numbered without a break up to 2131755684. They follow a gap of
     * 45 after search_menu_title.
     */
    public static int srl_component_falsify =	2131755668;

    public static int srl_content_empty =	2131755669;

    public static int srl_footer_failed =	2131755670;

    public static int srl_footer_finish =	2131755671;

    public static int srl_footer_loading =	2131755672;

    public static int srl_footer_nothing =	2131755673;

    public static int srl_footer_pulling =	2131755674;

    public static int srl_footer_refreshing =	2131755675;

    public static int srl_footer_release =	2131755676;

    public static int srl_header_failed =	2131755677;

    public static int srl_header_finish =	2131755678;

    public static int srl_header_loading =	2131755679;

    public static int srl_header_pulling =	2131755680;

    public static int srl_header_refreshing =	2131755681;

    public static int srl_header_release =	2131755682;

    public static int srl_header_secondary =	2131755683;

    public static int srl_header_update =	2131755684;

    /**
     * Largest value in this class, 2131755692, eight above srl_header_update. Nothing declared
     * here uses the numbers in between.
     */
    public static int status_bar_notification_info_overflow =	2131755692;
}
