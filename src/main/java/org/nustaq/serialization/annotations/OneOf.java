/*
 * Runtime-retained field annotation carrying an array of strings, given as value, readable through
 * reflection.
 */
package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface OneOf {

    public String[] value();

}
