// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export.internal.interfaces;

/** Sees each request a web view sends (and each response it gets). */
public interface INetworkDelegate {
    IRequestData onSendRequest(IRequestData request);

    IResponseData onReceiveResponse(IResponseData response);
}
