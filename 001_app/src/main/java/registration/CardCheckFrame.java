/*
 * Builds the single card check window of the registration flow, with one status line per map and a
 * continue button. showAndVerify marks the selected map as being checked, shows the window and
 * starts a TourCountFetcher thread. Its TourCountUpdater later writes results into the
 * package-visible status labels and the mapChecked flags, and enables the continue button once any
 * flag is true. Clicking a status label whose flag is false starts a tour through one of the three
 * map click listeners, and ContinueButtonListener2 completes the step. A focus listener calls
 * showAndVerify, so the check repeats each time the window regains focus.
 */
package registration;

import app.ImagePanel;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class CardCheckFrame extends JFrame {
	
	/**
	 * Created eagerly when the class loads. The constructor is private, so this is the only
	 * instance, and the frame field of every listener built in initComponents refers to it.
	 */
	static final CardCheckFrame instance = new CardCheckFrame();
	// used by TourCountUpdater, so that var is not private
	final List mapChecked = new ArrayList();
    
    /**
     * The background panel must become the content pane before initComponents, because the
     * GroupLayout built there is attached to getContentPane().
     */
    private CardCheckFrame() {
    	super();
    	super.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
        mapChecked.clear();
        // Three flags: index 0 Ahlheim, 1 Städtedreieck, 2 Berlin, matching LeitstellenInfo's
        // index minus one. All start false, so the continue button stays disabled and a click on
        // any status label starts a tour until a fetch reports a completed one.
        mapChecked.add(new AtomicBoolean(false));
        mapChecked.add(new AtomicBoolean(false));
        mapChecked.add(new AtomicBoolean(false));
    }
    
    public final static CardCheckFrame getInstance() {
    	return instance;
    }
    
    /**
     * The labels are reset before the window is shown, and a new fetch thread starts on every
     * call, including each focus gain, so several fetches can be in flight at once.
     */
    public final void showAndVerify() {
    	
    	// setting status labels to "checking" state (or to "unselected" state, if applicate)
        switch (LeitstellenInfo.getCurrent().getIndex()) {
        	// Index 1 is Ahlheim, 2 is Städtedreieck and 3 is Berlin. Any other index leaves all
        	// three labels exactly as they were.
        	case 1:
        		ahlheimStatusLabel.setText("prüfe . . .");
        		stadtedreieckStatusLabel.setText("nicht ausgewählt");
        		berlinStatusLabel.setText("nicht ausgewählt");
        		break;
        	case 2:
        		stadtedreieckStatusLabel.setText("prüfe . . .");
        		ahlheimStatusLabel.setText("nicht ausgewählt");
        		berlinStatusLabel.setText("nicht ausgewählt");
        		break;
        	case 3:
        		stadtedreieckStatusLabel.setText("nicht ausgewählt");
        		ahlheimStatusLabel.setText("nicht ausgewählt");
        		berlinStatusLabel.setText("prüfe . . .");
        		break;
        }
    	
    	super.setVisible(true);
    	
    	// start fetching the data in a way that doesn't freeze
    	// when the fetching is done, the results appear in the gui using SwingUtilities.invokeLater
    	new Thread(new TourCountFetcher(this)).start();
    }
                   
    /**
     * Creates, styles and wires every component, then builds the layout. The status labels and the
     * button are null until this runs, so it must finish before showAndVerify or any listener
     * touches them.
     */
    private void initComponents() {

        titleLabel = new JLabel();
        descriptionLabel = new JLabel();
        stadtedreieckLabel = new JLabel();
        ahlheimLabel = new JLabel();
        stadtedreieckStatusLabel = new JLabel();
        ahlheimStatusLabel = new JLabel();
        continueButton = new JButton();
        berlinLabel = new JLabel();
        berlinStatusLabel = new JLabel();

        // Closing only disposes the window; the static instance remains, and a later
        // setVisible(true) in showAndVerify shows it again.
        super.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Advanced Omnibus Driver (Studio Nord)");
        super.setResizable(false);
        
        // Every focus gain re-runs the whole check, including a new server request.
        super.addWindowFocusListener(new CardCheckFocusListener(this));
        
        // Closing makes the main form refresh its texts.
        super.addWindowListener(new CardCheckWindowListener(this));

        titleLabel.setFont(new Font("Tahoma", 1, 24));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("<html>Karten Überprüfung</html>");

        descriptionLabel.setFont(new Font("Tahoma", 0, 18));
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>Um an der Leitstellenfahrt teilzunehmen musst du auf deiner/n gewählten Karte(n) in den letzten zwei Monaten mindestens eine Tour mit dem AOD Multiplayer abgeschlossen haben. Solltest du dies noch nicht getan haben (z.B. weil du den AOD Multiplayer noch nie benutzt hast), kannst du das jetzt kostenlos tun.<br><br>Dieser Schritt der Anmeldung stellt sicher, dass du die Karte korrekt installiert hast, dass du weißt, wie man eine Tour im AOD Multiplayer fährt, dass das Abschließen einer Fahrt fehlerfrei funktioniert und dass du die Karte bereits kennst.</center></html>");

        stadtedreieckLabel.setFont(new Font("Tahoma", 1, 24));
        stadtedreieckLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        stadtedreieckLabel.setText("Städtedreick");

        ahlheimLabel.setFont(new Font("Tahoma", 1, 24));
        ahlheimLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ahlheimLabel.setText("Ahlheim_Laurenzbach");

        stadtedreieckStatusLabel.setFont(new Font("Tahoma", 2, 16));
        stadtedreieckStatusLabel.setText("nicht ausgewählt");
        
        // Clicks here go to Map2ClickListener, which reads flag 1.
        stadtedreieckStatusLabel.addMouseListener(new Map2ClickListener(this));

        ahlheimStatusLabel.setFont(new Font("Tahoma", 2, 16));
        ahlheimStatusLabel.setText("nicht ausgewählt");
        
        // Map1ClickListener reads flag 0.
        ahlheimStatusLabel.addMouseListener(new Map1ClickListener(this));

        continueButton.setFont(new Font("Tahoma", 0, 18));
        continueButton.setText("Weiter");
        // Stays disabled until TourCountUpdater finds at least one set flag.
        continueButton.setEnabled(false);
        
        continueButton.addActionListener(new ContinueButtonListener2(this));

        berlinLabel.setFont(new Font("Tahoma", 1, 24));
        berlinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        berlinLabel.setText("Berlin X10");

        berlinStatusLabel.setFont(new Font("Tahoma", 2, 16));
        berlinStatusLabel.setText("nicht ausgewählt");
        
        // Map3ClickListener reads flag 2.
        berlinStatusLabel.addMouseListener(new Map3ClickListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Map names share one column and status labels a second, 33 pixels to its right. The
        // status labels' preferred width of 742 drives the window width, while the description's
        // preferred width of 0 keeps its long HTML text from setting that width, so it takes the
        // column width instead.
        layout.setHorizontalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        			.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING)
        					.add(continueButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        					.add(titleLabel)
        					.add(descriptionLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        					.add(layout.createSequentialGroup()
        						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        							.add(stadtedreieckLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        							.add(ahlheimLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        							.add(GroupLayout.TRAILING, berlinLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        							.add(33, 33, 33) // inserts a gap of size 33
        							.add(layout.createParallelGroup(GroupLayout.LEADING)
        								.add(stadtedreieckStatusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.add(ahlheimStatusLabel, GroupLayout.DEFAULT_SIZE, 742, Short.MAX_VALUE)
        								.add(berlinStatusLabel, GroupLayout.DEFAULT_SIZE, 742, Short.MAX_VALUE))))
        					.addContainerGap()));
        // Title and description get fixed heights of 47 and 194 pixels. The stretchable gap before
        // the continue button, preferred 53, takes any extra height.
        layout.setVerticalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        				.add(layout.createSequentialGroup()
        					.addContainerGap()
        					.add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
        					.addPreferredGap(LayoutStyle.UNRELATED)
        					.add(descriptionLabel, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
        					.add(30, 30, 30)
        					.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        						.add(stadtedreieckLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(stadtedreieckStatusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        					.add(24, 24, 24)
        					.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        						.add(ahlheimLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(ahlheimStatusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        					.add(24, 24, 24)
        					.add(layout.createParallelGroup(GroupLayout.TRAILING)
        						.add(berlinStatusLabel, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        						.add(berlinLabel))
        					.addPreferredGap(LayoutStyle.RELATED, 53, Short.MAX_VALUE)
        					.add(continueButton)
        					.addContainerGap()));

        // pack sizes the window from the preferred sizes above, and it is then centred on the
        // screen. Since the window is not resizable, this size stays.
        super.pack();
        super.setLocationRelativeTo(null);
    }

    // Variables declaration
    // used by TourCountUpdater, so it is not private
    JButton continueButton;
    // used by TourCountUpdater and Map2ClickListener, so it is not private
    JLabel stadtedreieckStatusLabel;
    // used by TourCountUpdater and Map1ClickListener, so it is not private
    JLabel ahlheimStatusLabel;
    // used by TourCountUpdater and Map3ClickListener, so it is not private
    JLabel berlinStatusLabel;
    /**
     * These labels are set once in initComponents and never changed afterwards, so unlike the
     * status labels and the button they stay private.
     */
    private JLabel titleLabel;
    private JLabel descriptionLabel;
    private JLabel stadtedreieckLabel;
    private JLabel ahlheimLabel;
    private JLabel berlinLabel;
    // End of variables declaration
}
