/*
 * Singleton window where the branch sets the driver rank needed to wash, repair or refuel buses.
 * refresh relabels it for the chosen language, refills the three combo boxes with eleven choices,
 * loads the saved ranks from the server and shows the window only after that succeeds.
 * SaveListener2, attached to the save button, reads the three package-visible boxes back and posts
 * them. Ranks travel as 1-based numbers and each box index is that number minus one, so the eleven
 * entries stand for values 1 to 11.
 */
package app.ui;

import java.awt.Font;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public final class RightsFrame extends JFrame {

  /**
   * Built eagerly when the class loads, so the background image and all components are created
   * once and reused by every refresh; disposing the window keeps this same instance for the next
   * showing.
   */
  private static final RightsFrame instance = new RightsFrame();
  private JButton defaultButton;
  private JButton saveButton;
  /**
   * Package-visible so SaveListener2 can read the selected indexes; item order must stay rank 1 to
   * 10 then the chiefs-only entry, because index plus one is the value saved and server value
   * minus one is what gets selected.
   */
  JComboBox busWashBox;
  JComboBox busRepairBox;
  JComboBox busFuelBox;
  private JLabel titleLabel;
  private JLabel washLabel;
  private JLabel actionLabel;
  private JLabel rankLabel;
  private JLabel repairLabel;
  private JLabel fuelLabel;

  /**
   * The image panel is installed before initComponents so the GroupLayout binds to it, and
   * centring comes after the pack inside initComponents so it uses the final window size.
   */
  private RightsFrame() {
    this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
    initComponents();
    this.setLocationRelativeTo(null);
  }

  public static RightsFrame getInstance() {
    return instance;
  }

  /**
   * In this class refresh is what makes the window visible, and only after the server reply has
   * been applied; on a connection failure setVisible is skipped. Calling it on an open window
   * reloads texts and selections in place.
   */
  public final void refresh() {
    this.titleLabel.setText(app.text.LocalizedStrings.getManageEmployeeRightsLabel());
    // Any language code other than deu or cz falls back to the English header.
    this.actionLabel.setText(
        Settings.getLanguage().equals("deu")
            ? "Aktion"
            : Settings.getLanguage().equals("cz") ? "Akce" : "Action");
    this.rankLabel.setText(
        Settings.getLanguage().equals("deu")
            ? "Benötigter Rang"
            : Settings.getLanguage().equals("cz") ? "Požadovaná hodnost" : "Required rank");
    this.washLabel.setText(app.text.LocalizedStrings.getWashBuses());
    this.repairLabel.setText(app.text.LocalizedStrings.getRepairBuses());
    this.fuelLabel.setText(app.text.LocalizedStrings.getRefuelBusesLabel());
    // The boxes are refilled before the saved values are applied because setSelectedIndex needs
    // the eleven entries in place; Swing throws IllegalArgumentException for an index below -1 or
    // past the last item.
    populateCombo(this.busWashBox);
    populateCombo(this.busRepairBox);
    populateCombo(this.busFuelBox);
    try {
      // the server answers with the three required ranks separated by "#####"
      String[] chunks =
          WebApiClient.postApiText(
                  "anfordern.php",
                  "a=betriebsRechte&betriebid=" + GameState.getBranchId(),
                  true)
              .split("#####");
      // Example: a reply of 3#####5#####11 selects indexes 2, 4 and 10, the last being the
      // chiefs-only entry, while a value of 0 gives -1 and clears the selection. Only IOException
      // is caught, so a reply without three integers propagates out of refresh and the window
      // stays hidden.
      this.busWashBox.setSelectedIndex(Integer.parseInt(chunks[0]) - 1);
      this.busRepairBox.setSelectedIndex(Integer.parseInt(chunks[1]) - 1);
      this.busFuelBox.setSelectedIndex(Integer.parseInt(chunks[2]) - 1);
      this.setVisible(true);
    } catch (IOException ex) {
      // The user is told and the window is not shown, but the boxes keep their refilled lists.
      DriverUtils.showNoConnectionMessage();
    }
  }

  /**
   * Fills a box with the localized names of ranks 1 to 10 and then the chiefs-only entry, eleven
   * items at indexes 0 to 10; removeAllItems first keeps repeated refresh calls from stacking
   * duplicates.
   */
  private static void populateCombo(JComboBox box) {
    box.removeAllItems();
    for (int r = 1; r <= 10; ++r) {
      box.addItem(app.text.LocalizedStrings.getDriverRankName(r));
    }
    // Only German gets its own text here; cz and every other language get the English entry.
    box.addItem(
        Settings.getLanguage().equals("deu")
            ? "Nur bei Inaktivität aller Betriebschefs"
            : "Only when all company chiefs are inactiv");
  }

  /**
   * Creates the controls with initial German texts and a one-item model per box; refresh later
   * replaces every label text and box list, but the save button keeps its German text and the
   * window title is set only here.
   */
  private void initComponents() {
    this.defaultButton = new JButton();
    this.titleLabel = new JLabel();
    this.washLabel = new JLabel();
    this.actionLabel = new JLabel();
    this.rankLabel = new JLabel();
    this.busWashBox = new JComboBox();
    this.repairLabel = new JLabel();
    this.busRepairBox = new JComboBox();
    this.fuelLabel = new JLabel();
    this.busFuelBox = new JComboBox();
    this.saveButton = new JButton();
    this.defaultButton.setText("jButton1");
    // Closing disposes instead of exiting, so a later refresh can show the same singleton again.
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setTitle("Advanced Omnibus Driver (Sample Games)");
    this.setResizable(false);
    this.titleLabel.setFont(new Font("Tahoma", 0, 24));
    this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.titleLabel.setText("Mitarbeiter Rechte verwalten");
    this.washLabel.setFont(new Font("Tahoma", 0, 18));
    this.washLabel.setText("Bus waschen und zurücksetzen");
    this.actionLabel.setFont(new Font("Tahoma", 1, 18));
    this.actionLabel.setText("Aktion");
    this.rankLabel.setFont(new Font("Tahoma", 1, 18));
    this.rankLabel.setText("Benötigter Rang");
    this.busWashBox.setFont(new Font("Tahoma", 0, 18));
    this.busWashBox.setModel(new DefaultComboBoxModel(new String[] {"Probefahrer"}));
    this.repairLabel.setFont(new Font("Tahoma", 0, 18));
    this.repairLabel.setText("Bus reparieren");
    this.busRepairBox.setFont(new Font("Tahoma", 0, 18));
    this.busRepairBox.setModel(new DefaultComboBoxModel(new String[] {"Probefahrer"}));
    this.fuelLabel.setFont(new Font("Tahoma", 0, 18));
    this.fuelLabel.setText("Bus tanken");
    this.busFuelBox.setFont(new Font("Tahoma", 0, 18));
    this.busFuelBox.setModel(new DefaultComboBoxModel(new String[] {"Probefahrer"}));
    this.saveButton.setFont(new Font("Tahoma", 0, 18));
    this.saveButton.setText("Speichern");
    // The listener keeps this frame to read the three boxes and to dispose the window once the
    // server confirms the save.
    this.saveButton.addActionListener(new SaveListener2(this));
    GroupLayout layout = new GroupLayout(this.getContentPane());
    this.getContentPane().setLayout(layout);
    // Two columns: action labels on the left in a non-resizable group, the rank header and boxes
    // on the right, with title and save button spanning the full width; 32767 (Short.MAX_VALUE)
    // lets a component stretch.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .add(
                        layout
                            .createParallelGroup(GroupLayout.LEADING)
                            .add(
                                this.saveButton,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                32767)
                            .add(
                                this.titleLabel,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                32767)
                            .add(
                                layout
                                    .createSequentialGroup()
                                    .add(
                                        layout
                                            .createParallelGroup(GroupLayout.TRAILING, false)
                                            .add(
                                                GroupLayout.LEADING,
                                                this.fuelLabel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                32767)
                                            .add(
                                                GroupLayout.LEADING,
                                                this.repairLabel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                32767)
                                            .add(GroupLayout.LEADING, this.actionLabel)
                                            .add(
                                                GroupLayout.LEADING,
                                                this.washLabel,
                                                GroupLayout.DEFAULT_SIZE,
                                                313,
                                                32767))
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(
                                        layout
                                            .createParallelGroup(GroupLayout.LEADING)
                                            .add(
                                                this.rankLabel,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                32767)
                                            .add(
                                                this.busWashBox,
                                                0,
                                                GroupLayout.DEFAULT_SIZE,
                                                32767)
                                            .add(this.busRepairBox, 0, 452, 32767)
                                            .add(
                                                GroupLayout.TRAILING,
                                                this.busFuelBox,
                                                0,
                                                452,
                                                32767))))
                    .addContainerGap()));
    // Rows top to bottom: title, a 36 px gap, the two headers, then one baseline-aligned label and
    // box row per action after gaps of 21, 27 and 27, and a stretchable gap of at least 58 above
    // the 47 px save button.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .add(this.titleLabel)
                    .add(36, 36, 36)
                    .add(
                        layout
                            .createParallelGroup(GroupLayout.BASELINE)
                            .add(this.actionLabel)
                            .add(this.rankLabel))
                    .add(21, 21, 21)
                    .add(
                        layout
                            .createParallelGroup(GroupLayout.BASELINE)
                            .add(this.washLabel)
                            .add(
                                this.busWashBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .add(27, 27, 27)
                    .add(
                        layout
                            .createParallelGroup(GroupLayout.BASELINE)
                            .add(this.repairLabel)
                            .add(
                                this.busRepairBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .add(27, 27, 27)
                    .add(
                        layout
                            .createParallelGroup(GroupLayout.BASELINE)
                            .add(this.fuelLabel)
                            .add(
                                this.busFuelBox,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED, 58, 32767)
                    .add(this.saveButton, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()));
    // Sizes the window from the preferred sizes above; with setResizable(false) that size then
    // stays fixed.
    this.pack();
  }
}
