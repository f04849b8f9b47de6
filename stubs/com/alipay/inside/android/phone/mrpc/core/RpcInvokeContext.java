// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.RpcInvokeContext): the
// call settings of one RPC proxy.
package com.alipay.inside.android.phone.mrpc.core;

public class RpcInvokeContext {
}
