/*
 * Holds the process-wide ROM and task lists. load reads the ROM and task config assets once, keeps
 * the ROMs matching this phone, derives the tasks from them, and stores both lists as JSON in
 * preferences. getTaskList falls back to that stored JSON when the in-memory list is empty, so
 * tasks remain available to a fresh instance after reset.
 */
package com.yy.only.base.accessibility.Protect;

import com.google.gson.Gson;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.Protect.Rom.Rom;
import com.yy.only.base.accessibility.Protect.Rom.RomConf;
import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.accessibility.Protect.Task.TaskConf;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.ArrayList;

public final class RomTaskManager {
    private static RomTaskManager instance = null;

    private RomConf romConf = null;
    private TaskConf taskConf = null;

    private ArrayList<Rom> romList = new ArrayList<Rom>();
    private ArrayList<Task> taskList = new ArrayList<Task>();

    private boolean initialized = false;

    private StringBuilder debugBuilder = new StringBuilder();

    private RomTaskManager() {
    }

    public synchronized static RomTaskManager getInstance() {
        if (instance == null) {
            instance = new RomTaskManager();
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a new, unloaded manager.
     */
    public static void reset() {
        instance = null;
    }

    public final void load() {
        if (!initialized) {
            romConf = RomConf.readRomConf(BaseApplication.getInstance(), "conf/rom.conf");
            taskConf = TaskConf.readTaskConf(BaseApplication.getInstance(), "conf/set.conf", "conf/set-extra.conf");

            // Tasks are derived only when both configs were read; otherwise the lists stay empty
            // and empty JSON arrays are stored below, replacing earlier values.
            if (romConf != null) {
                romList = romConf.analyzeRomList();
                RomConf.addExtraRoomList(romList, "conf/rom-extra.conf");
                if (taskConf != null) {
                    taskList = taskConf.analyzeTaskList(romList);
                }
            }

            String rom = new Gson().toJson(romList);
            String task = new Gson().toJson(taskList);

            if (ConfigManager.getInstance().isDebugMode()) {
                debugBuilder.append(rom);
                debugBuilder.append(task);
            }

            PreferenceUtils.putString("PREFS_KEY_ROM", rom);
            PreferenceUtils.putString("PREFS_KEY_TASK", task);

            // Set even when reading failed, so later load calls on this instance do nothing.
            initialized = true;
        }
    }

    public final String getDebugInfo() {
        return debugBuilder.toString();
    }

    public final ArrayList<Task> getTaskList() {
        // Returns the internal list itself, so callers share it and can change it; a missing
        // stored value leaves it empty.
        if (taskList.isEmpty()) {
            String jsonTask = PreferenceUtils.getString("PREFS_KEY_TASK", "");
            ArrayList<Task> tasks = new Gson().fromJson(jsonTask, (new TaskListTypeToken(this)).getType());
            if (tasks != null && !tasks.isEmpty()) {
                taskList.addAll(tasks);
            }
        }

        return taskList;
    }
}
