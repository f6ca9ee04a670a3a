/*
 * Mouse listener that passes every mouse click to the QuizFrame given at construction, through
 * that frame's onOulExited method.
 */
package registration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*package*/ final class MouseClickAdapter extends MouseAdapter {
    
    /*package*/ MouseClickAdapter(QuizFrame controller) {
        super();

        this.controller = controller;
    }

    private QuizFrame controller;

    @Override
    public final void mouseClicked(final MouseEvent event) {
        controller.onOulExited(event);
    }
}
