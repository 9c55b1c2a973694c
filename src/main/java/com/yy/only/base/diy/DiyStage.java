/*
 * Keeps the editable elements of one stage in a list sorted by z-order and mirrors that list as
 * child views of a DiyLayoutHelper. addElement is the single entry point: it places the element by
 * z-order, gives it an id, positions its view, tells the listener and sets the modified flag. The
 * restore and load methods clear the stage and rebuild it from a StageModel, a theme wallpaper or
 * a rendered preview, and toModel writes it back. Static helpers render a model offscreen into a
 * bitmap. loadPreview runs ThemeIdStageModelFunc, StageModelPairFunc, ModelBitmapFunc and
 * BitmapCallbackFunc in sequence on RxJava schedulers.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.diy.element.BlurBgWithMaskElement;
import com.yy.only.base.diy.element.lock.FreeLockElement;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.BatteryElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.diy.element.plugin.NotificationBarElement;
import com.yy.only.base.diy.element.plugin.WeatherAndNewsElement;
import com.yy.only.base.manager.ResultCallback;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.FlagUtils;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.StageModel;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DiyStage {
    /**
     * Sorted by ascending z-order. addElement, removeElement and updateZOrder change this list and
     * stageView's children at the same index, so list index i matches child view i.
     */
    private LinkedList<BaseDiyElement> elements = new LinkedList<BaseDiyElement>();
    private DiyLayoutHelper stageView;
    private Context context;
    private String themeId;
    private String stageId;
    /**
     * Starts at -1, so the first setState call always goes through. addElement passes it to every
     * new element.
     */
    private int state = -1;
    private int width;
    private int height;
    private StageListener listener;
    /**
     * Stage-level flag only; hasModifications also ORs in each element's own flag.
     */
    private boolean modified = false;
    /**
     * Next id to try for automatic ids. It only goes up, so an id that is freed is not handed out
     * again.
     */
    private int nextElementId = 0;

    public DiyStage(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        stageId = UUID.randomUUID().toString();
        stageView = new DiyLayoutHelper(this.context);
    }

    public final void setListener(StageListener stageListener) {
        listener = stageListener;
    }

    public final LinkedList<BaseDiyElement> getElements() {
        return elements;
    }

    public final DiyLayoutHelper getStageView() {
        return stageView;
    }

    /**
     * Runs only for an element without an id (negative). It tries nextElementId, skips values
     * already used and keeps the one that is free. Example: ids 0 and 1 in use and nextElementId 0
     * gives tries 0 and 1 (both taken), then 2 is assigned and nextElementId becomes 3. The
     * element may already be in the list, but its id is still negative, so it never conflicts with
     * itself.
     */
    private void assignElementId(BaseDiyElement element) {
        if (element.getElementId() < 0) {
            boolean conflict;
            do {
                conflict = false;
                for (BaseDiyElement e : elements) {
                    if (e.getElementId() == nextElementId) {
                        conflict = true;
                        break;
                    }
                }
                if (!conflict) {
                    element.setElementId(nextElementId);
                }
                nextElementId++;
            } while (conflict);
        }
    }

    /**
     * A non-negative elementId is kept as given (restore paths pass saved ids); -1 asks for a new
     * id. The element and its view are inserted at the same z-order index.
     */
    public final void addElement(BaseDiyElement element, int elementId) {
        ViewGroup.LayoutParams params = element.getElementView().getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An element whose type passes FlagUtils.isFlagSet replaces the first element of such a
        // type already on the stage, so adding flagged elements one after another keeps a single
        // one.
        if (FlagUtils.isFlagSet(element.getElementType())) {
            BaseDiyElement firstLockElement = findFirstLockElement();
            if (firstLockElement != null) {
                removeElement(firstLockElement);
            }
        }
        int insertIndex = findZOrderInsertIndex(element);
        // The id is set after the insert; assignElementId works because the new element's id is
        // still negative at that point.
        elements.add(insertIndex, element);
        if (elementId >= 0) {
            element.setElementId(elementId);
        } else {
            assignElementId(element);
        }
        ElementView elementView = element.getElementView();
        stageView.addView(elementView, insertIndex, params);
        // The view must be added before it is positioned. The preferred x and y come from the
        // stage's width and height.
        elementView.setPositionX(element.getPreferredX(width));
        elementView.setPositionY(element.getPreferredY(height));
        reattachElementView(element);
        element.onStateChanged(state);
        element.attachStage(this);
        if (listener != null) {
            listener.onElementAdded(element);
        }
        modified = true;
    }

    /**
     * Returns the index after the last element whose z-order is less than or equal, so a new
     * element goes in front of existing ones with the same z-order. Example: z-orders [0,2,2,5]
     * and a new element with z 2 give index 3.
     */
    private int findZOrderInsertIndex(BaseDiyElement element) {
        int insertIndex;
        for (insertIndex = 0; insertIndex < elements.size() && elements.get(insertIndex).getZOrder() <= element.getZOrder(); insertIndex++) {
        }
        return insertIndex;
    }

    /**
     * Does nothing for an element that is not on the stage. It detaches the view and the stage but
     * does not call onDestroy; clearElements does that.
     */
    public final void removeElement(BaseDiyElement element) {
        if (elements.contains(element)) {
            ElementView elementView = element.getElementView();
            stageView.removeView(elementView);
            element.detachStage();
            elements.remove(element);
            if (listener != null) {
                listener.onElementRemoved(element);
            }
            modified = true;
        }
    }

    public final boolean hasElementType(int type) {
        for (BaseDiyElement baseDiyElement : elements) {
            if (baseDiyElement.getElementType() == type) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasTheme() {
        // Null, an empty id and the sentinel "NO_THEME_ID" all count as no theme, the same test
        // loadTheme uses.
        return themeId != null && !themeId.isEmpty() && !"NO_THEME_ID".equals(themeId);
    }

    public final BaseDiyElement findElementByType(int type) {
        for (BaseDiyElement baseDiyElement : elements) {
            if (baseDiyElement.getElementType() == type) {
                return baseDiyElement;
            }
        }
        return null;
    }

    public final void reattachElementView(BaseDiyElement element) {
        if (element != null) {
            ElementView elementView = element.getElementView();
            stageView.detachElementView(elementView);
            stageView.attachElementView(elementView);
        }
    }

    /**
     * onDestroy goes to every element first. Removal then takes the head one element at a time,
     * which avoids changing the list during a for-each loop and sends the listener one
     * onElementRemoved per element.
     */
    public final void clearElements() {
        for (BaseDiyElement element : elements) {
            element.onDestroy();
        }
        while (!elements.isEmpty()) {
            removeElement(elements.get(0));
        }
    }

    /**
     * Moves the element to the index of the first element that has the same z-order, which can be
     * the element itself. Example: z-orders [1,3,3] with the element at index 2 give target 1, so
     * it moves in front of the other z-3 element and its view moves the same way. If the target
     * equals the current index, nothing changes and the flag stays as it was.
     */
    public final void updateZOrder(BaseDiyElement element) {
        int curIndex = elements.indexOf(element);
        if (curIndex != -1) {
            int targetPosition = 0;
            while (targetPosition < elements.size() && elements.get(targetPosition).getZOrder() != element.getZOrder()) {
                targetPosition++;
            }
            if (targetPosition != curIndex) {
                elements.remove(curIndex);
                elements.add(targetPosition, element);
                ElementView elementView = element.getElementView();
                stageView.removeView(elementView);
                stageView.addView(elementView, targetPosition);
                modified = true;
            }
        }
    }

    /**
     * Serializes every element except BlurBgWithMaskElement, which restoreStage and loadTheme add
     * back themselves. modelClasses holds the class name of each element model, in the same order
     * as models. The stage's own id is stored as the theme id, and the queue's pending paths
     * become the image paths. Only the stage flag is cleared here; element flags are left as they
     * are.
     */
    public final Model toModel(BitmapSaveQueue bitmapSaveQueue, Set<Integer> typefaceIndexSet) {
        StageModel stageModel = new StageModel();
        LinkedList<ElementModel> models = new LinkedList<ElementModel>();
        ArrayList<String> modelClasses = new ArrayList<String>();
        for (BaseDiyElement element : elements) {
            if (!(element instanceof BlurBgWithMaskElement)) {
                ElementModel elementModel = (ElementModel) element.save(bitmapSaveQueue, typefaceIndexSet);
                models.add(elementModel);
                modelClasses.add(elementModel.getClass().getName());
            }
        }
        stageModel.setModelClasses(modelClasses);
        stageModel.setElementModels(models);
        stageModel.setThemeID(stageId);
        stageModel.setImagePaths(bitmapSaveQueue.getPendingPaths());
        stageModel.setTypefaceIndexSet(typefaceIndexSet);
        modified = false;
        return stageModel;
    }

    /**
     * Returns false for a null model. Clearing the list and views directly skips onDestroy and
     * listener callbacks. If the element list is null, the stage is already cleared and stageId
     * replaced when false is returned.
     */
    public final boolean restoreFromModel(Model model, BitmapLoader bitmapLoader) {
        if (model == null) {
            return false;
        }
        elements.clear();
        stageView.removeAllViews();
        StageModel stageModel = (StageModel) model;
        stageId = stageModel.getThemeID();
        LinkedList<ElementModel> elementModels = stageModel.getElementModels();
        if (elementModels == null) {
            return false;
        }
        for (ElementModel elementModel : elementModels) {
            // Types with no mapped class are logged and skipped. Each element is built through its
            // one-argument Context constructor and added with its saved id before restore runs. An
            // exception is printed and the loop goes on; an element whose restore threw stays on
            // the stage.
            Class<?> elementClass = ElementTypeMapper.getElementClass(elementModel.getElementType());
            if (elementClass == null) {
                DebugLog.info("Count not find ElementClass for type:" + elementModel.getElementType());
            } else {
                Log.i("Stage", "restore type: " + elementModel.getElementType() + " restore class: " + elementClass.getName());
                try {
                    BaseDiyElement baseDiyElement = (BaseDiyElement) elementClass.getConstructor(Context.class).newInstance(context);
                    addElement(baseDiyElement, elementModel.getElementId());
                    baseDiyElement.restore(elementModel, bitmapLoader, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        modified = false;
        return true;
    }

    /**
     * Adds one element without clearing the stage and builds it through the (Context, int)
     * constructor with the given elementType. Returns null for a null model, an unmapped type or a
     * failed construction; an element whose restore threw is still returned and stays added.
     */
    public final BaseDiyElement restoreElement(ElementModel elementModel, BitmapLoader bitmapLoader, int elementType) {
        BaseDiyElement element = null;
        if (elementModel != null) {
            Class<?> elementClass = ElementTypeMapper.getElementClass(elementModel.getElementType());
            if (elementClass != null) {
                Log.i("Stage", "restore type: " + elementModel.getElementType() + " restore class: " + elementClass.getName());
                try {
                    element = (BaseDiyElement) elementClass.getConstructor(Context.class, int.class).newInstance(context, elementType);
                    addElement(element, elementModel.getElementId());
                    element.restore(elementModel, bitmapLoader, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return element;
    }

    /**
     * Same rebuild as restoreFromModel, plus a fallback BackgroundElement when the model had none.
     * It also appends a new BlurBgWithMaskElement, which toModel never saves.
     */
    public final boolean restoreStage(Model model, BitmapLoader bitmapLoader) {
        if (model == null) {
            return false;
        }
        elements.clear();
        stageView.removeAllViews();
        StageModel stageModel = (StageModel) model;
        stageId = stageModel.getThemeID();
        LinkedList<ElementModel> elementModels = stageModel.getElementModels();
        if (elementModels == null) {
            return false;
        }
        for (ElementModel elementModel : elementModels) {
            Class<?> elementClass = ElementTypeMapper.getElementClass(elementModel.getElementType());
            if (elementClass == null) {
                DebugLog.info("Count not find ElementClass for type:" + elementModel.getElementType());
            } else {
                Log.i("Stage", "restore type: " + elementModel.getElementType() + " restore class: " + elementClass.getName());
                try {
                    BaseDiyElement baseDiyElement = (BaseDiyElement) elementClass.getConstructor(Context.class).newInstance(context);
                    addElement(baseDiyElement, elementModel.getElementId());
                    baseDiyElement.restore(elementModel, bitmapLoader, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (findBackgroundElement() == null) {
            addElement(new BackgroundElement(context), -1);
        }
        addElement(new BlurBgWithMaskElement(context), -1);
        modified = false;
        return true;
    }

    /**
     * Stores themeId and rebuilds a fresh default stage. The wallpaper comes from the theme's file
     * when a real theme id is given and the file exists, otherwise from the default wallpaper. If
     * both fail, no background element is added. Because addElement sorts by z-order, the order of
     * the calls below affects only ties and the replacement of flagged lock types.
     */
    public final boolean loadTheme(String themeId) {
        this.themeId = themeId;
        elements.clear();
        stageView.removeAllViews();
        BackgroundElement backgroundElement = new BackgroundElement(context);
        Bitmap wallpaperBitmap = null;
        if (themeId != null && !themeId.isEmpty() && !themeId.equals("NO_THEME_ID")) {
            String wallpaperPath = StoragePaths.getWallpaperPath(themeId);
            if (!TextUtils.isEmpty(wallpaperPath)) {
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    wallpaperBitmap = ImageUtil.decodeUri(BaseApplication.getInstance().getApplicationContext().getContentResolver(), Uri.fromFile(file));
                }
            }
        }
        if (wallpaperBitmap == null) {
            wallpaperBitmap = ImageUtil.loadDefaultWallpaper();
        }
        if (wallpaperBitmap != null) {
            backgroundElement.setBitmap(wallpaperBitmap);
            addElement(backgroundElement, -1);
        }
        addElement(new BlurBgWithMaskElement(context), -1);
        addElement(new FreeLockElement(context), -1);
        addElement(new GeneralPluginElement(context), -1);
        addElement(new TextSlideLockElement(context), -1);
        modified = false;
        return true;
    }

    /**
     * Renders the whole model into one bitmap and uses it as the background. The preview cache is
     * cleared first, so renderPreview produces and caches a new image. Returns false only when
     * rendering gives null; a null model still renders the default wallpaper.
     */
    public final boolean restoreWithBackground(Model model, BitmapLoader bitmapLoader) {
        elements.clear();
        stageView.removeAllViews();
        ImageUtil.clearPreviewCache();
        Bitmap bitmap = renderPreview(context, model, bitmapLoader);
        if (bitmap == null) {
            return false;
        }
        BackgroundElement backgroundElement = new BackgroundElement(context);
        backgroundElement.setBitmap(bitmap);
        addElement(backgroundElement, -1);
        // Blur is on by default (preference default true). The list was just cleared, so
        // findBlurElement looks among what addElement has added since.
        if (PreferenceUtils.getBoolean("PREFERENCE_KEY_BKG_BLUR", true)) {
            BlurBgWithMaskElement blurElement = findBlurElement();
            if (blurElement == null) {
                blurElement = new BlurBgWithMaskElement(context, (byte) 0);
                addElement(blurElement, -1);
            }
            blurElement.setBackgroundBitmap(bitmap);
        }
        // The text slide lock (model type 4) and the plugin (model type 133) are restored as
        // standalone objects and not added to the stage; only the PagedElement that wraps them is
        // added. Only the text slide lock is attached to this stage before its restore.
        TextSlideLockElement textSlideLockElement = null;
        StageModel stageModel2 = (StageModel) model;
        if (stageModel2 != null && stageModel2.getElementModelByType(4) != null) {
            textSlideLockElement = new TextSlideLockElement(context);
            textSlideLockElement.attachStage(this);
            textSlideLockElement.restore(stageModel2.getElementModelByType(4), bitmapLoader, this);
        }
        GeneralPluginElement generalPluginElement = null;
        if (stageModel2 != null && stageModel2.getElementModelByType(133) != null) {
            generalPluginElement = new GeneralPluginElement(context);
            generalPluginElement.restore(stageModel2.getElementModelByType(133), bitmapLoader, this);
        }
        // The lock element is built only when the current lock type preference is 36, 32 or 37.
        // Its model is read as JSON from a path made of that type's directory and the selector
        // type's JSON name, and its bitmaps load from the same directory. Any failure is printed
        // and leaves lockBaseElement null.
        int currentType = PreferenceUtils.getInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 4);
        int type = PreferenceUtils.getInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", 4);
        LockBaseElement lockBaseElement = null;
        if (currentType == 36 || currentType == 32 || currentType == 37) {
            String lockDir = DiyNavigator.getElementModelName(currentType);
            String jsonPath = lockDir + StoragePaths.getModelJsonName(PreferenceUtils.getInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", 4));
            Gson gson = new Gson();
            Class<?> modelClass = DiyNavigator.getElementModelClass(currentType);
            try {
                lockBaseElement = (LockBaseElement) ElementTypeMapper.getElementClass(currentType).getConstructor(Context.class, Integer.TYPE).newInstance(context, type);
                lockBaseElement.restore((ElementModel) gson.fromJson(new FileReader(new File(jsonPath)), modelClass), new BitmapLoader(lockDir), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addElement(new PagedElement(context, textSlideLockElement, generalPluginElement, lockBaseElement, new WeatherAndNewsElement(context), height), -1);
        modified = false;
        return true;
    }

    /**
     * Returns null without queuing anything when stageId is empty. Otherwise it queues a 480x854
     * snapshot of the stage view and a copy scaled by 0.5, both under paths keyed by stageId, and
     * returns the same queue.
     */
    public final BitmapSaveQueue saveBitmaps(BitmapSaveQueue asyncQueue) {
        if (TextUtils.isEmpty(stageId)) {
            return null;
        }
        DiyLayoutHelper view = stageView;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The drawing cache is turned off and dropped only when a cache bitmap was produced.
        // 1048576 is DRAWING_CACHE_QUALITY_HIGH.
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null) {
            Bitmap snapshot = Bitmap.createScaledBitmap(drawingCache, 480, 854, true);
            asyncQueue.enqueueSave(snapshot, StoragePaths.getSnapshotPath(stageId), false);  // 快照
            asyncQueue.enqueueSave(ImageUtil.scaleBitmap(snapshot, 0.5f), StoragePaths.getSmallSnapshotPath(stageId), false);
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return asyncQueue;
    }

    public final BackgroundElement findBackgroundElement() {
        for (BaseDiyElement baseDiyElement : elements) {
            // Type 8 is cast to BackgroundElement, so the first element of that type is returned.
            if (baseDiyElement.getElementType() == 8) {
                return (BackgroundElement) baseDiyElement;
            }
        }
        return null;
    }

    public final BlurBgWithMaskElement findBlurElement() {
        for (BaseDiyElement baseDiyElement : elements) {
            // Type 259 is cast to BlurBgWithMaskElement; the first such element is returned.
            if (baseDiyElement.getElementType() == 259) {
                return (BlurBgWithMaskElement) baseDiyElement;
            }
        }
        return null;
    }

    private NotificationBarElement findNotificationBar() {
        for (BaseDiyElement baseDiyElement : elements) {
            // Both the type check and the instanceof check must pass, so another class with type
            // 132 is ignored.
            if (baseDiyElement.getElementType() == 132 && (baseDiyElement instanceof NotificationBarElement)) {
                return (NotificationBarElement) baseDiyElement;
            }
        }
        return null;
    }

    /**
     * Returns the first element, which has the lowest z-order, whose type passes
     * FlagUtils.isFlagSet. addElement uses it to replace that element.
     */
    public final BaseDiyElement findFirstLockElement() {
        for (BaseDiyElement element : elements) {
            if (FlagUtils.isFlagSet(element.getElementType())) {
                return element;
            }
        }
        return null;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void attachElementViewAt(BaseDiyElement element, int index) {
        if (element != null) {
            ElementView elementView = element.getElementView();
            stageView.attachElementViewAt(elementView, index);
        }
    }

    public final void resetStageView() {
        stageView.reset();
    }

    public final int getState() {
        return state;
    }

    /**
     * Only when no notification bar exists: adds one and removes the first BatteryElement (type
     * 130), if any. When a bar is already present, battery elements are left alone.
     */
    public final void ensureNotificationBar() {
        boolean hasNotificationBar = findNotificationBar() != null;
        if (!hasNotificationBar) {
            addElement(new NotificationBarElement(context), -1);
            BatteryElement batteryElement = null;
            for (BaseDiyElement e : elements) {
                if (e.getElementType() == 130 && (e instanceof BatteryElement)) {
                    batteryElement = (BatteryElement) e;
                    break;
                }
            }
            if (batteryElement != null) {
                removeElement(batteryElement);
            }
        }
    }

    public final void removeNotificationBar() {
        NotificationBarElement findNotificationBar = findNotificationBar();
        if (findNotificationBar != null) {
            removeElement(findNotificationBar);
        }
    }

    /**
     * Does nothing if the state is unchanged. Otherwise it switches the stage view's mode and
     * passes the new state to every element.
     */
    public final void setState(int newState) {
        if (state != newState) {
            state = newState;
            // the stage view gets mode 1 in state 0, otherwise mode 0
            int stageViewMode;
            switch (state) {
                case 0:
                    stageViewMode = 1;
                    break;
                default:
                    stageViewMode = 0;
                    break;
            }
            stageView.setMode(stageViewMode);
            for (BaseDiyElement baseDiyElement : elements) {
                baseDiyElement.onStateChanged(state);
            }
        }
    }

    public final String getStageId() {
        return stageId;
    }

    public final void setStageId(String stageId) {
        this.stageId = stageId;
    }

    /**
     * Returns true if the stage flag or any element's flag is set; every element is checked.
     */
    public final boolean hasModifications() {
        boolean modified = this.modified;
        for (BaseDiyElement element : elements) {
            modified |= element.isModified();
        }
        return modified;
    }

    /**
     * Clears the stage flag and then the flag of every element.
     */
    public final void resetModified() {
        modified = false;
        if (!modified) {
            for (BaseDiyElement element : elements) {
                element.setModified(false);
            }
        }
    }

    public final void notifyStageChanged() {
        if (listener != null) {
            listener.onStageChanged();
        }
    }

    public final void onScreenOn() {
        for (BaseDiyElement element : elements) {
            element.screenOn();
        }
    }

    /**
     * Acts only when a background element exists and uses no custom image. It moves the file at
     * path to this stage's background path. A missing source returns silently, and a failed rename
     * is only logged.
     */
    public final void reuseBackgroundImage(String path) {
        BackgroundElement backgroundElement = findBackgroundElement();
        if (backgroundElement != null && !backgroundElement.isCustomImage()) {
            String bkgPath = StoragePaths.getBkgFilePath(stageId);
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            Log.v("Stage", "reuse bg image...");
            if (!file.renameTo(new File(bkgPath))) {
                Log.e("Stage", "reuseBackgroundImageIfAvailable, rename failed");
            }
        }
    }

    public final void onPreShow() {
        for (BaseDiyElement element : elements) {
            element.onPreShow();
        }
    }

    /**
     * Returns the cached preview at once unless ignoreCache is set. Otherwise it runs the chain:
     * theme id to StageModel to (model, loader) pair on the io scheduler, then renders on the main
     * thread because rendering builds views, then calls the callback on the main thread. The
     * callback runs later, after this method has returned.
     */
    public static void loadPreview(Context context, ResultCallback resultCallback, boolean ignoreCache) {
        if (!ignoreCache) {
            Bitmap cachedBitmap = ImageUtil.getCachedPreview();
            if (cachedBitmap != null) {
                if (resultCallback != null) {
                    resultCallback.onResult(cachedBitmap);
                }
                return;
            }
        }
        Observable.just(ThemeManager.getCurrentThemeId()).map(new ThemeIdStageModelFunc()).map(new StageModelPairFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ModelBitmapFunc(context)).observeOn(AndroidSchedulers.mainThread()).map(new BitmapCallbackFunc(resultCallback)).subscribe();
    }

    /**
     * Uses the default wallpaper for an empty theme id, the "desktop-wallpaper" wallpaper id or a
     * null model. A theme id containing "wallpaper-" decodes the current wallpaper's file and
     * gives null if the path is empty or the file is missing. Any other theme renders the model in
     * preview mode. A non-null result is cached.
     */
    public static Bitmap renderPreview(Context context, Model model, BitmapLoader bitmapLoader) {
        Bitmap decodeUri;
        if (ThemeManager.getCurrentThemeId().isEmpty() || ThemeManager.getCurrentWallpaperId().equals("desktop-wallpaper") || model == null) {
            decodeUri = ImageUtil.loadDefaultWallpaper();
        } else if (ThemeManager.getCurrentThemeId().contains("wallpaper-")) {
            String wallpaperPath = StoragePaths.getWallpaperPath(ThemeManager.getCurrentWallpaperId());
            if (TextUtils.isEmpty(wallpaperPath)) {
                decodeUri = null;
            } else {
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    decodeUri = ImageUtil.decodeUri(BaseApplication.getInstance().getApplicationContext().getContentResolver(), Uri.fromFile(file));
                } else {
                    decodeUri = null;
                }
            }
        } else {
            decodeUri = renderModelBitmap(context, model, bitmapLoader, true);
        }
        if (decodeUri != null) {
            ImageUtil.cacheBitmap(decodeUri);
        }
        return decodeUri;
    }

    /**
     * Builds a throwaway stage at screen size, restores the models into it, then measures and lays
     * out its view at exactly that size and draws it into the drawing cache. Returns null for a
     * null model or a null element list, and also when no cache bitmap was produced.
     */
    public static Bitmap renderModelBitmap(Context context, Model model, BitmapLoader bitmapLoader, boolean isPrevew) {
        if (model == null) {
            return null;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        DiyStage diyStage = new DiyStage(context, screenWidth, screenHeight);
        LinkedList<ElementModel> elementModels = ((StageModel) model).getElementModels();
        if (elementModels == null) {
            return null;
        }
        for (ElementModel elementModel : elementModels) {
            int elementType = elementModel.getElementType();
            // a preview leaves out the plugin element, the text slide lock and types with flag 0x20
            if (!isPrevew || (elementType != 133 && elementType != 4 && (elementType & 32) == 0)) {
                Class<?> elementClass = ElementTypeMapper.getElementClass(elementModel.getElementType());
                if (elementClass == null) {
                    DebugLog.info("Count not find ElementClass for type:" + elementModel.getElementType());
                } else {
                    try {
                        BaseDiyElement baseDiyElement = (BaseDiyElement) elementClass.getConstructor(Context.class).newInstance(context);
                        diyStage.addElement(baseDiyElement, elementModel.getElementId());
                        baseDiyElement.restore(elementModel, bitmapLoader, diyStage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY);
        DiyLayoutHelper darkenView = diyStage.getStageView();
        darkenView.measure(widthSpec, heightSpec);
        darkenView.layout(0, 0, darkenView.getMeasuredWidth(), darkenView.getMeasuredHeight());
        darkenView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        darkenView.buildDrawingCache();
        Bitmap drawingCache = darkenView.getDrawingCache();
        // The cache is copied to a mutable RGB_565 bitmap because it is destroyed on the next
        // line. clearElements then calls onDestroy on the temporary elements.
        Bitmap copy = drawingCache != null ? drawingCache.copy(Bitmap.Config.RGB_565, true) : drawingCache;
        darkenView.destroyDrawingCache();
        diyStage.clearElements();
        return copy;
    }
}
