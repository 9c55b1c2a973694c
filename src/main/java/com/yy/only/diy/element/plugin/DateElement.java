/*
 * Shows the current time as HH:mm and the date as yyyy.MM.d in two text views of a movable,
 * rotatable, scalable stage element. A Handler-posted runnable, started in the constructor,
 * refreshes both views and reposts itself for the next minute boundary until onDestroy removes it.
 * Save writes color, typeface and scale to a DateElementModel, and restore reads them back,
 * falling back for unknown typefaces and a zero scale.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementPositioner;
import com.yy.only.diy.Stage;
import com.yy.only.diy.model.DateElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.safe1.R;
import com.yy.only.utils.Bootstrap;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.RestoreContext;
import com.yy.only.utils.SaveContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class DateElement extends DiyElement {

	TextView mDateText;
	TextView mTimeText;
	int mColor = -1;
	int mTypefaceId = 0;
	float mScale = 1;

	Handler mHandler;
	Runnable mRunnable;

	public DateElement(Context context) {
		super(context, 129);

		mHandler = new Handler();
		setContentView(generateContentView());
		// Applies the default scale to both text views, which exist only because
		// generateContentView ran on the line before.
		setScale(mScale);

		setSelectable(true);
		setRemovable(true);
		setHorizontalTranslatable(true);
		setVerticalTranslatable(true);
		setRotatable(true);
		setScalable(true);

		mRunnable = new Runnable() {
			@Override
			public void run() {
				long delay = update();
				scheduleUpdate(delay);
			}
		};

		// Running the runnable directly paints the text at once and schedules the first repost.
		mRunnable.run();
	}

	/**
	 * Returns the seconds left in the current minute, from 1 to 60; at 12:34:45 it returns 15, so
	 * the next run lands near 12:35:00. The seconds come from a fresh Calendar, not from now.
	 */
	final long update() {
		Date now = new Date();

		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String time = format.format(now);
		format = new SimpleDateFormat("yyyy.MM.d");
		String date = format.format(now);
		mTimeText.setText(time);
		mDateText.setText(date);

		return Math.max(0, 60 - Calendar.getInstance().get(Calendar.SECOND));
	}

	/**
	 * Refreshing does not depend on the stage, so attach and detach do nothing, and the ticker
	 * stops only in onDestroy.
	 */
	@Override
	public void onAttachStage(Stage stage) {

	}

	@Override
	public void onDetachStage(Stage stage) {

	}

	final void scheduleUpdate(long delay) {
		// The delay arrives in seconds and is converted to the milliseconds postDelayed expects.
		mHandler.postDelayed(mRunnable, delay * 1000);
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	public Model save(SaveContext context, Set<Integer> typefaceSet) {
		DateElementModel model = new DateElementModel();
		ElementPositioner.savePosition(getElementView(), model, getStage().getWidth(), getStage()
				.getHeight());
		model.setColor(mColor);
		model.setTypefaceId(mTypefaceId);
		model.setScale(mScale);
		typefaceSet.add(mTypefaceId);
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, RestoreContext context) {
		DateElementModel dateModel = (DateElementModel) model;
		ElementPositioner.restorePosition(getElementView(), dateModel, getStage().getWidth(),
				getStage().getHeight());
		setColor(dateModel.getColor());
		int typefaceId = dateModel.getTypefaceId();
		if (!Bootstrap.getInstance(getContext()).hasTypeface(typefaceId)) {
			typefaceId = 0;
		}
		setTypefaceId(typefaceId);

		float scale = dateModel.getScale();
		// A zero scale is treated as unset and becomes 1. A stored scale outside 0.1 to 3 is
		// rejected by setScale, which leaves the current scale in place.
		if (scale == 0) {
			scale = 1;
		}
		setScale(scale);

		baseRestore(model);
	}

	/**
	 * Accepts 0.1 to 3 and returns false otherwise, changing nothing. The date size is
	 * DimenUtils.dp(30) and the time size DimenUtils.dp(60), each times the scale and applied as
	 * pixels.
	 */
	private boolean setScale(float scale) {
		if (scale < 0.1f || scale > 3) {
			return false;
		}
		mScale = scale;
		mDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(30) * mScale);
		mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(60) * mScale);
		return true;
	}

	@Override
	public boolean doScale(float scaleX, float scaleY) {
		return setScale(mScale * scaleX);
	}

	public void setColor(int color) {
		// A color of 0 is replaced by opaque white, which is also the initial value -1.
		mColor = color == 0 ? 0xFFFFFFFF : color;
		mDateText.setTextColor(mColor);
		mTimeText.setTextColor(mColor);
		setModified();
	}

	public int getColor() {
		return mColor;
	}

	public void setTypefaceId(int id) {
		mTypefaceId = id;
		Typeface typeface = Bootstrap.getInstance(getContext()).getTypeface(
				mTypefaceId);
		mTimeText.setTypeface(typeface);
		mDateText.setTypeface(typeface);
		setModified();
	}

	public int getTypefaceId() {
		return mTypefaceId;
	}

	private View generateContentView() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.date_plugin_content_layout, null);
		mDateText = (TextView) layout.findViewById(R.id.date);
		mTimeText = (TextView) layout.findViewById(R.id.time);
		return layout;
	}

	@Override
	public void screenOn() {
		// Refreshes the text immediately, while the pending repost keeps its original schedule.
		update();
	}
}
