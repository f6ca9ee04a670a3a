/*
 * Stand-in for the Windows registry (stubs/winreg): the four calls the program makes through
 * app.RegistryAccess, on keys and string values kept in memory for the life of the JVM, so every
 * run starts with an empty registry. Windows compares key and value names without case.
 */
package com.sun.jna.platform.win32;

import java.util.Map;
import java.util.TreeMap;

public abstract class Advapi32Util {

    /** The keys that exist ("root\path"), each with its values. */
    private static final Map<String, Map<String, String>> KEYS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private static String path(WinReg.HKEY root, String key) {
        return root.getPointer() + "\\" + key;
    }

    private static synchronized Map<String, String> open(WinReg.HKEY root, String key) {
        Map<String, String> values = KEYS.get(path(root, key));
        if (values == null) {
            // Windows answers ERROR_FILE_NOT_FOUND
            throw new IllegalStateException("registry key not found: " + key);
        }
        return values;
    }

    public static synchronized boolean registryValueExists(WinReg.HKEY root, String key, String value) {
        return KEYS.containsKey(path(root, key)) && KEYS.get(path(root, key)).containsKey(value);
    }

    public static synchronized String registryGetStringValue(WinReg.HKEY root, String key, String value) {
        String data = open(root, key).get(value);
        if (data == null) {
            throw new IllegalStateException("registry value not found: " + value);
        }
        return data;
    }

    /** True when the key was created, false when it existed. */
    public static synchronized boolean registryCreateKey(WinReg.HKEY hKey, String keyName) {
        return KEYS.putIfAbsent(path(hKey, keyName), new TreeMap<>(String.CASE_INSENSITIVE_ORDER)) == null;
    }

    public static synchronized void registrySetStringValue(WinReg.HKEY root, String keyPath, String name, String value) {
        open(root, keyPath).put(name, value == null ? "" : value);
    }
}
