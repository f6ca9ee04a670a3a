/*
 * A single shared window for writing a multiplayer message to a chief, to an employee or to all
 * employees of the current branch. The instance is built once when the class is initialized and
 * then reused. showForm clears and relabels it, loads chiefs and employees from the server and can
 * prefill a reply, while the radio listeners swap the recipient combo between the two lists. The
 * package-visible fields are read and changed by those listeners and by SendButtonListener, which
 * sends the form. Choosing all employees replaces the combo contents with a single line that gives
 * the current distribution delay.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Contains multiplayer messaging features.
 * 
 */
public class MessageComposerFrame extends javax.swing.JFrame {

  private ButtonGroup group;
  JComboBox recipients;
  private JRadioButton chiefRadio;
  private JLabel subjectLabel;
  private JScrollPane messageScroll;
  private JButton sendButton;
  private JLabel messageLabel;
  private JRadioButton employeeRadio;
  JRadioButton allRadio;
  /**
   * Filled by showForm from the server list; EmployeeRadioListener copies these names into the
   * combo.
   */
  ArrayList employees = new ArrayList();
  /**
   * Holds the names before the "#" marker in the server list; ChiefRadioListener copies them into
   * the combo.
   */
  ArrayList chiefs = new ArrayList();
  JTextField subjectField;
  JTextArea messageArea;

  private MessageComposerFrame() {

    // An image panel becomes the content pane, so the layout below is installed on it.
    setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

    MessageComposerFrame window = this;
    window.group = new ButtonGroup();
    window.recipients = new JComboBox();
    window.employeeRadio = new JRadioButton();
    window.chiefRadio = new JRadioButton();
    window.subjectLabel = new JLabel();
    window.subjectField = new JTextField();
    window.messageScroll = new JScrollPane();
    window.messageArea = new JTextArea();
    window.messageLabel = new JLabel();
    window.sendButton = new JButton();
    window.allRadio = new JRadioButton();

    // Closing disposes the frame rather than exiting the program; the shared instance can be shown
    // again by a later setVisible(true).
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Advanced Omnibus Driver (Streetline)");
    setResizable(false);

    window.group.add(window.employeeRadio);
    window.employeeRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
    // showForm replaces these German texts with language-dependent labels each time it runs.
    window.employeeRadio.setText("Mitarbeiter");
    window.employeeRadio.addActionListener(new EmployeeRadioListener(window));

    window.group.add(window.chiefRadio);
    window.chiefRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
    window.chiefRadio.setText("Chef");
    window.chiefRadio.addActionListener(new ChiefRadioListener(window));

    window.subjectLabel.setFont(new java.awt.Font("Tahoma", 0, 13));
    window.subjectLabel.setText("Betreff:");

    window.messageScroll.setViewportView(window.messageArea);

    window.messageArea.setColumns(20);
    window.messageArea.setLineWrap(true);
    window.messageArea.setRows(5);
    window.messageArea.setWrapStyleWord(true);

    window.messageLabel.setFont(new java.awt.Font("Tahoma", 0, 13));
    window.messageLabel.setText("Nachricht:");

    window.sendButton.setFont(new java.awt.Font("Tahoma", 0, 13));
    window.sendButton.setText("Senden");
    window.sendButton.addActionListener(new SendButtonListener(window));

    window.recipients.setFont(new java.awt.Font("Tahoma", 0, 14));

    window.group.add(window.allRadio);
    window.allRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
    window.allRadio.setText("alle Mitarbeiter");
    window.allRadio.addActionListener(new ComposeListener(window));

    // Horizontally, the subject row, the message area (preferred width 720), the send button and
    // the radio row share one column, with the recipient combo fixed at 383 pixels beside the
    // radios. Vertically, the message area (preferred height 235) takes any extra height.
    GroupLayout group = new GroupLayout(getContentPane());
    getContentPane().setLayout(group);
    group.setHorizontalGroup(
        group.createParallelGroup(GroupLayout.LEADING)
        .add(group.createSequentialGroup()
        .addContainerGap()
        .add(group.createParallelGroup(GroupLayout.LEADING)
            .add(group.createSequentialGroup()
                .add(window.subjectLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(window.subjectField))
            .add(window.messageScroll
                , GroupLayout.DEFAULT_SIZE
                , 720
                , Short.MAX_VALUE)
            .add(window.sendButton
                , GroupLayout.DEFAULT_SIZE
                , GroupLayout.DEFAULT_SIZE
                , Short.MAX_VALUE)
            .add(group.createSequentialGroup()
                .add(group.createParallelGroup(GroupLayout.LEADING)
                    .add(group.createSequentialGroup()
                        .add(window.employeeRadio)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(window.chiefRadio)
                        .add(18, 18, 18)
                        .add(window.allRadio)
                        .add(55, 55, 55))
                    .add(group.createSequentialGroup()
                        .add(window.messageLabel)
                        .add(71, 71, 71)))
                .add(window.recipients
                    , org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
                    , 383
                    , org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        .addContainerGap()));
    group.setVerticalGroup(
        group.createParallelGroup(GroupLayout.LEADING)
        .add(group.createSequentialGroup()
        .addContainerGap()
        .add(group.createParallelGroup(GroupLayout.BASELINE)
            .add(window.employeeRadio)
            .add(window.chiefRadio)
            .add(window.recipients
                , GroupLayout.PREFERRED_SIZE
                , GroupLayout.DEFAULT_SIZE
                , GroupLayout.PREFERRED_SIZE)
            .add(window.allRadio))
        .add(18, 18, 18)
        .add(group.createParallelGroup(GroupLayout.BASELINE)
            .add(window.subjectLabel)
            .add(window.subjectField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.UNRELATED)
        .add(window.messageLabel)
        .addPreferredGap(LayoutStyle.RELATED)
        .add(window.messageScroll, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.UNRELATED)
        .add(window.sendButton)
        .addContainerGap()));
    // pack sizes the frame from these preferred sizes; passing null to setLocationRelativeTo
    // centers the frame on the screen.
    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Opens an empty compose form: with all three arguments empty, the reply branch in showForm is
   * skipped.
   */
  public final void reset() {
    showForm("", "", "");
  }

  /**
   * Displays the form that lets a multiplayer message be written.
   *
   * @param recipient the recipients
   * @param message the content
   * @param subject the subject
   */
  public final void showForm(String recipient, String message, String subject) {
    // The HTML wrapper tags are stripped so that a formatted subject is quoted as plain text after
    // the reply prefix.
    subject = subject.replace("<html>", "");
    subject = subject.replace("</html>", "");

    employeeRadio.setText(LocalizedStrings.getEmployeeLabel());
    chiefRadio.setText(Settings.getLanguage().equals("deu") ? "Chef"
        : Settings.getLanguage().equals("cz") ? "Šéf" : "Chief");
    allRadio.setText(Settings.getLanguage().equals("deu") ? "alle Mitarbeiter"
        : Settings.getLanguage().equals("cz") ? "všichni zaměstnanci" : "all employees");
    subjectLabel.setText(LocalizedStrings.getSubject() + ":");
    messageLabel.setText(Settings.getLanguage().equals("deu") ? "Nachricht:"
        : "Message:");
    sendButton.setText(Settings.getLanguage().equals("deu") ? "Senden"
        : Settings.getLanguage().equals("cz") ? "Odeslat" : "Send");

    // Sending to everyone is offered only when GameState reports a loaded game.
    allRadio.setVisible(GameState.isLoaded());

    try {
      // Every call resets the form to the employee list with all controls enabled, which undoes
      // the locks a previous reply left behind.
      employeeRadio.setSelected(true);
      employeeRadio.setEnabled(true);
      chiefRadio.setEnabled(true);
      recipients.setEnabled(true);
      recipients.removeAllItems();

      chiefs.clear();
      employees.clear();
      messageArea.setText("");
      subjectField.setText("");

      // Alle Chefs und Mitarbeiter des Betriebs holen, getrennt durch "#"
      ArrayList eintraege = WebApiClient.postApiList("anfordern.php",
          "a=alleChefsUndMitarbeiter"
          + "&betriebid=" + GameState.getBranchId(),
          true);

      // The server list holds chiefs, then a "#" marker, then employees. For A, B, #, C, D the
      // first loop stops at index 2 and zeiger becomes 3, so chiefs get A and B and employees get
      // C and D. Without a marker zeiger stays 0, and every entry lands in both lists.
      int zeiger = 0;
      // Alle Chefs in ihre Liste kopieren 
      for (int i = 0; i < eintraege.size(); i++) {
        if (((String) eintraege.get(i)).equals("#")) {
          zeiger = i + 1;
          break;
        }

        chiefs.add(eintraege.get(i));
      }

      // Alle Mitarbeiter in ihre Liste kopieren
      for (int i = zeiger; i < eintraege.size(); i++) {
        employees.add(eintraege.get(i));
      }

      // Alle Mitarbeiter kommen zur ComboBox
      for (int i = 0; i < employees.size(); i++) {
        recipients.addItem(employees.get(i));
      }
    } catch (IOException ex) {
      // On failure the lists stay empty, but the form is still shown below.
      DriverUtils.showNoConnectionMessage();
      Logger.getLogger(MessageComposerFrame.class.getName()).log(Level.SEVERE, null, ex);
    }

    // Reply mode needs all three values to be non-empty, and the subject is checked after its HTML
    // tags were removed.
    if (!recipient.equals("") && !message.equals("") && !subject.equals("")) {
      recipients.removeAllItems();
      // Adding to the emptied combo makes this recipient the selected item, which
      // SendButtonListener then sends to.
      recipients.addItem(recipient);
      recipients.setSelectedItem(0);
      subjectField.setText("AW: " + subject);
      messageArea.setText("\n\n--------------------------------------\n"
          + message);
      // The recipient is locked for a reply; the next showForm call enables these controls again.
      employeeRadio.setEnabled(false);
      chiefRadio.setEnabled(false);
      recipients.setEnabled(false);
    }

    // With the caret at position 0, typing in a reply starts above the quoted text.
    messageArea.requestFocus();
    messageArea.setCaretPosition(0);
    setVisible(true);
  }

  /**
   * Shows the current duration of sending a message to everyone.
   */
  final void showDistributionDuration() {
    // The combo then holds only an informational line; SendButtonListener ignores it when allRadio
    // is selected and sends to "-alle-" instead.
    recipients.removeAllItems();

    try {
      // Aktuelle Dauer holen
      String duration = WebApiClient.postApiText("anfordern.php",
          "a=rundnachrichtWartezeit",
          false);

      // The reply is expected in a form such as "17 Minuten"; any other format throws
      // NumberFormatException, which is not caught here.
      int minuten = Integer.parseInt(duration.replace(" Minuten", ""));

      // Rounds to the nearest multiple of five: 17 / 5 = 3.4 rounds to 3, giving 15, while 18
      // gives 3.6, which rounds to 4 and gives 20.
      minuten = (int) Math.round(minuten / 5f);
      minuten *= 5;

      recipients.addItem((Settings.getLanguage().equals("deu")
          ? "Aktuelle Dauer des Versands an alle"
          : "Current duration of the distribution to all")
          + LocalizedStrings.labelSeparator() + minuten + " " + LocalizedStrings.minutes());
    } catch (IOException e) {
      DriverUtils.showNoConnectionMessage();
      // Without a connection the frame is closed rather than showing a form with no duration.
      dispose();
    }
  }

  /**
   * Selects the radio to send to all employees.
   */
  public final void selectAllRecipients() {
    // setSelected fires no ActionEvent, so the duration has to be loaded explicitly.
    allRadio.setSelected(true);
    showDistributionDuration();
  }

  /**
   * Static entry point that takes the frame explicitly; it only loads the distribution duration
   * and ignores the event.
   */
  static void onAllRadioSelected(MessageComposerFrame frame, ActionEvent event) {
    frame.showDistributionDuration();
  }

  public static MessageComposerFrame getInstance() {
    return instance;
  }
  /**
   * Built while the class is initialized, before any caller can reach it, so getInstance always
   * returns this one frame.
   */
  private static final MessageComposerFrame instance = new MessageComposerFrame();
}
