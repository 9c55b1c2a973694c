/*
 * Common flow for editing a text element. begin takes the element, starts its edition mode, copies
 * its capability flags and opens a panel built by the subclass, and close hides that panel.
 * Subclasses only supply the panel view and its height.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextElement;

/**
 * 操作文字的控制类
 */
public abstract class TextEditionFlowBase extends EditionFlow {
    public TextEditionFlowBase(EditionFlowHost editionFlowhost) {
        super(editionFlowhost);
    }

    protected TextElement textItem;

    @Override
    public final void begin(BaseDiyElement element, boolean isDuplicateAction) {
        // The element must be a TextElement or this cast throws; textItem is set before
        // createTabHost runs, so tab factories that read it see the new element.
        this.textItem = (TextElement) element;
        this.textItem.startEditionFlow();
        this.rotatable = this.textItem.isRotatable();
        this.scalable = this.textItem.isScalable();
        this.removable = this.textItem.isRemovable();
        this.verticallyTranslatable = this.textItem.isVerticalTranslatable();
        this.horizontallyTranslatable = this.textItem.isHorizontalTranslatable();
        this.textEditionEnabled = this.textItem.isTextEditionEnabled();
        // fontEditable is taken from the element's orientation-button flag.
        this.fontEditable = this.textItem.isOrientationButtonEnabled();
        this.host.showPanel(createTabHost(), getTabHeight(), 2);
    }

    protected abstract View createTabHost();

    protected abstract int getTabHeight();

    @Override
    public final void close() {
        this.host.hidePanel();
    }

    private float   opacity              = 0;
    private boolean removable            = true;
    private boolean rotatable            = true;
    private boolean scalable             = true;
    private boolean verticallyTranslatable   = true;
    private boolean horizontallyTranslatable = true;
    private boolean textEditionEnabled = true;
    private boolean fontEditable = true;
}
