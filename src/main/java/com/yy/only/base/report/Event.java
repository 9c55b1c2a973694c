/*
 * Holds one analytics event as a name plus a map of string parameters. The no-argument constructor
 * starts with an empty name and an empty map, so callers can add parameters directly through
 * getParams.
 */
package com.yy.only.base.report;

import java.io.Serializable;
import java.util.HashMap;

public class Event implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;
    private HashMap<String, String> mParams;

    public Event() {
        setName("");
        setParams(new HashMap<String, String>());
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public void setParams(HashMap<String, String> params) {
        mParams = params;
    }

}
