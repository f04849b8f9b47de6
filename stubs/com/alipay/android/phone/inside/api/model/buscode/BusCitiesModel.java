// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel):
// the request that lists the cities with bus cards.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusCitiesModel extends BusModel {

    public BusCitiesModel() {
        super(ActionEnum.BUS_CITIES_ACTION);
    }
}
