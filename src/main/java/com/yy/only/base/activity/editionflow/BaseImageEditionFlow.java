/*
 * Runs the edit flow for a PatternLockElement's item image. begin marks the element as being
 * edited and close ends that. pickFile opens the photo picker. onActivityResult passes the picked
 * Uri to the shape screen through cropImage, then takes the cropped bitmap back from BitmapCache
 * and sets it on the element. begin must run before the other methods because they all read
 * imageLockElement.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;

/**
 * 图片类型编辑流程基类
 */
public class BaseImageEditionFlow extends EditionFlow {

    /**
     * Set by begin and null until then; every method that dereferences it assumes begin has
     * already run.
     */
    protected PatternLockElement imageLockElement;

    public BaseImageEditionFlow(EditionFlowHost host) {
        super(host);
    }

    @Override
    public void begin(BaseDiyElement imageLockElement, boolean first) {
        // The cast throws ClassCastException if any element other than a PatternLockElement is
        // passed in.
        this.imageLockElement = (PatternLockElement) imageLockElement;
        this.imageLockElement.startEditionFlow();
    }

    @Override
    public void close() {
        imageLockElement.finishEditionFlow();
    }

    protected void pickFile() {
        DiyNavigator.pickPhoto(host.getActivity());
    }

    /**
     * 处理返回信息
     * @param requestCode 选择端传回的返回码
     * @param resultCode 状态码
     * @param data Intent
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        switch (requestCode) {
            // Request code 3 carries the picked photo as a Uri. On success it goes to cropImage;
            // on a cancelled or failed result only the system UI flags are reapplied.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        cropImage(uri);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Set system ui hide flags
                        host.getActivity().getWindow().getDecorView()
                                .setSystemUiVisibility(1028);
                    }
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // The bitmap travels through BitmapCache under the id in the result extras,
                    // not inside the Intent. It is removed right after being read so the entry
                    // does not stay in the cache.
                    String bitmapID = bundle.getString("KEY_IMAGE_ID");
                    Bitmap bm = BitmapCache.getInstance().getBitmap(bitmapID);
                    BitmapCache.getInstance().removeBitmap(bitmapID);
                    String maskPath = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                    imageLockElement.setItemImage(bm, maskPath);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Set system ui hide flags
                    host.getActivity().getWindow().getDecorView()
                            .setSystemUiVisibility(1028);
                }
                break;
            default:
                // Any other request code returns false to report the result as not handled.
                handled = false;
                break;
        }

        return handled;
    }

    protected void cropImage(Uri uri) {
        // Passes the element's getPassword() value as the third argument, where the other flows
        // pass a mask tag or a mask path.
        DiyNavigator.openShapePhoto(host.getActivity(), uri,imageLockElement.getPassword());
    }

}
