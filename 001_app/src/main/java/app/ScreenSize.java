/*
 * JNA structure following the Win32 SIZE layout: width cx, then height cy, as ints.
 */
package app;

import com.sun.jna.Structure;

import java.util.List;

public final class ScreenSize extends Structure {

    public int cx;
    public int cy;


    @Override
    protected final List getFieldOrder() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
