/*
 * Draws the label normally, then again with a bitmap shader on its paint, so the text shows the
 * shimmer image where the band lies over it. The shader is built lazily from the bitmap scaled to
 * twice the text size wide and the view's height, and it is dropped whenever the bitmap or the
 * size changes. Its translation follows the time since construction, and each draw requests
 * another frame. The text size follows the stage width times textSizeRatio.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.yy.only.base.utils.TypefaceManager;

/**
 * The slide-to-unlock label: a text sized from the stage width, with a shimmer band from a bitmap
 * sweeping over it.
 */
public class ShimmerSlideTextView extends TextView {
	Bitmap shimmerBitmap;
	/**
	 * -1 means no shimmer bitmap is set.
	 */
	int shimmerResourceIndex = -1;
	BitmapShader shader;
	final Matrix shaderMatrix = new Matrix();
	int typefaceId;
	float textSizeRatio = 0.06f;
	int stageWidth;
	ShimmerSlideMode mode = ShimmerSlideMode.DEFAULT;
	final long startTime = System.currentTimeMillis();

	public ShimmerSlideTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
	}

	public final void setLabel(String label) {
		setText(label);
	}

	public final String getLabel() {
		return getText().toString();
	}

	public final void setLabelColor(int color) {
		setTextColor(color);
	}

	public final int getLabelColor() {
		return getCurrentTextColor();
	}

	public final void setShimmerBitmap(Bitmap bitmap, int resourceIndex) {
		shimmerBitmap = bitmap;
		shimmerResourceIndex = resourceIndex;
		shader = null;
		invalidate();
	}

	public final Bitmap getShimmerBitmap() {
		return shimmerBitmap;
	}

	public final int getShimmerResourceIndex() {
		return shimmerResourceIndex;
	}

	public final void clearShimmer() {
		setShimmerBitmap(null, -1);
	}

	public final void setTypefaceId(int id) {
		typefaceId = id;
		setTypeface(TypefaceManager.getInstance(getContext()).getTypeface(id));
	}

	public final int getTypefaceId() {
		return typefaceId;
	}

	public final void setTextSizeRatio(float ratio) {
		textSizeRatio = ratio;
		updateTextSize();
	}

	public final float getTextSizeRatio() {
		return textSizeRatio;
	}

	public final void setStageWidth(int width) {
		stageWidth = width;
		updateTextSize();
	}

	public final void setMode(ShimmerSlideMode mode) {
		this.mode = mode;
		invalidate();
	}

	final void updateTextSize() {
		// Until a stage width is set, the size is left alone; a width of 1080 with the default
		// 0.06 gives 64.8 px.
		if (stageWidth > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, stageWidth * textSizeRatio);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		shader = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a bitmap or a size, only the plain text is drawn and no further frames are
		// requested.
		if (shimmerBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		if (shader == null) {
			int len = Math.max(1, (int) (getTextSize() * 2));
			// CLAMP extends the bitmap's edge pixels beyond the band on both axes.
			shader = new BitmapShader(Bitmap.createScaledBitmap(shimmerBitmap, len, getHeight(), true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		}
		// The band runs from 0.3 widths left of the view to past its right edge, then starts over.
		float len = getWidth() * 1.6f;
		// The band moves textSize × 0.005 px per ms: with a text size of 40 and a width of 500, it
		// has moved 200 px after 1 s, the wrap length is 800, and the offset is 200 − 150 = 50.
		shaderMatrix.setTranslate(((System.currentTimeMillis() - startTime) * getTextSize() * 0.005f) % len - getWidth() * 0.3f, 0);
		shader.setLocalMatrix(shaderMatrix);
		Shader old = getPaint().getShader();
		getPaint().setShader(shader);
		super.onDraw(canvas);
		// Restoring the previous shader keeps the shimmer off this paint outside this draw.
		getPaint().setShader(old);
		postInvalidateOnAnimation();
	}
}
