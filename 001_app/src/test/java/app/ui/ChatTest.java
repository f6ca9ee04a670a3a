/*
 * Tests the company chat and the online list through the game server's socket, with a colleague
 * played by a second raw socket. A line such as "chat<name>: <text>####<company>" posts to a
 * channel, and "aktuellerChat##-##<channel>##-##<name>" asks for the channel's latest lines, one
 * line at a time. The second test points the portal address at a small local web server that
 * answers with no port number, and checks that connecting does not throw.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import advanced.omnibus.driver.DriverUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company chat and who is online (ChatPollingThread over the game server's socket), with a colleague on a second connection. */
class ChatTest {

    @Test
    void linesGoBothWaysThroughTheGameServerAndTheOnlineListNamesBoth() throws Exception {
        Staff.employee();
        MultiplayerFrame office = MultiplayerFrame.getInstance();
        office.refresh();
        office.companyChatRadio.setSelected(true);
        ChatPollingThread.restart();
        // The socket port comes from the server's settings rather than a fixed number.
        int port = Integer.parseInt(Staff.server("a=sonstiges&name=AktuellerPort"));
        JTextPane chat = StandIns.field(office, "chatPane");
        try (Socket colleague = new Socket("127.0.0.1", port);
             PrintWriter out = new PrintWriter(colleague.getOutputStream(), true, StandardCharsets.UTF_8);
             BufferedReader in = new BufferedReader(new InputStreamReader(colleague.getInputStream(), StandardCharsets.UTF_8))) {
            out.println("chatKollege7: Achtung, Blitzer am Markt####501");
            // The colleague's line shows without the company suffix after "####".
            StandIns.await(() -> chat.getText().contains("Kollege7: Achtung, Blitzer am Markt"));

            sendAndHear(office, "Danke!", "501", out, in);
            // the public radio sends the next line to everyone
            StandIns.click(office, "publicChatRadio");
            sendAndHear(office, "Hallo alle", "Alle", out, in);

            StandIns.click(office, "onlineButton");
            // The online list replaces the chat text, so the earlier line about the camera must be
            // gone.
            StandIns.await(() -> chat.getText().contains("Kollege7") && chat.getText().contains("Fahrerin2")
                    && !chat.getText().contains("Blitzer"));
        }
    }

    @Test
    void aPortAnswerThatIsNoNumberIsAFailedConnect() throws Exception {
        Staff.employee();
        String portal = System.getProperty("aod.baseUrl");
        // a web server that answers every request with a text that is no port
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // A length of 0 sends the body in chunks, of any length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("Wartung|".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        front.start();
        // The base URL ends with a slash so the app's page names can be added to it.
        System.setProperty("aod.baseUrl", "http://127.0.0.1:" + front.getAddress().getPort() + "/");
        try {
            assertDoesNotThrow(DriverUtils::connectToGameServer);
        } finally {
            // The real address is put back even if the check fails, since other tests read it.
            System.setProperty("aod.baseUrl", portal);
            front.stop(0);
        }
    }

    /** Sends the line from the office and waits until the colleague reads it in the channel's last lines. */
    static void sendAndHear(MultiplayerFrame office, String line, String channel, PrintWriter out, BufferedReader in) throws InterruptedException {
        JTextField field = StandIns.field(office, "messageField");
        field.setText(line);
        StandIns.click(office, "sendButton");
        // The request is sent again on every poll, as each try reads just one reply line; a failed
        // read counts as not yet heard.
        StandIns.await(() -> {
            out.println("aktuellerChat##-##" + channel + "##-##Kollege7");
            try {
                return in.readLine().contains("Fahrerin2: " + line);
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
