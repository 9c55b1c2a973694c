// Stand-in for the NetEase YouLiao news SDK's fragment base: a frame for the real content plus an error view that hides it.
package com.netease.youliao.newsfeeds.ui.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.base.presenter.BaseFragmentPresenter;

import java.lang.ref.WeakReference;

public abstract class BaseBlankFragment<P extends BaseFragmentPresenter> extends Fragment {
    protected View mRootView;
    protected WeakReference<View> mRootViewRef;
    private FrameLayout mFrame;
    private View mContentView;
    private TextView mErrorView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        mRootView = mFrame = new FrameLayout(getActivity());
        return mRootView;
    }

    protected abstract void initPresenter();

    protected void setRealContentView(int layoutId) {
        LayoutInflater.from(getActivity()).inflate(layoutId, mFrame, true);
    }

    protected void initErrorViewContainer(View contentView) {
        mContentView = contentView;
    }

    protected void initErrorView(int imageId, int textId) {
        mErrorView = new TextView(getActivity());
        mErrorView.setText(textId);
        mErrorView.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setVisibility(View.GONE);
        mFrame.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
    }

    protected void setReloadClickListener(View.OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }

    public void showErrorView(boolean show) {
        mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
