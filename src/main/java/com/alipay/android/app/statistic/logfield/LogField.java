/*
 * Base class for one log field that renders its values as a single separated string. Subclasses
 * set a name, may mark themselves as array fields, and implement format by passing their values to
 * join. join turns null or empty values into a dash and escapes every value after the first.
 * escape swaps each reserved delimiter for its paired replacement, so field content cannot be read
 * as a record, container, array, field or reserved separator.
 */
package com.alipay.android.app.statistic.logfield;

import android.text.TextUtils;

import com.alipay.android.app.statistic.constants.StatisticConstants;

/**
 * 日志字段的抽象类,支持单个日志字段和数组日志字段
 * 
 */
public abstract class LogField {

    /**
     * When true, LogRecord.putField gathers every instance with this name into one array container
     * instead of keeping only the latest.
     */
    protected boolean array = false;

    protected String separator = StatisticConstants.FIELD_SEPARATOR[0];

    protected String name;

    public final boolean isArray() {
        return array;
    }

    public final String getName() {
        return name;
    }

    public int getLevel() {
        return 0;
    }

    /**
     * Null or empty input comes back unchanged; otherwise each pair's index 0 text is replaced by
     * its index 1 text, one pair at a time in this order.
     */
    public static String escape(final String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }

        return message.replace(StatisticConstants.RECORD_HEAD[0], StatisticConstants.RECORD_HEAD[1])
            .replace(StatisticConstants.RECORD_TAIL[0], StatisticConstants.RECORD_TAIL[1])
            .replace(StatisticConstants.CONTAINER_HEAD[0], StatisticConstants.CONTAINER_HEAD[1])
            .replace(StatisticConstants.CONTAINER_TAIL[0], StatisticConstants.CONTAINER_TAIL[1])
            .replace(StatisticConstants.RECORD_SEPARATOR[0], StatisticConstants.RECORD_SEPARATOR[1])
            .replace(StatisticConstants.ARRAY_SEPARATOR[0], StatisticConstants.ARRAY_SEPARATOR[1])
            .replace(StatisticConstants.FIELD_SEPARATOR[0], StatisticConstants.FIELD_SEPARATOR[1])
            .replace(StatisticConstants.RESERVED_SEPARATOR[0], StatisticConstants.RESERVED_SEPARATOR[1]);
    }

    protected LogField(String name) {
        this.name = name;
    }

    /**
     * 格式化日志字段
     */
    public abstract String format();

    public abstract String getMarker();

    protected final String join(String... items) {
        // Called with no arguments, it returns null.
        if (items.length == 0) {
            return null;
        }

        // The first item gets dash substitution but is not escaped; for example, join(null, "b")
        // yields a dash, the separator, then "b".
        StringBuilder sb = new StringBuilder(nullToDash(items[0]));
        for (int i = 1; i < items.length; i++) {
            sb.append(separator);
            sb.append(escape(nullToDash(items[i])));
        }

        return sb.toString();
    }

    /**
     * 用`-`替换null和""
     */
    private static String nullToDash(final String param) {
        return TextUtils.isEmpty(param) ? "-" : param;
    }

}
