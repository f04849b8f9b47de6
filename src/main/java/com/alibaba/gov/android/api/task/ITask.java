/*
 * A named unit of work, started through start, as dispatched by ITaskDispatchService.
 */
package com.alibaba.gov.android.api.task;

/**
 * @description : task任务
 */
public interface ITask {

    String taskName();

    void start();
}
