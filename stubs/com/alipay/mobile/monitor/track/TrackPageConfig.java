// Stand-in for the mPaaS page-tracking contract: a page (activity or fragment) that implements it
// says whether the tracker reports it, under which spm id, and with which extra parameters.
package com.alipay.mobile.monitor.track;

import java.util.Map;

public interface TrackPageConfig {
    boolean isTrackPage();

    String getPageSpmId();

    Map<String, String> getExtParam();
}
