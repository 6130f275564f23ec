/*
 * Builds a T-scan image from TFM frames. From each frame it keeps one column, chosen by the
 * probe's T-scan X value, and lays it vertically at the pixel range of the frame's scan position.
 * The live path, dataChanged, reads frames from the acquisition FIFO under lockTableau and then
 * smooths the touched pixel span. The replay path, doDisplay and computeTscanMeca, walks the job's
 * trigger list into a fresh bitmap. Both paths share tfmSettings, the minC/maxC scan offset range
 * and the pixel range array returned by getPosXSeqTirMotif. getMinsNoScrolling and
 * getMaxsNoScrolling derive the axis bounds from the same settings.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.scenario.server.ScenarioServer;
import fr.callarex.application.M2k;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class TableModelTscanMeca extends TableModelCscanTfm {

  public TableModelTscanMeca(String dims[] , TableModelSourceEx tableModelSourceEx , Object src , GradientPalette gradientPalette ,
                            double offsetLigne , double offsetColonne , double pasLigne , double pasColonne , int nbLigne, int nbColonne , int debPorte) {
    // The row offset passed to super is 0, and offsetLigne is forced to 0 again below, because
    // rows come from the TFM zone depth rather than from a secondary scan axis.
    super (dims, tableModelSourceEx, src, gradientPalette, 0,
               offsetColonne, pasLigne, pasColonne, nbLigne,
               nbColonne, debPorte);
    if (dims[0].equals("D_angle_primary")) {
      isCscanRotationX = true;
    }
    useOffsetForInterval = M2k.getOptions().getIhmOptions().getAutoSizeCartoWithOffset();

    int type = tableModelSourceEx.getType();
    String typeLabel = String.format("type = %3d", type);
    this.debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
    debug.addReference(this,"TableModelTscanMeca",typeLabel,type,true,this.sourceUS);

    this.hasTrajSecondaire = nbLigne > 1;
    this.nbSalvos = sm.getRafalesLength();
    // Finds the lowest and highest scanning carto offset across all salvos, or leaves every offset
    // at 0 when the auto-size-with-offset option is off, so the column axis can span every salvo.
    for (int numRaf = 0; numRaf < nbSalvos; numRaf++) {
      double offsetC = sm.getOffsetCartoScanning(numRaf);

      offsetC = useOffsetForInterval ? offsetC : 0.0;
      if (offsetC < minC) {
        minC = offsetC;
      }
      if (offsetC > maxC) {
        maxC = offsetC;
      }
    }
    this.tfmSettings = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getTFMSettings();

    // Shifting by minC makes the first column start at the smallest salvo offset;
    // getMaxsNoScrolling subtracts minC back out.
    this.offsetColonne = offsetColonne + minC;
    this.offsetLigne = 0;
    this.nbLigne = nbLigne;
    this.pasLigne = pasLigne;
    this.nbColonne = nbColonne;
    this.pasColonne = pasColonne;
    this.gradientPalette = gradientPalette;

    init();
    // The column count is raised to 1 after init() has run, so init() sees the original value.
    if (nbColonne == 0) {
      this.nbColonne = 1;
    }
    gridExport = new short[nbColonne][];
  }

  public int getColumnCount() {
    return nbColonne;
  }

  public double getColStep(int col) {
    return pasColonne;
  }

  public double getColOffset(int col) {
    return offsetColonne;
  }

  /**
   * Rows are TFM depth points, so height, offset and step all come from the TFM material zone
   * rather than from the constructor arguments.
   */
  public int getRowCount() {
    return tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
  }

  public double getRowOffset(int row) {
    return tfmSettings.getZoneMmRawMateriau().getMinY();
  }

  public double getRowStep(int row) {
    return tfmSettings.getZoneMmRawMateriau().getStepY();
  }
  /**
   * Assumes at least three dimensions, since d[2] is written whenever sourceUS is set.
   */
  public double[] getMinsNoScrolling() {
    int nb = getDimensionsLength();
    double d[] = new double[nb];
    d[0] = getColOffset(0);
    d[1] = getRowOffset(0);
    if (this.isCscanRotationX) {
      d[0] = 0.0;
    }
    if (this.isCscanRotationY) {
      d[1] = 0.0;
    }
    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      // Pairs with getMaxsNoScrolling: the third axis spans -32768..0 in this case and 0..32767
      // otherwise.
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) { // on a d'autres portes et la porte est en tapis
        d[2] = -32768.0;
      } else {
        d[2] = 0.0;
      }
    }
    return d;
  }

  /////////////////////////////////////////////////////////////////////////////
  /// @brief the maximum value acceptable for our spaces + standard unit
  /////////////////////////////////////////////////////////////////////////////
  public double[] getMaxsNoScrolling() {
    int nb = getDimensionsLength();
    double d[] = new double[nb];

    // Because offsetColonne already holds the original offset plus minC, this yields original
    // offset + maxC + (columns - 1) * step. For example, offset 10, minC -5, maxC 20, 101 columns
    // and step 0.5 give 5 + 5 + 20 + 50 = 80.
    d[0] = getColOffset(0) - minC;
    d[0] += maxC;
    d[0] += (getColumnCount() - 1) * getColStep(0);
    if (this.isCscanRotationX) {
      if (d[0] >= 360) {
        d[0] = 360.0;
      }
    }
    // Depth ends one full step past the last row: minY + heightPt * stepY.
    d[1] = getRowOffset(0) + getRowCount() * getRowStep(0);
    if (sourceUS != null) {
      int nbPorte = sm.getNbPorte(sourceUS.getNumRafale());
      if (nbPorte > sourceUS.getNumPorte() && sm.getGateHeight(sourceUS) < 0) { // on a d'autres portes et la porte est en tapis
        d[2] = 0.0;
      } else {
        d[2] = 32767.0;
      }
    }
    return d;
  }

  @Override
  public void dataChanged(FifoOutDesc outDesc) {
    try {
      // Nothing is drawn while no view consumes this source.
      if (!tableModelSourceEx.hasConsumers()) {
        return;
      }

      drawRequest.setGridUpdated(false);

      synchronized (lockTableau) {
        CacheBitmapUsV6 map = acquiBitmapAdvanced;

        if (map == null) {
          return;
        }
        map.isDimGraphicInverted[1] = false;

        // Init statique des BITMAP
        final GraphicBitmapUSV6.FillDataV6 data = acquiData;
        sm.getRafales(sourceUS.getNumRafale());

        try {

          // X tir
          int[] shotDrawLocal;
          // The data indexer is built once from the first FIFO descriptor, and init() is rerun so
          // the base state matches it.
          if (dataIndexerCscan == null) {
            dataIndexerCscan = getNumDataToDraw(outDesc);
            init();
          }

          shotDrawLocal = dataIndexerCscan.shotAbsToDraw;

          // Positions are read from the middle shot of the block.
          int numTirCentral = outDesc.offsetDesc.length / 2;

          if (numTirCentral < 0) {
            numTirCentral = 0;
          }

          data.salvo = (short) sourceUS.getNumRafale();
          data.gate = (short) sourceUS.getNumPorte();
          data.indexTrigger = (int) AcquisitionEngine.getInstance().getCounterIdTrigger();

          // Position primaire (et secondaire)
          ByteBufferUtil.get(
          tabCarto, 0, 2, outDesc.fifoDesc.buff,
          (int) (outDesc.offsetDesc[numTirCentral] + 20L));
          // tabCarto was just filled with two floats read 20 bytes past the central shot's
          // descriptor: primary, then secondary position. The raw values go into data before the
          // carto offsets are applied.
          data.positionPrimary = tabCarto[0];
          data.positionSecondary = tabCarto[1];

          tabCarto[0] = (float) (sm.correctValueWithOffsetCartoBalayage(data.salvo,tabCarto[0]));
          tabCarto[1] = (float) (sm.correctValueWithOffsetCartoIncrement(data.salvo,tabCarto[1]));

          int pos[] = null;
          if (tableModelSourceEx.getScrolling()) {
            sm.gestionScrollingAcquisition(tabCarto[0]);
            ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
            float d = tabCarto[0];
            d -= (float) curseurScrollingDebut.getPos();//decalage entre le debut de l'affichage et le debut des datas
            // In scrolling mode the position is made relative to the scrolling start cursor, then
            // moved into graph coordinates by adding minOld[0].
            d += minOld[0];//decalage entre le 0 du graphique et le debut des datas

            pos = getPosXSeqTirMotif(d);
          }
          else {
            pos = getPosXSeqTirMotif(tabCarto[0]);
          }

          // Position secondaire
          int incId = TableModelSourceEx.getIncCellIndex(tabCarto[1]);
          // A new increment cell clears the pixel table, with its memo structure, and the echo
          // data so that passes at different increments do not overlap. Index -1 leaves the image
          // unchanged.
          if (incId != -1 && incId != lastIncId) {
            lastIncId = incId;
            resetTableauPixel(true); // le booléen memo permet de créer la structure mémo
            resetEchoesData();
          }

          int dataLength = shotDrawLocal.length;

          if (values == null || values.length != dataLength) {
            values = new short[dataLength];
          }

          // Parcours des trames de données
          float deltaYmm = (float) getRowStep(0);

          int widthTfm = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
          int heightTfm = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
          double coeff = tfmSettings.getCoefficientNormalisation();
          // The column is mirrored for every trame of the block when the direction is inverted.
          final boolean inverse = directionInverse
              || sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS() == 1;
          // Each data entry is one TFM frame of 4-byte ints, read whole into tabVal and stored row
          // by row, widthTfm values per row.
          for (int numD = 0; numD < dataLength; numD++) {
            DataDesc tfmDesc = outDesc.fifoDataDesc[shotDrawLocal[numD]].datasDesc[dataIndexerCscan.numDataToDrawAmplitude[numD]];
            int size = tfmDesc.size / 4;

            if (tabVal == null || tabVal.length != size) {
              tabVal = new int[size];
            }
            ByteBufferUtil.get(tabVal, 0, size, outDesc.fifoData.buff, tfmDesc.offset);
            double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
            // Column index = (T-scan X − (probe offset + zone minX)) / stepX, truncated and
            // clamped to 0..imageW−1. For example, X 12, probe offset 2, minX 0 and stepX 0.5 give
            // column 20; with inversion and imageW 64 it becomes 43.
            Double c = (sourceUS.getTscanXDoubleValue()-(offsetSonde+tfmSettings.getZoneMmRawMateriau().getMinX()))/tfmSettings.getZoneMmRawMateriau().getStepX();

            int imageW = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
            int imageH = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
            int Column = c.intValue();
            Column = (Column < 0) ? 0 : Column;
            Column = (Column >= imageW) ? imageW - 1 : Column;
            if (inverse) {
              Column = imageW - 1 - Column;
            }

            // Parcours de 0 à TfmZone.getTfmParametresMateriau().getTFMHeightPt()
            for (int i = 0; i < heightTfm; i++) {
              // Only the magnitude is kept, then scaled to a short by getShortValue using the TFM
              // normalisation coefficient.
              short val = getShortValue(Math.abs(tabVal[i * widthTfm + Column]), coeff);
              data.criterion.amplitude = val;
              data.startGate = 0;

              // offY turns the zone's starting depth into a row index, so row i is drawn at
              // absolute depth row i + offY. For example, minY 5 and stepY 0.25 give offY 20.
              int offY = (int)(tfmSettings.getZoneMmRawMateriau().getMinY()/tfmSettings.getZoneMmRawMateriau().getStepY());

              Rectangle2D zone = getRectangleTFM(i+offY, pos[0], pos[1], deltaYmm, false);

              if (map.fillCscanAndEchoDim) {
                fillPixel(map, zone, data);
              }
              else {
                fillPixelEchoDim(map, zone, data);
              }
            }

          } // for (trame = 0..)
          if (tableauPixelMemo != null && lisseur != null) {
            if (pos != null) {
              // The smoothing span is the drawn pixel range widened on each side by one column
              // step in pixels, ceil(pasColonne / mmParPixX), plus 30 extra pixels when scrolling.
              // For example, step 1 mm at 0.4 mm per pixel widens by 3.
              int deltaPix = (int) Math.ceil(pasColonne / mmParPixX);

              lisseur.setDefault(defaultValue);
              lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
              lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
              lisseur.setMinMax(minOld, maxOld);
              lisseur.setBitmap(map);

              int delta = 0;
              if (tableModelSourceEx.getScrolling()) {
                delta = 30;
              }
              lisseur.lisse(pos[0] - deltaPix - delta, pos[1] + deltaPix + delta, 0, tableauPixelMemo[0].length);
            }
          }
        }
        catch (AppliException ae) {
          ae.process();
        }
        finally {
          // Always cleared, even when the draw failed with an AppliException.
          noConditionAccepted = false;
        }
      }
    }
    catch (Exception ex) {
      throw new AppliRuntimeException(ex);
    }
  }

  protected void doDisplay() throws AppliException {
    // The pending reset skips the memo structure, unlike the increment reset in dataChanged.
    if (resetPixel) {
      resetTableauPixel(false); // le booléen memo permet de créer la structure mémo
      resetPixel=false;
    }
    passageCompute.reset();
    computeTscanMeca(tfmSettings.getTfmParametresMateriau().getTFMWidthPt());
  }

  private synchronized void computeTscanMeca(int shotsLnBad) {
    try {
      int[] pos = null;
      float deltaYmm = (float) getRowStep(0);
      int imageW = tfmSettings.getTfmParametresMateriau().getTFMWidthPt();
      int imageH = tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
      double coeff = tfmSettings.getCoefficientNormalisation();
      // Two bytes per TFM point.
      int sizeShort = imageW*imageH*2;

    /* nombre de trames */
      ArrayList<AcqAccessor.Trigger> listTrigg = job.getTriggerList();
      // No triggers means no drawing; the fresh, empty bitmap is still installed.
      int nbTrame = 0;
      if(listTrigg != null) {
        nbTrame = listTrigg.size();
      }
      int progress = 0;

      int minPeriodFire = 100; /* ms */
      long timeCour = System.currentTimeMillis();

      double offsetProgress = job.getReadProgressEnd();
      // Progress covers only what remains after the job's read phase. For example, read end 0.6
      // with 250 of 500 frames done reports 0.6 + 0.5 × 0.4 = 0.8.
      double sizeProgressAff = 1 - job.getReadProgressEnd();
      // Update checks aim at about one per percent of frames, with at least 1 frame between them.
      int pasForCall = nbTrame/100;
      if (pasForCall == 0) {
        pasForCall = 1;
      }

      // Init statique des BITMAP
      final GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
      final CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, false, data, sourceUS, sourceUS);
      if (map.fillCscanAndEchoDim) {
        tableauPixel = map.getRaster();
      }
      map.isDimGraphicInverted[1] = false;

      ByteBuffer buff = null;

      int tfmSize = imageW*imageH;

      int[] tfmValues = new int[tfmSize];

      boolean hasTrajSecondaire = job.getHasTrajSecondaire();
      // TFM values start 4 bytes into each trigger buffer, or 8 bytes when a secondary trajectory
      // is present.
      int offsetInBuff = 4;
      if (hasTrajSecondaire) {
        offsetInBuff = 8;
      }

      int iTrame = 0;

      int sensCs = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getConfigurationSensCS();
      // Stored in the field so later live frames in dataChanged also mirror their column.
      directionInverse = (sensCs == 1);
      double offsetSonde = ReferenceManager.getOffsetPlanControle(sourceUS);
      // Unlike dataChanged, the column is computed once for the whole replay, with the same
      // formula and clamping.
      Double c = (sourceUS.getTscanXDoubleValue()-(offsetSonde+tfmSettings.getZoneMmRawMateriau().getMinX()))/tfmSettings.getZoneMmRawMateriau().getStepX();
      int Column = c.intValue();
      Column = (Column < 0) ? 0 : Column;
      Column = (Column >= imageW) ? imageW - 1 : Column;


      if(nbTrame > 0) {

        for (AcqAccessor.Trigger trigg : listTrigg) { // listTrig ne contient que les trigger qui nous interessent (celle qui correspondent a la sonde)
          buff = job.readOneTrigger(trigg);

          float[] position = null;
          position = job.getPosCarto(0, sizeShort);
          data.positionPrimary = position[0];
          position[0] = (float) (sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]));

          pos = getPosXSeqTirMotif(position[0]);
          ByteBufferUtil.get(tfmValues, 0, tfmSize, buff, offsetInBuff);
          for (int i = 0; i < imageH; i++) {
            int indexSrc = i * imageW;
            if (directionInverse) {
              indexSrc += imageW - 1 - Column;
            } else {
              indexSrc += Column;
            }
            short val = getShortValue(Math.abs(tfmValues[indexSrc]), coeff);
            data.criterion.amplitude = val;
            data.startGate = 0;
            int offY = (int) (tfmSettings.getZoneMmRawMateriau().getMinY() / tfmSettings.getZoneMmRawMateriau().getStepY());
            Rectangle2D zone = getRectangleTFM(i + offY, pos[0], pos[1], deltaYmm, false);
            if (map.fillCscanAndEchoDim) {
              fillPixel(map, zone, data);
            }
            else {
              fillPixelEchoDim(map, zone, data);
            }
          }

          if((iTrame%pasForCall) == 0) {
            long time = System.currentTimeMillis();

            // The progress bar is updated at most once every minPeriodFire ms.
            if(time - timeCour >= minPeriodFire) {
              double progressCall = (double)progress / (double)nbTrame * sizeProgressAff;

              updateProgressBarValue(offsetProgress + progressCall);

              timeCour = time;
            }
          }
          progress++;
        }
      }
      setBitmapAdvanced(map);
    }
    catch(Exception e) {
      // On failure the bitmap is cleared. The error is rethrown only outside scenario mode, where
      // it is otherwise swallowed.
      setBitmapAdvanced(null);
      if (!ScenarioServer.getModeScenario()) {
        throw new RuntimeException("error during build bitmap advanced : " + e.getMessage(), e);
      }
    }
  }


  @Override
  protected int[] getPosXSeqTirMotif(float posCarto) {
    // Returns the pixel span covering the position ± half a column step, measured from minOld[0].
    // For example, position 10, min 0, step 1 and 0.25 mm per pixel give floor(9.5 / 0.25) = 38 to
    // ceil(10.5 / 0.25) = 42.
    double posXmm = posCarto;
    float deltaXmm = (float) (getColStep(0) / 2); // pas and min same direction

    double min = minOld[0];
    posXSeqTir[0] = (int) Math.floor((posXmm - min - deltaXmm) / mmParPixX);
    posXSeqTir[1] = (int) Math.ceil((posXmm - min + deltaXmm) / mmParPixX);

    // A span that starts left of the image but reaches into it is cut to start at pixel 0. A span
    // lying wholly left of the image is left negative.
    if (posXSeqTir[0] < 0 && posXSeqTir[1] >= 0) {
      posXSeqTir[0] = 0;
    }

    // The same posXSeqTir array is returned on every call, so callers must use it before the next
    // call.
    return posXSeqTir;
  }

  @Override
  protected int getDataDescType() {
    return 50;
  }

}
