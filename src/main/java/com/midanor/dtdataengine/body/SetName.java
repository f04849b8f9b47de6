/*
 * Pairs a token with a new loginname, set once at construction.
 */
package com.midanor.dtdataengine.body;

public class SetName {

    private String token;
    private String loginname;

    public SetName(String token, String loginname) {
        this.token = token;
        this.loginname = loginname;
    }
}
