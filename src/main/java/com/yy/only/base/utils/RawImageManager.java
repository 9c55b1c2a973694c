/*
 * Lazily created process-wide singleton holding the list of raw SVG resource ids, with a mode that
 * can put svg_for_test00 ahead of the 24 defaults.
 */
package com.yy.only.base.utils;

import com.yy.only.base.R;

public final class RawImageManager {
    public static RawImageManager instance = null;
    public static Integer[] defaultIds;
    private Integer[] ids;
    private int mode = 0;

    public static synchronized RawImageManager getInstance() {
        if (instance == null) {
            instance = new RawImageManager();
        }

        return instance;
    }

    public final void setMode(int mode) {
        this.mode = mode;

        // Mode 1 builds a 25-entry list whose first two entries are both svg_for_test00. The list
        // is rebuilt only when it is missing or has another length.
        if (this.mode == 1) {
            int cnt = RawImageManager.defaultIds.length + 1;
            if (ids == null || ids.length != cnt) {
                ids = new Integer[cnt];

                ids[0] = R.raw.svg_for_test00;
                System.arraycopy(RawImageManager.defaultIds, 0, ids, 1, cnt - 1);
            }
        } else {
            // Any other mode shares the defaultIds array itself.
            ids = RawImageManager.defaultIds;
        }
    }

    public final Integer[] getIds() {
        // Before setMode runs, ids is null and the defaults are used. The array returned is the
        // stored one, not a copy.
        return ((ids == null) ? defaultIds : ids);
    }

    public final int getCount() {
        return ((ids == null) ? defaultIds.length : ids.length);
    }

    public final int getMode() {
        return mode;
    }

    static {
        defaultIds = new Integer[]{R.raw.svg_for_test00, R.raw.svg_for_test01, R.raw.svg_for_test02, R.raw.svg_for_test03, R.raw.svg_for_test04, R.raw.svg_for_test05, R.raw.svg_for_test06, R.raw.svg_for_test07, R.raw.svg_for_test08, R.raw.svg_for_test09, R.raw.svg_for_test10, R.raw.svg_for_test11, R.raw.svg_for_test12, R.raw.svg_for_test13, R.raw.svg_for_test14, R.raw.svg_for_test15, R.raw.svg_for_test16, R.raw.svg_for_test17, R.raw.svg_for_test18, R.raw.svg_for_test19, R.raw.svg_for_test20, R.raw.svg_for_test21, R.raw.svg_for_test22, R.raw.svg_for_test23};
    }
}
