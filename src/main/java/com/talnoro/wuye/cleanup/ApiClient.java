/*
 * Runs requests through a shared ServerClient on a background thread pool and tracks each started
 * task under its Context so callers can cancel them. send packs the caller's parameters, package
 * id and credentials into one map, starts a RequestTask on the shared executor, and files the task
 * in the static TaskRegistry under its Context. RequestTask removes itself from that list when it
 * finishes. cancelForContext and cancelAll walk those lists and cancel the tasks that are still
 * running. getInstance builds the ServerClient on first use, pointing it at the host from
 * ServerConfig.
 */
package com.talnoro.wuye.cleanup;

import android.content.Context;

import app.net.http.ServerClient;

import com.talnoro.wuye.config.ServerConfig;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.task.BaseTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ApiClient {

    /**
     * Configured once in the constructor; RequestTask reads this field directly to perform the
     * remote call.
     */
    ServerClient serverClient;

    static final TaskRegistry taskRegistry = new TaskRegistry();

    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);

    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    /**
     * Five core threads and at most 128. Tasks queue up to ten deep before threads beyond the core
     * five are started, and idle extra threads end after one second. A task arriving when the
     * queue and all 128 threads are full is rejected by the executor's default policy, which
     * throws.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5,
            128, 1L, TimeUnit.SECONDS, workQueue, threadFactory);

    private ApiClient() {
        serverClient = new ServerClient();
        serverClient.setHost(ServerConfig.host());
        serverClient.init();
    }

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;

    }

    public static void cancelForContext(Context context) {
        // A Context with nothing registered gives null, and the method then does nothing.
        List tasks = (List) taskRegistry.tasksByContext.get(context);
        if (tasks != null) {
            if (tasks.isEmpty()) {
                return;
            }
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                // Only tasks whose state is RUNNING are cancelled. The others are left as they are
                // but are still dropped from the list below.
                TaskRegistry.cancelTask((BaseTask) iterator.next());
            }
            // Clearing empties the list but keeps the Context key, so later sends for the same
            // Context reuse this list.
            tasks.clear();
        }
    }

    public static void cancelAll() {
        Collection taskLists = taskRegistry.tasksByContext.values();
        if (taskLists != null) {
            Iterator listIterator = taskLists.iterator();
            while (listIterator.hasNext()) {
                List taskList = (List) listIterator.next();
                Iterator taskIterator = taskList.iterator();
                while (taskIterator.hasNext()) {
                    TaskRegistry.cancelTask((BaseTask) taskIterator
                            .next());
                }
            }
            // Unlike cancelForContext, this removes every Context key, not just the tasks.
            taskRegistry.tasksByContext.clear();
        }
    }

    public final void send(Context context, String packageId,
            ApiRequestParams requestParams, Map parameters,
            ParserConfig parserConfig, RequestCallback requestCallback) {
        // RequestTask reads these keys back: it removes the header entry and sends the remaining
        // map, holding parameters and id, to the server.
        Map paramMap = new HashMap();
        paramMap.put("parameters", parameters);
        paramMap.put("id", packageId);
        paramMap.put("package_header_key", requestParams);
        BaseTask task = new RequestTask(this, parserConfig, requestCallback,
                context);
        // The task is started before it is added to its Context's list.
        task.executeOnExecutor(executor, new Map[] {
            paramMap
        });
        List taskList;
        // All tasks for one Context share a LinkedList; the first send for a Context creates the
        // list and stores it.
        if (taskRegistry.tasksByContext.containsKey(context)) {
            List _taskList = (List) taskRegistry.tasksByContext
                    .get(context);
            taskList = _taskList == null ? new LinkedList() : _taskList;
            taskList.add(task);
        } else {
            taskList = new LinkedList();
            taskList.add(task);
            taskRegistry.tasksByContext.put(context, taskList);
        }
    }

}
