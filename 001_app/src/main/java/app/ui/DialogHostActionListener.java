package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to DialogHost's static dispatchAction, passing the dialog given at
 * construction.
 */
final class DialogHostActionListener implements ActionListener {
    
    private DialogHost owner;

    DialogHostActionListener(DialogHost dlg) {
        super();
        this.owner = dlg;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        DialogHost.dispatchAction(this.owner, evt);
    }

}
