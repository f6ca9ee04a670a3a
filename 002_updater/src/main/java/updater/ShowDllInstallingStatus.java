/*
 * Event-thread task that sets the status label to German text when Settings.getLanguage() is
 * "deu", else English; posted when plugins\aod.dll is missing.
 */
package updater;

final class ShowDllInstallingStatus implements Runnable {

    private UpdaterFrame frame;

    ShowDllInstallingStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Das Plugin (dll) wird installiert . . ." : "Installing the OMSI plugin (dll) . . .");
    }

}
