package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

public class TableModelCscan
extends TableModelDim
implements RasterizableNDEx
          ,NamedObject
          ,DPropertyChangeSupport
          ,AssynchronousDisplay
          ,JobListener
          ,JobDisplayable
          ,ModelNdEchoable
          ,ExportableAsciiDelegate
          ,ITableModelListener
          ,IModelBitmapAdvanced
          ,IRasterizableSyncGraphic
{

    protected boolean isTableModelBitmap = true;

    protected Object lockTableau = new Object();

    protected boolean isCscanDistance;

    protected short defaultValue;

    protected boolean picDistance_HD = false;

    protected double pasLigne = 0.0;

    protected double pasColonne = 0.0;

    protected double mmParPixX = Double.NaN;

    protected double mmParPixY = Double.NaN;

    protected float[] tabCarto = new float[2];

    protected short[] tabVal = new short[1];

    protected Job job;

    private short[][] grid;

    protected short[][] gridExport;

    private short[] values;

    protected int lastIncId = -1;

    protected Lisseur lisseur = null;

    protected double[] posCartoByPixel = null;

    protected double[][] posCartoByPixel2DX;

    protected double[][] posCartoByPixel2DY;

    private final Object lockIntervalMotifs = new Object();

    protected boolean hasTrajSecondaire;

    protected double deltaYmm;

    protected MonitorDebug debug;

    protected CacheBitmapUsV6 acquiBitmapAdvanced;

    protected GraphicBitmapUSV6.FillDataV6 acquiData;

    protected boolean selectBitmapAdvanced;

    protected boolean noConditionAccepted = false;

    protected DataIndexerCscan dataIndexerCscan = null;

    protected short[][] tableauPixel;

    protected short[][] tableauPixelMemo;

    protected short[][] tableauPixelDistanceHD;

    protected double[] minOld = new double[2];
    protected double[] maxOld = new double[2];
    private final int[] posX = new int[2], posY = new int[2];

    private void dataChanged_SeqTir_new(FifoOutDesc outDesc)
    {
        // The bitmap and fill data are read once into locals, so a concurrent replacement of the
        // fields cannot change them partway through this shot.
        CacheBitmapUsV6 map = acquiBitmapAdvanced;
        if (map == null) return;
        GraphicBitmapUSV6.FillDataV6 data = acquiData;
        // lockTableau serialises drawing into the pixel tables; everything below, including the
        // lazy indexer creation, runs under it.
        synchronized (lockTableau) {
            try {
                // The indexer is built from the first FIFO descriptor seen and reused for later
                // shots, and init() runs only once with it.
                if (dataIndexerCscan == null) {
                    dataIndexerCscan = getNumDataToDraw(outDesc);
                    init();
                }

                int[] shotDrawLocal = dataIndexerCscan.shotAbsToDraw;
                float deltaYmm = (float)getColStep(0);

                // The carto position is read from the middle shot of the sequence; with 5 offsets
                // the index is 2, with 1 it is 0.
                int numTirCentral = outDesc.offsetDesc.length/2;
                if (numTirCentral < 0) numTirCentral = 0;

                data.salvo = (short) sourceUS.getNumRafale();
                data.gate = (short) sourceUS.getNumPorte();
                data.indexTrigger = (int)AcquisitionEngine.getInstance().getCounterIdTrigger();

                // Two floats, primary then secondary position, are read 20 bytes past the central
                // shot offset in the rolling FIFO buffer.
                ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int)outDesc.offsetDesc[numTirCentral] + 20));
                // Raw positions are kept in the fill data before the carto offset correction below
                // overwrites tabCarto.
                data.positionPrimary = tabCarto[0];
                data.positionSecondary = tabCarto[1];

                tabCarto[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, tabCarto[0]);
                tabCarto[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, tabCarto[1]);

                int[] pos = null;
                // In scrolling mode the position is made relative to the start cursor and shifted
                // back by the displayed minimum, so the column follows the scrolling window rather
                // than absolute coordinates.
                if (tableModelSourceEx.getScrolling()) {
                    sm.gestionScrollingAcquisition(tabCarto[0]);
                    ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
                    float d = tabCarto[0];
                    d -= (float)curseurScrollingDebut.getPos();
                    d += minOld[0];
                    pos = getPosXSeqTirMotif(d, false);
                } else {
                    pos = getPosXSeqTirMotif(tabCarto[0], false);
                }

                // A change of increment cell clears the pixel tables and echo data so the next
                // pass starts on a blank image; -1 means no cell and keeps the current content.
                int incId = TableModelSourceEx.getIncCellIndex(data.positionSecondary);
                if (incId!= -1 && incId != lastIncId) {
                    lastIncId = incId;
                    resetTableauPixel(true);
                    resetEchoesData();
                }

                int dataLength = shotDrawLocal.length;
                // The values buffer is reallocated only when the number of data to draw changes.
                if (values == null || values.length != dataLength) values = new short[dataLength];

                resetColumnOffsets(data.salvo, dataLength);
                for (int numD = 0; numD < dataLength; numD++) {
                    // Each drawn datum gets its own time and amplitude from its shot; the indices
                    // into datasDesc come from the indexer built above.
                    ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, shotDrawLocal[numD]);
                    DataDesc ddTime = sd.datasDesc[dataIndexerCscan.numDataToDrawDistance[numD]];
                    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddTime.offset);
                    data.criterion.time = tabVal[0];

                    DataDesc ddAmp = sd.datasDesc[dataIndexerCscan.numDataToDrawAmplitude[numD]];
                    ByteBufferUtil.get(tabVal, 0, 1, outDesc.fifoAD.buff, ddAmp.offset);
                    data.criterion.amplitude = tabVal[0];

                    data.startGate = getDisplayDistancePt((short) 0, data.salvo, numD, data.gate);

                    // Every datum shares the shot's X pixel range and gets its own Y band from its
                    // index.
                    Rectangle2D zone = getRectangleSeqTir(numD, pos[0], pos[1], deltaYmm);
                    if (zone != null) {
                        if (map.fillCscanAndEchoDim) fillPixel(map, zone, data);   //FIXME : HD
                        else fillPixelEchoDim(map, zone, data);
                    }
                }

                // Smoothing needs the memo table, a smoother and a computed position; deltaPix
                // widens the range by one column width in pixels, e.g. step 2 mm at 0.5 mm per
                // pixel gives 4.
                if (tableauPixelMemo != null && lisseur != null && pos != null) {
                    int deltaPix = (int)Math.ceil((pasColonne / mmParPixX)); //largeur affichage en pixel du rectangle

                    lisseur.setDefault(defaultValue);
                    lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
                    lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
                    lisseur.setMinMax(minOld, maxOld);
                    lisseur.setBitmap(map);
                    int delta = 0;
                    // Scrolling widens the smoothed range by a further 30 pixels each side.
                    if (tableModelSourceEx.getScrolling()) delta = 30;
                    lisseur.lisse(pos[0] - deltaPix - delta, pos[1] + deltaPix + delta, 0, tableauPixelMemo[0].length);
                }
            }
            catch (AppliException ae) {
                ae.process();
            } finally {
                // noConditionAccepted is cleared after every shot, whether drawing succeeded or
                // threw.
                noConditionAccepted = false;
            }
        }
    }



    private final int[] posXSeqTir = new int[2];

   /**
    * Returns the shared posXSeqTir array, so callers must use the result before the next call and
    * not keep it.
    */
   protected int[] getPosXSeqTirMotif(float posCarto,boolean inverseX)
   {

      double posXmm = posCarto;
      // The half row step centres the range on the position, e.g. 10 mm with min 0, step 2 and 0.5
      // mm per pixel gives pixels 18 to 22.
      float deltaXmm = (float) Math.abs(getRowStep(0)/2);
      double min = minOld[0];


      // With a negative column step and inverseX, distance is measured from the maximum so the
      // image is mirrored.
      if (pasColonne < 0 ) {
          if (inverseX) {
              min = maxOld[0];
              posXmm =  min - posXmm;
          } else {
               posXmm -= min;
          }
      } else {
          posXmm -= min;
      }

      posXSeqTir[0] = (int) Math.floor((posXmm  - deltaXmm) / (double) mmParPixX);
      posXSeqTir[1] = (int) Math.ceil((posXmm  + deltaXmm ) / (double) mmParPixX);

      // cas à la limite de la zone
      if (posXSeqTir[0]< 0 && posXSeqTir[1] >= 0) posXSeqTir[0]=0;

      return posXSeqTir;
   }

    /**
     * Returns the shared posX array; both ends are taken as absolute distances from the axis
     * origin, which is the maximum when the step is negative.
     */
    private int[] getPixelsX_XY(float[] posCarto) {

       double posXmm = posCarto[0];
       float deltaXmm = (float) (getRowStep(0)/2);

       double min = minOld[0];
       if (pasColonne < 0) min = maxOld[0];

       posX[0] = (int)Math.floor( Math.abs(posXmm - min  - deltaXmm) / (double)mmParPixX);
       posX[1] = (int)Math.ceil( Math.abs(posXmm - min  + deltaXmm) / (double)mmParPixX);

       return posX;

    }

    /**
     * Same as the X version for the secondary axis, returning the shared posY array.
     */
    private int[] getPixelsY_XY(float[] posCarto) {

       double posYmm = posCarto[1];
       float deltaYmm = (float) (getColStep(0)/2);

       double min = minOld[1];
       if (pasLigne < 0) min = maxOld[1];

      posY[0] = (int)Math.floor( (Math.abs(posYmm - min) - deltaYmm)  / (double)mmParPixY);
      posY[1] = (int)Math.ceil( (Math.abs(posYmm - min) +  deltaYmm) / (double)mmParPixY);

       return posY;

    }


  /**
   * Returns -1 outside [min, max]; the 0.5 rounds to the nearest pixel centre.
   */
  protected int getPixelX(float posCarto) {

      if ( (posCarto < minOld[0]) || (posCarto > maxOld[0]) ) return -1;
      int pixId = (int)( ( posCarto - minOld[0] ) / (double)mmParPixX + 0.5 /*0.5 pour pixel centrage*/);

      return pixId;
  }

  protected int getPixelY(float posCarto) {

      if( (posCarto < minOld[1]) || (posCarto > maxOld[1]) ) return -1;
      int pixId = (int)( ( posCarto - minOld[1]) / (double)mmParPixY + 0.5 /*0.5 pour pixel centrage*/);

      return pixId;
  }


  /**
   * Writes one value into the export grid and the pixel table, and records the carto position of
   * every covered pixel.
   */
  private void fillPixel_rectangleCF_XY(short val, double posX, double posY, short[][] tabToFill) {

      int[] px = getPosXSeqTirMotif((float)posX, false);
      if (px==null) return;

      double coeff = mmParPixY;
      double min = minOld[1];

      double minInterval=0;
      synchronized(lockIntervalMotifs) {
          minInterval=Double.POSITIVE_INFINITY;
          if (hasTrajSecondaire) {
              double pasYmm =(double) getColStep(0);
              minInterval = Math.min(minInterval, pasYmm/2);
          }
      }

      double y0 = (posY  - min - minInterval) /  coeff;
      double y1 =  (posY  - min + minInterval) /  coeff;

      int pyDeb = (int) Math.floor(y0) ;
      int pyFin =  (int)Math.ceil(y1) ;

      int indexY=(int)(( (posY  - min + Double.POSITIVE_INFINITY )/Double.POSITIVE_INFINITY  ));
      int indexX=(int)(((posX-minOld[0])/pasColonne));
      if (indexX>=0 && indexX<gridExport.length && indexY>=0) {
          gridExport[indexX][indexY]= val;
      }

      // Bounds can come out reversed, so they are ordered before clamping.
      if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

      // Clamped to the table; an end clamped to the last index leaves the last row or column out
      // of the half-open loops below.
      px[0] = Math.max(0, px[0]);
      px[0] = Math.min(tabToFill.length - 1, px[0]);

      px[1] = Math.max(0, px[1]);
      px[1] = Math.min(tabToFill.length - 1, px[1]);

      pyDeb = Math.max(0, pyDeb);
      pyDeb = Math.min(tabToFill[0].length - 1, pyDeb);

      pyFin = Math.max(0, pyFin);
      pyFin = Math.min(tabToFill[0].length - 1, pyFin);

      // Position memos are stored with Y flipped, index haut-1-j, so row 0 is the bottom of the
      // image.
      int haut = posCartoByPixel2DX[0].length;
      for (int i = px[0]; i < px[1]; i++) {
          double[] pMemoX = posCartoByPixel2DX[i];
          double[] pMemoY = posCartoByPixel2DY[i];
          for (int j = pyDeb; j < pyFin; j++) {
              pMemoX[haut - 1 - j] = posX;
              pMemoY[haut - 1 - j] = posY;
          }
      }

      fillPixel(px[0], px[1], pyDeb, pyFin, val, (short)0, tabToFill, (short[][])null);
  }

    /**
     * The band for datum numD starts one step after numD*step; a negative step measures from the
     * maximum so bands run downward.
     */
    private Rectangle2D getRectangleSeqTir(int numD, int pxDeb, int pxFin, float deltaYmm)
    {
        double posYmm = (numD * deltaYmm + deltaYmm);
        int pyDeb = 0;
        int pyFin = 0;

        if (deltaYmm < 0) {
            pyDeb = (int)Math.floor(-1f * (posYmm - maxOld[1]) / (double)mmParPixY);
            pyFin = (int)Math.ceil(-1f * (posYmm - maxOld[1] + deltaYmm) / (double)mmParPixY);
        }
        else {
            pyDeb = (int)Math.floor((posYmm - minOld[1])/(double)mmParPixY);
            pyFin = (int)Math.ceil((posYmm - minOld[1] + deltaYmm) / (double)mmParPixY);
        }

       if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

       return new Rectangle2D((int)pxDeb, (int)pyDeb, (int)pxFin, (int)pyFin );
    }

   private Rectangle2D getRectangleXY(float[] posCarto) {

      int[] pixelX = getPixelsX_XY(posCarto);
      int[] pixelY = getPixelsY_XY(posCarto);
      if (pixelX == null || pixelY == null) return null;


      int pxDeb = pixelX[0];
      int pxFin = pixelX[1];
      int pyDeb = pixelY[0];
      int pyFin = pixelY[1];

     return new Rectangle2D((int)pxDeb, (int)pyDeb, (int)pxFin, (int)pyFin );
   }

    /**
     * Unlike getRectangleSeqTir the band starts at numD*step, without the extra step.
     */
    private void fillPixel_rectangle(float[] tabCarto, short val, short valHD, int numD, int pxDeb, int pxFin,
                                     float deltaYmm, short[][] tabToFill, short[][] tabToFillHD)
    {

       double posYmm = (numD * deltaYmm);
       int pyDeb = 0;
       int pyFin = 0;

       if (deltaYmm < 0) {
           pyDeb = (int)Math.floor(-1f * (posYmm - maxOld[1]) / (double)mmParPixY);
           pyFin = (int)Math.ceil(-1f * (posYmm - maxOld[1] + deltaYmm) / (double)mmParPixY);
       }
       else {
           pyDeb = (int)Math.floor((posYmm - minOld[1])/(double)mmParPixY);
           pyFin = (int)Math.ceil((posYmm - minOld[1] + deltaYmm) / (double)mmParPixY);
       }
       if (pyFin < pyDeb) { int m = pyFin; pyFin = pyDeb; pyDeb = m; }

       for (int i = pxDeb; i < pxFin; i++) {
          // Columns outside the position memo are skipped rather than clamped.
          if (i < 0 || i >= posCartoByPixel.length ) continue;
          posCartoByPixel[i] = tabCarto[0];
       }

       fillPixel(pxDeb, pxFin, pyDeb, pyFin, val, valHD, tabToFill, tabToFillHD);
    }


    /**
     * Synchronised on the instance, which is separate from lockTableau used by live drawing.
     */
    private synchronized void computeCscanXY(int shotsLn) throws AppliException
    {
        //Nouvelle méthode optimisé //
       if (selectBitmapAdvanced) {
           clearArrayValues();
           MonitorDebugEvent start = debug.Start("computeCscanXY_new");
           computeCscanXY_new( shotsLn);
           debug.Stop(start);
           return;
       }
       setBitmapAdvanced(null);
       debug.Info("computeCscanXY_old");
       int progress = 0;

       // Grid sizes round the span over the step and add one for both ends, e.g. span 10 mm, step
       // 2 mm gives 6 lines.
       int nbL = (int)( ( getMaxs()[1] - getMins()[1]) / (double)Math.abs(pasLigne) + 0.5 ) + 1;
       int nbC = (int)( ( getMaxs()[0] - getMins()[0]) / (double)Math.abs(pasColonne) + 0.5) + 1;

       // The grid is reallocated only when its size changes, otherwise cleared in place.
       if (grid == null || grid.length != nbL || grid[0].length != nbC) grid = new short[nbL][nbC];
       resetGrid();

       int colId = -1;
       int rowId = -1;

       int nbTrame = job.getNbTrame(shotsLn, true);
       float[] posCarto2D = null;
       int minPeriodFire = 100;
       long timeCour = System.currentTimeMillis();

       int shotId = job.getShots()[0];
       int salvoId = sourceUS.getNumRafale();
       int gateId = sourceUS.getNumPorte();

       for (int iTrame=0; iTrame<nbTrame; iTrame++) {

          posCarto2D = job.getPosCarto2D(iTrame, shotsLn);

          posCarto2D[0] = (float) sm.correctValueWithOffsetCartoBalayage(salvoId, posCarto2D[0]);
          posCarto2D[1] = (float) sm.correctValueWithOffsetCartoIncrement(salvoId, posCarto2D[1]);

          short amplitude = 0;
          short distanceHD = 0;
          // HD distance is read only in distance mode with HD peaks; otherwise it stays 0 and no
          // HD table is filled.
          if (this.isCscanDistance && picDistance_HD) {
              amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
              distanceHD = job.getDistanceHDAtPosCarto2D(iTrame, shotsLn);
          }
          else {
              amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
          }

          // In distance mode the stored value is the display distance, not the amplitude.
          if (this.isCscanDistance) amplitude = getDisplayDistancePt(amplitude, salvoId, shotId, gateId);

          colId = getColId(posCarto2D[0]);
          rowId = getRowId(posCarto2D[1]);

          //protection tableau out pour desactiv dynamique mecanique
          if (rowId >= 0 && rowId < grid.length && colId >= 0 && colId < grid[rowId].length) grid[rowId][colId] = amplitude;

          if (tableauPixel != null) {
              if (this.isCscanDistance && picDistance_HD) {
                  //Partie cscan
                  fillPixelXY(posCarto2D, amplitude, distanceHD, tableauPixel, tableauPixelDistanceHD);
              }
              else {
                  fillPixelXY(posCarto2D, amplitude, (short)0, tableauPixel, (short[][])null);
              }
              // Progress counts only frames drawn into the pixel table and is reported at most
              // every 100 ms.
              progress++;

              long time = System.currentTimeMillis();
              if ((time - timeCour) >= minPeriodFire) {
                  double progressCall = (double)progress / (double)nbTrame;
                  updateProgressBarValue(progressCall);
                  timeCour = time;
              }
          }
       }

    }

    /**
     * Fills data for one frame and returns its corrected position; the raw position is kept in
     * data first.
     */
    protected float[] getData(GraphicBitmapUSV6.FillDataV6 data,AcqAccessor.ResultRequest rr,int iTrame,int shotsLn,int shotId) throws AppliException {
        float[] tabPos = job.getPosCarto2D(iTrame, shotsLn);
        data.positionPrimary = tabPos[0];
        data.positionSecondary = tabPos[1];
        tabPos[0] = (float) sm.correctValueWithOffsetCartoBalayage(data.salvo, tabPos[0]);
        tabPos[1] = (float) sm.correctValueWithOffsetCartoIncrement(data.salvo, tabPos[1]);
        data.startGate = getDisplayDistancePt((short) 0, data.salvo, shotId, data.gate);
        data.criterion.amplitude = job.getAmplitudeAtPosCarto2D(iTrame, shotsLn);
        data.criterion.time = job.getDistanceAtPosCarto2D(iTrame, shotsLn);
        data.indexTrigger= AcqAccessor.ResultRequest.getIndexTrigger(rr,iTrame);
        if (picDistance_HD) data.timeHd = job.getDistanceHDAtPosCarto2D(iTrame, shotsLn);
        return tabPos;
    }
    private synchronized void computeCscanXY_new(int shotsLn) throws AppliException {
        try {
            int progress = 0;
            int minPeriodFire = 100;
            long timeCour = System.currentTimeMillis();
            int nbTrame = job.getNbTrame(shotsLn, true);
            GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
            // In combined C-scan and echo mode the bitmap raster becomes the pixel table, so fills
            // write into the bitmap directly.
            CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, false, data, sourceUS, sourceUS);
            if (map.fillCscanAndEchoDim) {
                tableauPixel = map.getRaster();
               if (picDistance_HD) tableauPixelDistanceHD = map.nativeTableTimeHd;
            }
            float[] codersSupp = null;

            ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
            consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
            ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
            int shotId = job.getShots()[0];
            int nbCoderToStore =0;
            AcqAccessor.ResultRequest rr = job.getBufferResultRequest();
            for (int iTrame = 0; iTrame < nbTrame; iTrame++) {
                float[] tabPos = getData(data,rr,iTrame,shotsLn,shotId);
                data.indexTrigger= AcqAccessor.ResultRequest.getIndexTrigger(rr,iTrame);
                // Without stored coders, or when none are configured, codersSupp stays as last set
                // and its values are copied again.
                if (axisDescriptor != null && axisDescriptor.nbCodersToStore > 0) codersSupp = job.getCodersStore(iTrame, shotsLn,this.hasTrajSecondaire, axisDescriptor.nbCodersToStore);
                nbCoderToStore =0;
                // Stored coder values are packed in order, one per enabled axis, so nbCoderToStore
                // restarts at 0 for each frame.
                if( codersSupp!= null ) for (int i = 0; i < data.positionCoderStore.length; i++) if( axisDescriptor.axisStore[i] )  data.positionCoderStore[i]= codersSupp[nbCoderToStore++];
                Rectangle2D zone = getRectangleXY(tabPos);
                if (zone != null) {
                    if (map.fillCscanAndEchoDim) fillPixel(map, zone, data);
                    else fillPixelEchoDim(map, zone, data);
                }
                progress++;
                long time = System.currentTimeMillis();
                if ((time - timeCour) >= minPeriodFire) {
                    double progressCall = (double) progress / (double) nbTrame;
                    updateProgressBarValue(progressCall);
                    timeCour = time;
                }
            }
            // The bitmap is published only after every frame is drawn.
            setBitmapAdvanced(map);
        
        } catch (Exception e) {
            // On failure no partial bitmap is kept; the error is rethrown except in scenario mode,
            // where it is dropped.
            setBitmapAdvanced(null);
            if (!ScenarioServer.getModeScenario())
            throw new RuntimeException("error during build bitmap advanced : " + e.getMessage(), e);
        }
    }

}
