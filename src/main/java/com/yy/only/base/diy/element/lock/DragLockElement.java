/*
 * A lock-screen element: the user drags a source image, and once it travels far enough it reports
 * an entered password through passwordCallback. The source and the destination each hold either a
 * plain bitmap, optionally tinted when mono, or a masked bitmap with a border. The setters rebuild
 * or update a ShapedBitmapDrawable on the matching ImageView, and save and restore copy these
 * settings to and from a DragLockElementModel. Touch handling begins in onInterceptTouchEvent,
 * which sets the touching flag. onTouchEvent then moves the element view's offset, clamped to the
 * stage, and either completes the drag or animates the element back to where the touch began.
 * startDrag and endDrag switch a preview state and restore the element's offset afterwards.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.diy.TouchEventHandler;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ShapedBitmapDrawable;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.DragLockElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;

import java.util.Map;
import java.util.Set;

/**
 * Acts as its own TouchEventHandler, so the stage routes touch events to the methods below.
 */
public class DragLockElement extends LockBaseElement implements TouchEventHandler {
    private float sourceBorderWidth = 1.5f;
    private int sourceBorderColor = Color.WHITE;
    /**
     * Kept so save can write it to disk and warmup can hand it out by path.
     */
    private Bitmap sourceBitmap;
    private boolean sourceIsMono;
    private int sourceShaderColor;
    private int sourceMultiColor;
    /**
     * Chooses which drawable constructor is used and which setters take effect: border setters
     * need a mask, and shader setters need no mask and mono.
     */
    private boolean sourceHasMask;
    private String sourceMaskPath;
    private float sourceSizeRatio;

    private float destBorderWidth = 1.5f;
    private int destBorderColor = Color.WHITE;
    private Bitmap destBitmap;
    private boolean destIsMono;
    private int destShaderColor;
    private int destMultiColor;
    private boolean destHasMask;
    private String destMaskPath;
    private float destSizeRatio;

    private int originalX;
    private int originalY;
    private boolean dragStarted;
    /**
     * Distance in pixels that the element's offset must move from its touch-down offset before the
     * drag counts as complete; set to itemSize in the constructor.
     */
    private float dragThreshold;

    /**
     * Set only by onInterceptTouchEvent on ACTION_DOWN and cleared when a touch ends; onTouchEvent
     * ignores moves while it is false.
     */
    private boolean touching = false;
    private float touchDownX;
    private float touchDownY;
    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId;

    /**
     * Offsets at touch-down, relative to the stage centre; they are also the target that
     * animateBack returns to.
     */
    private int startX;
    private int startY;
    /**
     * Created lazily on the first move with the stage's size, then reused as it is.
     */
    Rect clipBounds;
    /**
     * Scratch rectangle reused on each move to avoid allocating one per event.
     */
    Rect tempRect = new Rect();

    private View rootView;

    private LinearLayout sourceLayout;
    private LinearLayout destLayout;
    private ImageView sourceImage;
    private ImageView destImage;

    private int itemSize;
    private int spacing;

    private TextView sourceTitle;
    private TextView destTitle;

    public DragLockElement(Context context) {
        super(context, 38);
        rootView = LayoutInflater.from(context).inflate(R.layout.drag_lock_layout, null);
        sourceLayout = (LinearLayout) rootView.findViewById(R.id.drag_lock_source);
        destLayout = (LinearLayout) rootView.findViewById(R.id.drag_lock_dest);
        sourceImage = (ImageView) rootView.findViewById(R.id.drag_lock_source_image);
        destImage = (ImageView) rootView.findViewById(R.id.drag_lock_dest_image);
        sourceTitle = (TextView) rootView.findViewById(R.id.drag_lock_source_title);
        destTitle = (TextView) rootView.findViewById(R.id.drag_lock_dest_title);

        sourceImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        destImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final int padding = getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
        sourceImage.setPadding(padding, padding, padding, padding);
        destImage.setPadding(padding, padding, padding, padding);

        rootView.setOnTouchListener(new ConsumeTouchListener(this));
        // Only the source is shown at rest; the destination and titles appear during startDrag or
        // once a drag passes the threshold.
        destLayout.setVisibility(View.GONE);
        sourceTitle.setVisibility(View.GONE);
        destTitle.setVisibility(View.GONE);

        // The layout is inflated with a null parent, so these guards make sure params exist before
        // their width and height are written below.
        if (sourceImage.getLayoutParams() == null) {
            sourceImage.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        if (destImage.getLayoutParams() == null) {
            destImage.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }

        // On a 1080 px wide screen: itemSize = 345 (from 345.6), spacing = 108, dragThreshold =
        // 345.0.
        final int width = ScreenUtils.getScreenWidth();
        itemSize = (int) (width * 0.32f);
        spacing = (int) (width * 0.1f);
        dragThreshold = itemSize;
        ViewGroup.LayoutParams lp = sourceImage.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        sourceImage.requestLayout();
        lp = destImage.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        destImage.requestLayout();

        // The ratios are set before the images because each image setter passes the stored ratio
        // into the new drawable.
        this.setSourceSizeRatio(0.75f);
        this.setDestSizeRatio(0.75f);
        // The bundled default images are treated as mono, so they can be tinted with a shader
        // colour.
        this.setSourceImage(BitmapFactory.decodeResource(getResources(), R.drawable.image_lock_1), true);
        this.setDestImage(BitmapFactory.decodeResource(getResources(), R.drawable.image_lock_2), true);

        setContentView(rootView);
        setSelectable(true);
        setRemovable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setScalable(false);
        setRotatable(false);
        disableConfig();
    }

    /**
     * Switches the source to an unmasked image. A mono image keeps the current shader colour; a
     * non-mono image resets it to transparent. The mask path is cleared so save records no mask.
     */
    public final void setSourceImage(Bitmap bitmap, boolean isMono) {
        this.sourceBitmap = bitmap;
        this.sourceHasMask = false;
        this.sourceIsMono = isMono;
        if (!this.sourceIsMono) {
            this.sourceShaderColor = Color.TRANSPARENT;
        }
        this.sourceMaskPath = "";
        ShapedBitmapDrawable drawable = new ShapedBitmapDrawable(bitmap, 7.5f, sourceIsMono ? sourceShaderColor : Color.TRANSPARENT, null, null, 0f, 0, sourceSizeRatio);
        sourceImage.setImageDrawable(drawable);
        setModified(true);
    }

    /**
     * Switches the source to a masked image. The drawable uses the current multi-colour, border
     * width, border colour and size ratio. The mono flag and shader colour are cleared, so the
     * shader setter will do nothing until an unmasked image is set.
     */
    public final void setSourceImage(Bitmap bitmap, String maskPath) {
        this.sourceBitmap = bitmap;
        this.sourceHasMask = true;
        this.sourceIsMono = false;
        this.sourceShaderColor = Color.TRANSPARENT;
        this.sourceMaskPath = maskPath;
        ShapedBitmapDrawable drawable = new ShapedBitmapDrawable(bitmap, sourceMultiColor, maskPath, sourceBorderWidth, sourceBorderColor, sourceSizeRatio);
        sourceImage.setImageDrawable(drawable);
        setModified(true);
    }

    /**
     * Has no effect, and does not mark the element modified, unless the source is an unmasked mono
     * image. The live drawable is recoloured in place rather than rebuilt.
     */
    public final void setSourceShaderColor(int color) {
        if (!sourceHasMask && sourceIsMono) {
            sourceShaderColor = color;
            Drawable drawable = sourceImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setColor(sourceShaderColor);
            }
            setModified(true);
        }
    }

    public final int getSourceShaderColor() {
        return sourceShaderColor;
    }

    /**
     * Has no effect unless the source is masked; the width is stored and pushed into the existing
     * drawable.
     */
    public final void setSourceBorderWidth(float width) {
        if (sourceHasMask) {
            sourceBorderWidth = width;
            Drawable drawable = sourceImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setBorderWidth(sourceBorderWidth);
            }
            setModified(true);
        }
    }

    public final float getSourceBorderWidth() {
        return sourceBorderWidth;
    }

    public final void setSourceBorderColor(int color) {
        if (sourceHasMask) {
            sourceBorderColor = color;
            Drawable drawable = sourceImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setBorderColor(sourceBorderColor);
            }
            setModified(true);
        }
    }

    public final int getSourceBorderColor() {
        return sourceBorderColor;
    }

    /**
     * Mirrors setSourceImage(Bitmap, boolean) for the destination image.
     */
    public final void setDestImage(Bitmap bitmap, boolean isMono) {
        this.destBitmap = bitmap;
        this.destHasMask = false;
        this.destIsMono = isMono;
        if (!this.destIsMono) {
            this.destShaderColor = Color.TRANSPARENT;
        }
        this.destMaskPath = "";
        ShapedBitmapDrawable drawable = new ShapedBitmapDrawable(bitmap, 7.5f, destIsMono ? destShaderColor : Color.TRANSPARENT, null, null, 0f, 0, destSizeRatio);
        destImage.setImageDrawable(drawable);
        setModified(true);
    }

    /**
     * Mirrors the masked source setter for the destination image.
     */
    public final void setDestImage(Bitmap bitmap, String maskPath) {
        this.destBitmap = bitmap;
        this.destHasMask = true;
        this.destIsMono = false;
        this.destShaderColor = Color.TRANSPARENT;
        this.destMaskPath = maskPath;
        ShapedBitmapDrawable drawable = new ShapedBitmapDrawable(bitmap, destMultiColor, maskPath, destBorderWidth, destBorderColor, destSizeRatio);
        destImage.setImageDrawable(drawable);
        setModified(true);
    }

    /**
     * Has no effect unless the destination is an unmasked mono image.
     */
    public final void setDestShaderColor(int color) {
        if (!destHasMask && destIsMono) {
            destShaderColor = color;
            Drawable drawable = destImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setColor(destShaderColor);
            }
            setModified(true);
        }
    }

    public final int getDestShaderColor() {
        return destShaderColor;
    }

    /**
     * Has no effect unless the destination is masked.
     */
    public final void setDestBorderWidth(float width) {
        if (destHasMask) {
            destBorderWidth = width;
            Drawable drawable = destImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setBorderWidth(destBorderWidth);
            }
            setModified(true);
        }
    }

    public final float getDestBorderWidth() {
        return destBorderWidth;
    }

    public final void setDestBorderColor(int color) {
        if (destHasMask) {
            destBorderColor = color;
            Drawable drawable = destImage.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable) {
                ((ShapedBitmapDrawable) drawable).setBorderColor(destBorderColor);
            }
            setModified(true);
        }
    }

    public final int getDestBorderColor() {
        return destBorderColor;
    }

    /**
     * Rescales the existing drawable and stores the ratio for the next image setter; it applies
     * whether or not a mask is set.
     */
    public final void setSourceSizeRatio(float ratio) {
        sourceSizeRatio = ratio;
        Drawable drawable = sourceImage.getDrawable();
        if (drawable instanceof ShapedBitmapDrawable) {
            ((ShapedBitmapDrawable) drawable).setScale(ratio);
        }
        setModified(true);
    }

    public final float getSourceSizeRatio() {
        return sourceSizeRatio;
    }

    public final void setDestSizeRatio(float ratio) {
        destSizeRatio = ratio;
        Drawable drawable = destImage.getDrawable();
        if (drawable instanceof ShapedBitmapDrawable) {
            ((ShapedBitmapDrawable) drawable).setScale(ratio);
        }
        setModified(true);
    }

    public final float getDestSizeRatio() {
        return destSizeRatio;
    }

    public final View getSourceView() {
        return sourceLayout;
    }

    public final View getDestView() {
        return destLayout;
    }

    public final int getItemSize() {
        return itemSize;
    }

    /**
     * Returns the views to their resting state and, if the offset differs from startX/startY,
     * animates the element back there.
     */
    @Override
    public final void initLayout() {
        resetViews();
        animateBack();
    }

    /**
     * The view's geometry is saved against the stage size. Both bitmaps are queued for writing to
     * temporary shaped-image paths, and the returned paths go into the model. The mask state is
     * stored as bit 0x1 of each image flag. baseSave runs last, on the filled model.
     */
    @Override
    public Model save(BitmapSaveQueue queue, Set<Integer> indexRefs) {
        DragLockElementModel model = new DragLockElementModel();
        ViewModelBinder.saveToModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        final String sourceImageTempPath = queue.enqueueSave(sourceBitmap, StoragePaths.getShapedImageTempPath(), true);
        model.setSourceImagePath(sourceImageTempPath);
        final String destImageTempPath = queue.enqueueSave(destBitmap, StoragePaths.getShapedImageTempPath(), true);
        model.setDestImagePath(destImageTempPath);
        model.setSourceImageIsMono(sourceIsMono);
        model.setDestImageIsMono(destIsMono);
        model.setSourceShaderColor(sourceShaderColor);
        model.setDestShaderColor(destShaderColor);
        model.setSourceSizeRatio(sourceSizeRatio);
        model.setDestSizeRatio(destSizeRatio);
        model.setSourceImageFlag(sourceHasMask ? 0x1 : 0x0);
        model.setSourceMaskPathString(sourceMaskPath);
        model.setSourceBorderWidth(sourceBorderWidth);
        model.setSourceBorderColor(sourceBorderColor);
        model.setSourceMultiColor(sourceMultiColor);
        model.setDestImageFlag(destHasMask ? 0x1 : 0x0);
        model.setDestMaskPathString(destMaskPath);
        model.setDestBorderWidth(destBorderWidth);
        model.setDestBorderColor(destBorderColor);
        model.setDestMultiColor(destMultiColor);
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model m, BitmapLoader loader, DiyStage stage) {
        DragLockElementModel model = (DragLockElementModel) m;
        ViewModelBinder.applyToView(getElementView(), model, stage.getWidth(), stage.getHeight());
        // Read here only to pick the branch; setSourceImage then sets it again.
        sourceHasMask = (model.getSourceImageFlag() & 0x1) != 0;
        Bitmap bitmap = loader.loadBitmap(model.getSourceImagePath(), sourceImage.getWidth(), sourceImage.getHeight());
        // The masked constructor reads sourceMultiColor, which still holds its old value at that
        // point, so the saved multi-colour is applied to the drawable afterwards.
        if (sourceHasMask) {
            setSourceImage(bitmap, model.getSourceMaskPathString());
            setSourceBorderWidth(model.getSourceBorderWidth());
            setSourceBorderColor(model.getSourceBorderColor());
            final int multiColor = model.getSourceMultiColor();
            if (sourceHasMask) {
                sourceMultiColor = multiColor;
                Drawable drawable = sourceImage.getDrawable();
                if (drawable instanceof ShapedBitmapDrawable) {
                    ((ShapedBitmapDrawable) drawable).setColor(multiColor);
                }
                setModified(true);
            }
        } else {
            // For a non-mono image the shader-colour call does nothing, so the colour stays
            // transparent.
            setSourceImage(bitmap, model.isSourceImageMono());
            setSourceShaderColor(model.getSourceShaderColor());
        }
        setSourceSizeRatio(model.getSourceSizeRatio());
        // Same sequence as for the source, applied to the destination.
        destHasMask = (model.getDestImageFlag() & 0x1) != 0 ? true : false;
        bitmap = loader.loadBitmap(model.getDestImagePath(), destImage.getWidth(), destImage.getHeight());
        if (destHasMask) {
            setDestImage(bitmap, model.getDestMaskPathString());
            setDestBorderWidth(model.getDestBorderWidth());
            setDestBorderColor(model.getDestBorderColor());
            final int multiColor = model.getDestMultiColor();
            if (destHasMask) {
                destMultiColor = multiColor;
                Drawable drawable = destImage.getDrawable();
                if (drawable instanceof ShapedBitmapDrawable) {
                    ((ShapedBitmapDrawable) drawable).setColor(multiColor);
                }
                setModified(true);
            }
        } else {
            setDestImage(bitmap, model.isDestImageMono());
            setDestShaderColor(model.getDestShaderColor());
        }
        setDestSizeRatio(model.getDestSizeRatio());
        baseRestore(m);
    }

    public final boolean hasSourceMask() {
        return sourceHasMask;
    }

    public final boolean hasDestMask() {
        return destHasMask;
    }

    /**
     * Saves the current offsets and centres the element by setting them to 0, then shows the
     * destination and titles with highlight states. endDrag restores the offsets saved here, so
     * the two calls must be made in pairs.
     */
    public final void startDrag() {
        originalX = getElementView().getOffsetX();
        originalY = getElementView().getOffsetY();
        getElementView().setOffsetX(0);
        getElementView().setOffsetY(0);

        destLayout.setVisibility(View.VISIBLE);
        sourceTitle.setVisibility(View.VISIBLE);
        destTitle.setVisibility(View.VISIBLE);

        sourceLayout.setActivated(true);
        destLayout.setActivated(true);
        sourceLayout.setSelected(true);
    }

    /**
     * Hides the preview views, clears every highlight state, and puts the element back at the
     * offsets saved by startDrag.
     */
    public final void endDrag() {
        destLayout.setVisibility(View.GONE);
        sourceTitle.setVisibility(View.GONE);
        destTitle.setVisibility(View.GONE);

        sourceLayout.setActivated(false);
        destLayout.setActivated(false);
        sourceLayout.setSelected(false);
        destLayout.setSelected(false);

        getElementView().setOffsetX(originalX);
        getElementView().setOffsetY(originalY);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                event.getPointerId(event.getActionIndex());
                final float x = event.getX();
                final float y = event.getY();
                touching = (x > getElementView().getLeft() && x < getElementView().getRight()
                        && y > getElementView().getTop() && y < getElementView().getBottom()) ? true : false;
                break;
            }
        }
        return touching;
    }

    /**
     * ACTION_DOWN records the pointer and the starting offsets but does not set touching, so moves
     * are handled only after onInterceptTouchEvent claimed the touch.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(event.getActionIndex());
                final float x = event.getX();
                final float y = event.getY();
                dragStarted = false;
                touchDownX = x;
                touchDownY = y;
                startX = getElementView().getOffsetX();
                startY = getElementView().getOffsetY();
                sourceImage.setPressed(true);
                destImage.setPressed(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (touching && activePointerId != -1) {
                    final float x = event.getX(event.findPointerIndex(activePointerId));
                    final float y = event.getY(event.findPointerIndex(activePointerId));

                    final ElementView elementView = getElementView();
                    // Offsets are relative to the stage centre, so the starting offset is
                    // converted to an absolute position. On a 1080 px wide stage with startX 0, a
                    // 100 px finger move gives newX = 100 + 540 = 640.
                    int newX = (int) (x - touchDownX + (getStage().getWidth() / 2 + startX));
                    int newY = (int) (y - touchDownY + (getStage().getHeight() / 2 + startY));

                    if (clipBounds == null) {
                        clipBounds = new Rect(0, 0, getStage().getWidth(), getStage().getHeight());
                    }
                    tempRect.set(clipBounds);
                    // The stage rectangle is shrunk by half the element's size so the element
                    // stays fully inside. With an element 400 px wide this gives a range of
                    // 200..880, so a 500 px move (1040) is clamped to 880.
                    tempRect.inset(elementView.getWidth() / 2, elementView.getHeight() / 2);
                    newX = Math.min(Math.max(tempRect.left, newX), tempRect.right);
                    newY = Math.min(Math.max(tempRect.top, newY), tempRect.bottom);

                    // Converted back to a centre-relative offset: 880 - 540 = 340.
                    newX = newX - getStage().getWidth() / 2;
                    newY = newY - getStage().getHeight() / 2;

                    elementView.setOffsetX(newX);
                    elementView.setOffsetY(newY);

                    // The distance is measured on the clamped offset. With a threshold of 345, a
                    // horizontal offset of 340 does not start the drag. Once the threshold is
                    // crossed, the source is hidden and the destination shown, and this stays so
                    // until resetViews.
                    if (!dragStarted) {
                        final int dx = newX - startX;
                        final int dy = newY - startY;
                        final double dragDistance = Math.sqrt(dx * dx + dy * dy);
                        if (dragDistance >= dragThreshold) {
                            sourceLayout.setVisibility(View.GONE);
                            destLayout.setVisibility(View.VISIBLE);
                            dragStarted = true;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // A completed drag reports the fixed string "DragLock" and leaves the element
                // where it was dropped. A short drag snaps back instead.
                if (dragStarted) {
                    if (passwordCallback != null) {
                        passwordCallback.onPasswordEntered("DragLock");
                    }
                } else {
                    resetViews();
                    animateBack();
                }
                touching = false;
                activePointerId = -1;
                break;
            }
            // Lifting a secondary finger ends the touch only when it is the tracked pointer.
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(event.getActionIndex());
                if (touching && activePointerId == pointerId) {
                    touching = false;
                    activePointerId = -1;
                    resetViews();
                    animateBack();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                resetViews();
                animateBack();
                touching = false;
                activePointerId = -1;
                break;
            }
        }
        return touching;
    }

    /**
     * Restores the resting look: source shown, destination hidden, neither image pressed.
     */
    private void resetViews() {
        sourceLayout.setVisibility(View.VISIBLE);
        destLayout.setVisibility(View.GONE);
        sourceImage.setPressed(false);
        destImage.setPressed(false);
    }

    /**
     * Nothing happens if the element is already at startX/startY. Otherwise a 200 ms decelerating
     * animator drives the listener, which is given the current and target offsets for each axis.
     */
    private void animateBack() {
        final int currentX = getElementView().getOffsetX();
        final int currentY = getElementView().getOffsetY();
        if (startX != currentX || startY != currentY) {
            int finalLeft = startX;
            int finalTop = startY;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator(2.0f));
            animator.addUpdateListener(new AnimateBoundsListener(this, currentX, finalLeft, currentY, finalTop));
            animator.start();
        }
    }

    @Override
    public TouchEventHandler getTouchEventHandler() {
        return this;
    }

    /**
     * Maps the model's image paths to the bitmaps already in memory, so they need not be reloaded
     * from disk. A null map is ignored.
     */
    @Override
    public void warmup(ElementModel m, Map<String, Bitmap> extraBitmaps) {
        if (extraBitmaps != null) {
            DragLockElementModel model = (DragLockElementModel) m;
            final String sourceImageTempPath = model.getSourceImagePath();
            extraBitmaps.put(sourceImageTempPath, sourceBitmap);
            final String destImageTempPath = model.getDestImagePath();
            extraBitmaps.put(destImageTempPath, destBitmap);
        }
    }

    @Override
    public boolean isOperating() {
        return touching;
    }

    /**
     * Returns 1 for mono, 3 for masked, and 2 otherwise. Mono is tested first, but the masked
     * setter clears the mono flag, so the setters never leave both true.
     */
    public final int getSourceType() {
        return sourceIsMono ? 1 : sourceHasMask ? 3 : 2;
    }

    public final int getDestType() {
        return destIsMono ? 1 : destHasMask ? 3 : 2;
    }
}
