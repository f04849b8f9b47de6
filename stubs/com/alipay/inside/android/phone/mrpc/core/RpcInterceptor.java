// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.RpcInterceptor): a hook
// registered for the facade methods that carry a given annotation.
package com.alipay.inside.android.phone.mrpc.core;

public interface RpcInterceptor {
}
