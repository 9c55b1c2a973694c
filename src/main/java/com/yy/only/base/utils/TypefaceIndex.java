/*
 * Gson shape of the saved font index, holding the app and third-party info arrays.
 */
package com.yy.only.base.utils;

import com.google.gson.annotations.SerializedName;

class TypefaceIndex {
    @SerializedName("app_typeface_infos")
    ItemInfo[] appInfos;
    @SerializedName("third_party_typeface_infos")
    ItemInfo[] thirdPartyInfos;
}
