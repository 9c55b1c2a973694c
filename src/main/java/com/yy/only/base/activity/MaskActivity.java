/*
 * Opens a settings intent and then shows a guide explaining what to do there. When the app may
 * draw overlays, it starts the target intent directly and, 500 ms later, posts
 * MaskStartActivityTask with the title and content. Without that permission it starts MaskActivity
 * itself, carrying the title, content and target intent as extras; onCreate shows the two texts
 * and wires the OK button.
 */
package com.yy.only.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AndroidRuntimeException;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.PermissionUtils;

public class MaskActivity extends BasicActivity {
    
	public static void showMaskGuide(final Context context, final String title, final String content,
			final Intent intent) {
		if (PermissionUtils.canDrawOverlays(context)) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException exception) {
				// A missing settings screen produces a toast instead of a crash.
				Toast.makeText(context, R.string.open_setting_page_fail, Toast.LENGTH_LONG).show();
				exception.printStackTrace();
			} catch (AndroidRuntimeException e) {
				e.printStackTrace();
				// Starting an activity from a context that is not an activity requires
				// FLAG_ACTIVITY_NEW_TASK, so the launch is retried once with it; setFlags replaces
				// any flags the intent had.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
            }
            new Handler().postDelayed(new MaskStartActivityTask(title, content, context), 500);
		} else {
			Intent intentMask = new Intent();
			intentMask.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intentMask.putExtra("KEY_OF_TITLE", title);
			intentMask.putExtra("KEY_OF_CONTENT", content);
			intentMask.putExtra("KEY_OF_INTENT", intent);
			intentMask.setClass(context, MaskActivity.class);
			try {
				context.startActivity(intentMask);
			} catch (AndroidRuntimeException e) {
				e.printStackTrace();
				// The retry sets NEW_TASK through setFlags, which overwrites NO_ANIMATION, so this
				// launch may be animated.
				intentMask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intentMask);
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mask_guide_layout);

        // These extras are the ones showMaskGuide put in; the target intent stays in the extras
        // for the OK button listener.
        final String title = getIntent().getStringExtra("KEY_OF_TITLE");
        final String content = getIntent().getStringExtra("KEY_OF_CONTENT");

        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.ok_button).setOnClickListener(new MaskOpenSettingClickListener(this));
    }
}
