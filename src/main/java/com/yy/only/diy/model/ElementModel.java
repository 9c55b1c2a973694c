package com.yy.only.diy.model;

/**
 * A saved stage element: its view placement plus the element id and type code.
 */
public abstract class ElementModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    private int mElementId;
    /**
     * Stored inverted so the default false means enabled; serialized data that lacks this field
     * therefore reads back as enabled.
     */
    private boolean mDiyDisabled;

    public abstract int getElementType();

    /**
     * Subclasses override this when their settings need a higher version; DragLockElementModel
     * derives it from its flags.
     */
    public int getMinVersion() {
        return 1;
    }

    public int getElementId() {
        return mElementId;
    }

    public void setElementId(int elementId) {
        mElementId = elementId;
    }

    public boolean isDiyEnabled() {
        return !mDiyDisabled;
    }

    public void setDiyEnabled(boolean enabled) {
        mDiyDisabled = !enabled;
    }
}
