package advanced.omnibus.driver;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class TrustedHostnameVerifier implements HostnameVerifier {

    /**
     * Accepts any host whose name contains the fixed domain string. The session is not examined.
     */
    public final boolean verify(String host, SSLSession sess) {
        return host.contains("omnibus-portal.example");
    }
}
