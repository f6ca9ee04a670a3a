package app.ui;

import app.text.LocalizedStrings;

/**
 * Runnable, das die GUI nach dem Laden der Schichtliste wieder freigibt.
 */
final class LoadFinishedTask implements Runnable {

    /**
     * Der ShiftListLoader, der dieses Runnable erzeugt hat.
     */
    private ShiftListLoader loader;

    /**
     * Konstruktor.
     *
     * @param l Der ShiftListLoader, der dieses Runnable erzeugt hat.
     */
    LoadFinishedTask(ShiftListLoader l) {
        this.loader = l;
    }

    /**
     * Reaktiviert alle vorübergehend deaktivierten GUI-Elemente.
     */
    @Override
    public final void run() {
        // Runs on the event thread after every queued row, restoring the table and header that
        // loadShifts switched to loading.
        loader.frame.shiftTable.setEnabled(true);
        loader.frame.headerLabel.setText(LocalizedStrings.getChooseShiftMessage());
    }

}
