/*
 * Shows one full-screen guide dialog chosen by "KEY_SHOW_TYPE", and finishes at once when there is
 * nothing to show. Type 0 shows the drawable resId as a full-size image, and type 1 inflates resId
 * as a layout. Type 2 builds a titled list of steps from "KEY_GUIDE_STRINGS". The listeners on
 * each dialog hold this activity. finish is overridden so that closing the guide can launch the
 * app named by "KEY_GUIDE_ONCLOSE_START_APP_PACKAGE".
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.view.GuideBuilder;

import java.util.ArrayList;

public class TransparentGuideAcivity extends Activity {

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            int showType = intent.getIntExtra("KEY_SHOW_TYPE", -1);
            int resId = intent.getIntExtra("KEY_RESID", -1);
            switch (showType) {
                case 0:
                    // resId defaults to -1, and 0 is not a valid resource id, so only a positive
                    // id is shown; anything else closes the activity.
                    if (resId > 0) {
                        dialog = new Dialog(this, R.style.FullScreenDialog);
                        dialog.setOnDismissListener(new TransparentGuideDialogDismissListener(this));
                        View imageRoot = LayoutInflater.from(this).inflate(R.layout.match_parent_image_view, null);
                        ImageView image = (ImageView) imageRoot.findViewById(R.id.match_parent_image);
                        image.setImageResource(resId);
                        image.setOnClickListener(new TransparentGuideDialogButtonListener(this));
                        dialog.setContentView(imageRoot);
                        dialog.show();
                    } else {
                        finish();
                    }
                    break;
                case 1:
                    if (resId > 0) {
                        dialog = new Dialog(this, R.style.FullScreenDialog);
                        dialog.setOnDismissListener(new TransparentGuideDialogDismissListener(this));
                        // Here resId names a layout rather than a drawable. A click on its root
                        // goes to the cancel listener, not the button listener used for type 0.
                        View view = LayoutInflater.from(this).inflate(resId, null);
                        view.setOnClickListener(new TransparentGuideCancelListener(this));
                        dialog.setContentView(view);
                        dialog.show();
                    } else {
                        finish();
                    }
                    break;
                case 2:
                    // The extra must have been stored as an ArrayList of strings. A null or empty
                    // list finishes without showing anything.
                    ArrayList<String> guideStrings = (ArrayList<String>) intent.getSerializableExtra("KEY_GUIDE_STRINGS");
                    String guideTitle = intent.getStringExtra("KEY_GUIDE_TITLE");
                    if (guideStrings == null || guideStrings.size() == 0) {
                        finish();
                    } else {
                        showGuideDialog(guideTitle, guideStrings);
                    }
                    break;
                default:
                    finish();
            }
        } else {
            finish();
        }
    }

    private void showGuideDialog(String title, ArrayList<String> textArray) {
        dialog = new Dialog(this, R.style.FullScreenDialog);
        // Dismissing this dialog goes to a finish listener, unlike types 0 and 1, which use the
        // dialog dismiss listener.
        dialog.setOnDismissListener(new TransparentGuideFinishListener(this));
        GuideBuilder builder = new GuideBuilder(this, new TransparentGuideDismissCallback(this));
        // Only a null title falls back to the settings string; an empty title is kept as it is.
        if (title == null) {
            title = getString(R.string.settings);
        }
        builder.setTitle(title);
        // Each string becomes one step, in list order.
        for (String text : textArray) {
            builder.addStep(text);
        }
        LinearLayout view = builder.getRoot();

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void finish() {
        final Intent intent = getIntent();
        // The package name comes from the launching intent. Once super.finish has run, the named
        // app is launched if it has a launch intent.
        String completeStartAppPackage = intent.getStringExtra("KEY_GUIDE_ONCLOSE_START_APP_PACKAGE");
        super.finish();
        if (!TextUtils.isEmpty(completeStartAppPackage)) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and then nothing is started.
            Intent startIntent = getPackageManager().getLaunchIntentForPackage(completeStartAppPackage);
            if (startIntent != null) {
                startActivity(startIntent);
            }
        }
    }
}
