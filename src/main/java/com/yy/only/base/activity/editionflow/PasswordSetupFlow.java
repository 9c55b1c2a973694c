/*
 * Runs the set-and-confirm password step on a lock element. start registers this object as the
 * element's password callback. Each entry then arrives in onPasswordEntered, where the first entry
 * is stored and the second is compared with it. On a match with a stage present, the password,
 * element type and selector type are saved and a lock-type-change broadcast is sent. If no theme
 * is set yet, a WallpaperTask loads one and ThemeSelectCallback calls completeSetup. Otherwise
 * completeSetup runs at once. completeSetup opens the next screen and finishes the activity.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;

import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.activity.SecureQuetionActivity;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.diy.element.lock.PasswordCallback;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.wallpaper.WallpaperTask;

public final class PasswordSetupFlow
  implements PasswordCallback
{
  /**
   * This field is package-visible so ThemeSelectCallback can finish the activity when the
   * wallpaper load fails.
   */
  Activity activity;
  /**
   * This is false while waiting for the first entry and true while waiting for the confirming
   * entry.
   */
  private boolean awaitingConfirm = false;
  private LockBaseElement lockView;
  private String password;
  /**
   * The selector type is saved to preferences unchanged once the password is confirmed.
   */
  private int selectorType;

  public PasswordSetupFlow(Activity activity, LockBaseElement lockView, int selectorType)
  {
    this.lockView = lockView;
    this.activity = activity;
    this.selectorType = selectorType;
  }

  @Override
  public final void onPasswordCleared()
  {
  }

  // The first entry is remembered, the second one has to confirm it.
  @Override
  public final void onPasswordEntered(String entered)
  {
    if (!this.awaitingConfirm)
    {
      this.awaitingConfirm = true;
      this.password = entered;
      this.lockView.showConfirmTip();
      this.lockView.initLayout();
    }
    else if (!this.password.equals(entered))
    {
      // On a mismatch the flag drops back to false, so the next entry starts over as a new first
      // entry. For example, entering 1234 and then 1235 shows the fail tip, and the next entry
      // replaces the stored password.
      this.awaitingConfirm = false;
      this.lockView.showFailTip();
      this.lockView.initLayout();
    }
    else
    {
      this.lockView.showFirstTip();
      String confirmedPassword = this.password;
      DiyStage stage = this.lockView.getStage();
      // Nothing is saved when the element has no stage. The flow stays waiting for a confirming
      // entry.
      if (stage != null)
      {
        // reset detaches this callback before the preferences are written, so no further entries
        // reach this flow.
        reset();
        PreferenceUtils.putString("PREFS_KEY_PASSWORD", confirmedPassword);
        PreferenceUtils.putInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", this.lockView.getElementType());
        PreferenceUtils.putInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", this.selectorType);
        // The stage state is set to 0 before the broadcast goes out.
        stage.setState(0);
        Intent intent = new Intent();
        intent.setAction("com.yy.only.ACTION_LOCK_TYPE_CHANGE");
        this.activity.sendBroadcast(intent);
        // A theme is loaded only when the current theme id is the NO_THEME_ID marker. In that case
        // completeSetup runs only from the loader's success callback.
        if (ThemeManager.getCurrentThemeId().equals("NO_THEME_ID"))
        {
          WallpaperTask wallpaperTask = new WallpaperTask(this.activity);
          ThemeSelectCallback callback = new ThemeSelectCallback(this, wallpaperTask);
          wallpaperTask.setListener(callback);
          wallpaperTask.start();
        }
        else
        {
          completeSetup();
        }
      }
    }
  }

  final void completeSetup()
  {
    // Exactly one of three paths runs. The secure question screen opens if no secure question has
    // been set. Otherwise auto-fix runs if it is allowed. Otherwise the lock screen is invalidated
    // and the lock service is started.
    if (!PreferenceUtils.getBoolean("KEY_HAS_SET_SECURE_QUETION_PASSWORD", false))
    {
      Intent intent = new Intent(this.activity, SecureQuetionActivity.class);
      intent.putExtra("TYPE", "TYPE_SET_PASSWORD");
      intent.putExtra("EXTRA_LOCK_SCREEN_AFTER_SET", true);
      this.activity.startActivity(intent);
    }
    else if (AutoFixActivity.isAutoFixAllowed("KEY_AUTO_FIX_FIRST_APPLY_THEME"))
    {
      AutoFixActivity.launchWithType("KEY_AUTO_FIX_FIRST_APPLY_THEME", true);
    }
    else
    {
      LockScreenManager.getInstance().invalidate(true);
      LockScreenHelper.startLockService(this.activity);
    }
    // The activity is finished on every path.
    this.activity.finish();
  }

  /**
   * Clears the confirm state, resets and hides the lock element's content, and unregisters the
   * password callback.
   */
  public final void reset()
  {
    this.awaitingConfirm = false;
    this.lockView.initLayout();
    this.lockView.hideContent();
    this.lockView.setPasswordCallback(null);
  }

  /**
   * Must be called before any entry is handled, because it installs this object as the element's
   * password callback.
   */
  public final void start()
  {
    this.lockView.setPasswordCallback(this);
    this.lockView.onPasswordModeChanged(false);
  }
}
