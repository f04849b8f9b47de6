/*
 * Holds an appId with the paging values pageId and pageSize as strings, all fixed by the
 * constructor.
 */
package com.midanor.dtdataengine.body;

public class AppMessage {

    /**
     * appId :
     * pageId : 1
     * pageSize : 10
     */

    private String appId;
    private String pageId;
    private String pageSize;

    public AppMessage(String appId, String pageId, String pageSize) {
        this.appId = appId;
        this.pageId = pageId;
        this.pageSize = pageSize;
    }
}
