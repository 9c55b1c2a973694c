/*
 * Date plugin element with no fields of its own; it only fixes type code 129 and minimum version
 * 1.
 */
package com.yy.only.diy.model;

public class DateElementModel extends GeneralPluginElementModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getElementType() {
        return 129;
    }

    @Override
    public int getMinVersion() {
        return 1;
    }
}
