/*
 * Shows a full-screen guide mask chosen by the KEY_OF_MASK_TYPE intent extra, compared against
 * Action ordinals. The three variants are a float-window image mask, an auto-launch image mask,
 * and a dialog showing the title and content extras. The back key is ignored, so each variant is
 * left through its own click listener, and GuideManager is released when the activity is
 * destroyed.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.guide.Action;
import com.yy.only.guide.GuideManager;
import com.yy.only.safe1.R;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.DimenUtils;

public class MaskActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. That selects whichever branch matches the Action constant
        // with ordinal 0, or the dialog if neither does.
        int type = getIntent().getIntExtra("KEY_OF_MASK_TYPE", 0);
        if (type == Action.ACTION_SETUP_FLOAT_WINDOW.ordinal()) {
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setBackgroundResource(R.drawable.mask_back_ground);
            layout.setAlpha(25.0f);
            layout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.mask_open_float_window);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The 205 dp offset is converted to pixels; the auto-launch variant uses 63 dp
            // instead.
            params.topMargin = DimenUtils.dp2px(205.0f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            layout.addView(imageView, params);
            setContentView(layout);
            // The listener sits on the full-screen layout, so a tap anywhere on the mask reaches
            // it.
            layout.setOnClickListener(new MaskFloatWindowClickListener(this));
        } else if (type == Action.ACTION_SETUP_AUTO_LAUNCH.ordinal()) {
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setBackgroundResource(R.drawable.mask_back_ground);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.mask_open_auto_lanch);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = DimenUtils.dp2px(63.0f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            layout.addView(imageView, params);
            setContentView(layout);
            layout.setOnClickListener(new MaskAutoLaunchClickListener(this));
        } else {
            setContentView(R.layout.dialog_mask_guide_layout);

            // Either extra may be absent. getStringExtra then returns null, and the TextView shows
            // no text.
            String title = getIntent().getStringExtra("KEY_OF_TITLE");
            String content = getIntent().getStringExtra("KEY_OF_CONTENT");
            ((TextView) findViewById(R.id.title)).setText(title);
            ((TextView) findViewById(R.id.content)).setText(content);
            findViewById(R.id.ok_button).setOnClickListener(new MaskOkClickListener(this));
        }
        DebugLog.d("test start onCreate");
    }

    /**
     * Left empty so the back key cannot dismiss the mask.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        GuideManager.release();

        super.onDestroy();
    }
}
