/*
 * Single-method contract: implementers update themselves when refresh() is called.
 */
package com.yy.only.base.view;

public interface Refreshable {

	void refresh();
}
