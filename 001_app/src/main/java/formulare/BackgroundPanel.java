/*
 * Panel that paints the owner frame's backgroundImage, unscaled, at its top-left corner on top of
 * the normal background.
 */
package formulare;

import java.awt.Graphics;

import javax.swing.JPanel;

final class BackgroundPanel extends JPanel
{
	private MainFrame3 owner;
	
	BackgroundPanel (MainFrame3 owner)
	{
		super();
		
		this.owner = owner;
	}
	
	@Override
    protected final void paintComponent (Graphics g)
    {
        super.paintComponent(g);
        g.drawImage(owner.backgroundImage, 0, 0, null);
    }
}
