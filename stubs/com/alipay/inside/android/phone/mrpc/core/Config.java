// Stand-in for the closed Alipay Inside RPC core (com.alipay.inside.android.phone.mrpc.core.Config): the settings
// an RpcFactory is built with (the project's commonservice.DefaultConfig gives them).
package com.alipay.inside.android.phone.mrpc.core;

import android.content.Context;

public interface Config {
    String getUrl();

    Transport getTransport();

    RpcParams getRpcParams();

    Context getApplicationContext();

    boolean isGzip();

    String getAppid();

    boolean isResetCookie();
}
