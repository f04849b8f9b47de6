/*
 * Carries a MapParam for updateMap's sticky EventBus post.
 */
package com.alibaba.gov.android.location.event;

import com.alibaba.gov.android.api.location.MapParam;

public class ZWMapEvent {

    public MapParam mapParam;
}
