/*
 * Wraps three JNA Advapi32Util registry helpers as static calls: a guarded string read, key
 * creation and a string write. The class keeps no state and cannot be instantiated. The
 * HKEY_LOCAL_MACHINE constant lets callers pass that root without importing WinReg.
 */
package app;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes string values in the Windows registry.
 */
public final class RegistryAccess {

    public static final WinReg.HKEY HKEY_LOCAL_MACHINE = WinReg.HKEY_LOCAL_MACHINE;

    private RegistryAccess() {
    }

    /**
     * Returns null when the key or the value does not exist.
     */
    public static String readString(WinReg.HKEY root, String key, String valueName) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // Checking first keeps a missing key or value away from registryGetStringValue, which
        // would fail on it.
        if (!Advapi32Util.registryValueExists(root, key, valueName)) {
            return null;
        }
        return Advapi32Util.registryGetStringValue(root, key, valueName);
    }

    public static void createKey(WinReg.HKEY root, String key) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Advapi32Util.registryCreateKey(root, key);
    }

    public static void writeStringValue(WinReg.HKEY root, String key, String valueName, String value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Advapi32Util.registrySetStringValue(root, key, valueName, value);
    }
}
