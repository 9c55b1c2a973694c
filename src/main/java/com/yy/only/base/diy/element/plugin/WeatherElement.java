/*
 * Shows the weekday, temperature and a weather icon from an inflated layout. Color, typeface, text
 * scale and overall scale can be edited, saved to a WeatherElementModel and restored. Two
 * self-rescheduling runnables on a Handler keep the display current: one, started when the element
 * attaches to a stage, rewrites the weekday and reposts itself for midnight; the other, started on
 * state 1, requests weather every six hours. Detaching from the stage removes both pending
 * runnables. Text size is always 28 dp × text scale × overall scale, so both scale setters
 * recompute it.
 */
package com.yy.only.base.diy.element.plugin;

import android.Manifest;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.WeatherElementModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

public class WeatherElement extends BaseDiyElement {
    /**
     * Bounds for setTextScale; values outside [0.2, 2] are ignored without any error.
     */
    public static final float MAX_TEXT_SCALE = 2f;
    public static final float MIN_TEXT_SCALE = 0.2f;

    private int mColor = 0xFFFFFFFF;
    private int mTypefaceId = 0;
    private float mTextScale = 1f;
    private float mScale = 1f;
    private LinearLayout mContentLayout;
    private TextView mWeekText;
    private TextView mTemperatureText;
    private ImageView mWeatherImage;
    /**
     * Shared by all instances and filled once, on the first call to updateWeek.
     */
    private static HashMap<Integer, String> sWeekMap;

    /**
     * Created with the looper of the thread that constructs the element; both update runnables run
     * there.
     */
    private Handler mHandler = new Handler();
    private Runnable mUpdateWeekRunnable;
    private Runnable mUpdateWeatherRunnable;

    public WeatherElement(Context context) {
        super(context, 128);
        generateLayout();

        setContentView(mContentLayout);
        init();

        setRemovable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setSelectable(true);
        setScalable(true);
    }

    public void setColor(int color) {
        mColor = color;
        mTemperatureText.setTextColor(color);
        mWeekText.setTextColor(color);
        // MULTIPLY tints the icon; with the default white, the icon's own colors show unchanged.
        mWeatherImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        setModified(true);
    }

    public int getColor() {
        return mColor;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;

        Typeface typeface = TypefaceManager.getInstance(getContext()).getTypeface(mTypefaceId);
        mWeekText.setTypeface(typeface);
        mTemperatureText.setTypeface(typeface);

        setModified(true);
    }

    public void setTextScale(float textScale) {
        // Example: 2.5 returns here, leaving mTextScale and the text size unchanged.
        if (textScale < MIN_TEXT_SCALE || textScale > MAX_TEXT_SCALE)
            return;

        this.mTextScale = textScale;

        // Example: if dpToPx(28) is 84 px, a text scale of 1.5 and a scale of 2 give 252 px.
        mWeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(28) * mTextScale * mScale);
        mTemperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(28) * mTextScale * mScale);
    }

    public float getTextScale() {
        return mTextScale;
    }

    @Override
    public boolean doScale(float scaleX, float scaleY) {
        // A pinch multiplies the current scale, and only scaleX is used: 1.2 × 0.5 gives 0.6. The
        // result is false when setScale rejects the value.
        return setScale(mScale * scaleX);
    }

    public boolean setScale(float scale) {
        // Scales outside [0.1, 5] are rejected and leave every size as it is.
        if (scale < 0.1f || scale > 5f)
            return false;

        mScale = scale;
        mWeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(28) * mTextScale * mScale);
        mTemperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(28) * mTextScale * mScale);

        // The icon keeps its 75 × 67 dp proportions; requestLayout is needed for the changed
        // params to take effect.
        ViewGroup.LayoutParams lp = mWeatherImage.getLayoutParams();
        if (lp != null) {
            lp.width = (int) (ScreenUtils.dpToPx(75) * mScale);
            lp.height = (int) (ScreenUtils.dpToPx(67) * mScale);
        }
        mWeatherImage.requestLayout();
        return true;
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds) {
        WeatherElementModel model = new WeatherElementModel();
        // getStage() is dereferenced, so save requires an attached stage.
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());

        model.setColor(mColor);
        model.setTypefaceId(mTypefaceId);
        model.setTextScale(mTextScale);
        model.setScale(mScale);

        typefaceIds.add(mTypefaceId);

        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
        WeatherElementModel weatherElementModel = (WeatherElementModel) model;
        ViewModelBinder.applyToView(getElementView(), weatherElementModel, stage.getWidth(), stage.getHeight());

        setColor(weatherElementModel.getColor());

        int typefaceId = weatherElementModel.getTypefaceId();
        // A typeface that is no longer available falls back to id 0.
        if (!TypefaceManager.getInstance(getContext()).isAvailable(typefaceId))
            typefaceId = 0;
        setTypefaceId(typefaceId);

        float textScale = weatherElementModel.getTextScale();
        // A stored 0 would fail the range check in setTextScale and leave the current value in
        // place, so it is read as 1; the same applies to scale below.
        if (textScale == 0)
            textScale = 1f;
        setTextScale(textScale);

        float scale = weatherElementModel.getScale();
        if (scale == 0)
            scale = 1f;
        setScale(scale);

        baseRestore(model);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);

        // Only state 1 starts the six-hour weather cycle.
        if (state == 1) {
            updateWeatherAndScheduleNextUpdate();
        }
    }

    @Override
    public void screenOn() {
        // Refreshes the weekday text without rescheduling the midnight timer.
        updateWeek();
    }

    @Override
    public void onAttachStage(DiyStage stage) {
        updateWeekAndScheduleNextUpdate();
    }

    @Override
    public void onDetachStage(DiyStage stage) {
        // Both runnables are removed and set to null, so a later attach or state change starts a
        // fresh schedule.
        if (mUpdateWeekRunnable != null) {
            mHandler.removeCallbacks(mUpdateWeekRunnable);
            mUpdateWeekRunnable = null;
        }
        if (mUpdateWeatherRunnable != null) {
            mHandler.removeCallbacks(mUpdateWeatherRunnable);
            mUpdateWeatherRunnable = null;
        }
    }

    final void updateWeekAndScheduleNextUpdate() {
        long nextUpdate = updateWeek();

        // The previous pending run is removed before a new one is posted, so only one weekday
        // timer is ever queued.
        if (mUpdateWeekRunnable != null) {
            mHandler.removeCallbacks(mUpdateWeekRunnable);
        }

        mUpdateWeekRunnable = new Runnable() {
            @Override
            public void run() {
                updateWeekAndScheduleNextUpdate();
            }
        };
        mHandler.postDelayed(mUpdateWeekRunnable, nextUpdate);
    }

    final void updateWeatherAndScheduleNextUpdate() {
        boolean hasLocationPermission = AppUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // The update is skipped only when the element is on a stage in state 1 and fine-location
        // permission is missing; in that case nothing is rescheduled, and the cycle stops until
        // the next onStateChanged(1).
        if (getStage() == null || getStage().getState() != 1 || hasLocationPermission) {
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

            // 6 × 3600 × 1000 = 21,600,000 ms, which is six hours.
            mHandler.postDelayed(mUpdateWeatherRunnable, 6 * 3600 * 1000L);
        }
    }

    private void generateLayout() {
        mContentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.weather_plugin_layout, null);

        mWeatherImage = (ImageView) mContentLayout.findViewById(R.id.weather);
        mWeekText = (TextView) mContentLayout.findViewById(R.id.week);
        mTemperatureText = (TextView) mContentLayout.findViewById(R.id.temperature);
    }

    private void init() {
        // Initial icon and temperature, shown until onWeatherInfoUpdate replaces them.
        mWeatherImage.setImageResource(R.drawable.weather_cloudy_sunny);
        mTemperatureText.setText("25°C");
    }

    private void requestUpdateWeather() {
        BaseApplication.getInstance().updateWeather();
        new Object() {
            public void onWeatherLiveUpdated(String temperature, int weatherCode) {
                onWeatherInfoUpdate(weatherCode, temperature);
            }
        };
    }

    // shows the current weekday and returns the milliseconds left until midnight
    private synchronized long updateWeek() {
        if (sWeekMap == null) {
            sWeekMap = new HashMap<Integer, String>();
            sWeekMap.put(Calendar.SUNDAY, "Sunday");
            sWeekMap.put(Calendar.MONDAY, "Monday");
            sWeekMap.put(Calendar.TUESDAY, "Tuesday");
            sWeekMap.put(Calendar.WEDNESDAY, "Wednesday");
            sWeekMap.put(Calendar.THURSDAY, "Thursday");
            sWeekMap.put(Calendar.FRIDAY, "Friday");
            sWeekMap.put(Calendar.SATURDAY, "Saturday");
        }

        mWeekText.setText(sWeekMap.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));

        // Example at 22:30:15: hour 1, minute 29, seconds 45, so (60 + 29) × 60 + 45 = 5385 s,
        // which lands exactly on midnight.
        int hour = 23 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = 59 - Calendar.getInstance().get(Calendar.MINUTE);
        int seconds = 60 - Calendar.getInstance().get(Calendar.SECOND);
        long nextUpdate = (hour * 60 + minute) * 60 + seconds;
        return nextUpdate * 1000;
    }

    final void onWeatherInfoUpdate(int weatherCode, String temperature) {
        int resId = imageResourceFromWeatherDescriptionString(weatherCode);

        mWeatherImage.setImageResource(resId);
        // The incoming temperature string is shown as it is, with °C appended.
        mTemperatureText.setText(temperature + "°C");
    }

    private static int imageResourceFromWeatherDescriptionString(int weatherCode) {
        int resId;
        switch (weatherCode) {
            // default shares the case-1 branch, so any code outside 0–5 shows the cloudy-sunny
            // icon.
            default:
            case 1:
                resId = R.drawable.weather_cloudy_sunny;
                break;

            case 0:
                resId = R.drawable.weather_sunny;
                break;

            case 3:
                resId = R.drawable.weather_rain;
                break;

            case 2:
                resId = R.drawable.weather_cloudy;
                break;

            case 5:
                resId = R.drawable.weather_fog;
                break;

            case 4:
                resId = R.drawable.weather_snow;
                break;
        }
        return resId;
    }
}
