/*
 * Builds a single highscore window with two read-only two-column tables: the career top list on
 * the left and a per-map list on the right, with the map chosen in a combo box. showFrame starts
 * HighscoreLoader on a new thread, which fills the top list and rankLabel and refills the map box.
 * A selection in the box goes through MapSelectionListener to RankLoader, which fills the right
 * table and userRankLabel. The tables, box and labels are package-private or public, so these
 * helpers write to them directly.
 */
package formulare;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;

public final class HighscoreFrame extends JFrame
{
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance always
     * returns this one window, even after it is closed.
     */
    private static final HighscoreFrame instance = new HighscoreFrame();
    private JLabel highscoresLabel;
    private JScrollPane topScrollPane;
    private JScrollPane rankScrollPane;
    JTable topTable;
    JTable rankTable;
    JComboBox mapComboBox;
    public JLabel careerTopLabel;
    public JLabel rankLabel;
    public JLabel userRankLabel;
    
    public static HighscoreFrame getInstance() {
        return instance;
    }
    
    private HighscoreFrame() {
        // The background image panel becomes the content pane first, so the GroupLayout below is
        // installed on it.
        this.setContentPane(new app.ImagePanel(advanced.omnibus.driver.DriverUtils.resolveAppPath("res\\blau.jpg")));
        this.careerTopLabel = new JLabel();
        this.topScrollPane = new JScrollPane();
        this.topTable = new JTable();
        this.highscoresLabel = new JLabel();
        this.rankScrollPane = new JScrollPane();
        this.rankTable = new JTable();
        this.mapComboBox = new JComboBox();
        this.rankLabel = new JLabel();
        this.userRankLabel = new JLabel();
        // 2 is DISPOSE_ON_CLOSE: closing releases the window without exiting, and showFrame can
        // show the same instance again.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (ExampleSoft)");
        this.setResizable(false);
        this.addWindowFocusListener(new HighscoreFocusListener(this));
        // Font style 0 is plain and horizontal alignment 0 centres the text; the same codes recur
        // for the other components.
        this.careerTopLabel.setFont(new Font("Tahoma", 0, 18));
        this.careerTopLabel.setHorizontalAlignment(0);
        this.careerTopLabel.setText("Meiste Punkte im Karrieremodus:");
        this.topTable.setFont(new Font("Tahoma", 0, 14));
        // Twenty-five empty rows are pre-created because fillRanking writes by index with
        // setValueAt rather than adding rows; list entry i lands in row i / 2.
        this.topTable.setModel(new TopTableModel(this, new Object[][] { { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null } }, new String[] { "Username", "Punkte" }));
        this.topTable.setRowHeight(31);
        this.topScrollPane.setViewportView(this.topTable);
        this.highscoresLabel.setFont(new Font("Tahoma", 0, 18));
        this.highscoresLabel.setHorizontalAlignment(0);
        this.highscoresLabel.setText("Highscores");
        this.rankTable.setFont(new Font("Tahoma", 0, 14));
        this.rankTable.setModel(new RankTableModel(this, new Object[][] { { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null }, { null, null } }, new String[] { "Username", "Punkte" }));
        this.rankTable.setRowHeight(27);
        this.rankScrollPane.setViewportView(this.rankTable);
        this.mapComboBox.setFont(new Font("Tahoma", 0, 16));
        this.mapComboBox.setSelectedItem("Loading . . .");
        // Item changes made while HighscoreLoader refills the box also reach this listener;
        // RankLoader then skips the "Loading . . ." placeholder instead of querying it.
        this.mapComboBox.addActionListener(new MapSelectionListener(this));
        this.rankLabel.setFont(new Font("Tahoma", 0, 14));
        this.rankLabel.setText("Dein Rang:");
        this.userRankLabel.setFont(new Font("Tahoma", 0, 14));
        // Both rank labels start with the same text; HighscoreLoader later sets rankLabel and
        // RankLoader sets userRankLabel.
        this.userRankLabel.setText("Dein Rang:");
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // The career label sits over the top list with rankLabel beneath it, and the highscores
        // label, map box and rank list stack in a second column; -1, -2 and 32767 are
        // GroupLayout's default size, preferred size and Short.MAX_VALUE.
        layout.setHorizontalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.topScrollPane, -1, 373, 32767).addComponent(this.careerTopLabel, -1, -1, 32767)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.rankLabel))).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.rankScrollPane, -2, 0, 32767).addComponent(this.highscoresLabel, -1, 373, 32767).addComponent(this.mapComboBox, 0, -1, 32767)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(this.userRankLabel).addGap(287, 287, 287)))));
        layout.setVerticalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup().addComponent(this.careerTopLabel).addComponent(this.highscoresLabel)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(this.mapComboBox, -2, -1, -2).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(this.rankScrollPane, -2, 0, 32767)).addComponent(this.topScrollPane, -2, 337, -2)).addPreferredGap(ComponentPlacement.UNRELATED, -1, 32767).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(this.rankLabel).addComponent(this.userRankLabel)).addContainerGap()));
        // pack sizes the window from the layout before setLocationRelativeTo(null) centres it on
        // the screen.
        this.pack();
        this.setLocationRelativeTo(null);
        for (int i = 0; i < 2; ++i) {
            this.topTable.getColumnModel().getColumn(i).setResizable(false);
        }
        this.topTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        this.topTable.getColumnModel().getColumn(1).setPreferredWidth(30);
        // Column widths and header reordering are set after setModel, which created the columns;
        // the fixed order keeps column 1 as the points column that showFrame relabels.
        this.topTable.getTableHeader().setReorderingAllowed(false);
        for (int i = 0; i < 2; ++i) {
            this.rankTable.getColumnModel().getColumn(i).setResizable(false);
        }
        this.rankTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        this.rankTable.getColumnModel().getColumn(1).setPreferredWidth(30);
        this.rankTable.getTableHeader().setReorderingAllowed(false);
    }
    
    /**
     * The loader thread starts before the window is shown; its table and label writes reach the
     * event thread through invokeLater. Each call refreshes both points headers from
     * LocalizedStrings.
     */
    public final void showFrame() {
        new Thread(new HighscoreLoader(this)).start();
        this.topTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(app.text.LocalizedStrings.getPointsLabel());
        this.rankTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(app.text.LocalizedStrings.getPointsLabel());
        this.setVisible(true);
    }
}
