/*
 * Reacts to the paged element's ViewPager. While it scrolls, it fades the stage's blur mask,
 * reports progress and fires a one-shot password-cleared event. Reaching page 0 posts a clear task
 * to the main looper. Page 2 notifies the page listener when selected and when scrolling goes
 * idle. The clear task shares scrollState and resets it to -1.
 */
package com.yy.only.base.diy;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.yy.only.base.diy.element.BlurBgWithMaskElement;

final class PagedElementPageListener implements ViewPager.OnPageChangeListener {
	final PagedElement element;

	/**
	 * Last ViewPager scroll state, or -1 before any drag and after a clear; a check for > 0 means
	 * dragging or settling.
	 */
	int scrollState;

	PagedElementPageListener(PagedElement element) {
		this.element = element;
		scrollState = -1;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		DiyStage stage = element.getStage();
		if (stage != null) {
			BlurBgWithMaskElement blurElement = stage.findBlurElement();
			if (blurElement != null) {
				if (position == 0) {
					// Alpha rises as page 0 comes into view and is full up to 30% offset: offset
					// 0.65 gives (1-0.65)/0.7 = 0.5.
					blurElement.setMaskAlpha(Math.min(1, 1 / 0.7f * (1 - (positionOffset))));
				} else if (position == 1) {
					if (positionOffset > 0) {
						// Mirror case on page 1: offset 0.35 gives 0.5, and alpha is full at 0.7
						// and above.
						blurElement.setMaskAlpha(Math.min(1, 1 / 0.7f * positionOffset));
					} else {
						blurElement.setMaskAlpha(0);
					}
				}
			}
		}

		// Fires once per drag, only after a scroll state above idle has been seen;
		// triggered stays set until the clear task runs.
		if (!element.triggered && (position == 0 || position == 1) && positionOffset <= 0.9
				&& positionOffset > 0 && element.listener != null && scrollState > 0) {
			element.triggered = true;
			element.listener.onPasswordCleared();
		}

		// Settling toward page 0 past the midpoint completes the swipe.
		if (position == 0 && positionOffset <= 0.55f && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
			resetPageState();
		}

		if (element.scrollListener != null) {
			if (position == 0) {
				element.scrollListener.setProgress(positionOffset);
			} else {
				element.scrollListener.setProgress(1);
			}
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (element.pageSelectionListener != null) {
			element.pageSelectionListener.onValueChanged(position);
		}

		if (position == 0) {
			resetPageState();
		}

		if (position == 2 && element.pageListener != null) {
			element.pageListener.onPageSelected();
		}

		element.currentPage = position;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (state == ViewPager.SCROLL_STATE_IDLE && element.pager.getCurrentItem() == 2) {
			if (element.pageListener != null) {
				element.pageListener.onPageStateIdle();
			}
		}
	}

	private void resetPageState() {
		// Runs only when no password item exists, so the clear task enters an empty password.
		if (element.item == null && element.listener != null
				&& scrollState > 0) {
			new Handler(Looper.getMainLooper()).post(new PagedElementClearTask(this));
		}
	}

}
