/*
 * Shows the about screen with the current version name and hands long presses on the logo to a
 * listener that holds this activity. copyDiagnosticLogs builds a plain-text report from a file
 * check, the running-service list, the running-task list and a logcat dump, then puts it on the
 * clipboard and shows a toast.
 */
package com.yy.only.activity;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.safe1.R;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.view.TitleBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AboutActivity extends BasicActivity {

	/**
	 * Collects the state of the daemon, the locker service, the lock screen activity and the
	 * latest lock screen log lines, and copies them to the clipboard.
	 */
	static void copyDiagnosticLogs(AboutActivity activity) {
		// Only checks whether the path exists.
		boolean daemonExists = FileUtils.exists("/data/data/com.yy.only/daemon");
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
		// Starts true and turns false only when a LockerService entry has a nonzero pid, so the
		// report also prints true when the service is not listed at all.
		boolean pidZero = true;
		boolean serviceFound = false;
		if (runningServices != null) {
			for (ActivityManager.RunningServiceInfo info : runningServices) {
				if (info.service.getClassName().compareTo("com.yy.only.service.LockerService") == 0) {
					if (info.pid != 0) {
						pidZero = false;
					}
					serviceFound = true;
				}
			}
		}
		boolean activityRunning;
		// Below API 21 the task list is scanned for LockScreenActivity as a top activity; from 21
		// on no check is made and the report always says true.
		if (Build.VERSION.SDK_INT < 21) {
			activityRunning = false;
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
			if (runningTasks != null) {
				for (ActivityManager.RunningTaskInfo info : runningTasks) {
					if (info.topActivity.getClassName().compareTo("com.yy.only.activity.LockScreenActivity") == 0) {
						activityRunning = true;
					}
				}
			}
		} else {
			activityRunning = true;
		}

		String logs;
		InputStreamReader streamReader = null;
		BufferedReader reader = null;
		try {
			LinkedList<String> lines = new LinkedList<String>();
			// The -d flag makes logcat dump the current buffer and exit, and -s with the tag
			// filter keeps only verbose-and-above lines of that one tag.
			Process process = Runtime.getRuntime()
					.exec(String.format(Locale.US, "logcat -d -s  com.yy.only.LockScreen:v"));
			streamReader = new InputStreamReader(process.getInputStream(), "UTF-8");
			reader = new BufferedReader(streamReader);
			while (true) {
				String line = reader.readLine();
				// Reading stops at the first empty line as well as at end of stream, where
				// readLine returns null.
				if (TextUtils.isEmpty(line)) {
					break;
				}
				// Adding at the head reverses the order, so reading A, B, C gives the list C, B,
				// A.
				lines.addFirst(line);
			}
			// newest lines first, at most 50 of them
			StringBuilder builder = new StringBuilder("");
			for (int i = 0; i < 50 && i < lines.size(); i++) {
				builder.append(lines.get(i));
				builder.append("\n");
			}
			logs = builder.toString();
			// Waits for the logcat process only after its output has been drained.
			process.waitFor();
		} catch (Exception e) {
			// Any failure in exec, reading or waiting replaces the whole log section with this
			// fixed line.
			logs = "exec logcat exception!\n";
		} finally {
			try {
				// Closing can throw, for example when exec failed before the readers existed, and
				// such exceptions are ignored.
				reader.close();
				streamReader.close();
			} catch (Exception e) {
			}
		}

		// Produces text such as "daemon: true", "service: true, pid: false", "activity: true",
		// then the log lines, each on its own line.
		String text = "daemon: " + daemonExists + "\n" + "service: " + serviceFound + ", pid: " + pidZero + "\n"
				+ "activity: " + activityRunning + "\n" + logs;
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(activity, R.string.logs_copied, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		TitleBar.setTitle(this, getString(R.string.about));
		TextView version = (TextView) findViewById(R.id.version);
		String name = ChannelUtils.getVersionName();
		version.setText(getResources().getString(R.string.current_version) + name);
		findViewById(R.id.about_logo).setOnLongClickListener(new AboutLogoLongClickListener(this));
	}
}
