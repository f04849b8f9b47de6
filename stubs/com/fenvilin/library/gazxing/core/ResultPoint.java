// Stand-in for ZXing's ResultPoint as the network-ID library bundles ZXing under its own package
// (gazxing.core; no registry serves that relocation): a point of a found code, on the served core.
package com.fenvilin.library.gazxing.core;

public class ResultPoint extends com.google.zxing.ResultPoint {

    public ResultPoint(float x, float y) {
        super(x, y);
    }
}
