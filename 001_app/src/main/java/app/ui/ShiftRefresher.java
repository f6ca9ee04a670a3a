package app.ui;

import java.util.ArrayList;

import advanced.omnibus.driver.AppLogger;
import app.GameState;
import app.loader.MapManager;
import app.loader.MapSchedule;

/**
 * Runnable, das die Fahrpläne aller Karten aktualisiert.
 */
final class ShiftRefresher implements Runnable {

    /**
     * Das Frame, das dieses Runnable erzeugt hat.
     */
    private ShiftSelectionFrame frame;

    /**
     * Konstruktor.
     *
     * @param f Das Frame, das dieses Runnable erzeugt hat.
     */
    ShiftRefresher(ShiftSelectionFrame f) {
        this.frame = f;
    }

    /**
     * Lädt die Fahrpläne für alle Karten neu.
     */
    @Override
    public final void run() {
        // Runs off the event thread. The button stays disabled so no shift starts against
        // half-refreshed schedules. The finally block re-enables it even when a map throws, which
        // is only logged.
        frame.actionButton.setEnabled(false);
        try {
            ArrayList<MapSchedule> maps = MapManager.getInstance().getMaps();
            for (MapSchedule map : maps) {
                map.refreshRoutes(GameState.getStartDate());
            }
        } catch (Exception ex) {
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
        } finally {
            frame.actionButton.setEnabled(true);
        }
    }

}
