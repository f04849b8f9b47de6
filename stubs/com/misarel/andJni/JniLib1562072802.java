package com.misarel.andJni;

/**
 * Stand-in for the risk SDK's j2c dispatcher. The SDK's loader classes hand each hollowed method
 * to it by number (the last argument), with the method's receiver and arguments before it; the
 * native library that held those bodies is not part of this build, so each call fails with
 * UnsatisfiedLinkError, as it would with the library missing. One entry per return kind: L an
 * object, I an int, J a long, S a short, V nothing, Z a boolean.
 */
public final class JniLib1562072802 {

    private JniLib1562072802() {
    }

    public static native Object cL(Object... args);

    public static native int cI(Object... args);

    public static native long cJ(Object... args);

    public static native short cS(Object... args);

    public static native void cV(Object... args);

    public static native boolean cZ(Object... args);
}
