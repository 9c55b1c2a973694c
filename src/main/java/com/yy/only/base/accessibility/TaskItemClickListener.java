/*
 * Forwards a row tap to the TaskProgressView's TaskClickCallback, using the row position captured
 * at bind time. It does nothing when no callback is set.
 */
package com.yy.only.base.accessibility;

import android.view.View;

final class TaskItemClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    TaskItemClickListener(TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.view.listener != null) {
            adapter.view.listener.onTaskClick(position);
        }
    }
}
