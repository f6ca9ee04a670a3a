package app.ui;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapManager;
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
}
