// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.api.result.buscode.BusCardListCode):
// the result codes of the "my bus cards" action.
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusCardListCode extends ResultCode {
    public static final BusCardListCode SUCCESS = new BusCardListCode("bus_cardlist_9000");

    private BusCardListCode(String value) {
        super(value, memoOf(value));
    }

    public static BusCardListCode parse(String value) {
        return SUCCESS.getValue().equals(value) ? SUCCESS : new BusCardListCode(value);
    }
}
