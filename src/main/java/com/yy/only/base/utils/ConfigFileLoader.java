/*
 * Sets the DebugLog flag from a config.txt file at the root of external storage;
 * DebugLog.loadConfigAsync runs it on a new background thread.
 */
package com.yy.only.base.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.http.util.TextUtils;

final class ConfigFileLoader implements Runnable {
	@Override
	public final void run() {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "config.txt");
		if (file.exists() && file.canRead()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
				String line = null;
				String newLine = "";
				// Only the first line is read. A missing or unreadable file, or a blank first
				// line, leaves the flag unchanged; any other first line turns logging on exactly
				// when it contains "true".
				if ((line = reader.readLine()) != null) {
					newLine = line.trim();
				}
				Log.d("debug", "debug value ->" + line);
				if (!TextUtils.isEmpty(newLine)) {
					DebugLog.setEnabled(newLine.contains("true"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
