/*
 * Orders two Strings by their upper-cased text; a non-String argument throws ClassCastException
 * and null throws NullPointerException.
 */
package app.ui;

import java.util.Comparator;

final class UpperCaseComparator implements Comparator {

    @Override
    public final int compare(Object one, Object two) {
        String title = (String) one;
        String title2 = (String) two;
        return ((String) one).toUpperCase().compareTo(((String) two).toUpperCase());
    }
}
