/*
 * Shows one shared window that lists the chief names of the current branch, with buttons to add or
 * remove a chief and to manage the selected chief's rights. The list, its model and the add and
 * remove buttons are package-visible, so the listener classes and ChiefsListUpdater change them
 * directly. The constructor only builds the layout and leaves the model empty. updateTexts must be
 * called to relabel the controls for the current language, clear the list, start a ChiefsLoader
 * thread and show the window. The buttons stay disabled until that load returns its result on the
 * event thread.
 */
package app.ui;

import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class CompanyChiefsFrame extends JFrame {
    JList chiefsList;
    /**
     * Shared by the add, remove, rights and update classes. The list is pointed at this model at
     * the end of the constructor, and updateTexts empties it before each reload.
     */
    final DefaultListModel chiefsModel = new DefaultListModel();
    JButton addButton;
    JButton removeButton;

    private JLabel infoLabel;
    private JScrollPane listScroll;
    private JButton rightsButton;

    // Singleton instance
    private static final CompanyChiefsFrame instance = new CompanyChiefsFrame();

    // Access method for the singleton
    public static CompanyChiefsFrame getInstance() {
        return instance;
    }

    // Private constructor to prevent instantiation
    private CompanyChiefsFrame() {
        // The image panel becomes the content pane, so the GroupLayout below is attached to it.
        ImagePanel backgroundPanel = new ImagePanel(
                DriverUtils.resolveAppPath("res\\gruen.jpg"));
        this.setContentPane(backgroundPanel);

        this.infoLabel          = new JLabel();
        this.listScroll          = new JScrollPane();
        this.chiefsList             = new JList();
        this.addButton              = new JButton();
        this.removeButton           = new JButton();
        this.rightsButton          = new JButton();

        // Closing disposes the frame, but a disposed frame can be shown again, so updateTexts can
        // reopen this single instance.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Sample Studio)");
        this.setResizable(false);

        this.infoLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // These are default German texts. updateTexts replaces the text of this label and of all
        // three buttons.
        this.infoLabel.setText("Gib hier alle Betriebschefs an.");

        this.listScroll.setFont(new Font("Tahoma", Font.PLAIN, 14));

        this.chiefsList.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // A five-item placeholder model is set here and is replaced by chiefsModel after pack.
        this.chiefsList.setModel(new PlaceholderListModel(this));
        this.chiefsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        this.listScroll.setViewportView(this.chiefsList);

        this.addButton.setFont(new Font("Tahoma", Font.BOLD, 14));
        this.addButton.setText("Hinzufügen");
        this.addButton.addActionListener(new AddChiefListener(this));

        this.removeButton.setFont(new Font("Tahoma", Font.BOLD, 14));
        this.removeButton.setText("Entfernen");
        // Remove starts disabled. The listeners and ChiefsListUpdater turn it on only while the
        // model holds more than one name.
        this.removeButton.setEnabled(false);
        this.removeButton.addActionListener(new RemoveChiefListener(this));

        this.rightsButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.rightsButton.setText("Rechte des ausgewählten Betriebschefs verwalten");
        this.rightsButton.addActionListener(new ManageRightsListener(this));

        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Horizontally, add and remove keep a fixed width of 164, and the stretchable gap between
        // them pushes them to the left and right edges. The list prefers a width of 437.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(this.listScroll, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(this.addButton, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(this.removeButton, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                                        .add(layout.createSequentialGroup()
                                                .add(this.infoLabel)
                                                .add(0, 0, Short.MAX_VALUE))
                                        .add(this.rightsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap()));

        // Vertically, the list is fixed at 264 high, and the gap above the button row starts at 42
        // and may grow.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(this.infoLabel)
                                .add(18, 18, 18)
                                .add(this.listScroll, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(this.rightsButton)
                                .addPreferredGap(LayoutStyle.RELATED, 42, Short.MAX_VALUE)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(this.addButton)
                                        .add(this.removeButton))
                                .addContainerGap()));

        this.pack();
        this.setLocationRelativeTo(null);
        // pack and centring run while the placeholder model is set. chiefsModel, still empty at
        // this point, takes over afterwards.
        chiefsList.setModel(chiefsModel);
    }

    // Update UI texts with current localization
    public final void updateTexts() {
        this.addButton.setText(LocalizedStrings.getAddLabel());
        this.removeButton.setText(Settings.getLanguage().equals("deu") ? "Entfernen" : Settings.getLanguage().equals("cz") ? "Odstranit" : "Remove");
        this.infoLabel.setText(Settings.getLanguage().equals("deu") ? "Gib hier alle Betriebschefs an." : Settings.getLanguage().equals("cz") ? "Přidej zde všechny šéfy společnosti" : "Enter all the company chiefs here.");
        this.rightsButton.setText(Settings.getLanguage().equals("deu") ? "Rechte des ausgewählten Betriebschefs verwalten" : Settings.getLanguage().equals("cz") ? "Spravovat práva označeného šéfa" : "Manage rights of the selected company chief");

        // The model is emptied first because ChiefsListUpdater only appends, so a reopened window
        // would otherwise list every name twice.
        this.chiefsModel.removeAllElements();
        // Both buttons stay off until ChiefsListUpdater runs. If the load fails with an
        // IOException, they remain off until the next updateTexts call.
        this.addButton.setEnabled(false);
        this.removeButton.setEnabled(false);

        // Load new data
        new Thread(new ChiefsLoader(this)).start();
        // The window appears at once with an empty list, which fills when the background load
        // finishes.
        this.setVisible(true);
    }
}
