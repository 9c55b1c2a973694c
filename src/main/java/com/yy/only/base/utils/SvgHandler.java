/*
 * SAX handler that collects the geometry ImageDecoder needs: the svg element's viewBox, a rect
 * element's bounds, and the d data of path elements, combined into one Path. Other elements are
 * ignored. ImageDecoder reads the public fields once parsing ends.
 */
package com.yy.only.base.utils;

import android.graphics.Path;
import android.graphics.RectF;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class SvgHandler extends DefaultHandler {


    public Path path = new Path();
    public String pathData = "";
    public RectF viewBox;
    public String viewBoxValue;


    @Override
    public final void startDocument() {
    }

    @Override
    public final void endDocument() {
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attr) {

        if ("svg".equals(localName)) {
            this.viewBoxValue = ImageDecoder.getAttributeValue("viewBox", attr);
            // viewBox must be present with at least four values separated by single whitespace
            // characters. They are stored as left, top, right and bottom, and the original string
            // is kept.
            String[] bounds = this.viewBoxValue.split("\\s");

            viewBox = new RectF(Float.parseFloat(bounds[0]),
                    Float.parseFloat(bounds[1]),
                    Float.parseFloat(bounds[2]),
                    Float.parseFloat(bounds[3]));


        } else if ("rect".equals(localName)) {

            // A rect replaces viewBox with its own bounds, with a missing x or y counted as 0. A
            // trailing "px" is stripped, so x "10px" with width 20 gives left 10 and right 30.
            final String x_val = ImageDecoder.getAttributeValue("x", attr);
            final Float x = (x_val == null) ? null : Float.parseFloat((x_val.endsWith("px") ? x_val.substring(0, x_val.length() - 2) : x_val));
            final float mx = (x == null) ? 0f : x;

            final String y_val = ImageDecoder.getAttributeValue("y", attr);
            final Float y = (y_val == null) ? null : Float.parseFloat((y_val.endsWith("px") ? y_val.substring(0, y_val.length() - 2) : y_val));
            final float my = (y == null) ? 0f : y;

            final String width_val = ImageDecoder.getAttributeValue("width", attr);
            final Float width = (width_val == null) ? null : Float.parseFloat((width_val.endsWith("px") ? width_val.substring(0, width_val.length() - 2) : width_val));

            final String height_val = ImageDecoder.getAttributeValue("height", attr);
            final Float height = (height_val == null) ? null : Float.parseFloat((height_val.endsWith("px") ? height_val.substring(0, height_val.length() - 2) : height_val));


            // without a height the rect is taken as a square
            viewBox = new RectF(mx, my, mx + width, my + (height == null ? width : height));

        } else if ("path".equals(localName)) {

            // The d values are concatenated with no separator, and a missing d appends the text
            // "null". After each path element the whole accumulated string is parsed again and
            // added to path.
            this.pathData = this.pathData + ImageDecoder.getAttributeValue("d", attr);

            this.path.addPath(ShapeUtils.parsePath(this.pathData));

        }

    }


    @Override
    public final void endElement(String uri, String localName, String qName) {
    }


}
