/*
 * Handles the continue button of the card check window by posting the completed-tour confirmation
 * to the server. Only on the exact reply "erfolgreich" does it set the flag on
 * LeitstellenInfo.getCurrent(), show the success view and hide the card check window. Any other
 * reply or an IOException shows the no-connection message and leaves the window open.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class ContinueButtonListener2 implements ActionListener {
    
    private CardCheckFrame frame;
    
    ContinueButtonListener2(CardCheckFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        final CardCheckFrame frame = this.frame;
        try {
            if (advanced.omnibus.driver.WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtMindestensEineTourAbgeschlossen", true).equals("erfolgreich")) {
                LeitstellenInfo.getCurrent().setFlag(true);
                RegistrationDoneFrame.getInstance().showSuccessView();
                frame.setVisible(false);
            } else {
                advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
            }
        } catch (IOException e1) {
            advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
        }
    }
}
