/*
 * RPC result callback: a response string on success, a message on failure.
 */
package com.alibaba.gov.android.search.rpc;

public interface IRPCRequestCallback {
    public void onSuccess(String response);
    public void onFail(String error);
}
