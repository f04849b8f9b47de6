// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.RpcParams): extra
// parameters of gateway calls (the project's DefaultConfig gives none).
package com.alipay.inside.android.phone.mrpc.core;

public class RpcParams {
}
