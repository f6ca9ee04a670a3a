/*
 * Window listener for the info window that only refreshes the main window's texts when the user
 * closes the window.
 */
package registration;

import formulare.MainFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*package*/ final class InfoWindowAdapter extends WindowAdapter {
    
    /*package*/ InfoWindowAdapter(InfoFrame frame) {
        super();

        this.frame = frame;
    }

    private InfoFrame frame;

    @Override
    public final void windowClosing(final WindowEvent event) {
        MainFrame.getInstance().updateTexts();
    }
    
}
