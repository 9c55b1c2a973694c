/*
 * Shows the weekday, time, date, weather description and temperature, divided by a tinted line
 * image, as one movable, rotatable, scalable stage element. While attached to a stage it refreshes
 * the time at each minute boundary. When the stage's location mode is nonzero, it also fetches
 * weather through WeatherFetcher every six hours. Both runnables are cancelled on detach. Each
 * text size is a base size times two factors, the text scale and the element scale, and those
 * factors, the color and the typeface are saved to and restored from a GeneralPluginElementModel.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.weather.WeatherFetcher;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementPositioner;
import com.yy.only.diy.Stage;
import com.yy.only.diy.model.GeneralPluginElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.safe1.R;
import com.yy.only.utils.Bootstrap;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.RestoreContext;
import com.yy.only.utils.SaveContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class GeneralPluginElement extends DiyElement {
	public static final float MIN_TEXT_SCALE = 0.2f;
	public static final float MAX_TEXT_SCALE = 2.0f;

	/**
	 * Built on the first updateTime call and shared by every instance, so it keeps the day names
	 * resolved from that first context.
	 */
	private static HashMap<Integer, String> sWeekMap;

	private LinearLayout mContentLayout;
	private TextView mWeatherText;
	private TextView mTemperatureText;
	private TextView mWeekText;
	private TextView mTimeText;
	private TextView mDateText;
	private ImageView mLineImageView;

	private int mColor = 0xFFFFFFFF;
	private int mTypefaceId = 0;
	private float mTextScale = 1;
	private float mScale = 1;

	private Handler mHandler;
	private Runnable mUpdateTimeRunnable;
	private Runnable mUpdateWeatherRunnable;

	public GeneralPluginElement(Context context) {
		super(context, 133);
		mHandler = new Handler();
		generateLayout();

		setContentView(mContentLayout);

		// Puts placeholder temperature text in place before any weather has arrived.
		init();

		setRemovable(true);
		setHorizontalTranslatable(true);
		setVerticalTranslatable(true);
		setRotatable(true);
		setSelectable(true);
		setScalable(true);

		// Pushes the default white to every text view and tints the divider.
		setColor(mColor);
	}

	public void setColor(int color) {
		mColor = color;
		mTemperatureText.setTextColor(mColor);
		mWeekText.setTextColor(mColor);
		mWeatherText.setTextColor(mColor);
		mDateText.setTextColor(mColor);
		mTimeText.setTextColor(mColor);
		// MULTIPLY tints the divider image by the chosen color.
		mLineImageView.setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
		setModified();
	}

	public int getColor() {
		return mColor;
	}

	public int getTypefaceId() {
		return mTypefaceId;
	}

	public void setTypefaceId(int id) {
		mTypefaceId = id;
		Typeface typeface = Bootstrap.getInstance(getContext()).getTypeface(
				mTypefaceId);
		mWeekText.setTypeface(typeface);
		mTemperatureText.setTypeface(typeface);
		mDateText.setTypeface(typeface);
		mTimeText.setTypeface(typeface);
		mWeatherText.setTypeface(typeface);
		setModified();
	}

	public void setTextScale(float scale) {
		// Out-of-range values are ignored with no signal, unlike setScale, which returns false.
		if (scale < MIN_TEXT_SCALE || scale > MAX_TEXT_SCALE) {
			return;
		}
		mTextScale = scale;
		// Each size is a base dp value times mTextScale times mScale. With text scale 1.5 and
		// scale 2, the time text gets DimenUtils.dp(60) * 3 px and the weekday DimenUtils.dp(18) *
		// 3 px.
		mWeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(18) * mTextScale * mScale);
		mTemperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(28) * mTextScale * mScale);
		mWeatherText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(28) * mTextScale * mScale);
		mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(60) * mTextScale * mScale);
		mDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(18) * mTextScale * mScale);
	}

	public float getTextScale() {
		return mTextScale;
	}

	public boolean setScale(float scale) {
		// Accepts 0.1 to 5. Besides the text sizes, it scales the weekday's left margin and the
		// divider's width, margins and height, which setTextScale leaves alone.
		if (scale < 0.1f || scale > 5) {
			return false;
		}
		mScale = scale;
		mWeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dp(18)
				* mTextScale * mScale);
		mTemperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(28) * mTextScale * mScale);
		mWeatherText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(28) * mTextScale * mScale);
		mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(60) * mTextScale * mScale);
		mDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimenUtils.dp(18) * mTextScale * mScale);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWeekText
				.getLayoutParams();
		if (params != null) {
			params.leftMargin = (int) (DimenUtils.dp(5) * mScale);
		}
		mWeekText.requestLayout();

		params = (LinearLayout.LayoutParams) mLineImageView.getLayoutParams();
		if (params != null) {
			params.width = (int) (DimenUtils.dp(1) * mScale);
			params.leftMargin = (int) (DimenUtils.dp(5) * mScale);
			params.rightMargin = (int) (DimenUtils.dp(5) * mScale);
			// Truncation can make the divider 0 px wide at small scales; for example, a 2 px dp(1)
			// at scale 0.3 gives (int) 0.6 = 0. The width is therefore kept at least 1 px.
			if (params.width <= 0) {
				params.width = 1;
			}
			params.height = (int) (DimenUtils.dp(64) * mScale);
		}
		mLineImageView.requestLayout();

		return true;
	}

	@Override
	public boolean doScale(float scaleX, float scaleY) {
		// Scales from the current value using scaleX only.
		return setScale(mScale * scaleX);
	}

	@Override
	public Model save(SaveContext context, Set<Integer> typefaceSet) {
		GeneralPluginElementModel model = new GeneralPluginElementModel();
		ElementPositioner.savePosition(getElementView(), model, getStage().getWidth(), getStage()
				.getHeight());
		model.setColor(mColor);
		model.setTypefaceId(mTypefaceId);
		model.setTextScale(mTextScale);
		model.setScale(mScale);
		typefaceSet.add(mTypefaceId);
		baseSave(model);
		return model;
	}

	@Override
	public void restore(Model model, RestoreContext context) {
		GeneralPluginElementModel generalPluginElementModel = (GeneralPluginElementModel) model;
		ElementPositioner.restorePosition(getElementView(), generalPluginElementModel, getStage()
				.getWidth(), getStage().getHeight());

		setColor(generalPluginElementModel.getColor());

		int typefaceId = generalPluginElementModel.getTypefaceId();
		if (!Bootstrap.getInstance(getContext()).hasTypeface(typefaceId)) {
			typefaceId = 0;
		}

		setTypefaceId(typefaceId);

		// Zero factors are treated as unset and become 1. setTextScale runs first with the old
		// mScale, but setScale then recomputes every size with both restored factors.
		float textScale = generalPluginElementModel.getTextScale();
		if (textScale == 0) {
			textScale = 1;
		}
		setTextScale(textScale);

		float scale = generalPluginElementModel.getScale();
		if (scale == 0) {
			scale = 1;
		}
		setScale(scale);

		baseRestore(model);
	}

	@Override
	public void onAttachStage(Stage stage) {
		updateTimeAndScheduleNextUpdate();
		// Location mode 0 skips weather entirely, while the time always updates.
		if (stage.getLocationMode() != 0) {
			updateWeatherAndScheduleNextUpdate();
		}
	}

	@Override
	public void onDetachStage(Stage stage) {
		if (mUpdateTimeRunnable != null) {
			// The fields are nulled after removal to mark that nothing is pending.
			mHandler.removeCallbacks(mUpdateTimeRunnable);
			mUpdateTimeRunnable = null;
		}
		if (mUpdateWeatherRunnable != null) {
			mHandler.removeCallbacks(mUpdateWeatherRunnable);
			mUpdateWeatherRunnable = null;
		}
	}

	/**
	 * Any pending runnable is removed before a new one is posted, so calls from onAttachStage,
	 * screenOn and the runnable itself never leave two tickers queued. The delay is updateTime's
	 * seconds to the next minute.
	 */
	final void updateTimeAndScheduleNextUpdate() {
		long delay = updateTime();
		if (mUpdateTimeRunnable != null) {
			mHandler.removeCallbacks(mUpdateTimeRunnable);
		}
		mUpdateTimeRunnable = new Runnable() {
			@Override
			public void run() {
				updateTimeAndScheduleNextUpdate();
			}
		};
		mHandler.postDelayed(mUpdateTimeRunnable, delay * 1000);
	}

	final void updateWeatherAndScheduleNextUpdate() {
		boolean hasLocationPermission = ChannelUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION");
		// In location mode 1 without fine-location permission, this returns before fetching and
		// without reposting, so the six-hour cycle stops until the method is called again.
		if (getStage() != null && getStage().getLocationMode() == 1 && !hasLocationPermission) {
			return;
		}
		requestUpdateWeather();
		if (mUpdateWeatherRunnable != null) {
			mHandler.removeCallbacks(mUpdateWeatherRunnable);
		}
		mUpdateWeatherRunnable = new Runnable() {
			@Override
			public void run() {
				updateWeatherAndScheduleNextUpdate();
			}
		};
		// The delay is 6 * 3600 * 1000 = 21,600,000 ms, or six hours, which fits in an int.
		mHandler.postDelayed(mUpdateWeatherRunnable, 6 * 3600 * 1000);
	}

	private void generateLayout() {
		mContentLayout = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.general_plugin_layout, null);
		mWeatherText = (TextView) mContentLayout.findViewById(R.id.weather);
		mWeekText = (TextView) mContentLayout.findViewById(R.id.week);
		mTemperatureText = (TextView) mContentLayout
				.findViewById(R.id.temperature);
		mTimeText = (TextView) mContentLayout.findViewById(R.id.time);
		mDateText = (TextView) mContentLayout.findViewById(R.id.date);
		mLineImageView = (ImageView) mContentLayout.findViewById(R.id.line);
		mLineImageView.setImageResource(R.drawable.general_plugin_line);
	}

	private void init() {
		// Placeholder temperature until the first weather update
		mTemperatureText.setText("25°C");
	}

	private void requestUpdateWeather() {
		// A new fetcher is made per request. The callback acts only on success, so after a failure
		// the previous weather and temperature text stay.
		WeatherFetcher fetcher = new WeatherFetcher(getContext());

		fetcher.fetch(new WeatherFetcher.Delegate() {

			@Override
			public void onWeatherFetchFinished(boolean success, int weatherType,
					String temperature) {
				if (success) {
					updateWeather(weatherType, temperature);
				}
			}
		});
	}

	/**
	 * Refreshes weekday, time and date, then returns the seconds until the next minute, from 1 to
	 * 60; for example, 09:07:45 returns 15.
	 */
	private synchronized long updateTime() {
		if (sWeekMap == null) {
			sWeekMap = new HashMap<Integer, String>();
			
			Context context = getContext();
			sWeekMap.put(1, context.getString(R.string.sunday));
			sWeekMap.put(2, context.getString(R.string.monday));
			sWeekMap.put(3, context.getString(R.string.tuesday));
			sWeekMap.put(4, context.getString(R.string.wednesday));
			sWeekMap.put(5, context.getString(R.string.thursday));
			sWeekMap.put(6, context.getString(R.string.friday));
			sWeekMap.put(7, context.getString(R.string.saturday));
		}
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), matching the map keys.
		mWeekText.setText(sWeekMap.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));

		String datePattern;
		// For Chinese the pattern places the localized month and day strings after MM and d.
		// Otherwise March 5 prints as 03.5.
		if ("zh".equals(LanguageUtils.getLanguage())) {
			Context context = getContext();
			datePattern = "MM"+ context.getString(R.string.month) + "d" + context.getString(R.string.day);
		} else {
			datePattern = "MM.d";
		}
		
		Date now = new Date();
		String time = new SimpleDateFormat("HH:mm").format(now);
		String date = new SimpleDateFormat(datePattern).format(now);
		mTimeText.setText(time);
		mDateText.setText(date);

		return Math.max(0, 60 - Calendar.getInstance().get(Calendar.SECOND));
	}

	final void updateWeather(int weatherType, String temperature) {
		mWeatherText.setText(getWeatherString(weatherType));
		// The temperature string is shown as given with °C appended, so 18 becomes 18°C.
		mTemperatureText.setText(temperature + "°C");
	}

	private String getWeatherString(int weatherType) {
		// Types 1 to 5 each pick their own string; any other value, 0 included, falls back to
		// sunny.
		int id = R.string.sunny;
		switch (weatherType) {
		case 1:
			id = R.string.cloudy_and_sunny;
			break;
		case 2:
			id = R.string.cloudy;
			break;
		case 3:
			id = R.string.rainy;
			break;
		case 4:
			id = R.string.snow;
			break;
		case 5:
			id = R.string.frog;
			break;
		}
		return getContext().getString(id);
	}

	@Override
	public void screenOn() {
		// Refreshes the time at once and restarts the minute cycle from now.
		updateTimeAndScheduleNextUpdate();
	}
}
