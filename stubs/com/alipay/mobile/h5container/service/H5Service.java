// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.service.H5Service):
// the container service, found through the MicroApplicationContext. This build registers none
// (the live H5 container is Jupiter), so callers find no service and show no Nebula page.
package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;

public interface H5Service {
    H5Page getTopH5Page();

    H5Page createPage(Activity activity, H5Bundle bundle);
}
