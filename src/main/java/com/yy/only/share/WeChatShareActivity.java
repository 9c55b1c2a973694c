/*
 * Builds a theme preview image from the launching intent, saves it, and sends the file to one of
 * two fixed screens of an external app, then closes itself. The scene extra chooses between a
 * chat-style target and a timeline-style target. The rest of the flow is render, save, check that
 * the target resolves, send with the file URI and record the share. finish() runs at the end of
 * onCreate whatever happened.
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

public class WeChatShareActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
				case 0:
					long start = System.currentTimeMillis();

					// Defaults to SCENE_SESSION when the extra is absent, which selects the
					// ShareImgUI target below.
					int scene = getIntent().getIntExtra("KEY_SCENE", ShareScene.SCENE_SESSION);
					String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
					String themeId = FileUtils.getThemeFileName(getIntent().getStringExtra("KEY_THEME_ID"));
					Bitmap bitmap = null;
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
							// Only SCENE_SESSION maps to ShareImgUI; every other scene value goes
							// to ShareToTimeLineUI.
							String className = scene == ShareScene.SCENE_SESSION ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI";
							intent.setComponent(new ComponentName("com.tencent.mm", className));
							intent.setType("image/*");
							// An empty query result means the component does not resolve, so a
							// toast is shown instead of sending.
							if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
								Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
								// Leaves the switch without logging the cost; finish() still
								// follows.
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
