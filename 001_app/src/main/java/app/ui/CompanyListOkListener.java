/*
 * Forwards each action event to the CompanyListFrame given at construction by calling its
 * chooseSelected method; the event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CompanyListOkListener implements ActionListener {

    private CompanyListFrame owner;

    CompanyListOkListener(CompanyListFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.chooseSelected();
    }
}
