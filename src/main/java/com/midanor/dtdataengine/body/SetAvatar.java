/*
 * Pairs a token with an image address, both fixed by the constructor.
 */
package com.midanor.dtdataengine.body;

public class SetAvatar {

    private String token;
    private String imgAddr;

    public SetAvatar(String token, String imgAddr) {
        this.token = token;
        this.imgAddr = imgAddr;
    }
}
