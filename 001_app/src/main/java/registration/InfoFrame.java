/*
 * Single shared window that shows the event rules as wrapped HTML text above one continue button,
 * on a background image. The instance is built once when the class loads, and getInstance hands it
 * out. The button's listener moves on to map selection and hides this window. Closing the window
 * through its frame only refreshes the main window's texts.
 */
package registration;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public final class InfoFrame extends JFrame {

    /**
     * Built eagerly when the class loads, so the image loading and component setup run on first
     * use of InfoFrame.
     */
    private static final InfoFrame INSTANCE = new InfoFrame();

    private JButton continueButton;

    private JLabel infoLabel;

    public static InfoFrame getInstance() {
        return INSTANCE;
    }

    private InfoFrame() {
        // The image panel becomes the content pane before initComponents, so the GroupLayout below
        // is installed on that panel.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));

        initComponents();
    }

    private void initComponents() {
        continueButton = new JButton();
        infoLabel = new JLabel();

        // Closing disposes the window; InfoWindowAdapter's windowClosing runs on that close and
        // updates the main window's texts.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (ExampleDev)");
        setResizable(false);
        addWindowListener(new InfoWindowAdapter(this));

        continueButton.setFont(new Font("Tahoma", Font.PLAIN, 18));
        continueButton.setText("Weiter");
        continueButton.addActionListener(new InfoButtonListener(this));

        infoLabel.setFont(new Font("Tahoma", Font.ITALIC, 15));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // HTML content lets the label wrap and break lines at each br tag inside its fixed height.
        infoLabel.setText(
            "<html>Die neuen Regeln der AOD Leitstellenfahrt!<br><br>\n" + 
            "\n" +
            "Wir starten vom Betriebshof Gladbeck (Gladbeck Map).<br>\n" + 
            "Und vom Betriebshof Laupendahl ROGIS (Städtedreieck V2 Map).<br><br>\n" + 
            "\n" + 
            "Das bedeutet nach dem Anmelden in der TS Leitstelle zum Betriebshof (der jeweiligen Map) springen.<br>\n" + 
            "Dort dann Aufrüsten und dann an der Pforte im TS abmelden, dann wird geprüft ob ihr auch vom Betriebshof startet. Nach OK von der Leitstelle dürft ihr starten.<br><br>\n" + 
            "\n" + 
            "Am Tag der Leitstellenfahrt gibt es noch eine kleine Betriebsanweisung im TS.<br><br>\n" + 
            "\n" + 
            "Und nun könnt Ihr euch für die Leitstellenfahrt am 30. September 2016 anmelden.<br><br>\n" + 
            "\n" + 
            "Mit freundlichen Gruß<br>\n" + 
            "der AOD Leitstellenleiter Max</html>"
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Label and button share one column between container gaps. The label starts at 646 pixels
        // wide, the button fills the column, and both may stretch.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(infoLabel, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                    .add(continueButton, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                )
                .addContainerGap()
            )
        );
        // Vertically the label is fixed at 335 pixels, then comes a gap of at least 18 pixels that
        // can stretch, then the button at its preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(infoLabel, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, Short.MAX_VALUE)
                .add(continueButton)
                .addContainerGap()
            )
        );

        // pack sizes the window from these preferred sizes, and setLocationRelativeTo(null) then
        // centres it on screen.
        pack();
        setLocationRelativeTo(null);
    }
}
