/*
 * Shows CompanySetupFrame's start view first, then hides the owning requirements frame, which
 * stays alive and is not disposed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FoundCompanyButtonListener implements ActionListener
{

FoundCompanyButtonListener(FoundCompanyFrame owner)
{
    this.owner = owner;
}

@Override
public final void actionPerformed(ActionEvent e)
{
    CompanySetupFrame.getInstance().displayStart();
    owner.setVisible(false);
}

private FoundCompanyFrame owner;

}
