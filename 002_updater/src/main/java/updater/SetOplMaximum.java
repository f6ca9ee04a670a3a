/*
 * Event-thread task that sets the progress bar maximum to sizes entry 4, the size of the record
 * downloaded as omsiPlugin.exe.
 */
package updater;

final class SetOplMaximum implements Runnable {

    private UpdaterFrame frame;

    SetOplMaximum(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.progressBar.setMaximum((int)UpdaterFrame.sizes.get(4));
    }

}
