/*
 * Serializable set of public theme metadata fields: strings, typeface ids, a minimum version and a
 * plugin flag.
 */
package com.yy.only.diy;

import java.io.Serializable;

public class ThemeExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public String author;
	public String authorContact;
	public String clientVersion;
	public int[] typefaceIds;
	public int minVersion;
	public boolean hasLolPlugin;

}
