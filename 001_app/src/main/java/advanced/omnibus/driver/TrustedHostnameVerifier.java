package advanced.omnibus.driver;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class TrustedHostnameVerifier implements HostnameVerifier {

    /**
     * Accepts a host whose name contains the fixed domain string, and only when the session's
     * certificate names that host.
     */
    public final boolean verify(String host, SSLSession sess) {
        return host.contains("omnibus-portal.example") && DriverUtils.certificateNames(host, sess);
    }
}
