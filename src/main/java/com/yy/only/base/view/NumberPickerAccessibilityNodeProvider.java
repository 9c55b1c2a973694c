package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exposes the picker to accessibility services as a virtual tree: the picker itself (View.NO_ID)
 * with up to three children, for the value above the selection, the input text and the value
 * below. Node creation, text search, actions and events all switch on these ids.
 * focusedVirtualViewId records which id holds accessibility focus and is read when nodes are
 * built, so each node offers either the focus action or the clear-focus action. Clicks and scroll
 * actions change the value through NumberPicker.changeValueByOne, and child events go through
 * sendAccessibilityEvent, which builds nothing while accessibility is off.
 */
final class NumberPickerAccessibilityNodeProvider extends AccessibilityNodeProvider
{
	final NumberPicker					picker;

	/**
	 * Scratch buffers for the picker's screen location and a node's bounds, reused by every node
	 * build instead of allocating new ones.
	 */
	private final int[]					tempLocation	= new int[2];

	private final Rect					tempRect		= new Rect();

	/**
	 * Id of the virtual view that holds accessibility focus, or Integer.MIN_VALUE when none does;
	 * it starts with none.
	 */
	private int							focusedVirtualViewId;

	NumberPickerAccessibilityNodeProvider(NumberPicker numberPicker)
	{
		picker = numberPicker;
		focusedVirtualViewId = Integer.MIN_VALUE;
	}

	// Virtual children: 1 is the button below the selection, 2 the input text, 3 the button above it.
	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId)
	{
		// Ids other than View.NO_ID and 1 to 3 fall back to the platform default.
		switch (virtualViewId)
		{
		default:
			return super.createAccessibilityNodeInfo(virtualViewId);
		case View.NO_ID: {
			// Bounds in parent are the picker's size placed at its scroll offset; the screen
			// bounds are that same rect shifted by the picker's on-screen location.
			int left = picker.getScrollX();
			int top = picker.getScrollY();
			int right = left + (picker.getRight() - picker.getLeft());
			int bottom = top + (picker.getBottom() - picker.getTop());
			AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
			info.setClassName(NumberPicker.class.getName());
			info.setPackageName(picker.getContext().getPackageName());
			info.setSource(picker);
			tempRect.set(left, top, right, bottom);
			info.setBoundsInParent(tempRect);
			picker.getLocationOnScreen(tempLocation);
			tempRect.offset(tempLocation[0], tempLocation[1]);
			info.setBoundsInScreen(tempRect);
			// Children are added top to bottom. Child 3 is added only when canIncrement holds and
			// child 1 only when canDecrement holds, the same tests sendAccessibilityEvent uses
			// before reporting them.
			if (canIncrement())
				info.addChild(picker, 3);
			info.addChild(picker, 2);
			if (canDecrement())
				info.addChild(picker, 1);
			info.setParent((View) picker.getParentForAccessibility());
			info.setEnabled(picker.isEnabled());
			info.setScrollable(true);
			if (focusedVirtualViewId != View.NO_ID)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (focusedVirtualViewId == View.NO_ID)
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
			if (picker.isEnabled())
			{
				// Scroll actions are offered only while the picker is enabled, and only when
				// wrapping or when the value can still move that way. For example, at maxValue
				// without wrapping, forward scroll is not offered.
				if ((picker.isWrapEnabled()) || (picker.getValue() < picker.getMaxValue()))
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
				if ((picker.isWrapEnabled()) || (picker.getValue() > picker.getMinValue()))
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
			}
			return info;
		}
		case 1:
			// Child 1 spans from one divider height above topSelectionDividerTop down to the
			// picker's bottom, and carries the next value's text.
			return createTextNodeInfo(1, getNextText(), picker.getScrollX(), picker.topSelectionDividerTop - picker.selectionDividerHeight, picker.getScrollX() + (picker.getRight() - picker.getLeft()), picker.getScrollY() + (picker.getBottom() - picker.getTop()));

		case 2:
			// The input text's own node is reused and re-sourced as virtual child 2 of the picker.
			AccessibilityNodeInfo info = picker.inputText.createAccessibilityNodeInfo();
			info.setSource(picker, 2);
			if (focusedVirtualViewId != 2)
				info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
			if (focusedVirtualViewId == 2)
				info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
			return info;

		case 3:
			// Child 3 spans from the top down to one divider height below
			// bottomSelectionDividerBottom, and carries the previous value's text.
			return createTextNodeInfo(3, getPreviousText(), picker.getScrollX(), picker.getScrollY(), picker.getScrollX() + (picker.getRight() - picker.getLeft()), picker.bottomSelectionDividerBottom + picker.selectionDividerHeight);
		}
	}

	@Override
	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String searched, int virtualViewId)
	{
		// An empty query matches nothing. The query is lowercased once here and compared against
		// lowercased node text.
		if (TextUtils.isEmpty(searched))
			return Collections.emptyList();
		String str = searched.toLowerCase();
		List<AccessibilityNodeInfo> result = new ArrayList<AccessibilityNodeInfo>();
		switch (virtualViewId)
		{
		default:
			return super.findAccessibilityNodeInfosByText(searched, virtualViewId);
		case View.NO_ID:
			// A search on the picker covers its children in tree order: 3, 2, 1.
			collectMatchingNodes(str, 3, result);
			collectMatchingNodes(str, 2, result);
			collectMatchingNodes(str, 1, result);
			return result;

		// A search on one child falls through to check only that child.
		case 3:
		case 2:
		case 1:
		}
		collectMatchingNodes(str, virtualViewId, result);
		return result;
	}

	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments)
	{
		switch (virtualViewId)
		{
		default:
			return super.performAction(virtualViewId, action, arguments);
		case View.NO_ID:
			switch (action)
			{
			default:
				return super.performAction(virtualViewId, action, arguments);
			// Focus on the picker itself is recorded and handed to the picker's own accessibility
			// action. Asking again while already focused returns false.
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId != virtualViewId)
				{
					focusedVirtualViewId = virtualViewId;
					picker.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId == virtualViewId)
				{
					focusedVirtualViewId = Integer.MIN_VALUE;
					picker.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
				if ((picker.isEnabled()) && ((picker.isWrapEnabled()) || (picker.getValue() < picker.getMaxValue())))
				{
					NumberPicker.changeValueByOne(picker, true);
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
				// Backward scroll breaks out to the shared check below. It decreases the value
				// only when enabled and either wrapping or above minValue.
				break;
			}

			if ((!picker.isEnabled()) || ((!picker.isWrapEnabled()) && (picker.getValue() <= picker.getMinValue())))
				return false;
			NumberPicker.changeValueByOne(picker, false);
			return true;

		case 1:
			switch (action)
			{
			default:
				return false;
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId != virtualViewId)
				{
					focusedVirtualViewId = virtualViewId;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					// Redraws only the area from topSelectionDividerTop down, where child 1 lies.
					picker.invalidate(0, picker.topSelectionDividerTop, picker.getRight(), picker.getBottom());
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId == virtualViewId)
				{
					focusedVirtualViewId = Integer.MIN_VALUE;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.invalidate(0, picker.topSelectionDividerTop, picker.getRight(), picker.getBottom());
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_CLICK:
				// A click on child 1 increases the value by one while the picker is enabled, and
				// reports the click.
				break;
			}

			if (picker.isEnabled())
			{
				NumberPicker.changeValueByOne(picker, true);
				sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
				return true;
			}
			return false;

		case 2:
			// Input focus and clear focus act only while the picker is enabled, and only when the
			// input text's focus state would actually change.
			if (action == AccessibilityNodeInfo.ACTION_FOCUS)
			{
				if (picker.isEnabled() && !picker.inputText.isFocused())
					return picker.inputText.requestFocus();
				else
					return false;
			}
			else if (action == AccessibilityNodeInfo.ACTION_CLEAR_FOCUS)
			{
				if (picker.isEnabled() && picker.inputText.isFocused())
				{
					picker.inputText.clearFocus();
					return true;
				}
				return false;
			}
			else if (action == AccessibilityNodeInfo.ACTION_CLICK)
			{
				if (picker.isEnabled())
				{
					// A click on the input text runs validateInputText on the picker.
					picker.validateInputText();
					return true;
				}
				return false;
			}
			else if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS)
			{
				if (focusedVirtualViewId != virtualViewId)
				{
					focusedVirtualViewId = virtualViewId;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					picker.inputText.invalidate();
					return true;
				}
				return false;
			}
			else if (action == AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS)
			{
				if (focusedVirtualViewId == virtualViewId)
				{
					focusedVirtualViewId = Integer.MIN_VALUE;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.inputText.invalidate();
					return true;
				}
				return false;
			}
			// Any other action on child 2 is passed to the input text view itself.
			return picker.inputText.performAccessibilityAction(action, arguments);

		case 3:
			switch (action)
			{
			default:
				return false;
			case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId != virtualViewId)
				{
					focusedVirtualViewId = virtualViewId;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
					picker.invalidate(0, 0, picker.getRight(), picker.bottomSelectionDividerBottom);
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
				if (focusedVirtualViewId == virtualViewId)
				{
					focusedVirtualViewId = Integer.MIN_VALUE;
					sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
					picker.invalidate(0, 0, picker.getRight(), picker.bottomSelectionDividerBottom);
					return true;
				}
				return false;
			case AccessibilityNodeInfo.ACTION_CLICK:
				break;
			}

			if (picker.isEnabled())
			{
				// virtualViewId is 3 in this case, so the flag is false and a click on child 3
				// decreases the value by one.
				NumberPicker.changeValueByOne(picker, virtualViewId == 1);
				sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED);
				return true;
			}
			return false;
		}
	}

	/**
	 * Children 1 and 3 are reported as text buttons only while they exist in the tree. Child 2's
	 * event is filled in by the input text view and re-sourced to the picker. Any other id sends
	 * nothing.
	 */
	public final void sendAccessibilityEvent(int virtualViewId, int eventType)
	{
		switch (virtualViewId)
		{
		case 3:
			if (canIncrement())
				sendAccessibilityEventForText(virtualViewId, eventType, getPreviousText());
			break;
		case 1:
			if (canDecrement())
				sendAccessibilityEventForText(virtualViewId, eventType, getNextText());
			break;
		case 2:
			if (((AccessibilityManager) picker.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled())
			{
				AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
				picker.inputText.onInitializeAccessibilityEvent(event);
				picker.inputText.onPopulateAccessibilityEvent(event);
				event.setSource(picker, 2);
				picker.requestSendAccessibilityEvent(picker, event);
			}
			break;
		}
	}

	private void sendAccessibilityEventForText(int virtualViewId, int eventType, String text)
	{
		// Returns without building an event when accessibility is off.
		if (((AccessibilityManager) picker.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled())
		{
			AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
			// The event describes a Button that carries only the given text and the picker's
			// enabled state.
			event.setClassName(Button.class.getName());
			event.setPackageName(picker.getContext().getPackageName());
			event.getText().add(text);
			event.setEnabled(picker.isEnabled());
			event.setSource(picker, virtualViewId);
			picker.requestSendAccessibilityEvent(picker, event);
		}
	}

	private void collectMatchingNodes(String searchedLowerCase, int virtualViewId, List<AccessibilityNodeInfo> result)
	{
		// Adds the node of the given child when its current text contains the lowercased query;
		// null or empty text never matches. For example, the query "1" matches a next text of
		// "12".
		switch (virtualViewId)
		{
		case 1: {
			String text = getNextText();
			if ((!TextUtils.isEmpty(text)) && (text.toString().toLowerCase().contains(searchedLowerCase)))
				result.add(createAccessibilityNodeInfo(1));
			break;
		}

		case 2: {
			CharSequence text1 = picker.inputText.getText();
			if ((!TextUtils.isEmpty(text1)) && (text1.toString().toLowerCase().contains(searchedLowerCase)))
			{
				result.add(createAccessibilityNodeInfo(2));
				break;
			}
			CharSequence text2 = picker.inputText.getText();
			if ((!TextUtils.isEmpty(text2)) && (text2.toString().toLowerCase().contains(searchedLowerCase)))
			{
				result.add(createAccessibilityNodeInfo(2));
				return;
			}
			break;
		}

		case 3:
			String text = getPreviousText();
			if ((!TextUtils.isEmpty(text)) && (text.toString().toLowerCase().contains(searchedLowerCase)))
				result.add(createAccessibilityNodeInfo(3));
			break;
		}
	}

	/**
	 * Builds a clickable Button node for child 1 or 3. The shared rect is set to the bounds in
	 * parent first, then offset to screen: left 0 and top 40, with the picker at (100, 500) on
	 * screen, give a screen top-left of (100, 540).
	 */
	private AccessibilityNodeInfo createTextNodeInfo(int virtualViewId, String text, int left, int top, int right, int bottom)
	{
		AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
		info.setClassName(Button.class.getName());
		info.setPackageName(picker.getContext().getPackageName());
		info.setSource(picker, virtualViewId);
		info.setParent(picker);
		info.setText(text);
		info.setClickable(true);
		info.setLongClickable(true);
		info.setEnabled(picker.isEnabled());
		Rect boundsInParent = tempRect;
		boundsInParent.set(left, top, right, bottom);
		info.setBoundsInParent(boundsInParent);
		int[] locationOnScreen = tempLocation;
		picker.getLocationOnScreen(locationOnScreen);
		boundsInParent.offset(locationOnScreen[0], locationOnScreen[1]);
		info.setBoundsInScreen(boundsInParent);
		if (focusedVirtualViewId != virtualViewId)
			info.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
		if (focusedVirtualViewId == virtualViewId)
			info.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
		// Click is offered only while the picker is enabled, which is also when performAction
		// accepts it.
		if (picker.isEnabled())
			info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
		return info;
	}

	private boolean canIncrement()
	{
		// Child 3 exists while wrapping, or while the value is above minValue.
		return picker.isWrapEnabled() || picker.getValue() > picker.getMinValue();
	}

	private boolean canDecrement()
	{
		// Child 1 exists while wrapping, or while the value is below maxValue.
		return picker.isWrapEnabled() || picker.getValue() < picker.getMaxValue();
	}

	/**
	 * Gives the text for value - 1, mapped by getWrappedSelectorIndex when wrapping, or null below
	 * minValue. displayedValues is indexed from minValue: with minValue 1 and value 3, this
	 * returns displayedValues[1].
	 */
	private String getPreviousText()
	{
		int previousValue = picker.value - 1;
		if (picker.wrapSelectorWheel)
			previousValue = picker.getWrappedSelectorIndex(previousValue);
		if (previousValue >= picker.minValue)
			return picker.displayedValues == null ? picker.formatNumber(previousValue) : picker.displayedValues[previousValue - picker.minValue];
		return null;
	}

	/**
	 * Works like getPreviousText but for value + 1, returning null above maxValue. For example,
	 * value 5 with maxValue 5 and no wrapping gives null.
	 */
	private String getNextText()
	{
		int nextValue = picker.value + 1;
		if (picker.wrapSelectorWheel)
			nextValue = picker.getWrappedSelectorIndex(nextValue);
		if (nextValue <= picker.maxValue)
			return picker.displayedValues == null ? picker.formatNumber(nextValue) : picker.displayedValues[nextValue - picker.minValue];
		return null;
	}
}
