// Stand-in for the NetEase YouLiao news SDK's picture size helper: sizes from the screen width.
package com.netease.youliao.newsfeeds.ui.utils;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParamsHelper {
    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void resetParams2_1(View view) {
        int width = ScreenUtil.getDisplayWidth(view.getContext());
        setSize(view, width, width / 2);
    }

    public static void resetParams3_2(View view) {
        int width = ScreenUtil.getDisplayWidth(view.getContext()) / 3;
        setSize(view, width, width * 2 / 3);
    }

    /** playsize 1 is 16:9, any other value 4:3. */
    public static void resetParams(View view, int playsize) {
        int width = ScreenUtil.getDisplayWidth(view.getContext());
        setSize(view, width, playsize == 1 ? width * 9 / 16 : width * 3 / 4);
    }
}
