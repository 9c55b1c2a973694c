/*
 * Saved form of a pending theme-use report: the theme, its server id and the time it was applied,
 * stored as JSON under fixed field names.
 */
package com.yy.only.base.utils;

import com.google.gson.annotations.SerializedName;

class ThemeApplyRecord {
    @SerializedName("themeId")
    String themeId;

    @SerializedName("serverId")
    long serverId;

    @SerializedName("applyTimestamp")
    long applyTimestamp;
}
