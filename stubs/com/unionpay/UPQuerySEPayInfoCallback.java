// Stand-in for the closed UnionPay control's secure-element query callback
// (com.unionpay.UPQuerySEPayInfoCallback), with the two answers the project handles.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seVersion, int paySdkVersion, Bundle reserved);

    void onError(String seName, String seVersion, String errCode, String errDesc);
}
