/*
 * Opens, through DriverUtils.openUrlString, a connect address built from a fixed base plus the
 * user id passed through WebApiClient.encodeParam. The channel and channel password parameters are
 * left empty.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TeamSpeakButtonListener implements ActionListener {
    
    private TeamSpeakFrame frame;
    
    TeamSpeakButtonListener(TeamSpeakFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        advanced.omnibus.driver.DriverUtils.openUrlString(new StringBuilder("https://bus-portal.example/tsconnect&username=").append(
                advanced.omnibus.driver.WebApiClient.encodeParam(app.GameState.getUserId(), true)).append("&channel=&channelpw=").toString());
    }
}
