/*
 * Binds a text-only news cell and acts as the base that the picture and video holders extend.
 * inflate finds the title, source, top, ad and delete views, wires the delete view to onClick, and
 * styles the row from nnfFeedsUIOption. refresh writes into those views, so it must come after
 * inflate. It stores the item in mWrapNewsInfo and mNewsInfo, which onClick and subclasses read.
 * Delete opens a feedback popup, and choosing a reason removes the item from the SDK and from the
 * adapter.
 */
package com.yy.only.news.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.report.NNFTracker;
import com.netease.youliao.newsfeeds.ui.base.utils.ResourcesUtil;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder.BaseRecycleViewHolder;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewAdapter;
import com.netease.youliao.newsfeeds.ui.utils.FeedbackToastUtil;
import com.netease.youliao.newsfeeds.ui.utils.NNFUIConstants;
import com.netease.youliao.newsfeeds.ui.utils.NNFUILog;
import com.netease.youliao.newsfeeds.ui.utils.PopWindowSamples;
import com.netease.youliao.newsfeeds.ui.utils.ScreenUtil;
import com.yy.only.safe1.R;

public class NewsInfoHolderNone extends BaseRecycleViewHolder {
    private static final String TAG = "NewsInfoHolderNone";

    protected TextView mTvTitle;
    protected TextView mTvSource;
    protected TextView mTvTopTag;
    protected TextView mTvAdTag;
    protected View mIvDelete;
    protected NNFNewsInfo mNewsInfo;

    public NewsInfoHolderNone(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    /**
     * Layout this holder is built from. Each subclass declares its own static resId, which hides
     * this one rather than overriding it.
     */
    public static int resId = R.layout.nnf_item_news_info_pic_none;

    @Override
    public void inflate() {
        super.inflate();
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSource = (TextView) view.findViewById(R.id.tv_source);
        mTvTopTag = (TextView) view.findViewById(R.id.tv_top_tag);
        mTvAdTag = (TextView) view.findViewById(R.id.tv_ad_tag);
        mIvDelete = view.findViewById(R.id.tv_feedback_list_delete);
        mIvDelete.setOnClickListener(this);
        initCustomView();
    }

    /**
     * Builds the row background from two solid colours held as strings in the UI option, which
     * Color.parseColor must be able to read, then applies the configured title size.
     */
    private void initCustomView() {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.parseColor(nnfFeedsUIOption.cellBackgroundColor));

        GradientDrawable press = new GradientDrawable();
        press.setColor(Color.parseColor(nnfFeedsUIOption.cellEnableBackgroundColor));

        // A StateListDrawable uses the first entry that matches, so the pressed entry must be
        // added before the general one.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, press);
        drawable.addState(new int[]{0}, normal);
        view.setBackgroundDrawable(drawable);
        mTvTitle.setTextSize(nnfFeedsUIOption.cellTitleSize);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        // A null wrapper or payload leaves every view as it was, so a recycled row keeps showing
        // its previous item.
        if (dataModel == null || dataModel.getDataModel() == null) {
            return;
        }

        mWrapNewsInfo = dataModel.getDataModel();
        mNewsInfo = mWrapNewsInfo.newsInfo;
        if (mNewsInfo != null) {
            mTvTitle.setText(mNewsInfo.title);
            mTvSource.setText(mNewsInfo.source);

            // Read items use the grey colour resource for both title and source. Unread ones take
            // their colours from the UI option.
            if (mWrapNewsInfo.newsInfo.readStatus == 1) { // 已读
                mTvTitle.setTextColor(ResourcesUtil.getColor(context, R.color.nnf_news_list_read));
                mTvSource.setTextColor(ResourcesUtil.getColor(context, R.color.nnf_news_list_read));
            } else {
                mTvTitle.setTextColor(Color.parseColor(nnfFeedsUIOption.cellTitleColor));
                mTvSource.setTextColor(Color.parseColor(nnfFeedsUIOption.sourceTextColor));
            }

            if (NNFUIConstants.GROUP_TYPE_TOP.equals(mWrapNewsInfo.groupType)) {
                mTvTopTag.setVisibility(View.VISIBLE);
            } else {
                mTvTopTag.setVisibility(View.GONE);
            }

            if ("ad".equals(mNewsInfo.infoType)) {
                mTvAdTag.setVisibility(View.VISIBLE);
            } else {
                mTvAdTag.setVisibility(View.GONE);
            }

            // Ads hide the delete view with INVISIBLE rather than GONE, so it still takes up its
            // space in the layout.
            if ("ad".equals(mNewsInfo.infoType)) {
                mIvDelete.setVisibility(View.INVISIBLE);
            } else {
                mIvDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ad clicks are reported to the adapter as an "onClick" event before the base class
        // handles the click.
        if ("ad".equals(mNewsInfo.infoType)) {
            getTRecyclerViewAdapter().onEventNotify("onClick", this.view, getAdapterPosition(), mWrapNewsInfo.newsInfo);
        }

        super.onClick(view);

        // Only the delete view opens the feedback popup. An item with a null or empty feedback
        // list logs an error and shows no popup.
        if (R.id.tv_feedback_list_delete == view.getId()) {
            if (mNewsInfo.feedbacks == null || mNewsInfo.feedbacks.length <= 0) {
                NNFUILog.e(TAG,"负反馈类目为空");
                return;
            }
            // When a reason is chosen, the callback tracks it and removes the item from the SDK by
            // infoId, then from the list. It returns true.
            PopupWindow window = PopWindowSamples.createFeedbackPopUp(context, mNewsInfo.feedbacks, 0.9F, new PopWindowSamples.IFeedbackClick() {
                @Override
                public boolean onViewClick(int id, String[] reasons) {
                    NNFTracker.getInstance().trackNewsFeedback(mNewsInfo, reasons);
                    NNewsFeedsSDK.getInstance().removeTargetNews(mNewsInfo.infoId);
                    TRecyclerViewAdapter adapter = getTRecyclerViewAdapter();
                    int position = getAdapterPosition();
                    // The following item is removed first so that this row's position stays valid.
                    // For a row at 4 in a list of 10, item 5 goes and then item 4. A row at the
                    // end removes only itself.
                    if (position + 1 < adapter.getItemCount()) {
                        adapter.removeItem(position + 1);
                    }

                    adapter.removeItem(getAdapterPosition());
                    FeedbackToastUtil.makeLongToast(context, ResourcesUtil.getString(context, R.string.nnf_feedback_toast_tips));
                    return true;
                }
            });

            // The adapter receives true just after the popup is shown and false on dismiss, so it
            // can track whether a feedback popup is open.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getTRecyclerViewAdapter().onEventNotify("onPopWindowStatusChanged", NewsInfoHolderNone.this.view, getAdapterPosition(), Boolean.valueOf(false));
                }
            });
            int height = ScreenUtil.getDisplayHeight(context);
            int width = ScreenUtil.getDisplayWidth(context);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int upLocation = location[1];

            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height
            // before the window is shown.
            window.getContentView().measure(0, 0);
            // Worked example for a display 1920 high with a 300-tall popup. With the view's top at
            // 1500, 420 exceeds 350, so the popup sits below the view. With the top at 1600, 320
            // does not, so it opens above at 1300. The x offset is about 5% of the width, e.g. 54
            // on a 1080-wide display.
            int popHeight = window.getContentView().getMeasuredHeight();
            // show below the clicked view if there is room, otherwise above it
            window.showAtLocation(view, Gravity.NO_GRAVITY,
                    (int) (width * 0.100000024F / 2f),
                    height - upLocation > popHeight + 50 ? location[1] + view.getMeasuredHeight() : location[1] - popHeight);

            getTRecyclerViewAdapter().onEventNotify("onPopWindowStatusChanged", NewsInfoHolderNone.this.view, getAdapterPosition(), Boolean.valueOf(true));
        }
    }

}
