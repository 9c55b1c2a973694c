package com.yy.only.base.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One native ad as the lists, pagers and lock screen show it.
 */
public interface AdItem {
    String getName();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    boolean isValid();

    /**
     * createView builds a view for the given parent; destroyView is handed such a view to release.
     */
    View createView(ViewGroup parent);

    void destroyView(View view);

    void fillAdView(LinearLayout container);

    void recordImpression(View view);

    void handleClick(View view);
}
