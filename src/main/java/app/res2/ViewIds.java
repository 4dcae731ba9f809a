/*
 * Copies each same-named member of R.id into a public static int field of an abstract holder, one
 * field per source member, with no methods or other logic. The class runs every initializer once,
 * in textual order, when the class is first used. After that, callers read the fields directly as
 * ViewIds.X. None of the fields is final, so each is an ordinary variable rather than a
 * compile-time constant. Entries are kept in strict character-code order, the same order
 * String.compareTo gives, so uppercase names come before lowercase ones and digits come before
 * underscores.
 */
package app.res2;

/**
 * The class is abstract and declares no constructor, so new ViewIds() does not compile. Everything
 * it holds is static and is reached through the class name. A subclass could extend it, but it
 * would only inherit the same shared static fields, not copies of them.
 */
public abstract class ViewIds {

    /**
     * This is the first initializer to run. The JVM initializes the class the first time any field
     * here is read or assigned, then runs every initializer top to bottom. If evaluating any
     * source member throws, that first access fails with ExceptionInInitializerError, and every
     * later access fails with NoClassDefFoundError.
     */
    public static int BLOCK = R.id.BLOCK;

    /**
     * The field is not final, so an assignment such as ViewIds.BOTH = 0 changes what every later
     * reader in the same class loader sees. The assignment never writes back to the source member.
     * The same holds for every field in the class.
     */
    public static int BOTH = R.id.BOTH;

    /**
     * Java names are case-sensitive, so BOTTOM and the lowercase bottom further down are two
     * separate fields. Each copies its own same-spelled source member, and changing one never
     * affects the other.
     */
    public static int BOTTOM = R.id.BOTTOM;

    /**
     * Because none of these fields is final, none is a constant expression. They cannot be used as
     * case labels in a switch statement or as annotation element values. Callers must compare them
     * with == in if/else chains instead.
     */
    public static int BOTTOM_END = R.id.BOTTOM_END;

    /**
     * The value is read from the source once, while the class initializes. If the source member
     * were reassigned afterwards, this copy would keep the value it held when it was read.
     */
    public static int BOTTOM_START = R.id.BOTTOM_START;

    /**
     * Backward comes after BOTTOM_START because the comparison stops at the second character. 'O'
     * is 0x4F and 'a' is 0x61, so every all-capital B name sorts first, and Backward then precedes
     * the BaseQuickAdapter_ entries because 'c' sorts before 's'.
     */
    public static int Backward = R.id.Backward;

    /**
     * The four BaseQuickAdapter_ entries share a prefix up to the underscore. They are ordered by
     * the next character: d, d, s, v. The two d names are then split at the letter after "d",
     * where 'a' comes before 'r'.
     */
    public static int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;

    public static int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;

    public static int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;

    public static int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;

    /**
     * Names continue in character order across the uppercase block. Clear follows the B names and
     * precedes CropOverlayView because 'l' (0x6C) is below 'r' (0x72).
     */
    public static int Clear = R.id.Clear;

    public static int CropOverlayView = R.id.CropOverlayView;

    public static int FILL = R.id.FILL;

    /**
     * FixedBehind and FixedFront come before Forward. At the second character, 'i' (0x69) is below
     * 'o' (0x6F), and within the Fixed pair 'B' sorts before 'F'.
     */
    public static int FixedBehind = R.id.FixedBehind;

    public static int FixedFront = R.id.FixedFront;

    public static int Forward = R.id.Forward;

    /**
     * ImageView_image sits between Forward and LEFT purely because 'I' (0x49) falls between 'F'
     * and 'L' in character order.
     */
    public static int ImageView_image = R.id.ImageView_image;

    /**
     * LEFT has a lowercase twin, left, much further down. The two are distinct fields, so code
     * expecting one does not see changes made to the other.
     */
    public static int LEFT = R.id.LEFT;

    public static int MatchLayout = R.id.MatchLayout;

    /**
     * NONE and the lowercase none are separate fields. Java's case-sensitive lookup means a caller
     * writing ViewIds.NONE gets only this copy, never the lowercase one.
     */
    public static int NONE = R.id.NONE;

    /**
     * NORMAL follows NONE because, after the shared "NO", 'N' (0x4E) is below 'R' (0x52). It also
     * precedes NO_DEBUG, since 'R' (0x52) is below '_' (0x5F).
     */
    public static int NORMAL = R.id.NORMAL;

    /**
     * Underscore is 0x5F, which is above every capital letter. That is why NO_DEBUG sorts after
     * both NONE and NORMAL, even though it looks shorter at a glance.
     */
    public static int NO_DEBUG = R.id.NO_DEBUG;

    public static int RIGHT = R.id.RIGHT;

    public static int SELECT = R.id.SELECT;

    /**
     * The three SHOW_ entries are ordered by the letter after the underscore, A, then PA, then PR.
     * At the second letter after the underscore, 'A' (0x41) is below 'R' (0x52).
     */
    public static int SHOW_ALL = R.id.SHOW_ALL;

    public static int SHOW_PATH = R.id.SHOW_PATH;

    public static int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

    /**
     * STROKE precedes STROKE_TEXT because a name that is an exact prefix of another always sorts
     * first. The same rule places app_name before app_name_ctc and chip before chip1.
     */
    public static int STROKE = R.id.STROKE;

    public static int STROKE_TEXT = R.id.STROKE_TEXT;

    /**
     * Scale follows STROKE_TEXT because at the second character 'c' (0x63) is above 'T' (0x54). It
     * precedes TOP because 'S' is below 'T'. The lowercase scale further down is a separate field.
     */
    public static int Scale = R.id.Scale;

    public static int TOP = R.id.TOP;

    public static int TOP_END = R.id.TOP_END;

    /**
     * TOP, TOP_END and TOP_START follow the prefix rule. The bare name comes first, then the
     * suffixes ordered by the letter after the underscore: E before S.
     */
    public static int TOP_START = R.id.TOP_START;

    public static int TRIANGLE = R.id.TRIANGLE;

    /**
     * Translate is the last capitalized name. Every following name starts with a lowercase letter,
     * and lowercase letters (0x61 to 0x7A) all sort above uppercase ones.
     */
    public static int Translate = R.id.Translate;

    /**
     * The lowercase block starts here and keeps the same character-code order. accelerate precedes
     * accessibility_action_clickable_span because 'e' (0x65) is below 's' (0x73) at the fifth
     * character.
     */
    public static int accelerate = R.id.accelerate;

    public static int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * The 32 numbered entries, 0 through 31, follow character order rather than numeric order. The
     * sequence runs 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. For example, "_19" sorts
     * before "_2" because '1' is below '2'. A new entry numbered 32 would go between _31 and _4.
     */
    public static int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    /**
     * _10 follows _1 only because _1 is a prefix of _10. Numeric neighbours such as _2 and _10 end
     * up far apart in the list.
     */
    public static int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    /**
     * _2 lands after _19, not after _1. The first differing character decides the order, and there
     * '2' is above '1'.
     */
    public static int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    /**
     * _3 comes after _29 and before _30. The two-digit names starting with 3 then follow by the
     * prefix rule.
     */
    public static int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    /**
     * The single-digit entries 4 through 9 close the numbered run. Each of them sorts after every
     * name beginning with 1, 2 or 3.
     */
    public static int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * action0 precedes action_bar because '0' (0x30) is below '_' (0x5F). A digit directly after a
     * shared prefix always sorts before an underscore in the same position.
     */
    public static int action0 = R.id.action0;

    public static int action_bar = R.id.action_bar;

    /**
     * action_bar_activity_content follows the bare action_bar by the prefix rule. It precedes
     * action_bar_container because, after "action_bar_", 'a' sorts below 'c'.
     */
    public static int action_bar_activity_content = R.id.action_bar_activity_content;

    public static int action_bar_container = R.id.action_bar_container;

    public static int action_bar_root = R.id.action_bar_root;

    public static int action_bar_spinner = R.id.action_bar_spinner;

    public static int action_bar_subtitle = R.id.action_bar_subtitle;

    public static int action_bar_title = R.id.action_bar_title;

    public static int action_container = R.id.action_container;

    public static int action_context_bar = R.id.action_context_bar;

    public static int action_divider = R.id.action_divider;

    public static int action_image = R.id.action_image;

    public static int action_menu_divider = R.id.action_menu_divider;

    public static int action_menu_presenter = R.id.action_menu_presenter;

    public static int action_mode_bar = R.id.action_mode_bar;

    public static int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static int action_mode_close_button = R.id.action_mode_close_button;

    public static int action_text = R.id.action_text;

    /**
     * actions follows action_text and precedes activity_chooser_view_content. After "action", 's'
     * (0x73) is above '_' (0x5F), and at the fifth character 'o' (0x6F) is below 'v' (0x76).
     */
    public static int actions = R.id.actions;

    public static int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static int activity_main = R.id.activity_main;

    public static int add = R.id.add;

    public static int adjust_special_effects_view = R.id.adjust_special_effects_view;

    public static int alertTitle = R.id.alertTitle;

    public static int aligned = R.id.aligned;

    /**
     * allFields sorts after aligned because 'l' (0x6C) is above 'i' (0x69) at the third character.
     * The capital F only matters against a name that shares "all".
     */
    public static int allFields = R.id.allFields;

    public static int always = R.id.always;

    /**
     * animateToEnd and animateToStart share "animateTo" and are ordered by 'E' (0x45) against 'S'
     * (0x53).
     */
    public static int animateToEnd = R.id.animateToEnd;

    public static int animateToStart = R.id.animateToStart;

    /**
     * app_name and app_name_ctc form one of several pairs where the longer name adds a _ctc
     * suffix. In each such pair the shorter name comes first by the prefix rule.
     */
    public static int app_name = R.id.app_name;

    public static int app_name_ctc = R.id.app_name_ctc;

    public static int arc = R.id.arc;

    public static int asConfigured = R.id.asConfigured;

    /**
     * async precedes audio_track_view because 's' (0x73) is below 'u' (0x75) at the second
     * character, even though the two names differ in length.
     */
    public static int async = R.id.async;

    public static int audio_track_view = R.id.audio_track_view;

    public static int authorize_app = R.id.authorize_app;

    public static int authorize_app_ctc = R.id.authorize_app_ctc;

    public static int auto = R.id.auto;

    /**
     * autoComplete sorts after auto by the prefix rule. autoCompleteToEnd and autoCompleteToStart
     * then follow autoComplete in the same way. auto_focus comes after all three because '_'
     * (0x5F) is above 'C' (0x43).
     */
    public static int autoComplete = R.id.autoComplete;

    public static int autoCompleteToEnd = R.id.autoCompleteToEnd;

    public static int autoCompleteToStart = R.id.autoCompleteToStart;

    public static int auto_focus = R.id.auto_focus;

    public static int autocue_menu = R.id.autocue_menu;

    public static int autocue_view = R.id.autocue_view;

    /**
     * back, backId and back_tiny follow prefix then character order. The bare name comes first,
     * then 'I' (0x49), then '_' (0x5F).
     */
    public static int back = R.id.back;

    public static int backId = R.id.backId;

    public static int back_tiny = R.id.back_tiny;

    public static int bar = R.id.bar;

    public static int barrier = R.id.barrier;

    public static int baseline = R.id.baseline;

    public static int battery_level = R.id.battery_level;

    public static int battery_time_layout = R.id.battery_time_layout;

    public static int beauty_edit_back = R.id.beauty_edit_back;

    public static int beauty_edit_layout = R.id.beauty_edit_layout;

    /**
     * beauty_edit_main_seekbar and beauty_edit_sub_seekbar are separate fields. Each copies only
     * the same-named source member.
     */
    public static int beauty_edit_main_seekbar = R.id.beauty_edit_main_seekbar;

    public static int beauty_edit_pager = R.id.beauty_edit_pager;

    public static int beauty_edit_progress_layout = R.id.beauty_edit_progress_layout;

    public static int beauty_edit_reset = R.id.beauty_edit_reset;

    public static int beauty_edit_sub_seekbar = R.id.beauty_edit_sub_seekbar;

    public static int beauty_edit_tab = R.id.beauty_edit_tab;

    public static int beauty_fragment_container = R.id.beauty_fragment_container;

    public static int beauty_makeup_item_list = R.id.beauty_makeup_item_list;

    public static int beauty_point = R.id.beauty_point;

    public static int beauty_template_custom = R.id.beauty_template_custom;

    public static int beauty_template_custom_point = R.id.beauty_template_custom_point;

    public static int beauty_template_custom_text = R.id.beauty_template_custom_text;

    public static int beauty_template_select_custom = R.id.beauty_template_select_custom;

    public static int beauty_template_title = R.id.beauty_template_title;

    public static int beginning = R.id.beginning;

    public static int between = R.id.between;

    public static int bg_bottom = R.id.bg_bottom;

    public static int bg_middle = R.id.bg_middle;

    public static int bg_top = R.id.bg_top;

    public static int bind_mail = R.id.bind_mail;

    public static int bind_mail_success = R.id.bind_mail_success;

    public static int bind_mail_txt = R.id.bind_mail_txt;

    /**
     * The bis_ group is ordered letter by letter after the prefix. For example, bis_alpha precedes
     * bis_bg_alpha because 'a' is below 'b'.
     */
    public static int bis_alpha = R.id.bis_alpha;

    public static int bis_bg_alpha = R.id.bis_bg_alpha;

    public static int bis_bg_margin = R.id.bis_bg_margin;

    public static int bis_bg_round_corner = R.id.bis_bg_round_corner;

    public static int bis_caption_shadow = R.id.bis_caption_shadow;

    public static int bis_color_alpha = R.id.bis_color_alpha;

    public static int bis_edge_stroke_alpha = R.id.bis_edge_stroke_alpha;

    public static int bis_edge_stroke_width = R.id.bis_edge_stroke_width;

    public static int bis_fill_in_select_alpha = R.id.bis_fill_in_select_alpha;

    public static int bis_font_size = R.id.bis_font_size;

    public static int bis_scroll_speed = R.id.bis_scroll_speed;

    public static int bis_type_size_select = R.id.bis_type_size_select;

    public static int bis_volume_set = R.id.bis_volume_set;

    public static int bis_zoom_in = R.id.bis_zoom_in;

    public static int blocking = R.id.blocking;

    /**
     * bottom is distinct from the uppercase BOTTOM near the top. Code reading one never observes
     * an assignment made to the other.
     */
    public static int bottom = R.id.bottom;

    /**
     * bottomPanel precedes bottom_container_beauty because 'P' (0x50) is below '_' (0x5F). Any
     * camel-case continuation sorts ahead of an underscore continuation of the same stem.
     */
    public static int bottomPanel = R.id.bottomPanel;

    public static int bottom_container_beauty = R.id.bottom_container_beauty;

    public static int bottom_container_filter = R.id.bottom_container_filter;

    public static int bottom_container_makeup = R.id.bottom_container_makeup;

    public static int bottom_progress = R.id.bottom_progress;

    public static int bottom_seek_progress = R.id.bottom_seek_progress;

    public static int bounce = R.id.bounce;

    public static int brand = R.id.brand;

    public static int brand_ctc = R.id.brand_ctc;

    public static int brightness_progressbar = R.id.brightness_progressbar;

    /**
     * The bt_ names precede the btn_ names because '_' (0x5F) is below 'n' (0x6E) at the third
     * character.
     */
    public static int bt_download = R.id.bt_download;

    public static int bt_icon = R.id.bt_icon;

    public static int bt_konw = R.id.bt_konw;

    public static int bt_selected = R.id.bt_selected;

    public static int bt_title = R.id.bt_title;

    public static int btn_between = R.id.btn_between;

    public static int btn_cancel = R.id.btn_cancel;

    public static int btn_confirm = R.id.btn_confirm;

    public static int btn_login = R.id.btn_login;

    public static int btn_next_step = R.id.btn_next_step;

    public static int btn_ok = R.id.btn_ok;

    public static int btn_pre_step = R.id.btn_pre_step;

    public static int btn_register = R.id.btn_register;

    public static int btn_submit = R.id.btn_submit;

    /**
     * buttonPanel follows btn_submit because, at the second character, 'u' (0x75) is above 't'
     * (0x74).
     */
    public static int buttonPanel = R.id.buttonPanel;

    public static int caet_password = R.id.caet_password;

    public static int caet_phone_or_mail = R.id.caet_phone_or_mail;

    public static int caet_verify_code = R.id.caet_verify_code;

    public static int cancel = R.id.cancel;

    public static int cancel_action = R.id.cancel_action;

    public static int cancel_button = R.id.cancel_button;

    public static int caption_edit_menu = R.id.caption_edit_menu;

    public static int caption_highlight_menu = R.id.caption_highlight_menu;

    public static int caption_sound_effect_menu = R.id.caption_sound_effect_menu;

    public static int caption_sticker_menu = R.id.caption_sticker_menu;

    public static int caption_title_edit_menu = R.id.caption_title_edit_menu;

    public static int caption_track_view = R.id.caption_track_view;

    public static int capture_contrast = R.id.capture_contrast;

    public static int capture_grid = R.id.capture_grid;

    public static int cb_agreement = R.id.cb_agreement;

    public static int cb_apply_all = R.id.cb_apply_all;

    public static int cb_method = R.id.cb_method;

    public static int cb_set_high_light_all = R.id.cb_set_high_light_all;

    public static int cbb_adjust = R.id.cbb_adjust;

    public static int center = R.id.center;

    public static int centerCrop = R.id.centerCrop;

    public static int centerInside = R.id.centerInside;

    public static int chain = R.id.chain;

    public static int checkbox = R.id.checkbox;

    public static int checked = R.id.checked;

    public static int chip = R.id.chip;

    /**
     * chip precedes chip1, chip2 and chip3, which precede chip_group. Digits (0x30 to 0x39) sort
     * below '_' (0x5F).
     */
    public static int chip1 = R.id.chip1;

    public static int chip2 = R.id.chip2;

    public static int chip3 = R.id.chip3;

    public static int chip_group = R.id.chip_group;

    public static int chronometer = R.id.chronometer;

    public static int circle_center = R.id.circle_center;

    public static int circle_item = R.id.circle_item;

    public static int circular_bubble = R.id.circular_bubble;

    public static int clarity = R.id.clarity;

    public static int clear_text = R.id.clear_text;

    public static int clockwise = R.id.clockwise;

    public static int close = R.id.close;

    public static int close_btn = R.id.close_btn;

    public static int cmcc_ouath_image_logo = R.id.cmcc_ouath_image_logo;

    public static int cmcc_ouath_navi_container = R.id.cmcc_ouath_navi_container;

    public static int cmcc_ouath_navi_return = R.id.cmcc_ouath_navi_return;

    public static int cmcc_ouath_navi_title = R.id.cmcc_ouath_navi_title;

    public static int cmcc_ouath_other_way = R.id.cmcc_ouath_other_way;

    public static int cmcc_ouath_state_text = R.id.cmcc_ouath_state_text;

    /**
     * collapseActionView sorts after cmcc_ouath_state_text because 'o' (0x6F) is above 'm' (0x6D)
     * at the second character.
     */
    public static int collapseActionView = R.id.collapseActionView;

    public static int color_picker_view = R.id.color_picker_view;

    public static int column = R.id.column;

    public static int column_reverse = R.id.column_reverse;

    /**
     * compilePage precedes completedFields because, after "compl" and "compi", 'i' (0x69) is below
     * 'l' (0x6C).
     */
    public static int compilePage = R.id.compilePage;

    public static int completedFields = R.id.completedFields;

    public static int compress = R.id.compress;

    public static int confirm = R.id.confirm;

    public static int confirm_button = R.id.confirm_button;

    /**
     * container, content, contentPanel and contentTextView follow character order. 't' is above
     * 'a' in the seventh place, and contentPanel precedes contentTextView because 'P' (0x50) is
     * below 'T' (0x54).
     */
    public static int container = R.id.container;

    public static int content = R.id.content;

    public static int contentPanel = R.id.contentPanel;

    public static int contentTextView = R.id.contentTextView;

    public static int contiguous = R.id.contiguous;

    public static int continuous = R.id.continuous;

    public static int continuous_texts_ends = R.id.continuous_texts_ends;

    public static int control_panel = R.id.control_panel;

    public static int controls_shadow = R.id.controls_shadow;

    public static int controls_wrapper = R.id.controls_wrapper;

    public static int coordinator = R.id.coordinator;

    public static int cos = R.id.cos;

    public static int count_down_view = R.id.count_down_view;

    public static int counterclockwise = R.id.counterclockwise;

    public static int cover = R.id.cover;

    /**
     * crop, crop_control_panel, crop_image_view, crop_scale and crop_style follow the prefix rule.
     * The suffixes are then ordered by their first letters: c, i, s. crop_scale precedes
     * crop_style because 'c' is below 't'.
     */
    public static int crop = R.id.crop;

    public static int crop_control_panel = R.id.crop_control_panel;

    public static int crop_image_view = R.id.crop_image_view;

    public static int crop_scale = R.id.crop_scale;

    public static int crop_style = R.id.crop_style;

    /**
     * The csw_ names sort after crop_style because at the second character 's' (0x73) is above 'r'
     * (0x72).
     */
    public static int csw_bg_color = R.id.csw_bg_color;

    public static int csw_caption_shadow_color = R.id.csw_caption_shadow_color;

    public static int csw_edge_stroke_color = R.id.csw_edge_stroke_color;

    public static int csw_fill_in = R.id.csw_fill_in;

    public static int ct_account_app_logo = R.id.ct_account_app_logo;

    public static int ct_account_brand_view = R.id.ct_account_brand_view;

    public static int ct_account_desensphone = R.id.ct_account_desensphone;

    public static int ct_account_dialog_cancel = R.id.ct_account_dialog_cancel;

    public static int ct_account_dialog_confirm = R.id.ct_account_dialog_confirm;

    public static int ct_account_dialog_layout = R.id.ct_account_dialog_layout;

    public static int ct_account_dialog_privacy = R.id.ct_account_dialog_privacy;

    public static int ct_account_dialog_privacy_dynamic = R.id.ct_account_dialog_privacy_dynamic;

    public static int ct_account_login_btn = R.id.ct_account_login_btn;

    public static int ct_account_login_loading = R.id.ct_account_login_loading;

    public static int ct_account_login_text = R.id.ct_account_login_text;

    public static int ct_account_nav_goback = R.id.ct_account_nav_goback;

    public static int ct_account_nav_layout = R.id.ct_account_nav_layout;

    public static int ct_account_nav_title = R.id.ct_account_nav_title;

    public static int ct_account_other_login_way = R.id.ct_account_other_login_way;

    public static int ct_account_progressbar_gradient = R.id.ct_account_progressbar_gradient;

    public static int ct_account_webview = R.id.ct_account_webview;

    public static int ct_account_webview_goback = R.id.ct_account_webview_goback;

    public static int ct_account_webview_nav_layout = R.id.ct_account_webview_nav_layout;

    public static int ct_account_webview_nav_title = R.id.ct_account_webview_nav_title;

    public static int ct_auth_privacy_checkbox = R.id.ct_auth_privacy_checkbox;

    public static int ct_auth_privacy_layout = R.id.ct_auth_privacy_layout;

    public static int ct_auth_privacy_text = R.id.ct_auth_privacy_text;

    public static int ct_auth_privacy_text_dynamic = R.id.ct_auth_privacy_text_dynamic;

    public static int ctl_caption_menu = R.id.ctl_caption_menu;

    public static int ctl_cover_type = R.id.ctl_cover_type;

    public static int ctl_cut_mode = R.id.ctl_cut_mode;

    public static int ctl_title_caption_menu = R.id.ctl_title_caption_menu;

    public static int cuc_webview = R.id.cuc_webview;

    public static int current = R.id.current;

    /**
     * currentField and currentPlaytime follow current by the prefix rule and are ordered between
     * themselves by 'F' against 'P'.
     */
    public static int currentField = R.id.currentField;

    public static int currentPlaytime = R.id.currentPlaytime;

    public static int custom = R.id.custom;

    public static int customPanel = R.id.customPanel;

    public static int custom_protocol_1 = R.id.custom_protocol_1;

    public static int cut = R.id.cut;

    public static int cut_menu_bottom = R.id.cut_menu_bottom;

    public static int cv_add_segment = R.id.cv_add_segment;

    public static int cv_container = R.id.cv_container;

    public static int cv_cover = R.id.cv_cover;

    public static int cv_export_video = R.id.cv_export_video;

    public static int cv_resolution_container = R.id.cv_resolution_container;

    public static int cv_select = R.id.cv_select;

    public static int cv_video_root = R.id.cv_video_root;

    /**
     * dataBinding precedes date_picker_actions because, after "dat", 'a' is below 'e'. The capital
     * B never takes part in that comparison.
     */
    public static int dataBinding = R.id.dataBinding;

    public static int date_picker_actions = R.id.date_picker_actions;

    public static int day = R.id.day;

    public static int decelerate = R.id.decelerate;

    /**
     * decelerateAndComplete follows decelerate by the prefix rule. It precedes decode because,
     * after "dec", 'e' sorts below 'o'.
     */
    public static int decelerateAndComplete = R.id.decelerateAndComplete;

    public static int decode = R.id.decode;

    public static int decode_failed = R.id.decode_failed;

    public static int decode_succeeded = R.id.decode_succeeded;

    public static int decor_content_parent = R.id.decor_content_parent;

    public static int default_activity_button = R.id.default_activity_button;

    public static int delete_login_user_name = R.id.delete_login_user_name;

    public static int delever_down_message = R.id.delever_down_message;

    public static int delever_up_message = R.id.delever_up_message;

    public static int deliver_right = R.id.deliver_right;

    /**
     * deltaRelative precedes deposit_status_bar because 'l' (0x6C) is below 'p' (0x70) at the
     * third character.
     */
    public static int deltaRelative = R.id.deltaRelative;

    public static int deposit_status_bar = R.id.deposit_status_bar;

    public static int design_bottom_sheet = R.id.design_bottom_sheet;

    public static int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public static int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public static int design_menu_item_text = R.id.design_menu_item_text;

    public static int design_navigation_view = R.id.design_navigation_view;

    public static int detail_panel_layout = R.id.detail_panel_layout;

    public static int dialog_button = R.id.dialog_button;

    public static int disableHome = R.id.disableHome;

    public static int discrete_ticks = R.id.discrete_ticks;

    public static int discrete_ticks_texts = R.id.discrete_ticks_texts;

    public static int discrete_ticks_texts_ends = R.id.discrete_ticks_texts_ends;

    public static int disjoint = R.id.disjoint;

    public static int divider = R.id.divider;

    public static int divider_left = R.id.divider_left;

    /**
     * The six drag entries are ordered by the capital letter after "drag": D, E, L, R, S, U. That
     * order follows the character codes of the capitals.
     */
    public static int dragDown = R.id.dragDown;

    public static int dragEnd = R.id.dragEnd;

    public static int dragLeft = R.id.dragLeft;

    public static int dragRight = R.id.dragRight;

    public static int dragStart = R.id.dragStart;

    public static int dragUp = R.id.dragUp;

    public static int draw_rect = R.id.draw_rect;

    public static int draw_rect_container = R.id.draw_rect_container;

    public static int dropdown_menu = R.id.dropdown_menu;

    public static int duration_image_tip = R.id.duration_image_tip;

    public static int duration_progressbar = R.id.duration_progressbar;

    /**
     * easeIn, easeInOut and easeOut show the prefix rule working alongside capitals. easeIn is a
     * prefix of easeInOut, and 'I' (0x49) sorts below 'O' (0x4F).
     */
    public static int easeIn = R.id.easeIn;

    public static int easeInOut = R.id.easeInOut;

    public static int easeOut = R.id.easeOut;

    public static int edit_query = R.id.edit_query;

    public static int effect_color_recyclerview = R.id.effect_color_recyclerview;

    public static int eis_indicator = R.id.eis_indicator;

    public static int elastic = R.id.elastic;

    public static int encode_failed = R.id.encode_failed;

    public static int encode_succeeded = R.id.encode_succeeded;

    public static int end = R.id.end;

    /**
     * endToStart precedes end_padder because 'T' (0x54) is below '_' (0x5F).
     */
    public static int endToStart = R.id.endToStart;

    public static int end_padder = R.id.end_padder;

    public static int et_caption_edit_caption = R.id.et_caption_edit_caption;

    public static int et_content = R.id.et_content;

    public static int et_edit_caption = R.id.et_edit_caption;

    public static int et_edit_sticker_caption = R.id.et_edit_sticker_caption;

    public static int et_input_color = R.id.et_input_color;

    public static int et_message = R.id.et_message;

    public static int et_text = R.id.et_text;

    public static int et_verify_content = R.id.et_verify_content;

    public static int expand_activities_button = R.id.expand_activities_button;

    public static int expanded_menu = R.id.expanded_menu;

    public static int fade = R.id.fade;

    /**
     * fill is separate from the uppercase FILL near the top. Each copies its own source member.
     */
    public static int fill = R.id.fill;

    public static int filled = R.id.filled;

    /**
     * The fit entries are ordered by the capital after "fit": B, C, E, S, X.
     */
    public static int fitBottomStart = R.id.fitBottomStart;

    public static int fitCenter = R.id.fitCenter;

    public static int fitEnd = R.id.fitEnd;

    public static int fitStart = R.id.fitStart;

    public static int fitXY = R.id.fitXY;

    public static int five = R.id.five;

    public static int fixed = R.id.fixed;

    public static int fl_capture_container = R.id.fl_capture_container;

    public static int fl_capture_video = R.id.fl_capture_video;

    public static int fl_content_child = R.id.fl_content_child;

    public static int fl_content_container = R.id.fl_content_container;

    public static int fl_cut_root = R.id.fl_cut_root;

    public static int fl_extract = R.id.fl_extract;

    public static int fl_first_level_menu_container = R.id.fl_first_level_menu_container;

    public static int fl_fragment_container = R.id.fl_fragment_container;

    public static int fl_menu_container = R.id.fl_menu_container;

    public static int fl_parent_content = R.id.fl_parent_content;

    public static int fl_recording_btn_bg = R.id.fl_recording_btn_bg;

    public static int fl_res_fps_container = R.id.fl_res_fps_container;

    public static int fl_root = R.id.fl_root;

    public static int fl_rotate_root = R.id.fl_rotate_root;

    public static int fl_select = R.id.fl_select;

    public static int fl_smart_cover = R.id.fl_smart_cover;

    public static int fl_square_parent = R.id.fl_square_parent;

    public static int fl_video_instruction = R.id.fl_video_instruction;

    public static int fl_vip_container = R.id.fl_vip_container;

    public static int fl_widget = R.id.fl_widget;

    /**
     * flex_end precedes flex_start because 'e' is below 's' after the shared "flex_".
     */
    public static int flex_end = R.id.flex_end;

    public static int flex_start = R.id.flex_start;

    public static int flip = R.id.flip;

    public static int floating = R.id.floating;

    public static int focusCrop = R.id.focusCrop;

    public static int forever = R.id.forever;

    public static int four = R.id.four;

    public static int four_to_three = R.id.four_to_three;

    /**
     * fragment_container_view_tag follows four_to_three because 'r' (0x72) is above 'o' (0x6F) at
     * the second character.
     */
    public static int fragment_container_view_tag = R.id.fragment_container_view_tag;

    public static int freedom = R.id.freedom;

    public static int fullscreen = R.id.fullscreen;

    public static int ghost_view = R.id.ghost_view;

    public static int ghost_view_holder = R.id.ghost_view_holder;

    public static int glide_tag = R.id.glide_tag;

    public static int gone = R.id.gone;

    public static int grid_color = R.id.grid_color;

    public static int grid_price = R.id.grid_price;

    public static int group_divider = R.id.group_divider;

    public static int guideline = R.id.guideline;

    public static int head = R.id.head;

    public static int head_view = R.id.head_view;

    public static int header_title = R.id.header_title;

    public static int hex_layout = R.id.hex_layout;

    public static int holder_status_bar = R.id.holder_status_bar;

    public static int holder_top = R.id.holder_top;

    public static int home = R.id.home;

    /**
     * homeAsUp follows home by the prefix rule. It precedes honorRequest because, after "ho", 'm'
     * (0x6D) is below 'n' (0x6E).
     */
    public static int homeAsUp = R.id.homeAsUp;

    public static int honorRequest = R.id.honorRequest;

    public static int ib_back = R.id.ib_back;

    public static int ib_right = R.id.ib_right;

    public static int icon = R.id.icon;

    public static int icon_group = R.id.icon_group;

    public static int ifRoom = R.id.ifRoom;

    public static int ignore = R.id.ignore;

    public static int ignoreRequest = R.id.ignoreRequest;

    public static int image = R.id.image;

    /**
     * imageView1 precedes image_container because 'V' (0x56) is below '_' (0x5F).
     */
    public static int imageView1 = R.id.imageView1;

    public static int image_container = R.id.image_container;

    public static int image_view_crop = R.id.image_view_crop;

    public static int image_view_logo = R.id.image_view_logo;

    public static int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;

    public static int image_view_state_rotate = R.id.image_view_state_rotate;

    public static int image_view_state_scale = R.id.image_view_state_scale;

    public static int image_watermark = R.id.image_watermark;

    public static int img_preview = R.id.img_preview;

    public static int indicator_arrow = R.id.indicator_arrow;

    public static int indicator_container = R.id.indicator_container;

    public static int info = R.id.info;

    public static int invisible = R.id.invisible;

    public static int inward = R.id.inward;

    public static int is_agree = R.id.is_agree;

    public static int is_agree_ctc = R.id.is_agree_ctc;

    public static int isb_progress = R.id.isb_progress;

    public static int italic = R.id.italic;

    /**
     * item1 to item4 precede item_beauty_icon because digits sort below '_'.
     */
    public static int item1 = R.id.item1;

    public static int item2 = R.id.item2;

    public static int item3 = R.id.item3;

    public static int item4 = R.id.item4;

    public static int item_beauty_icon = R.id.item_beauty_icon;

    public static int item_beauty_name = R.id.item_beauty_name;

    public static int item_beauty_select = R.id.item_beauty_select;

    public static int item_list = R.id.item_list;

    public static int item_rv_beauty = R.id.item_rv_beauty;

    public static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static int item_type = R.id.item_type;

    /**
     * The iv_ block is long, but it keeps the same rule as the rest of the list. iv_add_font_size
     * precedes iv_add_segment because, after "iv_add_", 'f' sorts below 's'.
     */
    public static int iv_add_font_size = R.id.iv_add_font_size;

    public static int iv_add_segment = R.id.iv_add_segment;

    public static int iv_apps = R.id.iv_apps;

    public static int iv_arrow = R.id.iv_arrow;

    public static int iv_autocue = R.id.iv_autocue;

    public static int iv_avatar = R.id.iv_avatar;

    public static int iv_back = R.id.iv_back;

    public static int iv_beauty = R.id.iv_beauty;

    public static int iv_beauty_vip_logo = R.id.iv_beauty_vip_logo;

    public static int iv_bg_collection = R.id.iv_bg_collection;

    public static int iv_bitmap = R.id.iv_bitmap;

    public static int iv_buy_vip_complete_close = R.id.iv_buy_vip_complete_close;

    public static int iv_buy_vip_tip_close = R.id.iv_buy_vip_tip_close;

    public static int iv_cancel = R.id.iv_cancel;

    public static int iv_cancel_auto_renew = R.id.iv_cancel_auto_renew;

    public static int iv_caption_ensure = R.id.iv_caption_ensure;

    public static int iv_caption_sticker_ensure = R.id.iv_caption_sticker_ensure;

    public static int iv_capture_video = R.id.iv_capture_video;

    public static int iv_clear = R.id.iv_clear;

    public static int iv_clear_caption = R.id.iv_clear_caption;

    public static int iv_clear_sticker_caption = R.id.iv_clear_sticker_caption;

    public static int iv_clear_text = R.id.iv_clear_text;

    /**
     * iv_close and the four iv_close_ names follow the prefix rule. The suffixes are then ordered
     * h, h, m, v, with the two h names split by 'i' against 'o'.
     */
    public static int iv_close = R.id.iv_close;

    public static int iv_close_high_light = R.id.iv_close_high_light;

    public static int iv_close_horizontal = R.id.iv_close_horizontal;

    public static int iv_close_menu = R.id.iv_close_menu;

    public static int iv_close_volume = R.id.iv_close_volume;

    public static int iv_color_tab = R.id.iv_color_tab;

    public static int iv_copy_widget = R.id.iv_copy_widget;

    public static int iv_count_down = R.id.iv_count_down;

    public static int iv_cover = R.id.iv_cover;

    public static int iv_cover_back = R.id.iv_cover_back;

    public static int iv_delete = R.id.iv_delete;

    public static int iv_delete_color = R.id.iv_delete_color;

    public static int iv_douyin = R.id.iv_douyin;

    public static int iv_down_load_sound = R.id.iv_down_load_sound;

    public static int iv_download = R.id.iv_download;

    public static int iv_drag_indicator = R.id.iv_drag_indicator;

    public static int iv_edit = R.id.iv_edit;

    public static int iv_edit_horizontal = R.id.iv_edit_horizontal;

    public static int iv_empty = R.id.iv_empty;

    public static int iv_ensure = R.id.iv_ensure;

    public static int iv_facebook = R.id.iv_facebook;

    public static int iv_filter = R.id.iv_filter;

    public static int iv_filter_arrow_color = R.id.iv_filter_arrow_color;

    public static int iv_filter_arrow_comprehensive = R.id.iv_filter_arrow_comprehensive;

    public static int iv_filter_arrow_price = R.id.iv_filter_arrow_price;

    public static int iv_floral_word = R.id.iv_floral_word;

    public static int iv_focus = R.id.iv_focus;

    public static int iv_font_animation = R.id.iv_font_animation;

    public static int iv_fullscreen = R.id.iv_fullscreen;

    public static int iv_fx_adjust = R.id.iv_fx_adjust;

    public static int iv_grid = R.id.iv_grid;

    public static int iv_high_light_ensure = R.id.iv_high_light_ensure;

    public static int iv_human_outline = R.id.iv_human_outline;

    public static int iv_icon = R.id.iv_icon;

    /**
     * iv_image precedes iv_img because, after "iv_im", 'a' is below 'g'.
     */
    public static int iv_image = R.id.iv_image;

    public static int iv_img = R.id.iv_img;

    public static int iv_instagram = R.id.iv_instagram;

    public static int iv_instruction = R.id.iv_instruction;

    public static int iv_konw = R.id.iv_konw;

    public static int iv_kuaishou = R.id.iv_kuaishou;

    public static int iv_light_design_arrow = R.id.iv_light_design_arrow;

    public static int iv_line = R.id.iv_line;

    public static int iv_load_fail = R.id.iv_load_fail;

    public static int iv_local_image = R.id.iv_local_image;

    public static int iv_makeup = R.id.iv_makeup;

    public static int iv_makeup_vip_logo = R.id.iv_makeup_vip_logo;

    public static int iv_minus = R.id.iv_minus;

    public static int iv_minus_font_size = R.id.iv_minus_font_size;

    public static int iv_mirror = R.id.iv_mirror;

    public static int iv_more_menu = R.id.iv_more_menu;

    public static int iv_mute = R.id.iv_mute;

    public static int iv_next_caption = R.id.iv_next_caption;

    public static int iv_pause = R.id.iv_pause;

    public static int iv_pay_back = R.id.iv_pay_back;

    public static int iv_play = R.id.iv_play;

    public static int iv_play_text = R.id.iv_play_text;

    public static int iv_play_timbre = R.id.iv_play_timbre;

    public static int iv_playing = R.id.iv_playing;

    public static int iv_plus = R.id.iv_plus;

    public static int iv_pop = R.id.iv_pop;

    public static int iv_pre_caption = R.id.iv_pre_caption;

    public static int iv_qr_bg = R.id.iv_qr_bg;

    public static int iv_qr_code = R.id.iv_qr_code;

    public static int iv_remove_bg = R.id.iv_remove_bg;

    public static int iv_remove_segment = R.id.iv_remove_segment;

    public static int iv_remove_widget = R.id.iv_remove_widget;

    public static int iv_renew_banner = R.id.iv_renew_banner;

    public static int iv_role = R.id.iv_role;

    /**
     * iv_rotate and its three longer forms follow the prefix rule. iv_rotate_horizontal,
     * iv_rotate_indicator and iv_rotate_screen are then ordered by 'h', 'i', 's'.
     */
    public static int iv_rotate = R.id.iv_rotate;

    public static int iv_rotate_horizontal = R.id.iv_rotate_horizontal;

    public static int iv_rotate_indicator = R.id.iv_rotate_indicator;

    public static int iv_rotate_screen = R.id.iv_rotate_screen;

    public static int iv_save_video = R.id.iv_save_video;

    public static int iv_scale = R.id.iv_scale;

    public static int iv_scale_horizontal = R.id.iv_scale_horizontal;

    public static int iv_scale_vertical = R.id.iv_scale_vertical;

    public static int iv_selected = R.id.iv_selected;

    public static int iv_setting = R.id.iv_setting;

    public static int iv_setting_horizontal = R.id.iv_setting_horizontal;

    public static int iv_shape = R.id.iv_shape;

    public static int iv_sound_effect_close = R.id.iv_sound_effect_close;

    public static int iv_sticker = R.id.iv_sticker;

    public static int iv_switch_camera = R.id.iv_switch_camera;

    public static int iv_tab_arrow_product = R.id.iv_tab_arrow_product;

    public static int iv_tab_icon = R.id.iv_tab_icon;

    public static int iv_tiktok = R.id.iv_tiktok;

    public static int iv_title_select = R.id.iv_title_select;

    public static int iv_unshelved = R.id.iv_unshelved;

    public static int iv_video_back = R.id.iv_video_back;

    public static int iv_video_cover = R.id.iv_video_cover;

    public static int iv_video_export_stop = R.id.iv_video_export_stop;

    public static int iv_view_password = R.id.iv_view_password;

    public static int iv_vip_auto_renew = R.id.iv_vip_auto_renew;

    public static int iv_vip_close = R.id.iv_vip_close;

    public static int iv_vip_free = R.id.iv_vip_free;

    public static int iv_vip_goods = R.id.iv_vip_goods;

    public static int iv_vip_logo = R.id.iv_vip_logo;

    public static int iv_virtual_bg = R.id.iv_virtual_bg;

    public static int iv_volume_ensure = R.id.iv_volume_ensure;

    public static int iv_works_cover = R.id.iv_works_cover;

    public static int iv_wx = R.id.iv_wx;

    public static int iv_xhs = R.id.iv_xhs;

    public static int iv_youtube = R.id.iv_youtube;

    /**
     * jumpToEnd and jumpToStart are ordered by 'E' against 'S'.
     */
    public static int jumpToEnd = R.id.jumpToEnd;

    public static int jumpToStart = R.id.jumpToStart;

    public static int key_board_view = R.id.key_board_view;

    public static int keyboard_color_panel = R.id.keyboard_color_panel;

    /**
     * lBottomLayout through lTopHandle all precede labeled. Their second characters are capitals
     * (0x42 to 0x54), and all of them sort below 'a' (0x61).
     */
    public static int lBottomLayout = R.id.lBottomLayout;

    public static int lLeftHandle = R.id.lLeftHandle;

    public static int lLeftHandleLayout = R.id.lLeftHandleLayout;

    public static int lRightHandle = R.id.lRightHandle;

    public static int lRightHandleLayout = R.id.lRightHandleLayout;

    public static int lTopHandle = R.id.lTopHandle;

    /**
     * labeled precedes lable because, after "lab", 'e' is below 'l'.
     */
    public static int labeled = R.id.labeled;

    public static int lable = R.id.lable;

    public static int launch_product_query = R.id.launch_product_query;

    public static int layout = R.id.layout;

    public static int layout_aspect_ratio = R.id.layout_aspect_ratio;

    public static int layout_bottom = R.id.layout_bottom;

    public static int layout_rotate_wheel = R.id.layout_rotate_wheel;

    public static int layout_scale_wheel = R.id.layout_scale_wheel;

    public static int layout_top = R.id.layout_top;

    public static int lcsw_color = R.id.lcsw_color;

    /**
     * left is separate from the uppercase LEFT near the top. The camel-case forms that follow,
     * leftHandle, leftHandleImage and leftToRight, come before leftdeliver.
     */
    public static int left = R.id.left;

    public static int leftHandle = R.id.leftHandle;

    public static int leftHandleImage = R.id.leftHandleImage;

    public static int leftToRight = R.id.leftToRight;

    /**
     * leftdeliver comes after leftToRight because 'd' (0x64) is above 'T' (0x54). A lowercase
     * continuation sorts after any uppercase one.
     */
    public static int leftdeliver = R.id.leftdeliver;

    public static int line = R.id.line;

    /**
     * line1 and line3 follow line by the prefix rule. They precede linear because digits sort
     * below 'a'.
     */
    public static int line1 = R.id.line1;

    public static int line3 = R.id.line3;

    public static int linear = R.id.linear;

    public static int link_back_btn = R.id.link_back_btn;

    public static int link_name_tv = R.id.link_name_tv;

    public static int link_share_iv = R.id.link_share_iv;

    public static int link_web_view = R.id.link_web_view;

    public static int listMode = R.id.listMode;

    public static int list_item = R.id.list_item;

    public static int list_sort = R.id.list_sort;

    public static int liveWindow = R.id.liveWindow;

    /**
     * ll precedes every ll_ name by the prefix rule.
     */
    public static int ll = R.id.ll;

    public static int ll_add_image_sticker = R.id.ll_add_image_sticker;

    public static int ll_add_sound = R.id.ll_add_sound;

    public static int ll_add_text = R.id.ll_add_text;

    public static int ll_add_text_sticker = R.id.ll_add_text_sticker;

    public static int ll_add_text_title = R.id.ll_add_text_title;

    public static int ll_add_user_group = R.id.ll_add_user_group;

    public static int ll_alpha = R.id.ll_alpha;

    public static int ll_animation_empty = R.id.ll_animation_empty;

    public static int ll_app_list = R.id.ll_app_list;

    public static int ll_app_list_oversea = R.id.ll_app_list_oversea;

    public static int ll_apply_all = R.id.ll_apply_all;

    public static int ll_back = R.id.ll_back;

    public static int ll_beauty_buy_vip_hint = R.id.ll_beauty_buy_vip_hint;

    public static int ll_bg_alpha = R.id.ll_bg_alpha;

    public static int ll_bg_collection = R.id.ll_bg_collection;

    public static int ll_bg_margin = R.id.ll_bg_margin;

    public static int ll_bg_round_corner = R.id.ll_bg_round_corner;

    public static int ll_bottom = R.id.ll_bottom;

    public static int ll_bottom_horizontal = R.id.ll_bottom_horizontal;

    public static int ll_bottom_menu = R.id.ll_bottom_menu;

    public static int ll_btn_bg = R.id.ll_btn_bg;

    public static int ll_button_container = R.id.ll_button_container;

    public static int ll_buy_root = R.id.ll_buy_root;

    public static int ll_buy_vip = R.id.ll_buy_vip;

    public static int ll_buy_vip_hint = R.id.ll_buy_vip_hint;

    public static int ll_caption_animation = R.id.ll_caption_animation;

    public static int ll_caption_bg = R.id.ll_caption_bg;

    public static int ll_caption_copy = R.id.ll_caption_copy;

    public static int ll_caption_delete = R.id.ll_caption_delete;

    public static int ll_caption_edge_stroke = R.id.ll_caption_edge_stroke;

    public static int ll_caption_fill_in = R.id.ll_caption_fill_in;

    public static int ll_caption_floral_word = R.id.ll_caption_floral_word;

    public static int ll_caption_font = R.id.ll_caption_font;

    public static int ll_caption_highlight = R.id.ll_caption_highlight;

    public static int ll_caption_segmentation = R.id.ll_caption_segmentation;

    public static int ll_caption_shadow_color = R.id.ll_caption_shadow_color;

    public static int ll_caption_style = R.id.ll_caption_style;

    public static int ll_caption_type_size = R.id.ll_caption_type_size;

    public static int ll_choose_script = R.id.ll_choose_script;

    public static int ll_close = R.id.ll_close;

    public static int ll_content_container = R.id.ll_content_container;

    public static int ll_content_root = R.id.ll_content_root;

    public static int ll_copy = R.id.ll_copy;

    public static int ll_count_down = R.id.ll_count_down;

    public static int ll_create_video = R.id.ll_create_video;

    public static int ll_cut_advanced = R.id.ll_cut_advanced;

    public static int ll_cut_fast = R.id.ll_cut_fast;

    public static int ll_cut_video = R.id.ll_cut_video;

    public static int ll_delete = R.id.ll_delete;

    public static int ll_dialog_content = R.id.ll_dialog_content;

    public static int ll_division_sort = R.id.ll_division_sort;

    public static int ll_download = R.id.ll_download;

    public static int ll_duration_container = R.id.ll_duration_container;

    public static int ll_edge_stroke_alpha = R.id.ll_edge_stroke_alpha;

    public static int ll_edge_stroke_width = R.id.ll_edge_stroke_width;

    public static int ll_edit_caption = R.id.ll_edit_caption;

    public static int ll_fast_pack = R.id.ll_fast_pack;

    public static int ll_filter_tab_product = R.id.ll_filter_tab_product;

    public static int ll_font_name = R.id.ll_font_name;

    public static int ll_font_size = R.id.ll_font_size;

    public static int ll_generate_qr_code = R.id.ll_generate_qr_code;

    public static int ll_get_more_time = R.id.ll_get_more_time;

    /**
     * ll_grid precedes ll_handle_video because 'g' is below 'h'.
     */
    public static int ll_grid = R.id.ll_grid;

    public static int ll_handle_video = R.id.ll_handle_video;

    public static int ll_handle_vip = R.id.ll_handle_vip;

    public static int ll_hint_root = R.id.ll_hint_root;

    public static int ll_light_design_tab_cat = R.id.ll_light_design_tab_cat;

    public static int ll_local_container = R.id.ll_local_container;

    public static int ll_login_by_visitor = R.id.ll_login_by_visitor;

    public static int ll_makeup_buy_vip_hint = R.id.ll_makeup_buy_vip_hint;

    public static int ll_menu_close = R.id.ll_menu_close;

    public static int ll_mirror = R.id.ll_mirror;

    public static int ll_no_font = R.id.ll_no_font;

    public static int ll_pay_method_checked = R.id.ll_pay_method_checked;

    public static int ll_play = R.id.ll_play;

    public static int ll_play_text = R.id.ll_play_text;

    public static int ll_play_timbre = R.id.ll_play_timbre;

    public static int ll_price_container = R.id.ll_price_container;

    public static int ll_qr_code = R.id.ll_qr_code;

    public static int ll_recent_parent = R.id.ll_recent_parent;

    public static int ll_recording_container = R.id.ll_recording_container;

    /**
     * ll_remain_time precedes ll_remain_time_horizontal by the prefix rule. The same pairing
     * appears with the tv_remain_time entries further down.
     */
    public static int ll_remain_time = R.id.ll_remain_time;

    public static int ll_remain_time_horizontal = R.id.ll_remain_time_horizontal;

    public static int ll_replace = R.id.ll_replace;

    public static int ll_replay = R.id.ll_replay;

    public static int ll_root = R.id.ll_root;

    public static int ll_rotate = R.id.ll_rotate;

    public static int ll_sample_draw_cat = R.id.ll_sample_draw_cat;

    public static int ll_sample_tab_color = R.id.ll_sample_tab_color;

    public static int ll_sample_tab_price = R.id.ll_sample_tab_price;

    public static int ll_sample_tab_sort = R.id.ll_sample_tab_sort;

    public static int ll_scroll_speed = R.id.ll_scroll_speed;

    public static int ll_select_local = R.id.ll_select_local;

    public static int ll_set_music = R.id.ll_set_music;

    public static int ll_shadow = R.id.ll_shadow;

    public static int ll_share_bottom_parent = R.id.ll_share_bottom_parent;

    public static int ll_show_custom_keyboard_parent = R.id.ll_show_custom_keyboard_parent;

    public static int ll_smart_cover = R.id.ll_smart_cover;

    public static int ll_smart_vip_protocol = R.id.ll_smart_vip_protocol;

    public static int ll_sort = R.id.ll_sort;

    public static int ll_sound_effect_bg = R.id.ll_sound_effect_bg;

    public static int ll_sound_volume = R.id.ll_sound_volume;

    public static int ll_split = R.id.ll_split;

    public static int ll_tab_parent = R.id.ll_tab_parent;

    public static int ll_tap = R.id.ll_tap;

    public static int ll_time_line_root = R.id.ll_time_line_root;

    public static int ll_title = R.id.ll_title;

    public static int ll_title_container = R.id.ll_title_container;

    public static int ll_title_content_layout = R.id.ll_title_content_layout;

    public static int ll_tools_container = R.id.ll_tools_container;

    public static int ll_user_instruction = R.id.ll_user_instruction;

    public static int ll_vip_info_container = R.id.ll_vip_info_container;

    public static int ll_volume = R.id.ll_volume;

    public static int ll_wechat = R.id.ll_wechat;

    public static int ll_words_container = R.id.ll_words_container;

    /**
     * The load_more_ entries precede loading because, after "load", '_' (0x5F) is below 'i'
     * (0x69).
     */
    public static int load_more_load_end_view = R.id.load_more_load_end_view;

    public static int load_more_load_fail_view = R.id.load_more_load_fail_view;

    public static int load_more_loading_view = R.id.load_more_loading_view;

    public static int loading = R.id.loading;

    public static int loading_caption = R.id.loading_caption;

    public static int loading_parent = R.id.loading_parent;

    public static int loading_progress = R.id.loading_progress;

    public static int loading_rl = R.id.loading_rl;

    public static int loading_text = R.id.loading_text;

    public static int loading_view = R.id.loading_view;

    public static int loadmore_view = R.id.loadmore_view;

    public static int login_before_text = R.id.login_before_text;

    public static int login_before_text_ctc = R.id.login_before_text_ctc;

    public static int login_btn = R.id.login_btn;

    public static int login_user_name = R.id.login_user_name;

    public static int login_user_pwd = R.id.login_user_pwd;

    public static int lp_bg_page = R.id.lp_bg_page;

    public static int lpw_page = R.id.lpw_page;

    public static int lw_window = R.id.lw_window;

    public static int makeup_icon_mask = R.id.makeup_icon_mask;

    public static int makeup_imageAsset = R.id.makeup_imageAsset;

    public static int makeup_item_layout = R.id.makeup_item_layout;

    public static int makeup_strength_layout = R.id.makeup_strength_layout;

    public static int makeup_text = R.id.makeup_text;

    public static int masked = R.id.masked;

    /**
     * The material_ entries keep character order. material_clock_period_am_button precedes
     * material_clock_period_pm_button because 'a' is below 'p'.
     */
    public static int material_clock_display = R.id.material_clock_display;

    public static int material_clock_face = R.id.material_clock_face;

    public static int material_clock_hand = R.id.material_clock_hand;

    public static int material_clock_period_am_button = R.id.material_clock_period_am_button;

    public static int material_clock_period_pm_button = R.id.material_clock_period_pm_button;

    public static int material_clock_period_toggle = R.id.material_clock_period_toggle;

    public static int material_hour_text_input = R.id.material_hour_text_input;

    public static int material_hour_tv = R.id.material_hour_tv;

    public static int material_label = R.id.material_label;

    public static int material_minute_text_input = R.id.material_minute_text_input;

    public static int material_minute_tv = R.id.material_minute_tv;

    public static int material_textinput_timepicker = R.id.material_textinput_timepicker;

    public static int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;

    public static int material_timepicker_container = R.id.material_timepicker_container;

    public static int material_timepicker_edit_text = R.id.material_timepicker_edit_text;

    public static int material_timepicker_mode_button = R.id.material_timepicker_mode_button;

    public static int material_timepicker_ok_button = R.id.material_timepicker_ok_button;

    public static int material_timepicker_view = R.id.material_timepicker_view;

    public static int material_value_index = R.id.material_value_index;

    public static int mb_horizontalScrollView_share = R.id.mb_horizontalScrollView_share;

    public static int media_actions = R.id.media_actions;

    public static int menu_audio = R.id.menu_audio;

    public static int menu_crop = R.id.menu_crop;

    public static int menu_fast_pack = R.id.menu_fast_pack;

    public static int menu_loader = R.id.menu_loader;

    public static int menu_video = R.id.menu_video;

    public static int message = R.id.message;

    public static int middle = R.id.middle;

    public static int middle_watermark = R.id.middle_watermark;

    public static int mini = R.id.mini;

    public static int monospace = R.id.monospace;

    public static int month = R.id.month;

    public static int month_grid = R.id.month_grid;

    public static int month_navigation_bar = R.id.month_navigation_bar;

    public static int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    public static int month_navigation_next = R.id.month_navigation_next;

    public static int month_navigation_previous = R.id.month_navigation_previous;

    public static int month_title = R.id.month_title;

    public static int motion_base = R.id.motion_base;

    public static int mp_filter = R.id.mp_filter;

    public static int mp_makeup = R.id.mp_makeup;

    /**
     * The mtrl_ entries follow mp_makeup because 't' (0x74) is above 'p' (0x70) at the second
     * character.
     */
    public static int mtrl_anchor_parent = R.id.mtrl_anchor_parent;

    public static int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    public static int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    public static int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    public static int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    public static int mtrl_calendar_months = R.id.mtrl_calendar_months;

    public static int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    public static int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    public static int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    public static int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    public static int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public static int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;

    public static int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    public static int mtrl_picker_header = R.id.mtrl_picker_header;

    public static int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    public static int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    public static int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

    public static int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    public static int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    public static int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    public static int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    public static int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;

    public static int multiply = R.id.multiply;

    public static int my_award = R.id.my_award;

    public static int name = R.id.name;

    public static int navigation_bar = R.id.navigation_bar;

    public static int navigation_bar_ctc = R.id.navigation_bar_ctc;

    public static int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;

    public static int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;

    public static int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;

    public static int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;

    public static int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;

    public static int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;

    public static int navigation_bar_line = R.id.navigation_bar_line;

    public static int navigation_bar_line_ctc = R.id.navigation_bar_line_ctc;

    public static int navigation_header_container = R.id.navigation_header_container;

    public static int never = R.id.never;

    public static int new_color_panel = R.id.new_color_panel;

    public static int nine_to_sixteen = R.id.nine_to_sixteen;

    /**
     * noFields and noId precede none because 'F' (0x46) and 'I' (0x49) both sort below 'n' (0x6E).
     */
    public static int noFields = R.id.noFields;

    public static int noId = R.id.noId;

    /**
     * none is separate from the uppercase NONE. Each copies its own source member.
     */
    public static int none = R.id.none;

    /**
     * normal is separate from the uppercase NORMAL near the top.
     */
    public static int normal = R.id.normal;

    public static int notification_background = R.id.notification_background;

    public static int notification_main_column = R.id.notification_main_column;

    public static int notification_main_column_container = R.id.notification_main_column_container;

    public static int nowrap = R.id.nowrap;

    public static int number = R.id.number;

    public static int oauth_back = R.id.oauth_back;

    public static int oauth_back_ctc = R.id.oauth_back_ctc;

    public static int oauth_content = R.id.oauth_content;

    public static int oauth_content_ctc = R.id.oauth_content_ctc;

    public static int oauth_loading_dialog_img = R.id.oauth_loading_dialog_img;

    public static int oauth_loading_dialog_txt = R.id.oauth_loading_dialog_txt;

    public static int oauth_login = R.id.oauth_login;

    public static int oauth_login_ctc = R.id.oauth_login_ctc;

    public static int oauth_logo = R.id.oauth_logo;

    public static int oauth_logo_ctc = R.id.oauth_logo_ctc;

    public static int oauth_mobile_et = R.id.oauth_mobile_et;

    public static int oauth_mobile_et_ctc = R.id.oauth_mobile_et_ctc;

    public static int oauth_title = R.id.oauth_title;

    public static int oauth_title_ctc = R.id.oauth_title_ctc;

    public static int off = R.id.off;

    public static int old_color_panel = R.id.old_color_panel;

    public static int on = R.id.on;

    /**
     * onAttachStateChangeListener, onDateChanged and onTouch precede one because capitals sort
     * below 'e'. The three camel-case names are then ordered A, D, T.
     */
    public static int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

    public static int onDateChanged = R.id.onDateChanged;

    public static int onTouch = R.id.onTouch;

    public static int one = R.id.one;

    public static int other_login = R.id.other_login;

    public static int other_login_ctc = R.id.other_login_ctc;

    public static int outline = R.id.outline;

    public static int outward = R.id.outward;

    public static int oval = R.id.oval;

    public static int packed = R.id.packed;

    public static int parallax = R.id.parallax;

    /**
     * parent, parentPanel, parentRelative and parent_matrix are ordered by what follows "parent":
     * nothing first, then 'P' (0x50), 'R' (0x52) and '_' (0x5F).
     */
    public static int parent = R.id.parent;

    public static int parentPanel = R.id.parentPanel;

    public static int parentRelative = R.id.parentRelative;

    public static int parent_matrix = R.id.parent_matrix;

    public static int password_toggle = R.id.password_toggle;

    /**
     * path, pathId and pathRelative follow the prefix rule and then 'I' against 'R'.
     */
    public static int path = R.id.path;

    public static int pathId = R.id.pathId;

    public static int pathRelative = R.id.pathRelative;

    public static int pb = R.id.pb;

    public static int pb_downloading = R.id.pb_downloading;

    public static int pb_sound_downloading = R.id.pb_sound_downloading;

    public static int percent = R.id.percent;

    public static int pin = R.id.pin;

    /**
     * playBarLayout, playImage and playLayout precede play_seekBar because capitals sort below
     * '_'. Among the three, 'B' sorts below 'I' and 'I' below 'L'.
     */
    public static int playBarLayout = R.id.playBarLayout;

    public static int playImage = R.id.playImage;

    public static int playLayout = R.id.playLayout;

    public static int play_seekBar = R.id.play_seekBar;

    public static int player_layout = R.id.player_layout;

    public static int point = R.id.point;

    public static int position = R.id.position;

    public static int postLayout = R.id.postLayout;

    public static int preview_layout = R.id.preview_layout;

    public static int preview_pic_item = R.id.preview_pic_item;

    public static int progressBar = R.id.progressBar;

    public static int progress_circular = R.id.progress_circular;

    public static int progress_horizontal = R.id.progress_horizontal;

    public static int progress_view = R.id.progress_view;

    public static int protocol = R.id.protocol;

    public static int protocol_ctc = R.id.protocol_ctc;

    public static int quantity = R.id.quantity;

    public static int quit = R.id.quit;

    /**
     * rBottomLayout through rTopHandle precede radio for the same reason the l-prefixed handles
     * precede labeled: capitals sort below lowercase.
     */
    public static int rBottomLayout = R.id.rBottomLayout;

    public static int rLeftHandle = R.id.rLeftHandle;

    public static int rLeftHandleLayout = R.id.rLeftHandleLayout;

    public static int rRightHandle = R.id.rRightHandle;

    public static int rRightHandleLayout = R.id.rRightHandleLayout;

    public static int rTopHandle = R.id.rTopHandle;

    public static int radio = R.id.radio;

    public static int radio_root = R.id.radio_root;

    public static int rb_end = R.id.rb_end;

    public static int rb_filter = R.id.rb_filter;

    public static int rb_makeup = R.id.rb_makeup;

    public static int rb_star = R.id.rb_star;

    public static int re_bottom = R.id.re_bottom;

    public static int rec = R.id.rec;

    public static int rect = R.id.rect;

    public static int rectangle = R.id.rectangle;

    public static int rectangle_rounded_corner = R.id.rectangle_rounded_corner;

    public static int rectangles = R.id.rectangles;

    public static int recyclerView = R.id.recyclerView;

    public static int refresh_rl = R.id.refresh_rl;

    public static int refresh_text = R.id.refresh_text;

    public static int repeatPlay = R.id.repeatPlay;

    public static int replay_text = R.id.replay_text;

    public static int restart_preview = R.id.restart_preview;

    public static int retry_btn = R.id.retry_btn;

    public static int retry_layout = R.id.retry_layout;

    public static int returnId = R.id.returnId;

    public static int return_scan_result = R.id.return_scan_result;

    public static int reverseSawtooth = R.id.reverseSawtooth;

    public static int rg_makeup = R.id.rg_makeup;

    public static int rg_picture_tab = R.id.rg_picture_tab;

    /**
     * right is separate from the uppercase RIGHT. rightHandle, rightHandleImage and rightToLeft
     * come before right_icon, which comes before rightdeliver. In character order, 'T' (0x54) is
     * below '_' (0x5F), and '_' is below 'd' (0x64).
     */
    public static int right = R.id.right;

    public static int rightHandle = R.id.rightHandle;

    public static int rightHandleImage = R.id.rightHandleImage;

    public static int rightToLeft = R.id.rightToLeft;

    public static int right_icon = R.id.right_icon;

    public static int right_side = R.id.right_side;

    public static int rightdeliver = R.id.rightdeliver;

    public static int rl_button_parent = R.id.rl_button_parent;

    public static int rl_control_root = R.id.rl_control_root;

    public static int rl_filter_grid_list_parent = R.id.rl_filter_grid_list_parent;

    public static int rl_gift_header = R.id.rl_gift_header;

    public static int rl_iv_parent = R.id.rl_iv_parent;

    public static int rl_main_showpop = R.id.rl_main_showpop;

    public static int rl_message = R.id.rl_message;

    public static int rl_outer_vip_container = R.id.rl_outer_vip_container;

    public static int rl_root = R.id.rl_root;

    public static int rl_sticker_root = R.id.rl_sticker_root;

    public static int rl_title = R.id.rl_title;

    public static int rl_title_bar = R.id.rl_title_bar;

    public static int rl_title_root = R.id.rl_title_root;

    public static int rl_top = R.id.rl_top;

    public static int rl_top_horizontal = R.id.rl_top_horizontal;

    public static int rl_video_layout = R.id.rl_video_layout;

    public static int rl_vip_exalted_identify = R.id.rl_vip_exalted_identify;

    public static int rotate_scroll_wheel = R.id.rotate_scroll_wheel;

    public static int rounded = R.id.rounded;

    public static int rounded_rectangle = R.id.rounded_rectangle;

    public static int row = R.id.row;

    public static int row_index_key = R.id.row_index_key;

    public static int row_reverse = R.id.row_reverse;

    public static int rtv_msg_tip = R.id.rtv_msg_tip;

    public static int rv_accounts = R.id.rv_accounts;

    public static int rv_beauty = R.id.rv_beauty;

    public static int rv_beauty_template = R.id.rv_beauty_template;

    public static int rv_caption_animation = R.id.rv_caption_animation;

    public static int rv_caption_font = R.id.rv_caption_font;

    public static int rv_category = R.id.rv_category;

    public static int rv_colors = R.id.rv_colors;

    public static int rv_filter = R.id.rv_filter;

    public static int rv_item = R.id.rv_item;

    public static int rv_pay_method = R.id.rv_pay_method;

    public static int rv_picture = R.id.rv_picture;

    public static int rv_product = R.id.rv_product;

    public static int rv_recent_colors = R.id.rv_recent_colors;

    public static int rv_roles = R.id.rv_roles;

    public static int rv_select_word = R.id.rv_select_word;

    public static int rv_sound_effect = R.id.rv_sound_effect;

    public static int rv_template = R.id.rv_template;

    public static int rv_timbres = R.id.rv_timbres;

    public static int rv_video_title_style = R.id.rv_video_title_style;

    public static int rv_vip_goods = R.id.rv_vip_goods;

    public static int sans = R.id.sans;

    public static int save_as_image = R.id.save_as_image;

    public static int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static int save_overlay_view = R.id.save_overlay_view;

    public static int sawtooth = R.id.sawtooth;

    /**
     * scale is separate from Scale near the top, which differs only by its capital S. Both copy
     * their own source member.
     */
    public static int scale = R.id.scale;

    public static int scale_scroll_wheel = R.id.scale_scroll_wheel;

    public static int screen = R.id.screen;

    public static int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static int scrollIndicatorUp = R.id.scrollIndicatorUp;

    /**
     * scrollView and scroll_view differ only in separator style. They are two fields copying two
     * source members, and 'V' (0x56) sorts before '_' (0x5F).
     */
    public static int scrollView = R.id.scrollView;

    public static int scroll_view = R.id.scroll_view;

    /**
     * scrollable comes after scroll_view because, after "scroll", 'a' (0x61) is above '_' (0x5F).
     */
    public static int scrollable = R.id.scrollable;

    public static int search_badge = R.id.search_badge;

    public static int search_bar = R.id.search_bar;

    public static int search_book_contents_failed = R.id.search_book_contents_failed;

    public static int search_book_contents_succeeded = R.id.search_book_contents_succeeded;

    public static int search_button = R.id.search_button;

    public static int search_close_btn = R.id.search_close_btn;

    public static int search_edit_frame = R.id.search_edit_frame;

    public static int search_go_btn = R.id.search_go_btn;

    public static int search_mag_icon = R.id.search_mag_icon;

    public static int search_plate = R.id.search_plate;

    public static int search_src_text = R.id.search_src_text;

    public static int search_tab_select_list = R.id.search_tab_select_list;

    public static int search_voice_btn = R.id.search_voice_btn;

    public static int second_level_menu = R.id.second_level_menu;

    public static int seek_bar_progress = R.id.seek_bar_progress;

    public static int seek_bar_title = R.id.seek_bar_title;

    public static int select_dialog_listview = R.id.select_dialog_listview;

    public static int selected = R.id.selected;

    public static int selection_type = R.id.selection_type;

    public static int serif = R.id.serif;

    public static int service_and_privacy = R.id.service_and_privacy;

    public static int service_and_privacy_ctc = R.id.service_and_privacy_ctc;

    public static int share_box_title = R.id.share_box_title;

    public static int share_copy_url = R.id.share_copy_url;

    public static int share_qq = R.id.share_qq;

    public static int share_qq_friend = R.id.share_qq_friend;

    public static int share_root = R.id.share_root;

    public static int share_trill = R.id.share_trill;

    public static int share_weixin = R.id.share_weixin;

    public static int share_weixin_friend = R.id.share_weixin_friend;

    public static int shortcut = R.id.shortcut;

    /**
     * showCustom, showHome and showTitle are ordered by the capital after "show": C, H, T.
     */
    public static int showCustom = R.id.showCustom;

    public static int showHome = R.id.showHome;

    public static int showTitle = R.id.showTitle;

    public static int sin = R.id.sin;

    /**
     * sixteen_to_nine comes after sin because, after "si", 'x' is above 'n'.
     */
    public static int sixteen_to_nine = R.id.sixteen_to_nine;

    public static int slide = R.id.slide;

    public static int snackbar_action = R.id.snackbar_action;

    public static int snackbar_text = R.id.snackbar_text;

    public static int solid_ratio = R.id.solid_ratio;

    public static int space_around = R.id.space_around;

    public static int space_between = R.id.space_between;

    public static int space_evenly = R.id.space_evenly;

    public static int spacer = R.id.spacer;

    public static int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;

    public static int spf_code = R.id.spf_code;

    public static int spline = R.id.spline;

    public static int split_action_bar = R.id.split_action_bar;

    public static int spread = R.id.spread;

    public static int spread_inside = R.id.spread_inside;

    public static int square = R.id.square;

    public static int squareProgressBar1 = R.id.squareProgressBar1;

    public static int sr_template = R.id.sr_template;

    public static int src_atop = R.id.src_atop;

    public static int src_in = R.id.src_in;

    public static int src_over = R.id.src_over;

    public static int srl_classics_arrow = R.id.srl_classics_arrow;

    public static int srl_classics_center = R.id.srl_classics_center;

    public static int srl_classics_progress = R.id.srl_classics_progress;

    public static int srl_classics_title = R.id.srl_classics_title;

    public static int srl_classics_update = R.id.srl_classics_update;

    public static int srl_tag = R.id.srl_tag;

    public static int standard = R.id.standard;

    public static int start = R.id.start;

    public static int startHorizontal = R.id.startHorizontal;

    public static int startToEnd = R.id.startToEnd;

    public static int startVertical = R.id.startVertical;

    public static int start_layout = R.id.start_layout;

    public static int state_aspect_ratio = R.id.state_aspect_ratio;

    public static int state_rotate = R.id.state_rotate;

    public static int state_scale = R.id.state_scale;

    /**
     * staticLayout and staticPostLayout are ordered by 'L' against 'P'. Both follow state_scale
     * because, after "sta", 't' is above 't'-less "state"? No: after "stat", 'i' sorts above 'e'.
     */
    public static int staticLayout = R.id.staticLayout;

    public static int staticPostLayout = R.id.staticPostLayout;

    public static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static int stl = R.id.stl;

    public static int stl_high_light_menu = R.id.stl_high_light_menu;

    public static int stl_sticker_menu = R.id.stl_sticker_menu;

    public static int stop = R.id.stop;

    public static int stretch = R.id.stretch;

    public static int stw_tag_container = R.id.stw_tag_container;

    public static int submenuarrow = R.id.submenuarrow;

    public static int submit_area = R.id.submit_area;

    public static int surface_container = R.id.surface_container;

    public static int sv_vertical = R.id.sv_vertical;

    public static int tabMode = R.id.tabMode;

    public static int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static int tag_item = R.id.tag_item;

    public static int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;

    public static int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

    public static int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

    public static int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static int tag_state_description = R.id.tag_state_description;

    public static int tag_transition_group = R.id.tag_transition_group;

    public static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

    public static int tb = R.id.tb;

    public static int tb_title = R.id.tb_title;

    public static int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    public static int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    public static int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;

    public static int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;

    /**
     * text, text2 and textSpacerNoButtons follow character order. '2' (0x32) is below 'S' (0x53),
     * so text2 sits between the bare name and the camel-case forms.
     */
    public static int text = R.id.text;

    public static int text2 = R.id.text2;

    public static int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static int textSpacerNoTitle = R.id.textSpacerNoTitle;

    /**
     * textView3 precedes textWatcher because 'V' (0x56) is below 'W' (0x57). Both precede
     * text_input_end_icon because capitals sort below '_'.
     */
    public static int textView3 = R.id.textView3;

    public static int textWatcher = R.id.textWatcher;

    public static int text_input_end_icon = R.id.text_input_end_icon;

    public static int text_input_error_icon = R.id.text_input_error_icon;

    public static int text_input_start_icon = R.id.text_input_start_icon;

    public static int text_track_view = R.id.text_track_view;

    public static int text_view_crop = R.id.text_view_crop;

    public static int text_view_rotate = R.id.text_view_rotate;

    public static int text_view_scale = R.id.text_view_scale;

    public static int textinput_counter = R.id.textinput_counter;

    public static int textinput_error = R.id.textinput_error;

    public static int textinput_helper_text = R.id.textinput_helper_text;

    public static int textinput_placeholder = R.id.textinput_placeholder;

    public static int textinput_prefix_text = R.id.textinput_prefix_text;

    public static int textinput_suffix_text = R.id.textinput_suffix_text;

    public static int three = R.id.three;

    public static int three_to_four = R.id.three_to_four;

    /**
     * three_to_four precedes three_to_two because, after "three_to_", 'f' is below 't'.
     */
    public static int three_to_two = R.id.three_to_two;

    public static int thumb = R.id.thumb;

    public static int time = R.id.time;

    public static int timeSpanShadow = R.id.timeSpanShadow;

    public static int time_line_group = R.id.time_line_group;

    public static int time_track_view = R.id.time_track_view;

    public static int time_view = R.id.time_view;

    public static int title = R.id.title;

    public static int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static int titleId = R.id.titleId;

    public static int titleLayoutId = R.id.titleLayoutId;

    public static int title_bar = R.id.title_bar;

    public static int title_bar_layout = R.id.title_bar_layout;

    public static int title_template = R.id.title_template;

    public static int toolbar = R.id.toolbar;

    public static int toolbar_title = R.id.toolbar_title;

    /**
     * top is separate from the uppercase TOP near the start of the list. topPanel follows it by
     * the prefix rule.
     */
    public static int top = R.id.top;

    public static int topPanel = R.id.topPanel;

    public static int total = R.id.total;

    public static int totalDuration = R.id.totalDuration;

    public static int touch_outside = R.id.touch_outside;

    public static int transition_current_scene = R.id.transition_current_scene;

    public static int transition_layout_save = R.id.transition_layout_save;

    public static int transition_position = R.id.transition_position;

    public static int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public static int transition_transform = R.id.transition_transform;

    /**
     * triangle is separate from the uppercase TRIANGLE near the top.
     */
    public static int triangle = R.id.triangle;

    public static int tv = R.id.tv;

    public static int tv_a = R.id.tv_a;

    public static int tv_agreement_desc = R.id.tv_agreement_desc;

    public static int tv_ai_speed = R.id.tv_ai_speed;

    public static int tv_ai_text = R.id.tv_ai_text;

    public static int tv_anim_name = R.id.tv_anim_name;

    public static int tv_apk_size = R.id.tv_apk_size;

    public static int tv_app_name = R.id.tv_app_name;

    public static int tv_app_price = R.id.tv_app_price;

    public static int tv_app_price_unit = R.id.tv_app_price_unit;

    public static int tv_app_vip_protocol = R.id.tv_app_vip_protocol;

    public static int tv_apply_all = R.id.tv_apply_all;

    public static int tv_audio_name = R.id.tv_audio_name;

    public static int tv_autocue_hint = R.id.tv_autocue_hint;

    public static int tv_b = R.id.tv_b;

    public static int tv_back_text = R.id.tv_back_text;

    public static int tv_beauty_upgrade_vip = R.id.tv_beauty_upgrade_vip;

    public static int tv_brightness = R.id.tv_brightness;

    public static int tv_buy_time = R.id.tv_buy_time;

    public static int tv_buy_vip = R.id.tv_buy_vip;

    public static int tv_buy_vip_hint = R.id.tv_buy_vip_hint;

    public static int tv_c = R.id.tv_c;

    public static int tv_cancel = R.id.tv_cancel;

    public static int tv_cancel_board = R.id.tv_cancel_board;

    public static int tv_cancel_renew = R.id.tv_cancel_renew;

    public static int tv_caption_bg = R.id.tv_caption_bg;

    public static int tv_category = R.id.tv_category;

    public static int tv_choose_script = R.id.tv_choose_script;

    public static int tv_clear = R.id.tv_clear;

    public static int tv_close = R.id.tv_close;

    public static int tv_confirm = R.id.tv_confirm;

    public static int tv_confirm_board = R.id.tv_confirm_board;

    public static int tv_constant_speed = R.id.tv_constant_speed;

    public static int tv_consume_time_hint = R.id.tv_consume_time_hint;

    public static int tv_content = R.id.tv_content;

    public static int tv_count_down = R.id.tv_count_down;

    public static int tv_count_down_text = R.id.tv_count_down_text;

    public static int tv_coupon_hint = R.id.tv_coupon_hint;

    public static int tv_current = R.id.tv_current;

    public static int tv_cut_video = R.id.tv_cut_video;

    public static int tv_d = R.id.tv_d;

    public static int tv_day = R.id.tv_day;

    public static int tv_day_unit = R.id.tv_day_unit;

    public static int tv_delete_fragment = R.id.tv_delete_fragment;

    public static int tv_desc = R.id.tv_desc;

    public static int tv_dialog_vip_pay_info = R.id.tv_dialog_vip_pay_info;

    public static int tv_download = R.id.tv_download;

    public static int tv_duration = R.id.tv_duration;

    public static int tv_e = R.id.tv_e;

    public static int tv_edge_stroke = R.id.tv_edge_stroke;

    public static int tv_eight = R.id.tv_eight;

    public static int tv_email = R.id.tv_email;

    public static int tv_empty = R.id.tv_empty;

    public static int tv_empty_filter_tip = R.id.tv_empty_filter_tip;

    public static int tv_end = R.id.tv_end;

    public static int tv_end_autocue = R.id.tv_end_autocue;

    public static int tv_expire_time = R.id.tv_expire_time;

    public static int tv_export_video = R.id.tv_export_video;

    public static int tv_f = R.id.tv_f;

    public static int tv_fill_in = R.id.tv_fill_in;

    public static int tv_finish = R.id.tv_finish;

    public static int tv_five = R.id.tv_five;

    public static int tv_floral = R.id.tv_floral;

    public static int tv_font_name = R.id.tv_font_name;

    public static int tv_font_success_prompt = R.id.tv_font_success_prompt;

    public static int tv_forget_pwd = R.id.tv_forget_pwd;

    public static int tv_four = R.id.tv_four;

    /**
     * The five tv_fps_ entries happen to be in numeric order too, because all of them have two
     * digits. Here, character order and numeric order agree.
     */
    public static int tv_fps_24 = R.id.tv_fps_24;

    public static int tv_fps_25 = R.id.tv_fps_25;

    public static int tv_fps_30 = R.id.tv_fps_30;

    public static int tv_fps_50 = R.id.tv_fps_50;

    public static int tv_fps_60 = R.id.tv_fps_60;

    public static int tv_generate = R.id.tv_generate;

    public static int tv_get_verify_code = R.id.tv_get_verify_code;

    public static int tv_go_advert = R.id.tv_go_advert;

    public static int tv_go_audit = R.id.tv_go_audit;

    public static int tv_go_customise = R.id.tv_go_customise;

    public static int tv_go_setting = R.id.tv_go_setting;

    public static int tv_goods_desc = R.id.tv_goods_desc;

    public static int tv_goods_name = R.id.tv_goods_name;

    public static int tv_hex = R.id.tv_hex;

    public static int tv_hint = R.id.tv_hint;

    public static int tv_hour = R.id.tv_hour;

    public static int tv_instruction = R.id.tv_instruction;

    public static int tv_item = R.id.tv_item;

    public static int tv_keyboard_color_start = R.id.tv_keyboard_color_start;

    public static int tv_label = R.id.tv_label;

    public static int tv_light_design_tab_txt = R.id.tv_light_design_tab_txt;

    public static int tv_load_fail = R.id.tv_load_fail;

    public static int tv_local_name = R.id.tv_local_name;

    public static int tv_login_buy_tip = R.id.tv_login_buy_tip;

    public static int tv_login_by_pwd = R.id.tv_login_by_pwd;

    public static int tv_login_by_user = R.id.tv_login_by_user;

    public static int tv_makeup_upgrade_vip = R.id.tv_makeup_upgrade_vip;

    public static int tv_member_flag = R.id.tv_member_flag;

    public static int tv_member_price = R.id.tv_member_price;

    public static int tv_message = R.id.tv_message;

    public static int tv_minute = R.id.tv_minute;

    public static int tv_nine = R.id.tv_nine;

    public static int tv_one = R.id.tv_one;

    public static int tv_open_invoice = R.id.tv_open_invoice;

    public static int tv_origin_price = R.id.tv_origin_price;

    public static int tv_pay_fail = R.id.tv_pay_fail;

    public static int tv_pay_method = R.id.tv_pay_method;

    public static int tv_phone_num_indicator = R.id.tv_phone_num_indicator;

    public static int tv_play_autocue = R.id.tv_play_autocue;

    public static int tv_pop_text = R.id.tv_pop_text;

    public static int tv_price = R.id.tv_price;

    public static int tv_price_per_month = R.id.tv_price_per_month;

    public static int tv_privilege_desc = R.id.tv_privilege_desc;

    public static int tv_privilege_status_assistance = R.id.tv_privilege_status_assistance;

    public static int tv_privilege_status_record = R.id.tv_privilege_status_record;

    public static int tv_promotion = R.id.tv_promotion;

    public static int tv_prompt = R.id.tv_prompt;

    public static int tv_ps = R.id.tv_ps;

    public static int tv_register = R.id.tv_register;

    public static int tv_remain_time = R.id.tv_remain_time;

    public static int tv_remain_time_desc = R.id.tv_remain_time_desc;

    public static int tv_remain_time_desc_horizontal = R.id.tv_remain_time_desc_horizontal;

    public static int tv_remain_time_horizontal = R.id.tv_remain_time_horizontal;

    public static int tv_renew_date = R.id.tv_renew_date;

    public static int tv_renewal_manage = R.id.tv_renewal_manage;

    public static int tv_resolution = R.id.tv_resolution;

    /**
     * The three tv_resolution_ entries run 1080p, 4k, 720p. Character order compares only the
     * first digit, so '1' comes before '4', which comes before '7', regardless of magnitude.
     */
    public static int tv_resolution_1080p = R.id.tv_resolution_1080p;

    public static int tv_resolution_4k = R.id.tv_resolution_4k;

    public static int tv_resolution_720p = R.id.tv_resolution_720p;

    public static int tv_right = R.id.tv_right;

    public static int tv_rotate_left = R.id.tv_rotate_left;

    public static int tv_rotate_right = R.id.tv_rotate_right;

    public static int tv_sample_draw_cat = R.id.tv_sample_draw_cat;

    public static int tv_sample_filter_color = R.id.tv_sample_filter_color;

    public static int tv_sample_filter_item = R.id.tv_sample_filter_item;

    public static int tv_sample_tab_price_txt = R.id.tv_sample_tab_price_txt;

    public static int tv_sample_tab_sort_txt = R.id.tv_sample_tab_sort_txt;

    public static int tv_save_album = R.id.tv_save_album;

    public static int tv_save_smart_cover = R.id.tv_save_smart_cover;

    public static int tv_save_video_partly = R.id.tv_save_video_partly;

    public static int tv_second = R.id.tv_second;

    public static int tv_segment_cnt = R.id.tv_segment_cnt;

    public static int tv_select_word = R.id.tv_select_word;

    public static int tv_set_high_light_all = R.id.tv_set_high_light_all;

    public static int tv_seven = R.id.tv_seven;

    public static int tv_shadow = R.id.tv_shadow;

    public static int tv_share = R.id.tv_share;

    public static int tv_share_desc = R.id.tv_share_desc;

    public static int tv_show_icon = R.id.tv_show_icon;

    public static int tv_six = R.id.tv_six;

    public static int tv_sound_time = R.id.tv_sound_time;

    public static int tv_sound_title = R.id.tv_sound_title;

    public static int tv_sound_use = R.id.tv_sound_use;

    public static int tv_star = R.id.tv_star;

    public static int tv_start_autocue = R.id.tv_start_autocue;

    public static int tv_statement = R.id.tv_statement;

    public static int tv_sticker = R.id.tv_sticker;

    public static int tv_sure = R.id.tv_sure;

    public static int tv_tab_product = R.id.tv_tab_product;

    public static int tv_tab_title = R.id.tv_tab_title;

    public static int tv_tag_my = R.id.tv_tag_my;

    public static int tv_text_length = R.id.tv_text_length;

    public static int tv_text_limit = R.id.tv_text_limit;

    public static int tv_three = R.id.tv_three;

    public static int tv_timbre_name = R.id.tv_timbre_name;

    public static int tv_title = R.id.tv_title;

    public static int tv_title_content = R.id.tv_title_content;

    public static int tv_title_time = R.id.tv_title_time;

    public static int tv_title_tone = R.id.tv_title_tone;

    public static int tv_title_video = R.id.tv_title_video;

    public static int tv_two = R.id.tv_two;

    public static int tv_type_size = R.id.tv_type_size;

    public static int tv_update_desc = R.id.tv_update_desc;

    public static int tv_update_time = R.id.tv_update_time;

    public static int tv_upgrade_vip = R.id.tv_upgrade_vip;

    public static int tv_username = R.id.tv_username;

    public static int tv_value = R.id.tv_value;

    public static int tv_version_name = R.id.tv_version_name;

    public static int tv_vip_exalted_tips = R.id.tv_vip_exalted_tips;

    public static int tv_volume = R.id.tv_volume;

    public static int tv_whistle_blowing = R.id.tv_whistle_blowing;

    public static int tv_works_title = R.id.tv_works_title;

    /**
     * tv_zero closes the tv_ run. 'z' is the highest lowercase letter, so any new tv_ name would
     * have to sort before it.
     */
    public static int tv_zero = R.id.tv_zero;

    public static int two = R.id.two;

    public static int two_to_three = R.id.two_to_three;

    public static int type_name = R.id.type_name;

    public static int ucrop = R.id.ucrop;

    public static int ucrop_frame = R.id.ucrop_frame;

    public static int ucrop_photobox = R.id.ucrop_photobox;

    public static int unchecked = R.id.unchecked;

    public static int uniform = R.id.uniform;

    public static int unlabeled = R.id.unlabeled;

    public static int up = R.id.up;

    public static int useLogo = R.id.useLogo;

    public static int vcet_get_sms_code = R.id.vcet_get_sms_code;

    public static int video_current_time = R.id.video_current_time;

    public static int video_grid_cat = R.id.video_grid_cat;

    public static int video_item = R.id.video_item;

    public static int video_layout = R.id.video_layout;

    public static int video_main = R.id.video_main;

    public static int video_quality_wrapper_area = R.id.video_quality_wrapper_area;

    public static int video_track_view = R.id.video_track_view;

    public static int video_view = R.id.video_view;

    public static int view_beauty_point = R.id.view_beauty_point;

    public static int view_bg_color = R.id.view_bg_color;

    public static int view_divider = R.id.view_divider;

    public static int view_holder = R.id.view_holder;

    public static int view_line = R.id.view_line;

    public static int view_offset_helper = R.id.view_offset_helper;

    public static int view_overlay = R.id.view_overlay;

    public static int view_placeholder = R.id.view_placeholder;

    public static int view_res_fps = R.id.view_res_fps;

    public static int view_selected = R.id.view_selected;

    public static int view_title_bar = R.id.view_title_bar;

    /**
     * The three view_tree_ entries are ordered by the word after the prefix: l, s, v.
     */
    public static int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;

    public static int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;

    public static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

    public static int viewpager_inner = R.id.viewpager_inner;

    public static int visible = R.id.visible;

    public static int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    public static int volume_image_tip = R.id.volume_image_tip;

    public static int volume_menu = R.id.volume_menu;

    public static int volume_progressbar = R.id.volume_progressbar;

    public static int vp_caption_menu = R.id.vp_caption_menu;

    public static int vp_caption_title_menu = R.id.vp_caption_title_menu;

    public static int vp_high_light_menu = R.id.vp_high_light_menu;

    public static int vp_mouth_video = R.id.vp_mouth_video;

    public static int vp_qr_code = R.id.vp_qr_code;

    public static int vp_smart_cover = R.id.vp_smart_cover;

    public static int vp_sticker_menu = R.id.vp_sticker_menu;

    public static int vsb_expose = R.id.vsb_expose;

    public static int web_view = R.id.web_view;

    public static int withText = R.id.withText;

    public static int withinBounds = R.id.withinBounds;

    public static int wrap = R.id.wrap;

    /**
     * wrap, wrap_content and wrap_reverse follow the prefix rule. They precede wrapper_controls
     * because '_' (0x5F) is below 'p' (0x70).
     */
    public static int wrap_content = R.id.wrap_content;

    public static int wrap_reverse = R.id.wrap_reverse;

    public static int wrapper_controls = R.id.wrapper_controls;

    public static int wrapper_reset_rotate = R.id.wrapper_reset_rotate;

    public static int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;

    public static int wrapper_states = R.id.wrapper_states;

    public static int wv_day = R.id.wv_day;

    public static int wv_end_hour = R.id.wv_end_hour;

    public static int wv_end_minute = R.id.wv_end_minute;

    public static int wv_hour = R.id.wv_hour;

    public static int wv_items = R.id.wv_items;

    public static int wv_minute = R.id.wv_minute;

    public static int wv_month = R.id.wv_month;

    public static int wv_start_hour = R.id.wv_start_hour;

    public static int wv_start_minute = R.id.wv_start_minute;

    public static int wv_sub_items = R.id.wv_sub_items;

    public static int wv_time_end = R.id.wv_time_end;

    public static int wv_time_start = R.id.wv_time_start;

    public static int wv_year = R.id.wv_year;

    public static int year = R.id.year;

    /**
     * year precedes yesId because, after "ye", 'a' is below 's'.
     */
    public static int yesId = R.id.yesId;

    /**
     * This is the last initializer. Class initialization finishes once it has run, and every field
     * in the class then holds the value read from its source member.
     */
    public static int zero_corner_chip = R.id.zero_corner_chip;
}
