/*
 * Draws a theme thumbnail with status overlays on top of ImageView's normal image drawing. Each
 * setter changes a flag, decodes the bitmap it needs the first time, and invalidates; onDraw reads
 * those flags to add an in-use border, a VIP flag or unlock badge, and an upload mask with a
 * spinning icon. setTheme sets every flag from a theme model, using ThemeManager's current id and
 * ShareManager's unlock state. Overlays appear only while the drawable is a BitmapDrawable, and
 * the upload spinner keeps itself animating by scheduling the next frame from onDraw.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.manager.ThemeManager;
import com.yy.only.safe1.R;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.ShareManager;

public class ThemeListItemView extends ImageView {

    /**
     * Reused for the upload mask so onDraw allocates no Paint per frame.
     */
    Paint paint;
    boolean inUse = false;
    boolean uploading = false;
    int progress = 0;
    /**
     * Black at alpha 64 of 255, about a quarter opacity, laid over the part of the image not yet
     * uploaded.
     */
    int maskColor = Color.argb(64, 0, 0, 0);
    Drawable inUseBorder;
    Bitmap uploadingIcon;
    private Bitmap vipFlagBitmap;
    private Bitmap vipUnlockBitmap;

    private boolean vipFlag = false;
    private boolean vipUnlockVisible = false;

    /**
     * Spinner angle in degrees; it grows by 10 on each upload frame and is never reset, so a later
     * upload spins on from the last angle.
     */
    float rotation = 0.0f;

    /**
     * Both rects are refilled in every onDraw with the area inside the padding, and kept as fields
     * so drawing does not allocate.
     */
    Rect paddedBounds = new Rect();
    RectF areaRect = new RectF();

    public ThemeListItemView(Context context) {
        super(context);
        paint = new Paint();
    }

    public ThemeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public ThemeListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }

    /**
     * The icon is decoded on first use and kept for later uploads; turning uploading off resets
     * progress to 0 so the next upload starts with a full mask.
     */
    public final void setUploading(boolean uploading) {
        if (this.uploading != uploading) {
            this.uploading = uploading;
            if (this.uploading) {
                if (uploadingIcon == null)
                    uploadingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_uploading);
            } else
                progress = 0;
            invalidate();
        }
    }

    /**
     * The flag bitmap is decoded only the first time it is needed, and nothing is redrawn unless
     * the value really changes.
     */
    public final void setVipFlag(boolean bool) {
        if (bool != vipFlag) {
            vipFlag = bool;
            if (vipFlag && vipFlagBitmap == null)
                vipFlagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vip_theme_flag);
            invalidate();
        }
    }

    public final void setVipUnlock(boolean unlock) {
        if (vipUnlockVisible != unlock) {
            vipUnlockVisible = unlock;
            if (vipUnlockVisible && vipUnlockBitmap == null) {
                vipUnlockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_vip_unlock);
            }
            invalidate();
        }
    }

    /**
     * Progress is a percentage and is ignored unless uploading is on, so calls made before
     * setUploading(true) are dropped.
     */
    public final void setProgress(int progress) {
        if (uploading) {
            if (this.progress != progress) {
                this.progress = progress;
                invalidate();
            }
        }
    }

    /**
     * The border drawable is fetched again each time the flag turns true; clearing the flag keeps
     * the old drawable, but onDraw then skips it.
     */
    public final void setInUse(boolean inUse) {
        if (inUse != this.inUse) {
            this.inUse = inUse;
            if (this.inUse)
                this.inUseBorder = getResources().getDrawable(R.drawable.in_use_border);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        areaRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight()
                - getPaddingBottom());
        paddedBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight()
                - getPaddingBottom());
        // ImageView draws the thumbnail first so every overlay lands on top of it.
        super.onDraw(canvas);
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            if (inUse) {
                if (inUseBorder != null) {
                    inUseBorder.setBounds(paddedBounds);
                    inUseBorder.draw(canvas);
                }
            }

            // The VIP flag wins over the unlock badge; the flag sits at the padded top-left
            // corner, while the badge is drawn at x 0, 10 dp down, ignoring padding.
            if (vipFlag) {
                canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                canvas.drawBitmap(vipFlagBitmap, 0, 0, null);
                canvas.restore();
            } else if (vipUnlockVisible) {
                canvas.save();
                canvas.translate(0, DimenUtils.dpToPx(10));
                canvas.drawBitmap(vipUnlockBitmap, 0, 0, null);
                canvas.restore();
            }

            if (uploading) {
                int endX = getWidth() - getPaddingRight();
                // endY is the unuploaded share of the inner height: with inner height 200 and
                // progress 40, endY is 60 × 200 / 100 = 120, so the mask covers the top 120 px and
                // the lower part shows as done.
                int endY = (100 - progress) * (getHeight() - (getPaddingTop() + getPaddingBottom())) / 100;
                paint.setColor(maskColor);
                canvas.drawRect(getPaddingLeft(), getPaddingTop(), endX, endY + getPaddingTop(), paint);
                canvas.save();
                // Moves the origin to the icon's centre, 5 dp in from the left and bottom edges,
                // so rotate spins the icon about its own centre.
                canvas.translate(DimenUtils.dpToPx(5) + uploadingIcon.getWidth() / 2,
                        getHeight() - (DimenUtils.dpToPx(5) + uploadingIcon.getHeight() / 2));
                canvas.rotate(rotation);
                canvas.drawBitmap(uploadingIcon, -uploadingIcon.getWidth() / 2, -uploadingIcon.getHeight() / 2, null);
                canvas.restore();
                // Advancing the angle and asking for the next frame keeps the spinner turning for
                // as long as uploading stays on.
                rotation += 10;
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * postInvalidateOnAnimation exists from API 16 (JELLY_BEAN); older devices fall back to a
     * plain invalidate.
     */
    @Override
    public void postInvalidateOnAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * An unlocked VIP theme drops the flag and turns on the unlock badge only when ShareManager
     * says to show it; a non-VIP theme clears both flag and badge.
     */
    public final void setTheme(ThemePackageModel theme) {
        if (theme.getThemeID().equals(ThemeManager.getCurrentThemeId()))/* 判断是不是正在使用的主题 */{
            setInUse(true);
        } else {
            setInUse(false);
        }
        if (theme.isVip()/* 判断是不是vip主题 */) {
            if (ShareManager.getInstance().isUnlocked(theme.getThemeID())) {
                setVipFlag(false);
                if(ShareManager.getInstance().shouldShowUnlockIcon(theme.getThemeID())){
                    setVipUnlock(true);
                }
            } else {
                setVipFlag(true);
            }
        } else {
            setVipFlag(false);
            setVipUnlock(false);
        }
    }
}
