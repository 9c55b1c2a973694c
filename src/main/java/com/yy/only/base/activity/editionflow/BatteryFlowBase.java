/*
 * Base for battery editing flows. It keeps the edited element as a BatteryElement and the host as
 * an ElementEditor, and provides an image-view builder for choice cells; close does nothing at
 * this level.
 */
package com.yy.only.base.activity.editionflow;

import android.widget.ImageView;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.BatteryElement;
import com.yy.only.base.editor.ElementEditor;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.FitScaleImageView;

public class BatteryFlowBase extends EditionFlow
{

	public BatteryFlowBase(EditionFlowHost host)
	{
		super(host);
		// The host must be an ElementEditor; any other EditionFlowHost throws ClassCastException
		// here.
		flowHost = (ElementEditor) host;
	}

	@Override
	public void begin(BaseDiyElement element, boolean animate)
	{
		battery = (BatteryElement)element;
	}

	@Override
	public void close()
	{
	}

	protected final ImageView createImageView()
	{
        // Cells are given an aspect ratio of 1:1 and 10dp padding on every side, and stretch their
        // image with FIT_XY.
        FitScaleImageView imageView = new FitScaleImageView(flowHost.getActivity());
        imageView.setFitHeight(false);
        imageView.setAspectRatio(1, 1);
        int padding = ScreenUtils.dpToPx(10F);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	protected BatteryElement battery;
	protected ElementEditor flowHost;
}
