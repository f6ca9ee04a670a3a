/*
 * Action listener that passes every action event unchanged to the QuizFrame given at construction,
 * through that frame's onRadioClicked method.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ final class ActionDelegate implements ActionListener {
    
    /*package*/ ActionDelegate(QuizFrame controller) {
        this.controller = controller;
    }

    private QuizFrame controller;

    @Override
    public final void actionPerformed(final ActionEvent event) {
        controller.onRadioClicked(event);
    }
    
}
