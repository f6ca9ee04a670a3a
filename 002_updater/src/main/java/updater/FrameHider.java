/*
 * A Runnable that hides the UpdaterFrame singleton. The constructor argument is not kept.
 */
package updater;

final class FrameHider implements Runnable {

    FrameHider(MainFrame host) {
    }

    @Override
    public final void run() {
        UpdaterFrame.getInstance().setVisible(false);
    }
}
