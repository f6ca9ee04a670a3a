/*
 * Event-thread task that sets German or English status text by language; posted when aod.opl
 * exists but its stored version differs from the server's.
 */
package updater;

final class ShowOplUpdatingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowOplUpdatingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Plugin (opl) wird aktualisiert . . ." : "Updating the OMSI plugin (opl) . . .");
    }

}
