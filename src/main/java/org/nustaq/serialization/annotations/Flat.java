/*
 * Marker annotation with no members, kept at runtime for reflection, allowed on fields and types.
 */
package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target( { ElementType.FIELD, ElementType.TYPE } )
public @interface Flat {

}
