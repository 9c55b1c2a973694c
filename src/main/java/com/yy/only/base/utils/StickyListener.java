/*
 * Called with a category's full model list after a load-more page adds models.
 */
package com.yy.only.base.utils;

import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;

public interface StickyListener {
    void onModelsChanged(int category, ArrayList<StickyModel> models);
}
