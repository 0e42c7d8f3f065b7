/*
 * Gives a fixed set of names one distinct positive int constant each, held as static members of a
 * final class that has no methods, no mutable state and no instances. Every member is a public
 * static final int with a literal initializer, so each is a constant variable under Java's rules,
 * and callers use the value itself rather than any object. The fields appear in ascending
 * code-point order of their names, and their values rise strictly in the same order, so no two
 * fields share a value. No initialization order or call order is involved, because nothing here
 * runs.
 */
package com.landalia.pluginffmpeg;

/**
 * Being final, the class cannot be subclassed, so no other type can add members under it. Reading
 * any of its fields does not trigger class initialization, because Java resolves constant
 * variables without running a static initializer. A class that reads a field takes the int value
 * at its own build time, so a changed value here only reaches other classes once they are rebuilt.
 */
public final class R$id {
    /**
     * Names starting with capital letters come first because upper case sorts before lower case
     * and before the underscore. This is the smallest value in the class, 2131296257, and every
     * later field holds a larger one.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * These two differ only after their shared "Crop" prefix, and 'O' sorts before 'P', which puts
     * 2131296260 ahead of 2131296261.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    /**
     * This field, plain image (2131296542) and image_view (2131296544) are three separate
     * constants, so code that looks up one of them does not match a value stored under another.
     */
    public static final int ImageView_image = 2131296263;
    public static final int TOP_END = 2131296271;
    public static final int TOP_START = 2131296272;
    /**
     * The clickable-span action and the numbered custom actions share the accessibility_ prefix,
     * yet each holds its own value. Code comparing ids must name the exact constant it means.
     */
    public static final int accessibility_action_clickable_span = 2131296274;
    /**
     * The numbered custom actions follow text order, not numeric order, so the digit suffix is not
     * an offset. Here suffix 0 holds 2131296275 and suffix 1 holds 2131296276, as expected, but
     * the next entry is suffix 10.
     */
    public static final int accessibility_custom_action_0 = 2131296275;
    public static final int accessibility_custom_action_1 = 2131296276;
    /**
     * Suffix 10 holds 2131296277, just one past suffix 1, because "10" sorts directly after "1".
     * Suffix 2 holds 2131296287, not 2131296277. Adding the suffix to the value of suffix 0
     * therefore gives the wrong field for any suffix above 1.
     */
    public static final int accessibility_custom_action_10 = 2131296277;
    public static final int accessibility_custom_action_11 = 2131296278;
    public static final int accessibility_custom_action_12 = 2131296279;
    public static final int accessibility_custom_action_13 = 2131296280;
    public static final int accessibility_custom_action_14 = 2131296281;
    public static final int accessibility_custom_action_15 = 2131296282;
    public static final int accessibility_custom_action_16 = 2131296283;
    public static final int accessibility_custom_action_17 = 2131296284;
    public static final int accessibility_custom_action_18 = 2131296285;
    public static final int accessibility_custom_action_19 = 2131296286;
    public static final int accessibility_custom_action_2 = 2131296287;
    public static final int accessibility_custom_action_20 = 2131296288;
    public static final int accessibility_custom_action_21 = 2131296289;
    public static final int accessibility_custom_action_22 = 2131296290;
    public static final int accessibility_custom_action_23 = 2131296291;
    public static final int accessibility_custom_action_24 = 2131296292;
    public static final int accessibility_custom_action_25 = 2131296293;
    public static final int accessibility_custom_action_26 = 2131296294;
    public static final int accessibility_custom_action_27 = 2131296295;
    public static final int accessibility_custom_action_28 = 2131296296;
    public static final int accessibility_custom_action_29 = 2131296297;
    public static final int accessibility_custom_action_3 = 2131296298;
    public static final int accessibility_custom_action_30 = 2131296299;
    public static final int accessibility_custom_action_31 = 2131296300;
    public static final int accessibility_custom_action_4 = 2131296301;
    public static final int accessibility_custom_action_5 = 2131296302;
    public static final int accessibility_custom_action_6 = 2131296303;
    public static final int accessibility_custom_action_7 = 2131296304;
    public static final int accessibility_custom_action_8 = 2131296305;
    /**
     * This run ends with suffix 9 at 2131296306. The 32 names, suffixes 0 to 31, fill the 32
     * consecutive values from 2131296275 to 2131296306 with none skipped, but the order inside the
     * run is still textual.
     */
    public static final int accessibility_custom_action_9 = 2131296306;
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_container = 2131296314;
    public static final int action_context_bar = 2131296315;
    public static final int action_divider = 2131296316;
    /**
     * Neighbouring fields do not always differ by one. action_divider holds 2131296316 and this
     * field holds 2131296318. Computing a field's value from its neighbour by arithmetic is
     * therefore unreliable. Only the constant itself gives the right number.
     */
    public static final int action_image = 2131296318;
    public static final int action_menu_divider = 2131296319;
    public static final int action_menu_presenter = 2131296320;
    public static final int action_mode_bar = 2131296321;
    public static final int action_mode_bar_stub = 2131296322;
    public static final int action_mode_close_button = 2131296323;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int activity_recommend = 2131296330;
    /**
     * This field and relativeLayout_ad (2131296700) use the same words in a different order. They
     * are distinct constants, and swapping one for the other still compiles but refers to a
     * different value.
     */
    public static final int ad_relativeLayout = 2131296331;
    public static final int add = 2131296332;
    public static final int album_cover = 2131296334;
    public static final int album_media_count = 2131296336;
    public static final int album_name = 2131296337;
    public static final int alertTitle = 2131296338;
    public static final int async = 2131296347;
    public static final int auto = 2131296348;
    public static final int back = 2131296352;
    public static final int banner = 2131296353;
    public static final int bannerContainer = 2131296354;
    public static final int bannerDefaultImage = 2131296355;
    public static final int bannerTitle = 2131296356;
    public static final int bannerViewPager = 2131296357;
    public static final int bar_id_left_view = 2131296358;
    public static final int bar_id_line_view = 2131296359;
    public static final int bar_id_main_layout = 2131296360;
    public static final int bar_id_right_view = 2131296361;
    public static final int bar_id_title_view = 2131296362;
    public static final int blocking = 2131296366;
    /**
     * bottom, top, left, right, start, end and center here are large positive ints tied to their
     * names. They are not the platform's Gravity flags, so they cannot be combined with bitwise OR
     * or passed where a gravity value is expected.
     */
    public static final int bottom = 2131296367;
    public static final int bottomNavigationView = 2131296368;
    public static final int bottom_container = 2131296369;
    public static final int bottom_progress = 2131296370;
    public static final int bottom_toolbar = 2131296371;
    public static final int btnDelete = 2131296373;
    public static final int btnItem = 2131296374;
    /**
     * The letters after "btn_" in this name are used as written. It still sorts before the
     * lower-case btn_ names because 'Q' has a smaller code point than any lower-case letter.
     */
    public static final int btn_QQ = 2131296375;
    public static final int btn_accelerate_x2 = 2131296376;
    public static final int btn_accelerate_x4 = 2131296377;
    public static final int btn_app_privacy_policy = 2131296378;
    public static final int btn_app_version = 2131296379;
    public static final int btn_back = 2131296380;
    public static final int btn_cancel = 2131296382;
    public static final int btn_faceback = 2131296386;
    public static final int btn_good_reputation = 2131296390;
    public static final int btn_high = 2131296391;
    public static final int btn_isOpenRecommendFuction = 2131296392;
    public static final int btn_join_user_experience = 2131296393;
    public static final int btn_low = 2131296394;
    /**
     * The "_x2" ending marks a separate constant, 2131296395, next to btn_low at 2131296394. The
     * value does not encode any multiplier. The same holds for btn_accelerate_x2 and
     * btn_accelerate_x4.
     */
    public static final int btn_low_x2 = 2131296395;
    public static final int btn_medium = 2131296396;
    public static final int btn_nature = 2131296398;
    public static final int btn_ok = 2131296399;
    public static final int btn_play_video = 2131296401;
    public static final int btn_privacy = 2131296403;
    public static final int btn_select = 2131296407;
    public static final int btn_send = 2131296408;
    public static final int btn_share = 2131296409;
    public static final int btn_support = 2131296410;
    public static final int btn_user_agreement = 2131296411;
    public static final int btn_weibo = 2131296412;
    public static final int buttonPanel = 2131296414;
    public static final int button_apply = 2131296415;
    public static final int button_back = 2131296416;
    public static final int button_preview = 2131296417;
    public static final int cancel_button = 2131296418;
    /**
     * center, centerCrop, centerInside, center_crop and center_inside are five different values,
     * from 2131296419 to 2131296425. The camel-case spellings sort before the underscore spellings
     * because upper-case letters precede '_'.
     */
    public static final int center = 2131296419;
    public static final int centerCrop = 2131296420;
    public static final int centerInside = 2131296421;
    public static final int center_container = 2131296422;
    public static final int center_crop = 2131296423;
    public static final int center_inside = 2131296425;
    public static final int center_view = 2131296427;
    public static final int check_view = 2131296430;
    /**
     * check_view sorts before this field because '_' (95) comes before 'b' (98). checkbox, checked
     * and unchecked (2131296893) are all plain ints, not boolean states, so testing one for truth
     * is not possible.
     */
    public static final int checkbox = 2131296431;
    public static final int checked = 2131296432;
    public static final int chip = 2131296433;
    public static final int chip_group = 2131296434;
    public static final int chronometer = 2131296435;
    public static final int circleIndicator = 2131296436;
    public static final int clear_text = 2131296437;
    public static final int complete_container = 2131296441;
    public static final int confirm_button = 2131296442;
    public static final int container = 2131296443;
    public static final int content = 2131296444;
    public static final int contentPanel = 2131296445;
    public static final int coordinator = 2131296447;
    public static final int cropImageView = 2131296449;
    public static final int crop_image_menu_crop = 2131296450;
    public static final int crop_image_menu_flip = 2131296451;
    public static final int crop_image_menu_flip_horizontally = 2131296452;
    public static final int crop_image_menu_flip_vertically = 2131296453;
    public static final int crop_image_menu_rotate_left = 2131296454;
    public static final int crop_image_menu_rotate_right = 2131296455;
    public static final int curr_time = 2131296456;
    public static final int custom = 2131296457;
    public static final int customPanel = 2131296458;
    public static final int cut = 2131296459;
    public static final int date_picker_actions = 2131296460;
    public static final int decor_content_parent = 2131296463;
    public static final int default_activity_button = 2131296464;
    public static final int design_bottom_sheet = 2131296467;
    public static final int design_menu_item_action_area = 2131296468;
    public static final int design_menu_item_action_area_stub = 2131296469;
    public static final int design_menu_item_text = 2131296470;
    public static final int design_navigation_view = 2131296471;
    public static final int dialog_button = 2131296472;
    public static final int dialog_loading_view = 2131296473;
    public static final int dmax_spots_progress = 2131296478;
    public static final int dmax_spots_title = 2131296479;
    public static final int double_seek_bar = 2131296480;
    public static final int dropdown_menu = 2131296485;
    public static final int edit_query = 2131296489;
    public static final int edt_feedback = 2131296490;
    public static final int edt_input_content = 2131296491;
    public static final int empty_view = 2131296492;
    public static final int empty_view_content = 2131296493;
    /**
     * start (2131296769) and end (2131296494) are unrelated numbers. End is lower only because 'e'
     * sorts before 's', so their order carries no meaning about position.
     */
    public static final int end = 2131296494;
    public static final int expand_activities_button = 2131296499;
    public static final int expanded_menu = 2131296500;
    public static final int express_ad_container = 2131296501;
    public static final int fade = 2131296503;
    /**
     * This field and statusbarutil_fake_status_bar_view (2131296776) have overlapping names but
     * separate values, so code that searches for one will not find something registered under the
     * other.
     */
    public static final int fake_status_bar = 2131296504;
    public static final int fill = 2131296505;
    public static final int filled = 2131296508;
    public static final int filter_chip = 2131296509;
    /**
     * fitCenter (2131296510) and fit_center (2131296512) differ only in spelling style. They are
     * distinct, and code must use the same spelling as whatever produced the value it compares
     * against.
     */
    public static final int fitCenter = 2131296510;
    public static final int fit_center = 2131296512;
    public static final int fit_end = 2131296513;
    public static final int fit_start = 2131296514;
    public static final int fit_xy = 2131296515;
    public static final int fixed = 2131296516;
    public static final int forever = 2131296518;
    public static final int fragment_container_view_tag = 2131296520;
    public static final int fullscreen = 2131296521;
    public static final int function_layout = 2131296522;
    public static final int ghost_view = 2131296523;
    public static final int gif = 2131296525;
    public static final int glide_custom_view_target_tag = 2131296526;
    /**
     * gone, invisible (2131296558) and visible (2131296903) are not the platform View visibility
     * constants, which are 8, 4 and 0. They cannot stand in for those values.
     */
    public static final int gone = 2131296527;
    public static final int group_divider = 2131296530;
    public static final int hint = 2131296534;
    public static final int home = 2131296535;
    public static final int icon = 2131296537;
    public static final int iconImag = 2131296538;
    public static final int icon_group = 2131296539;
    public static final int image = 2131296542;
    public static final int image_view = 2131296544;
    public static final int img_icon = 2131296547;
    public static final int img_loading = 2131296549;
    public static final int img_preview = 2131296550;
    public static final int img_show = 2131296551;
    public static final int img_show_color = 2131296552;
    public static final int img_tip = 2131296553;
    public static final int indicatorInside = 2131296556;
    public static final int info = 2131296557;
    public static final int invisible = 2131296558;
    /**
     * italic and normal (2131296642) are not Typeface style values, where NORMAL is 0 and ITALIC
     * is 2. They are only distinct labels.
     */
    public static final int italic = 2131296559;
    public static final int item_touch_helper_previous_elevation = 2131296560;
    public static final int iv_battery = 2131296561;
    public static final int iv_icon = 2131296562;
    public static final int iv_play = 2131296564;
    public static final int iv_refresh = 2131296565;
    public static final int iv_replay = 2131296566;
    public static final int iv_top = 2131296567;
    public static final int labeled = 2131296570;
    public static final int largeLabel = 2131296571;
    public static final int left = 2131296573;
    public static final int left_btn = 2131296574;
    public static final int left_img = 2131296575;
    public static final int left_txt = 2131296576;
    public static final int light = 2131296577;
    /**
     * line1 and line3 sort before line_back because digits come before '_'. The digit in each name
     * says nothing about its value.
     */
    public static final int line1 = 2131296578;
    public static final int line3 = 2131296579;
    public static final int line_back = 2131296580;
    public static final int line_share = 2131296581;
    public static final int listMode = 2131296583;
    public static final int list_item = 2131296584;
    public static final int llt_container = 2131296590;
    public static final int loading = 2131296591;
    public static final int lock = 2131296592;
    public static final int logo = 2131296593;
    public static final int logo_icon = 2131296594;
    public static final int main_content_view = 2131296596;
    public static final int masked = 2131296597;
    /**
     * matrix, fit_xy, fit_start, fit_end and the centre variants are plain ints. They are not
     * ImageView.ScaleType enum entries and cannot be used as that type without a mapping written
     * elsewhere.
     */
    public static final int matrix = 2131296598;
    public static final int media_thumbnail = 2131296599;
    public static final int message = 2131296600;
    public static final int mini = 2131296602;
    public static final int month_grid = 2131296603;
    public static final int month_navigation_bar = 2131296604;
    public static final int month_navigation_fragment_toggle = 2131296605;
    public static final int month_navigation_next = 2131296606;
    public static final int month_navigation_previous = 2131296607;
    public static final int month_title = 2131296608;
    public static final int mtrl_calendar_day_selector_frame = 2131296609;
    public static final int mtrl_calendar_days_of_week = 2131296610;
    public static final int mtrl_calendar_frame = 2131296611;
    public static final int mtrl_calendar_selection_frame = 2131296614;
    public static final int mtrl_calendar_text_input_frame = 2131296615;
    public static final int mtrl_calendar_year_selector_frame = 2131296616;
    public static final int mtrl_card_checked_layer_id = 2131296617;
    public static final int mtrl_child_content_container = 2131296618;
    public static final int mtrl_internal_children_alpha_tag = 2131296619;
    public static final int mtrl_picker_fullscreen = 2131296620;
    public static final int mtrl_picker_header = 2131296621;
    public static final int mtrl_picker_header_selection_text = 2131296622;
    public static final int mtrl_picker_header_title_and_selection = 2131296623;
    public static final int mtrl_picker_header_toggle = 2131296624;
    public static final int mtrl_picker_text_input_date = 2131296625;
    public static final int mtrl_picker_text_input_range_end = 2131296626;
    public static final int mtrl_picker_text_input_range_start = 2131296627;
    public static final int mtrl_picker_title_text = 2131296628;
    /**
     * multiply, screen, src_atop, src_in and src_over are plain ints, not PorterDuff.Mode enum
     * constants. Any mapping between the two has to be written explicitly.
     */
    public static final int multiply = 2131296629;
    public static final int navigation_header_container = 2131296630;
    public static final int navigation_home = 2131296631;
    public static final int navigation_me = 2131296632;
    public static final int navigation_music = 2131296633;
    public static final int navigation_teach = 2131296634;
    public static final int navigation_video = 2131296635;
    public static final int net_warning_layout = 2131296636;
    public static final int night = 2131296639;
    /**
     * Despite its name this field is nonzero, 2131296641, so it cannot act as an empty or default
     * value. A check against 0 will not match it.
     */
    public static final int none = 2131296641;
    public static final int normal = 2131296642;
    public static final int notification_background = 2131296643;
    public static final int notification_main_column = 2131296644;
    public static final int notification_main_column_container = 2131296645;
    public static final int numIndicator = 2131296646;
    public static final int numIndicatorInside = 2131296647;
    /**
     * off and on (2131296649) are opposite in name only. Neither value is 0 or 1, and onTouch
     * (2131296650) is a third, separate constant.
     */
    public static final int off = 2131296648;
    public static final int on = 2131296649;
    public static final int onTouch = 2131296650;
    public static final int original = 2131296651;
    public static final int originalLayout = 2131296652;
    public static final int outline = 2131296653;
    /**
     * oval and rectangle (2131296696) are not GradientDrawable shape constants, where RECTANGLE is
     * 0 and OVAL is 1.
     */
    public static final int oval = 2131296654;
    public static final int packed = 2131296655;
    public static final int pager = 2131296656;
    public static final int parallax = 2131296657;
    public static final int parent = 2131296658;
    public static final int parentPanel = 2131296659;
    public static final int parent_matrix = 2131296661;
    public static final int password_toggle = 2131296662;
    public static final int pb = 2131296665;
    public static final int percent = 2131296667;
    public static final int pin = 2131296670;
    public static final int play_model = 2131296672;
    public static final int player = 2131296673;
    /**
     * The prefix "pro_" sorts before "progress" because '_' (95) comes before 'g' (103), which is
     * why this field precedes the progress group.
     */
    public static final int pro_percent = 2131296676;
    public static final int progress = 2131296677;
    /**
     * progress, progressBar1, progress_bar, progress_bar_parent, progress_circular and
     * progress_horizontal are six distinct values. The trailing digit in progressBar1 is part of
     * the name and does not relate to any other field.
     */
    public static final int progressBar1 = 2131296679;
    public static final int progress_bar = 2131296680;
    public static final int progress_bar_parent = 2131296681;
    public static final int progress_circular = 2131296682;
    public static final int progress_horizontal = 2131296683;
    public static final int radio = 2131296687;
    public static final int radio_black = 2131296688;
    public static final int radio_transparent = 2131296692;
    public static final int radio_white = 2131296693;
    public static final int record_model = 2131296695;
    public static final int rectangle = 2131296696;
    /**
     * This field and recyclerview (2131296699) differ only in the case of one letter. Java
     * identifiers are case-sensitive, so both compile, and choosing the wrong one silently gives
     * the neighbouring value.
     */
    public static final int recyclerView = 2131296698;
    public static final int recyclerview = 2131296699;
    public static final int relativeLayout_ad = 2131296700;
    public static final int relative_contaner = 2131296701;
    public static final int relative_top = 2131296702;
    public static final int right = 2131296704;
    public static final int right_btn = 2131296705;
    public static final int right_icon = 2131296706;
    public static final int right_img = 2131296707;
    public static final int right_side = 2131296708;
    public static final int right_txt = 2131296709;
    public static final int root = 2131296711;
    public static final int root_view = 2131296712;
    public static final int rounded = 2131296713;
    public static final int save_non_transition_alpha = 2131296714;
    public static final int scale = 2131296717;
    public static final int screen = 2131296718;
    public static final int scrollIndicatorDown = 2131296720;
    public static final int scrollIndicatorUp = 2131296721;
    /**
     * scrollView sorts before scrollable because 'V' precedes 'a'. Together with
     * scrollIndicatorDown and scrollIndicatorUp these are four unrelated constants.
     */
    public static final int scrollView = 2131296722;
    public static final int scrollable = 2131296723;
    public static final int search_badge = 2131296724;
    public static final int search_bar = 2131296725;
    public static final int search_button = 2131296726;
    public static final int search_close_btn = 2131296727;
    public static final int search_edit_frame = 2131296728;
    public static final int search_go_btn = 2131296729;
    public static final int search_mag_icon = 2131296730;
    public static final int search_plate = 2131296731;
    public static final int search_src_text = 2131296732;
    public static final int search_voice_btn = 2131296733;
    public static final int seekBar = 2131296734;
    /**
     * The four seek_bar_ fields ending in a, b, g and r hold consecutive values, 2131296735 to
     * 2131296738, in alphabetical order of their last letter. Code must still not rely on that
     * adjacency.
     */
    public static final int seek_bar_a = 2131296735;
    public static final int seek_bar_b = 2131296736;
    public static final int seek_bar_g = 2131296737;
    public static final int seek_bar_r = 2131296738;
    public static final int select_dialog_listview = 2131296739;
    public static final int selected = 2131296740;
    public static final int selected_album = 2131296741;
    public static final int shortcut = 2131296743;
    public static final int size = 2131296748;
    public static final int slide = 2131296750;
    public static final int smallLabel = 2131296751;
    public static final int snackbar_action = 2131296752;
    public static final int snackbar_text = 2131296753;
    public static final int socialize_image_view = 2131296756;
    public static final int socialize_text_view = 2131296757;
    public static final int spacer = 2131296758;
    public static final int split_action_bar = 2131296760;
    public static final int spread = 2131296761;
    public static final int spread_inside = 2131296762;
    public static final int spreadlayout = 2131296763;
    public static final int src_atop = 2131296765;
    public static final int src_in = 2131296766;
    public static final int src_over = 2131296767;
    public static final int start = 2131296769;
    public static final int start_play = 2131296772;
    public static final int status_btn = 2131296775;
    public static final int statusbarutil_fake_status_bar_view = 2131296776;
    public static final int statusbarutil_translucent_view = 2131296777;
    public static final int stop_fullscreen = 2131296779;
    public static final int stretch = 2131296780;
    public static final int submenuarrow = 2131296781;
    public static final int submit_area = 2131296782;
    public static final int sys_time = 2131296783;
    public static final int tabMode = 2131296784;
    /**
     * The eight tag_ fields hold the consecutive values 2131296785 to 2131296792 in name order.
     * Each is a separate int key, so a value stored under one is not found under another.
     */
    public static final int tag_accessibility_actions = 2131296785;
    public static final int tag_accessibility_clickable_spans = 2131296786;
    public static final int tag_accessibility_heading = 2131296787;
    public static final int tag_accessibility_pane_title = 2131296788;
    public static final int tag_screen_reader_focusable = 2131296789;
    public static final int tag_transition_group = 2131296790;
    public static final int tag_unhandled_key_event_manager = 2131296791;
    public static final int tag_unhandled_key_listeners = 2131296792;
    public static final int teach_recycler_view = 2131296793;
    /**
     * text, text2, textSpacerNoButtons, textSpacerNoTitle and the text_input fields follow
     * code-point order: end of word, then digit, then capital, then underscore.
     */
    public static final int text = 2131296796;
    public static final int text2 = 2131296797;
    public static final int textSpacerNoButtons = 2131296799;
    public static final int textSpacerNoTitle = 2131296800;
    public static final int text_input_end_icon = 2131296804;
    public static final int text_input_start_icon = 2131296805;
    public static final int textinput_counter = 2131296806;
    public static final int textinput_error = 2131296807;
    public static final int textinput_helper_text = 2131296808;
    public static final int thumb = 2131296809;
    public static final int time = 2131296810;
    public static final int tipTextView = 2131296811;
    /**
     * title, titleView, title_bar, title_txt, tvTitle, txtTitle and txt_title are seven distinct
     * constants. The similar names give no guarantee that they refer to the same thing.
     */
    public static final int title = 2131296812;
    public static final int titleDividerNoCustom = 2131296813;
    public static final int titleView = 2131296814;
    public static final int title_bar = 2131296815;
    public static final int title_container = 2131296816;
    public static final int title_template = 2131296817;
    public static final int title_txt = 2131296818;
    public static final int toolbar = 2131296820;
    public static final int top = 2131296821;
    public static final int topPanel = 2131296822;
    public static final int top_toolbar = 2131296823;
    public static final int total_time = 2131296824;
    public static final int touch_outside = 2131296825;
    public static final int transition_current_scene = 2131296828;
    public static final int transition_layout_save = 2131296829;
    public static final int transition_position = 2131296830;
    public static final int transition_scene_layoutid_cache = 2131296831;
    public static final int transition_transform = 2131296832;
    public static final int transparent = 2131296833;
    public static final int tvContent = 2131296835;
    public static final int tvTitle = 2131296836;
    public static final int tv_a = 2131296839;
    public static final int tv_b = 2131296840;
    public static final int tv_cancel = 2131296841;
    public static final int tv_desc = 2131296842;
    public static final int tv_g = 2131296843;
    public static final int tv_ok = 2131296845;
    public static final int tv_percent = 2131296847;
    public static final int tv_r = 2131296848;
    public static final int txtDescription = 2131296850;
    public static final int txtRecommendAppName = 2131296851;
    public static final int txtStatements = 2131296852;
    public static final int txtTitle = 2131296853;
    public static final int txt_app_version = 2131296854;
    public static final int txt_content = 2131296855;
    public static final int txt_end_time = 2131296856;
    public static final int txt_file_duration = 2131296857;
    public static final int txt_file_name = 2131296858;
    public static final int txt_file_size = 2131296859;
    public static final int txt_function_name = 2131296860;
    public static final int txt_indicator_tips = 2131296861;
    public static final int txt_join_user_experience = 2131296862;
    public static final int txt_last_modify = 2131296863;
    public static final int txt_letter_counter = 2131296864;
    public static final int txt_message = 2131296865;
    public static final int txt_message_before = 2131296866;
    public static final int txt_privacy = 2131296867;
    public static final int txt_privacy_link = 2131296868;
    public static final int txt_start_time = 2131296869;
    public static final int txt_tips = 2131296870;
    public static final int txt_title = 2131296871;
    public static final int txt_useragreement = 2131296872;
    /**
     * type_16_9 sorts before type_4_3 because '1' precedes '4'. The numbers in these names are not
     * stored in the values, so no aspect ratio can be computed from them.
     */
    public static final int type_16_9 = 2131296873;
    public static final int type_4_3 = 2131296874;
    public static final int type_center_crop = 2131296875;
    public static final int type_default = 2131296876;
    public static final int type_match_parent = 2131296877;
    public static final int type_original = 2131296878;
    public static final int umeng_back = 2131296879;
    public static final int umeng_del = 2131296880;
    public static final int umeng_image_edge = 2131296881;
    public static final int umeng_share_btn = 2131296882;
    public static final int umeng_share_icon = 2131296883;
    public static final int umeng_socialize_follow = 2131296884;
    public static final int umeng_socialize_follow_check = 2131296885;
    public static final int umeng_socialize_share_bottom_area = 2131296886;
    public static final int umeng_socialize_share_edittext = 2131296887;
    public static final int umeng_socialize_share_titlebar = 2131296888;
    public static final int umeng_socialize_share_word_num = 2131296889;
    public static final int umeng_socialize_titlebar = 2131296890;
    public static final int umeng_title = 2131296891;
    public static final int umeng_web_title = 2131296892;
    /**
     * This field and checked (2131296432) are independent constants, not a value and its negation,
     * and neither equals 0 or 1.
     */
    public static final int unchecked = 2131296893;
    public static final int uniform = 2131296894;
    public static final int unlabeled = 2131296895;
    public static final int up = 2131296896;
    public static final int video_duration = 2131296898;
    public static final int video_play_button = 2131296899;
    public static final int video_view = 2131296900;
    public static final int view_offset_helper = 2131296901;
    public static final int view_pager = 2131296902;
    public static final int visible = 2131296903;
    public static final int webView = 2131296904;
    public static final int web_view_content = 2131296905;
    public static final int web_view_frame_layout = 2131296906;
    public static final int wrap = 2131296908;
    /**
     * This is the last and largest value, 2131296909, which is 16186738 below Integer.MAX_VALUE.
     * Despite the name it is not ViewGroup.LayoutParams.WRAP_CONTENT, which is -2, so it cannot be
     * used as a layout size.
     */
    public static final int wrap_content = 2131296909;

    /**
     * The private, empty constructor stops other classes from creating instances. The class is
     * reached only through its static constants, and because it declares no methods it has nothing
     * to call on an instance.
     */
    private R$id() {
    }
}
