/*
 * Action listener that passes each event on to BlitzerEditorFrame.ToolActionPerformed, so the
 * handling code lives in the frame.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolActionListener implements ActionListener {
    private BlitzerEditorFrame frame;

    ToolActionListener(BlitzerEditorFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.ToolActionPerformed(event);
    }
}
