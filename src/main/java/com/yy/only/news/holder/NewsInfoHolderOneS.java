/*
 * Extends the text cell with one small picture and a photo-set count. inflate runs the base lookup
 * first, gives the picture's container a 3:2 shape and hides the count. refresh lets the base
 * class bind text and set mNewsInfo, then shows the count only for picture sets and loads the
 * first thumbnail with its stated width and height.
 */
package com.yy.only.news.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.ui.base.utils.ResourcesUtil;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.utils.LayoutParamsHelper;
import com.netease.youliao.newsfeeds.ui.utils.NosGlideUtil;
import com.yy.only.safe1.R;

public class NewsInfoHolderOneS extends NewsInfoHolderNone {
    private ImageView mImgPic;
    private TextView mTvPhotosetNum;
    private RelativeLayout mPicContainer;

    public NewsInfoHolderOneS(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    public static int resId = R.layout.nnf_item_news_info_pic_one_s;

    @Override
    public void inflate() {
        super.inflate();
        mImgPic = (ImageView) view.findViewById(R.id.img_pic);
        mTvPhotosetNum = (TextView) view.findViewById(R.id.tv_photoset_num);
        mPicContainer = (RelativeLayout) view.findViewById(R.id.rl_img_pic);
        // The 3:2 shape goes on the RelativeLayout around the picture rather than on the
        // ImageView, so the count overlay shares that frame.
        LayoutParamsHelper.resetParams3_2(mPicContainer);
        mTvPhotosetNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        super.refresh(dataModel);
        if (mNewsInfo != null) {

            if ("picset".equals(mNewsInfo.infoType)) {
                mTvPhotosetNum.setVisibility(View.VISIBLE);
                // The count text comes from photoset_num_text with num substituted, and is shown
                // only for "picset" items.
                mTvPhotosetNum.setText(String.format(ResourcesUtil.getString(context, R.string.photoset_num_text), mNewsInfo.num));
            } else {
                mTvPhotosetNum.setVisibility(View.INVISIBLE);
            }

            NNFThumbnailInfo[] thumbnailInfos = mNewsInfo.thumbnails;
            if (thumbnailInfos != null && thumbnailInfos.length > 0) {
                String url = thumbnailInfos[0].url;
                if (!TextUtils.isEmpty(url)) {
                    // Only the first thumbnail is used, even when the item carries several.
                    NosGlideUtil.setImageViewTarget(context, mImgPic, url, thumbnailInfos[0].width, thumbnailInfos[0].height);
                } else {
                    // An empty URL and a missing or empty thumbnail list both show the small
                    // loading drawable instead.
                    mImgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading);
                }
            } else {
                mImgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading);
            }
        }
    }
}
