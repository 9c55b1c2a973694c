/*
 * Base for theme list fragments. It keeps the attached activity as its host when that activity
 * implements ThemeListHost. It clears the host state and drops the pager adapter on stop, and also
 * on a back press while the host is active. Page changes are forwarded to the host.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseThemeListFragment extends BaseFragment implements ThemeListFragmentContract {

    protected ThemeViewPagerAdapter pagerAdapter;

    protected ThemeListHost listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement the host interface, listener stays null and every
        // host call below is skipped.
        if (activity instanceof ThemeListHost)
            listener = (ThemeListHost) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment makes no calls into an activity it has left.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        resetState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean handleBackPressed() {
        // The back press is consumed only while the host reports itself active. In that case it
        // resets state instead of leaving the screen.
        if (listener != null && listener.isActive()) {
            resetState();
            return true;
        }
        return false;
    }

    protected final boolean isCallbackActive() {
        return listener != null ? listener.isActive() : false;
    }

    protected void resetState() {
        if (listener != null)
            listener.clearState();
        // The adapter is discarded, so subclasses must build a new one before showing pages again.
        pagerAdapter = null;
    }

    protected void notifyPageChanged(int position) {
        if (listener != null)
            listener.onPageChanged(position);
    }

}
