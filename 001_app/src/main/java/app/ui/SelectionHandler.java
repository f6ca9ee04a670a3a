/*
 * Reacts to selection changes in the offer table. It enables the take-out button when a row is
 * selected and shows the weekly total, which is the row's per-bus price times the window's vehicle
 * count. It disables the button when the selection is cleared.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.text.LocalizedStrings;

final class SelectionHandler implements ListSelectionListener
{
    private InsuranceWindow insuranceWindow;

    SelectionHandler(InsuranceWindow window)
    {
        insuranceWindow = window;
    }

    @Override
    public final void valueChanged(ListSelectionEvent selectionEvent)
    {
        if (insuranceWindow.offerTable.getSelectedRow() >= 0)
        {
            insuranceWindow.closeButton.setEnabled(true);
            String text;
            // the cost cell starts with the price per bus, followed by " €"
            int price = Integer.parseInt((text = insuranceWindow.offerTableModel.getValueAt(insuranceWindow.offerTable.getSelectedRow(), 1).toString()).substring(0, text.indexOf(" €")));
            // For example, a cost cell "100 € …" with a vehicleCount of 4 shows a total of 400 €;
            // a cell without a leading integer before " €" makes parseInt throw.
            insuranceWindow.totalPriceLabel.setText(LocalizedStrings.getCurrentTotalWeeklyPriceLabel() + LocalizedStrings.labelSeparator()
                    + String.valueOf(price * insuranceWindow.vehicleCount) + " €");
            return;
        }
        // This is reached when no row is selected (index -1); the total label keeps its last text.
        insuranceWindow.closeButton.setEnabled(false);
    }
}
