package com.alibaba.gov.android.api.task;

import java.util.List;

/**
 * @description :  任务分发服务
 * @see ITask
 */
public interface ITaskDispatchService {

    /**
     * 提交任务
     *
     * @param tasks
     */
    void start(List<ITask> tasks);

    /**
     * Moves on to the next task in the list given to start.
     */
    void startNextTask();

}
