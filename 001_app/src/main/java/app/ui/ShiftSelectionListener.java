package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.Settings;
import app.text.LocalizedStrings;

/**
 * ListSelectionListener, der die Reaktionen auf die Auswahl einer Zeile in der
 * Schichtliste behandelt.
 */
final class ShiftSelectionListener implements ListSelectionListener {

    /**
     * Das Frame, in dem dieser Listener enthalten ist.
     */
    private ShiftSelectionFrame frame;

    /**
     * Konstruktor.
     *
     * @param f Das Frame, in dem dieser Listener enthalten ist.
     */
    ShiftSelectionListener(ShiftSelectionFrame f) {
        this.frame = f;
    }

    /**
     * Passt Hinweistext und Schaltfläche an die gewählte Zeile an.
     *
     * @param lse Das erzeugende Event.
     */
    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        // A negative row means nothing is selected, which disables the button. Row 0, the
        // spontaneous shift, leads on to a tour choice. Every other row goes straight to the
        // depot, as in ButtonListener.
        if (frame.shiftTable.getSelectedRow() >= 0) {
            frame.actionButton.setEnabled(true);
            if (frame.shiftTable.getSelectedRow() == 0) {
                frame.infoLabel.setText(Settings.getLanguage().equals("deu") ? "Wähle anschließend deine Tour aus." : Settings.getLanguage().equals("cz") ? "Později si vyberte směnu." : "Afterwards choose your tour.");
                frame.actionButton.setText(LocalizedStrings.next());
            } else {
                frame.infoLabel.setText(LocalizedStrings.getAfterwardsBusHint());
                frame.actionButton.setText(LocalizedStrings.getAdvanceToDepot());
            }
        } else {
            frame.actionButton.setEnabled(false);
        }
    }
}
