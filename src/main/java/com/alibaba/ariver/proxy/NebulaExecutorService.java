/*
 * Hands out executors by ExecutorType. SYNC runs on the calling thread, UI posts to the main
 * looper, IDLE starts a delayed thread per task, and every other type gets its own lazily created
 * thread pool stored in a concurrent map. All those pools spill rejected tasks into one shared
 * 20-thread scheduled executor, which getScheduledExecutor also exposes.
 */
package com.alibaba.ariver.proxy;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NebulaExecutorService implements RVExecutorService {
    /**
     * Bound to the main looper, so UI tasks run on the main thread even when posted from
     * elsewhere.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Twenty core threads; it receives tasks rejected by the per-type pools as well as work given
     * to it through getScheduledExecutor.
     */
    private ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(20 );
    private Executor mSyncExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs inline, so the caller blocks until the task ends and any exception reaches the
            // caller.
            command.run();
        }
    };
    private Executor mUiExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // The task is always queued, even when posted from the main thread, so it runs after
            // the current main-loop message.
            mHandler.post(command);
        }
    };
    private Executor mIdleExecutor = new Executor() {
        @Override
        public void execute(@NonNull final Runnable command) {
            // runs the task on a new thread after a one second delay
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the wait short; the task still runs.
                        e.printStackTrace();
                    }
                    command.run();
                }
            }).start();
        }
    };
    /**
     * One pool per type, created on first request and kept for the service's lifetime.
     */
    private Map<ExecutorType, Executor> mTypeExecutorMap = new ConcurrentHashMap<ExecutorType, Executor>();

    @Override
    public Executor getExecutor(final ExecutorType type) {
        Executor executor;
        switch (type) {
            case SYNC:
                executor = mSyncExecutor;
                break;
            case UI:
                executor = mUiExecutor;
                break;
            case IDLE:
                executor = mIdleExecutor;
                break;
            default: {
                executor = mTypeExecutorMap.get(type);
                if (executor == null) {
                    // With 2 core threads, 10 maximum and a one-slot queue, pools grow past 2 only
                    // once the queue is full; with 10 running and 1 queued, a twelfth task is
                    // handed to the scheduled executor.
                    executor = new ThreadPoolExecutor(2,
                            10,
                            1,
                            TimeUnit.HOURS,
                            new ArrayBlockingQueue<Runnable>(1),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    // Every thread in a pool carries the type's enum name.
                                    return new Thread(r, type.name());
                                }
                            }, new RejectedExecutionHandler() {
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                                    mScheduledThreadPoolExecutor.execute(r);
                                }
                            });
                    // Two callers can race to build a pool for the same type. putIfAbsent keeps
                    // the first stored pool, and the loser shuts down its own unused pool and
                    // returns the stored one.
                    Executor existing = ((ConcurrentHashMap<ExecutorType, Executor>) mTypeExecutorMap).putIfAbsent(type, executor);
                    if (existing != null) {
                        ((ThreadPoolExecutor) executor).shutdown();
                        executor = existing;
                    }
                }
            }
        }
        return executor;
    }

    @Override
    public ScheduledThreadPoolExecutor getScheduledExecutor() {
        return mScheduledThreadPoolExecutor;
    }

    @Override
    public String getCurrentScheduleType() {
        // Reports "UI" on the main thread and "UNKNOW" on any other thread.
        return ExecutorUtils.isMainThread() ? "UI" : "UNKNOW";
    }
}
