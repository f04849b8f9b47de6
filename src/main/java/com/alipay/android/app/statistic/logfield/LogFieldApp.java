/*
 * Non-array field named "app" that formats as five slots: app id, app name, then three dash
 * placeholders. Adding a new one to a record replaces the earlier one.
 */
package com.alipay.android.app.statistic.logfield;

/**
 * 应用相关
 * 
 */
public class LogFieldApp extends LogField {

    private String appId;

    private String appName;

    private String placeholder = "-";

    public LogFieldApp() {
        super("app");
    }

    public LogFieldApp(String appId, String appName) {
        this();
        this.appId = appId;
        this.appName = appName;
    }

    @Override
    public final String format() {
        return join(appId, appName, placeholder, placeholder, placeholder);
    }

    @Override
    public final String getMarker() {
        return "";
    }

    @Override
    public final int getLevel() {
        return 0;
    }
}
