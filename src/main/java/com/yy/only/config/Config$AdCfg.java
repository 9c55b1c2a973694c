/*
 * Gson-filled holder for an appid and one string per ad placement.
 */
package com.yy.only.config;

public class Config$AdCfg {
    public String appid;
    public String ad_splash;
    public String ad_list;
    public String ad_exit;
    public String ad_applyafter;
    public String ad_secondscreen;
}
