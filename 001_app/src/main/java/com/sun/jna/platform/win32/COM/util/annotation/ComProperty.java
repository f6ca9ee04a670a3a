package com.sun.jna.platform.win32.COM.util.annotation;

/**
 * Annotation whose single element gives a COM property name.
 */
public @interface ComProperty {

    public String name();
}
