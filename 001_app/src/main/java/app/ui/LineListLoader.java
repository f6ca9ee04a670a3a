/*
 * Refills a TestScreen's list with the lines that have trips on the game's start date, then
 * switches the screen into line-selection mode. It first waits for screen.refreshThread to end,
 * sets a start date if none is set, and refreshes the selected map's routes for that date. All
 * list changes are queued with invokeLater, so the clear runs before every add.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.GameState;
import app.Settings;
import app.loader.Line;

final class LineListLoader implements Runnable{
final TestScreen screen;
    LineListLoader(TestScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void run() {
                        try {
                            // Blocks until the screen's refresh thread has finished; an interrupt
                            // is swallowed and loading goes on.
                            screen.refreshThread.join();
                        } catch (InterruptedException ex) {
}
                        if (GameState.getStartDate() == null) {
                                    GameState.resetStartDate();
                        }
                        screen.selectedMap.refreshRoutes(GameState.getStartDate());

                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                screen.itemModel.removeAllElements();
                            }
                        });
                        // Only lines with at least one trip on the start date are listed, and each
                        // add is queued as its own task.
                        for(Line l : (ArrayList<Line>) screen.selectedMap.getRoutes()){
                        	if( l.getTripsOn(GameState.getStartDate()).size() > 0){
                                    SwingUtilities.invokeLater(new LineItemAdder(this, l));
                        	}
												}
                                    // These updates run on this worker thread rather than through
                                    // invokeLater, so they can take effect before the queued list
                                    // changes.
                                    screen.changeButton.setEnabled(true);
                                    screen.optionList.setEnabled(true);
                                    screen.selectionMode = "linie";
                                    screen.instructionLabel.setText(Settings.getLanguage().equals("deu") ? "Klicke auf die Linie, die man in der Prüfungsfahrt fahren muss." : (Settings.getLanguage().equals("cz") ? "Klikni na linku, na které máš provést testovací jízdu." : "Click on the line that you have to drive in the driving test."));
				}
			}
