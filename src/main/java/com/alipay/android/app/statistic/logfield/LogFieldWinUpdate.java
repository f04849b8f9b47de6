/*
 * Array field named "pageUpdate" that describes a page or window update by category, page, window,
 * stage, state and an extra value. Each instance is appended to the record's shared container.
 */
package com.alipay.android.app.statistic.logfield;

import com.alipay.android.app.base.util.MspSyncSwitchUtil;

public class LogFieldWinUpdate extends LogField {
    private String category;
    private String page;
    private String window;
    private String stage;
    private String state;
    private String extra;

    public LogFieldWinUpdate() {
        super("pageUpdate");
        super.array = true;
    }

    public LogFieldWinUpdate(String category, String page, String window, String stage,
                             String state, String extra) {
        this();
        this.category = category;
        this.page = page;
        this.window = window;
        this.stage = stage;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final String format() {
        // The last slot is a tag chosen at format time: "v0" when MspSyncSwitchUtil reports the
        // sync switch on, otherwise "v1".
        String abtest = "v1";
        if (MspSyncSwitchUtil.isSyncSwitchOn()) {
            abtest = "v0";
        }
        return join(category, page, window, stage, state, extra, abtest);
    }

    @Override
    public final String getMarker() {
        return "";
    }
}
