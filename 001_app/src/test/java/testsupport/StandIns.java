package testsupport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.Settings;
import app.ui.MinimapWindow;
import app.ui.OpacityWindow;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import portal.PortalServer;

/**
 * Starts the stand-ins once per test JVM: the web and game server (stubs/portal) on free loopback ports, a fresh copy
 * of stubs/game as the game's folder, and a fresh program folder as user.dir. System.exit is caught and recorded in
 * {@link #exits}; message boxes are closed and their texts recorded in {@link #dialogs}.
 */
public final class StandIns {

    /** The program's folder (user.dir) and the game's folder, each a fresh temporary copy. */
    public static Path app;
    public static Path game;
    public static int port;
    public static final BlockingQueue<Integer> exits = new LinkedBlockingQueue<>();
    public static final List<String> dialogs = Collections.synchronizedList(new ArrayList<>());
    /**
     * Answers for the next question boxes (confirm or input dialogs), in order: an Integer option
     * (e.g. JOptionPane.YES_OPTION) or an input value. Message boxes take none.
     */
    public static final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    /** Thrown in place of System.exit. */
    public static final class Exit extends Error {
    }

    private StandIns() {
    }

    public static synchronized void start() throws IOException {
        if (app != null) {
            return;
        }
        port = PortalServer.start(0, 0, null);
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty("aod.baseUrl", base);
        System.setProperty("aod.fileBaseUrl", base);
        System.setProperty("aod.gameServerHost", "127.0.0.1");
        app = Files.createTempDirectory("aod-app");
        game = Files.createTempDirectory("aod-game");
        copy(Path.of("../stubs/game"), game);
        System.setProperty("user.dir", app.toString());
        Settings.setGamePath(game + "\\");
        trapExitsAndDialogs();
    }

    @SuppressWarnings("removal")
    private static void trapExitsAndDialogs() {
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) {
                // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too; only System.exit is caught
                if (StackWalker.getInstance().walk(f -> f.anyMatch(x -> x.getClassName().equals("java.lang.Runtime")))
                        // the end of the test JVM itself (surefire's booter, or its command thread on a fork timeout) goes through
                        && !Thread.currentThread().getName().startsWith("surefire-forkedjvm")
                        && !StackWalker.getInstance().walk(f -> f.anyMatch(x -> x.getClassName().endsWith(".ForkedBooter")
                                && x.getMethodName().toLowerCase().contains("exit")))) {
                    exits.add(status);
                    throw new Exit();
                }
            }
        });
        // a modal dialog shown off the event thread and hidden at once can be hidden before its wait begins, which then
        // never ends: each dialog is closed on the tick after the one that first sees it
        Set<Window> seen = new HashSet<>();
        new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !seen.add(w)) {
                    seen.remove(w);
                    JOptionPane pane = find((Container) w);
                    dialogs.add(pane == null ? ((JDialog) w).getTitle() : String.valueOf(pane.getMessage()));
                    if (pane != null && (pane.getWantsInput() || pane.getOptionType() != JOptionPane.DEFAULT_OPTION)) {
                        Object answer = answers.poll();
                        if (answer instanceof Integer) {
                            pane.setValue(answer);
                        } else if (answer != null) {
                            pane.setInputValue(answer);
                        }
                    }
                    w.dispose();
                }
            }
        }).start();
    }

    private static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            JOptionPane pane = child instanceof JOptionPane ? (JOptionPane) child
                    : child instanceof Container ? find((Container) child) : null;
            if (pane != null) {
                return pane;
            }
        }
        return null;
    }

    /**
     * Starts openbox (a window manager that offers window opacity, which setOpacity needs on X11) and the compositor
     * xcompmgr on the test's display, as far as they are on the PATH. Call it before the first window exists.
     */
    public static void startWindowManager() throws InterruptedException {
        for (String program : new String[] {"openbox", "xcompmgr"}) {
            try {
                Process p = new ProcessBuilder(program).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            } catch (IOException notInstalled) {
                // the test then says what is missing
            }
        }
        Thread.sleep(1500);
    }

    /** Waits up to 15 s for the condition, then asserts it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A field of a window (or of any object) by its name, as the tests read the program's components. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A click on a window's button, menu or label (by field name) as its listeners get it. */
    public static void click(Object owner, String name) {
        click((Component) field(owner, name));
    }

    /** A click on a button, or on a menu title or label as its mouse listeners get it. */
    public static void click(Component c) {
        if (c instanceof AbstractButton && !(c instanceof JMenu)) {
            ((AbstractButton) c).doClick();
            return;
        }
        for (MouseListener l : c.getMouseListeners()) {
            l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        }
    }

    /** The path of a file in the program's folder. */
    public static Path appFile(String name) {
        return app.resolve(name);
    }

    /** The in-game windows as the program's start creates them; a trip launch shows them. */
    public static void createInGameWindows() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            MinimapWindow.setInstance(new MinimapWindow());
            OpacityWindow.setInstance(new OpacityWindow());
        });
    }

    /** Hour and minute of the scenario's start that the last launch wrote (the [time] block of the map's laststn.osn). */
    public static List<String> scenarioStart(String map) throws IOException {
        List<String> lines = Files.readAllLines(game.resolve("maps/" + map + "/laststn.osn"), java.nio.charset.StandardCharsets.ISO_8859_1);
        int time = lines.indexOf("[time]");
        return lines.subList(time + 3, time + 5);
    }

    /** A folder's copy, as the game's folder is made. */
    public static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
