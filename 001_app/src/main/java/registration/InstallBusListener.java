/*
 * Maps the selected row of RegistrationDoneFrame's bus table to an add-on and passes it to
 * InstallerFrame to open or install; rows without a separate add-on only show a hint dialog.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.AddonInfo;
import app.text.LocalizedStrings;
import formulare.InstallerFrame;

final class InstallBusListener implements ActionListener {
    private RegistrationDoneFrame frame;

    InstallBusListener(RegistrationDoneFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        AddonInfo addon = null;

        // Case numbers must match the order of the five rows built in
        // RegistrationDoneFrame.initComponents. getSelectedRow returns -1 when no row is selected,
        // which matches no case and leaves addon null.
        switch (frame.busTable.getSelectedRow()) {
            case 0:
                // O530 Modded Version
                addon = AddonInfo.findByKey("MB O 530 Modded Version");
                break;
            case 1:
                // Mercedes-Benz O 530
                addon = AddonInfo.findByKey("Mercedes-Benz O 530");
                break;
            case 2:
                // Solaris 12+18
                addon = AddonInfo.findByKey("Solaris 12 + 18");
                break;
            // Rows 3 and 4 only show a hint that the bus ships with another add-on and is not
            // required, leaving addon null so nothing is installed.
            case 3:
                // MAN Stadtbusfamilie
                DriverUtils.showInfoDialog(
                        LocalizedStrings.hintLabel(),
                        "<html>Dieser Bus wird ausschließlich mit dem Add-on MAN Stadtbusfamilie mitgeliefert. Du benötigst diesen Bus nicht zwingend, um an " +
                                "der Leitstellenfahrt teilzunehmen.</html>"
                );

                break;
            case 4:
                // Gladbeck Stadtbus Gelenkbus
                DriverUtils.showInfoDialog(
                        LocalizedStrings.hintLabel(),
                        "<html>Dieser Bus wird ausschließlich mit dem Gladbeck 2016 Add-on mitgeliefert. Du benötigst diesen Bus nicht zwingend, um an der " +
                                "Leitstellenfahrt teilzunehmen.</html>"
                );

                break;
        }

        // Only cases 0 to 2 assign addon, so no selection and rows 3 and 4 skip the installer
        // call.
        if (addon != null) {
            InstallerFrame.getInstance().openOrInstall(addon, false);
        }
    }
}
