/*
 * Callback pair for a home request: onSuccess receives the result as a string and onFail receives
 * a code string.
 */
package com.alibaba.gov.home.rpc;

public interface IHomeRequestCallback {
    void onSuccess(String result);

    void onFail(String code);
}
