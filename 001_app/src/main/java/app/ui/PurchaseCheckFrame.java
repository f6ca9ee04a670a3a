/*
 * Provides one shared window in which the user asks the server to check pending coin purchases.
 * showFor records the frame to return to, relabels everything for the current language, hides
 * logArea and shows the window. startCheck disables the check button and runs PurchaseCheckTask on
 * a new thread, and that task re-enables the button and restores its label when it ends. Closing
 * goes through CloseButtonListener or FrameCloseAdapter; both reveal parentFrame again, the button
 * handler only when it is set.
 */
package app.ui;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public class PurchaseCheckFrame extends JFrame
{

    /**
     * Built eagerly when the class loads, with a private constructor, so all callers share this
     * one frame and its state, including parentFrame.
     */
    private static final PurchaseCheckFrame INSTANCE = new PurchaseCheckFrame();
    
    public static PurchaseCheckFrame getInstance()
    {
        return INSTANCE;
    }
    
    private JLabel infoLabel;
    /**
     * The frame to reveal again on close. Each showFor call sets it, and CloseButtonListener and
     * FrameCloseAdapter read it.
     */
    JFrame parentFrame;
    /**
     * Package-private so PurchaseCheckTask can re-enable it and restore its text after a check.
     */
    JButton checkButton;
    private JButton closeButton;
    private JLabel warningLabel;
    /**
     * infoScroll wraps logArea and logScroll wraps infoPane, as wired in initComponents.
     */
    private JScrollPane infoScroll;
    private JScrollPane logScroll;
    private JTextArea logArea;
    private JTextPane infoPane;

    private PurchaseCheckFrame()
    {
        // The content pane must be set before initComponents runs, because the GroupLayout created
        // there is bound to getContentPane().
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // Replaces the fixed green background set in initComponents with Settings.getValidColor().
        // It must come after initComponents, which creates infoPane.
        infoPane.setBackground(Settings.getValidColor());
        DriverUtils.makeTextPaneTransparent(infoPane, logScroll);
    }

    /**
     * Creates the widgets with German default texts and wires the two buttons and the window-close
     * adapter. It then arranges everything in one column, packs the frame and centres it.
     */
    @SuppressWarnings("unchecked")

    private void initComponents()
    {

        infoLabel = new JLabel();
        checkButton = new JButton();
        closeButton = new JButton();
        logScroll = new JScrollPane();
        infoPane = new JTextPane();
        warningLabel = new JLabel();
        infoScroll = new JScrollPane();
        logArea = new JTextArea();

        // JFrame runs the window listeners before applying DISPOSE_ON_CLOSE, so FrameCloseAdapter
        // reveals the parent before this window is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Demo Studio)");
        setResizable(false);
        addWindowListener(new FrameCloseAdapter(this));

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        infoLabel.setText("Klicke hier, sobald du den Kauf erfolgreich abgeschlossen hast.");

        checkButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        checkButton.setText("Käufe überprüfen");
        checkButton.addActionListener(new CheckButtonListener(this));

        closeButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        closeButton.setText("Schließen");
        closeButton.addActionListener(new CloseButtonListener(this));

        logScroll.setBorder(null);

        infoPane.setEditable(false);
        infoPane.setBackground(new java.awt.Color(51, 204, 0));
        infoPane.setBorder(null);
        infoPane.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        infoPane.setText("Du kannst auch später jederzeit wieder in dieses Formular zurückkehren (über die Menü-Leiste im Hauptformular).\nAußerdem werden die Käufe bei jedem Login einmal automatisch geprüft.");
        logScroll.setViewportView(infoPane);

        warningLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        warningLabel.setText("<html>Bei manchen Bezahlmethoden dauert der Vorgang ca. 3 Werktage! Erst dann wird der Kauf als abgeschlossen erkannt!</html>");

        logArea.setEditable(false);
        logArea.setColumns(20);
        logArea.setFont(new java.awt.Font("Monospaced", 1, 14)); // NOI18N
        // Wraps long lines at word boundaries so that text stays inside the fixed-width column.
        logArea.setLineWrap(true);
        logArea.setRows(5);
        logArea.setWrapStyleWord(true);
        infoScroll.setViewportView(logArea);

        javax.swing.GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // All rows share one trailing-aligned column. warningLabel is fixed at 377 pixels. The
        // inner non-resizable group lines up logScroll, the check button, infoLabel, the close
        // button and infoScroll at the group's width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(logScroll, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(checkButton, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(infoLabel, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(closeButton, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(infoScroll, javax.swing.GroupLayout.Alignment.LEADING)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // From top to bottom: infoLabel, the 36-pixel check button, the 70-pixel info pane, the
        // 49-pixel warning, the stretchable log area (123 pixels preferred) and the close button.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(logScroll, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(infoScroll, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
                );

        // pack runs first so that the frame is centred on the screen using its final size.
        pack();
        this.setLocationRelativeTo(null);
    }

    /**
     * Stores the parent to return to and refreshes every text from Settings.getLanguage() before
     * showing the frame: German for "deu", Czech for "cz", English otherwise. Calling it again
     * simply replaces parentFrame.
     */
    public final void showFor(JFrame parentFrame)
    {
        this.parentFrame = parentFrame;
        checkButton.setText(LocalizedStrings.checkPurchasesLabel());
        closeButton.setText(LocalizedStrings.closeLabel());
        infoLabel.setText(Settings.getLanguage().equals("deu") ? "Klicke hier, sobald du den Kauf erfolgreich abgeschlossen hast."
                : Settings.getLanguage().equals("cz") ? "Klikni zde, až budeš mít úspěšnou platbu."
                : "Click here once you have successfully completed the purchase.");
        infoPane.setText(Settings.getLanguage().equals("deu") ? "Du kannst auch später jederzeit wieder in dieses Formular zurückkehren (über die Menü-Leiste im Hauptformular). "
                + "Außerdem werden die Käufe bei jedem Login einmal automatisch geprüft."
                : Settings.getLanguage().equals("cz") ? "K tomuto kroku se můžeš vrátit kdykoliv. Kromě toho se každé nákupy v programu automaticky kontrolují při přihlášení."
                : "You can return to this form at any time (via the menu bar in the main form). " + "In addition, purchases are checked again automatically at each login.");
        warningLabel.setText(Settings.getLanguage().equals("deu") ? "<html>Bei manchen Bezahlmethoden dauert der Vorgang ca. 3 Werktage! Erst dann wird der Kauf als abgeschlossen erkannt!</html>"
                : Settings.getLanguage().equals("cz") ? "<html>Některé platby můžou trvat 2-5 dní! Po tomto bude koupě uznána jako kompletní.</html>" : "<html>Some payment methods can take 2-5 days! After that, the purchuase is recognized as completed.</html>");
        // logArea is hidden on every showFor call, so the frame opens showing only the info texts
        // and the buttons.
        logArea.setVisible(false);
        this.setVisible(true);
    }

    /**
     * Disables the button and shows the loading text before the worker starts, so the button can't
     * start a second check meanwhile. PurchaseCheckTask restores both in its finally block.
     * refundOnly is passed through unchanged.
     */
    public final void startCheck(boolean refundOnly)
    {
        checkButton.setEnabled(false);
        checkButton.setText(LocalizedStrings.loadingText());
        // The server requests run on a separate thread, which keeps them off the event-dispatch
        // thread when a button click triggers this method.
        Thread t1 = new Thread(new PurchaseCheckTask(this, refundOnly));
        t1.start();
    }    
}
