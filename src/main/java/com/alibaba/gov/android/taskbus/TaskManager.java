/*
 * Process-wide registry that maps task names to ITask instances, created on the first getInstance
 * call through the holder class. Adding keeps the first task registered under a name. Replacing
 * works only on names already present. Lookups or removals of unknown names log a warning instead
 * of failing.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Task管理器</p>
 */
public class TaskManager {

    private static final String TAG = "TaskManager";
    private Map<String, ITask> mTaskMap;

    private static class TaskManagerServiceHolder {
        private static final TaskManager sInstance = new TaskManager();
    }

    private TaskManager(){
        mTaskMap = new HashMap<>();
    }

    public static TaskManager getInstance() {
        return TaskManagerServiceHolder.sInstance;
    }

    /**
     * 获取Task，不存在，返回null
     * @param taskName Task名称
     * @return Task
     */
    public ITask getTask(String taskName) {
        // containsKey is checked first so that an unknown name is logged before null is returned.
        if(!mTaskMap.containsKey(taskName)) {
            GLog.w(TAG, "task -->  " + taskName + " not exist");
            return null;
        }
        return mTaskMap.get(taskName);
    }

    /**
     * 添加Task
     * @param taskName Task名称
     * @param task Task
     */
    public void addTask(String taskName, ITask task) {
        // A duplicate name is logged and ignored, so the existing task stays; replaceTask is the
        // way to swap it.
        if(mTaskMap.containsKey(taskName)) {
            GLog.e(TAG +  "：task -->" + taskName + " already exist");
            return;
        }
        GLog.i(TAG, "add task --> " + taskName);
        mTaskMap.put(taskName, task);
    }

    /**
     * 删除Task，不存在，仅警告，不报错
     * @param taskName 待删除的Task名称
     */
    public void removeTask(String taskName) {
        if(!mTaskMap.containsKey(taskName)) {
            GLog.w(TAG, "remove task fail: task -->  " + taskName + " not exist");
            return;
        }
        mTaskMap.remove(taskName);
    }

    /**
     * 替换Task
     * @param taskName 待替换的Task名称
     * @param task 新的Task
     */
    public void replaceTask(String taskName, ITask task) {
        // Unlike addTask, this requires the name to exist already, so it cannot register a new
        // task.
        if(!mTaskMap.containsKey(taskName)) {
            GLog.w(TAG, "replace fail: task --> " + taskName + " not exist");
            return;
        }
        GLog.i(TAG, "replace task --> " + taskName + " success");
        mTaskMap.put(taskName, task);
    }

}
