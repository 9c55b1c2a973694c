/*
 * Declares int identifiers for dimension resources. Code passes them to Resources.getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset to get a size scaled for the device's display
 * density. The int is the lookup key, never a pixel or dp count, so arithmetic on these fields
 * gives meaningless results. The fields are static final constants, so their numbers are copied
 * into reading classes at compile time.
 */
package com.yy.only.base;

/**
 * Holds only static constants. Retrieving a value needs a Resources instance from a Context, so
 * these fields alone cannot be turned into sizes outside code that has one.
 */
public final class R$dimen {
    /**
     * The three lookups differ in rounding. getDimension returns a float, getDimensionPixelOffset
     * truncates it, and getDimensionPixelSize rounds it and returns at least 1 for any nonzero
     * size. For example, a size of 1.5 pixels gives 1.5, 1 and 2 respectively, so swapping one
     * call for another can shift layouts by a pixel.
     */
    public static final int abc_action_bar_content_inset_material = 2131427340;
    public static final int abc_action_bar_content_inset_with_nav = 2131427341;
    public static final int abc_action_bar_default_height_material = 2131427329;
    public static final int abc_action_bar_default_padding_end_material = 2131427342;
    public static final int abc_action_bar_default_padding_start_material = 2131427343;
    public static final int abc_action_bar_elevation_material = 2131427358;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131427359;
    public static final int abc_action_bar_overflow_padding_end_material = 2131427360;
    public static final int abc_action_bar_overflow_padding_start_material = 2131427361;
    public static final int abc_action_bar_progress_bar_size = 2131427330;
    public static final int abc_action_bar_stacked_max_height = 2131427362;
    public static final int abc_action_bar_stacked_tab_max_width = 2131427363;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427364;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131427365;
    public static final int abc_action_button_min_height_material = 2131427366;
    public static final int abc_action_button_min_width_material = 2131427367;
    public static final int abc_action_button_min_width_overflow_material = 2131427368;
    public static final int abc_alert_dialog_button_bar_height = 2131427328;
    public static final int abc_button_inset_horizontal_material = 2131427369;
    public static final int abc_button_inset_vertical_material = 2131427370;
    public static final int abc_button_padding_horizontal_material = 2131427371;
    public static final int abc_button_padding_vertical_material = 2131427372;
    public static final int abc_cascading_menus_min_smallest_width = 2131427373;
    public static final int abc_config_prefDialogWidth = 2131427333;
    public static final int abc_control_corner_material = 2131427374;
    public static final int abc_control_inset_material = 2131427375;
    public static final int abc_control_padding_material = 2131427376;
    public static final int abc_dialog_fixed_height_major = 2131427334;
    public static final int abc_dialog_fixed_height_minor = 2131427335;
    public static final int abc_dialog_fixed_width_major = 2131427336;
    public static final int abc_dialog_fixed_width_minor = 2131427337;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131427377;
    public static final int abc_dialog_list_padding_top_no_title = 2131427378;
    public static final int abc_dialog_min_width_major = 2131427338;
    public static final int abc_dialog_min_width_minor = 2131427339;
    public static final int abc_dialog_padding_material = 2131427379;
    public static final int abc_dialog_padding_top_material = 2131427380;
    public static final int abc_dialog_title_divider_material = 2131427381;
    /**
     * Entries named for alpha values sit among the dimensions, so they are read through the
     * dimension lookups. An integer or color lookup on this identifier checks the stored type and
     * throws Resources.NotFoundException.
     */
    public static final int abc_disabled_alpha_material_dark = 2131427382;
    public static final int abc_disabled_alpha_material_light = 2131427383;
    public static final int abc_dropdownitem_icon_width = 2131427384;
    public static final int abc_dropdownitem_text_padding_left = 2131427385;
    public static final int abc_dropdownitem_text_padding_right = 2131427386;
    public static final int abc_edit_text_inset_bottom_material = 2131427387;
    public static final int abc_edit_text_inset_horizontal_material = 2131427388;
    public static final int abc_edit_text_inset_top_material = 2131427389;
    public static final int abc_floating_window_z = 2131427390;
    public static final int abc_list_item_padding_horizontal_material = 2131427391;
    public static final int abc_panel_menu_list_width = 2131427392;
    public static final int abc_progress_bar_height_material = 2131427393;
    public static final int abc_search_view_preferred_height = 2131427394;
    public static final int abc_search_view_preferred_width = 2131427395;
    public static final int abc_seekbar_track_background_height_material = 2131427396;
    public static final int abc_seekbar_track_progress_height_material = 2131427397;
    public static final int abc_select_dialog_padding_start_material = 2131427398;
    public static final int abc_switch_padding = 2131427353;
    /**
     * After getDimension, a text size is already in pixels. Pass it to TextView.setTextSize
     * together with TypedValue.COMPLEX_UNIT_PX; the single-argument overload treats its argument
     * as sp and would scale the value a second time.
     */
    public static final int abc_text_size_body_1_material = 2131427399;
    public static final int abc_text_size_body_2_material = 2131427400;
    public static final int abc_text_size_button_material = 2131427401;
    public static final int abc_text_size_caption_material = 2131427402;
    public static final int abc_text_size_display_1_material = 2131427403;
    public static final int abc_text_size_display_2_material = 2131427404;
    public static final int abc_text_size_display_3_material = 2131427405;
    public static final int abc_text_size_display_4_material = 2131427406;
    public static final int abc_text_size_headline_material = 2131427407;
    public static final int abc_text_size_large_material = 2131427408;
    public static final int abc_text_size_medium_material = 2131427409;
    public static final int abc_text_size_menu_header_material = 2131427410;
    public static final int abc_text_size_menu_material = 2131427411;
    public static final int abc_text_size_small_material = 2131427412;
    public static final int abc_text_size_subhead_material = 2131427413;
    public static final int abc_text_size_subtitle_material_toolbar = 2131427331;
    public static final int abc_text_size_title_material = 2131427414;
    public static final int abc_text_size_title_material_toolbar = 2131427332;
    public static final int battery_element_text_size_default = 2131427415;
    public static final int common_popup_width = 2131427416;
    public static final int default_menu_view_height = 2131427417;
    public static final int design_appbar_elevation = 2131427418;
    public static final int design_bottom_navigation_active_item_max_width = 2131427419;
    public static final int design_bottom_navigation_active_text_size = 2131427420;
    public static final int design_bottom_navigation_elevation = 2131427421;
    public static final int design_bottom_navigation_height = 2131427422;
    public static final int design_bottom_navigation_item_max_width = 2131427423;
    public static final int design_bottom_navigation_item_min_width = 2131427424;
    public static final int design_bottom_navigation_margin = 2131427425;
    public static final int design_bottom_navigation_shadow_height = 2131427426;
    public static final int design_bottom_navigation_text_size = 2131427427;
    public static final int design_bottom_sheet_modal_elevation = 2131427428;
    public static final int design_bottom_sheet_peek_height_min = 2131427429;
    public static final int design_fab_border_width = 2131427430;
    public static final int design_fab_elevation = 2131427431;
    public static final int design_fab_image_size = 2131427432;
    public static final int design_fab_size_mini = 2131427433;
    public static final int design_fab_size_normal = 2131427434;
    public static final int design_fab_translation_z_pressed = 2131427435;
    public static final int design_navigation_elevation = 2131427436;
    public static final int design_navigation_icon_padding = 2131427437;
    public static final int design_navigation_icon_size = 2131427438;
    public static final int design_navigation_max_width = 2131427344;
    public static final int design_navigation_padding_bottom = 2131427439;
    public static final int design_navigation_separator_vertical_padding = 2131427440;
    public static final int design_snackbar_action_inline_max_width = 2131427345;
    public static final int design_snackbar_background_corner_radius = 2131427346;
    public static final int design_snackbar_elevation = 2131427441;
    public static final int design_snackbar_extra_spacing_horizontal = 2131427347;
    public static final int design_snackbar_max_width = 2131427348;
    public static final int design_snackbar_min_width = 2131427349;
    public static final int design_snackbar_padding_horizontal = 2131427442;
    public static final int design_snackbar_padding_vertical = 2131427443;
    public static final int design_snackbar_padding_vertical_2lines = 2131427350;
    public static final int design_snackbar_text_size = 2131427444;
    public static final int design_tab_max_width = 2131427445;
    public static final int design_tab_scrollable_min_width = 2131427351;
    public static final int design_tab_text_size = 2131427446;
    public static final int design_tab_text_size_2line = 2131427447;
    public static final int disabled_alpha_material_dark = 2131427448;
    public static final int disabled_alpha_material_light = 2131427449;
    public static final int diy_main_menu_height = 2131427450;
    public static final int diy_menu_item_text_size = 2131427451;
    public static final int element_view_button_half_size = 2131427452;
    public static final int feedback_title_text_size = 2131427453;
    public static final int focus_border_width = 2131427454;
    public static final int highlight_alpha_material_colored = 2131427455;
    public static final int highlight_alpha_material_dark = 2131427456;
    public static final int highlight_alpha_material_light = 2131427457;
    public static final int hint_alpha_material_dark = 2131427458;
    public static final int hint_alpha_material_light = 2131427459;
    public static final int hint_pressed_alpha_material_dark = 2131427460;
    public static final int hint_pressed_alpha_material_light = 2131427461;
    /**
     * Velocities and per-frame distances stored as dimensions scale with density like any other
     * size. A value read here is therefore larger on denser screens, not a fixed count.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427462;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131427463;
    public static final int item_touch_helper_swipe_escape_velocity = 2131427464;
    public static final int lock_loading_view_defult_height = 2131427465;
    public static final int lock_loading_view_defult_size = 2131427466;
    public static final int notification_action_icon_size = 2131427636;
    public static final int notification_action_text_size = 2131427637;
    public static final int notification_bar_element_icon_size = 2131427638;
    public static final int notification_big_circle_margin = 2131427639;
    public static final int notification_content_margin_start = 2131427354;
    public static final int notification_large_icon_height = 2131427640;
    public static final int notification_large_icon_width = 2131427641;
    public static final int notification_main_column_padding_top = 2131427355;
    public static final int notification_media_narrow_margin = 2131427356;
    public static final int notification_right_icon_size = 2131427642;
    public static final int notification_right_side_padding_top = 2131427352;
    public static final int notification_small_icon_background_padding = 2131427643;
    public static final int notification_small_icon_size_as_large = 2131427644;
    public static final int notification_subtext_size = 2131427645;
    public static final int notification_top_pad = 2131427646;
    public static final int notification_top_pad_large_text = 2131427647;
    public static final int password_input_indicator_height = 2131427648;
    public static final int password_lock_indicator_circle_stroke_width = 2131427649;
    public static final int password_lock_indicator_inner_radius = 2131427650;
    public static final int password_lock_indicator_outer_radius = 2131427651;
    public static final int password_lock_indicator_spacing = 2131427652;
    public static final int password_lock_item_selection_padding = 2131427653;
    public static final int password_text_hint_size = 2131427654;
    public static final int search_interface_text_size = 2131427655;
    public static final int selected_lock_item_border_width = 2131427656;
    public static final int selection_border_width = 2131427657;
    public static final int setting_hint_text_size = 2131427658;
    public static final int shape_selector_bottom_bar_height = 2131427659;
    public static final int shape_selector_top_bar_height = 2131427660;
    public static final int simple_menu_view_height = 2131427661;
    public static final int tab_menu_color_bar_height = 2131427662;
    public static final int tab_menu_content_height = 2131427663;
    public static final int tab_menu_height = 2131427664;
    public static final int tab_menu_text_size = 2131427665;
    public static final int tab_menu_title_height = 2131427666;
    public static final int tablayout_height = 2131427667;
    public static final int text_element_editor_min_width = 2131427668;
    public static final int text_element_padding_bottom = 2131427669;
    public static final int text_element_padding_left = 2131427670;
    public static final int text_element_padding_right = 2131427671;
    public static final int text_element_padding_top = 2131427672;
    public static final int theme_download_dialog_height = 2131427673;
    public static final int weather_current_temp_unit_text_size = 2131427674;
    public static final int weather_current_temp_value_text_size = 2131427675;
    public static final int weather_news_banner_height = 2131427676;
    public static final int weather_news_banner_text_size = 2131427677;
    public static final int weather_news_card_radius = 2131427678;
    public static final int weather_news_current_height = 2131427679;
    public static final int weather_news_gift_margin_right = 2131427680;
    public static final int weather_news_gift_size = 2131427681;
    public static final int weather_news_padding_bottom = 2131427682;
    public static final int weather_news_padding_right = 2131427683;
    /**
     * The last field is not a count or an end marker. Nothing here records how many entries exist,
     * so iterating over the identifiers needs reflection or a separate list.
     */
    public static final int weather_news_padding_top = 2131427684;
}
