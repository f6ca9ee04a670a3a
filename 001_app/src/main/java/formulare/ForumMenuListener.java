package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ForumMenuListener extends MouseAdapter {

    private MainFrame3 owner;

    ForumMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {
        
        // openPedepeForum is static; the result of getInstance is not used.
        MainFrame.getInstance();
        MainFrame.openPedepeForum();

    }
}
