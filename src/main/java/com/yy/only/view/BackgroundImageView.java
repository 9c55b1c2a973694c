/*
 * Draws a drawable stretched over the whole view and, on top, a tiled border around its edges. The
 * selection border shows while the view is selected or activated; otherwise the focus border shows
 * when the custom focused flag is set. Each border is four strips painted with bitmap shaders
 * decoded once in init. onDraw reuses one Paint and one Matrix, moving each shader's local matrix
 * so its bitmap lines up with the strip being drawn.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.safe1.R;

public class BackgroundImageView extends View {
    /**
     * Horizontal shaders tile along x and clamp in y for the top and bottom strips; vertical ones
     * do the reverse for the left and right strips.
     */
    private BitmapShader selectionHorizontalShader;
    private BitmapShader selectionVerticalShader;
    private BitmapShader focusHorizontalShader;
    private BitmapShader focusVerticalShader;
    private Matrix matrix = new Matrix();
    private Drawable background;
    private Paint paint;
    private int selectionBorderWidth;
    private int focusBorderWidth;
    /**
     * Kept apart from the View's own focus state and changed only through setFocused.
     */
    private boolean focused = false;

    public BackgroundImageView(Context context) {
        super(context);
        init();
    }

    public BackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        selectionBorderWidth = getResources().getDimensionPixelSize(
                R.dimen.selection_border_width);
        focusBorderWidth = getResources().getDimensionPixelSize(
                R.dimen.focus_border_width);
        selectionHorizontalShader = new BitmapShader(BitmapFactory
                .decodeResource(getResources(), R.drawable.selection_border_h),
                Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

        selectionVerticalShader = new BitmapShader(BitmapFactory
                .decodeResource(getResources(), R.drawable.selection_border_v),
                Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);

        focusHorizontalShader = new BitmapShader(BitmapFactory.decodeResource(
                getResources(), R.drawable.focus_border_h), Shader.TileMode.REPEAT,
                Shader.TileMode.CLAMP);

        focusVerticalShader = new BitmapShader(BitmapFactory.decodeResource(
                getResources(), R.drawable.focus_border_v), Shader.TileMode.CLAMP,
                Shader.TileMode.REPEAT);
        paint = new Paint();
    }

    public final void setBackgroundImage(Drawable d) {
        // Passing the same drawable again does not trigger a redraw.
        if (background != d) {
            background = d;
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Always invalidates, even when the state is unchanged, because onDraw reads isSelected to
        // choose the border.
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            // Bounds are reset on every draw, so the background follows any size change.
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        // Selection takes priority: when both states are set, only the selection border is drawn.
        if (isSelected() || isActivated()) {
            paint.setShader(selectionHorizontalShader);
            // The translation moves the shader origin to the top strip, offset by half a pixel.
            matrix.setTranslate(0, 0.5f);
            selectionHorizontalShader.setLocalMatrix(matrix);
            // Horizontal strips are inset by half a border width at each end, while vertical
            // strips start and end half a border in from the top and bottom, so they overlap at
            // the corners. With a 4 px border on a 100 by 50 view, the top strip spans x 2 to 98
            // and y 0 to 4, and the left strip spans x 0 to 4 and y 2 to 48.
            canvas.drawRect(selectionBorderWidth / 2f, 0,
                    getWidth() - selectionBorderWidth / 2f,
                    selectionBorderWidth, paint);

            // The origin moves to height minus border minus 0.5, so the bitmap's first row sits at
            // the top of the bottom strip.
            matrix.setTranslate(0, getHeight() - selectionBorderWidth - 0.5f);
            selectionHorizontalShader.setLocalMatrix(matrix);
            canvas.drawRect(selectionBorderWidth / 2f,
                    getHeight() - selectionBorderWidth, getWidth()
                            - selectionBorderWidth / 2f, getHeight(), paint);

            paint.setShader(selectionVerticalShader);
            matrix.setTranslate(0.5f, 0);
            selectionVerticalShader.setLocalMatrix(matrix);
            canvas.drawRect(0, selectionBorderWidth / 2f, selectionBorderWidth,
                    getHeight() - selectionBorderWidth / 2f, paint);

            // The same shift along x places the vertical bitmap at the left edge of the right
            // strip.
            matrix.setTranslate(getWidth() - selectionBorderWidth - 0.5f, 0);
            selectionVerticalShader.setLocalMatrix(matrix);
            canvas.drawRect(getWidth() - selectionBorderWidth,
                    selectionBorderWidth / 2f, getWidth(), getHeight()
                            - selectionBorderWidth / 2f, paint);
        } else if (focused) {
            // The focus border uses the same geometry as the selection border, with
            // focusBorderWidth and the focus bitmaps.
            paint.setShader(focusHorizontalShader);
            matrix.setTranslate(0, 0.5f);
            focusHorizontalShader.setLocalMatrix(matrix);
            canvas.drawRect(focusBorderWidth / 2f, 0, getWidth()
                    - focusBorderWidth / 2f, focusBorderWidth, paint);

            matrix.setTranslate(0, getHeight() - focusBorderWidth - 0.5f);
            focusHorizontalShader.setLocalMatrix(matrix);
            canvas.drawRect(focusBorderWidth / 2f, getHeight()
                    - focusBorderWidth, getWidth() - focusBorderWidth / 2f,
                    getHeight(), paint);

            paint.setShader(focusVerticalShader);
            matrix.setTranslate(0.5f, 0);
            focusVerticalShader.setLocalMatrix(matrix);
            canvas.drawRect(0, focusBorderWidth / 2f, focusBorderWidth,
                    getHeight() - focusBorderWidth / 2f, paint);

            matrix.setTranslate(getWidth() - focusBorderWidth - 0.5f, 0);
            focusVerticalShader.setLocalMatrix(matrix);
            canvas.drawRect(getWidth() - focusBorderWidth, focusBorderWidth
                    / 2f, getWidth(), getHeight() - focusBorderWidth / 2f,
                    paint);
        }
    }

    public final void setFocused(boolean focused) {
        // Redraws only when the flag actually changes.
        if (focused != this.focused) {
            this.focused = focused;
            invalidate();
        }
    }
}
