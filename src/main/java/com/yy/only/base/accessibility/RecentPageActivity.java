/*
 * A full-screen activity with a transparent status bar that shows a tip image. MyABService
 * launches it for tasks whose intent is "recent" and after all tasks finish. It can move its own
 * task to the back right after it is created, and tapping the container is handled by
 * RecentPageClickListener.
 */
package com.yy.only.base.accessibility;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.SystemPropertiesHelper;
import com.yy.only.base.activity.BasicActivity;
import com.yy.only.base.utils.StatusBarUtils;

public class RecentPageActivity extends BasicActivity {

    private boolean shouldMoveToBack;

    /**
     * MULTIPLE_TASK with NEW_DOCUMENT on Lollipop or later asks for a separate task on every
     * launch; older versions use CLEAR_WHEN_TASK_RESET.
     */
    public static void launch(Context context, boolean shouldMoveToBack) {
        final Intent intent = new Intent(context, RecentPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.putExtra("SHOULD_MOVE_TO_BACK", shouldMoveToBack);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_mask_front_activity);
        ImageView image = (ImageView) findViewById(R.id.tip_image);
        ImageView hwImage = (ImageView) findViewById(R.id.tip_image_huawei);
        final String EMUI_50 = "EmotionUI_5.0";
        String emui = SystemPropertiesHelper.getProperty("ro.build.version.emui");
        // Matches EMUI 5.0 exactly, or any 5.0.x version, and swaps in the Huawei tip image.
        if(emui.equals(EMUI_50) || emui.contains(EMUI_50 + ".")) {
            image.setVisibility(View.GONE);
            hwImage.setVisibility(View.VISIBLE);
        }

        // Defaults to true when the extra is missing.
        shouldMoveToBack = this.getIntent().getBooleanExtra("SHOULD_MOVE_TO_BACK", true);
        if (shouldMoveToBack) {
            Log.i("czc", "RecentPageActivity is moved to back");
            // Passing true moves the task back even when this activity is not the task's root.
            moveTaskToBack(true);
        }

        findViewById(R.id.rl_container).setOnClickListener(new RecentPageClickListener(this));
    }

    @Override
    protected final void applyStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }
}
