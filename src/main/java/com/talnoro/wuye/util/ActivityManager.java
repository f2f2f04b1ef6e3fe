/*
 * A lazily created singleton that tracks activities through weak references, so the list does not
 * keep a finished screen from being collected. addActivity prunes cleared or finishing entries
 * before it appends. exitApp finishes every other live activity, empties the list and finishes the
 * given one last.
 */
package com.talnoro.wuye.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens so that exitApp can close them all.
 */
public final class ActivityManager {
    private static ActivityManager instance;

    private final List<WeakReference<Activity>> activities = new LinkedList<WeakReference<Activity>>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Pruning on each add stops the list from filling up with dead references.
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    public synchronized void exitApp(Activity current) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && a != current && !a.isFinishing()) {
                a.finish();
            }
        }
        // Emptied so that a later addActivity starts from a fresh list.
        activities.clear();
        if (current != null && !current.isFinishing()) {
            current.finish();
        }
    }
}
