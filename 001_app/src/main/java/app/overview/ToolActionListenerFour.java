/*
 * Action listener that passes each event on to BlitzerEditorFrame.ToolActionPerformed4, so the
 * handling code lives in the frame.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolActionListenerFour implements ActionListener {
    private BlitzerEditorFrame frame;

    ToolActionListenerFour(BlitzerEditorFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.ToolActionPerformed4(event);
    }
}
