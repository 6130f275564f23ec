/*
 * Vetoes changes to tirCour or voieCour whose new value falls outside the range that the source
 * bean returns for that property. Any other property name passes unchecked.
 */
package fr.callarex.m2kvisu;

public class VisuParametresElementairesRangeVetoListener implements java.beans.VetoableChangeListener {

   public VisuParametresElementairesRangeVetoListener () { }

   public void vetoableChange ( java.beans.PropertyChangeEvent evt ) throws java.beans.PropertyVetoException {

      String property = evt.getPropertyName ();
      boolean inRange = true;
      fr.ralbetor.units.DataRange range = null;
      // The event source must be a VisuParametresElementaires, otherwise the cast throws
      // ClassCastException.
      VisuParametresElementaires src = (VisuParametresElementaires) evt.getSource ();

      try {

         if ( property.equals ( "tirCour" ) ) {
            range = src.getTirCourDataRange ();
            inRange = range.isInRange ( evt.getNewValue () );
         } else if ( property.equals ( "voieCour" ) ) {
            range = src.getVoieCourDataRange ();
            inRange = range.isInRange ( evt.getNewValue () );
         }

      } catch ( fr.ralbetor.application.errtrace.AppliError ae ) {
         // If the range lookup fails, inRange stays true and the change is allowed. range may
         // still be null, but the throw below is not reached.
         ae.processException ();
      }

      if ( !inRange ) {
         throw new fr.ralbetor.units.DataRangePropertyVetoException ( "VisuParametresElementaires / " + property + " : " + range.getErrMess (), evt, range, "null" );
      }

   }

}
