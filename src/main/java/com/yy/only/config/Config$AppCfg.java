/*
 * Gson-filled switches for ads, examine and debug, plus the ad settings.
 */
package com.yy.only.config;

public class Config$AppCfg {
    public String adswitch;    
    public String examine;
    public String debug;
    public Config$AdCfg adcfg;
}
