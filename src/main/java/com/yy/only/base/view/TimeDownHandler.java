/*
 * Drives SettingTimeDownView's per-second countdown. On message 4097 it displays count, decrements
 * it, and reposts the message after 1000 ms while count is still 0 or more, so a count of 1 shows
 * 1 and then 0.
 */
package com.yy.only.base.view;

import android.os.Handler;
import android.os.Message;

final class TimeDownHandler extends Handler
{

    final SettingTimeDownView view;

    TimeDownHandler(SettingTimeDownView view)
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
