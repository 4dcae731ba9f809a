package androidx.fragment;

public final class R {
  private R() {}

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 2130772008;

    private anim() {}
  }

  public static final class animator {
    public static int fragment_close_enter = 2130837507;

    public static int fragment_close_exit = 2130837508;

    public static int fragment_fade_enter = 2130837509;

    public static int fragment_fade_exit = 2130837510;

    public static int fragment_open_enter = 2130837511;

    public static int fragment_open_exit = 2130837512;

    private animator() {}
  }

  public static final class attr {
    public static int alpha = 2130968628;

    public static int font = 2130969088;

    public static int fontProviderAuthority = 2130969090;

    public static int fontProviderCerts = 2130969091;

    public static int fontProviderFetchStrategy = 2130969092;

    public static int fontProviderFetchTimeout = 2130969093;

    public static int fontProviderPackage = 2130969094;

    public static int fontProviderQuery = 2130969095;

    public static int fontStyle = 2130969097;

    public static int fontVariationSettings = 2130969098;

    public static int fontWeight = 2130969099;

    public static int ttcIndex = 2130970019;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 2131100529;

    public static int notification_icon_bg_color = 2131100530;

    public static int ripple_material_light = 2131100550;

    public static int secondary_text_default_material_light = 2131100553;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165271;

    public static int compat_button_inset_vertical_material = 2131165272;

    public static int compat_button_padding_horizontal_material = 2131165273;

    public static int compat_button_padding_vertical_material = 2131165274;

    public static int compat_control_corner_material = 2131165275;

    public static int compat_notification_large_icon_max_height = 2131165276;

    public static int compat_notification_large_icon_max_width = 2131165277;

    public static int notification_action_icon_size = 2131165766;

    public static int notification_action_text_size = 2131165767;

    public static int notification_big_circle_margin = 2131165768;

    public static int notification_content_margin_start = 2131165769;

    public static int notification_large_icon_height = 2131165770;

    public static int notification_large_icon_width = 2131165771;

    public static int notification_main_column_padding_top = 2131165772;

    public static int notification_media_narrow_margin = 2131165773;

    public static int notification_right_icon_size = 2131165774;

    public static int notification_right_side_padding_top = 2131165775;

    public static int notification_small_icon_background_padding = 2131165776;

    public static int notification_small_icon_size_as_large = 2131165777;

    public static int notification_subtext_size = 2131165778;

    public static int notification_top_pad = 2131165779;

    public static int notification_top_pad_large_text = 2131165780;

    private dimen() {}
  }

  public static final class drawable {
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

    public static int notify_panel_notification_icon_bg = 2131231446;

    private drawable() {}
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131296298;

    public static int accessibility_custom_action_0 = 2131296299;

    public static int accessibility_custom_action_1 = 2131296300;

    public static int accessibility_custom_action_10 = 2131296301;

    public static int accessibility_custom_action_11 = 2131296302;

    public static int accessibility_custom_action_12 = 2131296303;

    public static int accessibility_custom_action_13 = 2131296304;

    public static int accessibility_custom_action_14 = 2131296305;

    public static int accessibility_custom_action_15 = 2131296306;

    public static int accessibility_custom_action_16 = 2131296307;

    public static int accessibility_custom_action_17 = 2131296308;

    public static int accessibility_custom_action_18 = 2131296309;

    public static int accessibility_custom_action_19 = 2131296310;

    public static int accessibility_custom_action_2 = 2131296311;

    public static int accessibility_custom_action_20 = 2131296312;

    public static int accessibility_custom_action_21 = 2131296313;

    public static int accessibility_custom_action_22 = 2131296314;

    public static int accessibility_custom_action_23 = 2131296315;

    public static int accessibility_custom_action_24 = 2131296316;

    public static int accessibility_custom_action_25 = 2131296317;

    public static int accessibility_custom_action_26 = 2131296318;

    public static int accessibility_custom_action_27 = 2131296319;

    public static int accessibility_custom_action_28 = 2131296320;

    public static int accessibility_custom_action_29 = 2131296321;

    public static int accessibility_custom_action_3 = 2131296322;

    public static int accessibility_custom_action_30 = 2131296323;

    public static int accessibility_custom_action_31 = 2131296324;

    public static int accessibility_custom_action_4 = 2131296325;

    public static int accessibility_custom_action_5 = 2131296326;

    public static int accessibility_custom_action_6 = 2131296327;

    public static int accessibility_custom_action_7 = 2131296328;

    public static int accessibility_custom_action_8 = 2131296329;

    public static int accessibility_custom_action_9 = 2131296330;

    public static int action_container = 2131296339;

    public static int action_divider = 2131296341;

    public static int action_image = 2131296342;

    public static int action_text = 2131296348;

    public static int actions = 2131296349;

    public static int async = 2131296368;

    public static int blocking = 2131296428;

    public static int chronometer = 2131296496;

    public static int dialog_button = 2131296628;

    public static int forever = 2131296742;

    public static int fragment_container_view_tag = 2131296745;

    public static int icon = 2131296776;

    public static int icon_group = 2131296777;

    public static int info = 2131296795;

    public static int italic = 2131296802;

    public static int line1 = 2131297018;

    public static int line3 = 2131297019;

    public static int normal = 2131297340;

    public static int notification_background = 2131297341;

    public static int notification_main_column = 2131297342;

    public static int notification_main_column_container = 2131297343;

    public static int right_icon = 2131297464;

    public static int right_side = 2131297465;

    public static int special_effects_controller_view_tag = 2131297628;

    public static int tag_accessibility_actions = 2131297680;

    public static int tag_accessibility_clickable_spans = 2131297681;

    public static int tag_accessibility_heading = 2131297682;

    public static int tag_accessibility_pane_title = 2131297683;

    public static int tag_screen_reader_focusable = 2131297688;

    public static int tag_transition_group = 2131297690;

    public static int tag_unhandled_key_event_manager = 2131297691;

    public static int tag_unhandled_key_listeners = 2131297692;

    public static int text = 2131297704;

    public static int text2 = 2131297705;

    public static int time = 2131297731;

    public static int title = 2131297736;

    public static int view_tree_lifecycle_owner = 2131298137;

    public static int view_tree_saved_state_registry_owner = 2131298138;

    public static int view_tree_view_model_store_owner = 2131298139;

    public static int visible_removing_fragment_view_tag = 2131298143;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131361837;

    private integer() {}
  }

  public static final class layout {
    public static int custom_dialog = 2131493006;

    public static int notification_action = 2131493234;

    public static int notification_action_tombstone = 2131493235;

    public static int notification_template_custom_big = 2131493242;

    public static int notification_template_icon_group = 2131493243;

    public static int notification_template_part_chronometer = 2131493247;

    public static int notification_template_part_time = 2131493248;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131755692;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131821008;

    public static int TextAppearance_Compat_Notification_Info = 2131821009;

    public static int TextAppearance_Compat_Notification_Line2 = 2131821011;

    public static int TextAppearance_Compat_Notification_Time = 2131821014;

    public static int TextAppearance_Compat_Notification_Title = 2131821016;

    public static int Widget_Compat_NotificationActionContainer = 2131821340;

    public static int Widget_Compat_NotificationActionText = 2131821341;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 0x00000003;

    public static int ColorStateListItem_android_alpha = 0x00000001;

    public static int ColorStateListItem_android_color = 0x00000000;

    public static int ColorStateListItem_android_lStar = 0x00000002;

    public static int ColorStateListItem_lStar = 0x00000004;

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000002;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000003;

    public static int FontFamily_fontProviderPackage = 0x00000004;

    public static int FontFamily_fontProviderQuery = 0x00000005;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;

    public static int FragmentContainerView_android_name = 0x00000000;

    public static int FragmentContainerView_android_tag = 0x00000001;

    public static int Fragment_android_id = 0x00000001;

    public static int Fragment_android_name = 0x00000000;

    public static int Fragment_android_tag = 0x00000002;

    public static int GradientColorItem_android_color = 0x00000000;

    public static int GradientColorItem_android_offset = 0x00000001;

    public static int GradientColor_android_centerColor = 0x00000007;

    public static int GradientColor_android_centerX = 0x00000003;

    public static int GradientColor_android_centerY = 0x00000004;

    public static int GradientColor_android_endColor = 0x00000001;

    public static int GradientColor_android_endX = 0x0000000a;

    public static int GradientColor_android_endY = 0x0000000b;

    public static int GradientColor_android_gradientRadius = 0x00000005;

    public static int GradientColor_android_startColor = 0x00000000;

    public static int GradientColor_android_startX = 0x00000008;

    public static int GradientColor_android_startY = 0x00000009;

    public static int GradientColor_android_tileMode = 0x00000006;

    public static int GradientColor_android_type = 0x00000002;

    public static int[] ColorStateListItem = new int[] {
        16843173,
        16843551,
        16844359,
        2130968628,
        2130969267,
      };

    public static int[] FontFamily = new int[] {
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
      };

    public static int[] FontFamilyFont = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969088,
        2130969097,
        2130969098,
        2130969099,
        2130970019,
      };

    public static int[] Fragment = new int[] {
        16842755,
        16842960,
        16842961,
      };

    public static int[] FragmentContainerView = new int[] {
        16842755,
        16842961,
      };

    public static int[] GradientColor = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051,
      };

    public static int[] GradientColorItem = new int[] {
        16843173,
        16844052,
      };

    private styleable() {}
  }
}
