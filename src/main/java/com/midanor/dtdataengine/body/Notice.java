/*
 * Holds a webid and a cityCode.
 */
package com.midanor.dtdataengine.body;

public class Notice {

    /**
     * webid : 12
     */

    private String webid;
    private String cityCode;

    /**
     * Takes cityCode first, although webid is declared first.
     */
    public Notice(String cityCode, String webid) {
        this.webid = webid;
        this.cityCode = cityCode;
    }
}
