/*
 * Builds a singleton window that advertises the event and offers two buttons. Confirming hands
 * control to RegistrationConfirmListener, which picks the next step. Declining goes to
 * DeclineListener, which notifies the server and disposes this window. The content is fixed and
 * built once in the private constructor over a background image. Callers reach the window only
 * through getInstance.
 */
package registration;

import app.ImagePanel;

import advanced.omnibus.driver.DriverUtils;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.jdesktop.layout.GroupLayout;

public final class RegistrationFrame
        extends JFrame {
    /**
     * Eager singleton built at class load. Every caller gets the same window.
     */
    private static final RegistrationFrame instance = new RegistrationFrame();

    private RegistrationFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        this.titleLabel = new JLabel();
        this.textLabel = new JLabel();
        this.hintLabel = new JLabel();
        this.confirmButton = new JButton();
        this.declineButton = new JButton();
        // 2 is DISPOSE_ON_CLOSE, the same effect as the dispose that DeclineListener calls.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (ExampleStudio)");
        setResizable(false);

        this.titleLabel.setFont(new Font("Tahoma", 1, 20));
        this.titleLabel.setHorizontalAlignment(0);
        this.titleLabel.setText("Nimm an der großen AOD Leitstellenfahrt  am 30. September teil!");

        this.textLabel.setFont(new Font("Tahoma", 0, 16));
        // HTML is needed so the br tags render as line breaks inside a single JLabel.
        this.textLabel.setText(
                "<html>- sehr gut bezahlte Schichten<br><br>\n- komplett kostenlos, keine AOD Lizenz notwendig<br><br>\n- Live Map: Du kannst jederzeit die Positionen aller Spieler auf der Live Map sehen</html>");

        this.hintLabel.setFont(new Font("Tahoma", 1, 14));
        this.hintLabel.setHorizontalAlignment(0);
        this.hintLabel.setText("Schließe deine Anmeldung jetzt ab!");

        this.confirmButton.setFont(new Font("Tahoma", 0, 18));
        this.confirmButton.setText("Anmeldung abschließen");
        // Confirming does not close the window itself; the listener hides it after routing.
        this.confirmButton.addActionListener(new RegistrationConfirmListener(this));

        this.declineButton.setFont(new Font("Tahoma", 0, 14));
        this.declineButton.setText("Kein Interesse.");
        // Declining posts to the server and then disposes this window.
        this.declineButton.addActionListener(new DeclineListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: a single column in which the text label is trailing-aligned. The two
        // buttons, each 290 pixels wide, are split by a stretchable gap that pushes them to
        // opposite edges.
        layout.setHorizontalGroup(layout.createParallelGroup(1)

                .add(layout.createSequentialGroup().addContainerGap()

                        .add(layout.createParallelGroup(1)

                                .add(this.titleLabel, -1, 675, 32767)

                                .add(2, this.textLabel)

                                .add(this.hintLabel, -1, -1, 32767)

                                .add(layout.createSequentialGroup()
                                        .add(this.confirmButton, -2, 290, -2)
                                        .addPreferredGap(0, -1, 32767)
                                        .add(this.declineButton, -2, 290, -2))).addContainerGap()));

        // Vertical layout: the title, an 18-pixel gap, the 159-pixel text, the hint, then a
        // flexible gap of at least 46 pixels. Last come the two 64-pixel buttons aligned on a
        // shared baseline.
        layout.setVerticalGroup(layout.createParallelGroup(1)

                .add(layout.createSequentialGroup().addContainerGap()

                        .add(this.titleLabel)

                        .add(18, 18, 18)

                        .add(this.textLabel, -2, 159, -2)

                        .addPreferredGap(1)

                        .add(this.hintLabel)

                        .addPreferredGap(0, 46, 32767)

                        .add(layout.createParallelGroup(3)

                                .add(this.confirmButton, -2, 64, -2)

                                .add(this.declineButton, -2, 64, -2)).addContainerGap()));

        // pack sizes the window from the layout before setLocationRelativeTo(null) centers it on
        // the screen.
        pack();

        setLocationRelativeTo(null);
    }

    public static RegistrationFrame getInstance() {
        return instance;
    }

    private JButton confirmButton;
    private JButton declineButton;
    private JLabel titleLabel;
    private JLabel textLabel;
    private JLabel hintLabel;
}
