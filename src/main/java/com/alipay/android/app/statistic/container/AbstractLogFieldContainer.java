/*
 * Base for containers that hold log fields and serialize them; containers compare by their integer
 * sort order, so a record can sort them before joining their serialized text. The static key
 * prefix and suffix are the first entries of the container head and tail constants.
 */
package com.alipay.android.app.statistic.container;

import com.alipay.android.app.statistic.constants.StatisticConstants;
import com.alipay.android.app.statistic.logfield.LogField;

/**
 * 日志字段集合抽象类
 * 
 */
public abstract class AbstractLogFieldContainer implements Comparable {

    protected int sortOrder;
    protected static String keyPrefix = StatisticConstants.CONTAINER_HEAD[0];
    protected static String keySuffix = StatisticConstants.CONTAINER_TAIL[0];

    /**
     * 添加日志字段
     */
    public abstract void addField(LogField field);

    /**
     * 序列化方法
     */
    public abstract String serialize();

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for a non-container argument; a null argument
        // compares as equal and returns 0.
        AbstractLogFieldContainer o = (AbstractLogFieldContainer) other;
        if (o != null) {
            if (this.sortOrder > o.sortOrder) {
                return 1;
            } else if (this.sortOrder < o.sortOrder) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Joins prefix and suffix with a hyphen.
     */
    public static String buildKey() {
        return keyPrefix + "-" + keySuffix;
    }

    public AbstractLogFieldContainer(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
