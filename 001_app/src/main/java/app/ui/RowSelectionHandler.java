/*
 * Listens to the company table's selection and, for any selected row, disables the apply button
 * and starts a BusInfoLoader thread.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * ListSelectionListener für die Betriebstabelle
 */
final class RowSelectionHandler implements ListSelectionListener
{
    final ApplyFrame frame;

    RowSelectionHandler(ApplyFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e)
    {
        if (frame.companyTable.getSelectedRow() >= 0)
        {
            frame.applyButton.setEnabled(false);

            new Thread(new BusInfoLoader(this)).start();
        }
    }
}
