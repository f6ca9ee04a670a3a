/*
 * A single shared window that lists shift schedules for the player to choose from. Schedule
 * objects are placed in the schedules list from outside. reloadSchedules then drops repeats, fills
 * the list with numbered localized labels and shows the window. The list rows and the schedules
 * entries stay index-aligned: selecting row i shows schedule i's text, and Weiter stores schedule
 * i and values derived from it in GameState before opening the driver setup window. Closing the
 * window opens the ServerSync window.
 */
package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class SchedulesFrame
extends JFrame {
    /**
     * Created eagerly when the class loads, so the whole window is built once and reused on every
     * reload.
     */
    private static final SchedulesFrame instance = new SchedulesFrame();
    /**
     * Row i of listModel always stands for element i here. The selection listener and the Weiter
     * button both index this list by the selected row.
     */
    final ArrayList schedules = new ArrayList();
    private final DefaultListModel listModel = new DefaultListModel();
    public JButton continueButton;
    public JLabel titleLabel;
    JList scheduleList;
    private JMenuItem menuItem;
    private JScrollPane listScroll;
    private JScrollPane textScroll;
    JTextArea detailArea;

    public static SchedulesFrame getInstance() {
        return instance;
    }

    private SchedulesFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        SchedulesFrame frame = this;
        this.menuItem = new JMenuItem();
        frame.titleLabel = new JLabel();
        frame.listScroll = new JScrollPane();
        frame.scheduleList = new JList();
        frame.textScroll = new JScrollPane();
        frame.detailArea = new JTextArea();
        frame.continueButton = new JButton();
        frame.menuItem.setText("jMenuItem1");
        // 2 is WindowConstants.DISPOSE_ON_CLOSE.
        frame.setDefaultCloseOperation(2);
        frame.setTitle("Advanced Omnibus Driver (Example Games)");
        frame.setResizable(false);
        frame.addWindowListener(new WindowAdapter(){

            @Override
            public final void windowClosing(WindowEvent event) {
                // Closing the window without continuing returns the player to the ServerSync
                // window.
                ServerSync.getInstance().open();
            }
        });
        frame.titleLabel.setFont(new Font("Tahoma", 0, 18));
        frame.titleLabel.setHorizontalAlignment(0);
        frame.titleLabel.setText("W\u00e4hle den Schichtplan, den du fahren m\u00f6chtest.");
        frame.scheduleList.setFont(new Font("Tahoma", 0, 16));
        // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one schedule is chosen.
        frame.scheduleList.setSelectionMode(0);
        frame.scheduleList.addListSelectionListener(new ListSelectionListener(){

            @Override
            public final void valueChanged(ListSelectionEvent event) {
                SchedulesFrame schedulesFrame = SchedulesFrame.this;
                // Guards against the cleared selection (-1) that happens while the model is
                // emptied, and against a row beyond the list's end.
                if (schedulesFrame.scheduleList.getSelectedIndex() >= 0 && schedulesFrame.schedules.size() > schedulesFrame.scheduleList.getSelectedIndex()) {
                    schedulesFrame.detailArea.setText(((LocalizedStrings)schedulesFrame.schedules.get(schedulesFrame.scheduleList.getSelectedIndex())).getTitle());
                    schedulesFrame.detailArea.setCaretPosition(0);
                }
            }
        });
        frame.listScroll.setViewportView(frame.scheduleList);
        frame.detailArea.setColumns(20);
        frame.detailArea.setFont(new Font("Tahoma", 0, 16));
        frame.detailArea.setRows(5);
        frame.textScroll.setViewportView(frame.detailArea);
        frame.continueButton.setFont(new Font("Tahoma", 0, 15));
        frame.continueButton.setText("Weiter");
        frame.continueButton.addActionListener(new ActionListener(){

            @Override
            public final void actionPerformed(ActionEvent event) {
                SchedulesFrame schedulesFrame = SchedulesFrame.this;
                // With no row selected the button does nothing.
                if (schedulesFrame.scheduleList.getSelectedIndex() >= 0) {
                    // The current dialog must be set first, because the next two lines read
                    // getCompany2() back from it.
                    GameState.setCurrentDialog((LocalizedStrings)schedulesFrame.schedules.get(schedulesFrame.scheduleList.getSelectedIndex()));
                    GameState.setCurrentBusiness(GameState.getCurrentDialog().getCompany2().getLine().getMap());
                    GameState.setCurrentTeam(GameState.getCurrentDialog().getCompany2());
                    DriverSetupFrame.getInstance().open();
                    schedulesFrame.setVisible(false);
                }
            }
        });
        GroupLayout layout = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        // In these GroupLayout calls, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.continueButton, -1, -1, 32767).addComponent(frame.titleLabel, -1, -1, 32767).addGroup(layout.createSequentialGroup().addComponent(frame.listScroll, -2, 178, -2).addGap(18, 18, 18).addComponent(frame.textScroll, -1, 720, 32767))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(frame.titleLabel).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(frame.listScroll, -1, 464, 32767).addComponent(frame.textScroll)).addGap(18, 18, 18).addComponent(frame.continueButton, -2, 35, -2).addContainerGap(-1, 32767)));
        frame.pack();
        frame.setLocationRelativeTo(null);
        // The shared listModel is attached once here. reloadSchedules later only changes its
        // contents.
        this.scheduleList.setModel(this.listModel);
    }

    /**
     * Rebuilds the visible list from the schedules list. While doing so it removes from that list,
     * in place, every entry whose getTitle() text matches an earlier one. For example, with texts
     * A, B, A, C: A gets label 1 and B gets label 2. The second A is removed and i1 steps back, so
     * C moves to index 2 and gets label 3, as in "Shift Schedule3" with no space. Labels stay
     * consecutive and in step with the list.
     */
    public final void reloadSchedules() {
        this.listModel.removeAllElements();
        this.detailArea.setText("");
        try {
            ArrayList list = new ArrayList();
            for (int i1 = 0; i1 < this.schedules.size(); ++i1) {
                if (!list.contains(((LocalizedStrings)this.schedules.get(i1)).getTitle())) {
                    this.listModel.addElement((Settings.getLanguage().equals("esp") ? "Juego Aleatorio" : (Settings.getLanguage().equals("deu") ? "Schichtplan" : (Settings.getLanguage().equals("fra") ? "Horaire de travail" : (Settings.getLanguage().equals("pol") ? "zmiana harmonogramu" : (Settings.getLanguage().equals("cz") ? "Pl\u00e1n sm\u011bny" : "Shift Schedule"))))) + String.valueOf(i1 + 1));
                    list.add(((LocalizedStrings)this.schedules.get(i1)).getTitle());
                    continue;
                }
                // schedules whose text repeats an earlier one are dropped
                this.schedules.remove(i1--);
            }
        }
        catch (Exception e) {
            // A failure part-way leaves the rows added so far. The window is still shown below.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Auflisten der Schichtpl\u00e4ne!");
        }
        this.setVisible(true);
        if (this.listModel.size() > 0) {
            // Selecting row 0 fires the selection listener, which fills the detail area with the
            // first schedule's text.
            this.scheduleList.setSelectedIndex(0);
        }
    }

    /**
     * Returns the list object itself, not a copy. It is the same list that reloadSchedules reads
     * and prunes and that the listeners index.
     */
    public final ArrayList getSchedules() {
        return this.schedules;
    }
}
