package cn.velsalin;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Sockets come from the TLS context set up in the constructor, not from the Apache base class, so
 * connections use BCSSLTrustManager to decide trust.
 */
class BCSSLSocketFactory extends SSLSocketFactory {
	SSLContext sslContext = SSLContext.getInstance("TLS");

	static {
		fixHelper.fixfunc(new int[] { 559, 560, 561 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	BCSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		// The truststore only reaches the Apache base class; the sockets returned below use the
		// context's own trust manager.
		super(truststore);
		BCSSLTrustManager bcTM = new BCSSLTrustManager(this);
		// A null key manager means no client certificate is offered, and a null SecureRandom
		// leaves the choice to the provider.
		sslContext.init(null, new TrustManager[] { bcTM }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// This layers TLS over an already connected socket; autoClose decides whether closing the
		// TLS socket closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}
}
