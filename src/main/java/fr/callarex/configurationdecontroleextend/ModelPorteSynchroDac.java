/*
 * Models the DAC synchronisation gate as a two-point curve, with depth on dimension 0 and
 * amplitude on dimension 1, read from and written to the DacSpe of the source's current shot.
 * Positions pass between DacSpe time values and graphic points through getFreq and the
 * digitization delays. Amplitudes pass between the short-scaled threshold and memory amplitude.
 * Each edit in doSetValue updates the DacSpe, applies it through the table model manager, then
 * programs the DAC on a background thread; edits arriving during a write are merged into one
 * further write. addDacEx picks the Dac from the settings and runs whenever reglage is set.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.units.DataRange;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourcemanagerrextend.USModel;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Modèle de la porte de synchronisation DAC
 */
public class ModelPorteSynchroDac extends AbstractCurveND 
	implements GroupedObject, ColoredSource, USModel
{
	protected SourceREx source =null ;
	public ReglagesUs reglage =null ;			
	/**
	 * Dac of the chosen salvo, set by addDacEx. Most methods here need it set; only isEnabled
	 * checks it for null.
	 */
	protected Dac dac =null ;	
  private static String[] dimId = {"D_profondeurNum","D_amplitude"};
	
	
	/**
	 * Lock guarding threadWriteEncours and ecritureTodo when a write thread ends or a new edit
	 * must be queued.
	 */
	protected final Object lockFinThreadWrite = new Object ();
	protected boolean threadWriteEncours = false;
	/**
	 * Pending write requests. The write thread folds any count above 1 back to 1, so a burst of
	 * edits costs at most one extra write.
	 */
	protected volatile int ecritureTodo = 0;
	
	// ----------------------------------------------
/**
 * Constructeur
 * @param s
 * @param r
 */
  public ModelPorteSynchroDac(SourceR s, ReglagesUs r)
  {
    super(dimId);
    this.source=(SourceREx) s;
    this.reglage=r;
    addDacEx();
  }
  
  /**
   * Constructeur pour en faire 2 dans les DAC d'un dac
   */
  
    public ModelPorteSynchroDac(String[] dimId, SourceR s, ReglagesUs r)
    {
      super(dimId);
      this.source=(SourceREx) s;
      this.reglage=r;
      addDacEx();
    }
    
    /**
     * Re-runs addDacEx so dac follows the new settings. If those settings lack a controle, zone or
     * salvo list, dac keeps its previous value.
     */
    public void setReglagesUs(ReglagesUs r)
    {
      reglage =r;
      addDacEx();
    }
  /* ---------------------------------------------------------------------
  * (non-Javadoc)
  *
  * @see fr.callarex.application.GroupedObject#getGroupName()
  */
  @Override
  public String getGroupName()
  {
    return source.getIdString()+"_Dac";
  }

  /**
   * Ajoute le DacEx si besoin
   */
  private void addDacEx()
  {
    if (reglage==null)
      return;
    if(reglage.getControle() == null 
      ||  reglage.getControle().getControleZones(0) == null 
      ||  reglage.getControle().getControleZones(0).getRafales() == null)
      return;
    Rafale[] rafale= reglage.getControle().getControleZones(0).getRafales();
    int numSalvo=0;
    // Salvo 0 is used unless the first US device reports an analog DAC per salvo, in which case
    // the source's salvo is used.
    if (M2k.getIhmStatic() != null && M2k.getIhmStatic().getChassis() != null)
    {
      
      AbstractUsMDevice usDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
      if(((MS8UsMDevice) usDevice).hasAnalogDacBySalvo())
      {
        numSalvo=source.getSalvoId();       
      }
      
        
    }
    // Clamps to the last salvo: with 2 salvos and salvoId 3, index 1 is used.
    if(numSalvo>=rafale.length)
      numSalvo=rafale.length-1;
    dac= rafale[numSalvo].getParametresGeneraux().getDac();
  }

  // --------------------------------------------------------------------

  public void doSetValue(double[]params,double[] val) throws PropertyVetoException
  {
    // Interdit de changer depuis graphique
  }

  public void doSetValue(double[]params,int iDim, double val) throws PropertyVetoException
  {
    // params[0] rounded gives the point index: 0 is the gate start and 1 its end.
    int u =(int) Math.round(params[0]);
    int raf= source.getSalvoId();
    int seq= source.getSequenceId();
    int tir=source.getShotInSequenceId();
    // Consign identifying this source's indexer, bigle and skew for dacDetailsApply.
    ISourceIndexer.IndexerConsign consign=new ISourceIndexer.IndexerConsign();
    consign.indexerBase =source.getIndexerFactory().getsourceIndexer().getIndexerBase();
    consign.bigleIndex  =source.getBigleId();
    consign.skewIndex   =source.getSkewId();
    
    // Dac speciale
    DacSpe ds = reglage.getControle().getControleZones(0).getRafales(raf).getSequences(seq).getTirs(tir).getReception().getDacSpe();
    
    if (iDim == 0)
    {
      // Only the start point moves, and only when the DAC is synchronised; the end point, tied to
      // the digitization length, cannot be edited here.
      if (u == 0 && dac.getSynchro()) // synchro
      {
        // Inverse of getValue: begin = val / (getFreq()·1e-6) + RetardNumerisation −
        // getRetardNumBal(). For example, with getFreq()·1e-6 = 50, val = 100 points, a delay of
        // 10 and its flag off, begin becomes 2 + 10 = 12.
        double retard = reglage.getControle().getControleZones(0).getRafales(raf).getParametresGeneraux().getRetardNumerisation();
        retard -= getRetardNumBal();
        val /= getFreq()*1e-6;
        double newPos=val+retard;
        double oldPos= ds.getBegin();
        // A negative value is accepted only when it moves the start later than its current value.
        if (val>=0.0 || newPos>oldPos)
          ds.setBegin(newPos);
      }
    }
    else
    {
      try
      {
        DataRange range=ds.getThresholdDataRange();
        ParametresGenerauxEx pg= (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

        try
        {
          // Converts memory amplitude to percent, then to the short scale the threshold uses, so
          // 50 % gives 16383.5. A value outside the threshold range is dropped. A conversion
          // failure is printed and the unconverted value is scaled anyway.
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
    
    // Starts a write thread when none is running.
    if (!threadWriteEncours)
    {
      this.startThread();
    }
    else
    {
      // The flag is checked again under the lock because the running thread may have just
      // finished; otherwise the request is counted so that thread picks it up.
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
  
  protected void startThread()
  {
    threadWriteEncours = true;
    ecritureTodo = 1;
    ThreadWrite th = new ThreadWrite();
    th.start();
  }
  
  /**
   * Calls programmerDacSynchro on the Dac, which must be a DacEx, repeating while requests remain
   * pending.
   */
  private class ThreadWrite extends Thread
  {
    
    private void ecrit()
    {
      try
      {
        DacEx dac =(DacEx) ModelPorteSynchroDac.this.dac;
        dac.programmerDacSynchro();
      }
      catch (AppliException e)
      {
        e.process();
      }

    }
    
    @Override
    public void run()
    {
      boolean continuer = true;
      while (continuer)
      {
        ecrit();
        synchronized (lockFinThreadWrite)
        {
          // Suppose 3 edits arrive during the first write: they raise ecritureTodo from 1 to 4.
          // After the write it drops to 3 and is reset to 1, so exactly one more write runs. When
          // the count reaches 0, the flag is cleared and the thread ends. Both steps happen under
          // the lock that doSetValue also takes.
          ecritureTodo--;
          if (ecritureTodo>0)
            ecritureTodo=1;
          else
          {
            threadWriteEncours = false;
            continuer = false;
          }
        }
      }
    }
  }

  @Override
  public double getMaxValue(int param, double[] fixedParams)
  {
    // Two points, u = 0 and 1, exist only while the DAC is on and synchronised; otherwise the
    // range is just 0.
    if(dac.getEtat() && dac.getSynchro()) // rien si arret
      return 1.0 ;
    return 0.0 ;
  }

  @Override
  public double getMinValue(int param, double[] fixedParams)
  {
      return 0.0;
  }

  public double getValue(double u, int iDim)
  {
    int tirCour=0;
    int rafCour= source.getSalvoId();
    int seqCour= source.getSequenceId(); 
    tirCour=source.getShotInSequenceId();
    Controle c = reglage.getControle();
    // Indices beyond the current settings give 0 instead of reading a missing salvo, sequence or
    // shot.
    if(c.getControleZones(0).getRafalesLength() <= rafCour)
      return 0.0;    
    if(c.getControleZones(0).getRafales(rafCour).getSequencesLength()<= seqCour)
      return 0.0; 
    if(c.getControleZones(0).getRafales(rafCour).getSequences(seqCour).getTirsLength()<=tirCour)
      return 0.0;     
    DacSpe ds = reglage.getControle().getControleZones(0).getRafales(rafCour).getSequences(seqCour).getTirs(tirCour).getReception().getDacSpe();
    if(iDim == 0)
    {
      // Start point = (getRetardNumBal() + begin − RetardNumerisation) · getFreq() · 1e-6. With
      // the flag off, begin 12, delay 10 and getFreq()·1e-6 = 50, this gives 100 points. The end
      // point sits at the digitization length in points beyond the sweep offset.
      double decalage = getRetardNumBal();
      if (u == 0)
      {
        double  retard = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getRetardNumerisation();
        return (decalage + ds.getBegin()-retard)*getFreq()*1e-6;
      }
      else
      {
        return decalage*getFreq()*1e-6+
            ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux()).getLongueurNumerisationPt();
      }
    }
    else
    {
      ParametresGenerauxEx pg= (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

      double val=ds.getThreshold();
      // The threshold is stored on the short scale, so 16383.5 maps back to 50 % before conversion
      // to memory amplitude. If the conversion fails, the percent value is returned.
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

  public int getNumShotAbsolu()
  {
    return source.getSignalAbsoluId();
  }

  @Override
  public void setColor(int rgb)
  {
    try
    {
      dac.setColorRGB(rgb);
    }
    catch (PropertyVetoException pve)
    {
      new AppliException(pve).process();
    }
  }
  
  public boolean isEnabled(){
    if (dac == null)
      return false;
    return dac.getEnabled();
  }

  @Override
  public int getColor()
  {
    return dac.getColorRGB();
  }
  
  /**
   * The USModel setters are empty: ranges, length, frequency and delays are read from reglage on
   * each getValue instead.
   */
  @Override
  public void setAmplitudeRange(int min,int max)
  {
    
  }

  
  @Override
  public void setLongueurNum(int longueur)
  {
    
  }
  
  @Override
  public void setFreqNum(int val)
  {
    
  }
  
  @Override
  public void setRetardNumerisationBalayage(double val)
  {
    
  }
  
  @Override
  public void setMaxChannelLength(int size)
  {
    
  }
  public boolean getDacSelected()
  {
    return dac.getSelected();
  }

  /**
   * Returns RetardNumerisation only when its flag is set; otherwise, or when there are no
   * settings, it returns 0.
   */
  protected double getRetardNumBal()
  {
    double retard=0.0;
    if (reglage== null)
      return retard;
    // Retard d'echantillonage 
    ParametresGeneraux pgen =reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();
    if (pgen.getPriseEnCompteRetardNumBalayage())
      retard=pgen.getRetardNumerisation();

    return retard;
  }
  
  protected double getFreq()
  {
    // When compression is active, the DAC frequency is divided by the size getTaille derives from
    // TauxRedresse; for example, size 4 turns 100 into 25.
    double freq=dac.getFreq();
    boolean compActif= reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getCompressionActif();
    int valCompression = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getTauxRedresse();
    valCompression = ParametresGenerauxEx.getTaille(valCompression);
    if (compActif)
      freq=freq / (double) valCompression;
    return freq;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) 
  {
    
    
  }

}
