/*
 * Sets a text element's X offset so its view sits at the left, right or centre of the container
 * bounds, chosen by the alignment code.
 */
package com.yy.only.base.diy;

final class AlignPositionRunnable implements Runnable {
    final TextElement stage;

    AlignPositionRunnable(TextElement stage)
    {
        this.stage = stage;
    }

    @Override
    public final void run() {
        int startLine = stage.containerLeft;
        int left = startLine;
        if (stage.alignment == 5)
            left = stage.containerRight - stage.getElementView().getWidth();
        else if (stage.alignment == 3)
            left = stage.containerLeft;
        else if (stage.alignment == 17)
            left = stage.containerLeft + (stage.containerRight - stage.containerLeft - stage.getElementView().getWidth()) / 2;
        // Converts the left edge into an offset from the centre: with bounds 0..100, view width
        // 20, code 17 and container width 100, left 40 becomes 40 + 10 - 50 = 0.
        left += stage.getElementView().getHalfWidth() - stage.container.getWidth() / 2;
        stage.getElementView().setOffsetX(left);
    }
}
