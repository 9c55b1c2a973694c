/*
 * Weather plugin element with no fields of its own; it fixes type code 128 and minimum version 1.
 */
package com.yy.only.diy.model;

public class WeatherElementModel extends GeneralPluginElementModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getElementType() {
        return 128;
    }

    @Override
    public int getMinVersion() {
        return 1;
    }
}
