/*
 * Shows the editing panel for a PatternLockElement according to the flow type given at
 * construction, and applies the panel's callbacks (size, opacity, colour, border, tag and bitmap)
 * to the element. begin prepares the element through the base class and then calls onPause.
 * onPause reads the element's current size, border colour and border width and builds the panel
 * for the flow type; type 64 opens the photo picker instead. close hides the panel before ending
 * editing. Picked and cropped images come back through the base onActivityResult.
 */
package com.yy.only.base.activity.editionflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.ElementEditListener;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.RawImageManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ListenerBitmapView;
import com.yy.only.base.view.StickyProMenu;
import com.yy.only.base.view.ValueSliderView;

/**
 *
 * 锁定图片类型的流程
 */
public final class ImageEditionFlow extends BaseImageEditionFlow implements ElementEditListener {

    private static final int stickyTitleRes = R.string.sticky;
    private static final int sizeTitleRes = R.string.size;
    private static final int borderTitleRes = R.string.border;

    // 当前流程类型
    private int flowType;

    public ImageEditionFlow(EditionFlowHost host, int flowType) {
        super(host);
        this.flowType = flowType;
    }

    @Override
    public final void begin(BaseDiyElement lockElement, boolean first) {
        super.begin(lockElement, first);
        // onPause is what builds and shows the panel, so calling it here makes the panel appear as
        // soon as the flow begins.
        onPause();
    }

    @Override
    public final void onPause() {
        // The levels come from the element. The size ratio becomes a percent (0.75 gives 75), the
        // border colour is used as it is, and the border width is scaled so that 15 maps to 100
        // (width 6 gives 40).
        int levelBySize = (int) (imageLockElement.getItemSizeRatio() * 100); // (%)
        int levelByStickyAlpha = imageLockElement.getBorderColor(); // (0 - 255)
        int levelByBorderWidth = (int) (imageLockElement.getBorderWidth() * 100 / 15);
        View panel;
        switch (flowType) {
            // Type 64 shows no panel. It opens the photo picker, and the result arrives through
            // onActivityResult.
            case 64:
                super.pickFile();
                panel = null;
                break;
            case 128: {
                ListenerBitmapView lineFrameMenu = new ListenerBitmapView();
                lineFrameMenu.setItems(new String[] {"线框"});
                lineFrameMenu.setListener(this);
                panel = lineFrameMenu.createView(host.getActivity());
                break;
            }
            case 256: {
                ValueSliderView valueSlider = new ValueSliderView();
                valueSlider.setListener(this);
                // The RawImageManager mode is set to 2 before the slider is styled;
                // PickImageEditionFlow sets mode 1 for its picker.
                RawImageManager.getInstance().setMode(2);
                valueSlider.setStyle(levelBySize, levelByStickyAlpha, levelByBorderWidth);
                panel = valueSlider.createTabHost(host.getActivity());
                break;
            }
            case 512: {
                StickyProMenu stickyProMenu = new StickyProMenu();
                stickyProMenu.setPictureSizeListener(this);
                // The sticky menu is told whether the pattern view reports isMono2, and the panel
                // height below uses the same test.
                stickyProMenu.setPictureSize(levelBySize, imageLockElement.getPatternView().isMono2());
                panel = stickyProMenu.createView(host.getActivity());
                break;
            }
            default:
                panel = null;
                break;
        }
        // Height is 186dp, halved for type 512 when isMono2 is false. At 2 pixels per dp that is
        // 372px, or 186px when halved. Unknown flow types leave panel null and show nothing.
        if (panel != null) {
            host.showPanel(panel, flowType == 512
                    && imageLockElement.getPatternView().isMono2() == false
                            ? ScreenUtils.dpToPx(186) / 2
                            : ScreenUtils.dpToPx(186), 3);
        }
    }

    @Override
    public final void close() {
        // The panel is hidden before the base close ends editing on the element.
        host.hidePanel();
        super.close();
    }

    @Override
    public final void setOpacity(int progress) {
        // Ignored while no element has been set.
        if (imageLockElement != null) {
            imageLockElement.setItemAlpha(progress);
        }
    }

    @Override
    public final void setSizeRatio(float level) {
        if (imageLockElement != null) {
            imageLockElement.setItemSizeRatio(level);
        }
    }

    @Override
    public final void setBorderRatio(float level) {
        imageLockElement.setItemSizeRatio(level);
    }

    @Override
    public final void setTag(String tag) {
        // If the pattern view already has a cell bitmap, it is limited to a fifth of the screen
        // width (216px on a 1080px screen) and set again with the tag. Otherwise the picker opens
        // to get an image first.
        if (imageLockElement.getPatternView().getCellBitmap() != null) {
            Bitmap bitmap = imageLockElement.getPatternView().getCellBitmap();
            int retDim = ScreenUtils.getScreenWidth() / 5;
            imageLockElement.setItemImage(ImageUtil.limitBitmapSize(bitmap, retDim), tag);
        } else {
            super.pickFile();
        }
    }

    @Override
    public final void setBitmap(Bitmap bm, boolean replace) {
        imageLockElement.setItemImage(bm, replace);
    }

    @Override
    public final void setStickyAlpha(int stickyAlpha) {
        if (imageLockElement != null) {
            // The sticky-alpha level from the panel is applied as the element's multi colour.
            imageLockElement.setMultiColor(stickyAlpha);
        }
    }

    @Override
    public final void setBorderWidth(int borderWidth) {
        imageLockElement.setBorderWidth(borderWidth);
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing to the base behaviour and marks the method final, as the two overrides
        // below also do.
        return super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void cropImage(Uri data) {
        super.cropImage(data);
    }

    @Override
    protected final void pickFile() {
        super.pickFile();
    }

}
