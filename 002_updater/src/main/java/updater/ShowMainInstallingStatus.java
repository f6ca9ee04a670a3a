/*
 * Event-thread task that sets German or English status text by language; posted when aod.exe is
 * missing from the updater's own folder.
 */
package updater;

final class ShowMainInstallingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowMainInstallingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Hauptprogramm wird installiert . . ." : "Installing the main program . . .");
    }

}
