/*
 * Builds a window with a headline, an explanatory text, a hint about the maps used, and a button
 * whose listener hands over to MapSelectionFrame. One instance is created at class initialization
 * and returned by getInstance. Unlike ContactChoiceFrame and RegistrationDoneFrame, it uses the
 * standard javax.swing GroupLayout, so its layout calls are addComponent, addGroup and
 * LayoutStyle.ComponentPlacement rather than the swing-layout forms.
 */
package registration;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class WelcomeFrame extends JFrame {
    /**
     * Eager singleton: built when the class is initialized, before any caller asks for it.
     */
    private static final WelcomeFrame instance = new WelcomeFrame();

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton nextButton;
    private JLabel headlineLabel;
    private JLabel bodyLabel;
    private JLabel tipLabel;
    // Ende der Variablendeklaration//GEN-END:variables

    private WelcomeFrame() {
        // Set before initComponents, because the layout built there is bound to getContentPane().
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static WelcomeFrame getInstance() {
        return instance;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        headlineLabel = new JLabel();
        bodyLabel = new JLabel();
        nextButton = new JButton();
        tipLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Devs)");
        setResizable(false);
        // WelcomeWindowListener refreshes the main frame's texts when the user closes this window.
        addWindowListener(new WelcomeWindowListener(this));

        // Style 1 is Font.BOLD and 0 is Font.PLAIN; the HTML center markup lets the long text wrap
        // and stay centered inside the label's width.
        headlineLabel.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        headlineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headlineLabel.setText(
                "<html><center>Willkommen bei der Anmeldung zur AOD Leitstellenfahrt am Samstag, 28. Januar 2017!</center></html>");

        bodyLabel.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        bodyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bodyLabel.setText(
                "<html><center>Du wirst hier durch das Anmeldeverfahren geführt. Die Anmeldung und auch die Leitstellenfahrt sind <b>kostenlos</b> (auf Echtgeld bezogen). Es wird keine Lizenz benötigt.</center></html>");

        nextButton.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        nextButton.setText("Weiter");
        // WelcomeNextListener calls MapSelectionFrame.populateMaps and then hides this frame.
        nextButton.addActionListener(new WelcomeNextListener(this));

        tipLabel.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        tipLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tipLabel.setText(
                "<html><center>Die Leitstellenfahrt findet auf den Karten <b>Ahlheim_Laurenzbach, Städtedreieck 2 und X10 Berlin</b> statt. Bitte stelle sicher, dass sich keine Maps auf deiner Ignore-Liste befinden, für die du dich anmelden willst!</center></html>");
        tipLabel.setToolTipText("");

        GroupLayout layout = new GroupLayout(this.getContentPane());
        getContentPane().setLayout(layout);
        // One leading column: tipLabel's preferred width of 761 widens the frame after pack.
        // headlineLabel and bodyLabel have a preferred width of 0 and stretch to that column, as
        // does nextButton.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(tipLabel, GroupLayout.DEFAULT_SIZE, 761,
                                                                Short.MAX_VALUE)
                                                        .addComponent(headlineLabel, GroupLayout.PREFERRED_SIZE, 0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(bodyLabel, GroupLayout.PREFERRED_SIZE, 0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(nextButton, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addContainerGap()));
        // Heights are fixed from top to bottom: headline 69 px, a 28 px gap, body 69 px, and tip
        // 117 px. A gap preferring 64 px then sits above nextButton.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(headlineLabel, GroupLayout.PREFERRED_SIZE, 69,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(28, 28, 28)
                                        .addComponent(bodyLabel, GroupLayout.PREFERRED_SIZE, 69,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(tipLabel, GroupLayout.PREFERRED_SIZE, 117,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 64,
                                                Short.MAX_VALUE)
                                        .addComponent(nextButton)
                                        .addContainerGap()));

        // pack sizes the frame from this layout first, so setLocationRelativeTo(null) can center
        // it on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents
}
