/*
 * Builds a corrected C-scan image from ultrasonic acquisition data and hands the image computation
 * to a correction delegate, which is either peak based or sum based as chosen by setFromSums. The
 * constructor centres the salvo's sequence positions on their midpoint; these relative positions
 * feed the default brush size and the X/Y position getters that the delegate calls back. The
 * display extents are computed lazily: the first getMins or getMaxs runs updatePathsInterval,
 * which asks the delegate for the ray-path bounding box, and fireTableStructureChanged clears that
 * cache. During acquisition, dataChanged passes FIFO output to the delegate, and
 * getMechanicalTransformation places each shot in space. readStop and dispose stop the build job
 * and release the buffers.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.tools.JobMonitor;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.m2kvisuviewer.PeaksCorrectionEditor;
import fr.callarex.m2kvisuviewer.TransparencyEditor;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

/**
 * TableModelSOurce permettant l'affichage d'un cscan corrige.
 */
public class TableModelCscanCorrected extends TableModelCscan implements GraphicEffectDelegate, ChangeListener, CscanCorrectionSumDelegate.CscanSumSource
{
   private static final int SCANNING_TYPE_UNDEFINED = -1;
   private static final int SCANNING_TYPE_LINEAR = 0;
   private static final int SCANNING_TYPE_ANGULAR = 1;
   /**
    * Sequence positions relative to the centre of their min/max range, filled by the constructor;
    * both stay null when the salvo supplies no X positions. getPosSequencesRealX/Y may swap the
    * two, and initBrush uses them for the default brush size.
    */
   protected double[] posSequencesParRapportAncrageX = null;
   protected double[] posSequencesParRapportAncrageY = null;
   private final int scanningType = SCANNING_TYPE_UNDEFINED;

   /**
    * Cached three-entry display extents: scan axis, index axis, then the value range. They are
    * rebuilt by the NoScrolling methods and cleared by fireTableStructureChanged and dispose.
    */
   private double[] mins;
   private double[] maxs;
   /**
    * Two-entry extents of the electronic scan, taken from the ray-path bounding box. They are
    * added to the row and column offsets for the display extents and subtracted in computeZoneData
    * to widen the zone of data read.
    */
   protected double[] elecMins;
   protected double[] elecMaxs;
   /**
    * Gate width in points, set in updatePathsInterval. If the source manager throws, the previous
    * value is kept.
    */
   private int longueurNum;
   /**
    * True once updatePathsInterval has run. fireTableStructureChanged resets it, so the next
    * extent computation asks the delegate again.
    */
   private boolean pathsIntervalUpdated;
   private IntervalNDImpl bscanArea;
   private JobMonitor.ThreadMonitor readThread;
   /**
    * Reusable per-trigger position buffer for readPosCartos. It is reallocated only when the
    * trigger count changes.
    */
   private float[][] posCartos;
   /**
    * Shot ids chosen by the source manager for this model type, recomputed on each structure
    * change and passed to the accessor when reading positions.
    */
   private int[] shots;

   /**
    * Selects the sum delegate over the peak delegate. It also changes the data descriptor type and
    * which buffer getTransparencyEditor requires.
    */
   private boolean fromSums;
   private short[][] sumAmplitudes;
   private short[][][] imageSumAmplitudes;
   private final boolean imageSumOptimized = false;

   private short[] peakAmplitudes;
   private short[] peakDistances;
   private short[] peakDistancesHD;
   private short[][] imagePeakAmplitudes;
   private short[][] imagePeakDistances;
   private short[][] imagePeakDistancesHD;

   private boolean optStructChanged = true;
   private Object[] rasterObjects = new Object[2];

   /**
    * Display toggles, one per set, handed to the transparency editor as listeners. Null when the
    * source is not of the salvo-corrected type.
    */
   private Set[] sets;
   private int[] shotSetIds;
   private JDialog setsDialog;

   /**
    * Monitor held while dispose releases the buffers; waiters on it are notified once everything
    * is cleared.
    */
   private final Object synchroDispose = new Object();
   

   /**
    * Set by the constructor when any raw sequence X position is non-zero, meaning the positions
    * spread over two axes. When false, a salvo whose mechanical/electronic scanning index is 1
    * gets X and Y swapped in getPosSequencesRealX/Y.
    */
   protected boolean captMatriciel = false;
   

   /**
    * Replaced by setFromSums, which drops the previous instance with whatever state it held.
    * Choose the mode before acquisition or display starts.
    */
   protected CscanCorrectionDelegate correction = new CscanCorrectionDelegate();
   protected CscanCorrectionDelegate.CorrectionContext correctionContext = new CscanCorrectionDelegate.CorrectionContext();
   
   /**
    * Created lazily with a single element by initMechanicalTransformer.
    * getMechanicalTransformation(FifoOutDesc, ...) indexes it by source number, so only source 0
    * is valid.
    */
   DefaultMechanicalTransformer[] mechanicalTransformateur = null;
   /**
    * Lazily built by initBrush and cleared by resetBrush; its sizeY also widens a flat electronic
    * extent in updatePathsInterval.
    */
   CscanCorrectionDelegate.Brush brush;


   public TableModelCscanCorrected(String[] dims, TableModelSourceEx associatedTableModelSource, Source src, GradientPalette gp, double refXmm, double refYmm, double pasXmm, double pasYmm, int nbRowSrc, int nbColSrc, int longueurGate)
   {
      super(dims, associatedTableModelSource, src, gp, refXmm, refYmm, pasXmm, pasYmm, nbRowSrc, nbColSrc, longueurGate);
      associatedTableModelSource.getType();

      // Shot ids are needed before any data read, so they are fetched before the positions are
      // processed.
      initShots();

      int salvoId = sourceUS.getNumRafale();
      // Positions are used when real sequence positions are enabled for the salvo or when the
      // manager already holds X positions for it.
      if (sm.getSeqRealEnable()[salvoId] || sm.getPosSequencesXs()[salvoId] != null)
      {
         double[] posX = sm.getPosSequencesXs()[salvoId];
         double[] posY = sm.getPosSequencesYs()[salvoId];

         // A post-built salvo with a single Y position gets synthetic positions instead: one per
         // reconstructed sequence, spaced by the sequence scale along Y, with every X at zero. For
         // example, a scale of 0.5 and 4 sequences gives Y = 0, 0.5, 1.0, 1.5.
         if (posY.length == 1 && sm.isPostbuild(salvoId))
         {
            double pas = sm.getSequenceVraiScale()[salvoId];
            RafaleEx raf = sm.getRafales(salvoId);
            Reconstruction rec = raf.getSequences(sourceUS.getNumSequence()).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();
            int nbSeq = rec.getSequenceReconstructionsLength();

            posY = new double[nbSeq];
            for (int i = posY.length; --i >= 0;)
            {
               posY[i] = i * pas;
            }
            posX = new double[nbSeq];
         }

         // With no X array, the relative positions stay null and captMatriciel stays false.
         if (posX != null)
         {
            if (posX.length != posY.length)
            {
               throw new IllegalArgumentException("Les tableaux posX et posY sont de tailles différentes");
            }

            posSequencesParRapportAncrageX = new double[posX.length];
            posSequencesParRapportAncrageY = new double[posY.length];

            // A single pass finds the bounds of both axes, starting from element 0, so at least
            // one position is required.
            double minX = posX[0];
            double maxX = posX[0];
            double minY = posY[0];
            double maxY = posY[0];

            for (int i = 0; i < posX.length; i++)
            {
               if (posX[i] < minX)
               {
                  minX = posX[i];
               }

               if (posX[i] > maxX)
               {
                  maxX = posX[i];
               }

               if (posY[i] < minY)
               {
                  minY = posY[i];
               }

               if (posY[i] > maxY)
               {
                  maxY = posY[i];
               }
            }

            // Centring on the midpoint of the range, not the mean: X values 10, 12 and 30 give a
            // midpoint of 20 and offsets of -10, -8 and 10.
            double milieuX = (minX + maxX) / 2;
            double milieuY = (minY + maxY) / 2;

            for (int i = 0; i < posX.length; i++)
            {
               posSequencesParRapportAncrageX[i] = posX[i] - milieuX;
               posSequencesParRapportAncrageY[i] = posY[i] - milieuY;
               // The test uses the raw X value, so a salvo with all X at zero keeps captMatriciel
               // false even when the centred offsets are also zero.
               if (posX[i] != 0)
               {
                  captMatriciel = true;
               }
            }
         }
      }
   }

   /**
    * Returns the cached array when present. With scrolling on, entry 0 is overwritten in place by
    * the start scrolling cursor. That overwrite happens even during acquisition on the cached
    * path, but on a fresh computation only outside acquisition.
    */
   public double[] getMins() {
      if (mins != null) {
         if (sourceUS != null && tableModelSourceEx.getScrolling()) {
            ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
            mins[0] = curseurScrollingDebut.getPos();
         }

         return mins;
      }
      getMinsNoScrolling();

      if (sourceUS != null && tableModelSourceEx.getScrolling() && !getEnAcquisition()) {
         ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingDebut();
         mins[0] = curseurScrollingDebut.getPos();
      }

      return mins;
   }

   @Override
   public double[] getMaxs()
   {
      // Mirrors getMins: entry 0 comes from the end scrolling cursor, and on a fresh computation
      // it is overridden only outside acquisition.
      if (maxs != null)
      {
         if (sourceUS != null && tableModelSourceEx.getScrolling())
         {
            ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
            maxs[0] = curseurScrollingFin.getPos();
         }

         return maxs;
      }
      getMaxsNoScrolling();

      if (sourceUS != null && tableModelSourceEx.getScrolling() && !getEnAcquisition())
      {
         ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling) sourceUS.getModelNDCurseurScrollingFin();
         maxs[0] = curseurScrollingFin.getPos();
      }

      return maxs;
   }

   /**
    * Maps eight table-model type codes, in pairs, to one of four other codes. Any other type
    * throws IllegalStateException.
    */
   private int getBelecType()
   {
      int type = tableModelSourceEx.getType();
      switch (type)
      {
         case 54 :
         case 56 :
            return 23;
         case 55 :
         case 57 :
            return 24;
         case 63 :
         case 65 :
            return 59;
         case 64 :
         case 66 :
            return 58;
         default :
            throw new IllegalStateException("unexpected tablemodelsource type (should be Cscan corrected sum) : " + type);
      }
   }

   @Override
   protected int getDataDescType()
   {
      // Data descriptor selection: 5 in sum mode, otherwise 9 for a distance C-scan and 8 for
      // amplitude.
      return fromSums ? 5 : isCscanDistance ? 9 : 8;
   }

   @Override
   public void dataChanged(FifoOutDesc outDesc)
   {
      MonitorDebugEvent start = debug.Start("dataChanged_new");
      // All processing of freshly acquired FIFO data is done by the delegate; this model only
      // times the call.
      correction.dataChanged(this, outDesc);
      debug.Stop(start);
   }

   @Override
   protected int getLongueurNum()
   {
      return longueurNum;
   }

   private void updatePathsInterval()
   {
      // Set before the work, so getMinsNoScrolling and getMaxsNoScrolling trigger this at most
      // once per structure change.
      pathsIntervalUpdated = true;
      
      // The delegate's ray paths must be initialised before getInterval3D below reads their
      // bounding box.
      correction.initRayPath(this);

      RafaleEx raf = sm.getRafales(sourceUS.getNumRafale());
      ControleEx c = (ControleEx) Controle.getControle(raf);
      try
      {
         longueurNum = sm.getGateWidthPt(sourceUS);
      }
      catch (AppliException ae)
      {
         ae.process();
      }

      IntervalND boundingBox = correction.getInterval3D();

      if (elecMins == null)
      {
         elecMins = new double[2];
      }

      if (elecMaxs == null)
      {
         elecMaxs = new double[2];
      }

      boolean time = sm.isAcquiTime();

      // When X is the scanning axis, box axis 0 maps to electronic axis 0 and box axis 1 to axis
      // 1; otherwise the two are crossed. In time acquisition, electronic axis 0 is not taken from
      // the box.
      if (isXCivaBalayage(sourceUS.getNumRafale()))
      {
         if (!time)
         {
            elecMins[0] = boundingBox.getMins(0);
            elecMaxs[0] = boundingBox.getMaxs(0);
         }

         elecMins[1] = boundingBox.getMins(1);
         elecMaxs[1] = boundingBox.getMaxs(1);
      }
      else
      {
         elecMins[1] = boundingBox.getMins(0);
         elecMaxs[1] = boundingBox.getMaxs(0);

         if (!time)
         {
            elecMins[0] = boundingBox.getMins(1);
            elecMaxs[0] = boundingBox.getMaxs(1);
         }
      }

      elecMins[0] = 0;
      elecMaxs[0] = 0;
      
      // While this is null, getTransparencyEditor returns null in sum mode.
      sumAmplitudes = null;

      // A flat index extent (under 0.01 mm, as with a single position) is widened by half the
      // brush on each side. With brush.sizeY 2.2 and an extent of [3, 3], the result is [1.9,
      // 4.1].
      if (Math.abs(elecMaxs[1] - elecMins[1]) < 0.01)
      {
         try
         {
            initBrush();
            elecMaxs[1] += brush.sizeY / 2.0;
            elecMins[1] -= brush.sizeY / 2.0;
         }
         catch (PropertyVetoException pve)
         {
            pve.printStackTrace();
         }
      }

      // Allocated once and then overwritten in place with the bounding box on later updates.
      if (bscanArea == null)
      {
         bscanArea = ImplFactory.createIntervalNDImpl();
         ((IntervalNDImplEx) bscanArea).setEqualTo(boundingBox);
      }
      else
      {
         ((IntervalNDImplEx) bscanArea).setEqualTo(boundingBox);
      }

   }

   @Override
   public void fireTableDataChanged()
   {
      // Flags are raised before listeners are notified, so a repaint triggered by the notification
      // sees them.
      optStructChanged = true;
      areaChanged = true;
      super.fireTableDataChanged();
   }

   @Override
   public void fireTableStructureChanged()
   {
      // Drops every cached geometry: extents, pixel raster, paths flag and shot ids. It also
      // requests a redraw before notifying, so the next getMins/getMaxs recompute everything
      // against the new structure.
      maxs = null;
      mins = null;
      resetPixel = true;

      pathsIntervalUpdated = false;
      drawRequest.setRequest(true);
      initZoneAcqui();
      initShots();

      doFireStructureChanged();

   }

   @Override
   protected void computeZoneData(IntervalND area)
   {
      // Widens the zone read around the area by the electronic extent. Start moves back by the
      // maximum and end forward by the minimum, so with an index range of [-5, 5] and a parent
      // zone of [0, 100], data from -5 to 105 is read.
      super.computeZoneData(area);
      deb[0] -= elecMaxs[0];
      deb[1] -= elecMaxs[1];
      fin[0] -= elecMins[0];
      fin[1] -= elecMins[1];
   }

   @Override
   public void ModelClosing()
   {
      super.ModelClosing();

      // The corrected-build job is stopped after the parent has closed the model.
      readStop();
   }

   @Override
   public void cancelDataReading()
   {
      super.cancelDataReading();
      readStop();
   }

   JobMonitor JobBuildCscanCorrected = new JobMonitor(this, "BuildCscanCorrected", MonitorDebug.getInstanceMonitor("DebugTableModel"));

   /**
    * Synchronized so two callers cannot stop and clear the job concurrently. It first waits for
    * the job to stop, and waits on its thread only when not on the event dispatch thread, so the
    * Swing thread is never blocked on the worker thread.
    */
   public synchronized void readStop()
   {
      JobMonitor.Job j = JobBuildCscanCorrected.stopCurrentJob();
      if (j.isRunning())
      {
         j.waitStopJob();
         if (j.isRunning() && !JobBuildCscanCorrected.isEventDispatchThread())
         {
            j.waitStopThreadJob();
         }
         // The current job is cleared only if it is still marked as running after the waits.
         if (JobBuildCscanCorrected.isCurrentJobRunning())
         {
            JobBuildCscanCorrected.clearCurrentJob();
         }
      }
      readThread = null;
      // An unstable stop also cancels data reading in the source manager. Any error there is
      // inspected, not rethrown.
      if (j.isUnstableStop())
      {
         try
         {
            sm.cancelDataReading();
         }
         catch (AppliException e)
         {
            MonitorException.inspect(e);
         }
      }
   }

   /**
    * Reads one cartographic position per trigger over the displayed scan range: one float, or two
    * when a secondary trajectory exists. The range is the displayed axis-0 interval minus the
    * salvo's scanning carto offset.
    */
   @Override
   public float[][] readPosCartos() throws AppliException
   {
      AcqAccessorImpl42 accessor = (AcqAccessorImpl42) sm.getAcqAccessor();

      int dataLength = 1;
      boolean hasTrajSecondaire = accessor.getHasTrajSecondaire();
      if (hasTrajSecondaire)
      {
         dataLength += 1;
      }

      AcqAccessorImpl.DataRef dataRef = AcqAccessorImpl.createDataRef();
      dataRef.init(17, 0, dataLength, -1, null, 1);

      float[] begins = null;
      float[] ends = null;
      double offsetCartoColonne = sm.getOffsetCartoScanning(sourceUS.getNumRafale());
      if (hasTrajSecondaire)
      {
         int numRow = sourceUS.getNumRow();
         // With a secondary trajectory, Y is fixed at the middle carto position of the source's
         // current row, for both the begin and end bounds.
         float yCour = (float) sm.getAcqAccessor().getGridAxisTab()[1].getMiddleCartoPosition(numRow);
         begins = new float[] { (float) (areaDisplayed.getMins(0) - offsetCartoColonne), yCour };
         ends = new float[] { (float) (areaDisplayed.getMaxs(0) - offsetCartoColonne), yCour };
      }
      else
      {
         begins = new float[] { (float) (areaDisplayed.getMins(0) - offsetCartoColonne) };
         ends = new float[] { (float) (areaDisplayed.getMaxs(0) - offsetCartoColonne) };
      }

      // Only the peak-mode job takes these bounds; in sum mode the job is left unchanged.
      if (job != null && !fromSums)
      {
         job.setBeginsVal(begins);
         job.setEndsVal(ends);
      }

      int triggersLength;
      // Single-element out parameter through which the accessor returns the trigger count.
      int[] triggerLn = new int[1];
      ByteBuffer buffer = accessor.getData(begins, ends, dataRef, shots, null, null, null, triggerLn, null);

      // No data clears the cached positions so stale values are not returned.
      if (buffer == null)
      {
         this.posCartos = null;
         return null;
      }

      else
      {
         triggersLength = triggerLn[0];
      }

      if (this.posCartos == null || this.posCartos.length != triggersLength)
      {
         this.posCartos = new float[triggersLength][dataLength];
      }

      // clear() resets the position to 0 before the sequential reads.
      buffer.clear();
      for (int i = 0; i < triggersLength; i++)
      {
         this.posCartos[i][0] = buffer.getFloat();
         if (hasTrajSecondaire)
         {
            this.posCartos[i][1] = buffer.getFloat();
         }
         // Each trigger record holds the position floats followed by shots.length × dataLength
         // floats of 4 bytes, which are skipped. With 2 floats and 8 shots, 8 bytes are read and
         // 64 skipped per trigger.
         buffer.position(buffer.position() + shots.length * dataLength * 4);
      }

      return this.posCartos;
   }

   private void initShots()
   {

      int applicationType = ((TableModelSourceEx) getTableModelSource()).getApplicationType();
      // The manager is looked up for this source into a local that shadows the field.
      SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
      int modelType = ((TableModelSourceEx) getTableModelSource()).getType();
      shots = sm.getEfficientShotIds(sourceUS, applicationType, modelType, isFullSalvo());

   }

   @Override
   public Component getGraphicEffectEditor(int graphicEffectId)
   {
      // Only graphic effect 2 has an editor, and only in peak mode; every other case throws.
      if (graphicEffectId == 2 && !fromSums)
      {
         PeaksCorrectionEditor editor = new PeaksCorrectionEditor();
         editor.init(this);
         return editor;
      }
      else
      {
         throw new IllegalStateException("unexpected graphic effect id : " + graphicEffectId);
      }
   }

   public void stateChanged(ChangeEvent e)
   {
      try
      {
         // Brush changes are ignored during acquisition.
         if (getEnAcquisition())
         {
            return;
         }

         JSlider slider = (JSlider) e.getSource();

         double brushSize = sourceUS.getBrushMm();

         // The slider value becomes whole millimetres, truncated: 57 gives 57 / 100 × 10 = 5.7,
         // cast to 5.
         brushSize = (int) (slider.getValue() / 100d * 10);

         sourceUS.setBrushMm(brushSize);

         brushMmAdjusting = ((JSlider) e.getSource()).getValueIsAdjusting();

         // While the slider is dragged, only a repaint is requested; on release, every corrected
         // peak of the source is recomputed.
         if (brushMmAdjusting)
         {
            fireTableDataChanged();
         }
         else
         {
            sourceUS.updateAllCscanCorrectedPeaks();
         }
      }
      catch (PropertyVetoException pve)
      {
         throw new AppliRuntimeException(pve);
      }
   }

   public void setFromSums(boolean fromSums)
   {
      this.fromSums = fromSums;
      // Swaps the delegate to match the mode; see the note on the correction field.
      correction = fromSums ? new CscanCorrectionSumDelegate() : new CscanCorrectionDelegate();
   }

   public short[][] getMappingPixels(AbstractTableModel mappingConsumer, int[] resolution) throws AppliException
   {
      try
      {
         if (mappingConsumer == null)
         {
            throw new IllegalArgumentException("mappingConsumer can't be null !");
         }

         // Builds an interval over the full current extents, scrolling overrides included, and
         // rasterises it at the requested resolution. The result is cast to short[][], so the
         // raster must hold shorts.
         IntervalNDImpl area = ImplFactory.createIntervalNDImpl();// zone d'acquisition :
         area.setDataDimensions(getDimensions());
         area.setMins(getMins());
         area.setMaxs(getMaxs());

         Object image = getRaster(area, resolution, null);

         return (short[][]) image;
      }
      catch (PropertyVetoException e)
      {
         throw new AppliException(e);
      }
   }

   public double[][] getMappingCorners() throws AppliException
   {
      return null;
   }

   public void updateValuesAtPosition(boolean synchroSrc) throws PropertyVetoException
   {
       // When cumulative-peak labels are enabled and an advanced bitmap exists, the labels are
       // updated from the cursor's X/Y columns and nothing else is done.
       if(MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
       {
          GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
          if(map!= null)
          {
             TableModelCurseur cur  = (TableModelCurseur)sourceUS.getTableModelCurseur();
             float x =           ((Double)cur.getValueAt(0, dims[0])).floatValue();   //X Meca
             float y = ((Double)cur.getValueAt(0, dims[1])).floatValue();
             ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
             tableModelSourceEx.updateLabels( x , y , map , ex);
             return;
          }
       }

      // Without a pixel raster there is nothing to sample.
      if (tableauPixel == null)
      {
         return;
      }
      
      synchroSrc = false;
      
      SourceEx src = sourceUS;

      boolean linear = isLinear();

      float xmeca = (float) src.getXCour();

      // Y is NaN when there is no secondary trajectory.
      float ymeca = (float) (hasTrajSecondaire ? src.getYCour() : Float.NaN);

      float xcarto = xmeca;

      float ycarto = 0;

      TableModelCurseur cur = (TableModelCurseur) sourceUS.getTableModelCurseur();
      Object yobj = cur.getValueAt(0, dims[1]);

      // The cursor's Y column is preferred. Otherwise the corrected position of the sequence
      // (linear) or of the shot (angular) is used.
      if (yobj != null)
      {
         ycarto = ((Double) yobj).floatValue();
      }
      else
      {
         ycarto = linear ? (float) src.getXSeqCorrected() : (float) src.getXTirCorrected();
      }

      int xmin = 0;
      int xmax = resolOld[0] - 1;
      int ymin = 0;
      int ymax = resolOld[1] - 1;

      int xpix = getPixelX(xcarto);
      int ypix = getPixelY(ycarto);

      // The pixel row is mirrored against the raster height: with 200 rows, ypix 10 becomes 189.
      ypix = tableauPixel[0].length - 1 - ypix;

      // These defaults are reported when the cursor falls outside the previous resolution bounds.
      short amplitude = 1;
      double distance = 32767.0;

      if (xmin <= xpix && xpix <= xmax && ymin <= ypix && ypix <= ymax)
      {
         amplitude = getAmplitudeAtPixel(xpix, ypix);
         distance = getDistanceAtPixel(xpix, ypix);
      }
      ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();

      tableModelSourceEx.updateLabels(-1, xmeca , ymeca ,  amplitude, distance, 32767.0, ex, sourceUS.getNumPorte(), null);
   }

   @Override
   public void ModelStartAcqui()
   {
      super.ModelStartAcqui();
      // The transformer array must exist before the delegate starts, because
      // getMechanicalTransformation(FifoOutDesc, ...) indexes it without creating it.
      initMechanicalTransformer();
      correction.ModelStartAcqui(this);
   }

   @Override
   public void ModelEndAcqui()
   {
      super.ModelEndAcqui();
      correction.ModelEndAcqui(this);
      optStructChanged = true;
      // Restores the memorised pixels into the live raster row by row, copying the length of each
      // live row.
      if (tableauPixelMemo != null && tableauPixel != null)
      {
         for (int i = 0; i < tableauPixelMemo.length; i++)
         {
            System.arraycopy(tableauPixelMemo[i], 0, tableauPixel[i], 0, tableauPixel[i].length);
         }
      }
   }

   /**
    * A display toggle for one set of shots; each action event flips it and repaints through the
    * enclosing model.
    */
   protected class Set implements ActionListener
   {

      private boolean displayed = true;

      public Set()
      {

      }

      public void actionPerformed(ActionEvent e)
      {
         displayed = !displayed;
         fireTableDataChanged();
      }

   }

   private void initSets()
   {
      // Sources other than salvo-corrected ones have no sets.
      if (!tableModelSourceEx.isTypeSalvoCorrected())
      {
         shotSetIds = null;
         sets = null;
         return;
      }

      int salvoId = sourceUS.getNumRafale();

      Rafale rafale = sm.getRafales(salvoId);
      int nbSeqs = rafale.getSequencesLength();
      int nbTirs = rafale.getSequences(0).getTirsLength();

      // le type de balayage n'est jamais défini : aucun set ne peut être construit
      throw new IllegalStateException("unexpected scanning type : " + scanningType);
   }

   public void actionPerformed(ActionEvent e)
   {
      try
      {
         // The transparency dialog is built once, lazily. If no editor can be built yet because no
         // amplitudes are loaded, nothing is shown and the build is retried on the next action.
         if (e.getActionCommand().equals("GRAPHIC_EFFECT_AC_transparency"))
         {
            if (setsDialog == null)
            {
               TransparencyEditor editor = getTransparencyEditor();
               if (editor != null)
               {
                  setsDialog = TransparencyEditor.getDialog(editor);
               }
            }
            if (setsDialog != null)
            {
               setsDialog.setVisible(true);
            }
         }
         // The event always reaches the parent as well. Any exception is processed rather than
         // propagated to the Swing caller.
         super.actionPerformed(e);
      }
      catch (Exception exc)
      {
         new AppliException(exc).process();
      }
   }

   private TransparencyEditor getTransparencyEditor()
   {
      // An editor needs loaded data: sum amplitudes in sum mode, peak amplitudes otherwise.
      if (fromSums)
      {
         if (sumAmplitudes == null)
         {
            return null;
         }
      }
      else
      {
         if (peakAmplitudes == null)
         {
            return null;
         }
      }

      TransparencyEditor editor = new TransparencyEditor();
      editor.setCoveringCriterionEnabled(false);
      editor.setTransparencyEnabled(false);

      int applicationType = tableModelSourceEx.getApplicationType();

      // Application type 0 is linear and 1 is angular; anything else throws.
      if (applicationType == 0)
      {
         editor.setLinear(true);
      }
      else if (applicationType == 1)
      {
         editor.setLinear(false);
      }
      else
      {
         throw new IllegalStateException("the application type is not defined (linear or angular) ! : " + applicationType);
      }

      // sets must be non-null here, since its length is read next. Each set's current displayed
      // flag becomes the initial state of its input.
      editor.setInputsEnabledListeners(sets);

      int ln = sets.length;
      boolean[] inputsEnabledInitialStates = new boolean[ln];
      for (int i = 0; i < ln; i++)
      {
         inputsEnabledInitialStates[i] = sets[i].displayed;
      }
      editor.setInputsEnabledInitialStates(inputsEnabledInitialStates);
      int sourceId = SourceManagerEx.getSourceId(sourceUS.getName());
      Color sourceColor = SourceManagerREx.getSourceColor(sourceId);

      editor.setBackground(sourceColor);

      editor.create(sourceUS.getCoveringCriterion());
      return editor;
   }

   /**
    * Locks both this model and synchroDispose. The parent is disposed first, then the dialog and
    * buffers are released, and finally waiters on synchroDispose are woken.
    */
   public synchronized void dispose() throws AppliException
   {
      synchronized (synchroDispose)
      {
         super.dispose();
         if (setsDialog != null)
         {
            setsDialog.dispose();
            setsDialog = null;
         }

         mins = null;
         maxs = null;
         sets = null;
         shotSetIds = null;
         bscanArea = null;
         readThread = null;
         posCartos = null;
         shots = null;

         sumAmplitudes = null;
         imageSumAmplitudes = null;
         
         peakAmplitudes = null;
         peakDistances = null;
         peakDistancesHD = null;
         imagePeakAmplitudes = null;
         imagePeakDistances = null;
         imagePeakDistancesHD = null;

         rasterObjects = null;
         synchroDispose.notifyAll();
      }
   }


   public double[] getMaxsNoScrolling()
   {
      // A new array replaces the cache on every call. The first call after a structure change also
      // refreshes the electronic extents.
      maxs = new double[3];

      if (!pathsIntervalUpdated)
      {
         updatePathsInterval();
      }

      double offsetY = sm.getOffsetCartoIncrement(sourceUS.getNumRafale());

       // The scan-axis end is the row offset shifted by maxC - minC, plus (columns - 1) steps,
       // plus the electronic maximum. With offset 10, minC = maxC = 0, 101 columns and step 0.5,
       // that gives 10 + 50 = 60.
       maxs[0] = getRowOffset(0) - minC;
       maxs[0] += maxC;
       maxs[0] += (getColumnCount() - 1)  * getRowStep(0);
       maxs[0] += elecMaxs[0]; 
       
       // The index-axis end is the column offset plus the electronic maximum plus the salvo's
       // carto increment offset.
       maxs[1] = getColOffset(0) + elecMaxs[1];
       maxs[1] += offsetY;
      // The value axis spans the full signed 16-bit range: 32767 here, -32768 in the minimum.
      maxs[2] = 32767.0;

      return maxs;
   }
   
   public double[] getMinsNoScrolling()
   {
      mins = new double[3];

      if (!pathsIntervalUpdated)
      {
         updatePathsInterval();
      }

     // The scan-axis start is the row offset plus the electronic minimum; the index-axis start
     // adds the carto increment offset, as in the maximum.
     mins[0] = getRowOffset(0) + elecMins[0];	
   	 mins[1] = getColOffset(0) + elecMins[1];
   	 mins[1] += sm.getOffsetCartoIncrement(sourceUS.getSalvoId());
	  
      mins[2] = -32768.0;

      return mins;
   }

   
   @Override
   public double getColOffset(int col)
   {
      // Every column shares the same offset, offsetLigne.
      return offsetLigne;
   }
   
   public SourceManagerEx getSourceManager() {
      return sm;
    }

   public SourceEx getMainSource() {
      return sourceUS;  
   }



   public SourceEx[] getSources() {
      return new SourceEx[]{sourceUS};
   }

   public ReglagesUs getReglageUs() {
      return getSourceManager().getReglageUSCour();
   }

   public boolean isPostBuild(SourceEx source) {
      return sm.isPostbuild(source.getNumRafale());
   }

   public int[] getAbsolutShotBuildId() {
     // Uses the first row of rebuilt shot ids when present, otherwise the job's ids into the data
     // table.
     return shotsRebuiltIdInData != null ? shotsRebuiltIdInData[0] : job.getIdInDataTab();
   }

   public int[] getShotsId() {
      return job.getShots();
   }

   public Job getJob() {
      return job;
   }

   public int getNbDatasDisplay() {
      // The number of values comes from the source's indexer for the view type derived from this
      // model's type code.
      int nbValue = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
      return nbValue;
   }

   public int getNbDatasDisplaySource(SourceEx source) {
      int nbValue = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(
         TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), source.getNumRafale());

      return nbValue;
   }

   public TypeViewGeneric getTypeView() {
      return TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType());
   }

   public TypeRayPathUT getTypeRayPath(SourceEx source) {
      return  sourceUS.getTypeRayPath();
   }

   /**
    * Builds the brush on first use. A veto while storing the sizes is printed, not thrown.
    */
   public CscanCorrectionDelegate.Brush getBrush(int numSource) {
      try
      {
         initBrush();
      }
      catch (PropertyVetoException pve)
      {
         pve.printStackTrace();
      }
      return brush;
   }

   public boolean isTableModelBitmap() {
      return isTableModelBitmap;
   }

   public CacheBitmapUsV6 getBitmap() {
      // During acquisition the live acquisition bitmap is returned. Otherwise a fresh bitmap is
      // prepared and its raster becomes tableauPixel, so updateValuesAtPosition samples what is
      // displayed.
      if (getEnAcquisition())
      {
         return acquiBitmapAdvanced;
      }

      GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
      CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap,true,data,sourceUS,sourceUS);
      tableauPixel = map.getRaster();
      return map;
   }

   public void setBitmap(CacheBitmapUsV6 map) {
      setBitmapAdvanced(map);       
   }

   public boolean isCscanDistance() {
      return isCscanDistance;
   }

   public boolean isDistanceHD() {
      return picDistance_HD;
   }

   public ModelConcatProb getModelProbe() {
      return ((TableModelCurseur)tableModelSourceEx.getTableModelCurseurWrapper()).getModelConcatProb();
   }

   /**
    * Places the transformer for a stored frame. The position is read from the job (2D with a
    * secondary trajectory), and only its first value is used as the scan position.
    */
   public CscanCorrectionDelegate.MechanicalTransformateur[] getMechanicalTransformation( int iTrame, int nbDatas)
   {
      initMechanicalTransformer();

	      float[] posCarto;
	      if (hasTrajSecondaire)
	      {
	    	  posCarto = job.getPosCarto2D(iTrame, nbDatas);
	      }
	      else
	      {
	      	  posCarto = job.getPosCarto(iTrame, nbDatas);
	      }
	      float[] posAngles = null;
	      // The Z rotation is the sum of two coder values, applied only when both coder indices
	      // are set.
	      if (numCoderForTeta >= 0 && numCoderForTeta3 >= 0)
	      {
	    	 posAngles = job.getCodersValue(iTrame, nbDatas);
	      }
      

      for (DefaultMechanicalTransformer meca : mechanicalTransformateur)
      {
         meca.setPosMeca(posCarto[0], 1.234567725827418e-10, 1.234567725827418e-10);
         if (posAngles != null)
         {
            meca.fillCoderStores(posAngles);
            double angleZ = posAngles[numCoderForTeta] + posAngles[numCoderForTeta3];
            meca.setRotation(angleZ);
         }
      }

      return mechanicalTransformateur;
   }

   public void fill(CacheBitmapUsV6 map, Rectangle2D z , GraphicBitmapUSV6.FillDataV6 data)
   {
      // The bitmap's flag chooses between the C-scan-with-echo-dimension fill and the
      // echo-dimension fill.
      if(map.fillCscanAndEchoDim)
      {
         fillPixel( map , z , data);
      }
      else
      {
         fillPixelEchoDim( map , z , data);
      }

   }

   public float getTimeAbsolut(SourceEx source, int shotId, short timeBin)
   {
     // Special distance codes have no time, so NaN is returned.
     if (GatesDll.isDistanceParticularValue(timeBin)) {
       return Float.NaN;
     }
     try {
       // The bin is converted to display points for this salvo, shot and gate, then shifted by the
       // shot's column offset when the salvo has one. Adding the digitisation delay to the
       // converted milliseconds gives the absolute time. Any error yields NaN.
       timeBin = getDisplayDistancePt(timeBin, source.getNumRafale(), shotId, source.getNumPorte());
       if(columnOffsets[source.getNumRafale()] != null)
         timeBin += columnOffsets[source.getNumRafale()][shotId];
       ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();        
       double t = pGen.getRetardNumerisation() + pGen.convertPoint0ToMs(timeBin);       
       return (float) t;
     } catch (AppliException exc) {
       return Float.NaN;
     }
   }

   /**
    * Like getTimeAbsolut, but without the digitisation delay and without the column offset.
    */
   public float getTimeRelative(SourceEx source, int shotId, short timeBin)
   {
     if (GatesDll.isDistanceParticularValue(timeBin)) {
       return Float.NaN;
     }
     try {
       timeBin = getDisplayDistancePt(timeBin, source.getNumRafale(), shotId, source.getNumPorte());
       ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();        
       double t = pGen.convertPoint0ToMs(timeBin);
       return (float) t;
     } catch (AppliException exc) {
       return Float.NaN;
     }
   }


   public boolean isGateSynchro(SourceEx source) {
      // The gate is synchronised when its synchro start is non-zero.
      return source.getPorte().getSynchroStart() != 0;
   }



   protected void initMechanicalTransformer()
   {
      // Built only once; later calls keep the existing transformer and its offsets.
      if (mechanicalTransformateur != null)
      {
         return;
      }

      mechanicalTransformateur = new DefaultMechanicalTransformer[1];
      mechanicalTransformateur[0] = new DefaultMechanicalTransformer();

      mechanicalTransformateur[0].initOffsetsCarto();
   }


   /**
    * Holds the fixed carto-offset transforms set by initOffsetsCarto and the current transforms
    * rebuilt on each position or angle update. The current ones always start from a copy of the
    * offsets.
    */
   private class DefaultMechanicalTransformer implements CscanCorrectionDelegate.MechanicalTransformateur
   {

      private final Transformation3D translationOffsetCarto = new Transformation3D();
      private final Transformation3D rotationOffsetCarto = new Transformation3D();
      private final Transformation3D translationCourant = new Transformation3D();
      private final Transformation3D rotationCourant = new Transformation3D();

      private double posX, posY, posZ, angleZ;

      private float[] coderStore;

      public DefaultMechanicalTransformer()
      {

      }

      public void initOffsetsCarto()
      {

         int numRafale = sourceUS.getNumRafale();

         // Correcting a zero value yields just the salvo's scanning and increment carto offsets.
         double offsetX = sm.correctValueWithOffsetCartoBalayage(numRafale, 0);
         double offsetY = sm.correctValueWithOffsetCartoIncrement(numRafale, 0);

         // A rotation about X keeps only the Y offset and a rotation about Y only the X offset;
         // otherwise both are applied.
         if(isCscanRotationX)
         {
            translationOffsetCarto.setTranslation(0, offsetY, 0);
         }
         else if(isCscanRotationY)
         {
            translationOffsetCarto.setTranslation(offsetX, 0, 0);
         }
         else
         {
            translationOffsetCarto.setTranslation(offsetX, offsetY, 0);
         }

         // When X is not the scanning axis, the offset rotation swaps X and Y.
         boolean axesInverse = isXCivaBalayage(sourceUS.getSalvoId()) ? false : true;

         if (axesInverse)
         {
            rotationOffsetCarto.setInverseAxeXY();
         }
         else
         {
            rotationOffsetCarto.identity();
         }

         // Initialises the current rotation so it is valid before the first angle arrives.
         setRotation(0d);
      }


      public void setPosMeca(double posX, double posY, double posZ)
      {
         this.posX = posX;
         this.posY = posY;
         this.posZ = posZ;
         
         // The current translation is reset to the offset, then the mechanical position is added
         // to it.
         translationCourant.identity();         

         translationCourant.setEqualTo(translationOffsetCarto);

         translationCourant.translate(posX, posY, posZ);
      }

      public void setRotation(double angleZ)
      {
         this.angleZ = angleZ;

         rotationCourant.identity();

         rotationCourant.setEqualTo(rotationOffsetCarto);
         // The angle is in degrees around Z, applied after the offset rotation: 90 becomes π/2
         // radians.
         rotationCourant.rotate(0, 0, 1, Math.toRadians(angleZ));
      }



      public Transformation3D getTranslation()
      {
         return translationCourant;
      }

      public Transformation3D getRotation()
      {
         return rotationCourant;
      }

      public Transformation3D getTranslationOffsetCarto()
      {
         return translationOffsetCarto;
      }

      public Transformation3D getRotationOffsetCarto()
      {
         return rotationOffsetCarto;
      }

      public double getPosX()
      {
         return posX;
      }

      public double getPosY()
      {
         return posY;
      }

      public double getPosZ()
      {
         return posZ;
      }

      public double getAngleZ()
      {
         return angleZ;
      }

      public void fillCoderStores(float[] coderStore)
      {
         // Copies the stored coder values into the caller's array, up to the caller's length, only
         // when a store exists.
         if (this.coderStore != null)
         {
            System.arraycopy(this.coderStore, 0, coderStore, 0, coderStore.length);
         }
      }
   }

   public void resetBrush() {
         // Forces initBrush to rebuild from the sizes saved on the source.
         brush = null;
         try
         {
            initBrush();
         }
         catch (PropertyVetoException pve)
         {
            pve.printStackTrace();
         }
   }

   @Override
   protected void initJob(IntervalND area) throws AppliException {
      // The delegate's running computation is stopped before the parent creates a new job over the
      // area.
      correction.stopCompute();
      super.initJob(area);
   }

   private void initBrush() throws PropertyVetoException
   {
      if (brush == null)
      {
         brush = new CscanCorrectionDelegate.Brush();
         
         double brushX = 0;
         double brushY = 0;
        
         // Sizes saved on the source win, with -1 meaning unset. Otherwise the size is derived and
         // then saved, so later builds reuse it.
         if(sourceUS.getBrushMmX() != -1)
         {
            brushX = sourceUS.getBrushMmX();
            brushY = sourceUS.getBrushMmY();
         }
         else
         {
            // The default size is the spacing between the first two relative positions, with the
            // axes swapped when X is not the scanning axis.
            if (posSequencesParRapportAncrageX != null)
            {
               if (posSequencesParRapportAncrageX.length > 1)
               {
                  boolean xCivaBalayage = isXCivaBalayage(sourceUS.getSalvoId());
                  if (xCivaBalayage)
                  {
                     brushX = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
                     brushY = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
                  }
                  else
                  {
                     brushX = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
                     brushY = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
                  }
               }
            }

            // The X size is at least the absolute column step, and Y falls back to X when no Y
            // spacing exists. A 10% margin is then added: a spacing of 2 with a step of 1 gives
            // 2.2 × 2.2.
            if (brushX < Math.abs(pasColonne))
            {
               brushX = Math.abs(pasColonne);
            }
            if(brushY == 0)
            {
               brushY = brushX;   
            }
            
            brushX *= 1.1;
            brushY *= 1.1;
            sourceUS.setBrushMmX( brushX );
            sourceUS.setBrushMmY( brushY );
         }
         
         brush.sizeX = brushX;
         brush.sizeY = brushY;
      }
   }

   protected void doDisplay()	  throws AppliException
   {
      int type = tableModelSourceEx.getType();
      
      // The raster and coder are reset once after a structure change.
      if(resetPixel)
      {
         resetTableauPixel(false);
         initCoderIfTeta3();
         resetPixel = false;
         
      }
      
      
      // Only the listed corrected C-scan type codes are displayed; any other type throws.
      switch (type)
      {
         case 50 :
         case 51 :
         case 52 :
         case 53 :
         case 54 :
         case 55 :
         case 56 :
         case 57 :
         case 63 :
         case 64 :
         case 65 :
         case 66 :
         case 67 :
         case 68 :
         case 69 :
         case 70 :

            computeCscanCorrected();
            return;
         default :
            throw new AppliRuntimeException("display : Unknown type " + type);
      }
      
      
      
   }


   private void computeCscanCorrected()
         throws AppliException
   {
	   
    	// Only the advanced bitmap path is supported. The source's display state is reset to 1 mm
    	// per pixel with cleared position caches before the delegate computes.
    	if(selectBitmapAdvanced)
         { 	
        	clearArrayValues();
	  		sourceUS.setMyDeltaXmm(1.0);
	  		sourceUS.setMyDeltaYmm(1.0);
	  		sourceUS.setMyMmParPixelX(1.0);
	  		sourceUS.setMyMmParPixelY(1.0);
	  		sourceUS.setMyMinOld(null);
	  		sourceUS.setMyMaxOld(null);
	  		sourceUS.setMyTabPixelPos(null);
	  		sourceUS.setMyTabPixelSeq(null);
	  		sourceUS.setProbePos(null);
    		
	        MonitorDebugEvent start = debug.Start("computeCscanCorrected");
	        correction.computeCscan(this);
	        debug.Stop(start);
	        return;
        }
     throw new RuntimeException("Only BitmapAdvanced Authorized");
    }

   /**
    * Linear scanning counts sequences and angular scanning counts shots in the current sequence.
    * Post-built salvos take each count from the reconstruction instead.
    */
   protected int getNbShots()
   {
      int salvoId = sourceUS.getNumRafale();
      int sequenceId = sourceUS.getNumSequence();

      RafaleEx raf = sm.getRafales(salvoId);

      int nbShots = 0;
      Reconstruction reconstruction = null;

      boolean isPostbuild = sm.isPostbuild(salvoId);

      if (isPostbuild)
      {
         reconstruction = raf.getSequences(sequenceId).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();
      }

      boolean linear = isLinear();

      if (linear)
      {
         if (isPostbuild)
         {
            nbShots = reconstruction.getSequenceReconstructionsLength();
         }
         else
         {
            nbShots = raf.getSequencesLength();
         }
      }
      else
      {
         if (isPostbuild)
         {
            nbShots = reconstruction.getSequenceReconstructions(sourceUS.getNumSequenceRec()).getSignalsLength();
         }
         else
         {
            nbShots = raf.getSequences(sequenceId).getTirsLength();
         }
      }

      return nbShots;
   }

   @Override
   public short[][] getGridExport()
   {
      // Built lazily when the first row is missing. There is one cell per millimetre of the
      // previous index range, rounded up: a range of 12.3 gives 13 cells.
      if( gridExport[0] == null )
      {
         int gridExportYSize = (int) Math.abs( Math.ceil((maxOld[1] - minOld[1])/1d));
        
         
         for( int i = 0 ; i < gridExport.length ; i++ ){
            short[] tab = new short[gridExportYSize];
            for( int iTmp = 0 ; iTmp < gridExportYSize ; iTmp++ )
            {
               // Cells start at the no-data value: 32767 for distance, 1 for amplitude.
               tab[iTmp] = isCscanDistance ? (short) 32767 : (short) 1;
            }
            gridExport[i] = tab;
         }
      }
      
      return gridExport;
   }

   public CscanCorrectionDelegate.MechanicalTransformateur getMechanicalTransformation(FifoOutDesc outDesc, int numSource, int numShot)
   {
      // Reads two floats from the shot's descriptor, 5 × 4 bytes past its offset in the rolling
      // FIFO, into the reused tabCarto scratch array.
      ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling( (int) outDesc.offsetDesc[numShot] + 5*4));
  
      tabCarto[1] = 1.2345677e-10F;

      mechanicalTransformateur[numSource].setPosMeca(tabCarto[0], tabCarto[1], 0.);

      // With both coder indices set, the angle is the sum of those coders' floats, read at 4 bytes
      // per coder from the shot's first coder data block.
      if (numCoderForTeta3 >= 0 && numCoderForTeta >= 0)
      {
         int numDataCodeur = outDesc.getIndiceFirstData(numShot, 3);
         DataDesc ddCodeur = outDesc.fifoDataDesc[numShot].datasDesc[numDataCodeur];

         ByteBufferUtil.get(tabCarto, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta * 4);
         double angleZ = tabCarto[0];

         ByteBufferUtil.get(tabCarto, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3 * 4);
         angleZ += tabCarto[0];

         mechanicalTransformateur[numSource].setRotation(angleZ);
      }

      return mechanicalTransformateur[numSource];
   }

   public double[] getPosSequencesRealY(int numSource)
   {
      boolean inverse = false;
      Controle controle = sm.getReglageUSCour().getControle();
      Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());
      // Without a two-axis probe layout, a scanning index of 1 swaps the axes.
      // getPosSequencesRealX applies the same rule in the opposite direction.
      if (!captMatriciel && raf.getIndiceMechanicalElectronicScanning() == 1)
      {
         inverse = true;
      }

      if (inverse)
      {
         return posSequencesParRapportAncrageX;
      }
      else
      {
         return posSequencesParRapportAncrageY;
      }
   }

   public double[] getPosSequencesRealX(int numSource)
   {
      boolean inverse = false;
      Controle controle = sm.getReglageUSCour().getControle();
      Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());
      if (!captMatriciel && raf.getIndiceMechanicalElectronicScanning() == 1)
      {
         inverse = true;
      }

      if (inverse)
      {
         return posSequencesParRapportAncrageY;
      }
      else
      {
         return posSequencesParRapportAncrageX;
      }
   }

   /**
    * Cached after the first call and not rebuilt later.
    */
   int[] signalWidth = null;
   public int[] getSignalWidth()
   {
      if( signalWidth != null )
      {
         return signalWidth;
      }
      
      int nbDatas = getNbDatasDisplay();
      signalWidth = new int[nbDatas];

      // A gate set per shot reuses the first row of column widths, replacing the array just
      // allocated. Otherwise every entry is the gate width.
      if( sm.isGateSetByShot( sourceUS ))
      {
         signalWidth = columnWidths[0];
      }
      else
      {
         Arrays.fill( signalWidth, longueurNum );
      }

      return signalWidth;
   }
      
   public boolean isCscanRotationX() {  
      return isCscanRotationX;
   }
   
   public boolean isCscanRotationY()   {
      return isCscanRotationY;
   }
   
   @Override
   protected boolean isXCivaBalayage(int numSalvo)
   {
      boolean inverse = super.isXCivaBalayage( numSalvo );

      return inverse;
   }
   
   @Override
   public double validRotationValueX( double val ){
      // The flag is true for the X axis and false for Y; the source manager does the validation.
      return sm.valideRotationValue( val, true );
   }
   
   @Override
   public double validRotationValueY( double val ){
      return sm.valideRotationValue( val, false );
   }
}
