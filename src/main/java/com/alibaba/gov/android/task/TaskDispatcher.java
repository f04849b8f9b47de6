/*
 * Runs a list of tasks one at a time. start stores the list and starts its first task, and each
 * startNextTask call starts the task after the current one. The list and the current task are the
 * only state, so a new start call replaces any run in progress. A run ends when the current task
 * is the last one or cannot be found in the list.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.List;

/**
 * <p>ITask调度服务实现</p>
 * <ul>
 * <li>接受传入的任务列表</li>
 * <li>按任务列表通知ITask执行</li>
 * <li>接收ITask执行完毕的通知</li>
 * </ul>
 */

public class TaskDispatcher implements ITaskDispatchService {

    private static final String TAG = "TaskDispatcher";
    private List<ITask> mTaskList;
    private ITask mCurrentTask;

    @Override
    public void start(List<ITask> taskList) {
        // The list is stored before it is checked, so a null or empty list still replaces the
        // previous one and later startNextTask calls do nothing.
        setCurrentTaskList(taskList);
        if (checkCurrentTaskList()) {
            setCurrentTask(taskList.get(0));
            if (checkCurrentTask()) {
                startCurrentTask();
            }
        }
    }

    @Override
    public void startNextTask() {
        if (checkCurrentTaskList() && checkCurrentTask()) {
            List<ITask> taskList = getCurrentTaskList();
            // indexOf finds the first equal entry. With tasks A, B, C and B current, index 1 leads
            // to C. With C current, the next index 3 reaches the size, so the current task is
            // cleared.
            int currentTaskIndex = taskList.indexOf(getCurrentTask());
            int nextTaskIndex = currentTaskIndex + 1;
            if (currentTaskIndex == -1 || nextTaskIndex >= taskList.size()) {
                setCurrentTask(null);
                GLog.i(TAG, "all task execute complete");
                return;
            }
            setCurrentTask(taskList.get(nextTaskIndex));

            if (checkCurrentTask()) {
                startCurrentTask();
            }
        }
    }

    // private methods

    private ITask getCurrentTask() {
        return mCurrentTask;
    }

    private List<ITask> getCurrentTaskList() {
        return mTaskList;
    }

    private void setCurrentTaskList(List<ITask> taskList) {
        mTaskList = taskList;
    }

    private void setCurrentTask(ITask task) {
        mCurrentTask = task;
    }

    private void startCurrentTask() {
        mCurrentTask.start();
    }

    private boolean checkCurrentTask() {
        if (mCurrentTask == null) {
            GLog.w(TAG, "current task is null");
            return false;
        }
        return true;
    }

    private boolean checkCurrentTaskList() {
        if (mTaskList == null || mTaskList.isEmpty()) {
            GLog.w(TAG, "task list is empty");
            return false;
        }
        return true;
    }

}
