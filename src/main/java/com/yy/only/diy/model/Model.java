package com.yy.only.diy.model;

import java.io.Serializable;

/**
 * Base of the models. Data written before versions were kept reads back as version 0.
 */
public class Model implements Serializable {
    public static final int VERSION = 2;

    private static final long serialVersionUID = 1L;

    /**
     * Set at creation. Raising VERSION changes only newly created models, and saved models keep
     * the value they were written with.
     */
    private int mVersion = VERSION;

    public int getVersion() {
        return mVersion;
    }
}
