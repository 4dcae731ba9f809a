/*
 * Holds a flat table of 967 public static int fields, each binding a name to its own int value;
 * there are no methods, so callers read fields by name and nothing here computes, checks or looks
 * anything up. Every value has 0x7f06 in its upper 16 bits, and the lower 16 bits rise from 0x0000
 * to 0x03d2 as the declarations go down, with a few offsets left unassigned. Declarations follow
 * the ASCII order of the names: digits compare as characters rather than numbers, upper-case
 * letters sort before '_', and '_' sorts before lower-case letters.
 */
package app.resource;

/**
 * Declared abstract but with no abstract members, so new ColorResources() does not compile, while
 * every field stays reachable as ColorResources.name without an instance. The fields are not
 * final, so they are not constant expressions. None of them can be a switch case label, reads are
 * not replaced by constants at compile time, and each read fetches whatever the field holds at
 * that moment. The initial values are assigned when the class is initialized, and the first read
 * of any of its fields triggers that.
 */
public abstract class ColorResources {
    /**
     * Offset 0x0000, the smallest value in the table. For any field, value >>> 16 gives 0x7f06 and
     * value & 0xFFFF gives its offset. Here 0x7f060000 is 2,131,099,648 in decimal, which is the
     * form Integer.toString or string concatenation prints. A logged number can therefore be
     * matched by subtracting 2,131,099,648 and reading the remainder as the offset.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    /**
     * The 25 abc_ fields fill offsets 0x00 to 0x18 without a hole, so inside this block the offset
     * equals the position in the block. This name precedes abc_btn_colored_text_material because,
     * at the first character where they differ, 'b' sorts before 't'.
     */
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    /**
     * A name that is a prefix of another sorts first, so abc_search_url_text (0x0d) comes before
     * abc_search_url_text_normal (0x0e), _pressed (0x0f) and _selected (0x10). The longer names
     * are fields with values of their own, not anything computed from the shorter one.
     */
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    /**
     * accent_ follows every abc_ name because 'c' comes after 'b' in the second character, so
     * offsets continue at 0x19 directly after abc_tint_switch_track at 0x18. Each pair of names
     * that differ only in a final _dark or _light gets two consecutive values with _dark first,
     * since 'd' sorts before 'l': here 0x19 and 0x1a.
     */
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    public static int androidx_core_ripple_material_light = 0x7f06001b;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;
    public static int background_floating_material_dark = 0x7f06001d;
    public static int background_floating_material_light = 0x7f06001e;
    public static int background_material_dark = 0x7f06001f;
    public static int background_material_light = 0x7f060020;
    public static int base_selector_blue_black = 0x7f060021;
    public static int base_selector_white_black = 0x7f060022;
    /**
     * No field holds offset 0x23: base_selector_white_black ends at 0x22 and bg_gray begins at
     * 0x24. The values are therefore not a dense run, and a field cannot be found from an offset
     * by counting declarations. From bg_gray onward the zero-based declaration index trails the
     * offset by one: bg_gray is index 35 at offset 0x24 = 36.
     */
    public static int bg_gray = 0x7f060024;
    public static int black = 0x7f060025;
    /**
     * The twelve black_trans_ fields order their suffixes as text, not numbers: 10, 12, 16, 20,
     * 30, 4, 40, 50, 60, 70, 80, 90. So black_trans_4 sits at 0x2b, between black_trans_30 at 0x2a
     * and black_trans_40 at 0x2c. The suffix has no arithmetic link to the value; black_trans_10,
     * for example, is 0x26.
     */
    public static int black_trans_10 = 0x7f060026;
    public static int black_trans_12 = 0x7f060027;
    public static int black_trans_16 = 0x7f060028;
    public static int black_trans_20 = 0x7f060029;
    public static int black_trans_30 = 0x7f06002a;
    public static int black_trans_4 = 0x7f06002b;
    public static int black_trans_40 = 0x7f06002c;
    public static int black_trans_50 = 0x7f06002d;
    public static int black_trans_60 = 0x7f06002e;
    public static int black_trans_70 = 0x7f06002f;
    public static int black_trans_80 = 0x7f060030;
    public static int black_trans_90 = 0x7f060031;
    /**
     * blue (0x32) and blue_ctc (0x33) are adjacent because the shorter name is a prefix of the
     * longer one. The bright_ names start at 0x34 since 'l' sorts before 'r'.
     */
    public static int blue = 0x7f060032;
    public static int blue_ctc = 0x7f060033;
    public static int bright_foreground_disabled_material_dark = 0x7f060034;
    public static int bright_foreground_disabled_material_light = 0x7f060035;
    public static int bright_foreground_inverse_material_dark = 0x7f060036;
    public static int bright_foreground_inverse_material_light = 0x7f060037;
    public static int bright_foreground_material_dark = 0x7f060038;
    public static int bright_foreground_material_light = 0x7f060039;
    public static int burlywood = 0x7f06003a;
    public static int button_material_dark = 0x7f06003b;
    public static int button_material_light = 0x7f06003c;
    /**
     * The c_ block begins here at 0x3d and ends at c_fff1e7 with 0x11e: 221 fields over 226
     * offsets. The characters after c_ are not the field's value. c_000000 holds 0x7f06003d, which
     * is 2,131,099,709 in decimal and not zero, and c_0093FF holds 0x7f06003e, not anything
     * spelled by its name. These fields therefore cannot stand in for the numbers their names
     * contain.
     */
    public static int c_000000 = 0x7f06003d;
    public static int c_0093FF = 0x7f06003e;
    public static int c_00c7a2 = 0x7f06003f;
    public static int c_019944 = 0x7f060040;
    public static int c_06a1ef = 0x7f060041;
    public static int c_08a1ef = 0x7f060042;
    public static int c_101010 = 0x7f060043;
    public static int c_111111 = 0x7f060044;
    public static int c_1261FF = 0x7f060045;
    public static int c_151619 = 0x7f060046;
    public static int c_161616 = 0x7f060047;
    /**
     * Names with eight characters after c_ mix with the six-character ones purely by text order.
     * Upper case sorts before lower case, so c_1A3D495C (0x48) and c_1A94FF (0x49) precede
     * c_1a000000 (0x4a) and c_1affffff (0x4b). Between the first two, the third character decides:
     * '3' before '9'.
     */
    public static int c_1A3D495C = 0x7f060048;
    public static int c_1A94FF = 0x7f060049;
    public static int c_1a000000 = 0x7f06004a;
    public static int c_1affffff = 0x7f06004b;
    public static int c_1bc7b1 = 0x7f06004c;
    public static int c_202023 = 0x7f06004d;
    public static int c_222222 = 0x7f06004e;
    public static int c_22292F = 0x7f06004f;
    /**
     * Java names are case-sensitive, so c_246DFF (0x50) and the next field, c_246dff (0x51), are
     * two fields with two values. Changing only the case of a reference compiles without complaint
     * and quietly switches to the other value. The same holds for every pair of c_ names that
     * differ only in case.
     */
    public static int c_246DFF = 0x7f060050;
    public static int c_246dff = 0x7f060051;
    public static int c_24FFB301 = 0x7f060052;
    public static int c_252F36 = 0x7f060053;
    public static int c_2A3D7D = 0x7f060054;
    public static int c_2B3147 = 0x7f060055;
    /**
     * c_2E1800 (0x56) and c_2F2F33 (0x57) have lower-case twins, c_2e1800 (0x59) and c_2f2f33
     * (0x5a). The twins are not adjacent because c_2b2f36 (0x58) sorts between the groups. Each
     * upper-case hex letter precedes every lower-case one, so c_2B3147, c_2E1800 and c_2F2F33 all
     * come before c_2b2f36.
     */
    public static int c_2E1800 = 0x7f060056;
    public static int c_2F2F33 = 0x7f060057;
    public static int c_2b2f36 = 0x7f060058;
    public static int c_2e1800 = 0x7f060059;
    public static int c_2f2f33 = 0x7f06005a;
    public static int c_312D28 = 0x7f06005b;
    public static int c_31364a = 0x7f06005c;
    public static int c_322d27 = 0x7f06005d;
    public static int c_333333 = 0x7f06005e;
    /**
     * Five names begin with c_33 and then diverge: c_3370FF is 0x5f, c_33EEF2F8 0x60, c_33EFD1A7
     * 0x61, c_33FFB301 0x62 and c_33ffe6c2 0x63. The digit '7' sorts before any letter, 'E' before
     * 'F', and upper case before lower.
     */
    public static int c_3370FF = 0x7f06005f;
    public static int c_33EEF2F8 = 0x7f060060;
    public static int c_33EFD1A7 = 0x7f060061;
    public static int c_33FFB301 = 0x7f060062;
    public static int c_33ffe6c2 = 0x7f060063;
    public static int c_363636 = 0x7f060064;
    public static int c_3f3f3f = 0x7f060065;
    public static int c_444444 = 0x7f060066;
    public static int c_48424F = 0x7f060067;
    public static int c_49AAFE = 0x7f060068;
    public static int c_4b4b4b = 0x7f060069;
    public static int c_4d2c0a = 0x7f06006a;
    public static int c_4dd4b1 = 0x7f06006b;
    public static int c_4ddae0 = 0x7f06006c;
    public static int c_516ff7 = 0x7f06006d;
    public static int c_522a00 = 0x7f06006e;
    /**
     * Offset 0x6f belongs to no field: c_522a00 holds 0x6e and c_555555 holds 0x70. Past this
     * point the zero-based declaration index trails the offset by two; c_555555 is index 110 at
     * offset 0x70 = 112.
     */
    public static int c_555555 = 0x7f060070;
    public static int c_55e4d1 = 0x7f060071;
    public static int c_595959 = 0x7f060072;
    public static int c_59c6f9 = 0x7f060073;
    public static int c_5bc9fb = 0x7f060074;
    public static int c_5c94fe = 0x7f060075;
    public static int c_5f3d08 = 0x7f060076;
    public static int c_643400 = 0x7f060077;
    public static int c_64b5f6 = 0x7f060078;
    public static int c_6635ff = 0x7f060079;
    public static int c_666666 = 0x7f06007a;
    public static int c_6677E9 = 0x7f06007b;
    public static int c_68B9FF = 0x7f06007c;
    public static int c_6e3600 = 0x7f06007d;
    public static int c_777777 = 0x7f06007e;
    public static int c_7B5113 = 0x7f06007f;
    public static int c_7D4D14 = 0x7f060080;
    /**
     * c_7B5113 (0x7f) and this field, c_7b5113 (0x82), differ only in case yet lie three offsets
     * apart. c_7D4D14 (0x80) sorts between them, and offset 0x81 belongs to no field. The index
     * now trails the offset by three: index 127 at 0x82 = 130.
     */
    public static int c_7b5113 = 0x7f060082;
    public static int c_802b2f36 = 0x7f060083;
    public static int c_80deea = 0x7f060084;
    public static int c_80f2f2f2 = 0x7f060085;
    public static int c_80ffffff = 0x7f060086;
    public static int c_8e8e93 = 0x7f060087;
    public static int c_8fc320 = 0x7f060088;
    public static int c_9599AA = 0x7f060089;
    public static int c_974c13 = 0x7f06008a;
    public static int c_979797 = 0x7f06008b;
    public static int c_999999 = 0x7f06008c;
    /**
     * Comparison runs character by character. c_999999 (0x8c) precedes c_99A5A3AD (0x8d) because
     * at the third character '9' sorts before 'A'. Both precede c_9D5117 (0x8e) because at the
     * second character '9' sorts before 'D'. The longer name's extra length plays no part.
     */
    public static int c_99A5A3AD = 0x7f06008d;
    public static int c_9D5117 = 0x7f06008e;
    public static int c_9D7543 = 0x7f06008f;
    public static int c_9D9D9D = 0x7f060090;
    public static int c_9D9DA5 = 0x7f060091;
    public static int c_9FA9BA = 0x7f060092;
    public static int c_9b9b9b = 0x7f060093;
    public static int c_9ea4b5 = 0x7f060094;
    public static int c_A47C40 = 0x7f060095;
    public static int c_A5A7B5 = 0x7f060096;
    public static int c_A7ACBB = 0x7f060097;
    public static int c_A85E00 = 0x7f060098;
    public static int c_AFB0B2 = 0x7f060099;
    /**
     * No field holds 0x9a: c_AFB0B2 is 0x99 and c_CA6A0C is 0x9b. The declaration index now trails
     * the offset by four, so this field is index 151 at offset 0x9b = 155.
     */
    public static int c_CA6A0C = 0x7f06009b;
    public static int c_CC246DFF = 0x7f06009c;
    public static int c_D1A35E = 0x7f06009d;
    public static int c_D68542 = 0x7f06009e;
    public static int c_D8D8D8 = 0x7f06009f;
    public static int c_D8DCE3 = 0x7f0600a0;
    public static int c_D9D9D9 = 0x7f0600a1;
    public static int c_DC000B = 0x7f0600a2;
    public static int c_DC513E = 0x7f0600a3;
    public static int c_DDECFF = 0x7f0600a4;
    /**
     * These two names share tail characters with other fields but have values of their own. A
     * case-sensitive search for 246DFF finds three fields with different values: c_246DFF (0x50),
     * c_CC246DFF (0x9c) and c_E6246DFF (0xa6).
     */
    public static int c_E61593FF = 0x7f0600a5;
    public static int c_E6246DFF = 0x7f0600a6;
    public static int c_E6EBED = 0x7f0600a7;
    /**
     * Offset 0xa8 belongs to no field; it lies between c_E6EBED (0xa7) and c_E9BF8A (0xa9). From
     * here the index trails the offset by five: index 164 at 0xa9 = 169.
     */
    public static int c_E9BF8A = 0x7f0600a9;
    public static int c_E9E9EB = 0x7f0600aa;
    public static int c_E9F0FF = 0x7f0600ab;
    public static int c_EDB15A = 0x7f0600ac;
    public static int c_EDEEF2 = 0x7f0600ad;
    public static int c_EEF0FD = 0x7f0600ae;
    public static int c_F0F2F5 = 0x7f0600af;
    public static int c_F1F5F9 = 0x7f0600b0;
    public static int c_F2FCFB = 0x7f0600b1;
    public static int c_F44033 = 0x7f0600b2;
    public static int c_F5D092 = 0x7f0600b3;
    /**
     * Offset 0xb4 belongs to no field: c_F5D092 is 0xb3 and c_FAE3BC is 0xb5. The index now trails
     * the offset by six (index 175 at 0xb5 = 181), and no further hole occurs until after
     * design_snackbar_background_color.
     */
    public static int c_FAE3BC = 0x7f0600b5;
    public static int c_FAF1E7 = 0x7f0600b6;
    public static int c_FD5263 = 0x7f0600b7;
    public static int c_FD8B00 = 0x7f0600b8;
    public static int c_FDF0EF = 0x7f0600b9;
    public static int c_FE5051 = 0x7f0600ba;
    public static int c_FEF6E4 = 0x7f0600bb;
    public static int c_FEF6E7 = 0x7f0600bc;
    public static int c_FEFBEA = 0x7f0600bd;
    /**
     * c_FF474747 is another eight-character name mixed into the six-character ones. It sorts on
     * 'F', 'F', '4' and so lands at 0xbe, just before c_FF5C51 at 0xbf.
     */
    public static int c_FF474747 = 0x7f0600be;
    public static int c_FF5C51 = 0x7f0600bf;
    public static int c_FF7100 = 0x7f0600c0;
    public static int c_FF892C = 0x7f0600c1;
    public static int c_FFAD15 = 0x7f0600c2;
    public static int c_FFB301 = 0x7f0600c3;
    public static int c_FFE6C2 = 0x7f0600c4;
    public static int c_FFEDC5 = 0x7f0600c5;
    public static int c_FFEFCC = 0x7f0600c6;
    public static int c_FFFDF8 = 0x7f0600c7;
    /**
     * Lower-case names begin here, at 0xc8, straight after c_FFFDF8 at 0xc7, because 'a' sorts
     * after every upper-case letter and every digit. Four upper-case names have lower-case twins
     * in this half, each twin with a larger value: c_D68542 and c_d68542, c_F1F5F9 and c_f1f5f9,
     * c_F44033 and c_f44033, c_FFAD15 and c_ffad15.
     */
    public static int c_a3afb7 = 0x7f0600c8;
    public static int c_b39ddb = 0x7f0600c9;
    public static int c_bbbbbb = 0x7f0600ca;
    public static int c_bbdefb = 0x7f0600cb;
    public static int c_bc9f77 = 0x7f0600cc;
    public static int c_c1c2c5 = 0x7f0600cd;
    public static int c_c2c2c2 = 0x7f0600ce;
    public static int c_c5a782 = 0x7f0600cf;
    public static int c_cccccc = 0x7f0600d0;
    public static int c_ccced1 = 0x7f0600d1;
    public static int c_ccd5db = 0x7f0600d2;
    public static int c_ccfafafc = 0x7f0600d3;
    public static int c_ccffffff = 0x7f0600d4;
    public static int c_cecece = 0x7f0600d5;
    public static int c_ceecff = 0x7f0600d6;
    public static int c_d19f62 = 0x7f0600d7;
    public static int c_d1d2dd = 0x7f0600d8;
    public static int c_d5d6dc = 0x7f0600d9;
    public static int c_d68542 = 0x7f0600da;
    /**
     * The trailing text of this name does not move it, since the comparison is settled at c_d8.
     * That falls between c_d68542 and c_dddddd (0xdc), giving 0xdb. c_d68542 holds 0xda, 60 above
     * its twin c_D68542 at 0x9e.
     */
    public static int c_d8d8d8trans_76 = 0x7f0600db;
    public static int c_dddddd = 0x7f0600dc;
    public static int c_dfe7ff = 0x7f0600dd;
    public static int c_e0e0e0 = 0x7f0600de;
    public static int c_e3e6ec = 0x7f0600df;
    public static int c_e4e5e7 = 0x7f0600e0;
    public static int c_e5e5e5 = 0x7f0600e1;
    public static int c_e5edf8 = 0x7f0600e2;
    public static int c_e6000000 = 0x7f0600e3;
    public static int c_e6e6e6 = 0x7f0600e4;
    public static int c_e7fff1 = 0x7f0600e5;
    public static int c_e8eaee = 0x7f0600e6;
    public static int c_ea80fa = 0x7f0600e7;
    public static int c_ebfffd = 0x7f0600e8;
    public static int c_edeff3 = 0x7f0600e9;
    public static int c_ee6565 = 0x7f0600ea;
    public static int c_eeebff = 0x7f0600eb;
    public static int c_eff0f1 = 0x7f0600ec;
    public static int c_f0706e = 0x7f0600ed;
    public static int c_f08300 = 0x7f0600ee;
    public static int c_f0f0f0 = 0x7f0600ef;
    public static int c_f0f3f4 = 0x7f0600f0;
    public static int c_f0f5ff = 0x7f0600f1;
    public static int c_f1f5f9 = 0x7f0600f2;
    public static int c_f1f9f9 = 0x7f0600f3;
    public static int c_f26725 = 0x7f0600f4;
    public static int c_f2f1f1 = 0x7f0600f5;
    public static int c_f2f2f2 = 0x7f0600f6;
    public static int c_f2f2f7 = 0x7f0600f7;
    public static int c_f3f9ff = 0x7f0600f8;
    /**
     * c_f44033 (0xf9) is 71 above its twin c_F44033 (0xb2), and every name from c_F5D092 through
     * c_f3f9ff sorts between that pair. c_f1f5f9 (0xf2) is 66 above its twin c_F1F5F9 (0xb0).
     */
    public static int c_f44033 = 0x7f0600f9;
    public static int c_f5f5f5 = 0x7f0600fa;
    public static int c_f5f6f7 = 0x7f0600fb;
    public static int c_f5f6f8 = 0x7f0600fc;
    public static int c_f5f6f9 = 0x7f0600fd;
    public static int c_f5f8fb = 0x7f0600fe;
    public static int c_f6f6f6 = 0x7f0600ff;
    public static int c_f6ffeb = 0x7f060100;
    public static int c_f77d7f = 0x7f060101;
    public static int c_f7f7f7 = 0x7f060102;
    public static int c_f7f9ff = 0x7f060103;
    public static int c_f7ffe7 = 0x7f060104;
    public static int c_f8ae02 = 0x7f060105;
    public static int c_f9c36c = 0x7f060106;
    public static int c_f9ecd7 = 0x7f060107;
    public static int c_f9f9f9 = 0x7f060108;
    public static int c_fad04d = 0x7f060109;
    public static int c_fafafa = 0x7f06010a;
    public static int c_fdefea = 0x7f06010b;
    public static int c_fe7f2d = 0x7f06010c;
    public static int c_fecf86 = 0x7f06010d;
    public static int c_ff2500 = 0x7f06010e;
    public static int c_ff3232 = 0x7f06010f;
    public static int c_ff3b30 = 0x7f060110;
    public static int c_ff4a56 = 0x7f060111;
    public static int c_ff5241 = 0x7f060112;
    public static int c_ff5448 = 0x7f060113;
    public static int c_ff7350 = 0x7f060114;
    public static int c_ffa9da = 0x7f060115;
    /**
     * c_ffad15 at 0x116 is 84 above its twin c_FFAD15 at 0xc2, the largest spread among the
     * case-only pairs in the c_ block.
     */
    public static int c_ffad15 = 0x7f060116;
    public static int c_ffae00 = 0x7f060117;
    public static int c_ffae5e = 0x7f060118;
    public static int c_ffdadb = 0x7f060119;
    public static int c_ffe4e5e7 = 0x7f06011a;
    public static int c_ffe7c1 = 0x7f06011b;
    public static int c_ffe7e7 = 0x7f06011c;
    public static int c_fff100 = 0x7f06011d;
    public static int c_fff1e7 = 0x7f06011e;
    /**
     * can_import_customer_count (0x11f) follows the last c_ field, c_fff1e7 (0x11e), because '_'
     * (95) sorts before 'a' (97). As a result, every c_ name precedes every name that starts with
     * ca.
     */
    public static int can_import_customer_count = 0x7f06011f;
    public static int cardview_dark_background = 0x7f060120;
    public static int cardview_light_background = 0x7f060121;
    public static int cardview_shadow_end_color = 0x7f060122;
    public static int cardview_shadow_start_color = 0x7f060123;
    public static int checkbox_themeable_attribute_color = 0x7f060124;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark (0x125 to 0x127) precede color_3A3A3A (0x128)
     * because upper-case 'A' and 'P' sort before '_'. colorPrimary precedes colorPrimaryDark
     * because it is a prefix of it.
     */
    public static int colorAccent = 0x7f060125;
    public static int colorPrimary = 0x7f060126;
    public static int colorPrimaryDark = 0x7f060127;
    public static int color_3A3A3A = 0x7f060128;
    public static int color_4A90E2 = 0x7f060129;
    public static int color_63ABFF = 0x7f06012a;
    public static int color_888888 = 0x7f06012b;
    public static int color_D9A5CFFF = 0x7f06012c;
    public static int color_E3E3E3 = 0x7f06012d;
    public static int color_FF242728 = 0x7f06012e;
    public static int coupon_tv_gray = 0x7f06012f;
    /**
     * ct_account_other_text_selector (0x130) precedes cta_headView_bg_color (0x131) and
     * cta_line_gray (0x132) because '_' sorts before 'a'. The mixed-case cta_headView name is
     * placed by its exact characters, 'h' before 'l'.
     */
    public static int ct_account_other_text_selector = 0x7f060130;
    public static int cta_headView_bg_color = 0x7f060131;
    public static int cta_line_gray = 0x7f060132;
    /**
     * The eight cucc_ fields take 0x133 to 0x13a in a row. cucc_blue, cucc_blue_ctc and
     * cucc_efefef have values of their own and share nothing with blue (0x32), blue_ctc (0x33) or
     * efefef (0x16b). Adding or dropping the cucc_ prefix in a reference therefore changes the
     * value.
     */
    public static int cucc_black = 0x7f060133;
    public static int cucc_blue = 0x7f060134;
    public static int cucc_blue_ctc = 0x7f060135;
    public static int cucc_efefef = 0x7f060136;
    public static int cucc_gray = 0x7f060137;
    public static int cucc_red = 0x7f060138;
    public static int cucc_translucent = 0x7f060139;
    public static int cucc_white = 0x7f06013a;
    public static int customer_details_color = 0x7f06013b;
    public static int data_divider_color = 0x7f06013c;
    public static int data_tag_color = 0x7f06013d;
    /**
     * The 38 design_ fields fill 0x13e to 0x163 without a hole. This one comes first because 'b'
     * is the smallest first letter after design_ among them, ahead of box, dark, default, error,
     * fab, icon and snackbar.
     */
    public static int design_bottom_navigation_shadow_color = 0x7f06013e;
    public static int design_box_stroke_color = 0x7f06013f;
    /**
     * design_dark_default_color_ and design_default_color_ each carry the same 13 suffixes in the
     * same order, at 0x140 to 0x14c and at 0x14d to 0x159. Matching fields are therefore always 13
     * apart: design_dark_default_color_primary is 0x147 and design_default_color_primary is 0x154.
     */
    public static int design_dark_default_color_background = 0x7f060140;
    public static int design_dark_default_color_error = 0x7f060141;
    public static int design_dark_default_color_on_background = 0x7f060142;
    public static int design_dark_default_color_on_error = 0x7f060143;
    public static int design_dark_default_color_on_primary = 0x7f060144;
    public static int design_dark_default_color_on_secondary = 0x7f060145;
    public static int design_dark_default_color_on_surface = 0x7f060146;
    public static int design_dark_default_color_primary = 0x7f060147;
    public static int design_dark_default_color_primary_dark = 0x7f060148;
    public static int design_dark_default_color_primary_variant = 0x7f060149;
    public static int design_dark_default_color_secondary = 0x7f06014a;
    public static int design_dark_default_color_secondary_variant = 0x7f06014b;
    public static int design_dark_default_color_surface = 0x7f06014c;
    public static int design_default_color_background = 0x7f06014d;
    public static int design_default_color_error = 0x7f06014e;
    public static int design_default_color_on_background = 0x7f06014f;
    public static int design_default_color_on_error = 0x7f060150;
    public static int design_default_color_on_primary = 0x7f060151;
    public static int design_default_color_on_secondary = 0x7f060152;
    public static int design_default_color_on_surface = 0x7f060153;
    public static int design_default_color_primary = 0x7f060154;
    public static int design_default_color_primary_dark = 0x7f060155;
    public static int design_default_color_primary_variant = 0x7f060156;
    public static int design_default_color_secondary = 0x7f060157;
    public static int design_default_color_secondary_variant = 0x7f060158;
    public static int design_default_color_surface = 0x7f060159;
    public static int design_error = 0x7f06015a;
    public static int design_fab_shadow_end_color = 0x7f06015b;
    public static int design_fab_shadow_mid_color = 0x7f06015c;
    public static int design_fab_shadow_start_color = 0x7f06015d;
    public static int design_fab_stroke_end_inner_color = 0x7f06015e;
    public static int design_fab_stroke_end_outer_color = 0x7f06015f;
    public static int design_fab_stroke_top_inner_color = 0x7f060160;
    public static int design_fab_stroke_top_outer_color = 0x7f060161;
    public static int design_icon_tint = 0x7f060162;
    public static int design_snackbar_background_color = 0x7f060163;
    /**
     * No field holds 0x164, which lies between design_snackbar_background_color (0x163) and this
     * field (0x165). The declaration index now trails the offset by seven: index 350 at 0x165 =
     * 357.
     */
    public static int dim_foreground_disabled_material_dark = 0x7f060165;
    public static int dim_foreground_disabled_material_light = 0x7f060166;
    public static int dim_foreground_material_dark = 0x7f060167;
    public static int dim_foreground_material_light = 0x7f060168;
    public static int edit_menu_bg_border = 0x7f060169;
    public static int edit_menu_text_color = 0x7f06016a;
    public static int efefef = 0x7f06016b;
    public static int error_color_material_dark = 0x7f06016c;
    public static int error_color_material_light = 0x7f06016d;
    /**
     * Offset 0x16e belongs to no field; it lies between error_color_material_light (0x16d) and
     * this field (0x16f). The index now trails the offset by eight (index 359 at 0x16f = 367) and
     * stays that way until selector_radio_text.
     */
    public static int foreground_material_dark = 0x7f06016f;
    public static int foreground_material_light = 0x7f060170;
    /**
     * gray (0x171), gray_font (0x172), green (0x173) and grey (0x174) are four separate fields.
     * gray_font follows gray because gray is its prefix, and green precedes grey because 'n' sorts
     * before 'y'.
     */
    public static int gray = 0x7f060171;
    public static int gray_font = 0x7f060172;
    public static int green = 0x7f060173;
    public static int grey = 0x7f060174;
    public static int highlighted_text_material_dark = 0x7f060175;
    public static int highlighted_text_material_light = 0x7f060176;
    public static int hint_text = 0x7f060177;
    public static int img_bg = 0x7f060178;
    public static int import_phone_connect_ex_textcolor = 0x7f060179;
    public static int inactivePinFieldColor = 0x7f06017a;
    public static int isb_selector_tick_marks_color = 0x7f06017b;
    public static int isb_selector_tick_texts_color = 0x7f06017c;
    public static int item_bg = 0x7f06017d;
    /**
     * The 31 lib_ fields run from 0x17e to 0x19c with no hole. lib_c_002f39, lib_c_444444 and
     * lib_c_d19f62 precede lib_color_000000 because, after lib_c, '_' sorts before 'o'.
     */
    public static int lib_c_002f39 = 0x7f06017e;
    public static int lib_c_444444 = 0x7f06017f;
    public static int lib_c_d19f62 = 0x7f060180;
    public static int lib_color_000000 = 0x7f060181;
    public static int lib_color_111111 = 0x7f060182;
    /**
     * Several lib_ names repeat a tail used elsewhere, each with a different value:
     * lib_color_31364a (0x183) against c_31364a (0x5c), lib_color_333333 (0x185) against c_333333
     * (0x5e), and lib_color_4dd4b1 (0x187) against c_4dd4b1 (0x6b). Choosing the prefixed or the
     * unprefixed name selects a different value.
     */
    public static int lib_color_31364a = 0x7f060183;
    public static int lib_color_33000000 = 0x7f060184;
    public static int lib_color_333333 = 0x7f060185;
    public static int lib_color_48d5b2 = 0x7f060186;
    public static int lib_color_4dd4b1 = 0x7f060187;
    public static int lib_color_666666 = 0x7f060188;
    public static int lib_color_999999 = 0x7f060189;
    public static int lib_color_D9D9D9 = 0x7f06018a;
    public static int lib_color_EBEBEB = 0x7f06018b;
    public static int lib_color_c58639 = 0x7f06018c;
    public static int lib_color_cc1593ff = 0x7f06018d;
    public static int lib_color_cccccc = 0x7f06018e;
    public static int lib_color_e0e0e0 = 0x7f06018f;
    public static int lib_color_eeeeee = 0x7f060190;
    public static int lib_color_f0f0f0 = 0x7f060191;
    public static int lib_color_f1f1f1 = 0x7f060192;
    public static int lib_color_f5f6f9 = 0x7f060193;
    public static int lib_color_f77d7d = 0x7f060194;
    public static int lib_color_f7f7f7 = 0x7f060195;
    public static int lib_color_ff0000 = 0x7f060196;
    public static int lib_grey = 0x7f060197;
    public static int lib_theme_black_txt = 0x7f060198;
    public static int lib_theme_gray_ec_img_divider = 0x7f060199;
    /**
     * lib_theme_gray_f6_bg (0x19a) and theme_gray_f6_bg (0x3a9) are likewise separate. So are
     * lib_top_bg_light (0x19b) and top_bg_light (0x3b2), and lib_transparent (0x19c) and
     * transparent (0x3b5).
     */
    public static int lib_theme_gray_f6_bg = 0x7f06019a;
    public static int lib_top_bg_light = 0x7f06019b;
    public static int lib_transparent = 0x7f06019c;
    /**
     * The m3_ block holds 315 fields from 0x19d to 0x2d7 with no hole. Inside it, a field's offset
     * is 0x19d plus its zero-based position in the block: m3_button_background_color_selector, at
     * position 3, is 0x1a0.
     */
    public static int m3_appbar_overlay_color = 0x7f06019d;
    public static int m3_assist_chip_icon_tint_color = 0x7f06019e;
    public static int m3_assist_chip_stroke_color = 0x7f06019f;
    public static int m3_button_background_color_selector = 0x7f0601a0;
    public static int m3_button_foreground_color_selector = 0x7f0601a1;
    public static int m3_button_outline_color_selector = 0x7f0601a2;
    public static int m3_button_ripple_color = 0x7f0601a3;
    public static int m3_button_ripple_color_selector = 0x7f0601a4;
    public static int m3_calendar_item_disabled_text = 0x7f0601a5;
    public static int m3_calendar_item_stroke_color = 0x7f0601a6;
    public static int m3_card_foreground_color = 0x7f0601a7;
    public static int m3_card_ripple_color = 0x7f0601a8;
    public static int m3_card_stroke_color = 0x7f0601a9;
    public static int m3_chip_assist_text_color = 0x7f0601aa;
    public static int m3_chip_background_color = 0x7f0601ab;
    public static int m3_chip_ripple_color = 0x7f0601ac;
    public static int m3_chip_stroke_color = 0x7f0601ad;
    public static int m3_chip_text_color = 0x7f0601ae;
    /**
     * m3_dark_default_color_primary_text (0x1af) sorts before m3_default_color_primary_text
     * (0x1b4) because 'a' precedes 'e' after m3_d. The m3_dynamic_ names follow both because of
     * the 'y'.
     */
    public static int m3_dark_default_color_primary_text = 0x7f0601af;
    public static int m3_dark_default_color_secondary_text = 0x7f0601b0;
    public static int m3_dark_highlighted_text = 0x7f0601b1;
    public static int m3_dark_hint_foreground = 0x7f0601b2;
    public static int m3_dark_primary_text_disable_only = 0x7f0601b3;
    public static int m3_default_color_primary_text = 0x7f0601b4;
    public static int m3_default_color_secondary_text = 0x7f0601b5;
    public static int m3_dynamic_dark_default_color_primary_text = 0x7f0601b6;
    public static int m3_dynamic_dark_default_color_secondary_text = 0x7f0601b7;
    public static int m3_dynamic_dark_highlighted_text = 0x7f0601b8;
    public static int m3_dynamic_dark_hint_foreground = 0x7f0601b9;
    public static int m3_dynamic_dark_primary_text_disable_only = 0x7f0601ba;
    public static int m3_dynamic_default_color_primary_text = 0x7f0601bb;
    public static int m3_dynamic_default_color_secondary_text = 0x7f0601bc;
    public static int m3_dynamic_highlighted_text = 0x7f0601bd;
    public static int m3_dynamic_hint_foreground = 0x7f0601be;
    public static int m3_dynamic_primary_text_disable_only = 0x7f0601bf;
    public static int m3_elevated_chip_background_color = 0x7f0601c0;
    public static int m3_highlighted_text = 0x7f0601c1;
    public static int m3_hint_foreground = 0x7f0601c2;
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0601c3;
    public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0601c4;
    public static int m3_navigation_bar_ripple_color_selector = 0x7f0601c5;
    public static int m3_navigation_item_background_color = 0x7f0601c6;
    public static int m3_navigation_item_icon_tint = 0x7f0601c7;
    public static int m3_navigation_item_text_color = 0x7f0601c8;
    public static int m3_popupmenu_overlay_color = 0x7f0601c9;
    public static int m3_primary_text_disable_only = 0x7f0601ca;
    public static int m3_radiobutton_ripple_tint = 0x7f0601cb;
    /**
     * Eleven m3_ref_palette_ groups of 13 fields run from here to 0x25a. Suffixes sort as text, so
     * in every group the 100 entry comes third, right after 10: m3_ref_palette_dynamic_neutral10
     * is 0x1cd, ..._neutral100 is 0x1ce and ..._neutral20 is 0x1cf. Because each group has 13
     * fields, the same suffix one group later is 13 higher:
     * m3_ref_palette_dynamic_neutral_variant0 is 0x1cc + 13 = 0x1d9.
     */
    public static int m3_ref_palette_dynamic_neutral0 = 0x7f0601cc;
    public static int m3_ref_palette_dynamic_neutral10 = 0x7f0601cd;
    public static int m3_ref_palette_dynamic_neutral100 = 0x7f0601ce;
    public static int m3_ref_palette_dynamic_neutral20 = 0x7f0601cf;
    public static int m3_ref_palette_dynamic_neutral30 = 0x7f0601d0;
    public static int m3_ref_palette_dynamic_neutral40 = 0x7f0601d1;
    public static int m3_ref_palette_dynamic_neutral50 = 0x7f0601d2;
    public static int m3_ref_palette_dynamic_neutral60 = 0x7f0601d3;
    public static int m3_ref_palette_dynamic_neutral70 = 0x7f0601d4;
    public static int m3_ref_palette_dynamic_neutral80 = 0x7f0601d5;
    public static int m3_ref_palette_dynamic_neutral90 = 0x7f0601d6;
    public static int m3_ref_palette_dynamic_neutral95 = 0x7f0601d7;
    public static int m3_ref_palette_dynamic_neutral99 = 0x7f0601d8;
    public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601d9;
    public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601da;
    public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601db;
    public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0601dc;
    public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0601dd;
    public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0601de;
    public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0601df;
    public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0601e0;
    public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0601e1;
    public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0601e2;
    public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0601e3;
    public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601e4;
    public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601e5;
    /**
     * m3_ref_palette_dynamic_primary0 sits two groups after m3_ref_palette_dynamic_neutral0, so
     * its value is 0x1cc + 2 × 13 = 0x1e6. neutral_variant sorts before primary because 'n'
     * precedes 'p'.
     */
    public static int m3_ref_palette_dynamic_primary0 = 0x7f0601e6;
    public static int m3_ref_palette_dynamic_primary10 = 0x7f0601e7;
    public static int m3_ref_palette_dynamic_primary100 = 0x7f0601e8;
    public static int m3_ref_palette_dynamic_primary20 = 0x7f0601e9;
    public static int m3_ref_palette_dynamic_primary30 = 0x7f0601ea;
    public static int m3_ref_palette_dynamic_primary40 = 0x7f0601eb;
    public static int m3_ref_palette_dynamic_primary50 = 0x7f0601ec;
    public static int m3_ref_palette_dynamic_primary60 = 0x7f0601ed;
    public static int m3_ref_palette_dynamic_primary70 = 0x7f0601ee;
    public static int m3_ref_palette_dynamic_primary80 = 0x7f0601ef;
    public static int m3_ref_palette_dynamic_primary90 = 0x7f0601f0;
    public static int m3_ref_palette_dynamic_primary95 = 0x7f0601f1;
    public static int m3_ref_palette_dynamic_primary99 = 0x7f0601f2;
    public static int m3_ref_palette_dynamic_secondary0 = 0x7f0601f3;
    public static int m3_ref_palette_dynamic_secondary10 = 0x7f0601f4;
    public static int m3_ref_palette_dynamic_secondary100 = 0x7f0601f5;
    public static int m3_ref_palette_dynamic_secondary20 = 0x7f0601f6;
    public static int m3_ref_palette_dynamic_secondary30 = 0x7f0601f7;
    public static int m3_ref_palette_dynamic_secondary40 = 0x7f0601f8;
    public static int m3_ref_palette_dynamic_secondary50 = 0x7f0601f9;
    public static int m3_ref_palette_dynamic_secondary60 = 0x7f0601fa;
    public static int m3_ref_palette_dynamic_secondary70 = 0x7f0601fb;
    public static int m3_ref_palette_dynamic_secondary80 = 0x7f0601fc;
    public static int m3_ref_palette_dynamic_secondary90 = 0x7f0601fd;
    public static int m3_ref_palette_dynamic_secondary95 = 0x7f0601fe;
    public static int m3_ref_palette_dynamic_secondary99 = 0x7f0601ff;
    public static int m3_ref_palette_dynamic_tertiary0 = 0x7f060200;
    public static int m3_ref_palette_dynamic_tertiary10 = 0x7f060201;
    public static int m3_ref_palette_dynamic_tertiary100 = 0x7f060202;
    public static int m3_ref_palette_dynamic_tertiary20 = 0x7f060203;
    public static int m3_ref_palette_dynamic_tertiary30 = 0x7f060204;
    public static int m3_ref_palette_dynamic_tertiary40 = 0x7f060205;
    public static int m3_ref_palette_dynamic_tertiary50 = 0x7f060206;
    public static int m3_ref_palette_dynamic_tertiary60 = 0x7f060207;
    public static int m3_ref_palette_dynamic_tertiary70 = 0x7f060208;
    public static int m3_ref_palette_dynamic_tertiary80 = 0x7f060209;
    public static int m3_ref_palette_dynamic_tertiary90 = 0x7f06020a;
    public static int m3_ref_palette_dynamic_tertiary95 = 0x7f06020b;
    public static int m3_ref_palette_dynamic_tertiary99 = 0x7f06020c;
    /**
     * The error group (0x20d to 0x219) sorts after every dynamic_ group because 'e' follows 'd'.
     * It sorts before the plain neutral group because 'e' precedes 'n'.
     */
    public static int m3_ref_palette_error0 = 0x7f06020d;
    public static int m3_ref_palette_error10 = 0x7f06020e;
    public static int m3_ref_palette_error100 = 0x7f06020f;
    public static int m3_ref_palette_error20 = 0x7f060210;
    public static int m3_ref_palette_error30 = 0x7f060211;
    public static int m3_ref_palette_error40 = 0x7f060212;
    public static int m3_ref_palette_error50 = 0x7f060213;
    public static int m3_ref_palette_error60 = 0x7f060214;
    public static int m3_ref_palette_error70 = 0x7f060215;
    public static int m3_ref_palette_error80 = 0x7f060216;
    public static int m3_ref_palette_error90 = 0x7f060217;
    public static int m3_ref_palette_error95 = 0x7f060218;
    public static int m3_ref_palette_error99 = 0x7f060219;
    /**
     * m3_ref_palette_neutral0 (0x21a) and m3_ref_palette_dynamic_neutral0 (0x1cc) differ by 78,
     * six groups of 13, because the five dynamic_ groups and the error group lie between them. The
     * same 78 separates each plain field from its dynamic_ counterpart; for example, tertiary99 is
     * at 0x25a against 0x20c.
     */
    public static int m3_ref_palette_neutral0 = 0x7f06021a;
    public static int m3_ref_palette_neutral10 = 0x7f06021b;
    public static int m3_ref_palette_neutral100 = 0x7f06021c;
    public static int m3_ref_palette_neutral20 = 0x7f06021d;
    public static int m3_ref_palette_neutral30 = 0x7f06021e;
    public static int m3_ref_palette_neutral40 = 0x7f06021f;
    public static int m3_ref_palette_neutral50 = 0x7f060220;
    public static int m3_ref_palette_neutral60 = 0x7f060221;
    public static int m3_ref_palette_neutral70 = 0x7f060222;
    public static int m3_ref_palette_neutral80 = 0x7f060223;
    public static int m3_ref_palette_neutral90 = 0x7f060224;
    public static int m3_ref_palette_neutral95 = 0x7f060225;
    public static int m3_ref_palette_neutral99 = 0x7f060226;
    public static int m3_ref_palette_neutral_variant0 = 0x7f060227;
    public static int m3_ref_palette_neutral_variant10 = 0x7f060228;
    public static int m3_ref_palette_neutral_variant100 = 0x7f060229;
    public static int m3_ref_palette_neutral_variant20 = 0x7f06022a;
    public static int m3_ref_palette_neutral_variant30 = 0x7f06022b;
    public static int m3_ref_palette_neutral_variant40 = 0x7f06022c;
    public static int m3_ref_palette_neutral_variant50 = 0x7f06022d;
    public static int m3_ref_palette_neutral_variant60 = 0x7f06022e;
    public static int m3_ref_palette_neutral_variant70 = 0x7f06022f;
    public static int m3_ref_palette_neutral_variant80 = 0x7f060230;
    public static int m3_ref_palette_neutral_variant90 = 0x7f060231;
    public static int m3_ref_palette_neutral_variant95 = 0x7f060232;
    public static int m3_ref_palette_neutral_variant99 = 0x7f060233;
    public static int m3_ref_palette_primary0 = 0x7f060234;
    public static int m3_ref_palette_primary10 = 0x7f060235;
    public static int m3_ref_palette_primary100 = 0x7f060236;
    public static int m3_ref_palette_primary20 = 0x7f060237;
    public static int m3_ref_palette_primary30 = 0x7f060238;
    public static int m3_ref_palette_primary40 = 0x7f060239;
    public static int m3_ref_palette_primary50 = 0x7f06023a;
    public static int m3_ref_palette_primary60 = 0x7f06023b;
    public static int m3_ref_palette_primary70 = 0x7f06023c;
    public static int m3_ref_palette_primary80 = 0x7f06023d;
    public static int m3_ref_palette_primary90 = 0x7f06023e;
    public static int m3_ref_palette_primary95 = 0x7f06023f;
    public static int m3_ref_palette_primary99 = 0x7f060240;
    public static int m3_ref_palette_secondary0 = 0x7f060241;
    public static int m3_ref_palette_secondary10 = 0x7f060242;
    public static int m3_ref_palette_secondary100 = 0x7f060243;
    public static int m3_ref_palette_secondary20 = 0x7f060244;
    public static int m3_ref_palette_secondary30 = 0x7f060245;
    public static int m3_ref_palette_secondary40 = 0x7f060246;
    public static int m3_ref_palette_secondary50 = 0x7f060247;
    public static int m3_ref_palette_secondary60 = 0x7f060248;
    public static int m3_ref_palette_secondary70 = 0x7f060249;
    public static int m3_ref_palette_secondary80 = 0x7f06024a;
    public static int m3_ref_palette_secondary90 = 0x7f06024b;
    public static int m3_ref_palette_secondary95 = 0x7f06024c;
    public static int m3_ref_palette_secondary99 = 0x7f06024d;
    public static int m3_ref_palette_tertiary0 = 0x7f06024e;
    public static int m3_ref_palette_tertiary10 = 0x7f06024f;
    public static int m3_ref_palette_tertiary100 = 0x7f060250;
    public static int m3_ref_palette_tertiary20 = 0x7f060251;
    public static int m3_ref_palette_tertiary30 = 0x7f060252;
    public static int m3_ref_palette_tertiary40 = 0x7f060253;
    public static int m3_ref_palette_tertiary50 = 0x7f060254;
    public static int m3_ref_palette_tertiary60 = 0x7f060255;
    public static int m3_ref_palette_tertiary70 = 0x7f060256;
    public static int m3_ref_palette_tertiary80 = 0x7f060257;
    public static int m3_ref_palette_tertiary90 = 0x7f060258;
    public static int m3_ref_palette_tertiary95 = 0x7f060259;
    public static int m3_ref_palette_tertiary99 = 0x7f06025a;
    /**
     * m3_selection_control_button_tint (0x25b) resumes the m3_ names directly after the last
     * palette field, m3_ref_palette_tertiary99 (0x25a), because 's' follows 'r'.
     */
    public static int m3_selection_control_button_tint = 0x7f06025b;
    public static int m3_selection_control_ripple_color_selector = 0x7f06025c;
    public static int m3_slider_active_track_color = 0x7f06025d;
    public static int m3_slider_halo_color = 0x7f06025e;
    public static int m3_slider_inactive_track_color = 0x7f06025f;
    public static int m3_slider_thumb_color = 0x7f060260;
    public static int m3_switch_thumb_tint = 0x7f060261;
    public static int m3_switch_track_tint = 0x7f060262;
    /**
     * m3_sys_color_ comes in four sets, in this order: dark with 26 fields (0x263 to 0x27c),
     * dynamic_dark with 22 (0x27d to 0x292), dynamic_light with 22 (0x293 to 0x2a8) and light with
     * 26 (0x2a9 to 0x2c2). The plain sets contain four error names (error, error_container,
     * on_error, on_error_container) that the dynamic sets lack, which accounts for 26 against 22.
     */
    public static int m3_sys_color_dark_background = 0x7f060263;
    public static int m3_sys_color_dark_error = 0x7f060264;
    public static int m3_sys_color_dark_error_container = 0x7f060265;
    public static int m3_sys_color_dark_inverse_on_surface = 0x7f060266;
    public static int m3_sys_color_dark_inverse_primary = 0x7f060267;
    public static int m3_sys_color_dark_inverse_surface = 0x7f060268;
    public static int m3_sys_color_dark_on_background = 0x7f060269;
    public static int m3_sys_color_dark_on_error = 0x7f06026a;
    public static int m3_sys_color_dark_on_error_container = 0x7f06026b;
    public static int m3_sys_color_dark_on_primary = 0x7f06026c;
    public static int m3_sys_color_dark_on_primary_container = 0x7f06026d;
    public static int m3_sys_color_dark_on_secondary = 0x7f06026e;
    public static int m3_sys_color_dark_on_secondary_container = 0x7f06026f;
    public static int m3_sys_color_dark_on_surface = 0x7f060270;
    public static int m3_sys_color_dark_on_surface_variant = 0x7f060271;
    public static int m3_sys_color_dark_on_tertiary = 0x7f060272;
    public static int m3_sys_color_dark_on_tertiary_container = 0x7f060273;
    public static int m3_sys_color_dark_outline = 0x7f060274;
    public static int m3_sys_color_dark_primary = 0x7f060275;
    public static int m3_sys_color_dark_primary_container = 0x7f060276;
    public static int m3_sys_color_dark_secondary = 0x7f060277;
    public static int m3_sys_color_dark_secondary_container = 0x7f060278;
    public static int m3_sys_color_dark_surface = 0x7f060279;
    public static int m3_sys_color_dark_surface_variant = 0x7f06027a;
    public static int m3_sys_color_dark_tertiary = 0x7f06027b;
    public static int m3_sys_color_dark_tertiary_container = 0x7f06027c;
    /**
     * Without the error names, positions within a set shift, so dark and dynamic_dark names are
     * not a fixed distance apart. background is 26 apart (0x263 and 0x27d), but inverse_on_surface
     * is only 24 apart (0x266 and 0x27e). That is because the plain set has error and
     * error_container ahead of inverse_on_surface.
     */
    public static int m3_sys_color_dynamic_dark_background = 0x7f06027d;
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f06027e;
    public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f06027f;
    public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060280;
    public static int m3_sys_color_dynamic_dark_on_background = 0x7f060281;
    public static int m3_sys_color_dynamic_dark_on_primary = 0x7f060282;
    public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060283;
    public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f060284;
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060285;
    public static int m3_sys_color_dynamic_dark_on_surface = 0x7f060286;
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060287;
    public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060288;
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060289;
    public static int m3_sys_color_dynamic_dark_outline = 0x7f06028a;
    public static int m3_sys_color_dynamic_dark_primary = 0x7f06028b;
    public static int m3_sys_color_dynamic_dark_primary_container = 0x7f06028c;
    public static int m3_sys_color_dynamic_dark_secondary = 0x7f06028d;
    public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f06028e;
    public static int m3_sys_color_dynamic_dark_surface = 0x7f06028f;
    public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f060290;
    public static int m3_sys_color_dynamic_dark_tertiary = 0x7f060291;
    public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060292;
    /**
     * m3_sys_color_dynamic_light_ repeats the 22 dynamic_dark names in the same order, so each is
     * exactly 22 above its dynamic_dark counterpart. For example,
     * m3_sys_color_dynamic_dark_primary is 0x28b and m3_sys_color_dynamic_light_primary is 0x2a1.
     */
    public static int m3_sys_color_dynamic_light_background = 0x7f060293;
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060294;
    public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f060295;
    public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f060296;
    public static int m3_sys_color_dynamic_light_on_background = 0x7f060297;
    public static int m3_sys_color_dynamic_light_on_primary = 0x7f060298;
    public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f060299;
    public static int m3_sys_color_dynamic_light_on_secondary = 0x7f06029a;
    public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f06029b;
    public static int m3_sys_color_dynamic_light_on_surface = 0x7f06029c;
    public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f06029d;
    public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f06029e;
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f06029f;
    public static int m3_sys_color_dynamic_light_outline = 0x7f0602a0;
    public static int m3_sys_color_dynamic_light_primary = 0x7f0602a1;
    public static int m3_sys_color_dynamic_light_primary_container = 0x7f0602a2;
    public static int m3_sys_color_dynamic_light_secondary = 0x7f0602a3;
    public static int m3_sys_color_dynamic_light_secondary_container = 0x7f0602a4;
    public static int m3_sys_color_dynamic_light_surface = 0x7f0602a5;
    public static int m3_sys_color_dynamic_light_surface_variant = 0x7f0602a6;
    public static int m3_sys_color_dynamic_light_tertiary = 0x7f0602a7;
    public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f0602a8;
    /**
     * m3_sys_color_light_ follows both dynamic_ sets because 'l' sorts after 'd'. It repeats the
     * dark set's 26 names in the same order, so each light field is 0x2a9 − 0x263 = 70 above its
     * dark counterpart: m3_sys_color_dark_primary is at 0x275 and m3_sys_color_light_primary at
     * 0x2bb.
     */
    public static int m3_sys_color_light_background = 0x7f0602a9;
    public static int m3_sys_color_light_error = 0x7f0602aa;
    public static int m3_sys_color_light_error_container = 0x7f0602ab;
    public static int m3_sys_color_light_inverse_on_surface = 0x7f0602ac;
    public static int m3_sys_color_light_inverse_primary = 0x7f0602ad;
    public static int m3_sys_color_light_inverse_surface = 0x7f0602ae;
    public static int m3_sys_color_light_on_background = 0x7f0602af;
    public static int m3_sys_color_light_on_error = 0x7f0602b0;
    public static int m3_sys_color_light_on_error_container = 0x7f0602b1;
    public static int m3_sys_color_light_on_primary = 0x7f0602b2;
    public static int m3_sys_color_light_on_primary_container = 0x7f0602b3;
    public static int m3_sys_color_light_on_secondary = 0x7f0602b4;
    public static int m3_sys_color_light_on_secondary_container = 0x7f0602b5;
    public static int m3_sys_color_light_on_surface = 0x7f0602b6;
    public static int m3_sys_color_light_on_surface_variant = 0x7f0602b7;
    public static int m3_sys_color_light_on_tertiary = 0x7f0602b8;
    public static int m3_sys_color_light_on_tertiary_container = 0x7f0602b9;
    public static int m3_sys_color_light_outline = 0x7f0602ba;
    public static int m3_sys_color_light_primary = 0x7f0602bb;
    public static int m3_sys_color_light_primary_container = 0x7f0602bc;
    public static int m3_sys_color_light_secondary = 0x7f0602bd;
    public static int m3_sys_color_light_secondary_container = 0x7f0602be;
    public static int m3_sys_color_light_surface = 0x7f0602bf;
    public static int m3_sys_color_light_surface_variant = 0x7f0602c0;
    public static int m3_sys_color_light_tertiary = 0x7f0602c1;
    public static int m3_sys_color_light_tertiary_container = 0x7f0602c2;
    public static int m3_tabs_icon_color = 0x7f0602c3;
    public static int m3_tabs_ripple_color = 0x7f0602c4;
    public static int m3_text_button_background_color_selector = 0x7f0602c5;
    public static int m3_text_button_foreground_color_selector = 0x7f0602c6;
    public static int m3_text_button_ripple_color_selector = 0x7f0602c7;
    /**
     * The m3_textfield_ names (from 0x2c8) come after the m3_text_button_ names (up to 0x2c7)
     * because, after m3_text, '_' (95) sorts before 'f' (102).
     */
    public static int m3_textfield_filled_background_color = 0x7f0602c8;
    public static int m3_textfield_indicator_text_color = 0x7f0602c9;
    public static int m3_textfield_input_text_color = 0x7f0602ca;
    public static int m3_textfield_label_color = 0x7f0602cb;
    public static int m3_textfield_stroke_color = 0x7f0602cc;
    public static int m3_timepicker_button_background_color = 0x7f0602cd;
    public static int m3_timepicker_button_ripple_color = 0x7f0602ce;
    public static int m3_timepicker_button_text_color = 0x7f0602cf;
    public static int m3_timepicker_clock_text_color = 0x7f0602d0;
    public static int m3_timepicker_display_background_color = 0x7f0602d1;
    public static int m3_timepicker_display_ripple_color = 0x7f0602d2;
    public static int m3_timepicker_display_stroke_color = 0x7f0602d3;
    public static int m3_timepicker_display_text_color = 0x7f0602d4;
    public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f0602d5;
    public static int m3_timepicker_secondary_text_button_text_color = 0x7f0602d6;
    public static int m3_tonal_button_ripple_color_selector = 0x7f0602d7;
    /**
     * mask_color (0x2d8) falls between m3_tonal_button_ripple_color_selector (0x2d7) and
     * material_blue_grey_800 (0x2d9). The digit '3' sorts before every letter, so all m3_ names
     * precede all ma names, and mas precedes mat.
     */
    public static int mask_color = 0x7f0602d8;
    public static int material_blue_grey_800 = 0x7f0602d9;
    public static int material_blue_grey_900 = 0x7f0602da;
    public static int material_blue_grey_950 = 0x7f0602db;
    public static int material_cursor_color = 0x7f0602dc;
    public static int material_deep_teal_200 = 0x7f0602dd;
    public static int material_deep_teal_500 = 0x7f0602de;
    public static int material_divider_color = 0x7f0602df;
    /**
     * The five material_dynamic_ groups (0x2e0 to 0x320) use the same 13 suffixes, in the same
     * text order, as the m3_ref_palette_dynamic_ groups, and the groups run in the same order, so
     * the distance between matching fields is fixed at 276. material_dynamic_neutral0 is 0x2e0
     * against 0x1cc, and material_dynamic_tertiary99 is 0x320 against 0x20c.
     */
    public static int material_dynamic_neutral0 = 0x7f0602e0;
    public static int material_dynamic_neutral10 = 0x7f0602e1;
    public static int material_dynamic_neutral100 = 0x7f0602e2;
    public static int material_dynamic_neutral20 = 0x7f0602e3;
    public static int material_dynamic_neutral30 = 0x7f0602e4;
    public static int material_dynamic_neutral40 = 0x7f0602e5;
    public static int material_dynamic_neutral50 = 0x7f0602e6;
    public static int material_dynamic_neutral60 = 0x7f0602e7;
    public static int material_dynamic_neutral70 = 0x7f0602e8;
    public static int material_dynamic_neutral80 = 0x7f0602e9;
    public static int material_dynamic_neutral90 = 0x7f0602ea;
    public static int material_dynamic_neutral95 = 0x7f0602eb;
    public static int material_dynamic_neutral99 = 0x7f0602ec;
    public static int material_dynamic_neutral_variant0 = 0x7f0602ed;
    public static int material_dynamic_neutral_variant10 = 0x7f0602ee;
    public static int material_dynamic_neutral_variant100 = 0x7f0602ef;
    public static int material_dynamic_neutral_variant20 = 0x7f0602f0;
    public static int material_dynamic_neutral_variant30 = 0x7f0602f1;
    public static int material_dynamic_neutral_variant40 = 0x7f0602f2;
    public static int material_dynamic_neutral_variant50 = 0x7f0602f3;
    public static int material_dynamic_neutral_variant60 = 0x7f0602f4;
    public static int material_dynamic_neutral_variant70 = 0x7f0602f5;
    public static int material_dynamic_neutral_variant80 = 0x7f0602f6;
    public static int material_dynamic_neutral_variant90 = 0x7f0602f7;
    public static int material_dynamic_neutral_variant95 = 0x7f0602f8;
    public static int material_dynamic_neutral_variant99 = 0x7f0602f9;
    public static int material_dynamic_primary0 = 0x7f0602fa;
    public static int material_dynamic_primary10 = 0x7f0602fb;
    public static int material_dynamic_primary100 = 0x7f0602fc;
    public static int material_dynamic_primary20 = 0x7f0602fd;
    public static int material_dynamic_primary30 = 0x7f0602fe;
    public static int material_dynamic_primary40 = 0x7f0602ff;
    public static int material_dynamic_primary50 = 0x7f060300;
    public static int material_dynamic_primary60 = 0x7f060301;
    public static int material_dynamic_primary70 = 0x7f060302;
    public static int material_dynamic_primary80 = 0x7f060303;
    public static int material_dynamic_primary90 = 0x7f060304;
    public static int material_dynamic_primary95 = 0x7f060305;
    public static int material_dynamic_primary99 = 0x7f060306;
    public static int material_dynamic_secondary0 = 0x7f060307;
    public static int material_dynamic_secondary10 = 0x7f060308;
    public static int material_dynamic_secondary100 = 0x7f060309;
    public static int material_dynamic_secondary20 = 0x7f06030a;
    public static int material_dynamic_secondary30 = 0x7f06030b;
    public static int material_dynamic_secondary40 = 0x7f06030c;
    public static int material_dynamic_secondary50 = 0x7f06030d;
    public static int material_dynamic_secondary60 = 0x7f06030e;
    public static int material_dynamic_secondary70 = 0x7f06030f;
    public static int material_dynamic_secondary80 = 0x7f060310;
    public static int material_dynamic_secondary90 = 0x7f060311;
    public static int material_dynamic_secondary95 = 0x7f060312;
    public static int material_dynamic_secondary99 = 0x7f060313;
    public static int material_dynamic_tertiary0 = 0x7f060314;
    public static int material_dynamic_tertiary10 = 0x7f060315;
    public static int material_dynamic_tertiary100 = 0x7f060316;
    public static int material_dynamic_tertiary20 = 0x7f060317;
    public static int material_dynamic_tertiary30 = 0x7f060318;
    public static int material_dynamic_tertiary40 = 0x7f060319;
    public static int material_dynamic_tertiary50 = 0x7f06031a;
    public static int material_dynamic_tertiary60 = 0x7f06031b;
    public static int material_dynamic_tertiary70 = 0x7f06031c;
    public static int material_dynamic_tertiary80 = 0x7f06031d;
    public static int material_dynamic_tertiary90 = 0x7f06031e;
    public static int material_dynamic_tertiary95 = 0x7f06031f;
    public static int material_dynamic_tertiary99 = 0x7f060320;
    /**
     * material_grey_ suffixes also sort as text: 100, 300, 50, 600, 800, 850, 900. That places
     * material_grey_50 at 0x323, after material_grey_300 at 0x322.
     */
    public static int material_grey_100 = 0x7f060321;
    public static int material_grey_300 = 0x7f060322;
    public static int material_grey_50 = 0x7f060323;
    public static int material_grey_600 = 0x7f060324;
    public static int material_grey_800 = 0x7f060325;
    public static int material_grey_850 = 0x7f060326;
    public static int material_grey_900 = 0x7f060327;
    public static int material_on_background_disabled = 0x7f060328;
    public static int material_on_background_emphasis_high_type = 0x7f060329;
    public static int material_on_background_emphasis_medium = 0x7f06032a;
    public static int material_on_primary_disabled = 0x7f06032b;
    public static int material_on_primary_emphasis_high_type = 0x7f06032c;
    public static int material_on_primary_emphasis_medium = 0x7f06032d;
    public static int material_on_surface_disabled = 0x7f06032e;
    public static int material_on_surface_emphasis_high_type = 0x7f06032f;
    public static int material_on_surface_emphasis_medium = 0x7f060330;
    public static int material_on_surface_stroke = 0x7f060331;
    public static int material_slider_active_tick_marks_color = 0x7f060332;
    public static int material_slider_active_track_color = 0x7f060333;
    public static int material_slider_halo_color = 0x7f060334;
    public static int material_slider_inactive_tick_marks_color = 0x7f060335;
    public static int material_slider_inactive_track_color = 0x7f060336;
    public static int material_slider_thumb_color = 0x7f060337;
    public static int material_timepicker_button_background = 0x7f060338;
    public static int material_timepicker_button_stroke = 0x7f060339;
    public static int material_timepicker_clock_text_color = 0x7f06033a;
    public static int material_timepicker_clockface = 0x7f06033b;
    public static int material_timepicker_modebutton_tint = 0x7f06033c;
    /**
     * The 51 mtrl_ fields take 0x33d to 0x36f with no hole. They sort after all material_ names
     * because 't' follows 'a' in the second character.
     */
    public static int mtrl_btn_bg_color_selector = 0x7f06033d;
    public static int mtrl_btn_ripple_color = 0x7f06033e;
    public static int mtrl_btn_stroke_color_selector = 0x7f06033f;
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060340;
    public static int mtrl_btn_text_btn_ripple_color = 0x7f060341;
    public static int mtrl_btn_text_color_disabled = 0x7f060342;
    public static int mtrl_btn_text_color_selector = 0x7f060343;
    public static int mtrl_btn_transparent_bg_color = 0x7f060344;
    public static int mtrl_calendar_item_stroke_color = 0x7f060345;
    public static int mtrl_calendar_selected_range = 0x7f060346;
    public static int mtrl_card_view_foreground = 0x7f060347;
    public static int mtrl_card_view_ripple = 0x7f060348;
    public static int mtrl_chip_background_color = 0x7f060349;
    public static int mtrl_chip_close_icon_tint = 0x7f06034a;
    public static int mtrl_chip_surface_color = 0x7f06034b;
    public static int mtrl_chip_text_color = 0x7f06034c;
    public static int mtrl_choice_chip_background_color = 0x7f06034d;
    public static int mtrl_choice_chip_ripple_color = 0x7f06034e;
    public static int mtrl_choice_chip_text_color = 0x7f06034f;
    public static int mtrl_error = 0x7f060350;
    public static int mtrl_fab_bg_color_selector = 0x7f060351;
    public static int mtrl_fab_icon_text_color_selector = 0x7f060352;
    public static int mtrl_fab_ripple_color = 0x7f060353;
    public static int mtrl_filled_background_color = 0x7f060354;
    public static int mtrl_filled_icon_tint = 0x7f060355;
    public static int mtrl_filled_stroke_color = 0x7f060356;
    public static int mtrl_indicator_text_color = 0x7f060357;
    public static int mtrl_navigation_bar_colored_item_tint = 0x7f060358;
    public static int mtrl_navigation_bar_colored_ripple_color = 0x7f060359;
    public static int mtrl_navigation_bar_item_tint = 0x7f06035a;
    public static int mtrl_navigation_bar_ripple_color = 0x7f06035b;
    public static int mtrl_navigation_item_background_color = 0x7f06035c;
    public static int mtrl_navigation_item_icon_tint = 0x7f06035d;
    public static int mtrl_navigation_item_text_color = 0x7f06035e;
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f06035f;
    public static int mtrl_on_surface_ripple_color = 0x7f060360;
    public static int mtrl_outlined_icon_tint = 0x7f060361;
    public static int mtrl_outlined_stroke_color = 0x7f060362;
    public static int mtrl_popupmenu_overlay_color = 0x7f060363;
    public static int mtrl_scrim_color = 0x7f060364;
    public static int mtrl_tabs_colored_ripple_color = 0x7f060365;
    /**
     * mtrl_tabs_icon_color_selector (0x366) and mtrl_tabs_icon_color_selector_colored (0x367) are
     * separate fields. They sit together only because one name is a prefix of the other.
     */
    public static int mtrl_tabs_icon_color_selector = 0x7f060366;
    public static int mtrl_tabs_icon_color_selector_colored = 0x7f060367;
    public static int mtrl_tabs_legacy_text_color_selector = 0x7f060368;
    public static int mtrl_tabs_ripple_color = 0x7f060369;
    public static int mtrl_text_btn_text_color_selector = 0x7f06036a;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f06036b;
    public static int mtrl_textinput_disabled_color = 0x7f06036c;
    public static int mtrl_textinput_filled_box_default_background_color = 0x7f06036d;
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f06036e;
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f06036f;
    /**
     * my_divider_color (0x370) follows every mtrl_ name because 'y' sorts after 't'. Its value is
     * unrelated to material_divider_color (0x2df) and data_divider_color (0x13c), the other names
     * ending in divider_color.
     */
    public static int my_divider_color = 0x7f060370;
    public static int notification_action_color_filter = 0x7f060371;
    public static int notification_icon_bg_color = 0x7f060372;
    public static int notification_material_background_media_default_color = 0x7f060373;
    public static int pinFieldLibraryAccent = 0x7f060374;
    public static int pinFieldLibraryTransparent = 0x7f060375;
    /**
     * primary_dark_material_dark (0x376) and primary_material_dark (0x378) are different fields.
     * The first sorts earlier because 'd' precedes 'm' after primary_, and
     * primary_dark_material_light at 0x377 falls between them.
     */
    public static int primary_dark_material_dark = 0x7f060376;
    public static int primary_dark_material_light = 0x7f060377;
    public static int primary_material_dark = 0x7f060378;
    public static int primary_material_light = 0x7f060379;
    public static int primary_text_default_material_dark = 0x7f06037a;
    public static int primary_text_default_material_light = 0x7f06037b;
    public static int primary_text_disabled_material_dark = 0x7f06037c;
    public static int primary_text_disabled_material_light = 0x7f06037d;
    public static int promotion_color = 0x7f06037e;
    public static int province_line_border = 0x7f06037f;
    public static int radiobutton_themeable_attribute_color = 0x7f060380;
    public static int recommend_dotselectcolor = 0x7f060381;
    public static int recommend_dotunselect = 0x7f060382;
    public static int red = 0x7f060383;
    public static int right_top_tag_color_red = 0x7f060384;
    public static int ripple_material_dark = 0x7f060385;
    public static int ripple_material_light = 0x7f060386;
    public static int scene_guarantee = 0x7f060387;
    public static int secondary_text_default_material_dark = 0x7f060388;
    public static int secondary_text_default_material_light = 0x7f060389;
    public static int secondary_text_disabled_material_dark = 0x7f06038a;
    public static int secondary_text_disabled_material_light = 0x7f06038b;
    public static int selector_radio_text = 0x7f06038c;
    /**
     * No field holds 0x38d, which lies between selector_radio_text (0x38c) and this field (0x38e).
     * The index now trails the offset by nine: index 901 at 0x38e = 910.
     */
    public static int selector_text_color_blue_111111 = 0x7f06038e;
    public static int selector_text_color_blue_333333 = 0x7f06038f;
    public static int selector_text_color_white_111111 = 0x7f060390;
    public static int status_color_grey = 0x7f060391;
    public static int status_color_white = 0x7f060392;
    public static int stroll_item_img_bg = 0x7f060393;
    public static int switch_thumb_disabled_material_dark = 0x7f060394;
    public static int switch_thumb_disabled_material_light = 0x7f060395;
    public static int switch_thumb_material_dark = 0x7f060396;
    public static int switch_thumb_material_light = 0x7f060397;
    public static int switch_thumb_normal_material_dark = 0x7f060398;
    public static int switch_thumb_normal_material_light = 0x7f060399;
    /**
     * Offset 0x39a belongs to no field; it lies between switch_thumb_normal_material_light (0x399)
     * and test_color (0x39b). From here the index trails the offset by ten: index 913 at 0x39b =
     * 923.
     */
    public static int test_color = 0x7f06039b;
    public static int test_mtrl_calendar_day = 0x7f06039c;
    public static int test_mtrl_calendar_day_selected = 0x7f06039d;
    /**
     * text_color_dark (0x39e) follows test_mtrl_calendar_day_selected (0x39d) because 's' sorts
     * before 'x'. The theme_ names start at 0x39f because 'e' precedes 'h'.
     */
    public static int text_color_dark = 0x7f06039e;
    public static int theme_black_txt = 0x7f06039f;
    public static int theme_blue = 0x7f0603a0;
    public static int theme_edit_hint = 0x7f0603a1;
    /**
     * The theme_gray_ suffixes order as text (99_line, bd, ce_btn, ec_img_divider, ee, ef_img_bg,
     * f1_btn_down, f6_bg) and occupy 0x3a2 to 0x3a9 in a row.
     */
    public static int theme_gray_99_line = 0x7f0603a2;
    public static int theme_gray_bd = 0x7f0603a3;
    public static int theme_gray_ce_btn = 0x7f0603a4;
    public static int theme_gray_ec_img_divider = 0x7f0603a5;
    public static int theme_gray_ee = 0x7f0603a6;
    public static int theme_gray_ef_img_bg = 0x7f0603a7;
    public static int theme_gray_f1_btn_down = 0x7f0603a8;
    public static int theme_gray_f6_bg = 0x7f0603a9;
    public static int theme_light_gray = 0x7f0603aa;
    public static int theme_orange_btn = 0x7f0603ab;
    public static int theme_orange_tip_bg = 0x7f0603ac;
    public static int theme_orange_tip_txt = 0x7f0603ad;
    public static int theme_subhead = 0x7f0603ae;
    /**
     * No field holds 0x3af, which lies between theme_subhead (0x3ae) and this field (0x3b0). From
     * here the index trails the offset by eleven: index 933 at 0x3b0 = 944.
     */
    public static int tooltip_background_dark = 0x7f0603b0;
    public static int tooltip_background_light = 0x7f0603b1;
    public static int top_bg_light = 0x7f0603b2;
    /**
     * translucent (0x3b3), translucent_background (0x3b4) and transparent (0x3b5) are ordered
     * first by translucent being a prefix, then by 'l' sorting before 'p'.
     */
    public static int translucent = 0x7f0603b3;
    public static int translucent_background = 0x7f0603b4;
    public static int transparent = 0x7f0603b5;
    /**
     * No field holds 0x3b6, which lies between transparent (0x3b5) and this field. This is the
     * first of 25 ucrop_ fields that run without a hole to 0x3cf. The index now trails the offset
     * by twelve: index 939 at 0x3b7 = 951.
     */
    public static int ucrop_color_active_aspect_ratio = 0x7f0603b7;
    public static int ucrop_color_active_controls_color = 0x7f0603b8;
    public static int ucrop_color_black = 0x7f0603b9;
    public static int ucrop_color_blaze_orange = 0x7f0603ba;
    public static int ucrop_color_crop_background = 0x7f0603bb;
    public static int ucrop_color_default_crop_frame = 0x7f0603bc;
    public static int ucrop_color_default_crop_grid = 0x7f0603bd;
    public static int ucrop_color_default_dimmed = 0x7f0603be;
    public static int ucrop_color_default_logo = 0x7f0603bf;
    public static int ucrop_color_ebony_clay = 0x7f0603c0;
    public static int ucrop_color_heather = 0x7f0603c1;
    public static int ucrop_color_inactive_aspect_ratio = 0x7f0603c2;
    public static int ucrop_color_inactive_controls_color = 0x7f0603c3;
    public static int ucrop_color_progress_wheel_line = 0x7f0603c4;
    public static int ucrop_color_statusbar = 0x7f0603c5;
    public static int ucrop_color_toolbar = 0x7f0603c6;
    public static int ucrop_color_toolbar_widget = 0x7f0603c7;
    public static int ucrop_color_white = 0x7f0603c8;
    public static int ucrop_color_widget = 0x7f0603c9;
    public static int ucrop_color_widget_active = 0x7f0603ca;
    public static int ucrop_color_widget_background = 0x7f0603cb;
    public static int ucrop_color_widget_rotate_angle = 0x7f0603cc;
    public static int ucrop_color_widget_rotate_mid_line = 0x7f0603cd;
    public static int ucrop_color_widget_text = 0x7f0603ce;
    /**
     * ucrop_scale_text_view_selector comes last among the ucrop_ fields because 's' sorts after
     * the 'c' of ucrop_color_.
     */
    public static int ucrop_scale_text_view_selector = 0x7f0603cf;
    public static int white = 0x7f0603d0;
    public static int white_bg = 0x7f0603d1;
    /**
     * The last and largest value, 0x7f0603d2, is 2,131,100,626 in decimal and far below
     * Integer.MAX_VALUE, so every value in the table is positive and sorts the same way as a
     * signed or an unsigned int. Offsets 0x000 to 0x3d2 give 979 slots for 967 fields, leaving 12
     * that no field holds.
     */
    public static int white_trans_80 = 0x7f0603d2;
}
