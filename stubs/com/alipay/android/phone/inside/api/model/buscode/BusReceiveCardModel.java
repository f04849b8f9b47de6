// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel):
// the request that receives a bus card.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusReceiveCardModel extends BusModel {
    private String cardType;

    public BusReceiveCardModel() {
        super(ActionEnum.BUS_RECEIVE_CARD_ACTION);
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
