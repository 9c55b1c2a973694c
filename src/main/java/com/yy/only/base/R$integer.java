/*
 * Declares int identifiers for integer resources, read with Resources.getInteger. Fields named for
 * durations or counts must be resolved first, because the identifier itself is not that value.
 */
package com.yy.only.base;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131623937;
    public static final int abc_config_activityShortDur = 2131623938;
    public static final int app_bar_elevation_anim_duration = 2131623939;
    public static final int bottom_sheet_slide_duration = 2131623940;
    public static final int cancel_button_image_alpha = 2131623941;
    public static final int design_snackbar_text_max_lines = 2131623936;
    public static final int hide_password_duration = 2131623942;
    public static final int show_password_duration = 2131623943;
    public static final int status_bar_notification_info_maxnum = 2131623944;
}
