/*
 * Checks one case of TrustedHostnameVerifier. A dynamic proxy whose every method throws
 * SSLPeerUnverifiedException stands in for a session without a peer certificate. A host name that
 * merely contains the domain must then be refused.
 */
package advanced.omnibus.driver;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Proxy;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import org.junit.jupiter.api.Test;

/** The host check of the program's HTTPS connections. */
class TrustedHostnameVerifierTest {

    @Test
    void aHostThatOnlyContainsTheDomainIsRefusedWithoutACertificateNamingIt() {
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no certificate");
                });
        assertFalse(new TrustedHostnameVerifier().verify("omnibus-portal.example.other.test", unverified));
    }
}
