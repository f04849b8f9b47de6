// Stand-in for the Alipay push SDK's IOreoServiceUnlimited (closed SDK, not served by any registry): a service
// that can be started through a bind, where Android 8 no longer lets it be started in the background.
package com.alipay.pushsdk.content;

import android.content.Intent;

public interface IOreoServiceUnlimited {
    void onStartServiceFromBind(Intent intent);
}
