/*
 * Implements HostnameVerifier by handing itself, the host name and the TLS session to
 * JniLib1562072802, and keeps the HttpComm it was built with in a package-visible field.
 */
package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// hostname checks are done by the native library
final class HttpHostnameVerifier implements HostnameVerifier {
    final HttpComm comm;

    HttpHostnameVerifier(HttpComm comm) {
        this.comm = comm;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Per the HostnameVerifier contract, true accepts the host and false rejects the
        // connection.
        return JniLib1562072802.cZ(this, hostname, session, 118);
    }
}
