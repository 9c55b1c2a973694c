/*
 * Plain data holders for the configuration: a root with channel, version code and one entry per
 * package, and an app block that holds switch strings plus news and ad blocks, with every flag
 * kept as a string.
 */
package com.yy.only.base.config;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class Config {
	public String channel;
	public String versioncode;
	/**
	 * Each entry pairs a package name with its config, left as raw JSON.
	 */
	public ArrayList<Package> apackage;

	public static class AdCfg {
		public String appid;
		public String ad_list;
		public String ad_splash;
		public String ad_applyafter;
		public String ad_exit;
		public String ad_secondscreen;
		public String ad_splash_native;
		public String ad_exit_native;
		public String ad_applyafter_native;
		public String ad_lockscreen_notice_native;
		public String ad_shortcut_native;
		public String ad_viewpager_native;
		public String ad_banner_native;
	}

	public static class AppCfg {
		/**
		 * Switch values are strings, and ConfigManager treats only the exact text "true" as on.
		 */
		public String adswitch;
		public String debug;
		public News news;
		public AdCfg adcfg;
		public String examine;//审核开关
	}

	public static class News {
		public String appid;
		public String secret;
		public String column;
		public String block;
		public String push_interval;//锁屏推送间隔
		public String notice_news_poptime;
		public String choujiang;//抽奖配置项
	}

	/**
	 * 一个package对应一份配置
	 */
	public static class Package {
		public String name;
		public JsonObject appcfg;
	}
}
