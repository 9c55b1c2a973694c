/*
 * Receives progress, completion or failure of a font download by id.
 */
package com.yy.only.base.utils;

public interface TypefaceProgressListener {
	
	void onComplete(int typeface);
	
	void onProgress(int typeface, int fileSize);
	
	void onError(int typeface);
}
