// Stand-in for the NetEase YouLiao news SDK's screens: a news feed of the first channel and a photo set gallery.
package com.netease.youliao.newsfeeds.ui.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFChannels;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnFeedsCallback;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnPicSetGalleryCallback;
import com.netease.youliao.newsfeeds.ui.core.callbacks.NNFOnShareCallback;
import com.netease.youliao.newsfeeds.ui.utils.NosGlideUtil;

import java.util.ArrayList;

public class NNewsFeedsUI {
    private static NNFOnShareCallback sShareCallback;

    public static NNFOnShareCallback getShareCallback() {
        return sShareCallback;
    }

    public static Fragment createFeedsFragment(NNFOnFeedsCallback feedsCallback, NNFOnShareCallback shareCallback) {
        FeedsFragment fragment = new FeedsFragment();
        fragment.mCallback = feedsCallback;
        sShareCallback = shareCallback;
        return fragment;
    }

    public static Fragment createPicSetGalleryFragment(NNFNewsInfo newsInfo, NNFOnPicSetGalleryCallback callback) {
        PicSetFragment fragment = new PicSetFragment();
        fragment.mNewsInfo = newsInfo;
        fragment.mCallback = callback;
        return fragment;
    }

    /** One page of 20 items of the first channel; a tap goes to the feeds callback. */
    public static class FeedsFragment extends Fragment implements NNFHttpRequestListener<NNFChannels>, AdapterView.OnItemClickListener {
        NNFOnFeedsCallback mCallback;
        final ArrayList<NNFNewsInfo> mInfos = new ArrayList<NNFNewsInfo>();
        ArrayAdapter<String> mAdapter;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(getActivity());
            mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
            list.setAdapter(mAdapter);
            list.setOnItemClickListener(this);
            NNewsFeedsSDK.getInstance().loadChannelList(this);
            return list;
        }

        public void onHttpSuccessResponse(NNFChannels response) {
            if (response.channels == null || response.channels.length == 0) {
                return;
            }
            NNewsFeedsSDK.getInstance().loadNewsList(response.channels[0], 20, 1, new NNFHttpRequestListener<NNFNews>() {
                public void onHttpSuccessResponse(NNFNews news) {
                    for (NNFNewsInfo info : news.infos) {
                        mInfos.add(info);
                        mAdapter.add(info.title);
                    }
                }

                public void onHttpErrorResponse(int code, String message) {
                }
            });
        }

        public void onHttpErrorResponse(int code, String message) {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mCallback != null) {
                mCallback.onNewsClick(getActivity(), mInfos.get(position), null);
            }
        }
    }

    /** The set's title (a tap on it goes back) above its pictures. */
    public static class PicSetFragment extends Fragment implements View.OnClickListener {
        NNFNewsInfo mNewsInfo;
        NNFOnPicSetGalleryCallback mCallback;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getActivity());
            title.setText("\u2039 " + mNewsInfo.title);
            title.setOnClickListener(this);
            layout.addView(title);
            if (mNewsInfo.thumbnails != null) {
                for (NNFThumbnailInfo thumbnail : mNewsInfo.thumbnails) {
                    ImageView image = new ImageView(getActivity());
                    image.setAdjustViewBounds(true);
                    layout.addView(image);
                    NosGlideUtil.setCoverTarget(getActivity(), image, thumbnail.url);
                }
            }
            ScrollView scroll = new ScrollView(getActivity());
            scroll.addView(layout);
            return scroll;
        }

        public void onClick(View v) {
            if (mCallback != null) {
                mCallback.onBackClick(getActivity());
            }
        }
    }
}
