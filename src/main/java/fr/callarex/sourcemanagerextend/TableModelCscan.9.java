package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.text.NumberFormat;
import java.util.Arrays;

public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport,
      AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic {
   
   protected boolean isTableModelBitmap = true;

   protected static final DresourceBundle res = DresourceBundle.getBundle(TableModelCscan.class);

   protected boolean resetPixel = false;
   protected Object lockTableau = new Object();
   protected boolean isCscanDistance;

   // cscan distance
   protected boolean picDistance_HD = false;

   protected double pasLigne = 0.0;
   protected double pasColonne = 0.0;

   protected double mmParPixX = Double.NaN; // size of a pixel in mm
   protected double mmParPixY = Double.NaN;

   protected Job job;
   protected short[][] gridExport;
   protected int numCoderForTeta3 = -1;

   protected double getCurrentPositionSecondaryForDisplay() {
      return sourceUS.getPosCoderSecondary();
   }

   protected final SyncGraphic drawRequest = new SyncGraphic(this) {

      @Override
      public boolean isPerformed() {
         if (super.isPerformed()) {
            return true;
         }
         return false;
      }
   };

   //-------------------------------------------------
   /** column offset per shot */
   protected int[][] columnOffsets;
   /** min gate begin offset per gate */
   protected int[][] gateMinBeginsPt;

   /**
    * Particular values are returned unchanged so their code is not shifted by the offset.
    */
   protected short getGateMinBeginsDistancePt(short t, int salvoId, int trajId) throws AppliException {
      if (GatesDll.isDistanceParticularValue(t)) {
         return t;
      }

      int columnOffset = 0;
      if (columnOffsets[salvoId] != null) {
         columnOffset = columnOffsets[salvoId][trajId];
      }
      t += columnOffset;
      return t;
   }

   /**
    * Wraps the checked exception so the method can be called where AppliException is not declared.
    */
   public short getGateStart(SourceEx source, int shotId) {
      try {
      return getDisplayDistancePt((short) 0, source.getSalvoId(), shotId, source.getNumPorte());
      } catch (AppliException ae) {
         throw new RuntimeException(ae);
      }
   }

   /**
    * Offsets a gate-relative point by the gate's minimum begin and the shot's column offset; a
    * salvo without column offsets uses 0. Example: t=10, gate min 100, column offset 5 gives 115.
    */
   protected short getDisplayDistancePt(short t, int salvoId, int trajId, int gateId) throws AppliException {
      if (GatesDll.isDistanceParticularValue(t)) {
         return t;
      }

      int columnOffset = 0;
      if (columnOffsets[salvoId] != null) {
         columnOffset = columnOffsets[salvoId][trajId];
      }

      int offsetPt = gateMinBeginsPt[salvoId][gateId] + columnOffset;
      t += offsetPt;
      return t;
   }

   //-----------------------------------------------------------

   /** width in mm of the lines traced */
   protected double deltaXmm;
   /** height in mm of the lines traced */
   protected double deltaYmm;

   //-----------------------------------------------------------
   protected double coeffMmParPixX = 1; // used for bitmap drawing coordinats
   protected double coeffMmParPixY = 1;

   protected short[][] tableauPixel;
   protected short[][] tableauPixelMemo;
   protected short[][] tableauPixelBis;
   protected short[][] tableauPixelDistanceHD;

   protected double[] minOld = new double[2];
   protected double[] maxOld = new double[2];

   protected String getBrushThicknessLabel() throws AppliException {
      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(2);

      double brushMm = sourceUS.getBrushMm();
      return res.getString("thickness") + " : " + nf.format(brushMm) + " mm";
   }

   /** converts brush size in pixel */
   protected int getBrushPixel() throws AppliException {
      double brushMm = sourceUS.getBrushMm();

      int brushPix = 0;

      // Adds 0.5 to round to the nearest pixel; mmParPixX starts as NaN, and a NaN cast to int
      // gives 0, then forced to 1.
      brushPix = (int) ((brushMm / mmParPixX) + 0.5);

      // avoid 0
      if (brushPix <= 0) {
         brushPix = 1;
      }

      return brushPix;
   }

   /** defines width and height in mm from which the brush cares */
   protected void computeDeltaXYmm() throws AppliException {
      double brushMm = sourceUS.getBrushMm();

      // Uses the absolute value so a negative step in the reverse direction is accepted; a zero
      // step is rejected.
      double scanningStep = getRowStep(0);
      scanningStep = Math.abs(scanningStep);
      if (scanningStep <= 0) {
         throw new AppliException("scanning step should be > 0 !");
      }
      deltaXmm = scanningStep;
      deltaYmm = brushMm;

      // With a third coder the brush size is used in both directions instead of the scanning step.
      if (numCoderForTeta3 > 0) {
         deltaXmm = brushMm;
         deltaYmm = brushMm;
      }
   }

   /**
    * In distance mode the two arrays swap roles: tableauPixel holds distances and tableauPixelBis
    * amplitudes, and the reverse otherwise.
    */
   protected short getAmplitudeAtPixel(int xpix, int ypix) {
      if (isCscanDistance) {
         return tableauPixelBis[xpix][ypix];
      } else {
         return tableauPixel[xpix][ypix];
      }
   }

   protected double getDistanceAtPixel(int xpix, int ypix) {
      short val = 0;
      if (isCscanDistance) {
         val = tableauPixel[xpix][ypix];
      } else {
         val = tableauPixelBis[xpix][ypix];
      }

      if (picDistance_HD) {
         int hd = tableauPixelDistanceHD[xpix][ypix];
         // Values 32763 to 32767 are the distance particular values (see getParticularValues); the
         // high-resolution part is added only when neither the coarse nor the fine value is one of
         // them.
         if ((val <= 32762 || val >= 32768) && (hd <= 32762 || hd >= 32768)) {
            // hd is divided by the converter's precision divider to give the fractional part added
            // to the coarse distance.
            return val + (hd / HRConverter.HR_PRECISION_DIVIDER);
         }
      }
      return val;
   }

   //-------------------------------------------------------------

   @Override
   public void dispose() throws AppliException {
      super.dispose();

      this.tableauPixel = null;
      this.tableauPixelMemo = null;
      this.tableauPixelBis = null;
      this.tableauPixelDistanceHD = null;

      isTableModelBitmap = false;
   }

   //-------------------------------------------------------
   @Override
   public double[] getMinMaxU() throws AppliException {
      return null;
   }

   @Override
   public void ModelClosing() {
      setBitmapAdvanced(null);
      if (job != null) {
         job.dispose();
      }
   }

   //--------------------------------------------------------------
   @Override
   public void ModelOpened() {
   }

   @Override
   public boolean isSourcePropertyChangeListener() {
      return false;
   }

   @Override
   public void clearRaster() {
   }

   @Override
   public double[] getAnalyseAmplitudesBitmap(float xMin, float xMax, float yMin, float yMax) {

      short[][] amplitude = null;

      // While pixels are being reset the memorised copy is read, so analysis sees the last
      // complete image.
      if (resetPixel) {
         amplitude = tableauPixelMemo;
      } else {
         amplitude = tableauPixel;
      }

      if (amplitude == null) {
         return null;
      }

      int pixelxMin = getPixelX(Math.min(xMin, xMax));
      int pixelxMax = getPixelX(Math.max(xMin, xMax));
      int pixelyMin = getPixelY(Math.min(yMin, yMax));
      int pixelyMax = getPixelY(Math.max(yMin, yMax));

      if (pixelxMin < 0) {
         pixelxMin = 0;
      }
      if (pixelxMax > amplitude.length - 1 || pixelxMax < 0) {
         pixelxMax = amplitude.length - 1;
      }
      // Y is flipped: pixel rows count from the top, array columns from the bottom, so after
      // flipping the min and max swap roles and pixelyMax is the start index.
      pixelyMin = amplitude[0].length - 1 - pixelyMin;
      if (pixelyMin > amplitude[0].length - 1) {
         pixelyMin = amplitude[0].length - 1;
      }
      pixelyMax = amplitude[0].length - 1 - pixelyMax;
      if (pixelyMax > amplitude[0].length - 1 || pixelyMax < 0) {
         pixelyMax = 0;
      }
      int nbPixelX = Math.abs(pixelxMax - pixelxMin);
      int nbPixelY = Math.abs(pixelyMax - pixelyMin);

      // An empty area returns null rather than an empty array.
      int nbPixelTotal = nbPixelX * nbPixelY;

      if (nbPixelTotal == 0) {
         return null;
      }

      double[] tab = new double[nbPixelTotal];

      try {
         int j = 0;
         short value = 0;
         int nbParticularValue = 0;
         // The upper bounds are excluded, so the last row and column of the selection are not
         // read.
         for (int i = 0; i < nbPixelX; i++) {
            for (int k = 0; k < nbPixelY; k++) {
               value = amplitude[pixelxMin + i][pixelyMax + k];
               if (isDistance()) {
                  if (GatesDll.isDistanceParticularValue(value)) {
                     nbParticularValue++;
                  }
               } else {
                  if (GatesDll.isAmplitudeParticularValue(value)) {
                     nbParticularValue++;
                  }
               }

               tab[j] = value;
               j++;
            }
         }
         if (nbParticularValue != 0) {
            // If every value is particular the result is null; otherwise particular values are
            // removed from the result.
            if (tab.length - nbParticularValue == 0) {
               tab = null;
            }
            if (tab != null) {
               double[] tabSansParticularValue = new double[tab.length - nbParticularValue];
               int k = 0;
               for (int i = 0; i < tab.length; i++) {
                  if (isDistance()) {
                     if (!GatesDll.isDistanceParticularValue(tab[i])) {
                        tabSansParticularValue[k] = tab[i];
                        k++;
                     }
                  } else {
                     if (!GatesDll.isAmplitudeParticularValue(tab[i])) {
                        tabSansParticularValue[k] = tab[i];
                        k++;
                     }
                  }
               }
               tab = tabSansParticularValue;
            }
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         tab = null;
      }
      return tab;
   }

   @Override
   public double[] getAnalyseArea() {
      double xMin = 0.0;
      double xMax = 0.0;
      double yMin = 0.0;
      double yMax = 0.0;

      // Bounds default to 0 when the minimums or maximums are not set.
      if (getMins() != null) {
         xMin = getMins(0);
         yMin = getMins(1);
      }
      if (getMaxs() != null) {
         xMax = getMaxs(0);
         yMax = getMaxs(1);
      }

      return new double[]{xMin, yMin, xMax, yMax};
   }

   //-------------------------------------------------------------------------------------------------
   // get params to display
   //-------------------------------------------------------------------------------------------------
   @Override
   public GraphicBitmapAdvanced getRasterAdvanced() {
      return getBitmapAdvancedCurrent();
   }

   @Override
   public short[][] getData() {
      return tableauPixelMemo;
   }

   public short[][] getDataEndAcquisition() {
      // Blocks the caller, polling every 100 ms, until acquisition ends; never returns if
      // acquisition never stops.
      while (getEnAcquisition()) {
         ToolThread.sleep(100);
      }
      return getData();
   }

   public double getMmParPixX() {
      return mmParPixX;
   }

   public double getMmParPixY() {
      return mmParPixY;
   }

   public double getCoeffMmParPixX() {
      return coeffMmParPixX;
   }

   @Override
   public SyncGraphic getSyncGraphic() {
      return drawRequest;

   }

   public double getCoeffMmParPixY() {
      return coeffMmParPixY;
   }

   public short[][] getGridExport() {
      return gridExport;
   }

   public double getColumnStep() {
      return pasColonne;
   }

   public double getRowStep() {
      return pasLigne;
   }

   /**
    * Returns the reserved codes of the current mode: 32763..32767 for distance, 1..5 for
    * amplitude; upper bound excluded, so 5 values each.
    */
   public short[] getParticularValues() {
      int low;
      int up;
      if (isCscanDistance) {
         low = 32763;
         up = 32768;
      } else {
         low = 1;
         up = 6;
      }

      int nb = up - low;

      short[] tab = new short[nb];
      for (int i = 0; i < nb; i++) {
         tab[i] = (short) (low + i);
      }

      return tab;
   }

   public double[] getMinDisplay() {
      return minOld;
   }

   public double[] getMaxDisplay() {
      return maxOld;
   }

   public static class DataIndexerCscan {

      int[] sourceIndexInCscan;
      int[] shotAbsToDraw;
      int[] shotAbsInSalvo;
      int[] numDataToDrawAmplitude;
      int[] numDataToDrawDistance;
      LogicalIndexerUT[] indexLogical;

      /**
       * Concatenates each array of the given indexer after this one's. When this array is null the
       * other's array is shared, not copied, so later writes to it affect both indexers. All six
       * arrays must stay the same length.
       */
      public void append(DataIndexerCscan indexer) {

         {
            if (this.sourceIndexInCscan == null) {
               this.sourceIndexInCscan = indexer.sourceIndexInCscan;
            } else {
               int[] newTab = new int[this.sourceIndexInCscan.length + indexer.sourceIndexInCscan.length];
               System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, this.sourceIndexInCscan.length);
               System.arraycopy(indexer.sourceIndexInCscan, 0, newTab, this.sourceIndexInCscan.length, indexer.sourceIndexInCscan.length);
               this.sourceIndexInCscan = newTab;
            }
         }

         {
            if (this.shotAbsToDraw == null) {
               this.shotAbsToDraw = indexer.shotAbsToDraw;
            } else {
               int[] newTab = new int[this.shotAbsToDraw.length + indexer.shotAbsToDraw.length];
               System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, this.shotAbsToDraw.length);
               System.arraycopy(indexer.shotAbsToDraw, 0, newTab, this.shotAbsToDraw.length, indexer.shotAbsToDraw.length);
               this.shotAbsToDraw = newTab;
            }
         }

         {
            if (this.shotAbsInSalvo == null) {
               this.shotAbsInSalvo = indexer.shotAbsInSalvo;
            } else {
               int[] newTab = new int[this.shotAbsInSalvo.length + indexer.shotAbsInSalvo.length];
               System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, this.shotAbsInSalvo.length);
               System.arraycopy(indexer.shotAbsInSalvo, 0, newTab, this.shotAbsInSalvo.length, indexer.shotAbsInSalvo.length);
               this.shotAbsInSalvo = newTab;
            }
         }

         {
            if (this.numDataToDrawAmplitude == null) {
               this.numDataToDrawAmplitude = indexer.numDataToDrawAmplitude;
            } else {
               int[] newTab = new int[this.numDataToDrawAmplitude.length + indexer.numDataToDrawAmplitude.length];
               System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, this.numDataToDrawAmplitude.length);
               System.arraycopy(indexer.numDataToDrawAmplitude, 0, newTab, this.numDataToDrawAmplitude.length, indexer.numDataToDrawAmplitude.length);
               this.numDataToDrawAmplitude = newTab;
            }
         }

         {
            if (this.numDataToDrawDistance == null) {
               this.numDataToDrawDistance = indexer.numDataToDrawDistance;
            } else {
               int[] newTab = new int[this.numDataToDrawDistance.length + indexer.numDataToDrawDistance.length];
               System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, this.numDataToDrawDistance.length);
               System.arraycopy(indexer.numDataToDrawDistance, 0, newTab, this.numDataToDrawDistance.length, indexer.numDataToDrawDistance.length);
               this.numDataToDrawDistance = newTab;
            }
         }

         {
            if (this.indexLogical == null) {
               this.indexLogical = indexer.indexLogical;
            } else {
               LogicalIndexerUT[] newTab = new LogicalIndexerUT[this.indexLogical.length + indexer.indexLogical.length];
               System.arraycopy(this.indexLogical, 0, newTab, 0, this.indexLogical.length);
               System.arraycopy(indexer.indexLogical, 0, newTab, this.indexLogical.length, indexer.indexLogical.length);
               this.indexLogical = newTab;
            }
         }
      }

      /**
       * newSize must not exceed the current length of any array, or arraycopy throws
       * IndexOutOfBoundsException.
       */
      public void trim(int newSize) {
         int[] newTab = new int[newSize];
         System.arraycopy(this.sourceIndexInCscan, 0, newTab, 0, newSize);
         this.sourceIndexInCscan = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.shotAbsToDraw, 0, newTab, 0, newSize);
         this.shotAbsToDraw = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.shotAbsInSalvo, 0, newTab, 0, newSize);
         this.shotAbsInSalvo = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.numDataToDrawAmplitude, 0, newTab, 0, newSize);
         this.numDataToDrawAmplitude = newTab;

         newTab = new int[newSize];
         System.arraycopy(this.numDataToDrawDistance, 0, newTab, 0, newSize);
         this.numDataToDrawDistance = newTab;

         LogicalIndexerUT[] newTabIndex = new LogicalIndexerUT[newSize];
         System.arraycopy(this.indexLogical, 0, newTabIndex, 0, newSize);
         this.indexLogical = newTabIndex;
      }

      /**
       * Allocates all six arrays with the same length; entries start at 0 or null.
       */
      public void alloc(int nbValue) {
         this.sourceIndexInCscan = new int[nbValue];
         this.shotAbsToDraw = new int[nbValue];
         this.shotAbsInSalvo = new int[nbValue];
         this.numDataToDrawAmplitude = new int[nbValue];
         this.numDataToDrawDistance = new int[nbValue];
         this.indexLogical = new LogicalIndexerUT[nbValue];
      }

      public void setSourceIndexInCscan(int idx) {
         Arrays.fill(this.sourceIndexInCscan, idx);
      }
   }

   public DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc) {
      DataIndexerCscan indexer = getNumDataToDraw(outDesc, sourceUS);
      // Single-source model: every entry points to source index 0 in the C-scan.
      indexer.setSourceIndexInCscan(0);

      return indexer;
   }

   protected DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc, SourceEx source) {

      DataIndexerCscan indexer = new DataIndexerCscan();

      Iterable<LogicalIndexerUT> listIndex = source.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));

      int nbVal = source.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), source.getNumRafale());

      indexer.alloc(nbVal);

      int numPorte = source.getNumPorte();

      RafaleEx raf = sm.getRafales(source.getNumRafale());
      int numRafale = source.getNumRafale();

      int indexTab = 0;
      for (LogicalIndexerUT index : listIndex) {
         if (index.indexSalvo != numRafale) {
            continue;
         }

         indexer.indexLogical[indexTab] = index.clone();
         // The position in the kept list is stored as the shot rank in the salvo, so it counts
         // only shots of this salvo.
         indexer.shotAbsInSalvo[indexTab] = indexTab;

         // num signal dans tir : on tient compte du numero de la sequence dans le tir
         Sequence[] tabSeq = raf.getSequences();
         Tir tir = tabSeq[index.indexSequence].getTirs(index.indexShot);
         int nbSignauxDansTir = tir.getNbSignaux();
         int numSignalDansTir = tir.getNumSignalDansTir(index.indexSequenceBuild, index.indexShotBuild);

         int numData = 0;
         for (int numP = 0; numP < numPorte; numP++) {
            numData += DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(numP)) * nbSignauxDansTir;
         }

         numData += numSignalDansTir * DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(numPorte));
         //-------------------------------------------
         int indexPhy = raf.getNumTirPhysique(index.indexSequence, index.indexShot);
         indexer.shotAbsToDraw[indexTab] = indexPhy;

         ShotDesc sd = outDesc.getShotDesc(outDesc.fifoADDesc, indexPhy);

         // cherche l'indice dans la liste des data , de la donné concernée
         int indiceDataCourAmp = 0;
         int indiceAbsoluAmp = -1;
         int indiceDataCourDist = 0;
         int indiceAbsoluDist = -1;
         // numdata = num data to use for display
         // num data courant parmi ceux d'amplitudes
         DataDesc[] tabDD = sd.datasDesc;

         // Walks the shot's data descriptors once, counting amplitude and distance entries
         // separately; the first descriptor whose rank equals numData gives the absolute index. If
         // none is reached the index stays -1.
         for (int numD = 0; numD < tabDD.length; numD++) {
            if (indiceAbsoluAmp < 0) {
               // Type 8 marks amplitude data and type 9 marks distance data; only these are
               // ranked.
               if (tabDD[numD].dataType == 8) { // amplitude
                  if (indiceDataCourAmp == numData) {
                     indiceAbsoluAmp = numD;
                  }
                  indiceDataCourAmp++;
               }
            }

            if (indiceAbsoluDist < 0) {
               if (tabDD[numD].dataType == 9) // distance
               {
                  if (indiceDataCourDist == numData) {
                     indiceAbsoluDist = numD;
                  }
                  indiceDataCourDist++;
               }
            }
         }

         indexer.numDataToDrawAmplitude[indexTab] = indiceAbsoluAmp;

         indexer.numDataToDrawDistance[indexTab] = indiceAbsoluDist;

         indexTab++;
      }

      // Shots of other salvos are skipped, so fewer entries than nbVal may be filled; trim drops
      // the unused tail so every array length equals the number of shots kept.
      if (indexTab != nbVal) {
         indexer.trim(indexTab);
      }

      return indexer;
   }

   public Object getLockArray() {
      return lockTableau;
   }

   //-------------------------------------------------------------------------------------------------
   protected int getLongueurNum() {
      return 0;
   }

   /**
    * Orientations 1 and 3 scan along X, 2 does not; any other value throws.
    */
   protected boolean isXCivaBalayage(int numSalvo) {
      Controle controle = sm.getReglageUSCour().getControle();
      if (controle.getScanningOrientation() == 1 || controle.getScanningOrientation() == 3) {
         return true;
      } else if (controle.getScanningOrientation() == 2) {
         return false;
      } else {
         throw new AppliRuntimeException("Scanning axis not impemented");
      }
   }

   //-------------------------------------------------------------------------------------------------
   public boolean isScrolling() {
      return false;
   }

   public void updateIntervalScroll(float xMin, float xMax, float yMin, float yMax) {
   }

   @Override
   public double getGateStart() {
      throw new UnsupportedOperationException();
   }

   @Override
   public double getGateEnd() {
      throw new UnsupportedOperationException();
   }

   public boolean isMultiSalvo() {
      return false;
   }

   @Override
   public double[] getZone() {
      throw new UnsupportedOperationException();
   }
   
}
