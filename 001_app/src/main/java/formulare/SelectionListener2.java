/*
 * Forwards each change of the list it watches to AddonManagerFrame's static onAddonSelected,
 * passing as first argument the frame stored when this listener was created.
 */
package formulare;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes every selection event, including adjusting ones, to AddonManagerFrame.onAddonSelected.
 */
final class SelectionListener2 implements ListSelectionListener {

    private AddonManagerFrame owner;

    SelectionListener2(AddonManagerFrame owner) {

        this.owner = owner;

    }

    public final void valueChanged(ListSelectionEvent source) {

        AddonManagerFrame.onAddonSelected(owner, source);

    }
}
