package com.yy.only.base.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AdManager$INativeAdView extends FrameLayout {

	public AdManager$INativeAdView(Context context) {
		super(context);
	}

	public AdManager$INativeAdView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public AdManager$INativeAdView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
	}

	public abstract void bind(SimpleCallback simpleCallback);

	public abstract void release();
}
