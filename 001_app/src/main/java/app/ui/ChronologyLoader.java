/*
 * Does the background half of starting a spontaneous shift. It resets the local start date, waits
 * for the business's maps, refreshes each map's routes for that start date, and queues each
 * refreshed map for the map combo. A map whose refresh throws is logged and skipped.
 * LoadCompleteTask is queued after the loop to finish setting up the frame.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.AppLogger;
import app.GameState;
import app.loader.MapSchedule;

final class ChronologyLoader implements Runnable {
    final ShiftResetTask resetTask;
    ChronologyLoader(ShiftResetTask resetTask) {
        this.resetTask = resetTask;
    }
    public final void run() {
        GameState.resetStartDateLocal();
        AppLogger.getMainLog().log("Datum und Uhrzeit aktualisiert");
        ArrayList maps = GameState.waitForMapUnits();
        AppLogger.getMainLog().log("Maps des Betriebs erhalten");

        for (Iterator iterator1 = maps.iterator(); iterator1.hasNext();) {
            
            MapSchedule map = (MapSchedule) iterator1.next();
            try {
                
                AppLogger.getMainLog().log((new StringBuilder("Chronologie: ")).append(map.getName()).toString());
                map.refreshRoutes(GameState.getStartDateCopy());
                // Queued only after a successful refresh, so the combo lists only maps whose
                // routes loaded; invokeLater keeps the combo change on the event thread.
                SwingUtilities.invokeLater(new AddMapItemTask(this, map));
                AppLogger.getMainLog().log((new StringBuilder("Chronologie: ")).append(map.getName()).append(" fertig").toString());
            } catch (Exception ex) {
                AppLogger.getMainLog().log((new StringBuilder("Chronologie: ")).append(map.getName()).append(" Fehler: ").append(ex.getLocalizedMessage()).toString());
            }
        }
        SwingUtilities.invokeLater(new LoadCompleteTask(this));
    }
}
