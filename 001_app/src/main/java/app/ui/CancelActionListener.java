/*
 * Relays action events from a TestScreen control to the static TestScreen.handleThresholdAction,
 * passing along the screen supplied at construction so the handler knows which screen fired.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener{
                private TestScreen screen;
                CancelActionListener(TestScreen screen){
                    this.screen = screen;
                }
                /**
                 * Forwards action events to the screen's threshold field handler.
                 */
                @Override public final void actionPerformed(ActionEvent ae) { TestScreen.handleThresholdAction(screen, ae); }
}
