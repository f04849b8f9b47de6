// Stand-in for the Aliyun (EMAS) push SDK's Meizu channel registrar. The vendor push service is
// not on this device, so registration only logs that the channel is skipped.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MPS:MeizuRegister", "Meizu push service not available, skip register");
    }
}
