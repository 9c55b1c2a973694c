/*
 * A Runnable that makes the third tool line refresh its brightness display each time it runs.
 */
package com.yy.only.base.secondscreen.view;

final class BrightnessUpdater implements Runnable {
	final ToolLineThree line;

	BrightnessUpdater(ToolLineThree line) {
		this.line = line;
	}

	@Override
	public final void run() {
		line.refreshBrightness();
	}
}
