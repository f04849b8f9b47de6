// Stand-in for the mPaaS adapter's MPLogger (closed SDK, not served by any registry): the switches for
// tracking page clicks and page events.
package com.mpaas.mpaasadapter.api;

public class MPLogger {
    private static final MPLogger INSTANCE = new MPLogger();
    private boolean trackClicks;
    private boolean trackPages;
    private long lastReportAliveTime;

    public static MPLogger getInstance() {
        return INSTANCE;
    }

    public void trackClickEvents(boolean enabled) {
        trackClicks = enabled;
    }

    public void trackPageEvents(boolean enabled) {
        trackPages = enabled;
    }

    public boolean isTrackingClicks() {
        return trackClicks;
    }

    public boolean isTrackingPages() {
        return trackPages;
    }

    public void setLastReportAliveTime(long time) {
        lastReportAliveTime = time;
    }

    public long getLastReportAliveTime() {
        return lastReportAliveTime;
    }
}
