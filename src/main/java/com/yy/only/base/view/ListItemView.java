/*
 * Loads a theme or wallpaper thumbnail through Picasso into a kept target. It tracks pressed,
 * applied and new states as fields that each setter updates before redrawing. bindTheme and
 * bindWallpaper pick the source, and load starts the request.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.WallpaperModel;

import java.io.File;

/**
 * Thumbnail of a theme or wallpaper in the lists, loaded through Picasso; the loaded image draws a
 * pressed shade, an applied badge, or else a new-item badge over itself.
 */
public class ListItemView extends ImageView {
    boolean pressed = false;
    boolean selected = false;
    /**
     * Picasso holds targets only weakly, so this field keeps the callback alive until the load
     * ends.
     */
    private com.squareup.picasso.Target loadTarget = new ThemeImageCallback(this);
    boolean highlighted = false;
    Rect bounds = new Rect();
    Drawable defaultDrawable;
    Drawable pressedDrawable;
    Drawable selectedDrawable;
    Drawable disabledDrawable;

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListItemView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    final void init() {
        // A black wash at alpha 0x33, about a fifth opaque.
        defaultDrawable = new ColorDrawable(0x33000000);
        // Sizes are converted from dp: a 20 dp blue circle here and a 28 by 12 dp red oval below.
        pressedDrawable = badge(0xff52b7ff, ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
        disabledDrawable = badge(0xffff4a4a, ScreenUtils.dpToPx(28.0F), ScreenUtils.dpToPx(12.0F));
    }

    static Drawable badge(int color, int width, int height) {
        // An oval stretched to the intrinsic size, which gives a circle when width and height
        // match.
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        d.setIntrinsicWidth(width);
        d.setIntrinsicHeight(height);
        return d;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Copies the pressed state on each state change and redraws.
        pressed = isPressed();
        invalidate();
    }

    public final void setApplied(boolean applied) {
        selected = applied;
        invalidate();
    }

    public final void setNewFlag(boolean flag) {
        highlighted = flag;
        invalidate();
    }

    final void load(String url) {
        // An empty URL becomes null, which Picasso takes as no request.
        Picasso.with(getContext()).load(TextUtils.isEmpty(url) ? null : url).into(loadTarget);
    }

    public final void bindTheme(ThemePackageModel theme) {
        // The user's own themes have no thumb URL: their small snapshot is shown instead.
        load(TextUtils.isEmpty(theme.getThumbUrl())
                ? Uri.fromFile(new File(StoragePaths.getSmallSnapshotPath(theme.getThemeID()))).toString()
                : theme.getThumbUrl());
    }

    public final void bindWallpaper(WallpaperModel wallpaper) {
        load(wallpaper.getSmallUrl());
    }

}
