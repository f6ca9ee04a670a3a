/*
 * Singleton window for a company message board, with four parts: the list of the current branch's
 * messages from the web API, an input field, add, edit and remove buttons, and a preview pane. The
 * listener classes act on this frame through its package-visible fields messageList,
 * messageListModel, messageField, editedMessage and previewPane. refreshTexts localizes the
 * labels, loads the messages, enables the buttons by a company-right check and shows the window.
 * reloadMessages is the shared step that the add and remove listeners call after their requests to
 * fetch the list again.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyleContext;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

public final class MessageBoardFrame extends JFrame
{
/**
 * Konstruktor
 */

private MessageBoardFrame()
{
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

        introLabel = new JLabel();
        messageListScroll = new JScrollPane();
        messageList = new JList();
        removeButton = new JButton();
        editButton = new JButton();
        messageField = new JTextField();
        addButton = new JButton();
        charCountLabel = new JLabel();
        previewLabel = new JLabel();
        previewScroll = new JScrollPane();
        previewPane = new JTextPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);

        introLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        introLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        introLabel.setText("Hier kannst du Nachrichten schreiben, die alle Mitarbeiter lesen k\u00f6nnen. Die Nachrichten rotieren automatisch.");

        messageList.setFont(new java.awt.Font("Tahoma", 0, 14));
        // This placeholder model is replaced by messageListModel at the end of the constructor.
        messageList.setModel(new MessageListModel(this));
        // Single selection keeps getSelectedIndex unambiguous for the edit, remove and preview
        // listeners.
        messageList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        messageList.addListSelectionListener(new MessageSelectionListener(this));
        messageListScroll.setViewportView(messageList);

        removeButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        removeButton.setText("Ausgew\u00e4hlte Nachricht entfernen");
        removeButton.setToolTipText("");
        // Each button gets its own listener that holds this frame, through which it reads the
        // selection and the field.
        removeButton.addActionListener(new RemoveMessageListener(this));

        editButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        editButton.setText("Ausgew\u00e4hlte Nachricht bearbeiten");
        editButton.addActionListener(new EditMessageListener(this));

        messageField.setFont(new java.awt.Font("Tahoma", 0, 14));

        addButton.setFont(new java.awt.Font("Tahoma", 1, 14));
        addButton.setText("Nachricht hinzuf\u00fcgen");
        addButton.addActionListener(new AddMessageListener(this));

        charCountLabel.setFont(new java.awt.Font("Tahoma", 2, 11));
        charCountLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Only a hint label; nothing in this frame limits the field's length.
        charCountLabel.setText("max. 300 Zeichen");

        previewLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        previewLabel.setText("Vorschau:");

        previewScroll.setBorder(null);

        // Read-only; MessageSelectionListener fills it from the selected entry.
        previewPane.setEditable(false);
        previewPane.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        previewPane.setFont(new java.awt.Font("Tahoma", 1, 14));
        previewScroll.setViewportView(previewPane);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the list is fixed at 900 pixels and the edit and remove buttons at 278
        // each, pushed apart by a stretchable gap; the preview is 619 pixels wide with 158 pixels
        // to its right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(messageField).add(introLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(messageListScroll, GroupLayout.PREFERRED_SIZE, 900, GroupLayout.PREFERRED_SIZE).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(editButton, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(removeButton, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)).add(addButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(0, 0, Short.MAX_VALUE).add(charCountLabel, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)).add(layout.createSequentialGroup().add(431, 431, 431).add(previewLabel).add(0, 0, Short.MAX_VALUE))).addContainerGap()).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(previewScroll, GroupLayout.PREFERRED_SIZE, 619, GroupLayout.PREFERRED_SIZE).add(158, 158, 158)));
        // Vertically, the list is 175 pixels tall and the preview 42, with a 32-pixel gap between
        // the selection buttons and the character hint.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(introLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(messageListScroll, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(removeButton).add(editButton)).add(32, 32, 32).add(charCountLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(messageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(addButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 38, Short.MAX_VALUE).add(previewLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(previewScroll, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        pack();

        setLocationRelativeTo(null);

        // Installed after pack, so the preferred size was computed with the five placeholder
        // items; from here on the list shows the server messages held in messageListModel.
        messageList.setModel(messageListModel);
}

public final void refreshTexts()
{
    // Language codes other than deu and cz fall back to English.
    introLabel.setText(Settings.getLanguage().equals("deu") ? "Hier kannst du Nachrichten schreiben, die alle Mitarbeiter lesen k\u00f6nnen. Die Nachrichten rotieren automatisch." : Settings.getLanguage().equals("cz") ? "Zde můžeš napsat zprávy, které uvídí každý zaměstnanec." : "Here you can write messages which all employees can read. The messages automatically rotate.");

    charCountLabel.setText(Settings.getLanguage().equals("deu") ? "max. 300 Zeichen" : Settings.getLanguage().equals("cz") ? "max. 300 znaků" : "max. 300 signs");

    previewLabel.setText(Settings.getLanguage().equals("deu") ? "Vorschau" : Settings.getLanguage().equals("cz") ? "Náhled" : "Preview");

    removeButton.setText(Settings.getLanguage().equals("deu") ? "Ausgew\u00e4hlte Nachricht entfernen" : Settings.getLanguage().equals("cz") ? "Odstranit vybranou zprávu" : "Remove selected message");

    editButton.setText(Settings.getLanguage().equals("deu") ? "Ausgew\u00e4hlte Nachricht bearbeiten" : Settings.getLanguage().equals("cz") ? "Upravit vybranou zprávu" : "Edit selected message");

    addButton.setText(Settings.getLanguage().equals("deu") ? "Nachricht hinzuf\u00fcgen" : Settings.getLanguage().equals("cz") ? "přidat zprávu" : "Add message");

    // DriverUtils adjusts the preview pane with the list's scroll pane as its second argument, and
    // previewStyle, which has no attributes set here, becomes its logical style.
    DriverUtils.makeTextPaneTransparent(previewPane, messageListScroll);
    previewPane.setLogicalStyle(previewStyle);

    // Reloading clears the input field and the old list; on failure it shows the no-connection
    // message, and this method carries on.
    this.reloadMessages();

    messageField.requestFocus();

    try
    {
        // The right with value 16384 decides all three buttons at once, so without it the list and
        // preview are still shown but nothing can be changed.
        boolean editingAllowed = LocalizedStrings.hasCompanyRight(16384L);

        removeButton.setEnabled(editingAllowed);
        editButton.setEnabled(editingAllowed);
        addButton.setEnabled(editingAllowed);

        // setVisible(true) is reached only when the rights check returns without throwing; if it
        // throws, a lost connection is reported and this method returns without showing the
        // window.
        this.setVisible(true);
    }
    catch(Exception ex)
    {
        DriverUtils.showNoConnectionMessage();
        return;
    }
}

final void reloadMessages()
{
    // editedMessage is not touched here, so a pending edit survives a reload even though the field
    // is emptied.
    messageField.setText("");
    
    // The model is emptied before the fetch, so on IOException the list stays empty instead of
    // showing old entries.
    messageListModel.removeAllElements();

    try
    {
        // The result is cast to ArrayList<String> unchecked, and each entry becomes one row, in
        // the order returned.
        for(String m : (ArrayList<String>) WebApiClient.postApiList("anfordern.php", "a=betriebsnachrichten&betriebid=" + GameState.getBranchId(), true))
        {
            messageListModel.addElement(m);
        }
    }
    catch(IOException ex)
    {
        DriverUtils.showNoConnectionMessage();
        return;
    }    
}

/**
 * Returns the instance built when the class is initialized.
 */
public static MessageBoardFrame getInstance()
{
    return instance;
}

private static final MessageBoardFrame instance = new MessageBoardFrame();
/**
 * Instance field initializers such as this one run before the constructor body, which is why the
 * constructor can install this model at its end.
 */
final DefaultListModel messageListModel = new DefaultListModel();
// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JButton addButton;
private javax.swing.JLabel charCountLabel;
private javax.swing.JButton editButton;
private javax.swing.JLabel introLabel;
javax.swing.JList messageList;
private javax.swing.JScrollPane messageListScroll;
javax.swing.JTextField messageField;
/**
 * Text of the message being edited, or empty when the next add should create a new message;
 * EditMessageListener sets it and AddMessageListener clears it.
 */
String editedMessage = "";
private javax.swing.JLabel previewLabel;
/**
 * A named style from the default style context with no name or attributes set; refreshTexts
 * applies it to the preview pane.
 */
private StyleContext.NamedStyle previewStyle = StyleContext.getDefaultStyleContext().new NamedStyle();
javax.swing.JTextPane previewPane;
private javax.swing.JScrollPane previewScroll;
private javax.swing.JButton removeButton;
// End of variables declaration//GEN-END:variables

}
