/*
 * Checks client and server certificate chains by passing each one, with its auth type, to the
 * JVM's default X509 trust manager; main installs this class in the default SSL context. Each
 * check builds a fresh default manager. A rejected chain, or a failure to obtain a manager,
 * surfaces as CertificateException.
 */
package advanced.omnibus.driver;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TrustManager, der SSL Zertifikate mit dem Standard-TrustManager der JVM prüft.
 */
final class SystemTrustManager implements X509TrustManager {

    /**
     * Initializing the default-algorithm factory with a null KeyStore makes it use the JVM's
     * default trust store; it returns the first X509 manager, wraps any setup error, and throws if
     * no manager is X509.
     */
    private static X509TrustManager defaultManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        defaultManager().checkClientTrusted(certs, authType);
    }

    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        defaultManager().checkServerTrusted(certs, authType);
    }
}
