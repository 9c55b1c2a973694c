/*
 * Runs AutoScrollViewPager's timed paging. Message 0 moves the pager to the next page and calls
 * scheduleNext with the pager's interval; any other message code returns at once.
 */
package com.yy.only.base.view;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler
{

    final AutoScrollViewPager pager;

    private AutoScrollHandler(AutoScrollViewPager pager)
    {
        super();
        this.pager = pager;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    AutoScrollHandler(AutoScrollViewPager pager, byte unused)
    {
        this(pager);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            return;

        case 0:
            break;
        }
        pager.scrollToNext();
        pager.scheduleNext(pager.interval);
    }
}
