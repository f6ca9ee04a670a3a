package app.laf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Used to render the border of a component.
 *
 */
public interface SynthBorderPainter extends SynthConstants {

    /**
     * Creates a <code>SynthContext</code> for the specified component.
     *
     * @param c the component to render
     * @return the context for the component to render
     */
    SynthContext getContext(JComponent c);

    /**
	 * Paints the border of the specified component for the specified
	 * region in the specified graphics context.
	 *
	 * @param context the region's context
	 * @param g the graphics context to paint with
	 * @param x the X coordinate of the component to paint
	 * @param y the Y coordinate of the component to paint
	 * @param w the width of the component to paint
	 * @param h the height of the component to paint
	 */
    void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h);
}
