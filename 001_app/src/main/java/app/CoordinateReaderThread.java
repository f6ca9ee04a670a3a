/*
 * Polls the running game's process memory every 50 ms for a target id and two float coordinates,
 * and places a minimap marker from them while the game stage is 6. Each pass does one of two
 * things. It either resolves the window to a process id, opens a process handle and follows
 * one-offset pointer chains from a fixed base to three addresses, or it reads four bytes from each
 * address. Setting pid to 0 sends the next pass back to resolution. Starting also launches a
 * ServerPoller and a DelayedPollThread, and the first valid read marks GameState initialized,
 * which ends the DelayedPollThread's fallback loop.
 */
package app;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import advanced.omnibus.driver.AppLogger;

import app.ui.MinimapWindow;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CoordinateReaderThread extends Thread {

    /**
     * Offsets added to the value read at the base address; each array has one entry, so every
     * chain is one dereference plus one offset.
     */
    private static int[] xOffsets = {0x74};
    private static int[] yOffsets = {0x04};
    private static int[] zOffsets = {0x0c};
    /**
     * JNA proxies for the system libraries, loaded once when the class initializes and shared by
     * every instance.
     */
    private static Kernel32Library kernel32Lib
            = (Kernel32Library) Native.loadLibrary("kernel32", Kernel32Library.class);
    private static Restarter user32Lib
            = (Restarter) Native.loadLibrary("user32", Restarter.class);
    /**
     * Process access rights OR-ed into the mask passed to OpenProcess: memory read, memory write
     * and memory operation.
     */
    private static int accessRead = 0x0010;
    private static int accessWrite = 0x0020;
    private static int accessOperation = 0x0008;

    @Override
    public void run() {
        AppLogger.getMinimapLog().log("Starte Koordinatenthread");
        int pid = 0;
        long xAddress = 0;
        long yAddress = 0;
        long zAddress = 0;
        Pointer pointer = null;
        int openedPid = 0;
        ServerPoller poller = new ServerPoller();
        poller.start();
        AppLogger.getMinimapLog().log("MiniMap-Thread gestartet");
        DelayedPollThread delayedPollThread = new DelayedPollThread();
        delayedPollThread.start();
        AppLogger.getMinimapLog().log("KoordinatenAlternativ-Thread gestartet");
        // Runs only while the stage is 6; any other stage value ends the thread after the current
        // pass.
        while (GameState.getStage() == 6) {
            // Resolution pass, taken whenever the handle, the process id or any of the three
            // addresses is missing, including after a failed or out-of-range read has reset pid to
            // 0.
            if (pid == 0 || pointer == null || xAddress == 0 || yAddress == 0 || zAddress == 0) {
                try {
                    // get ahold of the pointer
                    String windowTitle = "OMSI 2.2.032";
                    IntByReference pid2 = new IntByReference(0);
                    // FindWindowA matches the exact window title, and the id of the process owning
                    // that window is written into pid2.
                    user32Lib.GetWindowThreadProcessId(user32Lib.FindWindowA(null, windowTitle), pid2);
                    pid = pid2.getValue();
                    // Open process with desired access
                    int permissions = accessRead | accessWrite | accessOperation;
                    // Reopens only when there is no handle yet or the game now runs under a
                    // different process id, so a plain re-resolution reuses the existing handle.
                    if (pointer == null || pid != openedPid) {
                        pointer = kernel32Lib.OpenProcess(permissions, true, pid);
                        openedPid = pid;
                    }
                    // All three chains start at the same base address and differ only in their
                    // offset.
                    xAddress = readPointerChain(pointer, xOffsets, 8787196L);
                    yAddress = readPointerChain(pointer, yOffsets, 8787196L);
                    zAddress = readPointerChain(pointer, zOffsets, 8787196L);
                } catch (Exception ex) {
                    AppLogger.getMinimapLog().log("PID null exception");
                    Logger.getLogger(CoordinateReaderThread.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                //Memoryadresse auslesen, wenn es keinen Fehler gab
                try {
                    if (pointer != null && xAddress != 0 && yAddress != 0 && zAddress != 0) {
                        // The first address holds an int used as the target id; the other two hold
                        // floats for latitude and longitude.
                        GameState.setTargetId(readMemory(pointer, xAddress, 4).getInt(0L));
                        Memory getMem = readMemory(pointer, yAddress, 4);
                        GameState.setLatitude(getMem.getFloat(0L));
                        getMem = readMemory(pointer, zAddress, 4);
                        GameState.setLongitude(getMem.getFloat(0L));
                        // Sanity check: both coordinates must exceed 0.0001 and the target id must
                        // lie in 0 to 19999; a latitude of 0.0, for example, fails and forces
                        // re-resolution on the next pass.
                        if (GameState.getLatitude() > 0.0001 && GameState.getLongitude() > 0.0001 && GameState.getTargetId() < 20000 && GameState.getTargetId() >= 0) {
                            // Only the first valid read logs and marks initialization, which also
                            // stops the DelayedPollThread fallback.
                            if (!GameState.isInitialized()) {
                                GameState.markInitialized(true);
                                AppLogger.getMinimapLog().log("Koordinaten Methode 1");
                            }
                            MinimapWindow.getInstance().placeMarker(GameState.getLatitude(),
                                    GameState.getLongitude(),
                                GameState.getTargetId(),
                                GameState.getUserId(),
                                GameState.getBranchId());
                        } else {
                            pid = 0;
                        }
                    } else {
                        AppLogger.getMinimapLog().log("Adressen sind null, Koordinaten werden vom Plugin abgerufen");
                    }
                } catch (Exception ex) {
                    AppLogger.getMinimapLog().log(ex.toString() + "Fehler3");
                    Logger.getLogger(CoordinateReaderThread.class.getName()).log(Level.SEVERE, null, ex);
                    pid = 0;
                }
            }
            try {
                // An interrupt is only logged; the loop keeps running.
                sleep(50);
            } catch (InterruptedException ex) {
                AppLogger.getMinimapLog().log(ex.toString());
                Logger.getLogger(CoordinateReaderThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Follows a pointer chain in the target process: reads a 4-byte value at baseAddress and adds
     * the first offset; for every offset but the last it reads again at that result and adds the
     * next. With one offset, for example a base holding 0x1000 and offset 0x74, the result is
     * 0x1074 with no second read. The value is read as a signed int and then widened to long.
     */
    private static long readPointerChain(Pointer kernel, int[] offsets, long baseAddress) {
        Memory memory = new Memory(4);
        long resultAddress = 0;
        for (int i = 0; i < offsets.length; i++) {
            if (i == 0) {
                kernel32Lib.ReadProcessMemory(kernel, baseAddress, memory, 4, null);
            }
            resultAddress = memory.getInt(0) + offsets[i];
            if (i != (offsets.length - 1)) {
                kernel32Lib.ReadProcessMemory(kernel, resultAddress, memory, 4, null);
            }
        }
        return resultAddress;
    }

    /**
     * Reads four bytes at baseAddress into a new 4-byte buffer, which the caller decodes as an int
     * or a float.
     */
    private static Memory readMemory(Pointer kernel, long baseAddress, int size) {
        IntByReference read = new IntByReference(0);
        Memory memory = new Memory(4);
        kernel32Lib.ReadProcessMemory(kernel, baseAddress, memory, 4, read);
        return memory;
    }

}
