// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusAllCardListModel):
// the request that lists the bus cards a city offers.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusAllCardListModel extends BusModel {
    private String cityCode;

    public BusAllCardListModel() {
        super(ActionEnum.BUS_ALL_CARD_LIST_ACTION);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
