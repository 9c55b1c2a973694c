/*
 * Plain mutable holder that pairs a lock type code with a text id, an image id and a checked flag.
 * It extends nothing and declares no serialVersionUID.
 */
package com.yy.only.diy.model;

public class LockTypeModel {
    private int lockTypeTextId;
    private int lockType;
    private int lockTypeImageId;
    /**
     * Starts false and changes only through setCheck.
     */
    private boolean isCheck;

    /**
     * The argument order is text id, image id, then type, which differs from the field order, so
     * callers must follow it.
     */
    public LockTypeModel(int lockTypeTextId, int lockTypeImageId, int lockType) {
        this.lockTypeTextId = lockTypeTextId;
        this.lockType = lockType;
        this.lockTypeImageId = lockTypeImageId;
    }

    public int getLockTypeTextId() {
        return lockTypeTextId;
    }

    public void setLockTypeTextId(int lockTypeTextId) {
        this.lockTypeTextId = lockTypeTextId;
    }

    public int getLockTypeImageId() {
        return lockTypeImageId;
    }

    public void setLockTypeImageId(int lockTypeImageId) {
        this.lockTypeImageId = lockTypeImageId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
