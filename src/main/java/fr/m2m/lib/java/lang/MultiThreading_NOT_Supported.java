/*
 * Runtime-visible marker annotation for types, with no members; it only tags a class for
 * reflection.
 */
package fr.m2m.lib.java.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MultiThreading_NOT_Supported {
   
}
