/*
 * One JSON entry keyed by channel and version code, listing per-package settings.
 */
package com.yy.only.config;

import java.util.ArrayList;

public class Config {
    public String channel;    
    public String versioncode;
    public ArrayList<Config$Package> apackage;
}
