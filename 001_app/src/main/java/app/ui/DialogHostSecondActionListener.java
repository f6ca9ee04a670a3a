package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to DescriptionFrame's static dispatchSecondAction rather than dispatchAction,
 * passing the dialog given at construction.
 */
final class DialogHostSecondActionListener implements ActionListener {
    
    private DescriptionFrame owner;

    DialogHostSecondActionListener(DescriptionFrame dlg) {
        super();
        this.owner = dlg;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        DescriptionFrame.dispatchSecondAction(this.owner, evt);
    }

}
