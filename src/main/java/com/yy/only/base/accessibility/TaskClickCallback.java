/*
 * Receives the list position of a tapped task row.
 */
package com.yy.only.base.accessibility;

public interface TaskClickCallback {
    void onTaskClick(int position);
}
