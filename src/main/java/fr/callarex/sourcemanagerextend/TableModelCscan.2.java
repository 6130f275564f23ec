package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Table model for a C-scan view. Each call to initJob reconfigures one reusable Job that reads the
 * shots, gate data and optional coder values for the current source.
 */
public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, JobListener,
    JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic {

   protected boolean areaChanged = false;

   protected boolean picDistance_HD = false;

   protected int nbCoderStocked = 0;

   protected Job job;

   protected transient float[] deb = new float[2];
   protected transient float[] fin = new float[2];

   protected transient float[] beginsVal = new float[1];

   protected transient float[] endsVal = new float[1];

   /**
    * The oldIndice* fields and oldYcour hold the selection used for the last full read. When any
    * of them differs from the current selection, the job is told to read again in its thread.
    * Starting at -1 makes the first comparison against a real selection count as a change.
    */
   private transient int oldIndiceRafale = -1;
   private transient int oldIndiceSeq = -1;
   private transient int oldIndicePorte = -1;
   private transient int oldIndiceEcho = -1;
   private transient int oldIndiceNumTir = -1;
   private transient int oldIndiceSeqRec = -1;
   private transient int oldIndiceTirRec = -1;
   private transient float oldYcour = -1f;

   protected int numCoderForTeta = -1;

   protected int numCoderForTeta3 = -1;

   /**
    * This is a pending-refresh counter. initJob lowers it by one per call and never takes it below
    * zero.
    */
   private int fireTableDataChanged = 0;

   protected int[][] columnWidths;

   protected MonitorDebug debug;

   protected boolean selectBitmapAdvanced;

   /**
    * These rows are rebuilt by the reconstruction types (25 to 36). They stay null until one of
    * those types runs, and they keep the last built value when other types run.
    */
   int[][] shotsRebuiltIdInData = (int[][]) null;
   int[][] shotsRebuiltId = (int[][]) null;

   /**
    * Configures the job for the current source type and display area. It does nothing while
    * acquisition is running or when no acquisition accessor exists. The switch picks which shots,
    * data ids and bounds are read. An unknown type throws after the job has already been partly
    * configured.
    */
   protected void initJob(IntervalND area) throws AppliException {

      if (getEnAcquisition()) {
         return;
      }

      if (sm.getAcqAccessor() == null) {
         return;
      }

      // The job is created once and then reused, so settings from an earlier call stay in place
      // unless they are overwritten below.
      if (job == null) {
         job = new Job();
      }

      // The job is registered with the debug monitor only when this model is already tracked and
      // the job is not. This avoids registering it twice.
      if ((debug.getReference(this) != null) && (debug.getReference(job) == null)) {
         debug.addReference(job, "job:"+"TableModelCscan", "", tableModelSourceEx.getType(), true, this);
      }

      MonitorDebugEvent start = debug.Start().use(this);

      job.addJobListener(this);
      job.setAcqAccessorOwner(sm); // renseigne l'AccessorOwner

      job.setDisplayable(this);

      int indicePorte = 0;
      int indiceEcho = 0;
      int indiceRafale = 0;
      int indiceSeq = 0;
      int indiceTir = 0;
      int indiceSeqRec = 0;
      int indiceTirRec = 0;
      int[] shotsPerSeqRec = null;

      int type = tableModelSourceEx.getType();
      ControleZoneEx controleZone = sm.getControleZone();
      int shotsRecLength = 0;
      Reconstruction rec = null;
      int[] nbEchoesPerGate = null;

      int[] shots = null;
      Tir tir = null;

      // The switch below copies deb and fin, so the zone bounds must be computed first.
      computeZoneData(area);

      if (sourceUS != null) {
         indiceRafale = sourceUS.getNumRafale();

         indicePorte = sourceUS.getNumPorte();

         indiceEcho = tableModelSourceEx.getNumDataValue();
         indiceSeq = sourceUS.getNumSequence();
         indiceTir = sourceUS.getNumTir();
         indiceSeqRec = sourceUS.getNumSequenceRec();
         indiceTirRec = sourceUS.getNumSignalRec();
         job.setGateId(indicePorte);

         Rafale raf = sm.getRafales(indiceRafale);

         tir = raf.getSequences(indiceSeq).getTirs(indiceTir);
         rec = tir.getReception().getReconstruction();
         if (rec != null) {
            int seqRecLength = rec.getSequenceReconstructionsLength();
            shotsPerSeqRec = new int[seqRecLength];
            for (int s = 0; s < seqRecLength; s++) {
               shotsPerSeqRec[s] = rec.getSequenceReconstructions(s).getSignalsLength();
            }
         }

         int gatesNb = sm.getNbPorte(indiceRafale);
         nbEchoesPerGate = new int[gatesNb];
         for (int i = 0; i < gatesNb; i++) {
            nbEchoesPerGate[i] = DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(i));
         }

         // In replay mode the raw gate window is read from offset 0, across the gate width in
         // points. Live data is instead addressed by gate, echo and reconstructed sequence and
         // signal.
         if (tableModelSourceEx.getReplay() > 0) {
            int indiceVoie = sourceUS.getNumVoie();
            job.setIdInArray(0);
            int longueur = getGateWidthPts();
            job.setArrayLength(longueur);

            // The id here depends on the channel as well as the gate and the data description
            // type.
            int idData = defPortes.getIdInData(indicePorte, getDataDescType(), indiceVoie);
            job.setIdInData(idData);
         } else {
            job.setNbData(nbEchoesPerGate[indicePorte]);
            job.setIdInData(AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec));
         }

         // The HD distance flag is set here but never cleared in this method. After the HD entry
         // is found once, later calls keep asking for HD distance even if it later returns a
         // negative value.
         if ((sm.getAcqAccessor().getAcqDes() != null) && (sm.getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0) >= 0)) {
            picDistance_HD = true;
            initTableHD();
         }
         if (picDistance_HD) {
            job.setDistHD(true);
         }
      }

      boolean hasTrajSecondaire = job.getHasTrajSecondaire();
      ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
      consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
      consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
      ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();

      consign.bigleIndex = sourceUS.getNumBigle();
      consign.skewIndex = sourceUS.getNumSkew();
      consign.indexerBase = sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();
      boolean jobShotSet = false;
      ControleZoneEx cz = sm.getControleZone();
      ParametresMecaniqueEx.MechanicalAxisDescriptor axisDescriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
      boolean readCoder = false;
      float yCour = -1f;

      // With a secondary trajectory, yCour is the middle position of the current row on grid axis
      // 1. Otherwise it stays -1, and the second bound is not overwritten.
      if (hasTrajSecondaire) {
         // axe secondaire de la grille
         AcqAccessorImpl.GridAxis axis = sm.getAcqAccessor().getGridAxisTab()[1];
         if (sourceUS != null) {
            // The row position feeds both the bounds and the yCour change test. Moving to another
            // row therefore triggers a new read for the types that compare it.
            yCour = (float) axis.getMiddleCartoPosition(sourceUS.getNumRow());
         }

      }

      boolean useSum = false;
      job.setDataDescType(getDataDescType());
      // -2 : tous les index / index ignoré
      switch (type) {

      case 1:
      case 2:
      case 83:
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         job.setReadInThread(false);
         // Types 1, 2 and 83 do not compare yCour and never update oldYcour. Only area, salvo,
         // sequence, shot, gate or echo changes start a threaded read. Unchanged settings leave
         // ReadInThread false.
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            // readCoder is always false at this point. The axis descriptor alone decides whether
            // coders are read.
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
         break;

      case 3:
      case 4:
        // With the sequence index set to -2, the shots of every sequence are gathered for the
        // current shot.
        consign.indexerBase.indexLogical.indexSequence = -2;
        shots = controleZone.getAbsolutePhysicalShotsIds(consign);
        job.setShots(shots);
         // With a secondary trajectory, the second dimension is pinned to the current row: begin
         // and end are both yCour. Without it, one-element arrays carry only the first dimension
         // of the zone.
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            // The same one-element arrays are reused on every call. The job therefore receives the
            // same array instances each time, with updated contents.
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         // Here the sequence index is left out of the change test because every sequence is
         // already included. yCour is included.
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceNumTir = indiceTir;
            oldYcour = yCour;
         }
         break;

      case 7:
      case 8:
        // With the shot index set to -2, every shot of the current sequence is gathered. The shot
        // index is accordingly left out of the change test.
        consign.indexerBase.indexLogical.indexShot = -2;
        shots = controleZone.getAbsolutePhysicalShotsIds(consign);
        job.setShots(shots);

         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;

      // All four logical indices are wildcards, so every shot matching the salvo is used. Coder
      // reading is reset to false first, so only the branch below can turn it on.
      case 19:
      case 20:
         boolean elecIdChanged = false;
      {
         boolean isLinear = isLinear();
         consign.indexerBase.indexLogical.indexSequence = -2;
         consign.indexerBase.indexLogical.indexShot = -2;
         consign.bigleIndex = -2;
         consign.skewIndex = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);

         // Sequence and shot changes do not trigger a read here because they are wildcards. They
         // are still recorded as the last seen values.
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            // The teta3 coders take priority. When both coder numbers are valid, readCoder is set
            // and the axis-descriptor coders are skipped.
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               readCoder = true;
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {

               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
         }
      }
         break;

      case 25:
      case 26:
         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         // One id is built per reconstructed sequence, for the current reconstructed signal.
         // shotsRebuiltId holds the matching reference signal (gate 0, echo 0) at the same
         // position. Example: 3 reconstructed sequences give 3 ids in each row.
         shotsRecLength = rec.getSequenceReconstructionsLength();
         shotsRebuiltIdInData = new int[1][shotsRecLength];
         shotsRebuiltId = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltIdInData[0][i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, i, indiceTirRec, shotsPerSeqRec);
            // id du signal de référence (porte 0, écho 0)
            shotsRebuiltId[0][i] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, i, indiceTirRec, shotsPerSeqRec);
         }

         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
         for (int i = 0; i < shotsRecLength; i++) {
         }

         job.setShots(shots);
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         // The reconstructed signal index is part of the change test here. The reconstructed
         // sequence index is not, because every reconstructed sequence is already read.
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceTirRec != oldIndiceTirRec) ||
             (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;

      case 27:
      case 28:

         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         // This is the reverse of 25/26. One id is built per signal of the selected reconstructed
         // sequence, so the row length is that sequence's signal count.
         shotsRecLength = rec.getSequenceReconstructions(indiceSeqRec).getSignalsLength();
         shotsRebuiltIdInData = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltIdInData[0][i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, i, shotsPerSeqRec);
         }

         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         shotsRebuiltId = new int[1][shotsRecLength];
         for (int i = 0; i < shotsRecLength; i++) {
            shotsRebuiltId[0][i] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, i, shotsPerSeqRec);
         }

         job.setShots(shots);
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         // The reconstructed sequence index is tested here because it selects which signals are
         // read.
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceSeqRec != oldIndiceSeqRec) ||
             (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) ||
             (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }
         break;


      case 29:
      case 30:
      {
         // A linear layout iterates over reconstructed sequences at a fixed signal, like 25/26.
         // Otherwise it iterates over the signals of one reconstructed sequence, like 27/28.
         boolean isLinear = isLinear();
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         if (isLinear) {
            // on a autant de shotsRec que de sequences reconstruites
            shotsRecLength = rec.getSequenceReconstructionsLength();

            shotsRebuiltIdInData = new int[1][shotsRecLength];
            shotsRebuiltId = new int[1][shotsRecLength];
            for (int numSeq = 0; numSeq < shotsRecLength; numSeq++) {
               shotsRebuiltIdInData[0][numSeq] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, numSeq, indiceTirRec, shotsPerSeqRec);
               shotsRebuiltId[0][numSeq] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, numSeq, indiceTirRec, shotsPerSeqRec);
            }
         }
         else {

            shotsRecLength = rec.getSequenceReconstructions(indiceSeqRec).getSignalsLength();
            shotsRebuiltIdInData = new int[1][shotsRecLength];
            shotsRebuiltId = new int[1][shotsRecLength];
            for (int numSignal = 0; numSignal < shotsRecLength; numSignal++) {
               shotsRebuiltIdInData[0][numSignal] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, numSignal, shotsPerSeqRec);
               shotsRebuiltId[0][numSignal] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, numSignal, shotsPerSeqRec);
            }
         }
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         job.setShots(shots);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         // Only the teta3 coders can be turned on for these types. The axis descriptor is not
         // consulted.
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) ||
             (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
      }
         break;

      case 31:
      case 32:
         shots = controleZone.getAbsolutePhysicalShotsIds(consign);

         shotsRebuiltIdInData = new int[1][1];
         shotsRebuiltIdInData[0][0] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec);
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
         shotsRebuiltId = new int[1][1];
         shotsRebuiltId[0][0] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, indiceSeqRec, indiceTirRec, shotsPerSeqRec);

         job.setShots(shots);
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         job.setReadInThread(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceTirRec != oldIndiceTirRec) || (indiceSeqRec != oldIndiceSeqRec) || (indicePorte != oldIndicePorte) ||
             (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);

            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceTirRec = indiceTirRec;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
         break;

      case 33:
      case 34: {


         ArrayList list = new ArrayList();
         ArrayList sublist = null;
         Source source = null;
         int nbSources = sm.getSourcesLength();
         int[] shotSetLn = new int[nbSources];
         int totalShotSetsLn = 0;
         int[] shotSetIdInData = new int[nbSources];

         // Echo counts per gate are kept per source, because combined sources may come from
         // different salvoes with different gate definitions. Rows for sources that are skipped
         // below stay null and are never read.
         int[][] nbEchoesPerGateMR = new int[nbSources][];
         // pre-computing nb. echoes per gate for each source range
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            if (source.getCombinated() == true && !source.getSourceIntegraleAllSalvoes()) {
               int idxRaf = source.getNumRafale();
               int nbp = sm.getNbPorte(idxRaf);
               Rafale raf = sm.getRafales(idxRaf);
               nbEchoesPerGateMR[i] = new int[nbp];
               for (int p = 0; p < nbp; p++) {
                  nbEchoesPerGateMR[i][p] = DefPortesEx.getNbEchoOutStatic(raf.getParametresGeneraux().getDefPortes().getPortes(p));
               }
            }
         }

         // Shots are appended source by source, in source order. idInDatas below relies on this
         // same order to line each shot up with its source.
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            // For each usable source, every sequence, shot, bigle and skew of that source's salvo
            // is taken.
            consign.indexerBase.indexLogical.indexSalvo = source.getNumRafale();
            consign.indexerBase.indexLogical.indexSequence = -2;
            consign.indexerBase.indexLogical.indexShot = -2;
            consign.bigleIndex = -2;
            consign.skewIndex = -2;
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(consign);
            if (sublist != null) {
               list.addAll(sublist);
            }
            int size = sublist.size();
            shotSetLn[i] = size;
            totalShotSetsLn += size;

            // The echo index, reconstructed indices and per-sequence signal counts come from the
            // current source. The gate and the echo table come from the looped source.
            shotSetIdInData[i] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGateMR[i],
                                                           indiceSeqRec, indiceTirRec, shotsPerSeqRec);
         }
         int size = list.size();
         if (size > 0) {
            shots = new int[size];
            for (int i = 0; i < size; i++) {
               shots[i] = (Integer) list.get(i);
            }
         }

         job.setShots(shots);

         // un idInData par tir, identique pour tous les tirs d'une même source
         int[] idInDatas = new int[totalShotSetsLn];
         int fromIndex = 0, toIndex;
         for (int i = 0; i < nbSources; i++) {
            if (shotSetLn[i] >= 1) {
               toIndex = fromIndex + shotSetLn[i];
               Arrays.fill(idInDatas, fromIndex, toIndex, shotSetIdInData[i]);
               fromIndex = toIndex;
            }
         }
         job.setIdInDataByShot(idInDatas);
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) ||
            (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            // As with 19/20, the teta3 coders take precedence over the axis-descriptor coders.
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               readCoder = true;
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            if ((axisDescriptor != null) && (axisDescriptor.nbCodersToStore > 0) && (readCoder == false)) {
               job.setReadCoder(true);
               int nbCoders = axisDescriptor.nbCodersToStore;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeq = indiceSeq;
         }
         break;
      }
      case 35:
      case 36:
      {

         ArrayList list = new ArrayList();
         ArrayList sublist = null;
         ArrayList shotsRebuiltIdInDataList = new ArrayList();
         int nbSources = sm.getSourcesLength();
         int[] shotSetLn = new int[nbSources];
         Source source = null;
         // Each shot of a source gets its own array of rebuilt ids, one per reconstructed sequence
         // of that source. The list therefore holds one entry per shot, in shot order.
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            // The loop overwrites the current selection indices. After the loop they describe the
            // last usable source, and the change test below compares those values.
            indiceRafale = source.getNumRafale();
            indiceSeq = source.getNumSequence();
            indiceTir = source.getNumTir();
            indiceSeqRec = source.getNumSequenceRec();
            indiceTirRec = source.getNumSignalRec();
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(source);
            if (sublist != null) {
               list.addAll(sublist);
            }

            // Determination des id dans la Data (propre à chaque source)
            rec = controleZone.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().getReconstruction();
            int size = sublist.size();
            shotSetLn[i] = size;

            for (int j = 0; j < size; j++) {
               // on a autant de shotsRec que de sequences reconstruites
               shotsRecLength = rec.getSequenceReconstructionsLength();
               shotsPerSeqRec = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  shotsPerSeqRec[k] = rec.getSequenceReconstructions(k).getSignalsLength();
               }

               int[] rebIdInData = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  rebIdInData[k] = AcqAccessorImpl.getIdAD(indicePorte, indiceEcho, nbEchoesPerGate, k, indiceTirRec, shotsPerSeqRec);
               }
               shotsRebuiltIdInDataList.add(rebIdInData);
            }
         }

         int size = list.size();
         if (size > 0) {
            shots = new int[size];
            for (int i = 0; i < size; i++) {
               shots[i] = (Integer) list.get(i);
            }
         }

         job.setShots(shots);

         // The per-shot lists are flattened into one row per shot, with a running index. Example:
         // shot counts 2 and 1 map list entries 0,1,2 to rows 0,1,2.
         shotsRebuiltIdInData = null;
         if (shots != null) {
            shotsRebuiltIdInData = new int[shots.length][];
            int id = 0;
            for (int i = 0; i < nbSources; i++) {
               for (int j = 0; j < shotSetLn[i]; j++) {
                  shotsRebuiltIdInData[id] = (int[]) shotsRebuiltIdInDataList.get(id);
                  id++;
               }
            }
         }
         job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

         // ids des signaux de référence (porte 0, écho 0)
         shotsRebuiltIdInDataList.clear();
         for (int i = 0; i < nbSources; i++) {
            source = sm.getSources(i);
            // les sources non combinées ne sont pas exploitables
            if (source.getCombinated() == false) {
               continue;
            }
            if (source.getSourceIntegraleAllSalvoes()) {
               continue;
            }

            indicePorte = source.getNumPorte();
            indiceRafale = source.getNumRafale();
            indiceSeq = source.getNumSequence();
            indiceTir = source.getNumTir();
            indiceSeqRec = source.getNumSequenceRec();
            indiceTirRec = source.getNumSignalRec();
            sublist = controleZone.getAbsolutePhysicalShotsIdsAsArrayList(source);
            if (sublist != null) {
               list.addAll(sublist);
            }

            rec = controleZone.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceTir).getReception().getReconstruction();
            size = sublist.size();
            shotSetLn[i] = size;

            for (int j = 0; j < size; j++) {
               // on a autant de shotsRec que de sequences reconstruites
               shotsRecLength = rec.getSequenceReconstructionsLength();
               shotsPerSeqRec = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  shotsPerSeqRec[k] = rec.getSequenceReconstructions(k).getSignalsLength();
               }

               int[] rebIdInData = new int[shotsRecLength];
               for (int k = 0; k < shotsRecLength; k++) {
                  rebIdInData[k] = AcqAccessorImpl.getIdAD(0, 0, nbEchoesPerGate, k, indiceTirRec, shotsPerSeqRec);
               }
               shotsRebuiltIdInDataList.add(rebIdInData);
            }
         }

         shotsRebuiltId = null;
         if (shots != null) {
            shotsRebuiltId = new int[shots.length][];
            int id = 0;
            for (int i = 0; i < nbSources; i++) {
               for (int j = 0; j < shotSetLn[i]; j++) {
                  shotsRebuiltId[id] = (int[]) shotsRebuiltIdInDataList.get(id);
                  id++;
               }
            }
         }
         if (hasTrajSecondaire) {
            job.setBeginsVal(deb);
            job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         job.setReadCoder(false);
         if (areaChanged || (indiceRafale != oldIndiceRafale) || (indiceSeq != oldIndiceSeq) || (indiceTir != oldIndiceNumTir) || (indiceSeqRec != oldIndiceSeqRec) ||
             (indiceTirRec != oldIndiceTirRec) || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho)) {
            job.setReadInThread(true);
            initCoderIfTeta3();
            if ((numCoderForTeta3 >= 0) && (numCoderForTeta >= 0)) {
               job.setReadCoder(true);
               int nbCoders = nbCoderStocked;
               job.setNbValueCoder(nbCoders);
            }
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndiceTirRec = indiceTirRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
         }
      }
         break;

      case 51:
      case 53:
      case 55:
      case 57:
         consign.indexerBase.indexLogical.indexSequence = -2;
         shots = cz.getAbsolutePhysicalShotsIds(consign);
         job.setShots(shots);
         jobShotSet = true;
         // pas de break : on continue sur les cas suivants

      case 50:
      case 52:
      case 54:
      case 56:
         // For 50/52/54/56, reached directly, every shot of the sequence is taken instead.
         if (!jobShotSet) {
            consign.indexerBase.indexLogical.indexShot = -2;
            shots = cz.getAbsolutePhysicalShotsIds(consign);
            job.setShots(shots);
            jobShotSet = true;
         }
         // pas de break : on continue sur les cas suivants

      case 63:
      case 64:
      case 65:
      case 66:
         // From this point on, all types fall through to a summed read. This also turns off the
         // advanced bitmap override at the end.
         useSum = true;
         DefPortesEx defPorte = (DefPortesEx) sm.getRafales(indiceRafale).getParametresGeneraux().getDefPortes();

         // Only 63 to 66, reached directly, land here. They use every shot of the salvo.
         if (!jobShotSet) {
            // les sources multirefs considérées comme uniques agrègent tous
            // les tirs
            job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
            jobShotSet = true;

         }
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }

         // When gates are set per shot, each column has its own width, taken from the column
         // widths of the salvo. Otherwise a single length is used.
         if (sm.isGateSetByShot(sourceUS)) {
            job.setArrayLengths(columnWidths[indiceRafale]);
         } else {
            job.setArrayLength(getLongueurNum());
         }

         {
            int dataDescType = getDataDescType();
            job.setDataDescType(dataDescType);
            // The data id comes from the gate definition of the salvo, keyed by gate and data
            // description type. No echo or reconstruction index is used.
            job.setIdInData(defPorte.getIdInData(indicePorte, dataDescType));
         }
         job.setReadInThread(false);
         job.setIdInArray(0);
         // Salvo, sequence and shot changes do not start a read for these types. They are still
         // stored, so later types compare against current values.
         if (areaChanged || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) || (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }

         break;

      case 67:
      case 68:
      case 69:
      case 70: {
         // jobShotSet is always false on this path because nothing falls into it. The shots are
         // therefore always the whole salvo.
         if (!jobShotSet) {
            // les sources multirefs considérées comme uniques agrègent tous
            // les tirs
            job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
            jobShotSet = true;
         }
         if (hasTrajSecondaire) {
            deb[1] = yCour;
            fin[1] = yCour;
         job.setBeginsVal(deb);
         job.setEndsVal(fin);
         } else {
            beginsVal[0] = deb[0];
            endsVal[0] = fin[0];
            job.setBeginsVal(beginsVal);
            job.setEndsVal(endsVal);
         }
         job.setReadInThread(false);
         // Like 63 to 66, only area, gate, echo and row changes start a threaded read.
         if (areaChanged || (indicePorte != oldIndicePorte) || (indiceEcho != oldIndiceEcho) || (Float.compare(yCour, oldYcour) != 0)) {
            job.setReadInThread(true);
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceTir;
            oldIndiceSeqRec = indiceSeqRec;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldYcour = yCour;
         }

      }
         break;

      default:
         throw new IllegalStateException("unexpected TableModelCscan type : "+type);

      }

      // Column offsets are sized to the shot count of the salvo. When no shot array was built,
      // they are left as they are.
      if (shots != null) {
         resetColumnOffsets(indiceRafale, shots.length);
      }
      // The advanced bitmap needs both amplitude and distance, so it forces a threaded read even
      // when nothing changed. The summed types are excluded.
      if (selectBitmapAdvanced && !useSum) {
         job.setReadInThread(true);
         job.setBothAmplDist(true);
      }

      debug.Stop(start).use(this);

      if (fireTableDataChanged > 0) {
         fireTableDataChanged--;
      }
   }

}
