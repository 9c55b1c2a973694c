package com.yy.only.base.view;

public interface ItemIndexListener {
	void onIndexSelected(int index);
}
