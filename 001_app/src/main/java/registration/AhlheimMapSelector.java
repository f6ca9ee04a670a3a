/*
 * Started on its own thread by a click on the Ahlheim status label, this readies the game state,
 * restarts chat polling, starts map loading and a shift, and hides the card check window. It then
 * queues AhlheimSelectRunnable on the event thread to pick the map.
 */
package registration;

import javax.swing.SwingUtilities;

import app.GameState;
import app.ui.ChatPollingThread;
import app.ui.ShiftFrame;

final class AhlheimMapSelector implements Runnable {
	
	private CardCheckFrame frame;
    
    AhlheimMapSelector(CardCheckFrame frame) {
    	super();
    	this.frame = frame;
    }
    
    @Override
    public final void run() {
    	final CardCheckFrame frame = this.frame;
    	GameState.setDebug(true);
    	GameState.setPaused(false);
    	GameState.setBranchId("7");
        ChatPollingThread.getInstance();
        ChatPollingThread.restart();
        GameState.startMapLoad();
        ShiftFrame.getInstance().startShift(CardCheckFrame.getInstance());
        frame.setVisible(false);
        SwingUtilities.invokeLater(new AhlheimSelectRunnable(this));
    }
    
}
