/*
 * JNA structure following the Win32 POINT layout: two int coordinates, x then y.
 */
package app;

import com.sun.jna.Structure;

import java.util.List;

public final class ScreenPoint extends Structure {

    public int x;
    public int y;


    @Override
    protected final List getFieldOrder() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
