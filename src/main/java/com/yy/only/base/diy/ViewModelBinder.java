/*
 * Copies an element view's position, rotation and scale between the view and a ViewModel, storing
 * lengths as LengthModel values relative to the screen width or height.
 */
package com.yy.only.base.diy;

import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.ViewModel;

public final class ViewModelBinder {
    /**
     * Lengths are fractions of the screen: a translation X percent of 0.25 on a 1080 px width
     * gives 270 px, and offsets are truncated to int. Width and height are not applied here.
     */
    public static void applyToView(ElementView to, ViewModel from, float screenW, float screenH)
    {
        to.setTranslationX(from.getTranslationX().getPercent() * screenW);
        to.setTranslationY(from.getTranslationY().getPercent() * screenH);
        to.setRotation(from.getRotation());
        to.setScaleX(from.getScaleX());
        to.setScaleY(from.getScaleY());
        to.setOffsetX((int) (from.getOffsetX().getPercent() * screenW));
        to.setOffsetY((int) (from.getOffsetY().getPercent() * screenH));
    }

    public static void saveToModel(ElementView from, ViewModel to, float screenW, float screenH)
    {
        // X-axis lengths use code 0 with screenW and Y-axis lengths use code 1 with screenH; width
        // and height are saved as well.
        LengthModel tx = new LengthModel(0, screenW);
        tx.setPx(from.getTranslationX());
        to.setTranslationX(tx);
        LengthModel ox = new LengthModel(0, screenW);
        ox.setPx(from.getOffsetX());
        to.setOffsetX(ox);
        LengthModel ty = new LengthModel(1, screenH);
        ty.setPx(from.getTranslationY());
        to.setTranslationY(ty);
        LengthModel oy = new LengthModel(1, screenH);
        oy.setPx(from.getOffsetY());
        to.setOffsetY(oy);
        LengthModel w = new LengthModel(0, screenW);
        w.setPx(from.getWidth());
        to.setWidth(w);
        LengthModel h = new LengthModel(1, screenH);
        h.setPx(from.getHeight());
        to.setHeight(h);
        to.setRotation(from.getRotation());
        to.setScaleX(from.getScaleX());
        to.setScaleY(from.getScaleY());
    }
}
