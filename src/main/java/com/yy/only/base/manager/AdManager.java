/*
 * Factory contract for ad objects per Context: interstitial and native displayers, native ad views
 * created with success and failure runnables, and splash and banner loaders, banners optionally by
 * id. INativeAdView is a FrameLayout base whose subclasses take a SimpleCallback in bind and free
 * their resources in release.
 */
package com.yy.only.base.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public interface AdManager {
    public abstract AdDisplayer getInterstitialAd(Context context);
    public abstract INativeAdView createNativeAdView(Context context, Runnable success, Runnable failed);
    public abstract AdDisplayer getNativeAdLoader(Context context);
    NativeAdLoader getSplashAd(Context context);
    NativeAdLoader getBannerAd(Context context);
    NativeAdLoader getBannerAdById(Context context, String id);

    /**
     * Single-method event callback handed to INativeAdView.bind.
     */
    interface SimpleCallback {
        void onEvent();
    }

    abstract class INativeAdView extends FrameLayout {
        public INativeAdView(Context context) {
            super(context);
        }

        public INativeAdView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public INativeAdView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
        }

        public abstract void bind(SimpleCallback simpleCallback);

        public abstract void release();
    }
}
