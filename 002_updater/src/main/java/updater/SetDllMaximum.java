/*
 * Event-thread task that sets the progress bar maximum to sizes entry 0, the size of the record
 * downloaded as aod.dll.
 */
package updater;

final class SetDllMaximum implements Runnable {

    private UpdaterFrame frame;

    SetDllMaximum(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.progressBar.setMaximum((int)UpdaterFrame.sizes.get(0));
    }

}
