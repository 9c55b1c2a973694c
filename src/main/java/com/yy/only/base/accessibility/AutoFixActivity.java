/*
 * Runs the automatic permission setup screen. It lists the ROM tasks in a TaskProgressView. When a
 * begin flag or broadcast arrives, it loads those tasks into the connected MyABService and starts
 * them. The service later reopens this activity with a KEY_RESULT status list, which handleResult
 * copies into the view and saves as complete in preferences. isNewTask chooses between running the
 * whole list and rerunning only currentTaskIndex. Static helpers keep a persisted status counter
 * and run counter that the service reads, and onDestroy reports the final statusText.
 */
package com.yy.only.base.accessibility;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.RomTaskManager;
import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.activity.BasicActivity;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoFixActivity extends BasicActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts to the begin broadcast that
     * MyABService sends when it connects.
     */
    BroadcastReceiver autoFixReceiver = new AutoFixBeginReceiver(this);
    boolean accessibilityRequested = false;
    int stepState = 0; //0-need start,1-started,2-running,3-finished
    int currentTaskIndex = 0;
    /**
     * Whatever value this holds when the activity is destroyed is sent as "finalstate" in the
     * autofix_result event.
     */
    String statusText = "未开始";
    /**
     * When true, the whole list runs and result entry i fills row i; when false, only
     * currentTaskIndex runs and result.get(0) fills that row.
     */
    boolean isNewTask = true;
    private boolean needCallback;
    private String startType;
    private TaskProgressView progressView;

    private static void launchActivity(boolean needCallback, String startType) {
        Intent intent = new Intent();
        // With a callback, REORDER_TO_FRONT brings an existing instance forward through
        // onNewIntent, without animation. NEW_TASK is always needed because the start comes from
        // the application context.
        int flag = needCallback ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION : Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.setFlags(flag);
        intent.putExtra("KEY_NEED_CALLBACK", needCallback);
        intent.putExtra("KEY_START_TYPE", startType);
        intent.setClass(BaseApplication.getInstance(), AutoFixActivity.class);
        BaseApplication.getInstance().startActivity(intent);
    }

    public static void launch() {
        launchActivity(false, null);
    }

    public static void launchWithType(String startType, boolean needCallback) {
        launchActivity(needCallback, startType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_fix);
        stepState = 0;

        // Passing 1 resets the persisted status to 1; later calls to updateStatus add to it.
        updateStatus(1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yy.only.ACTION_AUTO_FIX_BEGIN");
        // Registered before handleAutoFixIntent runs, so a begin broadcast sent while the service
        // connects can reach this instance.
        registerReceiver(autoFixReceiver, intentFilter);

        needCallback = getIntent().getBooleanExtra("KEY_NEED_CALLBACK", false);

        startType = getIntent().getStringExtra("KEY_START_TYPE");
        // This default key is written false by handleResult once setup completes, so
        // isAutoFixAllowed with it then returns false.
        if (startType == null) {
            startType = "KEY_AUTO_FIX_FIRST_APPLY_THEME";
        }

        progressView = (TaskProgressView) findViewById(R.id.tpv);
        progressView.setButtonText("启动");
        progressView.setListener(new TaskClickHandler(this));
        progressView.getCircleButton().setOnClickListener(new AutoFixClickListener(this));

        // startTasks loads the same list into the service, so row i here matches task i there.
        List<Task> taskList = RomTaskManager.getInstance().getTaskList();
        progressView.setTasks(taskList);

        // Both handlers also run on the launch intent, so the activity can be opened directly with
        // a begin flag or a result.
        handleAutoFixIntent();
        handleResult();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because both handlers read getIntent(); without it they would reprocess the first
        // intent.
        setIntent(intent);
        DebugLog.info("onNewIntent");
        handleAutoFixIntent();
        handleResult();
    }

    private void handleAutoFixIntent() {
        // The extra key is the action string; MyABService sets it when reopening this activity
        // after connecting.
        boolean autoFix = getIntent().getBooleanExtra("com.yy.only.ACTION_AUTO_FIX_BEGIN", false);
        if (autoFix) {
            Log.i("czc", "dotask");
            if (isNewTask) {
                startTasks();
            } else {
                startTaskAt(currentTaskIndex);
            }
        }
    }

    private void handleResult() {
        if (getIntent() != null && getIntent().hasExtra("KEY_RESULT")) {
            // Unchecked cast; the list is built in MyABService.isTaskFinish from the overlay
            // view's statuses.
            ArrayList<TaskProgressView.Status> result = (ArrayList<TaskProgressView.Status>) getIntent().getSerializableExtra("KEY_RESULT");
            if (result != null) {
                if (isNewTask) {
                    for (int i = 0; i < result.size(); i++) {
                        progressView.setStatus(i, result.get(i));
                    }
                } else {
                    // In single-task mode the service ran only one task, so its single status goes
                    // to the row that was tapped.
                    progressView.setStatus(currentTaskIndex, result.get(0));
                }
                progressView.markComplete();
                stepState = 3;
                statusText = "完成设置";
                if (startType != null) {
                    PreferenceUtils.putBoolean(startType, false);
                }
                PreferenceUtils.putBoolean("KEY_OF_AUTO_FIX_COMPLETE", true);

                // In callback mode the activity closes itself, and onDestroy then restarts the
                // lock service.
                if (needCallback) {
                    finish();
                }
            }
        }
    }

    /**
     * Does nothing if the service is not connected. Each call replaces the service queue with the
     * full list, but a run starts only while stepState is 0, so later calls just refill the queue.
     */
    final void startTasks() {
        MyABService service = MyABService.instance();
        if (service != null) {
            service.clearTask();
            List<Task> taskList = RomTaskManager.getInstance().getTaskList();
            for (Task task : taskList) {
                Log.i("ProtectConf", "检测到：" + task.getId() + ",name=" + task.getTaskName() + ",rom=" + task.getRom());
                service.addTask(task);
            }
            if (stepState == 0) {
                stepState = 1;
                // startTask returns false when the queue is empty or a task is already current;
                // stepState then stays at 1.
                if (MyABService.instance().startTask(isNewTask)) {
                    statusText = "开始task成功";
                    stepState = 2;
                } else {
                    statusText = "开始task失败";
                }
            }
        }
    }

    /**
     * Unlike startTasks, this starts regardless of stepState. An index past the list leaves the
     * queue empty, so startTask fails; currentTaskIndex changes only on success.
     */
    final void startTaskAt(int index) {
        MyABService service = MyABService.instance();
        if (service != null) {
            service.clearTask();
            List<Task> taskList = RomTaskManager.getInstance().getTaskList();
            if (index < taskList.size()) {
                service.addTask(taskList.get(index));
            }
            stepState = 1;
            if (MyABService.instance().startTask(isNewTask)) {
                statusText = "开始task成功";
                stepState = 2;
                currentTaskIndex = index;
            } else {
                statusText = "开始task失败";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyABService service = MyABService.instance();
        // accessibilityRequested is set when the settings page was opened. Coming back with no
        // connected service means the service did not start.
        if (accessibilityRequested && service == null) {
            Toast.makeText(this,
                    "辅助功能开启失败，建议重启手机后重试。", Toast.LENGTH_LONG).show();
            statusText = "辅助功能开启失败";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adds 6 to the persisted counter; for example, 1 from onCreate becomes 7, or 10 if the
        // begin receiver had already added 3.
        updateStatus(6);
        unregisterReceiver(autoFixReceiver);

        if (needCallback) {
            LockScreenManager.getInstance().invalidate(true);
            LockScreenHelper.startLockService(this);
        }

        // Reads the saved flag because completion may have been recorded by an earlier instance.
        if (PreferenceUtils.getBoolean("KEY_OF_AUTO_FIX_COMPLETE", false)) {
            statusText = "完成设置";
        }
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("device_model", android.os.Build.MODEL);
            params.put("system_version", Build.VERSION.RELEASE);
            params.put("finalstate", statusText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent("autofix_result", params);
    }

    @Override
    public void onBackPressed() {
        // While setup is incomplete, back asks the user to confirm giving up instead of leaving at
        // once.
        if (!isAutoFixComplete()) {
            MessageDialog md = new MessageDialog(this);
            md.setMessage(getString(R.string.accessibility_setting_alert))
                    .setPositiveButton(getString(R.string.giveup_setting), new DismissDialogFinishListener(this))
                    .setNegativeButton(getString(R.string.continue_setting), new DismissDialogListener(this));
            md.getDialog().show();
        } else {
            super.onBackPressed();
        }
    }

    final void openAccessibilitySettings() {
        // Records whether the request was made, so onResume can detect that the service never
        // connected.
        accessibilityRequested = PermissionUtils.requestAccessibilityService(this);
    }

    /**
     * The counter is only tested for being above zero; incrementTimer raises it by one per call.
     */
    public static boolean hasRunAutoFix() {
        return PreferenceUtils.getInt("KEY_OF_AUTO_FIX_TIMER", 0) > 0;
    }

    public static boolean isAutoFixComplete() {
        return PreferenceUtils.getBoolean("KEY_OF_AUTO_FIX_COMPLETE", false);
    }

    public static void incrementTimer() {
        int curr = PreferenceUtils.getInt("KEY_OF_AUTO_FIX_TIMER", 0);
        curr++;
        PreferenceUtils.putInt("KEY_OF_AUTO_FIX_TIMER", curr);
    }

    /**
     * A status of 1 resets the stored value; any other value is added to it, starting from a
     * default of 1 (for example, 1 then 3 gives 4).
     */
    static void updateStatus(int status) {
        if (status == 1) {
            PreferenceUtils.putInt("AUTOFIXACTIVITY_STATUS", status);
        } else {
            int curr = PreferenceUtils.getInt("AUTOFIXACTIVITY_STATUS", 1);
            PreferenceUtils.putInt("AUTOFIXACTIVITY_STATUS", curr + status);
        }
    }

    public static int getStatus() {
        return PreferenceUtils.getInt("AUTOFIXACTIVITY_STATUS", 1);
    }

    public static boolean isAutoFixAllowed(String key) {
        // Allowed only on Jelly Bean or later with the app in Chinese, and only until the given
        // preference key has been written false.
        boolean allowed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && LanguageUtil.isAppChinese();
        allowed = allowed && PreferenceUtils.getBoolean(key, true);
        return allowed;
    }
}
