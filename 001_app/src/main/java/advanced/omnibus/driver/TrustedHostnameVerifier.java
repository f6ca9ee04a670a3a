package advanced.omnibus.driver;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

final class TrustedHostnameVerifier implements HostnameVerifier {

    /**
     * Accepts a host whose name contains the fixed domain string, and only when the session's
     * certificate names that host.
     */
    public final boolean verify(String host, SSLSession sess) {
        try {
            Collection<List<?>> names = ((X509Certificate) sess.getPeerCertificates()[0]).getSubjectAlternativeNames();
            return host.contains("omnibus-portal.example") && names != null
                    && names.stream().anyMatch(name -> host.equalsIgnoreCase(String.valueOf(name.get(1))));
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
    }
}
