/*
 * Runtime-retained annotation that carries one name string for a COM property.
 */
package com.sun.jna.platform.win32.COM.util.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ComProperty {

    public String name();
}
