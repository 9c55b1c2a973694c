package com.yy.only.base.accessibility.Protect.Task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.Protect.Rom.Rom;
import com.yy.only.base.accessibility.Protect.VersionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One fix from set.conf: the settings screen to open (intent, or pkg_name/activity, with data and
 * "key=value&..." extra) and the actions, by id, to perform there. It applies to the ROMs named in
 * rom and to Android releases from min_version to max_version.
 */
public class Task implements Serializable {
	String id;
	String task_name;
	ArrayList<String> rom;
	String intent;
	String pkg_name;
	String activity;
	String extra;
	String follow_up;
	String max_version;
	String min_version;
	String data;
	ArrayList<String> action;
	String guide_url;
	List<Action> actions = new ArrayList<Action>();
	/**
	 * Set by the overlay button and read by the waiting loops on another thread, so it is
	 * volatile. It is transient, so it is not serialized with the task.
	 */
	private transient volatile boolean nextStepClicked;

	public String getId() {
		return id;
	}

	public String getTaskName() {
		return task_name;
	}

	public ArrayList<String> getRom() {
		return rom;
	}

	public String getPackageName() {
		return pkg_name;
	}

	public String getActivity() {
		return activity;
	}

	public String getIntentString() {
		return intent;
	}

	public int getActionCount() {
		return actions == null ? 0 : actions.size();
	}

	/**
	 * True when one of the device's ROMs is listed and the Android release is in range.
	 */
	public boolean validate(ArrayList<Rom> roms) {
		boolean romMatch = false;
		// Every device ROM is checked. A null rom list never matches.
		for (Rom r : roms) {
			if (rom != null && rom.contains(r.name)) {
				romMatch = true;
			}
		}
		String release = Build.VERSION.RELEASE;
		// A release outside min_version..max_version fails even when a ROM matches. An empty bound
		// is not checked.
		if (!TextUtils.isEmpty(min_version) && VersionUtils.compareVersion(release, min_version) == -1) {
			return false;
		}
		if (!TextUtils.isEmpty(max_version) && VersionUtils.compareVersion(release, max_version) == 1) {
			return false;
		}
		return romMatch;
	}

	/**
	 * Binds the action ids to their definitions; an unknown id stays null and fails its step.
	 */
	public void initActions(Map<String, Action> all) {
		// Rebuilt on each call with one entry per id, in order, so step indexes line up with the
		// action list.
		actions = new ArrayList<Action>();
		for (String actionId : action == null ? Collections.<String>emptyList() : action) {
			actions.add(all == null ? null : all.get(actionId));
		}
	}

	public Intent getIntent() {
		Intent it = new Intent();
		if (!TextUtils.isEmpty(intent)) {
			it.setAction(intent);
		}
		if (!TextUtils.isEmpty(pkg_name) && !TextUtils.isEmpty(activity)) {
			it.setClassName(pkg_name, activity);
		}
		if (!TextUtils.isEmpty(data)) {
			it.setData(Uri.parse(data));
		}
		if (!TextUtils.isEmpty(extra)) {
			for (String pair : extra.split("&")) {
				int eq = pair.indexOf('=');
				// A pair with no "=" or with an empty key is dropped. For example, "a=1&b" adds
				// only a="1" as a string extra.
				if (eq > 0) {
					it.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return it;
	}

	/**
	 * An action with an alert asks the user to act: the overlay shows the alert and a button that
	 * calls clickNextStepBtn.
	 */
	public void preAction(int index) {
		// Cleared before each step so a tap made during an earlier step does not end this one.
		nextStepClicked = false;
		Action a = index < actions.size() ? actions.get(index) : null;
		if (a != null && a.alert != null) {
			sendAutoFixState(true, a);
		}
	}

	private static void sendAutoFixState(boolean waiting, Action a) {
		Intent it = new Intent("com.yy.only.ACTION_AUTO_FIX");
		it.putExtra("KEY_IS_TASK_WAITTING", waiting);
		it.putExtra("KEY_TOAST_TYPE", "TYPE_WINDOW_ALERT");
		it.putExtra("KEY_SETTING_ALERT_TEXT", a.alert);
		// timeout must be digits, or parseInt throws NumberFormatException.
		it.putExtra("KEY_SETTING_TIME_COUNT_DOWN_MILLIONS", TextUtils.isEmpty(a.timeout) ? 0 : Integer.parseInt(a.timeout));
		BaseApplication.getInstance().sendBroadcast(it);
	}

	/**
	 * The user tapped the overlay: the action being waited for is given up.
	 */
	public void clickNextStepBtn() {
		nextStepClicked = true;
	}

	/**
	 * Waits up to the action's timeout (ms, 5000 by default) for its node (by label, label start or
	 * class and index), clicks it unless it is already in the wanted status, then clicks the click
	 * labels in order.
	 */
	public TaskResult doAction(int index, AccessibilityNodeInfo root) {
		Action a = index < actions.size() ? actions.get(index) : null;
		if (a == null || root == null) {
			return AccessibilityNodes.resultForAction(a);
		}
		pause(a.sleep);
		if (a.alert != null) {
			// Alert steps wait 30000 ms by default, checking every 200 ms. The step succeeds only
			// if the user taps within that time.
			long end = System.currentTimeMillis() + (TextUtils.isEmpty(a.timeout) ? 30000L : Long.parseLong(a.timeout));
			while (!nextStepClicked && System.currentTimeMillis() < end) {
				pause("200");
			}
			sendAutoFixState(false, a);
			return nextStepClicked ? TaskResult.Success : AccessibilityNodes.resultForAction(a);
		}
		long deadline = System.currentTimeMillis() + (TextUtils.isEmpty(a.timeout) ? 5000L : Long.parseLong(a.timeout));
		AccessibilityNodeInfo target = null;
		// A tap on the overlay also ends the search, and the step then counts as skipped.
		while (target == null && !nextStepClicked) {
			root.refresh();
			if (a.label != null) {
				target = AccessibilityNodes.findNodeByLabelText(root, a.label);
			} else if (a.label_start != null) {
				target = AccessibilityNodes.findNodeByTextPrefix(root, a.label_start);
			} else if (a.class_ != null) {
				target = AccessibilityNodes.findNodeByClassNameAt(root, Collections.singletonList(a.class_),
						TextUtils.isEmpty(a.index) ? 0 : Integer.parseInt(a.index));
			}
			if (target == null) {
				if (System.currentTimeMillis() > deadline) {
					return AccessibilityNodes.resultForAction(a);
				}
				pause("500");
			}
		}
		if (target == null) {
			return TaskResult.Skip;
		}
		AccessibilityNodeInfo node = AccessibilityNodes.findCheckOrClickableNode(target);
		if (AccessibilityNodes.shouldSetNode(a, node) && !AccessibilityNodes.clickNode(node)) {
			return AccessibilityNodes.resultForAction(a);
		}
		if (a.click != null) {
			// The results of these clicks are ignored, so a missing label does not fail the step.
			for (String label : a.click) {
				root.refresh();
				AccessibilityNodes.clickNode(AccessibilityNodes.findNodeByLabelText(root, Collections.singletonList(label)));
			}
		}
		return TaskResult.Success;
	}

	/**
	 * A null or empty value waits no time. A bad number is logged and no wait happens.
	 */
	private static void pause(String ms) {
		try {
			if (!TextUtils.isEmpty(ms)) {
				Thread.sleep(Long.parseLong(ms));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
