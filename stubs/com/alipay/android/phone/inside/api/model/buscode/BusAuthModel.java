// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusAuthModel):
// the request that authorises the bus code.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCode;

public class BusAuthModel extends BaseOpenAuthModel<BusCode> {
    private String authBizData;
    private String pushDeviceId;

    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }

    @Override
    public IBizOperation<BusCode> getOperaion() {
        return new IBizOperation<BusCode>() {
            @Override
            public BusCode parseResultCode(String packageName, String code) {
                return new BusCode(code);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_AUTH_ACTION;
            }
        };
    }
}
