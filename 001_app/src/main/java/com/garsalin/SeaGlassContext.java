package com.garsalin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

public class SeaGlassContext extends SynthContext {

    /**
     * Initialize the fake components and styles in order to create a fake context
     * To create the fake context we need to pass fake component and style,
     * they are not used so their activity/creation should be as small/fast/light as possible
     */
    private static final JButton fakeComponent;

    static {
	// JButton's constructor calls updateUI; the empty override keeps the fake button from
	// installing a UI delegate.
	fakeComponent = new JButton() {
	    @Override
	    public void updateUI() {
		//we don't want this to do anything
	    }
	};
    }
    /** Ditto */
    private static Region fakeRegion = Region.BUTTON;
    /** Ditto */
    private static SynthStyle fakeStyle = new SeaGlassStyle(null, null);
    /** Pools of released contexts, keyed by context class */
    private static final Map contextMap = new HashMap();

    /** Empty painter */
    private static final SynthPainter EMPTY_PAINTER = new SynthPainter() {
    };
    /** Style */
    private SynthStyle style;
    /** Component state */
    private int state;
    /** Component */
    private JComponent component;
    /** Region */
    private Region region;

    /** Creates a context backed by the fake component, region and style */
    public SeaGlassContext() {
	// Used by getContext through c.newInstance(), so pooled classes need an accessible no-argument
	// constructor; the fields stay null until reset.
	super(fakeComponent, fakeRegion, fakeStyle, 0);
    }

    /**
     * Creates a SynthContext with the specified values.
     *
     * @param component JComponent that this SynthContext describes
     *
     * @param region Identifies the Region that this SynthContext
     * describes.
     * @param style SynthStyle associated with the Region.
     * @param state Component state
     * @throws NullPointerException if component, region or style is null
     */
    public SeaGlassContext(JComponent component, Region region, SynthStyle style, int state) {
	super(component, region, style, state);
	// The check has to follow super, which must run first; the fake component leaves all fields
	// null, so the getters return null.
	if(component == fakeComponent) {
	    this.component = null;
	    this.region = null;
	    this.style = null;
	} else if(component == null || region == null || style == null) {
	    throw new NullPointerException("You must supply a non-null component, region and style");
	} else {
	    reset(component, region, style, state);
	}
    }

    /**
     * Gets a context from the table
     * @param c Class of object to get from the table
     * @param component JComponent that this SynthContext describes
     * @param region Identifies the Region that this SynthContext
     * describes.
     * @param style SynthStyle associated with the Region.  This value
     * may be null.
     * @param state Component state
     * @return context
     */
    public static SeaGlassContext getContext(Class c, JComponent component, Region region, SynthStyle style, int state) {
	//The storage for contexts is an array list
	List contextList;
	//The context we will return
	SeaGlassContext ctx = null;

	//Avoid concurrent access to the table while we grab the context
	synchronized(contextMap) {
	    // Pools are keyed by exact class, so a request only reuses contexts of the class it asked
	    // for.
	    if((contextList = (List) contextMap.get(c)) != null) {
		// Taking the last element avoids shifting the ArrayList.
		int n = contextList.size();
		if(n > 0) {
		    //If the array list contains any element,
		    //take the last one out of the list and reuse it.
		    ctx = (SeaGlassContext) contextList.remove(n - 1);
		}
	    }
	}

	//If the context is null, we will create a new one,
	//initialize it with the parameters and return it.
	if(ctx == null) {
	    try {
		// If instantiation fails, the exception is only printed and ctx stays null, so the reset
		// below throws NullPointerException.
		ctx = (SeaGlassContext) c.newInstance();
	    } catch(IllegalAccessException e) {
		e.printStackTrace();
	    } catch(InstantiationException e) {
		e.printStackTrace();
	    }
	}
	// Runs outside the lock; the context has already left the pool, so no other caller can get it
	// meanwhile.
	ctx.reset(component, region, style, state);

	return ctx;
    }

    /**
     * Release a context
     * @param ctx ctx to release
     */
    static void releaseContext(SeaGlassContext ctx) {
	synchronized(contextMap) {
	    List list;

	    // Lists are created on the first release of a class. Releasing the same context twice adds
	    // it twice, and two later getContext calls would then share it.
	    if((list = (List) contextMap.get(ctx.getClass())) == null) {
		list = new ArrayList(5);
		contextMap.put(ctx.getClass(), list);
	    }
	    list.add(ctx);
	}
    }

    /**
     * Returns the JComponent this SynthContext provides information for.
     * This will return null for the fake context or after the context
     * has been disposed.
     *
     * @return the JComponent
     */
    @Override
    public JComponent getComponent() {
	return component;
    }

    /**
     * Returns the Region this SynthContext provides information for.
     *
     * @return Region this SynthContext provides information for.
     */
    @Override
    public Region getRegion() {
	return region;
    }

    /**
     * Return the SynthStyle associated with this SynthContext. This will
     * return null if there is no SynthStyle for the Region.
     *
     * @return SynthStyle associated with this SynthContext
     */
    @Override
    public SynthStyle getStyle() {
	return style;
    }

    public boolean isSubregion() {
	// Throws NullPointerException while the region is null, as on the fake context before reset.
	return this.getRegion().isSubregion();
    }

    /**
     * Returns the state of the Region this SynthContext provides information
     * for. This will be one or more of the bitmasks defined in SynthConstants.
     *
     * @return Bitmask containing information about the state of the this
     *         SynthContext.
     */
    @Override
    public int getComponentState() {
	return this.state;
    }

    /**
     * Sets the component state.
     *
     * @param state New component state
     */
    public void setComponentState(int state) {
	this.state = state;
    }

    public void setStyle(SynthStyle style) {
	this.style = style;
    }

    /**
     * Reuse this context
     * @param component JComponent that this SynthContext describes
     * @param region Identifies the Region that this SynthContext
     * describes.
     * @param style SynthStyle associated with the Region.  This value
     * may be null.
     * @param state Component state
     */
    public void reset(JComponent component, Region region, SynthStyle style, int state) {
	this.component = component;
	this.region = region;
	this.style = style;
	this.state = state;
    }

    /**
     * Disposes the context and releases it for further reuse
     */
    public void dispose() {
	// Region and state are kept until the next reset.
	this.component = null;
	this.style = null;
	releaseContext(this);
    }

    /**
     * Returns the painter to use based on the current state. The painter
     * to use is actually located from the SynthStyle. If the SynthStyle
     * returns no painter, an empty SynthPainter is returned, which will
     * provide no painting for any painting method.
     *
     * @return painter to use based
     *         on the associated Region and state of this SynthContext, or an
     *         empty SynthPainter if the SynthStyle does not have
     *         a painter in place
     */
    public SynthPainter getPainter() {
	SynthPainter p;
	// Needs a style: after dispose, or on the fake context, getStyle returns null and this throws
	// NullPointerException.
	if((p = getStyle().getPainter(this)) != null) {
	    return p;
	} else {
	    return EMPTY_PAINTER;
	}
    }
}
