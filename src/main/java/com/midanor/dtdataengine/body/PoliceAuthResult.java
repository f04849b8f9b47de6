/*
 * Holds token, source and iguid strings, each set through its own setter and null until then; the
 * class has no getters.
 */
package com.midanor.dtdataengine.body;

public class PoliceAuthResult {

    /**
     * token :
     * source :
     * iguid :
     */

    private String token;
    private String source;
    private String iguid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setIguid(String iguid) {
        this.iguid = iguid;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
