package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Brings the setup window back, then hides this frame without disposing it, so the same instance can
 * be shown again.
 */
final class BackButtonListener implements ActionListener {

    private LineSelectionFrame frame;

    BackButtonListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        SetupFrame.getInstance().refreshView();
        frame.setVisible(false);
    }
}
