/*
 * Names each new thread "RequestTask #n", with n counting up per factory instance.
 */
package com.talnoro.wuye.cleanup;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    /**
     * Starts at 1. The AtomicInteger keeps the numbers unique when threads are created
     * concurrently.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "RequestTask #" + count.getAndIncrement());
    }
}
