/*
 * Pairs a package name, or "all", with the settings chosen for it.
 */
package com.yy.only.config;

public class Config$Package {
    public String name;
    public Config$AppCfg appcfg;
}
