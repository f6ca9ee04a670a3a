/*
 * Renders each add-on key in a list as an opaque label, coloured by install status; selected rows
 * use the look-and-feel selection colours.
 */
package app;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public final class BusListCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * Picks white rather than green for add-ons whose files are present but which are not
     * installed.
     */
    private final boolean useWhiteBackground;


    public BusListCellRenderer(boolean useWhiteBackground) {
        this.useWhiteBackground = useWhiteBackground;
    }


    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // The value's string form also serves as the key passed to AddonInfo.findByKey below.
        this.setText(value.toString());
        this.setOpaque(true);

        if (isSelected) {
            this.setForeground(UIManager.getColor("List.selectionForeground"));
            this.setBackground(UIManager.getColor("List.selectionBackground"));
        } else {
            this.setForeground(UIManager.getColor("List.foreground"));
            // Unselected rows: missing required files give white; installed with a matching
            // version gives green; installed with another version gives yellow; not installed
            // gives white or green, depending on useWhiteBackground.
            AddonInfo addon = AddonInfo.findByKey(value.toString());
            if (addon.areRequiredFilesPresent()) {
                if (addon.isInstalled()) {
                    if (addon.getInstallState() == 1) {
                        this.setBackground(new Color(136, 250, 88));
                    } else {
                        this.setBackground(new Color(255, 255, 102));
                    }
                } else if (useWhiteBackground) {
                    this.setBackground(new Color(255, 255, 255));
                } else {
                    this.setBackground(new Color(136, 250, 88));
                }
            } else {
                this.setBackground(new Color(255, 255, 255));
            }
        }

        return this;
    }
}
