/*
 * Holds integer identifiers for text entries as public static int fields of one abstract class,
 * with no methods and no logic. Other code reads a field by name, such as StringResources.cancel,
 * and passes the number on; nothing here turns a number back into text or checks a number against
 * the table. Every value is distinct, and the values strictly rise in declaration order from
 * 2131755011 to 2131755834, with some numbers between neighbours left unassigned. Because the
 * fields are static and not final, they form one shared, writable table per loaded class, and the
 * first read of any one of them runs every initializer below in textual order.
 */
package app.resource;

/**
 * Declared abstract, so new StringResources() does not compile; with no constructor written, Java
 * supplies a default one that only a subclass could call. Members are reached through the class
 * name. A read through a subclass name still resolves to the single static slot declared here and
 * initializes only this class, because static fields are not duplicated per subclass.
 */
public abstract class StringResources {
    /**
     * None of these fields is final, so each is an ordinary static variable rather than a constant
     * expression. It cannot appear as a case label in a switch, and every read fetches the current
     * value at run time instead of a number fixed into the caller. An assignment such as
     * StringResources.cancel = 5 from any code would therefore be seen by every later reader in
     * the same class loader, and nothing here checks that the new value stays distinct. The
     * opening run has no gaps: these 27 fields take 2131755011 through 2131755037, each one step
     * above the last.
     */
    public static int abc_action_bar_home_description = 2131755011;
    public static int abc_action_bar_up_description = 2131755012;
    public static int abc_action_menu_overflow_description = 2131755013;
    public static int abc_action_mode_done = 2131755014;
    public static int abc_activity_chooser_view_see_all = 2131755015;
    public static int abc_activitychooserview_choose_application = 2131755016;
    public static int abc_capital_off = 2131755017;
    public static int abc_capital_on = 2131755018;
    public static int abc_menu_alt_shortcut_label = 2131755019;
    public static int abc_menu_ctrl_shortcut_label = 2131755020;
    public static int abc_menu_delete_shortcut_label = 2131755021;
    public static int abc_menu_enter_shortcut_label = 2131755022;
    public static int abc_menu_function_shortcut_label = 2131755023;
    public static int abc_menu_meta_shortcut_label = 2131755024;
    public static int abc_menu_shift_shortcut_label = 2131755025;
    public static int abc_menu_space_shortcut_label = 2131755026;
    public static int abc_menu_sym_shortcut_label = 2131755027;
    public static int abc_prepend_shortcut_label = 2131755028;
    public static int abc_search_hint = 2131755029;
    public static int abc_searchview_description_clear = 2131755030;
    public static int abc_searchview_description_query = 2131755031;
    public static int abc_searchview_description_search = 2131755032;
    public static int abc_searchview_description_submit = 2131755033;
    public static int abc_searchview_description_voice = 2131755034;
    public static int abc_shareactionprovider_share_with = 2131755035;
    public static int abc_shareactionprovider_share_with_application = 2131755036;
    public static int abc_toolbar_collapse_description = 2131755037;
    /**
     * The run breaks here. After 2131755037 the next value is 2131755041, so 2131755038 to
     * 2131755040 belong to no field in this class, and a search of these fields by value for one
     * of those numbers finds nothing. Because such gaps recur, a field's position cannot be turned
     * into its value by counting. account_login, for example, is the 29th field, so counting from
     * 2131755011 would give 2131755039, but its value is 2131755044.
     */
    public static int account_balance_insufficient_string = 2131755041;
    public static int account_login = 2131755044;
    public static int action_settings = 2131755047;
    public static int active_block_mode = 2131755048;
    public static int add_fail = 2131755049;
    public static int add_succeed = 2131755050;
    public static int agree_continue = 2131755055;
    public static int ai_script_need_real_name = 2131755059;
    public static int already_copy_wx_public_num = 2131755064;
    public static int anonymous_number = 2131755066;
    public static int apk_download_finish = 2131755067;
    public static int apk_downloading = 2131755068;
    public static int app_name = 2131755069;
    public static int appbar_scrolling_view_behavior = 2131755070;
    /**
     * block_all through block_reason_wappush form an unbroken run of 31 fields covering 2131755081
     * to 2131755111. No other field in the class starts with the block_ prefix, so all such
     * entries sit together in this one contiguous range of numbers.
     */
    public static int block_all = 2131755081;
    public static int block_by_blacklist = 2131755082;
    public static int block_by_contacts = 2131755083;
    public static int block_by_custom_rule = 2131755084;
    public static int block_by_default_rule = 2131755085;
    public static int block_by_whitelist = 2131755086;
    public static int block_fake_basestation = 2131755087;
    public static int block_filter_date = 2131755088;
    public static int block_reason_all = 2131755089;
    public static int block_reason_area = 2131755090;
    public static int block_reason_blacklist = 2131755091;
    public static int block_reason_cloud_marker = 2131755092;
    public static int block_reason_cloud_ringonce = 2131755093;
    public static int block_reason_contact = 2131755094;
    public static int block_reason_contains_keyword = 2131755095;
    public static int block_reason_fake_base_station = 2131755096;
    public static int block_reason_hidenumber = 2131755097;
    public static int block_reason_highly_suspected_fraud = 2131755098;
    public static int block_reason_local_marker = 2131755099;
    public static int block_reason_none_contact = 2131755100;
    public static int block_reason_none_white = 2131755101;
    public static int block_reason_none_white_contact = 2131755102;
    public static int block_reason_normal_ringonce = 2131755103;
    public static int block_reason_public_black_number = 2131755104;
    public static int block_reason_reported_msg = 2131755105;
    public static int block_reason_smart = 2131755106;
    public static int block_reason_stranger_mms = 2131755107;
    public static int block_reason_stranger_number = 2131755108;
    public static int block_reason_url_check_dangerous = 2131755109;
    public static int block_reason_url_check_risky = 2131755110;
    public static int block_reason_wappush = 2131755111;
    /**
     * After the block_ run the numbers resume with small skips: 2131755112, 2131755113 and
     * 2131755114, then 2131755116. That leaves 2131755115 unassigned, and a few lines further on
     * 2131755120 and 2131755121 are skipped before cancel takes 2131755122.
     */
    public static int bottom_sheet_behavior = 2131755112;
    public static int bottomsheet_action_expand_halfway = 2131755113;
    public static int buy_success = 2131755114;
    public static int call_show_display_type_short_number_enterprise = 2131755116;
    public static int call_show_display_type_short_number_family = 2131755117;
    public static int call_show_mark_little = 2131755118;
    public static int call_show_mark_more = 2131755119;
    public static int cancel = 2131755122;
    public static int captcha = 2131755127;
    public static int capture_permission_detail = 2131755128;
    public static int capture_permission_hint = 2131755129;
    public static int capture_permission_setting_hint = 2131755130;
    public static int character_counter_content_description = 2131755131;
    public static int character_counter_overflowed_content_description = 2131755132;
    public static int character_counter_pattern = 2131755133;
    public static int cheat_call = 2131755134;
    public static int chip_text = 2131755136;
    public static int clear = 2131755139;
    public static int clear_text_end_icon_content_description = 2131755141;
    public static int click_to_exit = 2131755142;
    public static int click_to_restart = 2131755143;
    public static int collision_lite_version_toast = 2131755145;
    public static int collision_mobilesafe_version_toast = 2131755146;
    public static int copy_fail = 2131755154;
    public static int copy_link_success = 2131755156;
    public static int copy_succeed = 2131755157;
    public static int coupon_uncanuse = 2131755163;
    public static int coupon_unnuse = 2131755164;
    public static int create_thirty_photos_scene = 2131755167;
    public static int crop_image_error_please_retry = 2131755169;
    /**
     * The ct_account_ and cucc_ fields, together with the three custom_ fields after them, take 16
     * consecutive numbers from 2131755170 to 2131755185. The next field, delete_fail, jumps to
     * 2131755192.
     */
    public static int ct_account_auth_custom_privacy_text = 2131755170;
    public static int ct_account_auth_privacy_text = 2131755171;
    public static int ct_account_brand_text = 2131755172;
    public static int cucc_app_name = 2131755173;
    public static int cucc_hint_txt = 2131755174;
    public static int cucc_loading = 2131755175;
    public static int cucc_oauth_login = 2131755176;
    public static int cucc_oauth_title = 2131755177;
    public static int cucc_other_login = 2131755178;
    public static int cucc_service_and_privacy = 2131755179;
    public static int cucc_service_and_privacy_ctc = 2131755180;
    public static int cucc_service_name = 2131755181;
    public static int cucc_service_name_ctc = 2131755182;
    public static int custom_blacklist = 2131755183;
    public static int custom_ip_header = 2131755184;
    public static int custom_page_logo_success = 2131755185;
    public static int delete_fail = 2131755192;
    public static int delete_succeed = 2131755195;
    public static int dialog_input_newpwd = 2131755197;
    public static int dialog_title = 2131755198;
    public static int disagree = 2131755199;
    public static int disturb_call = 2131755200;
    public static int do_not_save = 2131755202;
    public static int done = 2131755203;
    public static int download = 2131755204;
    public static int download_click_open = 2131755205;
    public static int download_coming_soon_download = 2131755206;
    public static int download_current_downloaded_length = 2131755207;
    public static int download_current_downloading_progress = 2131755208;
    /**
     * download_download_fail (2131755209) and download_fail (2131755210) are separate fields
     * holding different numbers despite their similar names. Swapping one for the other still
     * compiles, but it passes a different identifier onward.
     */
    public static int download_download_fail = 2131755209;
    public static int download_fail = 2131755210;
    public static int download_file_download = 2131755211;
    public static int download_notification_title = 2131755212;
    public static int download_paused = 2131755213;
    public static int download_tips = 2131755214;
    public static int download_trickter = 2131755215;
    public static int edit_pages_tip = 2131755217;
    public static int empty_filter_font_tip = 2131755218;
    public static int empty_filter_tip = 2131755219;
    public static int empty_search_font_tip = 2131755220;
    public static int enter_account = 2131755224;
    public static int enter_phone_num = 2131755225;
    public static int enter_pwd = 2131755226;
    public static int enter_script_content = 2131755227;
    public static int enter_verify_code = 2131755229;
    /**
     * Its value, 2131755230, falls exactly between its neighbours' 2131755229 and 2131755231, so
     * this field keeps the rising numeric order that the rest of the list follows.
     */
    public static int cytevia_accessibility = 2131755230;
    public static int error_icon_content_description = 2131755231;
    public static int estate_agent = 2131755232;
    public static int exit_hint = 2131755234;
    public static int exposed_dropdown_menu_content_description = 2131755236;
    public static int express = 2131755237;
    public static int fab_transformation_scrim_behavior = 2131755255;
    public static int fab_transformation_sheet_behavior = 2131755256;
    public static int feed_back = 2131755262;
    public static int fetion_number = 2131755263;
    public static int fgh_mask_bottom = 2131755264;
    public static int fgh_mask_top_pull = 2131755265;
    public static int fgh_mask_top_release = 2131755266;
    public static int fgh_text_game_over = 2131755267;
    public static int fgh_text_loading = 2131755268;
    public static int fgh_text_loading_failed = 2131755269;
    public static int fgh_text_loading_finish = 2131755270;
    public static int find_new_version = 2131755273;
    public static int first_buy_pic_tip = 2131755274;
    public static int flashsms = 2131755275;
    public static int font_load_fail = 2131755282;
    public static int font_network_error = 2131755283;
    public static int font_searchempty_hint = 2131755285;
    public static int four_to_three = 2131755287;
    public static int freedom = 2131755289;
    public static int get_verify_code = 2131755296;
    public static int go_allow_permission = 2131755297;
    public static int go_back = 2131755298;
    public static int go_back_phone_login = 2131755299;
    public static int hello_world = 2131755306;
    public static int hide_bottom_view_on_scroll_behavior = 2131755307;
    public static int hint = 2131755308;
    public static int hint_photo_preview_hint_select = 2131755309;
    public static int hint_select_picture_in_order = 2131755310;
    public static int hint_txt = 2131755311;
    public static int icon_content_description = 2131755316;
    public static int ijkplayer_dummy = 2131755320;
    public static int input_pwd_right_length = 2131755324;
    public static int intercept = 2131755330;
    public static int ip_call = 2131755336;
    public static int item_view_role_description = 2131755337;
    public static int lastUpdateTime = 2131755341;
    public static int let_me_think = 2131755343;
    public static int lib_coupon_amount_limit = 2131755344;
    public static int load_data_fail = 2131755345;
    public static int load_end = 2131755346;
    public static int load_error = 2131755347;
    /**
     * load_data_fail, load_fail, load_failed and load_error are four distinct fields, 2131755345,
     * 2131755348, 2131755349 and 2131755347. Names that differ only by a suffix or one word are
     * never aliases here, so each reference must name the exact field it needs.
     */
    public static int load_fail = 2131755348;
    public static int load_failed = 2131755349;
    public static int load_full = 2131755350;
    public static int loading = 2131755351;
    public static int local_video = 2131755353;
    public static int locked = 2131755355;
    public static int locked_detail = 2131755356;
    /**
     * log_in (2131755357), logging_in (2131755358) and login (2131755359) are three separate
     * fields on consecutive numbers. Because Java names are case- and character-exact, dropping
     * the underscore from log_in selects login and yields a number one or two apart.
     */
    public static int log_in = 2131755357;
    public static int logging_in = 2131755358;
    public static int login = 2131755359;
    public static int login_fail = 2131755360;
    public static int login_register = 2131755362;
    public static int login_succeed = 2131755363;
    /**
     * The 25 m3_ fields occupy 2131755367 through 2131755391 with no gap. The two main_notify_
     * fields that follow continue straight on to 2131755392 and 2131755393, so this whole stretch
     * is contiguous.
     */
    public static int m3_ref_typeface_brand_display_regular = 2131755367;
    public static int m3_ref_typeface_brand_medium = 2131755368;
    public static int m3_ref_typeface_brand_regular = 2131755369;
    public static int m3_ref_typeface_plain_medium = 2131755370;
    public static int m3_ref_typeface_plain_regular = 2131755371;
    public static int m3_sys_motion_easing_accelerated = 2131755372;
    public static int m3_sys_motion_easing_decelerated = 2131755373;
    public static int m3_sys_motion_easing_emphasized = 2131755374;
    public static int m3_sys_motion_easing_linear = 2131755375;
    public static int m3_sys_motion_easing_standard = 2131755376;
    public static int m3_sys_typescale_body_large_font = 2131755377;
    public static int m3_sys_typescale_body_medium_font = 2131755378;
    public static int m3_sys_typescale_body_small_font = 2131755379;
    public static int m3_sys_typescale_display_large_font = 2131755380;
    public static int m3_sys_typescale_display_medium_font = 2131755381;
    public static int m3_sys_typescale_display_small_font = 2131755382;
    public static int m3_sys_typescale_headline_large_font = 2131755383;
    public static int m3_sys_typescale_headline_medium_font = 2131755384;
    public static int m3_sys_typescale_headline_small_font = 2131755385;
    public static int m3_sys_typescale_label_large_font = 2131755386;
    public static int m3_sys_typescale_label_medium_font = 2131755387;
    public static int m3_sys_typescale_label_small_font = 2131755388;
    public static int m3_sys_typescale_title_large_font = 2131755389;
    public static int m3_sys_typescale_title_medium_font = 2131755390;
    public static int m3_sys_typescale_title_small_font = 2131755391;
    public static int main_notify_cloud_ring_once = 2131755392;
    public static int main_notify_ring_once = 2131755393;
    public static int manage_automatic_renewal = 2131755397;
    public static int marker_type_finance = 2131755399;
    public static int marker_type_recruit = 2131755400;
    public static int marker_type_taxi = 2131755401;
    /**
     * The 20 material_ fields cover 2131755403 to 2131755422 without a break. The next field,
     * menu_sound, jumps to 2131755436, leaving thirteen numbers unassigned in between.
     */
    public static int material_clock_display_divider = 2131755403;
    public static int material_clock_toggle_content_description = 2131755404;
    public static int material_hour_selection = 2131755405;
    public static int material_hour_suffix = 2131755406;
    public static int material_minute_selection = 2131755407;
    public static int material_minute_suffix = 2131755408;
    public static int material_motion_easing_accelerated = 2131755409;
    public static int material_motion_easing_decelerated = 2131755410;
    public static int material_motion_easing_emphasized = 2131755411;
    public static int material_motion_easing_linear = 2131755412;
    public static int material_motion_easing_standard = 2131755413;
    public static int material_slider_range_end = 2131755414;
    public static int material_slider_range_start = 2131755415;
    public static int material_timepicker_am = 2131755416;
    public static int material_timepicker_clock_mode_description = 2131755417;
    public static int material_timepicker_hour = 2131755418;
    public static int material_timepicker_minute = 2131755419;
    public static int material_timepicker_pm = 2131755420;
    public static int material_timepicker_select_time = 2131755421;
    public static int material_timepicker_text_input_mode_description = 2131755422;
    public static int menu_sound = 2131755436;
    public static int miscall = 2131755448;
    public static int mobile = 2131755449;
    public static int more = 2131755450;
    /**
     * The 36 mtrl_ fields take 2131755454 through 2131755489 consecutively, and music follows
     * immediately at 2131755490. A gap then appears, since music_play_history is 2131755492.
     */
    public static int mtrl_badge_numberless_content_description = 2131755454;
    public static int mtrl_chip_close_icon_content_description = 2131755455;
    public static int mtrl_exceed_max_badge_number_content_description = 2131755456;
    public static int mtrl_exceed_max_badge_number_suffix = 2131755457;
    public static int mtrl_picker_a11y_next_month = 2131755458;
    public static int mtrl_picker_a11y_prev_month = 2131755459;
    public static int mtrl_picker_announce_current_selection = 2131755460;
    public static int mtrl_picker_cancel = 2131755461;
    public static int mtrl_picker_confirm = 2131755462;
    public static int mtrl_picker_date_header_selected = 2131755463;
    public static int mtrl_picker_date_header_title = 2131755464;
    public static int mtrl_picker_date_header_unselected = 2131755465;
    public static int mtrl_picker_day_of_week_column_header = 2131755466;
    public static int mtrl_picker_invalid_format = 2131755467;
    public static int mtrl_picker_invalid_format_example = 2131755468;
    public static int mtrl_picker_invalid_format_use = 2131755469;
    public static int mtrl_picker_invalid_range = 2131755470;
    public static int mtrl_picker_navigate_to_year_description = 2131755471;
    public static int mtrl_picker_out_of_range = 2131755472;
    public static int mtrl_picker_range_header_only_end_selected = 2131755473;
    public static int mtrl_picker_range_header_only_start_selected = 2131755474;
    public static int mtrl_picker_range_header_selected = 2131755475;
    public static int mtrl_picker_range_header_title = 2131755476;
    public static int mtrl_picker_range_header_unselected = 2131755477;
    public static int mtrl_picker_save = 2131755478;
    public static int mtrl_picker_text_input_date_hint = 2131755479;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131755480;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131755481;
    public static int mtrl_picker_text_input_day_abbr = 2131755482;
    public static int mtrl_picker_text_input_month_abbr = 2131755483;
    public static int mtrl_picker_text_input_year_abbr = 2131755484;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131755485;
    public static int mtrl_picker_toggle_to_day_selection = 2131755486;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131755487;
    public static int mtrl_picker_toggle_to_year_selection = 2131755488;
    public static int mtrl_timepicker_confirm = 2131755489;
    public static int music = 2131755490;
    public static int music_play_history = 2131755492;
    /**
     * network_error (2131755495) is distinct from font_network_error (2131755283) and
     * umcsdk_network_error (2131755758). A shared word in the name does not make the values shared
     * or adjacent.
     */
    public static int network_error = 2131755495;
    public static int nine_to_sixteen = 2131755497;
    public static int no = 2131755498;
    public static int no_data = 2131755499;
    public static int no_network = 2131755501;
    public static int no_photos = 2131755502;
    public static int no_url = 2131755507;
    public static int no_weixin_app = 2131755508;
    public static int none = 2131755510;
    public static int not_automatic_renewal = 2131755514;
    public static int notify_title_unread_blocked_call = 2131755515;
    public static int notify_title_unread_blocked_message = 2131755516;
    public static int notify_title_web_push_message = 2131755517;
    public static int oauth = 2131755518;
    public static int oauth_login = 2131755519;
    public static int oauth_title = 2131755520;
    /**
     * ok (2131755521), sure (2131755706) and umcsdk_sure (2131755777) are three separate
     * identifiers. Code that compares a received number against one of them will not match the
     * others.
     */
    public static int ok = 2131755521;
    public static int only_equipment = 2131755522;
    public static int open_invoice = 2131755524;
    public static int open_wx = 2131755525;
    public static int original_price = 2131755528;
    public static int other_login = 2131755529;
    public static int package_size = 2131755531;
    public static int password_error = 2131755532;
    public static int password_toggle_content_description = 2131755533;
    /**
     * The four path_password_ fields, permission_name_ fields and permission_requesting together
     * run without a gap through 17 numbers, 2131755536 to 2131755552.
     */
    public static int path_password_eye = 2131755536;
    public static int path_password_eye_mask_strike_through = 2131755537;
    public static int path_password_eye_mask_visible = 2131755538;
    public static int path_password_strike_through = 2131755539;
    public static int pay_fail = 2131755540;
    public static int permission_name_activity_recognition = 2131755541;
    public static int permission_name_calendar = 2131755542;
    public static int permission_name_call_log = 2131755543;
    public static int permission_name_camera = 2131755544;
    public static int permission_name_contacts = 2131755545;
    public static int permission_name_location = 2131755546;
    public static int permission_name_microphone = 2131755547;
    public static int permission_name_phone = 2131755548;
    public static int permission_name_sensors = 2131755549;
    public static int permission_name_sms = 2131755550;
    public static int permission_name_storage = 2131755551;
    public static int permission_requesting = 2131755552;
    public static int phone_login = 2131755554;
    public static int phone_num_invalid = 2131755556;
    public static int please_select_photo = 2131755563;
    /**
     * policy_privacy (2131755568) and privacy_policy (2131755569) use the same words in opposite
     * order, yet they are different fields one apart in value. The same holds for
     * service_and_privacy against cucc_service_and_privacy and their _ctc forms, which each carry
     * their own number.
     */
    public static int policy_privacy = 2131755568;
    public static int privacy_policy = 2131755569;
    public static int prompter = 2131755574;
    public static int pull_to_refresh = 2131755579;
    public static int purchase_succeeded = 2131755581;
    public static int purchase_tips = 2131755582;
    public static int reality_show_captcha = 2131755585;
    public static int register = 2131755591;
    public static int release_to_refresh = 2131755593;
    public static int replace = 2131755596;
    public static int replace_special_chars = 2131755597;
    public static int replay = 2131755598;
    public static int resend_verify_code = 2131755599;
    public static int resim = 2131755602;
    public static int save = 2131755608;
    public static int save_as_script = 2131755610;
    public static int save_fail = 2131755612;
    public static int save_music_error = 2131755614;
    public static int save_success = 2131755617;
    public static int search_menu_title = 2131755623;
    public static int service_and_privacy = 2131755629;
    public static int service_and_privacy_ctc = 2131755630;
    public static int service_name = 2131755631;
    public static int service_name_ctc = 2131755632;
    public static int set_pwd_success = 2131755635;
    public static int setting = 2131755636;
    public static int share = 2131755638;
    public static int share_clipboard = 2131755639;
    /**
     * The ten share_text_ fields run from 2131755641 to 2131755650 with no gap. share_clipboard
     * sits just before them at 2131755639, and 2131755640 belongs to no field.
     */
    public static int share_text_copy_url = 2131755641;
    public static int share_text_enterprise_wx = 2131755642;
    public static int share_text_generate_qr_code = 2131755643;
    public static int share_text_qq = 2131755644;
    public static int share_text_qq_friend = 2131755645;
    public static int share_text_save_as_image = 2131755646;
    public static int share_text_thrill = 2131755647;
    public static int share_text_weixin = 2131755648;
    public static int share_text_weixin_friend = 2131755649;
    public static int share_title_suffix = 2131755650;
    public static int short_time_ring = 2131755654;
    public static int sixteen_to_nine = 2131755655;
    public static int solid_ratio = 2131755663;
    public static int spam_call = 2131755664;
    public static int special_chars = 2131755665;
    public static int square = 2131755667;
    /**
     * The 17 srl_ fields cover 2131755668 through 2131755684 contiguously, with
     * srl_component_falsify first and srl_header_update last.
     */
    public static int srl_component_falsify = 2131755668;
    public static int srl_content_empty = 2131755669;
    public static int srl_footer_failed = 2131755670;
    public static int srl_footer_finish = 2131755671;
    public static int srl_footer_loading = 2131755672;
    public static int srl_footer_nothing = 2131755673;
    public static int srl_footer_pulling = 2131755674;
    public static int srl_footer_refreshing = 2131755675;
    public static int srl_footer_release = 2131755676;
    public static int srl_header_failed = 2131755677;
    public static int srl_header_finish = 2131755678;
    public static int srl_header_loading = 2131755679;
    public static int srl_header_pulling = 2131755680;
    public static int srl_header_refreshing = 2131755681;
    public static int srl_header_release = 2131755682;
    public static int srl_header_secondary = 2131755683;
    public static int srl_header_update = 2131755684;
    public static int start_free_trial = 2131755687;
    public static int status_bar_notification_info_overflow = 2131755692;
    public static int storage_permission_detail = 2131755694;
    public static int storage_permission_hint = 2131755695;
    public static int storage_permission_setting_hint = 2131755696;
    public static int sure = 2131755706;
    public static int three_to_four = 2131755713;
    public static int three_to_two = 2131755714;
    public static int tips_not_wifi = 2131755716;
    public static int tips_not_wifi_cancel = 2131755717;
    public static int tips_not_wifi_confirm = 2131755718;
    public static int tourist_purchase = 2131755719;
    public static int try_again = 2131755721;
    public static int two_to_three = 2131755725;
    /**
     * The eight ucrop_ fields take 2131755726 to 2131755733, and the umcsdk_ fields continue
     * directly from 2131755734, so the two prefixes share one unbroken stretch up to 2131755739.
     */
    public static int ucrop_crop = 2131755726;
    public static int ucrop_error_input_data_is_absent = 2131755727;
    public static int ucrop_label_edit_photo = 2131755728;
    public static int ucrop_label_original = 2131755729;
    public static int ucrop_menu_crop = 2131755730;
    public static int ucrop_mutate_exception_hint = 2131755731;
    public static int ucrop_rotate = 2131755732;
    public static int ucrop_scale = 2131755733;
    public static int umcsdk_account_login = 2131755734;
    public static int umcsdk_account_name = 2131755735;
    public static int umcsdk_auto_login = 2131755736;
    public static int umcsdk_auto_login_ing = 2131755737;
    public static int umcsdk_capability = 2131755738;
    public static int umcsdk_capaids_text = 2131755739;
    /**
     * Within the umcsdk_ fields a single number is skipped: 2131755739 is followed by 2131755741,
     * so 2131755740 is unassigned. The 46 umcsdk_ fields therefore span 47 numbers, 2131755734 to
     * 2131755780.
     */
    public static int umcsdk_cmcc_wap = 2131755741;
    public static int umcsdk_cmcc_wifi = 2131755742;
    public static int umcsdk_get = 2131755743;
    public static int umcsdk_get_sms_code = 2131755744;
    public static int umcsdk_getphonenumber_timeout = 2131755745;
    public static int umcsdk_getsmscode_failure = 2131755746;
    public static int umcsdk_hint_passwd = 2131755747;
    public static int umcsdk_hint_username = 2131755748;
    public static int umcsdk_local_mobile = 2131755749;
    public static int umcsdk_login = 2131755750;
    public static int umcsdk_login_account_info_expire = 2131755751;
    public static int umcsdk_login_failure = 2131755752;
    public static int umcsdk_login_ing = 2131755753;
    public static int umcsdk_login_limit = 2131755754;
    public static int umcsdk_login_other_number = 2131755755;
    public static int umcsdk_login_owner_number = 2131755756;
    public static int umcsdk_login_success = 2131755757;
    public static int umcsdk_network_error = 2131755758;
    public static int umcsdk_oauth_version_name = 2131755759;
    public static int umcsdk_openapi_error = 2131755760;
    public static int umcsdk_other_wap = 2131755761;
    public static int umcsdk_other_wifi = 2131755762;
    public static int umcsdk_permission = 2131755763;
    public static int umcsdk_permission_no = 2131755764;
    public static int umcsdk_permission_ok = 2131755765;
    public static int umcsdk_permission_tips = 2131755766;
    public static int umcsdk_phonenumber_failure = 2131755767;
    public static int umcsdk_pref_about = 2131755768;
    public static int umcsdk_pref_item1 = 2131755769;
    public static int umcsdk_pref_item2 = 2131755770;
    public static int umcsdk_pref_value1 = 2131755771;
    public static int umcsdk_pref_value2 = 2131755772;
    public static int umcsdk_sms_login = 2131755773;
    public static int umcsdk_smscode_error = 2131755774;
    public static int umcsdk_smscode_wait_time = 2131755775;
    public static int umcsdk_smslogin_failure = 2131755776;
    public static int umcsdk_sure = 2131755777;
    public static int umcsdk_switch_account = 2131755778;
    public static int umcsdk_verify_identity = 2131755779;
    public static int umcsdk_version_name = 2131755780;
    /**
     * After the umcsdk_ block ends at 2131755780, this field resumes at 2131755783, and 2131755781
     * and 2131755782 go unused.
     */
    public static int unknown = 2131755783;
    public static int unlocked = 2131755784;
    public static int unlocked_detail = 2131755785;
    public static int unregistered_phone_hint = 2131755786;
    public static int update_immediately = 2131755787;
    public static int update_info = 2131755788;
    public static int update_time = 2131755789;
    public static int upgrade_vip = 2131755790;
    public static int upload_mp3 = 2131755791;
    public static int use = 2131755792;
    public static int user_agreement = 2131755795;
    public static int user_agreement_and_privacy_policy = 2131755796;
    public static int user_not_exist = 2131755797;
    public static int user_passwd_empty = 2131755798;
    public static int user_stoped = 2131755799;
    public static int ussd = 2131755800;
    public static int video_cannot_longer = 2131755802;
    public static int video_duration = 2131755803;
    public static int video_loading = 2131755807;
    public static int video_loading_failed = 2131755808;
    public static int vip_unlimited_use = 2131755818;
    public static int vsim = 2131755821;
    public static int wap_push_danger_content = 2131755822;
    public static int wap_push_message_header = 2131755823;
    public static int weixin_relate_fail = 2131755824;
    public static int yes = 2131755833;
    /**
     * This last field holds the largest value, 2131755834, so every value in the class lies
     * between 2131755011 and 2131755834, a spread of 823. That is 15727813 below
     * Integer.MAX_VALUE, so each value here is a positive int.
     */
    public static int yuan = 2131755834;
}
