/*
 * Shows a warning window that must stay open while the game runs. The window also offers a restart
 * button and a clickable link pane. Construction applies a centred paragraph style, builds the
 * layout, then recolours and makes the text areas transparent. showWindow displays the frame and
 * starts a GameSyncThread. Closing the window exits the process, and WindowCloseAdapter2's
 * windowClosing handler runs first.
 */
package formulare;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import advanced.omnibus.driver.DriverUtils;
import app.GameSyncThread;
import app.Settings;

public final class OmsiWarningFrame extends JFrame {
	
	/**
	 * Eager singleton, so the UI is built once when the class loads, and getInstance always
	 * returns this frame.
	 */
	private static final OmsiWarningFrame instance = new OmsiWarningFrame();
    private JLabel hintLabel;
    private JScrollPane topScroll;
    private JScrollPane middleScroll;
    private JScrollPane linkScroll;
    private JScrollPane bottomScroll;
    /**
     * An unnamed style from the shared default StyleContext. Its centre alignment is set in the
     * constructor before initComponents applies it to linkPane.
     */
    private javax.swing.text.StyleContext.NamedStyle centeredStyle = StyleContext.getDefaultStyleContext().new NamedStyle();
    public JButton restartButton;
	public JTextArea warningArea;
	public JTextArea hintArea;
	public JTextArea crashArea;
	public JTextPane linkPane;
	
	public static OmsiWarningFrame getInstance() {
		return instance;
	}
	
	private OmsiWarningFrame() {
		setContentPane(new app.ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
		// Must run before initComponents. setLogicalStyle there takes this style, and the
		// alignment has to be in place for the link text to be centred.
		StyleConstants.setAlignment(centeredStyle, StyleConstants.ALIGN_CENTER);
		initComponents();
        setLocationRelativeTo(null);
        // Replaces the fixed 240-grey backgrounds set in initComponents with the configured
        // colour. crashArea is not included and keeps its grey before being made transparent.
        warningArea.setBackground(Settings.getBackgroundColor());
        hintArea.setBackground(Settings.getBackgroundColor());
        linkPane.setBackground(Settings.getBackgroundColor());
        // Each text area is paired with the scroll pane that wraps it, so both are handled
        // together.
        DriverUtils.makeTextAreaTransparent(warningArea, topScroll);
        DriverUtils.makeTextAreaTransparent(hintArea, middleScroll);
        DriverUtils.makeTextAreaTransparent(crashArea, bottomScroll);
	}
	
	/**
	 * Every call starts a new GameSyncThread, so calling this twice runs two threads.
	 */
	public final void showWindow() {
		setVisible(true);
		new GameSyncThread().start();
	}

	// Writes the quit request file and starts the game again.
	static void restartOmsi(OmsiWarningFrame frame, ActionEvent event) {
		// The game path is joined directly to the file name, so Settings.getGamePath() must end
		// with a separator for the file to land inside the game folder. The file is written before
		// the launch call.
		DriverUtils.createEmptyListFile(Settings.getGamePath() + "beenden.anfrage");
		LoadingFrame2.getInstance().launchOmsi(false);
	}

    private void initComponents() {
    	
        topScroll = new JScrollPane();
        warningArea = new JTextArea();
        middleScroll = new JScrollPane();
        hintArea = new JTextArea();
        linkScroll = new JScrollPane();
        linkPane = new JTextPane();
        bottomScroll = new JScrollPane();
        crashArea = new JTextArea();
        restartButton = new JButton();
        hintLabel = new JLabel();

        // For a JFrame, window listeners receive windowClosing before the default close operation
        // runs, so WindowCloseAdapter2 finishes its work before the JVM exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Advanced Omnibus Driver");
        setResizable(false);
        addWindowListener(new WindowCloseAdapter2(this));

        topScroll.setBorder(null);

        warningArea.setEditable(false);
        warningArea.setBackground(new Color(240, 240, 240));
        warningArea.setColumns(20);
        // Style 1 is bold, style 0 is plain and style 2 is italic, as used by hintLabel below.
        warningArea.setFont(new Font("Tahoma", 1, 15)); // NOI18N
        // Word wrapping with two rows gives the area a two-line preferred height. The vertical
        // layout uses that height for topScroll.
        warningArea.setLineWrap(true);
        warningArea.setRows(2);
        warningArea.setText("Solange du spielst muss dieses Fenster im Hintergrund geöffnet bleiben!");
        warningArea.setWrapStyleWord(true);
        warningArea.setBorder(null);
        warningArea.setFocusable(false);
        topScroll.setViewportView(warningArea);

        middleScroll.setBorder(null);

        hintArea.setEditable(false);
        hintArea.setBackground(new Color(240, 240, 240));
        hintArea.setColumns(20);
        hintArea.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        hintArea.setLineWrap(true);
        hintArea.setRows(2);
        hintArea.setText("Hinweis: Damit die Auswertung korrekt funktioniert darfst du während dem Spiel keine andere Fahrerakte erstellen und die aktive Fahrerakte nicht ändern!");
        hintArea.setWrapStyleWord(true);
        hintArea.setBorder(null);
        hintArea.setFocusable(false);
        middleScroll.setViewportView(hintArea);

        linkPane.setEditable(false);
        linkPane.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        linkPane.setLogicalStyle(centeredStyle);
        // A click anywhere in the pane opens the current link from MainFrame3, not a link under
        // the cursor.
        linkPane.addMouseListener(new LinkClickAdapter(this));
        linkScroll.setViewportView(linkPane);

        crashArea.setEditable(false);
        crashArea.setBackground(new Color(240, 240, 240));
        crashArea.setColumns(20);
        crashArea.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        crashArea.setLineWrap(true);
        crashArea.setRows(2);
        crashArea.setText("Ist OMSI abgestürzt? Dann klicke hier, um weiterzuspielen.");
        crashArea.setWrapStyleWord(true);
        crashArea.setBorder(null);
        crashArea.setFocusable(false);
        bottomScroll.setViewportView(crashArea);

        restartButton.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        restartButton.setText("OMSI wieder starten");
        // The button's click goes to DelegatingActionListener, which is given this frame.
        restartButton.addActionListener(new DelegatingActionListener(this));

        hintLabel.setFont(new Font("Tahoma", 2, 12)); // NOI18N
        hintLabel.setText("Geburtsdatum und Profilbild der Fahrerakte dürfen geändert werden!");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Every component spans between the two container gaps. middleScroll's preferred width of
        // 419 sets the window width, and the other components stretch to match it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(topScroll)
                                .addComponent(linkScroll)
                                .addComponent(bottomScroll, GroupLayout.Alignment.TRAILING)
                                .addComponent(restartButton, GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE)
                                .addComponent(middleScroll, -1, 419, Short.MAX_VALUE)
                                .addComponent(hintLabel, -1, -1, Short.MAX_VALUE))
                        .addContainerGap())
                );
        // topScroll takes the preferred height of its two-row content. The middle, bottom, button
        // and link rows are fixed at 85, 36, 35 and 104 pixels. The gap above bottomScroll prefers
        // 59 pixels and is the only one that can stretch.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(topScroll, -2, -1, -2)
                        .addGap(30, 30, 30)
                        .addComponent(middleScroll, -2, 85, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(hintLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                        .addComponent(bottomScroll, -2, 36, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(restartButton, -2, 35, -2)
                        .addGap(18, 18, 18)
                        .addComponent(linkScroll, -2, 104, -2)
                        .addContainerGap())
                );

        // Sizes the window from the preferred sizes above. Because the frame is not resizable,
        // that size is final.
        pack();
	}

}
