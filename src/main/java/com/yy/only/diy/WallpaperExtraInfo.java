/*
 * Holds a wallpaper's title, author and author contact as public serializable fields.
 */
package com.yy.only.diy;

import java.io.Serializable;

public class WallpaperExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public String author;
	public String authorContact;

}
