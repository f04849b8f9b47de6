/*
 * Groups a name, an idCard, an int isSelf and a returnUrl, all fixed at construction because the
 * class has no setters or getters.
 */
package com.midanor.dtdataengine.body;

public class AliAuth {

    /**
     * name : string
     * idCard : string
     * isSelf : 0
     * returnUrl : string
     */

    private String name;
    private String idCard;
    /**
     * isSelf is an int, so callers pass a number rather than a boolean.
     */
    private int isSelf;
    private String returnUrl;

    public AliAuth(String name, String idCard, int isSelf, String returnUrl) {
        this.name = name;
        this.idCard = idCard;
        this.isSelf = isSelf;
        this.returnUrl = returnUrl;
    }
}
