package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import testsupport.StandIns;

/** Steps the employee's windows share in the tests: the stand-ins, an employee in company 501, waiting, clicking. */
final class Staff {

    private Staff() {
    }

    /** As the login and the company choice leave it: Fahrerin2 (1002), employed at company 501. */
    static void employee() throws Exception {
        if (StandIns.app == null) {
            // the tutorial and ticker windows are translucent
            StandIns.startWindowManager();
            // loaded before any window: AWT's event thread and a test thread loading it later can lock each other
            Class.forName("java.awt.event.MouseEvent");
        }
        boolean first = StandIns.app == null;
        StandIns.start();
        if (first) {
            // the content scan of the game's folder, as after the login
            app.loader.MapManager.getInstance().startLoadAll();
        }
        // the tutorial done before (its marker file in the program's folder)
        java.nio.file.Files.write(StandIns.appFile("tutorialMitarbeiter.aod"), new byte[0]);
        GameState.setSessionId("1002");
        GameState.setUserId("Fahrerin2");
        GameState.setBranchId("501");
        GameState.setConnectionOpen(false);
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
}
