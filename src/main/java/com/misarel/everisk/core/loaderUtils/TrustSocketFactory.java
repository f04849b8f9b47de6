package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class TrustSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;
    final HttpComm comm;

    public TrustSocketFactory(HttpComm httpcomm, TrustManager[] tms) throws KeyManagementException, NoSuchAlgorithmException {
        this.comm = httpcomm;
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tms, null);
        delegate = ctx.getSocketFactory();
    }

    private static Socket wrapSocket(Socket socket) {
        return (Socket) JniLib1562072802.cL(socket, 127);
    }

    @Override
    public final Socket createSocket() {
        return (Socket) JniLib1562072802.cL(this, 119);
    }

    @Override
    public final Socket createSocket(String host, int port) {
        return (Socket) JniLib1562072802.cL(this, host, port, 120);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return (Socket) JniLib1562072802.cL(this, host, port, localHost, localPort, 121);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) {
        return (Socket) JniLib1562072802.cL(this, host, port, 122);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return (Socket) JniLib1562072802.cL(this, address, port, localAddress, localPort, 123);
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        return (Socket) JniLib1562072802.cL(this, s, host, port, autoClose, 124);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return (String[]) JniLib1562072802.cL(this, 125);
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return (String[]) JniLib1562072802.cL(this, 126);
    }
}
