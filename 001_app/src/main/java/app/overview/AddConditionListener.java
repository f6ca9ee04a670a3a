/*
 * Handles the add-condition button of MapConditionFrame. It asks which of three condition kinds to
 * create and prompts for that kind's parts. It then packs them into one condition string and posts
 * it with the map and folder names from the frame's fields. On a success reply it calls the
 * frame's checkMap, which reloads and redisplays the condition list.
 */
package app.overview;

import static advanced.omnibus.driver.DriverUtils.askInput;
import static advanced.omnibus.driver.DriverUtils.showErrorDialog;
import static advanced.omnibus.driver.DriverUtils.showInfoDialog;
import static advanced.omnibus.driver.WebApiClient.encodeParam;
import static advanced.omnibus.driver.WebApiClient.postApiText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class AddConditionListener implements ActionListener {
    private MapConditionFrame frame;

    AddConditionListener(MapConditionFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        MapConditionFrame owner = frame;
        String type = askInput("Gib hier nur eine Zahl ein.\n\n" +
                "1: Ordner oder Datei muss existieren\n" +
                "2: Eine Datei muss einen bestimmten Text enthalten\n" +
                "3: Webseite, die sich öffnen soll, bei nicht aktueller Version");
        if(type == null) return;
        String file = "", text = "", web = "";
        // Every "3" in the answer becomes "web", so typing "3" selects the URL case. Any other
        // answer falls to default, skips every prompt and leaves all three parts empty.
        switch(type = type.replace("3", "web")) {
            case "1":
                file = askInput("Welcher Ordner / welche Datei muss existieren? (ausgehend vom OMSI Pfad)");
                break;
            case "2":
                file = askInput("Welche Datei muss existieren? (ausgehend vom OMSI Pfad)");
                text = askInput("Welcher Text muss in dieser Datei vorkommen?");
                break;
            case "web":
                web = askInput("Welche URL soll sich öffnen, wenn die Version nicht aktuell ist?");
                break;
            default:
                break;
        }
        // a null value means one of the dialogs was cancelled
        if(file != null && text != null && web != null) {
            try {
                // Backslashes become slashes and leading slashes are then stripped, so an answer
                // of \maps\Foo is stored as maps/Foo.
                file = file.replace("\\", "/");
                while(file.startsWith("/")) file = file.substring(1);
                // For a given kind at most one of file and web is non-empty, so the kind prefix
                // leads the string. For example, type "2", file "vehicles/bus.cfg" and text "abc"
                // become "2vehicles/bus.cfg#####abc".
                file = type + file + web;
                if(!text.isEmpty()) file = file + "#####" + text;
                // Only the exact reply "erfolgreich" counts as success. Any other reply shows
                // nothing and leaves the list as it was, while a connection failure shows the
                // database error.
                if(postApiText("admin72634252563.php", "a=neueBedingung&kartenname=" +
                        encodeParam(owner.mapNameField.getText(), true) +
                        "&ordnername=" +
                        encodeParam(owner.folderNameField.getText(), true) +
                        "&bedingung=" +
                        encodeParam(file, true), true).equals("erfolgreich")) {
                    showInfoDialog("Hinweis", "Die Bedingung wurde erfolgreich hinzugefügt!");
                    owner.checkMap();
                }
            } catch(IOException e) {
                showErrorDialog("Fehler", "Keine Datenbankverbindung!");
            }
        } else {
            showInfoDialog("Hinweis", "Vorgang abgebrochen.");
        }
    }
}
