/*
 * Data holder with public fields for one item: where to download it, its preview, its local copy,
 * its checksum, its type and its sort position.
 */
package com.yy.only.base.utils;

public class ItemInfo {
    public String downloadUrl;

    public String name;
    public String previewUrl;
    public String localPath;
    public String checksum;

    public int itemType;
    public int sortOrder;
}
