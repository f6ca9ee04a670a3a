/*
 * Handles the Weiter button: checks that a line and a tour are selected, resolves them to a Trip,
 * stores it as the current team in GameState, opens the driver setup window and hides the
 * selection frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.Line;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class NextButtonListener implements ActionListener {

    private LineSelectionFrame frame;

    NextButtonListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // A negative index means nothing is selected in that list; either case shows the localized
        // prompt and leaves the frame open.
        if ((frame.lineList.getSelectedIndex() < 0) || (frame.tourList.getSelectedIndex() < 0)) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.chooseTourPrompt());
        } else {
            Line selectedLine = (Line) GameState.getCurrentBusiness().getRoutes().get(frame.lineList.getSelectedIndex());
            // The trip is looked up by its displayed text, since the tour model holds strings
            // rather than Trip objects.
            Trip selectedTrip = selectedLine.findTripByName(frame.tourModel.getElementAt(frame.tourList.getSelectedIndex()).toString());
            GameState.setCurrentTeam(selectedTrip);
            DriverSetupFrame.getInstance().open();
            frame.setVisible(false);
        }
    }
}
