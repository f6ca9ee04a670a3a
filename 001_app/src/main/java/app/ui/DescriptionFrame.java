/*
 * Lets the user edit the company description in one word-wrapped text area. Each refresh fills the
 * area from CompanySettingsFrame, and there are save and close buttons. Saving first stores the
 * area's text in the settings frame's companyText field, then runs DescriptionUpdater on a new
 * thread with that frame. Closing, by button or by the window's close control, only hides this
 * frame and leaves the stored description as it was.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.text.LocalizedStrings;

/**
 * Edits the company description. Saving hands the text to CompanySettingsFrame and sends it with
 * DescriptionUpdater.
 */
public final class DescriptionFrame extends JFrame {

    /**
     * Built once when the class loads; refresh reuses this frame and its widgets.
     */
    private static final DescriptionFrame instance = new DescriptionFrame();

    private JLabel titleLabel;
    private JTextArea descriptionArea;
    private JScrollPane descriptionScroll;
    private JButton saveButton;
    private JButton laterButton;

    public static DescriptionFrame getInstance() {
        return instance;
    }

    private DescriptionFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        // Closing the window only hides it, so unsaved edits are lost, just as with the close
        // button.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(null);

        titleLabel = new JLabel();
        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBounds(10, 10, 580, 26);
        getContentPane().add(titleLabel);

        descriptionArea = new JTextArea();
        descriptionArea.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Lines wrap at word boundaries inside the 580-wide scroll pane, so long text needs only
        // vertical scrolling.
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionScroll = new JScrollPane(descriptionArea);
        descriptionScroll.setBounds(10, 45, 580, 260);
        getContentPane().add(descriptionScroll);

        saveButton = new JButton();
        saveButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        saveButton.setBounds(10, 315, 285, 30);
        saveButton.addActionListener(new DialogHostActionListener(this));
        getContentPane().add(saveButton);

        laterButton = new JButton();
        laterButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        laterButton.setBounds(305, 315, 285, 30);
        laterButton.addActionListener(new DialogHostSecondActionListener(this));
        getContentPane().add(laterButton);

        getContentPane().setPreferredSize(new java.awt.Dimension(600, 355));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Shows the current description for editing.
     */
    public final void refresh() {
        titleLabel.setText(LocalizedStrings.companyDescription());
        saveButton.setText(LocalizedStrings.getSave());
        laterButton.setText(LocalizedStrings.closeLabel());
        // The text is reloaded on every call, so edits that were not saved are replaced by the
        // stored description.
        descriptionArea.setText(CompanySettingsFrame.getInstance().getCompanyText());
        setVisible(true);
    }

    /**
     * Save: the text becomes the company description.
     */
    static void dispatchAction(DescriptionFrame frame, ActionEvent evt) {
        // The field is set before the task starts, because the task is given only the settings
        // frame and not the text.
        CompanySettingsFrame.getInstance().companyText = frame.descriptionArea.getText();
        new Thread(new DescriptionUpdater(CompanySettingsFrame.getInstance())).start();
        frame.setVisible(false);
    }

    static void dispatchSecondAction(DescriptionFrame frame, ActionEvent evt) {
        frame.setVisible(false);
    }
}
