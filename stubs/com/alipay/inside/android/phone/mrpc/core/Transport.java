// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.Transport): the carrier
// of gateway calls that a Config names.
package com.alipay.inside.android.phone.mrpc.core;

public interface Transport {
}
