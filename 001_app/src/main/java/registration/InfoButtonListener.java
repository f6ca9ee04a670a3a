/*
 * Continue-button handler for the info window. It refills and shows the map selection window, then
 * hides the info window it was given.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class InfoButtonListener implements ActionListener {
    
    /*package*/ InfoButtonListener(InfoFrame frame) {
        this.frame = frame;
    }

    private InfoFrame frame;

    @Override
    public final void actionPerformed(final ActionEvent event) {
        MapSelectionFrame.getInstance().populateMaps();
        frame.setVisible(false);
    }
    
}
