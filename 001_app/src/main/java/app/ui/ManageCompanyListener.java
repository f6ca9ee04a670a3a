/*
 * On the manage button, runs MainMenuFrame.chooseCompany's routing first and then hides the main
 * menu frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ManageCompanyListener implements ActionListener
{
    private MainMenuFrame frame;
    
    ManageCompanyListener(MainMenuFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    { MainMenuFrame.chooseCompany(); frame.setVisible(false); }
}
