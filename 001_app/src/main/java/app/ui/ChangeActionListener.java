package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeActionListener implements ActionListener{
    private DrivingTestConfigFrame screen;
    ChangeActionListener(DrivingTestConfigFrame screen){
        this.screen = screen;
    }
    /**
     * Forwards action events to the screen's changeActionPerformed method.
     */
    @Override public final void actionPerformed(ActionEvent ae) { screen.changeActionPerformed(ae); }
}
