// Stand-in for the mPaaS page tracker: the app only switches automatic page tracking on; the flag
// is kept for pages that ask whether they are tracked.
package com.alipay.mobile.monitor.track;

public class TrackIntegrator {
    private static final TrackIntegrator INSTANCE = new TrackIntegrator();
    private boolean mAutoTrackPage;

    public static TrackIntegrator getInstance() {
        return INSTANCE;
    }

    public void autoTrackPage(boolean autoTrack) {
        mAutoTrackPage = autoTrack;
    }

    public boolean isAutoTrackPage() {
        return mAutoTrackPage;
    }
}
