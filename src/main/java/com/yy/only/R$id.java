/*
 * Binds 872 names to fixed int values and does nothing else: there are no methods, no instance
 * fields and no initialisation logic, so a read needs no earlier call and reads may happen in any
 * order from any thread. The class is final and each field is static final, so neither a subclass
 * nor an assignment can change a value while the program runs. Each field is read as R$id.name.
 * Because each initialiser is a literal, each field can also serve as a case label in a switch on
 * an int.
 */
package com.yy.only;

/**
 * Each field is a public static final int with a literal value, so it is a compile-time constant.
 * javac copies the number into every class that reads it, and such a read does not load or
 * initialise this class. A changed value only reaches classes compiled again against it. Fields
 * are listed in plain character order of their names: capitals come before '_', which comes before
 * lowercase letters. For example, scrollIndicatorDown, scrollView, scroll_view and scrollable
 * appear in that order. The values do not follow the listing order. All values here lie between
 * 2131755008 (action_bar_activity_content) and 2131755879 (masked). height and width hold
 * adjacent values.
 */
public final class R$id {
    /**
     * about_logo (2131755152) starts an unbroken run of five values: version at 2131755153, then
     * three tv_*_account fields at 2131755154 to 2131755156. The listing scatters these five
     * names.
     */
    public static final int about_logo = 2131755152;
    /**
     * above (2131755410) is one below below (2131755411). The pair below_text (2131755313) and
     * above_text (2131755314) runs the other way, as do et_below_font and et_above_font, so no
     * rule that "above" comes first holds across the file.
     */
    public static final int above = 2131755410;
    public static final int above_text = 2131755314;
    /**
     * action0 (2131755751) opens a run of consecutive values up to end_padder (2131755767) that
     * takes in cancel_action, media_actions, chronometer, line1, text2 and line3. line1, text2 and
     * line3 hold 2131755764, 2131755765 and 2131755766, so the digit in each name is not its
     * offset.
     */
    public static final int action0 = 2131755751;
    /**
     * action_bar (2131755137) lies in a run from action_bar_root (2131755132) to
     * action_context_bar (2131755138). In that run action_mode_bar_stub (2131755133) is one below
     * action_mode_bar (2131755134), yet it is listed after it, because a name that is a prefix of
     * another sorts first.
     */
    public static final int action_bar = 2131755137;
    /**
     * As the lowest value, this starts a run from 2131755008 to 2131755038 whose values rise in
     * the same order as the names are listed: action_bar_spinner is 2131755009, home 2131755012,
     * nnfAdTag 2131755016 and yfragmenttabhost_viewpager 2131755038. The match ends there. The
     * next value, 2131755039, belongs to alwaysScroll.
     */
    public static final int action_bar_activity_content = 2131755008;
    public static final int action_bar_container = 2131755136;
    public static final int action_bar_root = 2131755132;
    public static final int action_bar_spinner = 2131755009;
    public static final int action_bar_subtitle = 2131755103;
    public static final int action_bar_title = 2131755102;
    /**
     * action_container, action_image and action_text hold 2131755736 to 2131755738, in their
     * listing order. The next value, 2131755739, belongs to missed_phone_call_icon.
     */
    public static final int action_container = 2131755736;
    public static final int action_context_bar = 2131755138;
    public static final int action_divider = 2131755755;
    public static final int action_image = 2131755737;
    public static final int action_menu_divider = 2131755010;
    public static final int action_menu_presenter = 2131755011;
    public static final int action_mode_bar = 2131755134;
    public static final int action_mode_bar_stub = 2131755133;
    public static final int action_mode_close_button = 2131755104;
    public static final int action_text = 2131755738;
    public static final int actions = 2131755762;
    /**
     * This sits between action_mode_close_button (2131755104) and expand_activities_button
     * (2131755106), a run that continues with image at 2131755107.
     */
    public static final int activity_chooser_view_content = 2131755105;
    public static final int activity_container = 2131755584;
    public static final int activity_gallery = 2131755575;
    public static final int activity_webview = 2131755228;
    public static final int ad_close = 2131755337;
    public static final int ad_image = 2131755157;
    public static final int ad_pager_indicator = 2131755230;
    public static final int ad_viewpager = 2131755229;
    /**
     * add (2131755061) lies between src_over (2131755060) and wrap_content (2131755062), so
     * neighbours in value can be far apart in the listing.
     */
    public static final int add = 2131755061;
    /**
     * adjust_photo_button_zone (2131755234) is followed by blur, saturate, lomo, skin, enhance and
     * warm_autumn at 2131755235 to 2131755240. That order is not alphabetical, and loading follows
     * at 2131755241.
     */
    public static final int adjust_photo_button_zone = 2131755234;
    public static final int admark = 2131755232;
    public static final int alertTitle = 2131755125;
    public static final int alert_tips = 2131755502;
    public static final int alert_tips_top = 2131755501;
    /**
     * all is 2131755080, directly below height. fill_horizontal at 2131755079 is directly below
     * all.
     */
    public static final int all = 2131755080;
    /**
     * always, collapseActionView, ifRoom, never and withText hold 2131755086 to 2131755090 in the
     * same order as they are listed.
     */
    public static final int always = 2131755086;
    /**
     * alwaysScroll (2131755039) is the first value after the run that ends at
     * yfragmenttabhost_viewpager. disabled (2131755040) and normal (2131755041) follow it, though
     * the listing puts those two far apart.
     */
    public static final int alwaysScroll = 2131755039;
    /**
     * The seven app_* fields from app_list (2131755242) to app_download_progress (2131755248) are
     * consecutive, but in an order unlike the listing: app_image is 2131755243, app_name
     * 2131755244 and app_action 2131755245. message follows at 2131755249.
     */
    public static final int app_action = 2131755245;
    public static final int app_download_detail = 2131755246;
    public static final int app_download_progress = 2131755248;
    public static final int app_grid_view = 2131755205;
    public static final int app_image = 2131755243;
    public static final int app_image_flag = 2131755443;
    public static final int app_list = 2131755242;
    public static final int app_list_btn = 2131755552;
    public static final int app_logo = 2131755219;
    public static final int app_name = 2131755244;
    public static final int app_name_text = 2131755551;
    public static final int app_size = 2131755247;
    /**
     * back is 2131755171 and apply 2131755172, one apart. The values just below are
     * root_container, container and fl_title_container at 2131755168 to 2131755170.
     */
    public static final int apply = 2131755172;
    public static final int author = 2131755831;
    public static final int author_container = 2131755830;
    public static final int auto = 2131755063;
    public static final int back = 2131755171;
    public static final int back_button = 2131755358;
    public static final int back_tiny = 2131755667;
    public static final int background_crop_view_container = 2131755233;
    public static final int background_menu_item = 2131755346;
    public static final int background_menu_item_image = 2131755347;
    public static final int banner = 2131755624;
    public static final int banner_image = 2131755231;
    public static final int basic_setting_container = 2131755198;
    public static final int battery_icon = 2131755750;
    /**
     * The four battery_* fields form three groups. battery_logo and battery_percentage hold
     * 2131755275 and 2131755276, battery_time_layout and battery_level hold 2131755668 and
     * 2131755669, and battery_icon stands alone at 2131755750.
     */
    public static final int battery_level = 2131755669;
    public static final int battery_logo = 2131755275;
    public static final int battery_percentage = 2131755276;
    public static final int battery_time_layout = 2131755668;
    public static final int beginning = 2131755084;
    public static final int below = 2131755411;
    public static final int below_text = 2131755313;
    public static final int blank_icon = 2131755714;
    public static final int blank_text = 2131755715;
    public static final int blank_view = 2131755713;
    public static final int bluetooth_btn = 2131755849;
    public static final int blur = 2131755235;
    public static final int blur_image = 2131755448;
    public static final int boder_bottom = 2131755711;
    public static final int boder_top = 2131755708;
    public static final int border_seeker = 2131755812;
    public static final int border_seeker_text = 2131755811;
    /**
     * bottom, center, center_horizontal, center_vertical, end, fill_vertical, left, right, start
     * and top take 2131755064 to 2131755073 in name order, although the listing spreads them
     * across many letters. fill and fill_horizontal fall outside this run at 2131755078 and
     * 2131755079.
     */
    public static final int bottom = 2131755064;
    public static final int bottom_divider = 2131755568;
    public static final int bottom_loading_view = 2131755491;
    public static final int bottom_progress = 2131755666;
    public static final int bottom_seek_progress = 2131755655;
    public static final int brightness_progressbar = 2131755593;
    public static final int btn_alert_known = 2131755681;
    /**
     * btn_alert_negative is 2131755590 and btn_alert_positive is 2131755591, negative first.
     * positive_text (2131755250) and negative_text (2131755251) put positive first, so one shared
     * offset cannot walk both pairs.
     */
    public static final int btn_alert_negative = 2131755590;
    public static final int btn_alert_positive = 2131755591;
    public static final int btn_apply_center = 2131755464;
    public static final int btn_back = 2131755470;
    public static final int btn_bar = 2131755451;
    public static final int btn_cancel = 2131755311;
    public static final int btn_cancel_apply = 2131755460;
    public static final int btn_close = 2131755338;
    public static final int btn_collapse = 2131755475;
    public static final int btn_confirm = 2131755167;
    public static final int btn_diy_center = 2131755463;
    public static final int btn_diy_left = 2131755461;
    public static final int btn_download = 2131755452;
    public static final int btn_download_app = 2131755160;
    public static final int btn_exit_diy = 2131755257;
    public static final int btn_install = 2131755312;
    public static final int btn_new_theme = 2131755555;
    public static final int btn_notice_business = 2131755684;
    public static final int btn_notice_cancel = 2131755685;
    public static final int btn_notice_sure = 2131755686;
    /**
     * btn_notification_setting, btn_weather_setting and btn_shortcut_setting hold 2131755195,
     * 2131755196 and 2131755197. The listing orders the three differently and puts weather last.
     */
    public static final int btn_notification_setting = 2131755195;
    public static final int btn_ok = 2131755340;
    public static final int btn_reload = 2131755623;
    public static final int btn_reset_pwd = 2131755459;
    public static final int btn_right = 2131755725;
    public static final int btn_save = 2131755579;
    public static final int btn_share = 2131755462;
    public static final int btn_shortcut_setting = 2131755197;
    public static final int btn_try = 2131755341;
    public static final int btn_upgrade = 2131755342;
    public static final int btn_weather_setting = 2131755196;
    public static final int buttonPanel = 2131755112;
    /**
     * button_0 is 2131755273, above button_9 and button_cancel, so adding a digit to button_0
     * gives the wrong value. For example, button_0 + 5 is 2131755278, which no button_* field
     * holds.
     */
    public static final int button_0 = 2131755273;
    /**
     * button_1 to button_9 hold 2131755263 to 2131755271 without a gap, so button_1 + (n - 1)
     * gives button_n for n from 1 to 9. For n = 5, 2131755263 + 4 = 2131755267, the value of
     * button_5. The run continues with button_cancel (2131755272), button_0 (2131755273) and
     * button_delete (2131755274).
     */
    public static final int button_1 = 2131755263;
    public static final int button_2 = 2131755264;
    public static final int button_3 = 2131755265;
    public static final int button_4 = 2131755266;
    public static final int button_5 = 2131755267;
    public static final int button_6 = 2131755268;
    public static final int button_7 = 2131755269;
    public static final int button_8 = 2131755270;
    public static final int button_9 = 2131755271;
    public static final int button_cancel = 2131755272;
    public static final int button_delete = 2131755274;
    public static final int cancel = 2131755772;
    public static final int cancel_action = 2131755752;
    public static final int center = 2131755065;
    /**
     * center_crop, center_inside, fit_center, fit_end, fit_start, fit_xy and matrix take
     * 2131755091 to 2131755097 in name order, though matrix is listed much further on.
     */
    public static final int center_crop = 2131755091;
    public static final int center_horizontal = 2131755066;
    public static final int center_inside = 2131755092;
    public static final int center_vertical = 2131755067;
    /**
     * checkbox, shortcut, radio and submenuarrow hold 2131755128 to 2131755131 in that order.
     * action_bar_root continues the run at 2131755132.
     */
    public static final int checkbox = 2131755128;
    public static final int checkbox_download_main_package = 2131755159;
    public static final int choose_shape_view = 2131755424;
    public static final int chronometer = 2131755759;
    public static final int circle_progress = 2131755819;
    public static final int clear_edit_text = 2131755174;
    /**
     * clip_horizontal and clip_vertical (2131755076, 2131755077) come right after parallax and pin
     * (2131755074, 2131755075) and right before fill and fill_horizontal (2131755078, 2131755079).
     */
    public static final int clip_horizontal = 2131755076;
    public static final int clip_vertical = 2131755077;
    public static final int close = 2131755252;
    public static final int close_guide = 2131755793;
    public static final int cola_item_app_icon = 2131755769;
    public static final int cola_item_app_name = 2131755770;
    public static final int cola_list_view = 2131755279;
    public static final int cola_progress_bar = 2131755278;
    public static final int collapseActionView = 2131755087;
    public static final int collect = 2131755457;
    public static final int color_bar_container = 2131755816;
    public static final int color_selector_bar = 2131755253;
    public static final int color_selector_bar_container = 2131755527;
    public static final int colored_text_view = 2131755431;
    public static final int common_setting_container = 2131755199;
    public static final int confirm = 2131755773;
    public static final int contact_qq = 2131755839;
    public static final int container = 2131755169;
    public static final int container_finger_print = 2131755406;
    public static final int container_none = 2131755625;
    public static final int content = 2131755316;
    public static final int contentPanel = 2131755115;
    public static final int content_btn = 2131755190;
    public static final int content_view = 2131755565;
    /**
     * coordinator (2131755299) starts a run to text_input_password_toggle (2131755309). It holds
     * touch_outside at 2131755300, design_bottom_sheet at 2131755301, snackbar_text at 2131755302
     * and snackbar_action at 2131755303. Within it the design_* names do not follow their listing
     * order.
     */
    public static final int coordinator = 2131755299;
    public static final int current = 2131755654;
    /**
     * customPanel (2131755121) is one below custom (2131755122), though custom is listed first as
     * the shorter prefix. topPanel, title_template, alertTitle and titleDividerNoCustom follow at
     * 2131755123 to 2131755126.
     */
    public static final int custom = 2131755122;
    public static final int customPanel = 2131755121;
    public static final int cyc_feedback = 2131755660;
    /**
     * pickers (2131755291) is followed by month, day, year, time and date at 2131755292 to
     * 2131755296, an order that differs from the listing.
     */
    public static final int date = 2131755296;
    public static final int datepicker = 2131755217;
    public static final int day = 2131755293;
    public static final int debug = 2131755822;
    public static final int decor_content_parent = 2131755135;
    public static final int default_activity_button = 2131755108;
    public static final int delete = 2131755427;
    public static final int design_bottom_sheet = 2131755301;
    public static final int design_menu_item_action_area = 2131755308;
    /**
     * The stub holds 2131755307, one below design_menu_item_action_area (2131755308), but it is
     * listed after it because the shorter name is its prefix.
     */
    public static final int design_menu_item_action_area_stub = 2131755307;
    public static final int design_menu_item_text = 2131755306;
    public static final int design_navigation_view = 2131755305;
    public static final int dialog_message = 2131755339;
    public static final int direction = 2131755442;
    public static final int disableHome = 2131755044;
    public static final int disabled = 2131755040;
    public static final int disclosure = 2131755472;
    public static final int divider = 2131755467;
    public static final int divider_line = 2131755288;
    public static final int divider_title = 2131755661;
    public static final int diy_back_btn = 2131755194;
    public static final int diy_free_mode = 2131755357;
    public static final int diy_sure_text = 2131755193;
    public static final int diy_use_btn = 2131755192;
    public static final int download_complete = 2131755380;
    /**
     * drag_lock (2131755533) ends a run that starts at no_password (2131755528) and runs through
     * pattern_lock, image_lock, text_lock and free_lock, each one above the one before. space
     * follows at 2131755534.
     */
    public static final int drag_lock = 2131755533;
    /**
     * drag_lock_source, drag_lock_source_image and drag_lock_source_title take 2131755364 to
     * 2131755366. drag_lock_dest and its _image and _title take 2131755367 to 2131755369. In each
     * trio the image is the base plus 1 and the title the base plus 2: drag_lock_dest + 2 =
     * 2131755369 = drag_lock_dest_title.
     */
    public static final int drag_lock_dest = 2131755367;
    public static final int drag_lock_dest_image = 2131755368;
    public static final int drag_lock_dest_title = 2131755369;
    public static final int drag_lock_source = 2131755364;
    public static final int drag_lock_source_image = 2131755365;
    public static final int drag_lock_source_title = 2131755366;
    public static final int duration_image_tip = 2131755594;
    public static final int duration_progressbar = 2131755597;
    public static final int edit_query = 2131755139;
    public static final int edt_alert_content = 2131755589;
    public static final int end = 2131755068;
    public static final int end_padder = 2131755767;
    public static final int enhance = 2131755239;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap hold 2131755051 to
     * 2131755055 in name order. enterAlways comes before enterAlwaysCollapsed both in value and in
     * the listing, as its prefix.
     */
    public static final int enterAlways = 2131755051;
    public static final int enterAlwaysCollapsed = 2131755052;
    public static final int entrance_error_view_tv = 2131755601;
    public static final int entrance_fragment_container = 2131755569;
    public static final int entrance_loading_iv = 2131755602;
    public static final int entrance_loading_tv = 2131755603;
    public static final int error_container = 2131755572;
    public static final int error_icon = 2131755717;
    public static final int error_text = 2131755718;
    public static final int error_view = 2131755716;
    /**
     * et_below_font (2131755180) is one below et_above_font (2131755181), and the listing reverses
     * them because 'a' sorts before 'b'. layout_sentence and rcv_sentence follow at 2131755182 and
     * 2131755183.
     */
    public static final int et_above_font = 2131755181;
    public static final int et_answer = 2131755215;
    public static final int et_below_font = 2131755180;
    public static final int et_font = 2131755468;
    public static final int et_secure_quetion = 2131755211;
    public static final int exitUntilCollapsed = 2131755053;
    public static final int expand_activities_button = 2131755106;
    public static final int expanded_menu = 2131755127;
    public static final int feed_back = 2131755277;
    public static final int feed_back_text = 2131755824;
    public static final int feedback_button = 2131755405;
    public static final int fill = 2131755078;
    public static final int fill_horizontal = 2131755079;
    public static final int fill_vertical = 2131755069;
    public static final int finish_input = 2131755315;
    public static final int fit_center = 2131755093;
    public static final int fit_end = 2131755094;
    public static final int fit_start = 2131755095;
    public static final int fit_xy = 2131755096;
    public static final int fixed = 2131755100;
    public static final int fl_center_container = 2131755726;
    public static final int fl_container = 2131755778;
    public static final int fl_item_video = 2131755643;
    public static final int fl_related_pic_content = 2131755618;
    public static final int fl_title_container = 2131755170;
    /**
     * flight_mode_btn, wifi_btn, ringer_btn, bluetooth_btn and lockscrren_rotation_btn hold
     * 2131755846 to 2131755850. The five tool_* fields continue at 2131755851 to 2131755855, with
     * tool_flashlight first and tool_camera last.
     */
    public static final int flight_mode_btn = 2131755846;
    public static final int fragment_container = 2131755200;
    public static final int fragment_content = 2131755836;
    public static final int fragment_tab_host = 2131755554;
    public static final int frame_alert_content = 2131755679;
    public static final int free_lock = 2131755532;
    public static final int fullscreen = 2131755657;
    public static final int gallery = 2131755254;
    public static final int grid_installed_apps = 2131755507;
    public static final int grid_shortcut_apps = 2131755506;
    public static final int grid_view = 2131755390;
    public static final int h_divider_fl = 2131755722;
    public static final int ha_webview = 2131755409;
    public static final int hand = 2131755862;
    /**
     * height holds 2131755081, one below width.
     */
    public static final int height = 2131755081;
    public static final int hint = 2131755543;
    public static final int hint_message = 2131755378;
    /**
     * home holds 2131755012, between action_menu_presenter and
     * item_touch_helper_previous_elevation. homeAsUp sits far off at 2131755045, so shared name
     * stems say nothing about closeness in value.
     */
    public static final int home = 2131755012;
    public static final int homeAsUp = 2131755045;
    public static final int hot_seach_title = 2131755789;
    public static final int hot_tag_gridview = 2131755786;
    /**
     * image, default_activity_button, list_item, icon and title hold 2131755107 to 2131755111.
     * buttonPanel, spacer, parentPanel and contentPanel then follow up to 2131755115.
     */
    public static final int icon = 2131755110;
    public static final int icon_group = 2131755763;
    public static final int ifRoom = 2131755088;
    public static final int image = 2131755107;
    public static final int image_button_of_back = 2131755206;
    public static final int image_lock = 2131755530;
    public static final int image_of_plugin = 2131755444;
    public static final int img = 2131755345;
    public static final int img_app_logo = 2131755429;
    public static final int img_cover = 2131755635;
    public static final int img_icon = 2131755496;
    public static final int img_loading = 2131755719;
    public static final int img_logo = 2131755834;
    public static final int img_network_loading = 2131755731;
    public static final int img_pic = 2131755626;
    /**
     * img_pic_0, img_pic_1 and img_pic_2 hold 2131755536 to 2131755538. Unlike the button_* and
     * text_edit_* series, img_pic_0 + n gives img_pic_n for n from 0 to 2.
     */
    public static final int img_pic_0 = 2131755536;
    public static final int img_pic_1 = 2131755537;
    public static final int img_pic_2 = 2131755538;
    public static final int img_save_loading = 2131755733;
    public static final int img_video_start = 2131755636;
    public static final int include = 2131755629;
    public static final int indicator_container = 2131755677;
    public static final int info = 2131755344;
    /**
     * input_1 to input_4 hold 2131755259 to 2131755262. text_hint (2131755258) is just below
     * input_1, and button_1 (2131755263) is just above input_4, so input_1 + 4 already gives a
     * button value.
     */
    public static final int input_1 = 2131755259;
    public static final int input_2 = 2131755260;
    public static final int input_3 = 2131755261;
    public static final int input_4 = 2131755262;
    public static final int input_edit = 2131755473;
    public static final int interested_hlist_view = 2131755788;
    public static final int item_list = 2131755876;
    public static final int item_message = 2131755437;
    public static final int item_pop_up_menu_content = 2131755638;
    public static final int item_touch_helper_previous_elevation = 2131755013;
    public static final int item_wall_paper_img = 2131755446;
    public static final int iv_ad_logo = 2131755222;
    public static final int iv_alert_icon = 2131755680;
    public static final int iv_app_logo = 2131755223;
    public static final int iv_arrow_down = 2131755213;
    /**
     * ll_auto_brightness, iv_brightness_auto, tv_auto_brightness and seekbar hold 2131755857 to
     * 2131755860, right after lightdown at 2131755856.
     */
    public static final int iv_brightness_auto = 2131755858;
    public static final int iv_clear = 2131755469;
    public static final int iv_current_weather_icon = 2131755512;
    public static final int iv_error = 2131755671;
    public static final int iv_finger_print = 2131755185;
    public static final int iv_forecast_icon = 2131755515;
    public static final int iv_gift = 2131755509;
    public static final int iv_left = 2131755567;
    public static final int iv_location = 2131755510;
    public static final int iv_lock_checked = 2131755776;
    public static final int iv_lock_image = 2131755774;
    public static final int iv_mask = 2131755650;
    public static final int iv_native_ad = 2131755221;
    public static final int iv_news_icon = 2131755485;
    public static final int iv_notification = 2131755561;
    public static final int iv_notification_clean = 2131755498;
    public static final int iv_original_theme_lable = 2131755835;
    public static final int iv_related_pic_cover = 2131755641;
    public static final int iv_replay = 2131755673;
    public static final int iv_search_content_clear = 2131755208;
    public static final int iv_share = 2131755574;
    public static final int iv_title_mask = 2131755649;
    public static final int iv_video_more = 2131755648;
    public static final int iv_video_share = 2131755647;
    public static final int iv_weather_icon = 2131755285;
    public static final int jcps_video = 2131755644;
    /**
     * smallLabel (2131755297) is one below largeLabel (2131755298), the reverse of their listing
     * order.
     */
    public static final int largeLabel = 2131755298;
    public static final int large_thumbnail = 2131755453;
    public static final int later_button = 2131755864;
    /**
     * lay_down, pull_out, fixed and scrollable hold 2131755098 to 2131755101. action_bar_title
     * follows at 2131755102.
     */
    public static final int lay_down = 2131755098;
    public static final int layout_bottom = 2131755652;
    public static final int layout_container = 2131755370;
    public static final int layout_keyboard = 2131755179;
    public static final int layout_sentence = 2131755182;
    public static final int layout_top = 2131755658;
    public static final int left = 2131755070;
    public static final int left_edit = 2131755401;
    public static final int left_title = 2131755844;
    public static final int lightdown = 2131755856;
    public static final int line = 2131755395;
    public static final int line1 = 2131755764;
    public static final int line3 = 2131755766;
    public static final int line_ad = 2131755476;
    public static final int list = 2131755343;
    /**
     * listMode (2131755042) and tabMode (2131755043) are adjacent. They come just after normal
     * (2131755041) and just before disableHome (2131755044).
     */
    public static final int listMode = 2131755042;
    public static final int list_fragment_container = 2131755613;
    public static final int list_item = 2131755109;
    public static final int ll_auto_brightness = 2131755857;
    /**
     * ll_bottom_font_element (2131755175) and ll_bottom_font_title (2131755176) are adjacent.
     * tv_keyboard, tv_sentence and layout_keyboard follow at 2131755177 to 2131755179.
     */
    public static final int ll_bottom_font_element = 2131755175;
    public static final int ll_bottom_font_title = 2131755176;
    public static final int ll_container = 2131755204;
    public static final int ll_content_view = 2131755874;
    public static final int ll_countdown_container = 2131755224;
    public static final int ll_footer_load_more = 2131755727;
    public static final int ll_item_container = 2131755434;
    public static final int ll_mask = 2131755687;
    public static final int ll_menu_container = 2131755319;
    public static final int ll_news_loading_failed = 2131755488;
    public static final int ll_next_video = 2131755571;
    public static final int ll_notification_container = 2131755493;
    public static final int ll_picker_container = 2131755216;
    public static final int ll_tags = 2131755630;
    public static final int ll_three_related_pic_layout = 2131755703;
    public static final int ll_times_count_down_container = 2131755504;
    public static final int ll_weather_loading_failed = 2131755519;
    public static final int load_progress_bar = 2131755728;
    public static final int load_view = 2131755210;
    public static final int loading = 2131755241;
    public static final int loading_container = 2131755227;
    public static final int loading_failed_container = 2131755428;
    public static final int loading_save_text = 2131755734;
    public static final int loading_text = 2131755720;
    public static final int loading_view = 2131755158;
    public static final int local_wallpaper_empty = 2131755384;
    /**
     * lock_compatibility_detection (2131755282) and lock_compatibility_detection_setting
     * (2131755283) are adjacent, with the shorter name first.
     */
    public static final int lock_compatibility_detection = 2131755282;
    public static final int lock_compatibility_detection_setting = 2131755283;
    public static final int lock_loading_view = 2131755489;
    /**
     * Each of lock_menu_item, lock_picture_item and background_menu_item has an _image field
     * holding its value plus one. lock_menu_item is 2131755353 and lock_menu_item_image
     * 2131755354. lock_picture_item and its image hold 2131755348 and 2131755349, and
     * background_menu_item and its image hold 2131755346 and 2131755347.
     */
    public static final int lock_menu_item = 2131755353;
    public static final int lock_menu_item_image = 2131755354;
    public static final int lock_picture_item = 2131755348;
    public static final int lock_picture_item_image = 2131755349;
    public static final int lock_screen_fail_tips = 2131755540;
    public static final int lock_screen_report = 2131755541;
    public static final int lock_screen_root_container = 2131755014;
    public static final int lock_screen_stage_view = 2131755015;
    public static final int lock_view_container = 2131755526;
    public static final int lockscreen_disappear = 2131755371;
    public static final int lockscrren_rotation_btn = 2131755850;
    public static final int lomo = 2131755237;
    public static final int lv_list = 2131755500;
    public static final int lv_switch_grid = 2131755664;
    public static final int lv_switch_list = 2131755662;
    public static final int magic_indicator = 2131755606;
    public static final int main_layout = 2131755360;
    public static final int main_menu = 2131755355;
    public static final int manual_text = 2131755823;
    public static final int mask = 2131755318;
    public static final int mask_left = 2131755607;
    public static final int mask_right = 2131755608;
    /**
     * masked holds the highest value in the file, 2131755879. Integer.MAX_VALUE is 2147483647, so
     * up to 15727768 can be added to it before an int sum overflows.
     */
    public static final int masked = 2131755879;
    public static final int match_parent_image = 2131755544;
    public static final int matrix = 2131755097;
    public static final int media_actions = 2131755754;
    public static final int menu_item_title = 2131755877;
    public static final int menu_view_container = 2131755188;
    public static final int message = 2131755249;
    public static final int message_setting_item = 2131755165;
    public static final int mf_pull_to_refresh_view = 2131755420;
    public static final int middle = 2131755085;
    /**
     * mini, beginning and middle hold 2131755083 to 2131755085, right after width. always follows
     * at 2131755086.
     */
    public static final int mini = 2131755083;
    /**
     * missed_phone_call_icon and missed_phone_call_text hold 2131755739 and 2131755740, and
     * new_sms_icon and new_sms_text hold 2131755741 and 2131755742. Two more icon/text pairs
     * follow up to 2131755746, and in each pair the text is the icon plus one.
     */
    public static final int missed_phone_call_icon = 2131755739;
    public static final int missed_phone_call_text = 2131755740;
    public static final int month = 2131755292;
    public static final int more_btn = 2131755553;
    /**
     * multiply, screen, src_atop, src_in and src_over hold 2131755056 to 2131755060 in name order,
     * and add continues the run at 2131755061.
     */
    public static final int multiply = 2131755056;
    public static final int my_collection_empty = 2131755388;
    public static final int my_grid_view = 2131755421;
    public static final int my_original_theme_empty = 2131755389;
    public static final int my_view_pager = 2131755386;
    public static final int my_viewpager = 2131755391;
    public static final int my_wallpaper = 2131755255;
    public static final int nativeADContainer = 2131755310;
    public static final int navigation_bar = 2131755587;
    public static final int navigation_bar_container = 2131755586;
    public static final int navigation_header_container = 2131755304;
    public static final int negative_text = 2131755251;
    public static final int network_error = 2131755414;
    public static final int network_hint = 2131755417;
    /**
     * network_hint_empty (2131755412) opens a run to retry_reload (2131755419).
     * network_hint_empty_text is 2131755413, network_error 2131755414, network_loading 2131755415,
     * network_hint_empty_reload 2131755416, network_hint 2131755417 and network_hint_text
     * 2131755418.
     */
    public static final int network_hint_empty = 2131755412;
    public static final int network_hint_empty_reload = 2131755416;
    public static final int network_hint_empty_text = 2131755413;
    public static final int network_hint_text = 2131755418;
    public static final int network_loading = 2131755415;
    public static final int never = 2131755089;
    public static final int new_qq_msg_icon = 2131755743;
    public static final int new_qq_msg_text = 2131755744;
    public static final int new_sms_icon = 2131755741;
    public static final int new_sms_text = 2131755742;
    public static final int new_wechat_msg_icon = 2131755745;
    public static final int new_wechat_msg_text = 2131755746;
    public static final int news_bar = 2131755522;
    public static final int news_container = 2131755875;
    /**
     * The nine nnf fields that use capitals hold 2131755016 to 2131755024 and are listed in value
     * order. They precede nnf_related_pic_* and nnf_related_video_rv in the listing because a
     * capital letter sorts before '_'.
     */
    public static final int nnfAdTag = 2131755016;
    public static final int nnfBannerContainer = 2131755017;
    public static final int nnfBannerTitle = 2131755018;
    public static final int nnfBannerViewPager = 2131755019;
    public static final int nnfCircleIndicator = 2131755020;
    public static final int nnfIndicatorInside = 2131755021;
    public static final int nnfNumIndicator = 2131755022;
    public static final int nnfNumIndicatorInside = 2131755023;
    public static final int nnfTitleView = 2131755024;
    /**
     * The four nnf_related_pic_*_layout values rise with the number word: three is 2131755619,
     * four 2131755620, five 2131755621 and six 2131755622. The listing runs five, four, six,
     * three.
     */
    public static final int nnf_related_pic_five_layout = 2131755621;
    public static final int nnf_related_pic_four_layout = 2131755620;
    public static final int nnf_related_pic_six_layout = 2131755622;
    public static final int nnf_related_pic_three_layout = 2131755619;
    public static final int nnf_related_video_rv = 2131755570;
    public static final int no_password = 2131755528;
    /**
     * none is 2131755046, inside a run in name order: disableHome 2131755044, homeAsUp 2131755045,
     * none, showCustom 2131755047, showHome 2131755048, showTitle 2131755049 and useLogo
     * 2131755050.
     */
    public static final int none = 2131755046;
    public static final int normal = 2131755041;
    public static final int notification_background = 2131755761;
    public static final int notification_bar_network_icon = 2131755748;
    /**
     * notification_large_icon1, notification_title and notification_text hold 2131755866 to
     * 2131755868. notification_large_icon2 holds 2131755870, two above notification_text.
     */
    public static final int notification_large_icon1 = 2131755866;
    public static final int notification_large_icon2 = 2131755870;
    public static final int notification_list = 2131755497;
    public static final int notification_main_column = 2131755757;
    public static final int notification_main_column_container = 2131755756;
    public static final int notification_setting_item = 2131755164;
    public static final int notification_text = 2131755868;
    public static final int notification_title = 2131755867;
    /**
     * np__decrement and np__increment hold 2131755025 and 2131755026, inside the low run.
     * np__numberpicker_input is listed right after them but holds 2131755768.
     */
    public static final int np__decrement = 2131755025;
    public static final int np__increment = 2131755026;
    public static final int np__numberpicker_input = 2131755768;
    public static final int nsv_container = 2131755873;
    public static final int ok_button = 2131755317;
    public static final int online_wallpaper = 2131755256;
    /**
     * For seeker, opacity_seeker and border_seeker, the matching _text field holds one less than
     * the seeker. seeker_text is 2131755280 and seeker 2131755281, opacity_seeker_text 2131755809
     * and opacity_seeker 2131755810, border_seeker_text 2131755811 and border_seeker 2131755812.
     */
    public static final int opacity_seeker = 2131755810;
    public static final int opacity_seeker_text = 2131755809;
    public static final int open = 2131755426;
    public static final int option_narrow = 2131755438;
    public static final int option_title = 2131755373;
    public static final int parallax = 2131755074;
    public static final int parentPanel = 2131755114;
    public static final int password_grid_view = 2131755385;
    public static final int password_input_indicator = 2131755422;
    public static final int password_lock_view = 2131755423;
    public static final int password_trip = 2131755525;
    public static final int pattern_lock = 2131755529;
    public static final int phone_signal = 2131755749;
    public static final int pickers = 2131755291;
    public static final int picture_text = 2131755780;
    public static final int pin = 2131755075;
    public static final int piv = 2131755609;
    public static final int plugin_menu_item = 2131755352;
    public static final int positive_text = 2131755250;
    public static final int problem_edittext = 2131755375;
    public static final int progress = 2131755771;
    public static final int progress_circular = 2131755027;
    public static final int progress_horizontal = 2131755028;
    public static final int property_btn = 2131755189;
    /**
     * The psiv_* fields form four runs by the first number word: five_one to five_five at
     * 2131755688 to 2131755692, four_one to four_four at 2131755693 to 2131755696, six_one to
     * six_six at 2131755697 to 2131755702, and three_one to three_three at 2131755704 to
     * 2131755706. Inside each run, value follows the second word with one lowest, while the
     * listing is alphabetical, so psiv_five_one is listed third.
     */
    public static final int psiv_five_five = 2131755692;
    public static final int psiv_five_four = 2131755691;
    public static final int psiv_five_one = 2131755688;
    public static final int psiv_five_three = 2131755690;
    public static final int psiv_five_two = 2131755689;
    public static final int psiv_four_four = 2131755696;
    public static final int psiv_four_one = 2131755693;
    public static final int psiv_four_three = 2131755695;
    public static final int psiv_four_two = 2131755694;
    public static final int psiv_six_five = 2131755701;
    public static final int psiv_six_four = 2131755700;
    public static final int psiv_six_one = 2131755697;
    public static final int psiv_six_six = 2131755702;
    public static final int psiv_six_three = 2131755699;
    public static final int psiv_six_two = 2131755698;
    /**
     * ll_three_related_pic_layout holds 2131755703, the gap between psiv_six_six (2131755702) and
     * psiv_three_one (2131755704).
     */
    public static final int psiv_three_one = 2131755704;
    public static final int psiv_three_three = 2131755706;
    public static final int psiv_three_two = 2131755705;
    public static final int pull_out = 2131755099;
    public static final int pull_to_load_text = 2131755782;
    public static final int pull_to_refresh_footer_line = 2131755781;
    public static final int pull_to_refresh_header_loadingview = 2131755784;
    public static final int pull_to_refresh_text = 2131755783;
    public static final int qq_edittext = 2131755376;
    public static final int radio = 2131755130;
    /**
     * radio_group_degree (2131755321) is one below radio_c_degree (2131755322) and two below
     * radio_f_degree (2131755323).
     */
    public static final int radio_c_degree = 2131755322;
    public static final int radio_f_degree = 2131755323;
    public static final int radio_group_degree = 2131755321;
    public static final int rcv_sentence = 2131755183;
    public static final int red_dot = 2131755557;
    public static final int refresh = 2131755730;
    public static final int refreshLayout = 2131755614;
    public static final int remove_btn = 2131755456;
    public static final int remove_mutil_locksreen = 2131755372;
    public static final int replay_container = 2131755672;
    public static final int result_gridview = 2131755790;
    public static final int retry = 2131755842;
    public static final int retry_reload = 2131755419;
    public static final int retry_reload_layout = 2131755785;
    public static final int retry_text = 2131755674;
    public static final int right = 2131755071;
    public static final int right_icon = 2131755760;
    public static final int right_side = 2131755758;
    public static final int right_title = 2131755845;
    public static final int ringer_btn = 2131755848;
    public static final int rl_bottom_slide_element = 2131755173;
    public static final int rl_container = 2131755482;
    public static final int rl_forecast_banner = 2131755514;
    public static final int rl_gallery_bottom = 2131755577;
    public static final int rl_gallery_top = 2131755605;
    public static final int rl_img_pic = 2131755628;
    public static final int rl_navi_article = 2131755573;
    public static final int rl_navi_entrance = 2131755566;
    public static final int rl_video_container = 2131755634;
    public static final int root_container = 2131755168;
    public static final int root_view = 2131755564;
    public static final int rrv_news_infos = 2131755615;
    public static final int rv_daily_forecast = 2131755521;
    public static final int rv_daily_or_hour = 2131755517;
    public static final int rv_news = 2131755487;
    public static final int saturate = 2131755236;
    public static final int saving_progress = 2131755359;
    public static final int screen = 2131755057;
    public static final int scroll = 2131755054;
    /**
     * scrollIndicatorUp is 2131755116 and scrollIndicatorDown is 2131755120. scrollView,
     * textSpacerNoTitle and textSpacerNoButtons fill 2131755117 to 2131755119 between them.
     */
    public static final int scrollIndicatorDown = 2131755120;
    public static final int scrollIndicatorUp = 2131755116;
    public static final int scrollView = 2131755117;
    public static final int scroll_view = 2131755676;
    public static final int scrollable = 2131755101;
    /**
     * search_bar (2131755140) starts a run to search_voice_btn (2131755150) that holds eight other
     * search_* fields plus submit_area at 2131755148. edit_query (2131755139) comes right before
     * it. search_btn and search_content_view lie elsewhere, at 2131755209 and 2131755207.
     */
    public static final int search_badge = 2131755141;
    public static final int search_bar = 2131755140;
    public static final int search_btn = 2131755209;
    public static final int search_button = 2131755142;
    public static final int search_close_btn = 2131755147;
    public static final int search_content_view = 2131755207;
    public static final int search_edit_frame = 2131755143;
    public static final int search_go_btn = 2131755149;
    public static final int search_mag_icon = 2131755144;
    public static final int search_plate = 2131755145;
    public static final int search_src_text = 2131755146;
    public static final int search_title_replace = 2131755787;
    public static final int search_voice_btn = 2131755150;
    public static final int seekbar = 2131755860;
    public static final int seeker = 2131755281;
    public static final int seeker_container = 2131755829;
    public static final int seeker_text = 2131755280;
    /**
     * select_dialog_listview (2131755151) directly follows search_voice_btn and directly precedes
     * about_logo.
     */
    public static final int select_dialog_listview = 2131755151;
    public static final int setting_guide_title = 2131755791;
    public static final int setting_menu_item_red_dot = 2131755798;
    public static final int setting_menu_item_title = 2131755797;
    public static final int setting_tips = 2131755820;
    /**
     * shadow_none, shadow_degree_45 and shadow_degree_90 hold 2131755826, 2131755827 and
     * 2131755828. shadow_none is lowest even though it is listed last.
     */
    public static final int shadow_degree_45 = 2131755827;
    public static final int shadow_degree_90 = 2131755828;
    public static final int shadow_none = 2131755826;
    public static final int share_icon = 2131755639;
    public static final int share_layout_en = 2131755804;
    public static final int share_layout_zh = 2131755800;
    public static final int share_text = 2131755640;
    public static final int share_title = 2131755799;
    public static final int share_to_qzone = 2131755872;
    public static final int share_to_wechat_timeline = 2131755871;
    public static final int shimmer_selector = 2131755545;
    public static final int shortcut = 2131755129;
    public static final int shortcut_app_container = 2131755479;
    public static final int shortcut_app_list = 2131755480;
    public static final int showCustom = 2131755047;
    public static final int showHome = 2131755048;
    public static final int showTitle = 2131755049;
    public static final int simple_diy_tips_text = 2131755808;
    public static final int simple_menu_view_container = 2131755356;
    public static final int skin = 2131755238;
    /**
     * sm_setting_menu, setting_menu_item_title and setting_menu_item_red_dot hold 2131755796 to
     * 2131755798, right after step_detail.
     */
    public static final int sm_setting_menu = 2131755796;
    public static final int smallLabel = 2131755297;
    public static final int small_entrance_container = 2131755712;
    public static final int small_entrance_iv = 2131755709;
    public static final int small_entrance_rl = 2131755707;
    public static final int small_entrance_vs = 2131755710;
    public static final int small_play_pause = 2131755653;
    public static final int snackbar_action = 2131755303;
    public static final int snackbar_text = 2131755302;
    public static final int snap = 2131755055;
    public static final int sp_facebook_btn = 2131755806;
    public static final int sp_qzone_btn = 2131755803;
    public static final int sp_send_theme_btn = 2131755547;
    public static final int sp_snapshot_btn = 2131755546;
    public static final int sp_title = 2131755841;
    public static final int sp_twitter_btn = 2131755807;
    public static final int sp_upload_btn = 2131755549;
    public static final int sp_wechat2_btn = 2131755805;
    public static final int sp_wechat_btn = 2131755802;
    public static final int sp_wechat_timeline_btn = 2131755801;
    public static final int space = 2131755534;
    public static final int spacer = 2131755113;
    public static final int spinner = 2131755374;
    public static final int splash_container = 2131755220;
    public static final int split_action_bar = 2131755029;
    public static final int src_atop = 2131755058;
    public static final int src_in = 2131755059;
    public static final int src_over = 2131755060;
    public static final int stage_background_blur = 2131755186;
    public static final int stage_container = 2131755187;
    public static final int start = 2131755072;
    public static final int start_layout = 2131755675;
    public static final int status_bar_latest_event_content = 2131755753;
    public static final int statusbarutil_fake_status_bar_view = 2131755030;
    /**
     * setting_guide_title (2131755791) begins a run: steps_container is 2131755792, close_guide
     * 2131755793, step_text 2131755794 and step_detail 2131755795.
     */
    public static final int step_detail = 2131755795;
    public static final int step_text = 2131755794;
    public static final int steps_container = 2131755792;
    public static final int sticky_grid_view = 2131755813;
    public static final int sticky_list_container = 2131755815;
    public static final int sticky_menu_item = 2131755350;
    /**
     * strip_left_line and strip_right_line hold 2131755399 and 2131755400, with weather_image just
     * below at 2131755398.
     */
    public static final int strip_left_line = 2131755399;
    public static final int strip_right_line = 2131755400;
    public static final int style_selector = 2131755825;
    public static final int submenuarrow = 2131755131;
    public static final int submit = 2131755377;
    public static final int submit_area = 2131755148;
    public static final int summary_of_item = 2131755440;
    public static final int support_button = 2131755404;
    public static final int surface_container = 2131755651;
    public static final int svg_text = 2131755779;
    public static final int swipe = 2131755492;
    public static final int switch_background_flur = 2131755408;
    public static final int switch_open_finger_print = 2131755407;
    public static final int tabMode = 2131755043;
    /**
     * sticky_grid_view, tab_container and sticky_list_container hold 2131755813 to 2131755815, so
     * the two sticky_* fields are not adjacent.
     */
    public static final int tab_container = 2131755814;
    /**
     * tab_logo is 2131755556, red_dot 2131755557, tab_text 2131755558 and tab_label 2131755559.
     * red_dot sits inside the tab_* run, while setting_menu_item_red_dot holds 2131755798.
     */
    public static final int tab_label = 2131755559;
    public static final int tab_logo = 2131755556;
    public static final int tab_text = 2131755558;
    public static final int tabs = 2131755381;
    public static final int task_list = 2131755821;
    public static final int task_name = 2131755817;
    public static final int task_status = 2131755818;
    public static final int temperature = 2131755397;
    public static final int template_selector_grid_view = 2131755425;
    public static final int text = 2131755542;
    public static final int text2 = 2131755765;
    public static final int textSpacerNoButtons = 2131755119;
    public static final int textSpacerNoTitle = 2131755118;
    public static final int text_desc = 2131755450;
    /**
     * text_edit is 2131755324, and text_edit_1 to text_edit_10 follow at 2131755325 to 2131755334,
     * so text_edit + n gives text_edit_n for n from 1 to 10. For n = 7, 2131755324 + 7 =
     * 2131755331. text_edit_0 (2131755335) and text_edit_11 (2131755336) come after text_edit_10.
     */
    public static final int text_edit = 2131755324;
    public static final int text_edit_0 = 2131755335;
    public static final int text_edit_1 = 2131755325;
    /**
     * text_edit_10 and text_edit_11 are listed before text_edit_2 because names compare character
     * by character and '1' sorts before '2'. Yet text_edit_10 (2131755334) is eight above
     * text_edit_2 (2131755326).
     */
    public static final int text_edit_10 = 2131755334;
    public static final int text_edit_11 = 2131755336;
    public static final int text_edit_2 = 2131755326;
    public static final int text_edit_3 = 2131755327;
    public static final int text_edit_4 = 2131755328;
    public static final int text_edit_5 = 2131755329;
    public static final int text_edit_6 = 2131755330;
    public static final int text_edit_7 = 2131755331;
    public static final int text_edit_8 = 2131755332;
    public static final int text_edit_9 = 2131755333;
    public static final int text_flow_btn = 2131755191;
    public static final int text_hint = 2131755258;
    public static final int text_img_note = 2131755583;
    public static final int text_img_title = 2131755582;
    public static final int text_input_password_toggle = 2131755309;
    public static final int text_lock = 2131755531;
    public static final int text_menu_item = 2131755351;
    public static final int text_name = 2131755449;
    public static final int text_of_plugin = 2131755445;
    public static final int textinput_counter = 2131755031;
    public static final int textinput_error = 2131755032;
    public static final int theme_download_progress = 2131755392;
    /**
     * author_container (2131755830) is one below author (2131755831). theme_size and
     * theme_typeface continue at 2131755832 and 2131755833.
     */
    public static final int theme_size = 2131755832;
    public static final int theme_type_logo = 2131755837;
    public static final int theme_type_title = 2131755838;
    public static final int theme_typeface = 2131755833;
    public static final int themes_grid_view = 2131755387;
    public static final int thumb = 2131755665;
    public static final int thumbnail_loading = 2131755454;
    public static final int time = 2131755295;
    public static final int timing = 2131755747;
    public static final int tip_image = 2131755483;
    public static final int tip_image_huawei = 2131755484;
    public static final int tip_view = 2131755735;
    public static final int tips = 2131755861;
    public static final int title = 2131755111;
    public static final int titleDividerNoCustom = 2131755126;
    public static final int title_bar = 2131755201;
    public static final int title_bar_title = 2131755843;
    public static final int title_container = 2131755678;
    public static final int title_of_item = 2131755439;
    public static final int title_template = 2131755124;
    public static final int tl_news_channels = 2131755202;
    public static final int toast_text = 2131755721;
    public static final int toast_view = 2131755616;
    public static final int tool_calculator = 2131755852;
    public static final int tool_camera = 2131755855;
    public static final int tool_cleanup = 2131755853;
    public static final int tool_diy = 2131755854;
    public static final int tool_flashlight = 2131755851;
    /**
     * tool_panel (2131755474) starts a run through btn_collapse, line_ad, tool_line_model,
     * tool_line_brightness, shortcut_app_container and shortcut_app_list up to tool_line_function
     * at 2131755481. tool_line_model and tool_line_brightness are adjacent, but tool_line_function
     * sits three above tool_line_brightness.
     */
    public static final int tool_line_brightness = 2131755478;
    public static final int tool_line_function = 2131755481;
    public static final int tool_line_model = 2131755477;
    public static final int tool_panel = 2131755474;
    public static final int top = 2131755073;
    public static final int topPanel = 2131755123;
    public static final int top_edit = 2131755402;
    public static final int top_left = 2131755441;
    public static final int topbar = 2131755550;
    public static final int total = 2131755656;
    public static final int touch_outside = 2131755300;
    public static final int tpv = 2131755161;
    public static final int transition_current_scene = 2131755033;
    public static final int transition_scene_layoutid_cache = 2131755034;
    public static final int turn_off_system_lock_item = 2131755166;
    public static final int tv_ad_tag = 2131755632;
    public static final int tv_alert = 2131755465;
    public static final int tv_alert_title = 2131755588;
    public static final int tv_auto_brightness = 2131755859;
    public static final int tv_brightness = 2131755592;
    public static final int tv_cancel = 2131755320;
    /**
     * iv_gift (2131755509) opens a run to rv_daily_forecast (2131755521). In order it holds
     * iv_location, tv_city, iv_current_weather_icon, tv_weather, rl_forecast_banner,
     * iv_forecast_icon, tv_extend_weather and rv_daily_or_hour, then tv_weather_loading,
     * ll_weather_loading_failed and tv_weather_loading_failed.
     */
    public static final int tv_city = 2131755511;
    public static final int tv_content = 2131755436;
    public static final int tv_count = 2131755581;
    /**
     * splash_container (2131755220) starts a run through iv_native_ad, iv_ad_logo, iv_app_logo,
     * ll_countdown_container and tv_countdown, ending at tv_skip (2131755226).
     */
    public static final int tv_countdown = 2131755225;
    public static final int tv_current = 2131755595;
    public static final int tv_date = 2131755284;
    public static final int tv_date_or_time = 2131755289;
    public static final int tv_desc = 2131755535;
    public static final int tv_description = 2131755659;
    /**
     * tv_brightness and brightness_progressbar hold 2131755592 and 2131755593. Next,
     * duration_image_tip, tv_current, tv_duration and duration_progressbar hold 2131755594 to
     * 2131755597, and volume_image_tip, tv_volume and volume_progressbar hold 2131755598 to
     * 2131755600. In both the duration and volume groups the image tip is lowest and the progress
     * bar highest.
     */
    public static final int tv_duration = 2131755596;
    public static final int tv_extend_news = 2131755486;
    public static final int tv_extend_weather = 2131755516;
    public static final int tv_feedback_list_delete = 2131755633;
    public static final int tv_item = 2131755604;
    public static final int tv_keyboard = 2131755177;
    public static final int tv_left = 2131755724;
    public static final int tv_list_text = 2131755433;
    public static final int tv_loading = 2131755490;
    public static final int tv_lock_type = 2131755775;
    public static final int tv_more = 2131755432;
    public static final int tv_normal_refresh_footer_loading = 2131755729;
    public static final int tv_notice_content = 2131755683;
    public static final int tv_notice_title = 2131755682;
    public static final int tv_notification = 2131755560;
    public static final int tv_photoset_num = 2131755627;
    public static final int tv_qq_group_account = 2131755154;
    public static final int tv_refresh_head = 2131755732;
    public static final int tv_related_pic = 2131755617;
    public static final int tv_related_pic_title = 2131755642;
    public static final int tv_result = 2131755184;
    public static final int tv_secure_quetion = 2131755212;
    public static final int tv_sentence = 2131755178;
    public static final int tv_share_text = 2131755548;
    public static final int tv_skip = 2131755226;
    public static final int tv_slide_down = 2131755503;
    public static final int tv_source = 2131755578;
    public static final int tv_surname = 2131755435;
    public static final int tv_temp = 2131755290;
    /**
     * tv_temp_max is 2131755286 and tv_temp_min 2131755287. tv_temp (2131755290) is not adjacent
     * to them: divider_line and tv_date_or_time hold 2131755288 and 2131755289 in between.
     */
    public static final int tv_temp_max = 2131755286;
    public static final int tv_temp_min = 2131755287;
    public static final int tv_times = 2131755505;
    public static final int tv_tips = 2131755214;
    public static final int tv_title = 2131755539;
    public static final int tv_title_bar = 2131755777;
    public static final int tv_top_tag = 2131755631;
    public static final int tv_unit = 2131755508;
    public static final int tv_unlock_explain = 2131755218;
    public static final int tv_video_duration = 2131755637;
    public static final int tv_video_source = 2131755646;
    public static final int tv_video_title = 2131755645;
    public static final int tv_volume = 2131755599;
    public static final int tv_weather = 2131755513;
    public static final int tv_weather_loading = 2131755518;
    public static final int tv_weather_loading_failed = 2131755520;
    public static final int tv_wechat_account = 2131755155;
    public static final int tv_weibo_account = 2131755156;
    public static final int txt_address = 2131755523;
    public static final int txt_address_mode = 2131755524;
    public static final int txt_app_name = 2131755430;
    public static final int txt_cancel = 2131755663;
    public static final int txt_content = 2131755494;
    public static final int txt_description = 2131755466;
    public static final int txt_detail = 2131755471;
    public static final int txt_line_1 = 2131755163;
    public static final int txt_scroll = 2131755580;
    public static final int txt_slide_right = 2131755499;
    public static final int txt_time = 2131755495;
    public static final int txt_title = 2131755162;
    public static final int typeface_list_view = 2131755035;
    public static final int typeface_progress = 2131755379;
    /**
     * tips, hand, uninstall_button and later_button hold 2131755861 to 2131755864.
     */
    public static final int uninstall_button = 2131755863;
    public static final int up = 2131755036;
    public static final int upload = 2131755840;
    public static final int upload_complete_layout = 2131755363;
    /**
     * upload_layout, upload_progressing_layout and upload_complete_layout hold 2131755361,
     * 2131755362 and 2131755363, one apart. The listing puts upload_complete_layout first.
     */
    public static final int upload_layout = 2131755361;
    public static final int upload_progressing_layout = 2131755362;
    public static final int upush_notification1 = 2131755865;
    public static final int upush_notification2 = 2131755869;
    public static final int useLogo = 2131755050;
    public static final int v_horizontal_divider = 2131755723;
    public static final int version = 2131755153;
    public static final int video_current_time = 2131755670;
    public static final int view_info = 2131755458;
    public static final int view_network_reload = 2131755611;
    public static final int view_offset_helper = 2131755037;
    public static final int view_pager = 2131755382;
    public static final int view_pager_img = 2131755576;
    public static final int view_placeholder = 2131755610;
    public static final int vip_flag = 2131755455;
    public static final int visible = 2131755878;
    public static final int volume_image_tip = 2131755598;
    public static final int volume_progressbar = 2131755600;
    public static final int vp_news_feed = 2131755203;
    public static final int wallpaper_default_image = 2131755447;
    public static final int wallpaper_download_progress = 2131755393;
    public static final int wallpaper_grid_view = 2131755383;
    public static final int warm_autumn = 2131755240;
    public static final int weather = 2131755396;
    public static final int weather_image = 2131755398;
    public static final int web_ad = 2131755563;
    public static final int webview = 2131755585;
    public static final int webview_container = 2131755612;
    public static final int webview_content_progress = 2131755562;
    /**
     * theme_download_progress (2131755392) and wallpaper_download_progress (2131755393) come right
     * before week. After week come line, weather and temperature at 2131755395 to 2131755397.
     */
    public static final int week = 2131755394;
    /**
     * width holds 2131755082, one above height.
     */
    public static final int width = 2131755082;
    /**
     * width_edit (2131755403) is not near width. It follows left_edit and top_edit at 2131755401
     * and 2131755402.
     */
    public static final int width_edit = 2131755403;
    public static final int wifi_btn = 2131755847;
    public static final int withText = 2131755090;
    /**
     * wrap_content (2131755062) lies between add (2131755061) and auto (2131755063), and auto is
     * followed by bottom at 2131755064.
     */
    public static final int wrap_content = 2131755062;
    public static final int year = 2131755294;
    /**
     * The last name in the listing holds 2131755038. That is the top of the low run that began at
     * action_bar_activity_content, not the highest value in the file.
     */
    public static final int yfragmenttabhost_viewpager = 2131755038;
}
