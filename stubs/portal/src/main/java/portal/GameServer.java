/*
 * Stand-in for the game community's game server: the UTF-8 TCP line service the program reaches
 * through DriverUtils.connectToGameServer (port = answer of a=sonstiges&name=AktuellerPort) and
 * uses from GameState.query / sendLine (ChatPollingThread, ChatMessageSender, ServerPoller).
 */
package portal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lines the program sends, and what it reads back (one line per query):
 * <ul>
 * <li>{@code geradeOnline##-##{branch}}: the connected players of that company, joined by "##-##";</li>
 * <li>{@code aktuellerChat##-##{branch|Alle}##-##{user}}: that channel's last lines, joined by "##-##";</li>
 * <li>{@code chat{user}: {text}####{branch|Alle}}: a chat line for that channel, no answer;</li>
 * <li>{@code {user}#####{target}#####{lat}#####{lon}#####{map}#####{branch}}: this player's position;
 *     the answer holds the players on the same map, fields joined by "#####", records by "######".</li>
 * </ul>
 * Any other line gets an empty line and is logged.
 */
final class GameServer extends Thread {

    private static final int CHAT_LINES = 50;
    private static final long POSITION_MAX_AGE_MS = 60_000;

    /** One connected program. */
    private static final class Client {
        String user = "";
        String branch = "";
    }

    private final ServerSocket server;
    private final Set<Client> clients = ConcurrentHashMap.newKeySet();
    private final Map<String, Deque<String>> channels = new HashMap<>();
    /** Position record and its time, by player. */
    private final Map<String, String[]> positions = new LinkedHashMap<>();
    private final Map<String, Long> positionTimes = new HashMap<>();

    GameServer(int port) throws IOException {
        super("game-server");
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "game-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                System.err.println("game server: " + e);
            }
        }
    }

    private void serve(Socket socket) {
        Client client = new Client();
        clients.add(client);
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String answer = answer(client, line);
                if (answer != null) {
                    out.print(answer + "\n");
                    out.flush();
                }
            }
        } catch (IOException e) {
            System.err.println("game client: " + e);
        } finally {
            clients.remove(client);
        }
    }

    /** The answer line, or null for lines that get none (chat). */
    synchronized String answer(Client client, String line) {
        if (line.startsWith("geradeOnline##-##")) {
            String branch = line.substring("geradeOnline##-##".length());
            List<String> names = new ArrayList<>();
            for (Client c : clients) {
                if (!c.user.isEmpty() && (c.branch.equals(branch) || branch.equals("Alle")) && !names.contains(c.user)) {
                    names.add(c.user);
                }
            }
            return String.join("##-##", names);
        }
        if (line.startsWith("aktuellerChat##-##")) {
            String[] f = line.split("##-##", -1);
            String channel = f.length > 1 ? f[1] : "";
            if (f.length > 2) {
                client.user = f[2];
            }
            if (!channel.equals("Alle")) {
                client.branch = channel;
            }
            return String.join("##-##", channels.getOrDefault(channel, new ArrayDeque<>()));
        }
        if (line.startsWith("chat") && line.contains("####") && line.contains(": ")) {
            int cut = line.lastIndexOf("####");
            String text = line.substring(4, cut).replace("##-##", "#-#");
            String channel = line.substring(cut + 4);
            client.user = text.substring(0, text.indexOf(": "));
            if (!channel.equals("Alle")) {
                client.branch = channel;
            }
            Deque<String> lines = channels.computeIfAbsent(channel, k -> new ArrayDeque<>());
            lines.addLast(text);
            while (lines.size() > CHAT_LINES) {
                lines.removeFirst();
            }
            return null;
        }
        String[] f = line.split("#####", -1);
        if (f.length == 6) {
            client.user = f[0];
            client.branch = f[5];
            long now = System.currentTimeMillis();
            positions.put(f[0], f);
            positionTimes.put(f[0], now);
            List<String> records = new ArrayList<>();
            for (Map.Entry<String, String[]> e : positions.entrySet()) {
                if (now - positionTimes.get(e.getKey()) <= POSITION_MAX_AGE_MS && e.getValue()[4].equals(f[4])) {
                    records.add(String.join("#####", e.getValue()));
                }
            }
            return String.join("######", records);
        }
        System.err.println("game server: unknown line " + line);
        return "";
    }
}
