/*
 * Maps animation resource names to int identifiers held in public static fields, so other code can
 * refer to them through this class. Some fields copy their value from com.cytevia.smartshot.R.anim
 * and so take whatever id that generated class holds; the rest are fixed literals. The fields are
 * not final, so an assignment anywhere changes the id that every later reader sees. The class is
 * abstract and has only static members, so it serves as a holder and needs no instance.
 */
package app.resource;

public abstract class AnimationIds {
    /**
     * A literal here has to equal the id the build gives the resource of the same name; otherwise
     * a lookup through this field reaches a different resource or none at all. Entries are kept in
     * name order.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    public static int anim_flip = 0x7f01000c;
    public static int anim_in = 0x7f01000d;
    public static int anim_out = 0x7f01000e;
    /**
     * This value is read from the generated R class when AnimationIds is initialized, so it
     * follows that class rather than a fixed number.
     */
    public static int base_slide_in_from_bottom = com.cytevia.smartshot.R.anim.base_slide_in_from_bottom;
    public static int base_slide_in_from_left = 0x7f010010;
    public static int base_slide_in_from_right = com.cytevia.smartshot.R.anim.base_slide_in_from_right;
    public static int base_slide_out_to_bottom = com.cytevia.smartshot.R.anim.base_slide_out_to_bottom;
    public static int base_slide_out_to_left = 0x7f010013;
    public static int base_slide_out_to_right = 0x7f010014;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;
    public static int ct_account_rotate_anim_iv = 0x7f010021;
    public static int design_bottom_sheet_slide_in = 0x7f010022;
    public static int design_bottom_sheet_slide_out = 0x7f010023;
    public static int design_snackbar_in = 0x7f010024;
    public static int design_snackbar_out = 0x7f010025;
    public static int fade_in = com.cytevia.smartshot.R.anim.fade_in;
    public static int fade_out = com.cytevia.smartshot.R.anim.fade_out;
    public static int fragment_fast_out_extra_slow_in = 0x7f010028;
    public static int in_activity = 0x7f010029;
    public static int mtrl_bottom_sheet_slide_in = 0x7f01002a;
    public static int mtrl_bottom_sheet_slide_out = 0x7f01002b;
    public static int mtrl_card_lowers_interpolator = 0x7f01002c;
    public static int out_activity = 0x7f01002d;
    public static int scale_in = 0x7f01002e;
    public static int scale_in_from_bottom = 0x7f01002f;
    public static int scale_in_from_top = 0x7f010030;
    public static int scale_in_out = 0x7f010031;
    public static int scale_out = 0x7f010032;
    public static int scale_out_capture_focus = 0x7f010033;
    public static int scale_out_to_bottom = 0x7f010034;
    public static int scale_out_to_top = 0x7f010035;
    public static int shake = 0x7f010036;
    public static int shake_small = 0x7f010037;
    public static int slide_activity_in_from_left = 0x7f010038;
    public static int slide_activity_in_from_right = com.cytevia.smartshot.R.anim.slide_activity_in_from_right;
    public static int slide_activity_out_to_left = 0x7f01003a;
    public static int slide_activity_out_to_right = 0x7f01003b;
    public static int ucrop_loader_circle_path = 0x7f01003c;
    public static int ucrop_loader_circle_scale = 0x7f01003d;
    public static int umcsdk_anim_loading = 0x7f01003e;
    public static int umcsdk_anim_shake = 0x7f01003f;
    public static int umcsdk_anim_shake_interpolator = 0x7f010040;
}
