/*
 * JNA stdcall callback taking a window pointer and a user-data pointer, returning a boolean.
 */
package app;

import com.sun.jna.Pointer;
import com.sun.jna.win32.StdCallLibrary.StdCallCallback;

public interface WindowCallback extends StdCallCallback {

    boolean callback(Pointer window, Pointer userdata);
}
