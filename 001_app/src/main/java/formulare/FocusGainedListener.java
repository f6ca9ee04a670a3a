/*
 * Focus listener for the tour list that keeps its frame but does nothing when focus arrives.
 */
package formulare;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainedListener extends FocusAdapter {

    private LineSelectionFrame frame;

    FocusGainedListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void focusGained(FocusEvent evt) {
    }
}
