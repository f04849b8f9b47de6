// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel):
// the request that lists the cities with bus cards.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCode;

public class BusCitiesModel extends BaseOpenAuthModel<BusCode> {
    @Override
    public IBizOperation<BusCode> getOperaion() {
        return new IBizOperation<BusCode>() {
            @Override
            public BusCode parseResultCode(String packageName, String code) {
                return new BusCode(code);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_CITIES_ACTION;
            }
        };
    }
}
