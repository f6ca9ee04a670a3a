/*
 * Mouse listener that the update window registers on its changelog label; it keeps a reference to
 * that window.
 */
package updater;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChangelogClickListener extends MouseAdapter {

    private UpdaterFrame frame;
    
    ChangelogClickListener(UpdaterFrame aThis) {
        super();
        frame = aThis;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        
    }
    
}
