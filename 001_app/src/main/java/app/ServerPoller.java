/*
 * Runs as a background thread that exchanges position data with the game server about once a
 * second while the minimap window is visible. Each round builds one request from GameState (user
 * id, target id, latitude, longitude, business name and branch id, joined by "#####"). It sends
 * the request through GameState.query and turns the reply into marker updates on MinimapWindow.
 * Failures in a round are logged and the loop continues. The thread ends only when its sleep
 * throws, for example on an interrupt.
 */
package app;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;
import app.ui.MinimapWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ServerPoller extends Thread {

    public static final AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public void run() {

        try {
            boolean keepRunning = true;
            while (keepRunning) {
                if (MinimapWindow.getInstance().isVisible()) {
                    try {
                        // Transfer Lat / Lon to Server, get back list of other
                        // players
                        String request = GameState.getUserId() + "#####" + GameState.getTargetId() + "#####"
                                + GameState.getLatitude() + "#####" + GameState.getLongitude() + "#####"
                                + GameState.getCurrentBusiness().getName() + "#####" + GameState.getBranchId();
                        // query can block through its 30 s reconnect waits, which delays the whole
                        // round.
                        String answer = GameState.query(request);

                        // Records are split on the six-hash separator before fields are split on
                        // five hashes, since the shorter separator is contained in the longer one.
                        ArrayList phrases = WebApiClient.splitString(answer, "######");

                        for (Iterator it = phrases.iterator(); it.hasNext();) {
                            String phrase = (String) it.next();
                            ArrayList chunks = WebApiClient.splitString(phrase, "#####");
                            if (chunks.size() > 0) {
                                try {
                                    // Field 0 is the player id whose label children are cleared
                                    // before any new marker is placed. A failure here is logged,
                                    // and the record is still processed.
                                    MinimapWindow.getInstance().clearLabelChildren((String) chunks.get(0));
                                } catch (Exception e) {
                                    AppLogger.getMinimapLog().log(e.getMessage() + " Fehler32");
                                }

                                if (chunks.size() > 1) {

                                    // A marker is placed only when fields 1 to 3 are not "0",
                                    // fields 1 and 2 are not "-1", and field 0 is not this user.
                                    // For "7#####3#####52.5#####13.4#####x#####name" this calls
                                    // placeMarker(52.5, 13.4, 3, "7", "name"). A record with two
                                    // to five fields throws on an index and ends the round through
                                    // the outer catch.
                                    if (chunks.get(1).equals("0") || chunks.get(2).equals("0")
                                            || chunks.get(3).equals("0")) {
                                        MinimapWindow.getInstance();
                                        chunks.get(0);
                                    } else {
                                        if (!chunks.get(1).equals("-1") && !chunks.get(2).equals("-1")
                                                && !chunks.get(0).equals(GameState.getUserId())) {
                                            // Place markers
                                            MinimapWindow.getInstance().placeMarker(
                                                    Double.parseDouble((String) chunks.get(2)),
                                                    Double.parseDouble((String) chunks.get(3)),
                                                    Integer.parseInt((String) chunks.get(1)), (String) chunks.get(0),
                                                    (String) chunks.get(5));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logger.getLogger(ServerPoller.class.getName()).log(Level.SEVERE, null, ex);
                        AppLogger.getMinimapLog().log(ex.getMessage() + " Fehler33");
                    }
                }
                if (GameState.getCurrentBusiness() != null) {
                    GameState.getTargetId();
                }

                try {
                    sleep(1000);
                } catch (Exception ex) {
                    AppLogger.getMinimapLog().log(ex.getMessage());
                    keepRunning = false;
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(ServerPoller.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
