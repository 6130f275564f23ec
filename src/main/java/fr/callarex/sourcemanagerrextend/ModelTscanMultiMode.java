/*
 * Builds one combined image from the imaging results of several salvos that share the same point
 * grid. initDimensions reads every salvo's settings, sizes the shared tfmValues from the first
 * salvo and marks the salvos of the same size. dataChanged looks up each selected salvo's data
 * descriptor in the output fifo only while dataDescUpdate is set, and then calls updateData.
 * updateData copies the int values of each selected salvo into tfmValuesFusion and hands the inner
 * TFMMultiModeSourceReg, which serves those arrays and the stored coefficients, to tfmCompute.
 * validSelection runs before every read of the selection array so that its length and same-size
 * rule hold, and lockedTab guards the per-salvo arrays while they are rebuilt or filled.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.acquire.imaging.tfm.ITFMMultiModeSource;
import fr.m2m.acquire.imaging.tfm.TFMMultiModeOptionEditor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;

public class ModelTscanMultiMode extends ModelTscan
{

  protected ModelTscanMultiMode(ReglagesUs r, ModelSourceREx source, String[] dims)
  {
    super(r, source, dims);
  }

  /**
   * When true, the next dataChanged looks up the salvo descriptors again; initDimensions,
   * updateDataNames and start set it, and the lookup clears it.
   */
  boolean dataDescUpdate = true;

  /**
   * Indexed by salvo number; an entry stays null until a descriptor for that salvo's last shot is
   * found, and updateData stops at a selected salvo whose entry is null.
   */
  protected DataDesc[] tabDataDescTFM;
  protected TFMSettings[] tabTfmSettings;
  /**
   * One flat int array per salvo holding width × height values, for example 128 × 64 = 8192,
   * refilled by updateData and returned by getTfmValues.
   */
  protected int[][] tfmValuesFusion;
  
  /**
   * Rewritten by every validSelection call from the number of selected salvos; read by the compute
   * step through getFusionCoeffBase.
   */
  long fusionCoeffBase = 1;
  
  /**
   * One-shot request set by askComputeMax; updateData passes it to the compute step and stores the
   * returned maximum in lastMaxValue.
   */
  boolean computeMax = false;
  long lastMaxValue = 0;

  TFMMultiModeSourceReg modelSourceReg = new TFMMultiModeSourceReg();
  TFMMultiModeCompute tfmCompute = new TFMMultiModeCompute();

  @Override
  protected void initDimensions()
  {
    synchronized (lockedTab)
    {
      Rafale[] tabRafale = reglageUS.getControle().getControleZones(0).getRafales();
      tabDataDescTFM = new DataDesc[tabRafale.length];
      tabTfmSettings = new TFMSettings[tabRafale.length];
      
      // The per-salvo buffers are dropped here so that updateData allocates them again at the new
      // size.
      tfmValuesFusion = new int[tabRafale.length][];
      // Brings the selection array to the salvo count and removes salvos of a different size
      // before it is read below.
      validSelection();
      
      boolean[] rafaleUsed = modelSource.getPeerUS().getTfmMultiRafaleSelections();
      
      int currentWidth = -1;
      int currentHeight = -1;
      
      // mins and maxs are written for every salvo, so the bounds left afterwards are those of the
      // last salvo in the array.
      for (int numRafale = 0; numRafale < tabRafale.length; numRafale++)
      {
        // Zone materiau
        tabTfmSettings[numRafale] = (((ParametresGenerauxEx) tabRafale[numRafale].getParametresGeneraux())).getTFMSettings();
        Zone2D zoneControle = tabTfmSettings[numRafale].getZoneMmRawMateriau();
        mins[0] = zoneControle.getMinX();
        mins[1] = zoneControle.getMinY();
        maxs[0] = zoneControle.getMaxX() + zoneControle.getStepX();
        maxs[1] = zoneControle.getMaxY();

        int width = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMWidthPt();
        int height = tabTfmSettings[numRafale].getTfmParametresMateriau().getTFMHeightPt();
        
        // Only the first salvo sizes tfmValues and can set directionInverse; every later salvo is
        // compared against its width and height.
        if (currentWidth == -1)
        {
          tfmValues = new short[width][height];
                    
          int sensCs = tabRafale[numRafale].getParametresGeneraux().getConfigurationSensCS();
          if (sensCs == 1)
          {
              directionInverse = true;
          }
          
          currentWidth = width;
          currentHeight = height;
        }
        
        // Salvos of a different size are left as they are here; validSelection is what clears
        // them.
        if ((width == currentWidth) && (height == currentHeight))
        {
          rafaleUsed[numRafale] = true;
        }
      }
      
      dataDescUpdate = true;
    }
  }
  
  @Override
  public void updateDataNames()
  {
    dataDescUpdate = true;
    super.updateDataNames();
  }
  
  public void dataChanged(FifoOutDesc outDesc)
  {
    if (freeze)
      return;
    
    if (!imageAvailbale || tabTfmSettings == null)
      return;

    if (dataDescUpdate)
    {
      Rafale[] tabRafale = reglageUS.getControle().getControleZones(0).getRafales();
      validSelection();
      boolean[] rafaleUsed = modelSource.getPeerUS().getTfmMultiRafaleSelections();
      synchronized (lockedTab)
      {
        // The direction is recomputed from scratch: it is inverted if any selected salvo has
        // sensCs equal to 1.
        directionInverse = false;
        for (int numRafale = 0; numRafale < tabRafale.length; numRafale++)
        {
          if (rafaleUsed[numRafale] == false)
            continue;
          
          int sensCs = tabRafale[numRafale].getParametresGeneraux().getConfigurationSensCS();
          if (sensCs == 1)
          {
              directionInverse = true;
          }
          
          // Index of this salvo's last shot across all salvos; for example, 4 shots in earlier
          // salvos and 3 here give 4 + 3 - 1 = 6.
          int numTir = ((RafaleEx) tabRafale[numRafale]).getNbTirRafalesPrecedentes()
            + tabRafale[numRafale].getNbTirsTotal() - 1;
          // Looks up code 50 in that shot's entry; a negative index leaves the previous descriptor
          // for this salvo unchanged.
          int indiceData = outDesc.getIndiceFirstData(numTir, 50);
          if (indiceData >= 0) 
            tabDataDescTFM[numRafale] = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
        }
      }
      // Cleared even when some lookup found nothing, so a missing descriptor is only searched for
      // again after initDimensions, updateDataNames or start set the flag.
      dataDescUpdate = false;
    }

    updateData(outDesc);

    demuxDataChanged = true;
  }

  
  
  
  @Override
  protected void updateData(FifoOutDesc outDesc)
  {
    if (modelSource == null)
      return;
    // Dimensions come from tfmValues as sized by initDimensions; tfmValues[0] needs a width of at
    // least one column.
    int nbCol = tfmValues.length;
    int colLength = tfmValues[0].length;

    validSelection();
    boolean[] rafaleUsed = modelSource.getPeerUS().getTfmMultiRafaleSelections();
    
    synchronized (lockedTab)
    {
      for (int numRafale = 0; numRafale < tabDataDescTFM.length; numRafale++)
      {
        if (rafaleUsed[numRafale] == false)
          continue;
        // A selected salvo without a descriptor yet is not ready; nothing more is copied.
        if (tabDataDescTFM[numRafale] == null)
          return;
        
        int sizeTFM = nbCol * colLength;
        if ((tfmValuesFusion[numRafale] == null) || (tfmValuesFusion[numRafale].length != sizeTFM))
        {
          tfmValuesFusion[numRafale] = new int[sizeTFM];
        }
        // Reads sizeTFM ints from the fifo buffer, starting at the byte offset recorded in this
        // salvo's descriptor.
        ByteBufferUtil.get(tfmValuesFusion[numRafale], 0, sizeTFM, outDesc.fifoData.buff, tabDataDescTFM[numRafale].offset);
      }
    }
    
    // Passes the adapter and tfmValues to tfmCompute; the returned maximum is kept only when
    // askComputeMax asked for it.
    long max = tfmCompute.compute(modelSourceReg, tfmValues, computeMax);
    if (computeMax)
    {
      lastMaxValue = max;
      computeMax = false;
    }
  }

  
  @Override
  public void start()
  {
    dataDescUpdate = true;
  }

  /**
   * Each click opens the option editor on a new adapter; the adapter has no fields of its own, so
   * every instance reads and writes the same model state.
   */
  public ActionListener getTFMMultiModeCompositionDelegate()
  {
    return new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        TFMMultiModeSourceReg source = new TFMMultiModeSourceReg(); 
        TFMMultiModeOptionEditor.displayEditor(source);
      }
    };
  }

  
  
  /**
   * The salvo count is the number of sources minus one, the same count getRafalesName uses. A
   * selection array of any other length is replaced by one with every salvo selected. A salvo
   * without TFM parameters is deselected. The first selected salvo sets the reference size, and
   * any later salvo of another size is deselected; for example, all-selected sizes 64×32, 64×32
   * and 128×32 leave two selected.
   */
  private void validSelection()
  {
    int nbRaf = modelSource.getPeerUS().getSourceManagerPeer().getSourceRsLength() - 1;
    try
    { 
      if (modelSource.getPeerUS().getTfmMultiRafaleSelectionsLength() != nbRaf)
      {
        boolean [] tabSelect = new boolean[nbRaf];
        Arrays.fill(tabSelect, true);
        modelSource.getPeerUS().setTfmMultiRafaleSelections(tabSelect);
      }
      
      Rafale[] tabR = reglageUS.getControle().getControleZones(0).getRafales();
      
      int currentWidth = -1;
      int currentHeight = -1;
      boolean[] rafSelect = modelSource.getPeerUS().getTfmMultiRafaleSelections();
      int i;
      
      int nbRafSelect = 0;
      for (i = 0; i < nbRaf; i++)
      {
        if (tabR[i].getTFMParam() == null)
          rafSelect[i] = false;
        else
        {
          int width = tabR[i].getTFMParam().getZoneWidthPt();
          int height = tabR[i].getTFMParam().getZoneHeightPt();
        
          if ((rafSelect[i]) && (currentWidth == -1))
          {
            currentWidth = width;
            currentHeight = height;
            rafSelect[i] = true;
          }
          else if ((width != currentWidth) || (height != currentHeight))
          {
            rafSelect[i] = false;
          }
          if (rafSelect[i])
            nbRafSelect++;
        }
      }
      // calcul facteur
      fusionCoeffBase = (long) ((nbRafSelect * (nbRafSelect - 1)) / 2. * 
        (((1 << 15) - 1) * ((1 << 15) - 1)));

      // The factor above is n(n-1)/2 × 32767² for n selected salvos; for example, 3 salvos give 3
      // × 1073676289 = 3221028867. Zero or one selected salvo gives 0, so 32767 is used instead.
      if (fusionCoeffBase == 0)
        fusionCoeffBase = (1 << 15) - 1;
      
      // The default coefficient is stored again as the 0 dB base on every call, overwriting any
      // earlier base.
      double coeffDefault = modelSource.getPeerUS().
        getSourceManagerPeer().computeCoeffFusionDefault();
      
      // sauvegarde le coefficient par défaut comme base 0 dB
      try
      {
        modelSource.getPeerUS().setCoeffCorrelationBase(coeffDefault);
      }
      catch (PropertyVetoException pve)
      {
        pve.printStackTrace();
      }
    }
    catch (PropertyVetoException pve)
    {
      pve.printStackTrace();
    }
  }
  
  /**
   * Adapter through which the option editor and the compute step read and change this model's
   * salvo selection, coefficients and per-salvo data.
   */
  private class TFMMultiModeSourceReg implements ITFMMultiModeSource
  {

    @Override
    public String[] getRafalesName()
    {
      // Every source except the last is returned, so the name count matches the selection array
      // length set by validSelection.
      SourceR[] tabSource = modelSource.getPeerUS().getSourceManagerPeer().getSourceRs();
      String[] rafName = new String[tabSource.length - 1];
      for (int numS = 0; numS < rafName.length; numS++)
      {
        rafName[numS] = tabSource[numS].getAlias();
      }
      return rafName;
    }

    @Override
    public boolean getRafaleSelected(int indice)
    {
      validSelection();
      return modelSource.getPeerUS().getTfmMultiRafaleSelections(indice);
    }

    @Override
    public void setRafaleSelected(int indiceRafale, boolean selected)
    {
      try
      {
        validSelection();
        modelSource.getPeerUS().setTfmMultiRafaleSelectionsAt(selected, indiceRafale);
      }
      catch (PropertyVetoException pve)
      {
        pve.printStackTrace();
      }
    }

    @Override
    public void setComposition(int type)
    {
      try
      {
        modelSource.getPeerUS().setTfmMultiComposition(type);
      }
      catch (PropertyVetoException pve)
      {
        pve.printStackTrace();
      }
    }

    @Override
    public int getComposition()
    {
      return modelSource.getPeerUS().getTfmMultiComposition();
    }

    @Override
    public void setFusionCoeff(int coeff)
    {
      try
      {
        modelSource.getPeerUS().setCoeffCorrelationMultiMode(coeff);
      }
      catch (PropertyVetoException pve)
      {
        pve.printStackTrace();
      }
    }

    /**
     * A negative stored coefficient means none is set: the base is used, then the computed
     * default, and the chosen value is stored as the multi-mode coefficient.
     */
    @Override
    public double getFusionCoeff()
    {
      double coeff = modelSource.getPeerUS().getCoeffCorrelationMultiMode();
      if (coeff < 0) 
      {
        coeff = modelSource.getPeerUS().getCoeffCorrelationBase();
        if (coeff < 0)
          coeff = modelSource.getPeerUS().
            getSourceManagerPeer().computeCoeffFusionDefault();
        
        try
        {
          modelSource.getPeerUS().setCoeffCorrelationMultiMode(coeff);
        }
        catch (PropertyVetoException pve)
        {
          pve.printStackTrace();
        }
      }
      
      
      return coeff;
    }

    /**
     * The base falls back to the computed default when negative, and it is written back on every
     * call, even when unchanged.
     */
    @Override
    public double getFusionCoeff0dB()
    {
      double coeff = modelSource.getPeerUS().getCoeffCorrelationBase();
      if (coeff < 0)
        coeff = modelSource.getPeerUS().getSourceManagerPeer().computeCoeffFusionDefault();
      
      try
      {
        modelSource.getPeerUS().setCoeffCorrelationBase(coeff);
      }
      catch (PropertyVetoException pve)
      {
        pve.printStackTrace();
      }

      return coeff;
    }

    @Override
    public int getRafaleSelectedArrayLength()
    {
      return modelSource.getPeerUS().getTfmMultiRafaleSelectionsLength();
    }

    @Override
    public long getFusionCoeffBase()
    {
      return fusionCoeffBase;
    }
    
    @Override
    public int[] getTfmValues(int numRafale)
    {
      // Null until updateData has copied this salvo's data at least once.
      return tfmValuesFusion[numRafale];
    }
    
    @Override
    public double getCoefficientNormalisation(int numRafale)
    {
      return tabTfmSettings[numRafale].getCoefficientNormalisation();
    }
    
    @Override
    public int getTFMWidth()
    {
      return tfmValues.length;
    }

    @Override
    public int getTFMHeight()
    {
      return tfmValues[0].length;
    }
    
    /**
     * Read for each salvo on its own from its sensCs setting, separately from the combined
     * directionInverse computed in dataChanged.
     */
    @Override
    public boolean getTFMDirectionInverse(int numRafale)
    {
      Rafale[] tabR = reglageUS.getControle().getControleZones(0).getRafales();
      int sensCs = tabR[numRafale].getParametresGeneraux().getConfigurationSensCS();
      boolean dirInverse = false;
      if (sensCs == 1)
      {
          dirInverse = true;
      }
      return dirInverse;
    }
    
  }

  public void askComputeMax()
  {
    // The last value is reset to 0 here, so getLastComputedMax returns 0 until the next updateData
    // completes.
    lastMaxValue = 0;
    computeMax = true;
  }

  public long getLastComputedMax()
  {
    return lastMaxValue;
  }
  
}
