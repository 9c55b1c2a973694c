/*
 * Keeps the app's remote settings: it parses a cached JSON file into one chosen settings object
 * and answers ad, examine and debug queries from it. init loads whatever an earlier download
 * saved, deletes that file, and starts a new download that replaces the settings when it succeeds.
 * readConfig turns each element of the file's "version2" array into a Config, and getAppCfg picks
 * the entry that best fits this install's version code, channel and package name. Until a file
 * parses and matches, the settings are null and every query falls back to its default.
 */
package com.yy.only.config;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DownloadUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ChannelUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ConfigManager {

    public static final boolean debug = false;    
    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static ConfigManager instance = null;
    static final String GET_APP_CONFIG_URL = "http://res.example/conf/config.json";
    /**
     * Settings selected for this install; null until a config file parses and matches, then
     * replaced on each successful download.
     */
    Config$AppCfg appCfg;

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init() {
        final String configPath = FileUtils.getConfigDir() + "config.json";
        // The copy saved by an earlier download is read first, so settings exist during this run
        // before the network answers.
        appCfg = readConfig(configPath);
        File f = new File(configPath);
        // The old file is removed before the new download is written to the same path.
        if(f.exists()) {
            f.delete();
        }        
        DownloadUtils.download(configPath, GET_APP_CONFIG_URL, new Listener<Void>() { 
            @Override
            public void onError(NetroidError arg0) { 
            }
            
            @Override
            public void onFinish() {
            }
            
            @Override
            public void onSuccess(Void arg0) {
                // Only a successful download swaps in new settings; on error the copy read in init
                // stays in use for this run.
                appCfg = readConfig(configPath);
            }            
        }, false);
    }
    
    public Config$AdCfg getAdCfg() { 
        // Ad ids are exposed only while adswitch is exactly the string "true"; any other value, or
        // no settings, yields null.
        if (appCfg != null && "true".equals(appCfg.adswitch)) {
            return appCfg.adcfg;
        }
        return null;
    }        
    
    public boolean getExamineSwitch() {
        // With no settings loaded the examine switch defaults to on; otherwise it is on only for
        // the exact string "true".
        if (appCfg == null) {
            return true;
        } else {
            if (appCfg != null && "true".equals(appCfg.examine)) {
                return true;
            }
            return false;
        }
    }
    
    public boolean isDebugMode() {
        if (appCfg != null && appCfg.debug != null) {
            if (appCfg.debug.equals("true")) {
                return true;
            }
        }
        return false;
    }

    public boolean isAdSplashEnable() {        
        // Each placement check needs settings, adswitch "true" and a non-empty id for that
        // placement; for example adswitch "true" with ad_splash "" gives false.
        if (appCfg != null && "true".equals(appCfg.adswitch) && !appCfg.adcfg.ad_splash.isEmpty()) {
            return true;
        }
        return false;
    }
    
    public boolean isAdAppListEnable() {
        if (appCfg != null && "true".equals(appCfg.adswitch) && !appCfg.adcfg.ad_list.isEmpty()) {
            return true;
        }
        return false;
    }
    
    public boolean isAdExitEnable() {
        if (appCfg != null && "true".equals(appCfg.adswitch) && !appCfg.adcfg.ad_exit.isEmpty()) {
            return true;
        }
        return false;
    }
    
    public boolean isAdApplyAfterEnable() {
        if (appCfg != null && "true".equals(appCfg.adswitch) && !appCfg.adcfg.ad_applyafter.isEmpty()) {
            return true;
        }
        return false;
    }
    
    public boolean isAdSecondScreenEnable() {
        if (appCfg != null && "true".equals(appCfg.adswitch) && !appCfg.adcfg.ad_secondscreen.isEmpty()) {
            return true;
        }
        return false;
    }

    final Config$AppCfg readConfig(String path) {
        Config$AppCfg appcfg = null;
        ArrayList<Config> remoteCfg = new ArrayList<Config>();
        String configStr = readFile(path);
        // A missing or unreadable file gives an empty string, so nothing is parsed and null is
        // returned.
        if (!configStr.isEmpty()) {
            try {
                Gson gson = new Gson();
                JsonParser jp = new JsonParser();
                // Expects a top-level object whose "version2" array holds one Config per element,
                // such as {"version2":[{"channel":"all","versioncode":"all","apackage":[...]}]};
                // any parse or shape error is caught and null is returned.
                JsonObject jo = jp.parse(configStr).getAsJsonObject();
                JsonArray ja = jo.getAsJsonArray("version2");
                for (JsonElement je : ja) {
                    Config cfg = gson.fromJson(je, Config.class);
                    remoteCfg.add(cfg);
                }
                appcfg = getAppCfg(remoteCfg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }                
        return appcfg;
    }
        
    // Exact version and channel match first, then a match on one of them, then the "all"/"all" entry.
    private Config$AppCfg getAppCfg(ArrayList<Config> cfgs) {
        Config$AppCfg retAppcfg = null;
        String channel = ChannelUtils.getChannel();
        String packageName = OnlyApplication.getInstance().getPackageName();
        String version = null;
        PackageInfo packageInfo;
        try {
            // If the package lookup fails, version stays null, and the exact-version tests then
            // pass only for entries whose versioncode is also null.
            packageInfo = OnlyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            version = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        // The loop body runs once and ends at break; it only groups the three passes, and
        // retAppcfg stays null when none of them returns.
        while (true) {
            for (Config cfg: cfgs) {
                // Within a matching entry the exact package name wins, then an "all" package; an
                // entry with neither is passed over and the search goes on.
                if (TextUtils.equals(cfg.versioncode, version) && TextUtils.equals(cfg.channel, channel)) {
                    for (Config$Package pkg: cfg.apackage) {
                        if (TextUtils.equals(pkg.name, packageName)) { 
                            return pkg.appcfg;
                        }
                    }
                    for (Config$Package pkg: cfg.apackage) {
                        if ("all".equals(pkg.name)) { 
                            return pkg.appcfg;
                        }
                    }
                }
            }  
            for (Config cfg: cfgs) {
                // The second pass accepts entries that match version or channel while the other
                // field is "all". Example: version "42", channel "store", entries {42, all, [all]}
                // and {42, store, [other.pkg]}; the first pass finds the second entry but no
                // usable package, so this pass returns the first entry's "all" settings.
                if ((TextUtils.equals(cfg.versioncode, version) && cfg.channel.equals("all")) || (cfg.versioncode.equals("all") && TextUtils.equals(cfg.channel, channel))) {
                    for (Config$Package pkg: cfg.apackage) {
                        if (TextUtils.equals(pkg.name, packageName)) { 
                            return pkg.appcfg;
                        }
                    }
                    for (Config$Package pkg: cfg.apackage) {
                        if (pkg.name.equals("all")) { 
                            return pkg.appcfg;
                        }
                    }
                }
            }  
            for (Config cfg: cfgs) {
                // The last pass takes the catch-all entry with both fields set to "all".
                if (cfg.versioncode.equals("all") && cfg.channel.equals("all")) {
                    for (Config$Package pkg: cfg.apackage) {
                        if (TextUtils.equals(pkg.name, packageName)) { 
                            return pkg.appcfg;
                        }
                    }
                    for (Config$Package pkg: cfg.apackage) {
                        if (pkg.name.equals("all")) { 
                            return pkg.appcfg;
                        }
                    }
                }
            }
            break;
        }        
        return retAppcfg;
    }
    
    private String readFile(String path) {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
            String line = "";
            // Lines are joined with their line breaks dropped, so the result is the file's text on
            // one line.
            while ((line = reader.readLine()) != null) {
                res += line;
            }
            fin.close();
        } catch (Exception e) {
            // A read error leaves res holding what was read so far; a missing file gives the empty
            // string.
            e.printStackTrace();
        }        
        return res;
  }
}
