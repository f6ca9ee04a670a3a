/*
 * Drop target for depot slot buttons that moves buses by posting busUmstellen requests to the
 * server. The dropped string is matched against the buses' short descriptions to find the dragged
 * bus. If this button already shows a bus, the two buses swap slot values in two requests;
 * otherwise the dragged bus goes to a slot number derived from this button's name. The depot frame
 * is disabled and its busy flag set for the whole drop, and both are restored in the finally
 * block, including on early returns.
 */
package app;

import advanced.omnibus.driver.WebApiClient;
import app.dnd.DragDropButton;
import app.text.LocalizedStrings;
import app.ui.BusInfo;
import app.ui.DepotFrame;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BusDropLabel extends DragDropButton {

    private BusInfo targetBus = null;
    private BusInfo sourceBus = null;
    private String targetSlot;
    private String sourceSlot;


    @Override
    public void drop(DropTargetDropEvent event) {

        DepotFrame.busy.set(true);
        DepotFrame.getInstance().setEnabled(false);

        try {
            Transferable tr = event.getTransferable();

            if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

                String data = (String) tr.getTransferData(DataFlavor.stringFlavor);
                // Completion is signalled before any server request, so a later failed lookup or
                // IOException does not reject the drop.
                event.getDropTargetContext().dropComplete(true);

                targetBus = null;
                // There is no break, so with duplicate descriptions the last matching bus wins; no
                // match ends the drop without any request.
                for (int i = 0; i < DepotFrame.getInstance().getBuses().size(); i++) {
                    if (data.equals(((BusInfo) DepotFrame.getInstance().getBuses().get(i)).getShortDescription())) {
                        targetBus = (BusInfo) DepotFrame.getInstance().getBuses().get(i);
                    }
                }
                if (targetBus == null) {
                    return;
                }
                // The slot fields are crossed: the button's bus is sent to the dragged bus's
                // capacity value, and the dragged bus to the button's bus's value.
                sourceSlot = String.valueOf(targetBus.getCapacity());

                if (!this.getText().equals(LocalizedStrings.getBuyBusButtonText())) {
                    sourceBus = null;
                    for (int i = 0; i < DepotFrame.getInstance().getBuses().size(); i++) {
                        if (this.getText().equals(((BusInfo) DepotFrame.getInstance().getBuses().get(i)).getShortDescription())) {
                            sourceBus = (BusInfo) DepotFrame.getInstance().getBuses().get(i);
                        }
                    }
                    if (sourceBus == null) {
                        return;
                    }
                    targetSlot = String.valueOf(sourceBus.getCapacity());

                    try {
                        WebApiClient.postApiText("aktion.php", "a=busUmstellen&betriebid=" + GameState.getBranchId() + "&fahrzeugid=" + String.valueOf(sourceBus.getId()) + "&neuerStellplatz=" + sourceSlot, true);
                    } catch (IOException ex) {
                        Logger.getLogger(BusDropLabel.class.getName()).log(Level.SEVERE, null, ex);
                        // Returning here means the dragged bus is not moved and the buttons are
                        // not refreshed.
                        return;
                    }
                } else {
                    // Empty slot: the digits of the component name plus 40 for each earlier depot,
                    // for example name "slot7" in depot 2 gives 7 + 40 = 47.
                    targetSlot = String.valueOf(Integer.parseInt(this.getName().replaceAll("\\D+", "")) + ((DepotFrame.getCurrentDepot() - 1) * 40));
                }

                try {
                    WebApiClient.postApiText("aktion.php", "a=busUmstellen&betriebid=" + GameState.getBranchId() + "&fahrzeugid=" + String.valueOf(targetBus.getId()) + "&neuerStellplatz=" + targetSlot, true);
                } catch (IOException ex) {
                    Logger.getLogger(BusDropLabel.class.getName()).log(Level.SEVERE, null, ex);
                }

                DepotFrame.getInstance().updateBusButtons();

            } else {
                event.rejectDrop();
            }
        } catch (IOException io) {
            event.rejectDrop();
        } catch (UnsupportedFlavorException ufe) {
            event.rejectDrop();
        } finally {
            DepotFrame.busy.set(false);
            DepotFrame.getInstance().setEnabled(true);
        }
    }
}
