/*
 * Holds a flat table of named int numbers, one public static field per name, with no methods and
 * no behaviour of its own. Callers read a field such as ResourceIds.close to get its number;
 * nothing here computes, checks or looks up a value. Every field is non-final, so the numbers are
 * ordinary mutable static state shared by all code that loads this class, and an assignment
 * anywhere changes what every later reader sees. Values rise with each declaration and no two
 * fields share a number, so any number found here maps back to exactly one name.
 */
package app.resource;

/**
 * Being abstract with no declared constructor, the class can't be created with new but can still
 * be extended. A subclass does not get its own copies: static fields are inherited by name only,
 * so ResourceIds.BLOCK and SomeSubclass.BLOCK read and write the same slot. Reading a field
 * through a subclass name still initializes only this class, because the field is declared here.
 * No member needs an instance, since every field is static.
 */
public abstract class ResourceIds {
	/**
	 * Because none of these fields is final, none is a compile-time constant. Each read fetches
	 * the current value at run time instead of having the number copied into the reading class, so
	 * a later assignment is seen by every reader. The same fact means a field can't serve as a
	 * switch case label or an annotation value; code that branches on these numbers has to compare
	 * with if or ==. This is the smallest value in the table, 2131296257.
	 */
	public static int BLOCK = 2131296257;
	
	/**
	 * The initial values are set when the class is first initialized, and that step is
	 * synchronized by the runtime, so every thread sees them. A later assignment from one thread
	 * to a non-final, non-volatile field is, under the Java memory model, only guaranteed visible
	 * to another thread after a synchronizing action between the two.
	 */
	public static int BOTH = 2131296258;
	
	/**
	 * Java names are case-sensitive, so BOTTOM and the lower-case bottom further down are two
	 * separate fields with two separate numbers: 2131296259 here against 2131296429 there, 170
	 * apart. Swapping one spelling for the other compiles without complaint but yields a different
	 * value.
	 */
	public static int BOTTOM = 2131296259;

	public static int BOTTOM_END = 2131296260;

	public static int BOTTOM_START = 2131296261;

	/**
	 * The upper-case and mixed-case names that start with a capital sit first, and their values
	 * are all below those of the lower-case names. For example Backward is 2131296262 and
	 * Translate is 2131296296, while accelerate, the first lower-case name, is 2131296297; this
	 * matches character-code order, where every capital letter sorts before every lower-case one.
	 */
	public static int Backward = 2131296262;

	public static int BaseQuickAdapter_databinding_support = 2131296263;

	public static int BaseQuickAdapter_dragging_support = 2131296264;

	public static int BaseQuickAdapter_swiping_support = 2131296265;

	public static int BaseQuickAdapter_viewholder_support = 2131296266;

	/**
	 * The numbers are not contiguous: BaseQuickAdapter_viewholder_support just above is 2131296266
	 * and this one is 2131296268, so 2131296267 has no field in this class. Code that steps from
	 * one field to the next by adding 1 can land on a number with no name here.
	 */
	public static int Clear = 2131296268;

	public static int CropOverlayView = 2131296269;

	public static int FILL = 2131296270;

	public static int FixedBehind = 2131296272;

	public static int FixedFront = 2131296273;

	public static int Forward = 2131296274;

	public static int ImageView_image = 2131296275;

	public static int LEFT = 2131296276;

	public static int MatchLayout = 2131296278;

	public static int NONE = 2131296279;

	public static int NORMAL = 2131296280;

	public static int NO_DEBUG = 2131296281;

	public static int RIGHT = 2131296282;

	public static int SELECT = 2131296283;

	public static int SHOW_ALL = 2131296285;

	public static int SHOW_PATH = 2131296286;

	public static int SHOW_PROGRESS = 2131296287;

	public static int STROKE = 2131296288;

	public static int STROKE_TEXT = 2131296289;

	public static int Scale = 2131296291;

	public static int TOP = 2131296292;

	public static int TOP_END = 2131296293;

	public static int TOP_START = 2131296294;

	public static int TRIANGLE = 2131296295;

	/**
	 * Translate, at 2131296296, is the last capitalised name; accelerate follows at exactly one
	 * more, 2131296297, so the switch from upper-case to lower-case names leaves no gap in the
	 * numbers.
	 */
	public static int Translate = 2131296296;

	public static int accelerate = 2131296297;

	public static int accessibility_action_clickable_span = 2131296298;

	/**
	 * The thirty-two custom-action fields numbered _0 to _31 fill 2131296299 through 2131296330
	 * with no gap, but in text order of their names rather than by the number in the suffix. After
	 * _1 at 2131296300 comes _10 at 2131296301, then _11 to _19, and _2 only arrives at
	 * 2131296311; likewise _3 is 2131296322, directly after _29 at 2131296321. The field for index
	 * n therefore can't be found by adding n to _0; code needing it by index must map indexes to
	 * fields explicitly.
	 */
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

	/**
	 * action0 comes before action_bar because the digit 0 has a smaller character code than the
	 * underscore, and the numbers follow: 2131296331 here, 2131296332 for action_bar.
	 */
	public static int action0 = 2131296331;

	public static int action_bar = 2131296332;

	public static int action_bar_activity_content = 2131296333;

	public static int action_bar_container = 2131296334;

	public static int action_bar_root = 2131296335;

	public static int action_bar_spinner = 2131296336;

	public static int action_bar_subtitle = 2131296337;

	public static int action_bar_title = 2131296338;

	public static int action_container = 2131296339;

	public static int action_context_bar = 2131296340;

	public static int action_divider = 2131296341;

	public static int action_image = 2131296342;

	public static int action_menu_divider = 2131296343;

	public static int action_menu_presenter = 2131296344;

	public static int action_mode_bar = 2131296345;

	public static int action_mode_bar_stub = 2131296346;

	public static int action_mode_close_button = 2131296347;

	public static int action_text = 2131296348;

	public static int actions = 2131296349;

	public static int activity_chooser_view_content = 2131296350;

	/**
	 * After activity_main at 2131296351 the next field, add, is 2131296353, another skipped
	 * number; gaps of one or more appear throughout the table, so neighbouring names tell nothing
	 * about the difference between their values.
	 */
	public static int activity_main = 2131296351;

	public static int add = 2131296353;

	public static int alertTitle = 2131296355;

	public static int aligned = 2131296356;

	public static int allFields = 2131296358;

	public static int always = 2131296359;

	public static int animateToEnd = 2131296360;

	public static int animateToStart = 2131296361;

	/**
	 * Each name with the _ctc suffix sits directly after its base name and one number above it,
	 * here 2131296362 and 2131296363. The same holds for authorize_app, brand, is_agree,
	 * login_before_text, navigation_bar, navigation_bar_line, other_login, protocol and
	 * service_and_privacy, but only because nothing else sorts between the two names; it is not a
	 * rule enforced anywhere, so the _ctc field should be named directly rather than computed as
	 * base plus 1.
	 */
	public static int app_name = 2131296362;

	public static int app_name_ctc = 2131296363;

	public static int arc = 2131296366;

	public static int asConfigured = 2131296367;

	public static int async = 2131296368;

	public static int authorize_app = 2131296370;

	public static int authorize_app_ctc = 2131296371;

	public static int auto = 2131296372;

	public static int autoComplete = 2131296373;

	public static int autoCompleteToEnd = 2131296374;

	public static int autoCompleteToStart = 2131296375;

	public static int auto_focus = 2131296376;

	public static int back = 2131296379;

	public static int backId = 2131296380;

	public static int back_tiny = 2131296383;

	public static int bar = 2131296384;

	public static int barrier = 2131296385;

	public static int baseline = 2131296386;

	public static int battery_level = 2131296387;

	public static int battery_time_layout = 2131296388;

	/**
	 * beginning, at 2131296406, follows battery_time_layout at 2131296388, so the seventeen
	 * numbers 2131296389 through 2131296405 have no field here; this is one of the wider gaps near
	 * the start of the table.
	 */
	public static int beginning = 2131296406;

	public static int between = 2131296407;

	public static int bind_mail = 2131296411;

	public static int bind_mail_success = 2131296412;

	public static int bind_mail_txt = 2131296413;

	public static int bis_color_alpha = 2131296419;

	public static int blocking = 2131296428;

	/**
	 * The lower-case bottom is a separate field from BOTTOM, 2131296429 against 2131296259. The
	 * same split holds for top and TOP, left and LEFT, right and RIGHT, none and NONE, normal and
	 * NORMAL, fill and FILL, scale and Scale, and triangle and TRIANGLE, each pair with two
	 * unrelated numbers.
	 */
	public static int bottom = 2131296429;

	public static int bottomPanel = 2131296430;

	public static int bottom_progress = 2131296434;

	public static int bottom_seek_progress = 2131296435;

	public static int bounce = 2131296437;

	public static int brand = 2131296438;

	public static int brand_ctc = 2131296439;

	public static int brightness_progressbar = 2131296440;

	public static int bt_konw = 2131296443;

	public static int btn_between = 2131296447;

	public static int btn_cancel = 2131296449;

	public static int btn_confirm = 2131296450;

	public static int btn_login = 2131296451;

	public static int btn_next_step = 2131296454;

	public static int btn_ok = 2131296455;

	public static int btn_pre_step = 2131296456;

	public static int btn_register = 2131296458;

	public static int btn_submit = 2131296459;

	public static int buttonPanel = 2131296462;

	public static int caet_password = 2131296463;

	public static int caet_phone_or_mail = 2131296464;

	public static int caet_verify_code = 2131296465;

	public static int cancel = 2131296466;

	public static int cancel_action = 2131296467;

	public static int cancel_button = 2131296468;

	public static int cb_agreement = 2131296477;

	public static int cb_method = 2131296479;

	/**
	 * center, centerCrop and centerInside take the three consecutive numbers 2131296482,
	 * 2131296483 and 2131296484, because a name that is a prefix of another sorts before it.
	 */
	public static int center = 2131296482;

	public static int centerCrop = 2131296483;
	
	public static int centerInside = 2131296484;

	public static int chain = 2131296487;

	public static int checkbox = 2131296489;

	public static int checked = 2131296490;

	public static int chip = 2131296491;

	public static int chip1 = 2131296492;

	public static int chip2 = 2131296493;

	public static int chip3 = 2131296494;

	public static int chip_group = 2131296495;

	public static int chronometer = 2131296496;

	public static int circle_center = 2131296497;

	public static int circle_item = 2131296498;

	public static int circular_bubble = 2131296499;

	public static int clarity = 2131296501;

	public static int clear_text = 2131296502;

	/**
	 * clockwise is 2131296505 and counterclockwise 2131296536; the two numbers bear no fixed
	 * relation to each other, so one can't be turned into the other by arithmetic.
	 */
	public static int clockwise = 2131296505;

	public static int close = 2131296506;

	public static int close_btn = 2131296507;

	public static int cmcc_ouath_image_logo = 2131296508;

	public static int cmcc_ouath_navi_container = 2131296509;

	public static int cmcc_ouath_navi_return = 2131296510;

	public static int cmcc_ouath_navi_title = 2131296511;

	public static int cmcc_ouath_other_way = 2131296512;

	public static int cmcc_ouath_state_text = 2131296513;

	public static int collapseActionView = 2131296514;

	public static int color_picker_view = 2131296515;

	/**
	 * column and column_reverse happen to be adjacent, 2131296516 and 2131296517, but the same is
	 * not true of row and row_reverse further down: row is 2131297519, row_index_key takes
	 * 2131297520, and row_reverse is 2131297521. Finding the reverse field by adding 1 works for
	 * one pair and fails for the other.
	 */
	public static int column = 2131296516;

	public static int column_reverse = 2131296517;

	public static int completedFields = 2131296519;

	public static int compress = 2131296520;

	public static int confirm = 2131296521;

	public static int confirm_button = 2131296522;

	public static int container = 2131296523;

	public static int content = 2131296524;

	public static int contentPanel = 2131296525;

	public static int contentTextView = 2131296526;

	public static int contiguous = 2131296527;

	public static int continuous = 2131296528;

	public static int continuous_texts_ends = 2131296529;

	public static int control_panel = 2131296530;

	public static int controls_shadow = 2131296531;

	public static int controls_wrapper = 2131296532;

	public static int coordinator = 2131296533;

	public static int cos = 2131296534;

	public static int counterclockwise = 2131296536;

	public static int cover = 2131296537;

	public static int crop = 2131296547;

	public static int crop_control_panel = 2131296548;

	public static int crop_image_view = 2131296549;

	public static int crop_scale = 2131296550;

	public static int crop_style = 2131296551;

	/**
	 * The twenty-four fields from ct_account_app_logo through ct_auth_privacy_text_dynamic run
	 * without a gap from 2131296556 to 2131296579, crossing from the ct_account_ names to the
	 * ct_auth_ names.
	 */
	public static int ct_account_app_logo = 2131296556;

	public static int ct_account_brand_view = 2131296557;

	public static int ct_account_desensphone = 2131296558;

	public static int ct_account_dialog_cancel = 2131296559;

	public static int ct_account_dialog_confirm = 2131296560;

	public static int ct_account_dialog_layout = 2131296561;

	public static int ct_account_dialog_privacy = 2131296562;

	public static int ct_account_dialog_privacy_dynamic = 2131296563;

	public static int ct_account_login_btn = 2131296564;

	public static int ct_account_login_loading = 2131296565;

	public static int ct_account_login_text = 2131296566;

	public static int ct_account_nav_goback = 2131296567;

	public static int ct_account_nav_layout = 2131296568;

	public static int ct_account_nav_title = 2131296569;

	public static int ct_account_other_login_way = 2131296570;

	public static int ct_account_progressbar_gradient = 2131296571;

	public static int ct_account_webview = 2131296572;

	public static int ct_account_webview_goback = 2131296573;

	public static int ct_account_webview_nav_layout = 2131296574;

	public static int ct_account_webview_nav_title = 2131296575;

	public static int ct_auth_privacy_checkbox = 2131296576;

	public static int ct_auth_privacy_layout = 2131296577;

	public static int ct_auth_privacy_text = 2131296578;

	public static int ct_auth_privacy_text_dynamic = 2131296579;

	public static int cuc_webview = 2131296587;

	public static int current = 2131296588;

	public static int currentField = 2131296589;

	public static int custom = 2131296591;

	public static int customPanel = 2131296592;

	public static int custom_protocol_1 = 2131296593;

	public static int cut = 2131296594;

	public static int cv_container = 2131296597;

	public static int dataBinding = 2131296603;

	public static int date_picker_actions = 2131296604;

	public static int day = 2131296605;

	public static int decelerate = 2131296606;

	public static int decelerateAndComplete = 2131296607;

	/**
	 * decode, decode_failed and decode_succeeded are 2131296608, 2131296609 and 2131296610, and
	 * encode_failed and encode_succeeded below are 2131296658 and 2131296659. A failed field and
	 * its succeeded field differ by one, so a test for one of them has to compare for equality,
	 * not a range.
	 */
	public static int decode = 2131296608;

	public static int decode_failed = 2131296609;

	public static int decode_succeeded = 2131296610;

	public static int decor_content_parent = 2131296611;

	public static int default_activity_button = 2131296612;

	public static int delete_login_user_name = 2131296614;

	public static int delever_down_message = 2131296616;

	public static int delever_up_message = 2131296617;

	public static int deliver_right = 2131296618;

	public static int deltaRelative = 2131296619;

	public static int design_bottom_sheet = 2131296622;

	public static int design_menu_item_action_area = 2131296623;

	public static int design_menu_item_action_area_stub = 2131296624;

	public static int design_menu_item_text = 2131296625;

	public static int design_navigation_view = 2131296626;

	public static int detail_panel_layout = 2131296627;

	public static int dialog_button = 2131296628;

	public static int disableHome = 2131296631;

	public static int discrete_ticks = 2131296634;

	public static int discrete_ticks_texts = 2131296635;

	public static int discrete_ticks_texts_ends = 2131296636;

	public static int disjoint = 2131296637;

	public static int divider = 2131296638;

	public static int divider_left = 2131296639;

	/**
	 * The six drag fields take 2131296640 through 2131296645 in the order Down, End, Left, Right,
	 * Start, Up, which is alphabetical, not any order of direction; dragLeft at 2131296642 and
	 * dragRight at 2131296643 are adjacent only by spelling.
	 */
	public static int dragDown = 2131296640;

	public static int dragEnd = 2131296641;

	public static int dragLeft = 2131296642;

	public static int dragRight = 2131296643;

	public static int dragStart = 2131296644;

	public static int dragUp = 2131296645;

	public static int dropdown_menu = 2131296648;

	public static int duration_image_tip = 2131296649;

	public static int duration_progressbar = 2131296650;

	/**
	 * easeIn, easeInOut and easeOut are 2131296651, 2131296652 and 2131296653; easeInOut lands
	 * between the other two because easeIn is a prefix of it.
	 */
	public static int easeIn = 2131296651;

	public static int easeInOut = 2131296652;

	public static int easeOut = 2131296653;

	public static int edit_query = 2131296654;

	public static int effect_color_recyclerview = 2131296655;

	public static int eis_indicator = 2131296656;

	public static int elastic = 2131296657;

	public static int encode_failed = 2131296658;

	public static int encode_succeeded = 2131296659;

	public static int end = 2131296660;

	public static int endToStart = 2131296661;

	public static int end_padder = 2131296662;

	public static int et_content = 2131296674;

	public static int et_input_color = 2131296677;

	public static int et_message = 2131296681;

	public static int et_verify_content = 2131296687;

	public static int expand_activities_button = 2131296690;

	public static int expanded_menu = 2131296691;

	public static int fade = 2131296692;

	public static int fill = 2131296693;

	public static int filled = 2131296696;

	public static int fitBottomStart = 2131296697;

	public static int fitCenter = 2131296698;

	public static int fitEnd = 2131296699;

	public static int fitStart = 2131296700;

	/**
	 * fitXY is 2131296702 while fitStart just above is 2131296700, so 2131296701 is another number
	 * with no field here.
	 */
	public static int fitXY = 2131296702;

	/**
	 * The number words carry no numeric relation to their values: five is 2131296703, four
	 * 2131296743, one 2131297366, three 2131297727 and two 2131298103. five is the smallest of
	 * these and two the largest, so code picking one of these fields from an integer must map it
	 * explicitly.
	 */
	public static int five = 2131296703;

	public static int fixed = 2131296704;

	public static int fl_content_container = 2131296708;

	public static int fl_fragment_container = 2131296713;

	public static int fl_menu_container = 2131296715;

	public static int fl_vip_container = 2131296729;

	public static int flex_end = 2131296731;

	public static int flex_start = 2131296732;

	public static int flip = 2131296733;

	public static int floating = 2131296734;

	public static int focusCrop = 2131296736;

	public static int forever = 2131296742;

	public static int four = 2131296743;

	/**
	 * The ratio names follow the same rule: four_to_three is 2131296744, nine_to_sixteen
	 * 2131297334, sixteen_to_nine 2131297616, three_to_four 2131297728, three_to_two 2131297729
	 * and two_to_three 2131298104. Nothing of the ratio in a name can be read from its number.
	 */
	public static int four_to_three = 2131296744;

	public static int fragment_container_view_tag = 2131296745;

	public static int freedom = 2131296746;

	public static int fullscreen = 2131296747;

	public static int ghost_view = 2131296749;

	public static int ghost_view_holder = 2131296750;

	public static int glide_tag = 2131296752;

	/**
	 * gone, invisible and visible are three independent fields, 2131296753, 2131296796 and
	 * 2131298142; they are not ordered by any sense of their names and can't be compared with
	 * less-than or greater-than to mean anything.
	 */
	public static int gone = 2131296753;

	public static int grid_color = 2131296756;

	public static int grid_price = 2131296757;

	public static int group_divider = 2131296758;

	public static int guideline = 2131296760;

	public static int head = 2131296761;

	public static int head_view = 2131296763;

	public static int header_title = 2131296764;

	public static int hex_layout = 2131296765;

	public static int holder_status_bar = 2131296767;

	public static int holder_top = 2131296768;

	public static int home = 2131296769;

	public static int homeAsUp = 2131296770;

	public static int honorRequest = 2131296771;

	public static int ib_back = 2131296774;

	public static int ib_right = 2131296775;

	public static int icon = 2131296776;

	public static int icon_group = 2131296777;

	public static int ifRoom = 2131296779;

	public static int ignore = 2131296780;

	public static int ignoreRequest = 2131296781;

	public static int image = 2131296782;

	public static int image_container = 2131296784;

	public static int image_view_crop = 2131296785;

	public static int image_view_logo = 2131296786;

	public static int image_view_state_aspect_ratio = 2131296787;

	public static int image_view_state_rotate = 2131296788;

	public static int image_view_state_scale = 2131296789;

	public static int img_preview = 2131296791;

	public static int indicator_arrow = 2131296793;

	public static int indicator_container = 2131296794;

	public static int info = 2131296795;

	public static int invisible = 2131296796;

	public static int inward = 2131296798;

	public static int is_agree = 2131296799;

	public static int is_agree_ctc = 2131296800;

	public static int isb_progress = 2131296801;

	public static int italic = 2131296802;

	public static int item1 = 2131296803;

	public static int item2 = 2131296804;

	public static int item3 = 2131296805;

	public static int item4 = 2131296806;

	public static int item_list = 2131296810;

	public static int item_touch_helper_previous_elevation = 2131296813;

	public static int item_type = 2131296814;

	/**
	 * The forty-three fields from iv_arrow to iv_works_cover spread over 166 numbers, 2131296820
	 * to 2131296985, so most numbers in that stretch have no field.
	 */
	public static int iv_arrow = 2131296820;

	public static int iv_avatar = 2131296822;

	public static int iv_back = 2131296823;

	public static int iv_buy_vip_complete_close = 2131296828;

	public static int iv_buy_vip_tip_close = 2131296829;

	public static int iv_cancel = 2131296830;

	public static int iv_cancel_auto_renew = 2131296831;

	public static int iv_clear = 2131296838;

	public static int iv_close = 2131296844;

	public static int iv_color_tab = 2131296850;

	public static int iv_delete = 2131296862;

	public static int iv_delete_color = 2131296863;

	public static int iv_empty = 2131296873;

	public static int iv_ensure = 2131296874;

	public static int iv_filter_arrow_color = 2131296879;

	public static int iv_filter_arrow_comprehensive = 2131296880;

	public static int iv_filter_arrow_price = 2131296881;

	public static int iv_fullscreen = 2131296886;

	public static int iv_icon = 2131296899;

	public static int iv_img = 2131296901;

	public static int iv_konw = 2131296906;

	public static int iv_light_design_arrow = 2131296908;

	public static int iv_line = 2131296909;

	public static int iv_load_fail = 2131296910;

	public static int iv_local_image = 2131296911;

	public static int iv_minus = 2131296916;

	public static int iv_mute = 2131296926;

	public static int iv_pay_back = 2131296930;

	public static int iv_play = 2131296931;

	public static int iv_plus = 2131296936;

	public static int iv_pop = 2131296937;

	public static int iv_qr_bg = 2131296939;

	public static int iv_qr_code = 2131296940;

	public static int iv_renew_banner = 2131296945;

	public static int iv_selected = 2131296959;

	public static int iv_tab_arrow_product = 2131296966;

	public static int iv_tab_icon = 2131296967;

	public static int iv_unshelved = 2131296972;

	public static int iv_view_password = 2131296976;

	public static int iv_vip_auto_renew = 2131296977;

	public static int iv_vip_close = 2131296978;

	public static int iv_vip_goods = 2131296980;

	public static int iv_works_cover = 2131296985;

	public static int jumpToEnd = 2131296990;

	public static int jumpToStart = 2131296991;

	public static int key_board_view = 2131296993;

	public static int keyboard_color_panel = 2131296994;

	/**
	 * labeled is 2131297001 and unlabeled 2131298111, just as checked is 2131296490 and unchecked
	 * 2131298109; a field and its un- counterpart sit far apart because their names sort far
	 * apart.
	 */
	public static int labeled = 2131297001;

	public static int lable = 2131297002;

	public static int launch_product_query = 2131297003;

	public static int layout = 2131297004;

	public static int layout_aspect_ratio = 2131297005;

	public static int layout_bottom = 2131297006;

	public static int layout_rotate_wheel = 2131297007;

	public static int layout_scale_wheel = 2131297008;

	public static int layout_top = 2131297009;

	public static int lcsw_color = 2131297010;

	/**
	 * leftToRight at 2131297014 and rightToLeft at 2131297463 are likewise unrelated numbers, as
	 * are left at 2131297011 and LEFT at 2131296276.
	 */
	public static int left = 2131297011;

	public static int leftToRight = 2131297014;

	public static int leftdeliver = 2131297016;

	public static int line = 2131297017;

	public static int line1 = 2131297018;

	public static int line3 = 2131297019;

	public static int linear = 2131297020;

	public static int link_back_btn = 2131297021;

	public static int link_name_tv = 2131297022;

	public static int link_share_iv = 2131297023;

	public static int link_web_view = 2131297024;

	public static int listMode = 2131297025;

	public static int list_item = 2131297026;

	public static int list_sort = 2131297027;

	/**
	 * ll is 2131297029 and ll_btn_bg 2131297059, so the twenty-nine numbers from 2131297030 to
	 * 2131297058 have no field in this class.
	 */
	public static int ll = 2131297029;

	public static int ll_btn_bg = 2131297059;

	public static int ll_button_container = 2131297060;

	public static int ll_count_down = 2131297086;

	public static int ll_dialog_content = 2131297096;

	public static int ll_download = 2131297098;

	public static int ll_filter_tab_product = 2131297108;

	public static int ll_generate_qr_code = 2131297112;

	public static int ll_light_design_tab_cat = 2131297125;

	public static int ll_local_container = 2131297127;

	public static int ll_login_by_visitor = 2131297129;

	public static int ll_no_font = 2131297135;

	public static int ll_pay_method_checked = 2131297140;

	public static int ll_price_container = 2131297146;

	public static int ll_qr_code = 2131297155;

	public static int ll_recent_parent = 2131297156;

	public static int ll_sample_draw_cat = 2131297166;

	public static int ll_sample_tab_color = 2131297167;

	public static int ll_sample_tab_price = 2131297168;

	public static int ll_sample_tab_sort = 2131297169;

	public static int ll_share_bottom_parent = 2131297179;

	public static int ll_show_custom_keyboard_parent = 2131297181;

	public static int ll_smart_vip_protocol = 2131297185;

	public static int ll_tab_parent = 2131297192;

	public static int ll_tap = 2131297193;

	public static int ll_title_container = 2131297197;

	public static int ll_vip_info_container = 2131297212;

	public static int ll_wechat = 2131297214;

	/**
	 * The three load_more fields are consecutive, 2131297216 to 2131297218, in the order end,
	 * fail, loading, which again is spelling order.
	 */
	public static int load_more_load_end_view = 2131297216;

	public static int load_more_load_fail_view = 2131297217;

	public static int load_more_loading_view = 2131297218;

	public static int loading = 2131297219;

	public static int loading_parent = 2131297221;

	public static int loading_progress = 2131297222;

	public static int loading_rl = 2131297223;

	public static int loading_text = 2131297224;

	public static int loading_view = 2131297225;

	public static int loadmore_view = 2131297227;

	public static int login_before_text = 2131297229;

	public static int login_before_text_ctc = 2131297230;

	public static int login_btn = 2131297231;

	public static int login_user_name = 2131297232;

	public static int login_user_pwd = 2131297233;

	public static int masked = 2131297246;

	/**
	 * The nineteen material_ fields from material_clock_display through material_value_index take
	 * every number from 2131297247 to 2131297265 with no gap.
	 */
	public static int material_clock_display = 2131297247;

	public static int material_clock_face = 2131297248;

	public static int material_clock_hand = 2131297249;

	public static int material_clock_period_am_button = 2131297250;

	public static int material_clock_period_pm_button = 2131297251;

	public static int material_clock_period_toggle = 2131297252;

	public static int material_hour_text_input = 2131297253;

	public static int material_hour_tv = 2131297254;

	public static int material_label = 2131297255;

	public static int material_minute_text_input = 2131297256;

	public static int material_minute_tv = 2131297257;

	public static int material_textinput_timepicker = 2131297258;

	public static int material_timepicker_cancel_button = 2131297259;

	public static int material_timepicker_container = 2131297260;

	public static int material_timepicker_edit_text = 2131297261;

	public static int material_timepicker_mode_button = 2131297262;

	public static int material_timepicker_ok_button = 2131297263;

	public static int material_timepicker_view = 2131297264;

	public static int material_value_index = 2131297265;

	public static int mb_horizontalScrollView_share = 2131297266;

	public static int media_actions = 2131297267;

	public static int menu_crop = 2131297269;

	public static int menu_loader = 2131297271;

	public static int message = 2131297274;

	public static int middle = 2131297275;

	public static int mini = 2131297277;

	public static int monospace = 2131297278;

	public static int month = 2131297279;

	public static int month_grid = 2131297280;

	public static int month_navigation_bar = 2131297281;

	public static int month_navigation_fragment_toggle = 2131297282;

	public static int month_navigation_next = 2131297283;

	public static int month_navigation_previous = 2131297284;

	public static int month_title = 2131297285;

	public static int motion_base = 2131297286;

	/**
	 * The twenty-three mtrl_ fields run without a gap from 2131297289 to 2131297311; before them,
	 * motion_base is 2131297286, so 2131297287 and 2131297288 are skipped.
	 */
	public static int mtrl_anchor_parent = 2131297289;

	public static int mtrl_calendar_day_selector_frame = 2131297290;

	public static int mtrl_calendar_days_of_week = 2131297291;

	public static int mtrl_calendar_frame = 2131297292;

	public static int mtrl_calendar_main_pane = 2131297293;

	public static int mtrl_calendar_months = 2131297294;

	public static int mtrl_calendar_selection_frame = 2131297295;

	public static int mtrl_calendar_text_input_frame = 2131297296;

	public static int mtrl_calendar_year_selector_frame = 2131297297;

	public static int mtrl_card_checked_layer_id = 2131297298;

	public static int mtrl_child_content_container = 2131297299;

	public static int mtrl_internal_children_alpha_tag = 2131297300;

	public static int mtrl_motion_snapshot_view = 2131297301;

	public static int mtrl_picker_fullscreen = 2131297302;

	public static int mtrl_picker_header = 2131297303;

	public static int mtrl_picker_header_selection_text = 2131297304;

	public static int mtrl_picker_header_title_and_selection = 2131297305;

	public static int mtrl_picker_header_toggle = 2131297306;

	public static int mtrl_picker_text_input_date = 2131297307;

	public static int mtrl_picker_text_input_range_end = 2131297308;

	public static int mtrl_picker_text_input_range_start = 2131297309;

	public static int mtrl_picker_title_text = 2131297310;

	public static int mtrl_view_tag_bottom_padding = 2131297311;

	public static int multiply = 2131297312;

	public static int my_award = 2131297318;

	public static int name = 2131297320;

	public static int navigation_bar = 2131297321;

	public static int navigation_bar_ctc = 2131297322;

	public static int navigation_bar_item_active_indicator_view = 2131297323;

	public static int navigation_bar_item_icon_container = 2131297324;

	public static int navigation_bar_item_icon_view = 2131297325;

	public static int navigation_bar_item_labels_group = 2131297326;

	public static int navigation_bar_item_large_label_view = 2131297327;

	public static int navigation_bar_item_small_label_view = 2131297328;

	public static int navigation_bar_line = 2131297329;

	public static int navigation_bar_line_ctc = 2131297330;

	public static int navigation_header_container = 2131297331;

	public static int never = 2131297332;

	public static int new_color_panel = 2131297333;

	public static int nine_to_sixteen = 2131297334;

	public static int noFields = 2131297335;

	/**
	 * noId holds 2131297336, an ordinary number in the same range as every other field, not zero
	 * and not negative, so it can't be told apart from the others by its value alone.
	 */
	public static int noId = 2131297336;

	public static int none = 2131297339;

	/**
	 * normal is 2131297340, directly after none at 2131297339, while their capitalised forms
	 * NORMAL and NONE are 2131296280 and 2131296279; the lower-case pair is exactly 1060 above the
	 * capitalised pair.
	 */
	public static int normal = 2131297340;

	public static int notification_background = 2131297341;

	public static int notification_main_column = 2131297342;

	public static int notification_main_column_container = 2131297343;

	public static int nowrap = 2131297344;

	public static int number = 2131297345;

	/**
	 * The fourteen oauth_ fields fill 2131297346 to 2131297359 without a gap. Six of them pair a
	 * base with its _ctc form one number higher, but oauth_loading_dialog_img and
	 * oauth_loading_dialog_txt have no _ctc form, so base plus 1 gives the _ctc field for
	 * oauth_back and yet gives oauth_loading_dialog_txt for oauth_loading_dialog_img.
	 */
	public static int oauth_back = 2131297346;

	public static int oauth_back_ctc = 2131297347;

	public static int oauth_content = 2131297348;

	public static int oauth_content_ctc = 2131297349;

	public static int oauth_loading_dialog_img = 2131297350;

	public static int oauth_loading_dialog_txt = 2131297351;

	public static int oauth_login = 2131297352;

	public static int oauth_login_ctc = 2131297353;

	public static int oauth_logo = 2131297354;

	public static int oauth_logo_ctc = 2131297355;

	public static int oauth_mobile_et = 2131297356;

	public static int oauth_mobile_et_ctc = 2131297357;

	public static int oauth_title = 2131297358;

	public static int oauth_title_ctc = 2131297359;

	public static int off = 2131297360;

	public static int old_color_panel = 2131297361;

	public static int on = 2131297362;

	public static int onAttachStateChangeListener = 2131297363;

	public static int onDateChanged = 2131297364;

	public static int onTouch = 2131297365;

	public static int one = 2131297366;

	public static int other_login = 2131297368;

	public static int other_login_ctc = 2131297369;

	public static int outline = 2131297370;

	public static int outward = 2131297371;

	public static int oval = 2131297372;

	public static int packed = 2131297373;

	public static int parallax = 2131297375;

	public static int parent = 2131297376;

	public static int parentPanel = 2131297377;

	public static int parentRelative = 2131297378;

	public static int parent_matrix = 2131297379;

	public static int password_toggle = 2131297380;

	public static int path = 2131297381;

	public static int pathId = 2131297382;

	public static int pathRelative = 2131297383;

	public static int pb = 2131297384;

	public static int percent = 2131297389;

	public static int pin = 2131297395;

	public static int point = 2131297402;

	public static int position = 2131297403;

	public static int postLayout = 2131297404;

	public static int preview_layout = 2131297405;

	public static int preview_pic_item = 2131297407;

	public static int progressBar = 2131297412;

	public static int progress_circular = 2131297413;

	public static int progress_horizontal = 2131297414;

	public static int progress_view = 2131297415;

	public static int protocol = 2131297416;

	public static int protocol_ctc = 2131297417;

	public static int quantity = 2131297421;

	public static int quit = 2131297422;

	public static int radio = 2131297429;

	public static int radio_root = 2131297430;

	public static int rb_end = 2131297433;

	public static int rb_star = 2131297436;

	public static int re_bottom = 2131297438;

	public static int rec = 2131297439;

	public static int rect = 2131297440;

	public static int rectangle = 2131297441;

	public static int rectangle_rounded_corner = 2131297442;

	public static int rectangles = 2131297443;

	public static int refresh_rl = 2131297447;

	public static int refresh_text = 2131297448;

	public static int repeatPlay = 2131297450;

	public static int replay_text = 2131297451;

	public static int restart_preview = 2131297452;

	public static int retry_btn = 2131297453;

	public static int retry_layout = 2131297454;

	public static int returnId = 2131297455;

	public static int return_scan_result = 2131297456;

	public static int reverseSawtooth = 2131297457;

	public static int rg_picture_tab = 2131297459;

	public static int right = 2131297460;

	public static int rightToLeft = 2131297463;

	public static int right_icon = 2131297464;

	public static int right_side = 2131297465;

	public static int rightdeliver = 2131297467;

	public static int rl_button_parent = 2131297470;

	public static int rl_filter_grid_list_parent = 2131297478;

	public static int rl_gift_header = 2131297479;

	public static int rl_iv_parent = 2131297480;

	public static int rl_main_showpop = 2131297482;

	public static int rl_message = 2131297484;

	public static int rl_outer_vip_container = 2131297489;

	public static int rl_title_bar = 2131297504;

	public static int rl_title_root = 2131297506;

	public static int rl_vip_exalted_identify = 2131297512;

	public static int rotate_scroll_wheel = 2131297516;

	public static int rounded = 2131297517;

	public static int rounded_rectangle = 2131297518;

	/**
	 * row is 2131297519, and row_reverse is 2131297521 because row_index_key sorts between them
	 * and takes 2131297520.
	 */
	public static int row = 2131297519;

	public static int row_index_key = 2131297520;

	public static int row_reverse = 2131297521;

	public static int rtv_msg_tip = 2131297524;

	public static int rv_accounts = 2131297525;

	public static int rv_colors = 2131297536;

	public static int rv_item = 2131297540;

	public static int rv_pay_method = 2131297544;

	public static int rv_product = 2131297547;

	public static int rv_recent_colors = 2131297548;

	public static int rv_vip_goods = 2131297557;

	public static int sans = 2131297558;

	public static int save_as_image = 2131297559;

	public static int save_non_transition_alpha = 2131297561;

	public static int save_overlay_view = 2131297562;

	public static int sawtooth = 2131297563;

	/**
	 * The lower-case scale is 2131297564 and the capitalised Scale is 2131296291, 1273 apart.
	 */
	public static int scale = 2131297564;

	public static int scale_scroll_wheel = 2131297565;

	public static int screen = 2131297569;

	public static int scrollIndicatorDown = 2131297571;

	public static int scrollIndicatorUp = 2131297572;

	public static int scrollView = 2131297573;

	public static int scrollable = 2131297575;

	public static int search_badge = 2131297576;

	public static int search_bar = 2131297577;

	public static int search_book_contents_failed = 2131297578;

	public static int search_book_contents_succeeded = 2131297579;

	public static int search_button = 2131297580;

	public static int search_close_btn = 2131297581;

	public static int search_edit_frame = 2131297582;

	public static int search_go_btn = 2131297583;

	public static int search_mag_icon = 2131297586;

	public static int search_plate = 2131297588;

	public static int search_src_text = 2131297589;

	public static int search_tab_select_list = 2131297590;

	public static int search_voice_btn = 2131297591;

	public static int select_dialog_listview = 2131297595;

	public static int selected = 2131297597;

	public static int selection_type = 2131297598;

	public static int serif = 2131297599;

	public static int service_and_privacy = 2131297600;

	public static int service_and_privacy_ctc = 2131297601;

	/**
	 * The eight share_ fields take the unbroken run 2131297603 to 2131297610, from share_box_title
	 * to share_weixin_friend.
	 */
	public static int share_box_title = 2131297603;

	public static int share_copy_url = 2131297604;

	public static int share_qq = 2131297605;

	public static int share_qq_friend = 2131297606;

	public static int share_root = 2131297607;

	public static int share_trill = 2131297608;

	public static int share_weixin = 2131297609;

	public static int share_weixin_friend = 2131297610;

	public static int shortcut = 2131297611;

	public static int showCustom = 2131297612;

	public static int showHome = 2131297613;

	public static int showTitle = 2131297614;

	public static int sin = 2131297615;

	public static int sixteen_to_nine = 2131297616;

	public static int slide = 2131297618;

	public static int snackbar_action = 2131297619;

	public static int snackbar_text = 2131297620;

	public static int solid_ratio = 2131297623;

	public static int space_around = 2131297624;

	public static int space_between = 2131297625;

	public static int space_evenly = 2131297626;

	public static int spacer = 2131297627;

	public static int special_effects_controller_view_tag = 2131297628;

	public static int spf_code = 2131297629;

	public static int spline = 2131297634;

	public static int split_action_bar = 2131297635;

	public static int spread = 2131297636;

	public static int spread_inside = 2131297637;

	public static int square = 2131297638;

	public static int src_atop = 2131297641;

	public static int src_in = 2131297642;

	public static int src_over = 2131297643;

	public static int srl_classics_arrow = 2131297644;

	public static int srl_classics_center = 2131297645;

	public static int srl_classics_progress = 2131297646;

	public static int srl_classics_title = 2131297647;

	public static int srl_classics_update = 2131297648;

	public static int standard = 2131297651;

	public static int start = 2131297652;

	public static int startHorizontal = 2131297653;

	public static int startToEnd = 2131297654;

	public static int startVertical = 2131297655;

	public static int start_layout = 2131297656;

	/**
	 * state_aspect_ratio, state_rotate and state_scale are 2131297657 to 2131297659, and are
	 * separate from image_view_state_aspect_ratio, image_view_state_rotate and
	 * image_view_state_scale at 2131296787 to 2131296789; a shared ending in the names does not
	 * make the fields interchangeable.
	 */
	public static int state_aspect_ratio = 2131297657;

	public static int state_rotate = 2131297658;

	public static int state_scale = 2131297659;

	public static int staticLayout = 2131297660;

	public static int staticPostLayout = 2131297661;

	public static int status_bar_latest_event_content = 2131297662;

	public static int stop = 2131297667;

	public static int stretch = 2131297668;

	public static int stw_tag_container = 2131297670;

	public static int submenuarrow = 2131297671;

	public static int submit_area = 2131297672;

	public static int surface_container = 2131297673;

	public static int tabMode = 2131297675;

	/**
	 * The fourteen tag_ fields from tag_accessibility_actions to
	 * tag_window_insets_animation_callback take every number from 2131297680 to 2131297693.
	 */
	public static int tag_accessibility_actions = 2131297680;

	public static int tag_accessibility_clickable_spans = 2131297681;

	public static int tag_accessibility_heading = 2131297682;

	public static int tag_accessibility_pane_title = 2131297683;

	public static int tag_item = 2131297684;

	public static int tag_on_apply_window_listener = 2131297685;

	public static int tag_on_receive_content_listener = 2131297686;

	public static int tag_on_receive_content_mime_types = 2131297687;

	public static int tag_screen_reader_focusable = 2131297688;

	public static int tag_state_description = 2131297689;

	public static int tag_transition_group = 2131297690;

	public static int tag_unhandled_key_event_manager = 2131297691;

	public static int tag_unhandled_key_listeners = 2131297692;

	public static int tag_window_insets_animation_callback = 2131297693;

	public static int tb = 2131297694;

	public static int tb_title = 2131297695;

	public static int test_checkbox_android_button_tint = 2131297700;

	public static int test_checkbox_app_button_tint = 2131297701;

	public static int test_radiobutton_android_button_tint = 2131297702;

	public static int test_radiobutton_app_button_tint = 2131297703;

	public static int text = 2131297704;

	public static int text2 = 2131297705;

	public static int textSpacerNoButtons = 2131297707;

	public static int textSpacerNoTitle = 2131297708;

	public static int textView3 = 2131297711;

	public static int textWatcher = 2131297712;

	/**
	 * The text_input_ and textinput_ spellings sort apart: text_input_end_icon, error and start
	 * icon are 2131297713 to 2131297715, then the text_view_ fields take 2131297717 to 2131297719,
	 * and the six textinput_ fields run 2131297721 to 2131297726. The underscore sorts before the
	 * letter i, which puts the text_view_ fields between the two groups.
	 */
	public static int text_input_end_icon = 2131297713;

	public static int text_input_error_icon = 2131297714;

	public static int text_input_start_icon = 2131297715;

	public static int text_view_crop = 2131297717;

	public static int text_view_rotate = 2131297718;

	public static int text_view_scale = 2131297719;

	public static int textinput_counter = 2131297721;

	public static int textinput_error = 2131297722;

	public static int textinput_helper_text = 2131297723;

	public static int textinput_placeholder = 2131297724;

	public static int textinput_prefix_text = 2131297725;

	public static int textinput_suffix_text = 2131297726;

	public static int three = 2131297727;

	public static int three_to_four = 2131297728;

	public static int three_to_two = 2131297729;

	public static int thumb = 2131297730;

	public static int time = 2131297731;

	public static int time_view = 2131297735;

	public static int title = 2131297736;

	public static int titleDividerNoCustom = 2131297737;

	public static int titleId = 2131297738;

	public static int titleLayoutId = 2131297739;

	public static int title_bar = 2131297740;

	public static int title_bar_layout = 2131297741;

	public static int title_template = 2131297742;

	public static int toolbar = 2131297747;

	public static int toolbar_title = 2131297748;

	/**
	 * top is 2131297749 and TOP 2131296292, a difference of 1457.
	 */
	public static int top = 2131297749;

	public static int topPanel = 2131297750;

	public static int total = 2131297752;

	public static int touch_outside = 2131297754;

	public static int transition_current_scene = 2131297759;

	public static int transition_layout_save = 2131297760;

	public static int transition_position = 2131297761;

	public static int transition_scene_layoutid_cache = 2131297762;

	public static int transition_transform = 2131297763;

	/**
	 * triangle is 2131297764 and TRIANGLE 2131296295, a difference of 1469.
	 */
	public static int triangle = 2131297764;

	/**
	 * The 110 fields from tv to tv_zero spread over 338 numbers, 2131297765 to 2131298102; tv
	 * itself sorts first because it is a prefix of all the others.
	 */
	public static int tv = 2131297765;

	/**
	 * The single-letter fields are unevenly spaced: tv_a 2131297766, tv_b 2131297787, tv_c
	 * 2131297797, tv_d 2131297835, tv_e 2131297846 and tv_f 2131297859, so a letter can't be
	 * turned into its field by an offset from tv_a.
	 */
	public static int tv_a = 2131297766;

	public static int tv_agreement_desc = 2131297768;

	public static int tv_anim_name = 2131297777;

	public static int tv_apk_size = 2131297778;

	public static int tv_app_name = 2131297779;

	public static int tv_app_price = 2131297780;

	public static int tv_app_price_unit = 2131297781;

	public static int tv_app_vip_protocol = 2131297782;

	public static int tv_b = 2131297787;

	public static int tv_back_text = 2131297788;

	public static int tv_brightness = 2131297791;

	public static int tv_c = 2131297797;

	public static int tv_cancel = 2131297798;

	public static int tv_cancel_board = 2131297799;

	public static int tv_cancel_renew = 2131297800;

	public static int tv_clear = 2131297806;

	public static int tv_close = 2131297809;

	public static int tv_confirm = 2131297810;

	public static int tv_confirm_board = 2131297811;

	public static int tv_content = 2131297814;

	public static int tv_count_down = 2131297821;

	public static int tv_coupon_hint = 2131297823;

	public static int tv_current = 2131297828;

	public static int tv_d = 2131297835;

	public static int tv_day = 2131297836;

	public static int tv_day_unit = 2131297837;

	public static int tv_desc = 2131297841;

	public static int tv_dialog_vip_pay_info = 2131297842;

	public static int tv_download = 2131297843;

	public static int tv_duration = 2131297844;

	public static int tv_e = 2131297846;

	/**
	 * The tv_ number words rise in spelling order: tv_eight 2131297848, tv_five 2131297863,
	 * tv_four 2131297873, tv_nine 2131297955, tv_one 2131297959, tv_seven 2131298039, tv_six
	 * 2131298044, tv_three 2131298066, tv_two 2131298077, tv_zero 2131298102. Mapping a digit to
	 * its field therefore needs an explicit table; for example tv_one is not tv_zero plus 1 and
	 * lies below it.
	 */
	public static int tv_eight = 2131297848;

	public static int tv_email = 2131297849;

	public static int tv_empty = 2131297850;

	public static int tv_empty_filter_tip = 2131297851;

	public static int tv_end = 2131297853;

	public static int tv_expire_time = 2131297856;

	public static int tv_f = 2131297859;

	public static int tv_five = 2131297863;

	public static int tv_font_success_prompt = 2131297868;

	public static int tv_forget_pwd = 2131297872;

	public static int tv_four = 2131297873;

	public static int tv_get_verify_code = 2131297885;

	public static int tv_go_advert = 2131297886;

	public static int tv_go_audit = 2131297887;

	public static int tv_go_setting = 2131297889;

	public static int tv_goods_desc = 2131297891;

	public static int tv_goods_name = 2131297892;

	public static int tv_hex = 2131297895;

	public static int tv_hint = 2131297896;

	public static int tv_hour = 2131297907;

	public static int tv_item = 2131297917;

	public static int tv_keyboard_color_start = 2131297918;

	public static int tv_label = 2131297919;

	public static int tv_light_design_tab_txt = 2131297921;

	public static int tv_load_fail = 2131297923;

	public static int tv_local_name = 2131297924;

	public static int tv_login_buy_tip = 2131297926;

	public static int tv_login_by_pwd = 2131297927;

	public static int tv_login_by_user = 2131297928;

	public static int tv_member_flag = 2131297934;

	public static int tv_member_price = 2131297935;

	public static int tv_message = 2131297936;

	public static int tv_minute = 2131297938;

	public static int tv_nine = 2131297955;

	public static int tv_one = 2131297959;

	public static int tv_open_invoice = 2131297960;

	public static int tv_origin_price = 2131297961;

	public static int tv_pay_fail = 2131297965;

	public static int tv_pay_method = 2131297966;

	public static int tv_phone_num_indicator = 2131297967;

	public static int tv_pop_text = 2131297969;

	public static int tv_price = 2131297970;

	public static int tv_price_per_month = 2131297972;

	public static int tv_privilege_desc = 2131297977;

	public static int tv_promotion = 2131297984;

	public static int tv_prompt = 2131297985;

	public static int tv_ps = 2131297986;

	public static int tv_register = 2131297991;

	public static int tv_renew_date = 2131297996;

	public static int tv_renewal_manage = 2131297997;

	public static int tv_right = 2131298002;

	public static int tv_sample_draw_cat = 2131298005;

	public static int tv_sample_filter_color = 2131298006;

	public static int tv_sample_filter_item = 2131298007;

	public static int tv_sample_tab_price_txt = 2131298008;

	public static int tv_sample_tab_sort_txt = 2131298009;

	public static int tv_second = 2131298025;

	public static int tv_seven = 2131298039;

	public static int tv_share_desc = 2131298042;

	public static int tv_show_icon = 2131298043;

	public static int tv_six = 2131298044;

	public static int tv_star = 2131298049;

	public static int tv_sure = 2131298055;

	public static int tv_tab_product = 2131298058;

	public static int tv_tab_title = 2131298059;

	public static int tv_text_limit = 2131298064;

	public static int tv_three = 2131298066;

	public static int tv_title = 2131298069;

	public static int tv_two = 2131298077;

	public static int tv_update_desc = 2131298079;

	public static int tv_update_time = 2131298080;

	public static int tv_username = 2131298089;

	public static int tv_value = 2131298090;

	public static int tv_version_name = 2131298091;

	public static int tv_vip_exalted_tips = 2131298095;

	public static int tv_volume = 2131298097;

	public static int tv_works_title = 2131298101;

	/**
	 * tv_zero at 2131298102 and two at 2131298103 are adjacent only because their names sort next
	 * to each other; adjacency in value says nothing about related names.
	 */
	public static int tv_zero = 2131298102;

	public static int two = 2131298103;

	public static int two_to_three = 2131298104;

	public static int ucrop = 2131298106;

	public static int ucrop_frame = 2131298107;

	public static int ucrop_photobox = 2131298108;

	public static int unchecked = 2131298109;

	public static int uniform = 2131298110;

	public static int unlabeled = 2131298111;

	public static int up = 2131298112;

	public static int useLogo = 2131298113;

	public static int vcet_get_sms_code = 2131298114;

	public static int video_current_time = 2131298115;

	public static int video_grid_cat = 2131298116;

	public static int video_item = 2131298117;

	public static int video_quality_wrapper_area = 2131298120;

	public static int video_view = 2131298122;

	public static int view_bg_color = 2131298124;

	public static int view_divider = 2131298125;

	public static int view_holder = 2131298127;

	public static int view_offset_helper = 2131298129;

	public static int view_overlay = 2131298130;

	public static int view_placeholder = 2131298133;

	public static int view_title_bar = 2131298136;

	public static int view_tree_lifecycle_owner = 2131298137;

	public static int view_tree_saved_state_registry_owner = 2131298138;

	public static int view_tree_view_model_store_owner = 2131298139;

	public static int viewpager_inner = 2131298140;

	public static int visible = 2131298142;

	public static int visible_removing_fragment_view_tag = 2131298143;

	public static int volume_image_tip = 2131298145;

	public static int volume_progressbar = 2131298147;

	public static int vp_qr_code = 2131298157;

	public static int web_view = 2131298162;

	public static int withText = 2131298164;

	public static int withinBounds = 2131298166;

	public static int wrap = 2131298167;

	public static int wrap_content = 2131298168;

	/**
	 * From wrap_reverse at 2131298171 to the end of the table, twenty-one fields take every number
	 * up to 2131298191; wrap_content above is 2131298168, so 2131298169 and 2131298170 are
	 * skipped.
	 */
	public static int wrap_reverse = 2131298171;

	public static int wrapper_controls = 2131298172;

	public static int wrapper_reset_rotate = 2131298173;

	public static int wrapper_rotate_by_angle = 2131298174;

	public static int wrapper_states = 2131298175;

	/**
	 * The thirteen wv_ fields fill 2131298176 to 2131298188 in spelling order, so wv_end_hour
	 * 2131298177 comes before wv_hour 2131298179 and wv_start_hour 2131298183, and wv_time_end
	 * 2131298186 before wv_time_start 2131298187.
	 */
	public static int wv_day = 2131298176;

	public static int wv_end_hour = 2131298177;

	public static int wv_end_minute = 2131298178;

	public static int wv_hour = 2131298179;

	public static int wv_items = 2131298180;

	public static int wv_minute = 2131298181;

	public static int wv_month = 2131298182;

	public static int wv_start_hour = 2131298183;

	public static int wv_start_minute = 2131298184;

	public static int wv_sub_items = 2131298185;

	public static int wv_time_end = 2131298186;

	public static int wv_time_start = 2131298187;

	public static int wv_year = 2131298188;

	public static int year = 2131298189;

	public static int yesId = 2131298190;

	/**
	 * This is the largest value, 2131298191, which is 1934 above the smallest, so the table covers
	 * 1935 numbers with 984 fields and leaves 951 of them unnamed. Integer.MAX_VALUE is
	 * 2147483647, only 16185456 above this value, so adding more than that to any field overflows
	 * int arithmetic and wraps to a negative number.
	 */
	public static int zero_corner_chip = 2131298191;
}
