/*
 * Extends the text cell with a row of three small pictures and a photo-set count. inflate collects
 * the three image views into mImgPics and gives each a 3:2 shape, then hides the count. refresh
 * binds text through the base class, shows the count for picture sets, and fills the three slots
 * from the item's thumbnails, in order.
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

public class NewsInfoHolderTriS extends NewsInfoHolderNone {
    private ImageView[] mImgPics;
    private TextView mTvPhotosetNum;

    public NewsInfoHolderTriS(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    public static int resId = R.layout.nnf_item_news_info_pic_tri_s;

    @Override
    public void inflate() {
        super.inflate();
        // The three slots are fixed, and refresh relies on exactly three entries through its
        // literal bound of 3.
        mImgPics = new ImageView[3];
        mImgPics[0] = (ImageView) view.findViewById(R.id.img_pic_0);
        mImgPics[1] = (ImageView) view.findViewById(R.id.img_pic_1);
        mImgPics[2] = (ImageView) view.findViewById(R.id.img_pic_2);
        for (int i = 0; i < mImgPics.length; i++) {
            LayoutParamsHelper.resetParams3_2(mImgPics[i]);
        }

        mTvPhotosetNum = (TextView)  view.findViewById(R.id.tv_photoset_num);
        mTvPhotosetNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refresh(TAdapterItem<WrapNewsInfo> dataModel) {
        super.refresh(dataModel);
        if (mNewsInfo != null) {

            if ("picset".equals(mNewsInfo.infoType)) {
                mTvPhotosetNum.setVisibility(View.VISIBLE);
                // For "picset" items, num is formatted into photoset_num_text. Any other type
                // hides the count again, since rows are reused.
                mTvPhotosetNum.setText(String.format(ResourcesUtil.getString(context, R.string.photoset_num_text), mNewsInfo.num));
            } else {
                mTvPhotosetNum.setVisibility(View.INVISIBLE);
            }

            NNFThumbnailInfo[] thumbnailInfos = mNewsInfo.thumbnails;
            if (thumbnailInfos != null) {
                // Caps the loop at the three slots. With 5 thumbnails only the first 3 load, and
                // with 1 thumbnail only slot 0 loads.
                int size = Math.min(thumbnailInfos.length, 3);
                for (int i = 0; i < size; i++) {
                    String url = thumbnailInfos[i].url;
                    // A thumbnail with an empty URL gets the loading drawable in its own slot,
                    // without affecting the others.
                    if (!TextUtils.isEmpty(url)) {
                        NosGlideUtil.setImageViewTarget(context, mImgPics[i], url, thumbnailInfos[i].width, thumbnailInfos[i].height);
                    } else {
                        mImgPics[i].setImageResource(R.drawable.nnf_ic_thumbnail_loading);
                    }
                }

                // Slots beyond the thumbnail count are reset to the loading drawable. With 1
                // thumbnail, slots 1 and 2 are reset.
                for (int i = size; i < 3; i++) {
                    mImgPics[i].setImageResource(R.drawable.nnf_ic_thumbnail_loading);
                }
            }
        }
    }
}
