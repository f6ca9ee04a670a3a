/*
 * Event-thread task that sets German or English status text by language; posted when aod.dll
 * exists but its stored version differs from the server's.
 */
package updater;

final class ShowDllUpdatingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowDllUpdatingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Plugin (dll) wird aktualisiert . . ." : "Updating the OMSI plugin (dll) . . .");
    }

}
