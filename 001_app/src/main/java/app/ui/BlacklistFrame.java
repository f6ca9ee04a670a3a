/*
 * Keeps one username list window. open picks the list, sets localized texts, empties the model,
 * shows the window and starts BlacklistLoader on a new thread, which reads currentList to request
 * the entries. The add button either removes the selected names or adds the typed one, all in
 * listModel. Saving starts ListSaveTask on its own thread and hides the window, while closing only
 * hides it.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import app.ImagePanel;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;

/**
 * Edits the company's blacklist (public company) or whitelist (private company): a list of
 * usernames that ListSaveTask sends as a whole.
 */
public final class BlacklistFrame extends JFrame {

    private static final BlacklistFrame instance = new BlacklistFrame();

    /**
     * Completes the server actions: "Blacklist" or "Whitelist".
     */
    String currentList = "Blacklist";
    /**
     * Package-private, as is currentList, so the loader and save tasks that receive the frame can
     * reach the entries.
     */
    final DefaultListModel listModel = new DefaultListModel();

    private JLabel titleLabel;
    private JList entryList;
    private JScrollPane listScroll;
    private JTextField nameField;
    private JButton addButton;
    private JButton saveButton;
    private JButton closeButton;

    public static BlacklistFrame getInstance() {
        return instance;
    }

    private BlacklistFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new ListWindowCloseListener(this));
        // With no layout manager each component is placed by setBounds, and pack sizes the window
        // to the preferred size set at the end.
        getContentPane().setLayout(null);

        titleLabel = new JLabel();
        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBounds(10, 10, 380, 26);
        getContentPane().add(titleLabel);

        entryList = new JList();
        entryList.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // A first model, replaced by listModel when open runs.
        entryList.setModel(new DemoListModel(this));
        listScroll = new JScrollPane(entryList);
        listScroll.setBounds(10, 45, 380, 250);
        getContentPane().add(listScroll);

        nameField = new JTextField();
        nameField.setFont(new Font("Tahoma", Font.PLAIN, 14));
        nameField.setBounds(10, 305, 250, 28);
        getContentPane().add(nameField);

        addButton = new JButton();
        addButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        addButton.setBounds(270, 305, 120, 28);
        addButton.addActionListener(new OpenActionListener(this));
        getContentPane().add(addButton);

        saveButton = new JButton();
        saveButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        saveButton.setBounds(10, 345, 380, 30);
        saveButton.addActionListener(new SaveActionListener2(this));
        getContentPane().add(saveButton);

        closeButton = new JButton();
        closeButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        closeButton.setBounds(10, 385, 380, 30);
        closeButton.addActionListener(new CloseActionListener(this));
        getContentPane().add(closeButton);

        getContentPane().setPreferredSize(new java.awt.Dimension(400, 425));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Shows the given list ("Blacklist" or "Whitelist") and loads its entries.
     */
    public final void open(String list) {
        // Set before the loader starts, because BlacklistLoader builds its request from it:
        // "Whitelist" gives a=getWhitelist.
        currentList = list;
        titleLabel.setText(list.equals("Whitelist") ? LocalizedStrings.getWhitelistLabel() : LocalizedStrings.getBlacklistLabel());
        addButton.setText(LocalizedStrings.getAddLabel());
        saveButton.setText(LocalizedStrings.getSubmitAndCloseLabel());
        closeButton.setText(LocalizedStrings.closeLabel());
        nameField.setText("");
        // Emptied before the window shows, so entries of the previous list do not appear while the
        // new ones load.
        listModel.removeAllElements();
        entryList.setModel(listModel);
        setVisible(true);
        // Started after setVisible, so the window appears at once and the entries follow when the
        // request returns.
        new Thread(new BlacklistLoader(this)).start();
    }

    /**
     * Save: sends the whole list and closes the window.
     */
    static void access$10200(BlacklistFrame frame, ActionEvent evt) {
        new Thread(new ListSaveTask(frame)).start();
        // The window hides right away without waiting for the save thread's result.
        frame.setVisible(false);
    }

    /**
     * Removes the selected entries; with nothing selected, adds the typed username.
     */
    static void access$10300(BlacklistFrame frame, ActionEvent evt) {
        if (frame.entryList.getSelectedIndex() >= 0) {
            // Selected values are copied before removal, because removing shifts indices; removal
            // goes by value through equals.
            Object[] selected = frame.entryList.getSelectedValues();
            for (int i = 0; i < selected.length; i++) {
                frame.listModel.removeElement(selected[i]);
            }
            // Returns before the name field is cleared, so typed text survives a removal.
            return;
        }
        String name = frame.nameField.getText().trim();
        // Trimmed names shorter than two characters and names already listed are ignored, e.g. " a
        // " becomes a and is skipped; the field is cleared either way.
        if (name.length() > 1 && !frame.listModel.contains(name)) {
            frame.listModel.addElement(name);
        }
        frame.nameField.setText("");
    }

    /**
     * Hides only; listModel keeps the unsaved edits until the next open clears it.
     */
    static void access$6400(BlacklistFrame frame, WindowEvent evt) {
        frame.setVisible(false);
    }

    static void access$6500(BlacklistFrame frame, ActionEvent evt) {
        frame.setVisible(false);
    }
}
