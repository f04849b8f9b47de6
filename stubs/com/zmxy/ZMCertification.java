// Stand-in for the Zhima (Sesame) face-certification SDK entry point. No certification service
// runs on this device, so every started certification ends as cancelled and not passed; the
// callback comes on the main thread after startCertification returns, as the SDK's would.
package com.zmxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZMCertification {

    /** Error code reported when no certification could run. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static ZMCertification sInstance;

    private ZMCertificationListener mListener;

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
                    listener.onFinish(true, false, ERROR_NOT_AVAILABLE);
                }
            }
        });
    }
}
