/*
 * Contract for a loadable ad, shown with a callback and a fallback.
 */
package com.yy.only.base.manager;

public interface AdDisplayer {
	boolean isLoaded();

	boolean show(Runnable callback, Runnable fallback);
}
