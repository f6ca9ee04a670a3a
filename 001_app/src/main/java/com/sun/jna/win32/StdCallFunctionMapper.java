package com.sun.jna.win32;

import com.sun.jna.Function;
import com.sun.jna.FunctionMapper;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.NativeMapped;
import com.sun.jna.NativeMappedConverter;
import com.sun.jna.Pointer;

import java.lang.reflect.Method;

/** Translate names of java methods into method names for the native library,
 *  following the Windows StdCall function naming conventions.
 */
public class StdCallFunctionMapper implements FunctionMapper {
    /**
     * Bytes an argument of this type takes on the call stack. NativeMapped types are measured by
     * their native type, and arrays count as one pointer.
     */
    protected int getArgumentNativeStackSize(Class cls) {
          if (NativeMapped.class.isAssignableFrom(cls)) {
              NativeMappedConverter tc = NativeMappedConverter.getInstance(cls);
              cls = tc.nativeType();
          }
          if (cls.isArray()) {
              return Native.POINTER_SIZE;
          }
          try {
              int size = Native.getNativeSize(cls);
              return size;
          }
          catch(IllegalArgumentException e) {
              throw new IllegalArgumentException("Unknown native stack allocation size for " + cls);
          }
    }
    @Override
    public String getFunctionName(NativeLibrary library, Method method) {
        String methodName = method.getName();
        int stackCallSize = 0;
        Class[] argClasses = method.getParameterTypes();
        // The sizes are summed. For example, (int, Pointer) on 32-bit gives 4 + 4 = 8, so the
        // decorated name is name@8.
        for (int i=0;i < argClasses.length;i++) {
            stackCallSize += getArgumentNativeStackSize(argClasses[i]);
        }
        // NOTE:  use of StdCall requires ALT_CONVENTION
        String decoratedName = methodName + "@" + stackCallSize;
        // Try decorated, then fixed-up version, else keep the undecorated name
        String mangledName = methodName;
        try {
            // Mangled name indicates the appropriate calling convention
            mangledName = library.getFunction(decoratedName, Function.ALT_CONVENTION).getName();
        }
        catch(UnsatisfiedLinkError e) {
            // This retries with a leading underscore, as in _name@8.
            try {
                mangledName = library.getFunction("_" + decoratedName, Function.ALT_CONVENTION).getName();
            }
            catch(UnsatisfiedLinkError e2) {
                // keep the undecorated name
            }
        }
        // If neither decorated lookup succeeds, the plain Java method name is returned.
        return mangledName;
    }
}
