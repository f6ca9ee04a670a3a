/*
 * Hides the frame held by a ShiftAcceptTask, queued by that task onto the event thread.
 */
package app.ui;

final class HideFrameTask implements Runnable {
    
    private ShiftAcceptTask task;

    HideFrameTask(ShiftAcceptTask t) {
        this.task = t;
    }

    @Override
    public final void run() {
        task.frame.setVisible(false);
    }

}
