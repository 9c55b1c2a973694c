/*
 * ImageView that fetches its picture through a Netroid ImageLoader once it has been laid out, and
 * shows a default resource while it waits. onLayout decides whether to start, keep or cancel a
 * request by comparing url with the URL of the current ImageContainer. onDetachedFromWindow
 * cancels the request and forgets the container, so a later layout issues a fresh request.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    int defaultImageResId;
    int failureImageResId;
    private String url;
    private boolean layoutFinished = false;
    private com.duowan.mobile.netroid.toolbox.ImageLoader.ImageContainer imageContainer;
    private com.duowan.mobile.netroid.toolbox.ImageLoader imageLoader;

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A resource id of 0 means there is no default, so the image is cleared instead.
     */
    private void setDefaultImage() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);

        if (!layoutFinished) {
            int width = getWidth();
            int height = getHeight();
            boolean wrapWidth = false, wrapHeight = false;
            if (getLayoutParams() != null) {
                wrapWidth = getLayoutParams().width == LayoutParams.WRAP_CONTENT;
                wrapHeight = getLayoutParams().height == LayoutParams.WRAP_CONTENT;
            }

            // Only a view wrapping its content in both directions may load while still zero-sized
            if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
                return;
            }

            // With no URL, any pending request is cancelled and forgotten before the default is
            // shown.
            if (TextUtils.isEmpty(url)) {
                if (imageContainer != null) {
                    imageContainer.cancelRequest();
                    imageContainer = null;
                }
                setDefaultImage();
                return;
            }

            // A request already running for the same URL is kept, so repeated layout passes do not
            // restart it; a different URL cancels it and shows the default until the new request
            // is issued below.
            if (imageContainer != null && imageContainer.getRequestUrl() != null) {
                if (imageContainer.getRequestUrl().equals(url)) {
                    return;
                }
                imageContainer.cancelRequest();
                setDefaultImage();
            }

            // The container returned here is what later layout passes compare against and what
            // detaching cancels.
            imageContainer = imageLoader.get(url, new NetworkImageListener(this), 0, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            setImageBitmap(null);
            // Clearing the container means the next onLayout after reattaching starts a new
            // request.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws whenever the drawable state changes, such as pressed or focused.
        invalidate();
    }
}
