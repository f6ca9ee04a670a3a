/*
 * Rebuilds the line list each time the window gains focus: both models are cleared, so an earlier
 * tour choice is dropped, and route names are added in route order, keeping list indexes equal to
 * route indexes for the other listeners. Losing focus does nothing.
 */
package formulare;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import app.GameState;
import app.loader.Line;

final class WindowFocusRefreshListener implements WindowFocusListener {

    private LineSelectionFrame frame;

    WindowFocusRefreshListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowGainedFocus(WindowEvent e) {
        frame.lineModel.removeAllElements();
        frame.tourModel.removeAllElements();
        for (int i = 0; i < GameState.getCurrentBusiness().getRoutes().size(); i++) {
            frame.lineModel.addElement(((Line) GameState.getCurrentBusiness().getRoutes().get(i)).getName());
        }
    }

    @Override
    public final void windowLostFocus(WindowEvent e) {
    }
}
