/*
 * On a click, sets the language to "esp" and reruns validatePath so the path status text appears
 * in Spanish.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class SpanishFlagListener extends MouseAdapter {
    private MainFrame2 frame;

    SpanishFlagListener(MainFrame2 mainFrame2) {
        super();
        frame = mainFrame2;
    }

    public final void mouseClicked(MouseEvent me) {
        Settings.setLanguage("esp");
        frame.validatePath();
    }
}
