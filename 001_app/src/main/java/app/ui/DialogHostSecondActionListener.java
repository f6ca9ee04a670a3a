package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to DialogHost's static dispatchSecondAction rather than dispatchAction,
 * passing the dialog given at construction.
 */
final class DialogHostSecondActionListener implements ActionListener {
    
    private DialogHost owner;

    DialogHostSecondActionListener(DialogHost dlg) {
        super();
        this.owner = dlg;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        DialogHost.dispatchSecondAction(this.owner, evt);
    }

}
