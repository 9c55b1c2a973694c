/*
 * Shows a clock, date, weekday and weather widget on a stage, built from one of the
 * GeneralItemLayouts patterns. Each time a pattern is inflated, generateLayout caches the child
 * views, and the color, typeface and scale setters write straight into them. So the layout must
 * exist before any setter runs, and mElementViewListener reapplies the stored state whenever new
 * content is added on a stage. A Timer posts messages to mTimerHandler to refresh the time and
 * icon. Weather comes from WeatherUtil's cache or network and is applied on the main handler. save
 * and restore convert the scale between stage width and screen width.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.Context;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.OnHierarchyChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.manager.LocationChangeListener;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TimeUtil;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.utils.WeatherCallback;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;
import com.yy.only.base.utils.WeatherUtil.Result;
import com.yy.only.base.utils.WeatherUtil.Result.Weather;
import com.yy.only.base.view.GeneralItemLayouts;
import com.yy.only.base.view.NoneDefaultPaddingTextView;
import com.yy.only.base.view.PatternItem;
import com.yy.only.diy.model.GeneralPluginElementModel;
import com.yy.only.diy.model.Model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class GeneralPluginElement extends BaseDiyElement implements LocationChangeListener {
    private Subscription mSubscription;
    private Timer mTimer;
    private LinearLayout mContentLayout;
    private NoneDefaultPaddingTextView mWeekText;
    NoneDefaultPaddingTextView mTemperatureText;
    ImageView mWeatherImageView;
    private NoneDefaultPaddingTextView mTimeText;
    private NoneDefaultPaddingTextView mDateText;
    private ImageView mNormalLine;
    private ImageView mStripLeftLine;
    private ImageView mStripRightLine;

    final String DEFAULT_TEMPERATURE_TEXT = "25°C";
    int mColor = 0xffffffff;
    int mTypefaceId = 0;
    /**
     * Starts at -1 so that the first setPatternLayoutIdWidthIndex call never matches and always
     * inflates a layout.
     */
    private int mLayoutIdIndex = -1;
    private int mOffsetX, mOffsetY;
    /**
     * Factor already applied to the current text pixel sizes; setTextScale divides by it to apply
     * only the change.
     */
    private float mTextScale = 1.0f;
    float mScale = 1.0f;

    int mWeatherIconResId = R.drawable.general_big_02d;
    private Runnable mUpdateWeatherRunnable;
    private Handler mHandler = new Handler();
    private String mWeatherDesc = "sunny";
    /**
     * When true, the next content change re-aligns the element on the stage using the pattern's
     * align settings.
     */
    private boolean mResetPos = false;

    /**
     * setScale multiplies current sizes and margins, so it may run only once per inflated layout;
     * generateLayout sets this back to true.
     */
    private boolean mScaleEnable = true;

    public final static float MAX_TEXT_SCALE = 2f;
    public final static float MIN_TEXT_SCALE = 0.2f;

    @Override
    public int getPreferredX(int displayWidth) {
        return 0;
    }

    @Override
    public int getPreferredY(int objectHeight) {
        // Places the element above centre by a fixed fraction of screen height; on a 1920px screen
        // this is -(int)(1920 * 0.265625) = -510.
        return -(int) (ScreenUtils.getScreenHeight() * DEFAULT_NORMAL_OFFSET_V_RADIO);
    }

    private static final int UPDATE_TIME = 0;
    private static final int UPDATE_ICON = 1;
    static final float DEFAULT_NORMAL_OFFSET_V_RADIO = 0.265625f;

    static final float DEFAULT_SIMPLE_OFFSET_V_RADIO = 0.265625f;
    /**
     * The layout is inflated before setColor and setTypefaceId because both dereference the views
     * that generateLayout looks up.
     */
    public GeneralPluginElement(Context context) {
        super(context, 133);
        setPatternLayoutIdWidthIndex(0, false);
        setRemovable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setSelectable(true);
        getElementView().addConfigButton(R.drawable.icon_move_button, Gravity.BOTTOM | Gravity.RIGHT, null);
        setColor(0xffffffff);
        setTypefaceId(0);
        // The same Timer serves both scheduled tasks; release cancels it and drops the reference.
        mTimer = new Timer();
        WeatherLocationManager.getInstance().addLocationListener(this);
    }

    /**
     * Timer tasks run on the timer's own thread, so they only send messages here and the view
     * updates happen on this handler's looper thread.
     */
    Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME: {
                    updateTime();
                    break;
                }
                case UPDATE_ICON: {
                    mWeatherImageView.setImageResource(mWeatherIconResId);
                    break;
                }
            }
        }
    };

    /**
     * Out-of-range indexes are ignored. Choosing the pattern already shown does nothing, so its
     * views, scale and position stay as they are.
     */
    public void setPatternLayoutIdWidthIndex(int index, boolean resetPos) {
        if (index > GeneralItemLayouts.layoutOptions.length - 1 || index < 0) {
            return;
        }
        PatternItem item = GeneralItemLayouts.layoutOptions[index];
        if (item.index != mLayoutIdIndex) {
            mResetPos = resetPos;
            mLayoutIdIndex = item.index;
            // The old content is taken off before the new one is set. When a child is added on a
            // stage, mElementViewListener reapplies the stored color, typeface, scale and icon.
            getElementView().removeView(mContentLayout);
            setContentView(generateLayout(item.layoutResId));
        }
    }

    public int getPatternLayoutIdIndex() {
        return mLayoutIdIndex;
    }

    /**
     * MULTIPLY tints the line and icon images with the color. The strip lines exist only in some
     * patterns, and the null check on the right one also guards the left.
     */
    public void setColor(int color) {
        mColor = color;
        mTemperatureText.setTextColor(color);
        mWeekText.setTextColor(color);
        mDateText.setTextColor(color);
        mTimeText.setTextColor(color);
        mNormalLine.setColorFilter(color, Mode.MULTIPLY);
        mWeatherImageView.setColorFilter(color, Mode.MULTIPLY);
        if (mStripRightLine != null) {
            mStripRightLine.setColorFilter(color, Mode.MULTIPLY);
            mStripLeftLine.setColorFilter(color, Mode.MULTIPLY);
        }
        setModified(true);
    }

    public int getColor() {
        return mColor;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    /**
     * If the manager has no typeface for the id, two bundled asset fonts are used: the light one
     * for the time and the regular one for the rest. Otherwise one font is used for everything.
     */
    public void setTypefaceId(int id) {
        mTypefaceId = id;
        TypefaceManager typefaceManager = TypefaceManager.getInstance(getContext());
        Typeface semiBoldTypeface = typefaceManager.getTypeface(mTypefaceId);
        Typeface regularTypeface = semiBoldTypeface;

        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "front/System San Francisco Display Ultralight.ttf");
            semiBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "front/System San Francisco Display Regular.ttf");
        }
        mWeekText.setTypeface(semiBoldTypeface);
        mTemperatureText.setTypeface(semiBoldTypeface);
        mDateText.setTypeface(semiBoldTypeface);
        // Pattern index 4 draws its time in the same weight as the other texts.
        mTimeText.setTypeface(mLayoutIdIndex == 4 ? semiBoldTypeface : regularTypeface);
        setModified(true);
    }

    public void setTextScale(float scale) {
        // Values outside 0.2 to 2 are ignored, and the previous text scale stays in force.
        if (scale < MIN_TEXT_SCALE || scale > MAX_TEXT_SCALE) {
            return;
        }
        // The current pixel size already holds the old text scale, so only the change is applied.
        // With textScale 1.2 and then 1.5, a 24px text becomes 30px; 1.5 again keeps 30px.
        float change = scale / mTextScale;
        mTextScale = scale;
        mWeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWeekText.getTextSize() * change);
        mTemperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTemperatureText.getTextSize() * change);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimeText.getTextSize() * change);
        mDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDateText.getTextSize() * change);
    }

    public float getTextScale() {
        return mTextScale;
    }

    /**
     * Rejects scales outside 0.1 to 5 and any second call on the same layout, returning false in
     * both cases. Text sizes, margins, image sizes and padding are all multiplied from their
     * current values.
     */
    public boolean setScale(float scale) {
        if (scale < 0.1f || scale > 5f || !mScaleEnable) {
            return false;
        }
        mScaleEnable = false;
        mScale = scale;

        // Text View
        setTextLayoutScale(mWeekText, mScale);
        setTextLayoutScale(mTemperatureText, mScale);
        setTextLayoutScale(mTimeText, mScale);
        setTextLayoutScale(mDateText, mScale);

        //Image View
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWeatherImageView.getLayoutParams();
        // The weather image is scaled from its current layout size. The lines use fixed bases,
        // 72dp tall or 19dp tall and 1dp wide, passed in height-then-width order.
        setImageScale(mWeatherImageView, params.height, params.width, mScale);
        setImageScale(mNormalLine, ScreenUtils.dpToPx(72f), ScreenUtils.dpToPx(1f), mScale);
        setImageScale(mStripLeftLine, ScreenUtils.dpToPx(19f), ScreenUtils.dpToPx(1f), mScale);
        setImageScale(mStripRightLine, ScreenUtils.dpToPx(19f), ScreenUtils.dpToPx(1f), mScale);

        //Content Layout ' Padding
        int padding = (int) (ScreenUtils.dpToPx(12f) * mScale);
        mContentLayout.setPadding(padding, padding, padding, padding);
        mContentLayout.requestLayout();


        return true;
    }

    /**
     * Null views are skipped, and the margins shrink or grow along with the text.
     */
    private void setTextLayoutScale(TextView textView, float scale) {
        if (textView == null) {
            return;
        }
        // The text scale is folded in as well: a 20px text with text scale 1.5 and scale 0.5
        // becomes 15px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * mTextScale * scale);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (params != null) {
            params.topMargin = (int) (params.topMargin * scale);
            params.bottomMargin = (int) (params.bottomMargin * scale);
            params.leftMargin = (int) (params.leftMargin * scale);
            params.rightMargin = (int) (params.rightMargin * scale);
        }
        textView.requestLayout();
    }

    /**
     * Width and height are set from the given base values, while margins are multiplied from their
     * current values by mScale, which equals scale in every call here.
     */
    private void setImageScale(View view, int height, int width, float scale) {
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.height = (int) (height * scale);
            params.width = (int) (width * scale);
            params.leftMargin = (int) (params.leftMargin * mScale);
            params.rightMargin = (int) (params.rightMargin * mScale);
            params.topMargin = (int) (params.topMargin * mScale);
            params.bottomMargin = (int) (params.bottomMargin * mScale);
            // Keeps very thin lines visible after truncation: a 1px-wide line at scale 0.5 would
            // become 0, so it is raised to 1.
            if (params.width <= 0) {
                params.width = 1;
            }
        }
        view.requestLayout();
    }

    @Override
    public int getZOrder() {
        return 3;
    }

    /**
     * Hands the work to setScale with fromScale, so a rejected scale is reported as false.
     */
    @Override
    public boolean doScale(float fromScale, float toScale) {
        return setScale(fromScale);
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> typefaceIds) {
        GeneralPluginElementModel model = new GeneralPluginElementModel();
        DiyStage stage = getStage();
        ViewModelBinder.saveToModel(getElementView(), model, stage.getWidth(), stage.getHeight());
        // This turns the stage-relative scale into a full-screen scale before storing it. On a
        // 540px stage of a 1080px screen, mScale 0.5 is saved as 1.0. restore applies the inverse.
        float savedScale = mScale * ScreenUtils.getScreenWidth() / stage.getWidth();

        model.setColor(mColor);
        model.setTypefaceId(mTypefaceId);
        model.setScale(savedScale);
        model.setTextScale(mTextScale);
        model.setDrawableId(mWeatherIconResId);
        model.setPatterLayoutIndex(mLayoutIdIndex);
        typefaceIds.add(mTypefaceId);
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage stage) {
        GeneralPluginElementModel m = (GeneralPluginElementModel) model;

        ViewModelBinder.applyToView(getElementView(), m, stage.getWidth(),
                stage.getHeight());
        int typefaceId = m.getTypefaceId();
        // An id the TypefaceManager reports as unavailable falls back to typeface 0.
        if (!TypefaceManager.getInstance(getContext()).isAvailable(typefaceId)) {
            typefaceId = 0;
        }

        float textScale = m.getTextScale();
        float scale = m.getScale();
        // A stored 0 is read as "no scale saved" and becomes 1. Otherwise the full-screen value is
        // mapped back to the stage: 1.0 on a 540px stage of a 1080px screen gives 0.5.
        if (scale == 0.0f) {
            scale = 1f;
        } else {
            scale = scale * stage.getWidth() / ScreenUtils.getScreenWidth();
        }

        int color = m.getColor();
        // A stored color of 0 is replaced by opaque white.
        if (color == 0) {
            color = 0xffffffff;
        }

        PatternItem pattern = null;
        int index = m.getPatterLayoutIndex();
        // An index of -1 means the pattern is looked up by its layout resource id. If no pattern
        // matches, the first one (index 0) is used.
        if (index == -1) {
            int layoutId = m.getPatterLayout();
            for (PatternItem item : GeneralItemLayouts.layoutOptions) {
                if (item.layoutResId == layoutId) {
                    pattern = item;
                    break;
                }
            }
            index = pattern == null ? 0 : pattern.index;
        }
        setPatternLayoutIdWidthIndex(index, false);

        setColor(color);
        setTypefaceId(typefaceId);
        mWeatherImageView.setImageResource(mWeatherIconResId);
        // setScale still refuses the call if this layout has already been scaled.
        if (scale != mScale) {
            setScale(scale);
        }
        // Applied to the restored layout; a stored 0 is out of range and keeps the scale of 1.
        setTextScale(textScale);

        baseRestore(model);
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 1 triggers a weather refresh; other states are ignored.
        if (state == 1) {
            updateWeatherInfoIfNeeded();
        }
    }

    @Override
    public void onAttachStage(DiyStage stage) {
        getElementView().setOnHierarchyChangeListener(mElementViewListener);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.sendEmptyMessage(UPDATE_TIME);
            }
        }, 1000, 10000);

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.sendEmptyMessage(UPDATE_ICON);
            }
        }, 1000, 60 * 60 * 1000);
        setScale((float) stage.getWidth() / ScreenUtils.getScreenWidth());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onDetachStage(DiyStage stage) {
        release();
    }

    /**
     * Shared by onDetachStage and onDestroy. It stops the timer, drops queued time and icon
     * messages so no update reaches the views afterwards, and unregisters the location listener.
     */
    private void release() {
        if (mUpdateWeatherRunnable != null) {
            mHandler.removeCallbacks(mUpdateWeatherRunnable);
            mUpdateWeatherRunnable = null;
        }
        getElementView().setOnHierarchyChangeListener(null);
        if (mSubscription != null && mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(UPDATE_TIME);
            mTimerHandler.removeMessages(UPDATE_ICON);
        }
        WeatherLocationManager.getInstance().removeLocationListener(this);
    }

    /**
     * Callers may run off the main thread, so the view updates are posted to the application's
     * main handler. A null result changes nothing.
     */
    final void setWeatherInfo(final Result result) {
        if (result != null) {
            BaseApplication.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Only the first weather entry sets the icon, and the icon variant depends on
                    // whether the current hour counts as night.
                    if (result.weather != null && result.weather.length > 0) {
                        Weather weather = result.weather[0];
                        mWeatherIconResId = WeatherUtil.getWeatherIconResId(getContext(), weather.icon, TimeUtil.isNightHour(TimeUtil.getCurrentHour()), true);
                        mWeatherImageView.setImageResource(mWeatherIconResId);
                    }
                    if (result.main != null) {
                        // Temperatures are truncated, not rounded. 20.7 becomes "20°C", or in
                        // Fahrenheit 20.7 * 9 / 5 + 32 = 69.26 becomes "69°F".
                        boolean isFahrenheitCelsius = PreferenceUtils.getBoolean("PREFS_KEY_TEMPERATURE_UNIT_IS_F", false);
                        if (isFahrenheitCelsius) {
                            double fahrenheit = result.main.temp * 9.0 / 5.0 + 32.0;
                            mTemperatureText.setText(((int) fahrenheit) + "°F");
                        } else {
                            mTemperatureText.setText((int) result.main.temp + "°C");
                        }
                    }
                }
            });

        }
    }

    private void updateWeatherInfoIfNeeded() {
        // Uses the network only when the cached weather has expired; otherwise it reuses the
        // cache.
        if (WeatherUtil.isCacheExpired()) {
            updateWeatherInfoFromNet();
        } else {
            getWeatherInfoFromCache();
        }
    }

    @Override
    public void notifyLocationChange() {
        // A location change always fetches fresh weather, whether or not the cache has expired.
        updateWeatherInfoFromNet();
    }

    /**
     * A failed request falls back to the cache. A successful response without a current result
     * leaves the display unchanged.
     */
    private void updateWeatherInfoFromNet() {
        WeatherUtil.requestWeather(new WeatherCallback() {
            @Override
            public void onSuccess(ForecastResult forecastResult) {
                if (forecastResult != null && forecastResult.mCurrentResult != null) {
                    setWeatherInfo(forecastResult.mCurrentResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                getWeatherInfoFromCache();
            }
        });
    }

    /**
     * With nothing cached, the temperature keeps its default text and the icon keeps its current
     * resource.
     */
    final void getWeatherInfoFromCache() {
        ForecastResult result = WeatherUtil.getCachedForecast();
        if (result != null && result.mCurrentResult != null) {
            setWeatherInfo(result.mCurrentResult);
        }
    }

    /**
     * Newly inflated views carry only the layout's defaults, so every stored setting is pushed
     * into them here once the element is on a stage.
     */
    private OnHierarchyChangeListener mElementViewListener = new OnHierarchyChangeListener() {

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (getStage() == null) {
                // not attached to stage yet
                return;
            }
            // repaint UI elements
            updateTime();
            setColor(mColor);
            setTypefaceId(mTypefaceId);
            setScale(mScale);
            mWeatherImageView.setImageResource(mWeatherIconResId);
            resetElementViewPositon();
        }

    };

    /**
     * Looks up the pattern by mLayoutIdIndex, which requires each item's index to equal its
     * position in layoutOptions.
     */
    final void resetElementViewPositon() {
        PatternItem pattern = GeneralItemLayouts.layoutOptions[mLayoutIdIndex];
        if (mResetPos) {
            getStage().reattachElementView(this);
            DiyNavigator.alignElement(getStage(), this, pattern.alignType, pattern.alignX, pattern.alignY, pattern.alignMargin);
        }
    }

    /**
     * Built once from the first element's context and then shared by all instances.
     */
    private static HashMap<Integer, String> sWeekMap;

    /**
     * Re-enables scaling for the fresh views and looks up every child by id; the strip lines can
     * be absent. It then shows the default temperature, the current time and any cached weather.
     */
    private View generateLayout(int layoutId) {
        mScaleEnable = true;
        mContentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        mWeatherImageView = (ImageView) mContentLayout.findViewById(R.id.weather_image);
        mWeekText = (NoneDefaultPaddingTextView) mContentLayout.findViewById(R.id.week);
        mTemperatureText = (NoneDefaultPaddingTextView) mContentLayout.findViewById(R.id.temperature);
        mTimeText = (NoneDefaultPaddingTextView) mContentLayout.findViewById(R.id.time);
        mDateText = (NoneDefaultPaddingTextView) mContentLayout.findViewById(R.id.date);
        mNormalLine = (ImageView) mContentLayout.findViewById(R.id.line);
        mStripLeftLine = (ImageView) mContentLayout.findViewById(R.id.strip_left_line);
        mStripRightLine = (ImageView) mContentLayout.findViewById(R.id.strip_right_line);
        mTemperatureText.setText(DEFAULT_TEMPERATURE_TEXT);
        updateTime();

        getWeatherInfoFromCache();
        return mContentLayout;
    }

    /**
     * Synchronized because it lazily fills the shared weekday map. The return value is the number
     * of seconds left in the current minute, for example 45 at second 15.
     */
    final synchronized long updateTime() {
        if (sWeekMap == null) {
            sWeekMap = new HashMap<Integer, String>();
            Context context = getContext();
            sWeekMap.put(Calendar.SUNDAY, context.getString(R.string.sunday));
            sWeekMap.put(Calendar.MONDAY, context.getString(R.string.monday));
            sWeekMap.put(Calendar.TUESDAY, context.getString(R.string.tuesday));
            sWeekMap.put(Calendar.WEDNESDAY, context.getString(R.string.wednesday));
            sWeekMap.put(Calendar.THURSDAY, context.getString(R.string.thursday));
            sWeekMap.put(Calendar.FRIDAY, context.getString(R.string.friday));
            sWeekMap.put(Calendar.SATURDAY, context.getString(R.string.saturday));
        }
        mWeekText.setText(sWeekMap.get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateTime = formatter.format(date);
        String dataPattern = "MMM-d";
        // The date is first formatted with a hyphen between month and day and then split on it.
        // Chinese uses a numeric month joined with the month and day strings; other languages use
        // the abbreviated month, a dot and the day.
        if (LanguageUtil.isChineseLanguage()) {
            dataPattern = "MM-d";
        }
        SimpleDateFormat df = new SimpleDateFormat(dataPattern);
        String day = df.format(date);
        if (!day.isEmpty()) {
            String[] pattern = day.split("-");
            if (LanguageUtil.isChineseLanguage()) {
                day = pattern[0] + getContext().getString(R.string.month) + pattern[1] + getContext().getString(R.string.day);
            } else {
                day = pattern[0] + "." + pattern[1];
            }
        }
        mTimeText.setText(dateTime);
        mDateText.setText(day);
        return Math.max(0, 60 - Calendar.getInstance().get(Calendar.SECOND));

    }
}
