package com.yy.only.diy.model;

import java.util.ArrayList;

/**
 * Pairs a list of theme packages with a sequence number. The list is null until setList runs, and
 * it is stored by reference rather than copied.
 */
public class RecommendHistoryModel extends Model {
    private static final long serialVersionUID = 1L;

    private ArrayList<ThemePackageModel> mList;
    /**
     * Starts at zero, and nothing in this class changes it except setSequence.
     */
    private long mSequence = 0l;

    public ArrayList<ThemePackageModel> getList() {
        return mList;
    }

    public void setList(ArrayList<ThemePackageModel> list) {
        mList = list;
    }

    public long getSequence() {
        return mSequence;
    }

    public void setSequence(long sequence) {
        mSequence = sequence;
    }
}
