/*
 * Array field named "count" carrying category, action and label plus one trailing dash slot. Each
 * instance added to a record is appended to the shared container instead of replacing earlier
 * entries.
 */
package com.alipay.android.app.statistic.logfield;

public class LogFieldCount extends LogField {
    private String category;
    private String action;
    private String label;
    private String placeholder = "-";

    public LogFieldCount() {
        super("count");
        super.array = true;
    }

    public LogFieldCount(String category, String action, String label) {
        this();
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public final String format() {
        return join(category, action, label, placeholder);
    }

    @Override
    public final String getMarker() {
        return "@@count@@";
    }
}
