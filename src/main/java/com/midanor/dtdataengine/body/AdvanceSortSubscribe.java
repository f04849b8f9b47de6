/*
 * Carries imgStr and serviceIdStr, set only through the two-argument constructor; the no-argument
 * constructor leaves both null.
 */
package com.midanor.dtdataengine.body;

public class AdvanceSortSubscribe {

    private String imgStr;
    private String serviceIdStr;

    public AdvanceSortSubscribe() {
    }

    public AdvanceSortSubscribe(String imgStr, String serviceIdStr) {
        this.imgStr = imgStr;
        this.serviceIdStr = serviceIdStr;
    }
}
