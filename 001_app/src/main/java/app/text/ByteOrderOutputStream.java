package app.text;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * An alternative to {@link DataOutputStream} that writes in a selectable byte order.<br>
 * Offers the only necessary methods.
 *
 */
public final class ByteOrderOutputStream extends OutputStream {
    /**
     * Static, so the order starts as the platform's native order and every instance shares it;
     * swapping on one stream changes all others.
     */
    private static boolean littleEndian = ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN);
    private OutputStream out;
    /**
     * Counts every byte passed through write(int), which all the typed writers use.
     */
    private int count = 0;

    /**
     * See {@link DataOutputStream#DataOutputStream(OutputStream)}.
     */
    public ByteOrderOutputStream(final OutputStream out) {
        this.out = out;
    }

    /**
     * See {@link DataOutputStream#size()}.
     */
    public final int getCount() {
        return count;
    }

    /**
     * Toggles the big/little endianness of the bytes.
     * The byte order is shared by all instances.
     *
     * @return the object in use
     */
    public final ByteOrderOutputStream swapByteOrder() {
        // Calling this twice restores the previous order.
        littleEndian = !littleEndian;
        return this;
    }

    /**
     * Writes a single byte to the output stream. See {@link DataOutputStream#write(int)}.
     *
     * @param b the <code>byte</code> in <code>int</code> data type
     * @throws IOException if an I/O error occurs
     */
    @Override
    public final void write(final int b) throws IOException {
        count++;
        out.write(b);
    }

    /**
     * Writes a <code>short</code> value to the output stream.
     * See {@link DataOutputStream#writeShort(int)}.
     *
     * @param v the <code>short</code> value to write
     * @throws IOException if an I/O error occurs
     */
    public final void writeShort(final long v) throws IOException {
        // Only bits 0 to 15 are kept; for 0x1234 little-endian writes 0x34 then 0x12, big-endian
        // 0x12 then 0x34.
        final long lByte = (v & 0xFF);
        final long uByte = ((v & 0xFF00) >> 8);

        if(littleEndian) {
            write((int)lByte);
            write((int)uByte);
        } else {
            write((int)uByte);
            write((int)lByte);
        }
    }

    /**
     * Writes an <code>int</code> value to the output stream.
     * See {@link DataOutputStream#writeInt(int)}.
     *
     * @param v the <code>int</code> value to write
     * @throws IOException if an I/O error occurs
     */
    public final void writeInt(final long v) throws IOException {
        final long lByte0 = (v &      0xFF);
        final long lByte1 = (v &    0xFF00) >> 8;
        final long lByte2 = (v &  0xFF0000) >> 16;
        // The int mask ~0xFFFFFF sign-extends to a long, so higher bits survive the shift; only
        // the low eight bits reach the stream, since OutputStream.write(int) drops the rest.
        final long uByte =  (v &~0xFFFFFF) >>> 24;

        if(littleEndian) {
            write((int)lByte0);
            write((int)lByte1);
            write((int)lByte2);
            write((int)uByte);
        } else {
            write((int)uByte);
            write((int)lByte2);
            write((int)lByte1);
            write((int)lByte0);
        }
    }

    /**
     * Writes a <code>long</code> value capped at a 48-bit value (six bytes) to the output stream.
     * See {@link DataOutputStream#writeLong(long)}.
     *
     * @param v the value to write assumed to be a 48-bit value
     * @throws IOException if an I/O error occurs
     */
    public final void writeInt48(final long v) throws IOException {
        final long lByte0 = (v &         0xFF);
        final long lByte1 = (v &       0xFF00) >> 8;
        final long lByte2 = (v &     0xFF0000) >> 16;
        // Same mask as in writeInt; after the write only bits 24 to 31 are emitted.
        final long midByte = (v &~0xFFFFFF) >>> 24;
        final long mByte  = (v &   0xFF00000000l) >> 32;
        // Bits above 47 are dropped, so exactly six bytes are written.
        final long uByte =   (v & 0xFF0000000000l) >> 40;

        if(littleEndian) {
            write((int)lByte0);
            write((int)lByte1);
            write((int)lByte2);
            write((int)midByte);
            write((int)mByte);
            write((int)uByte);
        } else {
            write((int)uByte);
            write((int)mByte);
            write((int)midByte);
            write((int)lByte2);
            write((int)lByte1);
            write((int)lByte0);
        }
    }

    /**
     * Writes a <code>long</code> value to the output stream (eight bytes).
     * See {@link DataOutputStream#writeLong(long)}.
     *
     * @param v the <code>long</code> value to write
     * @throws IOException if an I/O error occurs
     */
    public final void writeLong(final long v) throws IOException {
        final long lByte0 = (v &                 0xFF);
        final long lByte1 = (v &               0xFF00) >> 8;
        final long lByte2 = (v &             0xFF0000) >> 16;
        final long lByte3 = (v &           ~0xFFFFFFL) >>> 24;
        final long mByte0= (v &      0xFF00000000L) >> 32;
        final long mByte1=(v &    0xFF0000000000L) >> 40;
        final long mByte2=(v &  0xFF000000000000L) >> 48;
        final long uByte=(v &~0xFFFFFFFFFFFFFFL) >>> 56;

        if(littleEndian) {
            write((int)lByte0);
            write((int)lByte1);
            write((int)lByte2);
            write((int)lByte3);
            write((int)mByte0);
            write((int)mByte1);
            write((int)mByte2);
            write((int)uByte);
        } else {
            write((int)uByte);
            write((int)mByte2);
            write((int)mByte1);
            write((int)mByte0);
            write((int)lByte3);
            write((int)lByte2);
            write((int)lByte1);
            write((int)lByte0);
        }
    }

    /**
     * See {@link DataOutputStream#write(byte[])}.
     *
     * @param b the bytes to write
     * @throws IOException if an I/O error occurs
     */
    public final void writeBytes(final byte[] b) throws IOException {
        // Each byte goes through write(int), so the count grows by b.length.
        for(byte c : b) {
            write(c);
        }
    }

    /**
     * Writes a string to the output stream, prefixed with its length.<br>
     * See {@link DataOutputStream#writeUTF(String)}.<br>
     * Note that no terminator is appended.
     *
     * @param s the <code>String</code> to write
     * @throws IOException if an I/O error occurs
     */
    public final void writeString(final String s) throws IOException {
        writeStringWithTerminator(s, false);
    }

    /**
     * Writes a string to the output stream as two-byte characters.
     * See {@link DataOutputStream#writeUTF(String)}.
     *
     * @param s the <code>String</code> to write
     * @param nullTerminator <code>true</code> to append
     * <code>'\0'</code> as a terminator, <code>false</code>
     * to use the number of characters as length prefix
     * @throws IOException if an I/O error occurs
     */
    public final void writeStringWithTerminator(final String s, final boolean nullTerminator) throws IOException {
        //length-prefixed string
        if(!nullTerminator) {
            // The prefix counts characters, not bytes, and keeps only the low 16 bits of the
            // length; "abc" is written as 2 + 6 = 8 bytes.
            writeShort((long)s.length());
        }

        //copy raw String content
        for(int i = 0; i != s.length(); i++) {
            // Each char takes two bytes in the current shared byte order.
            writeShort((long)s.charAt(i));
        }

        if(nullTerminator) {
            // The terminator is a two-byte zero, so "abc" with a terminator is also 8 bytes.
            writeShort(0);
        }
    }
}
