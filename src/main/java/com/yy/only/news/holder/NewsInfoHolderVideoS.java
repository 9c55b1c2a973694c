/*
 * Extends the text cell with a small video cover and a duration label. inflate finds the cover,
 * its container and the duration text after the base lookup, and gives the container a fixed 3:2
 * shape. refresh binds text through the base class, then reads only the first video cell. It picks
 * the stream and cover URLs with fallbacks, loads the cover and formats the duration.
 */
package com.yy.only.news.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.model.NNFVideoCell;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.utils.LayoutParamsHelper;
import com.netease.youliao.newsfeeds.ui.utils.NosGlideUtil;
import com.netease.youliao.newsfeeds.ui.utils.StringUtil;
import com.yy.only.safe1.R;

public class NewsInfoHolderVideoS extends NewsInfoHolderNone {
    private ImageView mIvCover;
    private ViewGroup mVideoContainer;
    private TextView mTvDuration;

    private String mUrl;
    private String mCoverUrl;

    public NewsInfoHolderVideoS(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    public static int resId = R.layout.nnf_item_news_info_video_s;

    @Override
    public void inflate() {
        super.inflate();
        mIvCover = (ImageView) view.findViewById(R.id.img_cover);
        mVideoContainer = (ViewGroup) view.findViewById(R.id.rl_video_container);
        mTvDuration = (TextView) view.findViewById(R.id.tv_video_duration);
        // The shape is fixed once at 3:2 here, whereas NewsInfoHolderVideo resizes its container
        // per item from playsize.
        LayoutParamsHelper.resetParams3_2(mVideoContainer);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        super.refresh(dataModel);
        if (mNewsInfo != null) {
            NNFVideoCell[] videos = mNewsInfo.videos;
            // A null or empty videos array leaves the cover and duration as they were for this
            // row's previous item.
            if (videos != null && videos.length != 0) {
                NNFVideoCell video = videos[0];
                // The HD mp4 URL is preferred, with SD taken when HD is null or empty. A null
                // result becomes an empty string.
                mUrl = video.mp4HdUrl;
                if (TextUtils.isEmpty(mUrl)) {
                    mUrl = video.mp4SdUrl;
                }
                if (mUrl == null) {
                    mUrl = "";
                }

                // The cover prefers largeCover, then cover, and becomes an empty string when both
                // are missing.
                mCoverUrl = video.largeCover;
                if (TextUtils.isEmpty(mCoverUrl)) {
                    mCoverUrl = video.cover;
                }
                if (mCoverUrl == null) {
                    mCoverUrl = "";
                }

                // The chosen cover is loaded through NosGlideUtil.setCoverTarget into the fixed
                // 3:2 frame.
                NosGlideUtil.setCoverTarget(context, mIvCover, mCoverUrl);
                mTvDuration.setText(StringUtil.getVideoDuration(video.duration));
            }
        }
    }
}
