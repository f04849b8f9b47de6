/*
 * Supplies one shared X509 trust manager that accepts any client chain but hands every server
 * chain to the platform's default trust managers. The factory is built on each server check. Any
 * rejection is logged and rethrown unchanged. Expired or not-yet-valid certificates are logged as
 * their own cause first. No accepted issuers are advertised.
 */
package com.alibaba.analytics.core.ssl;

import com.alibaba.analytics.utils.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertChainTrustManager implements X509TrustManager {

    /**
     * Created on first request and then reused: one array holding a single instance.
     */
    private static TrustManager[] trustManagers = null;

    /**
     * Synchronized so that concurrent first calls build only one array; every later call returns
     * that same array object.
     */
    static synchronized TrustManager[] getTrustManagers() {
        if (trustManagers == null) {
            trustManagers = new TrustManager[] {
                new CertChainTrustManager()
            };
        }
        return trustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
        throws CertificateException {
        /*
         * 客户端只需要验证来自服务端的证书是否是可信的, 不需要向服务端发送客户端证书
         */
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
        throws CertificateException {
        // A null or empty chain fails with an unchecked IllegalArgumentException rather than a
        // CertificateException.
        if (x509Certificates == null || x509Certificates.length <= 0) {
            Logger.e("X509TrustManager", "chain is null");
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        Logger.d("X509TrustManager", "authType", s);
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            trustManagerFactory.init((KeyStore)null);
        } catch (NoSuchAlgorithmException e) {
            Logger.e("X509TrustManager", e);
            // Setup failures are wrapped as CertificateException so callers see a rejected chain.
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            Logger.e("X509TrustManager", e);
            throw new CertificateException(e);
        }

        if (trustManagerFactory != null && trustManagerFactory.getTrustManagers() != null) {
            // Each default manager must accept the chain; the first one that throws ends the
            // check.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                Logger.d("X509TrustManager", "trustManager", trustManager);
                try {
                    ((X509TrustManager)trustManager).checkServerTrusted(x509Certificates, s);
                } catch (CertificateException e) {
                    /*
                     * 证书时间相关的验证失败单独记录后仍然抛出
                     */
                    Throwable cause = e;
                    // Walks the whole cause chain, so a date failure nested under a wrapping
                    // exception is still found; the original exception is rethrown either way.
                    while (cause != null) {
                        if (cause instanceof CertificateExpiredException
                            || cause instanceof CertificateNotYetValidException) {
                            Logger.e("X509TrustManager", cause);
                            throw e;
                        }
                        cause = cause.getCause();
                    }
                    Logger.e("X509TrustManager", e);
                    throw e;
                }
            }
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, never null.
        return new X509Certificate[0];
    }
}
