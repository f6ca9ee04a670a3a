/*
 * Event-thread task that sets German or English status text by language; posted when aod.exe
 * exists but its stored version differs from the server's.
 */
package updater;

final class ShowMainUpdatingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowMainUpdatingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Hauptprogramm wird aktualisiert . . ." : "Updating the main program . . .");
    }

}
