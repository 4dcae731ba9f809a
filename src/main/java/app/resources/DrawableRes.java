/*
 * Maps 659 drawable names to int IDs, each a public static field of an abstract class, with no
 * methods and no state beyond the fields. Callers read a field by name, for example
 * DrawableRes.ic_close, to get its ID, and the first such read triggers class initialization,
 * which assigns every value at once. Values rise strictly as the names sort in plain character
 * order, from 2131230726 to 2131231712, so no two fields share an ID. The fields are not final, so
 * none is a constant expression and any code may reassign one at run time. The class is abstract
 * and declares no constructor, so `new DrawableRes()` does not compile, but access is only through
 * the static fields.
 */
package app.resources;

// Drawable resource IDs.
public abstract class DrawableRes {
    /**
     * Smallest ID in the table. From here each following field's value is one higher, up to
     * abc_vector_test at 2131230804, a run of 79 fields. Within that run a field's value is
     * 2131230726 plus its zero-based position, so abc_btn_borderless_material, third in the run,
     * is 2131230726 + 2 = 2131230728. That relation holds only inside this run, because later
     * fields skip values.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230726;
    /**
     * None of these fields is final, so a read such as this one loads the current value from the
     * class at run time. A write anywhere changes what every later reader sees. Since the fields
     * are also not constant expressions, they cannot serve as case labels in a switch; comparisons
     * against them need if/else with ==.
     */
    public static int abc_action_bar_item_background_material = 2131230727;
    /**
     * The fields are not volatile. If one is reassigned on one thread, another thread is only
     * guaranteed to see the new value through a happens-before edge such as shared locking;
     * otherwise it may keep reading the old one.
     */
    public static int abc_btn_borderless_material = 2131230728;
    public static int abc_btn_check_material = 2131230729;
    public static int abc_btn_check_material_anim = 2131230730;
    /**
     * Numeric suffixes sort as text, and the IDs follow that text order. _000 gets 2131230731 and
     * _015 gets 2131230732, and nothing here ties the suffix digits to the ID value.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static int abc_btn_colored_material = 2131230733;
    public static int abc_btn_default_mtrl_shape = 2131230734;
    public static int abc_btn_radio_material = 2131230735;
    public static int abc_btn_radio_material_anim = 2131230736;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230737;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230738;
    /**
     * _00001 and _00012 sort by characters and take 2131230739 and 2131230740, one step apart even
     * though the suffixes differ by eleven.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
    public static int abc_cab_background_internal_bg = 2131230741;
    public static int abc_cab_background_top_material = 2131230742;
    public static int abc_cab_background_top_mtrl_alpha = 2131230743;
    public static int abc_control_background_material = 2131230744;
    public static int abc_dialog_material_background = 2131230745;
    public static int abc_edit_text_material = 2131230746;
    public static int abc_ic_ab_back_material = 2131230747;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230748;
    public static int abc_ic_clear_material = 2131230749;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230750;
    public static int abc_ic_go_search_api_material = 2131230751;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230753;
    public static int abc_ic_menu_overflow_material = 2131230754;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230756;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230757;
    public static int abc_ic_search_api_material = 2131230758;
    public static int abc_ic_voice_search_api_material = 2131230759;
    public static int abc_item_background_holo_dark = 2131230760;
    public static int abc_item_background_holo_light = 2131230761;
    public static int abc_list_divider_material = 2131230762;
    public static int abc_list_divider_mtrl_alpha = 2131230763;
    public static int abc_list_focused_holo = 2131230764;
    public static int abc_list_longpressed_holo = 2131230765;
    public static int abc_list_pressed_holo_dark = 2131230766;
    public static int abc_list_pressed_holo_light = 2131230767;
    /**
     * Names that share a long prefix are ordered by their first differing character.
     * transition_holo_dark (2131230768) sorts before transition_holo_light (2131230769) because
     * 'd' comes before 'l'.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131230768;
    public static int abc_list_selector_background_transition_holo_light = 2131230769;
    public static int abc_list_selector_disabled_holo_dark = 2131230770;
    public static int abc_list_selector_disabled_holo_light = 2131230771;
    public static int abc_list_selector_holo_dark = 2131230772;
    public static int abc_list_selector_holo_light = 2131230773;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230774;
    public static int abc_popup_background_mtrl_mult = 2131230775;
    public static int abc_ratingbar_indicator_material = 2131230776;
    public static int abc_ratingbar_material = 2131230777;
    public static int abc_ratingbar_small_material = 2131230778;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230779;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230782;
    public static int abc_scrubber_track_mtrl_alpha = 2131230783;
    public static int abc_seekbar_thumb_material = 2131230784;
    public static int abc_seekbar_tick_mark_material = 2131230785;
    public static int abc_seekbar_track_material = 2131230786;
    public static int abc_spinner_mtrl_am_alpha = 2131230787;
    public static int abc_spinner_textfield_background_material = 2131230788;
    public static int abc_star_black_48dp = 2131230789;
    public static int abc_star_half_black_48dp = 2131230790;
    public static int abc_switch_thumb_material = 2131230791;
    public static int abc_switch_track_mtrl_alpha = 2131230792;
    public static int abc_tab_indicator_material = 2131230793;
    public static int abc_tab_indicator_mtrl_alpha = 2131230794;
    public static int abc_text_cursor_material = 2131230795;
    public static int abc_text_select_handle_left_mtrl = 2131230796;
    public static int abc_text_select_handle_middle_mtrl = 2131230797;
    public static int abc_text_select_handle_right_mtrl = 2131230798;
    public static int abc_textfield_activated_mtrl_alpha = 2131230799;
    public static int abc_textfield_default_mtrl_alpha = 2131230800;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230801;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230802;
    public static int abc_textfield_search_material = 2131230803;
    /**
     * Ends the first consecutive run. No field in this class holds 2131230805, so the next field
     * is 2131230806, two above this one rather than one.
     */
    public static int abc_vector_test = 2131230804;
    public static int animation_control_selcted = 2131230806;
    public static int avd_hide_password = 2131230807;
    public static int avd_show_password = 2131230808;
    /**
     * Skips from 2131230808 to 2131230825, leaving 16 values with no field here. From this field
     * through base_upload_overlay_trans, the 57 fields take consecutive values 2131230825 to
     * 2131230881.
     */
    public static int base_custom_indicator_bg_oval = 2131230825;
    public static int base_ic_add_new = 2131230826;
    public static int base_ic_arrow_go_ahead = 2131230827;
    public static int base_ic_back_black = 2131230828;
    public static int base_ic_checked_20dp = 2131230829;
    public static int base_ic_clear = 2131230830;
    public static int base_ic_clear_bg = 2131230831;
    public static int base_ic_close = 2131230832;
    public static int base_ic_color_custom = 2131230833;
    public static int base_ic_delete_next_color = 2131230834;
    public static int base_ic_empty_common = 2131230835;
    public static int base_ic_eqx_loading = 2131230836;
    public static int base_ic_font_selected = 2131230837;
    public static int base_ic_handle_left = 2131230838;
    public static int base_ic_handle_right = 2131230839;
    public static int base_ic_load_fail_new = 2131230840;
    public static int base_ic_loading_center = 2131230841;
    public static int base_ic_menu_cancel = 2131230842;
    public static int base_ic_menu_save = 2131230843;
    public static int base_ic_minus_new = 2131230844;
    public static int base_ic_password_invisible = 2131230845;
    public static int base_ic_password_visible = 2131230846;
    /**
     * base_ic_vip_exalted_identify (2131230847) sorts before the same name with _part appended
     * (2131230848), because a name that is a prefix of another sorts first.
     */
    public static int base_ic_vip_exalted_identify = 2131230847;
    public static int base_ic_vip_exalted_identify_part = 2131230848;
    /**
     * base_layer follows base_ic_vip: 'l' comes after 'i', and the IDs continue by one from
     * 2131230848 to 2131230849.
     */
    public static int base_layer_cytevia_loading = 2131230849;
    public static int base_layer_list_shape_bg_white_r12_top = 2131230850;
    public static int base_progress_update = 2131230851;
    public static int base_round_blue_r18 = 2131230852;
    public static int base_round_gray_edeff3_r4 = 2131230853;
    public static int base_round_gray_f5f6f8_r18 = 2131230854;
    public static int base_selector_datepop_textcolor = 2131230855;
    public static int base_selector_effect_setting_radio_button_bg = 2131230856;
    public static int base_selector_effect_setting_rect_button = 2131230857;
    public static int base_selector_tab_left = 2131230858;
    public static int base_selector_tab_right = 2131230859;
    public static int base_selector_tv_get_verify_code_bg = 2131230860;
    public static int base_shape_bg_1bc7b1_r22 = 2131230861;
    public static int base_shape_bg_common_toast = 2131230862;
    public static int base_shape_bg_dialog_compress_video = 2131230863;
    public static int base_shape_bg_loading = 2131230864;
    public static int base_shape_bg_white_r4 = 2131230865;
    public static int base_shape_bg_white_top_r12 = 2131230866;
    public static int base_shape_gradient_blue_r = 2131230867;
    public static int base_shape_indicator_seek_indicator = 2131230868;
    public static int base_shape_oval_light_gray = 2131230869;
    public static int base_shape_rect_divide_gray_ec = 2131230870;
    public static int base_shape_rect_gray_f7_r4 = 2131230871;
    public static int base_shape_rect_white = 2131230872;
    public static int base_shape_rect_white_r4 = 2131230873;
    public static int base_shape_rect_white_r4_h5_bg = 2131230874;
    public static int base_shape_rect_white_stroke_e4e5e7_r4 = 2131230875;
    public static int base_shape_rect_white_top = 2131230876;
    public static int base_shape_round_rect_editor_pop_button_blue = 2131230877;
    public static int base_shape_round_rect_editor_pop_button_gray = 2131230878;
    public static int base_stroke_1dp_e1e1e1_dot = 2131230879;
    public static int base_upload_overlay_black = 2131230880;
    public static int base_upload_overlay_trans = 2131230881;
    /**
     * Jumps from 2131230881 to 2131230929, so 47 values in between belong to no field here. The
     * size of a gap shows only that IDs are absent, not how many names lie between two fields.
     */
    public static int bind_mail_success = 2131230929;
    /**
     * Starts a run of 37 consecutive values, 2131230931 to 2131230967, ending at
     * cucc_selector_button_cucc.
     */
    public static int btn_checkbox_checked_mtrl = 2131230931;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230932;
    public static int btn_checkbox_unchecked_mtrl = 2131230933;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230934;
    public static int btn_radio_off_mtrl = 2131230935;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230936;
    public static int btn_radio_on_mtrl = 2131230937;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230938;
    public static int camera_blue = 2131230939;
    public static int common_cancel = 2131230940;
    public static int common_cancel_ld = 2131230941;
    public static int ct_account_auth_goback_nomal = 2131230942;
    public static int ct_account_auth_goback_press = 2131230943;
    public static int ct_account_auth_goback_selector = 2131230944;
    public static int ct_account_auth_loginbtn_disable = 2131230945;
    public static int ct_account_auth_loginbtn_selector = 2131230946;
    public static int ct_account_auth_privacy_checkbox = 2131230947;
    public static int ct_account_auth_privacy_checked = 2131230948;
    public static int ct_account_auth_privacy_uncheck = 2131230949;
    public static int ct_account_brand_logo = 2131230950;
    public static int ct_account_dialog_cancel_selector = 2131230951;
    public static int ct_account_dialog_confirm_selector = 2131230952;
    public static int ct_account_dialog_conner_bg = 2131230953;
    public static int ct_account_login_loading = 2131230954;
    public static int ct_account_login_loading_icon = 2131230955;
    public static int ct_account_logo_circle_shade = 2131230956;
    public static int ct_account_logo_corner_shade = 2131230957;
    public static int ct_account_progressbar_gradient = 2131230958;
    public static int ct_logo_image = 2131230959;
    public static int cucc_login_bg = 2131230960;
    public static int cucc_login_bg_ctc = 2131230961;
    public static int cucc_login_bg_gray = 2131230962;
    public static int cucc_oauth_anim_loading_dialog = 2131230963;
    public static int cucc_oauth_cursor = 2131230964;
    public static int cucc_oauth_loading_bg = 2131230965;
    public static int cucc_selector_button_ctc = 2131230966;
    public static int cucc_selector_button_cucc = 2131230967;
    /**
     * 2131230968 has no field here, so this value is two above the previous field.
     */
    public static int cut_music_length_bg = 2131230969;
    public static int cut_music_slider = 2131230970;
    /**
     * 2131230971 is likewise unused, and delete_element lands at 2131230972.
     */
    public static int delete_element = 2131230972;
    /**
     * Consecutive again for 11 fields, 2131230973 to 2131230983, ending at
     * easy_info_complemented_male_selected_bg.
     */
    public static int delete_tag = 2131230973;
    public static int delete_text = 2131230974;
    public static int design_fab_background = 2131230975;
    public static int design_ic_visibility = 2131230976;
    public static int design_ic_visibility_off = 2131230977;
    public static int design_password_eye = 2131230978;
    public static int design_snackbar_background = 2131230979;
    public static int dialog_know_bg = 2131230980;
    public static int down_arrow = 2131230981;
    public static int drawable_common_one_key_login = 2131230982;
    public static int easy_info_complemented_male_selected_bg = 2131230983;
    /**
     * The ic_ names begin here, with frequent single gaps. 2131230986, 2131230987 and then
     * 2131230989 show that a neighbour's value plus one is not a safe guess.
     */
    public static int ic_add_group = 2131230986;
    public static int ic_add_link_video_withdraw_text = 2131230987;
    public static int ic_add_video_dynamic_effect = 2131230989;
    public static int ic_ai_cpw_top_bg = 2131230991;
    public static int ic_ai_text_try_this = 2131230992;
    public static int ic_alipay = 2131230993;
    public static int ic_almost_expired = 2131230994;
    /**
     * ic_almost_expired is 2131230994 and this field is 2131230997, two values apart with none of
     * the intervening IDs assigned here.
     */
    public static int ic_arrow_left_white_60px = 2131230997;
    public static int ic_arrow_right_gray = 2131230998;
    public static int ic_arrow_right_yellow_60 = 2131230999;
    public static int ic_back_white = 2131231001;
    public static int ic_back_white_60px = 2131231002;
    public static int ic_buy_material_label = 2131231006;
    public static int ic_buy_music_dialog_bg = 2131231007;
    public static int ic_buy_vip_close = 2131231008;
    public static int ic_buy_vip_fail = 2131231009;
    public static int ic_camera_local = 2131231010;
    public static int ic_camera_search = 2131231011;
    public static int ic_camera_water_local = 2131231012;
    public static int ic_cancel_auto_renew_bg = 2131231014;
    public static int ic_cancel_pop = 2131231015;
    /**
     * Skips from 2131231015 to 2131231026, eleven values with no field here, before the ic_cb
     * names.
     */
    public static int ic_cb_checked_rect = 2131231026;
    public static int ic_cb_unchecked_rect = 2131231027;
    public static int ic_cb_unselected = 2131231028;
    public static int ic_check_18dp = 2131231029;
    /**
     * ic_check_18dp sorts before ic_chromatic because 'e' precedes 'r', matching 2131231029 before
     * 2131231031.
     */
    public static int ic_chromatic_big_search_new = 2131231031;
    public static int ic_circle_white_addstroke = 2131231032;
    public static int ic_clear_text_60px = 2131231033;
    public static int ic_clock = 2131231034;
    public static int ic_clock_black_24dp = 2131231035;
    public static int ic_close = 2131231036;
    public static int ic_close_benefit_dialog = 2131231037;
    public static int ic_close_menu_autocue_white = 2131231038;
    public static int ic_close_update_apk = 2131231039;
    public static int ic_close_white = 2131231040;
    public static int ic_copy_element_new = 2131231042;
    public static int ic_copy_right_hint_flag = 2131231044;
    public static int ic_copy_script = 2131231045;
    public static int ic_coupon_know = 2131231048;
    public static int ic_delete_creative_description = 2131231052;
    public static int ic_delete_creative_description_gray = 2131231053;
    public static int ic_delete_music = 2131231054;
    public static int ic_download_qr_code = 2131231059;
    public static int ic_empty_collect = 2131231066;
    public static int ic_empty_search = 2131231067;
    public static int ic_expired = 2131231068;
    /**
     * The ic_favorite pair is ordered by text: selected (2131231075) precedes unselected
     * (2131231076) because 's' comes before 'u'.
     */
    public static int ic_favorite_selected = 2131231075;
    public static int ic_favorite_unselected = 2131231076;
    public static int ic_filter_down = 2131231077;
    public static int ic_filter_up = 2131231078;
    public static int ic_font_download = 2131231079;
    public static int ic_generate_page_poster = 2131231082;
    public static int ic_google = 2131231083;
    public static int ic_have_up_music_delete = 2131231086;
    /**
     * Between ic_have_up_music_delete at 2131231086 and this field at 2131231094, seven values go
     * unused.
     */
    public static int ic_jigsaw_local = 2131231094;
    public static int ic_keyboard_arrow_left_white_36dp = 2131231095;
    public static int ic_keyboard_black_24dp = 2131231096;
    public static int ic_ld_buy_vip_profersional = 2131231100;
    public static int ic_ld_image_downloaded = 2131231101;
    public static int ic_loading = 2131231102;
    public static int ic_loading_arrow = 2131231103;
    public static int ic_local_pic_down = 2131231104;
    public static int ic_local_pic_up = 2131231105;
    public static int ic_logo = 2131231107;
    public static int ic_logo_material_module = 2131231108;
    public static int ic_logo_round = 2131231109;
    public static int ic_m3_chip_check = 2131231110;
    public static int ic_m3_chip_checked_circle = 2131231111;
    public static int ic_m3_chip_close = 2131231112;
    /**
     * The ic_mtrl names sort after ic_m3 because the digit '3' comes before the letter 't', so the
     * m3 fields end at 2131231112 and these start at 2131231123.
     */
    public static int ic_mtrl_checked_circle = 2131231123;
    public static int ic_mtrl_chip_checked_black = 2131231124;
    public static int ic_mtrl_chip_checked_circle = 2131231125;
    public static int ic_mtrl_chip_close_circle = 2131231126;
    /**
     * ic_multi sorts after ic_mtrl because 't' precedes 'u', and the value continues by one at
     * 2131231127.
     */
    public static int ic_multi_picture_delete = 2131231127;
    public static int ic_music_cat_emotion = 2131231128;
    public static int ic_music_cat_free = 2131231129;
    public static int ic_music_cat_instrument = 2131231130;
    public static int ic_music_cat_purpose = 2131231131;
    public static int ic_music_cat_recommend = 2131231132;
    public static int ic_music_cat_schools = 2131231133;
    public static int ic_music_cat_theme = 2131231134;
    public static int ic_music_copyright = 2131231135;
    public static int ic_music_cut_black = 2131231136;
    public static int ic_music_delete_history = 2131231138;
    public static int ic_music_history_flag = 2131231139;
    public static int ic_music_history_flag_bg_pic = 2131231140;
    public static int ic_music_history_pause = 2131231141;
    public static int ic_music_history_pause_white = 2131231142;
    public static int ic_music_item_collection_gray = 2131231143;
    public static int ic_music_item_collection_yellow = 2131231144;
    public static int ic_my_music_cut = 2131231148;
    public static int ic_my_script_shoot = 2131231149;
    public static int ic_new_history_delete_close = 2131231153;
    /**
     * ic_pic_down_arrow (2131231161) precedes ic_picture_no_select (2131231164) because '_' comes
     * before 't' in character order, even though "pic" is a prefix of "picture".
     */
    public static int ic_pic_down_arrow = 2131231161;
    public static int ic_pic_screen = 2131231162;
    public static int ic_pic_up_arrow = 2131231163;
    public static int ic_picture_no_select = 2131231164;
    public static int ic_play_video = 2131231167;
    public static int ic_preview_picture = 2131231168;
    public static int ic_preview_share = 2131231169;
    public static int ic_product_collect = 2131231170;
    public static int ic_pull_down_music_filter = 2131231171;
    public static int ic_pull_up_music_filter = 2131231172;
    public static int ic_qrcode_add_custom_flag = 2131231173;
    public static int ic_record_components = 2131231176;
    public static int ic_rectangle_white_add_stroke = 2131231178;
    public static int ic_remove_my_ai_text = 2131231181;
    public static int ic_save_to_my_ai_text = 2131231188;
    public static int ic_screen_search_new = 2131231193;
    public static int ic_script_go_shoot = 2131231194;
    public static int ic_search_new_pull_down_gray = 2131231196;
    public static int ic_select_music_menu_pause = 2131231198;
    public static int ic_select_music_menu_pause_white = 2131231199;
    public static int ic_self_video = 2131231200;
    public static int ic_service_chat = 2131231201;
    public static int ic_service_phone = 2131231202;
    public static int ic_share_black_24dp = 2131231205;
    public static int ic_share_gift = 2131231206;
    public static int ic_share_qr_code = 2131231207;
    /**
     * The ic_soundtrack names run from 2131231212 to 2131231221 with no gap, ten fields.
     */
    public static int ic_soundtrack_cat_eleven = 2131231212;
    public static int ic_soundtrack_cat_free = 2131231213;
    public static int ic_soundtrack_cat_hot = 2131231214;
    public static int ic_soundtrack_cat_recommend = 2131231215;
    /**
     * Number words are ordered alphabetically, not numerically: five 2131231216, four 2131231217,
     * one 2131231218, six 2131231219, three 2131231220, two 2131231221. Selecting one of these by
     * position in a numeric sequence would need an explicit mapping.
     */
    public static int ic_soundtrack_child_five = 2131231216;
    public static int ic_soundtrack_child_four = 2131231217;
    public static int ic_soundtrack_child_one = 2131231218;
    public static int ic_soundtrack_child_six = 2131231219;
    public static int ic_soundtrack_child_three = 2131231220;
    public static int ic_soundtrack_child_two = 2131231221;
    public static int ic_special_effect_tipfree = 2131231223;
    public static int ic_text_withdraw_tip = 2131231230;
    public static int ic_thunder = 2131231231;
    public static int ic_unshelved = 2131231233;
    public static int ic_up_music_delete_black = 2131231234;
    /**
     * ic_vip_48px, ic_vip_60px and ic_vip_72px sort before ic_vip_audit_status because digits come
     * before letters, so the pixel variants take 2131231239 to 2131231241.
     */
    public static int ic_vip_48px = 2131231239;
    public static int ic_vip_60px = 2131231240;
    public static int ic_vip_72px = 2131231241;
    public static int ic_vip_audit_status = 2131231243;
    public static int ic_vip_auto_renew = 2131231244;
    public static int ic_vip_copyright_explain = 2131231245;
    public static int ic_vip_default_rights_title = 2131231246;
    public static int ic_vip_flag = 2131231247;
    public static int ic_vip_font_labal = 2131231248;
    public static int ic_wxpay = 2131231256;
    /**
     * icon_ sorts after ic_wxpay because '_' precedes 'o'. The value leaps from 2131231256 to
     * 2131231314, 57 values with no field here.
     */
    public static int icon_qr_code_share = 2131231314;
    public static int icon_share_link = 2131231317;
    public static int icon_share_qq = 2131231318;
    public static int icon_share_qq_zone = 2131231319;
    public static int icon_share_time_line = 2131231320;
    public static int icon_share_wechat = 2131231321;
    /**
     * Starts the longest run in the table: 50 consecutive values, 2131231334 to 2131231383, ending
     * at jz_volume_progress_bg.
     */
    public static int image_missing = 2131231334;
    public static int inset_divider_l16 = 2131231335;
    public static int inset_divider_l16_r16 = 2131231336;
    public static int isb_indicator_rounded_corners = 2131231337;
    public static int isb_indicator_square_corners = 2131231338;
    public static int jz_add_volume = 2131231339;
    public static int jz_back_normal = 2131231340;
    public static int jz_back_pressed = 2131231341;
    public static int jz_back_tiny_normal = 2131231342;
    public static int jz_back_tiny_pressed = 2131231343;
    public static int jz_backward_icon = 2131231344;
    /**
     * Levels are ordered as text: 10 gets 2131231345, 100 gets 2131231346, 30 gets 2131231347,
     * then 50, 70, 90. A lookup from a battery percentage to a field has to name each one, since
     * 100 falls between 10 and 30 here.
     */
    public static int jz_battery_level_10 = 2131231345;
    public static int jz_battery_level_100 = 2131231346;
    public static int jz_battery_level_30 = 2131231347;
    public static int jz_battery_level_50 = 2131231348;
    public static int jz_battery_level_70 = 2131231349;
    public static int jz_battery_level_90 = 2131231350;
    public static int jz_bottom_bg = 2131231351;
    public static int jz_bottom_progress = 2131231352;
    public static int jz_bottom_seek_progress = 2131231353;
    public static int jz_bottom_seek_thumb = 2131231354;
    public static int jz_brightness_video = 2131231355;
    public static int jz_clarity_popwindow_bg = 2131231356;
    public static int jz_click_back_selector = 2131231357;
    public static int jz_click_back_tiny_selector = 2131231358;
    public static int jz_click_pause_selector = 2131231359;
    public static int jz_click_play_selector = 2131231360;
    public static int jz_click_replay_selector = 2131231361;
    public static int jz_click_share_selector = 2131231362;
    public static int jz_close_volume = 2131231363;
    public static int jz_dialog_progress = 2131231364;
    public static int jz_dialog_progress_bg = 2131231365;
    public static int jz_enlarge = 2131231366;
    public static int jz_forward_icon = 2131231367;
    public static int jz_loading = 2131231368;
    public static int jz_loading_bg = 2131231369;
    public static int jz_pause_normal = 2131231370;
    public static int jz_pause_pressed = 2131231371;
    public static int jz_play_normal = 2131231372;
    public static int jz_play_pressed = 2131231373;
    public static int jz_restart_normal = 2131231374;
    public static int jz_restart_pressed = 2131231375;
    public static int jz_seek_thumb_normal = 2131231376;
    public static int jz_seek_thumb_pressed = 2131231377;
    public static int jz_share_normal = 2131231378;
    public static int jz_share_pressed = 2131231379;
    public static int jz_shrink = 2131231380;
    public static int jz_title_bg = 2131231381;
    public static int jz_volume_icon = 2131231382;
    public static int jz_volume_progress_bg = 2131231383;
    /**
     * 2131231384 to 2131231386 are not used by any field here, so lf_ugc_publish_pos starts at
     * 2131231387.
     */
    public static int lf_ugc_publish_pos = 2131231387;
    public static int lib_default_round_img = 2131231388;
    public static int lib_default_share_image = 2131231389;
    public static int lib_selector_font_type = 2131231390;
    public static int lib_shape_gradient_blue_r = 2131231391;
    public static int lib_shape_gradient_vip_free = 2131231392;
    public static int lib_shape_rect_1a94ff_246dff_r100 = 2131231393;
    public static int lib_shape_rect_blue_r = 2131231394;
    public static int lib_shape_rect_blue_r4 = 2131231395;
    public static int login_bg = 2131231396;
    public static int login_bg_ctc = 2131231397;
    public static int login_bg_gray = 2131231398;
    /**
     * m3_ sorts before main_ because '3' precedes 'a'. The m3 fields take 2131231399 to
     * 2131231406.
     */
    public static int m3_appbar_background = 2131231399;
    public static int m3_popupmenu_background_overlay = 2131231400;
    public static int m3_radiobutton_ripple = 2131231401;
    public static int m3_selection_control_ripple = 2131231402;
    public static int m3_tabs_background = 2131231403;
    public static int m3_tabs_line_indicator = 2131231404;
    public static int m3_tabs_rounded_line_indicator = 2131231405;
    public static int m3_tabs_transparent_background = 2131231406;
    /**
     * No field holds 2131231407, so main_scroll_totop takes 2131231408 after
     * m3_tabs_transparent_background at 2131231406.
     */
    public static int main_scroll_totop = 2131231408;
    public static int main_search = 2131231409;
    public static int material_cursor_drawable = 2131231410;
    public static int material_ic_calendar_black_24dp = 2131231411;
    public static int material_ic_clear_black_24dp = 2131231412;
    public static int material_ic_edit_black_24dp = 2131231413;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231414;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231415;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231416;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231417;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231418;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231419;
    public static int mtrl_dialog_background = 2131231420;
    public static int mtrl_dropdown_arrow = 2131231421;
    public static int mtrl_ic_arrow_drop_down = 2131231422;
    public static int mtrl_ic_arrow_drop_up = 2131231423;
    public static int mtrl_ic_cancel = 2131231424;
    public static int mtrl_ic_error = 2131231425;
    public static int mtrl_navigation_bar_item_background = 2131231426;
    public static int mtrl_popupmenu_background = 2131231427;
    public static int mtrl_popupmenu_background_overlay = 2131231428;
    public static int mtrl_tabs_default_indicator = 2131231429;
    public static int music_pause = 2131231430;
    public static int music_play = 2131231431;
    /**
     * Both 2131231432 and 2131231434 are absent, one on each side of this field, so neighbours
     * here differ by two.
     */
    public static int navigation_empty_icon = 2131231433;
    public static int notification_action_background = 2131231435;
    public static int notification_bg = 2131231436;
    public static int notification_bg_low = 2131231437;
    public static int notification_bg_low_normal = 2131231438;
    public static int notification_bg_low_pressed = 2131231439;
    public static int notification_bg_normal = 2131231440;
    public static int notification_bg_normal_pressed = 2131231441;
    public static int notification_icon_background = 2131231442;
    public static int notification_template_icon_bg = 2131231443;
    public static int notification_template_icon_low_bg = 2131231444;
    public static int notification_tile_bg = 2131231445;
    /**
     * notify_ sorts after notification_ because 'f' in "notif" is shared and the next characters
     * 'y' and 'i' compare with 'i' first, giving 2131231446 after the notification run ends at
     * 2131231445.
     */
    public static int notify_panel_notification_icon_bg = 2131231446;
    public static int oauth_anim_loading_dialog = 2131231447;
    public static int oauth_cursor = 2131231448;
    public static int oauth_loading_bg = 2131231449;
    public static int permission_shape_wait_background = 2131231450;
    /**
     * 2131231451 and 2131231452 have no field here, so this value is two above
     * permission_shape_wait_background.
     */
    public static int pic_bg_count_down_vip = 2131231453;
    public static int pic_bg_qr_code = 2131231454;
    public static int pic_update_apk_header = 2131231457;
    public static int pic_wedding_qr_bg1 = 2131231458;
    public static int pic_wedding_qr_bg2 = 2131231459;
    public static int pic_wedding_qr_bg3 = 2131231460;
    public static int pic_wedding_qr_bg4 = 2131231461;
    /**
     * Five values, 2131231462 to 2131231466, are skipped before retry_bg.
     */
    public static int retry_bg = 2131231467;
    public static int rich_oauth_root_bg = 2131231468;
    public static int round_a4b1c4_r26 = 2131231469;
    public static int round_blue = 2131231470;
    public static int round_blue_r14 = 2131231471;
    public static int round_ff892c_ff5c51_r22 = 2131231472;
    public static int round_gray_f0f2f5_r8 = 2131231473;
    public static int sample_filter_rounded_corners = 2131231474;
    public static int sample_footer_loading = 2131231475;
    public static int sample_footer_loading_progress = 2131231476;
    public static int scale = 2131231477;
    /**
     * select_ precedes selector_ since "select_" differs from "selector" at '_' versus 'o', and
     * '_' sorts first. The select_music fields take 2131231478 to 2131231480.
     */
    public static int select_music_menu_list = 2131231478;
    public static int select_music_pause = 2131231479;
    public static int select_music_play = 2131231480;
    public static int selector_bg_ai_picture_size_template = 2131231481;
    public static int selector_bg_dynamic_effect_template = 2131231484;
    public static int selector_bg_qr_code = 2131231486;
    public static int selector_bg_text_link_type = 2131231487;
    public static int selector_blue_gray_button = 2131231489;
    public static int selector_button_ctc = 2131231490;
    public static int selector_button_cucc = 2131231491;
    public static int selector_checkbox = 2131231492;
    public static int selector_checkbox_vip_goods_auto_renew = 2131231493;
    public static int selector_editor_bottom_menu_text_color = 2131231494;
    public static int selector_editor_menu_text_selected_color = 2131231495;
    public static int selector_label_top_title = 2131231496;
    public static int selector_pressed_gray_f1 = 2131231497;
    public static int selector_text_color_blue_grey_111 = 2131231501;
    public static int shan_yan_logo = 2131231502;
    /**
     * The shape_bg names with hex-like segments sort by character code, so digits come before
     * letters: 111111 at 2131231504 precedes 333333 at 2131231507, and both precede black at
     * 2131231523.
     */
    public static int shape_bg_111111_r = 2131231504;
    public static int shape_bg_111111_r8 = 2131231506;
    public static int shape_bg_333333_left_r12 = 2131231507;
    public static int shape_bg_333333_r = 2131231508;
    /**
     * Radius suffixes sort as text, not by size: _r (2131231508), _r12 (2131231509), _r2
     * (2131231510), _r8 (2131231511). A larger radius number gives no larger ID.
     */
    public static int shape_bg_333333_r12 = 2131231509;
    public static int shape_bg_333333_r2 = 2131231510;
    public static int shape_bg_333333_r8 = 2131231511;
    public static int shape_bg_333333_top_r12 = 2131231512;
    public static int shape_bg_49495a_r4 = 2131231513;
    public static int shape_bg_555555_r8 = 2131231514;
    public static int shape_bg_6dcdcf_r2 = 2131231516;
    public static int shape_bg_991bc7b1_r2 = 2131231517;
    public static int shape_bg_99246dff_r2 = 2131231518;
    public static int shape_bg_99fd8b00_r2 = 2131231519;
    public static int shape_bg_9d5117_r = 2131231520;
    public static int shape_bg_b990ff_r2 = 2131231522;
    public static int shape_bg_black_000000_r16 = 2131231523;
    public static int shape_bg_black_000000_r8 = 2131231524;
    /**
     * Ordering here is by the first differing character, as in trans_40 (2131231526) before
     * transparent_80 (2131231528), because '_' comes before 'p'.
     */
    public static int shape_bg_black_trans_40_000000_r100 = 2131231526;
    public static int shape_bg_black_trans_40_ffffff_r100 = 2131231527;
    public static int shape_bg_black_transparent_80_r16 = 2131231528;
    public static int shape_bg_blue_r = 2131231529;
    public static int shape_bg_blue_r10 = 2131231530;
    public static int shape_bg_blue_r12 = 2131231531;
    public static int shape_bg_buy_vip_hint = 2131231532;
    public static int shape_bg_buy_vip_hint_fast_pack = 2131231533;
    public static int shape_bg_d1d2dd_r22 = 2131231538;
    public static int shape_bg_f0f2f8_r12 = 2131231541;
    public static int shape_bg_f2f2f7_r4 = 2131231542;
    public static int shape_bg_f5f6f9_r = 2131231543;
    public static int shape_bg_f5f6f9_r12 = 2131231544;
    public static int shape_bg_f5f6f9_r2 = 2131231545;
    public static int shape_bg_f5f6f9_r8 = 2131231546;
    public static int shape_bg_f5f6f9_top_r12 = 2131231547;
    public static int shape_bg_fef7e8 = 2131231549;
    public static int shape_bg_ff3232_r2 = 2131231550;
    public static int shape_bg_ff3232_r6 = 2131231551;
    public static int shape_bg_ffae00_r2 = 2131231553;
    public static int shape_bg_ffb5b7c4_r = 2131231554;
    public static int shape_bg_fff5f6f7_r = 2131231555;
    /**
     * ffffffff sorts after fff5f6f7 because '5' precedes 'f' at the fourth character, matching
     * 2131231557 after 2131231555.
     */
    public static int shape_bg_ffffffff_r100 = 2131231557;
    public static int shape_bg_generate_qr_code = 2131231558;
    public static int shape_bg_gradation_f5f6f9_8b8b8b_r100 = 2131231559;
    public static int shape_bg_gradation_ff3232_r100= 2131231560;
    public static int shape_bg_round_progress_transparent_bar = 2131231561;
    public static int shape_bg_stroke_1afffffff_r100 = 2131231562;
    public static int shape_bg_stroke_666666_r2 = 2131231563;
    public static int shape_bg_stroke_666666_r6 = 2131231564;
    public static int shape_bg_stroke_blue_r4 = 2131231565;
    public static int shape_bg_stroke_blue_r8 = 2131231566;
    public static int shape_bg_stroke_edeff3_r100 = 2131231567;
    public static int shape_bg_white_bottom_r12 = 2131231570;
    public static int shape_bg_white_r12 = 2131231571;
    /**
     * The r12 name ending in _top (2131231572) precedes white_r16 (2131231573) because '2'
     * precedes '6'. white_top_r12 comes later at 2131231577 because 't' follows 'r'.
     */
    public static int shape_bg_white_r12_top = 2131231572;
    public static int shape_bg_white_r16 = 2131231573;
    public static int shape_bg_white_r22 = 2131231574;
    public static int shape_bg_white_top_r12= 2131231577;
    public static int shape_bg_white_transparent_80_r12 = 2131231578;
    public static int shape_btn_0093ff_r22 = 2131231580;
    public static int shape_btn_stroke_ffffff_r100 = 2131231581;
    public static int shape_dash_line_cecece = 2131231582;
    public static int shape_goods_corner_mark_bg = 2131231583;
    public static int shape_gradient_64d2ed_to_92ee9c_r100 = 2131231586;
    public static int shape_gradient_black_30p = 2131231589;
    public static int shape_gradient_black_30p_bottom_r4 = 2131231590;
    public static int shape_gradient_blue_r20 = 2131231591;
    public static int shape_gradient_ffeecc_ffe0cd = 2131231593;
    public static int shape_gradient_operation_count_down = 2131231594;
    public static int shape_gradient_vip_free = 2131231595;
    public static int shape_gradient_vip_free_collection = 2131231596;
    public static int shape_gradient_vip_free_preview_detail = 2131231597;
    public static int shape_gradient_vip_free_r2 = 2131231598;
    public static int shape_gradient_vip_free_sample = 2131231599;
    public static int shape_oval_white = 2131231600;
    /**
     * radio_selected (2131231601) precedes radio_selector (2131231602) because 'e' precedes 'o' at
     * the first differing position.
     */
    public static int shape_radio_selected = 2131231601;
    public static int shape_radio_selector = 2131231602;
    public static int shape_radio_unselected = 2131231603;
    /**
     * The shape_rect names start here. A name beginning with the digit 2 (2131231604) precedes one
     * beginning with 'a' (2131231606) under the same character ordering.
     */
    public static int shape_rect_246dff_r100 = 2131231604;
    public static int shape_rect_246dff_r8_alpha5 = 2131231605;
    public static int shape_rect_ai_text_cursor = 2131231606;
    public static int shape_rect_blue_246dff_r8 = 2131231608;
    public static int shape_rect_blue_r = 2131231609;
    public static int shape_rect_blue_r16_90alpha = 2131231610;
    public static int shape_rect_blue_r9 = 2131231611;
    public static int shape_rect_e9e0ff_r8 = 2131231613;
    public static int shape_rect_f2f2f7_r4 = 2131231614;
    public static int shape_rect_f5f6f9_r12 = 2131231615;
    public static int shape_rect_f5f6f9_r14 = 2131231616;
    public static int shape_rect_f5f6f9_r16 = 2131231617;
    /**
     * A longer name that extends another sorts right after it: _r16 is 2131231617 and _r16_10alpha
     * is 2131231618, both before _r8 at 2131231619.
     */
    public static int shape_rect_f5f6f9_r16_10alpha = 2131231618;
    public static int shape_rect_f5f6f9_r8 = 2131231619;
    public static int shape_rect_f5f6fa_r8 = 2131231620;
    public static int shape_rect_gold_edeff3_r8 = 2131231621;
    public static int shape_rect_gray_333333_r100 = 2131231622;
    public static int shape_rect_gray_ce_r = 2131231623;
    public static int shape_rect_gray_ee_r = 2131231624;
    public static int shape_rect_gray_f00f5ff_r8 = 2131231625;
    public static int shape_rect_gray_f2f2f7_top_r12 = 2131231626;
    public static int shape_rect_gray_f5f6f9_r = 2131231627;
    public static int shape_rect_gray_f7_r1 = 2131231628;
    public static int shape_rect_gray_f7_r4_top_nobottom = 2131231629;
    public static int shape_rect_line_black_11_w2 = 2131231630;
    public static int shape_rect_line_blue_r14 = 2131231631;
    public static int shape_rect_line_blue_r8 = 2131231632;
    public static int shape_rect_line_blue_r9 = 2131231633;
    public static int shape_rect_line_blue_w2 = 2131231634;
    public static int shape_rect_line_blue_w2_r2 = 2131231635;
    public static int shape_rect_line_gray_99_w2 = 2131231636;
    public static int shape_rect_line_half_999999_r4 = 2131231637;
    public static int shape_rect_line_half_blue_r4 = 2131231638;
    public static int shape_rect_line_half_d19f62_r4 = 2131231639;
    public static int shape_rect_line_half_f44033_r4 = 2131231640;
    public static int shape_rect_stroke_blue_r6 = 2131231641;
    public static int shape_rect_stroke_e3e6ec_r100 = 2131231642;
    public static int shape_rect_stroke_e3e6ec_r8 = 2131231644;
    public static int shape_rect_stroke_white = 2131231645;
    public static int shape_rect_transparent_r4 = 2131231647;
    public static int shape_rect_white_line_gray_e3e6ec_r12 = 2131231649;
    public static int shape_rect_white_r4_add_stoke = 2131231650;
    public static int shape_rect_white_r8 = 2131231651;
    public static int shape_rect_white_stroke_edeff3_r18 = 2131231652;
    public static int shape_red_dot = 2131231653;
    public static int shape_vip_card_app_f44033_r8 = 2131231656;
    public static int shape_vip_card_super_edb15a_r8 = 2131231657;
    public static int soundtrack_music_grid_des_bg = 2131231660;
    public static int stroke_circle_common_lib = 2131231661;
    /**
     * The test_ names take 2131231662 and 2131231663 and sort before text_handle at 2131231664
     * because 's' precedes 'x'.
     */
    public static int test_custom_background = 2131231662;
    public static int test_level_drawable = 2131231663;
    public static int text_handle = 2131231664;
    public static int tooltip_frame_dark = 2131231665;
    public static int tooltip_frame_light = 2131231666;
    public static int transparent_bg = 2131231667;
    /**
     * 2131231668 has no field here, so triangle_up_black is two above transparent_bg.
     */
    public static int triangle_up_black = 2131231669;
    /**
     * Five values, 2131231670 to 2131231674, are skipped. From here to the end, 38 fields take
     * consecutive values 2131231675 to 2131231712 without a break.
     */
    public static int ucrop_crop = 2131231675;
    public static int ucrop_ic_angle = 2131231676;
    public static int ucrop_ic_crop = 2131231677;
    public static int ucrop_ic_crop_unselected = 2131231678;
    /**
     * ucrop_ic_crop_unselected (2131231678) precedes ucrop_ic_cross (2131231679) because 'p'
     * precedes 's' after the shared "cro".
     */
    public static int ucrop_ic_cross = 2131231679;
    public static int ucrop_ic_done = 2131231680;
    public static int ucrop_ic_next = 2131231681;
    public static int ucrop_ic_reset = 2131231682;
    public static int ucrop_ic_rotate = 2131231683;
    public static int ucrop_ic_rotate_unselected = 2131231684;
    public static int ucrop_ic_scale = 2131231685;
    public static int ucrop_ic_scale_unselected = 2131231686;
    public static int ucrop_rotate = 2131231687;
    public static int ucrop_scale = 2131231688;
    public static int ucrop_shadow_upside = 2131231689;
    public static int ucrop_vector_ic_crop = 2131231690;
    public static int ucrop_vector_loader = 2131231691;
    public static int ucrop_vector_loader_animated = 2131231692;
    public static int ucrop_wrapper_controls_shape = 2131231693;
    /**
     * The umcsdk_ names continue the run with no gap: 19 fields, 2131231694 to 2131231712.
     */
    public static int umcsdk_check_image = 2131231694;
    public static int umcsdk_exception_bg = 2131231695;
    public static int umcsdk_exception_icon = 2131231696;
    public static int umcsdk_get_smscode_btn_bg = 2131231697;
    public static int umcsdk_load_complete_w = 2131231698;
    public static int umcsdk_load_dot_white = 2131231699;
    public static int umcsdk_login_btn_bg = 2131231700;
    public static int umcsdk_login_btn_normal = 2131231701;
    public static int umcsdk_login_btn_press = 2131231702;
    public static int umcsdk_login_btn_unable = 2131231703;
    public static int umcsdk_mobile_logo = 2131231704;
    public static int umcsdk_return_bg = 2131231705;
    public static int umcsdk_return_nowbg = 2131231706;
    public static int umcsdk_shape_input = 2131231707;
    public static int umcsdk_sms_normal = 2131231708;
    public static int umcsdk_sms_press = 2131231709;
    public static int umcsdk_sms_unable = 2131231710;
    public static int umcsdk_toast_bg = 2131231711;
    /**
     * Largest ID in the table. The values span 2131230726 to 2131231712, 987 possible values, of
     * which 659 are used and 328 are not. This value is 16251935 below Integer.MAX_VALUE
     * (2147483647), so adding an offset larger than that to it overflows int into a negative
     * number.
     */
    public static int umcsdk_uncheck_image = 2131231712;
}
