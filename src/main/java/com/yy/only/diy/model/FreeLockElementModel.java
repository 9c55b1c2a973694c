/*
 * Lock element with no settings of its own; it only sets type code 35.
 */
package com.yy.only.diy.model;

public class FreeLockElementModel extends LockElementModel {
    private static final long serialVersionUID = 1L;


    @Override
    public int getElementType() {
        return 35;
    }
}
