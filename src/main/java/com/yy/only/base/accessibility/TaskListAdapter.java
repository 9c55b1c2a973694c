/*
 * Binds the TaskProgressView's task list to rows that show each task's name and a status icon,
 * reading both lists from the view on every bind. Each row gets a TaskItemClickListener so that
 * taps reach the view's callback.
 */
package com.yy.only.base.accessibility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.Task.Task;

/**
 * Lists tasks with their status icons. The row count comes from tasks, but the status comes from
 * statuses.
 */
final class TaskListAdapter extends BaseAdapter {
    final TaskProgressView view;

    TaskListAdapter(TaskProgressView view) {
        this.view = view;
    }

    @Override
    public final int getCount() {
        // A null task list gives zero rows instead of an exception.
        return view.tasks == null ? 0 : view.tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem returns null and every id is 0, so code that needs row data must index into the
        // view's lists directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // statuses must have at least as many entries as tasks, or this throws.
        TaskProgressView.Status status = (TaskProgressView.Status) this.view.statuses.get(position);
        if (convertView == null) {
            view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.task_list_view_item, parent, false);
        } else {
            view = convertView;
        }
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it was first built for.
        view.setOnClickListener(new TaskItemClickListener(this, position));
        ((TextView) view.findViewById(R.id.task_name)).setText(((Task) this.view.tasks.get(position)).getTaskName());
        ImageView imageView = (ImageView) view.findViewById(R.id.task_status);
        switch (status) {
            case Success:
                imageView.setImageResource(R.drawable.icon_success);
                break;
            case Failure:
                imageView.setImageResource(R.drawable.delete);
                break;
            // Any other status clears the icon, so a recycled row never keeps an old success or
            // failure mark.
            default:
                imageView.setImageBitmap(null);
                break;
        }
        return view;
    }
}
