// Stand-in for the closed Alibaba UT SDK's com.ut.device.UTDevice: getUtdid gives the same device id
// as the UTDID stand-in (com.ta.utdid2.device.UTDevice).
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
