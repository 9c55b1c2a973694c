/*
 * Text view that can sweep a shimmer across its glyphs and carries a set of editable text-style
 * properties. setGradient stores a gradient bitmap and builds a BitmapShader from a strip of it
 * once a layout exists. onDraw then draws the text a second time through that shader, shifted by
 * elapsed time, and keeps asking for frames while a shader exists. The style setters each store a
 * value and apply it to the TextView, so the getters return the stored value.
 */
package com.yy.only.base.view;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.yy.only.base.utils.TypefaceManager;

public class ShimmerTextView extends TextView {

	/**
	 * -1 means no gradient is set; onSizeChanged uses it to decide whether to rebuild the shader.
	 */
	private int gradientWidth = -1;
	private Bitmap gradientBitmap = null;
	private BitmapShader shader;
	private Matrix shaderMatrix = new Matrix();
	/**
	 * Start of the sweep; onDraw measures elapsed time from here, so each rebuild restarts the
	 * shimmer from its first position.
	 */
	private long startTime;
	private boolean reverse = false;

	public ShimmerTextView(Context context) {
		super(context);
	}

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final int getGradientWidth() {
		return gradientWidth;
	}

	public final Bitmap getGradientBitmap() {
		return gradientBitmap;
	}

	public final void setGradient(Bitmap bitmap, int width) {
		this.gradientBitmap = bitmap;
		this.gradientWidth = width;
		scheduleShaderUpdate();
	}

	/**
	 * Clearing the shader is enough to stop the animation, because onDraw only schedules another
	 * frame while a shader exists.
	 */
	public final void clearGradient() {
		gradientWidth = -1;
		gradientBitmap = null;
		shader = null;
		invalidate();
	}

	/**
	 * Before Jelly Bean this falls back to a plain invalidate, so the shimmer still animates, but
	 * it is not synced to the frame timing.
	 */
	@Override
	public void postInvalidateOnAnimation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			super.postInvalidateOnAnimation();
		} else {
			invalidate();
		}
	}

	/**
	 * Needs a laid-out text with positive height, a positive view width and a gradient bitmap;
	 * otherwise it only invalidates and leaves the shader null.
	 */
	void updateShader() {
		invalidate();
		if (getLayout() != null) {
			getLayout().getWidth();
			if (getLayout().getHeight() > 0 && getWidth() > 0 && gradientBitmap != null) {

				// Build a bitmap as our shader
				Bitmap bmp = Bitmap.createBitmap(getWidth(), getLayout().getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bmp);
				Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

				// The strip taken from the gradient is twice the text size wide; at 40px text that
				// is 80 columns of the gradient bitmap.
				int len = (int) (getTextSize() * 2);
				int height = gradientBitmap.getHeight();

				// The strip is stretched vertically to the layout height and placed one pixel in
				// from the left; the rest of the bitmap stays transparent, so CLAMP tiling adds
				// nothing outside the strip.
				c.drawBitmap(gradientBitmap, new Rect(0, 0, len, height), new Rect(1, 0, len + 1, bmp.getHeight()), p);

				shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				startTime = System.currentTimeMillis();
				postInvalidateOnAnimation();
			}
		}
	}

	/**
	 * Dropping the old shader first stops onDraw from animating a shader sized for the previous
	 * layout while the new one is pending.
	 */
	private void scheduleShaderUpdate() {
		shader = null;
		// Without a layout yet, the rebuild is put off to a global layout listener.
		if (getLayout() == null) {
			getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
		} else {
			updateShader();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (gradientWidth != -1) {
			scheduleShaderUpdate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shader != null) {
			// Calculate the local time delta
			long delta = System.currentTimeMillis() - startTime;

			// Generate a matrix for our shader and apply it
			float len = getWidth() * 1.6f;
			// The offset moves textSize * 5 px per second and wraps every 1.6 view widths,
			// starting 0.3 width to the left. For a 500px view with 40px text, len is 800, the
			// speed is 200 px/s, and after 1 s tx is 200 - 150 = 50.
			float tx;
			if (!reverse) {
				tx = ((delta * getTextSize() * 0.005f) % len) - getWidth() * 0.3f;
			} else {
				// A Java remainder keeps the sign of the dividend, so the negative term lands in
				// (-len, 0]; adding len moves it into (0, len]. At the same numbers, -200 % 800 =
				// -200, and tx is -200 + 800 - 150 = 450.
				tx = ((-delta * getTextSize() * 0.005f) % len) + len - getWidth() * 0.3f;
			}
			shaderMatrix.setTranslate(tx, 0);
			shader.setLocalMatrix(shaderMatrix);

			// Draw the text again with the shimmer shader, then restore the original shader
			Shader sr = getPaint().getShader();
			// The shader is restored afterwards because it may be the bitmap fill installed by
			// setBgBitmap.
			getPaint().setShader(shader);
			super.onDraw(canvas);
			getPaint().setShader(sr);

			// Invalidate
			postInvalidateOnAnimation();
		}
	}

	private int referenceWidth;
	private float textSizeRatio;
	private float textAlpha = 1f;
	private int typefaceId;
	private int textFillColor = 0xFFFFFFFF;
	private int textShadowDegree;
	private int textShadowColor;
	private float textShadowRadius;
	private int textAlign = Gravity.LEFT;
	private Bitmap bgBitmap;
	private boolean bgGradient;
	/**
	 * -1 is the "no bitmap" value that resetStyle restores.
	 */
	private int bitmapShaderResourceIndex = -1;

	public final void setContent(String content) {
		setText(content);
	}

	/**
	 * The text size is the size ratio times this width.
	 */
	public final void setReferenceWidth(int width) {
		referenceWidth = width;
		setTextSizeRatio(textSizeRatio);
	}

	/**
	 * The ratio is stored even when no reference width is set, and it takes effect once
	 * setReferenceWidth gives a positive width; 1080 × 0.05 gives 54px.
	 */
	public final void setTextSizeRatio(float ratio) {
		textSizeRatio = ratio;
		if (referenceWidth > 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceWidth * ratio);
		}
	}

	public final float getTextSizeRatio() {
		return textSizeRatio;
	}

	/**
	 * Multiplies the stored ratio by sx and returns true in every case; a ratio of 0.05 with sx of
	 * 2 becomes 0.1.
	 */
	public final boolean scaleText(float sx, float sy) {
		setTextSizeRatio(textSizeRatio * sx);
		return true;
	}

	public final void setTextGravity(int gravity) {
		setGravity(gravity);
	}

	/**
	 * setTextGravity changes gravity without updating textAlign, so only this setter keeps
	 * getTextAlign in step.
	 */
	public final void setTextAlign(int align) {
		textAlign = align;
		setGravity(align);
	}

	public final int getTextAlign() {
		return textAlign;
	}

	public final void setTextAlpha(float alpha) {
		textAlpha = alpha;
		setAlpha(alpha);
	}

	public final float getTextAlpha() {
		return textAlpha;
	}

	public final void setTypefaceId(int id) {
		typefaceId = id;
		setTypeface(TypefaceManager.getInstance(getContext()).getTypeface(id));
	}

	public final int getTypefaceId() {
		return typefaceId;
	}

	public final void setTextFillColor(int color) {
		textFillColor = color;
		setTextColor(color);
	}

	public final int getTextFillColor() {
		return textFillColor;
	}

	public final void setTextShadowDegree(int degree) {
		textShadowDegree = degree;
		applyShadow();
	}

	public final int getTextShadowDegree() {
		return textShadowDegree;
	}

	public final void setTextShadowColor(int color) {
		textShadowColor = color;
		applyShadow();
	}

	public final int getTextShadowColor() {
		return textShadowColor;
	}

	public final void setTextShadowRadius(float radius) {
		textShadowRadius = radius;
		applyShadow();
	}

	public final float getTextShadowRadius() {
		return textShadowRadius;
	}

	/**
	 * The shadow is cast one radius away in the direction of the degree.
	 */
	private void applyShadow() {
		// Screen y grows downward, so 90° with radius 4 gives an offset of (≈0, 4), straight below
		// the text. A radius of 0 removes the shadow layer.
		double rad = Math.toRadians(textShadowDegree);
		setShadowLayer(textShadowRadius, (float) Math.cos(rad) * textShadowRadius,
				(float) Math.sin(rad) * textShadowRadius, textShadowColor);
	}

	/**
	 * A non-null bitmap fills the glyphs instead of the fill colour.
	 */
	public final void setBgBitmap(Bitmap bitmap, boolean gradient, int resourceIndex) {
		bgBitmap = bitmap;
		bgGradient = gradient;
		bitmapShaderResourceIndex = resourceIndex;
		// REPEAT tiles the bitmap across the glyphs; null removes the fill shader, so the text
		// colour shows again.
		getPaint().setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		invalidate();
	}

	public final Bitmap getBgBitmap() {
		return bgBitmap;
	}

	public final boolean isBgGradient() {
		return bgGradient;
	}

	public final int getBitmapShaderResourceIndex() {
		return bitmapShaderResourceIndex;
	}

	public final void resetStyle() {
		setTextAlpha(1f);
		setTextFillColor(0xFFFFFFFF);
		// Degree and colour are set directly, and the single applyShadow call inside
		// setTextShadowRadius(0) then clears the shadow.
		textShadowDegree = 0;
		textShadowColor = 0;
		setTextShadowRadius(0);
		setTextAlign(Gravity.LEFT);
		setBgBitmap(null, false, -1);
	}
}
