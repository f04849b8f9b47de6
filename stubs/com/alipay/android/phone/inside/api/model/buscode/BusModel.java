// Part of the stand-in for the closed Alipay Inside SDK: what the bus-code requests other than the
// card list share, their action and their BusCode answers.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCode;

abstract class BusModel extends BaseOpenAuthModel<BusCode> {
    private final ActionEnum action;

    BusModel(ActionEnum action) {
        this.action = action;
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
                return action;
            }
        };
    }
}
