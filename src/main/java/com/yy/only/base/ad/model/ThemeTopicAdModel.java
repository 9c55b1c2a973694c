/*
 * Ad model for a theme topic, adding a numeric topic type and a topic name to the common ad
 * fields.
 */
package com.yy.only.base.ad.model;

public class ThemeTopicAdModel extends AdModel
{
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0; the name defaults to null.
     */
    private int mThemeTopicType;

    private String mThemeTopicName;

    public int getThemeTopicType()
    {
        return mThemeTopicType;
    }

    public void setThemeTopicType(int topicType)
    {
        this.mThemeTopicType = topicType;
    }

    public String getThemeTopicName()
    {
        return mThemeTopicName;
    }

    public void setThemeTopicName(String topicName)
    {
        this.mThemeTopicName = topicName;
    }

}
