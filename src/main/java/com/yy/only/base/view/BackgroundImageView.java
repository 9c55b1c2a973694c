/*
 * Draws a drawable stretched over the whole view, then a tiled border along all four edges. The
 * selection border is drawn when the view is selected or activated; otherwise the focus border is
 * drawn if setFocused(true) was called. The four border bitmaps are decoded once into shaders, and
 * onDraw reconfigures one shared Paint and Matrix for each edge. Setters redraw only when their
 * value changes, except setSelected, which always redraws.
 */
package com.yy.only.base.view;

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

import com.yy.only.base.R;

public class BackgroundImageView extends View {
    private int selectionBorderWidth;
    private int focusBorderWidth;
    private BitmapShader selectionShaderH;
    private BitmapShader selectionShaderV;
    private BitmapShader focusShaderH;
    private BitmapShader focusShaderV;
    private Paint paint;
    private Matrix matrix = new Matrix();

    private Drawable image;
    /**
     * This view's own flag, set by setFocused(); it is separate from the View input-focus state.
     */
    private boolean focused = false;

    public BackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    public BackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public BackgroundImageView(Context context) {
        super(context);
        initResources();
    }

    private void initResources() {
        selectionBorderWidth = getResources().getDimensionPixelSize(R.dimen.selection_border_width);
        focusBorderWidth = getResources().getDimensionPixelSize(R.dimen.focus_border_width);
        // Horizontal strips repeat their bitmap along x and stretch the edge pixels along y; the
        // vertical shaders do the reverse.
        selectionShaderH = new BitmapShader(BitmapFactory.decodeResource(getResources(),
                R.drawable.selection_border_h), Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        selectionShaderV = new BitmapShader(BitmapFactory.decodeResource(getResources(),
                R.drawable.selection_border_v), Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
        focusShaderH = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.focus_border_h),
                Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        focusShaderV = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.focus_border_v),
                Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
        paint = new Paint();
    }

    public final void setImage(Drawable image) {
        // Compares references, so passing the same Drawable again does not redraw.
        if (this.image != image) {
            this.image = image;
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            // Bounds are reset on every draw, so the image follows size changes without extra
            // calls.
            image.setBounds(0, 0, getWidth(), getHeight());
            image.draw(canvas);
        }

        // Selection takes precedence over focus, so at most one border is drawn.
        if (isSelected() || isActivated()) {
            paint.setShader(selectionShaderH);
            // Each shader's local matrix is moved to its strip's origin so the tile pattern lines
            // up with that edge. Strips are inset by half the border width at each end: with a 4
            // px border on a 100 px wide view, top and bottom span x = 2 to 98 and the sides span
            // y = 2 to height - 2, so the corners overlap.
            matrix.setTranslate(0, 0.5f);
            selectionShaderH.setLocalMatrix(matrix);
            canvas.drawRect(selectionBorderWidth / 2.0f, 0, getWidth() - selectionBorderWidth / 2.0f,
                    selectionBorderWidth, paint);
            matrix.setTranslate(0, getHeight() - selectionBorderWidth - 0.5f);
            selectionShaderH.setLocalMatrix(matrix);
            canvas.drawRect(selectionBorderWidth / 2.0f, getHeight() - selectionBorderWidth, getWidth()
                    - selectionBorderWidth / 2.0f, getHeight(), paint);
            paint.setShader(selectionShaderV);
            matrix.setTranslate(0.5f, 0);
            selectionShaderV.setLocalMatrix(matrix);
            canvas.drawRect(0, selectionBorderWidth / 2.0f, selectionBorderWidth, getHeight()
                    - selectionBorderWidth / 2.0f, paint);
            matrix.setTranslate(getWidth() - selectionBorderWidth - 0.5f, 0);
            selectionShaderV.setLocalMatrix(matrix);
            canvas.drawRect(getWidth() - selectionBorderWidth, selectionBorderWidth / 2.0f, getWidth(), getHeight()
                    - selectionBorderWidth / 2.0f, paint);
        } else {
            // Uses the same four-strip layout as the selection border, with the focus width and
            // shaders.
            if (focused) {
                paint.setShader(focusShaderH);
                matrix.setTranslate(0, 0.5f);
                focusShaderH.setLocalMatrix(matrix);
                canvas.drawRect(focusBorderWidth / 2.0f, 0, getWidth() - focusBorderWidth / 2.0f, focusBorderWidth,
                        paint);
                matrix.setTranslate(0, getHeight() - focusBorderWidth - 0.5f);
                focusShaderH.setLocalMatrix(matrix);
                canvas.drawRect(focusBorderWidth / 2.0f, getHeight() - focusBorderWidth, getWidth()
                        - focusBorderWidth / 2.0f, getHeight(), paint);
                paint.setShader(focusShaderV);
                matrix.setTranslate(0.5f, 0);
                focusShaderV.setLocalMatrix(matrix);
                canvas.drawRect(0, focusBorderWidth / 2.0f, focusBorderWidth, getHeight()
                        - focusBorderWidth / 2.0f, paint);
                matrix.setTranslate(getWidth() - focusBorderWidth - 0.5f, 0);
                focusShaderV.setLocalMatrix(matrix);
                canvas.drawRect(getWidth() - focusBorderWidth, focusBorderWidth / 2.0f, getWidth(), getHeight()
                        - focusBorderWidth / 2.0f, paint);
            }
        }
    }

    public final void setFocused(boolean focused) {
        // Only a changed value triggers a redraw.
        if (focused != this.focused) {
            this.focused = focused;
            invalidate();
        }
    }
}
