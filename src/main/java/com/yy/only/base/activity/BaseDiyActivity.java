package com.yy.only.base.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.yy.only.base.diy.DiyStage;

/**
 * Common base of the theme editor and the lock editor: the stage, its container and the menu
 * panel the element editors open.
 */
public abstract class BaseDiyActivity extends BasicActivity {

    public abstract DiyStage getDiyStage();

    public abstract String getThemeModel();

    public abstract FrameLayout getStageContainer();

    public abstract FrameLayout getMenuContainer();

    public abstract void setMenuContainer(FrameLayout menuContainer);

    public abstract View getBackButton();

    /**
     * view is shown in the menu container with the given height.
     */
    public abstract void showMenuPanel(View view, int height);

    public abstract void hideMenuPanel();

    /**
     * The editor's main menu; null when the editor has none.
     */
    public FrameLayout getMainMenuLayout() {
        return null;
    }

    /**
     * Goes through the stage, so getDiyStage must return one by the time this is called.
     */
    public final View getStageView() {
        return getDiyStage().getStageView();
    }
}
