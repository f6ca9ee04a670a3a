package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScreenActionListener implements ActionListener{
private TestScreen screen;
    ScreenActionListener(TestScreen screen){
        this.screen = screen;
    }
    
    /**
     * Forwards every action event to the screen's handleCustomRadio handler.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) { TestScreen.handleCustomRadio(screen, ae); }
}
