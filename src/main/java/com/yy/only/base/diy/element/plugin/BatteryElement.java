/*
 * Displays a battery icon next to the charge percentage, with a user-chosen colour, typeface and
 * text scale. Each setter updates the views and marks the element modified. save writes the
 * position, style and image into a BatteryElementModel and queues the image for writing; restore
 * applies them back. The level is read from the last battery broadcast at construction and on each
 * screenOn, not tracked live.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.BatteryManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.BatteryElementModel;
import com.yy.only.diy.model.Model;

import java.util.Set;

/**
 * Movable, rotatable and scalable element showing a battery icon and the charge level.
 */
public class BatteryElement extends BaseDiyElement {
    /**
     * Opaque white by default; it colours both the text and the icon.
     */
    private int mColor = 0xFFFFFFFF;
    private int mTypefaceId = 0;
    /**
     * Multiplier on a 20 dp base text size.
     */
    private float mTextScale = 1f;
    /**
     * Kept so save can queue the current icon for writing.
     */
    private Bitmap mImage;
    private ImageView mImageView;
    private TextView mTextView;

    public BatteryElement(Context context) {
        super(context, 130);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        layout.addView(mImageView);
        layout.addView(mTextView);
        setContentView(layout);
        setImage(BitmapFactory.decodeResource(getResources(), R.drawable.battery_default));
        setTextScale(1f);
        setColor(mColor);
        updateLevel();

        setRemovable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setSelectable(true);
        setScalable(true);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
        mImageView.setImageBitmap(bitmap);
        setModified(true);
    }

    public void setColor(int color) {
        mColor = color;
        mTextView.setTextColor(color);
        // MULTIPLY tints the icon: white pixels take the colour and transparent pixels stay
        // transparent.
        mImageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        setModified(true);
    }

    public int getColor() {
        return mColor;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;
        mTextView.setTypeface(TypefaceManager.getInstance(getContext()).getTypeface(typefaceId));
        setModified(true);
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setTextScale(float textScale) {
        mTextScale = textScale;
        // The size is in pixels: for example, a scale of 1.5 gives 30 dp converted to pixels.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPx(20) * textScale);
        setModified(true);
    }

    public float getTextScale() {
        return mTextScale;
    }

    private void updateLevel() {
        // A null receiver returns the last sticky battery intent without registering anything; it
        // can be null.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division: level 37 of scale 50 shows 74%. When scale is 0, which includes a
        // missing intent, the raw level is shown, giving 0% with no intent.
        mTextView.setText((scale > 0 ? level * 100 / scale : level) + "%");
    }

    @Override
    public void screenOn() {
        updateLevel();
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds) {
        BatteryElementModel model = new BatteryElementModel();
        // Position is stored relative to the stage size, so the element must be attached to a
        // stage.
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setColor(mColor);
        model.setTypefaceId(mTypefaceId);
        model.setTextScale(mTextScale);
        model.setImagePath(saveQueue.enqueueSave(mImage, StoragePaths.getShapedImageTempPath(), true));
        // Records the typeface so the caller can include it with the saved theme.
        typefaceIds.add(mTypefaceId);
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model m, BitmapLoader bitmapLoader, DiyStage stage) {
        BatteryElementModel model = (BatteryElementModel) m;
        ViewModelBinder.applyToView(getElementView(), model, stage.getWidth(), stage.getHeight());
        // If loading fails, the current icon (the default one) is kept.
        Bitmap image = bitmapLoader.loadBitmap(model.getImagePath(), 0, 0);
        if (image != null) {
            setImage(image);
        }
        setColor(model.getColor());
        // Falls back to typeface 0 when the saved typeface is not available on this device.
        setTypefaceId(TypefaceManager.getInstance(getContext()).isAvailable(model.getTypefaceId()) ? model.getTypefaceId() : 0);
        setTextScale(model.getTextScale());
        baseRestore(model);
    }
}
