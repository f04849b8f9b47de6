// Stand-in for the UT analytics SDK's TaskScheduler (closed SDK, not served by any registry): delayed tasks on
// one background thread; scheduling again cancels the earlier task passed in.
package com.alibaba.analytics.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public Future<?> schedule(Future<?> previous, Runnable task, long delayMillis) {
        if (previous != null) {
            previous.cancel(false);
        }
        return mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
