/*
 * Carries the paging values pageId and pageSize as strings, plus an optional isInvalid.
 */
package com.midanor.dtdataengine.body;

public class AllMessage {

    /**
     * pageId : 1
     * pageSize : 10
     */

    private String pageId;
    private String pageSize;

    /**
     * Stays null when the two-argument constructor is used; only the three-argument form sets it.
     */
    private String isInvalid;

    public AllMessage(String pageId, String pageSize) {
        this.pageId = pageId;
        this.pageSize = pageSize;
    }

    public AllMessage(String pageId, String pageSize, String isInvalid) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.isInvalid = isInvalid;
    }
}
