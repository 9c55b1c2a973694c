/*
 * A layout that lists tasks with a Status per row, plus a round button, tips text and a feedback
 * link. setTasks must run before setStatus because it builds statuses with one Waiting entry per
 * task. AutoFixActivity uses this view, and MyABService receives one as its overlay. Button text
 * changes are posted through a handler. animateProgress disables the button and updateActionState
 * enables it again.
 */
package com.yy.only.base.accessibility;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressView extends LinearLayout {

    /**
     * Parallel lists: statuses.get(i) is the state of tasks.get(i).
     */
    List<Task> tasks;
    List<Status> statuses;
    TaskClickCallback listener;
    Button circleButton;
    int progress;
    private ListView taskListView;
    private TaskListAdapter adapter;
    private TextView feedbackText;
    private Handler handler;

    public TaskProgressView(Context context) {
        super(context);
        initViews();
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void setListener(TaskClickCallback listener) {
        this.listener = listener;
    }

    public final void hideFeedbackText() {
        feedbackText.setVisibility(INVISIBLE);
    }

    public final void setTips(String tips) {
        TextView hintTv = (TextView) findViewById(R.id.setting_tips);
        hintTv.setText(tips);
    }

    public final View getCircleButton() {
        return circleButton;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.task_progress_view, this);
        TitleBar.setTitle(this, getContext().getString(R.string.set_lock_permission));
        circleButton = (Button) findViewById(R.id.circle_progress);
        taskListView = (ListView) findViewById(R.id.task_list);
        adapter = new TaskListAdapter(this);
        taskListView.setAdapter(adapter);
        feedbackText = (TextView) findViewById(R.id.feed_back_text);
        feedbackText.setOnClickListener(new FeedbackClickListener(this));
        // Bound to the thread that builds the view, so posted text updates run there.
        handler = new Handler();
    }

    public final void markComplete() {
        setButtonText("完成");
        setTips("已完成兼容设置，如有问题，请反馈我们！");
    }

    public final void setButtonText(String text) {
        if (circleButton != null) {
            handler.post(new TaskProgressTextRunnable(this, text));
        }
    }

    /**
     * The round button acts only while it offers to start or shows the end, not during progress.
     */
    final void updateActionState() {
        circleButton.setEnabled(true);
    }

    /**
     * Animates from the last stored progress to toValue over 500 ms. The target is stored at once,
     * so a call with 20 followed by one with 50 animates from 20 to 50.
     */
    public final void animateProgress(int toValue) {
        circleButton.setEnabled(false);
        final ValueAnimator animator = ValueAnimator.ofInt(progress, toValue);
        animator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        animator.setDuration(500);
        animator.start();
        progress = toValue;
    }

    public final List<Status> getStatuses() {
        return statuses;
    }

    /**
     * The index must be below the size given to setTasks, or List.set throws
     * IndexOutOfBoundsException.
     */
    public final void setStatus(int task, Status status) {
        statuses.set(task, status);
        taskListView.smoothScrollToPosition(task);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces both lists; a null list leaves them empty.
     */
    public final void setTasks(List<Task> taskList) {
        statuses = new ArrayList<>();
        tasks = new ArrayList<>();
        if (taskList != null) {
            for (int i = 0; i < taskList.size(); i++) {
                statuses.add(Status.Waiting);
            }
            tasks.addAll(taskList);
        }
        adapter.notifyDataSetChanged();
    }

    public enum Status {
        Waiting,
        Running,
        Failure,
        Success
    }
}
