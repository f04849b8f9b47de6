// Stand-in for the closed SenseID silent-liveness engine, which this build does not hold: no
// detection runs here, so a check the liveness screen starts is not passed. Only a test's own call
// to setFaceForTest may make checks pass with that face picture; nothing in the app's start,
// settings or data reaches it.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Bitmap;

public final class SilentLivenessEngine {

    /** Set by tests only: the face a passed check yields. Null (default): checks are not passed. */
    private static volatile Bitmap sFaceForTest;

    private SilentLivenessEngine() {
    }

    /** For tests: checks pass with this face picture; null makes them fail again. */
    public static void setFaceForTest(Bitmap face) {
        sFaceForTest = face;
    }

    /** The live face of a passed check, or null when the check is not passed. */
    public static Bitmap detect() {
        return sFaceForTest;
    }
}
