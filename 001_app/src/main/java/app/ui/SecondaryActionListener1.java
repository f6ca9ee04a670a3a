package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click, with its owner frame, to DepotFrame.performSecondaryAction1.
 */
final class SecondaryActionListener1 implements ActionListener {
    private DepotFrame owner;

    SecondaryActionListener1(DepotFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DepotFrame.performSecondaryAction1(this.owner, event);
    }
}
