package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport,
        AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate,
        ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic
{
  protected boolean isTableModelBitmap = true;
  protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelCscan.class);
  
  
  
  protected boolean           resetPixel   = false;
  
  protected boolean areaChanged = false;
  
  
  protected Object            lockTableau  = new Object();
  
  
  
  private GradientPalette               gradientPalette             = null;
 
  
  
  protected boolean isCscanDistance;
  
  protected short  defaultValue;
  
  
  protected boolean                     picDistance_HD              = false;

  
  private double[]                      w_fu;
  private double[]                      w_fv;
  
  
  protected double                      pasLigne                    = 0;
  protected double                      pasColonne                  = 0;
  
  protected int                         nbLigne                     = 0;

  
  
  protected double                      mmParPixX                   = Double.NaN;
  
  protected double                      mmParPixY                   = Double.NaN;
  
  protected float[]                    tabCarto                    = new float[2];
  protected short[]                     tabVal                      = new short[1];
  protected Job job;
  protected transient GraphicAlgo          graphicAlgo                 = new GraphicAlgo();

  
  private int                           fireTableDataChanged        = 0;
  
  
  
  protected final SyncGraphic drawRequest = new SyncGraphic(this) {
      @Override
      public boolean isPerformed() {
          if (super.isPerformed()) {
              return true;
          }
          else
              return false;
      }
  };
  
  protected Lisseur                     lisseur                     = null;
  protected double[]                    posCartoByPixel             = null;
  protected double[][]                  posCartoByPixel2DX;
  protected double[][]                  posCartoByPixel2DY;
  
  protected MonitorDebug debug;
  
  
  
  ////////////////
  // bitmap     //
  ////////////////
  protected CacheBitmapUsV6 acquiBitmapAdvanced;
  protected GraphicBitmapUSV6.FillDataV6 acquiData;
  protected boolean selectBitmapAdvanced;
  
  
  
  protected double                      minL                        = Double.MAX_VALUE;
  
  protected double                      minC                        = Double.MAX_VALUE;
  
  protected double                      maxL                        = -Double.MAX_VALUE;
  
  protected double                      maxC                        = -Double.MAX_VALUE;
  

  
  
  protected boolean                     isCscanRotationX            = false;

  protected boolean                     isCscanRotationY            = false;
  
  protected DataIndexerCscan            dataIndexerCscan            = null;
  
  
  protected short[][]                   tableauPixel;
  protected short[][]                   tableauPixelMemo;
  protected short[][]             tableauPixelBis;
  protected short[][]             tableauPixelDistanceHD;
  
  
  
  @Override
  public DataDimension getColDimension(int col)
  {
    if (dataDims == null)
    {
      initDimensions();
    }
    return dataDims[1];
  } // end of getColDimension

  @Override
  public DataDimension getRowDimension(int row)
  {
    if (dataDims == null)
    {
      initDimensions();
    }
    return dataDims[0];
  } // end of getRowDimension

  
  @Override
  public Class getColumnClass(int columnIndex) {
      return Short.class;
  }
  
  ////////////
  // RASTER //
  ////////////

  protected double[]                    minOld                      = new double[2];
  protected double[]                    maxOld                      = new double[2];
  protected int[]                       resolOld                    = new int[2];
  protected IntervalND                  areaDisplayed;
  
  
  
  /**
   * RasterizableNDEx
   */
  public Object getRaster(IntervalND area, int[] resol) {
    throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
  }
  
  @Override
  public Object getRaster(IntervalND area, int[] resol,TransformerND t) {
    try {
      MonitorDebugEvent start = debug.Start().use(this);

      
      isTableModelBitmap = true;
      // No image can be built when the probe axis and the primary mechanical axis are the same.
      if (Cumuleur.isSameAxisProbeAndMechanicalPrimary_Cscan()) {
        throw new AppliRuntimeException(res.getString("imageNotAvailable"));
      }

      areaDisplayed = area; // memorize area displayed

      final int resolX = resol[0];
      final int resolY = resol[1];
      double paramminX1 = area.getMins(0);
      double paramAreaMaxX1 = area.getMaxs(0);
      double paramminY1 = area.getMins(1);
      double paramAreaMaxY1 = area.getMaxs(1);
  
      // The area counts as changed when any bound moves by more than 1e-8, so rounding noise in
      // the view does not force a rebuild.
      areaChanged = false;
      areaChanged |= Math.abs(minOld[0] - paramminX1)>1.e-8 ;
      areaChanged |= Math.abs(minOld[1] - paramminY1)>1.e-8 ;
      areaChanged |= Math.abs(maxOld[0] - paramAreaMaxX1)>1.e-8 ;
      areaChanged |= Math.abs(maxOld[1] - paramAreaMaxY1)>1.e-8 ;
      
      // When scrolling during acquisition, the area moves with every shot; it is stored at once
      // and not counted as a change, so scrolling alone never rebuilds the tables.
      if (tableModelSourceEx.getScrolling() && getEnAcquisition()) {
        minOld[0] = paramminX1;
        minOld[1] = paramminY1;
        maxOld[0] = paramAreaMaxX1;
        maxOld[1] = paramAreaMaxY1;
        areaChanged = false;
      }
      
      boolean resolChanged = false;
      resolChanged |= resolOld[0] != resolX;
      resolChanged |= resolOld[1] != resolY;

      // Fast path: same area (within 1e-8), same resolution and no pending draw request, so the
      // last computed image is returned as is and the request is marked performed.
      if ((!areaChanged) && (!resolChanged) && !drawRequest.getRequest()) {
        debug.Stop(start, " => nothing changed !").use(this);
        
        // The high-definition distance layer goes with the image only outside acquisition; during
        // acquisition this path returns the plain image.
        if (isCscanDistance && picDistance_HD && !getEnAcquisition()) {
          Object[] o = new Object[2];
          o[0] = tableauPixelMemo;
          o[1] = tableauPixelDistanceHD;
          drawRequest.requestPerformed();
          return o;
        }
        drawRequest.requestPerformed();
        return tableauPixelMemo;
      }
      // While a job is still running, the current image is returned unchanged and no new job is
      // started; the draw request stays pending, so a later call recomputes.
      if ((job != null) && !job.isTerminated()) {
        debug.Stop(start, " => job en cours").use(this);

        if (isCscanDistance && picDistance_HD) {
          Object[] o = new Object[2];
          o[0] = tableauPixelMemo;
          o[1] = tableauPixelDistanceHD;
          return o;
        }
        return tableauPixelMemo;
      }
      
      
      synchronized (lockTableau) {
        // A new resolution forces a full rebuild: every pixel table is reallocated at resolX by
        // resolY and the draw request is raised so that the rebuild below always runs.
        if (resolChanged) { // tout a recalculer
          // on met a jour le request
          drawRequest.setRequest(true);
          graphicAlgo.windowSizeChanged();
          init();
          // reinit des tableaux
          tableauPixel = new short[resolX][resolY];
          tableauPixelMemo = new short[resolX][resolY];
          tableauPixelBis = new short[resolX][resolY];
          if (picDistance_HD) {
            tableauPixelDistanceHD = new short[resolX][resolY];
          }
          // XY C-scans keep one map position per pixel on both axes; other modes only need one
          // position per column.
          if (isCscanXY()) {
            posCartoByPixel2DX = new double[resolX][resolY];
            posCartoByPixel2DY = new double[resolX][resolY];
          }
          else {
            posCartoByPixel = new double[resolX];
          }
        }
        if (areaChanged) {
          // Mise a jour de minOld (C'est celui ci qui sera utilise dans les autres methodes)
          minOld[0] = paramminX1;
          minOld[1] = paramminY1;
          maxOld[0] = paramAreaMaxX1;
          maxOld[1] = paramAreaMaxY1;
          
        }
  
        // Pixel sizes are recomputed before the tables are reset, since the reset and the job both
        // rely on mmParPixX and mmParPixY.
        if (areaChanged || resolChanged || drawRequest.getRequest()) {
          computeMmParPixX(paramminX1, paramAreaMaxX1, resol[0]);
          computeMmParPixY(paramminY1, paramAreaMaxY1, resol[1]);
          resetTableauPixel(true);
        }
      }
      resetPixel = true;
      // initialize job
      initJob(area);
  
      if (job != null) {
        job.start();
      }
      
      // The resolution is stored only after the job is started; if an exception is thrown before
      // this point, the next call still sees a resolution change.
      resolOld[0] = resolX;
      resolOld[1] = resolY;

      drawRequest.setRequest(false);
      debug.Stop(start).use(this);

      // In distance mode with the HD layer, callers receive a two-element array holding the image
      // and then the distance layer, not a short[][].
      if (isCscanDistance && picDistance_HD) {
        Object[] o = new Object[2];
        o[0] = tableauPixelMemo;
        o[1] = tableauPixelDistanceHD;
        return o; 
      }
      return tableauPixelMemo;
    } catch (Exception e) {
      throw new AppliRuntimeException(res.getString("imageNotAvailable"));
    }
  } 
  /**
   * ModelND
   */
  @Override
  public double[] getMins() {
      double[] d = getMinsNoScrolling();
      if (sourceUS != null && tableModelSourceEx.getScrolling())
      {
        ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
        if (curseurScrollingDebut != null)
        {
          d[0] = curseurScrollingDebut.getPos();
        }
      }
      return d;
  }
  /**
   * Third bound is the value range: signed range starting at -32768 when the gate exists for this
   * salvo and has negative height, otherwise 0.
   */
  public double[] getMinsNoScrolling() {
    int nb = getDimensionsLength();
    double[] mins = new double[nb];

    tableModelSourceEx.getType();
    mins[0] = getRowOffset(0);
    mins[1] = getColOffset(0);

    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) {
        mins[2] = -32768.0;
      }
      else {
        mins[2] = 0;
      }
    }
    return mins;
  }
  @Override
  public double[] getMaxs() {
    double[] d = getMaxsNoScrolling();
    if (sourceUS != null && tableModelSourceEx.getScrolling())
    {
      ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
      if (curseurScrollingFin != null)
      {
        d[0] = curseurScrollingFin.getPos();
      }
    }
    return d;
  }
  /**
   * Primary maximum = row offset plus the span of mapped positions (maxC - minC) plus (columns -
   * 1) steps; e.g. offset 0, span 5, 11 columns at step 2 gives 25.
   */
  public double[] getMaxsNoScrolling() {
    int nb = getDimensionsLength();
    double[] d = new double[nb];
    tableModelSourceEx.getType();
    d[0] = getRowOffset(0) - minC;
    d[0] += maxC;
    d[0] += (getColumnCount() - 1) * getRowStep(0);
    // For a rotating axis with modulo, the maximum is capped at the modulo, e.g. 400 becomes 360
    // with a modulo of 360; a non-positive modulo caps non-negative maxima at 0.
    if (isCscanRotationX && sm.isTrajPrimaireModulo()) {
      double modulo = sm.getTrajPrimaireModulo();
      if (modulo > 0.) {
        if (d[0] >= modulo) {
          d[0] = modulo;
        }
      }
      else if (d[0] >= 0.) {
        d[0] = 0.;
      }
    }

    // Electronic scans cover the full row count times the step, with no -1 and no mapped-position
    // span, unlike the mechanical case.
    if (tableModelSourceEx.isElectronical()) {
      d[1] = getColOffset(0) + getRowCount() * getColStep(0);
    }
    else { // mecanique
      d[1] = getColOffset(0) - minL;
      d[1] += maxL;
      d[1] += (getRowCount() - 1) * getColStep(0);
    }
    if (isCscanRotationY && sm.isTrajSecondaireModulo()) {
      double modulo = sm.getTrajSecondaireModulo();
      if (modulo > 0) {
        if (d[1] >= modulo) {
          d[1] = modulo;
        }
      }
      else if (d[1] >= 0) {
        d[1] = 0;
      }
    }

    // Value maximum matches getMinsNoScrolling: 0 for a negative-height gate, otherwise 32767.
    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) {
        d[2] = 0;
      }
      else {
        d[2] = 32767;
      }
    }
    return d;
  }
  @Override
  public double getMins(int indx) {
      return getMins()[indx];
  }
  @Override
  public double getMaxs(int indx) {
      return getMaxs()[indx];
  }
  
  
  @Override
  public String getName() {
    return super.getName();
  }
    
  /**
   * IntervalND
   */
  

  @Override
  public boolean contains(PointND p, PointND dp) {
    return false;
  }
  @Override
  public boolean contains(PointND p) {
    return false;
  }
  @Override
  public boolean contains(IntervalND i) {
    return false;
  }
  @Override
  public IntervalND union(IntervalND i) {
    return null;
  }
  public void addOnDimensions(IntervalND i) {
  }
  @Override
  public IntervalND intersection(IntervalND i) {
    return null;
  }
  @Override
  public boolean intersect(IntervalND i) {
    return false;
  }


 
  /**
   * Parameterized3D
   */
  @Override
  public double[] getValue(double[] params) {
    return null;
  }
  @Override
  public double getValue(double[] params, int iDim) {
    return 0;
  }
  @Override
  public int getNbParams() {
    return 0;
  }
  @Override
  public double getMinValue(int param, double[] fixedParams) {
    return 0;
  }
  @Override
  public double getMaxValue(int param, double[] fixedParams) {
    return 0;
  }

  @Override
  public GradientPalette getGradientPalette() {
    return gradientPalette;
  }
  
 
  
  
/**
 * AssynchronousDisplay
 */

@Override
public void draw() {
  fireTableDataChanged();
}

@Override
public void dataChanged(FifoOutDesc outDesc) {
  try {
    // Nothing is drawn when no consumer listens to the source, which saves decoding every shot.
    if (!tableModelSourceEx.hasConsumers()) {
      return;
    }
    drawRequest.setGridUpdated(false);

   
    synchronized (lockTableau) {
      if (sourceUS != null) {
        if (isCscanXY()) {
          dataChanged_XY(outDesc);
        }
        else {
          dataChanged_SeqTir(outDesc);
        }    
      }
      	}


  }catch (AppliException e) {
		throw new AppliRuntimeException(e);
	}catch (Exception ex) {
		throw new AppliRuntimeException(ex);
	} 
}

protected boolean isCscanXY() {
  return tableModelSourceEx.isCscanXY();
}

protected boolean isCscanConcatene() {
  return tableModelSourceEx.isCscanConcatene();
}

protected boolean isCscanConcateneMultiSalvo() {
  return tableModelSourceEx.isCscanConcateneMultiRaf();
}


/**
 * Older XY path: reads the map position of the current shot, fills the pixel table, smooths around
 * the touched pixels and updates the echo curves.
 */
private void dataChanged_XY(FifoOutDesc outDesc) throws AppliException {
  if (selectBitmapAdvanced) {
    MonitorDebugEvent start = debug.Start("dataChanged_XY_new");
    dataChanged_XY_new(outDesc);
    debug.Stop(start);
    return;
  } 
  debug.Info("dataChanged_XY_old");
  synchronized (lockTableau) {
    final int tirCour = sourceUS.getNumTir();
    // The data indexer is created once from the first FIFO descriptor; init() follows so it sees
    // the indexer.
    if (dataIndexerCscan == null) {
      dataIndexerCscan = getNumDataToDraw(outDesc);
      init();
    }
    // Positionnement sur la position cartographique correspondant au tir en cours
    ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, (int) (outDesc.offsetDesc[tirCour] + 20L));
    tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(sourceUS.getNumRafale(), tabCarto[0]);
    tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(sourceUS.getNumRafale(), tabCarto[1]);
    
    // numDonneesAcodepour l'AD (image acodee)
    final int shotId = dataIndexerCscan.shotAbsToDraw[0]; 
    final int numData;
    if (isDistance()) {
      numData = dataIndexerCscan.numDataToDrawDistance[0];
    }
    else {
      numData = dataIndexerCscan.numDataToDrawAmplitude[0];
    }
    ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotId);
    DataDesc dd = sd.datasDesc[numData];
    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, dd.offset);
    // PIC_AMPLITUDE ou PIC_DISTANCE (TOF ou niveau)
    short val = tabVal[0];
    
    if (isCscanDistance) {//affichage pic de distance
      val = getDisplayDistancePt(val, sourceUS.getNumRafale(), shotId, sourceUS.getNumPorte());
    }
    
    if (tableauPixelMemo != null) {
      fillPixelXY(tabCarto, val, (short) 0, tableauPixelMemo, null);
    }
    
    // Smoothing margin is twice the number of pixels covered by one step, e.g. step 1 mm at 0.3 mm
    // per pixel gives ceil(3.33)=4, doubled to 8.
    int deltaPixX = (int) Math.ceil(pasColonne / mmParPixX);
    deltaPixX *= 2;
    int deltaPixY = (int) Math.ceil(pasLigne / mmParPixY);
    deltaPixY *= 2;
    
    final int[] pixelX = getPixelsX_XY(tabCarto);
    final int[] pixelY = getPixelsY_XY(tabCarto);
    
    // Pixel indices are clamped into the table before being used as smoothing bounds.
    if (pixelX[0] < 0) {
      pixelX[0] = 0;
    }
    if (pixelX[1] < 0) {
      pixelX[1] = 0;
    }
    if (pixelX[0] > tableauPixelMemo.length) {
      pixelX[0] = tableauPixelMemo.length-1;
    }
    if (pixelX[1] > tableauPixelMemo.length) {
      pixelX[1] = tableauPixelMemo.length-1;
    }
    if (pixelY[0] < 0) {
      pixelY[0] = 0;
    }
    if (pixelY[1] < 0) {
      pixelY[1] = 0;
    }
    if (pixelY[0] > tableauPixelMemo[0].length) {
      pixelY[0] = tableauPixelMemo[0].length-1;
    }
    if (pixelY[1] > tableauPixelMemo[0].length) {
      pixelY[1] = tableauPixelMemo[0].length-1;
    }
    
    // LISSAGE sur tableauPixelMemo 
    // on applique le lissage si necessaire (si lisseur actif)
    if (tableauPixelMemo != null && lisseur != null) {
      lisseur.setDefault(defaultValue);
      lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
      lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
      lisseur.setMinMax(minOld, maxOld);
      int haut = tableauPixelMemo[0].length;
      // The table's Y axis runs upward while pixelY counts from the top, hence haut - 1 - y; the
      // +1 and -1 shrink the margin by one pixel at each end.
      lisseur.lisse2D(pixelX[0] - deltaPixX, pixelX[1] + deltaPixX, haut - 1 - pixelY[0] - deltaPixY + 1, haut - 1 - pixelY[1] + deltaPixY
                                                                                                       - 1);
    }
    
    //echo par echo ( de haut en bas)
    final int rowId = getRowId(tabCarto[1]);
    // A row or column id of -1 means the position falls outside the grid and that echo curve is
    // left untouched.
    if (rowId != -1) {
      w_fv = GraphicAlgo.computeEchoCurveV(w_fv, isCscanDistance, nbLigne, tabVal[0], rowId);
    }
    
    //echo par echo (s en abscisse)
    final int colId = getColId(tabCarto[0]);
    if (colId != -1) {
      // Column count for the U echo curve is the displayed primary span divided by the column
      // step.
      final int nb = (int) ((getMaxs(0) - getMins(0)) / pasColonne);
      w_fu = GraphicAlgo.computeEchoCurveU(w_fu, isCscanDistance, nb, colId, tabVal[0]);
    }
  }
}

/**
 * Fills the record with time and amplitude of one shot; startGate is the display distance of a
 * zero sample, used as the gate start.
 */
protected void setData(FifoOutDesc outDesc, GraphicBitmapUSV6.FillDataV6 data, int shotId) throws AppliException {
  ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotId);
  DataDesc ddTime = sd.datasDesc[dataIndexerCscan.numDataToDrawDistance[0]];
  ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddTime.offset);
  data.criterion.time = tabVal[0];
  DataDesc ddAmp = sd.datasDesc[dataIndexerCscan.numDataToDrawAmplitude[0]];
  ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddAmp.offset);
  data.criterion.amplitude = tabVal[0];
  data.startGate = getDisplayDistancePt((short) 0, data.salvo, shotId, data.gate);
}



/**
 * Bitmap-cache variant of dataChanged_XY: data goes into the cache record instead of the table
 * directly, and nothing happens when no cache exists.
 */
private void dataChanged_XY_new(FifoOutDesc outDesc) throws AppliException {
  CacheBitmapUsV6 map = acquiBitmapAdvanced;
  if (map == null) {
    return;
  }
  GraphicBitmapUSV6.FillDataV6 data = acquiData;
  
  synchronized (lockTableau) {
    final int tirCour = sourceUS.getNumTir();
    if (dataIndexerCscan == null) {
        dataIndexerCscan = getNumDataToDraw(outDesc);
        init();
    }
    int[] shotDrawLocal = dataIndexerCscan.shotAbsToDraw ;
    
    data.shot =  (short) tirCour;
    data.salvo =  (short) sourceUS.getNumRafale();
    data.gate =  (short) sourceUS.getNumPorte();
    data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();
    
    // Positionnement sur la position cartographique correspondant au tir en cours  
    // Position primaire-secondaire  
    ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[tirCour] + 20));
    // Raw positions are stored before the offset correction; the corrected ones are only used to
    // place the pixels.
    data.positionPrimary = tabCarto[0];
    data.positionSecondary = tabCarto[1];
    tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
    tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);
   
    // numDonneesAcodepour l'AD (image acodee)
    final int shotId = shotDrawLocal[0]; 
   
    setData(outDesc, data, shotId);
    
    final Rectangle2D zone = getRectangleXY(tabCarto);
    
    // A null rectangle means the shot falls outside the displayed area and nothing is filled.
    if (zone != null) {
      if (map.fillCscanAndEchoDim) {
        fillPixel(map, zone, data);
      }
      else {
        fillPixelEchoDim(map, zone, data);
      }
    }
    
    int deltaPixX = (int) Math.ceil(pasColonne / mmParPixX);
    deltaPixX *= 2;
    int deltaPixY = (int) Math.ceil(pasLigne / mmParPixY);
    deltaPixY *= 2;
   
    
    final int[] pixelX = getPixelsX_XY(tabCarto);
    final int[] pixelY = getPixelsY_XY(tabCarto);
     
    // Without pixel bounds no smoothing window can be computed, so processing stops here.
    if (pixelX == null || pixelY == null) { // pb
      return;
    }
    
    // LISSAGE sur tableauPixelMemo 
    // on applique le lissage si necessaire (si lisseur actif)
    if (tableauPixelMemo != null && lisseur != null) {
      lisseur.setDefault(defaultValue);
      lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
      lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
      lisseur.setMinMax(minOld, maxOld);
      lisseur.setBitmap(map);
      int haut = tableauPixelMemo[0].length;
      lisseur.lisse2D(pixelX[0] - deltaPixX, pixelX[1] + deltaPixX, haut - 1 - pixelY[0] - deltaPixY + 1, haut - 1 - pixelY[1] + deltaPixY
                                                                                                       - 1);
    }
  }
}

}
