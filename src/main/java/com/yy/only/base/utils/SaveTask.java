/*
 * Holder for one queued write: the path plus the two flags passed to BitmapStorage.save.
 */
package com.yy.only.base.utils;

final class SaveTask {
    String path;
    boolean compress;
    boolean shouldSave;
}
