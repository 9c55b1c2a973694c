/*
 * Turns one JSON object into a serializable step description. resolveAsAction copies each key it
 * knows into a matching string field and reads "must" as a boolean. It turns "click",
 * "label_start" and "label" into string lists, and passes the two label lists through
 * replaceAppName so their text carries this app's name. Keys that are absent leave their fields
 * null, or false for must. doAction returns false in this class.
 */
package com.yy.only.base.accessibility.Protect.Task;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Action implements Serializable {

	String id;
	String perform;
	String class_;
	List<String> label;
	String timeout;
	String sleep;
	String class_times;
	String alert;
	boolean must;
	String scroll;
	List<String> click;
	String index;
	String status;
	List<String> label_start;

	@Override
	public String toString() {
		// Leaves out must, click, index, status and label_start, so these fields never show up in
		// logs.
		return "Action [id=" + id + ", perform=" + perform + ", class_=" + class_ + ", label=" + label + ", timeout="
				+ timeout + ", sleep=" + sleep + ", class_times=" + class_times + ", scroll=" + scroll + ", alert="
				+ alert + "]";
	}
	
	public boolean doAction(){
		return false;
	}

	// Substitutes known product names in a label with this app's name
	private static String replaceAppName(String word) {
		// Reads the name through the application singleton, so BaseApplication must be set up
		// before any label is parsed.
		String str = BaseApplication.getInstance().getString(R.string.app_name);
		word = word.replace("微锁屏", str);
		word = word.replace("VLocker", str);
		word = word.replace("锁屏君", str);
		word = word.replace("微鎖屏", str);
		return word;
	}

	public static Action resolveAsAction(JSONObject object){
		Action action = new Action();
		try {
			if (object.has("id")) {
				action.id = object.getString("id");
			}
			if (object.has("perform")) {
				action.perform = object.getString("perform");
			}
			if (object.has("class")) {
				action.class_ = object.getString("class");
			}
			if (object.has("timeout")) {
				action.timeout = object.getString("timeout");
			}
			if (object.has("sleep")) {
				action.sleep = object.getString("sleep");
			}
			if (object.has("class_times")) {
				action.class_times = object.getString("class_times");
			}

			if (object.has("scroll")) {
				action.scroll = object.getString("scroll");
			}
			if (object.has("status")) {
				action.status = object.getString("status");
			}
			if (object.has("index")) {
				action.index = object.getString("index");
			}
			if (object.has("alert")) {
				action.alert = object.getString("alert");
			}
			// getBoolean accepts true/false or the strings "true"/"false". Any other value throws,
			// and then click and the label lists, which are read later, are never parsed.
			if (object.has("must")) {
				action.must = object.getBoolean("must");
			}
			if (object.has("click")) {
				List<String> keys = new ArrayList<>();
				String key = object.getString("click");
				// getString returns an array's JSON text, so a value like ["OK","Allow"] starts
				// with "[" and is read again as an array of two entries. A plain value like "OK"
				// becomes a list with one entry.
				if (key.startsWith("[")) {
					JSONArray ja = object.getJSONArray("click");
					for (int i = 0; i < ja.length(); i++) {
						String keyTemp;
						keyTemp = ja.getString(i);
						keys.add(keyTemp);
					}
				} else {
					keys.add(key);
				}
				action.click = keys;
			}
			// Uses the same scalar-or-array handling as click, but rewrites each entry through
			// replaceAppName. Click entries are kept as they are.
			if (object.has("label_start")) {
				List<String> keys = new ArrayList<>();
				String key = object.getString("label_start");
				if (key.startsWith("[")) {
					JSONArray ja = object.getJSONArray("label_start");
					for (int i = 0; i < ja.length(); i++) {
						String keyTemp;
						keyTemp = ja.getString(i);
						keyTemp = replaceAppName(keyTemp);
						keys.add(keyTemp);
					}
				} else {
					key = replaceAppName(key);
					keys.add(key);
				}
				action.label_start = keys;
			}
			if (object.has("label")) {
				List<String> keys = new ArrayList<>();
				String key = object.getString("label");
				if (key.startsWith("[")) {
					JSONArray ja = object.getJSONArray("label");
					for (int i = 0; i < ja.length(); i++) {
						String keyTemp;
						keyTemp = ja.getString(i);
						keyTemp = replaceAppName(keyTemp);
						keys.add(keyTemp);
					}
				} else {
					key = replaceAppName(key);
					keys.add(key);
				}
				action.label = keys;
			}
		} catch (JSONException e) {
			// The exception is only logged. The caller still gets the Action with every field that
			// was set before the key that failed.
			e.printStackTrace();
		}

		return action;
	}
}
