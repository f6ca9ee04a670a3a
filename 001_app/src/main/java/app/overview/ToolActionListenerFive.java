/*
 * Action listener that passes each event on to BlitzerEditorFrame.ToolActionPerformed5, so the
 * handling code lives in the frame.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolActionListenerFive implements ActionListener {
    private BlitzerEditorFrame frame;

    ToolActionListenerFive(BlitzerEditorFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.ToolActionPerformed5(event);
    }
}
