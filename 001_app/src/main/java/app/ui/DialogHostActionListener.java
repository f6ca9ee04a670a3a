package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to DescriptionFrame's static dispatchAction, passing the dialog given at
 * construction.
 */
final class DialogHostActionListener implements ActionListener {
    
    private DescriptionFrame owner;

    DialogHostActionListener(DescriptionFrame dlg) {
        super();
        this.owner = dlg;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        DescriptionFrame.dispatchAction(this.owner, evt);
    }

}
