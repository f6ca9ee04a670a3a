/*
 * Holds one record of string fields from the web API, parsed into integers and flags, plus a
 * static slot for the record currently in use. MapSelectionFrame.register builds it from the API
 * answer list and stores it with setCurrent.
 */
package registration;

import java.util.List;

public final class LeitstellenInfo {

    /**
     * Shared across the application; null until setCurrent is called.
     */
    private static LeitstellenInfo current;
    
    private boolean active;

    /**
     * Needs at least nine String entries, or a list access throws. Entries 0, 2, 3 and 4 are
     * parsed as integers and throw NumberFormatException on non-numeric text. Entries 1 and 6
     * become true only when they are exactly "1".
     */
    public LeitstellenInfo(final List info) {
        index = Integer.parseInt((String)info.get(0));
        flag = ((String)info.get(1)).equals("1");
        count = Integer.parseInt((String)info.get(2));
        limit = Integer.parseInt((String)info.get(3));
        offset = Integer.parseInt((String)info.get(4));
        label = (String)info.get(5);
        active = ((String)info.get(6)).equals("1");
        // entries 7 and 8 are read but not kept
        info.get(7);
        ((String)info.get(8)).equals("1");
    }

    private int index;

    private boolean flag;

    private int count;

    private int limit;

    private int offset;

    private String label;

    public static LeitstellenInfo getCurrent() {
        return current;
    }

    public static void setCurrent(final LeitstellenInfo info) {
        current = info;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag(final boolean isFlag) {
        flag = isFlag;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(final int newCount) {
        count = newCount;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(final int newLimit) {
        limit = newLimit;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(final int newOffset) {
        offset = newOffset;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(final String newLabel) {
        label = newLabel;
    }

    public final boolean isActive() {
        return active;
    }
}
