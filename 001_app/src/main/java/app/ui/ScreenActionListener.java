package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScreenActionListener implements ActionListener{
private DrivingTestConfigFrame screen;
    ScreenActionListener(DrivingTestConfigFrame screen){
        this.screen = screen;
    }
    
    /**
     * Forwards every action event to the screen's easyInit handler.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) { screen.easyInit(ae); }
}
