/*
 * Defines a table of 694 named int values, one per public static field on an abstract class that
 * has no methods, so other code reads each value by its field name. Every value begins with the
 * hex digits 0x7f10. Read top to bottom, each value is strictly greater than the one before it, so
 * no two fields share a value. The values run from 0x7f100003 to 0x7f10033a with some values
 * skipped, and nothing in the class computes, checks or changes them after they are set.
 */
package app.res2;

/**
 * Declared abstract with no constructor, so the compiler adds an implicit one, yet `new
 * StringIds()` still fails to compile. A subclass could be created, but it would add nothing here,
 * because every member is static and a subclass reads the same single copy of each field. There is
 * no per-instance state. Each field gets its value once, when the class is initialized, and that
 * happens before any read of a field completes.
 */
public abstract class StringIds {
    /**
     * Every field below is public, static and not final, which matters to callers in three ways.
     * The value is read from this class at run time instead of being folded into the caller's
     * bytecode. The field is not a constant expression, so it cannot be a case label in a switch
     * statement. Any code may assign it, after which every later reader sees the new value. This
     * first field holds the smallest value, 0x7f100003.
     */
    public static int abc_action_bar_home_description = 0x7f100003;
    /**
     * From the field above through accessibility_features, the values climb by exactly one per
     * line, from 0x7f100003 to 0x7f10001f. That span is 0x1c, or 28, so these 29 fields form one
     * unbroken run. Within it, the field on any line holds one more than the field on the line
     * before.
     */
    public static int abc_action_bar_up_description = 0x7f100004;
    public static int abc_action_menu_overflow_description = 0x7f100005;
    public static int abc_action_mode_done = 0x7f100006;
    public static int abc_activity_chooser_view_see_all = 0x7f100007;
    public static int abc_activitychooserview_choose_application = 0x7f100008;
    /**
     * The off and on fields sit on adjacent values, 0x7f100009 and 0x7f10000a, but the class does
     * not link them in any way. Using the wrong one of the two names simply yields the other
     * number, and nothing in this table would flag the mix-up.
     */
    public static int abc_capital_off = 0x7f100009;
    public static int abc_capital_on = 0x7f10000a;
    /**
     * The nine fields ending in shortcut_label, from alt to sym, hold the consecutive values
     * 0x7f10000b to 0x7f100013. The next field, abc_prepend_shortcut_label at 0x7f100014,
     * continues the numeric run but follows a different name pattern. Which fields form a group is
     * recorded only in the name text, not in any structure the code can query.
     */
    public static int abc_menu_alt_shortcut_label = 0x7f10000b;
    public static int abc_menu_ctrl_shortcut_label = 0x7f10000c;
    public static int abc_menu_delete_shortcut_label = 0x7f10000d;
    public static int abc_menu_enter_shortcut_label = 0x7f10000e;
    public static int abc_menu_function_shortcut_label = 0x7f10000f;
    public static int abc_menu_meta_shortcut_label = 0x7f100010;
    public static int abc_menu_shift_shortcut_label = 0x7f100011;
    public static int abc_menu_space_shortcut_label = 0x7f100012;
    public static int abc_menu_sym_shortcut_label = 0x7f100013;
    public static int abc_prepend_shortcut_label = 0x7f100014;
    public static int abc_search_hint = 0x7f100015;
    /**
     * These five searchview_description fields take 0x7f100016 through 0x7f10001a in the same
     * order as their names: clear, query, search, submit, voice. Inserting a field among them with
     * a value already in use would give two names one value. The class has no check that would
     * catch such a duplicate.
     */
    public static int abc_searchview_description_clear = 0x7f100016;
    public static int abc_searchview_description_query = 0x7f100017;
    public static int abc_searchview_description_search = 0x7f100018;
    public static int abc_searchview_description_submit = 0x7f100019;
    public static int abc_searchview_description_voice = 0x7f10001a;
    public static int abc_shareactionprovider_share_with = 0x7f10001b;
    public static int abc_shareactionprovider_share_with_application = 0x7f10001c;
    public static int abc_toolbar_collapse_description = 0x7f10001d;
    public static int abort_exporting_hint = 0x7f10001e;
    public static int accessibility_features = 0x7f10001f;
    /**
     * The value jumps from 0x7f10001f on the line above to 0x7f100021, so 0x7f100020 belongs to no
     * field. The next two steps also skip values: 0x7f100022 and 0x7f100023 go unused before
     * account_login, and 0x7f100025 and 0x7f100026 go unused before action_settings.
     */
    public static int account_balance_insufficient_string = 0x7f100021;
    public static int account_login = 0x7f100024;
    public static int action_settings = 0x7f100027;
    public static int active_block_mode = 0x7f100028;
    public static int add_fail = 0x7f100029;
    public static int add_succeed = 0x7f10002a;
    /**
     * The three advanced_strength fields hold 0x7f10002c, 0x7f10002d and 0x7f10002e. So
     * advanced_strength_1 + 1 equals advanced_strength_2 here, but only because the values happen
     * to be consecutive. Nothing enforces that, so code that steps from one to the next by
     * arithmetic depends on the numbers staying as they are.
     */
    public static int advanced_strength_1 = 0x7f10002c;
    public static int advanced_strength_2 = 0x7f10002d;
    public static int advanced_strength_3 = 0x7f10002e;
    public static int agree_continue = 0x7f10002f;
    public static int ai_edit = 0x7f100031;
    public static int ai_script_need_real_name = 0x7f100033;
    public static int ai_speed = 0x7f100034;
    public static int allow = 0x7f100037;
    public static int already_copy_wx_public_num = 0x7f100038;
    public static int anonymous_number = 0x7f10003a;
    public static int apk_download_finish = 0x7f10003b;
    public static int apk_downloading = 0x7f10003c;
    public static int app_name = 0x7f10003d;
    public static int appbar_scrolling_view_behavior = 0x7f10003e;
    public static int apply_highlight_to_all = 0x7f10003f;
    public static int apply_style_to_all = 0x7f100040;
    public static int background = 0x7f100041;
    public static int background_recommended = 0x7f100042;
    public static int beauty = 0x7f100043;
    public static int beauty_brighten_eye = 0x7f100044;
    public static int beauty_dark_circles = 0x7f100045;
    public static int beauty_nasolabial = 0x7f100046;
    public static int beauty_tooth = 0x7f100047;
    /**
     * This camel-case name differs in style from its neighbours but is an ordinary field. Its
     * value, 0x7f100048, falls between beauty_tooth at 0x7f100047 and block_all at 0x7f100049,
     * which keeps the table's strictly ascending order.
     */
    public static int blackPoint = 0x7f100048;
    public static int block_all = 0x7f100049;
    public static int block_by_blacklist = 0x7f10004a;
    public static int block_by_contacts = 0x7f10004b;
    public static int block_by_custom_rule = 0x7f10004c;
    public static int block_by_default_rule = 0x7f10004d;
    public static int block_by_whitelist = 0x7f10004e;
    public static int block_fake_basestation = 0x7f10004f;
    public static int block_filter_date = 0x7f100050;
    /**
     * The 23 block_reason fields, from block_reason_all to block_reason_wappush, occupy 0x7f100051
     * through 0x7f100067 with no value skipped: 0x67 minus 0x51 is 0x16, or 22, so the run holds
     * 23 values. Each of them is distinct from the six block_by fields above, whose names overlap
     * with theirs, such as block_by_blacklist at 0x7f10004a against block_reason_blacklist at
     * 0x7f100053.
     */
    public static int block_reason_all = 0x7f100051;
    public static int block_reason_area = 0x7f100052;
    public static int block_reason_blacklist = 0x7f100053;
    public static int block_reason_cloud_marker = 0x7f100054;
    public static int block_reason_cloud_ringonce = 0x7f100055;
    public static int block_reason_contact = 0x7f100056;
    public static int block_reason_contains_keyword = 0x7f100057;
    public static int block_reason_fake_base_station = 0x7f100058;
    public static int block_reason_hidenumber = 0x7f100059;
    public static int block_reason_highly_suspected_fraud = 0x7f10005a;
    public static int block_reason_local_marker = 0x7f10005b;
    public static int block_reason_none_contact = 0x7f10005c;
    public static int block_reason_none_white = 0x7f10005d;
    public static int block_reason_none_white_contact = 0x7f10005e;
    public static int block_reason_normal_ringonce = 0x7f10005f;
    public static int block_reason_public_black_number = 0x7f100060;
    public static int block_reason_reported_msg = 0x7f100061;
    public static int block_reason_smart = 0x7f100062;
    public static int block_reason_stranger_mms = 0x7f100063;
    public static int block_reason_stranger_number = 0x7f100064;
    public static int block_reason_url_check_dangerous = 0x7f100065;
    public static int block_reason_url_check_risky = 0x7f100066;
    public static int block_reason_wappush = 0x7f100067;
    public static int bottom_sheet_behavior = 0x7f100068;
    public static int bottomsheet_action_expand_halfway = 0x7f100069;
    public static int buy_success = 0x7f10006a;
    /**
     * The value steps from buy_success at 0x7f10006a straight to 0x7f10006c, so 0x7f10006b is
     * unassigned. The two call_show_display_type fields that follow differ only in their last
     * word, and they sit one value apart.
     */
    public static int call_show_display_type_short_number_enterprise = 0x7f10006c;
    public static int call_show_display_type_short_number_family = 0x7f10006d;
    public static int call_show_mark_little = 0x7f10006e;
    public static int call_show_mark_more = 0x7f10006f;
    public static int can_not_change_mode_during_recording = 0x7f100070;
    public static int can_not_split_at_current_location = 0x7f100071;
    /**
     * The value 0x7f100073 between cancel and cancel_collection is unused. The two names share a
     * prefix but hold unrelated numbers, 0x7f100072 and 0x7f100074, so matching a value against
     * cancel never also matches cancel_collection.
     */
    public static int cancel = 0x7f100072;
    public static int cancel_collection = 0x7f100074;
    public static int captcha = 0x7f100077;
    public static int capture_permission_detail = 0x7f100078;
    public static int capture_permission_hint = 0x7f100079;
    public static int capture_permission_setting_hint = 0x7f10007a;
    public static int character_counter_content_description = 0x7f10007b;
    public static int character_counter_overflowed_content_description = 0x7f10007c;
    public static int character_counter_pattern = 0x7f10007d;
    public static int cheat_call = 0x7f10007e;
    public static int cheek_thinning = 0x7f10007f;
    public static int chip_text = 0x7f100080;
    public static int choose_my_script = 0x7f100081;
    public static int choose_script_hint = 0x7f100082;
    public static int clear = 0x7f100083;
    public static int clear_text_end_icon_content_description = 0x7f100085;
    public static int click_to_exit = 0x7f100086;
    public static int click_to_restart = 0x7f100087;
    public static int collection = 0x7f100088;
    public static int collision_lite_version_toast = 0x7f100089;
    public static int collision_mobilesafe_version_toast = 0x7f10008a;
    /**
     * After collision_mobilesafe_version_toast at 0x7f10008a, the values 0x7f10008b, 0x7f10008c
     * and 0x7f10008d belong to no field. The next field, continue_exporting, starts at 0x7f10008e.
     * A value taken from that gap matches nothing declared in this class.
     */
    public static int continue_exporting = 0x7f10008e;
    public static int continue_prompting = 0x7f10008f;
    public static int copy_fail = 0x7f100092;
    public static int copy_link_success = 0x7f100094;
    public static int copy_succeed = 0x7f100095;
    public static int correctionColor = 0x7f100097;
    public static int countdown = 0x7f100098;
    public static int coupon_uncanuse = 0x7f10009b;
    public static int coupon_unnuse = 0x7f10009c;
    public static int cover_generating = 0x7f10009d;
    public static int create_thirty_photos_scene = 0x7f10009f;
    public static int crop_image_error_please_retry = 0x7f1000a1;
    public static int ct_account_auth_custom_privacy_text = 0x7f1000a2;
    public static int ct_account_auth_privacy_text = 0x7f1000a3;
    public static int ct_account_brand_text = 0x7f1000a4;
    /**
     * The cucc_ fields run from 0x7f1000a5 to 0x7f1000ae. The cucc_service_name and
     * cucc_service_name_ctc fields here (0x7f1000ad, 0x7f1000ae) are separate from the
     * service_name and service_name_ctc fields further down (0x7f10026f, 0x7f100270), even though
     * their names end alike. Choosing the wrong one yields a value far from the intended one.
     */
    public static int cucc_app_name = 0x7f1000a5;
    public static int cucc_hint_txt = 0x7f1000a6;
    public static int cucc_loading = 0x7f1000a7;
    public static int cucc_oauth_login = 0x7f1000a8;
    public static int cucc_oauth_title = 0x7f1000a9;
    public static int cucc_other_login = 0x7f1000aa;
    public static int cucc_service_and_privacy = 0x7f1000ab;
    public static int cucc_service_and_privacy_ctc = 0x7f1000ac;
    public static int cucc_service_name = 0x7f1000ad;
    public static int cucc_service_name_ctc = 0x7f1000ae;
    public static int custom_blacklist = 0x7f1000af;
    public static int custom_ip_header = 0x7f1000b0;
    public static int custom_page_logo_success = 0x7f1000b1;
    public static int customize = 0x7f1000b2;
    public static int default_font = 0x7f1000b4;
    public static int default_sticker = 0x7f1000b5;
    public static int definition = 0x7f1000b6;
    public static int delete_fail = 0x7f1000b8;
    public static int delete_seg_hint = 0x7f1000b9;
    public static int delete_several_segments = 0x7f1000ba;
    public static int delete_succeed = 0x7f1000bb;
    public static int description = 0x7f1000bc;
    public static int dialog_input_newpwd = 0x7f1000bd;
    public static int dialog_title = 0x7f1000be;
    public static int disagree = 0x7f1000bf;
    public static int disturb_call = 0x7f1000c0;
    public static int do_not_save = 0x7f1000c2;
    public static int done = 0x7f1000c3;
    /**
     * The twelve fields from download to download_trickter take 0x7f1000c4 through 0x7f1000cb and
     * on to 0x7f1000cf without a gap. download_fail (0x7f1000ca) and download_download_fail
     * (0x7f1000c9) are distinct fields one value apart, so the two names must not be treated as
     * the same.
     */
    public static int download = 0x7f1000c4;
    public static int download_click_open = 0x7f1000c5;
    public static int download_coming_soon_download = 0x7f1000c6;
    public static int download_current_downloaded_length = 0x7f1000c7;
    public static int download_current_downloading_progress = 0x7f1000c8;
    public static int download_download_fail = 0x7f1000c9;
    public static int download_fail = 0x7f1000ca;
    public static int download_file_download = 0x7f1000cb;
    public static int download_notification_title = 0x7f1000cc;
    public static int download_paused = 0x7f1000cd;
    public static int download_tips = 0x7f1000ce;
    public static int download_trickter = 0x7f1000cf;
    public static int edit_pages_tip = 0x7f1000d1;
    public static int empty_filter_font_tip = 0x7f1000d2;
    public static int empty_filter_tip = 0x7f1000d3;
    public static int empty_search_font_tip = 0x7f1000d4;
    public static int enabled = 0x7f1000d5;
    public static int end_prompting = 0x7f1000d6;
    public static int enlarge = 0x7f1000d7;
    public static int enter_account = 0x7f1000d8;
    public static int enter_phone_num = 0x7f1000d9;
    public static int enter_pwd = 0x7f1000da;
    public static int enter_script_content = 0x7f1000db;
    public static int enter_verify_code = 0x7f1000dd;
    /**
     * This name breaks the alphabetical order of its neighbours, between enter_verify_code and
     * error_icon_content_description. Its value, 0x7f1000de, still sits between theirs, 0x7f1000dd
     * and 0x7f1000df. The table is therefore ordered by value, and the name order is only mostly
     * alphabetical.
     */
    public static int cytevia_accessibility = 0x7f1000de;
    public static int error_icon_content_description = 0x7f1000df;
    public static int estate_agent = 0x7f1000e0;
    public static int exit_hint = 0x7f1000e2;
    public static int export = 0x7f1000e3;
    public static int exposed_dropdown_menu_content_description = 0x7f1000e4;
    public static int express = 0x7f1000e5;
    public static int extract_from_video = 0x7f1000e7;
    /**
     * The values 0x7f1000e8, 0x7f1000e9 and 0x7f1000ea are skipped after extract_from_video at
     * 0x7f1000e7. The eye_ and eyebrow_ fields then run unbroken from 0x7f1000eb to 0x7f1000f6,
     * twelve fields in all.
     */
    public static int eye_angel = 0x7f1000eb;
    public static int eye_arc = 0x7f1000ec;
    public static int eye_corner = 0x7f1000ed;
    public static int eye_distance = 0x7f1000ee;
    public static int eye_enlarging = 0x7f1000ef;
    public static int eye_height = 0x7f1000f0;
    public static int eye_width = 0x7f1000f1;
    public static int eye_y_offset = 0x7f1000f2;
    public static int eyebrow_angle = 0x7f1000f3;
    public static int eyebrow_thickness = 0x7f1000f4;
    public static int eyebrow_x_offset = 0x7f1000f5;
    public static int eyebrow_y_offset = 0x7f1000f6;
    public static int fab_transformation_scrim_behavior = 0x7f1000f7;
    public static int fab_transformation_sheet_behavior = 0x7f1000f8;
    public static int face_small = 0x7f1000f9;
    public static int face_thin = 0x7f1000fa;
    public static int facetype = 0x7f1000fb;
    public static int fast_pack_succeed = 0x7f1000fd;
    public static int feed_back = 0x7f1000fe;
    public static int fetion_number = 0x7f1000ff;
    /**
     * The seven fgh_ fields fill 0x7f100100 to 0x7f100106 consecutively. This is the first place
     * where the low part of the value carries into a third hex digit, from 0x7f1000ff on
     * fetion_number to 0x7f100100, and the ascending order continues across that carry.
     */
    public static int fgh_mask_bottom = 0x7f100100;
    public static int fgh_mask_top_pull = 0x7f100101;
    public static int fgh_mask_top_release = 0x7f100102;
    public static int fgh_text_game_over = 0x7f100103;
    public static int fgh_text_loading = 0x7f100104;
    public static int fgh_text_loading_failed = 0x7f100105;
    public static int fgh_text_loading_finish = 0x7f100106;
    public static int filters = 0x7f100108;
    public static int find_new_version = 0x7f100109;
    public static int first_buy_pic_tip = 0x7f10010a;
    public static int flashsms = 0x7f10010b;
    public static int float_permission_hint = 0x7f10010c;
    public static int float_permission_hint1 = 0x7f10010d;
    public static int floating_permission = 0x7f10010f;
    public static int floating_permission_desc = 0x7f100110;
    public static int font_color = 0x7f100111;
    public static int font_load_fail = 0x7f100112;
    public static int font_network_error = 0x7f100113;
    public static int font_num = 0x7f100114;
    public static int font_searchempty_hint = 0x7f100115;
    public static int font_size = 0x7f100116;
    public static int four_to_three = 0x7f100117;
    public static int fps = 0x7f100118;
    public static int freedom = 0x7f100119;
    public static int generate_by_ai = 0x7f10011a;
    public static int generate_cover = 0x7f10011b;
    /**
     * Four values, 0x7f10011c through 0x7f10011f, are skipped between generate_cover at 0x7f10011b
     * and this field at 0x7f100120. The go_ fields that follow continue one value apart up to
     * gridLine at 0x7f100125.
     */
    public static int get_verify_code = 0x7f100120;
    public static int go_allow_permission = 0x7f100121;
    public static int go_back = 0x7f100122;
    public static int go_back_phone_login = 0x7f100123;
    public static int go_back_to_edit = 0x7f100124;
    public static int gridLine = 0x7f100125;
    public static int has_quick_match = 0x7f100126;
    public static int has_quick_match_and_vip_res = 0x7f100127;
    public static int has_vip_res = 0x7f100128;
    public static int head_size = 0x7f100129;
    public static int hello_world = 0x7f10012a;
    public static int hide_bottom_view_on_scroll_behavior = 0x7f10012b;
    public static int hint = 0x7f10012c;
    public static int hint_photo_preview_hint_select = 0x7f10012d;
    public static int hint_select_picture_in_order = 0x7f10012e;
    public static int hint_txt = 0x7f10012f;
    public static int how_to_open_accessibility_features = 0x7f100132;
    public static int how_to_open_accessibility_features_desc = 0x7f100133;
    public static int icon_content_description = 0x7f100134;
    public static int ijkplayer_dummy = 0x7f100138;
    public static int in_collection = 0x7f100139;
    public static int input_pwd_right_length = 0x7f10013c;
    public static int intelligently_generate = 0x7f10013d;
    public static int intensity_chin = 0x7f10013e;
    public static int intensity_forehead = 0x7f10013f;
    public static int intensity_mouth = 0x7f100140;
    public static int intensity_nose = 0x7f100141;
    public static int intercept = 0x7f100142;
    /**
     * Here the value jumps from intercept at 0x7f100142 to 0x7f100148, so five values, 0x7f100143
     * through 0x7f100147, are assigned to no field. The same five-value skip occurs again before
     * video_too_large, which follows video_no_save at 0x7f100321.
     */
    public static int ip_call = 0x7f100148;
    public static int item_view_role_description = 0x7f100149;
    public static int jaw_size = 0x7f10014a;
    public static int keep_one_seg_at_least = 0x7f10014c;
    public static int lastUpdateTime = 0x7f10014d;
    public static int launch_fail = 0x7f10014e;
    public static int let_me_think = 0x7f10014f;
    public static int lib_coupon_amount_limit = 0x7f100150;
    public static int load_data_fail = 0x7f100151;
    public static int load_end = 0x7f100152;
    public static int load_error = 0x7f100153;
    public static int load_fail = 0x7f100154;
    /**
     * The load_ fields are close in name but each has its own value: load_data_fail 0x7f100151,
     * load_error 0x7f100153, load_fail 0x7f100154 and load_failed 0x7f100155. A caller that
     * confuses load_fail with load_failed gets a value one higher or lower than intended.
     */
    public static int load_failed = 0x7f100155;
    public static int load_full = 0x7f100156;
    public static int loading = 0x7f100157;
    public static int local_upload = 0x7f100158;
    public static int local_video = 0x7f100159;
    public static int locked = 0x7f10015b;
    public static int locked_detail = 0x7f10015c;
    /**
     * log_in at 0x7f10015d, logging_in at 0x7f10015e and login at 0x7f10015f are three distinct
     * fields, even though log_in and login differ only by an underscore. Java field names are
     * exact, so each spelling picks a different number.
     */
    public static int log_in = 0x7f10015d;
    public static int logging_in = 0x7f10015e;
    public static int login = 0x7f10015f;
    public static int login_fail = 0x7f100160;
    public static int login_register = 0x7f100162;
    public static int login_succeed = 0x7f100163;
    /**
     * The 25 fields with the m3_ prefix, from m3_ref_typeface_brand_display_regular to
     * m3_sys_typescale_title_small_font, fill 0x7f100167 to 0x7f10017f with no gap. The values
     * 0x7f100164 to 0x7f100166, just before this run, are unused.
     */
    public static int m3_ref_typeface_brand_display_regular = 0x7f100167;
    public static int m3_ref_typeface_brand_medium = 0x7f100168;
    public static int m3_ref_typeface_brand_regular = 0x7f100169;
    public static int m3_ref_typeface_plain_medium = 0x7f10016a;
    public static int m3_ref_typeface_plain_regular = 0x7f10016b;
    public static int m3_sys_motion_easing_accelerated = 0x7f10016c;
    public static int m3_sys_motion_easing_decelerated = 0x7f10016d;
    public static int m3_sys_motion_easing_emphasized = 0x7f10016e;
    public static int m3_sys_motion_easing_linear = 0x7f10016f;
    public static int m3_sys_motion_easing_standard = 0x7f100170;
    public static int m3_sys_typescale_body_large_font = 0x7f100171;
    public static int m3_sys_typescale_body_medium_font = 0x7f100172;
    public static int m3_sys_typescale_body_small_font = 0x7f100173;
    public static int m3_sys_typescale_display_large_font = 0x7f100174;
    public static int m3_sys_typescale_display_medium_font = 0x7f100175;
    public static int m3_sys_typescale_display_small_font = 0x7f100176;
    public static int m3_sys_typescale_headline_large_font = 0x7f100177;
    public static int m3_sys_typescale_headline_medium_font = 0x7f100178;
    public static int m3_sys_typescale_headline_small_font = 0x7f100179;
    public static int m3_sys_typescale_label_large_font = 0x7f10017a;
    public static int m3_sys_typescale_label_medium_font = 0x7f10017b;
    public static int m3_sys_typescale_label_small_font = 0x7f10017c;
    public static int m3_sys_typescale_title_large_font = 0x7f10017d;
    public static int m3_sys_typescale_title_medium_font = 0x7f10017e;
    public static int m3_sys_typescale_title_small_font = 0x7f10017f;
    public static int main_notify_cloud_ring_once = 0x7f100180;
    public static int main_notify_ring_once = 0x7f100181;
    public static int makeup = 0x7f100183;
    public static int malar_size = 0x7f100184;
    public static int manage_automatic_renewal = 0x7f100185;
    public static int margin = 0x7f100186;
    public static int marker_type_finance = 0x7f100187;
    public static int marker_type_recruit = 0x7f100188;
    public static int marker_type_taxi = 0x7f100189;
    /**
     * The 20 material_ fields occupy 0x7f10018b to 0x7f10019e consecutively. Among them,
     * material_motion_easing_* and the m3_sys_motion_easing_* fields above end in the same words
     * but hold different values, for example linear at 0x7f100194 here against 0x7f10016f above.
     */
    public static int material_clock_display_divider = 0x7f10018b;
    public static int material_clock_toggle_content_description = 0x7f10018c;
    public static int material_hour_selection = 0x7f10018d;
    public static int material_hour_suffix = 0x7f10018e;
    public static int material_minute_selection = 0x7f10018f;
    public static int material_minute_suffix = 0x7f100190;
    public static int material_motion_easing_accelerated = 0x7f100191;
    public static int material_motion_easing_decelerated = 0x7f100192;
    public static int material_motion_easing_emphasized = 0x7f100193;
    public static int material_motion_easing_linear = 0x7f100194;
    public static int material_motion_easing_standard = 0x7f100195;
    public static int material_slider_range_end = 0x7f100196;
    public static int material_slider_range_start = 0x7f100197;
    public static int material_timepicker_am = 0x7f100198;
    public static int material_timepicker_clock_mode_description = 0x7f100199;
    public static int material_timepicker_hour = 0x7f10019a;
    public static int material_timepicker_minute = 0x7f10019b;
    public static int material_timepicker_pm = 0x7f10019c;
    public static int material_timepicker_select_time = 0x7f10019d;
    public static int material_timepicker_text_input_mode_description = 0x7f10019e;
    /**
     * The 20 menu_ fields run from 0x7f10019f to 0x7f1001b2 without a gap. menu_anim at 0x7f10019f
     * and menu_animation at 0x7f1001a0 are separate fields whose names differ only in length. Each
     * keeps its own value, so one cannot stand in for the other.
     */
    public static int menu_anim = 0x7f10019f;
    public static int menu_animation = 0x7f1001a0;
    public static int menu_art = 0x7f1001a1;
    public static int menu_copy = 0x7f1001a2;
    public static int menu_cut = 0x7f1001a3;
    public static int menu_delete = 0x7f1001a4;
    public static int menu_edit = 0x7f1001a5;
    public static int menu_font = 0x7f1001a6;
    public static int menu_highlight = 0x7f1001a7;
    public static int menu_music = 0x7f1001a8;
    public static int menu_quick_match = 0x7f1001a9;
    public static int menu_replace = 0x7f1001aa;
    public static int menu_sort = 0x7f1001ab;
    public static int menu_sound = 0x7f1001ac;
    public static int menu_split = 0x7f1001ad;
    public static int menu_style = 0x7f1001ae;
    public static int menu_text = 0x7f1001af;
    public static int menu_text_sticker = 0x7f1001b0;
    public static int menu_text_title = 0x7f1001b1;
    public static int menu_volume = 0x7f1001b2;
    public static int microphone_permission = 0x7f1001b3;
    public static int microphone_permission_desc = 0x7f1001b4;
    public static int mirror = 0x7f1001b7;
    public static int miscall = 0x7f1001b8;
    public static int mobile = 0x7f1001b9;
    public static int more = 0x7f1001ba;
    public static int mouse_corner = 0x7f1001bb;
    /**
     * The 36 fields with the mtrl_ prefix fill 0x7f1001be through 0x7f1001e1 with no value
     * skipped: 0x1e1 minus 0x1be is 0x23, or 35, giving 36 values. This is the longest unbroken
     * run of a single prefix in the table.
     */
    public static int mtrl_badge_numberless_content_description = 0x7f1001be;
    public static int mtrl_chip_close_icon_content_description = 0x7f1001bf;
    public static int mtrl_exceed_max_badge_number_content_description = 0x7f1001c0;
    public static int mtrl_exceed_max_badge_number_suffix = 0x7f1001c1;
    public static int mtrl_picker_a11y_next_month = 0x7f1001c2;
    public static int mtrl_picker_a11y_prev_month = 0x7f1001c3;
    public static int mtrl_picker_announce_current_selection = 0x7f1001c4;
    public static int mtrl_picker_cancel = 0x7f1001c5;
    public static int mtrl_picker_confirm = 0x7f1001c6;
    public static int mtrl_picker_date_header_selected = 0x7f1001c7;
    public static int mtrl_picker_date_header_title = 0x7f1001c8;
    public static int mtrl_picker_date_header_unselected = 0x7f1001c9;
    public static int mtrl_picker_day_of_week_column_header = 0x7f1001ca;
    public static int mtrl_picker_invalid_format = 0x7f1001cb;
    public static int mtrl_picker_invalid_format_example = 0x7f1001cc;
    public static int mtrl_picker_invalid_format_use = 0x7f1001cd;
    public static int mtrl_picker_invalid_range = 0x7f1001ce;
    public static int mtrl_picker_navigate_to_year_description = 0x7f1001cf;
    public static int mtrl_picker_out_of_range = 0x7f1001d0;
    public static int mtrl_picker_range_header_only_end_selected = 0x7f1001d1;
    public static int mtrl_picker_range_header_only_start_selected = 0x7f1001d2;
    public static int mtrl_picker_range_header_selected = 0x7f1001d3;
    public static int mtrl_picker_range_header_title = 0x7f1001d4;
    public static int mtrl_picker_range_header_unselected = 0x7f1001d5;
    public static int mtrl_picker_save = 0x7f1001d6;
    public static int mtrl_picker_text_input_date_hint = 0x7f1001d7;
    public static int mtrl_picker_text_input_date_range_end_hint = 0x7f1001d8;
    public static int mtrl_picker_text_input_date_range_start_hint = 0x7f1001d9;
    public static int mtrl_picker_text_input_day_abbr = 0x7f1001da;
    public static int mtrl_picker_text_input_month_abbr = 0x7f1001db;
    public static int mtrl_picker_text_input_year_abbr = 0x7f1001dc;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1001dd;
    public static int mtrl_picker_toggle_to_day_selection = 0x7f1001de;
    public static int mtrl_picker_toggle_to_text_input_mode = 0x7f1001df;
    public static int mtrl_picker_toggle_to_year_selection = 0x7f1001e0;
    public static int mtrl_timepicker_confirm = 0x7f1001e1;
    public static int music = 0x7f1001e2;
    public static int music_play_history = 0x7f1001e4;
    public static int network_error = 0x7f1001e7;
    public static int nine_to_sixteen = 0x7f1001e9;
    public static int no = 0x7f1001ea;
    public static int no_data = 0x7f1001eb;
    public static int no_network = 0x7f1001ed;
    public static int no_photos = 0x7f1001ee;
    public static int no_subtitle = 0x7f1001f1;
    public static int no_subtitle_at_current_location = 0x7f1001f2;
    public static int no_url = 0x7f1001f3;
    public static int no_weixin_app = 0x7f1001f4;
    public static int none = 0x7f1001f6;
    public static int nose_bridge = 0x7f1001f7;
    public static int nose_head = 0x7f1001f8;
    public static int nose_long = 0x7f1001f9;
    public static int not_automatic_renewal = 0x7f1001fa;
    public static int notify_title_unread_blocked_call = 0x7f1001fb;
    public static int notify_title_unread_blocked_message = 0x7f1001fc;
    public static int notify_title_web_push_message = 0x7f1001fd;
    public static int oauth = 0x7f1001fe;
    public static int oauth_login = 0x7f1001ff;
    public static int oauth_title = 0x7f100200;
    public static int ok = 0x7f100201;
    public static int only_equipment = 0x7f100202;
    public static int opacity = 0x7f100203;
    public static int open_invoice = 0x7f100204;
    public static int open_wx = 0x7f100205;
    public static int original_price = 0x7f100208;
    public static int other_login = 0x7f100209;
    public static int outline = 0x7f10020a;
    public static int package_size = 0x7f10020b;
    public static int password_error = 0x7f10020c;
    public static int password_toggle_content_description = 0x7f10020d;
    public static int path_password_eye = 0x7f100210;
    public static int path_password_eye_mask_strike_through = 0x7f100211;
    public static int path_password_eye_mask_visible = 0x7f100212;
    public static int path_password_strike_through = 0x7f100213;
    public static int pay_fail = 0x7f100214;
    /**
     * The eleven permission_name_ fields take 0x7f100215 through 0x7f10021f in the alphabetical
     * order of their suffixes. They are unrelated to microphone_permission at 0x7f1001b3 and the
     * other *_permission fields elsewhere, despite the shared words.
     */
    public static int permission_name_activity_recognition = 0x7f100215;
    public static int permission_name_calendar = 0x7f100216;
    public static int permission_name_call_log = 0x7f100217;
    public static int permission_name_camera = 0x7f100218;
    public static int permission_name_contacts = 0x7f100219;
    public static int permission_name_location = 0x7f10021a;
    public static int permission_name_microphone = 0x7f10021b;
    public static int permission_name_phone = 0x7f10021c;
    public static int permission_name_sensors = 0x7f10021d;
    public static int permission_name_sms = 0x7f10021e;
    public static int permission_name_storage = 0x7f10021f;
    public static int permission_requesting = 0x7f100220;
    public static int philtrum_length = 0x7f100221;
    public static int phone_login = 0x7f100222;
    public static int phone_num_invalid = 0x7f100224;
    public static int please_enter_text = 0x7f100229;
    public static int please_enter_title = 0x7f10022a;
    public static int please_select_photo = 0x7f10022b;
    public static int please_select_template = 0x7f10022d;
    public static int please_select_video_with_subtitle = 0x7f10022e;
    public static int please_wait_while_packing = 0x7f10022f;
    /**
     * policy_privacy at 0x7f100230 and privacy_policy at 0x7f100231 use the same two words in
     * reverse order. They remain two fields with two values, so swapping the word order in a
     * reference changes the number read.
     */
    public static int policy_privacy = 0x7f100230;
    public static int privacy_policy = 0x7f100231;
    public static int pro_edit = 0x7f100233;
    public static int prompter = 0x7f100236;
    public static int prompter_mode = 0x7f100238;
    public static int prompter_setting = 0x7f100239;
    public static int pull_to_refresh = 0x7f10023b;
    public static int purchase_succeeded = 0x7f10023d;
    public static int purchase_tips = 0x7f10023e;
    public static int quyouguang = 0x7f10023f;
    public static int radius = 0x7f100240;
    public static int reality_show_captcha = 0x7f100241;
    public static int recognize_several_tone_and_stop = 0x7f100242;
    public static int register = 0x7f100247;
    public static int release_to_refresh = 0x7f100249;
    public static int remain_autocue_time = 0x7f10024a;
    public static int replace = 0x7f10024c;
    public static int replace_special_chars = 0x7f10024d;
    public static int replay = 0x7f10024e;
    public static int resend_verify_code = 0x7f10024f;
    public static int reset = 0x7f100250;
    public static int reshoot = 0x7f100251;
    public static int resim = 0x7f100252;
    public static int resolution = 0x7f100253;
    public static int restart_prompting = 0x7f100254;
    public static int round_corner = 0x7f100256;
    public static int ruddy = 0x7f100257;
    public static int save = 0x7f100258;
    public static int save_as_cover = 0x7f100259;
    public static int save_as_script = 0x7f10025a;
    public static int save_fail = 0x7f10025c;
    public static int save_first_part_seconds = 0x7f10025d;
    public static int save_music_error = 0x7f10025e;
    public static int save_part_video_hint = 0x7f10025f;
    /**
     * save_succeed at 0x7f100260 and save_success at 0x7f100261 are distinct fields. Likewise
     * set_pwd_success and the other *_succeed fields each stand alone, so the class offers no
     * shared value for every success variant.
     */
    public static int save_succeed = 0x7f100260;
    public static int save_success = 0x7f100261;
    public static int save_to_album = 0x7f100262;
    public static int scroll_speed = 0x7f100266;
    public static int search_menu_title = 0x7f100267;
    public static int select_from_album = 0x7f100269;
    public static int select_word_before_add_effect = 0x7f10026c;
    public static int service_and_privacy = 0x7f10026d;
    public static int service_and_privacy_ctc = 0x7f10026e;
    public static int service_name = 0x7f10026f;
    public static int service_name_ctc = 0x7f100270;
    public static int set_cover = 0x7f100271;
    public static int set_cover_succeed = 0x7f100272;
    public static int set_pwd_success = 0x7f100273;
    public static int setting = 0x7f100274;
    public static int shadow = 0x7f100275;
    public static int share = 0x7f100276;
    public static int share_clipboard = 0x7f100277;
    public static int share_directly = 0x7f100278;
    /**
     * The nine share_text_ fields cover 0x7f100279 to 0x7f100281 in alphabetical order of their
     * suffixes. share_title_suffix, at 0x7f100282, continues the numeric run but not that name
     * prefix.
     */
    public static int share_text_copy_url = 0x7f100279;
    public static int share_text_enterprise_wx = 0x7f10027a;
    public static int share_text_generate_qr_code = 0x7f10027b;
    public static int share_text_qq = 0x7f10027c;
    public static int share_text_qq_friend = 0x7f10027d;
    public static int share_text_save_as_image = 0x7f10027e;
    public static int share_text_thrill = 0x7f10027f;
    public static int share_text_weixin = 0x7f100280;
    public static int share_text_weixin_friend = 0x7f100281;
    public static int share_title_suffix = 0x7f100282;
    public static int sharpness = 0x7f100283;
    public static int shoot_toggle = 0x7f100285;
    public static int short_time_ring = 0x7f100286;
    public static int sixteen_to_nine = 0x7f100287;
    public static int skin = 0x7f100288;
    public static int skin_beauty = 0x7f100289;
    public static int skin_cold_white = 0x7f10028a;
    public static int skin_pink_white = 0x7f10028b;
    public static int skin_tanning = 0x7f10028c;
    public static int skin_warm_white = 0x7f10028d;
    public static int small_change = 0x7f10028e;
    public static int solid_ratio = 0x7f10028f;
    public static int spam_call = 0x7f100290;
    public static int special_chars = 0x7f100291;
    public static int square = 0x7f100293;
    /**
     * The 17 srl_ fields fill 0x7f100294 through 0x7f1002a4 without a gap: 0x2a4 minus 0x294 is
     * 0x10, or 16, so 17 values. The footer and header fields come in similarly named pairs, such
     * as srl_footer_loading at 0x7f100298 and srl_header_loading at 0x7f10029f, which always hold
     * different values.
     */
    public static int srl_component_falsify = 0x7f100294;
    public static int srl_content_empty = 0x7f100295;
    public static int srl_footer_failed = 0x7f100296;
    public static int srl_footer_finish = 0x7f100297;
    public static int srl_footer_loading = 0x7f100298;
    public static int srl_footer_nothing = 0x7f100299;
    public static int srl_footer_pulling = 0x7f10029a;
    public static int srl_footer_refreshing = 0x7f10029b;
    public static int srl_footer_release = 0x7f10029c;
    public static int srl_header_failed = 0x7f10029d;
    public static int srl_header_finish = 0x7f10029e;
    public static int srl_header_loading = 0x7f10029f;
    public static int srl_header_pulling = 0x7f1002a0;
    public static int srl_header_refreshing = 0x7f1002a1;
    public static int srl_header_release = 0x7f1002a2;
    public static int srl_header_secondary = 0x7f1002a3;
    public static int srl_header_update = 0x7f1002a4;
    public static int standard_speed = 0x7f1002a5;
    public static int start_cutting = 0x7f1002a6;
    public static int start_free_trial = 0x7f1002a7;
    public static int start_prompting = 0x7f1002a8;
    public static int start_prompting1 = 0x7f1002a9;
    public static int start_recording_hint = 0x7f1002aa;
    public static int status_bar_notification_info_overflow = 0x7f1002ac;
    public static int storage_permission_detail = 0x7f1002ae;
    public static int storage_permission_hint = 0x7f1002af;
    public static int storage_permission_setting_hint = 0x7f1002b0;
    public static int strength = 0x7f1002b1;
    public static int strength_1 = 0x7f1002b2;
    public static int subtitle_recognizing = 0x7f1002b6;
    public static int subtitle_repeat = 0x7f1002b7;
    public static int subtitle_silent = 0x7f1002b8;
    public static int subtitle_tone = 0x7f1002b9;
    public static int sure = 0x7f1002ba;
    public static int sure_reshoot = 0x7f1002bb;
    public static int swipe_to_choose_cover = 0x7f1002bc;
    public static int temple_width = 0x7f1002bd;
    public static int text_rotation = 0x7f1002c0;
    public static int three_to_four = 0x7f1002c1;
    public static int three_to_two = 0x7f1002c2;
    public static int tips_not_wifi = 0x7f1002c4;
    public static int tips_not_wifi_cancel = 0x7f1002c5;
    public static int tips_not_wifi_confirm = 0x7f1002c6;
    public static int tourist_purchase = 0x7f1002c7;
    public static int transparency = 0x7f1002c8;
    public static int try_again = 0x7f1002c9;
    public static int turn_left = 0x7f1002ca;
    public static int turn_right = 0x7f1002cb;
    public static int tutorial = 0x7f1002cc;
    public static int two_to_three = 0x7f1002cd;
    /**
     * The eight ucrop_ fields hold 0x7f1002ce to 0x7f1002d5 consecutively. The umcsdk_ run below
     * starts immediately after, at 0x7f1002d6, so no value separates the two groups.
     */
    public static int ucrop_crop = 0x7f1002ce;
    public static int ucrop_error_input_data_is_absent = 0x7f1002cf;
    public static int ucrop_label_edit_photo = 0x7f1002d0;
    public static int ucrop_label_original = 0x7f1002d1;
    public static int ucrop_menu_crop = 0x7f1002d2;
    public static int ucrop_mutate_exception_hint = 0x7f1002d3;
    public static int ucrop_rotate = 0x7f1002d4;
    public static int ucrop_scale = 0x7f1002d5;
    /**
     * The 46 umcsdk_ fields span 0x7f1002d6 to 0x7f100304. That is 47 possible values, and exactly
     * one, 0x7f1002dc, is skipped, between umcsdk_capaids_text and umcsdk_cmcc_wap. Every other
     * value in the span belongs to one of these fields.
     */
    public static int umcsdk_account_login = 0x7f1002d6;
    public static int umcsdk_account_name = 0x7f1002d7;
    public static int umcsdk_auto_login = 0x7f1002d8;
    public static int umcsdk_auto_login_ing = 0x7f1002d9;
    public static int umcsdk_capability = 0x7f1002da;
    public static int umcsdk_capaids_text = 0x7f1002db;
    public static int umcsdk_cmcc_wap = 0x7f1002dd;
    public static int umcsdk_cmcc_wifi = 0x7f1002de;
    public static int umcsdk_get = 0x7f1002df;
    public static int umcsdk_get_sms_code = 0x7f1002e0;
    public static int umcsdk_getphonenumber_timeout = 0x7f1002e1;
    public static int umcsdk_getsmscode_failure = 0x7f1002e2;
    public static int umcsdk_hint_passwd = 0x7f1002e3;
    public static int umcsdk_hint_username = 0x7f1002e4;
    public static int umcsdk_local_mobile = 0x7f1002e5;
    public static int umcsdk_login = 0x7f1002e6;
    public static int umcsdk_login_account_info_expire = 0x7f1002e7;
    public static int umcsdk_login_failure = 0x7f1002e8;
    public static int umcsdk_login_ing = 0x7f1002e9;
    public static int umcsdk_login_limit = 0x7f1002ea;
    public static int umcsdk_login_other_number = 0x7f1002eb;
    public static int umcsdk_login_owner_number = 0x7f1002ec;
    public static int umcsdk_login_success = 0x7f1002ed;
    public static int umcsdk_network_error = 0x7f1002ee;
    public static int umcsdk_oauth_version_name = 0x7f1002ef;
    public static int umcsdk_openapi_error = 0x7f1002f0;
    public static int umcsdk_other_wap = 0x7f1002f1;
    public static int umcsdk_other_wifi = 0x7f1002f2;
    public static int umcsdk_permission = 0x7f1002f3;
    public static int umcsdk_permission_no = 0x7f1002f4;
    public static int umcsdk_permission_ok = 0x7f1002f5;
    public static int umcsdk_permission_tips = 0x7f1002f6;
    public static int umcsdk_phonenumber_failure = 0x7f1002f7;
    public static int umcsdk_pref_about = 0x7f1002f8;
    public static int umcsdk_pref_item1 = 0x7f1002f9;
    public static int umcsdk_pref_item2 = 0x7f1002fa;
    public static int umcsdk_pref_value1 = 0x7f1002fb;
    public static int umcsdk_pref_value2 = 0x7f1002fc;
    public static int umcsdk_sms_login = 0x7f1002fd;
    public static int umcsdk_smscode_error = 0x7f1002fe;
    public static int umcsdk_smscode_wait_time = 0x7f1002ff;
    public static int umcsdk_smslogin_failure = 0x7f100300;
    public static int umcsdk_sure = 0x7f100301;
    public static int umcsdk_switch_account = 0x7f100302;
    public static int umcsdk_verify_identity = 0x7f100303;
    public static int umcsdk_version_name = 0x7f100304;
    public static int uneditable_during_recording = 0x7f100306;
    public static int unknown = 0x7f100307;
    public static int unlocked = 0x7f100308;
    public static int unlocked_detail = 0x7f100309;
    public static int unregistered_phone_hint = 0x7f10030a;
    public static int update_immediately = 0x7f10030b;
    public static int update_info = 0x7f10030c;
    public static int update_time = 0x7f10030d;
    public static int upgrade_vip = 0x7f10030e;
    public static int upload_mp3 = 0x7f10030f;
    public static int use = 0x7f100310;
    public static int use_beauty_effect_tip = 0x7f100311;
    public static int use_fast_pack_hint = 0x7f100312;
    public static int user_agreement = 0x7f100313;
    public static int user_agreement_and_privacy_policy = 0x7f100314;
    public static int user_not_exist = 0x7f100315;
    public static int user_passwd_empty = 0x7f100316;
    public static int user_stoped = 0x7f100317;
    public static int ussd = 0x7f100318;
    public static int video_cannot_longer = 0x7f10031a;
    public static int video_duration = 0x7f10031b;
    public static int video_exporting = 0x7f10031c;
    public static int video_invalid = 0x7f10031d;
    public static int video_loading = 0x7f10031f;
    public static int video_loading_failed = 0x7f100320;
    public static int video_no_save = 0x7f100321;
    /**
     * Five values, 0x7f100322 through 0x7f100326, go unused before this field at 0x7f100327. After
     * it, 0x7f100328 is skipped too, and the run picks up again with vip_save_video at 0x7f100329.
     */
    public static int video_too_large = 0x7f100327;
    public static int vip_save_video = 0x7f100329;
    public static int vip_unlimited_use = 0x7f10032a;
    public static int virtual_background = 0x7f10032b;
    public static int virtual_background_tutorial = 0x7f10032c;
    public static int vsim = 0x7f10032d;
    public static int wap_push_danger_content = 0x7f10032e;
    public static int wap_push_message_header = 0x7f10032f;
    public static int weixin_relate_fail = 0x7f100330;
    public static int whitening = 0x7f100331;
    /**
     * whitening_A and whitening_B differ from each other and from whitening (0x7f100331) only by
     * an upper-case suffix. Java names are case-sensitive, so these are three separate fields with
     * values 0x7f100331, 0x7f100332 and 0x7f100333.
     */
    public static int whitening_A = 0x7f100332;
    public static int whitening_B = 0x7f100333;
    public static int width = 0x7f100334;
    /**
     * The values 0x7f100335 through 0x7f100338, between width at 0x7f100334 and this field at
     * 0x7f100339, belong to no field.
     */
    public static int yes = 0x7f100339;
    /**
     * This last field holds the largest value, 0x7f10033a. A new field keeps the ascending order
     * only if it is given a larger value here, or an unused value from one of the skips placed
     * between the neighbours whose values bracket it.
     */
    public static int yuan = 0x7f10033a;
}
