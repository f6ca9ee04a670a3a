/*
 * Window listener for the map selection window that refreshes the main window's texts when the
 * user closes it through the window frame.
 */
package registration;

import formulare.MainFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*package*/ final class MapWindowAdapter extends WindowAdapter {
    
    /*package*/ MapWindowAdapter(MapSelectionFrame window) {
        super();

        this.window = window;
    }

    private MapSelectionFrame window;

    @Override
    public final void windowClosing(final WindowEvent event) {
        MainFrame.getInstance().updateTexts();
    }

}
