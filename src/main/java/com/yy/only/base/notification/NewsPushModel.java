package com.yy.only.base.notification;

/**
 * A pushed news item, parsed from the push payload.
 */
public class NewsPushModel extends PushModel {
    public String title;
    public String img_url;
}
