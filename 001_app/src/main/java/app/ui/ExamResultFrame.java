/*
 * Shows a centred pass or fail message and one continue button. The boolean given to showResult
 * picks the message, and Settings.getLanguage() picks German, Czech or English. The result is kept
 * in a field so the button's handler can hide the window and then reload the employment window
 * after a pass or the application window after a fail. showResult therefore has to run before the
 * button is pressed.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Result of the driving test for a company (stage 6). Passed: on to the companies the player works
 * for. Failed: back to the application window.
 */
public final class ExamResultFrame extends JFrame {

    private static final ExamResultFrame instance = new ExamResultFrame();

    /**
     * Set by each showResult call and read by continueAfterResult; false until the first result is
     * shown.
     */
    private boolean passed;
    private JLabel resultLabel;
    private JButton continueButton;

    public static ExamResultFrame getInstance() {
        return instance;
    }

    private ExamResultFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        // No window listener is added, so the window's close control does nothing and the continue
        // button is the only way on.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(null);

        resultLabel = new JLabel();
        resultLabel.setFont(new Font("Tahoma", Font.PLAIN, 16));
        resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The label is 120 pixels high so that several wrapped lines fit. The <html> wrapper in
        // the texts is what makes Swing wrap them.
        resultLabel.setBounds(10, 10, 480, 120);
        getContentPane().add(resultLabel);

        continueButton = new JButton();
        continueButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        continueButton.setBounds(10, 140, 480, 30);
        continueButton.addActionListener(new ExamResultContinueListener(this));
        getContentPane().add(continueButton);

        getContentPane().setPreferredSize(new java.awt.Dimension(500, 180));
        pack();
        setLocationRelativeTo(null);
    }

    public final void showResult(boolean passed) {
        this.passed = passed;
        if (passed) {
            resultLabel.setText(Settings.getLanguage().equals("deu") ? "<html><center>Herzlichen Glückwunsch! Du hast die Prüfungsfahrt bestanden und bist jetzt bei dem Betrieb angestellt.</center></html>" : (Settings.getLanguage().equals("cz") ? "<html><center>Gratulujeme! Splnil jsi testovací jízdu a nyní jsi zaměstnán ve společnosti.</center></html>" : "<html><center>Congratulations! You have passed the driving test and are now employed at the company.</center></html>"));
        } else {
            resultLabel.setText(Settings.getLanguage().equals("deu") ? "<html><center>Du hast die Prüfungsfahrt leider nicht bestanden.</center></html>" : (Settings.getLanguage().equals("cz") ? "<html><center>Bohužel jsi nesplnil testovací jízdu.</center></html>" : "<html><center>Unfortunately you did not pass the driving test.</center></html>"));
        }
        continueButton.setText(LocalizedStrings.next());
        setVisible(true);
    }

    final void continueAfterResult() {
        // The window hides before the next one reloads, so only one of the two is on screen.
        setVisible(false);
        if (passed) {
            EmploymentFrame.getInstance().reload();
        } else {
            ApplyFrame.getInstance().reload();
        }
    }
}
