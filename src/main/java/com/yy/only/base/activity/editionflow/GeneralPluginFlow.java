/*
 * Edits a general plugin element. begin stores the element, starts its edition flow, builds a
 * three-tab panel (pattern, color, font) and hands it to the host. The tab factories and their
 * listeners all read and write the shared element field. close clears that field, finishes the
 * element's flow and hides the panel. Because the listeners check the field for null, any pick
 * that arrives after close is ignored.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.TabIndicatorFactory;

public final class GeneralPluginFlow extends EditionFlow {
	private static final int fontLabel = R.string.font;
	private static final int colorLabel = R.string.color;
	protected GeneralPluginElement element;

	public GeneralPluginFlow(EditionFlowHost host) {
		super(host);
	}

	@Override
	public final void begin(BaseDiyElement diyElement, boolean is3D) {
		// A different element type makes this cast throw ClassCastException. A null element passes
		// the cast and ends begin at once, with no panel shown.
		element = (GeneralPluginElement) diyElement;
		
		if (element == null) {
			return;
		}
		
		element.startEditionFlow();
		
		EditionFlowHost host = this.host;
		Activity activity = this.host.getActivity();
		TabHost tabHost = (TabHost) View.inflate(
				activity, R.layout.menu_view_tab_layout, null);
		tabHost.setup();
		
		//Color select
		TabSpec colortab = tabHost.newTabSpec(activity.getString(colorLabel));
		colortab.setIndicator(TabIndicatorFactory.createIndicator(activity,
				activity.getString(colorLabel)));
		colortab.setContent(new ColorTabFactory(this));

		//TypeFace Select
		TabSpec typefacetab = tabHost.newTabSpec(activity.getString(fontLabel));
		typefacetab.setIndicator(TabIndicatorFactory.createIndicator(
				this.host.getActivity(), activity.getString(fontLabel)));
		typefacetab.setContent(new TypefaceTabFactory(this, activity));

		//Patten Select
		TabSpec pattenTab = tabHost.newTabSpec(activity.getString(R.string.pattern));
		pattenTab.setIndicator(TabIndicatorFactory.createIndicatorFromResource(activity, R.string.pattern));
		pattenTab.setContent(new PatternTabFactory(this, activity));
		
		// Pattern is added first, so it is the tab shown at the start, even though its spec is
		// built last.
		tabHost.addTab(pattenTab);
		tabHost.addTab(colortab);
		tabHost.addTab(typefacetab);

		// The height is 186dp converted to pixels for this screen; the 4 is passed to the host as
		// it stands.
		host.showPanel(tabHost, ScreenUtils.dpToPx(186.0F), 4);
	}

	@Override
	public final void close() {
		
		// The field is cleared before finishEditionFlow runs, so from this point every listener's
		// null check sees no element.
		BaseDiyElement element = this.element;
		this.element = null;
		if(element != null) {
			element.finishEditionFlow();
		}
		
		host.hidePanel();
	}
}
