/*
 * Relays action events to the static TestScreen.handleAccept along with the TestScreen given at
 * construction; the listener keeps no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener{
                private TestScreen screen;
                ConfirmActionListener(TestScreen screen){
                    this.screen = screen;
                }
                /**
                 * Forwards action events to the screen's accept handler.
                 */
                @Override public final void actionPerformed(ActionEvent ae) { TestScreen.handleAccept(screen, ae); }
}
