// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel):
// the request that withdraws the bus-code authorisation.
package com.alipay.android.phone.inside.api.model.buscode;

import com.alipay.android.phone.inside.api.action.ActionEnum;

public class BusUnauthModel extends BusModel {

    public BusUnauthModel() {
        super(ActionEnum.BUS_UNAUTH_ACTION);
    }
}
