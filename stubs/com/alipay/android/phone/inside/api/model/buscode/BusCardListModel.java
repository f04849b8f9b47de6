// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusCardListModel):
// the request that lists the user's bus cards.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;

public class BusCardListModel extends BaseOpenAuthModel<BusCardListCode> {
    @Override
    public IBizOperation<BusCardListCode> getOperaion() {
        return new IBizOperation<BusCardListCode>() {
            @Override
            public BusCardListCode parseResultCode(String packageName, String code) {
                return BusCardListCode.parse(code);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.BUS_CARD_LIST_ACTION;
            }
        };
    }
}
