package app.ui;

import javax.swing.SwingUtilities;

/**
 * Runnable, das eine spontane Schicht startet.
 */
final class ShiftAcceptTask implements Runnable {

    /**
     * Das Frame, das dieses Runnable erzeugt hat.
     */
    final ShiftSelectionFrame frame;

    /**
     * Konstruktor.
     *
     * @param f Das Frame, das dieses Runnable erzeugt hat.
     */
    ShiftAcceptTask(ShiftSelectionFrame f) {
        // startShift runs on this worker thread. Hiding the frame goes to the event thread only
        // after it returns.
        this.frame = f;
    }

    /**
     * Startet die Schicht.
     */
    @Override
    public final void run() {
        // Schicht starten
        ShiftFrame.getInstance().startShift(frame.parentFrame);
        // Schichtauswahl ausblenden
        SwingUtilities.invokeLater(new HideFrameTask(this));
    }

}
