/*
 * Each time the settings frame gains focus, shows the ignore-list buttons only if
 * mapIgnoreList.cfg and busIgnoreList.cfg both exist, so they stay hidden until then.
 */
package formulare;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import advanced.omnibus.driver.DriverUtils;

final class WindowFocusHandler implements WindowFocusListener
{
	private MainFrame2 frame;
	
	WindowFocusHandler(MainFrame2 mainFrame2)
	{
		frame = mainFrame2;
	}


	public final void windowGainedFocus(WindowEvent we)
	{
		frame.mapIgnoreListButton.setVisible(DriverUtils.fileExists(DriverUtils.resolveAppPath("mapIgnoreList.cfg")) && DriverUtils.fileExists(DriverUtils.resolveAppPath("busIgnoreList.cfg")));
		// The bus button copies the map button's visibility, keeping the pair in step.
		frame.busIgnoreListButton.setVisible(frame.mapIgnoreListButton.isVisible());
	}

	public final void windowLostFocus(WindowEvent we){}
}
