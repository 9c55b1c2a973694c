package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.yy.only.base.R;
import com.yy.only.base.utils.MessageDialog;

/**
 * Explains why the permissions are needed, asks for them and returns RESULT_OK to the caller's
 * request code only when all were granted.
 */
public class PermissionActivity extends Activity {
    String[] permissions;

    /**
     * The check happens on create. If every permission is already held, the caller gets RESULT_OK
     * at once and no dialog is shown.
     */
    public static void start(Activity activity, String explain, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("EXTRA_EXPLAIN", explain);
        intent.putExtra("EXTRA_PERMISSIONS", permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("EXTRA_PERMISSIONS");
        if (isGranted()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(getIntent().getStringExtra("EXTRA_EXPLAIN"));
        dialog.setPositiveButton(getString(R.string.ok), new PermissionRequestListener(this));
        // Not cancelable, so the dialog can only be left through its button.
        dialog.getDialog().setCancelable(false);
        dialog.getDialog().show();
    }

    private boolean isGranted() {
        // An empty permission array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 10160 finish this activity. Grant state is checked again
        // here rather than read from grantResults.
        if (requestCode == 10160) {
            setResult(isGranted() ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
