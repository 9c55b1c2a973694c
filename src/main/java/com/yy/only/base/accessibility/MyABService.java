/*
 * An accessibility service that runs the queued ROM tasks one at a time. AutoFixActivity fills
 * mPendingTask through clearTask and addTask, then calls startTask, which posts NextTaskRunnable.
 * doNextTask opens the task's intent under a 30-second timeout, and the next window event hands
 * the task to a TaskExecuteTask. prepareToNextTask records an outcome in the overlay progress view
 * and advances the index. Once the index passes the end, isTaskFinish sends the statuses back to
 * AutoFixActivity and removes the overlay. mInstance exposes the connected service statically
 * until recyle clears it.
 */
package com.yy.only.base.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.yy.only.base.accessibility.Protect.SystemPropertiesHelper;
import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.accessibility.Protect.Task.TaskResult;
import com.yy.only.base.manager.TaskOverlayManager;
import com.yy.only.base.utils.RomUtils;

import java.util.ArrayList;
import java.util.List;

public class MyABService extends AccessibilityService {
    private static final String TAG = "czc";
    private static MyABService mInstance;
    View.OnClickListener clickListener = new ServiceClickListener(this);
    Handler mMainHandler;
    Task mCurrentTask;
    TaskProgressView mTaskProgressView;
    boolean mTaskTimeout = false;
    private List<Task> mPendingTask = new ArrayList<Task>();
    private int mCurrentTaskIndex;
    private Runnable mTimeoutRunnable; // 给 30 秒
    private TaskExecuteTask mAsynTask;
    private boolean mExecutingTask;
    private LocalBroadcastManager mBroadcastManager;
    private AutoFixReceiver mReceiver;
    int mCurrentTaskNextActionIndex;
    int mCurrentStep;
    int mTotalStep;

    @Override
    public void onServiceConnected() {
        Log.i("czc", "onServiceConnected");
        // Set only once connected; callers treat null as meaning the service is not enabled or has
        // been destroyed.
        mInstance = this;
        mMainHandler = new Handler();

        mReceiver = new AutoFixReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yy.only.ACTION_AUTO_FIX");
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
        Intent intent = new Intent();
        intent.setAction("com.yy.only.ACTION_AUTO_FIX_BEGIN");
        // Reaches AutoFixActivity's receiver if an instance is alive.
        sendBroadcast(intent);
        int status = AutoFixActivity.getStatus();
        int STATUS_SRV_WAITTING = 9;
        // When the persisted status equals this value, the activity is reopened with the begin
        // flag, so handleAutoFixIntent starts the tasks.
        if (status == STATUS_SRV_WAITTING) {
            Intent activityIntent = new Intent(MyABService.this, AutoFixActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activityIntent.putExtra("com.yy.only.ACTION_AUTO_FIX_BEGIN", true);
            startActivity(activityIntent);
        }
    }

    public static MyABService instance() {
        return mInstance;
    }

    public void clearTask() {
        mPendingTask.clear();
        mCurrentTask = null;
    }

    /**
     * Queues the task. On Jelly Bean or later, it also appends the task's package to the service's
     * packageNames filter if that package is missing (for example, [a] plus task b gives [a, b]).
     * It returns early when the task has no package or the service info is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void addTask(Task task) {
        mPendingTask.add(task);

        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT < Build.VERSION_CODES.JELLY_BEAN || TextUtils.isEmpty(task.getPackageName())) {
            return;
        }
        AccessibilityServiceInfo myInfo = null;

        try {
            myInfo = getServiceInfo();
        } catch (Exception e) {
            return;
        }

        if (myInfo == null) {
            return;
        }

        boolean needAdd = true;

        for (String pkgName : myInfo.packageNames) {
            if (task.getPackageName() != null && task.getPackageName().equals(pkgName)) {
                needAdd = false;
                break;
            }
        }

        if (needAdd) {
            String[] arr = new String[myInfo.packageNames.length + 1];

            for (int i = 0; i < myInfo.packageNames.length; i++) {
                arr[i] = myInfo.packageNames[i];
            }
            arr[myInfo.packageNames.length] = task.getPackageName();
            Log.i(TAG, "add package:" + task.getPackageName());
            myInfo.packageNames = arr;
            setServiceInfo(myInfo);
        }
    }

    /**
     * Starts only with a non-empty queue and no current task. It sums the action counts into
     * mTotalStep (tasks with 2 and 3 actions give 5), shows the overlay, and runs the first task
     * after one second.
     */
    public boolean startTask(boolean newTask) {
        if (!mPendingTask.isEmpty() && mCurrentTask == null) {
            mCurrentTaskIndex = 0;
            mTotalStep = 0;
            mCurrentStep = 0;

            for (Task task : mPendingTask) {
                mTotalStep += task.getActionCount();
            }

            // The overlay is always created, but it is visible only for a new run.
            addFloatWindow(newTask);

            mMainHandler.postDelayed(new NextTaskRunnable(this), 1000);
            return true;
        }
        return false;
    }

    /**
     * Any result other than Failure is shown as Success. Clearing mCurrentTask and mExecutingTask
     * makes onAccessibilityEvent ignore events until doNextTask sets the next task.
     */
    final void prepareToNextTask(TaskResult result) {
        final int taskIndex = mCurrentTaskIndex;
        if (mTaskProgressView != null) {
            if (result == TaskResult.Failure)
                mTaskProgressView.setStatus(taskIndex, TaskProgressView.Status.Failure);
            else {
                mTaskProgressView.setStatus(taskIndex, TaskProgressView.Status.Success);
            }
        }
        mCurrentTaskIndex++;
        mCurrentTask = null;
        mExecutingTask = false;
    }

    /**
     * 执行序列中得下一个Task
     */
    final void doNextTask() {
        // Checked first so that the mPendingTask.get call below never reads past the end.
        if (isTaskFinish()) {
            return;
        }
        if (mTaskProgressView != null)
            mTaskProgressView.setStatus(mCurrentTaskIndex, TaskProgressView.Status.Running);
        mCurrentTask = mPendingTask.get(mCurrentTaskIndex);
        mCurrentTaskNextActionIndex = 0;
        doSthIfIsRecentIntent(true);
        doSthIftimeOut();
        jumpToActivity();
    }

    /**
     * True only when no task is current and the index has passed the last task. It relies on
     * mTaskProgressView having been set by startTask, and reads its statuses before the overlay is
     * removed.
     */
    private boolean isTaskFinish() {
        if (mCurrentTask == null) {
            if (mCurrentTaskIndex >= mPendingTask.size()) {
                clearTask();
                ArrayList<TaskProgressView.Status> result = new ArrayList<TaskProgressView.Status>();

                result.addAll(mTaskProgressView.getStatuses());

                Intent taskFinishIntent = new Intent(this, AutoFixActivity.class);
                taskFinishIntent.putExtra("KEY_RESULT", result);
                taskFinishIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(taskFinishIntent);

                // RecentPageActivity is launched unless the ROM is Oppo, MIUI or Vivo, or the EMUI
                // property is exactly EmotionUI_5.0.
                if (!RomUtils.isOppo() && !RomUtils.isMiui() && !RomUtils.isVivo() &&
                        !SystemPropertiesHelper.getProperty("ro.build.version.emui").equals("EmotionUI_5.0")) {
                    RecentPageActivity.launch(this, true);
                }
                mTaskProgressView.markComplete();
                // The overlay is removed one second after it is marked complete.
                mMainHandler.postDelayed(new RemoveFloatWindowRunnable(this), 1000);
                return true;
            }
        }
        return false;
    }

    /**
     * If the current task's intent string is "recent", this launches RecentPageActivity and blocks
     * the calling thread for 500 ms before returning true.
     */
    final boolean doSthIfIsRecentIntent(boolean shouldMoveToBack) {
        boolean isRecentIntent = false;
        if (mCurrentTaskIndex < mPendingTask.size()) {
            Task task = mPendingTask.get(mCurrentTaskIndex);
            if ("recent".equals(task.getIntentString())) {
                RecentPageActivity.launch(this, shouldMoveToBack);
                isRecentIntent = true;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return isRecentIntent;
    }

    /**
     * The single runnable instance is reused, so removeCallbacks elsewhere cancels the pending
     * timeout.
     */
    private void doSthIftimeOut() {
        // 开始倒数计时
        mTaskTimeout = true;
        if (mTimeoutRunnable == null) {
            mTimeoutRunnable = new TaskTimeoutRunnable(this);
        }
        mMainHandler.postDelayed(mTimeoutRunnable, 30 * 1000);
    }

    private void jumpToActivity() {
        try {
            Log.i("czc", "jump to intent = " + mCurrentTask.getIntentString());
            Log.i("czc", "jump to activity = " + mCurrentTask.getActivity());
            Log.i("czc", "                                                                                                                                              /");
			/*
             * 下面 startActivity 后, 会回调 onAccessibilityEvent 函数，
			 * 这时候会判断是否待执行任务
			 */
            startActivity(mCurrentTask.getIntent());
        } catch (SecurityException sex) {
            // A SecurityException is only logged; the task stays current, and the pending timeout
            // ends it.
            sex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure cancels the timeout, counts all the task's actions as done, marks
            // the task failed and moves straight on.
            mMainHandler.removeCallbacks(mTimeoutRunnable); // 移除掉原来的时间监控
            // 开始下一个 Task
            mCurrentStep += mCurrentTask.getActionCount();
            prepareToNextTask(TaskResult.Failure);
            doNextTask();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int eventType = event.getEventType();
        // Only the first window event for a task starts execution; mExecutingTask blocks further
        // events until prepareToNextTask clears it.
        if (mCurrentTask != null && !mExecutingTask) {
            if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                    || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                mExecutingTask = true;
                mTaskTimeout = false;
                // Execution has begun, so the 30-second timeout no longer applies.
                mMainHandler.removeCallbacks(mTimeoutRunnable);

                mAsynTask = new TaskExecuteTask(this);
                mAsynTask.execute(mCurrentTask);
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.i("czc", "MyABService onDestroy");
        recyle();
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
        Log.i("czc", "MyABService onInterrupt");
        recyle();
    }

    /**
     * Called from both onDestroy and onInterrupt; the null checks and resets make a second call
     * harmless.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void recyle() {
        if (mBroadcastManager != null && mReceiver != null) {
            mBroadcastManager.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mAsynTask != null) {
            mAsynTask.cancel(true);
            mAsynTask = null;
        }

        mInstance = null;
    }

    final void removeFloatWindow() {
        TaskOverlayManager.getInstance().removeTaskProgress();
    }

    private void addFloatWindow(boolean newTask) {
        mTaskProgressView = TaskOverlayManager.getInstance().showTaskProgress(mPendingTask);
        if (!newTask) {
            TaskOverlayManager.getInstance().hideTaskProgressView();
        } else {
            TaskOverlayManager.getInstance().showTaskProgressView();
        }
    }
}
