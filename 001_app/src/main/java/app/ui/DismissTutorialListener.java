/*
 * Hides the tutorial frame when its next button is pressed; the singleton frame is only hidden, so
 * showDialog can open it again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DismissTutorialListener implements ActionListener
{
    private TutorialFrame frame;
    
    DismissTutorialListener(TutorialFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    { frame.setVisible(false); }
}
