package updater;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AodHostVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return hostname.contains("app-host.example")
                || hostname.contains("203.0.113.10")
                || hostname.contains("vendor.example")
                || hostname.contains("second-host.example");
    }

}
