/*
 * Per-cell data for the 3x3 pattern grid: center position, index, selection state, image, tint and
 * mask path.
 */
package com.yy.only.base.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

final class PatternCell {
    float centerX;
    float centerY;
    int index = 0;

    int state = 0;
    boolean mono = false;
    int colorShader = 0;
    Bitmap bitmap;
    Bitmap monoBitmap;
    boolean masked;
    String maskPathString;
    Path maskPath;
    RectF maskBounds;

}
