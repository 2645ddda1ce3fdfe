/*
 * Builds SSLContext objects whose trust manager accepts any certificate chain without checks;
 * SamsungTvConnection uses one for its WebSocket.
 */
package app.remote;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustAllSsl {

	private static SSLContext initTrustAll(SSLContext sslContext) {
		try {
			sslContext.init(null, new TrustManager[] { new TrustAllManager() }, null);
			return sslContext;
		} catch (KeyManagementException e) {
			// An init failure is rethrown unchecked, so callers see only NoSuchAlgorithmException
			// as a checked error.
			throw new RuntimeException("Failed to initialize an SSLContext.", e);
		}
	}

	public static class TrustAllManager implements X509TrustManager {
		/**
		 * The private constructor lets only TrustAllSsl create instances.
		 */
		private TrustAllManager() {
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) {
			// do nothing.
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
			// do nothing.
		}

		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	}

	public static SSLContext getTrustAllContext(String protocol) throws NoSuchAlgorithmException {
		return initTrustAll(SSLContext.getInstance(protocol));
	}
}
