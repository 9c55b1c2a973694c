/*
 * Flips a text element between vertical and horizontal layout each time its config button runs
 * this.
 */
package com.yy.only.base.diy;

final class OrientationToggleRunnable implements Runnable
{
    final TextElement element;
    OrientationToggleRunnable(TextElement element)
    {
        this.element = element;
    }
    @Override
    public final void run()
    {
        element.setTextOrientationVertical(!element.verticalOrientation);
    }
}
