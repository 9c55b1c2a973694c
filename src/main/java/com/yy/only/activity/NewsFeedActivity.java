package com.yy.only.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.core.NNewsFeedsUI;
import com.yy.only.base.activity.BasicActivity;
import com.yy.only.base.report.EventReporter;
import com.yy.only.safe1.R;

/**
 * The news feed opened from the lock screen's weather page; its taps open the news screens.
 */
public class NewsFeedActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        findViewById(R.id.back).setOnClickListener(new NewsFeedBackListener(this));
        ((TextView) findViewById(R.id.title)).setText(R.string.top_news_today);
        // The feed fragment goes into the same activity_news layout that the detail screen uses.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, NNewsFeedsUI.createFeedsFragment(new NewsFeedCallback(this), null))
                .commit();
    }

    /**
     * Reports the tap as a weather-page open from the "feed" source.
     */
    static void handleNewsClick(NewsFeedActivity activity) {
        EventReporter.reportWeatherOpen("feed");
    }
}
