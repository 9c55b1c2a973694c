/*
 * Describes one app category by name, numeric code and icon URL; each starts as null or zero until
 * its setter runs.
 */
package com.yy.only.base.ad.model;

import com.yy.only.diy.model.Model;

public class AppTypeModel extends Model
{
    private static final long serialVersionUID = 1L;

    private String mTypeName;

    /**
     * Defaults to 0 when never set, which callers cannot tell apart from a real code of 0.
     */
    private int mTypeCode;

    private String mTypeIconUrl;

    public String getTypeName()
    {
        return mTypeName;
    }

    public void setTypeName(String typeName)
    {
        mTypeName = typeName;
    }

    public int getTypeCode()
    {
        return mTypeCode;
    }

    public void setTypeCode(int typeCode)
    {
        mTypeCode = typeCode;
    }

    public String getTypeIconUrl()
    {
        return mTypeIconUrl;
    }

    public void setTypeIconUrl(String typeIconUrl)
    {
        mTypeIconUrl = typeIconUrl;
    }
}
