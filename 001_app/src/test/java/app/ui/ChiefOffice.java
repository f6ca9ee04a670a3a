package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.loader.MapManager;
import java.util.function.BooleanSupplier;
import testsupport.StandIns;

/** The state the login and the company choice leave for the chief office, and small waits and clicks. */
final class ChiefOffice {

    private ChiefOffice() {
    }

    /** Logged in as the account, in the office of the company; with maps, as the start and the office load them. */
    static void enter(String account, String company, boolean maps) throws Exception {
        StandIns.start();
        GameState.setSessionId(account);
        GameState.setBranchId(company);
        GameState.setConnectionOpen(false);
        GameState.setLoaded(true);
        if (maps) {
            MapManager.getInstance().startLoadAll();
            GameState.startMapLoad();
            GameState.waitForMapUnits();
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
