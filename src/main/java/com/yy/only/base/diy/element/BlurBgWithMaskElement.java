/*
 * Shows a blurred copy of a background bitmap under a dark translucent shade, as a full-size DIY
 * element drawn at z-order 2. The ImageView's image is the shade and its background is the blurred
 * bitmap, so one view alpha fades both layers. save records the view's geometry against the stage
 * size plus the default-alpha flag, and restore reads the flag back before the base restore.
 */
package com.yy.only.base.diy.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.diy.model.BlurBgWithMaskElementModel;
import com.yy.only.diy.model.Model;

import java.util.Set;

public class BlurBgWithMaskElement extends BaseDiyElement
{
    /**
     * Black at alpha 153 of 255, which is a 60% shade.
     */
    public static final int SHADE_COLOR = Color.argb(153, 0, 0, 0);
    private ImageView imageView;
    private boolean hasDefaultAlpha = false;

    public BlurBgWithMaskElement(Context context, byte variant)
    {
        super(context, 259);
        // Set before setMaskAlpha(0) runs, so a new element starts at alpha 0.12 and not 0.
        this.hasDefaultAlpha = true;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams allFillParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(allFillParams);
        setContentView(imageView);
        setMaskAlpha(0);
        // With a null bitmap, only the shade is installed and no blurred background is set.
        setBackgroundBitmap(null);
    }

    public BlurBgWithMaskElement(Context context)
    {
        this(context, (byte) 0);
    }

    @Override
    public int getZOrder()
    {
        return 2;
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> resourceList)
    {
        BlurBgWithMaskElementModel blurElement = new BlurBgWithMaskElementModel();
        ViewModelBinder.saveToModel(getElementView(), blurElement, getStage().getWidth(), getStage().getHeight());
        blurElement.setHasDefaultAlpha(hasDefaultAlpha);
        baseSave(blurElement);
        return blurElement;
    }

    @Override
    public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage)
    {
        // A null model leaves the current flag and base state untouched.
        if (model != null)
        {
            hasDefaultAlpha = ((BlurBgWithMaskElementModel) model).getHasDefaultAlpha();
            baseRestore(model);
        }
    }

    public final void setBackgroundBitmap(Bitmap bitmap)
    {
        // The shade is reinstalled on every call. When the bitmap is null or recycled, any earlier
        // blurred background stays in place.
        ColorDrawable shade = new ColorDrawable(SHADE_COLOR);
        imageView.setImageDrawable(shade);
        if (bitmap != null && !bitmap.isRecycled())
        {
            Bitmap blurBmp = ImageUtil.blurBitmap(this.getContext(), bitmap);
            imageView.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBmp));
        }
    }

    public final void setMaskAlpha(float alpha)
    {
        // With the default-alpha flag set, 0.12 is added on top of the caller's value: 0.5 becomes
        // 0.62, and 0 becomes 0.12.
        float targetAlpha = alpha;
        if (hasDefaultAlpha)
        {
            targetAlpha += 0.12f;
        }
        imageView.setAlpha(targetAlpha);
    }
}
