/*
 * Moves an element to the left and top position typed into the dialog, running after any resize
 * the confirm listener started.
 */
package com.yy.only.base.diy;

final class PositionApplier implements Runnable{
    final PositionConfirmListener outer;
    final int targetLeft;
    final int targetTop;
    final int originLeft;
    final int originTop;
    PositionApplier(PositionConfirmListener outer, int targetLeft, int originLeft, int targetTop, int originTop)
    {
        this.outer = outer;
        this.targetLeft = targetLeft;
        this.targetTop = targetTop;
        this.originLeft = originLeft;
        this.originTop = originTop;
    }
    @Override
    public final void run()
    {
        // Example: target 100, origin 360 (half of a 720-wide stage), current offset 0 and frame
        // padding 5 give an offset of 100 - 360 + 0 - 5 = -265.
        outer.element.setOffsetX(targetLeft -  (originLeft - outer.element.getOffsetX()) - outer.offset);
        outer.element.setOffsetY(targetTop -  (originTop - outer.element.getOffsetY()) - outer.offset);
    }
}
