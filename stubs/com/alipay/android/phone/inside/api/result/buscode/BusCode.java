// Stand-in for the closed Alipay Inside SDK: the result codes of the bus-code actions other than the
// card list (generate, all cards, cities, receive, authorise, unauthorise), e.g. "bus_gen_code_9000".
package com.alipay.android.phone.inside.api.result.buscode;

import com.alipay.android.phone.inside.api.result.ResultCode;

public class BusCode extends ResultCode {
    public BusCode(String value) {
        super(value, memoOf(value));
    }
}
