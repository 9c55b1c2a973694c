/*
 * Builds a theme preview image from the launching intent, saves it, and hands the file to a fixed
 * external app through an ACTION_SEND intent. onCreate reads the share type, theme id and optional
 * fetch code, then renders and saves the bitmap through ShareImageUtils. It checks that the target
 * component resolves, starts it with the file URI and records the share. finish() runs at the end
 * of onCreate on every path, so the activity never stays on screen.
 */
package com.yy.only.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ShareManager;

import java.io.File;

public class QQShareActivity extends Activity {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			// Only share type 0 is handled; a missing extra reads as -1 and falls straight through
			// to finish().
			switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
				case 0:
					long start = System.currentTimeMillis();

					@SuppressWarnings("unused")
					int scene = getIntent().getIntExtra("KEY_SCENE", ShareScene.SCENE_SESSION);
					String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
					String themeId = FileUtils.getThemeFileName(getIntent().getStringExtra("KEY_THEME_ID"));
					Bitmap bitmap = null;
					// An empty or missing fetch code selects the overload that draws the theme
					// alone; otherwise the code is passed in as well.
					if (TextUtils.isEmpty(shareCode)) {
						bitmap = ShareImageUtils.createThemeBitmap(themeId, getResources());
					} else {
						bitmap = ShareImageUtils.createThemeBitmap(shareCode, themeId, getResources());
					}
					DebugLog.debug("shareCode ->" + shareCode);

					if (bitmap != null) {
						String path = ShareImageUtils.saveBitmap(bitmap);
						File file = new File(path);
						if (file.exists()) {
							Intent intent = new Intent();
							intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
							intent.setType("image/*");
							// Querying with only the explicit component and type set checks
							// whether the target app is installed before the send action is added.
							if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
								Toast.makeText(this, "未安装QQ", Toast.LENGTH_SHORT).show();
								// This break leaves the switch and skips the timing log, but
								// finish() below still runs.
								break;
							} else {
								intent.setAction(Intent.ACTION_SEND);
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
								startActivity(intent);
								ShareManager.getInstance().recordShare();
							}
						}
						long end = System.currentTimeMillis();
						Log.i("WechatShareActivity", "shareThemeImage cost: " + (end - start));
					}
					break;
			}
		}
		finish();
	}
}
