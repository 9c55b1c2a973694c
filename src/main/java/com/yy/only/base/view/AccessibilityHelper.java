package com.yy.only.base.view;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the picker's accessibility node provider so callers can move accessibility focus to a
 * virtual child, or send an event for it, without checking the platform level. The provider exists
 * only on API 16 and up. Below that, both methods do nothing and performAction returns false.
 */
final class AccessibilityHelper
{
	final NumberPicker						picker;

	NumberPickerAccessibilityNodeProvider	provider;

	AccessibilityHelper(NumberPicker weighpicker, byte ignored)
	{
		this(weighpicker);
	}

	private AccessibilityHelper(NumberPicker weighpicker)
	{
		picker = weighpicker;
		if (Build.VERSION.SDK_INT >= 16)
			provider = new NumberPickerAccessibilityNodeProvider(weighpicker);
	}

	public final boolean performAction(int virtualViewId)
	{
		if (provider != null)
			return provider.performAction(virtualViewId, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		return false;
	}

	/**
	 * Sends an accessibility event of the given type. If accessibility is not
	 * enabled this method has no effect.
	 */
	public final void sendAccessibilityEvent(int virtualViewId, int eventType)
	{
		if (provider != null)
			provider.sendAccessibilityEvent(virtualViewId, eventType);
	}
}
