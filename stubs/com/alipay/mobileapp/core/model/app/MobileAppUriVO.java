// Stand-in for the Alipay mobile-gateway bean com.alipay.mobileapp.core.model.app.MobileAppUriVO (closed SDK, not served by any registry): the RPC facades
// here only name it; no field of it is read.
package com.alipay.mobileapp.core.model.app;

import java.io.Serializable;

public class MobileAppUriVO implements Serializable {
}
