/*
 * Bridges asynchronous JS API calls from the V8 runtime to Java. Each call is first offered to the
 * worker's message channel, and only if that is refused is the third argument converted to JSON
 * and handled directly.
 */
package com.alibaba.ariver.legacy.v8worker;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.jsengine.v8.JavaVoidCallback;
import com.alipay.mobile.jsengine.v8.V8Array;
import com.alipay.mobile.jsengine.v8.V8Object;

public class AsyncJsapiCallback implements JavaVoidCallback {
    private V8Worker mWorker;

    public AsyncJsapiCallback(V8Worker worker) {
        mWorker = worker;
    }

    @Override
    public void invoke(V8Object v8Object, V8Array args) {
        if (!mWorker.tryPostMessageByMessageChannel(args)) {
            JSONObject param = V8Utils.fromV8Object(args.get(2));
            mWorker.getJsApiHandler().handleAsyncJsapiRequest(param);
        }
    }
}
