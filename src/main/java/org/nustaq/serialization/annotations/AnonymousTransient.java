package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Behaviour:
 * if this annotation is found on an anonymous class, only the superclass gets serialized
 *
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface AnonymousTransient {

}
