/*
 * Slide-to-unlock element built from a ShimmerSlideTextView inside a LockFrameLayout, pinned near
 * the stage bottom. It shows a label over a shimmer image. The label's text, typeface, colour,
 * size ratio and shimmer image are set through methods that mark the element modified, and save
 * and restore carry them through a TextSlideLockElementModel. On restore the shimmer bitmap is
 * looked up first in BitmapCache, then through the loader, then in bundled resources.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.manager.ToastManager;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.ShimmerSlideMode;
import com.yy.only.base.view.ShimmerSlideTextView;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.TextSlideLockElementModel;

import java.util.Map;
import java.util.Set;

public class TextSlideLockElement extends LockConfigElement
{

    private ShimmerSlideTextView slideText;
    private LockFrameLayout slideLayout;

    public TextSlideLockElement(Context context)
    {
        super(context, 4, -1);
        slideLayout = new LockFrameLayout(context);
        slideLayout.clearPending();
        slideText = new ShimmerSlideTextView(context);
        slideText.setLabel(getResources().getString(R.string.slide_lock_default));
        slideText.setLabelColor(Color.WHITE);
        // The default shimmer is resource 27 of the shade palette, and the same index is handed to
        // the view so that save records it.
        slideText.setShimmerBitmap(BitmapFactory.decodeResource(getResources(), ColorPalettes.lucidShadeIds[27]), 27);
        slideLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        slideLayout.addView(slideText);
        setContentView(slideLayout);
        setRemovable(true);
        setSelectable(true);
        // Flagged as modified from the start, so a freshly added element already counts as
        // changed.
        setModified(true);
        setVerticalTranslatable(true);
    }

    @Override
    protected void onAttachStage(DiyStage diyStage)
    {
        final int diyWidth = diyStage.getWidth();
        slideText.setStageWidth(diyWidth);
        slideText.setMode(ShimmerSlideMode.DEFAULT);
        // 43 dp is scaled by stage width over screen width. For example, a 540 px stage on a 1080
        // px screen, with 43 dp at 129 px, gives 0.5 * 129 = 64 after truncation.
        int bottomOffset = (int) ((float) diyWidth / ScreenUtils.getScreenWidth() * ScreenUtils.dpToPx(43.0F));
        pinBotom(bottomOffset);
    }

    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> fonts)
    {
        TextSlideLockElementModel model = new TextSlideLockElementModel();
        // 保存摆放参数
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setText(slideText.getLabel());
        model.setTypefaceId(slideText.getTypefaceId());
        model.setColor(slideText.getLabelColor());
        model.setShimmerResourceIndex(slideText.getShimmerResourceIndex());
        // The model keeps the path returned by the save queue; restore and warmup look the bitmap
        // up by that path.
        model.setShimmerImagePath(queue.enqueueSave(slideText.getShimmerBitmap(), StoragePaths.getShapedImageTempPath(), true));
        model.setTextSizeRadio(slideText.getTextSizeRatio());
        // Records the label's font so the caller's font set includes it.
        fonts.add(slideText.getTypefaceId());
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage diyStage)
    {
        TextSlideLockElementModel textSlideLockElementModel = (TextSlideLockElementModel) model;
        ViewModelBinder.applyToView(getElementView(), textSlideLockElementModel, diyStage.getWidth(), diyStage.getHeight());
        setText(textSlideLockElementModel.getText());
        int typefaceId = textSlideLockElementModel.getTypefaceId();
        if (!TypefaceManager.getInstance(getContext()).isAvailable(typefaceId))
        {// unavailable typefaces fall back to the default one
            typefaceId = 0;
        }
        // Here setupLayout sets the label's typeface and marks the element modified.
        setupLayout(typefaceId);
        setTextColor(textSlideLockElementModel.getColor());

        Bitmap bitmap = BitmapCache.getInstance().getBitmap(textSlideLockElementModel.getShimmerImagePath());
        int shimmerIndex = textSlideLockElementModel.getShimmerResourceIndex();

        // Fallback order when the cache has nothing: first the loader with the saved path. Without
        // a loader, the palette resource at the saved index is used, or shade_lucid_28 when the
        // index is negative.
        if (bitmap == null)
        {
            if (loader != null)
            {
                bitmap = loader.loadBitmap(textSlideLockElementModel.getShimmerImagePath(), 0.0F, 0.0F);
            }
            else
            {
                bitmap = shimmerIndex >= 0 ? BitmapFactory.decodeResource(getResources(), ColorPalettes.lucidShadeIds[shimmerIndex]) : BitmapFactory.decodeResource(getResources(), R.drawable.shade_lucid_28);
            }
        }

        // Index -1 clears the shimmer whatever bitmap was found. Any other value, including other
        // negatives, applies the bitmap with that index.
        if (shimmerIndex == -1)
        {
            clearShimmer();
        }
        else
        {
            setShimmerImage(bitmap, shimmerIndex);
        }

        // Repeats the stage width and mode setup from onAttachStage so the restored label is sized
        // for this stage.
        int diyWidth = diyStage.getWidth();
        slideText.setStageWidth(diyWidth);
        slideText.setMode(ShimmerSlideMode.DEFAULT);
        baseRestore(model);
    }

    public final void setShimmerImage(Bitmap bitmap, int index)
    {
        slideText.setShimmerBitmap(bitmap, index);
    }

    public final int getTypefaceId()
    {
        return slideText.getTypefaceId();
    }

    public final void setupLayout(int typefaceId)
    {
        slideText.setTypefaceId(typefaceId);
        setModified(true);
    }

    public final void setTextColor(int textColor)
    {
        slideText.setLabelColor(textColor);
        setModified(true);
    }

    public final int getTextColor()
    {
        return slideText.getLabelColor();
    }

    public final void clearShimmer()
    {
        slideText.clearShimmer();
        setModified(true);
    }

    public final float getTextSizeRatio()
    {

        return slideText.getTextSizeRatio();
    }

    public final void setTextSizeRatio(float textSizeRatio)
    {
        slideText.setTextSizeRatio(textSizeRatio);
        setModified(true);
    }

    @Override
    public final void initLayout()
    {
    }

    public final String getText()
    {
        return slideText.getLabel();
    }

    public final void setText(String text)
    {
        slideText.setLabel(text);
        setModified(true);
    }

    @Override
    public void onUse()
    {
        super.onUse();
    }

    @Override
    public int getZOrder()
    {
        // Returns 3 regardless of the -1 passed to the super constructor.
        return 3;
    }

    @Override
    public void onStateChanged(int event)
    {
        // Event 1 moves the state to 2 and event 2 moves it to 0; event 0 and other values are
        // ignored.
        switch (event)
        {
            case 1:
                setState(2);
                break;
            case 2:
                setState(0);
                break;
        }
    }

    @Override
    public final void showFirstTip()
    {
        ToastManager.getInstance().showToast(getContext(), R.string.setting_password_success);
    }

    @Override
    public void warmup(ElementModel model, Map<String, Bitmap> cache)
    {
        // Caches the shimmer bitmap currently shown under the model's saved path; a null cache is
        // skipped.
        if (cache != null)
        {
            TextSlideLockElementModel m = (TextSlideLockElementModel) model;
            cache.put(m.getShimmerImagePath(), slideText.getShimmerBitmap());
        }
    }
}
