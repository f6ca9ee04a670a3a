/*
 * Renders JList cells as opaque labels that show each value's text. Selected cells take the
 * look-and-feel selection colours. Other cells get a background chosen by the value's code in the
 * shared colorCodes map, which callers fill through getColorCodes.
 */
package app;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

public final class ColorCellRenderer extends JLabel implements ListCellRenderer {

    /**
     * Maps list values to the code strings "weiss" or "gruen". It is static, so every renderer
     * instance reads the same map.
     */
    private static final HashMap colorCodes = new HashMap();

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        this.setText(value.toString());
        // JLabel is not opaque by default, and without this call the background set below would
        // not be painted.
        this.setOpaque(true);
        this.setForeground(list.getForeground());
        if (isSelected) {
            this.setForeground(UIManager.getColor("List.selectionForeground"));
            this.setBackground(UIManager.getColor("List.selectionBackground"));
        } else if (((String) colorCodes.get(value)).equals("weiss")) {
            this.setBackground(new Color(255, 255, 255));
        } else if (((String) colorCodes.get(value)).equals("gruen")) {
            this.setBackground(new Color(136, 250, 88));
        }

        return this;
    }

    public static HashMap getColorCodes() {
        return colorCodes;
    }
}
