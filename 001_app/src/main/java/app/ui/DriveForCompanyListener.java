/*
 * On the drive button, refreshes the account held by the Kaufen singleton and only afterwards
 * hides the main menu frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import formulare.Kaufen;

final class DriveForCompanyListener implements ActionListener
{
    private MainMenuFrame frame;
    
    DriveForCompanyListener(MainMenuFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    { Kaufen.getInstance().refreshAccount();
    frame.setVisible(false); }
}
