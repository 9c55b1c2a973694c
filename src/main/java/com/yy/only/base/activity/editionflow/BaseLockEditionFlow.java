/*
 * Base flow for editing the per-item images of an ImagePasswordLockElement. begin stores the
 * element, takes its page index as the selected item id, and registers this flow as the lock
 * view's digit listener so that onDigit moves the selection. close clears the selection,
 * unregisters the listener and ends editing. onActivityResult sends a picked photo Uri (request
 * code 3) to the shape screen with the element's mask path, and puts a cropped bitmap (request
 * code 5) back on the selected item. Flow type 296 turns off selection tracking.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.base.diy.element.lock.ImagePasswordDigitListener;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;

/**
 * 锁相关编辑控制流程的基类
 *
 */
public class BaseLockEditionFlow extends EditionFlow implements ImagePasswordDigitListener {

    /**
     * 当前选择正在设置的细项元素ID
     */
    private int elementId = 0;

    /**
     * 当前选中的元素编号
     */
    protected int selectedIndex = 0;

    /**
     * Set by begin; all other methods dereference it without a null check except the setters that
     * test it.
     */
    protected ImagePasswordLockElement lockElement;

    /**
     * Given by the subclass. isStandardFlow compares it with 296, and PasswordLockEditionFlow
     * switches on it to choose a panel.
     */
    protected int flowType;

    public BaseLockEditionFlow(EditionFlowHost host, int flowType) {
        super(host);
        this.flowType = flowType;
    }

    @Override
    public void begin(BaseDiyElement lockElement, boolean first) {
        this.lockElement = (ImagePasswordLockElement) lockElement;
        // The selection starts at the element's page index. onDigit writes each new choice back
        // with setPageIndex, so a later begin resumes on the same item.
        elementId = this.lockElement.getPageIndex();
        this.lockElement.startEditionFlow();
        // close sets this listener back to null, so begin and close must be called in pairs.
        this.lockElement.getLockLayout().getLockView().setOnPasswordChangeListener(this);
    }

    @Override
    public void close() {
        lockElement.getLockLayout().getLockView().clearSelection();
        lockElement.getLockLayout().getLockView().setOnPasswordChangeListener((ImagePasswordDigitListener) null);
        lockElement.finishEditionFlow();
    }

    protected final int getElementId() {
        return elementId;
    }

    @Override
    public void onDigit(int id) {
        // In a standard flow a tapped digit becomes the selected item. The old highlight is
        // cleared, the page index is written only when the id changes, and the item is
        // highlighted. For example, tapping 3 while 1 is selected stores 3 and highlights it; in
        // flow 296 taps change nothing.
        if (isStandardFlow()) {
            lockElement.getLockLayout().getLockView().clearSelection();
            if (elementId != id) {
                elementId = id;
                lockElement.setPageIndex(elementId);
            }
            lockElement.getLockLayout().getLockView().selectItem(elementId);
        }
    }

    /**
     * 判断当前流程是否标准流程
     */
    protected final boolean isStandardFlow() {
        return flowType != 296;
    }

    public final void applyBitmap(Bitmap bitmap, boolean isMask) {
        // Nothing is applied while elementId is -1. isMask is passed through as the third argument
        // of setItemImage.
        if (elementId != -1) {
            lockElement.setItemImage(elementId, bitmap, isMask);
        }
    }

    /**
     * 处理返回信息
     * @param requestCode 选择端传回的返回码
     * @param resultCode 状态码
     * @param data Intent
     */
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        switch (requestCode) {
            // Request code 5: the cropped bitmap is read from BitmapCache by id and removed, then
            // stored on the currently selected item together with the returned mask path. The
            // system UI flags are reapplied whether or not the result succeeded.
            case 5:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    String bitmapID = bundle.getString("KEY_IMAGE_ID");
                    Bitmap bm = BitmapCache.getInstance().getBitmap(bitmapID);
                    BitmapCache.getInstance().removeBitmap(bitmapID);
                    String maskId = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                    lockElement.setItemMaskPath(elementId, bm, maskId);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Set system ui hide flags
                    host.getActivity().getWindow().getDecorView()
                            .setSystemUiVisibility(1028);
                }
                break;
            // Request code 3: a successful pick opens the shape screen with the element's mask
            // path. Only a failed or cancelled pick reapplies the UI flags here.
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        DiyNavigator.openShapePhoto(host.getActivity(), uri,
                                lockElement.getMaskPathString());
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Set system ui hide flags
                        host.getActivity().getWindow().getDecorView()
                                .setSystemUiVisibility(1028);
                    }
                }
                break;
            default:
                // Unknown request codes report false.
                handled = false;
                break;
        }
        return handled;
    }

}
