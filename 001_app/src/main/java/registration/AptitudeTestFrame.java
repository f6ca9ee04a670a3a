/*
 * Runs a singleton multiple-choice test window that shows one question at a time and grades it.
 * startTest loads the question list, resets the counters and shows the first question.
 * NextQuestionListener grades each click and then calls either showQuestion or finish. The
 * questionIndex and wrongAnswers fields are static, so they are shared with that listener through
 * the class. Each showQuestion call disables the Next button until ButtonEnableTimer re-enables
 * it. finish stores the result in LeitstellenInfo, posts it on a background thread, refreshes
 * QuizFrame and hides the window.
 */
package registration;

import app.ImagePanel;

import advanced.omnibus.driver.DriverUtils;

import java.awt.Font;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.jdesktop.layout.GroupLayout;

public class AptitudeTestFrame
        extends JFrame {
    /**
     * Eager singleton built at class load, so every caller shares one window and its state.
     * Counters from an earlier test remain until startTest resets them.
     */
    private static final AptitudeTestFrame instance = new AptitudeTestFrame();
    /**
     * Raw list of Question objects read by position through questionIndex. Set only by startTest.
     */
    List questions;
    /**
     * Position of the current question, shared through the class with NextQuestionListener.
     */
    static int questionIndex = 0;
    /**
     * Wrong answers so far in the running test; NextQuestionListener compares it with maxWrong.
     */
    static int wrongAnswers = 0;
    /**
     * Number of wrong answers tolerated. The test fails on the answer that exceeds it, so with 2
     * the third wrong answer fails.
     */
    int maxWrong;
    /**
     * Picks which LeitstellenInfo setter finish writes to, and is sent to the server with the
     * result.
     */
    int testType;

    private AptitudeTestFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\rot.jpg")));
        this.answerGroup = new ButtonGroup();
        this.titleLabel = new JLabel();
        this.questionLabel = new JLabel();
        this.option1 = new JRadioButton();
        this.option2 = new JRadioButton();
        this.option3 = new JRadioButton();
        this.option4 = new JRadioButton();
        this.nextButton = new JButton();
        this.hintLabel = new JLabel();
        // 2 is DISPOSE_ON_CLOSE. Closing the window mid-test never reaches finish, so no result is
        // stored or sent.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (ExampleStudio)");
        setResizable(false);

        this.titleLabel.setFont(new Font("Tahoma", 1, 24));
        this.titleLabel.setHorizontalAlignment(0);
        this.titleLabel.setText("Eignungstest Städtedreieck");

        this.questionLabel.setFont(new Font("Tahoma", 0, 18));
        this.questionLabel.setHorizontalAlignment(0);
        this.questionLabel.setText("<html><center>Formulierung der Frage.</center></html>");

        this.answerGroup.add(this.option1);
        this.option1.setFont(new Font("Tahoma", 0, 14));
        // Preselecting the first option means the group always has a selection, so a click is
        // never graded with nothing chosen.
        this.option1.setSelected(true);
        this.option1.setText("Auswahlmöglichkeit 1");

        this.answerGroup.add(this.option2);
        this.option2.setFont(new Font("Tahoma", 0, 14));
        this.option2.setText("Auswahlmöglichkeit 2");

        this.answerGroup.add(this.option3);
        this.option3.setFont(new Font("Tahoma", 0, 14));
        this.option3.setText("Auswahlmöglichkeit 3");

        this.answerGroup.add(this.option4);
        this.option4.setFont(new Font("Tahoma", 0, 14));
        this.option4.setText("Auswahlmöglichkeit 4");

        this.nextButton.setFont(new Font("Tahoma", 0, 18));
        this.nextButton.setText("Weiter");
        this.nextButton.addActionListener(new NextQuestionListener(this));

        this.hintLabel.setFont(new Font("Tahoma", 2, 14));
        // Placeholder text; startTest replaces it.
        this.hintLabel.setText("Tipp");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: every component sits in one leading-aligned column that stretches to
        // the window width.
        layout.setHorizontalGroup(layout.createParallelGroup(1)

                .add(layout.createSequentialGroup().addContainerGap()

                        .add(layout.createParallelGroup(1)

                                .add(this.titleLabel, -1, 860, 32767)

                                .add(this.questionLabel, -1, 860, 32767)

                                .add(this.option1, -1, -1, 32767)

                                .add(this.option2, -1, -1, 32767)

                                .add(this.option3, -1, 860, 32767)

                                .add(this.option4, -1, 860, 32767)

                                .add(this.nextButton, -1, -1, 32767)

                                .add(this.hintLabel, -1, -1, 32767)).addContainerGap()));

        // Vertical layout: components are stacked with 18-pixel gaps, and only the hint label
        // grows beyond its preferred 88 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(1)

                .add(layout.createSequentialGroup().addContainerGap()

                        .add(this.titleLabel, -2, 47, -2)

                        .add(18, 18, 18)

                        .add(this.questionLabel, -2, 113, -2)

                        .add(18, 18, 18)

                        .add(this.option1)

                        .add(18, 18, 18)

                        .add(this.option2)

                        .add(18, 18, 18)

                        .add(this.option3)

                        .add(18, 18, 18)

                        .add(this.option4)

                        .add(18, 18, 18)

                        .add(this.hintLabel, -1, 88, 32767)

                        .add(18, 18, 18)

                        .add(this.nextButton, -2, 41, -2).addContainerGap()));

        pack();

        setLocationRelativeTo(null);
    }

    public static AptitudeTestFrame getInstance() {
        return instance;
    }

    /**
     * Precondition: questions must hold at least one entry because showQuestion reads index 0, and
     * hint must be non-null.
     */
    public final void startTest(List questions, String title, String hint, int maxWrong, int testType) {
        this.questions = questions;
        this.testType = testType;

        this.titleLabel.setText(title);
        // Drops the "<html>" marker and the click suffix from the passed text. For example,
        // "<html>Lies genau (hier klicken)" becomes "<html>Tipp: Lies genau".
        this.hintLabel.setText("<html>Tipp: " + hint.replace("<html>", "").replace(" (hier klicken)", ""));
        questionIndex = 0;
        wrongAnswers = 0;
        this.maxWrong = maxWrong;
        // The first question is filled in before setVisible, so the window never appears showing
        // the placeholders.
        showQuestion();

        setVisible(true);
    }

    final void showQuestion() {
        // The button stays disabled for two seconds per question. Each call starts a new timer
        // thread.
        this.nextButton.setEnabled(false);

        // Re-enables the button after a short delay
        new Thread(new ButtonEnableTimer(this)).start();
        // Wrapping the text in centered HTML lets long questions break across lines inside the
        // label.
        this.questionLabel.setText("<html><center>" + ((Question) this.questions.get(questionIndex)).getQuestionText() + "</center></html>");
        this.option1.setText(((Question) this.questions.get(questionIndex)).getAnswer1());
        this.option2.setText(((Question) this.questions.get(questionIndex)).getAnswer2());
        this.option3.setText(((Question) this.questions.get(questionIndex)).getAnswer3());
        this.option4.setText(((Question) this.questions.get(questionIndex)).getAnswer4());
    }

    /**
     * success is 1 for passed and 2 for failed, as NextQuestionListener passes it. A testType
     * outside 1 to 3 skips storage but the result is still sent.
     */
    final void finish(int success) {
        switch (this.testType) {
            case 1:
                LeitstellenInfo.getCurrent().setCount(success);
                break;
            case 2:
                LeitstellenInfo.getCurrent().setLimit(success);
                break;
            case 3:
                LeitstellenInfo.getCurrent().setOffset(success);
        }

        // The network post runs off the event thread. QuizFrame is refreshed without waiting for
        // it to finish.
        new Thread(new TestResultSender(this, success)).start();
        QuizFrame.getInstance().refresh();

        setVisible(false);
    }

    private ButtonGroup answerGroup;
    JButton nextButton;
    private JLabel titleLabel;
    private JLabel questionLabel;
    private JLabel hintLabel;
    JRadioButton option1;
    JRadioButton option2;
    JRadioButton option3;
    JRadioButton option4;
}
