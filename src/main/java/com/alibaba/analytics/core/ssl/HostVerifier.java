/*
 * Checks TLS sessions against one host fixed at construction, using the platform's default
 * hostname verifier, and treats two verifiers as equal when they are bound to the same host.
 */
package com.alibaba.analytics.core.ssl;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier {

    private String host;

    public HostVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // The session is checked against the host given at construction, not the requested name
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(host, sslSession);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        // Both hosts must be non-empty, so a verifier with an empty or null host equals nothing,
        // not even itself; a null argument also gives false.
        if (!TextUtils.isEmpty(host) && o instanceof HostVerifier) {
            HostVerifier obj = (HostVerifier) o;
            if (!TextUtils.isEmpty(obj.host)) {
                ret = host.equals(obj.host);
            }
        }
        return ret;
    }

    public String getHost() {
        return host;
    }
}
