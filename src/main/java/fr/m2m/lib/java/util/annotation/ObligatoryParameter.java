/*
 * Marks a method or constructor parameter with a runtime-retained annotation that has no members,
 * so it can be found through reflection.
 */
package fr.m2m.lib.java.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ObligatoryParameter {

}
