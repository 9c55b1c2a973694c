package com.yy.only.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.NNFVideoCell;
import com.yy.only.base.activity.BasicActivity;
import com.yy.only.safe1.R;

/**
 * Plays a video item (bundle "NNFNEWSINFO"), the HD stream when it has one.
 */
public class NewsVideoDetailActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item comes in a bundle stored under the same key as the item itself. A missing
        // bundle throws here.
        Bundle bundle = getIntent().getBundleExtra("NNFNEWSINFO");
        NNFNewsInfo info = (NNFNewsInfo) bundle.getSerializable("NNFNEWSINFO");
        setContentView(R.layout.activity_news_video);
        findViewById(R.id.back).setOnClickListener(new NewsVideoBackListener(this));
        ((TextView) findViewById(R.id.title)).setText(info.title);
        // With no video cells, the screen shows only the title and nothing plays.
        if (info.videos != null && info.videos.length != 0) {
            NNFVideoCell video = info.videos[0];
            // An empty HD url falls back to the SD one. For example, an empty mp4HdUrl plays
            // mp4SdUrl.
            String url = TextUtils.isEmpty(video.mp4HdUrl) ? video.mp4SdUrl : video.mp4HdUrl;
            VideoView videoView = (VideoView) findViewById(R.id.content);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
