package updater;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import advanced.omnibus.driver.DriverUtils;

final class AodHostVerifier implements HostnameVerifier {

    /**
     * Accepts a host whose name contains one of the trusted names, and only when the session's
     * certificate names that host.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return (hostname.contains("app-host.example")
                || hostname.contains("203.0.113.10")
                || hostname.contains("vendor.example")
                || hostname.contains("second-host.example"))
                && DriverUtils.certificateNames(hostname, session);
    }

}
