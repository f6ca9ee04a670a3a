/*
 * Event-thread task that sets the progress bar maximum to sizes entry 1, the size of the record
 * downloaded as aod.exe.
 */
package updater;

final class SetMainMaximum implements Runnable {

    private UpdaterFrame frame;

    SetMainMaximum(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.progressBar.setMaximum((int)UpdaterFrame.sizes.get(1));
    }

}
