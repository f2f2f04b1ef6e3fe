package com.talnoro.wuye.task;

/**
 * A BaseTask's stage, as AsyncTask.Status.
 */
public enum TaskState {
    /**
     * Names must match AsyncTask.Status exactly, because BaseTask.getStatus converts between them
     * by name.
     */
    PENDING, RUNNING, FINISHED
}
