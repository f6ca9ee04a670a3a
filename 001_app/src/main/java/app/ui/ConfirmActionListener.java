package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener{
                private DrivingTestConfigFrame screen;
                ConfirmActionListener(DrivingTestConfigFrame screen){
                    this.screen = screen;
                }
                /**
                 * Forwards action events to the screen's confirmActionPerformed method.
                 */
                @Override public final void actionPerformed(ActionEvent ae) { screen.confirmActionPerformed(ae); }
}
