// Stand-in for the relocated ZXing core's callback of possible result points (gazxing.core), which
// the library's scanner view receives while a code is being looked for.
package com.fenvilin.library.gazxing.core;

public interface ResultPointCallback {

    void addResultPoint(ResultPoint point);
}
