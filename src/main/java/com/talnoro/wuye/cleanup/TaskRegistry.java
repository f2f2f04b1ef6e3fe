/*
 * Maps each Context to its list of BaseTasks, with the Context keys held weakly as WeakHashMap
 * does. cancelTask stops a task only when it is RUNNING and not already cancelled.
 */
package com.talnoro.wuye.cleanup;

import com.talnoro.wuye.task.BaseTask;
import com.talnoro.wuye.task.TaskState;

import java.util.WeakHashMap;

final class TaskRegistry {

    WeakHashMap tasksByContext;

    TaskRegistry() {
        tasksByContext = new WeakHashMap();
    }

    static void cancelTask(BaseTask task) {
        if (task != null && !task.isCancelled()) {
            TaskState state = task.getStatus();
            if (state == TaskState.RUNNING) {
                task.cancel();
            }
        }
    }

}
