package com.tfd.sdk;

/**
 * Stand-in for the protector's native-library loader of the cn.bribedex verification classes: each
 * of their static initialisers loaded the library that held their native bodies and called this
 * with the class's index to register them. That library is not part of this build, so nothing is
 * registered: a native method of those classes fails with UnsatisfiedLinkError, as it would with
 * the library missing.
 */
public final class LF8bOvWP4 {

    private LF8bOvWP4() {
    }

    public static void interfaceV(int classIndex) {
    }
}
