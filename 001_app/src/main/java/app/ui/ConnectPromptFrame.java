/*
 * Shows one shared prompt that asks whether the current company should be linked with the other
 * companies. updateTexts relabels the title, the text and both buttons for the current language
 * and shows the window. The yes and no listeners call closeWithChoice with 1 or 0. That method
 * hands the choice to the CompanySettingsFrame singleton, starts its sync task and hides the
 * prompt. Closing the window with its close button disposes it without calling closeWithChoice, so
 * closing it that way records no choice.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.text.LocalizedStrings;

public final class ConnectPromptFrame extends JFrame {
    private JLabel textLabel;
    private JLabel titleLabel;
    private JButton noButton;
    private JButton yesButton;

    /**
     * Created eagerly when the class loads, so getInstance returns the same frame on every call.
     */
    private static final ConnectPromptFrame instance = new ConnectPromptFrame();

    // Singleton accessor
    public static ConnectPromptFrame getInstance() {
        return instance;
    }

    // Private constructor to prevent instantiation
    private ConnectPromptFrame() {
        ImagePanel backgroundPanel = new ImagePanel(
                DriverUtils.resolveAppPath("res\\gruen.jpg"));
        this.setContentPane(backgroundPanel);

        this.textLabel = new JLabel();
        this.titleLabel = new JLabel();
        this.noButton = new JButton();
        this.yesButton = new JButton();

        // Close disposes the frame. updateTexts can still show the disposed frame again.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Sample Studio)");
        this.setResizable(false);

        this.titleLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
        this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // These are German defaults. updateTexts overwrites all four texts.
        this.titleLabel.setText("Mit anderen Betrieben verbinden");

        this.textLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The html wrapper lets the long text break over several lines within the label's width.
        this.textLabel.setText(
                "<html>Wenn du dich dafür entscheidest, deinen Betrieb mit den anderen Betrieben zu verbinden, ist jede Tour nur einmalig verfügbar. Es können dann also keine Touren gefahren werden, die bereits von anderen Betrieben gefahren werden und andere Betriebe können keine Touren fahren, die in deinem Betrieb gefahren werden.<br>Diese Funktion schafft mehr Konkurrenz und erhöht den Realitätsfaktor. Die Einstellung kann jederzeit geändert werden. Soll der Betrieb mit den anderen Betrieben verbunden werden?</html>");

        this.yesButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
        this.yesButton.setText("Ja");
        this.yesButton.addActionListener(new ConnectYesListener(this));

        this.noButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
        this.noButton.setText("Nein, der Betrieb soll unabhängig von den anderen Betrieben sein");
        this.noButton.addActionListener(new ConnectNoListener(this));

        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);

        // Horizontally, textLabel has a minimum width of 0, so its html text wraps instead of
        // widening the window. The title and the no button prefer a width of 552.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(this.textLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(this.titleLabel, GroupLayout.DEFAULT_SIZE, 552, Short.MAX_VALUE)
                                                        .add(this.yesButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .add(0, 0, Short.MAX_VALUE))
                                        .add(this.noButton, GroupLayout.DEFAULT_SIZE, 552, Short.MAX_VALUE))
                                .addContainerGap()));

        // Vertically, the text prefers a height of 226 and can grow. The gaps of 18 between the
        // title, the text and the buttons are fixed.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(this.titleLabel)
                                .add(18, 18, 18)
                                .add(this.textLabel, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                                .add(18, 18, 18)
                                .add(this.yesButton)
                                .add(18, 18, 18)
                                .add(this.noButton)
                                .addContainerGap()));

        this.pack();
        this.setLocationRelativeTo(null);
    }

    // Update UI texts with current locale
    public final void updateTexts() {
        // Only the texts are refreshed. The window is not packed again, so it keeps the size set
        // in the constructor.
        this.titleLabel.setText(LocalizedStrings.connectCompanies());
        this.textLabel.setText(LocalizedStrings.getConnectCompaniesDescription());
        this.yesButton.setText(LocalizedStrings.yesLabel());
        this.noButton.setText(LocalizedStrings.companyIndependentAnswer());
        this.setVisible(true);
    }

    // Closes window and notifies settings frame
    final void closeWithChoice(int choice) {
        // The choice reaches the settings frame before its sync task starts. The prompt is then
        // hidden rather than disposed, so it keeps its components for the next updateTexts.
        CompanySettingsFrame.getInstance().setConnectMode(choice);
        CompanySettingsFrame.getInstance().startSyncTask();
        this.setVisible(false);
    }
}
