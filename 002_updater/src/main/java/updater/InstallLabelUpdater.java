/*
 * A Runnable that sets the UpdaterFrame status label to the opl install message, in German when
 * the language is "deu" and in English otherwise.
 */
package updater;

final class InstallLabelUpdater implements Runnable {

    private UpdaterFrame host;

    InstallLabelUpdater(UpdaterFrame host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.statusLabel.setText(Settings.getLanguage().equals("deu") ? "Das Plugin (opl) wird installiert . . ." : "Installing the OMSI plugin (opl) . . .");
    }
}
