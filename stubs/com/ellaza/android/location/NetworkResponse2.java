/*
 * Stand-in for a reply of the map vendor's network location service (closed SDK): its sequence
 * number and the location key it carries.
 */
package com.ellaza.android.location;

public class NetworkResponse2 {
    public String locKey;
    private final int sequence;

    public NetworkResponse2(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
