package com.yy.only.base.fragment;

/**
 * A tap on the preview image closes the preview the same way a page click does.
 */
final class ThumbnailTapCallback implements Runnable {
    /**
     * The fragment is kept only to call finishApply when this runs.
     */
    final ThemeViewPagerFragment fragment;

    ThumbnailTapCallback(ThemeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.finishApply();
    }
}
