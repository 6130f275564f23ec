package org.nustaq.serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Behaviour:
 * if this annotation is found on a field, the field gets serialized only if there is a String field
 * in the object with same name + "Match". Example:
 *
 * class A {
 *     String name;
 *
 *     @Conditional String descriptiveText;
 *     String nameMatch;
 * }
 *
 * And the object is serialized like
 *
 * A a = new A();
 * a.setName(....);
 * a.setNameMatch(a.getName());
 *
 * both fields get transmitted. In case nameMatch and name are not equal upon deserialization, the
 * descriptiveText field will be nulled upon deserialization.
 *
 */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
public @interface Conditional {

}
