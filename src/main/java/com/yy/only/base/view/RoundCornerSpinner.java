/*
 * Each run turns RoundCornerLayout's rotateAngle by 10, wraps it modulo 360 so that 350 becomes 0,
 * and asks the layout to redraw.
 */
package com.yy.only.base.view;

final class RoundCornerSpinner implements Runnable
{
    final RoundCornerLayout layout;

    RoundCornerSpinner(RoundCornerLayout roundCornerLayout)
    {
        super();
        layout = roundCornerLayout;
    }

    public final void run()
    {
        layout.rotateAngle = layout.rotateAngle + 10F;
        layout.rotateAngle = layout.rotateAngle % 360F;
        layout.invalidate();
    }
}
