// Stand-in for the closed SenseID silent-liveness engine, which this build does not hold: no
// detection runs here, so a check the liveness screen starts is never passed.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Bitmap;

public final class SilentLivenessEngine {

    private SilentLivenessEngine() {
    }

    /** The live face of a passed check; null, as no check is passed. */
    public static Bitmap detect() {
        return null;
    }
}
