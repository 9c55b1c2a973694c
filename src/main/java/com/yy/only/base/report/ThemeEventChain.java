/*
 * Defines the ordered theme event funnels and answers which event must come just before a given
 * one. The reporter uses that answer to decide whether a funnel step may be sent.
 */
package com.yy.only.base.report;

public final class ThemeEventChain {

    /**
     * Each row is one funnel in order. A name that appears in several rows, such as theme_view_1
     * or theme_view_2, is always the first entry of its row. So a lookup gets the same answer
     * whichever row matches first.
     */
    private static final String[][] CHAINS = new String[][] {
            { "theme_view_1", "theme_apply_a", "theme_apply_succ_a", "theme_unlock_a" },
            { "theme_view_1", "theme_edit_b", "theme_save_b", "theme_apply_b", "theme_apply_succ_b", "theme_unlock_b", "theme_share_b" },
            { "theme_view_1", "theme_share_c" },
            { "theme_create_1", "theme_save_d", "theme_apply_d", "theme_apply_succ_d", "theme_unlock_d", "theme_share_d" },
            { "theme_view_2", "theme_apply_h", "theme_apply_succ_h", "theme_unlock_h" },
            { "theme_view_2", "theme_edit_i", "theme_save_i", "theme_apply_i", "theme_apply_succ_i", "theme_unlock_i", "theme_share_i" },
            { "theme_view_2", "theme_share_j" },
            { "theme_create_2", "theme_save_k", "theme_apply_k", "theme_apply_succ_k", "theme_unlock_k", "theme_share_k" } };

    /**
     * Scans the rows top to bottom and returns the name just before eventName in the first row
     * that contains it. It returns null for a null name, an unknown name or the first name of a
     * row. For example, theme_save_b gives theme_edit_b and theme_create_1 gives null.
     */
    public static String getPreviousEvent(String eventName) {
        if (eventName != null) {
            for (int chainIndex = 0; chainIndex < CHAINS.length; chainIndex++) {
                String[] chain = CHAINS[chainIndex];
                for (int j = 0; j < chain.length; j++) {
                    if (chain[j].equals(eventName)) {
                        if (j == 0) {
                            return null;
                        } else {
                            return chain[j - 1];
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
