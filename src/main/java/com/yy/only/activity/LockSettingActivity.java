/*
 * Builds the lock settings screen as a vertical list of option rows under three section headers.
 * Each checkbox's starting state is read from PreferenceStorage, and each click goes to a listener
 * object built with this activity. The lock permission row is kept in a field because onResume,
 * which runs after onCreate, refreshes its hint from the auto-fix state each time the screen
 * returns. The backup password row uses one shared PasswordDialog through
 * showBackupPasswordDialog, which resets the dialog and the entered text each time it opens.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.only.accessibility.AutoFixActivity;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.view.OptionalClickbleComponentView;
import com.yy.only.view.PasswordDialog;

public class LockSettingActivity extends BasicActivity {
    /**
     * Set in onCreate and read in onResume, so it is non-null whenever onResume runs.
     */
    private OptionalClickbleComponentView lockPermissionView;
    /**
     * Created lazily on the first showBackupPasswordDialog call and reused afterwards.
     */
    PasswordDialog passwordDialog;
    /**
     * Cleared to an empty string each time the backup password dialog is shown.
     */
    String enteredPassword;

    // Turns each value into the character '0' + value.
    static String digitsToString(int[] codes) {
        // A null array yields an empty string. For example {1, 2, 3} becomes 123, and a value of
        // 10 becomes ':' because 48 + 10 is the code of ':'.
        StringBuilder builder = new StringBuilder();
        if (codes != null) {
            for (int code : codes) {
                builder.append((char) (code + 48));
            }
        }
        return builder.toString();
    }

    /**
     * The listeners are attached only when the dialog is first built, so the input listener keeps
     * the view passed on that first call; later calls with another view do not rebind it. Each
     * call then clears the entered text, resets the dialog, sets the tip text and state -1, and
     * shows it over the window's decor view.
     */
    void showBackupPasswordDialog(OptionalClickbleComponentView view) {
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(this);
            passwordDialog.setCloseListener(new BackupPasswordCloseListener(this));
            passwordDialog.setInputListener(new BackupPasswordInputListener(this, view));
        }
        enteredPassword = "";
        passwordDialog.reset();
        passwordDialog.setTips(getString(R.string.set_backup_password_tips));
        passwordDialog.setState(-1);
        passwordDialog.show((ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting_layout);
        findViewById(R.id.help).setOnClickListener(new HelpClickListener(this));

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.container);
        SectionHeaderView sectionHeaderView = new SectionHeaderView(this, this);
        sectionHeaderView.setText(R.string.required_setting);
        linearLayout.addView(sectionHeaderView, SectionHeaderView.createLayoutParams());

        // This row's hint visibility is not set here; onResume sets it on every resume.
        lockPermissionView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.set_lock_permission),
                getString(R.string.diy_only_disappear_summary));
        linearLayout.addView(lockPermissionView);
        lockPermissionView.setOnOptionClickListener(new LockPermissionListener(this));

        OptionalClickbleComponentView disableLock = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.disable_other_lock),
                getString(R.string.disable_other_lock_summary));
        disableLock.setOnOptionClickListener(new DisableOtherLockListener(this));
        linearLayout.addView(disableLock);

        OptionalClickbleComponentView backupPassword = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.enable_backup_password), null);
        // The hint shows until PREFERENCE_DID_SET_BACKUP_PASSWORD is true, and the key counts as
        // false when absent.
        backupPassword.setHintVisible(!PreferenceStorage.getBoolean(
                "PREFERENCE_DID_SET_BACKUP_PASSWORD", false));
        backupPassword.setOnOptionClickListener(new BackupPasswordToggleListener(this));
        // The checked state follows the backup password preference, keyed by the row's title.
        backupPassword.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.enable_backup_password), false));
        linearLayout.addView(backupPassword);

        SectionHeaderView sectionHeaderViewBase = new SectionHeaderView(this, this);
        sectionHeaderViewBase.setText(R.string.base_setting);
        linearLayout.addView(sectionHeaderViewBase, SectionHeaderView.createLayoutParams());

        OptionalClickbleComponentView enableLockFun = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.enable_lock_fun),
                null);
        enableLockFun.setOnOptionClickListener(new LockFunctionToggleListener(this, enableLockFun));
        // Unlike the other checkbox rows, the lock function and notification rows default to
        // checked when no preference is stored.
        enableLockFun.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.enable_lock_fun), true));
        linearLayout.addView(enableLockFun);

        // Created here but added after the hide-unlock-line row, so the screen order is lock
        // function, hide unlock line, then notification permission.
        OptionalClickbleComponentView allowNotification = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(
                R.string.allow_notification_permission),
                getString(R.string.allow_notification_permission_summary));
        allowNotification.setOnOptionClickListener(new NotificationToggleListener(this, allowNotification));

        OptionalClickbleComponentView hideUnLockLine = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.hide_unlock_line),
                null);
        hideUnLockLine.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.hide_unlock_line), false));
        hideUnLockLine.setOnOptionClickListener(new UnlockLineToggleListener(this));
        linearLayout.addView(hideUnLockLine);

        allowNotification.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.allow_notification_permission), true));
        linearLayout.addView(allowNotification);

        OptionalClickbleComponentView soundEffect = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.sound_effect), null);
        soundEffect.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.sound_effect), false));
        linearLayout.addView(soundEffect);

        OptionalClickbleComponentView vibrateEffect = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.vibrate_effect), null);
        vibrateEffect.setChecked(PreferenceStorage.getBoolean(
                getString(R.string.vibrate_effect), false));
        linearLayout.addView(vibrateEffect);

        SectionHeaderView sectionHeaderViewOther = new SectionHeaderView(this, this);
        sectionHeaderViewOther.setText(R.string.other_settings);
        linearLayout.addView(sectionHeaderViewOther, SectionHeaderView.createLayoutParams());

        // The version name becomes the summary text of the check-version row.
        String versionName = ChannelUtils.getVersionName();
        OptionalClickbleComponentView checkVersion = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.check_version),
                versionName);
        linearLayout.addView(checkVersion);
        checkVersion.setOnOptionClickListener(new VersionCheckListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, so the hint reflects changes made while another screen was
        // in front.
        if (AutoFixActivity.isAutoFixEnabled()) {
            lockPermissionView.setHintVisible(false);
        } else {
            lockPermissionView.setHintVisible(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
