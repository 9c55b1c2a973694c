/*
 * Maps each name the app uses for a piece of user-facing text, such as labels, tips, weekday names
 * and format patterns, to a fixed int identifier, in the shape of an Android R.string table. The
 * class holds 532 public static final int fields and no methods, so nothing here runs or shares
 * mutable state. Callers only read these numbers, and the text itself is not stored in this class.
 * Because every initializer is a literal, the Java compiler treats these fields as compile-time
 * constants. It copies their values into any class that reads them and allows them as switch case
 * labels. The values run from 2131296256 to 2131296787, which is 532 integers for 532 fields. They
 * sit in a few numeric blocks rather than one alphabetical sequence.
 */
package com.yy.only;

/**
 * Declared final with no constructor of its own, so it cannot be subclassed but still gets Java's
 * default public no-argument constructor. An instance would carry no data, since every member is
 * static. The fields are compile-time constants, so a class that read them was compiled with the
 * literal numbers. If a value here changes, that class keeps the old number until it is recompiled
 * against the new one.
 */
public final class R$string {
    /**
     * Opens the main alphabetical run at 2131296277. That is 21 above 2131296256, the value of
     * abc_action_bar_home_description further down and the lowest in the class. The 21 low values
     * belong to the block that begins with that field. Inside this run, values mostly rise by one
     * per line in name order: about 277, about_content 278, above_font_hint 279 (last three
     * digits).
     */
    public static final int about = 2131296277;
    public static final int about_content = 2131296278;
    public static final int above_font_hint = 2131296279;
    /**
     * These two accessibility entries break the run with 2131296685 and 2131296686. The run picks
     * up again at 2131296280 on the next field, directly after above_font_hint's 2131296279, so
     * these names do not push the numbers around them along. Their values fall inside the
     * out-of-run block 685 to 693 (last three digits), which is shared with several entries below.
     */
    public static final int accessibility_query_window_description = 2131296685;
    public static final int accessibility_setting_alert = 2131296686;
    public static final int allow_notification_permission = 2131296280;
    public static final int allow_notification_permission_dialog_action = 2131296281;
    public static final int allow_notification_permission_dialog_title = 2131296282;
    public static final int allow_write_setting = 2131296283;
    public static final int already_cancel_download = 2131296284;
    public static final int answer = 2131296285;
    public static final int answer_empty_tips = 2131296286;
    public static final int apk_download_failed = 2131296287;
    public static final int apk_download_in_process = 2131296288;
    public static final int app_download_pause = 2131296289;
    public static final int app_download_resume = 2131296290;
    public static final int app_install = 2131296291;
    public static final int app_link_in_play = 2131296292;
    /**
     * app_name takes 2131296693, the top of the 685 to 693 out-of-run block. Its neighbours keep
     * the run going: app_install 291, app_link_in_play 292, app_not_install 293 (last three
     * digits). Code that walks values by adding one from app_link_in_play would land on
     * app_not_install, not app_name.
     */
    public static final int app_name = 2131296693;
    public static final int app_not_install = 2131296293;
    public static final int app_open = 2131296294;
    /**
     * app_pic_save_dir is 2131296706, the only value between abc_font_family_title_material at 705
     * and appbar_scrolling_view_behavior at 707 (last three digits). The run continues with
     * apply_for_lock_and_desktop_wallpaper at 295, straight after app_open's 294.
     */
    public static final int app_pic_save_dir = 2131296706;
    public static final int apply_for_lock_and_desktop_wallpaper = 2131296295;
    public static final int apply_for_lock_wallpaper = 2131296296;
    public static final int apply_lock_failure = 2131296297;
    public static final int apply_toast_tips = 2131296298;
    public static final int author_name = 2131296299;
    public static final int auto_brightness = 2131296300;
    public static final int auto_disable_system_lock_summary = 2131296301;
    public static final int auto_disable_system_lock_title = 2131296302;
    /**
     * Both auto_fix entries are out of run at 2131296687 and 2131296688.
     * auto_disable_system_lock_title at 302 is followed directly by auto_light at 303, so these
     * two take no place in the main sequence.
     */
    public static final int auto_fix_tips = 2131296687;
    public static final int auto_fix_wait_tips = 2131296688;
    public static final int auto_light = 2131296303;
    public static final int auto_light_screen_new_notification = 2131296304;
    public static final int automatic_positioning = 2131296305;
    public static final int automatic_positioning_title = 2131296306;
    public static final int below_font_hint = 2131296307;
    public static final int blur = 2131296308;
    public static final int border = 2131296309;
    public static final int border_size = 2131296310;
    public static final int btn_label_download_app = 2131296311;
    public static final int btn_more_themes = 2131296312;
    public static final int camera_permission_explain = 2131296313;
    /**
     * Several similar names here are separate constants with separate values: cancel 314,
     * cancel_apply 315, cancel_btn_text 316, cancel_effect 317 (last three digits). Swapping one
     * name for a look-alike changes which number a caller passes. The compiler cannot catch that,
     * because all of them are plain ints.
     */
    public static final int cancel = 2131296314;
    public static final int cancel_apply = 2131296315;
    public static final int cancel_btn_text = 2131296316;
    public static final int cancel_effect = 2131296317;
    public static final int cannot_hide_image_tips = 2131296318;
    public static final int cartoon = 2131296319;
    public static final int choose_crop_shape = 2131296320;
    public static final int choose_shape = 2131296321;
    public static final int chose_wallpaper = 2131296322;
    public static final int click_begin = 2131296323;
    public static final int click_to_add_more_shortcut_application = 2131296324;
    public static final int click_to_refresh = 2131296325;
    public static final int cloudy = 2131296326;
    public static final int cloudy_and_sunny = 2131296327;
    public static final int color = 2131296328;
    public static final int comfirm_password_lock_password_tips = 2131296329;
    public static final int compatibility_detected = 2131296330;
    public static final int confirm = 2131296331;
    public static final int confirm_password = 2131296332;
    public static final int confirm_password_fail = 2131296333;
    public static final int confirm_pattern_lock_tips = 2131296334;
    public static final int confirm_the_fingerprint = 2131296335;
    public static final int continue_old_version = 2131296336;
    public static final int continue_setting = 2131296337;
    public static final int continue_to_set_up = 2131296338;
    public static final int copyright = 2131296339;
    public static final int current_theme_require_newer_app_version = 2131296340;
    public static final int current_version = 2131296341;
    /**
     * date_format holds only the int 2131296342, not a pattern. Code that formats dates must first
     * turn this number into text through the resource lookup it uses. Treating the int itself as a
     * pattern would fail.
     */
    public static final int date_format = 2131296342;
    public static final int day = 2131296343;
    public static final int delete = 2131296344;
    public static final int delete_btn_text = 2131296345;
    public static final int delete_theme_tips = 2131296346;
    public static final int delete_wallpaper_tips = 2131296347;
    public static final int dialog_upgrade_main_package_for_more_theme_message = 2131296348;
    public static final int dida_yy_domain = 2131296349;
    public static final int disable_3rd_lock = 2131296350;
    public static final int disable_other_lock = 2131296351;
    public static final int disable_other_lock_summary = 2131296352;
    public static final int disable_system_lock_manual = 2131296353;
    public static final int display_message_notification_in_lockscreen = 2131296354;
    public static final int diy_btn_text = 2131296355;
    public static final int diy_main_menu_background = 2131296356;
    public static final int diy_main_menu_lock = 2131296357;
    public static final int diy_main_menu_picture = 2131296358;
    public static final int diy_main_menu_plugin = 2131296359;
    public static final int diy_main_menu_sticky = 2131296360;
    public static final int diy_main_menu_text = 2131296361;
    public static final int diy_only_disappear = 2131296362;
    public static final int diy_only_disappear_summary = 2131296363;
    public static final int diy_share_theme_title = 2131296364;
    public static final int diy_upload_theme_complete_title_to_friend = 2131296365;
    /**
     * Worked check of the run arithmetic: download is 2131296366. It is the 96th field from about,
     * which starts at 277, and six fields before it lie outside the run: two accessibility,
     * app_name, app_pic_save_dir and two auto_fix. So 277 + 95 - 6 = 366, matching the literal.
     */
    public static final int download = 2131296366;
    public static final int download_font_tips = 2131296367;
    public static final int downloading = 2131296368;
    public static final int drag_pattern_after = 2131296369;
    public static final int drag_pattern_before = 2131296370;
    public static final int drag_to_unlock_screen = 2131296371;
    public static final int empty_collection = 2131296372;
    public static final int empty_local_wallpaper = 2131296373;
    public static final int enable_auto_launch = 2131296374;
    public static final int enable_backup_password = 2131296375;
    public static final int enable_lock_fun = 2131296376;
    public static final int enhance = 2131296377;
    public static final int enter_address = 2131296378;
    public static final int error_answer = 2131296379;
    public static final int exit_ad_exit = 2131296380;
    public static final int extend = 2131296381;
    /**
     * facebook is another out-of-run value at 2131296689. feed_back on the line after it carries
     * 383, directly following failed_to_load's 382, so the run skips over facebook without a gap.
     */
    public static final int facebook = 2131296689;
    /**
     * Second worked check: failed_to_load is 2131296382. Counted from about it is 112 lines on,
     * and seven out-of-run fields precede it, the earlier six plus facebook. So 277 + 112 - 7 =
     * 382.
     */
    public static final int failed_to_load = 2131296382;
    public static final int feed_back = 2131296383;
    public static final int feedback_button = 2131296384;
    public static final int feedback_problem_advise = 2131296385;
    public static final int feedback_success = 2131296386;
    public static final int find_out_the_locker_and_check_the_service = 2131296387;
    public static final int fingerprint_vertify_success = 2131296388;
    public static final int finish = 2131296389;
    public static final int fold = 2131296390;
    public static final int font = 2131296391;
    public static final int font_download_fail_tips = 2131296392;
    public static final int font_size = 2131296393;
    public static final int foreground_tips = 2131296394;
    public static final int forget_password = 2131296395;
    public static final int free_lock_is_added = 2131296396;
    public static final int free_slide_to_unlock_tips = 2131296397;
    /**
     * The weekday names are spread through the alphabetical run, not grouped in calendar order:
     * friday 398, monday 451, saturday 528, sunday 614, thursday 638, tuesday 648, wednesday 676
     * (last three digits). Their values rise in the same order as their names sort. A day-of-week
     * index therefore cannot be turned into one of these ids by adding an offset, and an explicit
     * mapping is needed.
     */
    public static final int friday = 2131296398;
    public static final int frog = 2131296399;
    public static final int fun_app = 2131296400;
    public static final int gallery = 2131296401;
    public static final int get_it = 2131296402;
    public static final int get_keywords_failed = 2131296403;
    public static final int give_up_setting = 2131296404;
    public static final int giveup = 2131296405;
    public static final int giveup_setting = 2131296406;
    public static final int go_update = 2131296407;
    public static final int grant_fail = 2131296408;
    public static final int grant_success = 2131296409;
    public static final int help = 2131296410;
    public static final int help_url = 2131296411;
    public static final int hide_unlock_line = 2131296412;
    public static final int hollow_text_above = 2131296413;
    public static final int hollow_text_above_default = 2131296414;
    public static final int hollow_text_below = 2131296415;
    public static final int hollow_text_below_default = 2131296416;
    public static final int hot_search_title = 2131296417;
    public static final int icon = 2131296418;
    public static final int image_lock = 2131296419;
    public static final int image_lock_sticky = 2131296420;
    public static final int improve_text_title = 2131296421;
    public static final int input_your_add_content = 2131296422;
    public static final int iput_your_qq_number = 2131296423;
    public static final int keyboard = 2131296424;
    public static final int large = 2131296425;
    public static final int later_button = 2131296426;
    public static final int loading_theme_resources = 2131296427;
    /**
     * location_failed at 428 and location_failure at 429 (last three digits) are two different
     * constants despite the near-identical names. Further down, location_provider_disable 720 and
     * location_provider_error 721 sit in the later block, far from these.
     */
    public static final int location_failed = 2131296428;
    public static final int location_failure = 2131296429;
    public static final int location_permission_explain = 2131296430;
    public static final int lock_screen_course_title = 2131296431;
    /**
     * The three lock_share_text_row entries take 432, 433 and 434 (last three digits), following
     * alphabetical order of the full names. The entry ending in twos comes after the one ending in
     * two.
     */
    public static final int lock_share_text_row_one = 2131296432;
    public static final int lock_share_text_row_two = 2131296433;
    public static final int lock_share_text_row_twos = 2131296434;
    public static final int lock_type_drag = 2131296435;
    public static final int lock_type_free = 2131296436;
    public static final int lock_type_image_password = 2131296437;
    public static final int lock_type_pattern = 2131296438;
    public static final int lock_type_slide = 2131296439;
    public static final int lock_type_text_password = 2131296440;
    public static final int lomo = 2131296441;
    public static final int maybe_you_are_interested_in = 2131296442;
    public static final int meizu_check_the_service = 2131296443;
    /**
     * Both message_format entries, 444 and 445 (last three digits), are only ids. The format text
     * they name, and any placeholders in it, come from wherever the id is resolved, not from this
     * class.
     */
    public static final int message_format_download_progress = 2131296444;
    public static final int message_format_download_recommend_app = 2131296445;
    public static final int message_notification = 2131296446;
    public static final int message_notification_switch = 2131296447;
    public static final int message_unread = 2131296448;
    public static final int miui_close_systemlock_summary = 2131296449;
    public static final int miui_close_systemlock_title = 2131296450;
    public static final int monday = 2131296451;
    public static final int month = 2131296452;
    public static final int more_wallpaper = 2131296453;
    public static final int mutil_lock_screen = 2131296454;
    public static final int my_theme = 2131296455;
    public static final int my_wallpaper = 2131296456;
    public static final int need_download_typeface = 2131296457;
    public static final int need_to_open_info_permission = 2131296458;
    /**
     * network_error_and_retry_later is 459 here, while network_error further down is 723 in the
     * later block (last three digits). Names that share a prefix do not share a numeric region.
     */
    public static final int network_error_and_retry_later = 2131296459;
    public static final int network_fail_tips = 2131296460;
    public static final int network_hint_bar_disconnect = 2131296461;
    public static final int network_hint_bar_unstable = 2131296462;
    public static final int network_hint_center_disconnect = 2131296463;
    public static final int network_hint_center_unstable = 2131296464;
    public static final int new_theme_for_empty_view = 2131296465;
    public static final int next_step = 2131296466;
    public static final int no_lock_theme_searched = 2131296467;
    public static final int no_password = 2131296468;
    public static final int noneed_download_typeface = 2131296469;
    public static final int notification_clear = 2131296470;
    public static final int notification_open = 2131296471;
    public static final int notifycation_permission_4p3_greater_guide = 2131296472;
    public static final int now = 2131296473;
    public static final int ok = 2131296474;
    public static final int online_wallpaper = 2131296475;
    public static final int only_show_notification_count = 2131296476;
    public static final int opacity = 2131296477;
    public static final int open_assist_permission = 2131296478;
    public static final int open_assist_setting_page_failure = 2131296479;
    public static final int open_assist_setting_page_failure_try_again = 2131296480;
    /**
     * open_auto_start_permission is out of run at 2131296690.
     * open_assist_setting_page_failure_try_again at 480 is followed directly by
     * open_flow_window_permission at 481, which bears out that the run skips it. Eight fields
     * before 481 lie outside the run: 277 + 212 - 8 = 481.
     */
    public static final int open_auto_start_permission = 2131296690;
    public static final int open_flow_window_permission = 2131296481;
    public static final int open_message_notification = 2131296482;
    public static final int open_notifycation_permission = 2131296483;
    public static final int open_setting_page_fail = 2131296484;
    public static final int others = 2131296485;
    public static final int password = 2131296486;
    public static final int password_length_not_enough = 2131296487;
    public static final int password_successfully = 2131296488;
    public static final int pattern = 2131296489;
    /**
     * The pattern lock entries occupy 490 to 493 (last three digits) in name order:
     * confirm_password, first_setting, grid_nine_pic, grid_nine_sticky. A caller wanting the
     * first-setting prompt must use that name, not the confirm one placed before it.
     */
    public static final int pattern_lock_confirm_password = 2131296490;
    public static final int pattern_lock_first_setting = 2131296491;
    public static final int pattern_lock_grid_nine_pic = 2131296492;
    public static final int pattern_lock_grid_nine_sticky = 2131296493;
    public static final int photo_selector_border_text = 2131296494;
    public static final int photo_selector_shape_text = 2131296495;
    public static final int photo_selector_size_text = 2131296496;
    public static final int picture_size = 2131296497;
    public static final int plugin_hollow = 2131296498;
    public static final int plugin_of_time = 2131296499;
    public static final int position = 2131296500;
    public static final int positioning = 2131296501;
    public static final int privacy_protection = 2131296502;
    /**
     * The numbers 45 and 90 in these names are not their values. projection_degree_45 is
     * 2131296503 and projection_degree_90 is 2131296504. Code mapping an angle to text needs a
     * branch per name, not arithmetic on the angle.
     */
    public static final int projection_degree_45 = 2131296503;
    public static final int projection_degree_90 = 2131296504;
    public static final int prompt_need_installapp_first = 2131296505;
    /**
     * These four pull_to_refresh labels are 506 to 509 (last three digits). The later fields
     * pull_to_refresh 770, refresh_loading 773 and release_to_refresh 778 are separate constants
     * in the final block, even though their names overlap.
     */
    public static final int pull_to_refresh_footer_refreshing_label = 2131296506;
    public static final int pull_to_refresh_pull_label = 2131296507;
    public static final int pull_to_refresh_refreshing_label = 2131296508;
    public static final int pull_to_refresh_release_label = 2131296509;
    public static final int put_finger_in_fingerval_btn = 2131296510;
    public static final int qq_group_account = 2131296511;
    public static final int qq_group_key = 2131296512;
    public static final int qq_number = 2131296513;
    public static final int qustion_empty_tips = 2131296514;
    public static final int rainy = 2131296515;
    public static final int rate_app = 2131296516;
    public static final int rate_button = 2131296517;
    public static final int rate_message = 2131296518;
    public static final int recent_hot_list = 2131296519;
    public static final int recommend_app_shortcut_title = 2131296520;
    public static final int recommend_title = 2131296521;
    public static final int reset = 2131296522;
    public static final int reset_password = 2131296523;
    public static final int reset_secure_quetion = 2131296524;
    public static final int retry = 2131296525;
    public static final int right_slide_to_setting = 2131296526;
    public static final int saturate = 2131296527;
    public static final int saturday = 2131296528;
    public static final int save = 2131296529;
    public static final int save_theme_tips = 2131296530;
    public static final int save_to_album = 2131296531;
    public static final int save_to_album_failure = 2131296532;
    public static final int saved_to_album = 2131296533;
    public static final int scan_share_code_and_download = 2131296534;
    public static final int scan_share_code_and_download_four = 2131296535;
    public static final int scan_share_code_and_download_three = 2131296536;
    public static final int sdcard_no_space_left = 2131296537;
    public static final int search_theme_hint = 2131296538;
    public static final int secure_activity_dialog_content_text = 2131296539;
    public static final int secure_quetion_note = 2131296540;
    public static final int secure_quetion_note2 = 2131296541;
    public static final int secure_quetion_unlock = 2131296542;
    public static final int select_app_need_to_display_notification = 2131296543;
    public static final int select_manually = 2131296544;
    public static final int selected_applications = 2131296545;
    public static final int selected_shortcut_application = 2131296546;
    public static final int sentence = 2131296547;
    public static final int set_allow_write_setting = 2131296548;
    public static final int set_desktop_wallpaper_fail = 2131296549;
    public static final int set_desktop_wallpaper_succeed = 2131296550;
    public static final int set_image_password_tips = 2131296551;
    public static final int set_image_password_tips_paged = 2131296552;
    public static final int set_lock_permission = 2131296553;
    public static final int set_password_lock_password_tips = 2131296554;
    public static final int set_pattern_lock_tips = 2131296555;
    public static final int set_secure_quetion_psw = 2131296556;
    public static final int setting_city = 2131296557;
    public static final int setting_password_success = 2131296558;
    public static final int setting_password_tips = 2131296559;
    public static final int setting_secure_quetion = 2131296560;
    /**
     * The setting_step names sort alphabetically as five, four, one, three, two, and their values
     * follow that sort: five 561, four 562, one 563, three 564, two 565 (last three digits). Step
     * one is therefore 563, not the lowest value. Deriving step N by adding N to a base value
     * would pick the wrong text.
     */
    public static final int setting_step_five = 2131296561;
    public static final int setting_step_four = 2131296562;
    public static final int setting_step_one = 2131296563;
    public static final int setting_step_three = 2131296564;
    public static final int setting_step_two = 2131296565;
    public static final int settings = 2131296566;
    public static final int settings_of_float_window_summry = 2131296567;
    public static final int settle_finger = 2131296568;
    public static final int shadow = 2131296569;
    public static final int share = 2131296570;
    public static final int share_down_first = 2131296571;
    public static final int share_failure = 2131296572;
    public static final int share_more = 2131296573;
    /**
     * share_qzone is out of run at 2131296691. share_more at 573 is followed by
     * share_screen_snapshot at 574, so the run continues past it. By this point nine fields lie
     * outside the run: 277 + 306 - 9 = 574.
     */
    public static final int share_qzone = 2131296691;
    public static final int share_screen_snapshot = 2131296574;
    public static final int share_send_theme_content = 2131296575;
    public static final int share_send_wallpaper_content = 2131296576;
    public static final int share_text_for_international = 2131296577;
    public static final int share_title = 2131296578;
    public static final int share_to = 2131296579;
    public static final int share_upload = 2131296580;
    public static final int share_vip_theme_cancel = 2131296581;
    public static final int share_vip_theme_hint = 2131296582;
    public static final int share_vip_theme_to_qzone = 2131296583;
    public static final int share_vip_theme_to_wechat_timeline = 2131296584;
    public static final int share_wallpaper_down_first = 2131296585;
    public static final int share_wechat_friend = 2131296586;
    public static final int share_wechat_timeline = 2131296587;
    public static final int shear_image = 2131296588;
    public static final int shimmer = 2131296589;
    public static final int shortcut_panel = 2131296590;
    public static final int show_lockscreen_fail_tips = 2131296591;
    public static final int show_manually_shortcut = 2131296592;
    public static final int show_notification_bar = 2131296593;
    public static final int show_recommend_shortcut = 2131296594;
    public static final int show_shortcut_panel = 2131296595;
    public static final int show_shortcut_panel_in_lockscreen = 2131296596;
    public static final int show_shortcut_panel_in_panel_bottom = 2131296597;
    public static final int simple_diy_tips_text = 2131296598;
    public static final int size = 2131296599;
    public static final int skin = 2131296600;
    public static final int skip = 2131296601;
    public static final int slide_lock_default = 2131296602;
    public static final int slide_to_unlock = 2131296603;
    public static final int slide_to_unlock_tips = 2131296604;
    public static final int small = 2131296605;
    public static final int snow = 2131296606;
    public static final int sound_effect = 2131296607;
    public static final int special_thanks = 2131296608;
    public static final int sticky = 2131296609;
    public static final int still_unresovle_feedback = 2131296610;
    public static final int storage_grant_fail = 2131296611;
    public static final int storage_permission_explain = 2131296612;
    public static final int submit_feedback = 2131296613;
    public static final int sunday = 2131296614;
    public static final int sunny = 2131296615;
    public static final int support_quickly_open_the_common_application = 2131296616;
    public static final int tab_title_category = 2131296617;
    public static final int tab_title_hot = 2131296618;
    public static final int tab_title_recommend = 2131296619;
    public static final int tab_title_top = 2131296620;
    public static final int temperature_unit = 2131296621;
    public static final int text_element_default_content = 2131296622;
    public static final int text_lock = 2131296623;
    public static final int text_of_nospace_left_button = 2131296624;
    public static final int text_of_search = 2131296625;
    public static final int text_of_search_replace = 2131296626;
    public static final int text_password_pro_tab_keybord = 2131296627;
    public static final int text_password_pro_tab_text = 2131296628;
    public static final int theme = 2131296629;
    public static final int theme_author = 2131296630;
    public static final int theme_disable_change_wallpaper = 2131296631;
    public static final int theme_download_fail = 2131296632;
    public static final int theme_font = 2131296633;
    public static final int theme_install_fail = 2131296634;
    public static final int theme_size = 2131296635;
    public static final int theme_title = 2131296636;
    public static final int thickness = 2131296637;
    public static final int thursday = 2131296638;
    public static final int time_check_wechat_or_qq_message = 2131296639;
    public static final int title_choose_photo = 2131296640;
    public static final int today = 2131296641;
    public static final int tomorrow = 2131296642;
    public static final int top_news_today = 2131296643;
    public static final int total_top_list = 2131296644;
    public static final int transparency = 2131296645;
    public static final int try_repair = 2131296646;
    public static final int try_try = 2131296647;
    public static final int tuesday = 2131296648;
    /**
     * twitter is the tenth and last out-of-run field in the alphabetical section, at 2131296692.
     * type_of_phone then carries 649, checked by 277 + 382 - 10 = 649. The ten such values are 685
     * to 693 plus 706 (last three digits).
     */
    public static final int twitter = 2131296692;
    public static final int type_of_phone = 2131296649;
    public static final int type_of_problem = 2131296650;
    public static final int type_of_sms = 2131296651;
    public static final int uninstall_button = 2131296652;
    public static final int uninstall_message = 2131296653;
    public static final int update_now = 2131296654;
    public static final int upload_button_text = 2131296655;
    public static final int upload_contact_hint = 2131296656;
    public static final int upload_theme_fail = 2131296657;
    public static final int uploading_theme = 2131296658;
    public static final int uploading_theme_tips = 2131296659;
    public static final int use_btn_text = 2131296660;
    public static final int use_forget_password_unlock = 2131296661;
    public static final int validate_secure_quetion = 2131296662;
    public static final int verify_failed_please_try_again = 2131296663;
    public static final int verify_the_fingerprint_and_unlock = 2131296664;
    public static final int vibrate_effect = 2131296665;
    public static final int wallpaper = 2131296666;
    public static final int wallpaper_download_fail_tips = 2131296667;
    public static final int wallpaper_title = 2131296668;
    public static final int warm_autumn = 2131296669;
    public static final int we_media_key = 2131296670;
    public static final int weather = 2131296671;
    public static final int weather_forecast = 2131296672;
    public static final int weather_setting_edittext_hint = 2131296673;
    public static final int wechat_account = 2131296674;
    public static final int wechat_key = 2131296675;
    public static final int wednesday = 2131296676;
    public static final int weibo_account = 2131296677;
    public static final int weibo_key = 2131296678;
    public static final int xiao_huo_ban = 2131296679;
    public static final int xuancai = 2131296680;
    /**
     * The four video entries come after xuancai but continue its numbering: xuancai 680, then
     * video_no_url 681 through video_tips_not_wifi_confirm 684. From here on, declaration order
     * follows value, not alphabetical name order. With 408 run values from 277, the run ends
     * exactly at 684, right below the out-of-run 685.
     */
    public static final int video_no_url = 2131296681;
    public static final int video_tips_not_wifi = 2131296682;
    public static final int video_tips_not_wifi_cancel = 2131296683;
    public static final int video_tips_not_wifi_confirm = 2131296684;
    /**
     * The lowest block starts here: 21 fields from 2131296256 to 2131296276, declared after the
     * higher run. Declaration order in this class does not track value, so code must never assume
     * that a later field has a larger id.
     */
    public static final int abc_action_bar_home_description = 2131296256;
    public static final int abc_action_bar_home_description_format = 2131296257;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
    public static final int abc_action_bar_up_description = 2131296259;
    public static final int abc_action_menu_overflow_description = 2131296260;
    public static final int abc_action_mode_done = 2131296261;
    public static final int abc_activity_chooser_view_see_all = 2131296262;
    public static final int abc_activitychooserview_choose_application = 2131296263;
    public static final int abc_capital_off = 2131296264;
    public static final int abc_capital_on = 2131296265;
    public static final int abc_search_hint = 2131296266;
    public static final int abc_searchview_description_clear = 2131296267;
    public static final int abc_searchview_description_query = 2131296268;
    public static final int abc_searchview_description_search = 2131296269;
    public static final int abc_searchview_description_submit = 2131296270;
    public static final int abc_searchview_description_voice = 2131296271;
    public static final int abc_shareactionprovider_share_with = 2131296272;
    public static final int abc_shareactionprovider_share_with_application = 2131296273;
    public static final int abc_toolbar_collapse_description = 2131296274;
    /**
     * search_menu_title at 275 and status_bar_notification_info_overflow at 276 (last three
     * digits) belong to the low block despite lacking the abc_ prefix. Adding one to 276 gives
     * 277, the value of about, so the low block leads directly into the main run.
     */
    public static final int search_menu_title = 2131296275;
    public static final int status_bar_notification_info_overflow = 2131296276;
    /**
     * The twelve abc_font_family entries run from 694 to 705 (last three digits). They fill the
     * space between app_name's 693 and app_pic_save_dir's 706 in declaration order from body_1 to
     * title.
     */
    public static final int abc_font_family_body_1_material = 2131296694;
    public static final int abc_font_family_body_2_material = 2131296695;
    public static final int abc_font_family_button_material = 2131296696;
    public static final int abc_font_family_caption_material = 2131296697;
    public static final int abc_font_family_display_1_material = 2131296698;
    public static final int abc_font_family_display_2_material = 2131296699;
    public static final int abc_font_family_display_3_material = 2131296700;
    public static final int abc_font_family_display_4_material = 2131296701;
    public static final int abc_font_family_headline_material = 2131296702;
    public static final int abc_font_family_menu_material = 2131296703;
    public static final int abc_font_family_subhead_material = 2131296704;
    public static final int abc_font_family_title_material = 2131296705;
    /**
     * The final block begins at 2131296707 and runs by one per line to 2131296787. That is 81
     * fields for 81 values in declaration order, which here is mostly alphabetical among these
     * names.
     */
    public static final int appbar_scrolling_view_behavior = 2131296707;
    public static final int bottom_sheet_behavior = 2131296708;
    public static final int channel_load_error = 2131296709;
    public static final int character_counter_pattern = 2131296710;
    public static final int diy = 2131296711;
    public static final int edit = 2131296712;
    public static final int empty_data = 2131296713;
    public static final int error_view_hint = 2131296714;
    public static final int gallery_load_error = 2131296715;
    public static final int gallery_pop_save_pic = 2131296716;
    public static final int history_view_text = 2131296717;
    /**
     * load_more 718 and load_no_more 719 (last three digits) are adjacent here. Code toggling
     * between the two still has to name both, since nothing in the class ties them together.
     */
    public static final int load_more = 2131296718;
    public static final int load_no_more = 2131296719;
    public static final int location_provider_disable = 2131296720;
    public static final int location_provider_error = 2131296721;
    public static final int lock_error_msg = 2131296722;
    public static final int network_error = 2131296723;
    public static final int network_loading = 2131296724;
    public static final int network_reload = 2131296725;
    public static final int news_details_load_error = 2131296726;
    public static final int news_info_ad_tag = 2131296727;
    public static final int news_info_error_empty = 2131296728;
    public static final int news_info_error_retry = 2131296729;
    public static final int news_info_sample_source = 2131296730;
    public static final int news_info_sample_title = 2131296731;
    public static final int news_info_toast_clickable_loadmore = 2131296732;
    public static final int news_info_toast_invalid_channel = 2131296733;
    public static final int news_info_toast_nodata = 2131296734;
    public static final int news_info_toast_update = 2131296735;
    public static final int news_info_top_tag = 2131296736;
    public static final int news_notification_push = 2131296737;
    public static final int news_notification_push_desc = 2131296738;
    /**
     * The nnf entries occupy 739 to 749 (last three digits) in declaration order. As with all
     * fields here, a caller receives only the int, so any grouping by prefix exists in the names
     * alone.
     */
    public static final int nnf_entrance_error_text = 2131296739;
    public static final int nnf_entrance_loading_text = 2131296740;
    public static final int nnf_entrance_title = 2131296741;
    public static final int nnf_feedback_confirm = 2131296742;
    public static final int nnf_feedback_no_interest = 2131296743;
    public static final int nnf_feedback_no_select_tips = 2131296744;
    public static final int nnf_feedback_selected_tips = 2131296745;
    public static final int nnf_feedback_toast_tips = 2131296746;
    public static final int nnf_share_wx_session = 2131296747;
    public static final int nnf_share_wx_timeline = 2131296748;
    public static final int nnf_video_tips_retry = 2131296749;
    public static final int open_fail = 2131296750;
    public static final int password_toggle_content_description = 2131296751;
    /**
     * The four path_password entries take 752 to 755 (last three digits) in this string table.
     * They are ints like every other field here, whatever their names suggest.
     */
    public static final int path_password_eye = 2131296752;
    public static final int path_password_eye_mask_strike_through = 2131296753;
    public static final int path_password_eye_mask_visible = 2131296754;
    public static final int path_password_strike_through = 2131296755;
    public static final int permission_lack_tips = 2131296756;
    public static final int photoset_num_text = 2131296757;
    public static final int pop_content_sample_title = 2131296758;
    public static final int pop_error_sample_content = 2131296759;
    public static final int pop_notice_content = 2131296760;
    public static final int pop_notice_tips = 2131296761;
    public static final int pop_notice_title = 2131296762;
    public static final int pop_sample_business = 2131296763;
    public static final int pop_sample_cancel = 2131296764;
    public static final int pop_sample_known = 2131296765;
    public static final int pop_sample_sure = 2131296766;
    public static final int pop_select_sample_content = 2131296767;
    public static final int pop_select_sample_title = 2131296768;
    public static final int pop_up_menu_sample_title = 2131296769;
    public static final int pull_to_refresh = 2131296770;
    public static final int refresh = 2131296771;
    public static final int refresh_complete = 2131296772;
    public static final int refresh_loading = 2131296773;
    public static final int related_pic_title = 2131296774;
    public static final int related_video_error = 2131296775;
    public static final int related_video_next_video_no_video_toast = 2131296776;
    public static final int related_video_next_video_toast = 2131296777;
    public static final int release_to_refresh = 2131296778;
    public static final int save_image_progress_failed = 2131296779;
    public static final int save_image_progress_loading = 2131296780;
    public static final int save_image_progress_success = 2131296781;
    public static final int toast_tips = 2131296782;
    public static final int video_status_buffering = 2131296783;
    public static final int video_status_error = 2131296784;
    public static final int video_status_replay = 2131296785;
    public static final int weather_update_fail = 2131296786;
    /**
     * without_location_permission carries the highest value, 2131296787. Subtracting the lowest,
     * 2131296256, and adding one gives 532, the same as the number of fields. The blocks 256 to
     * 276, 277 to 684, 685 to 693, 694 to 705, 706 and 707 to 787 (last three digits) account for
     * 21 + 408 + 9 + 12 + 1 + 81 = 532 values.
     */
    public static final int without_location_permission = 2131296787;
}
