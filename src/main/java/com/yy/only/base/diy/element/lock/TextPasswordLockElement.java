/*
 * Lock element showing a digit pad and an input indicator, both held by one inflated
 * TextPasswordLockLayout. Clicks on the pad reach a PasswordInputListener, which adds digits to
 * the indicator and reports the password and page changes through this element's callbacks.
 * initLayout and onPageStateChanged each install a fresh listener. Style setters forward to the
 * lock view and mark the element modified, and save and restore move those values through a
 * TextPasswordLockElementModel. Event bus registration lasts from stage attach to detach.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.EventBusUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextPasswordLockElementModel;

import java.util.Map;
import java.util.Set;

/**
 * 数字密码锁
 */
public class TextPasswordLockElement extends LockConfigElement
{

    /**
     * Only stored by setupLayout and read back by getCurrentIndex; nothing else here uses it.
     */
    private int currentIndex = 0;

    TextPasswordLockLayout layout;

    public TextPasswordLockElement(Context context, int zOrder)
    {
        super(context, 36, zOrder);
        // Inflating with a null parent leaves the root without layout params, so the next line
        // sets full width and content height explicitly.
        layout = (TextPasswordLockLayout) LayoutInflater.from(context).inflate(R.layout.text_password_lock_layout, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The indicator starts with the same colour as the buttons; setButtonColor later keeps the
        // two in step.
        layout.getIndicator().setColor(layout.getLockView().getItemBackgroundColor());
        setContentView(layout);

        setSelectable(true);
        setRemovable(true);
        setVerticalTranslatable(true);
        neededSelectBorder(false);
        // Starts the lock view from its defaults; tryRestore calls the same method when no model
        // can be restored.
        layout.getLockView().resetDefaults();
    }

    @Override
    protected void onAttachStage(DiyStage diyStage)
    {
        // Paired with unregister in onDetachStage, so events arrive only while the element is on a
        // stage.
        EventBusUtils.getInstance().register(this);
    }

    @Override
    protected void onDetachStage(DiyStage diyStage)
    {
        EventBusUtils.getInstance().unregister(this);
    }

    public final int getCurrentIndex()
    {
        return currentIndex;
    }

    public final void setupLayout(int index)
    {
        currentIndex = index;
    }

    public final TextPasswordLockLayout getLayout()
    {
        return layout;
    }

    @Override
    public final boolean containsPoint(int x, int y)
    {
        // Hit testing uses the lock view's action area rather than the element bounds, so only
        // points inside that area count as hitting this element.
        return layout.getLockView().isInsideActionArea(x, y);
    }

    @Override
    public final boolean isPasswordRequired()
    {
        return true;
    }

    @Override
    public final void showFirstTip()
    {
        postTip(R.string.setting_password_success);
    }

    @Override
    public final void showConfirmTip()
    {
        postTip(R.string.confirm_password);
    }

    @Override
    public final void showFailTip()
    {
        postTip(R.string.confirm_password_fail);
    }

    @Override
    public final void onPasswordModeChanged(boolean isMultiReset)
    {
        // isMultiReset picks the paged tip text, and either way page 0 is posted.
        postTip(isMultiReset ? R.string.set_image_password_tips_paged : R.string.set_image_password_tips);
        postPage(0);
    }

    @Override
    public final void reset()
    {
        // Removes only the newest digit from the indicator and leaves the earlier ones in place.
        layout.getIndicator().removeLastDigit();
    }

    @Override
    public final void initLayout()
    {
        // Clearing first and then installing a new PasswordInputListener starts input afresh,
        // bound to the current indicator.
        layout.getIndicator().clear();
        layout.getLockView().setListener(createInputCallback());
    }

    @Override
    public final boolean tryRestore(Model m, BitmapLoader loader)
    {
        // The layout is prepared before restoring. When the base restore fails, the indicator and
        // lock view fall back to defaults, and the method still returns true.
        initLayout();
        if (!super.tryRestore(m, loader))
        {
            layout.getIndicator().reset();
            layout.getLockView().resetDefaults();
        }
        return true;
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> fonts)
    {
        TextPasswordLockElementModel model = new TextPasswordLockElementModel();
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setTexts(layout.getLockView().getTexts());
        model.setTextColor(layout.getLockView().getTextColor());
        model.setTypefaceId(layout.getLockView().getFontIndex());
        // The model's background size ratio holds the lock view's item alpha, and restore writes
        // it back through setBackgroundSizeRatio, which sets the item alpha again.
        model.setBackgroundSizeRatio(layout.getLockView().getItemAlpha());
        model.setTextSizeRatio(layout.getLockView().getTextSizeRatio());
        model.setShimmerResourceIndex(layout.getLockView().getIconIndex());
        // The bitmap is queued for saving and the model keeps the path that enqueueSave returns.
        // Restore and warmup later use that path as the key.
        model.setShimmerImagePath(queue.enqueueSave(layout.getLockView().getBackgroundBitmap(), StoragePaths.getShapedImageTempPath(), true));
        model.setButtonColor(layout.getLockView().getItemBackgroundColor());

        // Records the font in use so the caller's font set covers it.
        fonts.add(layout.getLockView().getFontIndex());

        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage diyStage)
    {

        TextPasswordLockElementModel textPasswordLockElementModel = (TextPasswordLockElementModel) model;
        ViewModelBinder.applyToView(getElementView(), textPasswordLockElementModel, diyStage.getWidth(), diyStage.getHeight());
        setPasswordTexts(textPasswordLockElementModel.getTexts());
        setTextColor(textPasswordLockElementModel.getTextColor());
        int typefaceId = textPasswordLockElementModel.getTypefaceId();
        // The check comes before setTypefaceId, so the lock view never receives an id that
        // TypefaceManager reports as unavailable.
        if (!TypefaceManager.getInstance(getContext()).isAvailable(typefaceId))
        {// unavailable typefaces fall back to the default one
            typefaceId = 0;
        }
        setTypefaceId(typefaceId);
        setBackgroundSizeRatio(textPasswordLockElementModel.getBackgroundSizeRatio());
        setTextSizeRatio(textPasswordLockElementModel.getTextSizeRatio());
        setShimmerImage(loader.loadBitmap(textPasswordLockElementModel.getShimmerImagePath(), 0.0F, 0.0F), textPasswordLockElementModel.getShimmerResourceIndex());
        // Restores the button colour into both the indicator and the buttons.
        setButtonColor(textPasswordLockElementModel.getButtonColor());
        baseRestore(model);
    }

    @Override
    public void warmup(ElementModel model, Map<String, Bitmap> cache)
    {
        // Puts the key background bitmap currently shown into the cache under the model's saved
        // path; a null cache is skipped.
        if (cache != null)
        {
            TextPasswordLockElementModel m = (TextPasswordLockElementModel) model;
            cache.put(m.getShimmerImagePath(), layout.getLockView().getBackgroundBitmap());
        }
    }

    /**
     * Each setter below writes straight to the lock view and then flags the element as modified.
     */
    public final void setPasswordTexts(String[] pwd)
    {
        layout.getLockView().setTexts(pwd);
        setModified(true);
    }

    /**
     * Sets the colour of both the indicator and the buttons.
     */
    public final void setButtonColor(int color)
    {
        layout.getIndicator().setColor(color);
        layout.getLockView().setItemBackgroundColor(color);
        setModified(true);
    }

    public final int getTextColor()
    {
        return layout.getLockView().getTextColor();
    }

    public final void setTextColor(int textColor)
    {
        layout.getLockView().setTextColor(textColor);
        setModified(true);
    }

    public final int getTypefaceId()
    {

        return layout.getLockView().getFontIndex();
    }

    public final void setTypefaceId(int typefaceId)
    {
        layout.getLockView().setFontIndex(typefaceId);
        setModified(true);
    }

    public final float getBackgroundSizeRatio()
    {

        return layout.getLockView().getItemAlpha();
    }

    public final void setBackgroundSizeRatio(float sizeRatio)
    {

        layout.getLockView().setItemAlpha(sizeRatio);
        setModified(true);
    }

    public final float getTextSizeRatio()
    {

        return layout.getLockView().getTextSizeRatio();
    }

    public final void setTextSizeRatio(float textSize)
    {
        layout.getLockView().setTextSizeRatio(textSize);
        setModified(true);
    }

    public final void setShimmerImage(Bitmap b, int index)
    {

        layout.getLockView().setBackground(b, index);
        setModified(true);
    }

    public final void clearShimmer()
    {
        layout.getLockView().reset();
        setModified(true);
    }

    @Override
    public final int getPasswordLength()
    {
        return layout.getIndicator().getLength();
    }

    @Override
    public void onStateChanged(int event)
    {
        // Event 0 turns key shuffling on. Events 1 and 2 turn it off and advance the state, 1 to 2
        // and 2 to 0.
        switch (event)
        {
            case 0:
                layout.getLockView().setShuffle(true);
                break;
            case 1:
                layout.getLockView().setShuffle(false);
                setState(2);
                break;
            case 2:
                layout.getLockView().setShuffle(false);
                setState(0);
                break;
        }
    }

    @Override
    public final void onPageStateChanged(int event, int landscape)
    {
        // A new listener is built on each page state change, whatever event and landscape values
        // arrive.
        layout.getLockView().setListener(createInputCallback());
    }

    private PasswordInputCallback createInputCallback()
    {
        return new PasswordInputListener(this);
    }

    @Override
    protected final View getInnerView()
    {
        // Returns the pad itself rather than the surrounding layout with the indicator.
        return layout.getLockView();
    }
}
