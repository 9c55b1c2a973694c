/*
 * Receives an image's data string, or the tag "pick_photo_tag".
 */
package com.yy.only.base.view;

public interface ShearPickCallback
{

    public abstract void onPick(String s);
}
