/*
 * Pluggable news source that is initialised with a context. It supplies the news view and header,
 * refreshes or clears items, posts notification news and is released by onDestroy.
 */
package com.yy.only.base.manager;

import android.content.Context;
import android.view.View;

public interface NewsProvider {
    boolean init(Context context);

    void refreshNews();

    View getNewsView(Context context);

    void setHeaderView(View view);

    void openNewsActivity(Context context);

    void createNotificationNews(Context context);

    void setOnLoadNewsListener(PullRefreshListener listener);

    void clearNews();

    void onDestroy();
}
