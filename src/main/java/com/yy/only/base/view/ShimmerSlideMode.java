package com.yy.only.base.view;

/**
 * How the shimmer band moves over the slide label; DEFAULT sweeps it left to right.
 */
public enum ShimmerSlideMode {
	/**
	 * This is the only mode; setMode just stores it and redraws.
	 */
	DEFAULT
}
