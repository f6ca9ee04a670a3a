/*
 * Hands each action event from its button unchanged to clearButtonActionPerformed on the MainFrame
 * captured by its constructor.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerTwo implements ActionListener {

    private MainFrame frame;

    MainButtonListenerTwo(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.clearButtonActionPerformed(evt);
    }
}
