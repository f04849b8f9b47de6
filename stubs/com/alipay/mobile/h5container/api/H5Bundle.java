// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5Bundle): the
// start parameters of a page (url and the rest).
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

public class H5Bundle {
    private Bundle params = new Bundle();

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }
}
