package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The message list panel that WindowManagerContainerView pulls down over its content.
 */
public class MessageFloatListView extends ListView {

	/**
	 * Only the inflation constructor exists, so creating one needs an AttributeSet.
	 */
	public MessageFloatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
