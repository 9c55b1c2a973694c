/*
 * Gson-filled config entry: a named ROM, its features, and the logical mode RomConf.analyzeRomList
 * applies.
 */
package com.yy.only.base.accessibility.Protect.Rom;

import java.io.Serializable;
import java.util.List;

public class Rom implements Serializable {
    public String logical;
    public String name;
    public List<Feature> feature;

    @Override
    public String toString() {
        return "Rom [name=" + name + ", logical=" + logical + "]";
    }

}
