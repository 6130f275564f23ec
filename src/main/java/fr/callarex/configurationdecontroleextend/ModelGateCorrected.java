/*
 * Exposes a gate's start, end and height as display coordinates, and writes edits made on the
 * display back into the control settings. getValue reads the gate's current values for one shot
 * and signal. It turns them into sample points and memory amplitude, shifting positions by the
 * digitisation delay that getOffsetPts converts from milliseconds to points. changeGateProperty
 * runs the reverse path: it converts an edited value back to milliseconds or percent and hands it
 * to the control. Every lookup goes through control zone 0 and the salvo selected by the source.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

public class ModelGateCorrected extends ModelPorte {

  public ModelGateCorrected( ModelSourceREx s, Porte p, String[] dimId ) {
    super( s, p, dimId );
  }



  /**
   * When iDim is 0, u picks the start (0) or the end (1); any other iDim returns the height.
   * Example: start 100 points, offset 20, width 50 gives 120 for u=0 and 170 for u=1. Any other u,
   * a missing source or settings, or a failed conversion (after printing the stack trace) yields
   * 0.
   */
  public double getValue( double u, int iDim, int shotId, int dataId ) {
    // Tracer de la porte
    if ( this.source != null && this.source.getReglagesUs() != null ) {
      RafaleEx raf = ( RafaleEx )this.source.getReglagesUs().getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() );
      // The absolute signal number inside the salvo is the index into the gate's per-signal start,
      // width and height arrays.
      int index = raf.getNumSignalAbsolu( shotId, dataId );
      if ( iDim == 0 ) {
        if ( u == 0 ) {
          double deb = porte.getDebutCours( index );

          deb += getOffsetPts();

          return deb;
        }
        else if ( u == 1 ) {
          double offsetAffichage = getOffsetPts();
          double debCour = porte.getDebutCours( index ) + offsetAffichage;
          double fin = debCour + porte.getLargeurCours( index );
          return fin;
        }
      }
      else {
        try {
          double hauteur = porte.getHauteurs( index );
          // Heights are held as a percent of amplitude and converted to memory units, so the
          // caller gets the same scale as the signal samples.
          int hauteurMem = raf.getParametresGeneraux().convertAmplitudePercentToMem( hauteur );
          return hauteurMem;
        }
        catch ( ConversionException ce ) {
          ce.printStackTrace();
        }
      }
    }
    return 0;
  }



  /**
   * Reads the digitisation delay in milliseconds and returns it in points. Returns 0 when there
   * are no settings, or when conversion fails after the failure is reported through
   * AppliException.process.
   */
  public double getOffsetPts() {
    ReglagesUs reglage = this.source.getReglagesUs();
    if (reglage == null)
      return 0;

    ParametresGeneraux pgen = reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();

    double decalage = pgen.getRetardNumerisation();
    try {
      decalage = ( ( M2mUnitConverter )pgen ).convertMsToPoint0( decalage );
    }
    catch ( ConversionException e ) {
      ( new AppliException() ).process();
      return 0;
    }

    return decalage;
  }



  /**
   * Same computation as getOffsetPts, kept as a separate entry point for drawing.
   */
  public double getOffsetPtsDraw() {
    ReglagesUs reglage = this.source.getReglagesUs();
    if (reglage == null)
      return 0;

    ParametresGeneraux pgen = reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();

    double decalage = pgen.getRetardNumerisation();
    try {
      decalage = ( ( M2mUnitConverter )pgen ).convertMsToPoint0( decalage );
    }
    catch ( ConversionException e ) {
      ( new AppliException() ).process();
      return 0;
    }

    return decalage;
  }



  /**
   * value is in display units: points for gateBegin and gateWidth, memory amplitude for
   * gateHeight. An unknown gate throws IllegalStateException and an unknown property throws
   * UnsupportedOperationException. Conversion and application errors are rethrown as
   * AppliRuntimeException.
   */
  protected void changeGateProperty( String propertyName, double value ) throws PropertyVetoException {
    try {
      ControleEx controle = ( ControleEx )this.source.getReglagesUs().getControle();
      int numRaf = this.source.getSalvoId();
      Rafale rafale = controle.getControleZones( 0 ).getRafales( numRaf );

      DefPortesEx defPortes = ( DefPortesEx )rafale.getParametresGeneraux().getDefPortes();
      int numPorte = defPortes.getPorteId( this.porte );
      if ( numPorte < 0 )
        throw new IllegalStateException( "porte id not found!" );

      // Picks the index into the gate's current arrays: the absolute shot normally, the absolute
      // signal for a postbuild source.
      int srcShotId = 0;
      if ( !this.source.isPostbuild() ) {
        srcShotId = this.source.getShotAbsoluId();
      }
      else {
        srcShotId = this.source.getSignalAbsoluId();
      }
      if ( propertyName.equals( "gateBegin" ) ) {
        ReglagesUs reglage = this.source.getReglagesUs();
        M2mUnitConverter con = ( M2mUnitConverter )reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();
        // Only the change in points is converted, then added to the stored millisecond start.
        // Example: current start 100 points and value 120 give a 20-point shift, which is added in
        // milliseconds to the stored start.
        double offsetPt = value - this.porte.getDebutCours( srcShotId );
        double offsetMs = con.convertPoint0ToMs( offsetPt );
        double valueMs = this.porte.getDebuts( srcShotId ) + offsetMs;
        
        // For synchronised gates, the digitisation delay is subtracted only when the control
        // currently accounts for it in the scan.
        if ( this.porte.getSynchroStart() > 0 || this.porte.getSynchroDacNum() ) {
          // Rejeu ou restitution, on prend la valeur initiale du controle sans le decalage de l'affichage.
          if ( controle.getPriseEnCompteRetardNumBalayageCour() ) {
            valueMs -= controle.getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux().getRetardNumerisation();
          }
        }
              
        // The sentinel 32765 in the first distance entry makes the method return without touching
        // the control, so the edit is dropped and no exception is raised.
        if ( ( this.porte.getSynchroStart() > 0 || this.porte.getSynchroDacNum() ) &&
             this.porte.getDistanceCourNews() != null && 
             this.porte.getDistanceCourNews( srcShotId, 0 ) == 32765 ) {
          // Erreur, pas de pts0 acquis.
          return;
        }
        
        PorteEx porte = ( PorteEx )defPortes.getPortes( numPorte );
        int shotId = -1;
        int signalId = -1;
        // Gates set per shot pass the salvo's absolute shot and signal ids; otherwise both stay
        // -1.
        if ( porte.isSetByShot() ) {
          shotId = controle.getAbsoluteShotId( rafale );
          signalId = controle.getAbsolutSignalId( rafale );
        }
        
        controle.changeDebutPorte( valueMs, numPorte, numRaf, shotId, signalId );
      }
      else if ( propertyName.equals( "gateWidth" ) ) {
        ReglagesUs reglage = this.source.getReglagesUs();
        ParametresGenerauxEx pgen = ( ParametresGenerauxEx )reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();

        double retardPt = 0;

        retardPt = pgen.getRetardNumerisationBalayagePts();

        M2mUnitConverter con = ( M2mUnitConverter )reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();


        // The new end point, minus the delay and the current start, is the width. Example: delay
        // 20, start 100, value 170 gives 50 points, converted to milliseconds.
        double offsetPt = value - ( retardPt + this.porte.getDebutCours( srcShotId ) );
        double offsetMs = con.convertPoint0ToMs( offsetPt );
        PorteEx porte = ( PorteEx )defPortes.getPortes( numPorte );
        int shotId = -1;
        int signalId = -1;
        if ( porte.isSetByShot() ) {
          shotId = controle.getAbsoluteShotId( rafale );
          signalId = controle.getAbsolutSignalId( rafale );
        }
        controle.changeLargeurPorte( offsetMs, numPorte, numRaf, shotId, signalId );
      }
      else if ( propertyName.equals( "gateHeight" ) ) {
        ReglagesUs reglage = this.source.getReglagesUs();
        ParametresGenerauxEx pgen = ( ParametresGenerauxEx )reglage.getControle().getControleZones( 0 ).getRafales( this.source.getSalvoId() ).getParametresGeneraux();

        // Inverse of the conversion in getValue: memory amplitude back to percent before storing.
        value = pgen.convertAmplitudeMemToPercent( value );

        PorteEx porte = ( PorteEx )defPortes.getPortes( numPorte );
        int shotId = -1;
        int signalId = -1;
        if ( porte.isSetByShot() ) {
          shotId = controle.getAbsoluteShotId( rafale );
          signalId = controle.getAbsolutSignalId( rafale );
        }
        controle.changeHauteurPorte( value, numPorte, numRaf, shotId, signalId );
      }
      else
        throw new UnsupportedOperationException( "gate property not supported : " + propertyName );
    }
    catch ( ConversionException ce ) {
      throw new AppliRuntimeException( ce );
    }
    catch ( AppliException ae ) {
      throw new AppliRuntimeException( ae );
    }
  }
  

  
  /**
   * Converts a point-0 position to a distance with the source's SP corrected converter;
   * ConversionException reaches the caller.
   */
  public double convertPt0ToMmSP( double val ) throws ConversionException {
    double value = source.getCorrectedDistanceConverterSP().convertTo( val );
    return value;
  }



  /**
   * Same as convertPt0ToMmSP but through the TD corrected converter.
   */
  public double convertPt0ToMmTD( double val ) throws ConversionException {
    double value = source.getCorrectedDistanceConverterTD().convertTo( val );
    return value;
  }
  

}
