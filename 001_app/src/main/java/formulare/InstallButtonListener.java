/*
 * Handles the install button by reading its current label, set by SelectionListener, to choose
 * whether the selected addon is uninstalled, updated or installed.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.AddonInfo;
import app.text.LocalizedStrings;

final class InstallButtonListener
        implements ActionListener {
    private InstallerFrame frame;

    InstallButtonListener(InstallerFrame owner) {
        frame = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        InstallerFrame owner = frame;
        // Nothing happens while no list entry is selected.
        if (frame.itemList.getSelectedIndex() >= 0) {
            AddonInfo addon = AddonInfo.findByKey(owner.itemList.getSelectedValue().toString());
            if (owner.installButton.getText().equals(LocalizedStrings.uninstallLabel())) {
                owner.confirmUninstall(addon, true);
            } else if (owner.installButton.getText().equals(LocalizedStrings.updateLabel())) {
                owner.confirmUninstall(addon, false);
                owner.openOrInstall(addon, false);
            } else {
                owner.openOrInstall(addon, false);
            }
        }
    }
}
