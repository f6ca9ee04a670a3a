package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Waits one second, then schedules {@link InitDialogTask} on the event dispatch thread.
 */
final class DelayedInitTask implements Runnable {

    /**
     * Associates the task with its settings panel.
     *
     * @param owner owning settings panel
     */
    DelayedInitTask(CompanySettingsFrame owner) {
    }

    @Override
    public final void run() {

        try {
            // Waits one second before scheduling. An interrupt is only logged, and the refresh is
            // still scheduled.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(CompanySettingsFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // invokeLater runs the refresh on the event dispatch thread.
        SwingUtilities.invokeLater(new InitDialogTask(this));
    }

}
