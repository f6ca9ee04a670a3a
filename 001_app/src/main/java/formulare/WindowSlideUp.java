/*
 * Moves the shared MainFrame2 instance down one pixel 30 times, 6 ms apart, undoing the 30-pixel
 * lift in open; the constructor argument is ignored.
 */
package formulare;

import java.util.logging.Level;
import java.util.logging.Logger;

final class WindowSlideUp implements Runnable
{
	WindowSlideUp(MainFrame2 form){}
		
	public final void run()
	{
		for (int x = 0; x < 30; x++)
		{
			MainFrame2.getInstance().setLocation(MainFrame2.getInstance().getX(), MainFrame2.getInstance().getY() + 1);
			try {
				Thread.sleep(6);
			} catch (InterruptedException ex) {
				Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
