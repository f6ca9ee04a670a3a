/*
 * Single reward window, built once when the class loads and reached through getInstance.
 * showLocalized sets the texts for the chosen language and shows the frame. refresh reloads
 * rewards and has RewardListRefresher rebuild rewardListModel from GameState's queue on the event
 * thread. Listener objects handle selection and the sell button and read rewardList directly,
 * while findRewardByName maps a shown name back to its queue entry.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.loader.Cell;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public class RewardFrame extends javax.swing.JFrame {

    /**
     * Backing model for rewardList; package-visible so RewardListRefresher can clear and refill
     * it.
     */
    final DefaultListModel rewardListModel = new DefaultListModel();
    /**
     * Created eagerly during class initialisation, so getInstance never returns null.
     */
    private static final RewardFrame instance = new RewardFrame();

    public static RewardFrame getInstance() {
        return instance;
    }

    /**
     * Creates new form RewardFrame
     */
    private RewardFrame() {
        // The image panel must become the content pane before initComponents, because the layout
        // there is attached to getContentPane(); in the reverse order the components would be laid
        // out on a pane that is then replaced.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // rewardList only exists after initComponents, so the model can only be set here.
        rewardList.setModel(rewardListModel);
    }

    /**
     * Language code "deu" gives German, "cz" Czech and anything else English; this overwrites the
     * default texts set in initComponents each time it runs.
     */
    public final void showLocalized() {
        sellButton.setText(Settings.getLanguage().equals("deu") ? "Reward verkaufen" : Settings.getLanguage().equals("cz") ? "Prodat odměnu" : "Sell reward");
        detailsLabel.setText(Settings.getLanguage().equals("deu") ? "Details" : Settings.getLanguage().equals("cz") ? "Detaily" : "Details");
        descriptionLabel.setText(Settings.getLanguage().equals("deu") ? "<html>Für positive Rewards bekommst du Reward Points (RPs).<br><br>Für negative Rewards bekommst du Reward Points abgezogen. Falls du diese wieder haben möchtest, musst du die negativen Rewards verkaufen. Dies kostet allerdings etwas Geld.</html>" : Settings.getLanguage().equals("cz") ? "<html>Za positivní odměny dostaneš reward points (RP). Pokud prodáš positivní odměny, " + "dostaneš peníze, ale ztratíš RP.<br><br> Za negativní odměny ti budou RP přičteny. Pokud chceš je přičíst zpět, tak je zde prodej. Za to zaplatíš peníze." : "<html>You get reward points (RPs) for positive rewards.<br><br> For negative rewards your reward points get deducted. If you want to have them back, you must sell these rewards. This costs money.");
        // Reloads rewards on every call, so reopening the window shows current data.
        refresh();
        this.setVisible(true);
    }

    /**
     * Scans GameState's queue in order, comparing each entry's localized achievement name (looked
     * up from its row) with name. It returns the first match, so two entries with the same name
     * resolve to the earlier one, and it returns null when nothing matches.
     */
    static Cell findRewardByName(String name) {
        for (Cell quest : (ArrayList<Cell>) GameState.getQueue()) {
            if (LocalizedStrings.getAchievementName(quest.getRow()).equals(name)) {
                return quest;
            }
        }
        return null;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        listScroll = new javax.swing.JScrollPane();
        rewardList = new javax.swing.JList();
        textScroll = new javax.swing.JScrollPane();
        detailsArea = new javax.swing.JTextArea();
        detailsLabel = new javax.swing.JLabel();
        sellButton = new javax.swing.JButton();
        descriptionLabel = new javax.swing.JLabel();

        // Closing only disposes the window; showLocalized can make the same instance visible
        // again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Examplesoft)");
        setResizable(false);

        // Single selection means getSelectedIndex and getSelectedValue in SellButtonListener
        // always refer to one reward.
        rewardList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        rewardList.addListSelectionListener(new RewardSelectionListener(this));
        listScroll.setViewportView(rewardList);

        detailsArea.setEditable(false);
        detailsArea.setColumns(20);
        detailsArea.setLineWrap(true);
        detailsArea.setRows(5);
        detailsArea.setWrapStyleWord(true);
        textScroll.setViewportView(detailsArea);

        detailsLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        detailsLabel.setText("Details");

        sellButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        sellButton.setText("Reward verkaufen");
        sellButton.addActionListener(new SellButtonListener(this));

        descriptionLabel.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        descriptionLabel.setText("<html>Für positive Rewards bekommst du Reward Points (RPs). Wenn du einen positiven Reward verkaufst, bekommst du Geld, verlierst allerdings die RPs.<br><br>Für negative Rewards bekommst du Reward Points abgezogen. Falls du diese wieder haben möchtest, musst du die negativen Rewards verkaufen. Dies kostet allerdings etwas Geld.</html>");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the list and a details column sit side by side, with the sell button and
        // the description below, both fixed at 550 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(listScroll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(detailsLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 261, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(0, 0, Short.MAX_VALUE))
                            .add(textScroll)))
                    .add(sellButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 550, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(descriptionLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 550, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, the details label is on top, then the list and text area in a row held at
        // its preferred height with the list preferring 242 pixels, then the button and a
        // 102-pixel description.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(detailsLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(listScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                    .add(textScroll))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(sellButton)
                .add(18, 18, 18)
                .add(descriptionLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 102, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
        // A null argument centres the frame on the screen.
        setLocationRelativeTo(null);
    }

    private javax.swing.JLabel descriptionLabel;
    /**
     * detailsArea and rewardList are package-visible for the listener classes; SellButtonListener
     * reads rewardList's selection.
     */
    javax.swing.JTextArea detailsArea;
    private javax.swing.JLabel detailsLabel;
    private javax.swing.JScrollPane listScroll;
    javax.swing.JList rewardList;
    private javax.swing.JButton sellButton;
    private javax.swing.JScrollPane textScroll;

    /**
     * Called by showLocalized and, from a background thread, by RefreshAfterSaleTask; loadRewards
     * runs on the caller's thread, while the model rebuild is posted to the event thread through
     * invokeLater.
     */
    final void refresh() {
        DriverUtils.loadRewards();
        detailsArea.setText("");
        SwingUtilities.invokeLater(new RewardListRefresher(this));
    }
}
