/*
 * Data holder for one discovery list entry: title, image URL, detail URL and date, plus the
 * activity given at construction.
 */
package com.yy.only.activity;

import com.yy.only.diy.model.Model;

public class DiscoveryCategoryActivity$AdapterModel extends Model {
    public String mTitle;

    public String mImgUrl;

    public String mDetailUrl;

    public String mDate;

    // owning activity
    final DiscoveryCategoryActivity activity;

    public DiscoveryCategoryActivity$AdapterModel(DiscoveryCategoryActivity activity) {
        this.activity = activity;
    }
}
