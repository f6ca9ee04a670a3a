package app.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** J45: the company chat and who is online (ChatPollingThread over the game server's socket), with a colleague on a second connection. */
class ChatTest {

    @Test
    void linesGoBothWaysThroughTheGameServerAndTheOnlineListNamesBoth() throws Exception {
        Staff.employee();
        MultiplayerFrame office = MultiplayerFrame.getInstance();
        office.refresh();
        office.companyChatRadio.setSelected(true);
        ChatPollingThread.restart();
        int port = Integer.parseInt(Staff.server("a=sonstiges&name=AktuellerPort"));
        JTextPane chat = StandIns.field(office, "chatPane");
        try (Socket colleague = new Socket("127.0.0.1", port);
             PrintWriter out = new PrintWriter(colleague.getOutputStream(), true, StandardCharsets.UTF_8);
             BufferedReader in = new BufferedReader(new InputStreamReader(colleague.getInputStream(), StandardCharsets.UTF_8))) {
            out.println("chatKollege7: Achtung, Blitzer am Markt####501");
            StandIns.await(() -> chat.getText().contains("Kollege7: Achtung, Blitzer am Markt"));

            JTextField field = StandIns.field(office, "messageField");
            field.setText("Danke!");
            StandIns.click(office, "sendButton");
            StandIns.await(() -> {
                out.println("aktuellerChat##-##501##-##Kollege7");
                try {
                    return in.readLine().contains("Fahrerin2: Danke!");
                } catch (java.io.IOException e) {
                    return false;
                }
            });

            // the public radio sends the next line to everyone
            StandIns.click(office, "publicChatRadio");
            field.setText("Hallo alle");
            StandIns.click(office, "sendButton");
            StandIns.await(() -> {
                out.println("aktuellerChat##-##Alle##-##Kollege7");
                try {
                    return in.readLine().contains("Fahrerin2: Hallo alle");
                } catch (java.io.IOException e) {
                    return false;
                }
            });

            StandIns.click(office, "onlineButton");
            StandIns.await(() -> chat.getText().contains("Kollege7") && chat.getText().contains("Fahrerin2")
                    && !chat.getText().contains("Blitzer"));
        }
    }
}
