package app.ui;

import app.GameState;
import testsupport.StandIns;

/** Test steps of the employee's windows: Fahrerin2 (1002) in company 501, and server answers. */
final class Staff {

    private Staff() {
    }

    /** As the login and the company choice leave it (the content scan and the tutorial done). */
    static void employee() throws Exception {
        boolean first = StandIns.app == null;
        if (first) {
            // the tutorial and ticker windows are translucent
            StandIns.startWindowManager();
            // loaded before any window: AWT's event thread and a test thread loading it later can lock each other
            Class.forName("java.awt.event.MouseEvent");
        }
        StandIns.start();
        if (first) {
            app.loader.MapManager.getInstance().startLoadAll();
        }
        java.nio.file.Files.write(StandIns.appFile("tutorialMitarbeiter.aod"), new byte[0]);
        GameState.setSessionId("1002");
        GameState.setUserId("Fahrerin2");
        GameState.setBranchId("501");
        GameState.setConnectionOpen(false);
    }

    /** The web server's answer to a request of the program's client, "" when it fails. */
    static String server(String parameters) {
        try {
            return advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", parameters, true);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
