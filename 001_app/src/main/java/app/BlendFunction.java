/*
 * JNA structure whose four byte fields follow the Win32 BLENDFUNCTION layout used for alpha
 * blending.
 */
package app;

import com.sun.jna.Structure;

import java.util.List;

public final class BlendFunction extends Structure {

    public byte BlendOp;
    public byte BlendFlags;
    public byte SourceConstantAlpha;
    public byte AlphaFormat;


    @Override
    protected final List getFieldOrder() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
