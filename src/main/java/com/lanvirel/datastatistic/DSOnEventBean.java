package com.lanvirel.datastatistic;

/**
 * One row of OnEvent: a click, an OnEventSpecial row plus the task id that ties it to its
 * OnEventAttribute rows.
 */
class DSOnEventBean extends DSOnEventSpecialBean {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
