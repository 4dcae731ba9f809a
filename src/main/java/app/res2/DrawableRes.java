/*
 * Binds 945 names to distinct int values running from 0x7f080006 to 0x7f0803e2, as one flat table
 * of public static fields with no methods. The fields are listed by name in character order, and
 * their values climb strictly in that same order, so sorting by name and sorting by value give the
 * same sequence. Inside that span 44 numbers have no field. The first read of any field
 * initializes the class, which assigns all 945 values in declaration order. No call order applies
 * beyond that.
 */
package app.res2;

/**
 * The class is abstract and declares no constructor, so `new DrawableRes()` does not compile and
 * the fields are reached only through the class name. None of the fields is final, so none is a
 * compile-time constant. They cannot serve as switch case labels, javac cannot inline them into
 * callers, and reading any one of them at run time triggers initialization of this class. Any code
 * may assign a new value, and every later read in the same class loader then sees it.
 */
public abstract class DrawableRes {
    /**
     * The lowest value in the table is 0x7f080006, which is 2131230726 in decimal (0x7f080000 is
     * 2131230720, plus 6). No field here holds 0x7f080000 through 0x7f080005. The 79 fields
     * sharing this first name prefix fill 0x7f080006 to 0x7f080054 with no number skipped: 0x54
     * minus 0x06 is 78, plus one gives 79. So inside this run each value is the previous one plus
     * one.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static int abc_action_bar_item_background_material = 0x7f080007;
    public static int abc_btn_borderless_material = 0x7f080008;
    public static int abc_btn_check_material = 0x7f080009;
    public static int abc_btn_check_material_anim = 0x7f08000a;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static int abc_btn_colored_material = 0x7f08000d;
    public static int abc_btn_default_mtrl_shape = 0x7f08000e;
    public static int abc_btn_radio_material = 0x7f08000f;
    public static int abc_btn_radio_material_anim = 0x7f080010;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
    public static int abc_cab_background_internal_bg = 0x7f080015;
    public static int abc_cab_background_top_material = 0x7f080016;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080017;
    public static int abc_control_background_material = 0x7f080018;
    public static int abc_dialog_material_background = 0x7f080019;
    public static int abc_edit_text_material = 0x7f08001a;
    public static int abc_ic_ab_back_material = 0x7f08001b;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;
    public static int abc_ic_clear_material = 0x7f08001d;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;
    public static int abc_ic_go_search_api_material = 0x7f08001f;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080021;
    public static int abc_ic_menu_overflow_material = 0x7f080022;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080025;
    public static int abc_ic_search_api_material = 0x7f080026;
    public static int abc_ic_voice_search_api_material = 0x7f080027;
    public static int abc_item_background_holo_dark = 0x7f080028;
    public static int abc_item_background_holo_light = 0x7f080029;
    public static int abc_list_divider_material = 0x7f08002a;
    public static int abc_list_divider_mtrl_alpha = 0x7f08002b;
    public static int abc_list_focused_holo = 0x7f08002c;
    /**
     * In this run a name and its value move in step. Adding or removing a name earlier in the run
     * would shift every later value by one if the run stayed gapless, so values here cannot be
     * treated as fixed while the list is being edited.
     */
    public static int abc_list_longpressed_holo = 0x7f08002d;
    public static int abc_list_pressed_holo_dark = 0x7f08002e;
    public static int abc_list_pressed_holo_light = 0x7f08002f;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080030;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080031;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080032;
    public static int abc_list_selector_disabled_holo_light = 0x7f080033;
    public static int abc_list_selector_holo_dark = 0x7f080034;
    public static int abc_list_selector_holo_light = 0x7f080035;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080036;
    public static int abc_popup_background_mtrl_mult = 0x7f080037;
    public static int abc_ratingbar_indicator_material = 0x7f080038;
    public static int abc_ratingbar_material = 0x7f080039;
    public static int abc_ratingbar_small_material = 0x7f08003a;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003b;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003e;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f08003f;
    public static int abc_seekbar_thumb_material = 0x7f080040;
    public static int abc_seekbar_tick_mark_material = 0x7f080041;
    public static int abc_seekbar_track_material = 0x7f080042;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080043;
    public static int abc_spinner_textfield_background_material = 0x7f080044;
    public static int abc_star_black_48dp = 0x7f080045;
    public static int abc_star_half_black_48dp = 0x7f080046;
    public static int abc_switch_thumb_material = 0x7f080047;
    public static int abc_switch_track_mtrl_alpha = 0x7f080048;
    public static int abc_tab_indicator_material = 0x7f080049;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08004a;
    public static int abc_text_cursor_material = 0x7f08004b;
    public static int abc_text_select_handle_left_mtrl = 0x7f08004c;
    public static int abc_text_select_handle_middle_mtrl = 0x7f08004d;
    public static int abc_text_select_handle_right_mtrl = 0x7f08004e;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f08004f;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080050;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080051;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080052;
    public static int abc_textfield_search_material = 0x7f080053;
    /**
     * This closes the 79-field run at 0x7f080054, which is 2131230804 in decimal. The next field
     * takes 0x7f080056. 0x7f080055 therefore has no field anywhere in this class, and a lookup
     * from value to name must allow for such holes.
     */
    public static int abc_vector_test = 0x7f080054;
    /**
     * The field name is used exactly as it stands. Its value 0x7f080056 sits two above the
     * previous field, the first of the 44 skipped numbers in the table.
     */
    public static int animation_control_selcted = 0x7f080056;
    /**
     * These two fields take the consecutive values 0x7f080057 and 0x7f080058, following the run
     * just before them with no further skip.
     */
    public static int avd_hide_password = 0x7f080057;
    public static int avd_show_password = 0x7f080058;
    /**
     * The 16 fields with this one-letter prefix fill 0x7f080059 to 0x7f080068 with no gap: 0x68
     * minus 0x59 is 15, plus one is 16. They come in eight pairs ending in _nor and _pressed. The
     * _nor name sorts first, so it holds the odd value and its partner holds that value plus one.
     * For example, b_head_nor is 0x7f08005d and b_head_pressed is 0x7f08005e.
     */
    public static int b_bright_nor = 0x7f080059;
    public static int b_bright_pressed = 0x7f08005a;
    public static int b_dark_circles_nor = 0x7f08005b;
    public static int b_dark_circles_pressed = 0x7f08005c;
    public static int b_head_nor = 0x7f08005d;
    public static int b_head_pressed = 0x7f08005e;
    public static int b_jaw_nor = 0x7f08005f;
    public static int b_jaw_pressed = 0x7f080060;
    public static int b_malar_nor = 0x7f080061;
    public static int b_malar_pressed = 0x7f080062;
    public static int b_nasolabial_nor = 0x7f080063;
    public static int b_nasolabial_pressed = 0x7f080064;
    public static int b_temple_width_nor = 0x7f080065;
    public static int b_temple_width_pressed = 0x7f080066;
    public static int b_tooth_nor = 0x7f080067;
    public static int b_tooth_pressed = 0x7f080068;
    /**
     * The 57 fields with this prefix fill 0x7f080069 to 0x7f0800a1 with no skipped number: 0xa1
     * minus 0x69 is 0x38, which is 56, plus one gives 57. They start right after the last pressed
     * entry of the previous group at 0x7f080068.
     */
    public static int base_custom_indicator_bg_oval = 0x7f080069;
    public static int base_ic_add_new = 0x7f08006a;
    public static int base_ic_arrow_go_ahead = 0x7f08006b;
    public static int base_ic_back_black = 0x7f08006c;
    public static int base_ic_checked_20dp = 0x7f08006d;
    public static int base_ic_clear = 0x7f08006e;
    public static int base_ic_clear_bg = 0x7f08006f;
    public static int base_ic_close = 0x7f080070;
    public static int base_ic_color_custom = 0x7f080071;
    public static int base_ic_delete_next_color = 0x7f080072;
    public static int base_ic_empty_common = 0x7f080073;
    public static int base_ic_eqx_loading = 0x7f080074;
    public static int base_ic_font_selected = 0x7f080075;
    public static int base_ic_handle_left = 0x7f080076;
    public static int base_ic_handle_right = 0x7f080077;
    public static int base_ic_load_fail_new = 0x7f080078;
    public static int base_ic_loading_center = 0x7f080079;
    public static int base_ic_menu_cancel = 0x7f08007a;
    public static int base_ic_menu_save = 0x7f08007b;
    public static int base_ic_minus_new = 0x7f08007c;
    public static int base_ic_password_invisible = 0x7f08007d;
    public static int base_ic_password_visible = 0x7f08007e;
    public static int base_ic_vip_exalted_identify = 0x7f08007f;
    public static int base_ic_vip_exalted_identify_part = 0x7f080080;
    public static int base_layer_cytevia_loading = 0x7f080081;
    public static int base_layer_list_shape_bg_white_r12_top = 0x7f080082;
    public static int base_progress_update = 0x7f080083;
    public static int base_round_blue_r18 = 0x7f080084;
    /**
     * Hex-like fragments inside a name, such as edeff3 here, are part of the identifier only. The
     * field's value, 0x7f080085, comes from its place in the sorted list and not from any digits
     * in its name. The same holds for every name in this table that embeds such fragments.
     */
    public static int base_round_gray_edeff3_r4 = 0x7f080085;
    public static int base_round_gray_f5f6f8_r18 = 0x7f080086;
    public static int base_selector_datepop_textcolor = 0x7f080087;
    public static int base_selector_effect_setting_radio_button_bg = 0x7f080088;
    public static int base_selector_effect_setting_rect_button = 0x7f080089;
    public static int base_selector_tab_left = 0x7f08008a;
    public static int base_selector_tab_right = 0x7f08008b;
    public static int base_selector_tv_get_verify_code_bg = 0x7f08008c;
    /**
     * This name embeds 1bc7b1, yet its value is 0x7f08008d. Nothing in this class relates the two,
     * so renaming the field to change those letters would change its sort position, not read its
     * value from them.
     */
    public static int base_shape_bg_1bc7b1_r22 = 0x7f08008d;
    public static int base_shape_bg_common_toast = 0x7f08008e;
    public static int base_shape_bg_dialog_compress_video = 0x7f08008f;
    public static int base_shape_bg_loading = 0x7f080090;
    public static int base_shape_bg_white_r4 = 0x7f080091;
    public static int base_shape_bg_white_top_r12 = 0x7f080092;
    public static int base_shape_gradient_blue_r = 0x7f080093;
    public static int base_shape_indicator_seek_indicator = 0x7f080094;
    public static int base_shape_oval_light_gray = 0x7f080095;
    public static int base_shape_rect_divide_gray_ec = 0x7f080096;
    public static int base_shape_rect_gray_f7_r4 = 0x7f080097;
    public static int base_shape_rect_white = 0x7f080098;
    public static int base_shape_rect_white_r4 = 0x7f080099;
    public static int base_shape_rect_white_r4_h5_bg = 0x7f08009a;
    public static int base_shape_rect_white_stroke_e4e5e7_r4 = 0x7f08009b;
    public static int base_shape_rect_white_top = 0x7f08009c;
    public static int base_shape_round_rect_editor_pop_button_blue = 0x7f08009d;
    public static int base_shape_round_rect_editor_pop_button_gray = 0x7f08009e;
    public static int base_stroke_1dp_e1e1e1_dot = 0x7f08009f;
    public static int base_upload_overlay_black = 0x7f0800a0;
    /**
     * This ends the 57-field run at 0x7f0800a1. The next group starts at 0x7f0800a2, so the two
     * groups meet without a hole.
     */
    public static int base_upload_overlay_trans = 0x7f0800a1;
    /**
     * The 47 fields with this prefix fill 0x7f0800a2 to 0x7f0800d0 with no gap: 0xd0 minus 0xa2 is
     * 0x2e, which is 46, plus one is 47. Three related names such as beauty_definition,
     * beauty_definition_selected and beauty_definition_selector sit next to each other because
     * "selecte" sorts before "selecto", and so take three consecutive values.
     */
    public static int beauty_adjust_selector = 0x7f0800a2;
    public static int beauty_big_eye_selector = 0x7f0800a3;
    public static int beauty_bright_eye_selector = 0x7f0800a4;
    public static int beauty_chin_selector = 0x7f0800a5;
    public static int beauty_dark_circles_selector = 0x7f0800a6;
    public static int beauty_definition = 0x7f0800a7;
    /**
     * The three definition-named fields hold 0x7f0800a7, 0x7f0800a8 and 0x7f0800a9. The same
     * three-name pattern repeats for sharpen, at 0x7f0800c5 to 0x7f0800c7.
     */
    public static int beauty_definition_selected = 0x7f0800a8;
    public static int beauty_definition_selector = 0x7f0800a9;
    public static int beauty_eye_arc_selector = 0x7f0800aa;
    public static int beauty_eye_corner_selector = 0x7f0800ab;
    public static int beauty_eye_height_selector = 0x7f0800ac;
    public static int beauty_eye_width_selector = 0x7f0800ad;
    public static int beauty_eye_y_offset_selector = 0x7f0800ae;
    public static int beauty_eyebrow_angle_selector = 0x7f0800af;
    public static int beauty_eyebrow_thickness_selector = 0x7f0800b0;
    public static int beauty_eyebrow_x_offset_selector = 0x7f0800b1;
    public static int beauty_eyebrow_y_offset_selector = 0x7f0800b2;
    public static int beauty_forehead_selector = 0x7f0800b3;
    public static int beauty_little_face_selector = 0x7f0800b4;
    public static int beauty_long_nose_selector = 0x7f0800b5;
    public static int beauty_mouth_corner_selector = 0x7f0800b6;
    public static int beauty_mouth_selector = 0x7f0800b7;
    public static int beauty_narrow_face_selector = 0x7f0800b8;
    public static int beauty_nasolabial_selector = 0x7f0800b9;
    public static int beauty_nose_head_selector = 0x7f0800ba;
    public static int beauty_point = 0x7f0800bb;
    public static int beauty_quyouguang_selector = 0x7f0800bc;
    public static int beauty_reddening_selector = 0x7f0800bd;
    public static int beauty_seek_thumb = 0x7f0800be;
    public static int beauty_select_black_point = 0x7f0800bf;
    public static int beauty_select_white_point = 0x7f0800c0;
    public static int beauty_shape_head_width_selector = 0x7f0800c1;
    public static int beauty_shape_jaw_width_selector = 0x7f0800c2;
    public static int beauty_shape_malar_selector = 0x7f0800c3;
    public static int beauty_shape_temple_width_selector = 0x7f0800c4;
    public static int beauty_sharpen = 0x7f0800c5;
    public static int beauty_sharpen_selected = 0x7f0800c6;
    public static int beauty_sharpen_selector = 0x7f0800c7;
    public static int beauty_skin_cold_selector = 0x7f0800c8;
    public static int beauty_skin_pink_selector = 0x7f0800c9;
    public static int beauty_skin_tanning_selector = 0x7f0800ca;
    public static int beauty_skin_warm_selector = 0x7f0800cb;
    public static int beauty_strength_selector = 0x7f0800cc;
    public static int beauty_thin_face_selector = 0x7f0800cd;
    public static int beauty_thin_nose_selector = 0x7f0800ce;
    public static int beauty_tooth_selector = 0x7f0800cf;
    public static int beauty_white_selector = 0x7f0800d0;
    /**
     * This field holds 0x7f0800d1, and the next field takes 0x7f0800d3. 0x7f0800d2 is the second
     * number in the span left without a field.
     */
    public static int bind_mail_success = 0x7f0800d1;
    /**
     * The eight fields with this prefix fill 0x7f0800d3 to 0x7f0800da: 0xda minus 0xd3 is 7, plus
     * one is 8. They are ordered by full name, so checked and unchecked entries interleave with
     * their transition entries rather than forming pairs.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0800d3;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d4;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0800d5;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d6;
    public static int btn_radio_off_mtrl = 0x7f0800d7;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800d8;
    public static int btn_radio_on_mtrl = 0x7f0800d9;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800da;
    /**
     * This field and the two that follow take 0x7f0800db, 0x7f0800dc and 0x7f0800dd one after
     * another, with common_cancel sorting before common_cancel_ld because a name that is a prefix
     * of another sorts first.
     */
    public static int camera_blue = 0x7f0800db;
    public static int common_cancel = 0x7f0800dc;
    public static int common_cancel_ld = 0x7f0800dd;
    /**
     * The 18 fields with this prefix fill 0x7f0800de to 0x7f0800ef with no gap: 0xef minus 0xde is
     * 0x11, which is 17, plus one is 18. The last entry, ct_logo_image, sorts after the
     * ct_account_ names because 'l' follows 'a'.
     */
    public static int ct_account_auth_goback_nomal = 0x7f0800de;
    public static int ct_account_auth_goback_press = 0x7f0800df;
    public static int ct_account_auth_goback_selector = 0x7f0800e0;
    public static int ct_account_auth_loginbtn_disable = 0x7f0800e1;
    public static int ct_account_auth_loginbtn_selector = 0x7f0800e2;
    public static int ct_account_auth_privacy_checkbox = 0x7f0800e3;
    public static int ct_account_auth_privacy_checked = 0x7f0800e4;
    public static int ct_account_auth_privacy_uncheck = 0x7f0800e5;
    public static int ct_account_brand_logo = 0x7f0800e6;
    public static int ct_account_dialog_cancel_selector = 0x7f0800e7;
    public static int ct_account_dialog_confirm_selector = 0x7f0800e8;
    public static int ct_account_dialog_conner_bg = 0x7f0800e9;
    public static int ct_account_login_loading = 0x7f0800ea;
    public static int ct_account_login_loading_icon = 0x7f0800eb;
    public static int ct_account_logo_circle_shade = 0x7f0800ec;
    public static int ct_account_logo_corner_shade = 0x7f0800ed;
    public static int ct_account_progressbar_gradient = 0x7f0800ee;
    public static int ct_logo_image = 0x7f0800ef;
    /**
     * The eight fields with this prefix fill 0x7f0800f0 to 0x7f0800f7 in consecutive steps,
     * continuing straight from 0x7f0800ef.
     */
    public static int cucc_login_bg = 0x7f0800f0;
    public static int cucc_login_bg_ctc = 0x7f0800f1;
    public static int cucc_login_bg_gray = 0x7f0800f2;
    public static int cucc_oauth_anim_loading_dialog = 0x7f0800f3;
    public static int cucc_oauth_cursor = 0x7f0800f4;
    public static int cucc_oauth_loading_bg = 0x7f0800f5;
    public static int cucc_selector_button_ctc = 0x7f0800f6;
    public static int cucc_selector_button_cucc = 0x7f0800f7;
    /**
     * From here to eye_distance_selector, 18 single or small-group names fill 0x7f0800f8 to
     * 0x7f080109 with no gap: 0x109 minus 0xf8 is 0x11, which is 17, plus one is 18. Along the way
     * the value passes 0x7f0800ff, which is 2131230975 in decimal, and then 0x7f080100, which is
     * 2131230976. The low byte wraps from ff to 00 there while the int still rises by one, so
     * ordering by value is unaffected.
     */
    public static int custom_play_seekbar_ball = 0x7f0800f8;
    public static int cut_music_length_bg = 0x7f0800f9;
    public static int cut_music_slider = 0x7f0800fa;
    public static int default_code = 0x7f0800fb;
    public static int delete_element = 0x7f0800fc;
    public static int delete_tag = 0x7f0800fd;
    public static int delete_text = 0x7f0800fe;
    /**
     * design_fab_background sits at 0x7f0800ff and design_ic_visibility at 0x7f080100. Code that
     * masks only the low byte of these values would see 0xff followed by 0x00, so any comparison
     * should use the whole int.
     */
    public static int design_fab_background = 0x7f0800ff;
    public static int design_ic_visibility = 0x7f080100;
    public static int design_ic_visibility_off = 0x7f080101;
    public static int design_password_eye = 0x7f080102;
    public static int design_snackbar_background = 0x7f080103;
    public static int dialog_know_bg = 0x7f080104;
    public static int down_arrow = 0x7f080105;
    public static int drawable_common_one_key_login = 0x7f080106;
    public static int easy_info_complemented_male_selected_bg = 0x7f080107;
    public static int eye_angel_selector = 0x7f080108;
    public static int eye_distance_selector = 0x7f080109;
    /**
     * The 248 fields with this prefix run from 0x7f08010a (2131230986 in decimal) to 0x7f08021a
     * (2131231258). That span holds 0x21a minus 0x10a plus one, which is 273 numbers, so 25 of
     * them have no field. Those 25 holes are the largest share of the 44 across the whole table,
     * and a value lookup over this range cannot assume consecutive numbers.
     */
    public static int ic_add_group = 0x7f08010a;
    public static int ic_add_link_video_withdraw_text = 0x7f08010b;
    public static int ic_add_user_group = 0x7f08010c;
    public static int ic_add_video_dynamic_effect = 0x7f08010d;
    /**
     * ic_add_video_dynamic_effect holds 0x7f08010d and this field holds 0x7f08010f, so 0x7f08010e
     * has no field. It is the first of the 25 holes in this group.
     */
    public static int ic_ai_cpw_top_bg = 0x7f08010f;
    public static int ic_ai_text_try_this = 0x7f080110;
    public static int ic_alipay = 0x7f080111;
    public static int ic_almost_expired = 0x7f080112;
    public static int ic_animation_empty = 0x7f080113;
    public static int ic_apps_to_open = 0x7f080114;
    public static int ic_arrow_left_white_60px = 0x7f080115;
    public static int ic_arrow_right_gray = 0x7f080116;
    public static int ic_arrow_right_yellow_60 = 0x7f080117;
    public static int ic_autocue = 0x7f080118;
    public static int ic_back_white = 0x7f080119;
    public static int ic_back_white_60px = 0x7f08011a;
    public static int ic_beauty = 0x7f08011b;
    public static int ic_beauty_adjust_color_meishe = 0x7f08011c;
    public static int ic_beauty_adjust_color_selected_meishe = 0x7f08011d;
    public static int ic_buy_material_label = 0x7f08011e;
    public static int ic_buy_music_dialog_bg = 0x7f08011f;
    public static int ic_buy_vip_close = 0x7f080120;
    public static int ic_buy_vip_fail = 0x7f080121;
    public static int ic_camera_local = 0x7f080122;
    public static int ic_camera_search = 0x7f080123;
    public static int ic_camera_water_local = 0x7f080124;
    public static int ic_cancel = 0x7f080125;
    public static int ic_cancel_auto_renew_bg = 0x7f080126;
    public static int ic_cancel_pop = 0x7f080127;
    public static int ic_caption_animation = 0x7f080128;
    public static int ic_caption_copy = 0x7f080129;
    public static int ic_caption_delete = 0x7f08012a;
    public static int ic_caption_floral_word = 0x7f08012b;
    public static int ic_caption_font = 0x7f08012c;
    public static int ic_caption_highlight = 0x7f08012d;
    public static int ic_caption_segmentation = 0x7f08012e;
    public static int ic_caption_style = 0x7f08012f;
    public static int ic_capture_contrast = 0x7f080130;
    public static int ic_capture_video = 0x7f080131;
    public static int ic_cb_checked_rect = 0x7f080132;
    public static int ic_cb_unchecked_rect = 0x7f080133;
    public static int ic_cb_unselected = 0x7f080134;
    /**
     * The two size-suffixed names sort as text, so ic_check_18dp at 0x7f080135 comes before
     * ic_check_36dp at 0x7f080136 only because '1' sorts before '3'. The digits play no part in
     * the value.
     */
    public static int ic_check_18dp = 0x7f080135;
    public static int ic_check_36dp = 0x7f080136;
    public static int ic_chromatic_big_search_new = 0x7f080137;
    public static int ic_circle_white_addstroke = 0x7f080138;
    public static int ic_clear_text_60px = 0x7f080139;
    public static int ic_clock = 0x7f08013a;
    public static int ic_clock_black_24dp = 0x7f08013b;
    public static int ic_close = 0x7f08013c;
    public static int ic_close_benefit_dialog = 0x7f08013d;
    public static int ic_close_menu_autocue_white = 0x7f08013e;
    public static int ic_close_update_apk = 0x7f08013f;
    public static int ic_close_white = 0x7f080140;
    public static int ic_close_white_72px = 0x7f080141;
    public static int ic_copy_element_new = 0x7f080142;
    public static int ic_copy_ld_editor = 0x7f080143;
    public static int ic_copy_right_hint_flag = 0x7f080144;
    public static int ic_copy_script = 0x7f080145;
    public static int ic_count_down_off = 0x7f080146;
    public static int ic_count_down_on = 0x7f080147;
    public static int ic_coupon_know = 0x7f080148;
    public static int ic_cut_video = 0x7f080149;
    public static int ic_cut_video_dragger_left = 0x7f08014a;
    public static int ic_cut_video_dragger_right = 0x7f08014b;
    public static int ic_delete_creative_description = 0x7f08014c;
    public static int ic_delete_creative_description_gray = 0x7f08014d;
    public static int ic_delete_music = 0x7f08014e;
    /**
     * The previous field holds 0x7f08014e and this one 0x7f080150, leaving 0x7f08014f without a
     * field.
     */
    public static int ic_digital_human_customer_service = 0x7f080150;
    public static int ic_division_sort = 0x7f080151;
    public static int ic_douyin_autocue = 0x7f080152;
    public static int ic_download_qr_code = 0x7f080153;
    public static int ic_download_sound_white = 0x7f080154;
    public static int ic_drag_indicator = 0x7f080155;
    public static int ic_edit_autocue = 0x7f080156;
    public static int ic_edit_autocue_90deg = 0x7f080157;
    public static int ic_edit_caption = 0x7f080158;
    /**
     * The previous field holds 0x7f080158 and this one 0x7f08015a, so 0x7f080159 is skipped.
     */
    public static int ic_empty_collect = 0x7f08015a;
    public static int ic_empty_search = 0x7f08015b;
    public static int ic_expired = 0x7f08015c;
    public static int ic_eye_angle = 0x7f08015d;
    public static int ic_eye_angle_select = 0x7f08015e;
    public static int ic_eye_distance = 0x7f08015f;
    public static int ic_eye_distance_select = 0x7f080160;
    public static int ic_facebook_autocue = 0x7f080161;
    public static int ic_fast_pack = 0x7f080162;
    public static int ic_favorite_selected = 0x7f080163;
    public static int ic_favorite_unselected = 0x7f080164;
    public static int ic_filter_down = 0x7f080165;
    public static int ic_filter_up = 0x7f080166;
    public static int ic_font_download = 0x7f080167;
    public static int ic_font_size_add_autocue = 0x7f080168;
    public static int ic_font_size_minus_autocue = 0x7f080169;
    public static int ic_generate_page_poster = 0x7f08016a;
    public static int ic_google = 0x7f08016b;
    public static int ic_grid_off = 0x7f08016c;
    public static int ic_grid_on = 0x7f08016d;
    public static int ic_have_up_music_delete = 0x7f08016e;
    /**
     * The previous field holds 0x7f08016e and this one 0x7f080172, a jump of four. 0x7f08016f,
     * 0x7f080170 and 0x7f080171 therefore have no field, the widest hole in the table.
     */
    public static int ic_image_sticker = 0x7f080172;
    public static int ic_in_bg_collection = 0x7f080173;
    public static int ic_instagram_autocue = 0x7f080174;
    /**
     * ic_instagram_autocue is 0x7f080174 and this field is 0x7f080176, so 0x7f080175 is skipped.
     */
    public static int ic_jigsaw_local = 0x7f080176;
    public static int ic_keyboard_arrow_left_white_36dp = 0x7f080177;
    public static int ic_keyboard_black_24dp = 0x7f080178;
    public static int ic_kuaishou_autocue = 0x7f080179;
    /**
     * The previous field holds 0x7f080179 and this one 0x7f08017c, skipping 0x7f08017a and
     * 0x7f08017b.
     */
    public static int ic_ld_buy_vip_profersional = 0x7f08017c;
    public static int ic_ld_image_downloaded = 0x7f08017d;
    public static int ic_loading = 0x7f08017e;
    public static int ic_loading_arrow = 0x7f08017f;
    public static int ic_local_pic_down = 0x7f080180;
    public static int ic_local_pic_up = 0x7f080181;
    /**
     * Here and in the next entry single numbers are skipped twice in a row: 0x7f080182 between
     * ic_local_pic_up and ic_logo, then 0x7f080184 between ic_logo and ic_logo_round.
     */
    public static int ic_logo = 0x7f080183;
    public static int ic_logo_round = 0x7f080185;
    public static int ic_m3_chip_check = 0x7f080186;
    public static int ic_m3_chip_checked_circle = 0x7f080187;
    public static int ic_m3_chip_close = 0x7f080188;
    /**
     * ic_m3_chip_close holds 0x7f080188 and this field 0x7f08018b, so 0x7f080189 and 0x7f08018a
     * are skipped. It sorts after the ic_m3_ names because '3' comes before 'a'.
     */
    public static int ic_markup = 0x7f08018b;
    public static int ic_menu_save_white = 0x7f08018c;
    /**
     * The previous field is 0x7f08018c and this one 0x7f08018f, skipping 0x7f08018d and
     * 0x7f08018e.
     */
    public static int ic_mirror_autocue = 0x7f08018f;
    public static int ic_mirror_off = 0x7f080190;
    public static int ic_mirror_on = 0x7f080191;
    public static int ic_move_autocue = 0x7f080192;
    public static int ic_mtrl_checked_circle = 0x7f080193;
    public static int ic_mtrl_chip_checked_black = 0x7f080194;
    public static int ic_mtrl_chip_checked_circle = 0x7f080195;
    public static int ic_mtrl_chip_close_circle = 0x7f080196;
    public static int ic_multi_picture_delete = 0x7f080197;
    public static int ic_music_cat_emotion = 0x7f080198;
    public static int ic_music_cat_free = 0x7f080199;
    public static int ic_music_cat_instrument = 0x7f08019a;
    public static int ic_music_cat_purpose = 0x7f08019b;
    public static int ic_music_cat_recommend = 0x7f08019c;
    public static int ic_music_cat_schools = 0x7f08019d;
    public static int ic_music_cat_theme = 0x7f08019e;
    public static int ic_music_copyright = 0x7f08019f;
    public static int ic_music_cut_black = 0x7f0801a0;
    public static int ic_music_cut_video = 0x7f0801a1;
    public static int ic_music_delete_history = 0x7f0801a2;
    public static int ic_music_history_flag = 0x7f0801a3;
    public static int ic_music_history_flag_bg_pic = 0x7f0801a4;
    public static int ic_music_history_pause = 0x7f0801a5;
    public static int ic_music_history_pause_white = 0x7f0801a6;
    public static int ic_music_item_collection_gray = 0x7f0801a7;
    public static int ic_music_item_collection_yellow = 0x7f0801a8;
    /**
     * The previous field holds 0x7f0801a8 and this one 0x7f0801ac, so 0x7f0801a9 through
     * 0x7f0801ab have no field.
     */
    public static int ic_my_music_cut = 0x7f0801ac;
    public static int ic_my_script_shoot = 0x7f0801ad;
    /**
     * The previous field is 0x7f0801ad and this one 0x7f0801b1, skipping three numbers. The next
     * field, at 0x7f0801b3, skips one more, 0x7f0801b2. Together these bring the running count of
     * holes in this group to 22.
     */
    public static int ic_new_history_delete_close = 0x7f0801b1;
    public static int ic_nose_bridge_width = 0x7f0801b3;
    public static int ic_nose_bridge_width_select = 0x7f0801b4;
    public static int ic_pause_54px = 0x7f0801b5;
    public static int ic_pause_capture = 0x7f0801b6;
    public static int ic_philtrum_length = 0x7f0801b7;
    public static int ic_philtrum_length_select = 0x7f0801b8;
    public static int ic_pic_down_arrow = 0x7f0801b9;
    public static int ic_pic_screen = 0x7f0801ba;
    public static int ic_pic_up_arrow = 0x7f0801bb;
    public static int ic_picture_no_select = 0x7f0801bc;
    public static int ic_play_54px = 0x7f0801bd;
    public static int ic_play_autocue = 0x7f0801be;
    public static int ic_play_video = 0x7f0801bf;
    public static int ic_preview_picture = 0x7f0801c0;
    public static int ic_preview_share = 0x7f0801c1;
    public static int ic_product_collect = 0x7f0801c2;
    public static int ic_pull_down_music_filter = 0x7f0801c3;
    public static int ic_pull_up_music_filter = 0x7f0801c4;
    public static int ic_qrcode_add_custom_flag = 0x7f0801c5;
    public static int ic_quyouguang_meishe = 0x7f0801c6;
    public static int ic_quyouguang_select_meishe = 0x7f0801c7;
    public static int ic_record_components = 0x7f0801c8;
    public static int ic_recording_btn_bg = 0x7f0801c9;
    public static int ic_rectangle_white_add_stroke = 0x7f0801ca;
    public static int ic_reddening_meishe = 0x7f0801cb;
    public static int ic_reddening_selected_meishe = 0x7f0801cc;
    public static int ic_remove_my_ai_text = 0x7f0801cd;
    public static int ic_remove_segment = 0x7f0801ce;
    public static int ic_remove_video_effect = 0x7f0801cf;
    public static int ic_replay_autocue = 0x7f0801d0;
    public static int ic_rotate_indicator = 0x7f0801d1;
    public static int ic_rotate_screen_72px = 0x7f0801d2;
    public static int ic_rotate_screen_72px_90deg = 0x7f0801d3;
    public static int ic_save_to_my_ai_text = 0x7f0801d4;
    public static int ic_save_white_60px = 0x7f0801d5;
    public static int ic_save_white_72px = 0x7f0801d6;
    public static int ic_scale_autocue = 0x7f0801d7;
    public static int ic_scale_autocue_90deg = 0x7f0801d8;
    public static int ic_screen_search_new = 0x7f0801d9;
    public static int ic_script_go_shoot = 0x7f0801da;
    /**
     * The previous field holds 0x7f0801da and this one 0x7f0801dc, so 0x7f0801db is the 23rd hole
     * in this group.
     */
    public static int ic_search_new_pull_down_gray = 0x7f0801dc;
    public static int ic_seekbar_thumb = 0x7f0801dd;
    public static int ic_select_music_menu_pause = 0x7f0801de;
    public static int ic_select_music_menu_pause_white = 0x7f0801df;
    public static int ic_self_video = 0x7f0801e0;
    public static int ic_service_chat = 0x7f0801e1;
    public static int ic_service_phone = 0x7f0801e2;
    public static int ic_setting_autocue = 0x7f0801e3;
    public static int ic_setting_autocue_90deg = 0x7f0801e4;
    public static int ic_share_black_24dp = 0x7f0801e5;
    public static int ic_share_gift = 0x7f0801e6;
    public static int ic_share_qr_code = 0x7f0801e7;
    public static int ic_smart_cover = 0x7f0801e8;
    public static int ic_sound_cut_video = 0x7f0801e9;
    public static int ic_sound_effect_white = 0x7f0801ea;
    public static int ic_sound_volume = 0x7f0801eb;
    public static int ic_soundtrack_cat_eleven = 0x7f0801ec;
    public static int ic_soundtrack_cat_free = 0x7f0801ed;
    public static int ic_soundtrack_cat_hot = 0x7f0801ee;
    public static int ic_soundtrack_cat_recommend = 0x7f0801ef;
    /**
     * The six number-word names sort alphabetically as text, not by the number each word spells,
     * so five comes first at 0x7f0801f0 and two last at 0x7f0801f5.
     */
    public static int ic_soundtrack_child_five = 0x7f0801f0;
    public static int ic_soundtrack_child_four = 0x7f0801f1;
    public static int ic_soundtrack_child_one = 0x7f0801f2;
    public static int ic_soundtrack_child_six = 0x7f0801f3;
    public static int ic_soundtrack_child_three = 0x7f0801f4;
    public static int ic_soundtrack_child_two = 0x7f0801f5;
    public static int ic_spb_empty = 0x7f0801f6;
    public static int ic_special_effect_tipfree = 0x7f0801f7;
    public static int ic_strength_meishe = 0x7f0801f8;
    public static int ic_strength_selected_meishe = 0x7f0801f9;
    public static int ic_switch_camera_autocue = 0x7f0801fa;
    public static int ic_text_cut_video = 0x7f0801fb;
    public static int ic_text_sticker = 0x7f0801fc;
    public static int ic_text_title = 0x7f0801fd;
    public static int ic_text_withdraw_tip = 0x7f0801fe;
    public static int ic_thunder = 0x7f0801ff;
    public static int ic_un_bg_collection = 0x7f080200;
    public static int ic_unshelved = 0x7f080201;
    public static int ic_up_music_delete_black = 0x7f080202;
    public static int ic_video_cut_instruction = 0x7f080203;
    public static int ic_video_filter = 0x7f080204;
    public static int ic_video_instruction = 0x7f080205;
    public static int ic_video_virtual_bg = 0x7f080206;
    /**
     * Digit-led suffixes sort before letters, so the three size-named entries at 0x7f080207
     * through 0x7f080209 precede ic_vip_at_track_item at 0x7f08020a.
     */
    public static int ic_vip_48px = 0x7f080207;
    public static int ic_vip_60px = 0x7f080208;
    public static int ic_vip_72px = 0x7f080209;
    public static int ic_vip_at_track_item = 0x7f08020a;
    public static int ic_vip_audit_status = 0x7f08020b;
    public static int ic_vip_auto_renew = 0x7f08020c;
    public static int ic_vip_copyright_explain = 0x7f08020d;
    public static int ic_vip_default_rights_title = 0x7f08020e;
    public static int ic_vip_flag = 0x7f08020f;
    public static int ic_vip_font_labal = 0x7f080210;
    public static int ic_vip_logo = 0x7f080211;
    /**
     * ic_vip_logo holds 0x7f080211 and this field 0x7f080213, leaving 0x7f080212 without a field
     * as the 24th hole here.
     */
    public static int ic_water_mark_image_view = 0x7f080213;
    public static int ic_whitening_meishe = 0x7f080214;
    public static int ic_whitening_selected_meishe = 0x7f080215;
    /**
     * The previous field is 0x7f080215 and this one 0x7f080217. 0x7f080216 is the 25th and last
     * hole in this group, which matches 273 numbers minus 248 fields.
     */
    public static int ic_wx_autocue = 0x7f080217;
    public static int ic_wxpay = 0x7f080218;
    public static int ic_xhs_autocue = 0x7f080219;
    /**
     * This closes the group at 0x7f08021a. The next group starts at 0x7f08021b, because "ic_"
     * sorts before "icon" when '_' (95) is compared with 'o' (111).
     */
    public static int ic_youtube_autocue = 0x7f08021a;
    /**
     * The 75 fields with this prefix fill 0x7f08021b to 0x7f080265 with no gap: 0x265 minus 0x21b
     * is 0x4a, which is 74, plus one is 75. Paired names use both the _select and _selected
     * endings as written, and each partner sorts directly after its base name, so it holds the
     * base value plus one.
     */
    public static int icon_adjust = 0x7f08021b;
    public static int icon_apply_custom = 0x7f08021c;
    public static int icon_beauty_back = 0x7f08021d;
    public static int icon_beauty_skin = 0x7f08021e;
    public static int icon_big_eye = 0x7f08021f;
    public static int icon_big_eye_selected = 0x7f080220;
    public static int icon_blusher = 0x7f080221;
    public static int icon_brighten = 0x7f080222;
    public static int icon_chin = 0x7f080223;
    public static int icon_chin_selected = 0x7f080224;
    public static int icon_download = 0x7f080225;
    public static int icon_edit_pause = 0x7f080226;
    public static int icon_edit_play = 0x7f080227;
    public static int icon_eye_arc = 0x7f080228;
    public static int icon_eye_arc_select = 0x7f080229;
    public static int icon_eye_corner = 0x7f08022a;
    public static int icon_eye_corner_selected = 0x7f08022b;
    public static int icon_eye_height = 0x7f08022c;
    public static int icon_eye_height_select = 0x7f08022d;
    public static int icon_eye_width = 0x7f08022e;
    public static int icon_eye_width_select = 0x7f08022f;
    public static int icon_eye_y_offset = 0x7f080230;
    public static int icon_eye_y_offset_select = 0x7f080231;
    public static int icon_eyeball = 0x7f080232;
    public static int icon_eyebrow = 0x7f080233;
    public static int icon_eyebrow_angle = 0x7f080234;
    public static int icon_eyebrow_angle_select = 0x7f080235;
    public static int icon_eyebrow_thickness = 0x7f080236;
    public static int icon_eyebrow_thickness_select = 0x7f080237;
    public static int icon_eyebrow_x_offset = 0x7f080238;
    public static int icon_eyebrow_x_offset_select = 0x7f080239;
    public static int icon_eyebrow_y_offset = 0x7f08023a;
    public static int icon_eyebrow_y_offset_select = 0x7f08023b;
    public static int icon_eyelash = 0x7f08023c;
    public static int icon_eyeliner = 0x7f08023d;
    public static int icon_eyeshadow = 0x7f08023e;
    public static int icon_forehead = 0x7f08023f;
    public static int icon_forehead_selected = 0x7f080240;
    public static int icon_fx_back = 0x7f080241;
    public static int icon_fx_djusted = 0x7f080242;
    public static int icon_lip = 0x7f080243;
    public static int icon_little_face = 0x7f080244;
    public static int icon_little_face_selected = 0x7f080245;
    public static int icon_long_nose = 0x7f080246;
    public static int icon_long_nose_selected = 0x7f080247;
    public static int icon_mouth = 0x7f080248;
    public static int icon_mouth_corner = 0x7f080249;
    /**
     * icon_mouth_corner_selected at 0x7f08024a sorts before icon_mouth_selected at 0x7f08024b
     * because "c" precedes "s". As a result the base name icon_mouth and its _selected partner are
     * not adjacent in value.
     */
    public static int icon_mouth_corner_selected = 0x7f08024a;
    public static int icon_mouth_selected = 0x7f08024b;
    public static int icon_narrow_face = 0x7f08024c;
    public static int icon_narrow_face_selected = 0x7f08024d;
    public static int icon_none = 0x7f08024e;
    public static int icon_none_new = 0x7f08024f;
    public static int icon_nose_head = 0x7f080250;
    public static int icon_nose_head_select = 0x7f080251;
    public static int icon_qr_code_share = 0x7f080252;
    public static int icon_reset = 0x7f080253;
    public static int icon_shadow = 0x7f080254;
    public static int icon_share_link = 0x7f080255;
    public static int icon_share_qq = 0x7f080256;
    public static int icon_share_qq_zone = 0x7f080257;
    public static int icon_share_time_line = 0x7f080258;
    public static int icon_share_wechat = 0x7f080259;
    public static int icon_skin_cold = 0x7f08025a;
    public static int icon_skin_cold_selected = 0x7f08025b;
    public static int icon_skin_pink = 0x7f08025c;
    public static int icon_skin_pink_selected = 0x7f08025d;
    public static int icon_skin_tanning = 0x7f08025e;
    public static int icon_skin_tanning_selected = 0x7f08025f;
    public static int icon_skin_warm = 0x7f080260;
    public static int icon_skin_warm_selected = 0x7f080261;
    public static int icon_thin_face = 0x7f080262;
    public static int icon_thin_face_selected = 0x7f080263;
    public static int icon_thin_nose = 0x7f080264;
    public static int icon_thin_nose_selected = 0x7f080265;
    /**
     * This field and the four after it take 0x7f080266 through 0x7f08026a in single steps,
     * bridging the two larger groups without a hole.
     */
    public static int image_missing = 0x7f080266;
    public static int inset_divider_l16 = 0x7f080267;
    public static int inset_divider_l16_r16 = 0x7f080268;
    public static int isb_indicator_rounded_corners = 0x7f080269;
    public static int isb_indicator_square_corners = 0x7f08026a;
    /**
     * The 45 fields with this prefix fill 0x7f08026b to 0x7f080297 with no gap: 0x297 minus 0x26b
     * is 0x2c, which is 44, plus one is 45. jz_backward_icon follows the jz_back_ names because
     * '_' sorts before 'w'.
     */
    public static int jz_add_volume = 0x7f08026b;
    public static int jz_back_normal = 0x7f08026c;
    public static int jz_back_pressed = 0x7f08026d;
    public static int jz_back_tiny_normal = 0x7f08026e;
    public static int jz_back_tiny_pressed = 0x7f08026f;
    public static int jz_backward_icon = 0x7f080270;
    /**
     * The battery-level names sort as text, so the one ending 100 (0x7f080272) comes before the
     * one ending 30 (0x7f080273). Code that walks these six by value gets the order 10, 100, 30,
     * 50, 70, 90, not numeric order.
     */
    public static int jz_battery_level_10 = 0x7f080271;
    public static int jz_battery_level_100 = 0x7f080272;
    public static int jz_battery_level_30 = 0x7f080273;
    public static int jz_battery_level_50 = 0x7f080274;
    public static int jz_battery_level_70 = 0x7f080275;
    public static int jz_battery_level_90 = 0x7f080276;
    public static int jz_bottom_bg = 0x7f080277;
    public static int jz_bottom_progress = 0x7f080278;
    public static int jz_bottom_seek_progress = 0x7f080279;
    public static int jz_bottom_seek_thumb = 0x7f08027a;
    public static int jz_brightness_video = 0x7f08027b;
    public static int jz_clarity_popwindow_bg = 0x7f08027c;
    public static int jz_click_back_selector = 0x7f08027d;
    public static int jz_click_back_tiny_selector = 0x7f08027e;
    public static int jz_click_pause_selector = 0x7f08027f;
    public static int jz_click_play_selector = 0x7f080280;
    public static int jz_click_replay_selector = 0x7f080281;
    public static int jz_click_share_selector = 0x7f080282;
    public static int jz_close_volume = 0x7f080283;
    public static int jz_dialog_progress = 0x7f080284;
    public static int jz_dialog_progress_bg = 0x7f080285;
    public static int jz_enlarge = 0x7f080286;
    public static int jz_forward_icon = 0x7f080287;
    public static int jz_loading = 0x7f080288;
    public static int jz_loading_bg = 0x7f080289;
    public static int jz_pause_normal = 0x7f08028a;
    public static int jz_pause_pressed = 0x7f08028b;
    public static int jz_play_normal = 0x7f08028c;
    public static int jz_play_pressed = 0x7f08028d;
    public static int jz_restart_normal = 0x7f08028e;
    public static int jz_restart_pressed = 0x7f08028f;
    public static int jz_seek_thumb_normal = 0x7f080290;
    public static int jz_seek_thumb_pressed = 0x7f080291;
    public static int jz_share_normal = 0x7f080292;
    public static int jz_share_pressed = 0x7f080293;
    public static int jz_shrink = 0x7f080294;
    public static int jz_title_bg = 0x7f080295;
    public static int jz_volume_icon = 0x7f080296;
    public static int jz_volume_progress_bg = 0x7f080297;
    /**
     * From here, names at 0x7f080298 to 0x7f08029b continue without gaps, leading into the next
     * prefix group.
     */
    public static int key_frame_point_icon = 0x7f080298;
    public static int key_frame_point_icon_selected = 0x7f080299;
    public static int left_right = 0x7f08029a;
    public static int lf_ugc_publish_pos = 0x7f08029b;
    /**
     * The eight fields with this prefix fill 0x7f08029c to 0x7f0802a3 in single steps: 0x2a3 minus
     * 0x29c is 7, plus one is 8.
     */
    public static int lib_default_round_img = 0x7f08029c;
    public static int lib_default_share_image = 0x7f08029d;
    public static int lib_selector_font_type = 0x7f08029e;
    public static int lib_shape_gradient_blue_r = 0x7f08029f;
    public static int lib_shape_gradient_vip_free = 0x7f0802a0;
    public static int lib_shape_rect_1a94ff_246dff_r100 = 0x7f0802a1;
    public static int lib_shape_rect_blue_r = 0x7f0802a2;
    public static int lib_shape_rect_blue_r4 = 0x7f0802a3;
    /**
     * The three fields here take 0x7f0802a4 to 0x7f0802a6, and the eight m3_ fields that follow
     * take 0x7f0802a7 to 0x7f0802ae, again with no hole.
     */
    public static int login_bg = 0x7f0802a4;
    public static int login_bg_ctc = 0x7f0802a5;
    public static int login_bg_gray = 0x7f0802a6;
    public static int m3_appbar_background = 0x7f0802a7;
    public static int m3_popupmenu_background_overlay = 0x7f0802a8;
    public static int m3_radiobutton_ripple = 0x7f0802a9;
    public static int m3_selection_control_ripple = 0x7f0802aa;
    public static int m3_tabs_background = 0x7f0802ab;
    public static int m3_tabs_line_indicator = 0x7f0802ac;
    public static int m3_tabs_rounded_line_indicator = 0x7f0802ad;
    public static int m3_tabs_transparent_background = 0x7f0802ae;
    /**
     * macenew sorts after every m3_ name because '3' precedes 'a'. It takes 0x7f0802af, one above
     * the last m3_ field.
     */
    public static int macenew = 0x7f0802af;
    public static int main_scroll_totop = 0x7f0802b0;
    public static int main_search = 0x7f0802b1;
    /**
     * The ten fields with this prefix take 0x7f0802b2 to 0x7f0802bb. The ten mtrl_ fields that
     * follow take 0x7f0802bc to 0x7f0802c5, so each group spans exactly ten numbers.
     */
    public static int material_cursor_drawable = 0x7f0802b2;
    public static int material_ic_calendar_black_24dp = 0x7f0802b3;
    public static int material_ic_clear_black_24dp = 0x7f0802b4;
    public static int material_ic_edit_black_24dp = 0x7f0802b5;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802b6;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802b7;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802b8;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802b9;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802ba;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802bb;
    public static int mtrl_dialog_background = 0x7f0802bc;
    public static int mtrl_dropdown_arrow = 0x7f0802bd;
    public static int mtrl_ic_arrow_drop_down = 0x7f0802be;
    public static int mtrl_ic_arrow_drop_up = 0x7f0802bf;
    public static int mtrl_ic_cancel = 0x7f0802c0;
    public static int mtrl_ic_error = 0x7f0802c1;
    public static int mtrl_navigation_bar_item_background = 0x7f0802c2;
    public static int mtrl_popupmenu_background = 0x7f0802c3;
    public static int mtrl_popupmenu_background_overlay = 0x7f0802c4;
    public static int mtrl_tabs_default_indicator = 0x7f0802c5;
    public static int music_pause = 0x7f0802c6;
    public static int music_play = 0x7f0802c7;
    /**
     * music_play holds 0x7f0802c7 and this field 0x7f0802c9, so 0x7f0802c8 has no field.
     */
    public static int navigation_empty_icon = 0x7f0802c9;
    public static int nose_distance_selector = 0x7f0802ca;
    /**
     * The eleven fields with this prefix fill 0x7f0802cb to 0x7f0802d5: 0x2d5 minus 0x2cb is 10,
     * plus one is 11. notify_panel_notification_icon_bg follows at 0x7f0802d6 because "notifi"
     * sorts before "notify".
     */
    public static int notification_action_background = 0x7f0802cb;
    public static int notification_bg = 0x7f0802cc;
    public static int notification_bg_low = 0x7f0802cd;
    public static int notification_bg_low_normal = 0x7f0802ce;
    public static int notification_bg_low_pressed = 0x7f0802cf;
    public static int notification_bg_normal = 0x7f0802d0;
    public static int notification_bg_normal_pressed = 0x7f0802d1;
    public static int notification_icon_background = 0x7f0802d2;
    public static int notification_template_icon_bg = 0x7f0802d3;
    public static int notification_template_icon_low_bg = 0x7f0802d4;
    public static int notification_tile_bg = 0x7f0802d5;
    public static int notify_panel_notification_icon_bg = 0x7f0802d6;
    public static int oauth_anim_loading_dialog = 0x7f0802d7;
    public static int oauth_cursor = 0x7f0802d8;
    public static int oauth_loading_bg = 0x7f0802d9;
    public static int permission_shape_wait_background = 0x7f0802da;
    public static int philtrum_selector = 0x7f0802db;
    /**
     * The nine fields with this prefix span 0x7f0802dc to 0x7f0802e5, which is ten numbers. The
     * one without a field is 0x7f0802df, between pic_bg_qr_code and pic_capture_human_outline.
     */
    public static int pic_bg_buy_digital_human_time_hint = 0x7f0802dc;
    public static int pic_bg_count_down_vip = 0x7f0802dd;
    public static int pic_bg_qr_code = 0x7f0802de;
    public static int pic_capture_human_outline = 0x7f0802e0;
    public static int pic_update_apk_header = 0x7f0802e1;
    public static int pic_wedding_qr_bg1 = 0x7f0802e2;
    public static int pic_wedding_qr_bg2 = 0x7f0802e3;
    public static int pic_wedding_qr_bg3 = 0x7f0802e4;
    public static int pic_wedding_qr_bg4 = 0x7f0802e5;
    public static int play_seek_bar = 0x7f0802e6;
    /**
     * The four fields with this prefix take 0x7f0802e7 to 0x7f0802ea, continuing one above
     * play_seek_bar.
     */
    public static int qr_icon_card = 0x7f0802e7;
    public static int qr_icon_link = 0x7f0802e8;
    public static int qr_icon_map = 0x7f0802e9;
    public static int qr_icon_text = 0x7f0802ea;
    public static int retry_bg = 0x7f0802eb;
    public static int rich_oauth_root_bg = 0x7f0802ec;
    /**
     * The five fields with this prefix take 0x7f0802ed to 0x7f0802f1 consecutively, and the three
     * sample_ fields after them take 0x7f0802f2 to 0x7f0802f4.
     */
    public static int round_a4b1c4_r26 = 0x7f0802ed;
    public static int round_blue = 0x7f0802ee;
    public static int round_blue_r14 = 0x7f0802ef;
    public static int round_ff892c_ff5c51_r22 = 0x7f0802f0;
    public static int round_gray_f0f2f5_r8 = 0x7f0802f1;
    public static int sample_filter_rounded_corners = 0x7f0802f2;
    public static int sample_footer_loading = 0x7f0802f3;
    public static int sample_footer_loading_progress = 0x7f0802f4;
    public static int scale = 0x7f0802f5;
    /**
     * The select_ fields at 0x7f0802f6 to 0x7f0802f8 come before the selector_ fields because '_'
     * sorts before 'o'.
     */
    public static int select_music_menu_list = 0x7f0802f6;
    public static int select_music_pause = 0x7f0802f7;
    public static int select_music_play = 0x7f0802f8;
    /**
     * The 18 fields with this prefix span 0x7f0802f9 to 0x7f08030d, which is 0x14 plus one, or 21
     * numbers, so three have no field.
     */
    public static int selector_bg_ai_picture_size_template = 0x7f0802f9;
    public static int selector_bg_capture_resolution = 0x7f0802fa;
    public static int selector_bg_digital_human_tone = 0x7f0802fb;
    public static int selector_bg_dynamic_effect_template = 0x7f0802fc;
    public static int selector_bg_fast_pack_item = 0x7f0802fd;
    public static int selector_bg_qr_code = 0x7f0802fe;
    public static int selector_bg_text_link_type = 0x7f0802ff;
    public static int selector_bg_video_cut_resolution = 0x7f080300;
    public static int selector_blue_gray_button = 0x7f080301;
    public static int selector_button_ctc = 0x7f080302;
    public static int selector_button_cucc = 0x7f080303;
    public static int selector_checkbox = 0x7f080304;
    public static int selector_checkbox_vip_goods_auto_renew = 0x7f080305;
    public static int selector_editor_bottom_menu_text_color = 0x7f080306;
    public static int selector_editor_menu_text_selected_color = 0x7f080307;
    public static int selector_label_top_title = 0x7f080308;
    public static int selector_pressed_gray_f1 = 0x7f080309;
    /**
     * The previous field holds 0x7f080309 and this one 0x7f08030d. 0x7f08030a, 0x7f08030b and
     * 0x7f08030c are the three holes in the selector_ group.
     */
    public static int selector_text_color_blue_grey_111 = 0x7f08030d;
    public static int shan_yan_logo = 0x7f08030e;
    /**
     * The 145 fields with this prefix span 0x7f08030f (2131231503) to 0x7f0803aa (2131231658).
     * That is 0x3aa minus 0x30f plus one, or 156 numbers, so eleven have no field. As elsewhere,
     * colour-like fragments in these names play no part in the values.
     */
    public static int shape_beauty_seek_thumb = 0x7f08030f;
    public static int shape_bg_111111_r = 0x7f080310;
    /**
     * shape_bg_111111_r holds 0x7f080310 and this field 0x7f080312, so 0x7f080311 is the first
     * hole in this group.
     */
    public static int shape_bg_111111_r8 = 0x7f080312;
    public static int shape_bg_333333_left_r12 = 0x7f080313;
    public static int shape_bg_333333_r = 0x7f080314;
    public static int shape_bg_333333_r12 = 0x7f080315;
    public static int shape_bg_333333_r2 = 0x7f080316;
    public static int shape_bg_333333_r8 = 0x7f080317;
    public static int shape_bg_333333_top_r12 = 0x7f080318;
    public static int shape_bg_49495a_r4 = 0x7f080319;
    public static int shape_bg_555555_r8 = 0x7f08031a;
    /**
     * The previous field is 0x7f08031a and this one 0x7f08031c, skipping 0x7f08031b.
     */
    public static int shape_bg_6dcdcf_r2 = 0x7f08031c;
    public static int shape_bg_991bc7b1_r2 = 0x7f08031d;
    public static int shape_bg_99246dff_r2 = 0x7f08031e;
    public static int shape_bg_99fd8b00_r2 = 0x7f08031f;
    public static int shape_bg_9d5117_r = 0x7f080320;
    public static int shape_bg_audio_track_item_name = 0x7f080321;
    public static int shape_bg_b990ff_r2 = 0x7f080322;
    public static int shape_bg_black_000000_r16 = 0x7f080323;
    public static int shape_bg_black_000000_r8 = 0x7f080324;
    public static int shape_bg_black_color_placeholder = 0x7f080325;
    public static int shape_bg_black_trans_40_000000_r100 = 0x7f080326;
    public static int shape_bg_black_trans_40_ffffff_r100 = 0x7f080327;
    public static int shape_bg_black_transparent_80_r16 = 0x7f080328;
    public static int shape_bg_blue_r = 0x7f080329;
    public static int shape_bg_blue_r10 = 0x7f08032a;
    public static int shape_bg_blue_r12 = 0x7f08032b;
    public static int shape_bg_buy_vip_hint = 0x7f08032c;
    public static int shape_bg_buy_vip_hint_fast_pack = 0x7f08032d;
    public static int shape_bg_caption_track_item_selected = 0x7f08032e;
    public static int shape_bg_capture_resolution = 0x7f08032f;
    public static int shape_bg_capture_resolution_white = 0x7f080330;
    /**
     * The previous field holds 0x7f080330 and this one 0x7f080332, skipping 0x7f080331.
     */
    public static int shape_bg_d1d2dd_r22 = 0x7f080332;
    public static int shape_bg_digital_human_tag_my = 0x7f080333;
    public static int shape_bg_f0f2f5_r8 = 0x7f080334;
    public static int shape_bg_f0f2f8_r12 = 0x7f080335;
    public static int shape_bg_f2f2f7_r4 = 0x7f080336;
    public static int shape_bg_f5f6f9_r = 0x7f080337;
    public static int shape_bg_f5f6f9_r12 = 0x7f080338;
    public static int shape_bg_f5f6f9_r2 = 0x7f080339;
    public static int shape_bg_f5f6f9_r8 = 0x7f08033a;
    public static int shape_bg_f5f6f9_top_r12 = 0x7f08033b;
    /**
     * The previous field is 0x7f08033b and this one 0x7f08033d, leaving 0x7f08033c without a
     * field.
     */
    public static int shape_bg_fef7e8 = 0x7f08033d;
    public static int shape_bg_ff3232_r2 = 0x7f08033e;
    public static int shape_bg_ff3232_r6 = 0x7f08033f;
    public static int shape_bg_ff7350_r = 0x7f080340;
    public static int shape_bg_ffae00_r2 = 0x7f080341;
    public static int shape_bg_ffb5b7c4_r = 0x7f080342;
    public static int shape_bg_fff5f6f7_r = 0x7f080343;
    /**
     * The previous field holds 0x7f080343 and this one 0x7f080345, skipping 0x7f080344. This name
     * sorts after shape_bg_fff5f6f7_r because the fourth character 'f' follows '5'.
     */
    public static int shape_bg_ffffffff_r100 = 0x7f080345;
    public static int shape_bg_generate_qr_code = 0x7f080346;
    public static int shape_bg_gradation_f5f6f9_8b8b8b_r100 = 0x7f080347;
    public static int shape_bg_gradation_ff3232_r100 = 0x7f080348;
    public static int shape_bg_round_progress_transparent_bar = 0x7f080349;
    public static int shape_bg_stroke_1afffffff_r100 = 0x7f08034a;
    public static int shape_bg_stroke_666666_r2 = 0x7f08034b;
    public static int shape_bg_stroke_666666_r6 = 0x7f08034c;
    public static int shape_bg_stroke_blue_r4 = 0x7f08034d;
    public static int shape_bg_stroke_blue_r8 = 0x7f08034e;
    public static int shape_bg_stroke_edeff3_r100 = 0x7f08034f;
    public static int shape_bg_transparent = 0x7f080350;
    public static int shape_bg_video_instruction = 0x7f080351;
    public static int shape_bg_white_bottom_r12 = 0x7f080352;
    public static int shape_bg_white_r12 = 0x7f080353;
    public static int shape_bg_white_r12_top = 0x7f080354;
    public static int shape_bg_white_r16 = 0x7f080355;
    public static int shape_bg_white_r22 = 0x7f080356;
    public static int shape_bg_white_stroke_r = 0x7f080357;
    public static int shape_bg_white_stroke_r_2dp = 0x7f080358;
    public static int shape_bg_white_top_r12 = 0x7f080359;
    public static int shape_bg_white_transparent_80_r12 = 0x7f08035a;
    /**
     * The previous field is 0x7f08035a and this one 0x7f08035c, skipping 0x7f08035b.
     */
    public static int shape_btn_0093ff_r22 = 0x7f08035c;
    public static int shape_btn_stroke_ffffff_r100 = 0x7f08035d;
    public static int shape_dash_line_cecece = 0x7f08035e;
    public static int shape_goods_corner_mark_bg = 0x7f08035f;
    /**
     * The previous field holds 0x7f08035f and this one 0x7f080361, skipping 0x7f080360.
     */
    public static int shape_gradient_40bdf4_a587fb_r2 = 0x7f080361;
    public static int shape_gradient_64d2ed_to_92ee9c_r100 = 0x7f080362;
    public static int shape_gradient_70dbf2_cfe8a6_r = 0x7f080363;
    public static int shape_gradient_70dbf2_cfe8a6_r2 = 0x7f080364;
    public static int shape_gradient_black_30p = 0x7f080365;
    public static int shape_gradient_black_30p_bottom_r4 = 0x7f080366;
    public static int shape_gradient_blue_r20 = 0x7f080367;
    public static int shape_gradient_cut_video_vertical_line = 0x7f080368;
    public static int shape_gradient_ffeecc_ffe0cd = 0x7f080369;
    public static int shape_gradient_operation_count_down = 0x7f08036a;
    public static int shape_gradient_vip_free = 0x7f08036b;
    public static int shape_gradient_vip_free_collection = 0x7f08036c;
    public static int shape_gradient_vip_free_preview_detail = 0x7f08036d;
    public static int shape_gradient_vip_free_r2 = 0x7f08036e;
    public static int shape_gradient_vip_free_sample = 0x7f08036f;
    public static int shape_oval_white = 0x7f080370;
    public static int shape_radio_selected = 0x7f080371;
    public static int shape_radio_selector = 0x7f080372;
    public static int shape_radio_unselected = 0x7f080373;
    public static int shape_rect_246dff_r100 = 0x7f080374;
    public static int shape_rect_246dff_r8_alpha5 = 0x7f080375;
    public static int shape_rect_ai_text_cursor = 0x7f080376;
    /**
     * The previous field is 0x7f080376 and this one 0x7f080378, skipping 0x7f080377. The digit-led
     * fragment makes this name sort before shape_rect_blue_r, which sits one above it.
     */
    public static int shape_rect_blue_246dff_r8 = 0x7f080378;
    public static int shape_rect_blue_r = 0x7f080379;
    public static int shape_rect_blue_r16_90alpha = 0x7f08037a;
    public static int shape_rect_blue_r9 = 0x7f08037b;
    /**
     * The previous field holds 0x7f08037b and this one 0x7f08037d, leaving 0x7f08037c without a
     * field.
     */
    public static int shape_rect_e9e0ff_r8 = 0x7f08037d;
    public static int shape_rect_f2f2f7_r4 = 0x7f08037e;
    public static int shape_rect_f5f6f9_r12 = 0x7f08037f;
    public static int shape_rect_f5f6f9_r14 = 0x7f080380;
    public static int shape_rect_f5f6f9_r16 = 0x7f080381;
    public static int shape_rect_f5f6f9_r16_10alpha = 0x7f080382;
    public static int shape_rect_f5f6f9_r8 = 0x7f080383;
    public static int shape_rect_f5f6fa_r8 = 0x7f080384;
    public static int shape_rect_gold_edeff3_r8 = 0x7f080385;
    public static int shape_rect_gray_333333_r100 = 0x7f080386;
    public static int shape_rect_gray_ce_r = 0x7f080387;
    public static int shape_rect_gray_ee_r = 0x7f080388;
    public static int shape_rect_gray_f00f5ff_r8 = 0x7f080389;
    public static int shape_rect_gray_f2f2f7_top_r12 = 0x7f08038a;
    public static int shape_rect_gray_f5f6f9_r = 0x7f08038b;
    public static int shape_rect_gray_f7_r1 = 0x7f08038c;
    public static int shape_rect_gray_f7_r4_top_nobottom = 0x7f08038d;
    public static int shape_rect_line_black_11_w2 = 0x7f08038e;
    public static int shape_rect_line_blue_r14 = 0x7f08038f;
    public static int shape_rect_line_blue_r8 = 0x7f080390;
    public static int shape_rect_line_blue_r9 = 0x7f080391;
    public static int shape_rect_line_blue_w2 = 0x7f080392;
    public static int shape_rect_line_blue_w2_r2 = 0x7f080393;
    public static int shape_rect_line_gray_99_w2 = 0x7f080394;
    public static int shape_rect_line_half_999999_r4 = 0x7f080395;
    public static int shape_rect_line_half_blue_r4 = 0x7f080396;
    public static int shape_rect_line_half_d19f62_r4 = 0x7f080397;
    public static int shape_rect_line_half_f44033_r4 = 0x7f080398;
    public static int shape_rect_stroke_blue_r6 = 0x7f080399;
    public static int shape_rect_stroke_e3e6ec_r100 = 0x7f08039a;
    public static int shape_rect_stroke_e3e6ec_r12 = 0x7f08039b;
    public static int shape_rect_stroke_e3e6ec_r8 = 0x7f08039c;
    public static int shape_rect_stroke_white = 0x7f08039d;
    public static int shape_rect_text_edit = 0x7f08039e;
    public static int shape_rect_transparent_r4 = 0x7f08039f;
    /**
     * The previous field is 0x7f08039f and this one 0x7f0803a1, skipping 0x7f0803a0.
     */
    public static int shape_rect_white_line_gray_e3e6ec_r12 = 0x7f0803a1;
    public static int shape_rect_white_r4_add_stoke = 0x7f0803a2;
    public static int shape_rect_white_r8 = 0x7f0803a3;
    public static int shape_rect_white_stroke_edeff3_r18 = 0x7f0803a4;
    public static int shape_red_dot = 0x7f0803a5;
    public static int shape_seekbar_meishe = 0x7f0803a6;
    /**
     * The previous field holds 0x7f0803a6 and this one 0x7f0803a8, skipping 0x7f0803a7. That is
     * the eleventh hole, which matches 156 numbers minus 145 fields.
     */
    public static int shape_vip_card_app_f44033_r8 = 0x7f0803a8;
    public static int shape_vip_card_super_edb15a_r8 = 0x7f0803a9;
    public static int shape_water_mark_image_view = 0x7f0803aa;
    /**
     * The last shape_ field is 0x7f0803aa and this one 0x7f0803ac. 0x7f0803ab is the final hole in
     * the table, bringing the total to 44.
     */
    public static int soundtrack_music_grid_des_bg = 0x7f0803ac;
    public static int stroke_circle_common_lib = 0x7f0803ad;
    public static int test_custom_background = 0x7f0803ae;
    public static int test_level_drawable = 0x7f0803af;
    public static int text_handle = 0x7f0803b0;
    public static int tooltip_frame_dark = 0x7f0803b1;
    public static int tooltip_frame_light = 0x7f0803b2;
    public static int transparent_bg = 0x7f0803b3;
    public static int triangle_right = 0x7f0803b4;
    public static int triangle_up_black = 0x7f0803b5;
    /**
     * The five fields with this name prefix take 0x7f0803b6 to 0x7f0803ba. The bare name comes
     * first because a name that is a prefix of another sorts before it.
     */
    public static int trimline = 0x7f0803b6;
    public static int trimline_default_left = 0x7f0803b7;
    public static int trimline_default_right = 0x7f0803b8;
    public static int trimline_select_left = 0x7f0803b9;
    public static int trimline_select_right = 0x7f0803ba;
    /**
     * The 19 fields with this prefix fill 0x7f0803bb to 0x7f0803cd with no gap: 0x3cd minus 0x3bb
     * is 0x12, which is 18, plus one is 19.
     */
    public static int ucrop_crop = 0x7f0803bb;
    public static int ucrop_ic_angle = 0x7f0803bc;
    public static int ucrop_ic_crop = 0x7f0803bd;
    public static int ucrop_ic_crop_unselected = 0x7f0803be;
    public static int ucrop_ic_cross = 0x7f0803bf;
    public static int ucrop_ic_done = 0x7f0803c0;
    public static int ucrop_ic_next = 0x7f0803c1;
    public static int ucrop_ic_reset = 0x7f0803c2;
    public static int ucrop_ic_rotate = 0x7f0803c3;
    public static int ucrop_ic_rotate_unselected = 0x7f0803c4;
    public static int ucrop_ic_scale = 0x7f0803c5;
    public static int ucrop_ic_scale_unselected = 0x7f0803c6;
    public static int ucrop_rotate = 0x7f0803c7;
    public static int ucrop_scale = 0x7f0803c8;
    public static int ucrop_shadow_upside = 0x7f0803c9;
    public static int ucrop_vector_ic_crop = 0x7f0803ca;
    public static int ucrop_vector_loader = 0x7f0803cb;
    public static int ucrop_vector_loader_animated = 0x7f0803cc;
    public static int ucrop_wrapper_controls_shape = 0x7f0803cd;
    /**
     * The 19 fields with this prefix fill 0x7f0803ce to 0x7f0803e0 with no gap, by the same count
     * of 0x12 plus one.
     */
    public static int umcsdk_check_image = 0x7f0803ce;
    public static int umcsdk_exception_bg = 0x7f0803cf;
    public static int umcsdk_exception_icon = 0x7f0803d0;
    public static int umcsdk_get_smscode_btn_bg = 0x7f0803d1;
    public static int umcsdk_load_complete_w = 0x7f0803d2;
    public static int umcsdk_load_dot_white = 0x7f0803d3;
    public static int umcsdk_login_btn_bg = 0x7f0803d4;
    public static int umcsdk_login_btn_normal = 0x7f0803d5;
    public static int umcsdk_login_btn_press = 0x7f0803d6;
    public static int umcsdk_login_btn_unable = 0x7f0803d7;
    public static int umcsdk_mobile_logo = 0x7f0803d8;
    public static int umcsdk_return_bg = 0x7f0803d9;
    public static int umcsdk_return_nowbg = 0x7f0803da;
    public static int umcsdk_shape_input = 0x7f0803db;
    public static int umcsdk_sms_normal = 0x7f0803dc;
    public static int umcsdk_sms_press = 0x7f0803dd;
    public static int umcsdk_sms_unable = 0x7f0803de;
    public static int umcsdk_toast_bg = 0x7f0803df;
    public static int umcsdk_uncheck_image = 0x7f0803e0;
    public static int up_down = 0x7f0803e1;
    /**
     * This is the highest value in the table, 0x7f0803e2, which is 2131231714 in decimal. It stays
     * below Integer.MAX_VALUE (2147483647), so every value here is a positive int and signed
     * comparisons keep the same order as the hex. The span from 0x7f080006 covers 989 numbers: 945
     * fields plus 44 holes.
     */
    public static int video_selector_widget_container = 0x7f0803e2;
}
