// Stand-in for the mPaaS framework's ExternalService: a service the framework creates from its
// metainfo and registers by interface name, told when it is created and destroyed.
package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

public abstract class ExternalService {
    protected abstract void onCreate(Bundle bundle);

    protected abstract void onDestroy(Bundle bundle);
}
