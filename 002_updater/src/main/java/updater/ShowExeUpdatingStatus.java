/*
 * Event-thread task that sets German or English status text by language; posted when
 * omsiPlugin.exe exists but its stored version differs from the server's.
 */
package updater;

final class ShowExeUpdatingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowExeUpdatingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Plugin (exe) wird aktualisiert . . ." : "Updating the OMSI plugin (exe) . . .");
    }

}
