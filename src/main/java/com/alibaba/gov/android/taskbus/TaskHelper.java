/*
 * Turns a config entry holding a JSON array of task names into the registered ITask objects, in
 * array order.
 */
package com.alibaba.gov.android.taskbus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助读取App的配置文件，配置文件中具体项目中Task的执行顺序，交给TaskDispatchService进行
 * 具体的调度
 */
public class TaskHelper {
    private static final String TAG = "TaskHelper";

    /**
     * 通过配置文件，返回当前App指定的Task列表
     * @param taskGroupKey 配置文件中的key
     */
    public static List<ITask> getTasksByConfig(String taskGroupKey){
        // Never returns null: a missing or empty array gives an empty list. With ["a", "x", "b"]
        // and only a and b registered, the result is [a, b] and x is logged as not found.
        List<ITask> taskList = new ArrayList<>();
        try {
            String configStr = AppConfig.getString(taskGroupKey);
            JSONArray configArr = JSONArray.parseArray(configStr);
            if (configArr == null || configArr.isEmpty()) {
                return taskList;
            }
            for (Object itemObj : configArr) {
                String taskName = (String) itemObj;
                ITask task = TaskManager.getInstance().getTask(taskName);
                if (task != null) {
                    taskList.add(task);
                    GLog.i(TAG, taskGroupKey + ": add task --> " + taskName);
                } else {
                    GLog.w(TAG, taskGroupKey + ": not found task --> " + taskName);
                }
            }
        } catch (Exception e) {
            // Any failure, such as invalid JSON or a non-string element failing the cast, is
            // logged, and the tasks collected before it are returned.
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return taskList;
    }

}
