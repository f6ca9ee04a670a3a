/*
 * On the skip button, sets the GameState total to 10 and the index to 8, overwrites three tutorial
 * files under the app path with no lines, and then hides the tutorial frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;

final class StartTutorialListener implements ActionListener
{
    private TutorialFrame frame;
    
    StartTutorialListener(TutorialFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        GameState.setTotal(10);
        DriverUtils.writeLines(
            new ArrayList<String>(), DriverUtils.resolveAppPath(
                "tutorialMitarbeiter.aod"));
        GameState.setIndex(8);
        DriverUtils.writeLines(
            new ArrayList<String>(), DriverUtils.resolveAppPath(
                "tutorialChef.aod"));
        DriverUtils.writeLines(
            new ArrayList<String>(), DriverUtils.resolveAppPath(
                "tutorialSchichteinteilung.aod"));
        frame.setVisible(false);
    }
}
