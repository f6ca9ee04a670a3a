package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import app.loader.ObjectList;
import app.GameState;

/**
 * Prints the current team's object list items to standard output.
 */
final class ToggleListener implements ActionListener {

    private OpacityWindow frame;

    ToggleListener(final OpacityWindow frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final ArrayList<ObjectList> objectLists = GameState.getCurrentTeam().getSegments();

        // Both loops run from the last index down to 0, so every list and every item is visited.
        for (int x = objectLists.size() - 1; x >= 0; x--) {
            for (int y = objectLists.get(x).getItems().size() - 1; y >= 0; y--) {
                System.out.println(objectLists.get(x).getItems().get(y).toString());
            }
        }
    }
}
