/*
 * When the setup window is closing, shows the main menu again; the stored window is not used.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SetupWindowCloseListener extends WindowAdapter {
    
    private CompanySetupFrame window;
    
    SetupWindowCloseListener(CompanySetupFrame window) {
        this.window = window;
    }
    
    public final void windowClosing(WindowEvent event) {
        MainMenuFrame.getInstance().showMenu();
    }

}
