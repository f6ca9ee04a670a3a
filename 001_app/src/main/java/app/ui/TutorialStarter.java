/*
 * Prepares the main window for its first display. It loads the company settings, fetches the
 * balance from the web API, writes the balance into this window and the main menu, and shows the
 * window. It then either plays the next tutorial step or runs startup checks on connect mode,
 * company text and debt. Every step sits in one try block, so the first failure skips all later
 * steps and goes to the catch-all handler.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;

/**
 * Performs additional initialisation work when the main window opens.
 */
final class TutorialStarter implements Runnable {

    private MainFrame owner;

    /**
     * Associates the task with its main window reference.
     *
     * @param owner parent main window
     */
    TutorialStarter(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Runs the window's startup sequence. Any exception in it shows the stored message and opens
     * the main menu instead.
     */
    @Override
    public final void run() {

        try {
            // This load runs first, because the branch below reads getConnectMode and
            // getCompanyText from the same frame instance.
            CompanySettingsFrame.getInstance().loadData(false);
            // The reply must be a plain integer. A reply such as "12.5", or an empty reply, throws
            // NumberFormatException, which the catch-all below handles before the window is shown.
            owner.setBalance(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=betriebGeld&betriebid=" + GameState.getBranchId(), true)));
            owner.companyNameLabel.setText(owner.getName());
            // The balance gets a euro sign appended, and the company finances label below receives
            // the same text.
            owner.balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + owner.getBalance() + " €");
            // The main menu's balance label gets the same prefix and value, so both windows show
            // the same balance.
            MainMenu.getInstance().balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + owner.getBalance() + " €");
            // The window is shown only after both balance labels are filled, so a failure in any
            // earlier step leaves it hidden.
            owner.setVisible(true);
            // Without the tutorial file, the tutorial resumes at the saved step. With the file
            // present, the regular startup checks run instead.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialChef.aod"))) {
                // Each even step (0, 2, 4, 6) shows its step text and sets the index to the next
                // odd value, so step 2 sets 3. Any other step shows nothing. The text is set
                // before showDialog, whose countdown reads its length.
                if (GameState.getCurrentIndex() == 0) {
                    // The language setting picks the text: "deu" gives German, "cz" gives Czech,
                    // and any other value gives English. The same choice is made for the later
                    // steps and for the debt hint.
                    TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Herzlich Glückwunsch zur Gründung deines eigenen Betriebs im Advanced Omnibus Driver Multiplayer!\nDir werden nun in einem kurzen Tutorial die umfangreichen Funktionen des Multiplayers erklärt.\nWir empfehlen ausdrücklich das Tutorial durchzuführen, damit du sämtliche Features kennenlernst.\n\nDu befindest dich nun in deinem Büro. Beginnen wir mit dem betriebseigenen Chat in der Mitte. Mit diesem kannst du hier und in OMSI mit Angestellten schreiben und ihr könnt euch zum Beispiel auch vor Blitzern warnen ;)\nÖffentliche Nachrichten, die bei allen angezeigt werden sollen, können unten rechts unter Öffentliche Nachrichten verwalten erstellt werden.\n\nLass uns nun mit den Betriebseinstellungen fortfahren. Klicke dazu erstmal auf das Tablet mit dem Schriftzug Betriebseinstellungen." : Settings.getLanguage().equals("cz") ? "Gratulejeme ti k založení tvojeho podniku v AOD MP!\nTeď ti ukážeme krátký návod, kde ti ukážeme funkce Multiplayeru.\nDoporučujeme ti spustit tutoriál. Začneme uprostřed s chatem. Zde můžeš komunikovat a číst zprávy od ostatních řidičů ;);)\nPokud chceš, aby viděli tvoje zprávy všechny společnosti, tak si přepni chat na Veřejný.\n\nTeď ti ukážeme různé nastavení. Nejdříve klikni na tablet s nastavením společnosti." : "Congratulations on your establishment of your own company on the Advanced Omnibus Driver Multiplayer!\nWe will explain you in a short tutorial the most important features of the Multiplayer.\nWe recommend to play the tutorial. Let´s start with our own chat in the middle. With this you can chat here and in OMSI with your employees and for example you can warn each other from speed cameras;)\nIf you want that everyone can see public messages you can manage or create these in the right corner.\n\nLet's now proceed with the operational settings. First click on the tablet with the operation settings.");
                    TutorialFrame.getInstance().showDialog();
                    // The index advances only after showDialog returns normally. If showDialog
                    // throws, the catch-all runs and the index stays at 0, so this step plays
                    // again the next time this task runs.
                    GameState.setIndex(1);
                } else {
                    // Odd indexes match none of these checks. A start between steps, for example
                    // at index 3, shows no dialog and leaves the index unchanged.
                    if (GameState.getCurrentIndex() == 2) {
                        TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Unten links siehst du den Mitarbeiter Ordner. Dort kannst du genauere Infos über deine Mitarbeiter sehen, ihnen Nachrichten schreiben oder sie entlassen. Dies kannst du dir später genauer anschauen, lass uns mit den Finanzen weitermachen. Klicke dazu auf den linken Monitor mit dem Schriftzug Finanzen verwalten." : Settings.getLanguage().equals("cz") ? "Vlevo můžeš vidět složku správců. Zde si můžeš najít informace o nich, psát jim zprávy, nebo je smazat. Můžeš se zde na to podívat později detailněji.Pojďme se podívat na finance. Klikni na levá monitor s textem Správa financí." : "Below left you can see the staff folder. There you can see more accurate information about your staff, write messages, or dismiss them. You can look on this more detailed later.Let's proceed with the finances. Therefor click on the left monitor with the lettering Manage your finances.");
                        TutorialFrame.getInstance().showDialog();
                        GameState.setIndex(3);
                    } else {
                        if (GameState.getCurrentIndex() == 4) {
                            TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Auf dem linken Monitor unter den Finanzen sind die Statistiken. Die kannst du dir genauer anschauen, sobald einige Fahrten abgeschlossen wurden.\n\n Lass uns nun den Fuhrpark des Betriebs anschauen. Klicke dazu oben links auf das gelbe Schild mit dem Text Betriebshof verwalten." : Settings.getLanguage().equals("cz") ? "Na levém monitoru můžeš vidět statistiky a finance. Můžeš se na zde podívat detailně, pokud máš odjeté nějaké jízdy.\n\n Pojďme se podívat na operace s vozovým parkem. Proto klikni na levo na žlutou ceduli s názem Správa depa." : "On the left monitor below the finances are the statistics. You can watch them in detail when you´ve finished some rides.\n\n Now let's look at the fleet of the operation. Therefor click above left on the yellow sign wit the lettering Manage depot.");
                            TutorialFrame.getInstance().showDialog();
                            GameState.setIndex(5);
                        } else {
                            // Index 6 is the last step handled here. It advances to 7, and any
                            // higher index shows no dialog.
                            if (GameState.getCurrentIndex() == 6) {
                                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Über den Laptop gelangst du zu einer weiteren wichtigen Funktion: Der Erstellung der Dienstpläne. Klicke nun darauf." : Settings.getLanguage().equals("cz") ? "Okolo notebooku vidíš všechny důležité funkce: Vytváření směn. Klikni na to." : "With the laptop you will reach another important function: The creation of rosters. Now click on that.");
                                TutorialFrame.getInstance().showDialog();
                                GameState.setIndex(7);
                            }
                        }
                    }
                }
            } else {
                // A negative connect mode only refreshes the connect prompt's texts and skips the
                // company text and debt checks.
                if (CompanySettingsFrame.getInstance().getConnectMode() < 0) {
                    ConnectPromptFrame.getInstance().updateTexts();
                } else {
                    // A company text of at least two characters leads to the debt check. Shorter
                    // text, for example one letter or an empty string, refreshes the description
                    // frame instead.
                    if (CompanySettingsFrame.getInstance().getCompanyText().length() >= 2) {
                        // The limit is strict and uses the balance parsed above: -50001 shows the
                        // debt hint, while exactly -50000 shows nothing.
                        if (owner.getBalance() < -50000) {
                            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Der Betrieb hat zu viele Schulden.\nEs können sich deshalb keine neuen Mitarbeiter mehr bewerben." : Settings.getLanguage().equals("cz") ? "Společnost má příliš mnoho dluhů.\nProto již nemůžou aplikovat noví zaměstnanci." : "The company has too much debt.\nTherefore no more employees can apply to your company.");
                        }
                    } else {
                        DescriptionFrame.getInstance().refresh();
                    }
                }
            }
        } catch (Exception ex) {
            // The catch covers Exception, so network failures and parse errors alike show the same
            // no-connection message.
            DriverUtils.showNoConnectionMessage();
            // This is the MainFrame of the formulare package, not the owner's class. Its texts are
            // updated after the message is shown.
            formulare.MainFrame.getInstance().updateTexts();
        }
    }

}
