/*
 * Selection model for SetupFrame that makes each press a toggle: a selected index is removed and
 * an unselected one is added, so several entries can stay selected. While GameState's stage is 4,
 * setSelectionInterval changes nothing.
 */
package formulare;

import javax.swing.DefaultListSelectionModel;

import app.GameState;

final class SingleSelectionModel extends DefaultListSelectionModel {

    private boolean adjusting;

    SingleSelectionModel(SetupFrame setupframe) {

        adjusting = false;

    }

    public final void setSelectionInterval(int index1, int index2) {

        if(GameState.getStage() != 4) {

            try {

                if (!adjusting) {

                    if (isSelectedIndex(index1)) {

                        super.removeSelectionInterval(index1, index2);

                    } else {

                        super.addSelectionInterval(index1, index2);

                    }
                }

                // The flag is set even when no toggle happened, so later calls, such as those
                // during a drag, are ignored until setValueIsAdjusting(false) clears it; an
                // exception skips this line.
                adjusting = true;

            } catch (Exception e) {
            }

        }

    }

    /**
     * Does not call super: false only resets the toggle guard, and true is ignored.
     */
    public final void setValueIsAdjusting(boolean value) {

        if (!value) {

            adjusting = false;

        }

    }
}
