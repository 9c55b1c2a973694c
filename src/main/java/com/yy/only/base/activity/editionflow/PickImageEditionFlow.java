/*
 * Adds sticky image elements to the editor from a picker panel. begin sets the RawImageManager
 * mode to 1 and shows the picker. Choosing an item stores its tag in maskTag and opens the photo
 * picker. When the photo returns, the tag pick_photo_tag adds the decoded image directly, and any
 * other tag sends the photo to the shape screen with that tag. The shaped result then returns as
 * request code 5 and becomes a new StickyImageElement that is set as the host's element.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.RawImageManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.PickResultListener;
import com.yy.only.base.view.PickerView;

public final class PickImageEditionFlow extends EditionFlow implements PickResultListener {

    /**
     * Null until onItemSelected runs. It is compared with pick_photo_tag when the photo arrives,
     * and a null value takes the shape-screen branch.
     */
    private String maskTag;

    public PickImageEditionFlow(EditionFlowHost host) {
        super(host);
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        String idString;
        // Only a successful result with data is handled. Any other result reapplies the system UI
        // flags and reports false.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bitmap bitmap;
            switch (requestCode) {
                case 3: // 图片选择
                    Uri uri = data.getData();
                    if (uri != null) {
                        if ("pick_photo_tag".equals(maskTag)) {
                            Activity act = host.getActivity();
                            // If decoding the Uri fails, nothing is added to the editor.
                            bitmap = ImageUtil.decodeUri(act.getContentResolver(), uri);
                            if (bitmap != null) {
                                StickyImageElement sie = new StickyImageElement(act);
                                host.getEditor().addElement(sie, -1);
                                sie.setBitmap(bitmap, false);
                            }
                        } else {
                            DiyNavigator.openShapePhoto(host.getActivity(), uri, maskTag);
                        }
                    }
                    break;
                case 5: // 裁剪后的图片信息
                    Bundle bundle = data.getExtras();
                    idString = bundle.getString("KEY_IMAGE_ID");
                    // The cropped bitmap is limited to 1080 by 1920 before use, and then its cache
                    // entry is removed.
                    bitmap = ImageUtil.limitBitmapSize(BitmapCache.getInstance().getBitmap(idString),
                            1080, 1920);
                    BitmapCache.getInstance().removeBitmap(idString);
                    String pathString = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                    StickyImageElement sie = new StickyImageElement(host.getActivity());
                    host.getEditor().addElement(sie, -1);
                    sie.setMaskedBitmap(bitmap, pathString);
                    // Unlike the direct-pick branch, this branch also makes the new element the
                    // host's current element.
                    host.setElement(sie, true);
                    break;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Set system ui hide flags
                host.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(1028);
            }
            handled = false;
        }

        return handled;
    }

    @Override
    public final void begin(BaseDiyElement lockElement, boolean first) {
        RawImageManager.getInstance().setMode(1);
        PickerView pickerView = new PickerView();
        pickerView.setListener(this);
        host.showPanel(pickerView.createView(host.getActivity()), ScreenUtils.dpToPx(186), 5);
    }

    @Override
    public final void close() {
        host.hidePanel();
    }

    /**
     * 记录选中的标签（去掉 pick_svg_tag 前缀）并打开图片选择
     */
    @Override
    public final void onItemSelected(String tag) {
        if (tag.startsWith("pick_svg_tag")) {
            // Strips the 12-character pick_svg_tag prefix, so pick_svg_tagstar becomes star; any
            // other tag is kept whole.
            maskTag = tag.substring(12);
        } else {
            maskTag = tag;
        }
        DiyNavigator.pickPhoto(host.getActivity());
    }

}
