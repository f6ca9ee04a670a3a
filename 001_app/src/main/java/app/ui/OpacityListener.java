/*
 * Applies the opacity slider's value to the window and stores it through setZoom, saving the
 * settings on every change.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.Settings;

final class OpacityListener implements ChangeListener {

    private OpacityWindow frame;

    OpacityListener(final OpacityWindow frame) {
        this.frame = frame;
    }

    @Override
    public void stateChanged(final ChangeEvent evt) {
        final OpacityWindow window = frame;
        // The float cast comes before the division, so a value of 70 gives 0.7f rather than
        // integer 0; the opacity goes to the instance registered through setInstance, which must
        // be set first.
        OpacityWindow.instance.setOpacity((float) window.opacitySlider.getValue() / 100);
        Settings.setZoom(window.opacitySlider.getValue());
        Settings.save();
    }
}
