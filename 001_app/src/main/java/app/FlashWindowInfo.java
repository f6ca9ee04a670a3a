/*
 * JNA structure following the Win32 FLASHWINFO record: structure size, window handle, flash flags,
 * repeat count and timeout.
 */
package app;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.List;

public final class FlashWindowInfo extends Structure {

    public int cbSize;
    public Pointer hWnd;
    public int dwFlags;
    public int uCount;
    public int dwTimeout;


    @Override
    protected final List getFieldOrder() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
