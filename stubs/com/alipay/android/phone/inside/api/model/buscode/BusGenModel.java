// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusGenModel):
// the request that generates the bus code of a card.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusGenModel extends BusModel {
    private String cardType;

    public BusGenModel() {
        super(ActionEnum.BUS_GEN_ACTION);
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
