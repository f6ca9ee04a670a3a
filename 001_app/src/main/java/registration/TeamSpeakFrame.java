/*
 * Holds one window showing the server address for the event, which showServerInfo fetches from the
 * server on each call. A non-empty reply fills in the heading, address and note, while an empty
 * one changes nothing. The static serverShown flag lets only the first successful call open the
 * window; later calls just rewrite its contents. The button hands off to TeamSpeakButtonListener.
 */
package registration;

import app.ImagePanel;

import java.awt.Font;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class TeamSpeakFrame extends JFrame {
    
    /**
     * Built eagerly behind a private constructor, so getInstance always returns this one window.
     */
    private static final TeamSpeakFrame instance = new TeamSpeakFrame();
    // boolean that tells if the server address has been shown in this frame yet
    private static boolean serverShown = false;
    
    private TeamSpeakFrame() {
        super();
        super.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }
    
    public final static TeamSpeakFrame getInstance() {
    	return instance;
    }

    public final void showServerInfo() {
        
        try {
        
            final String serverAddress;
            final boolean hasServer;

            // The assignment sits inside the condition. serverAddress keeps the raw reply, and
            // hasServer is true only when that reply has at least one character.
            hasServer = !(serverAddress = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php",
                "a=sonstiges&name=LeitstellenTS", false)).isEmpty();

            if (hasServer) {
                headingLabel.setText("Die Leitstellenfahrt findet auf folgendem TeamSpeak Server statt:");
                serverAddressField.setText(serverAddress);
                openTeamSpeakButton.setVisible(true);
                noteLabel.setText("Bitte beachte, dass du im TS TalkPower anfordern musst, um zu sprechen.");
                // serverShown is static, so after the first opening, later calls never call
                // setVisible again, even if the window was closed in between.
                if (!serverShown) {
                    setVisible(true);
                    serverShown = true;
                }
            }
        } catch (IOException e) {
            // On a network failure the window keeps whatever text it already showed.
            advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
        }
    }

    private void initComponents() {

        headingLabel = new JLabel();
        serverAddressField = new JTextField();
        openTeamSpeakButton = new JButton();
        noteLabel = new JLabel();

        // Closing disposes the window. Because serverShown then stays true, showServerInfo will
        // not bring the window back.
        super.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Advanced Omnibus Driver (Studio Nord)");
        super.setResizable(false);

        headingLabel.setFont(new Font("Tahoma", 0, 18));
        headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headingLabel.setText("Komme bitte auf folgenden TeamSpeak Server:");

        // Read-only and borderless so it reads like a label, while its text can still be selected
        // and copied.
        serverAddressField.setEditable(false);
        serverAddressField.setFont(new Font("Tahoma", 1, 24));
        serverAddressField.setHorizontalAlignment(JTextField.CENTER);
        // This is only the initial text; showServerInfo overwrites it with the server's reply.
        serverAddressField.setText("203.0.113.1:12035");
        serverAddressField.setBorder(null);

        openTeamSpeakButton.setFont(new Font("Tahoma", 0, 16));
        openTeamSpeakButton.setText("TeamSpeak öffnen");
        
        openTeamSpeakButton.addActionListener(new TeamSpeakButtonListener(this));

        noteLabel.setFont(new Font("Tahoma", 0, 16));
        noteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        noteLabel.setText("An die WhatsApp Leitstelle bitte nur Sprachnachrichten abschicken!");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All four components share one column, and the note's preferred width of 684 sets the
        // window width.
        layout.setHorizontalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        				.add(layout.createSequentialGroup()
        					.addContainerGap()
        					.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(headingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(serverAddressField)
        						.add(openTeamSpeakButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(noteLabel, GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE))
        					.addContainerGap()));
        // The closing container gap stretches, so any extra height ends up below the note.
        layout.setVerticalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        				.add(layout.createSequentialGroup()
        					.addContainerGap()
        					.add(headingLabel)
        					.add(18, 18, 18)
        					.add(serverAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        					.add(18, 18, 18)
        					.add(openTeamSpeakButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
        					.addPreferredGap(LayoutStyle.UNRELATED)
        					.add(noteLabel)
        					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        super.pack();
        super.setLocationRelativeTo(null);
    }

    // Variables declaration
    private JButton openTeamSpeakButton;
    private JLabel headingLabel;
    private JLabel noteLabel;
    private JTextField serverAddressField;
    // End of variables declaration
}
