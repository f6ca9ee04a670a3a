/*
 * Fills the installer's detail area whenever the list selection changes: the description text, the
 * rating, the server comments and the install button's label. InstallButtonListener later compares
 * that label to decide what to do, so both classes must use the same LocalizedStrings values.
 * Comments are fetched from the server before the method returns, and then a ScrollResetTask2
 * thread scrolls both panes to the top.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.AddonInfo;
import app.Settings;
import app.text.LocalizedStrings;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class SelectionListener implements ListSelectionListener {
    private InstallerFrame frame;

    SelectionListener(InstallerFrame f) {
        this.frame = f;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        InstallerFrame selectedValue = this.frame;
        if (this.frame.itemList.getSelectedIndex() >= 0) {
            selectedValue.installButton.setEnabled(true);
            AddonInfo selected = AddonInfo.findByKey(selectedValue.itemList.getSelectedValue().toString());
            selectedValue.descriptionArea.setText(selected.getTitle());
            if (selected.areRequiredFilesPresent()) {
                // Install states -1, 0 and 1 map to Reinstall, Update and Uninstall. Any other
                // state leaves the earlier button text in place. In InstallButtonListener,
                // Reinstall falls through to openOrInstall.
                if (selected.getInstallState() == -1) {
                    selectedValue.installButton.setText(Settings.getLanguage().equals("deu") ? "Neu installieren" : (Settings.getLanguage().equals("cz") ? "Reinstalovat" : "Reinstall"));
                } else if (selected.getInstallState() == 0) {
                    selectedValue.installButton.setText(LocalizedStrings.updateLabel());
                } else if (selected.getInstallState() == 1) {
                    selectedValue.installButton.setText(LocalizedStrings.uninstallLabel());
                }
            } else {
                // An addon whose required files are missing always offers Install.
                selectedValue.installButton.setText(LocalizedStrings.installLabel());
            }

            try {
                int rating;
                // A negative rating shows a dash. Otherwise the number is shown as a percentage,
                // so a rating of 85 appears as 85 %.
                if ((rating = selected.getRating()) < 0)
                    selectedValue.ratingLabel.setText(LocalizedStrings.playerRating() + LocalizedStrings.labelSeparator() + "-");
                else {
                    selectedValue.ratingLabel.setText(LocalizedStrings.playerRating() + LocalizedStrings.labelSeparator() + String.valueOf(rating) + " %");
                }

                ArrayList lines;
                // Mode 1 requests map comments and any other mode requests bus comments. The
                // request uses the addon's file name, not its key.
                if (selectedValue.mode == 1) {
                    lines = WebApiClient.postApiList("anfordern.php", "a=kommentareMap&name=" + WebApiClient.encodeParam(selected.getFileName(), true), false);
                } else {
                    lines = WebApiClient.postApiList("anfordern.php", "a=kommentareBus&name=" + WebApiClient.encodeParam(selected.getFileName(), true), false);
                }

                String comm = "";
                // Each comment line is followed by a blank line. An empty reply leaves the comment
                // area empty.
                for (String line : (ArrayList<String>) lines) {
                    comm = comm + line + "\n\n";
                }

                selectedValue.commentArea.setText(comm);
                selectedValue.descriptionArea.setCaretPosition(0);
                selectedValue.commentArea.setCaretPosition(0);
                (new Thread(new ScrollResetTask2(selectedValue))).start();
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
                selectedValue.ratingLabel.setText(LocalizedStrings.noDatabaseConnectionMessage());
            }
        } else {
            // With no selection, the button is disabled and both text areas are emptied.
            selectedValue.installButton.setEnabled(false);
            selectedValue.installButton.setText("-");
            selectedValue.descriptionArea.setText("");
            selectedValue.commentArea.setText("");
        }
    }
}
