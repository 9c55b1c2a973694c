package com.yy.only.base.diy;

/**
 * Moves the element horizontally inside leftBound..rightBound according to gravity.
 */
final class AlignPositionRunnable implements Runnable {
    final TextElement stage;

    AlignPositionRunnable(TextElement stage)
    {
        this.stage = stage;
    }

    @Override
    public final void run() {
        int startLine = stage.leftBound;
        int left = startLine;
        // Values 5, 3 and 17 match Gravity.RIGHT, LEFT and CENTER_HORIZONTAL. Any other value
        // keeps left at leftBound.
        if (stage.gravity == 5)
            left = stage.rightBound - stage.getElementView().getWidth();
        else if (stage.gravity == 3)
            left = stage.leftBound;
        else if (stage.gravity == 17)
            left = stage.leftBound + (stage.rightBound - stage.leftBound - stage.getElementView().getWidth()) / 2;
        // Converts the absolute left edge into an offset from the container's center, which is the
        // form setOffsetX takes.
        left += stage.getElementView().getHalfWidth() - stage.container.getWidth() / 2;
        stage.getElementView().setOffsetX(left);
    }
}
