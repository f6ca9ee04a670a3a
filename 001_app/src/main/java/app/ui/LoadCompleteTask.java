/*
 * Runs on the event thread after ChronologyLoader has processed every map, and finishes setting up
 * the shift frame. If the combo holds at least one map, it selects the first map, loads its lines
 * and sets the prompt, warning and button texts. The texts are German for "deu", Czech for "cz"
 * and English otherwise, and the frame is then shown. If the combo is empty, it shows the company
 * requirements error and refreshes the main frame when a game is loaded, or the multiplayer frame
 * when none is.
 */
package app.ui;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;
import app.GameState;

final class LoadCompleteTask implements Runnable {
    LoadCompleteTask(ChronologyLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        // Every AddMapItemTask was queued earlier on the same event queue, so each has already
        // run. A count of zero therefore means either that there were no maps or that every
        // refresh failed.
        if (loader.resetTask.frame.mapCombo.getItemCount() > 0) {
            // Selecting index 0 before loadLines matters, because loadLines looks up the map by
            // the combo's selected item.
            loader.resetTask.frame.mapCombo.setSelectedIndex(0);
            AppLogger.getMainLog().log("Linien aktualisieren");
            loader.resetTask.frame.loadLines();
            loader.resetTask.frame.mapPromptLabel.setText(Settings.getLanguage().equals("deu") ? "Auf welcher Karte möchtest du fahren?" : Settings.getLanguage().equals("cz") ? "Na jaké mapě chceš mít směnu?" : "On which map would you like to drive?");
            loader.resetTask.frame.linePromptLabel.setText(Settings.getLanguage().equals("deu") ? "Auf welcher Linie möchtest du fahren?" : Settings.getLanguage().equals("cz") ? "Na jaké lince chceš mít směnu?" : "On which line would you like to drive?");
            loader.resetTask.frame.tourPromptLabel.setText(Settings.getLanguage().equals("deu") ? "Welche Tour möchtest du übernehmen?" : Settings.getLanguage().equals("cz") ? "Jakou trasu chceš jezdit?" : "Which tour would you like to take over?");
            loader.resetTask.frame.warningLabel.setText(Settings.getLanguage().equals("deu") ? "Achtung! Bei dieser Tour würdest du mit Verspätung starten!" : Settings.getLanguage().equals("cz") ? "Upozornění! S touto linkou začneš se zpožděním!" : "Attention! This tour will start with a delay!");
            if(Settings.getLanguage().equals("deu")) {
                loader.resetTask.frame.continueButton.setText("Schicht verbindlich übernehmen und weiter zum Betriebshof");
            } else
            if(Settings.getLanguage().equals("cz")) {
                loader.resetTask.frame.continueButton.setText("Vzít si směnu a pokračovat do depa");
            } else {
                loader.resetTask.frame.continueButton.setText("Commit to the shift and go to the bus depot");
            }
            AppLogger.getMainLog().log("fertig");
            loader.resetTask.frame.setVisible(true);
        } else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getCompanyRequirementsMessage());
            if (GameState.isLoaded()) {
                MainFrame.getInstance().refreshTexts();
            } else {
                MultiplayerFrame.getInstance().refresh();
            }
        }
    }

    private ChronologyLoader loader;
}
