/*
 * Shows a single reused window that explains the in-game registration fee and lets the user pay
 * it. showFeePage refreshes the balance through FinanceFrame2 before making the window visible.
 * The static onPayClicked posts the payment. A reply of "erfolgreich" switches to the success
 * view, any other reply is reported as not enough money, and an IOException as no connection. The
 * static onWindowClosing refreshes the main form's texts.
 */
package registration;

import app.ImagePanel;
import app.text.LocalizedStrings;
import app.ui.FinanceFrame2;

import formulare.MainFrame;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class RegistrationFeeFrame extends JFrame {
    
    /**
     * Built eagerly behind a private constructor, so getInstance always returns this one window.
     */
    private static final RegistrationFeeFrame instance = new RegistrationFeeFrame();
    // JLabel that displays the user's current financial balance
    public JLabel balanceCaptionLabel;
    
    private RegistrationFeeFrame() {
        super();
        // The background panel must be set before initComponents, since the layout built there is
        // attached to getContentPane().
        super.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }
    
    public final static RegistrationFeeFrame getInstance() {
    	return instance;
    }
    
    /**
     * updateBalance runs first, so the window only appears after that call has returned.
     */
    public final void showFeePage() {
        FinanceFrame2.getInstance().updateBalance();
        super.setVisible(true);
    }

    /**
     * Creates the components, wires FinishWindowListener and FinishActionListener, and lays
     * everything out. All component fields are null until this runs.
     */
    private void initComponents() {

        titleLabel = new JLabel();
        descriptionLabel = new JLabel();
        balanceCaptionLabel = new JLabel();
        payButton = new JButton();
        noteLabel = new JLabel();

        // Closing disposes this window only; the static instance stays and showFeePage can show it
        // again.
        super.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Advanced Omnibus Driver (Studio Nord)");
        super.setResizable(false);

        super.addWindowListener(new FinishWindowListener(this));

        titleLabel.setFont(new Font("Tahoma", 1, 24));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Anmeldegebühr");

        descriptionLabel.setFont(new Font("Tahoma", 0, 18));
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText("<html><center>Es muss eine Anmeldegebühr in Höhe von 1.500 € (Ingame Geld) bezahlt werden, um die Anmeldung verbindlich zu bestätigen. Bei erfolgreicher Teilnahme an der Leitstellenfahrt werden 1.000 € wieder zurückerstattet. Die restlichen 500 € der Anmeldegebühr gehen als Verdienstausfall an die Betriebe, für die du arbeitest. Zusätzlich bekommst du 0,4 % vom Gesamtumsatz der Leitstellenfahrt und 15 € pro gefahrenem Kilometer als Bonus.</center></html>");

        balanceCaptionLabel.setFont(new Font("Tahoma", 1, 18));
        balanceCaptionLabel.setText("Dein Kontostand:");

        payButton.setFont(new Font("Tahoma", 0, 18));
        payButton.setText("Anmeldegebühr bezahlen");
        
        payButton.addActionListener(new FinishActionListener(this));

        // The text allows paying with a balance below 1.500 €. onPayClicked itself checks no
        // balance, so whether the payment succeeds rests on the server's reply.
        noteLabel.setText("Du kannst die Gebühr auch bezahlen, wenn dein Kontostand niedriger als 1.500 € ist. Er rutscht dann ins Minus.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The pay button's preferred width of 717 sets the window width. The description's
        // preferred width of 0 keeps its HTML text from widening the window, so it follows that
        // column width.
        layout.setHorizontalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        				.add(layout.createSequentialGroup()
        					.addContainerGap()
        					.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(GroupLayout.TRAILING, noteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						.add(layout.createSequentialGroup()
        							.add(layout.createParallelGroup(GroupLayout.LEADING)
        								.add(GroupLayout.TRAILING, titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        								.add(GroupLayout.TRAILING, descriptionLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        								.add(payButton, GroupLayout.DEFAULT_SIZE, 717, Short.MAX_VALUE))
        								.addContainerGap())
        							.add(GroupLayout.TRAILING, balanceCaptionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        // Title and description get fixed heights of 47 and 144 pixels. The stretchable gap before
        // the pay button, preferred 86, takes any extra height.
        layout.setVerticalGroup(
        			layout.createParallelGroup(GroupLayout.LEADING)
        				.add(layout.createSequentialGroup()
        					.addContainerGap()
        					.add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
        					.add(18, 18, 18)
        					.add(descriptionLabel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
        					.add(38, 38, 38)
        					.add(balanceCaptionLabel)
        					.addPreferredGap(LayoutStyle.UNRELATED)
        					.add(noteLabel)
        					.addPreferredGap(LayoutStyle.RELATED, 86, Short.MAX_VALUE)
        					.add(payButton)
        					.addContainerGap()));

        super.pack();
        super.setLocationRelativeTo(null);
    }

    // Variables declaration
    private JButton payButton;
    private JLabel titleLabel;
    private JLabel descriptionLabel;
    private JLabel noteLabel;
    // End of variables declaration
    
    static void onWindowClosing(RegistrationFeeFrame frame, WindowEvent e) {
        // Closing the fee window makes the main form refresh its texts.
        MainFrame.getInstance().updateTexts();
    }
    
    /**
     * Runs the payment request synchronously in the calling thread, and only the exact reply
     * "erfolgreich" counts as paid.
     */
    static void onPayClicked(RegistrationFeeFrame frame, ActionEvent e) {
        try {
            if (advanced.omnibus.driver.WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtAnmeldegebuehrBezahlen", true).equals("erfolgreich")) {
                // The success view is shown before this window is hidden.
                RegistrationDoneFrame.getInstance().showSuccessView();
            	frame.setVisible(false);
            } else {
                // Every reply other than "erfolgreich" is shown as not enough money, whatever text
                // the server sent.
                advanced.omnibus.driver.DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
            }
        } catch (IOException e1) {
            // On a network failure the window stays open with its pay button, so the payment can
            // be tried again.
            advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
        }
    }
}
