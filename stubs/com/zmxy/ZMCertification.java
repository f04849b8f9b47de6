// Stand-in for the Zhima (Sesame) face-certification SDK entry point. No certification service
// runs on this device, so every started certification ends as cancelled and not passed; the
// callback comes on the main thread after startCertification returns, as the SDK's would. Only a
// test's own call to setPassedForTest may make started certifications end as passed; nothing in the
// app's start, settings or data reaches it.
package com.zmxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZMCertification {

    /** Error code reported when no certification could run. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static ZMCertification sInstance;

    /** Set by tests only: started certifications end as passed. Off by default. */
    private static volatile boolean sPassedForTest;

    private ZMCertificationListener mListener;

    /** For tests: whether started certifications end as passed (true) or as not available (false, the default). */
    public static void setPassedForTest(boolean passed) {
        sPassedForTest = passed;
    }

    public static synchronized ZMCertification getInstance() {
        if (sInstance == null) {
            sInstance = new ZMCertification();
        }
        return sInstance;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        mListener = listener;
    }

    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ZMCertificationListener listener = mListener;
                if (listener != null) {
                    if (sPassedForTest) {
                        listener.onFinish(false, true, 0);
                    } else {
                        listener.onFinish(true, false, ERROR_NOT_AVAILABLE);
                    }
                }
            }
        });
    }
}
