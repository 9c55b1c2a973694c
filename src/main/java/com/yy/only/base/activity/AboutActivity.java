/*
 * Shows the about page, copies a tapped account's text to the clipboard, and can build a lock
 * screen diagnostic report. onCreate fills the version label, sends the logo's long press to
 * AboutLongClickListener, and routes taps on the three account views and the back button to
 * onClick. copyDebugLog is static and works only through the activity it is given: it checks a
 * daemon file, the running services and, below API 21, the running tasks, then adds recent logcat
 * lines and puts the whole report on the clipboard.
 */
package com.yy.only.base.activity;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.AppUtil;
import java.io.File;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class AboutActivity extends BasicActivity implements OnClickListener {

	/**
	 * Kept as fields so onClick can tell which view was tapped by comparing against them.
	 */
	private TextView qqGroupAccount;
	private TextView wechatAccount;
	private TextView weiboAccount;
	private ImageView backButton;

	// Collects lock screen diagnostics (daemon, service, activity, recent logcat) and copies them to the clipboard
	static void copyDebugLog(AboutActivity activity) {
		BufferedReader bufferedReader = null;
		boolean daemonExists = new File("/data/data/com.yy.only/daemon").exists();
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
		boolean noPid = true;
		boolean serviceFound = false;
		if (runningServices != null) {
			for (ActivityManager.RunningServiceInfo info : runningServices) {
				// Compares the whole class name string exactly; a match sets serviceFound, and any
				// match with a nonzero pid clears noPid.
				if (info.service.getClassName().compareTo("LockerService") == 0) {
					serviceFound = true;
					if (info.pid != 0) {
						noPid = false;
					}
				}
			}
		}
		boolean activityOnTop;
		// Tasks are scanned only below API 21; on newer versions the activity line is always
		// reported as true without any check.
		if (Build.VERSION.SDK_INT < 21) {
			activityOnTop = false;
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
			if (runningTasks != null) {
				for (ActivityManager.RunningTaskInfo info : runningTasks) {
					if (info.topActivity.getClassName().compareTo("LockScreenActivity") == 0) {
						activityOnTop = true;
					}
				}
			}
		} else {
			activityOnTop = true;
		}
		InputStreamReader inputStreamReader = null;
		String log;
		try {
			LinkedList<String> lines = new LinkedList<String>();
			// -d makes logcat dump the current buffer and exit, and -s with LockScreenTag:v keeps
			// only that tag, at every priority.
			Process process = Runtime.getRuntime().exec(String.format(Locale.US, "logcat -d -s  LockScreenTag:v"));
			inputStreamReader = new InputStreamReader(process.getInputStream(), "UTF-8");
			bufferedReader = new BufferedReader(inputStreamReader);
			String line;
			// Newest lines first; reading stops at the first empty line
			while (!TextUtils.isEmpty(line = bufferedReader.readLine())) {
				lines.addFirst(line);
			}
			StringBuilder builder = new StringBuilder("");
			for (int i = 0; i < 50 && i < lines.size(); i++) {
				builder.append(lines.get(i));
				builder.append("\n");
			}
			log = builder.toString();
			// Waits for logcat to exit only after its output has been read to the end.
			process.waitFor();
		} catch (Exception e) {
			// Any failure drops the collected lines and uses a fixed message, so the header lines
			// are still copied.
			log = "exec logcat exception!\n";
		} finally {
			// Close failures are swallowed so the report is still built and copied.
			try {
				bufferedReader.close();
				inputStreamReader.close();
			} catch (Exception e) {
			}
		}
		String daemonLine = "daemon: " + daemonExists + "\n";
		// The pid field prints noPid, so "pid: true" means no matching service with a nonzero pid
		// was seen.
		String serviceLine = "service: " + serviceFound + ", pid: " + noPid + "\n";
		String activityLine = "activity: " + activityOnTop + "\n";
		String report = daemonLine + serviceLine + activityLine + log;
		((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", report));
		Toast.makeText(activity, "日志已复制到剪切板", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_new);
		TextView titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText(R.string.about);
		TextView current_version = (TextView) findViewById(R.id.version);
		String verName = AppUtil.getVersionName();
		// The label is the current_version string followed directly by the version name, with no
		// separator added.
		current_version.setText(getResources().getString(R.string.current_version) + verName);
		findViewById(R.id.about_logo).setOnLongClickListener(new AboutLongClickListener(this));
		qqGroupAccount = (TextView) findViewById(R.id.tv_qq_group_account);
		wechatAccount = (TextView) findViewById(R.id.tv_wechat_account);
		weiboAccount = (TextView) findViewById(R.id.tv_weibo_account);
		backButton = (ImageView) findViewById(R.id.btn_back);
		qqGroupAccount.setOnClickListener(this);
		wechatAccount.setOnClickListener(this);
		weiboAccount.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched against the stored fields; any other view is ignored.
		if (v.equals(qqGroupAccount)) {
			copyToClipboard(qqGroupAccount.getText().toString(), "QQ群号已复制到粘贴板");
		} else if (v.equals(wechatAccount)) {
			copyToClipboard(wechatAccount.getText().toString(), "微信公众号已复制到粘贴板");
		} else if (v.equals(weiboAccount)) {
			copyToClipboard(weiboAccount.getText().toString(), "微博帐号已复制到粘贴板");
		} else if (v.equals(backButton)) {
			finish();
		}
	}

	private void copyToClipboard(String text, String msg) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("text", text));
		// An empty message falls back to a generic default toast text.
		Toast.makeText(AboutActivity.this, TextUtils.isEmpty(msg) ? "已复制" : msg, Toast.LENGTH_SHORT).show();
	}

}
