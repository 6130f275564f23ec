/*
 * Shows one salvo's image from the zone returned by getZoneMmRawCouplant together with a profile
 * line of [x, z] points. initDimensions sizes tfmValues and tfmValuesInt from that zone's point
 * grid. dataChanged looks up the image descriptor (code 53) and the profile descriptor (code 54)
 * only when they are missing, then runs the inherited updateData followed by updateDataProfile.
 * updateDataProfile writes the profile points into the last line of the salvo's ModelCAO2DEx
 * profile model.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;

public class ModelTscanProfile extends ModelTscan
{

  protected ModelTscanProfile(ReglagesUs r, ModelSourceREx source, String[] dims)
  {
    super(r, source, dims);
  }


  
  /**
   * Null until found in dataChanged; it is also cleared whenever the image descriptor is looked up
   * again.
   */
  private DataDesc dataDescProfile;
  protected short[][] profileValues;
  protected float[] profileValuesFloat;
  protected double[] posTrad;
  

  /**
   * Fetched from the salvo's settings on the first updateDataProfile call and kept afterwards.
   */
  private ModelCAO2DEx model;

  @Override
  protected void initDimensions()
  {
    ParametresGenerauxEx pg = getRafale().getParametresGeneraux();
    tfmSettings = pg.getTFMSettings();
    // Without settings or a zone the arrays stay unallocated; dataChanged also returns early when
    // tfmSettings is null.
    if (tfmSettings == null)
      return;
    Zone2D zoneControle = tfmSettings.getZoneMmRawCouplant();
    if (zoneControle != null)
    {
      mins[0] = zoneControle.getMinX();
      mins[1] = zoneControle.getMinY();
      maxs[0] = zoneControle.getMaxX() + zoneControle.getStepX(); 
      maxs[1] = zoneControle.getMaxY();
      // For example, a 256 × 100 grid gives a 256 × 100 short array and a flat int array of 25600
      // values.
      tfmValues = new short[tfmSettings.getTfmParametresCouplant().getTFMWidthPt()][tfmSettings
          .getTfmParametresCouplant().getTFMHeightPt()];
      tfmValuesInt = new int[tfmSettings.getTfmParametresCouplant().getTFMWidthPt() * tfmSettings.getTfmParametresCouplant().getTFMHeightPt()];
      int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
      directionInverse = (sensCs == 1);
    }
  }

  public void dataChanged(FifoOutDesc outDesc)
  {
    if (freeze)
      return;

    if (!imageAvailbale || tfmSettings == null)
      return;
    
    if (dataDescTFM == null)
    {
      dataDescProfile = null;
      int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
      directionInverse = (sensCs == 1);
      // Index of the salvo's last shot: the shots of earlier salvos plus this salvo's shots, minus
      // one.
      int numTir = getRafale().getNbTirRafalesPrecedentes() + getRafale().getNbTirsTotal() - 1;
      int indiceData = outDesc.getIndiceFirstData(numTir, 53);
      // With no image data nothing is updated, and the lookup is tried again on the next call.
      if (indiceData < 0) {
        System.out.println("No ATFM Data in Fifo Out!!!");
        
        return;
      }

      dataDescTFM = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
    }

    updateData(outDesc);

    // Looked up after the image update, so when the profile entry is absent the image is still
    // refreshed but demuxDataChanged is not set.
    if (dataDescProfile == null)
    {
      int numTir = getRafale().getNbTirRafalesPrecedentes() + getRafale().getNbTirsTotal() - 1;
      int indiceData = outDesc.getIndiceFirstData(numTir, 54);
      if (indiceData < 0) {
        System.out.println("No ATFM Profile Data in Fifo Out!!!");
        return;
      }

      dataDescProfile = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
    }
    updateDataProfile(outDesc);

    demuxDataChanged = true;
  }

  
  protected void updateDataProfile(FifoOutDesc outDesc)
  {
    if (modelSource == null)
      return;

    // One x and one z value per image column; for example, 256 columns give 512 floats.
    int colLength = tfmValues.length * 2 ; // //[x, z]
    // Allocated on first use and again whenever the width changes.
    if (profileValuesFloat == null || profileValuesFloat.length != colLength)
      profileValuesFloat = new float[colLength];
    
    if (model == null)
    {
      model = (ModelCAO2DEx) getRafale().getParametresGeneraux().getModelCAO2D();
    }
    
    ByteBufferUtil.get(profileValuesFloat, 0, colLength, outDesc.fifoData.buff, dataDescProfile.offset);

    
   
    
    if (model.getModelATFMProfile() != null)
    {  
      double[][][] modelLines = model.getModelATFMProfile().getModelCAOLinesInCapteurRepere();
      float posZTrad = 0;
      
      // The first call, and the first one after a width change, only sizes the model lines to the
      // point count; points are written on later calls.
      if (modelLines == null || modelLines[modelLines.length - 1][0].length != colLength / 2)
      {
        model.getModelATFMProfile().setNbPtProfile(colLength / 2);
        model.getModelATFMProfile().resetBounds();
        modelLines = null;
      }
      
      
      if (modelLines != null)
      {
        // Only the last model line receives the profile points.
        int lastLine = modelLines.length - 1;
        
        int nbPts = colLength/ 2;
 
        // NaN points take the last valid value; leading NaN points the first valid one
        double lastXNotNan = Double.NaN;
        double lastZNotNan = Double.NaN;
        int indexFirstNotNan = -1;
        double firstXNotNan = Double.NaN;
        double firstZNotNan = Double.NaN;
        
        for (int i = 0; i < nbPts; i++)
        {
          float x = profileValuesFloat[i*2];
          float z = profileValuesFloat[i*2 +1] + posZTrad;
          
          // Only z is checked; a point with a NaN z takes both the x and the z of the last valid
          // point.
          if (Float.isNaN(z))
          {
            modelLines[lastLine][0][i] = lastXNotNan;
            modelLines[lastLine][1][i] = lastZNotNan;
          }
          else
          {
            modelLines[lastLine][0][i] = x;
            modelLines[lastLine][1][i] = z;
            
            lastXNotNan = modelLines[lastLine][0][i];
            lastZNotNan = modelLines[lastLine][1][i];
            
            if (indexFirstNotNan == -1)
            {
              indexFirstNotNan = i;
              firstXNotNan = modelLines[lastLine][0][i];
              firstZNotNan = modelLines[lastLine][1][i];
            }
          }
        }

        // Leading NaN points take the first valid point. For example, z values [NaN, NaN, 5, NaN,
        // 7] become [5, 5, 5, 5, 7]. If every point is NaN, indexFirstNotNan stays -1, this loop
        // does not run, and all points stay NaN.
        if (indexFirstNotNan != 0)
        {
          for (int i = 0; i < indexFirstNotNan; i++)
          {
            modelLines[lastLine][0][i] = firstXNotNan;
            modelLines[lastLine][1][i] = firstZNotNan;
          }
        }
      }
    }

    
  }


}
