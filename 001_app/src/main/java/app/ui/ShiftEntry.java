/*
 * Plain holder for a shift's id, name and label; getMembers returns the live list, so callers add
 * members to it directly.
 */
package app.ui;

import java.util.ArrayList;

public final class ShiftEntry {

    private int id;
    private String name;
    private String label;
    private ArrayList members = new ArrayList();

    public ShiftEntry(int id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList getMembers() {
        return this.members;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDate() {
        // Returns the label text after its first space, e.g. "Tuesday x y" gives "x y"; with no
        // space indexOf returns -1 and the whole label comes back.
        return this.label.substring(this.label.indexOf(" ") + 1);
    }
}
