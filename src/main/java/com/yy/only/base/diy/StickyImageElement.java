/*
 * An image element on the DIY stage, drawn in a padded ImageView through a ShapedBitmapDrawable.
 * It has two modes: a plain bitmap that may be mono and tinted by a color shader, or a masked
 * bitmap with border and multi-color settings. setBitmap and setMaskedBitmap switch between the
 * modes and size the element from the bitmap. Every size change goes through setSize, which caps
 * the area by the drawing cache limit and keeps both sides at least 10. save and restore map this
 * state to a StickyElementModel, and the bitmap is written through the save queue.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ShapedBitmapDrawable;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.StickyElementModel;

import java.util.Map;
import java.util.Set;

public class StickyImageElement extends BaseDiyElement
{
    /**
     * Source bitmap; save replaces it with the result of limitBitmapSize before queuing it.
     */
    private Bitmap bitmap;
    private ImageView imageView;

    /**
     * Content size in stage pixels, excluding the padding on each side of the image view.
     */
    private float stickyWidth;
    private float stickyHeight;

    private int colorShader = 0;
    private boolean mono = false;

    /**
     * True in masked mode; it decides which setter restore uses and gates the border setters.
     */
    private boolean imageFlag = false;

    private float borderWidth = 0;
    private int borderColor = Color.WHITE;
    
    private String maskPathString;
    private int multiColor;
    
    /**
     * Padding on every side of the image view. setSize adds it twice to each layout dimension, and
     * the position dialog adds it to the shown left and top.
     */
    int padding = 15;

    /**
     * A percentage, divided by 100 when handed to the drawable.
     */
    private int opacity = 100;

    public StickyImageElement(Context context)
    {
        super(context, 16);
        imageView = new ImageView(context);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setDrawingCacheEnabled(false);
        setContentView(imageView);
        ImageUtil.useSoftwareLayer(getElementView());
        setRemovable(true);
        setSelectable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setScalable(true);

        if (ConfigManager.getInstance().isDebugMode())
        {
            // Only in debug mode, a top-center button opens the position-adjust dialog.
            getElementView().addConfigButton(R.drawable.delete, Gravity.CENTER_HORIZONTAL | Gravity.TOP, new PositionDialogShower(this, context));
        }
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, Set<Integer> typefaceIds)
    {
        StickyElementModel result = new StickyElementModel();
        ViewModelBinder.saveToModel(getElementView(), result, getStage().getWidth(), getStage().getHeight());
        result.setStickyWidth(stickyWidth, getStage().getWidth());
        result.setStickyHeight(stickyHeight, getStage().getHeight());
        // The sticky size is rescaled to a 1080x1920 reference, so 270 on a 540-wide stage gives
        // 540. The bitmap is limited to that size before it is queued.
        int width = (int) (stickyWidth / getStage().getWidth() * 1080);
        int height = (int) (stickyHeight / getStage().getHeight() * 1920);
        bitmap = ImageUtil.limitBitmapSize(bitmap, width, height);
        // The queued save returns the path stored in the model, and the bitmap's alpha flag is
        // passed along with it.
        String imagePath = saveQueue.enqueueSave(bitmap, StoragePaths.getShapedImageTempPath(), bitmap.hasAlpha());
        result.setImagePath(imagePath);
        result.setOpacity(opacity);
        result.setMono(mono);
        result.setColorShader(colorShader);
        // Stored as 1 or 0; restore reads only bit 0.
        result.setImageFlag(imageFlag ? 1 : 0);
        result.setBorderWidth(borderWidth);
        result.setBorderColor(borderColor);
        result.setMultiColor(multiColor);
        result.setMaskPathString(maskPathString);
        baseSave(result);
        return result;
    }

    @Override
    public void restore(Model model, BitmapLoader loader, DiyStage stage)
    {
        StickyElementModel stickyModel = (StickyElementModel) model;
        ViewModelBinder.applyToView(getElementView(), stickyModel, stage.getWidth(), stage.getHeight());
        Bitmap mBitmap = null;
        String path = stickyModel.getImagePath();
        // The cache is tried first. Only on a miss is the bitmap loaded from the path, requested
        // at the model's size in screen pixels.
        mBitmap = BitmapCache.getInstance().getBitmap(path);
        if (mBitmap == null)
        {
            mBitmap = loader.loadBitmap(path, stickyModel.getStickyWidth(ScreenUtils.getScreenWidth()), stickyModel.getStickyHeight(ScreenUtils.getScreenHeight()));
        }
        imageFlag = (stickyModel.getImageFlag() & 1) != 0;

        boolean isMono;
        // Models with a version above 0 carry the mono flag; older ones get it by examining the
        // loaded bitmap.
        if (stickyModel.getVersion() > 0)
        {
            isMono = stickyModel.isMono();
        }
        else
        {
            isMono = ImageUtil.isMonoBitmap(mBitmap);
        }
        
        if(imageFlag)
        {
            String maskPathString = stickyModel.getMaskPathString();
            // Masked mode: setMaskedBitmap sets imageFlag, which the border setters require, so it
            // must come before them.
            setMaskedBitmap(mBitmap, maskPathString);
            setBorderWidth(stickyModel.getBorderWidth());
            setBorderColor(stickyModel.getBorderColor());
            int multiColor = stickyModel.getMultiColor();
            // imageFlag was just set by setMaskedBitmap, so the multi color is stored and pushed
            // to the current drawable here.
            if(this.imageFlag)
            {
                this.multiColor = multiColor;
                Drawable mDrawable = imageView.getDrawable();
                if(mDrawable instanceof ShapedBitmapDrawable)
                {
                    ShapedBitmapDrawable shapedDrawable = (ShapedBitmapDrawable)mDrawable;
                    shapedDrawable.setColor(multiColor);
                }
                setModified(true);
            }
        }
        else
        {
            // setBitmap sets mono before setColorShader runs, which matters because setColorShader
            // ignores the color unless mono is true.
            setBitmap(mBitmap, isMono);            
            setColorShader(stickyModel.getColorShader());
        }
        // Both bitmap setters size the element from the bitmap, and this setSize replaces that
        // with the model's size for the current stage.
        int newStickyWidth = stickyModel.getStickyWidth(getStage().getWidth());
        int newStickyHeight = stickyModel.getStickyHeight(getStage().getHeight());
        setOpacity(stickyModel.getOpacity());
        setSize(newStickyWidth, newStickyHeight);
        baseRestore(model);
    }

    /**
     * Rejects a scale whose result would exceed the cache limit at four bytes per pixel, returning
     * false and leaving the size unchanged. For example, with a 1,000,000-byte limit, 400x400
     * scaled by 1.5 needs 1,440,000 bytes and is refused.
     */
    @Override
    public boolean doScale(float sx, float sy)
    {
        float maxSize = ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize();
        DiyStage diyStage = getStage();
        if (diyStage != null)
        {
            int sWidth = ScreenUtils.getScreenWidth();
            int sHeight = ScreenUtils.getScreenHeight();
            // The drawing cache limit is scaled by the stage's area over the screen's, so a stage
            // half the screen in each direction gets a quarter of it.
            maxSize = (maxSize * diyStage.getWidth() * diyStage.getHeight()) / sWidth / sHeight;
        }

        if (maxSize < stickyWidth * sx * stickyHeight * sy * 4)
        {
            return false;
        }

        setSize(stickyWidth * sx, stickyHeight * sy);
        setModified(true);
        return true;
    }

    /**
     * Sets the content size; setBitmap, setMaskedBitmap, restore and doScale all size the element
     * through this method.
     */
    public final void setSize(float stickyWidth, float stickyHeight)
    {
        float maxSize = ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize();
        DiyStage diyStage = getStage();
        if (diyStage != null)
        {
            int sWidth = ScreenUtils.getScreenWidth();
            int sHeight = ScreenUtils.getScreenHeight();
            maxSize = (maxSize * diyStage.getWidth() * diyStage.getHeight()) / sWidth / sHeight;
        }

        if (stickyWidth * stickyHeight * 4 > maxSize)
        {
            // Shrink to stay within the scaled maximum drawing cache size
            float factor = (float) Math.sqrt(maxSize / (stickyWidth * stickyHeight * 4));
            // The square-root factor shrinks both sides equally, so the area lands on the limit
            // and the aspect ratio is kept. A 1000x1000 request against 1,000,000 bytes gives a
            // factor of 0.5 and a size of 500x500.
            stickyWidth = (int) (stickyWidth * factor + 0.5f);
            stickyHeight = (int) (stickyHeight * factor + 0.5f);
        }

        // If a side is under 10, the smaller side becomes 10 and the other is scaled to keep the
        // ratio, so 5x20 becomes 10x40. Equal sides take the second branch.
        if (stickyWidth < 10 || stickyHeight < 10)
        {
            if (stickyWidth > stickyHeight)
            {
                this.stickyHeight = 10.0f;
                this.stickyWidth = stickyWidth * 10.0f / stickyHeight;
            }
            else
            {
                this.stickyWidth = 10.0f;
                this.stickyHeight = stickyHeight * 10.0f / stickyWidth;
            }
        }
        else
        {
            this.stickyWidth = stickyWidth;
            this.stickyHeight = stickyHeight;
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // When there are no layout params yet, new ones are made from the arguments without
        // padding; otherwise the padding is added on both sides.
        if (params == null)
        {
            params = new ViewGroup.LayoutParams((int) stickyWidth, (int) stickyHeight);
        }
        else
        {
            params.width = (int) stickyWidth + padding * 2;
            params.height = (int) stickyHeight + padding * 2;
        }
        imageView.setLayoutParams(params);
    }

    public final float getStickyWidth()
    {
        return stickyWidth;
    }

    public final float getStickyHeight()
    {
        return stickyHeight;
    }

    public final int getColorShader()
    {
        return colorShader;
    }

    public final void setColorShader(int color)
    {
        /**
         * if its not imageFlagged. it must be not
         * mono ,because we initial mono false in
         * default
         */
        if (mono)
        {
            colorShader = color;
            Drawable mDrawable = imageView.getDrawable();
            if (mDrawable instanceof ShapedBitmapDrawable)
            {
                ShapedBitmapDrawable shapedDrawable = (ShapedBitmapDrawable) mDrawable;
                shapedDrawable.setColor(colorShader);
            }

            setModified(true);
        }
    }

    public final boolean isMono()
    {
        return mono;
    }

    /**
     * Switches to plain mode. It clears the mask and image flag and drops the shader when not
     * mono. It then sizes the element from the bitmap and installs a new drawable with the current
     * opacity. A null bitmap leaves the size and drawable as they were.
     */
    public final void setBitmap(Bitmap bitmap, boolean mono)
    {
        this.bitmap = bitmap;
        imageFlag = false;
        this.maskPathString = "";
        this.mono = mono;
        if (!this.mono)
        {
            colorShader = 0;
        }
        if (this.bitmap != null)
        {
            // The bitmap is scaled by the larger of the stage's width and height ratios to the
            // screen, and the other side follows the image's aspect ratio. A 200x100 bitmap with
            // both ratios at 0.5 gives 100x50.
            float stageAspectRatio = getStage().getWidth() / (float) ScreenUtils.getScreenWidth();
            float stageHeightRatio = getStage().getHeight() / (float) ScreenUtils.getScreenHeight();
            this.stickyWidth = this.bitmap.getWidth();
            this.stickyHeight = this.bitmap.getHeight();
            float imageAspectRatio = this.stickyWidth / this.stickyHeight;
            float newWidth, newHeight;
            if (stageAspectRatio >= stageHeightRatio)
            {
                newWidth = this.stickyWidth * stageAspectRatio;
                newHeight = newWidth / imageAspectRatio;
            }
            else
            {
                newHeight = this.stickyHeight * stageHeightRatio;
                newWidth = newHeight * imageAspectRatio;
            }

            setSize(newWidth, newHeight);
            imageView.setImageDrawable(new ShapedBitmapDrawable(this.bitmap, 0.0f, 
                    this.mono ? colorShader : 0,null, null, 0.0f, 0, true, 1, opacity / 100.0f));
        }
        setModified(true);
    }
    
    /**
     * Switches to masked mode with the given mask and turns mono off. It is sized like setBitmap,
     * with a drawable built from the current multi color, border width, border color and opacity.
     */
    public final void setMaskedBitmap(Bitmap bitmap, String mask)
    {
        this.bitmap = bitmap;
        imageFlag = true;
        mono = false;
        this.maskPathString = mask;
        if (this.bitmap != null)
        {
            float stageAspectRatio = getStage().getWidth() / (float) ScreenUtils.getScreenWidth();
            float stageHeightRatio = getStage().getHeight() / (float) ScreenUtils.getScreenHeight();
            this.stickyWidth = bitmap.getWidth();
            this.stickyHeight = bitmap.getHeight();
            float imageAspectRatio = this.stickyWidth / this.stickyHeight;
            float newWidth, newHeight;
            if (stageAspectRatio >= stageHeightRatio)
            {
                newWidth = this.stickyWidth * stageAspectRatio;
                newHeight = newWidth / imageAspectRatio;
            }
            else
            {
                newHeight = this.stickyHeight * stageHeightRatio;
                newWidth = newHeight * imageAspectRatio;
            }

            setSize(newWidth, newHeight);
            imageView.setImageDrawable(new ShapedBitmapDrawable(
                    this.bitmap, 
                    0.0f, 
                    multiColor,
                    mask, 
                    borderWidth, 
                    borderColor, 
                    true, 
                    1, opacity /100.0f));
        }
        setModified(true);
    }

    /**
     * Ignored outside masked mode; otherwise the width is stored and applied to the current
     * drawable.
     */
    public final void setBorderWidth(float borderWidth)
    {
        if (!imageFlag)
        {
            return;
        }
        this.borderWidth = borderWidth;
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable instanceof ShapedBitmapDrawable)
        {
            ((ShapedBitmapDrawable) imageDrawable).setBorderWidth(borderWidth);
        }
        setModified(true);
    }

    public final float getBorderWidth()
    {
        return borderWidth;
    }
    
    public final boolean isImageFlagged()
    {
        return imageFlag;
    }
    
    public final String getMaskPathString()
    {
        return maskPathString;
    }

    /**
     * Follows the same rule as setBorderWidth: only masked mode accepts the color.
     */
    public final void setBorderColor(int borderColor)
    {
        if (!imageFlag)
        {
            return;
        }

        this.borderColor = borderColor;

        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable instanceof ShapedBitmapDrawable)
        {
            ((ShapedBitmapDrawable) imageDrawable).setBorderColor(borderColor);
        }
        setModified(true);
    }

    public final int getBorderColor()
    {
        return borderColor;
    }

    /**
     * Applies in either mode; the drawable gets the percentage as a fraction, so 60 becomes 0.6.
     */
    public final void setOpacity(int opacity)
    {
        this.opacity = opacity;
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable instanceof ShapedBitmapDrawable)
        {
            ((ShapedBitmapDrawable) imageDrawable).setOpacity(opacity / 100.0f);
        }

        setModified(true);
    }

    public final int getOpacity()
    {
        return opacity;
    }

    /**
     * Maps the model's image path to the current bitmap; a null map is skipped.
     */
    @Override
    public void warmup(ElementModel model, Map<String, Bitmap> bitmapMap)
    {
        if (bitmapMap != null)
        {
            StickyElementModel stickyElementModel = (StickyElementModel) model;
            bitmapMap.put(stickyElementModel.getImagePath(), bitmap);                        
        }
        
    }

    /**
     * Returns 2 for a non-empty mask path, otherwise 0 for mono and 1 for anything else. setBitmap
     * resets the mask to empty, so 2 is returned only after setMaskedBitmap.
     */
    public final int getImageType()
    {
        if (!TextUtils.isEmpty(maskPathString))
        {
            return 2;
        }
        return mono ? 0 : 1;
    }
}
