// Stand-in for the vivo push SDK's notification message (com.vivo.push.model.UPSNotificationMessage, closed,
// no registry serves it): the fields of a clicked notification its receiver reads, as the vendor's service fills them (none here).
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private String title;
    private String skipContent;
    private int skipType;
    private final Map<String, String> params = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public int getSkipType() {
        return skipType;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
