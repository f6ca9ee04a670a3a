/*
 * Handles the add-map button in three steps: it asks the server for the company rating and refuses
 * when the rating is under a threshold that grows with the rows in the frame's table. It then
 * lists the maps that are offered for multiplayer and known to MapManager but not yet driven by
 * the company, each priced by calculatePrice. Finally it posts the chosen map to the server. It
 * works on the frame's tableModel, companyMaps and multiplayerMaps fields, so MapsFrame.reload
 * must have run first.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;

final class AddMapListener implements ActionListener {

    private MapsFrame frame;

    AddMapListener(MapsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {

        try {
            String status = WebApiClient.postApiText("anfordern.php",
                    "a=betriebsbewertung&betriebid="
                    + GameState.getBranchId(), true);

            double status1 = Double.parseDouble(status);
            // The required rating starts at 40 % and rises by 3 points for each row after the
            // first, capped at 80. Example: 5 rows give 40 + 4 * 3 = 52; 15 rows would give 82,
            // which is cut to 80; an empty table gives 37.
            int status2 = 40 + (this.frame.tableModel.getRowCount() - 1) * 3;

            if (status2 > 80) {
                status2 = 80;
            }
            // On refusal it refreshes the StatisticsFrame texts and hides this frame before
            // returning, so no map list is requested.
            if (status1 < status2) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? ("Um zu expandieren benötigst du eine Betriebsbewertung von mindestens " + status2 + " %!") : (Settings.getLanguage().equals("cz") ? ("Pro rozšíření společnosti potřebuješ hodnocení minimálně " + status2 + " %!") : "To expand you need a company rating of at least " + status2 + " %!"));

                StatisticsFrame.getInstance().refreshTexts();

                this.frame.setVisible(false);

                return;
            }

        } catch (IOException apiException) {
            DriverUtils.showNoConnectionMessage();

            return;
        }
        // The multiplayer list is requested only while the frame's field is null; later clicks
        // reuse that list for the life of the frame.
        if (this.frame.multiplayerMaps == null) {
            try {
                this.frame.multiplayerMaps =
                        WebApiClient.postApiList(
                        "anfordern.php", "a=multiplayerMaps", false);

            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();

                return;
            }
        }
        // An empty multiplayer list ends the action without any message.
        if (this.frame.multiplayerMaps.size() > 0) {
            // Upper-cases the cached names in place so the contains checks below match
            // companyMaps, which reload also upper-cases; repeating this on later clicks changes
            // nothing.
            for (int i = 0; i < this.frame.multiplayerMaps.size(); i++) {
                this.frame.multiplayerMaps.set(i,
                        ((String) this.frame.multiplayerMaps.get(i)).toUpperCase());
            }

            ArrayList items = new ArrayList();


            MapManager.getInstance().getSortedMaps();

            for (ListIterator iter2 =
                    MapManager.getInstance().getSortedMaps().listIterator();
                    iter2.hasNext();) {

                MapSchedule map = (MapSchedule) iter2.next();
                map.getName().toUpperCase();

                // A map is offered only if the server lists it for multiplayer and the company
                // does not already drive on it; the entry text is the map name, a dash separator
                // and the price.
                if ((this.frame.multiplayerMaps.contains(map.getName().
                        toUpperCase()))
                        && (!this.frame.companyMaps.contains(map.getName().
                        toUpperCase()))) {
                    items.add(map.getName() + " - "
                            + this.frame.calculatePrice(map.getName()) + " €");
                }
            }


            String[] values = (String[]) items.toArray(new String[items.size()]);
            if (values.length <= 0) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("deu") ? "Dieser Betrieb fährt bereits auf allen derzeit möglichen Karten!"
                        : (Settings.getLanguage().equals("cz") ? "Tato společnost aktuálně má všechny mapy dostupné v multiplayeru."
                        : "This company drives already on all maps that are currently available in the AOD MP."));


                return;
            }

            // A temporary frame parents the dialog and is disposed once the dialog returns;
            // message type 3 is QUESTION_MESSAGE, and the first entry is preselected.
            JFrame f = new JFrame(LocalizedStrings.getAddMapLabel());

            String value = (String) JOptionPane.showInputDialog(f,
                    Settings.getLanguage().equals("deu") ? "Welche Karte möchtest du hinzufügen?"
                    : (Settings.getLanguage().equals("cz") ? "Kterou mapu chceš přidat?" : "Which map do you want to add?"), LocalizedStrings.getAddMapLabel(), 3,
                    null, values, values[0]);
            f.dispose();

            // A null value means the dialog was cancelled.
            if (value != null) {
                // Strips the price suffix, so "Gladbeck - 228 €" becomes "Gladbeck"; lastIndexOf
                // keeps any " - " inside the map name itself.
                value = value.substring(0, value.lastIndexOf(" - "));
                try {
                    WebApiClient.orderSpecialOffer();

                    // The price is recalculated rather than parsed from the entry, so it matches
                    // the shown price only while busCount and the map files are unchanged.
                    String s = WebApiClient.postApi("aktion.php",
                            "a=karteHinzufuegen&betriebid=" + GameState.getBranchId()
                            + "&mapname="
                            + WebApiClient.encodeParam(value, true)
                            + "&preis=" + this.frame.calculatePrice(value), true,
                            true);

                    // Each known error code shows its own message; any other reply is taken as
                    // success, which starts a map load on a background thread and reloads this
                    // frame on the current one.
                    switch (s) {
                        case "kr":
                            DriverUtils.showPermissionDenied();
                            break;
                        case "f3":
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                    LocalizedStrings.notEnoughMoney());
                            break;
                        case "f4":
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                    Settings.getLanguage().equals("deu") ? "Es fahren bereits zu viele andere Betriebe auf dieser Map." :
                                            (Settings.getLanguage().equals("cz") ? "Příliš mnoho společností vlastní tuto mapu." : "Too many other companies are driving on this map already."));

                            break;
                        case "f5":
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                    Settings.getLanguage().equals("deu") ? "Öffentliche Betriebe dürfen nur auf maximal 20 Maps fahren (25 wenn der Betrieb eine Lifetime Lizenz hat). Entferne eine Map, um weitere Maps hinzuzufügen."
                                            : (Settings.getLanguage().equals("cz") ? "Veřejné společnosti můžou mít pouze 20 map (25 if the company has a lifetime license). Nejdříve musíš odstranit mapu předtím než přidáš další." : "Public companies may only drive on 20 different maps (25 if the company has a lifetime license). Please remove a map, before adding a new one."));



                            break;
                        default:
                            new Thread(new ReloadTask(this.frame)).start();

                            this.frame.reload();
                    }

                } catch (Exception ex) {
                    // Covers connection failures as well as anything thrown by reload, and reports
                    // all of them as no connection.
                    DriverUtils.showNoConnectionMessage();
                }
            }
        }
    }
}
