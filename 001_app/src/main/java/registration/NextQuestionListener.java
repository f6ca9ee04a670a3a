/*
 * Grades the current question on each Next click, then either fails the test, passes it, or shows
 * the next question.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextQuestionListener implements ActionListener {
    private AptitudeTestFrame dialog;

    NextQuestionListener(AptitudeTestFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        AptitudeTestFrame test = this.dialog;
        AptitudeTestFrame test2 = this.dialog;

        boolean correctAnswer = false;
        // Correct-answer numbers 1 to 4 map to the option buttons. Any other number leaves
        // correctAnswer false, so the answer counts as wrong.
        switch (((Question) test.questions.get(AptitudeTestFrame.questionIndex)).getCorrectAnswer()) {
            case 4:
                correctAnswer = test2.option4.isSelected();
                break;
            case 3:
                correctAnswer = test2.option3.isSelected();
                break;
            case 2:
                correctAnswer = test2.option2.isSelected();
                break;
            case 1:
                correctAnswer = test2.option1.isSelected();
        }

        // Too many wrong answers fail the test
        if ((!correctAnswer) && (++AptitudeTestFrame.wrongAnswers > test.maxWrong)) {
            test.finish(2);
            return;
        }

        AptitudeTestFrame.questionIndex += 1;
        // The test passes once the index moves past the last question. With three questions, that
        // happens when it reaches 3.
        if (test.questions.size() <= AptitudeTestFrame.questionIndex) {
            test.finish(1);
            return;
        }

        test.showQuestion();
    }
}
