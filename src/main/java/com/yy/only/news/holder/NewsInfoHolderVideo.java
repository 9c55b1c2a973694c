/*
 * Extends the text cell with a video cover and a duration label. inflate finds the cover, its
 * container and the duration text after the base lookup. refresh binds text through the base
 * class, then reads only the first video cell. It picks its stream and cover URLs with fallbacks,
 * sizes the container from the video's playsize, loads the cover and formats the duration.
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

public class NewsInfoHolderVideo extends NewsInfoHolderNone {
    private ImageView mIvCover;
    private ViewGroup mVideoContainer;
    private TextView mTvDuration;

    private String mUrl;
    private String mCoverUrl;

    public NewsInfoHolderVideo(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    public static int resId = R.layout.nnf_item_news_info_video;

    @Override
    public void inflate() {
        super.inflate();
        mIvCover = (ImageView) view.findViewById(R.id.img_cover);
        mVideoContainer = (ViewGroup) view.findViewById(R.id.rl_video_container);
        mTvDuration = (TextView) view.findViewById(R.id.tv_video_duration);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        super.refresh(dataModel);
        if (mNewsInfo != null) {
            NNFVideoCell[] videos = mNewsInfo.videos;
            // A null or empty videos array leaves the cover, container size and duration from
            // whatever item this row showed before.
            if (videos != null && videos.length != 0) {
                NNFVideoCell video = videos[0];
                // The HD mp4 URL is preferred, with SD taken when HD is null or empty. If SD is
                // also null, the field ends up as an empty string, never null.
                mUrl = video.mp4HdUrl;
                if (TextUtils.isEmpty(mUrl)) {
                    mUrl = video.mp4SdUrl;
                }
                if (mUrl == null) {
                    mUrl = "";
                }

                // The cover follows the same rule, preferring largeCover, then cover, then an
                // empty string.
                mCoverUrl = video.largeCover;
                if (TextUtils.isEmpty(mCoverUrl)) {
                    mCoverUrl = video.cover;
                }
                if (mCoverUrl == null) {
                    mCoverUrl = "";
                }

                // The container is resized per item from playsize, so the cell follows each
                // video's own shape rather than a fixed ratio.
                LayoutParamsHelper.resetParams(mVideoContainer, video.playsize);
                // FIT_CENTER shows the whole cover inside the resized container, scaled without
                // cropping.
                mIvCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                NosGlideUtil.setCoverTarget(context, mIvCover, mCoverUrl);
                // The raw duration is turned into display text by StringUtil.getVideoDuration.
                mTvDuration.setText(StringUtil.getVideoDuration(video.duration));
            }
        }
    }
}
