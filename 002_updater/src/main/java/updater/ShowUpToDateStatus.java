/*
 * Event-thread task that sets German or English status text by language; posted once every file is
 * handled, before versions.cfg is written.
 */
package updater;

final class ShowUpToDateStatus implements Runnable {
    
    private UpdaterFrame frame;
    
    ShowUpToDateStatus(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Alle Dateien sind jetzt aktuell!" : "Alle files are up-to-date now!");
    }
    
}
