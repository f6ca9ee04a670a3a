/*
 * Uploads the chosen file as the company's new logo: it asks the server for a logo count to name
 * the file, sends the file with uploadFile, registers it for the current branch, and refreshes the
 * frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class UploadListener
implements ActionListener {
    private LogoUploadFrame owner;

    UploadListener(LogoUploadFrame logoUploadFrame) {
        this.owner = logoUploadFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        LogoUploadFrame logoUploadFrame = this.owner;
        try {
            String logoCount = WebApiClient.postApiText("anfordern.php", "a=anzahlLogos", false);
            // Example: a count of 17 and an extension of png give the name 17.png.
            String fileName = logoCount + "." + DriverUtils.getFileExtension(logoUploadFrame.filePathField.getText());
            LogoUploadFrame.uploadFile(logoUploadFrame.filePathField.getText(), fileName);
            // A failed upload throws, so the file is registered only after it reached the server.
            WebApiClient.postApiText("aktion.php", "a=logoHochladen&betriebid=" + GameState.getBranchId() + "&dateiname=" + WebApiClient.encodeParam(fileName, true), true);
            logoUploadFrame.refreshLogo();
        }
        catch (IOException ioException) {
            // An IOException from any of the three requests, including the upload itself, ends
            // here with the no-connection message.
            DriverUtils.showNoConnectionMessage();
        }
    }
}
