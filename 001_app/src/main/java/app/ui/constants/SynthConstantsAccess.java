package app.ui.constants;

import javax.swing.plaf.synth.SynthConstants;

/**
 * Stellt die SynthConstants über dieses Interface bereit.
 */
public interface SynthConstantsAccess
	extends SynthConstants {

}
