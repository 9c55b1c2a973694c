package com.yy.only.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.yy.only.base.activity.BasicActivity;
import com.yy.only.news.NNFArticleWebFragment;
import com.yy.only.safe1.R;

/**
 * One article ("news_info") with its source in the title bar; a related article opens in place.
 */
public class NewsDetailActivity extends BasicActivity {

    TextView sourceText;
    NNFArticleWebFragment articleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry "news_info". Without it, info is null and setting the source text
        // throws.
        NNFNewsInfo info = (NNFNewsInfo) getIntent().getSerializableExtra("news_info");
        setContentView(R.layout.activity_news);
        findViewById(R.id.back).setOnClickListener(new NewsDetailBackListener(this));
        sourceText = (TextView) findViewById(R.id.title);
        sourceText.setText(info.source);
        articleView = NNFArticleWebFragment.newInstance(info, new NewsDetailCallback(this), null, null);
        // The fragment replaces what the container holds, so only one article fragment is ever in
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, articleView).commit();
    }
}
