package com.yy.only.base.editor;

/**
 * What a one-finger move does to the touched element.
 */
final class TouchMode {
    /**
     * Plain int constants; only these two modes are defined.
     */
    static final int DRAG = 0;
    static final int ROTATE = 1;
}
