/*
 * Extends the DAC synchronisation gate so both points can be dragged: point 0 edits the DacSpe
 * start and point 1 its end. The parent's scaling by getFreq()·1e-6, its amplitude handling and
 * its merged background write all stay the same. Both points exist under the inherited getMaxValue
 * condition, while the DAC is on and synchronised. Unlike the parent, the end is stored and shown
 * as a plain scaled time with no delay offset.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Modèle de la porte de synchronisation DAC avec début et fin
 */
public class ModelPorteSynchroDacDebutFin extends ModelPorteSynchroDac 
{
	
  public ModelPorteSynchroDacDebutFin(SourceR s, ReglagesUs r)
  {
    super(s,r);
  }
  
  /**
   * Constructeur pour en faire 2 dans les DAC d'un dac
   * @param dimId
   * @param s
   * @param r
   */
  
  public ModelPorteSynchroDacDebutFin(String[] dimId, SourceR s, ReglagesUs r)
  {
    super(dimId,s,r);
  }
  
  /**
   * Surecharge de la methode mere 
   */
  @Override
  public void doSetValue(double[]params,int iDim, double val) throws PropertyVetoException
  {
    int u =(int) Math.round(params[0]);
    int raf= source.getSalvoId();
    int seq= source.getSequenceId();
    int tir=source.getShotInSequenceId();
    ISourceIndexer.IndexerConsign consign=new ISourceIndexer.IndexerConsign();
    consign.indexerBase =source.getIndexerFactory().getsourceIndexer().getIndexerBase();
    consign.bigleIndex  =source.getBigleId();
    consign.skewIndex   =source.getSkewId();


    
    // Dac speciale
    DacSpe ds = reglage.getControle().getControleZones(0).getRafales(raf).getSequences(seq).getTirs(tir).getReception().getDacSpe();
    
    if (iDim == 0)
    {
      // Either point moves only when the DAC is synchronised. val is first turned from graphic
      // points back into time by the same division as in the parent.
      if (dac.getSynchro()) // synchro
      {
        double retard = reglage.getControle().getControleZones(0).getRafales(raf).getParametresGeneraux().getRetardNumerisation();
        retard -= getRetardNumBal();
        val /= getFreq()*1e-6;
        // The start keeps the parent's delay offset and moves only while the converted value stays
        // below the current end. The rule for negative values matches the parent.
        if (u==0)
        {
          double newPos=val+retard;
          double oldPos= ds.getBegin();
          if ((val<ds.getEnd()) &&  (val>=0.0 || newPos>oldPos))
          {
            // Modification du debut
              ds.setBegin(newPos);
          }
        }
        else
        {
          // The end takes the converted value with no delay offset, matching getValue, and moves
          // only while it stays above the current begin. For example, with getFreq()·1e-6 = 50,
          // dragging to 250 points sets the end to 5 when begin is below 5.
          double newPos=val;
          double oldPos= ds.getEnd();
          if ((val>ds.getBegin()) &&  (val>=0.0 || newPos>oldPos))
          {
            // Modification de la fin
              ds.setEnd(newPos);
          }
        }
      }
    }
    else
    {
      try
      {
        // Amplitude edits follow the parent: memory amplitude to percent, then to the short scale,
        // kept only when within the threshold range.
        DataRange range=ds.getThresholdDataRange();
        ParametresGenerauxEx pg= (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();


        try
        {
          val= pg.convertAmplitudeMemToPercent(val);
        }
        catch (ConversionException ce)
        {
          ce.printStackTrace();
        }

        val=val*Short.MAX_VALUE/100.0;
        if (range.isInRange(val))
          ds.setThreshold(val);
      }
      catch (AppliError e)
      {
        e.printStackTrace();
      }
     
    }
    
    ((TableModelManagerEx) M2kIhm.getM2kIhm(reglage).getTableModelManager()).dacDetailsApply(consign, dac.getDacEditionMode());
    
    // Same merging of write requests as the parent: a running thread absorbs new requests into one
    // more write.
    if (!threadWriteEncours)
    {
      this.startThread();
    }
    else
    {
      synchronized (lockFinThreadWrite)
      {
        if (!threadWriteEncours)
          this.startThread();
        else
        {
          ecritureTodo++;
        }
      }
    }   
    
    ((TableModelManagerEx)M2kIhm.getM2kIhm(reglage).getTableModelManager()).tableModelDacDetails.fireTableDataChanged();    
  }
  


  @Override
  public double getValue(double u, int iDim)
  {
    int tirCour=0;
    int rafCour= source.getSalvoId();
    int seqCour= source.getSequenceId(); 
    tirCour=source.getShotInSequenceId();
    Controle c = reglage.getControle();
    if(c.getControleZones(0).getRafalesLength() <= rafCour)
      return 0.0;    
    if(c.getControleZones(0).getRafales(rafCour).getSequencesLength()<= seqCour)
      return 0.0; 
    if(c.getControleZones(0).getRafales(rafCour).getSequences(seqCour).getTirsLength()<=tirCour)
      return 0.0;     
    DacSpe ds = reglage.getControle().getControleZones(0).getRafales(rafCour).getSequences(seqCour).getTirs(tirCour).getReception().getDacSpe();
    if(iDim == 0)
    {
      double decalage = getRetardNumBal();
      double  retard = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getRetardNumerisation();
      double deb;
      // Start position in time, offset by the sweep delay and reduced by the digitization delay,
      // as in the parent.
      deb=decalage + ds.getBegin()-retard;
      if (u == 0)
      {
        return deb*getFreq()*1e-6;
      }
      else
      {
        reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getLongueurNumerisation();
        // The end is scaled without the delay offset the start receives, which mirrors how
        // doSetValue stores it.
        return ds.getEnd()*getFreq()*1e-6;
      }
    }
    else
    {
      ParametresGenerauxEx pg= (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

      // The threshold goes back from the short scale to percent and then to memory amplitude; if
      // the conversion fails, the percent value is returned.
      double val=ds.getThreshold();
      val=val*100.0/Short.MAX_VALUE;

      try
      {
        val=pg.convertAmplitudePercentToMem(val);
      }
      catch (ConversionException ce)
      {
        ce.printStackTrace();
      }

      return val; 
      
    }
  }
}
