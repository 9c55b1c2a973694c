/*
 * Declares named int handles for color resources. Each constant is a lookup key, not a color. Code
 * passes it to a Resources or ContextCompat lookup such as getColor or getColorStateList to get
 * the real value for the current configuration. Every field is a static final int with a constant
 * initializer, so Java copies the number into each class that reads it at compile time. A class
 * built against one set of values keeps those values until it is rebuilt, even if this class
 * changes.
 */
package com.yy.only.base;

/**
 * Holds static constants only, with no methods or instance state. Callers read the fields through
 * the class name, and being final the class cannot be extended to add or override entries.
 */
public final class R$color {
    /**
     * Names come in _dark and _light pairs. Each variant is a separate resource with its own
     * identifier, so switching variants means choosing the other constant, not transforming a
     * value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131689689;
    public static final int abc_background_cache_hint_selector_material_light = 2131689690;
    public static final int abc_btn_colored_borderless_text_material = 2131689691;
    public static final int abc_btn_colored_text_material = 2131689692;
    public static final int abc_color_highlight_material = 2131689693;
    public static final int abc_hint_foreground_material_dark = 2131689694;
    public static final int abc_hint_foreground_material_light = 2131689695;
    /**
     * Fields are ordered by name while their numbers are not ordered; this value sits below those
     * of its neighbours. Compare identifiers only for equality, and never derive one from another
     * by adding or subtracting.
     */
    public static final int abc_input_method_navigation_guard = 2131689473;
    public static final int abc_primary_text_disable_only_material_dark = 2131689696;
    public static final int abc_primary_text_disable_only_material_light = 2131689697;
    public static final int abc_primary_text_material_dark = 2131689698;
    public static final int abc_primary_text_material_light = 2131689699;
    public static final int abc_search_url_text = 2131689700;
    public static final int abc_search_url_text_normal = 2131689474;
    public static final int abc_search_url_text_pressed = 2131689475;
    public static final int abc_search_url_text_selected = 2131689476;
    public static final int abc_secondary_text_material_dark = 2131689701;
    public static final int abc_secondary_text_material_light = 2131689702;
    public static final int abc_tint_btn_checkable = 2131689703;
    public static final int abc_tint_default = 2131689704;
    public static final int abc_tint_edittext = 2131689705;
    public static final int abc_tint_seek_thumb = 2131689706;
    public static final int abc_tint_spinner = 2131689707;
    public static final int abc_tint_switch_thumb = 2131689708;
    public static final int abc_tint_switch_track = 2131689709;
    public static final int accent = 2131689477;
    public static final int accent_material_dark = 2131689478;
    public static final int accent_material_light = 2131689479;
    public static final int actionbar_background_color = 2131689480;
    public static final int actionbar_title_color = 2131689481;
    public static final int adjust_photo_statusbar_color = 2131689482;
    public static final int app_text_message_dialog_text = 2131689710;
    public static final int background = 2131689483;
    public static final int background_floating_material_dark = 2131689484;
    public static final int background_floating_material_light = 2131689485;
    public static final int background_material_dark = 2131689486;
    public static final int background_material_light = 2131689487;
    public static final int background_weather_news_banner = 2131689488;
    public static final int bg_dialog_menu_item_press = 2131689489;
    /**
     * getColor returns a packed ARGB int, which is a different number from this identifier.
     * Passing the identifier where a color value is expected still compiles, because both are int,
     * but it paints an unrelated color.
     */
    public static final int black = 2131689490;
    public static final int bright_foreground_disabled_material_dark = 2131689491;
    public static final int bright_foreground_disabled_material_light = 2131689492;
    public static final int bright_foreground_inverse_material_dark = 2131689493;
    public static final int bright_foreground_inverse_material_light = 2131689494;
    public static final int bright_foreground_material_dark = 2131689495;
    public static final int bright_foreground_material_light = 2131689496;
    public static final int button_material_dark = 2131689497;
    public static final int button_material_light = 2131689498;
    public static final int color_compatible_setting_confirm_text = 2131689711;
    public static final int common_dialog_text_normal = 2131689502;
    public static final int common_dialog_text_press = 2131689503;
    public static final int design_bottom_navigation_shadow_color = 2131689504;
    public static final int design_error = 2131689712;
    public static final int design_fab_shadow_end_color = 2131689505;
    public static final int design_fab_shadow_mid_color = 2131689506;
    public static final int design_fab_shadow_start_color = 2131689507;
    public static final int design_fab_stroke_end_inner_color = 2131689508;
    public static final int design_fab_stroke_end_outer_color = 2131689509;
    public static final int design_fab_stroke_top_inner_color = 2131689510;
    public static final int design_fab_stroke_top_outer_color = 2131689511;
    public static final int design_snackbar_background_color = 2131689512;
    public static final int design_textinput_error_color_dark = 2131689513;
    public static final int design_textinput_error_color_light = 2131689514;
    public static final int design_tint_password_toggle = 2131689713;
    public static final int dim_foreground_disabled_material_dark = 2131689515;
    public static final int dim_foreground_disabled_material_light = 2131689516;
    public static final int dim_foreground_material_dark = 2131689517;
    public static final int dim_foreground_material_light = 2131689518;
    public static final int diy_text_background_color = 2131689519;
    public static final int drag_lock_title_text_color = 2131689714;
    public static final int feedback_text_selector = 2131689715;
    public static final int foreground_material_dark = 2131689520;
    public static final int foreground_material_light = 2131689521;
    public static final int grey_text_button_color = 2131689716;
    public static final int highlight = 2131689522;
    public static final int highlight_p = 2131689523;
    public static final int highlight_text_button_color = 2131689717;
    /**
     * Whether a resource holds one color or a state list is decided by the resource, not by this
     * field. getColorStateList accepts either kind, while getColor on a state list yields only its
     * default color.
     */
    public static final int highlight_text_selector = 2131689718;
    public static final int highlight_text_selector_invert = 2131689719;
    public static final int highlighted_text_material_dark = 2131689524;
    public static final int highlighted_text_material_light = 2131689525;
    public static final int item_hot_text_color_selector = 2131689720;
    public static final int item_personal_normal_color = 2131689526;
    public static final int item_setting_text_selector = 2131689721;
    public static final int line_color = 2131689527;
    public static final int make_new_theme_text_color_selector = 2131689722;
    public static final int material_blue_grey_800 = 2131689528;
    public static final int material_blue_grey_900 = 2131689529;
    public static final int material_blue_grey_950 = 2131689530;
    public static final int material_deep_teal_200 = 2131689531;
    public static final int material_deep_teal_500 = 2131689532;
    public static final int material_grey_100 = 2131689533;
    public static final int material_grey_300 = 2131689534;
    public static final int material_grey_50 = 2131689535;
    public static final int material_grey_600 = 2131689536;
    public static final int material_grey_800 = 2131689537;
    public static final int material_grey_850 = 2131689538;
    public static final int material_grey_900 = 2131689539;
    public static final int menu_item_text_color = 2131689723;
    public static final int menu_view_diy_tab_indicator_text_color = 2131689724;
    public static final int menu_view_tab_indicator_text_color = 2131689725;
    public static final int menu_view_tab_text_color = 2131689726;
    public static final int menu_view_text_click_color = 2131689540;
    public static final int menu_view_text_color = 2131689541;
    public static final int network_retry_text_bg_p = 2131689542;
    public static final int normal = 2131689644;
    public static final int notification_action_color_filter = 2131689472;
    public static final int notification_icon_bg_color = 2131689645;
    public static final int notification_material_background_media_default_color = 2131689646;
    public static final int page_element_cancle_color = 2131689647;
    public static final int pattern_password_line = 2131689648;
    public static final int primary = 2131689649;
    public static final int primary_dark = 2131689650;
    public static final int primary_dark_material_dark = 2131689651;
    public static final int primary_dark_material_light = 2131689652;
    public static final int primary_material_dark = 2131689653;
    public static final int primary_material_light = 2131689654;
    public static final int primary_text_default_material_dark = 2131689655;
    public static final int primary_text_default_material_light = 2131689656;
    public static final int primary_text_disabled_material_dark = 2131689657;
    public static final int primary_text_disabled_material_light = 2131689658;
    public static final int ripple_material_dark = 2131689659;
    public static final int ripple_material_light = 2131689660;
    public static final int safe_app_feedback_text_pressed = 2131689661;
    public static final int secondary_text_default_material_dark = 2131689662;
    public static final int secondary_text_default_material_light = 2131689663;
    public static final int secondary_text_disabled_material_dark = 2131689664;
    public static final int secondary_text_disabled_material_light = 2131689665;
    public static final int secure_question_list_view_press = 2131689666;
    public static final int setting_header_color = 2131689667;
    public static final int setting_text_title_color = 2131689668;
    public static final int setting_title_color = 2131689669;
    public static final int shadow_degree_text_selector = 2131689728;
    public static final int start_diy_trave_color_slector = 2131689729;
    public static final int status_bar_color = 2131689670;
    public static final int switch_thumb_disabled_material_dark = 2131689671;
    public static final int switch_thumb_disabled_material_light = 2131689672;
    public static final int switch_thumb_material_dark = 2131689730;
    public static final int switch_thumb_material_light = 2131689731;
    public static final int switch_thumb_normal_material_dark = 2131689673;
    public static final int switch_thumb_normal_material_light = 2131689674;
    public static final int tab_menu_background = 2131689675;
    public static final int tab_menu_color_listview_background = 2131689676;
    public static final int tab_menu_content_background = 2131689677;
    public static final int tab_menu_line_color = 2131689678;
    public static final int tab_menu_plug_press_color = 2131689679;
    public static final int tab_menu_text_color = 2131689680;
    public static final int tab_text_color = 2131689732;
    public static final int text_button_text_color = 2131689733;
    public static final int theme_reload_text_color = 2131689734;
    public static final int titlebar_color = 2131689681;
    public static final int tool_seekbar_bkg_color = 2131689682;
    public static final int tool_seekbar_progress_color = 2131689683;
    public static final int transparent = 2131689684;
    public static final int transparent_background = 2131689685;
    public static final int upload_form_edit_text_color = 2131689735;
    public static final int weather_news_text_color = 2131689686;
    public static final int white = 2131689687;
    /**
     * The suffix belongs to the name only. Any transparency comes from the resource the identifier
     * refers to, never from arithmetic on this int.
     */
    public static final int white_80 = 2131689688;
}
