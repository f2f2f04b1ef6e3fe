package com.talnoro.wuye.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Background task run by an AsyncTask: doInBackground on the executor, the other steps on the
 * main thread. cancel() interrupts a running task and onPostExecute is then skipped.
 */
public abstract class BaseTask {

    /**
     * One AsyncTask per BaseTask, so it can execute only once. AsyncTask throws
     * IllegalStateException on a second execute.
     */
    private final AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
        @Override
        protected Object doInBackground(Object... params) {
            return BaseTask.this.doInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            BaseTask.this.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            BaseTask.this.onPostExecute(result);
        }
    };

    protected abstract Object doInBackground(Object... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object result) {
    }

    public final BaseTask executeOnExecutor(Executor executor, Object... params) {
        task.executeOnExecutor(executor, params);
        // Returns this so a call can start the task and keep the reference in one step.
        return this;
    }

    public final boolean cancel() {
        // Passing true interrupts the worker thread if it is running. AsyncTask then skips
        // onPostExecute.
        return task.cancel(true);
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }

    public final TaskState getStatus() {
        // Mapping is by name, so TaskState must keep AsyncTask.Status's names, or valueOf throws
        // IllegalArgumentException.
        return TaskState.valueOf(task.getStatus().name());
    }
}
