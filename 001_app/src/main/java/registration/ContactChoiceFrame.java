/*
 * Builds the contact-choice window: the user picks one of two radio buttons, which enables the
 * save button, and saving calls showFeePage on RegistrationFeeFrame. One instance is created
 * eagerly and shared through getInstance. Its constructor swaps in an ImagePanel content pane
 * before initComponents, so every component is laid out on that panel. ContactTeamspeakListener,
 * ContactWhatsappListener and ContactSaveListener each receive this frame. They read or change
 * teamspeakButton and saveButton directly, which is why those two fields are package-private.
 */
package registration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class ContactChoiceFrame extends JFrame {
    /**
     * Built once when the class is initialized; the private constructor keeps it the only
     * instance, and getInstance hands it out.
     */
    private static final ContactChoiceFrame instance = new ContactChoiceFrame();
    private boolean chosen = false;

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private ButtonGroup contactGroup;
    /**
     * Package-private because the two radio-button listeners enable it from outside this class.
     */
    JButton saveButton;
    private JLabel titleLabel;
    private JLabel infoLabel;
    private JLabel whatsappNotice;
    private JLabel orLabel;
    /**
     * Package-private because ContactSaveListener checks isSelected on it to decide which label to
     * store.
     */
    JRadioButton teamspeakButton;
    private JRadioButton whatsappButton;
    private JSeparator separator;
    // Ende der Variablendeklaration//GEN-END:variables

    private ContactChoiceFrame() {
        // Replaced before initComponents runs, because initComponents binds its GroupLayout to
        // getContentPane() and would otherwise lay out a pane that is then thrown away.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static ContactChoiceFrame getInstance() {
        return instance;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Both radio buttons join contactGroup below, so selecting one deselects the other and at
        // most one is selected at a time.
        contactGroup = new ButtonGroup();
        titleLabel = new JLabel();
        infoLabel = new JLabel();
        teamspeakButton = new JRadioButton();
        whatsappButton = new JRadioButton();
        saveButton = new JButton();
        orLabel = new JLabel();
        separator = new JSeparator();
        whatsappNotice = new JLabel();

        // Closing disposes the window, but the static instance stays referenced, so getInstance
        // still returns this same frame afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Devs)");
        setResizable(false);

        // Font style ints follow java.awt.Font, where 1 is BOLD, 0 is PLAIN and 2 is ITALIC; the
        // last argument is the point size.
        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("<html>TeamSpeak oder WhatsApp</html>");

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText(
                "<html><center>Du kannst entweder per TeamSpeak oder WhatsApp an der Leitstellenfahrt teilnehmen. Um per Teamspeak teilzunehmen, musst du ein funktionierendes Headset haben.</center></html>");

        contactGroup.add(teamspeakButton);
        teamspeakButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        teamspeakButton.setText("Teamspeak");
        teamspeakButton.addActionListener(new ContactTeamspeakListener(this));

        contactGroup.add(whatsappButton);
        whatsappButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        whatsappButton.setText("WhatsApp");
        // whatsappButton is disabled here and nothing in this frame enables it, so only
        // teamspeakButton can be picked; whatsappNotice carries the matching message.
        whatsappButton.setEnabled(false);
        whatsappButton.addActionListener(new ContactWhatsappListener(this));

        saveButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        saveButton.setText("Speichern und weiter");
        // Save starts disabled and is enabled only by a radio-button listener, so
        // ContactSaveListener runs only after an option has been selected.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new ContactSaveListener(this));

        orLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        orLabel.setText("oder");

        whatsappNotice.setFont(new java.awt.Font("Tahoma", 2, 14)); // NOI18N
        whatsappNotice.setText("Eine Teilnahme per WhatsApp ist bei dieser Leitstellenfahrt leider nicht möglich!");

        // The layout comes from the swing-layout library's GroupLayout. It is bound to the current
        // content pane, which by now is the ImagePanel set in the constructor.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        getContentPane().setLayout(layout);
        // Single column between container gaps, with titleLabel's preferred width of 739 widening
        // the frame after pack. The radio buttons sit in a non-resizable parallel group, so both
        // take the width of the wider one, followed by an 18-pixel gap, orLabel and a flexible gap
        // that absorbs the rest of the row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(separator)
                                                        .add(infoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(saveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .add(titleLabel, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
                                                        .add(
                                                                layout.createSequentialGroup()
                                                                        .add(
                                                                                layout.createParallelGroup(GroupLayout.LEADING, false)
                                                                                        .add(
                                                                                                teamspeakButton,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE
                                                                                        )
                                                                                        .add(
                                                                                                whatsappButton,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE
                                                                                        )
                                                                        )
                                                                        .add(18, 18, 18)
                                                                        .add(orLabel)
                                                                        .add(0, 0, Short.MAX_VALUE)
                                                        )
                                                        .add(whatsappNotice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                        )
                                        .addContainerGap()));
        // Top to bottom: titleLabel fixed at 47 px, an 18 px gap, and infoLabel fixed at 76 px.
        // After a 30 px gap come teamspeakButton and orLabel on a shared baseline, then the 10 px
        // separator, whatsappButton, whatsappNotice, and a gap preferring 89 px above saveButton.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(infoLabel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                        .add(30, 30, 30)
                                        .add(
                                                layout.createParallelGroup(GroupLayout.BASELINE)
                                                        .add(teamspeakButton)
                                                        .add(orLabel)
                                        )
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                        .add(1, 1, 1)
                                        .add(whatsappButton)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(whatsappNotice)
                                        .addPreferredGap(LayoutStyle.RELATED, 89, Short.MAX_VALUE)
                                        .add(saveButton)
                                        .addContainerGap()));

        // pack must come first because it sizes the frame from the layout, and
        // setLocationRelativeTo(null) uses that size to center the frame on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents
}
