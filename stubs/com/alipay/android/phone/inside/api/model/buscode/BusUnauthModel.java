// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel):
// the request that withdraws the bus-code authorisation.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCode;

public class BusUnauthModel extends BaseOpenAuthModel<BusCode> {
    @Override
    public IBizOperation<BusCode> getOperaion() {
        return new IBizOperation<BusCode>() {
            @Override
            public BusCode parseResultCode(String packageName, String code) {
                return new BusCode(code);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_UNAUTH_ACTION;
            }
        };
    }
}
