/*
 * A single aptitude-test screen drawn over a background image. refresh reads the stored result for
 * the chosen map from the current LeitstellenInfo entry and either hands over to
 * ContactChoiceFrame or shows a status line. onRadioClicked passes six fixed questions, a title
 * built from the map name and the hint text to AptitudeTestFrame. onOulExited shows InfoFrame.
 * LeitstellenInfo.getCurrent supplies both the map number and the results, so it must be set
 * before either method runs.
 */
package registration;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Aptitude-test step, with one shared instance like the other frames. The test type is the number
 * of the chosen map (1 Ahlheim_Laurenzbach, 2 Städtedreieck 2, 3 X10 Berlin); its result is kept in
 * LeitstellenInfo (count, limit, offset). A passed test moves on to ContactChoiceFrame.
 */
public final class QuizFrame extends JFrame {
    /**
     * Built when the class loads, which also runs initComponents and asks WelcomeFrame for its
     * title, so WelcomeFrame's instance must be available at that point.
     */
    private static final QuizFrame instance = new QuizFrame();

    private JButton startButton;
    private JLabel titleLabel;
    private JLabel infoLabel;
    private JLabel statusLabel;
    private JLabel hintLabel;

    private QuizFrame() {
        // The image panel becomes the content pane before initComponents runs, so the layout below
        // is installed on that panel and the labels are drawn over the picture.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static QuizFrame getInstance() {
        return instance;
    }

    /**
     * Result of the chosen map's test: 0 not taken, 1 passed, 2 failed.
     */
    private int getResult() {
        // Each map number reads a different field of the same entry: 1 reads getCount, 2 reads
        // getLimit and 3 reads getOffset. For example, index 2 with getLimit() returning 2 gives
        // result 2, and refresh then shows the failed message. Any other index gives 0, which
        // counts as not taken.
        switch (LeitstellenInfo.getCurrent().getIndex()) {
            case 1:
                return LeitstellenInfo.getCurrent().getCount();
            case 2:
                return LeitstellenInfo.getCurrent().getLimit();
            case 3:
                return LeitstellenInfo.getCurrent().getOffset();
            default:
                return 0;
        }
    }

    public final boolean isTestPassed() {
        // Only result 1 counts as passed; 0, 2 and any other value do not.
        return getResult() == 1;
    }

    /**
     * Opens the next step once the test is passed, otherwise shows this frame with the result so far.
     */
    public final void refresh() {
        // A passed test skips this frame entirely: it is hidden and the next step is shown, so the
        // status text is not set in that case.
        if (isTestPassed()) {
            setVisible(false);
            ContactChoiceFrame.getInstance().setVisible(true);
            return;
        }
        // Result 2 offers a retake; every value other than 1 and 2 falls through to the
        // not-yet-taken message.
        if (getResult() == 2) {
            statusLabel.setText("Du hast den Eignungstest leider nicht bestanden. Du kannst ihn erneut ablegen.");
        } else {
            statusLabel.setText("Du hast den Eignungstest noch nicht abgelegt.");
        }
        setVisible(true);
    }

    final void onRadioClicked(ActionEvent e) {
        int type = LeitstellenInfo.getCurrent().getIndex();
        // Indexes 1 and 2 name their own maps; every other index, 3 included, is given the X10
        // Berlin name.
        String mapName = type == 1 ? "Ahlheim_Laurenzbach" : type == 2 ? "Städtedreieck 2" : "X10 Berlin";
        // The question list, the title "Eignungstest" plus the map name, the hint label's HTML
        // text, the constant 1 and the map index are handed to AptitudeTestFrame, and this frame
        // then hides itself.
        AptitudeTestFrame.getInstance().startTest(getQuestions(), "Eignungstest " + mapName, hintLabel.getText(), 1, type);
        setVisible(false);
    }

    final void onOulExited(MouseEvent e) {
        InfoFrame.getInstance().setVisible(true);
    }

    /**
     * A new list is built on each call, so every test run gets the same six questions in the same
     * order. Each Question's last argument is the 1-based position of the correct answer; for
     * example, 3 in the third question selects "30".
     */
    private List getQuestions() {
        List questions = new ArrayList();
        questions.add(new Question("Wie hoch ist die Anmeldegebühr (Ingame Geld)?", "500 €", "1.000 €", "1.500 €", "15 €", 3));
        questions.add(new Question("Wie viel der Anmeldegebühr wird bei erfolgreicher Teilnahme zurückerstattet?", "500 €", "1.000 €", "1.500 €", "Nichts", 2));
        questions.add(new Question("Wie viele freie Plätze gibt es pro Karte?", "10", "20", "30", "50", 3));
        questions.add(new Question("Wie viele Touren musst du in den letzten zwei Monaten auf deiner gewählten Karte mindestens abgeschlossen haben?", "1", "2", "5", "10", 1));
        questions.add(new Question("Wie nimmst du an dieser Leitstellenfahrt teil?", "Per TeamSpeak", "Per WhatsApp", "Per E-Mail", "Per Telefon", 1));
        questions.add(new Question("Wann darfst du nach dem Abmelden an der Pforte losfahren?", "Sofort", "Nach OK von der Leitstelle", "Nach 10 Minuten", "Wenn der Bus voll ist", 2));
        return questions;
    }

    private void initComponents() {

        titleLabel = new JLabel();
        infoLabel = new JLabel();
        statusLabel = new JLabel();
        hintLabel = new JLabel();
        startButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(WelcomeFrame.getInstance().getTitle());
        setResizable(false);

        // Font style 1 is bold, 0 is plain and 2 is italic, matching the java.awt.Font constants.
        titleLabel.setFont(new Font("Tahoma", 1, 24));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Eignungstest");

        infoLabel.setFont(new Font("Tahoma", 0, 18));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // HTML with a center tag lets the long text wrap within the label's width.
        infoLabel.setText("<html><center>Um an der Leitstellenfahrt teilzunehmen, musst du den Eignungstest für deine gewählte Karte bestehen. Du darfst dabei höchstens eine Frage falsch beantworten.</center></html>");

        statusLabel.setFont(new Font("Tahoma", 1, 14));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

        hintLabel.setFont(new Font("Tahoma", 2, 14));
        hintLabel.setText("<html>Lies dir vorher die Regeln der Leitstellenfahrt durch (hier klicken)</html>");
        hintLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        hintLabel.addMouseListener(new MouseClickAdapter(this));

        startButton.setFont(new Font("Tahoma", 0, 18));
        startButton.setText("Eignungstest starten");
        startButton.addActionListener(new ActionDelegate(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Every component below the title has a minimum width of 0 and stretches to the column
        // width, so the HTML text wraps at the width set by the 739-pixel title.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(titleLabel, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
                    .add(infoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(statusLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(hintLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(startButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(infoLabel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(statusLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(hintLabel)
                .addPreferredGap(LayoutStyle.RELATED, 40, Short.MAX_VALUE)
                .add(startButton)
                .addContainerGap()));

        pack();
        setLocationRelativeTo(null);
    }
}
