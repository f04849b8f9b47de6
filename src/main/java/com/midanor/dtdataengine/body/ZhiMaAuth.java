/*
 * Groups a name, an idCard, an int isSelf and a returnUrl, all fixed by the constructor, with no
 * accessors; isSelf takes a number, not a boolean.
 */
package com.midanor.dtdataengine.body;

public class ZhiMaAuth {

    /**
     * name : string
     * idCard : string
     * isSelf : 0
     * returnUrl : string
     */

    private String name;
    private String idCard;
    private int isSelf;
    private String returnUrl;

    public ZhiMaAuth(String name, String idCard, int isSelf, String returnUrl) {
        this.name = name;
        this.idCard = idCard;
        this.isSelf = isSelf;
        this.returnUrl = returnUrl;
    }
}
