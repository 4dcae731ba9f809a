/*
 * Keeps a flat table of named int values as static fields of one class, with no methods and no
 * logic of its own. Other code gets a value by name, such as ColorResources.white, and the first
 * such read initializes the class, which runs all 625 assignments at once. The fields are listed
 * in byte-wise name order, and their values rise strictly with that order, so no two fields share
 * a value. The values come in contiguous runs broken by gaps, so no field's value can be derived
 * from a neighbour's by adding an offset. Because no field is final, readers fetch each value at
 * run time rather than having it inlined.
 */
package app.res;

/**
 * Declared abstract with no constructor written, so the implicit public no-argument constructor
 * exists, yet new ColorResources() does not compile; every member is static, so callers never need
 * an instance. The fields are neither final nor volatile. Values assigned during class
 * initialization are visible to any thread that reads them afterwards. A later assignment from one
 * thread carries no such guarantee for other threads. Since the fields are not constant
 * expressions, they cannot serve as switch case labels or annotation element values; compare them
 * with if/else or use them as map keys.
 */
public abstract class ColorResources {
    /**
     * Starts a contiguous run of 35 fields, ending at base_selector_white_black, in which each
     * value is exactly one more than the last: 2131099648 here up to 2131099682 there (2131099682
     * − 2131099648 = 34, plus this first field, gives 35).
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    /**
     * A _dark and _light pair sits side by side because "dark" sorts before "light", so inside
     * this run the light value is the dark one plus one (2131099648 then 2131099649). That holds
     * only because the run is contiguous; it is not a rule to compute one value from the other.
     */
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    /**
     * A name that is a prefix of longer names sorts ahead of them, so this field (2131099661)
     * comes before its _normal, _pressed and _selected forms, which hold 2131099662, 2131099663
     * and 2131099664.
     */
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    public static int base_selector_blue_black = 2131099681;
    public static int base_selector_white_black = 2131099682;
    /**
     * The first run breaks here. The field before holds 2131099682 and this one holds 2131099685,
     * so 2131099683 and 2131099684 belong to no field in this class. Code that steps from one
     * value to the next by adding one would reach numbers with no name here.
     */
    public static int black = 2131099685;
    /**
     * This value jumps by five from black's 2131099685. The six bright_foreground_ fields that
     * follow form a short contiguous run from 2131099700 to 2131099705. Their neighbours differ by
     * 2 (2131099705 to 2131099707) and by 47 (2131099708 to 2131099755), so spacing carries no
     * meaning.
     */
    public static int black_trans_30 = 2131099690;
    public static int bright_foreground_disabled_material_dark = 2131099700;
    public static int bright_foreground_disabled_material_light = 2131099701;
    public static int bright_foreground_inverse_material_dark = 2131099702;
    public static int bright_foreground_inverse_material_light = 2131099703;
    public static int bright_foreground_material_dark = 2131099704;
    public static int bright_foreground_material_light = 2131099705;
    public static int button_material_dark = 2131099707;
    public static int button_material_light = 2131099708;
    /**
     * The c_ names are used exactly as written. Their values are spaced irregularly (2131099755,
     * 2131099764, 2131099768, 2131099780), so each must be read from its own field.
     */
    public static int c_4dd4b1 = 2131099755;
    public static int c_5bc9fb = 2131099764;
    public static int c_64b5f6 = 2131099768;
    public static int c_80deea = 2131099780;
    /**
     * This name sorts before c_b39ddb even though F follows b in the alphabet, because the
     * ordering compares character codes and every uppercase letter (F is 70) comes before every
     * lowercase one (b is 98). Its value, 2131099838, is likewise below c_b39ddb's 2131099849, so
     * name order and value order still agree. Changing only the letter case of such a name moves
     * it in the name order but does not change its value.
     */
    public static int c_FF474747 = 2131099838;
    public static int c_b39ddb = 2131099849;
    public static int c_bbdefb = 2131099851;
    public static int c_e8eaee = 2131099878;
    public static int c_ea80fa = 2131099879;
    public static int c_f5f6f8 = 2131099900;
    public static int c_f77d7f = 2131099905;
    public static int c_f9c36c = 2131099910;
    public static int c_fad04d = 2131099913;
    /**
     * cardview_dark_background through checkbox_themeable_attribute_color form a five-field run
     * from 2131099936 to 2131099940. The next field jumps 26 to 2131099966.
     */
    public static int cardview_dark_background = 2131099936;
    public static int cardview_light_background = 2131099937;
    public static int cardview_shadow_end_color = 2131099938;
    public static int cardview_shadow_start_color = 2131099939;
    public static int checkbox_themeable_attribute_color = 2131099940;
    /**
     * Starts a 38-field contiguous run, ending at design_snackbar_background_color, valued
     * 2131099966 through 2131100003 (2131100003 − 2131099966 = 37, plus one).
     */
    public static int design_bottom_navigation_shadow_color = 2131099966;
    public static int design_box_stroke_color = 2131099967;
    /**
     * The 13 design_dark_default_ fields sort ahead of the 13 design_default_ fields, because "da"
     * precedes "de". Both groups list the same 13 suffixes in the same order, so matching names
     * differ by exactly 13. For example, design_dark_default_color_primary is 2131099975 and
     * design_default_color_primary is 2131099988. That distance comes from the group sizes inside
     * one run, not from any rule.
     */
    public static int design_dark_default_color_background = 2131099968;
    public static int design_dark_default_color_error = 2131099969;
    public static int design_dark_default_color_on_background = 2131099970;
    public static int design_dark_default_color_on_error = 2131099971;
    public static int design_dark_default_color_on_primary = 2131099972;
    public static int design_dark_default_color_on_secondary = 2131099973;
    public static int design_dark_default_color_on_surface = 2131099974;
    public static int design_dark_default_color_primary = 2131099975;
    public static int design_dark_default_color_primary_dark = 2131099976;
    public static int design_dark_default_color_primary_variant = 2131099977;
    public static int design_dark_default_color_secondary = 2131099978;
    public static int design_dark_default_color_secondary_variant = 2131099979;
    public static int design_dark_default_color_surface = 2131099980;
    public static int design_default_color_background = 2131099981;
    public static int design_default_color_error = 2131099982;
    public static int design_default_color_on_background = 2131099983;
    public static int design_default_color_on_error = 2131099984;
    public static int design_default_color_on_primary = 2131099985;
    public static int design_default_color_on_secondary = 2131099986;
    public static int design_default_color_on_surface = 2131099987;
    public static int design_default_color_primary = 2131099988;
    public static int design_default_color_primary_dark = 2131099989;
    public static int design_default_color_primary_variant = 2131099990;
    public static int design_default_color_secondary = 2131099991;
    public static int design_default_color_secondary_variant = 2131099992;
    public static int design_default_color_surface = 2131099993;
    public static int design_error = 2131099994;
    public static int design_fab_shadow_end_color = 2131099995;
    public static int design_fab_shadow_mid_color = 2131099996;
    public static int design_fab_shadow_start_color = 2131099997;
    public static int design_fab_stroke_end_inner_color = 2131099998;
    public static int design_fab_stroke_end_outer_color = 2131099999;
    public static int design_fab_stroke_top_inner_color = 2131100000;
    public static int design_fab_stroke_top_outer_color = 2131100001;
    public static int design_icon_tint = 2131100002;
    public static int design_snackbar_background_color = 2131100003;
    /**
     * The design run ends with a skip from 2131100003 to 2131100005. The dim_foreground_ fields
     * then run 2131100005 to 2131100008, and error_color_material_dark jumps to 2131100012.
     */
    public static int dim_foreground_disabled_material_dark = 2131100005;
    public static int dim_foreground_disabled_material_light = 2131100006;
    public static int dim_foreground_material_dark = 2131100007;
    public static int dim_foreground_material_light = 2131100008;
    public static int error_color_material_dark = 2131100012;
    public static int error_color_material_light = 2131100013;
    public static int foreground_material_dark = 2131100015;
    public static int foreground_material_light = 2131100016;
    public static int highlighted_text_material_dark = 2131100021;
    public static int highlighted_text_material_light = 2131100022;
    /**
     * The isb_ pair holds 2131100027 and 2131100028, consecutive because the two names are
     * adjacent in sort order and no name between them is declared.
     */
    public static int isb_selector_tick_marks_color = 2131100027;
    public static int isb_selector_tick_texts_color = 2131100028;
    /**
     * lib_c_002f39 sorts before lib_color_333333 because underscore (code 95) precedes o (code
     * 111). The lib_ values are spaced 2131100030, 2131100037, 2131100040, 2131100041, 2131100053,
     * 2131100056, 2131100058 and 2131100059, with no regular step.
     */
    public static int lib_c_002f39 = 2131100030;
    public static int lib_color_333333 = 2131100037;
    public static int lib_color_666666 = 2131100040;
    public static int lib_color_999999 = 2131100041;
    public static int lib_color_f7f7f7 = 2131100053;
    public static int lib_theme_black_txt = 2131100056;
    public static int lib_theme_gray_f6_bg = 2131100058;
    public static int lib_top_bg_light = 2131100059;
    /**
     * Starts the longest contiguous run in the class: 315 fields, ending at
     * m3_tonal_button_ripple_color_selector, valued 2131100061 through 2131100375 (2131100375 −
     * 2131100061 = 314, plus one). Inside it, every value is its predecessor plus one.
     */
    public static int m3_appbar_overlay_color = 2131100061;
    public static int m3_assist_chip_icon_tint_color = 2131100062;
    public static int m3_assist_chip_stroke_color = 2131100063;
    public static int m3_button_background_color_selector = 2131100064;
    public static int m3_button_foreground_color_selector = 2131100065;
    public static int m3_button_outline_color_selector = 2131100066;
    public static int m3_button_ripple_color = 2131100067;
    public static int m3_button_ripple_color_selector = 2131100068;
    public static int m3_calendar_item_disabled_text = 2131100069;
    public static int m3_calendar_item_stroke_color = 2131100070;
    public static int m3_card_foreground_color = 2131100071;
    public static int m3_card_ripple_color = 2131100072;
    public static int m3_card_stroke_color = 2131100073;
    public static int m3_chip_assist_text_color = 2131100074;
    public static int m3_chip_background_color = 2131100075;
    public static int m3_chip_ripple_color = 2131100076;
    public static int m3_chip_stroke_color = 2131100077;
    public static int m3_chip_text_color = 2131100078;
    /**
     * The m3_dark_ fields come before the m3_default_ fields for the same reason as the design_
     * groups: "da" sorts before "de".
     */
    public static int m3_dark_default_color_primary_text = 2131100079;
    public static int m3_dark_default_color_secondary_text = 2131100080;
    public static int m3_dark_highlighted_text = 2131100081;
    public static int m3_dark_hint_foreground = 2131100082;
    public static int m3_dark_primary_text_disable_only = 2131100083;
    public static int m3_default_color_primary_text = 2131100084;
    public static int m3_default_color_secondary_text = 2131100085;
    public static int m3_dynamic_dark_default_color_primary_text = 2131100086;
    public static int m3_dynamic_dark_default_color_secondary_text = 2131100087;
    public static int m3_dynamic_dark_highlighted_text = 2131100088;
    public static int m3_dynamic_dark_hint_foreground = 2131100089;
    public static int m3_dynamic_dark_primary_text_disable_only = 2131100090;
    public static int m3_dynamic_default_color_primary_text = 2131100091;
    public static int m3_dynamic_default_color_secondary_text = 2131100092;
    public static int m3_dynamic_highlighted_text = 2131100093;
    public static int m3_dynamic_hint_foreground = 2131100094;
    public static int m3_dynamic_primary_text_disable_only = 2131100095;
    public static int m3_elevated_chip_background_color = 2131100096;
    public static int m3_highlighted_text = 2131100097;
    public static int m3_hint_foreground = 2131100098;
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131100099;
    public static int m3_navigation_bar_item_with_indicator_label_tint = 2131100100;
    public static int m3_navigation_bar_ripple_color_selector = 2131100101;
    public static int m3_navigation_item_background_color = 2131100102;
    public static int m3_navigation_item_icon_tint = 2131100103;
    public static int m3_navigation_item_text_color = 2131100104;
    public static int m3_popupmenu_overlay_color = 2131100105;
    public static int m3_primary_text_disable_only = 2131100106;
    public static int m3_radiobutton_ripple_tint = 2131100107;
    /**
     * Numeric suffixes sort as text, not as numbers: neutral0, neutral10, neutral100, neutral20
     * and so on. So neutral100 holds 2131100110, one more than neutral10's 2131100109 and one less
     * than neutral20's 2131100111. A loop that expects values to rise with the numeric suffix (0,
     * 10, 20 … 100) would meet them out of order; look each one up by name.
     */
    public static int m3_ref_palette_dynamic_neutral0 = 2131100108;
    public static int m3_ref_palette_dynamic_neutral10 = 2131100109;
    public static int m3_ref_palette_dynamic_neutral100 = 2131100110;
    public static int m3_ref_palette_dynamic_neutral20 = 2131100111;
    public static int m3_ref_palette_dynamic_neutral30 = 2131100112;
    public static int m3_ref_palette_dynamic_neutral40 = 2131100113;
    public static int m3_ref_palette_dynamic_neutral50 = 2131100114;
    public static int m3_ref_palette_dynamic_neutral60 = 2131100115;
    public static int m3_ref_palette_dynamic_neutral70 = 2131100116;
    public static int m3_ref_palette_dynamic_neutral80 = 2131100117;
    public static int m3_ref_palette_dynamic_neutral90 = 2131100118;
    public static int m3_ref_palette_dynamic_neutral95 = 2131100119;
    public static int m3_ref_palette_dynamic_neutral99 = 2131100120;
    /**
     * Underscore (95) sorts after every digit (48 to 57), so the whole neutral_variant group
     * follows neutral99 instead of being interleaved with the neutral fields.
     */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 2131100121;
    public static int m3_ref_palette_dynamic_neutral_variant10 = 2131100122;
    public static int m3_ref_palette_dynamic_neutral_variant100 = 2131100123;
    public static int m3_ref_palette_dynamic_neutral_variant20 = 2131100124;
    public static int m3_ref_palette_dynamic_neutral_variant30 = 2131100125;
    public static int m3_ref_palette_dynamic_neutral_variant40 = 2131100126;
    public static int m3_ref_palette_dynamic_neutral_variant50 = 2131100127;
    public static int m3_ref_palette_dynamic_neutral_variant60 = 2131100128;
    public static int m3_ref_palette_dynamic_neutral_variant70 = 2131100129;
    public static int m3_ref_palette_dynamic_neutral_variant80 = 2131100130;
    public static int m3_ref_palette_dynamic_neutral_variant90 = 2131100131;
    public static int m3_ref_palette_dynamic_neutral_variant95 = 2131100132;
    public static int m3_ref_palette_dynamic_neutral_variant99 = 2131100133;
    /**
     * Each palette group here has the same 13 suffixes in the same text order. The same suffix in
     * consecutive groups therefore differs by 13: m3_ref_palette_dynamic_primary40 is 2131100139
     * and m3_ref_palette_dynamic_secondary40 is 2131100152.
     */
    public static int m3_ref_palette_dynamic_primary0 = 2131100134;
    public static int m3_ref_palette_dynamic_primary10 = 2131100135;
    public static int m3_ref_palette_dynamic_primary100 = 2131100136;
    public static int m3_ref_palette_dynamic_primary20 = 2131100137;
    public static int m3_ref_palette_dynamic_primary30 = 2131100138;
    public static int m3_ref_palette_dynamic_primary40 = 2131100139;
    public static int m3_ref_palette_dynamic_primary50 = 2131100140;
    public static int m3_ref_palette_dynamic_primary60 = 2131100141;
    public static int m3_ref_palette_dynamic_primary70 = 2131100142;
    public static int m3_ref_palette_dynamic_primary80 = 2131100143;
    public static int m3_ref_palette_dynamic_primary90 = 2131100144;
    public static int m3_ref_palette_dynamic_primary95 = 2131100145;
    public static int m3_ref_palette_dynamic_primary99 = 2131100146;
    public static int m3_ref_palette_dynamic_secondary0 = 2131100147;
    public static int m3_ref_palette_dynamic_secondary10 = 2131100148;
    public static int m3_ref_palette_dynamic_secondary100 = 2131100149;
    public static int m3_ref_palette_dynamic_secondary20 = 2131100150;
    public static int m3_ref_palette_dynamic_secondary30 = 2131100151;
    public static int m3_ref_palette_dynamic_secondary40 = 2131100152;
    public static int m3_ref_palette_dynamic_secondary50 = 2131100153;
    public static int m3_ref_palette_dynamic_secondary60 = 2131100154;
    public static int m3_ref_palette_dynamic_secondary70 = 2131100155;
    public static int m3_ref_palette_dynamic_secondary80 = 2131100156;
    public static int m3_ref_palette_dynamic_secondary90 = 2131100157;
    public static int m3_ref_palette_dynamic_secondary95 = 2131100158;
    public static int m3_ref_palette_dynamic_secondary99 = 2131100159;
    public static int m3_ref_palette_dynamic_tertiary0 = 2131100160;
    public static int m3_ref_palette_dynamic_tertiary10 = 2131100161;
    public static int m3_ref_palette_dynamic_tertiary100 = 2131100162;
    public static int m3_ref_palette_dynamic_tertiary20 = 2131100163;
    public static int m3_ref_palette_dynamic_tertiary30 = 2131100164;
    public static int m3_ref_palette_dynamic_tertiary40 = 2131100165;
    public static int m3_ref_palette_dynamic_tertiary50 = 2131100166;
    public static int m3_ref_palette_dynamic_tertiary60 = 2131100167;
    public static int m3_ref_palette_dynamic_tertiary70 = 2131100168;
    public static int m3_ref_palette_dynamic_tertiary80 = 2131100169;
    public static int m3_ref_palette_dynamic_tertiary90 = 2131100170;
    public static int m3_ref_palette_dynamic_tertiary95 = 2131100171;
    public static int m3_ref_palette_dynamic_tertiary99 = 2131100172;
    /**
     * The plain m3_ref_palette_ prefix has six groups, starting with error, while the dynamic_
     * prefix has five and no error group. Matching suffixes are therefore 78 apart across the two
     * prefixes: m3_ref_palette_dynamic_primary40 is 2131100139 and m3_ref_palette_primary40 is
     * 2131100217, which is 6 groups × 13.
     */
    public static int m3_ref_palette_error0 = 2131100173;
    public static int m3_ref_palette_error10 = 2131100174;
    public static int m3_ref_palette_error100 = 2131100175;
    public static int m3_ref_palette_error20 = 2131100176;
    public static int m3_ref_palette_error30 = 2131100177;
    public static int m3_ref_palette_error40 = 2131100178;
    public static int m3_ref_palette_error50 = 2131100179;
    public static int m3_ref_palette_error60 = 2131100180;
    public static int m3_ref_palette_error70 = 2131100181;
    public static int m3_ref_palette_error80 = 2131100182;
    public static int m3_ref_palette_error90 = 2131100183;
    public static int m3_ref_palette_error95 = 2131100184;
    public static int m3_ref_palette_error99 = 2131100185;
    public static int m3_ref_palette_neutral0 = 2131100186;
    public static int m3_ref_palette_neutral10 = 2131100187;
    public static int m3_ref_palette_neutral100 = 2131100188;
    public static int m3_ref_palette_neutral20 = 2131100189;
    public static int m3_ref_palette_neutral30 = 2131100190;
    public static int m3_ref_palette_neutral40 = 2131100191;
    public static int m3_ref_palette_neutral50 = 2131100192;
    public static int m3_ref_palette_neutral60 = 2131100193;
    public static int m3_ref_palette_neutral70 = 2131100194;
    public static int m3_ref_palette_neutral80 = 2131100195;
    public static int m3_ref_palette_neutral90 = 2131100196;
    public static int m3_ref_palette_neutral95 = 2131100197;
    public static int m3_ref_palette_neutral99 = 2131100198;
    public static int m3_ref_palette_neutral_variant0 = 2131100199;
    public static int m3_ref_palette_neutral_variant10 = 2131100200;
    public static int m3_ref_palette_neutral_variant100 = 2131100201;
    public static int m3_ref_palette_neutral_variant20 = 2131100202;
    public static int m3_ref_palette_neutral_variant30 = 2131100203;
    public static int m3_ref_palette_neutral_variant40 = 2131100204;
    public static int m3_ref_palette_neutral_variant50 = 2131100205;
    public static int m3_ref_palette_neutral_variant60 = 2131100206;
    public static int m3_ref_palette_neutral_variant70 = 2131100207;
    public static int m3_ref_palette_neutral_variant80 = 2131100208;
    public static int m3_ref_palette_neutral_variant90 = 2131100209;
    public static int m3_ref_palette_neutral_variant95 = 2131100210;
    public static int m3_ref_palette_neutral_variant99 = 2131100211;
    public static int m3_ref_palette_primary0 = 2131100212;
    public static int m3_ref_palette_primary10 = 2131100213;
    public static int m3_ref_palette_primary100 = 2131100214;
    public static int m3_ref_palette_primary20 = 2131100215;
    public static int m3_ref_palette_primary30 = 2131100216;
    public static int m3_ref_palette_primary40 = 2131100217;
    public static int m3_ref_palette_primary50 = 2131100218;
    public static int m3_ref_palette_primary60 = 2131100219;
    public static int m3_ref_palette_primary70 = 2131100220;
    public static int m3_ref_palette_primary80 = 2131100221;
    public static int m3_ref_palette_primary90 = 2131100222;
    public static int m3_ref_palette_primary95 = 2131100223;
    public static int m3_ref_palette_primary99 = 2131100224;
    public static int m3_ref_palette_secondary0 = 2131100225;
    public static int m3_ref_palette_secondary10 = 2131100226;
    public static int m3_ref_palette_secondary100 = 2131100227;
    public static int m3_ref_palette_secondary20 = 2131100228;
    public static int m3_ref_palette_secondary30 = 2131100229;
    public static int m3_ref_palette_secondary40 = 2131100230;
    public static int m3_ref_palette_secondary50 = 2131100231;
    public static int m3_ref_palette_secondary60 = 2131100232;
    public static int m3_ref_palette_secondary70 = 2131100233;
    public static int m3_ref_palette_secondary80 = 2131100234;
    public static int m3_ref_palette_secondary90 = 2131100235;
    public static int m3_ref_palette_secondary95 = 2131100236;
    public static int m3_ref_palette_secondary99 = 2131100237;
    public static int m3_ref_palette_tertiary0 = 2131100238;
    public static int m3_ref_palette_tertiary10 = 2131100239;
    public static int m3_ref_palette_tertiary100 = 2131100240;
    public static int m3_ref_palette_tertiary20 = 2131100241;
    public static int m3_ref_palette_tertiary30 = 2131100242;
    public static int m3_ref_palette_tertiary40 = 2131100243;
    public static int m3_ref_palette_tertiary50 = 2131100244;
    public static int m3_ref_palette_tertiary60 = 2131100245;
    public static int m3_ref_palette_tertiary70 = 2131100246;
    public static int m3_ref_palette_tertiary80 = 2131100247;
    public static int m3_ref_palette_tertiary90 = 2131100248;
    public static int m3_ref_palette_tertiary95 = 2131100249;
    public static int m3_ref_palette_tertiary99 = 2131100250;
    public static int m3_selection_control_button_tint = 2131100251;
    public static int m3_selection_control_ripple_color_selector = 2131100252;
    public static int m3_slider_active_track_color = 2131100253;
    public static int m3_slider_halo_color = 2131100254;
    public static int m3_slider_inactive_track_color = 2131100255;
    public static int m3_slider_thumb_color = 2131100256;
    public static int m3_switch_thumb_tint = 2131100257;
    public static int m3_switch_track_tint = 2131100258;
    /**
     * The m3_sys_color_dark_ and m3_sys_color_light_ groups have 26 fields each. The dynamic_dark_
     * and dynamic_light_ groups have 22 each and lack the error, error_container, on_error and
     * on_error_container names. The distance between matching names therefore varies.
     * m3_sys_color_dark_primary is 2131100277 and m3_sys_color_dynamic_dark_primary is 2131100299
     * (22 apart). m3_sys_color_dynamic_light_primary is 2131100321 and m3_sys_color_light_primary
     * is 2131100347 (26 apart).
     */
    public static int m3_sys_color_dark_background = 2131100259;
    public static int m3_sys_color_dark_error = 2131100260;
    public static int m3_sys_color_dark_error_container = 2131100261;
    public static int m3_sys_color_dark_inverse_on_surface = 2131100262;
    public static int m3_sys_color_dark_inverse_primary = 2131100263;
    public static int m3_sys_color_dark_inverse_surface = 2131100264;
    public static int m3_sys_color_dark_on_background = 2131100265;
    public static int m3_sys_color_dark_on_error = 2131100266;
    public static int m3_sys_color_dark_on_error_container = 2131100267;
    public static int m3_sys_color_dark_on_primary = 2131100268;
    public static int m3_sys_color_dark_on_primary_container = 2131100269;
    public static int m3_sys_color_dark_on_secondary = 2131100270;
    public static int m3_sys_color_dark_on_secondary_container = 2131100271;
    public static int m3_sys_color_dark_on_surface = 2131100272;
    public static int m3_sys_color_dark_on_surface_variant = 2131100273;
    public static int m3_sys_color_dark_on_tertiary = 2131100274;
    public static int m3_sys_color_dark_on_tertiary_container = 2131100275;
    public static int m3_sys_color_dark_outline = 2131100276;
    public static int m3_sys_color_dark_primary = 2131100277;
    public static int m3_sys_color_dark_primary_container = 2131100278;
    public static int m3_sys_color_dark_secondary = 2131100279;
    public static int m3_sys_color_dark_secondary_container = 2131100280;
    public static int m3_sys_color_dark_surface = 2131100281;
    public static int m3_sys_color_dark_surface_variant = 2131100282;
    public static int m3_sys_color_dark_tertiary = 2131100283;
    public static int m3_sys_color_dark_tertiary_container = 2131100284;
    public static int m3_sys_color_dynamic_dark_background = 2131100285;
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100286;
    public static int m3_sys_color_dynamic_dark_inverse_primary = 2131100287;
    public static int m3_sys_color_dynamic_dark_inverse_surface = 2131100288;
    public static int m3_sys_color_dynamic_dark_on_background = 2131100289;
    public static int m3_sys_color_dynamic_dark_on_primary = 2131100290;
    public static int m3_sys_color_dynamic_dark_on_primary_container = 2131100291;
    public static int m3_sys_color_dynamic_dark_on_secondary = 2131100292;
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131100293;
    public static int m3_sys_color_dynamic_dark_on_surface = 2131100294;
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131100295;
    public static int m3_sys_color_dynamic_dark_on_tertiary = 2131100296;
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100297;
    public static int m3_sys_color_dynamic_dark_outline = 2131100298;
    public static int m3_sys_color_dynamic_dark_primary = 2131100299;
    public static int m3_sys_color_dynamic_dark_primary_container = 2131100300;
    public static int m3_sys_color_dynamic_dark_secondary = 2131100301;
    public static int m3_sys_color_dynamic_dark_secondary_container = 2131100302;
    public static int m3_sys_color_dynamic_dark_surface = 2131100303;
    public static int m3_sys_color_dynamic_dark_surface_variant = 2131100304;
    public static int m3_sys_color_dynamic_dark_tertiary = 2131100305;
    public static int m3_sys_color_dynamic_dark_tertiary_container = 2131100306;
    public static int m3_sys_color_dynamic_light_background = 2131100307;
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131100308;
    public static int m3_sys_color_dynamic_light_inverse_primary = 2131100309;
    public static int m3_sys_color_dynamic_light_inverse_surface = 2131100310;
    public static int m3_sys_color_dynamic_light_on_background = 2131100311;
    public static int m3_sys_color_dynamic_light_on_primary = 2131100312;
    public static int m3_sys_color_dynamic_light_on_primary_container = 2131100313;
    public static int m3_sys_color_dynamic_light_on_secondary = 2131100314;
    public static int m3_sys_color_dynamic_light_on_secondary_container = 2131100315;
    public static int m3_sys_color_dynamic_light_on_surface = 2131100316;
    public static int m3_sys_color_dynamic_light_on_surface_variant = 2131100317;
    public static int m3_sys_color_dynamic_light_on_tertiary = 2131100318;
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131100319;
    public static int m3_sys_color_dynamic_light_outline = 2131100320;
    public static int m3_sys_color_dynamic_light_primary = 2131100321;
    public static int m3_sys_color_dynamic_light_primary_container = 2131100322;
    public static int m3_sys_color_dynamic_light_secondary = 2131100323;
    public static int m3_sys_color_dynamic_light_secondary_container = 2131100324;
    public static int m3_sys_color_dynamic_light_surface = 2131100325;
    public static int m3_sys_color_dynamic_light_surface_variant = 2131100326;
    public static int m3_sys_color_dynamic_light_tertiary = 2131100327;
    public static int m3_sys_color_dynamic_light_tertiary_container = 2131100328;
    public static int m3_sys_color_light_background = 2131100329;
    public static int m3_sys_color_light_error = 2131100330;
    public static int m3_sys_color_light_error_container = 2131100331;
    public static int m3_sys_color_light_inverse_on_surface = 2131100332;
    public static int m3_sys_color_light_inverse_primary = 2131100333;
    public static int m3_sys_color_light_inverse_surface = 2131100334;
    public static int m3_sys_color_light_on_background = 2131100335;
    public static int m3_sys_color_light_on_error = 2131100336;
    public static int m3_sys_color_light_on_error_container = 2131100337;
    public static int m3_sys_color_light_on_primary = 2131100338;
    public static int m3_sys_color_light_on_primary_container = 2131100339;
    public static int m3_sys_color_light_on_secondary = 2131100340;
    public static int m3_sys_color_light_on_secondary_container = 2131100341;
    public static int m3_sys_color_light_on_surface = 2131100342;
    public static int m3_sys_color_light_on_surface_variant = 2131100343;
    public static int m3_sys_color_light_on_tertiary = 2131100344;
    public static int m3_sys_color_light_on_tertiary_container = 2131100345;
    public static int m3_sys_color_light_outline = 2131100346;
    public static int m3_sys_color_light_primary = 2131100347;
    public static int m3_sys_color_light_primary_container = 2131100348;
    public static int m3_sys_color_light_secondary = 2131100349;
    public static int m3_sys_color_light_secondary_container = 2131100350;
    public static int m3_sys_color_light_surface = 2131100351;
    public static int m3_sys_color_light_surface_variant = 2131100352;
    public static int m3_sys_color_light_tertiary = 2131100353;
    public static int m3_sys_color_light_tertiary_container = 2131100354;
    public static int m3_tabs_icon_color = 2131100355;
    public static int m3_tabs_ripple_color = 2131100356;
    public static int m3_text_button_background_color_selector = 2131100357;
    public static int m3_text_button_foreground_color_selector = 2131100358;
    public static int m3_text_button_ripple_color_selector = 2131100359;
    public static int m3_textfield_filled_background_color = 2131100360;
    public static int m3_textfield_indicator_text_color = 2131100361;
    public static int m3_textfield_input_text_color = 2131100362;
    public static int m3_textfield_label_color = 2131100363;
    public static int m3_textfield_stroke_color = 2131100364;
    public static int m3_timepicker_button_background_color = 2131100365;
    public static int m3_timepicker_button_ripple_color = 2131100366;
    public static int m3_timepicker_button_text_color = 2131100367;
    public static int m3_timepicker_clock_text_color = 2131100368;
    public static int m3_timepicker_display_background_color = 2131100369;
    public static int m3_timepicker_display_ripple_color = 2131100370;
    public static int m3_timepicker_display_stroke_color = 2131100371;
    public static int m3_timepicker_display_text_color = 2131100372;
    public static int m3_timepicker_secondary_text_button_ripple_color = 2131100373;
    public static int m3_timepicker_secondary_text_button_text_color = 2131100374;
    public static int m3_tonal_button_ripple_color_selector = 2131100375;
    /**
     * The long run ends. 2131100376, between m3_tonal_button_ripple_color_selector's 2131100375
     * and this field's 2131100377, belongs to no field here. A new contiguous run of 151 fields
     * starts, ending at mtrl_textinput_hovered_box_stroke_color with 2131100527.
     */
    public static int material_blue_grey_800 = 2131100377;
    public static int material_blue_grey_900 = 2131100378;
    public static int material_blue_grey_950 = 2131100379;
    public static int material_cursor_color = 2131100380;
    public static int material_deep_teal_200 = 2131100381;
    public static int material_deep_teal_500 = 2131100382;
    public static int material_divider_color = 2131100383;
    /**
     * These 65 fields (five groups of 13) repeat the suffix layout of the m3_ref_palette_dynamic_
     * block, and both blocks are contiguous. Each name here is therefore 276 above its counterpart
     * there: m3_ref_palette_dynamic_neutral0 is 2131100108 and this field is 2131100384;
     * m3_ref_palette_dynamic_tertiary99 is 2131100172 and material_dynamic_tertiary99 is
     * 2131100448.
     */
    public static int material_dynamic_neutral0 = 2131100384;
    public static int material_dynamic_neutral10 = 2131100385;
    public static int material_dynamic_neutral100 = 2131100386;
    public static int material_dynamic_neutral20 = 2131100387;
    public static int material_dynamic_neutral30 = 2131100388;
    public static int material_dynamic_neutral40 = 2131100389;
    public static int material_dynamic_neutral50 = 2131100390;
    public static int material_dynamic_neutral60 = 2131100391;
    public static int material_dynamic_neutral70 = 2131100392;
    public static int material_dynamic_neutral80 = 2131100393;
    public static int material_dynamic_neutral90 = 2131100394;
    public static int material_dynamic_neutral95 = 2131100395;
    public static int material_dynamic_neutral99 = 2131100396;
    public static int material_dynamic_neutral_variant0 = 2131100397;
    public static int material_dynamic_neutral_variant10 = 2131100398;
    public static int material_dynamic_neutral_variant100 = 2131100399;
    public static int material_dynamic_neutral_variant20 = 2131100400;
    public static int material_dynamic_neutral_variant30 = 2131100401;
    public static int material_dynamic_neutral_variant40 = 2131100402;
    public static int material_dynamic_neutral_variant50 = 2131100403;
    public static int material_dynamic_neutral_variant60 = 2131100404;
    public static int material_dynamic_neutral_variant70 = 2131100405;
    public static int material_dynamic_neutral_variant80 = 2131100406;
    public static int material_dynamic_neutral_variant90 = 2131100407;
    public static int material_dynamic_neutral_variant95 = 2131100408;
    public static int material_dynamic_neutral_variant99 = 2131100409;
    public static int material_dynamic_primary0 = 2131100410;
    public static int material_dynamic_primary10 = 2131100411;
    public static int material_dynamic_primary100 = 2131100412;
    public static int material_dynamic_primary20 = 2131100413;
    public static int material_dynamic_primary30 = 2131100414;
    public static int material_dynamic_primary40 = 2131100415;
    public static int material_dynamic_primary50 = 2131100416;
    public static int material_dynamic_primary60 = 2131100417;
    public static int material_dynamic_primary70 = 2131100418;
    public static int material_dynamic_primary80 = 2131100419;
    public static int material_dynamic_primary90 = 2131100420;
    public static int material_dynamic_primary95 = 2131100421;
    public static int material_dynamic_primary99 = 2131100422;
    public static int material_dynamic_secondary0 = 2131100423;
    public static int material_dynamic_secondary10 = 2131100424;
    public static int material_dynamic_secondary100 = 2131100425;
    public static int material_dynamic_secondary20 = 2131100426;
    public static int material_dynamic_secondary30 = 2131100427;
    public static int material_dynamic_secondary40 = 2131100428;
    public static int material_dynamic_secondary50 = 2131100429;
    public static int material_dynamic_secondary60 = 2131100430;
    public static int material_dynamic_secondary70 = 2131100431;
    public static int material_dynamic_secondary80 = 2131100432;
    public static int material_dynamic_secondary90 = 2131100433;
    public static int material_dynamic_secondary95 = 2131100434;
    public static int material_dynamic_secondary99 = 2131100435;
    public static int material_dynamic_tertiary0 = 2131100436;
    public static int material_dynamic_tertiary10 = 2131100437;
    public static int material_dynamic_tertiary100 = 2131100438;
    public static int material_dynamic_tertiary20 = 2131100439;
    public static int material_dynamic_tertiary30 = 2131100440;
    public static int material_dynamic_tertiary40 = 2131100441;
    public static int material_dynamic_tertiary50 = 2131100442;
    public static int material_dynamic_tertiary60 = 2131100443;
    public static int material_dynamic_tertiary70 = 2131100444;
    public static int material_dynamic_tertiary80 = 2131100445;
    public static int material_dynamic_tertiary90 = 2131100446;
    public static int material_dynamic_tertiary95 = 2131100447;
    public static int material_dynamic_tertiary99 = 2131100448;
    /**
     * Text ordering puts material_grey_50 between _300 and _600, because "5" sorts after "3" and
     * before "6". Their values follow suit: 2131100450, 2131100451, 2131100452.
     */
    public static int material_grey_100 = 2131100449;
    public static int material_grey_300 = 2131100450;
    public static int material_grey_50 = 2131100451;
    public static int material_grey_600 = 2131100452;
    public static int material_grey_800 = 2131100453;
    public static int material_grey_850 = 2131100454;
    public static int material_grey_900 = 2131100455;
    public static int material_on_background_disabled = 2131100456;
    public static int material_on_background_emphasis_high_type = 2131100457;
    public static int material_on_background_emphasis_medium = 2131100458;
    public static int material_on_primary_disabled = 2131100459;
    public static int material_on_primary_emphasis_high_type = 2131100460;
    public static int material_on_primary_emphasis_medium = 2131100461;
    public static int material_on_surface_disabled = 2131100462;
    public static int material_on_surface_emphasis_high_type = 2131100463;
    public static int material_on_surface_emphasis_medium = 2131100464;
    public static int material_on_surface_stroke = 2131100465;
    public static int material_slider_active_tick_marks_color = 2131100466;
    public static int material_slider_active_track_color = 2131100467;
    public static int material_slider_halo_color = 2131100468;
    public static int material_slider_inactive_tick_marks_color = 2131100469;
    public static int material_slider_inactive_track_color = 2131100470;
    public static int material_slider_thumb_color = 2131100471;
    /**
     * material_timepicker_clock_text_color precedes material_timepicker_clockface because
     * underscore (95) sorts before f (102). So the shorter-looking name, clockface, gets the
     * larger value, 2131100475.
     */
    public static int material_timepicker_button_background = 2131100472;
    public static int material_timepicker_button_stroke = 2131100473;
    public static int material_timepicker_clock_text_color = 2131100474;
    public static int material_timepicker_clockface = 2131100475;
    public static int material_timepicker_modebutton_tint = 2131100476;
    public static int mtrl_btn_bg_color_selector = 2131100477;
    public static int mtrl_btn_ripple_color = 2131100478;
    public static int mtrl_btn_stroke_color_selector = 2131100479;
    public static int mtrl_btn_text_btn_bg_color_selector = 2131100480;
    public static int mtrl_btn_text_btn_ripple_color = 2131100481;
    public static int mtrl_btn_text_color_disabled = 2131100482;
    public static int mtrl_btn_text_color_selector = 2131100483;
    public static int mtrl_btn_transparent_bg_color = 2131100484;
    public static int mtrl_calendar_item_stroke_color = 2131100485;
    public static int mtrl_calendar_selected_range = 2131100486;
    public static int mtrl_card_view_foreground = 2131100487;
    public static int mtrl_card_view_ripple = 2131100488;
    public static int mtrl_chip_background_color = 2131100489;
    public static int mtrl_chip_close_icon_tint = 2131100490;
    public static int mtrl_chip_surface_color = 2131100491;
    public static int mtrl_chip_text_color = 2131100492;
    public static int mtrl_choice_chip_background_color = 2131100493;
    public static int mtrl_choice_chip_ripple_color = 2131100494;
    public static int mtrl_choice_chip_text_color = 2131100495;
    public static int mtrl_error = 2131100496;
    public static int mtrl_fab_bg_color_selector = 2131100497;
    public static int mtrl_fab_icon_text_color_selector = 2131100498;
    public static int mtrl_fab_ripple_color = 2131100499;
    public static int mtrl_filled_background_color = 2131100500;
    public static int mtrl_filled_icon_tint = 2131100501;
    public static int mtrl_filled_stroke_color = 2131100502;
    public static int mtrl_indicator_text_color = 2131100503;
    public static int mtrl_navigation_bar_colored_item_tint = 2131100504;
    public static int mtrl_navigation_bar_colored_ripple_color = 2131100505;
    public static int mtrl_navigation_bar_item_tint = 2131100506;
    public static int mtrl_navigation_bar_ripple_color = 2131100507;
    public static int mtrl_navigation_item_background_color = 2131100508;
    public static int mtrl_navigation_item_icon_tint = 2131100509;
    public static int mtrl_navigation_item_text_color = 2131100510;
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100511;
    public static int mtrl_on_surface_ripple_color = 2131100512;
    public static int mtrl_outlined_icon_tint = 2131100513;
    public static int mtrl_outlined_stroke_color = 2131100514;
    public static int mtrl_popupmenu_overlay_color = 2131100515;
    public static int mtrl_scrim_color = 2131100516;
    public static int mtrl_tabs_colored_ripple_color = 2131100517;
    public static int mtrl_tabs_icon_color_selector = 2131100518;
    public static int mtrl_tabs_icon_color_selector_colored = 2131100519;
    public static int mtrl_tabs_legacy_text_color_selector = 2131100520;
    public static int mtrl_tabs_ripple_color = 2131100521;
    public static int mtrl_text_btn_text_color_selector = 2131100522;
    public static int mtrl_textinput_default_box_stroke_color = 2131100523;
    public static int mtrl_textinput_disabled_color = 2131100524;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100525;
    public static int mtrl_textinput_focused_box_stroke_color = 2131100526;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100527;
    /**
     * The second run ends at 2131100527 and this value is 2131100529, so 2131100528 has no field
     * here. From here to the end, values come in short runs separated by gaps.
     */
    public static int notification_action_color_filter = 2131100529;
    public static int notification_icon_bg_color = 2131100530;
    public static int notification_material_background_media_default_color = 2131100531;
    /**
     * The eight fields primary_dark_material_dark through primary_text_disabled_material_light run
     * contiguously from 2131100534 to 2131100541, alternating _dark then _light as the text order
     * dictates.
     */
    public static int primary_dark_material_dark = 2131100534;
    public static int primary_dark_material_light = 2131100535;
    public static int primary_material_dark = 2131100536;
    public static int primary_material_light = 2131100537;
    public static int primary_text_default_material_dark = 2131100538;
    public static int primary_text_default_material_light = 2131100539;
    public static int primary_text_disabled_material_dark = 2131100540;
    public static int primary_text_disabled_material_light = 2131100541;
    /**
     * From here on, most values sit alone or in pairs: 2131100543, 2131100544, then a jump to
     * 2131100547 and 2131100549. No spacing pattern can be relied on.
     */
    public static int province_line_border = 2131100543;
    public static int radiobutton_themeable_attribute_color = 2131100544;
    public static int red = 2131100547;
    public static int ripple_material_dark = 2131100549;
    public static int ripple_material_light = 2131100550;
    public static int secondary_text_default_material_dark = 2131100552;
    public static int secondary_text_default_material_light = 2131100553;
    public static int secondary_text_disabled_material_dark = 2131100554;
    public static int secondary_text_disabled_material_light = 2131100555;
    /**
     * The status_color_ pair holds 2131100561 and 2131100562; grey sorts before white, so grey
     * gets the smaller value.
     */
    public static int status_color_grey = 2131100561;
    public static int status_color_white = 2131100562;
    public static int switch_thumb_disabled_material_dark = 2131100564;
    public static int switch_thumb_disabled_material_light = 2131100565;
    public static int switch_thumb_material_dark = 2131100566;
    public static int switch_thumb_material_light = 2131100567;
    public static int switch_thumb_normal_material_dark = 2131100568;
    public static int switch_thumb_normal_material_light = 2131100569;
    /**
     * The test_ fields hold three consecutive values, 2131100571 to 2131100573. Like every other
     * field here, they are public and assignable.
     */
    public static int test_color = 2131100571;
    public static int test_mtrl_calendar_day = 2131100572;
    public static int test_mtrl_calendar_day_selected = 2131100573;
    public static int theme_black_txt = 2131100575;
    public static int theme_blue = 2131100576;
    /**
     * This value jumps by 9 from theme_blue's 2131100576; the jump does not follow from the names.
     */
    public static int theme_gray_f6_bg = 2131100585;
    public static int tooltip_background_dark = 2131100592;
    public static int tooltip_background_light = 2131100593;
    public static int transparent = 2131100597;
    /**
     * This is the last and largest value. The first field is 2131099648 and this one is
     * 2131100624, a span of 977 possible values (976 + 1), of which 625 have a field and 352 do
     * not. The headroom to Integer.MAX_VALUE (2147483647) is 16383023, so adding two of these
     * values in int overflows; for example, averaging two of them for a midpoint in a binary
     * search needs (a + b) >>> 1 or long arithmetic. Because every field is assignable, the
     * ordering and uniqueness described here hold only for the initial values.
     */
    public static int white = 2131100624;
}
