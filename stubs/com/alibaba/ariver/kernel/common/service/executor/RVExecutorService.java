// Stand-in for the Ariver mini-program container SDK (closed): the service that gives the container its
// executors, by type, and its scheduled pool.
package com.alibaba.ariver.kernel.common.service.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public interface RVExecutorService {
    Executor getExecutor(ExecutorType type);

    ScheduledThreadPoolExecutor getScheduledExecutor();

    String getCurrentScheduleType();
}
