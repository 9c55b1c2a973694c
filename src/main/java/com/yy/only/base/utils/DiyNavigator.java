/*
 * Static helpers for the DIY editor. They start the editor, the photo picker, the shape-photo
 * screen and the element editors, each with its own extras and request code. They map element type
 * codes to model classes and position an element's view on the stage by gravity. isDoubleClick
 * uses one static timestamp that every caller shares.
 */
package com.yy.only.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.activity.DiyActivity;
import com.yy.only.base.activity.DiyTextActivity;
import com.yy.only.base.activity.ShapePhotoActivity;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.diy.TextElement;
import com.yy.only.diy.model.BackgroundElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.GeneralPluginElementModel;
import com.yy.only.diy.model.ImagePasswordLockElementModel;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.TextPasswordLockElementModel;
import com.yy.only.diy.model.TextSlideLockElementModel;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.HashSet;

public final class DiyNavigator {

    private static long lastClickTime;

    /**
     * A null activity returns without starting anything. The result comes back to the caller under
     * request code 1.
     */
    public static void openDiy(Activity from, String themeId, ThemePackageModel model,
                               boolean simpleDiyVersion) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, DiyActivity.class);
        // A null theme ID counts as a new theme: simple mode is forced off and the server ID is
        // -1, even when a model is passed.
        if (themeId == null || themeId.equals("NEW_THEME_ID")) {
            intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
            intent.putExtra("KEY_SIMPLE_DIY_TYPE", false);
            intent.putExtra("KEY_SERVER_ID", -1L);
        } else {
            intent.putExtra("KEY_THEME_ID", themeId);
            // An existing theme without a model still gets a server ID of -1, but keeps the
            // caller's simple-mode flag.
            if (model != null) {
                intent.putExtra("KEY_THEME_PACKAGE_MODEL", model);
                intent.putExtra("KEY_SERVER_ID", model.getServerID());
            } else {
                intent.putExtra("KEY_SERVER_ID", -1L);
            }
            intent.putExtra("KEY_SIMPLE_DIY_TYPE", simpleDiyVersion);
        }
        from.startActivityForResult(intent, 1);
    }

    /**
     * from must be non-null because its string resource is read first. When the picker intent is
     * null, nothing happens. A failed start, such as no app handling the intent, is printed and
     * swallowed.
     */
    public static void pickPhoto(Activity from) {
        Intent picker = ImageUtil.createImagePickerIntent(from.getString(
                R.string.title_choose_photo));
        if (picker != null) {
            try {
                from.startActivityForResult(picker, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * inputImageUri must be non-null. A non-empty SVG string fixes the shape and turns off shape
     * selection; otherwise only the default shape index 0 is sent. The request code is 5.
     */
    public static void openShapePhoto(Activity from, Uri inputImageUri, String shapeSvgString) {
        Intent intent = new Intent(from, ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", inputImageUri.toString());
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 0);
        if (!TextUtils.isEmpty(shapeSvgString)) {
            intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", shapeSvgString);
            intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
        }
        from.startActivityForResult(intent, 5);
    }

    // Maps a diy element type code to its model class, or null for unknown types.
    public static Class<? extends ElementModel> getElementModelClass(
            int elementType) {
        Class<? extends ElementModel> modelClass = null;
        switch (elementType) {
            case 8:
                modelClass = BackgroundElementModel.class;
                break;
            case 36:
                modelClass = TextPasswordLockElementModel.class;
                break;
            case 37:
                modelClass = ImagePasswordLockElementModel.class;
                break;
            case 32:
                modelClass = PatternLockElementModel.class;
                break;
            case 4:
                modelClass = TextSlideLockElementModel.class;
                break;
            case 133:
                modelClass = GeneralPluginElementModel.class;
                break;
            default:
        }
        return modelClass;
    }

    /**
     * elementType must be one of the codes getElementModelClass maps; for any other code
     * modelClass is null and the getSimpleName call throws a NullPointerException.
     */
    public static String getElementModelName(int elementType) {
        Class<? extends ElementModel> modelClass = getElementModelClass(elementType);
        return StoragePaths.getLocalDir(modelClass.getSimpleName());
    }

    /**
     * Sets the element view's X and Y from the gravity, then reattaches the view to the stage.
     * Each formula subtracts half the stage size. With stage width 1080, boundWidth 40 and anchor
     * X offset 20, LEFT gives 40 - 540 + 20 = -480. With imageWidth 100, RIGHT gives 540 - 20 -
     * 100 = 420.
     */
    public static void alignElement(DiyStage diyStage, BaseDiyElement element,
                                    int gravity, int boundWidth, int boundHeight,
                                    int imageWidth) {
        int horizontal = 0;
        int veritical = 0;
        View view = diyStage.getStageView();
        int height = view.getHeight();
        int width = view.getWidth();
        ElementView viewContainer = element.getElementView();
        // Only the five top, left and right combinations listed are handled. BOTTOM, CENTER or any
        // other gravity leaves both coordinates at 0. TOP and the left and right cases leave the
        // other axis at 0.
        switch (gravity) {
            case Gravity.TOP | Gravity.LEFT:
                horizontal = boundWidth - width / 2 + viewContainer.getAnchorOffsetX();
                veritical = boundHeight - height / 2 + viewContainer.getAnchorOffsetY();
                break;
            case Gravity.TOP:
                veritical = boundHeight - height / 2 + viewContainer.getAnchorOffsetY();
                break;
            case Gravity.TOP | Gravity.RIGHT:
                horizontal = width / 2 - viewContainer.getAnchorOffsetX() - imageWidth;
                veritical = boundHeight - height / 2 + viewContainer.getAnchorOffsetY();
                break;
            case Gravity.LEFT:
                horizontal = boundWidth - width / 2 + viewContainer.getAnchorOffsetX();
                break;
            case Gravity.RIGHT:
                horizontal = width / 2 - viewContainer.getAnchorOffsetX() - imageWidth;
            default:
        }
        // The view is reattached after both positions are set, so the stage picks up the new
        // coordinates in one pass.
        viewContainer.setPositionX(horizontal);
        viewContainer.setPositionY(veritical);
        diyStage.reattachElementView(element);
    }

    /**
     * Returns true when this call comes less than 500 ms after the last recorded click. A true
     * result does not update the timestamp, so clicks at 1000 and 1300 ms give true, while 1600 ms
     * (600 ms after 1000) gives false and records 1600. The strict greater-than check also makes a
     * call within the same millisecond, or after the clock goes back, return false and reset the
     * timestamp.
     */
    public static boolean isDoubleClick() {
        boolean result = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime > lastClickTime && curClickTime - lastClickTime < 500) {
            result = true;
        } else {
            lastClickTime = curClickTime;
        }
        return result;
    }

    /**
     * All three openers start DiyTextActivity; only the type extra and the request code differ
     * (2/256, 4/257, 131/258).
     */
    public static void openTextElement(Activity activity, BaseDiyElement element) {
        startElementEditor(activity, element, 2, 256);
    }

    public static void openSlideLockElement(Activity activity, BaseDiyElement element) {
        startElementEditor(activity, element, 4, 257);
    }

    public static void openPluginElement(Activity activity, BaseDiyElement element) {
        startElementEditor(activity, element, 131, 258);
    }

    /**
     * Text elements record their bounds first. The model is built with a fresh queue and set that
     * are never flushed, so no bitmaps are written here. A null element still opens the editor,
     * with the type only.
     */
    private static void startElementEditor(Activity activity, BaseDiyElement element, int elementType, int requestCode) {
        if (element instanceof TextElement) {
            ((TextElement) element).cacheElementBounds();
        }
        Intent intent = new Intent(activity, DiyTextActivity.class);
        if (element != null) {
            intent.putExtra("KEY_ELEMENT_MODEL", element.save(new BitmapSaveQueue(new ThemeBitmapCache()), new HashSet<Integer>()));
        }
        intent.putExtra("KEY_ELEMENT_TYPE", elementType);
        activity.startActivityForResult(intent, requestCode);
    }

}
