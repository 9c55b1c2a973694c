/*
 * Extends the text cell with one large picture and a photo-set count. inflate runs the base lookup
 * first, then sizes the image to 2:1 and hides the count. refresh lets the base class bind text
 * and set mNewsInfo, then shows the count only for picture sets and loads the first thumbnail.
 */
package com.yy.only.news.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.ui.base.utils.ResourcesUtil;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.utils.LayoutParamsHelper;
import com.netease.youliao.newsfeeds.ui.utils.NosGlideUtil;
import com.yy.only.safe1.R;

public class NewsInfoHolderOneL extends NewsInfoHolderNone {
    private ImageView mImgPic;
    private TextView mTvPhotosetNum;

    public NewsInfoHolderOneL(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    public static int resId = R.layout.nnf_item_news_info_pic_one_large;

    @Override
    public void inflate() {
        super.inflate();
        mImgPic = (ImageView) view.findViewById(R.id.img_pic);
        // The image view itself is reset to a 2:1 shape once, so every bound item gets the same
        // frame.
        LayoutParamsHelper.resetParams2_1(mImgPic);
        mTvPhotosetNum = (TextView) view.findViewById(R.id.tv_photoset_num);
        // The count starts hidden and is shown only when refresh sees a picture set.
        mTvPhotosetNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        super.refresh(dataModel);
        if (mNewsInfo != null) {

            // For "picset" items, num is formatted into the photoset_num_text string.
            if ("picset".equals(mNewsInfo.infoType)) {
                mTvPhotosetNum.setVisibility(View.VISIBLE);
                mTvPhotosetNum.setText(String.format(ResourcesUtil.getString(context, R.string.photoset_num_text), mNewsInfo.num));
            } else {
                mTvPhotosetNum.setVisibility(View.INVISIBLE);
            }

            NNFThumbnailInfo[] thumbnailInfos = mNewsInfo.thumbnails;
            if (thumbnailInfos != null && thumbnailInfos.length > 0) {
                String url = thumbnailInfos[0].url;
                if (!TextUtils.isEmpty(url)) {
                    // Unlike the small holders, this call passes an extra true flag to
                    // NosGlideUtil.
                    NosGlideUtil.setImageViewTarget(context, mImgPic, url,thumbnailInfos[0].width,thumbnailInfos[0].height, true);
                } else {
                    // An empty URL and a missing thumbnail list both fall back to the large
                    // loading drawable.
                    mImgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading_b);
                }
            } else {
                mImgPic.setImageResource(R.drawable.nnf_ic_thumbnail_loading_b);
            }
        }
    }
}
