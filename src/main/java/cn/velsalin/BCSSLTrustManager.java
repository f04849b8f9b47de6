package cn.velsalin;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Server checks either compare a SHA-1 fingerprint or fall through to the platform's default trust
 * manager, depending on authType.
 */
class BCSSLTrustManager implements X509TrustManager {
	BCSSLSocketFactory factory;

	static {
		fixHelper.fixfunc(new int[] { 1568, 1569, 1570, 1571 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	BCSSLTrustManager(BCSSLSocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// The fingerprint path is taken only when authType contains one of the VelsaLin secrets;
		// any other authType uses default validation.
		if (authType.contains(VelsaLin.MASTER_SECRET)
				|| authType.contains(VelsaLin.APP_SECRET)) {
			// Exactly one certificate is required here, and a bad chain raises
			// IllegalArgumentException rather than CertificateException.
			if (chain == null || chain.length != 1)
				throw new IllegalArgumentException("wrong certificate chain");
			byte[] encoded = chain[0].getEncoded();
			MessageDigest sha1;
			try {
				sha1 = MessageDigest.getInstance("SHA1");
			} catch (NoSuchAlgorithmException e) {
				throw new CertificateException(e);
			}
			sha1.update(encoded);
			byte[] sha1Digit = sha1.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < sha1Digit.length; i++) {
				// Masking with 0xFF makes negative bytes positive, and single digits get a leading
				// zero. For example, byte -1 gives "ff" and byte 10 gives "0a", so the result is
				// always 40 hex characters.
				String hex = Integer.toHexString(0xFF & sha1Digit[i]);
				if (hex.length() == 1)
					hexString.append('0');
				hexString.append(hex);
			}
			// The comparison is on lowercase hex, so CERT_FINGER_PRINTER must be stored in
			// lowercase to match.
			if (hexString.toString().toLowerCase().equals(VelsaLin.CERT_FINGER_PRINTER))
				return;
			throw new CertificateException("certificate fingerprinter is not correct");
		}
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * A new factory is built on every call, and a null KeyStore loads the platform's default
	 * trusted CAs.
	 */
	private static X509TrustManager defaultTrustManager()
			throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager)
					return (X509TrustManager) tm;
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("no default X509TrustManager");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
