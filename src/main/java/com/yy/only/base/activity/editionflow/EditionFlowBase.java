/*
 * Base edition flow for a text password lock element. begin casts the element, starts editing,
 * records its current input mode and subscribes to the lock view's digit callbacks; close resets
 * the lock view, unsubscribes and hides the panel. Each digit input may switch the layout mode and
 * then reopens the panel through onPause. Subclasses supply that panel's view and height through
 * createContent and getContentHeight.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.PasswordInputCallback;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;

public abstract class EditionFlowBase extends EditionFlow implements
		PasswordInputCallback {
	/**
	 * Set by begin; every method except onDigitInput uses it without a null check.
	 */
	protected TextPasswordLockElement element;
	private int flowMode = 0;
	/**
	 * Cleared after the first onPause, so the keyboard-height callback is requested only once per
	 * flow instance.
	 */
	private boolean firstRun = true;

	public EditionFlowBase(EditionFlowHost host) {
		super(host);
	}

	@Override
	public final void begin(BaseDiyElement e, boolean firstUse) {
		element = (TextPasswordLockElement) e;
		element.startEditionFlow();
		flowMode = element.getCurrentIndex();
		element.getLayout().getLockView().setListener(this);
	}

	@Override
	public final void close() {
		element.getLayout().getLockView().reset();
		// The listener is cleared before editing finishes, so later lock view events no longer
		// reach this flow.
		element.getLayout().getLockView().setListener(null);
		host.hidePanel();
		element.finishEditionFlow();
		element.getLayout().getLockView().hideInput();
	}

	@Override
	public void onDigitInput(final int newMode) {
		if (element != null) {
			if (flowMode != newMode) {
				flowMode = newMode;
				// The element is relaid out only when the mode actually changes.
				element.setupLayout(newMode);
			}
			onPause();
		}
	}

	@Override
	public void onPause() {
		element.getLayout().getLockView().reset();
		if (firstRun) {
			// the first time the input is shown its height gets stored
			element.getLayout().getLockView()
					.selectKeyWithCallback(flowMode, new KeyboardHeightSaver(this));
			firstRun = false;
		} else {
			element.getLayout().getLockView().selectKey(flowMode);
		}
		host.showPanel(createContent(), getContentHeight(), 3);
	}

	protected abstract View createContent();

	protected final int getMode() {
		return flowMode;
	}

	protected abstract int getContentHeight();

	@Override
	public final void onClear() {
		element.setModified(true);
	}
}
