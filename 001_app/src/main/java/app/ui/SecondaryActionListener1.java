/*
 * Adapts the static DepotFrame.busSlot9ActionPerformed to ActionListener so it can be registered
 * on a component. The frame is bound once in the constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click, with its owner frame, to DepotFrame.busSlot9ActionPerformed.
 */
final class SecondaryActionListener1 implements ActionListener {
    private DepotFrame owner;

    SecondaryActionListener1(DepotFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DepotFrame.busSlot9ActionPerformed(this.owner, event);
    }
}
