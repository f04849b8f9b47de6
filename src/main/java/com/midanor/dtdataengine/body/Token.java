/*
 * Wraps a single token string, set only by the constructor.
 */
package com.midanor.dtdataengine.body;

public class Token {

    /**
     * token : string
     */

    private String token;

    public Token(String token) {
        this.token = token;
    }
}
