/*
 * A date-and-time element for the DIY stage that can be moved, rotated, scaled, selected and
 * removed. It inflates two text views, shows the current time and date in them, and refreshes them
 * every ten seconds while the element is attached to a stage. Color, typeface id and scale live in
 * fields. save copies them into a DateElementModel, and restore reads them back, using white,
 * typeface 0 and scale 1 when the stored values are zero or unusable.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.DateElementModel;
import com.yy.only.diy.model.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DateElement extends BaseDiyElement {
    private static final int TYPE_DATE_UNIQUE = 129;

    TextView mDateText;
    TextView mTimeText;

    int mColor = Color.WHITE;
    int mTypefaceId = 0;
    float mScale = 1.0f;

    Subscription mSubscription;

    public DateElement(Context context) {
        super(context, TYPE_DATE_UNIQUE);
        // The content view must be set before setScale runs, because setScale writes to mDateText
        // and mTimeText; reversing the two calls would throw a NullPointerException.
        setContentView(generateContentView());
        setScale(mScale);
        setSelectable(true);
        setRemovable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setScalable(true);
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> diyEditSha1Keys) {
        DateElementModel model = new DateElementModel();
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setColor(mColor);
        model.setTypefaceId(mTypefaceId);
        model.setScale(mScale);
        // The typeface id is also added to the caller's key set. Because it is a Set, several
        // elements that share a typeface add only one entry.
        diyEditSha1Keys.add(mTypefaceId);
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
        DateElementModel m = (DateElementModel) model;
        ViewModelBinder.applyToView(getElementView(), m, stage.getWidth(), stage.getHeight());
        setColor(m.getColor());
        int tid = m.getTypefaceId();
        // A typeface id that TypefaceManager does not report as available falls back to 0, the id
        // a new element starts with.
        tid = TypefaceManager.getInstance(getContext()).isAvailable(tid) ? tid : 0;
        setTypefaceId(tid);
        float s = m.getScale();
        // A stored scale of 0 is treated as unset and becomes 1.0. Other values outside the range
        // setScale accepts are rejected, so the current scale stays.
        setScale(s == 0 ? 1.0f : s);
        baseRestore(model);
    }

    private boolean setScale(float scale) {
        // Only scales from 0.1 to 3.0 are accepted. Anything else returns false and leaves the
        // text sizes unchanged, and doScale passes that result back to its caller.
        if (scale < 0.1f || scale > 3.0f) {
            return false;
        }

        mScale = scale;

        // Sizes are given in pixels: 30dp for the date and 60dp for the time, each times the
        // scale. For example, a scale of 1.5 gives 45dp and 90dp.
        mDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(30.0f) * mScale);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(60.0f) * mScale);

        return true;
    }

    public void setColor(int color) {
        // A color of 0 is mapped to white, so a model with no color stored shows white text.
        mColor = color == 0 ? Color.WHITE : color;
        mDateText.setTextColor(mColor);
        mTimeText.setTextColor(mColor);
        setModified(true);
    }

    public int getColor() {
        return mColor;
    }

    public void setTypefaceId(int id) {
        mTypefaceId = id;
        Typeface typeface = TypefaceManager.getInstance(getContext()).getTypeface(mTypefaceId);
        mTimeText.setTypeface(typeface);
        mDateText.setTypeface(typeface);
        setModified(true);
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
    public boolean doScale(float scaleX, float scaleY) {
        // The gesture factor multiplies the current scale, and only scaleX is used. For example, a
        // scale of 2.0 with scaleX 1.6 gives 3.2, which is rejected, so the scale stays 2.0.
        final float temp = mScale * scaleX;
        return setScale(temp);
    }

    final void update() {
        Date now = new Date();

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = timeFormat.format(now);

        // The day field "d" has no zero padding, unlike the month, so day five of month three
        // prints as "yyyy.03.5".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.d", Locale.getDefault());
        String date = dateFormat.format(now);

        mTimeText.setText(time);
        mDateText.setText(date);
    }

    @Override
    public void onAttachStage(DiyStage diyStage) {
        // The text is filled in at once; otherwise it would stay empty until the first tick ten
        // seconds later.
        update();
        // Refresh the displayed time every 10 seconds on the main thread
        mSubscription = Observable.interval(10L, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                update();
            }
        });
    }

    @Override
    public void onDetachStage(DiyStage diyStage) {
        // This guard makes a detach without an attach, or a second detach, do nothing. The field
        // is not cleared, and the next attach replaces it.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
