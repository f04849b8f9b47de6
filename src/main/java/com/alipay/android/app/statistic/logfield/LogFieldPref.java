/*
 * Array field named "pref" carrying key, sub-key and value plus a trailing dash slot. Each
 * instance is appended to the record's shared pref container. The value is escaped in the
 * constructor, before join applies its own escaping.
 */
package com.alipay.android.app.statistic.logfield;

public class LogFieldPref extends LogField {
    private String key;
    private String subKey;
    private String value;
    private String placeholder;

    public LogFieldPref() {
        super("pref");
        super.array = true;
        placeholder = "-";
    }

    public LogFieldPref(String key, String subKey, String value) {
        this();
        this.key = key;
        this.subKey = subKey;
        this.value = escape(value);
    }

    @Override
    public final String format() {
        return join(key, subKey, value, placeholder);
    }

    @Override
    public final String getMarker() {
        return "@@pref@@";
    }
}
