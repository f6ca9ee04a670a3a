/*
 * Hands every action event to changeApplicationButtonActionPerformed on the BusDetailFrame it was
 * created with, adding no logic of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportFrameListener implements ActionListener {

    private BusDetailFrame owner;

    ReportFrameListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.changeApplicationButtonActionPerformed(evt);
    }
}
