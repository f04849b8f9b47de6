// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusAuthModel):
// the request that authorises the bus code.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusAuthModel extends BusModel {
    private String authBizData;
    private String pushDeviceId;

    public BusAuthModel() {
        super(ActionEnum.BUS_AUTH_ACTION);
    }

    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }
}
