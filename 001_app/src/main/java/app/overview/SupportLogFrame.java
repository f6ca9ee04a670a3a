/*
 * Window that lists the support tool's action log in a three-column table of supporter, action and
 * time. loadLog fetches the log through WebApiClient, replaces the table rows with the parsed
 * lines and then shows the window. The frame is a single instance created when the class loads.
 */
package app.overview;

import static advanced.omnibus.driver.DriverUtils.resolveAppPath;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;

public final class SupportLogFrame extends JFrame {
    private static final SupportLogFrame instance = new SupportLogFrame();
    private JScrollPane scrollPane;
    private JTable table;
    private final DefaultTableModel model;

    public static SupportLogFrame getInstance() {
        return instance;
    }

    private SupportLogFrame() {
        super();
        setContentPane(new ImagePanel(resolveAppPath("res\\gelb.jpg")));
        this.scrollPane = new JScrollPane();
        this.table = new JTable();

        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Acme Labs)");
        // The table starts with four empty rows. Its model is ColumnEditableTableModel, so no cell
        // can be edited.
        this.table.setModel(new ColumnEditableTableModel(this,
                new Object[][] { { null, null, null },
                                 { null, null, null },
                                 { null, null, null },
                                 { null, null, null } }, new String[] { "Supporter", "Aktion", "Zeit" }));
        this.table.setRowHeight(25);
        // Header dragging is disabled, so the columns keep the order Supporter, Aktion, Zeit.
        this.table.getTableHeader().setReorderingAllowed(false);
        this.scrollPane.setViewportView(table);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .addContainerGap()
                    .add(this.scrollPane, GroupLayout.DEFAULT_SIZE, 980, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .addContainerGap()
                    .add(this.scrollPane, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                    .addContainerGap())
        );

        this.pack();
        this.setLocationRelativeTo(null);

        // One centered renderer is shared by all three columns; the header renderer is centered
        // separately at the end of the constructor.
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        for(int i = 0; i < 3; ++i) {
            this.table.getColumnModel().getColumn(i).setCellRenderer(rend);
        }

        // Preferred widths give the action column most of the space, 700 of 880.
        this.table.getColumnModel().getColumn(0).setPreferredWidth(80);
        this.table.getColumnModel().getColumn(1).setPreferredWidth(700);
        this.table.getColumnModel().getColumn(2).setPreferredWidth(100);
        // The model reports Object as the column class, so the sorter compares cell text and times
        // are ordered as strings.
        this.table.setAutoCreateRowSorter(true);
        // Kept as a field so loadLog can clear and refill the rows.
        this.model = (DefaultTableModel) table.getModel();

        ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    }

    /**
     * Clears every row, including the four empty starting ones, then adds one row per log line and
     * shows the window. An IOException from the request propagates before setVisible, so the
     * window stays hidden.
     */
    public final void loadLog() throws IOException {
        model.setRowCount(0);
        // each log line holds supporter, action and time separated by "#####"
        for(Object entry : WebApiClient.postApiList("admin72634252563.php", "a=supportToolLog", true, true)) {
            // "A#####B#####C" gives three cells, and any parts beyond three are ignored. A line
            // with fewer than three non-empty leading parts fails at g[1] or g[2] with
            // ArrayIndexOutOfBoundsException, since split drops trailing empty strings.
            String[] g = ((String) entry).split("#####");
            model.addRow(new Object[] { g[0], g[1], g[2] });
        }
        this.setVisible(true);
    }
}
