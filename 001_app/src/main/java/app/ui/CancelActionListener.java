package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener{
                private DrivingTestConfigFrame screen;
                CancelActionListener(DrivingTestConfigFrame screen){
                    this.screen = screen;
                }
                /**
                 * Forwards action events to the screen's cancelActionPerformed method.
                 */
                @Override public final void actionPerformed(ActionEvent ae) { screen.cancelActionPerformed(ae); }
}
