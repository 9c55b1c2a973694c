/*
 * Callback that reports when the software keyboard appears or disappears.
 */
package com.yy.only.base.editor;

public interface KeyboardListener {
    public abstract void onKeyboardVisibilityChanged(boolean visible);
}
