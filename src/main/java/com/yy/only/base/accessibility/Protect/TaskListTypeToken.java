/*
 * Subclassing TypeToken records the full type ArrayList<Task>, letting Gson in
 * RomTaskManager.getTaskList build Task elements.
 */
package com.yy.only.base.accessibility.Protect;

import com.google.gson.reflect.TypeToken;
import com.yy.only.base.accessibility.Protect.Task.Task;

import java.util.ArrayList;

final class TaskListTypeToken extends TypeToken<ArrayList<Task>> {
    final RomTaskManager outer;

    TaskListTypeToken(RomTaskManager romtaskmanager) {
        super();
        outer = romtaskmanager;
    }
}
