/*
 * Base for lock element editing flows. begin casts the element to TextSlideLockElement, starts its
 * edit mode and shows the subclass's content view at getFlowHeight, which is 186dp unless
 * overridden. close hides the panel and then ends edit mode.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.utils.ScreenUtils;

public abstract class LockEditionFlow extends EditionFlow
{

	public LockEditionFlow(EditionFlowHost host)
	{
		super(host);
	}

	protected abstract View createContentView();

	@Override
	public final void begin(BaseDiyElement diyElement, boolean animate)
	{
		element = (TextSlideLockElement)diyElement;
		element.startEditionFlow();
		host.showPanel(createContentView(), getFlowHeight(), 3);
	}

	@Override
	public final void close()
	{
		host.hidePanel();
		element.finishEditionFlow();
	}

	protected int getFlowHeight()
	{
		return ScreenUtils.dpToPx(186F);
	}

	protected TextSlideLockElement element;
}
