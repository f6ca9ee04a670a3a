/*
 * Refreshes the main frame's texts when the user closes RegistrationDoneFrame. Hiding it with
 * setVisible(false) does not fire windowClosing, so code that hides it must refresh the texts
 * itself.
 */
package registration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import formulare.MainFrame;

final class RegistrationDoneWindowListener extends WindowAdapter {
    private RegistrationDoneFrame frame;

    RegistrationDoneWindowListener(RegistrationDoneFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        MainFrame.getInstance().updateTexts();
    }
}
