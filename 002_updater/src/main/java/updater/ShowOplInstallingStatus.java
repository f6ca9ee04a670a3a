/*
 * Event-thread task that sets German or English status text by language; posted when
 * omsiPlugin.exe is missing from the game folder.
 */
package updater;

final class ShowOplInstallingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowOplInstallingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Plugin (exe) wird installiert . . ." : "Installing the OMSI plugin (exe) . . .");
    }

}
