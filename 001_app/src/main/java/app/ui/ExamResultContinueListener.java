/*
 * Forwards each action event to the ExamResultFrame given at construction by calling
 * continueAfterResult; the event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExamResultContinueListener implements ActionListener {

    private ExamResultFrame owner;

    ExamResultContinueListener(ExamResultFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.continueAfterResult();
    }
}
