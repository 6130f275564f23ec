/*
 * Base for immutable boolean result objects: the flag is fixed at construction and read back
 * through isTrue and isFalse.
 */
package fr.m2m.lib.java.lang;

import fr.m2m.lib.java.lang.declare.IStateBoolean;

public abstract class StateBoolean implements IStateBoolean {
   final boolean state;

   protected StateBoolean(final boolean state) {
      this.state = state;
   }

   @Override
   public boolean isTrue() {
      return this.state;
   }

   @Override
   public boolean isFalse() {
      return !this.state;
   }
}
