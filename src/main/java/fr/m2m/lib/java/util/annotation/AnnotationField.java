/*
 * Marks a field with a runtime-retained annotation that has no members, so code can find marked
 * fields through reflection.
 */
package fr.m2m.lib.java.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AnnotationField {
}
