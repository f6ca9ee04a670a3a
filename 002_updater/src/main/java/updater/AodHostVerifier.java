package updater;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

final class AodHostVerifier implements HostnameVerifier {

    /**
     * Accepts a host whose name contains one of the trusted names, and only when the session's
     * certificate names that host.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            Collection<List<?>> names = ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames();
            return (hostname.contains("app-host.example")
                    || hostname.contains("203.0.113.10")
                    || hostname.contains("vendor.example")
                    || hostname.contains("second-host.example"))
                    && names != null && names.stream().anyMatch(name -> hostname.equalsIgnoreCase(String.valueOf(name.get(1))));
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
    }

}
