/*
 * A list footer that shows one of four load states. The first load shows a 200dp spinner area,
 * loading more shows a 30dp one, a failure shows a 200dp retry area, and done hides the container.
 * setStatus records the state, and statusChanged applies visibility and height to the inflated
 * views. The view starts in LOADING_FIRST. Tapping the retry area asks the app's news provider to
 * refresh. The shown state changes only on the next setStatus call.
 */
package com.yy.only.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.safe1.R;

public class NewsLoadTipView extends FrameLayout {

    public enum Status {
        LOADING_FIRST, LOADING_MORE, LOAD_DONE, LOAD_FAILED
    }

    private View mLoadingContainer;
    private View mLoadingFailedContainer;
    private View mLoadingView;
    private Status mStatus;

    public NewsLoadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsLoadTipView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaches the item_bottom_loading children to this view. The following lookups depend on
        // those ids being in that layout.
        inflate(getContext(), R.layout.item_bottom_loading, this);
        mLoadingContainer = findViewById(R.id.loading_container);
        mLoadingFailedContainer = findViewById(R.id.loading_failed_container);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingFailedContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //refresh
                NewsProvider provider = BaseApplication.getInstance().getNewsProvider();
                // Without a provider the tap does nothing.
                if(provider!=null){
                    provider.refreshNews();
                }
            }
        });
        setStatus(Status.LOADING_FIRST);
    }

    /**
     * There is no check for an unchanged status, so every call reapplies visibility and height.
     */
    public void setStatus(Status status) {
        mStatus = status;
        statusChanged();
    }

    private void statusChanged() {
        switch (mStatus) {
            case LOADING_FIRST:
            case LOADING_MORE: {
                mLoadingContainer.setVisibility(View.VISIBLE);
                mLoadingFailedContainer.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                // The container may have no layout params yet. A MATCH_PARENT by WRAP_CONTENT set
                // is then created, and its height is overwritten just below.
                ViewGroup.LayoutParams params = mLoadingContainer.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (mStatus == Status.LOADING_FIRST) {
                    params.height = ScreenUtils.dpToPx(200.0f);
                } else {
                    params.height = ScreenUtils.dpToPx(30.0f);
                }
                mLoadingContainer.setLayoutParams(params);
                break;
            }
            case LOAD_FAILED: {
                // Reuses the same container at the first-load height, swapping the spinner for the
                // retry area.
                ViewGroup.LayoutParams params = mLoadingContainer.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dpToPx(200.0f));
                } else {
                    params.height = ScreenUtils.dpToPx(200.0f);
                }
                mLoadingContainer.setLayoutParams(params);
                mLoadingContainer.setVisibility(View.VISIBLE);
                mLoadingFailedContainer.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                break;
            }
            case LOAD_DONE: {
                // Only the container is hidden. The inner views keep their visibility and height,
                // and the next loading or failed state sets them again.
                mLoadingContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}
