/*
 * On a click, sets the language to "fra" and reruns validatePath so the path status text appears
 * in French.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class FrenchFlagListener extends MouseAdapter {
    private MainFrame2 frame;

    FrenchFlagListener(MainFrame2 mainFrame2) {
        super();
        frame = mainFrame2;
    }

    public final void mouseClicked(MouseEvent me) {
        Settings.setLanguage("fra");
        frame.validatePath();
    }
}
