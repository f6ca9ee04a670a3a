package app;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;

/**
 * JNA mapping of the user32 calls used to find the game window and its process.
 */
public interface Restarter extends StdCallLibrary {
    Pointer FindWindowA(String className, String windowName);
    int GetWindowThreadProcessId(Pointer window, IntByReference pid);
}
