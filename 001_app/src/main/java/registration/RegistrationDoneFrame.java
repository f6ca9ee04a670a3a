/*
 * Builds the window shown after a successful registration. It holds a bus table with an install
 * button, an unregister button, and a large button that enters the office above a progress bar.
 * One instance is created at class initialization. Its package-private fields let this package's
 * listeners read the table selection, disable enterOfficeButton and set the progress bar.
 * showSuccessView hides the bus section before showing the frame, and updateProgress lets code on
 * any thread move the bar by posting the change to the event thread.
 */
package registration;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class RegistrationDoneFrame extends JFrame {
    /**
     * Package-private, not private, because EnterOfficeListener disables this instance directly;
     * getInstance returns the same object.
     */
    static final RegistrationDoneFrame instance = new RegistrationDoneFrame();
    /**
     * Package-private so EnterOfficeListener can disable it before starting its thread.
     */
    JButton enterOfficeButton;

    // Variablendeklaration - nicht modifizieren//GEN-BEGIN:variables
    private JButton installButton;
    private JButton unregisterButton;
    private JLabel titleLabel;
    private JLabel infoLabel;
    private JLabel repaintNotice;
    private JLabel busInfoLabel;
    /**
     * Package-private so ProgressValueUpdater can set its value on the event thread.
     */
    JProgressBar progressBar;
    private JScrollPane scrollPane;
    /**
     * Package-private so InstallBusListener can read the selected row.
     */
    JTable busTable;
    // Ende der Variablendeklaration//GEN-END:variables

    private RegistrationDoneFrame() {
        // Set before initComponents, which binds its layout to getContentPane().
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static RegistrationDoneFrame getInstance() {
        return instance;
    }

    /**
     * Hides the install button, the table's scroll pane and the bus hint, leaving the rest of the
     * window in place. The hiding runs before setVisible, so a frame not yet shown opens without
     * the bus section.
     */
    public final void showSuccessView() {
        installButton.setVisible(false);
        scrollPane.setVisible(false);
        busInfoLabel.setVisible(false);
        this.setVisible(true);
    }

    // Fortschrittsbalken im Event-Dispatch-Thread aktualisieren
    final void updateProgress(int value) {
        // Each call posts a new ProgressValueUpdater, and invokeLater runs them in posting order,
        // so the last value posted is the one left on the bar.
        SwingUtilities.invokeLater(new ProgressValueUpdater(this, value));
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new JLabel();
        infoLabel = new JLabel();
        scrollPane = new JScrollPane();
        busTable = new JTable();
        enterOfficeButton = new JButton();
        installButton = new JButton();
        progressBar = new JProgressBar();
        unregisterButton = new JButton();
        repaintNotice = new JLabel();
        busInfoLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Devs)");
        setResizable(false);
        // Closing the window through its decoration triggers RegistrationDoneWindowListener, which
        // refreshes the main frame's texts.
        addWindowListener(new RegistrationDoneWindowListener(this));

        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("Anmeldung erfolgreich");
        titleLabel.setToolTipText("");

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText("<html><center>Du bist jetzt für die Leitstellenfahrt angemeldet. Vielen Dank für deine Teilnahme!</center></html>");

        busTable.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // The five rows must stay in this order, because InstallBusListener's cases 0 to 4 expect
        // it. The Status column starts null in every row, and BusTableModel makes every cell
        // read-only.
        busTable.setModel(new BusTableModel(this,
                new Object[][]{
                    {"O530 Modded (verschiedene Varianten)", null},
                    {"O530 Citaro (2 Doors)", null},
                    {"Solaris Urbino 12", null},
                    {"MAN Stadtbusfamilie", null},
                    {"Gladbeck Stadtbus Gelenkbus", null}
                },
                new String[]{
                    "Bus", "Status"
                }));
        busTable.setRowHeight(50);
        busTable.getTableHeader().setResizingAllowed(false);
        busTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(busTable);

        enterOfficeButton.setFont(new java.awt.Font("Tahoma", 1, 36)); // NOI18N
        enterOfficeButton.setText("Leitstellenfahrt Büro betreten");
        enterOfficeButton.addActionListener(new EnterOfficeListener(this));

        installButton.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        installButton.setText("Ausgewählten Bus installieren");
        installButton.addActionListener(new InstallBusListener(this));

        // Minimum stays at the default 0, so the bar spans 0 to 10000 and a value of 2500 shows a
        // quarter; values outside that range are clamped by the bar's model.
        progressBar.setMaximum(10000);

        unregisterButton.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        unregisterButton.setText("Von der Leitstellenfahrt abmelden");
        unregisterButton.addActionListener(new UnregisterListener(this));

        repaintNotice.setFont(new java.awt.Font("Tahoma", 2, 14)); // NOI18N
        repaintNotice.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        repaintNotice.setText("Die AOD Repaints für die Busse werden automatisch heruntergeladen und installiert!");

        busInfoLabel.setText("<html><center>Hier kannst du sehen, mit welchen Bussen in der Leitstellenfahrt gefahren wird und kannst sie ggfs. noch installieren.  Du musst nicht alle Busse installiert haben, nur mindestens einen davon.</center></html>");

        GroupLayout layout = new GroupLayout(this.getContentPane());
        getContentPane().setLayout(layout);
        // One leading column between container gaps, with infoLabel's preferred width of 887
        // widening the frame after pack. The scroll pane is held at 77 pixels wide, with a
        // flexible gap filling the rest of its row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(busInfoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .add(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(infoLabel, GroupLayout.DEFAULT_SIZE, 887, Short.MAX_VALUE)
                                        .add(enterOfficeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(installButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(repaintNotice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(unregisterButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(scrollPane, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                .add(0, 0, Short.MAX_VALUE)))
                                .addContainerGap()));
        // Top to bottom: title 47 px, 18 px gap, unregister 42 px, info 68 px, bus hint 34 px and
        // table pane 54 px. Then come the install button, a gap of at least 18 px, the repaint
        // notice, the enter button at 87 px, a 10 px gap and the progress bar.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(unregisterButton, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(infoLabel, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(busInfoLabel, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(scrollPane, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(installButton)
                                .add(18, 18, Short.MAX_VALUE)
                                .add(repaintNotice)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(enterOfficeButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));

        // pack sizes the frame from the layout before setLocationRelativeTo(null) centers it on
        // the screen using that size.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents
}
