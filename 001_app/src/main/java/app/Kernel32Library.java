/*
 * JNA binding that declares Windows process-memory and process-handle functions using the stdcall
 * convention; CoordinateReaderThread loads it from kernel32 to open the game process and read its
 * memory.
 */
package app;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;

public interface Kernel32Library extends StdCallLibrary {
    boolean WriteProcessMemory(Pointer handle, long address, Pointer memory, int size, IntByReference out);
    boolean ReadProcessMemory(Pointer handle, long address, Pointer memory, int size, IntByReference out);
    Pointer OpenProcess(int access, boolean inherit, int pid);
    int GetLastError();
}
