/*
 * Builds one log line from fields grouped into containers keyed by field name, each with a sort
 * order. toLogString sorts the containers by that order and joins their serialized text between
 * the head and tail markers, using the record separator. A non-array field replaces any earlier
 * container under its name. Array fields share a single container and accumulate entries.
 */
package com.alipay.android.app.statistic.record;

import android.text.TextUtils;

import com.alipay.android.app.statistic.constants.StatisticConstants;
import com.alipay.android.app.statistic.container.AbstractLogFieldContainer;
import com.alipay.android.app.statistic.container.LogArrayFieldContainer;
import com.alipay.android.app.statistic.container.LogFieldContainer;
import com.alipay.android.app.statistic.logfield.LogField;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/**
 * 日志记录 一个记录代表一行日志.
 * 
 */
public abstract class LogRecord {

    /**
     * 头标签
     */
    protected String head = StatisticConstants.RECORD_HEAD[0];
    /**
     * 尾部标签
     */
    protected String tail = StatisticConstants.RECORD_TAIL[0];
    /**
     * 分隔符
     */
    protected String separator = StatisticConstants.RECORD_SEPARATOR[0];

    /**
     * 字段容器,以字段名为键
     */
    protected HashMap<String, AbstractLogFieldContainer> containers = new HashMap<>();

    /**
     * 添加一个日志字段
     */
    protected final void addField(int sortOrder, LogField field) {
        // Always stores the field content, because placeholder is passed as false.
        putField(sortOrder, false, field);
    }

    /**
     * 添加日志字段,线程安全
     */
    protected final synchronized void putField(int sortOrder, boolean placeholder, LogField field) {
        // Null fields and fields with an empty name are ignored.
        if (field != null && !TextUtils.isEmpty(field.getName())) {
            String key = field.getName();
            AbstractLogFieldContainer container = null;
            if (this.containers.containsKey(key)) {
                container = this.containers.get(key);
            }
            // An array field reuses any existing container, which keeps the sort order it was
            // created with; the sortOrder argument matters only when the container is first made.
            // With placeholder true, an empty container is created just to reserve its position.
            if (field.isArray()) {
				if (container == null) {//初始化
					container = new LogArrayFieldContainer(sortOrder);
				}
                if (!placeholder) {//跳过占位符
                    container.addField(field);
                }
            } else {
                // A non-array field always gets a fresh container, so adding a name again replaces
                // both the earlier field and its sort order. The placeholder flag has no effect on
                // this branch.
                container = new LogFieldContainer(sortOrder);
                container.addField(field);
            }
            this.containers.put(key, container);
        }
    }

    /**
     * 日志记录转换成String
     */
    public final String toLogString() {
        // Returns null when there are no containers, which also keeps the last-index access below
        // from running on an empty array.
        if (this.containers == null || this.containers.size() == 0) {
            return null;
        }
        Collection<AbstractLogFieldContainer> values = this.containers.values();
        AbstractLogFieldContainer[] fields = values.toArray(new AbstractLogFieldContainer[0]);
        // Sorts ascending through compareTo; containers with equal orders keep whatever order
        // HashMap iteration produced.
        Arrays.sort(fields);

        StringBuilder message = new StringBuilder();
        message.append(this.head);
        // The separator goes between containers, never after the last; containers A, B and C give
        // head, A, sep, B, sep, C, tail.
        for (int index = 0; index < fields.length - 1; index++) {
            message.append(fields[index].serialize());
            message.append(this.separator);
        }
        message.append(fields[fields.length - 1].serialize());
        message.append(this.tail);

        return message.toString();
    }
}
