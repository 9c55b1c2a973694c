/*
 * Receives the outcome of the wallpaper load that PasswordSetupFlow starts when no theme is set.
 * On success it records the theme and wallpaper and then continues the setup. On failure it
 * finishes the activity without completing the setup.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.account.AccountManager;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.wallpaper.WallpaperCallback;
import com.yy.only.base.wallpaper.WallpaperTask;
import com.yy.only.diy.model.WallpaperModel;

final class ThemeSelectCallback
  implements WallpaperCallback
{
  final PasswordSetupFlow setupFlow;
  final WallpaperTask themeLoader;

  ThemeSelectCallback(PasswordSetupFlow setupFlow, WallpaperTask themeLoader)
  {
    this.setupFlow = setupFlow;
    this.themeLoader = themeLoader;
  }

  @Override
  public final void onFailure()
  {
    // No password follow-up screen or lock service is started on this path.
    this.setupFlow.activity.finish();
  }

  @Override
  public final void onSuccess(String id)
  {
    // The theme id is stored before completeSetup runs.
    ThemeManager.setCurrentThemeId(id);
    WallpaperModel wallpaper = new WallpaperModel();
    // The wallpaper is recorded by the loader's wallpaper name, not by the returned id.
    wallpaper.setWallpaperId(this.themeLoader.getWallpaperName());
    AccountManager.getInstance().getWallpaperCollection().add(wallpaper);
    this.setupFlow.completeSetup();
  }
}
