/*
 * Success result built on StateBoolean: the shared True and False constants carry an empty
 * comment, and getError returns the opposite error constant. createState makes a one-off state
 * that carries a text comment.
 */
package fr.m2m.lib.java.lang;

import fr.m2m.lib.java.lang.declare.IStateError;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;

public class StateSuccessful extends StateBoolean implements IStateSuccessful {
   public final static IStateSuccessful True  = new StateSuccessful(true);
   public final static IStateSuccessful False = new StateSuccessful(false);

   protected StateSuccessful(final boolean state) {
      super(state);
   }

   @Override
   public boolean isSuccessful() {
      return this.state;
   }

   @Override
   public boolean isNotSuccessful() {
      return !this.state;
   }

   @Override
   public IStateError getError() {
      if (this.state) {
         return StateError.False;
      } else {
         return StateError.True;
      }
   }

   @Override
   public String getTextComment() {
      return "";
   }

   public static IStateSuccessful createState(final boolean stateCom, final String comment) {
      return new StateSuccessful(stateCom) {
         @Override
         public String getTextComment() {
            return comment;
         }

         @Override
         public IStateError getError() {
            // A new inverted state is built on each call, keeping the same comment, so converting
            // back through getSuccessful still has the text.
            return StateError.createState(!stateCom, comment);
         }
      };
   }
}
