/*
 * Sleeps 1111 ms on the calling thread, logging and otherwise ignoring an interrupt, then queues
 * an UnreadNotifier on the Swing event thread, handing it this task and so owner.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

final class DelayedTask implements Runnable {

    final MessageFrame owner;

    DelayedTask(MessageFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1111);
        } catch (InterruptedException ex) {
            Logger.getLogger(MessageFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        SwingUtilities.invokeLater(new UnreadNotifier(this));
    }
}
