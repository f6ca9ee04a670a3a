/*
 * Adapts the static DepotFrame.busSlot10ActionPerformed to ActionListener so it can be registered
 * on a component. The frame is bound once in the constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click, with its owner frame, to DepotFrame.busSlot10ActionPerformed.
 */
final class SecondaryActionListener3 implements ActionListener {
    private DepotFrame owner;

    SecondaryActionListener3(DepotFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DepotFrame.busSlot10ActionPerformed(this.owner, event);
    }
}
