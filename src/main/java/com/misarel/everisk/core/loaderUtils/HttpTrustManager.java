/*
 * Implements X509TrustManager by forwarding each of its three callbacks, with itself and the call
 * arguments, to JniLib1562072802. The HttpComm it was built with is held in a package-visible
 * field.
 */
package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// certificate checks are done by the native library
final class HttpTrustManager implements X509TrustManager {
    final HttpComm comm;

    HttpTrustManager(HttpComm comm) {
        this.comm = comm;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        JniLib1562072802.cV(this, chain, authType, 115);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        // Under the X509TrustManager contract, returning normally accepts the server's chain, and
        // a rejection must surface as an exception.
        JniLib1562072802.cV(this, chain, authType, 116);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Per the interface contract, the returned array lists the CA certificates accepted for
        // authenticating peers.
        return (X509Certificate[]) JniLib1562072802.cL(this, 117);
    }
}
