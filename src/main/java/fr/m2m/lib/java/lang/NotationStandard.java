/*
 * Groups the runtime-visible marker annotation RecurssifLegacyCall, which has no members and may
 * be placed only on methods.
 */
package fr.m2m.lib.java.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class NotationStandard {
   @Retention(RetentionPolicy.RUNTIME)
   @Target(ElementType.METHOD)
   public @interface RecurssifLegacyCall {
      
   }
}
