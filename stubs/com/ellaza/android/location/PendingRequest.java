/*
 * Stand-in for a network location request still waiting for its reply (closed SDK).
 */
package com.ellaza.android.location;

public class PendingRequest {
    public final String tag;

    public PendingRequest(String tag) {
        this.tag = tag;
    }
}
