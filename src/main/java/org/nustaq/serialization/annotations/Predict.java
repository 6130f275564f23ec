/*
 * Runtime-retained annotation for fields or types whose value is an array of Class objects, read
 * by reflection.
 */
package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ ElementType.FIELD, ElementType.TYPE } )
public @interface Predict {

    public Class[] value();

}
