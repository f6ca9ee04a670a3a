/*
 * After a short delay, scrolls the description and comment panes back to the top and repaints
 * them. SelectionListener starts it on a new thread after each selection.
 */
package formulare;

final class ScrollResetTask2
        implements Runnable {
    private InstallerFrame frame;

    ScrollResetTask2(InstallerFrame owner) {
        frame = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            return;
        } finally {
            frame.descriptionPane.getVerticalScrollBar().setValue(0);
            frame.descriptionPane.repaint();
            frame.commentPane.getVerticalScrollBar().setValue(0);
            frame.commentPane.repaint();
            frame.itemList.repaint();
            InstallerFrame.getInstance().repaint();
        }
    }
}
