/*
 * Hooks the host implements to hear when a save begins and, once it finishes, which mode the
 * controller was in.
 */
package com.yy.only.base.editor;

public interface EditorCallback {
    void onSaveStart();

    void onModeChanged(int currentMode);
}
