package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Behaviour:
 * default strategy in immutable flavour dictates to serialize only if annotated
 *
 */
@Retention(RetentionPolicy.RUNTIME) @Target( { ElementType.FIELD, ElementType.TYPE } )
public @interface Serialize {

}
