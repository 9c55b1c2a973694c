/*
 * Holds what ImageDecoder produces from one SVG: the combined path, the viewBox bounds, a Picture
 * recorded from that path, and a text form. Each field stays null until its setter runs.
 */
package com.yy.only.base.utils;

import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

public final class DecodedImage {
    private Picture picture;
    private RectF bounds;
    private Path path;
    /**
     * Text form: the raw viewBox string, a newline, then the path data. ShapeUtils.parse reads
     * this layout back.
     */
    private String data;

    DecodedImage() {
    }

    public final Picture getPicture() {
        return picture;
    }

    public final void setPicture(Picture picture) {
        this.picture = picture;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public final Path getPath() {
        return path;
    }

    public final void setPath(Path path) {
        this.path = path;
    }


    public final void setData(String data) {
        this.data = data;
    }

    public final String getData() {
        return data;
    }
}
