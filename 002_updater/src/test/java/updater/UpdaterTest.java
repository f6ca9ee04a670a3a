/*
 * Runs Updater.main and FileHelper.download against a local PortalServer whose address becomes
 * aod.baseUrl. The setup starts that server once. It also installs a security manager that turns
 * System.exit into a recorded status plus an Exit error, and starts a timer that disposes every
 * showing dialog; the teardown undoes both. Each test first calls folders, which makes fresh
 * program and game folders, points user.dir at them and empties exits, then waits on exits for the
 * updater's end.
 */
package updater;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import helpers.FileHelper;

/**
 * The updater run against the web server stand-in: System.exit is caught and recorded, and the
 * message boxes are closed. Exit 0 is the end of launchMainProgram, whose Windows shortcut and
 * rundll32 start fail on this host with a message.
 */
class UpdaterTest {

    static final BlockingQueue<Integer> exits = new LinkedBlockingQueue<>();
    static String base;
    static Timer closer;

    /**
     * An Error rather than an Exception, so catch (Exception) blocks in the updater do not stop it
     * and the exiting thread ends there.
     */
    static final class Exit extends Error {
    }

    @BeforeAll
    @SuppressWarnings("removal")
    static void start() throws Exception {
        base = "http://127.0.0.1:" + portal.PortalServer.start(0, 0, null) + "/";
        System.setProperty("aod.baseUrl", base);
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only exits are intercepted.
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too; only System.exit is caught
                if (StackWalker.getInstance().walk(s -> s.anyMatch(f -> f.getClassName().equals("java.lang.Runtime")))) {
                    exits.add(status);
                    throw new Exit();
                }
            }
        });
        // Every 200 ms any showing dialog is disposed without reading its text, so message boxes
        // never block the updater.
        closer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
        });
        closer.start();
    }

    @AfterAll
    @SuppressWarnings("removal")
    static void stop() {
        closer.stop();
        // Removing the manager lets later test classes in the same JVM exit without being
        // intercepted.
        System.setSecurityManager(null);
    }

    /** A program folder as user.dir, with config.cfg naming a game folder (plugins folder optional). */
    static Path folders(boolean plugins) throws IOException {
        // Each call makes a new folder under target, which createDirectories creates first if
        // needed.
        Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target").toAbsolutePath()), "updater");
        Path game = dir.resolve("game");
        Files.createDirectories(game.resolve("maps"));
        Files.createDirectories(game.resolve("vehicles"));
        Files.writeString(game.resolve("Omsi.exe"), "");
        Files.writeString(game.resolve("options.cfg"), "");
        if (plugins) {
            Files.createDirectories(game.resolve("plugins"));
        }
        Path app = Files.createDirectories(dir.resolve("app"));
        Files.write(app.resolve("config.cfg"), List.of(game + "/", "deu"));
        System.setProperty("user.dir", app.toString());
        // A status left over from an earlier test would otherwise be taken as this run's exit.
        exits.clear();
        return dir;
    }

    @Test
    void downloadsWhatDiffersWritesVersionsAndStartsTheProgram() throws Exception {
        Path dir = folders(true);
        Path app = dir.resolve("app"), plugins = dir.resolve("game/plugins");
        Files.write(app.resolve("versions.cfg"), List.of("1.0.0.0", "0.0.0.1", "0.9.0.0", "1.0.0.0", "1.0.0.0"));
        Files.writeString(app.resolve("aod.exe"), "old");
        Files.writeString(plugins.resolve("aod.dll"), "current");
        Files.writeString(plugins.resolve("aod.opl"), "old");

        Updater.main(new String[0]);

        // poll gives null after 30 s without an exit, which fails the assertion.
        assertEquals(0, exits.poll(30, TimeUnit.SECONDS));
        assertEquals("placeholder aod.exe", Files.readString(app.resolve("aod.exe")));
        assertEquals("current", Files.readString(plugins.resolve("aod.dll")));
        assertEquals("placeholder aod.opl", Files.readString(plugins.resolve("aod.opl")));
        assertEquals("placeholder omsiPlugin.exe", Files.readString(dir.resolve("game/omsiPlugin.exe")));
        assertEquals(List.of("1.0.0.0", "4.6.5.4", "1.0.0.0", "1.0.0.0", "1.0.0.0"), Files.readAllLines(app.resolve("versions.cfg")));
    }

    @Test
    void failedDownloadOpensErrorWindowWhoseRetryStartsTheProgram() throws Exception {
        Path dir = folders(false);

        Updater.main(new String[0]);

        // Waits up to 300 times 100 ms, that is 30 s, for the progress window to close; the
        // assertions below judge the outcome.
        for (int i = 0; i < 300 && UpdaterFrame.getInstance().isVisible(); i++) {
            Thread.sleep(100);
        }
        assertTrue(MainFrame.getInstance().isVisible());
        assertEquals(base + "plugin/aod.dll", MainFrame.getInstance().urlField.getText());
        // No versions.cfg is written after the failed download, and exits stays empty because the
        // program has not been launched yet.
        assertFalse(Files.exists(dir.resolve("app/versions.cfg")));
        assertTrue(exits.isEmpty());

        // The click is posted to the event thread while this thread waits on exits for the retry's
        // exit 0.
        SwingUtilities.invokeLater(() -> button(MainFrame.getInstance(), "Nochmal versuchen").doClick());
        assertEquals(0, exits.poll(30, TimeUnit.SECONDS));
    }

    @Test
    void downloadThrowsOnHttpError() throws Exception {
        Path target = folders(true).resolve("nothing.bin");
        assertThrows(IOException.class, () -> FileHelper.download(base + "nothing.bin", target.toString()));
        // getInputStream throws before the FileOutputStream in the same try is opened, so no
        // target file is created.
        assertFalse(Files.exists(target));
    }

    @Test
    void aHostThatOnlyContainsATrustedNameIsRefusedWithoutACertificateNamingIt() {
        // Every method of this session throws SSLPeerUnverifiedException, so the verifier can read
        // no peer certificate and has only the host name to go on.
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no certificate");
                });
        assertFalse(new AodHostVerifier().verify("app-host.example.other.test", unverified));
    }

    /**
     * Depth-first search for a button with exactly this text; null when none matches, which would
     * make the retry click throw.
     */
    static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) {
                return (JButton) child;
            }
            JButton inner = child instanceof Container ? button((Container) child, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
