/*
 * Handles the continue button of the map selection window. It asks the web API whether the first
 * chosen map still has free places, and registers the player there when the answer is exactly "1".
 * Otherwise it shows a hint and checks the fallback map from the second box the same way. If that
 * map also has room it registers there; if not, it shows a second hint. A failed request at either
 * step shows the no-connection message and leaves the window open.
 */
package registration;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/*package*/ final class ContinueButtonListener implements ActionListener {
    
    /*package*/ ContinueButtonListener(MapSelectionFrame window) {
        this.window = window;
    }

    private MapSelectionFrame window;

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // mapIdOf turns the display name into the numeric map id that is sent to the API.
        byte mapId = MapSelectionFrame.mapIdOf(window.mapBox.getSelectedItem().toString());

        try {
            String answer = WebApiClient.postApiText("anfordern.php", "a=leitstellenFahrtFreiePlaetze&karte=" + mapId, true);

            if (answer.equals("1")) {
                window.register(mapId, window.mapBox.getSelectedItem().toString());
            }
            else {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "In " + window.mapBox.getSelectedItem().toString() + " sind leider bereits alle Plätze belegt!");

                // secondMapId stays 0 when the second box has no selection (the
                // NullPointerException from toString is swallowed) or holds a name mapIdOf does
                // not know. In both cases no second request is sent.
                byte secondMapId = 0;

                try {
                    secondMapId = MapSelectionFrame.mapIdOf(window.secondMapBox.getSelectedItem().toString());
                } catch (Exception ignored) { }

                if (secondMapId > 0) {
                    answer = WebApiClient.postApiText("anfordern.php", "a=leitstellenFahrtFreiePlaetze&karte=" + secondMapId, true);

                    if (answer.equals("1")) {
                        window.register(secondMapId, window.secondMapBox.getSelectedItem().toString());
                    }
                    else {
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "In " + window.secondMapBox.getSelectedItem().toString() + " sind leider auch schon alle Plätze belegt!\n" + "BItte wähle eine andere Karte aus.");
                    }
                }
            }
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
