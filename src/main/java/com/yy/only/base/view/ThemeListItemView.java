package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view carrying state flags, per-state drawables and an image load target; none of them are
 * used by the constructors shown.
 */
public class ThemeListItemView extends ImageView {
    boolean pressed = false;
    boolean selected = false;
    /**
     * Created at construction and held for the lifetime of the view.
     */
    private com.squareup.picasso.be loadTarget = new ThemeImageCallback(this);
    boolean highlighted = false;
    Rect bounds = new Rect();
    Drawable defaultDrawable;
    Drawable pressedDrawable;
    Drawable selectedDrawable;
    Drawable disabledDrawable;

    public ThemeListItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

    }

    public ThemeListItemView(Context paramContext,
            AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

    }

}
