/*
 * Edition step for picture stickers. begin opens a sticker picker panel, and the picker reports
 * chosen bitmaps back through onBitmapSelected. That method creates a sticky image element, adds
 * it to the editor and hands it to the host as the current element, while close hides the panel
 * again.
 */
package com.yy.only.base.activity.editionflow;

import android.content.Intent;
import android.graphics.Bitmap;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.StickerSelectListener;
import com.yy.only.base.view.StickyTabMenu;

public final class BitmapEditionPage extends EditionFlow implements StickerSelectListener {
    public BitmapEditionPage(EditionFlowHost editionFlowHost) {
        super(editionFlowHost);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void begin(BaseDiyElement element, boolean isDuplicateAction) {
        StickyTabMenu menu = new StickyTabMenu();
        menu.setListener(this);
        // A new picker is built on every begin; the element and duplicate flag passed in are not
        // used, and the panel is 186dp tall.
        host.showPanel(menu.createView(host.getActivity()), ScreenUtils.dpToPx(186.0F), 1);
    }

    @Override
    public void close() {
        host.hidePanel();
    }

    @Override
    public void onBitmapSelected(Bitmap bitmap, boolean isDuplicateAction) {
        // A null bitmap is ignored, so no empty element reaches the editor.
        if (null != bitmap) {
            StickyImageElement element = new StickyImageElement(host.getActivity());
            host.getEditor().addElement(element, -1);
            element.setBitmap(bitmap, isDuplicateAction);
            host.setElement(element, true);
        }
    }
}
