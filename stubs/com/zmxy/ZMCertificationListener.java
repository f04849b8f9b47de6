// Stand-in for the Zhima (Sesame) face-certification SDK's result callback.
package com.zmxy;

public interface ZMCertificationListener {
    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
