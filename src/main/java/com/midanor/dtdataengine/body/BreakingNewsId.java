/*
 * Wraps one webid string, which stays null until setWebid is called.
 */
package com.midanor.dtdataengine.body;

public class BreakingNewsId {
    private String webid;

    public void setWebid(String webid) {
        this.webid = webid;
    }

    public String getWebid() {
        return webid;
    }
}
