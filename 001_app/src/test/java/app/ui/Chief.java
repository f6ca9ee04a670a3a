package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import testsupport.StandIns;

/** Steps the chief's windows share in the tests. */
final class Chief {

    private Chief() {
    }

    /** As the login and the company choice leave it (company null before founding one). */
    static void as(String account, String username, String company) throws Exception {
        StandIns.start();
        GameState.setSessionId(account);
        GameState.setUserId(username);
        GameState.setBranchId(company);
        GameState.setConnectionOpen(false);
    }

    /** Past the company licence check: the office refreshed, which starts the map load the depot needs. */
    static void office(String account, String username, String company) throws Exception {
        as(account, username, company);
        MainFrame.getInstance().refreshTexts();
    }

    /** The game folder's maps and buses as the start loads them (the getters wait). */
    static void loadGame() {
        MapManager.getInstance().startLoadAll();
        MapManager.getMaps();
        MapManager.getInstance().getVehicles();
    }

    static String ask(String request) throws Exception {
        return WebApiClient.postApiText("anfordern.php", request, true);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object frame, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = frame.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(frame);
    }

    static void click(Object frame, String button) throws ReflectiveOperationException {
        ((AbstractButton) field(frame, button)).doClick();
    }

    /** A click on a menu as its mouse listeners get it. */
    static void clickMenu(Object frame, String name) throws ReflectiveOperationException {
        JComponent c = field(frame, name);
        for (MouseListener l : c.getMouseListeners()) {
            l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        }
    }
}
