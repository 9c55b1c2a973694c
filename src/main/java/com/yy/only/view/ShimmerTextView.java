/*
 * Sweeps a highlight band across a text view's text. The text is drawn normally, then drawn again
 * with a bitmap shader made from the highlight bitmap, whose horizontal offset grows with time.
 * Building the shader needs a laid-out text, so a highlight set before layout waits for a global
 * layout listener. Each draw with a shader schedules the next frame, so the sweep keeps running
 * until clearHighlight.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {
    /**
     * -1 means no highlight; onSizeChanged rebuilds the shader only when it is something else.
     */
    private int highlightWidth = -1;
    private Bitmap highlightBitmap = null;
    /**
     * Time the current sweep began; reset whenever the shader is rebuilt.
     */
    private long startTime;
    private BitmapShader shader;
    private Matrix shaderMatrix = new Matrix();

    // lets the layout listener rebuild the shader once the layout exists
    static void updateShaderOf(ShimmerTextView view) {
        view.updateShader();
    }

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int getHighlightWidth() {
        return highlightWidth;
    }

    public final Bitmap getHighlightBitmap() {
        return highlightBitmap;
    }

    public final void setHighlight(Bitmap bitmap, int width) {
        this.highlightBitmap = bitmap;
        this.highlightWidth = width;
        resetShader();
    }

    public final void clearHighlight() {
        this.highlightWidth = -1;
        this.highlightBitmap = null;
        this.shader = null;
        invalidate();
    }

    @Override
    public void postInvalidateOnAnimation() {
        // jelly bean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * Builds the mask only when a layout, a positive size and a highlight bitmap all exist;
     * invalidate comes first so a cleared shader is redrawn even on an early return.
     */
    private void updateShader() {
        // Update the shader
        invalidate();
        if (getLayout() == null) {
            return;
        }
        int w = getLayout().getWidth();
        int h = getLayout().getHeight();
        if (h <= 0 || getWidth() <= 0 || null == highlightBitmap) {
            return;
        }
        Bitmap mask = Bitmap.createBitmap(getWidth(), getLayout().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // Takes a slice twice the text size wide from the highlight bitmap and stretches it to the
        // mask's full height.
        w = (int) (getTextSize() * 2);
        h = highlightBitmap.getHeight();
        // Drawing at x = 1 leaves column 0 empty; CLAMP repeats edge pixels past the bitmap, so
        // the area left of the band stays transparent.
        canvas.drawBitmap(highlightBitmap, new Rect(0, 0, w, h), new Rect(+1, 0, w + 1, mask.getHeight()), new Paint(1));
        shader = new BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        startTime = System.currentTimeMillis();
        postInvalidateOnAnimation();
    }

    private void resetShader() {
        shader = null;
        if (getLayout() == null) {
            // The layout isn't available yet, so we have to let the UI framework
            // take care of it
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        } else {
            updateShader();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (highlightWidth != -1) {
            resetShader();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == shader) {
            return;
        }

        // Band position in px: it moves textSize * 0.005 px per ms, wraps every 1.6 widths and
        // spans -0.3 to 1.3 widths. Example: textSize 40 and width 400 give 0.2 px/ms, wrapping
        // every 3200 ms between -120 and 520.
        float shimmerXpos = (System.currentTimeMillis() - startTime) * getTextSize() * 0.005f % (getWidth() * 1.6f) - getWidth()
                * 0.3f;

        shaderMatrix.setTranslate(shimmerXpos, 0);
        shader.setLocalMatrix(shaderMatrix);

        Shader oldShader = getPaint().getShader();
        getPaint().setShader(shader);
        // The second pass draws the text with the shader, and the old shader is restored so the
        // next first pass is plain.
        super.onDraw(canvas);
        getPaint().setShader(oldShader);
        postInvalidateOnAnimation();
    }
}
