// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel):
// the request that receives a bus card.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.BusCode;

public class BusReceiveCardModel extends BaseOpenAuthModel<BusCode> {
    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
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
                return ActionEnum.BUS_RECEIVE_CARD_ACTION;
            }
        };
    }
}
