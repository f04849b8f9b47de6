/*
 * Stand-in for Tencent XG push's operation callback (closed, served by no registry): how a push
 * registration ends.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
