// Stand-in for the Aliyun (EMAS) push SDK's Vivo channel registrar. The vendor push service is
// not on this device, so registration only logs that the channel is skipped.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("MPS:VivoRegister", "Vivo push service not available, skip register");
    }
}
