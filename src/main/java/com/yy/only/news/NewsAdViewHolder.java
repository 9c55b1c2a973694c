/*
 * Shows one ad row in the news feed, using the layout named by resId. inflate looks up an image
 * view and two text views. refresh fills them from the row's AdItem, so inflate must run first.
 */
package com.yy.only.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;
import com.squareup.picasso.Picasso;
import com.yy.only.base.manager.AdItem;
import com.yy.only.safe1.R;

public class NewsAdViewHolder extends TRecyclerViewHolder {

    public static int resId = R.layout.lock_screen_ad;

    private ImageView mIvAdImg;
    private TextView mTvTitle;
    private TextView mTvDesc;

    public NewsAdViewHolder(View rootView, Context context, RecyclerView recyclerView) {
        super(rootView, context, recyclerView);
    }

    @Override
    public void inflate() {
        mIvAdImg = (ImageView) view.findViewById(R.id.ad_image);
        mTvTitle = (TextView) view.findViewById(R.id.text_name);
        mTvDesc = (TextView) view.findViewById(R.id.text_desc);
    }

    @Override
    public void refresh(TAdapterItem item) {
        // Items of another type, or with no ad set, are skipped. The views then keep whatever they
        // showed before.
        if (item instanceof NewsAdAdapterItem) {
            AdItem adItem = ((NewsAdAdapterItem) item).getNativeAd();
            if (adItem != null) {
                // The image arrives asynchronously, while the title and description are set right
                // away.
                Picasso.with(mIvAdImg.getContext()).load(adItem.getImageUrl()).into(mIvAdImg);
                mTvTitle.setText(adItem.getTitle());
                mTvDesc.setText(adItem.getDescription());
            }
        }
    }

}
