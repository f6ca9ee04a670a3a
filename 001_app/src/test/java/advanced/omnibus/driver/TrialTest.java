/*
 * Tests the trial check and trial start in DriverUtils, with session 1002 set once for the class.
 * The first test expects a trial already known as used, so starting it only records the refusal
 * dialog. The second puts a local HTTP front before the portal that answers the availability query
 * itself. It checks that a refused start leaves no registry value and no marker file, and that
 * either a marker file or the registry value alone makes the trial count as used.
 */
package advanced.omnibus.driver;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.RegistryAccess;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The trial, known as used from the registry, marker files in the game's folder or the web server. */
class TrialTest {

    /**
     * Registry path under HKEY_LOCAL_MACHINE where the Testversion value is read and written.
     */
    static final String KEY = "SOFTWARE\\WOW6432Node\\PeDePe\\AOD";

    @BeforeAll
    static void customer() throws Exception {
        StandIns.start();
        GameState.setSessionId("1002");
    }

    @Test
    void aUsedTrialIsNotStartedAgain() throws Exception {
        assertTrue(DriverUtils.isTrialActivated());
        DriverUtils.activateTrial();
        assertTrue(StandIns.dialogs.contains("Du hast die Testversion schonmal aktiviert."), StandIns.dialogs.toString());
        assertFalse(Files.exists(StandIns.game.resolve("qtinf90.dll")));
        assertFalse(GameState.isMuted());
    }

    @Test
    void aNeverUsedTrialIsStillRefusedByTheServerAndEachMarkCountsAsUsed() throws Exception {
        // Runs before the first check, so the availability query already goes to the local front
        // instead of the portal.
        neverUsedAnswer();
        assertFalse(DriverUtils.isTrialActivated());
        // a=testversionStarten is refused: nothing is marked, nothing unlocked
        DriverUtils.activateTrial();
        assertNull(RegistryAccess.readString(RegistryAccess.HKEY_LOCAL_MACHINE, KEY, "Testversion"));
        assertFalse(Files.exists(StandIns.game.resolve("dxerr11.dll")));
        assertFalse(GameState.isMuted() || GameState.isConnected());

        // The file is written and deleted again before the registry step, so that step shows the
        // registry value alone is enough.
        Files.writeString(StandIns.game.resolve("dxerr11.dll"), "1");
        assertTrue(DriverUtils.isTrialActivated());
        Files.delete(StandIns.game.resolve("dxerr11.dll"));

        RegistryAccess.createKey(RegistryAccess.HKEY_LOCAL_MACHINE, KEY);
        RegistryAccess.writeStringValue(RegistryAccess.HKEY_LOCAL_MACHINE, KEY, "Testversion", "1");
        assertTrue(DriverUtils.isTrialActivated());
    }

    /** A front of the portal, set up by this test only, that answers a=testversionVorhanden with the never-used date. */
    private static void neverUsedAnswer() throws Exception {
        // Read before the property is replaced, so every request other than the availability query
        // is forwarded to the portal that was configured before.
        String portal = System.getProperty("aod.baseUrl");
        // Port 0 lets the system pick a free port; the port actually used is read back from
        // getAddress when the new URL is built.
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] reply;
            // Matched on the start of the raw form body; any other action is passed through
            // unchanged.
            if (new String(body).startsWith("a=testversionVorhanden")) {
                reply = "2016-07-01 00:00:00|".getBytes();
            } else {
                try {
                    // The request path without its leading slash is appended to the portal base
                    // URL, so /anfordern.php becomes the base followed by anfordern.php, and the
                    // body is posted unchanged.
                    reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(portal + exchange.getRequestURI().getPath().substring(1)))
                            .POST(HttpRequest.BodyPublishers.ofByteArray(body)).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
                } catch (InterruptedException e) {
                    // The handler may only throw IOException, so an interrupt is wrapped in one.
                    throw new java.io.IOException(e);
                }
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        front.start();
        System.setProperty("aod.baseUrl", "http://127.0.0.1:" + front.getAddress().getPort() + "/");
    }
}
