package com.yy.only.diy.model;

/**
 * Theme category record: name, integer code, icon URL and a visibility flag.
 */
public class ThemeTypeModel extends Model {
    private static final long serialVersionUID = 1L;

    private String mTypeName;
    private int mTypeCode;
    private String mTypeIconUrl;
    /**
     * Starts true and has no setter here. A Java-deserialized stream without this field gives
     * false.
     */
    private boolean mVisible = true;

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public int getTypeCode() {
        return mTypeCode;
    }

    public void setTypeCode(int typeCode) {
        mTypeCode = typeCode;
    }

    public String getTypeIconUrl() {
        return mTypeIconUrl;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        mTypeIconUrl = typeIconUrl;
    }

    public boolean isVisible() {
        return mVisible;
    }
}
