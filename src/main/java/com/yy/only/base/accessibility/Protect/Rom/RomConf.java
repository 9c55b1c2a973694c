/*
 * Loads a ROM config JSON asset with Gson and selects the entries whose features match the running
 * phone. readRomConf builds the RomConf, Rom and Feature tree, analyzeRomList evaluates each Rom's
 * features, and addExtraRoomList merges matches from a second asset into an existing list,
 * replacing entries with the same name.
 */
package com.yy.only.base.accessibility.Protect.Rom;

import android.content.Context;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RomConf implements Serializable {

    public String version;
    public String name;
    public List<Rom> roms;

    @Override
    public String toString() {
        return "RomConf [version=" + version + ", name=" + name + "]";
    }

    /**
     * Returns null when the asset cannot be opened or read; the reader is closed either way.
     */
    public static RomConf readRomConf(Context context, String assetPath) {
        RomConf config = null;

        Gson gson = new Gson();
        InputStreamReader inputStreamReader = null;

        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open(assetPath));
            config = gson.fromJson(inputStreamReader, RomConf.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    public String getDebugInfo() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * 从Conf中找到和当前一致的ROM
     */
    public ArrayList<Rom> analyzeRomList() {
        ArrayList<Rom> romResult = new ArrayList<Rom>();

        // A logical value other than null, "and" or "or" means the Rom is never added.
        for (Rom r : roms) {
            boolean ret = true;
            // Evaluation stops at the first failing feature, so later features keep their old
            // march; an empty feature list matches because ret starts true.
            if (r.logical == null || r.logical.equals("and")) { // POI,所有特征都匹配
                for (Feature feature : r.feature) {
                    if (feature.featureMarch() == false) {
                        ret = false;
                        break;
                    } else {
                        ret = true;
                    }
                }
                if (ret)
                    romResult.add(r);
            } else if (r.logical.equals("or")) { // POI,只要一个特征匹配
                // With "or", an empty feature list never matches.
                for (Feature feature : r.feature) {
                    if (feature.featureMarch()) {
                        romResult.add(r);
                        break;
                    }
                }
            }
        }

        return romResult;
    }

    /**
     * 增加一份额外的Conf
     */
    public static void addExtraRoomList(List<Rom> roomlist, String path) {
        RomConf romConf = RomConf.readRomConf(BaseApplication.getInstance(), path);
        // If the extra asset cannot be read, the list passed in is left unchanged.
        if (romConf != null) {
            ArrayList<Rom> list = romConf.analyzeRomList();

            // Removes each existing entry whose name equals a matched extra Rom before appending,
            // so base [A, B] plus extra match B' named B gives [A, B'].
            Iterator<Rom> iterator = roomlist.iterator();
            while (iterator.hasNext()) {
                Rom value1 = iterator.next();
                for (Rom value : list) {
                    if (value.name.equals(value1.name)) {
                        iterator.remove();
                    }
                }
            }

            roomlist.addAll(list);
        }
    }

}
