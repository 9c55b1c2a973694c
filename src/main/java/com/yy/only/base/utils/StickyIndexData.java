/*
 * Gson shape of the saved index: per-category model lists, seqs and total counts, each array
 * indexed by category.
 */
package com.yy.only.base.utils;

import com.google.gson.annotations.SerializedName;
import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;

class StickyIndexData {
    @SerializedName("models")
    ArrayList<StickyModel>[] models;
    @SerializedName("seqs")
    long[] seqs;
    @SerializedName("totalCounts")
    int[] totalCounts;

    StickyIndexData() {
    }
}
