/*
 * Shows the editing panel for an ImagePasswordLockElement according to the flow type, and applies
 * the panel's callbacks to the selected item or to the whole element. onPause reads the element's
 * image size ratio, border colour and border width, builds and sizes the panel for the flow type,
 * and then highlights the selected item, or clears the highlight in flow 296. Flow type 74 opens
 * the photo picker instead. onDigit runs the base selection change and then rebuilds the panel
 * through onPause. Unlike ImageEditionFlow, begin does not call onPause.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.ElementEditListener;
import com.yy.only.base.diy.element.lock.ImagePasswordLockView;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.RawImageManager;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ListenerBitmapView;
import com.yy.only.base.view.StickyProMenu;
import com.yy.only.base.view.ValueSliderView;

/**
 * 图片锁编辑控制流程
 *
 */
public final class PasswordLockEditionFlow extends BaseLockEditionFlow
        implements ElementEditListener {

    private static final int stickyTitleRes = R.string.sticky;
    private static final int sizeTitleRes = R.string.size;
    private static final int borderTitleRes = R.string.border;

    /**
     * Holds the frame menu built for flow 148; each onPause in that flow replaces it.
     */
    private ListenerBitmapView lineFrameMenu;

    public PasswordLockEditionFlow(EditionFlowHost host, int flowType) {
        super(host, flowType);
    }

    @Override
    public final void begin(BaseDiyElement lockElement, boolean first) {
        super.begin(lockElement, first);
    }

    @Override
    public final void close() {
        host.hidePanel();
        super.close();
    }

    @Override
    public final void setOpacity(int progress) {
        // Opacity applies only to the selected item, as a colour shader value.
        lockElement.setItemColorShader(getElementId(), progress);
    }

    @Override
    public final void setSizeRatio(float level) {
        lockElement.setImageSizeRatio(level);
    }

    @Override
    public final void setBorderRatio(float level) {
        lockElement.setImageSizeRatio(level);
    }

    @Override
    public final void setTag(String digitsClickedForPassword) {
        // The tag is applied to all ten items. The selection is cleared, and each item from 0 to 9
        // is given its current bitmap again with the tag as its mask path.
        ImagePasswordLockView lockView = lockElement.getLockLayout().getLockView();
        lockView.clearSelection();
        for (int i = 0; i < 10; i++) {
            lockElement.setItemMaskPath(i, lockView.getItemBitmap(i), digitsClickedForPassword);
        }
    }

    @Override
    public final void setBitmap(Bitmap bm, boolean replace) {
        // The replace flag becomes applyBitmap's isMask argument, and nothing is applied while
        // elementId is -1.
        applyBitmap(bm, replace);
    }

    @Override
    public final void setStickyAlpha(int stickyAlpha) {
        if (lockElement != null) {
            lockElement.setBorderColor(stickyAlpha);
        }
    }

    @Override
    public final void setBorderWidth(int borderWidth) {
        if (lockElement != null) {
            lockElement.setBorderWidth(borderWidth);
        }
    }

    @Override
    public final void onDigit(int id) {
        super.onDigit(id);
        // Rebuilding the panel after the selection change lets the 592 menu and its height follow
        // the newly tapped item.
        onPause();
    }

    @Override
    public final void onPause() {
        Activity activity = host.getActivity();

        // Same derivations as in ImageEditionFlow: a ratio of 0.5 gives 50, and a border width of
        // 15 gives 100.
        int levelBySize = (int) (lockElement.getImageSizeRatio() * 100);
        int levelByStickyAlpha = lockElement.getBorderColor();
        int levelByBorderWidth = (int) (lockElement.getBorderWidth() * 100 / 15);

        View panel;
        switch (flowType) {
            case 74:
                DiyNavigator.pickPhoto(host.getActivity());
                panel = null;
                break;
            case 148: {
                ListenerBitmapView lineFrameMenu = new ListenerBitmapView();
                lineFrameMenu.setItems(new String[] {"线框"});
                lineFrameMenu.setListener(this);
                this.lineFrameMenu = lineFrameMenu;
                panel = lineFrameMenu.createView(activity);
                break;
            }
            case 296: {
                ValueSliderView valueSlider = new ValueSliderView();
                RawImageManager.getInstance().setMode(2);
                valueSlider.setListener(this);
                valueSlider.setStyle(levelBySize, levelByStickyAlpha, levelByBorderWidth);
                panel = valueSlider.createTabHost(activity);
                break;
            }
            case 592: {
                // The sticky menu is told whether the selected item is editable; the height
                // calculation below repeats the same check.
                int id = getElementId();
                boolean isDigitElement = lockElement.getLockLayout().getLockView().isItemEditable(id);
                StickyProMenu stickyMenu = new StickyProMenu();
                stickyMenu.setPictureSizeListener(this);
                stickyMenu.setPictureSize(levelBySize, isDigitElement);
                panel = stickyMenu.createView(activity);
                break;
            }
            default:
                panel = null;
                break;
        }
        if (panel != null) {
            int id = getElementId();
            // 186dp, halved for flow 592 when the selected item is not editable; unknown flow
            // types show no panel.
            host.showPanel(panel, flowType == 592
                    && lockElement.getLockLayout().getLockView().isItemEditable(id) == false
                            ? ScreenUtils.dpToPx(186) / 2
                            : ScreenUtils.dpToPx(186), 3);
        }

        // Runs even when no panel was shown, as in flow 74, so the highlight always follows the
        // flow type.
        if (isStandardFlow()) {
            lockElement.getLockLayout().getLockView().selectItem(getElementId());
        } else {
            lockElement.getLockLayout().getLockView().clearSelection();
        }
    }

}
