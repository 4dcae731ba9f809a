/*
 * Holds public static int ids for animation resources, one field per animation, read as
 * AnimationIds.name wherever an animation id is needed. Most fields are set from integer literals
 * that rise by one in declaration order, while a few copy their value from R.anim when the class
 * initializes. The class is abstract, so it cannot be instantiated directly, and the fields are
 * not final, so any code can reassign them.
 */
package app.res2;

/** anim Ids */
public abstract class AnimationIds {

  /**
   * Literal ids step by one from here: abc_fade_in is 2130771968, abc_fade_out is 2130771969, and
   * the next field continues at 2130771970.
   */
  public static int abc_fade_in = 2130771968;
  public static int abc_fade_out = 2130771969;

  public static int abc_grow_fade_in_from_bottom = 2130771970;

  public static int abc_popup_enter = 2130771971;

  public static int abc_popup_exit = 2130771972;

  public static int abc_shrink_fade_out_from_bottom = 2130771973;

  public static int abc_slide_in_bottom = 2130771974;

  public static int abc_slide_in_top = 2130771975;

  public static int abc_slide_out_bottom = 2130771976;

  public static int abc_slide_out_top = 2130771977;

  public static int abc_tooltip_enter = 2130771978;

  public static int abc_tooltip_exit = 2130771979;

  public static int anim_flip = 2130771980;

  public static int anim_in = 2130771981;

  public static int anim_out = 2130771982;

  /**
   * Taken from R.anim rather than a literal; it sits where the literal sequence skips a value,
   * between anim_out at 2130771982 and base_slide_in_from_left at 2130771984, and its value is
   * whatever R.anim holds.
   */
  public static int base_slide_in_from_bottom = R.anim.base_slide_in_from_bottom;

  public static int base_slide_in_from_left = 2130771984;

  /**
   * Like base_slide_in_from_bottom, this and the next field read R.anim, filling the run the
   * literals skip before base_slide_out_to_left at 2130771987.
   */
  public static int base_slide_in_from_right = R.anim.base_slide_in_from_right;

  public static int base_slide_out_to_bottom = R.anim.base_slide_out_to_bottom;

  public static int base_slide_out_to_left = 2130771987;

  public static int base_slide_out_to_right = 2130771988;

  public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;

  public static int btn_checkbox_to_checked_icon_null_animation = 2130771991;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;

  public static int ct_account_rotate_anim_iv = 2130772001;

  public static int design_bottom_sheet_slide_in = 2130772002;

  public static int design_bottom_sheet_slide_out = 2130772003;

  public static int design_snackbar_in = 2130772004;

  public static int design_snackbar_out = 2130772005;

  /**
   * fade_in and fade_out read R.anim, sitting between the literals 2130772005 and 2130772008.
   */
  public static int fade_in = R.anim.fade_in;

  public static int fade_out = R.anim.fade_out;

  public static int fragment_fast_out_extra_slow_in = 2130772008;

  public static int in_activity = 2130772009;

  public static int mtrl_bottom_sheet_slide_in = 2130772010;

  public static int mtrl_bottom_sheet_slide_out = 2130772011;

  public static int mtrl_card_lowers_interpolator = 2130772012;

  public static int out_activity = 2130772013;

  public static int scale_in = 2130772014;

  public static int scale_in_from_bottom = 2130772015;

  public static int scale_in_from_top = 2130772016;

  public static int scale_in_out = 2130772017;

  public static int scale_out = 2130772018;

  public static int scale_out_capture_focus = 2130772019;

  public static int scale_out_to_bottom = 2130772020;

  public static int scale_out_to_top = 2130772021;

  public static int shake = 2130772022;

  public static int shake_small = 2130772023;

  public static int slide_activity_in_from_left = 2130772024;

  /**
   * Reads R.anim, between the literals 2130772024 and 2130772026.
   */
  public static int slide_activity_in_from_right = R.anim.slide_activity_in_from_right;

  public static int slide_activity_out_to_left = 2130772026;

  public static int slide_activity_out_to_right = 2130772027;

  public static int ucrop_loader_circle_path = 2130772028;

  public static int ucrop_loader_circle_scale = 2130772029;

  public static int umcsdk_anim_loading = 2130772030;

  public static int umcsdk_anim_shake = 2130772031;

  /**
   * Last id of the run; 2130772032 minus 2130771968 is 64, so the literal and R.anim fields
   * together make 65 entries.
   */
  public static int umcsdk_anim_shake_interpolator = 2130772032;
}
