/*
 * Calls the frame's loadShift; ShiftFrame starts it on a new thread after a tour turned out to be
 * taken.
 */
package app.ui;

final class ReloadLinesTask implements Runnable {
    ReloadLinesTask(ShiftFrame frame) {
        this.frame = frame;
    }
    public void run() {
        frame.loadShift();
    }
    private ShiftFrame frame;
}
