package com.yy.only.base.secondscreen.view;

/**
 * Closes the tool panel after a tool was launched.
 */
public interface ToolCollapseListener {
	/**
	 * Takes no arguments; the implementer decides how the panel closes.
	 */
	void collapse();
}
