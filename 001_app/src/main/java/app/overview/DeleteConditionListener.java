/*
 * Deletes a condition chosen in MapConditionFrame's list. The displayed entry is mapped back to
 * its stored kind prefix and sent as a delete request with the frame's map and folder names. On
 * success the frame's list is refilled from a fresh fetch through fillConditions.
 */
package app.overview;

import static advanced.omnibus.driver.DriverUtils.showErrorDialog;
import static advanced.omnibus.driver.DriverUtils.showInfoDialog;
import static advanced.omnibus.driver.WebApiClient.encodeParam;
import static advanced.omnibus.driver.WebApiClient.postApiList;
import static advanced.omnibus.driver.WebApiClient.postApiText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class DeleteConditionListener implements ActionListener {
    private MapConditionFrame frame;

    DeleteConditionListener(MapConditionFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        MapConditionFrame owner = frame;
        // A selected index of -1 means nothing is chosen, so the click is ignored.
        if(owner.conditionList.getSelectedIndex() < 0) return;
        try {
            // turn the displayed text back into the stored condition prefix
            String s = owner.listModel.getElementAt(owner.conditionList.getSelectedIndex()).toString();
            // Only the kind prefix is sent, not the condition body. For example, "Datei muss
            // enthalten: a.cfg#####x" becomes "2", which is why the button removes every condition
            // of that kind. An entry matching none of the three labels is sent as its full
            // displayed text.
            if(s.startsWith("Bei erforderlichem Update öffnet sich ")) s = "web";
            if(s.startsWith("Ordner/Datei muss existieren: ")) s = "1";
            if(s.startsWith("Datei muss enthalten: ")) s = "2";
            if(postApiText("admin72634252563.php", "a=bedingungLoeschen&kartenname=" +
                    encodeParam(owner.mapNameField.getText(), true) +
                    "&ordnername=" +
                    encodeParam(owner.folderNameField.getText(), true) +
                    "&bedingung=" + encodeParam(s, true), true).equals("erfolgreich")) {
                showInfoDialog("Hinweis", "Die Bedingung wurde erfolgreich gelöscht!");
                // The refresh has its own catch, so a failed reload after a successful delete
                // reports the database error once.
                try {
                    owner.fillConditions(postApiList("admin72634252563.php", "a=getBedingungen&kartenname=" +
                            encodeParam(owner.mapNameField.getText(), true) +
                            "&ordnername=" +
                            encodeParam(owner.folderNameField.getText(), true), true));
                } catch(IOException e) {
                    showErrorDialog("Fehler", "Keine Datenbankverbindung!");
                }
            }
        } catch(IOException e) {
            showErrorDialog("Fehler", "Keine Datenbankverbindung!");
        }
    }
}
