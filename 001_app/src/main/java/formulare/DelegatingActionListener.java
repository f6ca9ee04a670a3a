package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener
{
    
    /**
     * Every action is passed unchanged to OmsiWarningFrame.restartOmsi with the target.
     */
    private OmsiWarningFrame target;
    
    DelegatingActionListener(OmsiWarningFrame target)
    {
	this.target = target;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        OmsiWarningFrame.restartOmsi(target, evt);
    }
}
