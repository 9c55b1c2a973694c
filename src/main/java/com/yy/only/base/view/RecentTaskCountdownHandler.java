/*
 * Counts SettingRecentTaskView's count down once a second. Message 4097 shows the count,
 * decrements it and reposts itself through the view's handler while the count stays at or above 0.
 * A count of 2 shows 2, 1, 0, then stops.
 */
package com.yy.only.base.view;

import android.os.Handler;
import android.os.Message;

final class RecentTaskCountdownHandler extends Handler
{

    final SettingRecentTaskView view;

    RecentTaskCountdownHandler(SettingRecentTaskView view)
    {
        super();
        this.view = view;
    }

    public final void handleMessage(Message message)
    {
        if (message.what == 4097)
        {
            view.timesText.setText((new StringBuilder()).append(view.count).toString());
            view.count--;
            if (view.count >= 0)
            {
                view.handler.sendEmptyMessageDelayed(4097, 1000L);
            }
        }
    }
}
