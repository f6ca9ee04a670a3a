/*
 * Stand-in for the game community's web server and game server, on loopback only:
 *   java -cp stubs/portal/target/classes portal.PortalServer [--port 8765] [--game-port 8766] [--seed FILE]
 * The program reaches it with -Daod.baseUrl=http://127.0.0.1:8765/ -Daod.fileBaseUrl=http://127.0.0.1:8765/
 * -Daod.gameServerHost=127.0.0.1; the game server's port is what a=sonstiges&name=AktuellerPort answers.
 */
package portal;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.concurrent.Executors;

/**
 * Starts the web server (api/*.php, linkMelden.php, the downloaded files) and the game server.
 */
public final class PortalServer {

    private PortalServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = 8765;
        int gamePort = -1;
        Path seed = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port":
                    port = Integer.parseInt(args[i + 1]);
                    break;
                case "--game-port":
                    gamePort = Integer.parseInt(args[i + 1]);
                    break;
                case "--seed":
                    seed = Path.of(args[i + 1]);
                    break;
                default:
                    System.err.println("unknown option " + args[i]);
            }
        }
        if (gamePort < 0) {
            gamePort = port == 0 ? 0 : port + 1;
        }

        start(port, gamePort, seed);
    }

    /** Starts both servers (port 0 takes a free one) and returns the web server's port. */
    public static int start(int port, int gamePort, Path seed) throws IOException {
        World world = World.load(seed);
        GameServer game = new GameServer(gamePort);
        game.start();

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", new ApiHandler(world, game.getPort()));
        http.createContext("/", new FileHandler(world));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("web server http://127.0.0.1:" + http.getAddress().getPort() + "/ , game server 127.0.0.1:"
                + game.getPort());
        return http.getAddress().getPort();
    }
}
