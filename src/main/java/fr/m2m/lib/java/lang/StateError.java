/*
 * Error result built on StateBoolean: the shared True and False constants carry an empty comment,
 * and getSuccessful returns the opposite success constant. createState makes a one-off state that
 * carries a text comment.
 */
package fr.m2m.lib.java.lang;

import fr.m2m.lib.java.lang.declare.IStateError;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;

public class StateError extends StateBoolean implements IStateError {
   public final static IStateError True  = new StateError(true);
   public final static IStateError False = new StateError(false);

   protected StateError(final boolean state) {
      super(state);
   }

   @Override
   public boolean isError() {
      return this.state;
   }

   @Override
   public boolean isNotError() {
      return !this.state;
   }

   @Override
   public IStateSuccessful getSuccessful() {
      if (this.state) {
         return StateSuccessful.False;
      } else {
         return StateSuccessful.True;
      }
   }

   @Override
   public String getTextComment() {
      return "";
   }

   public static IStateError createState(final boolean stateCom, final String comment) {
      return new StateError(stateCom) {
         @Override
         public String getTextComment() {
            return comment;
         }

         @Override
         public IStateSuccessful getSuccessful() {
            // A new inverted state is built on each call, keeping the same comment, so converting
            // back through getError still has the text.
            return StateSuccessful.createState(!stateCom, comment);
         }
      };
   }
}
