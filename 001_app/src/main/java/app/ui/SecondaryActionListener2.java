/*
 * Adapts the static DepotFrame.busSlot15ActionPerformed to ActionListener so it can be registered
 * on a component. The frame is bound once in the constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click, with its owner frame, to DepotFrame.busSlot15ActionPerformed.
 */
final class SecondaryActionListener2 implements ActionListener {
    private DepotFrame owner;

    SecondaryActionListener2(DepotFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DepotFrame.busSlot15ActionPerformed(this.owner, event);
    }
}
