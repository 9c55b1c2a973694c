/*
 * Turns an SVG stream into a DecodedImage. A namespace-aware SAX parse feeds SvgHandler, which
 * collects the viewBox and path data. The results are then copied into the DecodedImage, together
 * with a Picture recorded from the path. All three public entry points share one private parse,
 * and any failure surfaces as SVGParseException.
 */
package com.yy.only.base.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Picture;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ImageDecoder {

    public static DecodedImage parse(InputStream inputstream) {
        return parseSvg(inputstream);
    }

    public static DecodedImage parseStream(InputStream inputstream) {
        return parseSvg(inputstream);
    }

    public static DecodedImage parseResource(Resources res, int id) {
        final InputStream inputstream = res.openRawResource(id);
        return parseSvg(inputstream);
    }


    private static DecodedImage parseSvg(InputStream inputstream) {

        try {

            final long millisec = System.currentTimeMillis();

            final SAXParserFactory spf = SAXParserFactory.newInstance();
            // Namespace awareness fills in the local names that getAttributeValue and SvgHandler
            // compare against.
            spf.setNamespaceAware(true);
            final SAXParser sp = spf.newSAXParser();
            final XMLReader xr = sp.getXMLReader();
            // external entities are never needed to read the shapes
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser cannot switch these off
            }
            final SvgHandler handler = new SvgHandler();

            xr.setContentHandler(handler);
            xr.parse(new InputSource(inputstream));


            final DecodedImage dcdImg = new DecodedImage();
            // The viewBox string, a newline, then the path data: the two-line layout that
            // ShapeUtils.parse expects.
            final StringBuffer data = new StringBuffer(handler.viewBoxValue);
            data.append("\n").append(handler.pathData);
            dcdImg.setData(data.toString());
            dcdImg.setPath(handler.path);
            dcdImg.setBounds(handler.viewBox);
            // The shape is recorded at the viewBox size, filled opaque, for the views that draw
            // it as a mask.
            final Picture picture = new Picture();
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The size is truncated to int. The viewBox values are stored as left, top, right and
            // bottom, so "10 10 100 100" records a 90 by 90 picture.
            picture.beginRecording((int) handler.viewBox.width(), (int) handler.viewBox.height()).drawPath(handler.path, paint);
            picture.endRecording();
            dcdImg.setPicture(picture);

            return dcdImg;

        } catch (Exception e) {
            // Parser setup, SAX, number-format and null errors are all wrapped, so callers see a
            // single unchecked type.
            throw new SVGParseException(e);
        }


    }


    /**
     * Returns the value of the first attribute whose local name equals s, or null when none
     * matches. Namespace prefixes play no part in the match.
     */
    static String getAttributeValue(String s, Attributes attributes) {
        int i = attributes.getLength();
        for (int j = 0; j < i; j++) {

            if (!attributes.getLocalName(j).equals(s)) {
                continue;
            }

            return attributes.getValue(j);
        }

        return null;
    }

}
