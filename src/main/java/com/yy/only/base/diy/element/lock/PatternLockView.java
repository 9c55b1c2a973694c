/*
 * Draws a 3x3 grid of image cells and turns a drag across them into a pattern password. onMeasure
 * places the cell centers from the measured width and sets the height to fit the grid; onDraw
 * paints each cell's bitmap, either masked by a path or plainly tinted, and then the connecting
 * lines. In stroke mode onTouchEvent appends cells to selectedCells in visit order, inserting a
 * skipped middle cell, and on release reports to the PatternCallback either an incomplete pattern
 * or the joined cell indices. Images, mask, tint and cell states move in through setPatternItems
 * and out through getItemModels, and every image setter gives all nine cells the same bitmap.
 */
package com.yy.only.base.diy.element.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ShapeUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.PatternLockItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class PatternLockView extends View {

    /**
     * Cell under the pointer in simple touch mode; null when no press is active.
     */
    private PatternCell touchedCell;
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Row-major grid: the cell at index i sits in row i / 3 and column i % 3.
     */
    private PatternCell[] cells = new PatternCell[9];
    /**
     * Interpolation factor for the drawn image radius (see getScaledRadius); loadDefaultImage
     * resets it to 0.8.
     */
    private float scale = 0.8f;
    /**
     * Passed to drawBitmapInBounds for masked cells only.
     */
    private float shaderScale = 1.5f;
    private float horizontalGap;
    private float verticalGap;
    private float horizontalPadding;
    private float verticalPadding;
    /**
     * Half of the cell diameter that onMeasure derives from the width; halfRadius is half of this
     * again.
     */
    private float cellRadius;
    private int cellCount = 9;
    private float halfRadius;
    private int clearStep = 50;
    /**
     * Finger position where the tail segment from the last selected cell ends while drawingTail is
     * set.
     */
    private float lastTouchX;
    private float lastTouchY;
    private int highlightColor = 0xffffffff;
    private int shaderColor;
    /**
     * True once the current stroke has reached a cell; cells are added only while it is set.
     */
    private boolean dragging = false;
    /**
     * Cleared after a complete pattern is reported; onTouchEvent ignores events until
     * clearSelection sets it again.
     */
    private boolean inputEnabled = true;
    /**
     * Reset at the start of every stroke-mode event, so the tail shows only after an event that
     * sets it again.
     */
    private boolean drawingTail = false;

    private PatternCallback listener;
    private PatternEventListener extraListener;
    /**
     * 每个 cell 按下时に触摸反馈模式,
     * 还是一笔画模式.
     */
    private boolean simpleTouchMode = true;
    /**
     * Loaded from preferences in onAttachedToWindow.
     */
    private boolean showUnlockLine = false;

    private boolean lineVisible = true;

    private Drawable selectedDrawable = getResources().getDrawable(R.drawable.image_lock_item_bg_selected);

    /**
     * Used by the delayed branch of clearPassword; a new ACTION_DOWN cancels any pending task.
     */
    private Timer timer = null;
    private TimerTask clearTask = null;

    /**
     * 已选中的 cell, 按选中顺序.
     */
    private List<PatternCell> selectedCells = new ArrayList<PatternCell>();
    /**
     * Only hideSelectedBackground changes this, and only by turning it off.
     */
    private boolean showSelectedBackground = false;

    /**
     * Radius of the dot drawn over each selected cell, set to 10 dp in the constructor.
     */
    private float dotRadius = 0;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private static Bitmap cachedBitmap = null;

    /**
     * Type 64 picks the privacy default, which uses a different image drawn through a mask path.
     */
    private int patternType;

    public PatternLockView(Context context, int patternType) {
        super(context);
        this.patternType = patternType;

        dotRadius = ScreenUtils.dpToPx(10.0f);

        initCells();

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setStrokeJoin(Paint.Join.BEVEL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Every image setter writes the same bitmap and flags into all cells, so cell 0 stands for the
     * whole grid here and in the other cell-0 getters.
     */
    public Bitmap getPreviewBitmap() {
        return cells != null && cells[0] != null ? cells[0].bitmap : null;
    }

    public boolean isMasked() {
        return cells[0].masked;
    }

    public String getMaskPathString2() {
        return cells[0].maskPathString;
    }

    /**
     * Linearly interpolates the drawn image radius: scale 1 gives the size based on cellRadius and
     * scale 0 the size based on halfRadius, each reduced by 12.5 px and the selected-item border
     * width.
     */
    private float getScaledRadius() {
        float minSize = cellRadius - 7.5f - 5.0f
                - getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
        float maxSize = halfRadius - 7.5f - 5.0f
                - getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
        // E.g. with cellRadius 104, halfRadius 52 and a zero border: 91.5 and 39.5, so scale 0.8
        // gives 52 * 0.8 + 39.5 = 81.1.
        return (minSize - maxSize) * scale + maxSize;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Uses invalidate rather than postInvalidate, so this must be called on the UI thread.
     */
    public void setScale(float oldScale) {
        this.scale = oldScale;
        invalidate();
    }

    /**
     * The cells must exist before loadDefaultImage, which writes image data into each of them.
     */
    private void initCells() {
        for (int i = 0; i < cellCount; i++) {
            cells[i] = new PatternCell();
        }
        loadDefaultImage();
    }

    /**
     * Restores the default scale, highlight color, shader scale and image; the selection and touch
     * state are left unchanged.
     */
    public void reset() {
        loadDefaultImage();
    }

    private void loadDefaultImage() {
        scale = 0.8f;
        highlightColor = 0xffffffff;
        shaderScale = 1.5f;

        // Type 64 decodes a different default image and takes the masked path below; every other
        // type gets a plain image.
        int resId = (patternType == 64) ? R.drawable.pattern_image_default : R.drawable.pattern_lock_default;
        Bitmap origin = BitmapFactory.decodeResource(getResources(), resId);

        boolean isPrivacy = patternType == 64;
        if (isPrivacy) {
            // Mask path that ShapeUtils.parse turns into the privacy mask shape and its bounds.
            String pathString = "0 0 200 200\n\tR100,100,100z";
            setMaskImage(origin, pathString);
        } else {
            setImage(origin, false);
        }
    }

    /**
     * Applies saved item models. Image, mask flag and mono settings come from item 0 and are
     * shared by all cells, while the state is read per cell, so nine items are expected when the
     * mask bit is clear. A null list does nothing.
     */
    public void setPatternItems(ArrayList<PatternLockItemModel> args, BitmapLoader bitmapLoader) {
        if (args != null) {
            // 所有 Item 的图片都是一样的
            Bitmap cellBitmap = BitmapCache.getInstance().getBitmap(args.get(0).getResPath());
            if (cellBitmap == null) {
                cellBitmap = bitmapLoader.loadBitmap(args.get(0).getResPath(), 0.0f, 0.0f);
            }
            cellBitmap = scaleCellBitmap(cellBitmap);
            // Bit 0 of the image flag selects a path mask; getItemModels writes the same bit back.
            boolean usePathMask = (args.get(0).getImageFlag() & 1) != 0;
            for (int i = 0; i < cellCount; i++) {
                if (cells[i] == null) {
                    cells[i] = new PatternCell();
                }
                cells[i].bitmap = cellBitmap;
                cells[i].masked = usePathMask;
            }
            if (!usePathMask) {
                boolean mono = true;
                // Models with version 0 or lower carry no mono flag, so it is worked out by
                // testing the bitmap itself.
                if (args.get(0).getVersion() <= 0) {
                    if (!ImageUtil.isMonoBitmap(cellBitmap)) {
                        mono = false;
                    }
                } else {
                    mono = args.get(0).isMono();
                }
                int colorShader = 0;
                Bitmap cellBitmap2 = null;
                // Only mono images get a tinted copy, which is built once and shared by every
                // cell.
                if (mono) {
                    colorShader = args.get(0).getColorShader();
                    cellBitmap2 = ImageUtil.tintBitmap(cellBitmap, colorShader);
                }
                for (int i = 0; i < cellCount; i++) {
                    cells[i].bitmap = cellBitmap;
                    cells[i].state = args.get(i).getState();
                    cells[i].mono = mono;
                    cells[i].colorShader = colorShader;
                    cells[i].monoBitmap = cellBitmap2;
                }
            } else {
                // The mask path is parsed once, and all cells share the same Path and bounds
                // objects, with mono turned off.
                String pathString = args.get(0).getMaskPathString();
                RectF maskBounds = new RectF();
                Path maskPath = ShapeUtils.parse(pathString, maskBounds);
                for (PatternCell cell : cells) {
                    cell.mono = false;
                    cell.maskPathString = pathString;
                    cell.maskPath = maskPath;
                    cell.maskBounds = maskBounds;
                }
            }
            postInvalidate();
        }
    }

    /**
     * Builds one model per cell: it queues the cell's bitmap for saving under a random
     * shaped-image path for this pattern type, stores the returned path, and copies the state,
     * mono flag, tint and mask string.
     */
    public PatternLockItemModel[] getItemModels(BitmapSaveQueue saveQueue) {
        final PatternLockItemModel[] args = new PatternLockItemModel[cellCount];
        for (int i = 0; i < cellCount; i++) {
            args[i] = new PatternLockItemModel();
            args[i].setResPath(saveQueue.enqueueSave(cells[i].bitmap, StoragePaths.getRandomShapedImagePath(patternType), true));
            args[i].setState(cells[i].state);
            args[i].setMono(cells[i].mono);
            args[i].setColorShader(cells[i].colorShader);
            args[i].setMaskPathString(cells[i].maskPathString);
            // Only bit 0 is used, and it is set for masked cells, matching the check in
            // setPatternItems.
            int flags = 0;
            if (cells[i].masked) {
                flags |= 1;
            }
            args[i].setImageFlag(flags);
        }
        return args;
    }

    /**
     * Each cell is drawn into a square around its truncated center whose half-side is
     * getScaledRadius. Masked cells use the shader color, the mask path, the shader scale and a
     * translucent highlight tint; other cells use their color shader only when mono. Cells without
     * a bitmap are skipped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // draw positions
        for (PatternCell cell : cells) {
            // draw selected cells background
            if (showSelectedBackground && cell != null) {
                selectedDrawable.setBounds((int) (cell.centerX - cellRadius), (int) (cell.centerY - cellRadius),
                        (int) (cell.centerX + cellRadius), (int) (cell.centerY + cellRadius));
                selectedDrawable.draw(canvas);
            }
            float start = getScaledRadius();
            float kStartX = (int) cell.centerX - start;
            float kStartY = (int) cell.centerY - start;
            float end = (int) cell.centerX + start;
            float kEndX = end;
            float kEndY = start + (int) cell.centerY;

            RectF bounds = new RectF(kStartX, kStartY, kEndX, kEndY);

            //如果还没加载出来，就不画了
            if (cell.bitmap == null) {
                continue;
            }
            if (cell.masked) {
                // Keeps the RGB of the highlight color but sets alpha to 0x4e (78 of 255).
                int tintColor = Color.argb(0x4e, Color.red(highlightColor), Color.green(highlightColor), Color.blue(highlightColor));
                ImageUtil.drawBitmapInBounds(canvas, cell.bitmap, bounds, 1.0f, shaderColor, cell.maskPath,
                        shaderScale, tintColor, false, 255);
            } else {
                int colorShader = 0;
                colorShader = cell.mono ? cell.colorShader : 0;
                ImageUtil.drawBitmapInBounds(canvas, cell.bitmap, bounds, 1.0f, colorShader, null, 0, 0, false, 255);
            }
        }
        // 是否显示连接线
        if (showUnlockLine || !lineVisible) {
            drawPath(canvas);
        }
    }

    /**
     * Fractions of the measured width; CELL_RADIUS_RATIO gives a cell diameter, which onMeasure
     * halves and scaleCellBitmap uses as the image size limit.
     */
    private static float VERTICAL_PADDING_RATIO = 0.12f;
    private static float CELL_RADIUS_RATIO = 0.2083f;
    private static float HORIZONTAL_GAP_RATIO = 0.067f;

    /**
     * Worked example for width 1000: padding round(120) = 120, radius round(104.15) = 104,
     * horizontal gap 67, vertical gap round(33.28) = 33, first center (224, 104), and cell 8 at
     * (224 + 275 * 2, 104 + 241 * 2) = (774, 586). The right edge is 878, leaving 122 px, close to
     * the left padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getMeasuredWidth();
        horizontalPadding = Math.round(measureWidth * VERTICAL_PADDING_RATIO);
        verticalPadding = horizontalPadding;

        int screenRadius = Math.round((measureWidth * CELL_RADIUS_RATIO) / 2);
        if (cellRadius != screenRadius) cellRadius = screenRadius;
        halfRadius = cellRadius / 2;

        horizontalGap = Math.round(measureWidth * HORIZONTAL_GAP_RATIO);
        verticalGap = Math.round(screenRadius * 2 * 0.16f);

        int startX = Math.round(horizontalPadding + screenRadius);
        // The first row touches the top edge; only the horizontal padding offsets the grid.
        int startY = 0 + screenRadius;
        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            float cellX = startX + (horizontalGap + (screenRadius * 2)) * col;
            float cellY = startY + (verticalGap + (screenRadius * 2)) * row;
            PatternCell cell = cells[i];
            cell.centerX = cellX;
            cell.centerY = cellY;
            cells[i].index = i;
        }
        // The height spans the first to last row centers plus one cell diameter: 586 - 104 + 208 =
        // 690 for width 1000.
        setMeasuredDimension(measureWidth, (int) (cells[8].centerY - cells[0].centerY + cellRadius * 2));
    }

    /**
     * Euclidean distance test; a point exactly on the circle counts as inside.
     */
    private static boolean isInCircle(float x, float y, float radius, float cx, float cy) {
        double dis = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
        return dis <= radius;
    }

    public void hideSelectedBackground() {
        if (showSelectedBackground) {
            showSelectedBackground = false;
            invalidate();
        }
    }

    /**
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The line shows unless the hide_unlock_line preference is true. It is read on each
        // attach, so a change applies the next time the view is attached.
        showUnlockLine = !PreferenceUtils.getBoolean(getContext().getString(R.string.hide_unlock_line), false);
    }

    /**
     * Joins the selected cells in visit order, adds the tail to the finger when drawingTail is
     * set, and then draws a dot over each selected cell so the dots sit on top of the lines.
     */
    private void drawPath(Canvas canvas) {
        // 画线
        PatternCell lastCell;
        if (selectedCells.size() > 0) {
            lastCell = selectedCells.get(0);
            for (PatternCell cell : selectedCells) {
                drawSegment(canvas, lastCell, cell);
                lastCell = cell;
            }
            if (drawingTail) {
                PatternCell start = lastCell;
                // A temporary cell holds the finger position so drawSegment can draw the tail too.
                lastCell = new PatternCell();
                lastCell.centerX = lastTouchX;
                lastCell.centerY = lastTouchY;
                drawSegment(canvas, start, lastCell);
            }
            for (PatternCell cell : selectedCells) {
                if (cell != null) {
                    dotPaint.setColor(getResources().getColor(R.color.pattern_password_line));
                    float centerX = cell.centerX;
                    float centerY = cell.centerY;
                    canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
                }
            }
        }
    }

    private void drawSegment(Canvas canvas, PatternCell lastCell, PatternCell cell) {
        // The color follows the segment's starting cell: red when its state is 2, as set by
        // markSelectedAsError, and the line color otherwise.
        if (lastCell.state == 2) {
            linePaint.setColor(Color.RED);
        } else {
            linePaint.setColor(getResources().getColor(R.color.pattern_password_line));
        }
        linePaint.setStrokeWidth(10f);
        canvas.drawLine(lastCell.centerX, lastCell.centerY, cell.centerX, cell.centerY, linePaint);
    }

    /**
     * Hit-tests against the drawn image radius instead of the full cell radius, and returns the
     * first matching cell in index order, or null.
     */
    private PatternCell getCellAt(float touchX, float touchY) {
        PatternCell retCell = null;

        for (PatternCell cell : cells) {
            if (isInCircle(cell.centerX, cell.centerY, getScaledRadius(), touchX, touchY)) {
                retCell = cell;
                break;
            }
        }
        return retCell;
    }

    /**
     * Sets each selected cell's state back to 0, empties the list and re-enables input. It does
     * not redraw, so callers follow it with an invalidate. Package-private so ClearPasswordTask
     * can call it.
     */
    void clearSelection() {
        for (PatternCell cell : selectedCells) {
            cell.state = 0;
        }
        selectedCells.clear();
        inputEnabled = true;
    }

    /**
     * Joins the cell indices in visit order, e.g. 0, 1, 2, 5 gives "0125"; fewer than four cells
     * give an empty string.
     */
    private String getCellIndexString() {
        if (selectedCells.size() >= 4) {
            StringBuilder builder = new StringBuilder();
            for (PatternCell cell : selectedCells) {
                builder.append(cell.index);
            }
            String password = builder.toString();
            return password;
        } else {
            return "";
        }
    }

    /**
     * Hit-tests screen coordinates against the rectangle from cell 0's top-left to cell 8's
     * bottom-right, using the full cell radius.
     */
    public boolean containsPoint(int x, int y) {
        int[] location = new int[2];
        this.getLocationOnScreen(location);

        // The cell centers already include the horizontal padding. X and Y are both
        // converted to screen coordinates.
        int startX = ((int) cells[0].centerX - (int) cellRadius + location[0]);
        int startY = ((int) cells[0].centerY - (int) cellRadius + location[1]);
        int endX = ((int) cells[8].centerX) + (int) cellRadius + location[0];
        int endY = ((int) cells[8].centerY) + (int) cellRadius + location[1];
        Rect drawRect = new Rect(startX, startY, endX, endY);
        return drawRect.contains(x, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled declines the gesture, so the view receives no further
        // events from it.
        if (!inputEnabled) {
            return false;
        }
        // 按下时有触摸反馈
        if (simpleTouchMode) {
            // Simple mode only tracks the cell under a press; it builds no selection and calls no
            // listener.
            float touchX = event.getX();
            float touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PatternCell cell = getCellAt(touchX, touchY);
                    if (touchedCell != cell) {
                        touchedCell = cell;
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchedCell != null) {
                        touchedCell = null;
                    }
                    if (extraListener != null) {
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchedCell = null;
                    break;
                default:
                    break;
            }
        } else {
            // Stroke mode builds the pattern: a press clears the old one, moves add cells, and the
            // release reports the result.
            drawingTail = false;
            boolean clear = false;
            float touchX = event.getX();
            float touchY = event.getY();
            PatternCell cell = null;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the parents from intercepting the drag until the finger lifts or the
                    // gesture is cancelled.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (clearTask != null) {
                        clearTask.cancel();
                        clearTask = null;
                        Log.d("task", "touch cancel()");
                    }
                    // Each new press starts a fresh pattern and drops any pending delayed clear.
                    clearSelection();
                    cell = getCellAt(touchX, touchY);
                    // Dragging starts only when the press lands on a cell, which is then added by
                    // the block below.
                    if (cell != null) {
                        dragging = true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    cell = getCellAt(touchX, touchY);
                    // A stroke that begins off the grid starts dragging at the first cell it
                    // reaches.
                    if (dragging) {
                        if (cell == null) {
                            drawingTail = true;
                            lastTouchX = touchX;
                            lastTouchY = touchY;
                        }
                    } else {
                        if (cell != null) {
                            dragging = true;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The release point is looked up, but clear is set, so the block below adds
                    // nothing.
                    cell = getCellAt(touchX, touchY);
                    clear = true;
                    dragging = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Type 0 is a new cell and is appended. Type 2 is a revisit of an earlier cell other
            // than the last, with more than two selected, and only draws the tail. Type 1, the
            // last cell again or a revisit with two or fewer selected, does nothing.
            if (!clear && dragging && cell != null) {
                boolean isNewItem = !selectedCells.contains(cell);
                int type = 0;
                if (!isNewItem) {
                    if (selectedCells.size() > 2 && selectedCells.get(selectedCells.size() - 1).index != cell.index) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
                if (type == 2) {
                    drawingTail = true;
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                } else if (type == 0) {
                    // State 1 marks the cell as selected.
                    cell.state = 1;
                    try {
                        // When the jump from the last cell skips exactly one cell on a row, column
                        // or diagonal, that middle cell is inserted first: 0 to 2 inserts 1, 0 to
                        // 6 inserts 3, 0 to 8 and 2 to 6 insert 4.
                        if (selectedCells.size() > 0) {
                            PatternCell last = selectedCells.get(selectedCells.size() - 1);
                            int offset = cell.index - last.index;
                            PatternCell midCell = null;
                            // Same row and an offset of ±2: the middle cell is one column back
                            // toward the last cell.
                            if (cell.index / 3 == last.index / 3 && Math.abs(offset) != 1) {
                                if (offset > 0) {
                                    midCell = cells[cell.index - 1];
                                }
                                if (offset < 0) {
                                    midCell = cells[cell.index + 1];
                                }
                            }
                            // Same column and an offset of ±6: the middle cell is one row back.
                            if (cell.index % 3 == last.index % 3 && Math.abs(offset) != 3) {
                                if (offset > 0) {
                                    midCell = cells[cell.index - 3];
                                }
                                if (offset < 0) {
                                    midCell = cells[cell.index + 3];
                                }
                            }
                            // Same anti-diagonal (row plus column equal) and an offset of ±4: only
                            // 2 and 6 qualify, with 4 between them.
                            if (cell.index % 3 + cell.index / 3 == last.index % 3 + last.index / 3 && Math.abs(offset) != 2) {
                                if (offset > 0) {
                                    midCell = cells[cell.index - 2];
                                }
                                if (offset < 0) {
                                    midCell = cells[cell.index + 2];
                                }
                            }
                            // Same main diagonal (column minus row equal) and an offset of ±8:
                            // only 0 and 8 qualify, with 4 between them.
                            if (cell.index % 3 - cell.index / 3 == last.index % 3 - last.index / 3 && Math.abs(offset) != 4) {
                                if (offset > 0) {
                                    midCell = cells[cell.index - 4];
                                }
                                if (offset < 0) {
                                    midCell = cells[cell.index + 4];
                                }
                            }
                            // Added before the new cell so the recorded order follows the stroke.
                            if (midCell != null) {
                                selectedCells.add(midCell);
                                DebugLog.info("pattern insert " + midCell.index + " between " + last.index + ", " + cell.index);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedCells.add(cell);
                }
            }
            // On release, a single cell is dropped silently; two or three cells are marked red,
            // cleared and reported as incomplete; four or more lock input and report the joined
            // indices.
            if (clear) {
                if ((selectedCells.size() == 1)) {
                    clearSelection();
                } else if (selectedCells.size() < 4 && selectedCells.size() > 0) {
                    markSelectedAsError();
                    clearPassword();
                    listener.onIncomplete();
                } else if (listener != null && selectedCells.size() >= 4) {
                    // Input stays off until clearSelection runs, through clearPassword or
                    // ClearPasswordTask.
                    inputEnabled = false;
                    listener.onComplete(getCellIndexString());
                }
            }
            postInvalidate();
        }
        return true;
    }

    /**
     * 显示选中的 Cell 为error: 红色
     */
    private void markSelectedAsError() {
        // State 2 makes drawSegment color red every segment that starts at these cells.
        for (PatternCell cell : selectedCells) {
            cell.state = 2;
        }
    }


    /**
     * With a zero delay the selection is cleared and a redraw posted at once. A delay above 1 ms
     * would instead cancel any pending task and schedule ClearPasswordTask on a Timer created on
     * first use.
     */
    public void clearPassword() {
        final long delay = 0L;
        if (delay > 1L) {
            if (clearTask != null) {
                clearTask.cancel();
                Log.d("task", "clearPassword cancel()");
            }
            clearStep = 130;

            postInvalidate();
            clearTask = new ClearPasswordTask(this);
            Log.d("task", "clearPassword schedule(" + delay + ")");
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(clearTask, delay);
        } else {
            clearSelection();
            postInvalidate();
        }
    }

    public void setListener(PatternCallback listener) {
        this.listener = listener;
    }

    /**
     * Leaving simple mode drops any touched cell and redraws.
     */
    public void setSimpleTouchMode(boolean simple) {
        this.simpleTouchMode = simple;
        if (!simple) {
            clearTouchedCell();
        }
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
    }

    /**
     * Shrinks a bitmap, never enlarges it, to fit a square whose side is one cell diameter of the
     * screen width, keeping the aspect ratio; null passes through. E.g. a 1080 screen gives a side
     * of round(224.96) = 225, so a 450x300 image is scaled by min(0.5, 0.75) = 0.5 to 225x150.
     */
    private static Bitmap scaleCellBitmap(Bitmap anchor) {
        float scaledWidth = Math.round(ScreenUtils.getScreenWidth() * CELL_RADIUS_RATIO);
        float scaledHeight = scaledWidth;
        if (anchor != null) {
            int bitmapWidth = anchor.getWidth();
            int bitmapHeight = anchor.getHeight();
            if (bitmapWidth > scaledWidth || bitmapHeight > scaledHeight) {
                float scaleX = scaledWidth / bitmapWidth;
                float scaleY = scaledHeight / bitmapHeight;
                float scale = Math.min(scaleX, scaleY);
                anchor = ImageUtil.scaleBitmap(anchor, scale);
            }
        }
        return anchor;
    }

    /**
     * Gives every cell the scaled image drawn through the parsed mask path and turns off mono and
     * tint; all cells share one Path and bounds.
     */
    public void setMaskImage(Bitmap image, String pathString) {
        image = scaleCellBitmap(image);

        RectF maskBounds = new RectF();
        Path maskPath = ShapeUtils.parse(pathString, maskBounds);

        for (PatternCell cell : cells) {
            cell.bitmap = image;
            cell.mono = false;
            cell.masked = true;
            cell.maskPathString = pathString;
            cell.colorShader = 0;
            cell.monoBitmap = null;
            cell.maskPath = maskPath;
            cell.maskBounds = maskBounds;
        }
        postInvalidate();
    }

    public Bitmap getCellBitmap() {
        return cells[0].bitmap;
    }

    public void setShaderScale(float scale) {
        shaderScale = scale;
        postInvalidate();
    }

    public float getShaderScale() {
        return shaderScale;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getShaderColor() {
        return shaderColor;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        postInvalidate();
    }

    public void setShaderColor(int color) {
        shaderColor = color;
        postInvalidate();
    }

    /**
     * Removes the mask from every cell first, then sets the scaled image and mono flag, with the
     * tint reset to 0.
     */
    public void setImage(Bitmap image, boolean enableMono) {
        for (PatternCell cell : cells) {
            cell.masked = false;
            cell.maskPathString = "";
            cell.maskPath = null;
        }
        image = scaleCellBitmap(image);
        for (PatternCell cell : cells) {
            cell.bitmap = image;
            cell.mono = enableMono;
            cell.colorShader = 0;
            cell.monoBitmap = null;
        }

        postInvalidate();
    }

    /**
     * Has an effect only when the cells are mono; it tints cell 0's bitmap once and gives every
     * cell the result and the color.
     */
    public void setColorShader2(int color) {
        if (cells[0].mono) {
            Bitmap mono = ImageUtil.tintBitmap(cells[0].bitmap, color);
            for (PatternCell cell : cells) {
                cell.colorShader = color;
                cell.monoBitmap = mono;
            }
            postInvalidate();
        }
    }

    public void clearTouchedCell() {
        touchedCell = null;
        postInvalidate();
    }

    /**
     * @return whether any cell is currently selected
     */
    public boolean hasSelection() {
        return selectedCells.size() > 0;
    }


    public boolean isMono2() {
        return cells[0].mono;
    }
}
