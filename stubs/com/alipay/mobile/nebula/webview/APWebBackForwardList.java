// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APWebBackForwardList).
package com.alipay.mobile.nebula.webview;

public interface APWebBackForwardList {
    APWebHistoryItem getCurrentItem();

    int getCurrentIndex();

    APWebHistoryItem getItemAtIndex(int index);
}
