/*
 * Pairs an address id with a token; the constructor takes id first.
 */
package com.midanor.dtdataengine.body;

public class SetDefaultAddress {

    private String id;
    private String token;

    public SetDefaultAddress(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
