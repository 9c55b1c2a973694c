/*
 * Lays out ten image keys for an image password lock: nine in a three-by-three grid and one
 * centred below, all sized from the parent width. Each key's image, shape, colour and centre live
 * in an ImageItemState slot of items, indexed by key position. Setters update those slots and push
 * border, tint, scale and opacity into each key's ShapedBitmapDrawable. In editable mode, a long
 * press starts a drag: a popup follows the finger, and releasing over another key swaps the two
 * slots and their child views. deleteIcon is placed on the top-right corner of the key at
 * dropIndex.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.yy.only.base.R;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ShapeUtils;
import com.yy.only.base.utils.ShapedBitmapDrawable;

public class ImagePasswordLockView extends ViewGroup implements View.OnLongClickListener
{

    /**
     * PADDING_PX and MARGIN_PX are both added to the measured height below the fourth row.
     */
    private static final int PADDING_PX = ScreenUtils.dpToPx(18.0F);
    private static final int MARGIN_PX = ScreenUtils.dpToPx(18.0F);
    /**
     * Ten default images, one per key index, loaded by resetItems for any type other than 74.
     */
    private static final int[] LOCK_IMAGE_RES_IDS = { R.drawable.image_lock_1, R.drawable.image_lock_2,
            R.drawable.image_lock_3, R.drawable.image_lock_4, R.drawable.image_lock_5, R.drawable.image_lock_6, R.drawable.image_lock_7,
            R.drawable.image_lock_8, R.drawable.image_lock_9, R.drawable.image_lock_10 };
    // delete icon
    ImageView deleteIcon;

    private PopupWindow dragPopup;
    /**
     * Always ten slots. The slot index is the key's position, and a drag swaps slots, so a key's
     * data moves with its slot.
     */
    ImageItemState[] items;

    /**
     * Gates dragging in onLongClick. It also stops setItemVisible from changing view visibility.
     */
    private boolean editable;
    /**
     * A long press only starts a drag when this validator is set and reports not valid.
     */
    private PasswordValidator selectionListener;

    // view behaviors
    private float scaleFactor = 1;
    private float iconScale = 0.9F;

    /**
     * Half a key's side length, set in onMeasure. It stays 0 until the first measure, so layout
     * and hit rectangles are empty before then.
     */
    private int itemRadius;

    /**
     * -1 leaves the delete icon unpositioned in onLayout and keeps setItemBitmap from showing it.
     */
    int dropIndex = -1;

    private Bitmap deleteBitmap;

    ImagePasswordDigitListener listener;

    private float borderWidth = 3f;
    /**
     * Stored with alpha 78 by setHighlightColor, and returned opaque by getHighlightColor.
     */
    private int highlightColor = Color.WHITE;
    /**
     * Stays 0 until setTintColor is called. It is used for custom-shape keys and as their drag
     * background.
     */
    private int tintColor;

    // Handle Drag & Drop
    private boolean dragging = false;
    /**
     * -1 means no key is being dragged, and resetDrag then skips restoring alpha.
     */
    private int dragIndex = -1;
    /**
     * Taken from the first long-pressed key when the popup is created, and reused for every later
     * drag.
     */
    private int dragWidth = 0;
    private int dragHeight = 0;

    // Number of items that currently hold an image
    static int countFilledItems(ImagePasswordLockView view)
    {
        int count = 0;
        for (int i = 0; i < 10; i++)
        {
            if (view.items[i].bitmap != null)
            {
                count++;
            }
        }
        return count;
    }

    public ImagePasswordLockView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Every constructor builds all ten slots first, so setters never see a null items array.
        initViews();
    }

    public ImagePasswordLockView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public ImagePasswordLockView(Context context)
    {
        super(context);
        initViews();
    }

    public final void setOnLockListener(PasswordValidator listener)
    {
        this.selectionListener = listener;
    }

    public final void setBorderWidth(float width)
    {
        this.borderWidth = width;
        // Only custom-shape keys take the new value, as their drawable's border width. Plain
        // bitmap keys keep theirs.
        for (ImageItemState imageItemState : items)
        {
            if (imageItemState.customShape)
            {
                Drawable drawable = imageItemState.view.getDrawable();
                if (drawable instanceof ShapedBitmapDrawable)
                {
                    ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                    bitmapDrawable.setBorderWidth(width);
                }
            }
        }
    }

    public final float getBorderWidth()
    {
        return borderWidth;
    }

    public final int getHighlightColor()
    {
        // Drops the stored alpha: a colour stored as argb(78, 255, 255, 255) is returned as opaque
        // white.
        int r = Color.red(highlightColor);
        int g = Color.green(highlightColor);
        int b = Color.blue(highlightColor);
        return Color.rgb(r, g, b);
    }

    public final int getTintColor()
    {
        return tintColor;
    }

    public final void setHighlightColor(int color)
    {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Any incoming alpha is replaced with 78 of 255, about 31%. Only custom-shape keys get the
        // new border colour.
        highlightColor = Color.argb(78, r, g, b);

        for (ImageItemState imageItemState : items)
        {
            if (imageItemState.customShape)
            {
                Drawable drawable = imageItemState.view.getDrawable();
                if (drawable instanceof ShapedBitmapDrawable)
                {
                    ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                    bitmapDrawable.setBorderColor(highlightColor);
                }
            }
        }
    }

    public final void setTintColor(int color)
    {
        // Only custom-shape keys take the tint. Plain keys keep their own colour from
        // setItemColor.
        tintColor = color;
        for (ImageItemState imageItemState : items)
        {
            if (imageItemState.customShape)
            {
                Drawable drawable = imageItemState.view.getDrawable();
                if (drawable instanceof ShapedBitmapDrawable)
                {
                    ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                    bitmapDrawable.setColor(tintColor);
                }
            }
        }
    }

    private void initViews()
    {
        int count = 10;
        items = new ImageItemState[count];
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delete);

        for (int i = 0; i < count; i++)
        {
            // Each key view is tagged with its slot index, and onLongClick reads that tag to find
            // the slot being dragged.
            items[i] = new ImageItemState(this);
            items[i].view = new ImageView(getContext());
            addView(items[i].view);
            items[i].view.setOnClickListener(new ImageItemClickListener(this, i));
            items[i].view.setTag(i);
            items[i].view.setOnLongClickListener(this);
        }
        // The delete icon is added after the ten keys and starts invisible. It is shown only by
        // setItemBitmap while dropIndex is set.
        deleteIcon = new ImageView(getContext());
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteIcon.setLayoutParams(para);
        deleteIcon.setScaleType(ImageView.ScaleType.CENTER);
        deleteIcon.setImageBitmap(deleteBitmap);
        deleteIcon.setVisibility(View.INVISIBLE);
        deleteIcon.setOnClickListener(new HideImageClickListener(this));
        addView(deleteIcon);
        this.setOnClickListener(new ImageViewClickListener(this));
        // 148 is not 74, so construction loads the ten default images.
        resetItems(148);
    }

    public final void resetItems(int type)
    {
        // Resets border, highlight and icon scale to their defaults before the keys are refilled,
        // so the new drawables are built with those values.
        setBorderWidth(3f);
        setHighlightColor(Color.WHITE);
        setIconScale(0.9F);
        for (int i = 0; i < 10; i++)
        {
            // Passing true never clears a bitmap. It only makes the view visible when the lock is
            // not editable.
            setItemVisible(i, true);
            int padding = getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
            items[i].view.setPadding(padding, padding, padding, padding);
            items[i].view.setScaleType(ImageView.ScaleType.FIT_XY);
            items[i].view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            items[i].view.setBackgroundResource(R.drawable.image_lock_item_bg_selector);
            // Type 74 gives every key the same pattern bitmap and shape text. Any other value
            // gives key i the default image LOCK_IMAGE_RES_IDS[i].
            if(type==74){
                setPatternImage(i, BitmapFactory.decodeResource(getResources(), R.drawable.pattern_image_default),
                        "0 0 200 200\n\tR100,100,100z");
            }else{
                setItemBitmap(i, BitmapFactory.decodeResource(getResources(), LOCK_IMAGE_RES_IDS[i]), false);
            }
           
        }
    }

    public final void setEditable(boolean value)
    {
        // Only triggers a redraw of each key. Visibility and drag handling read the flag later.
        editable = value;
        for (ImageItemState imageItemState : items)
        {
            imageItemState.view.invalidate();
        }
    }

    public final void setOnPasswordChangeListener(ImagePasswordDigitListener listener)
    {
        this.listener = listener;
    }

    public final void selectItem(int index)
    {
        // index must be 0–9, or the array access throws.
        items[index].view.setSelected(true);
    }

    public final void clearSelection()
    {
        for (ImageItemState state : items)
        {
            state.view.setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        float padding_out = 0.12F;
        float screenPerWidth = 0.2083F;
        float horizontal_factor = 0.067F;
        float vertical_factor = 0.16F;

        // Example at parentWidth 1080: paddingOut = 130, itemRadius = round(112.48) = 112,
        // horizontal gap = round(72.36) = 72, and vertical gap = round(35.84) = 36.
        int paddingOut = Math.round(parentWidth * padding_out);
        int iconSize = Math.round(parentWidth * screenPerWidth / 2);
        if (itemRadius != iconSize)
        {
            itemRadius = iconSize;
        }

        // calculate item positions
        int horizontal_gap = Math.round(parentWidth * horizontal_factor);
        int vertical_gap = Math.round(itemRadius * 2 * vertical_factor);
        // The first centre is inset by one radius plus paddingOut horizontally, and by one radius
        // plus half the delete bitmap's height vertically, leaving room for the delete icon above
        // the top row.
        int init_x = itemRadius + paddingOut;
        int init_y = itemRadius + deleteBitmap.getHeight() / 2;

        // Places slots in rows of three with a stride of diameter plus gap. At width 1080 the
        // columns sit at x = 242, 538 and 834, and the rows are 260 px apart. Slot 9 lands at row
        // 3, column 0 here and is moved just below.
        for (int i = 0; i < 10; i++)
        {
            int row = i / 3;
            int col = i % 3;
            items[i].centerX = init_x + col * (itemRadius * 2 + horizontal_gap);
            items[i].centerY = init_y + row * (itemRadius * 2 + vertical_gap);
        }

        int init_y_button = init_y + 3 * (itemRadius * 2 + vertical_gap);
        // Centres key 9 under the middle column: init_x + diameter + gap, which is 538 at width
        // 1080.
        items[9].centerX = (init_x + itemRadius * 2) + horizontal_gap;
        items[9].centerY = init_y_button;

        int smallImageSize = MeasureSpec.makeMeasureSpec(itemRadius * 2, MeasureSpec.EXACTLY);

        for (ImageItemState i : items)
        {
            i.view.measure(smallImageSize, smallImageSize);
        }

        // Height covers four rows of keys plus three gaps, truncated here rather than rounded (35
        // at width 1080, against the rounded 36 used for positions), plus PADDING_PX and
        // MARGIN_PX.
        int myHeight = itemRadius * 2 * 4 + (int) (itemRadius * 2 * vertical_factor) * 3 + PADDING_PX + MARGIN_PX;
        // The delete icon is measured unconstrained, so it takes its bitmap's natural size.
        int deleteSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        deleteIcon.measure(deleteSize, deleteSize);
        // The full spec size is used as width whatever the spec mode is.
        setMeasuredDimension(parentWidth, myHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        for (ImageItemState i : items)
        {
            // Each key is a square of side 2 × itemRadius around its slot's centre. Because the
            // centres are stored in the slots, swapped slots carry their old centres until the
            // next measure recomputes them by index.
            i.view.layout(i.centerX - itemRadius, i.centerY - itemRadius, i.centerX + itemRadius, i.centerY + itemRadius);
        }

        if (dropIndex != -1)
        {
            // Centres the delete icon on the top-right corner of the key at dropIndex. At width
            // 1080, key 0 has its corner at x = 354.
            int ix = items[dropIndex].centerX + itemRadius;
            int iy = items[dropIndex].centerY - itemRadius;
            deleteIcon.layout(ix - deleteIcon.getMeasuredWidth() / 2, iy - deleteIcon.getMeasuredHeight() / 2, ix
                    + deleteIcon.getMeasuredWidth() / 2, iy + deleteIcon.getMeasuredHeight() / 2);
        }
    }

    /**
     * Scaled Bitmap
     */
    private static Bitmap scaleBitmap(Bitmap bitmap)
    {
        // The size limit comes from the full screen width, not the parent width. Example: a 1080
        // px screen gives 225 px.
        float screenPerWidth = 0.2083F;

        int iconSize = Math.round(ScreenUtils.getScreenWidth() * screenPerWidth);
        if (bitmap != null)
        {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // Only larger images shrink, and the aspect ratio is kept. A 450×300 image gets ratio
            // min(0.5, 0.75) = 0.5 and becomes 225×150. Smaller images and null pass through
            // unchanged.
            if (originalWidth > iconSize || originalHeight > iconSize)
            {
                float ratio = Math.min(iconSize / (float) originalWidth, iconSize / (float) originalHeight);
                bitmap = ImageUtil.scaleBitmap(bitmap, ratio);
            }
        }
        return bitmap;
    }

    public final void setPatternImage(int index, Bitmap bitmap, String path)
    {
        // Marks the key as custom shape and clears any custom colour. The shape text is parsed
        // into a path and its bounds for the drawable and the drag image.
        bitmap = scaleBitmap(bitmap);
        items[index].bitmap = bitmap;
        items[index].customShape = true;
        items[index].shapeSpec = path;
        items[index].customColor = false;
        items[index].color = 0;
        items[index].shapeBounds = new RectF();
        items[index].shapePath = ShapeUtils.parse(path, items[index].shapeBounds);
        // With a null bitmap, the slot data still changes but the view keeps whatever drawable it
        // had before.
        if (items[index].bitmap != null)
        {
            items[index].view.setImageDrawable(new ShapedBitmapDrawable(items[index].bitmap, 12.5F, tintColor, items[index].shapePath,
                    items[index].shapeBounds, borderWidth, highlightColor, getDragScale()));
        }
    }

    public final void setItemBitmap(int i, Bitmap bitmap, boolean custom)
    {
        bitmap = scaleBitmap(bitmap);
        items[i].bitmap = bitmap;
        items[i].customShape = false;
        // custom decides whether setItemColor may later recolour this key. The existing colour is
        // kept only when custom is true.
        items[i].customColor = custom;
        if (!items[i].customColor)
        {
            items[i].color = 0;
        }
        items[i].shapeSpec = "";
        items[i].shapeBounds = new RectF();
        items[i].shapePath = null;
        if (items[i].bitmap != null)
        {
            items[i].view.setImageDrawable(new ShapedBitmapDrawable(items[i].bitmap, items[i].color, getDragScale()));
        }
        else
        {
            // An empty key shows the add placeholder.
            items[i].view.setImageDrawable(getResources().getDrawable(R.drawable.lock_item_add_bg));
        }
        // This only shows the delete icon. Nothing here hides it again.
        if (bitmap != null && dropIndex != -1)
        {
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void setItemColor(int i, int color)
    {
        // Ignored unless the key was set with custom = true and currently holds a bitmap.
        if (items[i].customColor && items[i].bitmap != null)
        {
            items[i].color = color;
            Drawable drawable = items[i].view.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable)
            {
                ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                bitmapDrawable.setColor(items[i].color);
            }
        }
    }

    public final int getItemColor(int i)
    {
        return items[i].color;
    }

    public final boolean isItemEditable(int i)
    {
        return items[i].customColor;
    }

    public final Bitmap getItemBitmap(int i)
    {
        return items[i].bitmap;
    }

    public final float getIconScale()
    {
        return iconScale;
    }

    public final void setIconScale(float scale)
    {
        this.iconScale = scale;
        // Maps scale 0–1 onto 0.2–1.0: the default 0.9 gives 0.92, and 0 gives 0.2.
        float transformScale = 0.2F + 0.8F * this.iconScale;
        for (ImageItemState imageItemState : items)
        {
            Drawable drawable = imageItemState.view.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable)
            {
                ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                bitmapDrawable.setScale(transformScale);
            }
        }
    }

    private float getDragScale()
    {
        // Uses the same mapping as setIconScale, so new drawables and the drag image match the
        // current icon scale.
        float transformScale = 0.2F + 0.8F * this.iconScale;
        return transformScale;
    }

    public final float getScaleFactor()
    {
        return scaleFactor;
    }

    public final void setScaleFactor(float factor)
    {
        scaleFactor = factor;
        for (ImageItemState imageItemState : items)
        {
            Drawable drawable = imageItemState.view.getDrawable();
            if (drawable instanceof ShapedBitmapDrawable)
            {
                ShapedBitmapDrawable bitmapDrawable = (ShapedBitmapDrawable) drawable;
                bitmapDrawable.setOpacity(factor);
            }
        }
    }

    public final boolean isInsideActiveArea(int x, int y)
    {
        // Works in screen coordinates. The grid rectangle runs from the top-left of slot 0 to the
        // bottom-right of slot 8, including the gaps between keys. Key 9 has its own rectangle.
        int[] firstKeyPos = new int[2];
        items[0].view.getLocationOnScreen(firstKeyPos);
        int[] lastGridKeyPos = new int[2];
        items[8].view.getLocationOnScreen(lastGridKeyPos);
        Rect gridRect = new Rect(firstKeyPos[0], firstKeyPos[1], lastGridKeyPos[0] + itemRadius * 2, lastGridKeyPos[1] + itemRadius * 2);
        int[] bottomKeyPos = new int[2];
        items[9].view.getLocationOnScreen(bottomKeyPos);
        Rect bottomKeyRect = new Rect(bottomKeyPos[0], bottomKeyPos[1], bottomKeyPos[0] + itemRadius * 2, bottomKeyPos[1] + itemRadius * 2);
        return gridRect.contains(x, y) || bottomKeyRect.contains(x, y);
    }

    public final void setItemVisible(int index, boolean visible)
    {
        // Hiding clears the bitmap, so the key shows the add placeholder. In editable mode the
        // view stays visible with that placeholder.
        if (!visible)
        {
            setItemBitmap(index, null, false);
        }
        if (!editable)
        {
            items[index].view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final boolean hasItemBitmap(int index)
    {
        return items[index].bitmap != null;
    }

    public final int getItemShapeType(int index)
    {
        // 1 means a custom-shape pattern key, 0 a plain bitmap key.
        return items[index].customShape ? 1 : 0;
    }

    public final Bitmap getItemImage(int index)
    {
        return items[index].bitmap;
    }

    public final String getFirstPatternText()
    {
        // Empty for a plain key, because setItemBitmap stores "".
        return items[0].shapeSpec;
    }

    public final void setAllActivated(boolean activated)
    {
        for (ImageItemState i : items)
        {
            i.view.setActivated(activated);
        }
    }

    public final void setEmptyItemsDrawable(boolean showPlaceholder)
    {
        for (ImageItemState i : items)
        {
            // Only empty keys change. showPlaceholder chooses between the add placeholder and no drawable.
            if (i.bitmap == null)
            {
                Drawable drawable = null;
                if (showPlaceholder)
                {
                    drawable = getResources().getDrawable(R.drawable.lock_item_add_bg);
                }
                i.view.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Returning false refuses the long press. That happens when no validator is set, when the
        // validator reports valid, or when the lock is not editable.
        if (selectionListener == null || selectionListener.isValid())
        {
            return false;
        }
        else if (!editable)
        {
            return false;
        }
        else
        {
            int index = (Integer) view.getTag();
            dragging = true;
            dragIndex = index;
            // The popup and its content view are built once and reused. The drag size comes from
            // whichever key starts the first drag.
            if (dragPopup == null)
            {
                dragPopup = new PopupWindow();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View dragView = inflater.inflate(R.layout.window_drag_image_password_lock, null);
                dragWidth = view.getWidth();
                dragHeight = view.getHeight();
                dragPopup.setWidth(dragWidth);
                dragPopup.setHeight(dragHeight);
                dragPopup.setContentView(dragView);
            }

            // The source key stays at half alpha until resetDrag restores it.
            items[index].view.setAlpha(0.5f);
            ImageView image = (ImageView) dragPopup.getContentView().findViewById(R.id.iv_lock_image);
            Bitmap bitmap = items[index].bitmap;
            if (bitmap != null)
            {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                int border = getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
                // The cast truncates before doubling: with a 3 px border, (int) 15.5 = 15, giving
                // 30 px of padding per axis.
                int horizontalPadding = (int) (12.5f + border) * 2;
                int verticalPadding = (int) (12.5f + border) * 2;
                int boundingWidth = items[index].view.getWidth() - horizontalPadding;
                int boundingHeight = items[index].view.getHeight() - verticalPadding;

                // Fits the image into the key's inner box times the drag scale. Example: a 224 px
                // key with a 3 px border gives 194, times 0.92 gives 178.48; a 225×150 image then
                // gets scale min(0.793, 1.19) = 0.793.
                float scale = Math.min(boundingWidth * getDragScale() / bitmapWidth, boundingHeight * getDragScale() / bitmapHeight);

                // Each side is at least 10 px, so a tiny scale still yields a usable bitmap.
                bitmap = Bitmap.createBitmap((int) Math.max(bitmapWidth * scale, 10), (int) Math.max(bitmapHeight * scale, 10),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                Path shapePath = null;
                if (items[index].customShape)
                {
                    shapePath = items[index].shapePath;
                }
                // The background uses the tint for pattern keys, the stored colour for
                // custom-colour keys, and otherwise 0.
                int bgColor = 0;
                if (items[index].customShape)
                {
                    bgColor = tintColor;
                }
                else if (items[index].customColor)
                {
                    bgColor = items[index].color;
                }

                ImageUtil.drawBitmapInBounds(canvas, items[index].bitmap,
                        new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 1.0f, bgColor, shapePath, borderWidth,
                        highlightColor, false, (int) (255 * scaleFactor));

                // Detaches the canvas from the drag bitmap once drawing is done.
                canvas.setBitmap(null);
            }

            // An empty key passes null here, so the popup image is blank. The 1.1 scale makes the
            // dragged copy slightly larger than the key.
            image.setImageBitmap(bitmap);
            image.setScaleX(1.1f);
            image.setScaleY(1.1f);
            int[] leftPoint = new int[2];
            view.getLocationInWindow(leftPoint);
            // The popup starts over the pressed key. ACTION_MOVE then recentres it on the finger.
            dragPopup.showAtLocation(this, Gravity.NO_GRAVITY, leftPoint[0], leftPoint[1]);
            return true;
        }
    }

    /**
     * The popup is only dismissed while showing. Callers reset dragging and dragIndex themselves
     * after this.
     */
    private void resetDrag()
    {
        if (dragPopup != null)
        {
            if (dragPopup.isShowing())
            {
                dragPopup.setContentView(null);
                dragPopup.dismiss();
            }
        }

        if (dragIndex >= 0)
        {
            items[dragIndex].view.setAlpha(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
            {
                if (dragging)
                {
                    float x = event.getX();
                    float y = event.getY();

                    int i;
                    // Hit test with strict bounds: a release exactly on a key's edge misses. When
                    // nothing is hit, i ends at items.length and no swap happens.
                    for (i = 0; i < items.length; ++i)
                    {
                        ImageItemState indice = items[i];
                        int left = indice.view.getLeft();
                        int right = indice.view.getRight();
                        int top = indice.view.getTop();
                        int bottom = indice.view.getBottom();
                        if (x <= left || x >= right || y <= top || y >= bottom)
                        {
                            // go to next one
                        }
                        else
                        {
                            break;
                        }
                    }

                    if (i != dragIndex && i >= 0 && i < items.length)
                    {
                        // Swap data
                        ImageItemState from = items[dragIndex];
                        ImageItemState to = items[i];
                        items[dragIndex] = to;
                        items[i] = from;

                        removeView(from.view);
                        removeView(to.view);
                        addItemView(to.view, dragIndex);
                        addItemView(from.view, i);
                        // After a swap, tags and listeners are rebound for every slot, so each
                        // view's tag equals its new slot index again.
                        for (int j = 0; j < items.length; ++j)
                        {
                            items[j].view.setOnClickListener(new ImageItemTapListener(this, j));
                            items[j].view.setTag(j);
                            items[j].view.setOnLongClickListener(this);
                        }

                        // Show alpha
                        items[i].view.setAlpha(1F);
                    }

                    resetDrag();
                    dragging = false;
                    dragIndex = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if (dragging)
                {
                    int screenX = (int) event.getRawX();
                    int screenY = (int) event.getRawY();

                    if (null != dragPopup)
                    {
                        // Centres the popup on the finger's raw screen position, using the size
                        // captured when the popup was created.
                        dragPopup.update(screenX - dragWidth / 2, screenY - dragHeight / 2, dragWidth, dragHeight);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                resetDrag();
                dragging = false;
                dragIndex = -1;
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While dragging, events other than up and cancel are intercepted, so moves stop reaching
        // the key views. Once this returns true, the rest of the gesture goes to onTouchEvent
        // without passing here. An up or cancel seen here ends the drag without a swap.
        boolean intercept = false;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                resetDrag();
                dragging = false;
                dragIndex = -1;
                break;
            }
            default:
            {
                intercept = dragging;
            }
        }
        return intercept;
    }

    private void addItemView(View v, int index)
    {
        // Appends when the index is past the current child count; otherwise the view is inserted
        // at that child index.
        if (index > getChildCount())
        {
            this.addView(v);
        }
        else
        {
            this.addView(v, index);
        }
    }
}
