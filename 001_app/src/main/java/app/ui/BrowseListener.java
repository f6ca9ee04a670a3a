/*
 * Fills the logo upload frame's path field with the absolute path of a file picked in the shared
 * file chooser, which opens over that frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import formulare.FileChooserFrame;

final class BrowseListener
implements ActionListener {
    private LogoUploadFrame owner;

    BrowseListener(LogoUploadFrame logoUploadFrame) {
        this.owner = logoUploadFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        LogoUploadFrame logoUploadFrame = this.owner;
        int result = FileChooserFrame.getInstance().fileChooser.showOpenDialog(logoUploadFrame);
        // Zero is JFileChooser.APPROVE_OPTION, so cancelling or an error leaves the field
        // unchanged.
        if (result == 0) {
            logoUploadFrame.filePathField.setText(FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
        }
    }
}
