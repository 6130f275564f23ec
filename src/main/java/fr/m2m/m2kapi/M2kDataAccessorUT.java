/*
 * Exposes the ultrasonic acquisition settings and the layout of recorded data for one
 * configuration through numeric attribute ids, on top of the generic accessor it extends.
 * initializePointers must run first, because it fixes the control object that most lookups walk
 * through: control zone 0, then salvos, sequences, shots, gates and reception settings. The get
 * overloads differ by how many indices they take; each switch answers its own ids and passes
 * unknown ones to the parent accessor. For each gate's recorded files, data descriptors are built
 * as trees whose offsets come from shot, sequence, echo and channel counts. Several results stay
 * in fields between calls: a probe-position cache, per-salvo parameter objects and reused point
 * arrays, plus a static hardware flag shared by every instance.
 */
package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.maths.MathAlgo;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.ATFMParam;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.SommeSynchro;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEx;
import fr.m2m.multi2000.report.reportdataextend.ReportDataTools;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.diskimage.DiskImageImpl;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.diskimageextend.FileDescEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourceIndexer.ISourceIndexer;

import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.TableModel;

import ucar.units.ConversionException;

public class M2kDataAccessorUT extends M2kDataAccessor
{
   
   /**
    * Message for the gate accessors that only read the first shot's value. They refuse gates whose
    * values vary per shot, so the caller has to use the variant that takes a shot index instead.
    */
   private static final String msgUseGateAttributeWithShotId =
            "Gate set by shot ! Use an appropriate attribute specifying a shot id";

   /**
    * Message used when the synchronized-sum gate turns out to be set by shot. No synchronized-sum
    * attribute takes a shot index, so such a gate cannot be reported.
    */
   private static final String msgGateShouldNotBeSetByShot = "This gate should not be set by shot !";

   /**
    * Control settings taken from the current setting in initializePointers. Every method that
    * reads controle or the control zone depends on that call having happened first; before it,
    * this field is null.
    */
   private Controle controle;

   /**
    * Running total of shots over every salvo and sequence. Each getSalvosDataDescs call resets and
    * rebuilds it, and the elementary-channel descriptor code then reads it to place each channel
    * block after the previous one.
    */
   private int nbTirsSum;

   /**
    * Reused buffer returned by getGateWidthsPt(SourceUT). It is reallocated only when the shot
    * count changes, so an array a caller still holds is overwritten by the next call of the same
    * length.
    */
   private int[] widthsPt;

   /**
    * Reused buffer for gate starts in points, returned by getGateBeginsPt. It follows the same
    * reuse rule as widthsPt.
    */
   private int[] gateBeginsPt;

   /**
    * Reused buffer for gate widths in points, returned by getGateWidthsPt(int, int). It follows
    * the same reuse rule as widthsPt.
    */
   private int[] gateWidthsPt;

   /**
    * cache for {@link EssentialParameters}  
    */
   private final HashMap<Integer, EssentialParameters> mapParamEss = new HashMap<>();

   /*
    * (non-Javadoc)
    * @see
    * fr.m2m.m2kapi.M2kDataAccessor#initializePointers()
    */
   @Override
   protected void initializePointers() throws AppliException
   {
      // The parent's pointers are set up first, because the setting lookup below reads scenario
      // and cdc, which that call provides.
      super.initializePointers();
      ReglagesUs reg = getCurrentReglagesUs(); 
      if (reg == null)
      {
         // Without a setting there is no control object, and nearly every getter in this class
         // would fail later with a null reference. The failure is therefore raised here, once,
         // with a readable message.
         throw new AppliException("this UT config does not contain setting !");
      }
      controle = reg.getControle();
      // Cached essential parameters were built from the previous configuration's salvos, so they
      // are dropped every time the pointers are re-initialized.
      mapParamEss.clear();
   }

   /**
    * Returns either the first setting or null. Null comes back only when the scenario's current
    * index is not 0 and the settings list is empty; in every other case the index is forced to 0.
    * Example: current index 2 with three settings gives setting 0, and current index 0 gives
    * setting 0 without any length check.
    */
   private ReglagesUs getCurrentReglagesUs()
   {
      int id = scenario.getReglageUsCour();
      if (id != 0)
      {
         if (cdc.getReglagesUsLength() < 1)
         {
            return null;
         } 
         id = 0;
      }
      return cdc.getReglagesUs(id);
   }

   /**
    * Fournir la zone de controle en cours
    * @return ControleZone
    */
   public ControleZone getCurrentControleZone()
   {
      // Only the first control zone is ever used. Every salvo, sequence and shot lookup in this
      // class goes through it, so a second zone in the configuration is never reached.
      return controle.getControleZones(0);
   }

   /**
    * <p>
    * Vérifier l'acquisition pour connaître si les réglages sont ceux de MULTI ou pas
    * 
    * @param config
    * @return always true
    */
   public static boolean checkconfig(String config)
   {
      // not implemented : every configuration is accepted
      return true;
   }

   private ParametresGeneraux getParametresGeneraux(int salvoId)
   {
      // salvoId indexes the salvos of control zone 0 and is not range-checked here. An
      // out-of-range id fails inside getRafales.
      ControleZone cz = getCurrentControleZone();
      return cz.getRafales(salvoId).getParametresGeneraux();
   }

   private Rafale getRafale(int salvoId)
   {
      ControleZone cz = getCurrentControleZone();
      return cz.getRafales(salvoId);
   }

   private UsDiskImageImpl getUsDiskImage()
   {
      // Null when no acquisition result is loaded. In that case the disk image, the file
      // descriptors and the file names derived from them are all null too.
      ResultatAcquisition resultatAcquisition = getResultatAcquisition();
      if (resultatAcquisition == null)
      {
         return null;
      }
      return getResultatAcquisition().getUsDiskImage();
   }

   private UsSpeed getUsSpeed(int salvoId)
   {
      // Speed settings of the salvo's general parameters. The getters return the material name,
      // the L and T speeds and the wave selection flags.
      return getParametresGeneraux(salvoId).getUsSpeed();
   }

   /**
    * @param salvoId
    * @return
    * @throws AppliException 
    */
   private Porte getSynchsumGate(int salvoId) throws AppliException
   {
      // Null when the salvo has no synchronized sum. When the sum's gate is set by shot, an
      // exception is thrown, so callers only ever receive a gate whose first-shot values stand for
      // all its shots.
      SommeSynchro synchsum = getParametresGeneraux(salvoId).getSommeSynchro();
      if (synchsum == null)
      {
         return null;
      }
      Porte porte = synchsum.getPorte();
      if ((porte != null) && ((PorteEx)porte).isSetByShot())
      {
         throw new AppliException(msgGateShouldNotBeSetByShot);
      }
      return porte;
   }
   
   /**
    * @param salvoId
    * @return
    * @throws AppliException 
    */
   private Porte getAdaptiveProcessingGate(int salvoId) throws AppliException
   {
      // The cast assumes the extended adaptive-processing type. A salvo without adaptive
      // processing yields null instead of a gate.
      AdaptiveProcessingEx adaptiveProcessing = (AdaptiveProcessingEx) getRafale(salvoId).getAdaptiveProcessing();
      if (adaptiveProcessing == null)
      {
         return null;
      }
      return adaptiveProcessing.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
   }

   //*** getters ***
   /*
    * (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#get(int)
    */
   @Override
   public Data get(int attribute) throws AppliException
   {
      // Salvo 0's general parameters serve every case below that has no salvo index of its own.
      ParametresGeneraux pgen = getParametresGeneraux(0);
      switch (attribute)
      {
         case 10000:
         case 10001:
         case 10002:
         case 10003:
         case 10004:
         case 10005:
         case 10006:
         case 10007:
         case 10008:
         case 10009:
            // Ids 10000 to 10009 are data range limits and are handled by getDataExtremum rather
            // than read from the configuration.
            return getDataExtremum(attribute);

         case 10010:
            // Ids 10010 to 10019 return fixed short constants with unit id 1. None of them depends
            // on the loaded configuration.
            return getData(short.class, 1, new Short((short)1), attribute);

         case 10011:
            return getData(short.class, 1, new Short((short)2), attribute);

         case 10012:
            return getData(short.class, 1, new Short((short)3), attribute);

         case 10013:
            return getData(short.class, 1, new Short((short)4), attribute);

         case 10014:
            return getData(short.class, 1, new Short((short)32767), attribute);

         case 10015:
            return getData(short.class, 1, new Short((short)32766), attribute);

         case 10016:
            return getData(short.class, 1, new Short((short)32765), attribute);

         case 10017:
            return getData(short.class, 1, new Short((short)32764), attribute);
            
         case 10018:
            return getData(short.class, 1, new Short((short)5), attribute);

         case 10019:
            return getData(short.class, 1, new Short((short)32763), attribute);

            //*** Ascan related attributes
         case 10100:
            // The four scanning-angle ids need the acoustic field accessor. When it is absent, an
            // unchecked AppliRuntimeException is thrown rather than the AppliException declared by
            // this method.
            if (csAccessor == null)
            {
               throw new AppliRuntimeException(" needs Champsons data (not available) !");
            }
            return getData(double.class, 17, new Double(csAccessor.getLinearScanningAngle()), attribute);

         case 10101:
            if (csAccessor == null)
            {
               throw new AppliRuntimeException(" needs Champsons data (not available) !");
            }
            return getData(double.class, 17, new Double(csAccessor.getAngularScanningAngleBegin()), attribute);

         case 10102:
            if (csAccessor == null)
            {
               throw new AppliRuntimeException(" needs Champsons data (not available) !");
            }
            return getData(double.class, 17, new Double(csAccessor.getAngularScanningAngleEnd()), attribute);

         case 10103:
            if (csAccessor == null)
            {
               throw new AppliRuntimeException(" needs Champsons data (not available) !");
            }
            return getData(double.class, 17, new Double(csAccessor.getAngularScanningAngleStep()), attribute);

            //*** ITs sans salvoId :
         case 10200:
            // These salvo-less ids pass a version string to getData as an extra argument. The
            // per-salvo variants in get(int, int) return the same settings for any salvo, without
            // that argument.
            return getData(double.class, 16, new Double(pgen.getTensionEmmission()),
                     attribute, "4.3.1");

         case 10201:
            return getData(int.class, 9, new Double(pgen.getFrequenceTir()),
                     attribute, "4.3.1");

         case 10202:
            return getData(double.class, 5, new Double(pgen.getLargeurPulse()),
                     attribute, "4.3.1");

         case 10300:
            return getData(double.class, 4, new Double(pgen.getLongueurNumerisation()),
                     attribute, "4.3.1");
         case 10301:
            return getData(double.class, 9, new Double(pgen.getFrequenceNumReelle()),
                     attribute, "4.3.1");
         case 10302:
            return getData(double.class, 4, new Double(pgen.getRetardNumerisation()),
                     attribute, "4.3.1");
         case 10308:
            // Acquisition dynamic comes from the control settings and is mapped to 100, 200, 400
            // or 800. The analysis dynamic below reads the loaded acquisition result instead.
            return getData(double.class, 14, new Double(getDynamicAmplitudeAcquisition()),
                     attribute);
         case 10309:
            return getData(double.class, 14, new Double(getDynamicAmplitudeAnalysis()),
                     attribute);
            
         case 10400:
            return getData(boolean.class, 1, new Boolean(pgen.getModeRedresse()),
                     attribute, "4.3.1");
         case 10500:
            return getData(double.class, 15, new Double(pgen.getGainBalayage()),
                     attribute, "4.3.1");

         case 10600:
         {
            int salvoId = 0;
            // Gate count of salvo 0 only. getNbGates(-1) would sum the gates of all salvos
            // instead.
            return getData(int.class, 1, new Integer(getNbGates(salvoId)),
                     attribute, "5.0.4");
         }

         case 10800:
            // Number of salvos in control zone 0. getProbeCentreRelativeXY also reads this id to
            // size its cache.
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafalesLength()),
                     attribute);

         case 10900:
         {
            // Speed and wave attributes of salvo 0. Ids 10905 to 10909 give the same values for a
            // chosen salvo.
            UsSpeed usSpeed = getUsSpeed(0);
            return getData(String.class, 1, usSpeed.getMaterialTypeStr(),
                     attribute, "4.3.1");
         }
         case 10901:
         {
            UsSpeed usSpeed = getUsSpeed(0);
            return getData(double.class, 18, new Double(usSpeed.getSpeedL()),
                     attribute, "4.3.1");
         }
         case 10902:
         {
            UsSpeed usSpeed = getUsSpeed(0);
            return getData(double.class, 18, new Double(usSpeed.getSpeedT()),
                     attribute, "4.3.1");
         }
         case 10903:
         {
            UsSpeed usSpeed = getUsSpeed(0);
            return getData(boolean.class, 1, new Boolean(usSpeed.getWaveSelectedL()),
                     attribute, "4.3.1");
         }
         case 10904:
         {
            UsSpeed usSpeed = getUsSpeed(0);
            return getData(boolean.class, 1, new Boolean(usSpeed.getWaveSelectedT()),
                     attribute, "4.3.1");
         }

            //*** TOFD related attributes
         case 11000:
            // DAC attributes of salvo 0. Ids 11009 to 11014 return the same values for any salvo,
            // without the version argument.
            return getData(boolean.class, 1, new Boolean(pgen.getDac().getEtat()),
                     attribute, "4.3.1");

         case 11001:
            return getData(boolean.class, 1, new Boolean(pgen.getDac().getSynchro()),
                     attribute, "4.3.1");
         case 11002:
            return getData(int.class, 1, new Integer(pgen.getDac().getPositionPtsLength()),
                     attribute, "4.3.1");
         case 11003:
            return getData(double[].class, 4, pgen.getDac().getPositionPts(),
                     attribute, "4.3.1");
         case 11004:
            return getData(double[].class, 15, pgen.getDac().getAmplitudePts(),
                     attribute, "4.3.1");
         case 11005:
            return getData(int.class, 1, new Integer(pgen.getDac().getDacEditionMode()),
                     attribute, "4.3.1");
         default:
            // Unknown ids fall through to the parent accessor, which either answers or rejects
            // them.
            return super.get(attribute);
      }
   }

   //*** getters for specified salvoId ***
   /*
    * (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#get(int, int)
    */
   @Override
   public Data get(int attribute, int index) throws AppliException
   {
      // In this overload, index is a salvo id for most attributes, but for the 107xx gate ids it
      // is a gate id within salvo 0.
      boolean flag = false;
      Porte porte = null;
      // pgen and defPortes start from salvo 0. Salvo cases replace pgen with the indexed salvo,
      // while gate cases keep salvo 0's gate definitions.
      ParametresGeneraux pgen = getParametresGeneraux(0);
      DefPortes defPortes = pgen.getDefPortes();
      switch (attribute)
      {
         case 10203:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 16, new Double(pgen.getTensionEmmission()),
                     attribute);
         case 10204:
            pgen = getParametresGeneraux(index);
            return getData(int.class, 9, new Double(pgen.getFrequenceTir()),
                     attribute);
         case 10205:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 5, new Double(pgen.getLargeurPulse()),
                     attribute);
         case 10303:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 4, new Double(pgen.getLongueurNumerisation()),
                     attribute);
         case 10304:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 9, new Double(pgen.getFrequenceNumReelle()),
                     attribute);
         case 10305:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 4, new Double(pgen.getRetardNumerisation()),
                     attribute);
         case 10306:
            pgen = getParametresGeneraux(index);
            // Sampling frequency after compression. When compression is on, the digitization
            // frequency is divided by 2 raised to the compression exponent.
            return getData(double.class, 9, new Double(getSamplingFrequencyCompression(index)),
                     attribute);
         case 10307:
            // Display offset of the salvo's A-scans, read straight from the salvo.
            return getData(double.class, 4, new Double(getTimeOffset(index)),
                     attribute);
         case 10310:
            return getData(double.class, 12, new Double(getDynamicAmplitudeAcquisitionMin(index)),
                     attribute);
         case 10311:
            return getData(double.class, 12, new Double(getDynamicAmplitudeAcquisitionMax(index)),
                     attribute);
         case 10312:
            return getData(double.class, 12, new Double(getDynamicAmplitudeAnalysisMin(index)),
                     attribute);
         case 10313:
            return getData(double.class, 12, new Double(getDynamicAmplitudeAnalysisMax(index)),
                     attribute);
         case 10314:
            // Per-sequence and per-shot time corrections. A salvo without them gives an empty 0 by
            // 0 array, never null.
            return getData(float[][].class, 4, getTimeOffsetSequenceTir(index),
                     attribute);

         case 10401:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1, new Boolean(pgen.getModeRedresse()),
                     attribute);
         case 10501:
         {
            double mainGain = Double.NaN;
            String dataVersion = getDataVersion();
            // Main gain is NaN for data versions below 4.2.0.
            if (M2k.compareVersions(dataVersion, "4.2.0") >= 0)
            {
               // From data version 4.2.0 on, the salvo's scanning gain replaces the NaN default.
               // The comparison includes 4.2.0 itself.
               pgen = getParametresGeneraux(index);
               mainGain = new Double(pgen.getGainBalayage());
            }
            return getData(double.class, 15, Double.valueOf(mainGain), attribute);
         }
         case 10502:
            pgen = getParametresGeneraux(index);
            return getData(double.class, 15, new Double(pgen.getGainNumerique()),
                     attribute);
         case 10601:
            return getData(int.class, 1, new Integer(getNbGates(index)),
                     attribute);
            //*** Gates related attributes
         case 10700:
            // The gate index selects from salvo 0's gate definitions. Gates of other salvos are
            // reached through the 3-index overload with ids 10721 and above.
            porte = defPortes.getPortes(index);
            return getData(String.class, 1, porte.getNom(),
                     attribute, "4.3.1");
         case 10701:
            porte = defPortes.getPortes(index);
            return getData(boolean.class, 1, new Boolean(porte.getEtat()),
                     attribute, "4.3.1");
         case 10702:
            porte = defPortes.getPortes(index);
            return getData(boolean.class, 1, new Boolean(porte.getSaveAD()),
                     attribute, "4.3.1");
         case 10703:
            porte = defPortes.getPortes(index);
            return getData(boolean.class, 1, new Boolean(porte.getSaveAscan()),
                     attribute, "4.3.1");
         case 10704:
            porte = defPortes.getPortes(index);
            return getData(boolean.class, 1, new Boolean(porte.getSaveVoiesElem()),
                     attribute, "4.3.1");
         case 10705:
         {
            porte = defPortes.getPortes(index);
            // A null storage-condition array is reported as 0. Otherwise only the first shot's
            // condition is returned; 10706 gives the value for other shots.
            int[] values = porte.getConditionStockages();
            int value = -1;
            if (values == null)
               value = 0;
            else
               value = values[0];
            return getData(int.class, 1, new Integer(value),
                     attribute, "4.3.1");
         }
         case 10707:
            porte=defPortes.getPortes(index);
            // Index 0 holds the first shot's value. Gates set by shot keep one entry per shot, and
            // those are read through the 3- and 4-index overloads.
            return getData(double.class, 4, new Double(porte.getDebuts()[0]),
                     attribute, "4.3.1");
         case 10709:
            porte=defPortes.getPortes(index);
            return getData(double.class, 4, new Double(porte.getLargeurs()[0]),
                     attribute, "4.3.1");
         case 10711:
         {
            porte=defPortes.getPortes(index);
            // Gate end is the start plus the width of shot 0. For example, start 12.0 and width
            // 3.5 give 15.5.
            double d = porte.getDebuts()[0];
            d += porte.getLargeurs()[0];
            return getData(double.class, 4, new Double(d),
                     attribute, "4.3.1");
         }
         case 10713:
         {
            // Here index is the gate, and both salvo and shot are 0. getGateWidthPt may read the
            // width from the A-scan file or convert it from the gate settings.
            int widthPts = getGateWidthPt(index, 0, 0);
            return getData(double.class, 12, new Integer(widthPts),
                     attribute, "4.3.1");
         }
         case 10715:
            porte=defPortes.getPortes(index);
            return getData(double.class, 14, new Double(porte.getHauteurs()[0]),
                     attribute, "4.3.1");
         case 10717:
            porte=defPortes.getPortes(index);
            return getData(int.class, 1, new Integer(porte.getMode()),
                     attribute, "4.3.1");
         case 10718:
            porte=defPortes.getPortes(index);
            // The echo count goes through getNbEchoOut, so gate modes 12 and 13 report a single
            // echo while isHardwarePanther is set.
            return getData(int.class, 1, new Integer(getNbEchoOut(porte)),
                     attribute, "4.3.1");
         case 10719:
            porte=defPortes.getPortes(index);
            return getData(int.class, 1, new Integer(porte.getSynchroStart()),
                     attribute, "4.3.1");
         case 10720:
            porte=defPortes.getPortes(index);
            return getData(int.class, 1, new Integer(porte.getSynchroEnd()),
                     attribute, "4.3.1");
         case 10801:
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getSequencesLength()),
                     attribute);
         case 10802:
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getNbTirsTotal()),
                     attribute);
         case 10805:
            // -1 when real sequence spacing is disabled for the salvo; otherwise the salvo's
            // sequence scale is returned.
            return getData(double.class, 8, new Double(getSequencesStepMillimeters(index)),
                     attribute);
         case 10806:
            // True when the salvo's general parameters enable multiple reconstruction. The signal,
            // reconstructed-sequence and channel counts below depend on this flag.
            flag = isRebuilt(index);
            return getData(boolean.class, 1, new Boolean(flag),
                     attribute);
         case 10809:
         {
            // The signal total is read only for rebuilt salvos; every other salvo reports 0.
            int i = 0;
            if (isRebuilt(index))
               i = getCurrentControleZone().getRafales(index).getNbSignauxTotal();
            return getData(int.class, 1, new Integer(i),
                     attribute);
         }
         case 10811:
            // Constant true for every index, with a version argument.
            return getData(boolean.class, 1, new Boolean(true),
                        attribute, "5.1.0");
         
            //*** Electronic Indexer/Scenario related attributes
         case 10905:
         {
            // Same speed data as ids 10900 to 10904, but for the given salvo and without the
            // version argument.
            UsSpeed usSpeed = getUsSpeed(index);
            return getData(String.class, 1, usSpeed.getMaterialTypeStr(),
                     attribute);
         }
         case 10906:
         {
            UsSpeed usSpeed = getUsSpeed(index);
            return getData(double.class, 18, new Double(usSpeed.getSpeedL()),
                     attribute);
         }
         case 10907:
         {
            UsSpeed usSpeed = getUsSpeed(index);
            return getData(double.class, 18, new Double(usSpeed.getSpeedT()),
                     attribute);
         }
         case 10908:
         {
            UsSpeed usSpeed = getUsSpeed(index);
            return getData(boolean.class, 1, new Boolean(usSpeed.getWaveSelectedL()),
                     attribute);
         }
         case 10909:
         {
            UsSpeed usSpeed = getUsSpeed(index);
            return getData(boolean.class, 1, new Boolean(usSpeed.getWaveSelectedT()),
                     attribute);
         }
            
            //*** TOFD related attributes
         case 11009:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1, new Boolean(pgen.getDac().getEtat()),
                     attribute);

         case 11010:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1, new Boolean(pgen.getDac().getSynchro()),
                     attribute);
         case 11011:
            pgen = getParametresGeneraux(index);
            return getData(int.class, 1, new Integer(pgen.getDac().getPositionPtsLength()),
                     attribute);
         case 11012:
            pgen = getParametresGeneraux(index);
            return getData(double[].class, 4, pgen.getDac().getPositionPts(),
                     attribute);
         case 11013:
            pgen = getParametresGeneraux(index);
            return getData(double[].class, 15, pgen.getDac().getAmplitudePts(),
                     attribute);
         case 11014:
            pgen = getParametresGeneraux(index);
            return getData(int.class, 1, new Integer(pgen.getDac().getDacEditionMode()),
                     attribute);
         case 11015:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1, new Boolean(pgen.getDac().getDacNumActif()),
                     attribute);
         case 11016:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1,
                     new Boolean(pgen.getDac().getDacNumeriqueAuto().getDacNumeriqueActive()),
                     attribute);
         case 11020:
            pgen = getParametresGeneraux(index);
            return getData(boolean.class, 1, pgen.getDac().getDacNumeriqueAuto().getProfondeurCalibs(), attribute);

         case 11023:
            // TFM flag through isTFM. Id 11024 returns the TFM mode value of the same salvo
            // instead.
            flag = isTFM(index);
            return getData(boolean.class, 1, new Boolean(flag), attribute);
            
         case 11024:
            return getData(int.class, 1, new Integer(getTfmMode(index)), attribute);
            
            // 11025, 11026, 11027 : TOFD Software Corrections
           
         case 11025:
            // The software DAC ids 11025 to 11033 return fixed defaults when the salvo has no
            // software DAC: false, -1, 0.0, false, -1 and -1 respectively, in id order.
            if (getRafale(index).getDacNumSoft() == null) { return getData(boolean.class, 1, new Boolean(
                        false), attribute); }
            return getData(boolean.class, 1, new Boolean(getRafale(index).getDacNumSoft()
                     .getDacNumSoftActif()), attribute);
            
         case 11026:
            if (getRafale(index).getDacNumSoft() == null) { return getData(int.class, 1, Integer
                     .valueOf(-1), attribute); }
            return getData(int.class, 1, Integer.valueOf(getRafale(index).getDacNumSoft()
                     .getDacNumSoftPorteSynchro()), attribute);
            
         case 11027:
            if (getRafale(index).getDacNumSoft() == null) { return getData(double.class, 15,
                     Double.valueOf(0.0), attribute); }
            return getData(double.class, 15, Float.valueOf(getRafale(index).getDacNumSoft()
                     .getDacNumSoftGainApres()), attribute);
            
         case 11031:
            if (getRafale(index).getDacNumSoft() == null) { return getData(boolean.class, 1,
                     new Boolean(false), attribute); }
            return getData(boolean.class, 1, new Boolean(getRafale(index).getDacNumSoft()
                     .getDacNumSoftCommon()), attribute);
            
         case 11032:
            if (getRafale(index).getDacNumSoft() == null) 
               return getData(int.class, 1,  Integer.valueOf(-1), attribute);
            // Both the gain count and the gain list come from the extended salvo type, called with
            // a null argument.
            int nbGain = ((RafaleEx)getCurrentControleZone().getRafales(index)).getDacNumSoftNbGainAfter(null);
            return getData(int.class, 1, new Integer(nbGain), attribute);
            
         case 11033:
            if (getRafale(index).getDacNumSoft() == null){
               return getData(int.class, 1,  Integer.valueOf(-1), attribute);
            }
            float[] gains = ((RafaleEx)getCurrentControleZone().getRafales(index)).getDacNumSoftGainsApres(null);
            return getData(float.class, 1,  gains , attribute); 

         case 11102:
            // Probe origin of the salvo as a new three-element array holding X, Y and Z.
            return getData(float[].class, 8, getProbeOriginInPieceRef(index), attribute);
            
            //*** Somme Synch related attributes
         case 11600:
         {
            // Reported as recorded only when a synchronized sum exists, is running and has
            // recording enabled. If any one of the three is missing, the flag is false.
            SommeSynchro synchsum = getParametresGeneraux(index).getSommeSynchro();
            flag = true;
            if ((synchsum == null) || (!synchsum.getIsRun()) || (!synchsum.getEnregistrement()))
            {
               flag = false;
            }
            return getData(boolean.class, 1, new Boolean(flag),
                     attribute);
         }
         case 11601:
            // getSynchsumGate throws when the gate is set by shot, and returns null when the salvo
            // has no synchronized sum.
            porte = getSynchsumGate(index);
            return getData(String.class, 1, porte.getNom(),
                     attribute);
         case 11602:
         {
            porte = getSynchsumGate(index);
            // Same rule as the gate storage condition: null conditions give 0, otherwise the first
            // shot's value is returned.
            int[] values = porte.getConditionStockages();
            int value = -1;
            if (values == null)
            {
               value = 0;
            }
            else
            {
               value = values[0];
            }
            return getData(int.class, 1, new Integer(value),
                     attribute);
         }
         case 11603:
            porte = getSynchsumGate(index);
            return getData(double.class, 4, new Double(porte.getDebuts()[0]),
                     attribute);
         case 11604:
            porte = getSynchsumGate(index);
            return getData(double.class, 4, new Double(porte.getLargeurs()[0]),
                     attribute);
         case 11605:
         {
            porte = getSynchsumGate(index);
            double d = porte.getDebuts()[0];
            d += porte.getLargeurs()[0];
            return getData(double.class, 4, new Double(d),
                     attribute);
         }
         case 11606:
         {
            porte = getSynchsumGate(index);
            // Width converted to points with the salvo's compressed sampling frequency, truncated
            // toward zero by convertMsToPoint0.
            int widthPt = convertMsToPoint0(index, porte.getLargeurs()[0]);
            return getData(double.class, 12, new Integer(widthPt),
                     attribute);
         }
         case 11607:
            porte = getSynchsumGate(index);
            return getData(double.class, 14, new Double(porte.getHauteurs()[0]),
                     attribute);
         case 11608:
            porte = getSynchsumGate(index);
            return getData(int.class, 1, new Integer(porte.getMode()),
                     attribute);
         case 11609:
            porte = getSynchsumGate(index);
            return getData(int.class, 1, new Integer(getNbEchoOut(porte)),
                     attribute);
         case 11610:
            porte = getSynchsumGate(index);
            return getData(int.class, 1, new Integer(porte.getSettingMode()),
                     attribute);
         case 11611:
            porte = getSynchsumGate(index);
            // Set-by-shot flag of the synchronized-sum gate. getSynchsumGate throws before it can
            // return a set-by-shot gate, so the flag read here is false.
            return getData(boolean.class, 1, new Boolean((((PorteEx)porte).isSetByShot())),
                     attribute);
            
            //*** Adaptive Processing
         case 11700:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            // Only presence is tested here. Ids 11701, 11702, 11710, 11711 and 11712 read the
            // adaptive processing directly, so they need it to exist.
            return getData(boolean.class, 1, adaptiveProcessing == null ? new Boolean(false) : new Boolean(true),
                     attribute);
         }
         case 11701:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            return getData(boolean.class, 1, new Boolean(adaptiveProcessing.getIsProcessRunning()),
                     attribute);
         }
         case 11702:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            return getData(String.class, 1, adaptiveProcessing.getNameProcessing(),
                     attribute);
         }
         case 11703:
            // The adaptive processing gate is the one registered under the adaptive-processing
            // gate type of the salvo's processing.
            porte = getAdaptiveProcessingGate(index);
            return getData(String.class, 1, porte.getNom(),
                     attribute);
         case 11704:
            porte = getAdaptiveProcessingGate(index);
            return getData(double.class, 4, new Double(porte.getDebuts()[0]),
                     attribute);
         case 11705:
            porte = getAdaptiveProcessingGate(index);
            return getData(double.class, 4, new Double(porte.getLargeurs()[0]),
                     attribute);

         case 11706:
         {
            porte = getAdaptiveProcessingGate(index);
            double d = porte.getDebuts()[0];
            d += porte.getLargeurs()[0];
            return getData(double.class, 4, new Double(d),
                     attribute);
         }
         case 11707:
         {
            porte = getAdaptiveProcessingGate(index);
            // Same conversion as the synchronized-sum width: compressed sampling frequency and
            // truncation toward zero.
            int widthPt = convertMsToPoint0(index, porte.getLargeurs()[0]);
            return getData(double.class, 12, new Integer(widthPt),
                     attribute);
         }
         case 11708:
            porte = getAdaptiveProcessingGate(index);
            return getData(double.class, 14, new Double(porte.getHauteurs()[0]),
                     attribute);

         case 11709:
            porte = getAdaptiveProcessingGate(index);
            return getData(int.class, 1, new Integer(porte.getMode()),
                     attribute);

         case 11710:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            return getData(int.class, 1, new Integer(adaptiveProcessing.getProcessingIteration()),
                     attribute);
         }
         case 11711:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            return getData(boolean.class, 1, new Boolean(adaptiveProcessing.getProcessingSave()),
                     attribute);
         }
         case 11712:
         {
            AdaptiveProcessing adaptiveProcessing = getRafale(index).getAdaptiveProcessing();
            return getData(boolean.class, 1, new Boolean(adaptiveProcessing.getProcessingSaveTof()),
                     attribute);
         }
            
            //*** TFM properties
         case 11800:
         {
            // Zone bounds plus steps derived from the point counts; see getZoneTFM for the
            // arithmetic.
            Zone2D zone = getZoneTFM(getRafale(index));
            return getData(Zone2D.class, 1, zone, attribute);
         }
         case 11801:
         {
            // Image size in zone points, placed at origin 0,0.
            Rectangle rect = getImageTFM(getRafale(index));
            return getData(Rectangle.class, 1, rect, attribute);
         }
         case 11802:
         {
            // Integer.MIN_VALUE marks a missing TFM parameter block, for both range limits. Ids
            // 11806 and 11807 do the same for ATFM.
            if (getRafale(index).getTFMParam() == null)
               return getData(int.class, 1,  Integer.valueOf(Integer.MIN_VALUE), attribute);
            int valueMax = getRafale(index).getTFMParam().getAmplitudeRangeMax();
            return getData(int.class, 1, Integer.valueOf(valueMax), attribute);
         }
         case 11803:
         {
            if (getRafale(index).getTFMParam() == null) {
               return getData(int.class, 1,  Integer.valueOf(Integer.MIN_VALUE), attribute);
            }
            
            int valueMin = getRafale(index).getTFMParam().getAmplitudeRangeMin();
            return getData(int.class, 1, Integer.valueOf(valueMin), attribute);
         }
         //*** ATFM properties
         case 11804:
         {
            // Same construction as the TFM zone, but from the salvo's ATFM parameters.
            Zone2D zone = getZoneATFM(getRafale(index));
            return getData(Zone2D.class, 1, zone, attribute);
         }
         case 11805:
         {
            Rectangle rect = getImageATFM(getRafale(index));
            return getData(Rectangle.class, 1, rect, attribute);
         }
         case 11806:
         {
             if (getRafale(index).getATFMParam() == null)
                return getData(int.class, 1,  Integer.valueOf(Integer.MIN_VALUE), attribute);
            int aValueMax = getRafale(index).getATFMParam().getAmplitudeRangeMax();
            return getData(int.class, 1, Integer.valueOf(aValueMax), attribute);
         }
         case 11807:
         {
             if (getRafale(index).getATFMParam() == null)
                return getData(int.class, 1,  Integer.valueOf(Integer.MIN_VALUE), attribute);
            int aValueMin = getRafale(index).getATFMParam().getAmplitudeRangeMin();
            return getData(int.class, 1, Integer.valueOf(aValueMin), attribute);
         }
         default:
            // Unknown ids go to the parent's 2-index getter.
            return super.get(attribute, index);
      }
   }

   //*** getters for specified salvoId. gateId ***
   /*
    * (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#get(int, int, int)
    */
   @Override
   public Data get(int attribute, int index, int subIndex) throws AppliException
   {
      // Index roles differ by id. For 10706 to 10716, index is a gate of salvo 0 and subIndex a
      // shot; for 10721 to 10752, index is a gate and subIndex a salvo; for 10803, index is a
      // salvo and subIndex a sequence.
      Porte porte = null;
      switch (attribute)
      {
         case 10706:
         {
            porte = getPorte(0, index); // only one salvo !
            // Null storage conditions give 0. Otherwise the entry for shot subIndex is returned;
            // an index past the array's end fails with an index exception.
            int[] values = porte.getConditionStockages();
            int value = -1;
            if (values == null)
               value = 0;
            else
               value = values[subIndex];
            return getData(int.class, 1, new Integer(value), attribute, "4.3.1");
         }
         case 10708:
            porte = getPorte(0, index); // only one salvo !
            return getData(double.class, 4, new Double(porte.getDebuts()[subIndex]), attribute, "4.3.1");

         case 10710:
            porte = getPorte(0, index); // only one salvo !
            return getData(double.class, 4, new Double(porte.getLargeurs()[subIndex]), attribute, "4.3.1");

         case 10712:
         {
            porte = getPorte(0, index); // only one salvo !
             // End of the gate for shot subIndex: start plus width, so 8.0 and 2.0 give 10.0.
             double d = porte.getDebuts()[subIndex];
             d += porte.getLargeurs()[subIndex];
             return getData(double.class, 4, new Double(d),
                      attribute, "4.3.1");
         }
         case 10714:
         { 
            // Arguments in getGateWidthPt order: gate, salvo 0, then shot subIndex.
            int widthPts = getGateWidthPt(index, 0, subIndex);
            return getData(double.class, 12, new Integer(widthPts),
                     attribute, "4.3.1");
         }
         case 10716:
            porte=getPorte(0, index); // only one salvo !
            return getData(double.class, 14, new Double(porte.getHauteurs()[subIndex]),
                     attribute, "4.3.1");

            //*** Gates related attributes
         case 10721:
            porte=getPorte(subIndex, index);
            return getData(String.class, 1, porte.getNom(),
                     attribute);
         case 10722:
            porte=getPorte(subIndex, index);
            return getData(boolean.class, 1, new Boolean(porte.getEtat()), 
                     attribute);

         case 10723:
            porte=getPorte(subIndex, index);
            return getData(boolean.class, 1, new Boolean(porte.getSaveAD()), 
                     attribute);

         case 10724:
         { 
            porte=getPorte(subIndex, index);
            boolean saveAscan = porte.getSaveAscan();
            // A TFM salvo never reports A-scan saving for its gates, whatever the gate itself
            // says.
            if (isTFM(subIndex))
               saveAscan = false;
            return getData(boolean.class, 1, new Boolean(saveAscan), 
                     attribute);
         }
         case 10725:
            // elementary channels are not stored with multiple reconstruction
            if (getParametresGeneraux(0) != null 
                     && getParametresGeneraux(0).getIsReconstructionMultiple())
            {
               return getData(boolean.class, 1, new Boolean(false), 
                        attribute);
            }
            // Without multiple reconstruction, the gate's own elementary-channel saving flag is
            // returned.
            porte=getPorte(subIndex, index);
            return getData(boolean.class, 1, new Boolean(porte.getSaveVoiesElem()), 
                     attribute);
         case 10726:
         {
            porte=getPorte(subIndex, index);
            int[] values = porte.getConditionStockages();
            int value = -1;
            if (values == null)
               value = 0;
            else
            {
               // Only the first shot's condition is returned; id 10727 gives the conditions of
               // other shots.
               value = values[0];
            }
            return getData(int.class, 1, new Integer(value), 
                     attribute);
         }
         case 10728:
            porte=getPorte(subIndex, index);
            // Ids 10728, 10730, 10732, 10734, 10736 and 10749 read only the first shot. Gates set
            // by shot are therefore refused with a message that points to the shot-indexed ids.
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            return getData(double.class, 4, new Double(porte.getDebuts()[0]),
                     attribute);

         case 10730:
            porte=getPorte(subIndex, index);
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            return getData(double.class, 4, new Double(porte.getLargeurs()[0]),
                     attribute);
         
         case 10732:
         {
            porte = getPorte(subIndex, index);
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            double d = porte.getDebuts()[0];
            d += porte.getLargeurs()[0];
            return getData(double.class, 4, new Double(d),
                     attribute);
         }
         
         case 10734:
         { 
            porte=getPorte(subIndex, index);
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            // Arguments are gate index, salvo subIndex and shot 0, matching getGateWidthPt's
            // parameter order.
            int widthPts = getGateWidthPt(index, subIndex, 0);
            return getData(double.class, 12, new Integer(widthPts),
                     attribute);
         }
         
         case 10736:
            porte=getPorte(subIndex, index);
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            return getData(double.class, 14, new Double(porte.getHauteurs()[0]),
                     attribute);

         case 10738:
            porte=getPorte(subIndex, index);
            return getData(int.class, 1, new Integer(porte.getMode()),
                     attribute);
   
         case 10739:
            porte=getPorte(subIndex, index);
            return getData(int.class, 1, new Integer(getNbEchoOut(porte)),
                     attribute);
   
         case 10740:
         {
            porte=getPorte(subIndex, index); 
            boolean synchroDigitalDAC = porte.getSynchroDacNum();
            int synchroStart = porte.getSynchroStart();
            // With synchronization on the digital DAC, the start must be 0. It is then reported as
            // -1 so callers can tell this case from a plain start of 0; any other start throws
            // IllegalStateException.
            if (synchroDigitalDAC) 
            {
               if (synchroStart != 0)
               {
                  throw new IllegalStateException(
                        "synchroStart should be equal to 0 with synchroDigitalDAC !");
               }
               synchroStart = -1;
            }
            return getData(int.class, 1, new Integer(synchroStart), 
                     attribute);
         }
         case 10741:
            porte=getPorte(subIndex, index);
            return getData(int.class, 1, new Integer(porte.getSynchroEnd()), 
                     attribute);
         case 10742:
            porte=getPorte(subIndex, index);
            return getData(int.class, 1, new Integer(porte.getSettingMode()), 
                     attribute);
         case 10743:
            porte=getPorte(subIndex, index);
            return getData(boolean.class, 1, new Boolean((((PorteEx)porte).isSetByShot())),
                     attribute);
         case 10744:
         {
            porte=getPorte(subIndex, index);
            // Whole per-shot arrays in their stored units. Ids 10745 and 10747 give the same
            // starts and widths converted to points.
            return getData(double[].class, 4, porte.getDebuts(), attribute);            
         }
         case 10745:
         {
            // The returned array is the reused gateBeginsPt buffer, so the next call of the same
            // length overwrites its contents.
            return getData(int[].class, 12, getGateBeginsPt(subIndex, index), attribute);
         }
         case 10746:
         {
            porte=getPorte(subIndex, index);
            return getData(double[].class, 4, porte.getLargeurs(), attribute);   
         }
         case 10747:
         {
            // Likewise the returned array is the reused gateWidthsPt buffer.
            return getData(int[].class, 12, getGateWidthsPt(subIndex, index) , attribute);   
         }
         case 10748:
         {
            porte=getPorte(subIndex, index);
            return getData(double[].class, 14, porte.getHauteurs(), attribute);      
         }
         case 10749:
         {
            porte=getPorte(subIndex, index);
            if (((PorteEx)porte).isSetByShot())
               throw new AppliException(msgUseGateAttributeWithShotId);
            return getData(double.class, 4, new Double(porte.getDeltaTs()[0]),
                     attribute); 
         }
         case 10750:
         {
            porte=getPorte(subIndex, index);
            // All per-shot delta values of the gate. Id 10749 returns only the first, and refuses
            // set-by-shot gates.
            return getData(double[].class, 4, porte.getDeltaTs(), attribute);            
         }
         case 10752:
            porte=getPorte(subIndex, index);
            return getData(boolean.class, 1, new Boolean(porte.getVisuAscan()), 
                     attribute);
            
            //*** Sequence attributes
         case 10803:
            // Shot count of sequence subIndex in salvo index.
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirsLength()),
                     attribute);
            
         default:
            return super.get(attribute, index, subIndex);
      }
   }
   
   //*** getters for specified salvoId. gateId. ShotId (Ascan gates) ***
   /*
    * (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#get(int, int, int, int)
    */
   @Override
   public Data get(int attribute, int index, int subIndex, int subSubIndex) throws AppliException
   {
      // For gate ids, index is a gate, subIndex a salvo and subSubIndex a shot. For the sequence,
      // DAC and path ids, index is a salvo, subIndex a sequence and subSubIndex a shot.
      ParametresGeneraux pgen = null;
      Porte porte = null;
      switch (attribute)
      {
         case 10727:
         {
            porte=getPorte(subIndex, index);
            int[] values = porte.getConditionStockages();
            int value = -1;
            if (values == null)
               value = 0;
            else
               value = values[subSubIndex];
            // Null storage conditions give 0; otherwise the value for shot subSubIndex is
            // returned.
            return getData(int.class, 1, new Integer(value), attribute);
         }
         case 10729:
            porte=getPorte(subIndex, index); 
            return getData(double.class, 4, new Double(porte.getDebuts()[subSubIndex]),
                  attribute); 

         case 10731:
            porte=getPorte(subIndex, index);
            return getData(double.class, 4, new Double(porte.getLargeurs()[subSubIndex]),
                     attribute); 

         case 10733:
         {
            porte=getPorte(subIndex, index);
            // End of the gate for shot subSubIndex: its start plus its width.
            double d = porte.getDebuts()[subSubIndex];
            d += porte.getLargeurs()[subSubIndex];
            return getData(double.class, 4, new Double(d),
                     attribute);
         }
         
         case 10735:
         {
            // Argument order follows getGateWidthPt: gate index, salvo subIndex, shot subSubIndex.
            int widthPts = getGateWidthPt(index, subIndex, subSubIndex);
            return getData(double.class, 12, new Integer(widthPts),
                     attribute);
         }
         
         case 10737:
            porte=getPorte(subIndex, index);
            return getData(double.class, 14, new Double(porte.getHauteurs()[subSubIndex]),
                     attribute);
            
         case 10751:
            porte=getPorte(subIndex, index);
            return getData(double.class, 4, new Double(porte.getDeltaTs()[subSubIndex]),
                     attribute); 
            
         //*** Sequence attributes
         case 10804:
         case 10812:
            // Both ids return the emission channel count of the indexed shot.
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getEmission().getNbVoiesEmission()), attribute);
            
         case 10807:
         {
            int i = 0;
            // Reconstructed sequence count for rebuilt salvos only; every other salvo gives 0.
            if (isRebuilt(index)) {
               i = getCurrentControleZone().getRafales(index).getSequences(subIndex)
                        .getTirs(subSubIndex).getReception().getReconstruction()
                        .getSequenceReconstructionsLength();
            }
            return getData(int.class, 1, new Integer(i), attribute);
         }

         case 10814:
         {  
            int nbChannelsReception = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getNbVoiesReception();
            // With multiple reconstruction, the reception channel count is replaced by the
            // reconstruction channel count of signal 0 in reconstructed sequence 0.
            if (getCurrentControleZone().getRafales(index).getParametresGeneraux()
                     .getIsReconstructionMultiple())
            {
               nbChannelsReception = getCurrentControleZone().getRafales(index).getSequences(subIndex)
                        .getTirs(subSubIndex).getReception().getReconstruction()
                        .getSequenceReconstructions(0).getSignals(0).getNbVoiesReconstruction();
            }
            return getData(int.class, 1, new Integer(nbChannelsReception), attribute);
         }
   
            //*** TOFD related attributes
         case 11006:
         {
            DacSpe dacSpe =  getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacSpe();
            // DAC start is made relative to the digitization delay: begin 25.0 with delay 5.0
            // gives 20.0.
            double dvalue = dacSpe.getBegin();
            pgen = getParametresGeneraux(index);
            dvalue -= pgen.getRetardNumerisation();
            return getData(double.class, 4, new Double(dvalue), attribute);
         }
         
         case 11007:
         {
            DacSpe dacSpe =  getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacSpe();
            return getData(double.class, 13, new Double(dacSpe.getThreshold()), attribute);
         }
         
         case 11008:
         {
            DacSpe dacSpe =  getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacSpe();
            return getData(int.class, 1, new Integer(dacSpe.getSynchroChannelId()), attribute);
         }

         case 11017:
         {
            int nbPt = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueGainsLength();
            // Number of digital DAC gain points of the shot's reception.
            return getData(boolean.class, 1, new Integer(nbPt), attribute);
         }
         case 11018:
         {
            double[] pos = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueProfs();
            if (pos != null)
            {
               // Converts the stored depths into running totals in place, so {2, 3, 5} becomes {2,
               // 5, 10}. The loop writes into the array the getter returned. A null array is
               // passed on as null.
               for (int i = 1; i < pos.length; i++)
               {
                  pos[i] = pos[i] + pos[i - 1];
               }
            }
            return getData(boolean.class, 1, pos, attribute);
         }

         case 11019:
         {
            double[] amp = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueGains();
            return getData(boolean.class, 1, amp, attribute);
         }
         
         case 11021:
         {
            double[] posAuto = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueProfs();
            double[] posAutoCor = null;
            if (posAuto != null)
            {
               // The automatic variant keeps one entry fewer than stored: running totals of all
               // but the last depth, written to a new array. For example, {2, 3, 5, 7} becomes {2,
               // 5, 10}.
               posAutoCor = new double[posAuto.length - 1];
               posAutoCor[0] = posAuto[0];
               for (int i = 1; i < posAutoCor.length; i++)
               {
                  posAutoCor[i] = (posAuto[i] + posAutoCor[i - 1]);
               }
            }
            return getData(boolean.class, 1, posAutoCor, attribute);
         }

         case 11022:
         {
            double[] ampAuto = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueGains();
            double[] ampAutoCorr = null;
            if (ampAuto != null)
            {
               // Copies all gains except the last into a new array, so {6, 9, 12} becomes {6, 9}.
               ampAutoCorr = new double[ampAuto.length - 1];
               for (int i = 0; i < ampAutoCorr.length; i++)
               {
                  ampAutoCorr[i] = ampAuto[i];
               }
            }
            return getData(boolean.class, 1, ampAutoCorr, attribute);
         }
         
         case 11028:
         {
            // Number of software DAC gain points of the shot's reception.
            int nbPts = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueSoftGainsLength();
            return getData(boolean.class, 1, new Integer(nbPts), attribute);
         }
         
         case 11029:
         {
            double[] posProf = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueSoftProfs();
            // Software DAC depths are returned as stored, without the running totals applied to
            // 11018.
            return getData(boolean.class, 1, posProf, attribute);
         }

         case 11030:
         {
            double[] ampProf = getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getDacNumeriqueSoftGains();
            return getData(boolean.class, 1, ampProf, attribute);
         }
   
         case 11300:
            // getUtPath only logs a message and returns null, so the value handed to getData here
            // is null.
            return getData(float[][].class, 0, getUtPath(index, subIndex, subSubIndex), attribute);
            
         default:
            // Unknown ids go to the parent's 4-index getter.
            return super.get(attribute, index, subIndex, subSubIndex);
      }
   }

   @Override
   public Data get(int attribute, int index, int subIndex, int subSubIndex, int subSubSubIndex)
            throws AppliException
   {
      // Index roles are salvo, sequence and shot, then either a reconstructed sequence for 10808
      // or an element position in the shot's emission or reception arrays.
      switch (attribute)
      {
         //*** Shot attributes
         case 10808:
         {
            int i = 0;
            // Signal count of the reconstructed sequence. It is read only for rebuilt salvos;
            // others give 0.
            if (isRebuilt(index))
               i = getCurrentControleZone().getRafales(index).getSequences(subIndex)
                        .getTirs(subSubIndex).getReception().getReconstruction()
                        .getSequenceReconstructions(subSubSubIndex).getSignalsLength();
            return getData(int.class, 1, new Integer(i), attribute);
         }
            
         case 11200:
            return getData(double.class, 4, new Double(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getEmission().getRetardEmissions(subSubSubIndex)), attribute);

         case 11201:
            return getData(double.class, 5, new Double(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getEmission().getLargeurPulses(subSubSubIndex)), attribute);
         case 11202:
            return getData(double.class, 4, new Double(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getRetardReceptions(subSubSubIndex)), attribute);
         case 11203:
            return getData(double.class, 15, new Double(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getGains(subSubSubIndex)), attribute);
         case 11204:
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getEmission().getVoieEmissions(subSubSubIndex)),
                     attribute);
         case 11205:
            return getData(int.class, 1, new Integer(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getReception().getVoieReceptions(subSubSubIndex)),
                     attribute);
         case 11206:
            return getData(boolean.class, 1, new Boolean(getCurrentControleZone().getRafales(index).getSequences(subIndex).getTirs(subSubIndex).getEmission().getPulseEnables(subSubSubIndex)),
                     attribute);
         case 11207:
            // Constant true, whatever the indices.
            return getData(boolean.class, 1, new Boolean(true), attribute);
         default:
            return super.get(attribute, index, subIndex, subSubIndex, subSubSubIndex);
      }
   }

   //*** specific methods ***
   private DiskImageImpl getDiskImage()
   {
      // Null when no acquisition result or disk image holder is loaded.
      UsDiskImageImpl usDiskImage = getUsDiskImage();
      if (usDiskImage == null)
      {
         return null;
      }
      return usDiskImage.getDiskImage();
   }

   /**
    * @param dataType
    * @param gateId
    * @param salvoId
    * @return
    */
   private FileDesc getFileDesc(int dataType, int gateId, int salvoId)
   {
      // Null when the salvo has no gates, before the gate id is checked at all.
      int nbGates = getNbGates(salvoId);
      if (nbGates <= 0) {
         return null;
      }
      int max = nbGates - 1;
      // gateId must lie in [0, nbGates - 1]; anything else throws IllegalArgumentException.
      if ((gateId < 0) || (gateId > max))
      {
         throw new IllegalArgumentException("gateId should be in [0,"+max+"]");
      }

      // File numbers start at 1. Each gate owns four consecutive numbers for types 1 to 4; after
      // all gate files comes one shared number for position types 5, 6 and 7, and external types
      // follow after that.
      int id = -1;
      if (isExternalDataType(dataType))
      {
         int externalDataTypeNumber = getExternalDataTypeNumber(dataType);
         // External types come after the shared position file. With 2 gates, external number n
         // maps to file 2*4 + 3 + n = 11 + n.
         id = nbGates*4 + 3 + externalDataTypeNumber;
      }
      else // not external data types...
      {
         switch (dataType)
         {
         case 1 :
            // Gate-owned files: gate 1 with type 3 gives 1*4 + 3 = 7, whatever the gate count.
            id = gateId*4+1;
            break;
         case 2 :
            id = gateId*4+2;
            break;
         case 3 :
            id = gateId*4+3;
            break;
         case 4 :
            id = gateId*4+4;
            break;
         case 5 :
         case 6 :
         case 7 :
            // Types 5, 6 and 7 share one file placed after all gate files. With 2 gates that is
            // file 9.
            id = nbGates*4+1;
            break;
         default :
            // Any other non-external type throws UnsupportedOperationException.
            throw new UnsupportedOperationException("dataType unkown : " + dataType);
         }
      }
      id--;							// fileid=>index
      DiskImageImplEx diskImage = (DiskImageImplEx) getDiskImage();
      if (diskImage == null)
      {
         return null;
      }
      // Null when no disk image is loaded. Otherwise the descriptor is looked up by the 0-based
      // file index.
      return diskImage.getFileDescByNumFile(id);
   }

   public String getDataFileName(DataDesc dataDesc)
   {
      // The gate comes from the source. The salvo is always 0, through getAcqBinaryFileName.
      return getAcqBinaryFileName(dataDesc.getDataTypeId(),
               ((SourceUT)dataDesc.getSource()).getGateId());
   }

   /**
    * Obtenir le nom de fichier à partir du type de données et du numéro de porte
    * 
    * @param dataType le type de données
    * @param gateId le numéro de porte (index à partir de 0)
    * @return le nom complet (avec l'image disque) du fichier binaire associé
    */
   private String getAcqBinaryFileName(int dataType, int gateId)
   {
      int salvoId = 0;
      // Only salvo 0's files are named.
      FileDesc desc = getFileDesc(dataType, gateId, salvoId);
      if (desc == null) {
         return null;
      }
      return getAcqBinaryFileName(desc);
   }

   private String getAcqBinaryFileName(FileDesc fileDesc)
   {
      DiskImageImplEx diskImage = (DiskImageImplEx) getDiskImage();
      if (diskImage == null) {
         return null;
      }
      // The full name is the disk image base name followed by the file's numbered suffix.
      String fileName = diskImage.getFullFileName() + ((FileDescEx)fileDesc).getSuffixeByNumFile();
      File file = new File(fileName);
      // A descriptor whose file is missing on disk gives null.
      if (!file.exists())
         return null;
      return fileName;
   }

   /**
    * @param salvoId the salvo id, or -1 for the total over all salvos
    * @return the number of gates
    */
   private int getNbGates(int salvoId)
   {
      // -1 sums the gates of every salvo. For example, salvos with 2, 4 and 0 gates give 6.
      if (salvoId == -1)
      {
         int nbSalvos = getCurrentControleZone().getRafalesLength();
         int totalNbGates = 0;
         for (int i = 0; i < nbSalvos; i++) {
            totalNbGates += getNbGates(i);
         }
         return totalNbGates;
      }
      DefPortes defPortes = getDefPortes(salvoId);
      if (defPortes == null) {
         // A salvo without gate definitions counts as 0 gates.
         return 0;
      }
      return defPortes.getPortesLength();
   }

   private DataDesc[] getDataDescs(String className, int dataTypeId, String dataName,
            int unitId, Dimension[] dimensions, int gateId)
                     throws AppliException
   {
      // Stays 0 for the non-elementary path. In the elementary path it is recomputed for each
      // channel.
      int offsetChannel = 0;

      // Gate width in points for shot 0 of salvo 0, through attribute 10713. Every descriptor
      // built below shares it.
      Data data = get(10713, gateId);
      int gateWidthPts = data.getValueAsInt();
      
      // Only the gate of salvo 0 decides whether elementary channels are saved.
      Porte porte = getPorte(0, gateId); // only one salvo !
      boolean saveElem = porte.getSaveVoiesElem();
      // For elementary A-scans with elementary-channel saving, an extra channel level is added
      // above the salvo trees. Every other case returns the salvo trees directly.
      if (saveElem && (dataTypeId == 4))
      {
         // first level : all elements
         DataDesc[] rdescs = null;
         ControleZone controleZone = getCurrentControleZone();
         // The channel count comes from the first shot of the first sequence of salvo 0, and every
         // channel is assumed to share that layout.
         int nbVoies = controleZone.getRafales(0).getSequences(0).getTirs(0).getReception()
                  .getNbVoiesReception();
         ArrayList delist = new ArrayList();
         DataDesc desc = null;
         int e = 0;
         for (e = 0; e < nbVoies; e++)
         {
            int channelId = e + 1;
            // nbTirsSum is set by getSalvosDataDescs, so at this point it holds the total from the
            // previous channel's call; for channel 0 the product is 0 anyway. With 40 shots in
            // total, channel 2 starts at element 80.
            offsetChannel = e * nbTirsSum;
            rdescs = getSalvosDataDescs(className, dataTypeId, dataName, unitId,
                     dimensions, gateId, channelId, offsetChannel, gateWidthPts);

            desc = Factory.createDataDesc();
            desc.setDataDescs(rdescs);
            desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions,
                     gateWidthPts, -1);
            // Channel ids are 1-based. The -1 values leave salvo, sequence, shot and echo unset at
            // this level.
            desc.setSource(SourceUT.createSource(gateId, 0, -1, -1, -1, channelId));
            // Byte offset: the element offset times this descriptor's size.
            desc.setOffset(offsetChannel * desc.getSize());
            desc.setLength(1);

            delist.add(desc);

            // bonus : affecte les parents
            for (int i = 0; i < rdescs.length; i++) {
               rdescs[i].setParent(desc);
            }
         }
         DataDesc[] edescs = new DataDesc[delist.size()];
         delist.toArray(edescs);

         // second level : group elements (one root for the gate)
         DataDesc[] cdescs = new DataDesc[1];
         // A single root gathers all channels of the gate, with -1 as its channel id.
         desc = cdescs[0] = Factory.createDataDesc();
         desc.setDataDescs(edescs);
         desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions,
                  gateWidthPts, -1);
         desc.setSource(SourceUT.createSource(gateId, 0, -1, -1, -1, -1));
         desc.setOffset(0);
         // Root length spans every channel's shots, using the total left by the last
         // getSalvosDataDescs call.
         desc.setLength(nbVoies * nbTirsSum);

         // bonus : affecte les parents
         for (int i = 0; i < edescs.length; i++) {
            edescs[i].setParent(desc);
         }

         return cdescs;
      } // end specific code for elementary A-scans

      // Non-elementary case: channel 0 and no channel offset.
      DataDesc[] rdescs = getSalvosDataDescs(className, dataTypeId, dataName, unitId,
               dimensions, gateId, 0, offsetChannel, gateWidthPts);
      return rdescs;
   }

   protected int getDataDescNbValues(int dataTypeId)
   {
      // Only external data types are supported; any other id throws UnsupportedOperationException.
      if (!isExternalDataType(dataTypeId))
      {
         throw new UnsupportedOperationException("not yet supported for this data type : "
                  + dataTypeId);
      }
      int salvoId = 0;
      // Read from the first data description of gate 0's file in salvo 0.
      FileDesc fileDesc = getFileDesc(dataTypeId, 0, salvoId);
      fr.callarex.diskimage.DataDesc desc = fileDesc.getDataDescs(0);
      int nbValues = desc.getNbValues();
      return nbValues;
   }

   protected int getDataDescNbBytesByValue(int dataTypeId)
   {
      if (!isExternalDataType(dataTypeId))
      {
         throw new UnsupportedOperationException("not yet supported for this data type : "
                  + dataTypeId);
      }
      int salvoId = 0;
      FileDesc fileDesc = getFileDesc(dataTypeId, 0, salvoId);
      // Byte width is taken from the same first data description as the value count.
      fr.callarex.diskimage.DataDesc desc = fileDesc.getDataDescs(0);
      int nbBytesByValues = desc.getNbBytesByValue();
      return nbBytesByValues;
   }

   /**
    * @param className
    * @param dataTypeId
    * @param dataName
    * @param unitId
    * @param dimensions
    * @param gateId
    * @param channelId
    * @param offsetChannel
    * @param gateWidthPts
    * @return
    * @throws AppliException 
    */
   private DataDesc[] getSalvosDataDescs(String className, int dataTypeId, String dataName, int unitId,
                                         Dimension[] dimensions, int gateId, int channelId,
                                         int offsetChannel, int gateWidthPts) throws AppliException
   {
      // Offsets below count elements. Each descriptor multiplies their sum by its own size to get
      // a byte offset.
      int nbTirs     = 0;
      int offsetSalvo = 0;
      int offsetSequence = 0;
      int offsetShot = 0;
      int offsetEcho = 0;
      Rafale raf = null;
      Sequence seq = null;

      // Echo count of the gate in salvo 0, used for every salvo in the loop.
      Porte porte = getPorte(0, gateId); // only one salvo !
      int nbEchoes = getNbEchoOut(porte);
      // Amplitude and distance hold one value per echo. Their offsets therefore step by the echo
      // count and they get an echo level; every other type has one entry per shot.
      boolean isGateResult = isGateResult(dataTypeId); 
      // Reset before the loops. Afterwards it holds the shots of all salvos and sequences, which
      // getDataDescs uses for channel offsets.
      nbTirsSum = 0;
      ArrayList drlist = new ArrayList(); // drlist = dataDescRafaleList
      int r = 0;
      int s = 0;
      int t = 0;
      int e = 0;

      ControleZone controleZone = getCurrentControleZone();
      for (r = 0; r < controleZone.getRafalesLength(); r++)
      {
         // offsetSalvo stays 0 for every salvo, so salvo-level offsets add nothing to their
         // children.
         offsetSalvo = 0;
         raf = controleZone.getRafales(r);

         ArrayList dslist = new ArrayList(); // dslist = dataDescSequenceList
         for (s = 0; s < raf.getSequencesLength(); s++)
         {
            offsetSequence = 0;
            seq = raf.getSequences(s);

            nbTirs = seq.getTirsLength();
            nbTirsSum += nbTirs;
            // Sequence start is s times this sequence's shot count, times the echo count for gate
            // results. For example, sequence 1 with 3 shots and 2 echoes starts at element 6.
            offsetSequence = s * nbTirs;
            if (isGateResult)
            {
               offsetSequence = offsetSequence * nbEchoes;
            }

            ArrayList dtlist = new ArrayList(); // dtlist = dataDescShotList
            for (t = 0; t < nbTirs; t++)
            {
               // Shot start within its sequence: shot 2 with 2 echoes gives element 4.
               offsetShot = t;
               if (isGateResult)
               {
                  offsetShot = offsetShot * nbEchoes;
               }

               DataDesc[] edescs = null;
               if (isGateResult)
               {
                  // level of echoes
                  ArrayList delist = null;

                  delist = new ArrayList(); // delist = dataDescEchoList
                  for (e = 0; e < nbEchoes; e++)
                  {
                     DataDesc desc = Factory.createDataDesc();
                     desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions,
                              gateWidthPts, 1);
                     desc.setSource(SourceUT.createSource(gateId, r, s, t, e, channelId));
                     offsetEcho = e;
                     // Element offset of one echo. With channel offset 0, sequence offset 6, shot
                     // offset 4 and echo 1, the element is 11, then multiplied by the descriptor
                     // size.
                     desc.setOffset((offsetChannel + offsetSalvo + offsetSequence + offsetShot + offsetEcho) * desc.getSize());

                     delist.add(desc);
                  }
                  edescs = new DataDesc[delist.size()];
                  delist.toArray(edescs);
               } // end loop of echoes if isgateResult.

               // level of shots
               DataDesc desc = Factory.createDataDesc();
               // For non-gate results edescs stays null, so shot descriptors get no children.
               desc.setDataDescs(edescs);
               desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions,
                        gateWidthPts, nbEchoes);
               desc.setSource(SourceUT.createSource(gateId, r, s, t, -1, channelId));
               desc.setOffset((offsetChannel + offsetSalvo + offsetSequence + offsetShot) * desc.getSize());

               dtlist.add(desc);

               // bonus : affecte les parents
               if (edescs != null)
               {
                  for (int i = 0; i < edescs.length; i++) {
                     edescs[i].setParent(desc);
                  }
               }
            } // end loop of shots

            // level of sequences
            DataDesc[] tdescs = new DataDesc[dtlist.size()];
            dtlist.toArray(tdescs);

            DataDesc desc = Factory.createDataDesc();
            desc.setDataDescs(tdescs);
            desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions, 
                     gateWidthPts, nbEchoes);
            desc.setSource(SourceUT.createSource(gateId, r, s, -1, -1, channelId));
            // Sequence length: the length set by initialize, scaled by the sequence's shot count.
            desc.setLength(desc.getLength() * nbTirs);
            desc.setOffset((offsetChannel + offsetSalvo + offsetSequence) * desc.getSize());

            dslist.add(desc);

            // bonus : affecte les parents
            for (int i = 0; i < tdescs.length; i++) {
               tdescs[i].setParent(desc);
            }
         }	// end loop of sequences

         // level of salvos
         DataDesc[] sdescs = new DataDesc[dslist.size()];
         dslist.toArray(sdescs);

         DataDesc desc = Factory.createDataDesc();
         desc.setDataDescs(sdescs);
         desc.initialize(this, className, dataTypeId, dataName, unitId, dimensions, 
                  gateWidthPts, nbEchoes);
         desc.setSource(SourceUT.createSource(gateId, r, -1, -1, -1, channelId));
         desc.setOffset((offsetChannel + offsetSalvo) * desc.getSize());
         // Salvo length uses nbTirsSum as it stands at that point, so it counts the shots of this
         // salvo and all earlier ones.
         desc.setLength(desc.getLength() * nbTirsSum);

         drlist.add(desc);

         // bonus : affecte les parents
         for (int i = 0; i < sdescs.length; i++) {
            sdescs[i].setParent(desc);
         }
      } // end loop of salvo's

      // return the final array
      DataDesc[] rdescs = new DataDesc[drlist.size()];
      drlist.toArray(rdescs);
      // One tree per salvo, for the given gate and channel.
      return rdescs;
   }

   protected DataDesc[] getDataDescs() throws AppliException
   {
      ArrayList list = new ArrayList();
      // Only the gates of salvo 0 are described.
      int nbGates = getNbGates(0);
      DataDesc[] descs = null;
      ArrayList sublist = null; 
      for (int i = 0; i < nbGates; i++)
      {
         sublist = getDataDescs(i);
         // a gate without any recorded data has no descriptor
         if (sublist != null)
         {
            list.addAll(sublist);
         }
      }
      // list is never null here. Null is returned when no gate produced any descriptor.
      if ((list == null) || (list.isEmpty())) {
         return null;
      }
      descs = new DataDesc[list.size()];
      list.toArray(descs);
      return descs;
   }

   private ArrayList getDataDescs(int gateId) throws AppliException
   {
      // Every file lookup below uses salvo 0.
      int salvoId = 0;
      ArrayList list = new ArrayList();
      Dimension[] controlAreaDims = getControlAreaDimensions();
      DataDesc[] descs = null;
      FileDesc fileDesc = null;

      // Width of shot 0 in points, used for the positions root.
      Data data = get(10713, gateId);
      int gateWidthPts = data.getValueAsInt();
      int dataType = 1;
      // Each data type is described only when its file descriptor exists in the disk image.
      fileDesc = getFileDesc(dataType, gateId, salvoId);
      if (fileDesc != null)
      {
         // Amplitude is described as shorts with unit id 13, and distance below with unit id 12.
         descs = getDataDescs("short", dataType, getDataName(dataType), 13,
                  controlAreaDims, gateId);
         for (int i = 0; i < descs.length; i++) {
            list.add(descs[i]);
         }
      }

      dataType = 2;
      fileDesc = getFileDesc(dataType, gateId, salvoId);
      if (fileDesc != null)
      {
         descs = getDataDescs("short", dataType, getDataName(dataType), 12,
                  controlAreaDims, gateId);
         for (int i = 0; i < descs.length; i++) {
            list.add(descs[i]);
         }
      }

      // add here external positions data types
      ArrayList poslist = new ArrayList();
      int j = 0;
      dataType = 5;
      // Position types share one file. When it exists, each stored mechanical axis gets type 7
      // descriptors and each stored cartography axis type 6 descriptors.
      fileDesc = getFileDesc(dataType, gateId, salvoId);
      if (fileDesc != null)
      {
         // mecanical axis
         ParametresMecanique pm = getParametresMecanique();
         TableModel tm = pm.getTmMecaPositionsStocked();
         for (int i = 0; i < tm.getRowCount(); i++)
         {
            // Column 2 of the stored-positions table holds the stored flag, and column 0 the axis
            // name used as the data name.
            if (((Boolean)tm.getValueAt(i, 2)).booleanValue())
            {
               descs = getDataDescs("float", 7, 
                     (String)tm.getValueAt(i, 0), 
                     getUnitId(pm.getMecaAxis(i)),
                     controlAreaDims, gateId);
               for (j = 0; j < descs.length; j++) {
                  poslist.add(descs[j]);
               }
            }
         }

         // cartography axis
         tm = scenario.getTmCartoPositionsStocked();
         for (int i = 0; i < tm.getRowCount(); i++)
         {
            if (((Boolean)tm.getValueAt(i, 2)).booleanValue())
            {
               descs = getDataDescs("float", 6, 
                     (String)tm.getValueAt(i, 0), 
                     getUnitId(scenario.getAxisTrajectory(i)),
                     controlAreaDims, gateId);
               for (j = 0; j < descs.length; j++) {
                  poslist.add(descs[j]);
               }
            }
         }

         // global DataDesc for positions
         descs = new DataDesc[poslist.size()];
         poslist.toArray(descs);

         DataDesc positionsRoot = Factory.createDataDesc();
         positionsRoot.initialize(this, 
                  "float",
                  dataType, 
                  getDataName(dataType), 
                  0, 
                  controlAreaDims, 
                  gateWidthPts,
                  gateId);
         positionsRoot.setDataDescs(descs);
         // The root takes the size of the first axis descriptor and spans all axes laid end to
         // end.
         positionsRoot.setSize(descs[0].getSize());
         positionsRoot.setLength(descs[0].getLength() * descs.length);
         positionsRoot.setSource(descs[0].getSource());
         list.add(positionsRoot);

         // update offset
         int offset = descs[0].getLength() * descs[0].getSize();
         for (int i = 0; i < descs.length; i++)
         {
            descs[i].addOffset(i * offset);
            descs[i].setParent(positionsRoot);
         }
      }

      dataType = 3;
      fileDesc = getFileDesc(dataType, gateId, salvoId);
      if (fileDesc != null)
      {
         // A-scan sum and elementary types use the class name "ascan" and unit id 0.
         descs = getDataDescs("ascan", dataType, getDataName(dataType),
                  0, controlAreaDims, gateId);
         for (int i = 0; i < descs.length; i++) {
            list.add(descs[i]);
         }
      }

      dataType = 4;
      fileDesc = getFileDesc(dataType, gateId, salvoId);
      if (fileDesc != null)
      {
         descs = getDataDescs("ascan", dataType, getDataName(dataType),
                  0, controlAreaDims, gateId);
         for (int i = 0; i < descs.length; i++) {
            list.add(descs[i]);
         }
      }

      // external data types
      for (int p = 0; p < 32; p++)
      {
         // External types are probed as ids 100 to 131. Each found one takes its class name and
         // unit from its own file descriptor.
         dataType = 100 + p;
         fileDesc = getFileDesc(dataType, gateId, salvoId);
         if (fileDesc != null)
         {
            String classTypeStr = getClassTypeStr(fileDesc);
            int unit = getUnit(fileDesc);
            descs = getDataDescs(classTypeStr, dataType,
                     getDataName(dataType), unit, controlAreaDims, gateId);
            for (int i = 0; i < descs.length; i++) {
               list.add(descs[i]);
            }
         }
      }

      if (list.isEmpty()) {
         // Null when the gate has no data file at all; getDataDescs() skips such gates.
         return null;
      } 
      return list;
   }

   private int getUnit(FileDesc fileDesc)
   {
      // Unit id from the symbol of the descriptor's first data unit.
      String unitSymbol = fileDesc.getDataUnits(0);
      return AnyDataAccessor.getUnitId(unitSymbol);
   }

   private Data getDataExtremum(int attribute)
   {
      switch (attribute)
      {
         // Even ids 10000, 10002 and 10004 give the short minimum; odd ids 10001, 10003 and 10005
         // give the maximum, all with unit id 13.
         case 10000:
         case 10002:
         case 10004:
            return getData(short.class, 13, new Short(Short.MIN_VALUE),
                     attribute);
         case 10001:
         case 10003:
         case 10005:
            return getData(short.class, 13, new Short(Short.MAX_VALUE),
                     attribute);

         case 10006:
            // Ids 10006 to 10009 all give -1, with a version argument.
            return getData(double.class, 13, new Integer(-1), attribute, "4.1.0");
            
         case 10007:
            return getData(double.class, 13, new Integer(-1), attribute, "4.1.0");
         case 10008:
            return getData(double.class, 13, new Integer(-1), attribute, "4.1.0");
            
         case 10009:
            return getData(double.class, 13, new Integer(-1), attribute, "4.1.0");
         default:
            // Every id that get(int) sends here is matched above; any other id throws.
            throw new IllegalStateException("unexpected data range attribute : " + attribute);
      }
   }
   
   /**
    * Provide whether multiple reconstruction is enabled for the salvo
    * @param salvoId
    * @return
    */
   private boolean isRebuilt(int salvoId)
   {
      ControleZone cz = getCurrentControleZone(); 
      // Reads the multiple-reconstruction flag from the salvo's own general parameters.
      return cz.getRafales(salvoId).getParametresGeneraux().getIsReconstructionMultiple();
   }
   
   /**
    * Provide whether the salvo is in TFM mode
    * @param salvoId
    * @return
    */
   @Deprecated
   private boolean isTFM(int salvoId)
   {
      ControleZone cz = getCurrentControleZone(); 
      // Reads the TFM flag from the extended salvo type.
      return ((RafaleEx)cz.getRafales(salvoId)).isTFM();
   }
   
   /**
    * Provide the TFM mode
    * @param salvoId
    * @return
    */
   private int getTfmMode(int salvoId)
   {
      ControleZone cz = getCurrentControleZone(); 
      return ((RafaleEx)cz.getRafales(salvoId)).getTfmMode();
   }

   /**
    * Provide the step between sequences
    *  @param salvoId le numéro de la salve à considérer
    *  @return le pas (en mm), -1 if not enabled
    */
   private double getSequencesStepMillimeters(int salvoId)
   {
      Rafale rafale = getCurrentControleZone().getRafales(salvoId);
      // -1 when real sequence spacing is off for the salvo.
      if (!rafale.getSequenceVraiEnable()) {
         return -1;
      }
      return rafale.getSequenceVraiScale();
   }
   
   /**
    * @param dataTypeId
    * @return true for amplitude and distance data types
    */
   private static boolean isGateResult(int dataTypeId)
   {
      // Only amplitude (1) and distance (2) count as gate results.
      if ((dataTypeId != 1) &&
              (dataTypeId != 2))
         return false;
      return true;
   }

   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getDataName(int)
    */
   @Override
   protected String getDataName(int dataType)
   {
      // Names for this class's data type ids. Other ids are named by the parent.
      switch (dataType) {
      case 1:
         return "amplitude";
      case 2:
         return "distance";
      case 3:
         return "ascan_sum";
      case 4:
         return "ascan_elem";
      case 18:
         return "tfm";
      case 19:
         return "tfm_echodyn_x";
      case 20:
         return "tfm_echodyn_Y";
      case 21:
         return "atfm";
      case 22:
         return "atfm_profile";
      case 23:
         return "apwi_profile";
      case 24:
         return "apwi_Transmission_Delay";
         
      default:
         return super.getDataName(dataType);
      }
   }

   /**
    * Compute number of points for the specified gate.
    * @param gateId
    * @param salvoId
    * @param shotId
    * @return the width in points, -1 if the gate does not exist
    * @throws AppliException 
    */
   public int getGateWidthPt(int gateId, int salvoId, int shotId) throws AppliException
   {
      int widthPt = 0;
      FileDesc fileDesc = null;
      
      String dataVersion = getDataVersion();
      // Before data version 4.2.0, the A-scan sum file (type 3) holds the width directly. From
      // 4.2.0 on, or when that file is missing, the width is converted from the gate settings
      // instead.
      if (M2k.compareVersions(dataVersion, "4.2.0") < 0)
      {
         fileDesc = getFileDesc(3, gateId, salvoId);
      }
      if (fileDesc != null)
      {
         // by GATE case
         widthPt = fileDesc.getDataDescs()[shotId].getNbValues();
      }
      else
      {
         // by SHOT case UT
         ParametresGeneraux pgen = getParametresGeneraux(salvoId);
         DefPortes defPortes = pgen.getDefPortes();
         // -1 for a gate outside the salvo's definitions.
         if (gateId < 0 || gateId > defPortes.getPortesLength() - 1) {
            return -1;
         }
         
         Porte porte = defPortes.getPortes(gateId);
         // The width of shot shotId is converted with the salvo's compressed sampling frequency.
         widthPt = convertMsToPoint0(salvoId, porte.getLargeurs()[shotId]);
      }
      return widthPt;
   }
   
   /**
    * Compute number of points in each shot of the specified gate. By sources specific. 
    * @param source the source
    * @return the width array in points
    * @throws AppliException 
    */
   public int[] getGateWidthsPt(SourceUT source) throws AppliException
   {
      // The source wraps an acquisition-context source, which holds the salvo, sequence, shot and
      // gate indices.
      fr.callarex.sourcemanager.Source sourceM2K = (fr.callarex.sourcemanager.Source)source.getSource_M2kContext();

      // Effective shot ids select which per-shot widths are converted. For example, ids {4, 5}
      // read widths 4 and 5 of the gate.
      int[] shotIds = getEfficientShotIds(sourceM2K);

      int salvoId = sourceM2K.getNumRafale();
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      DefPortes defPortes = pgen.getDefPortes();
      Porte porte = defPortes.getPortes(sourceM2K.getNumPorte());
      
      double[] widthsMs = porte.getLargeurs();
      int ln = shotIds.length;

      // Workaround cache 
      if ((widthsPt == null) || (widthsPt.length != ln)) {
         // Reallocated only when the length changes; otherwise the previous array is filled again.
         widthsPt = new int[ln];
      }
      
      for (int i=0 ; i<ln ; i++) {
         widthsPt[i] = convertMsToPoint0(salvoId, widthsMs[shotIds[i]]);
      }
      return widthsPt;
   }

   private int[] getGateBeginsPt(int salvoId, int gateId) {
      Porte porte = getPorte(salvoId, gateId);
      // Null when the gate does not exist in that salvo.
      if (porte == null) {
         return null;
      }
      double[] valMs = porte.getDebuts();
      int ln = valMs.length;
      
      // Workaround cache 
      if ((gateBeginsPt == null) || (gateBeginsPt.length != ln)) {
         gateBeginsPt = new int[ln];
      }
      for (int i=0 ; i<ln ; i++) {
         gateBeginsPt[i] = convertMsToPoint0(salvoId, valMs[i]);
      }
      return gateBeginsPt;
   }

   private int[] getGateWidthsPt(int salvoId, int gateId) {
      Porte porte = getPorte(salvoId, gateId);
      if (porte == null) {
         return null;
      }
      double[] valMs = porte.getLargeurs();
      int ln = valMs.length;
      
      // Workaround cache 
      if ((gateWidthsPt == null) || (gateWidthsPt.length != ln)) {
         gateWidthsPt = new int[ln];
      }
      for (int i=0 ; i<ln ; i++) {
         gateWidthsPt[i] = convertMsToPoint0(salvoId, valMs[i]);
      }
      return gateWidthsPt;
   }

   public int convertMsToPoint0(int salvoId, double valMs) {
      double freq = getSamplingFrequencyCompression(salvoId);
      // Divides the value by 1e6, multiplies by the compressed sampling frequency and truncates
      // toward zero. For example, 12.5 with a frequency of 40,000,000 gives 500.
      return (int) (valMs/1000000.0*freq);
   }

   protected int getNbEfficientShots(SourceUT source) throws AppliException {
      // Number of effective shot ids for the source, from the same lookup as getGateWidthsPt.
      return getEfficientShotIds(source).length;
   }
   
   private int[] getEfficientShotIds(SourceUT source) throws AppliException {
      fr.callarex.sourcemanager.Source sourceM2K = (fr.callarex.sourcemanager.Source)source.getSource_M2kContext();
      return getEfficientShotIds(sourceM2K);
   }
   
   private int[] getEfficientShotIds(fr.callarex.sourcemanager.Source sourceM2K) {
      int salvoId = sourceM2K.getNumRafale();
      int sequenceId = sourceM2K.getNumSequence();
      int shotId = sourceM2K.getNumTir();
      int[] shotIds = null;
      
      ControleZoneEx cz = ((ControleZoneEx)getCurrentControleZone());
      // Rebuilt salvos are mapped through their reconstructed sequence and signal ids. Other
      // salvos go through an indexer request on the logical salvo, sequence and shot, with the two
      // other indices set to -2.
      if (isRebuilt(salvoId)) {
         int seqRebuiltId = sourceM2K.getNumSequenceRec();
         int shotRebuiltId = sourceM2K.getNumSignalRec();
         shotIds = cz.getRebuiltShotsIds(salvoId, sequenceId, shotId, seqRebuiltId, shotRebuiltId);
      }
      else {
         ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
         consign.bigleIndex = -2;
         consign.skewIndex = -2;
         consign.indexerBase = new ElectronicIndexerUT();
         consign.indexerBase.indexLogical.indexSalvo = salvoId;
         consign.indexerBase.indexLogical.indexSequence = sequenceId;
         consign.indexerBase.indexLogical.indexShot = shotId;
         shotIds = cz.getRelativePhysicalShotsIds(consign);
      }
      
      return shotIds;
   }
   
   private float[][] getUtPath(int salvoId, int sequenceId, int shotId) throws AppliException {
      // No path data is produced: the call logs a message and returns null.
      Tracer
            .logInformation("UT paths can not be provided");
      return null;
   }
   
   private float[] getProbeOriginInPieceRef(int salvoId) throws AppliException
   {
      ControleZone cz = getCurrentControleZone();
      Rafale rafale = cz.getRafales(salvoId); 
      // A new array is built on every call, so callers may change it freely.
      float[] coordinates = new float[3];
      coordinates[0] = rafale.getProbePositionX();
      coordinates[1] = rafale.getProbePositionY();
      coordinates[2] = rafale.getProbePositionZ();
      return coordinates;
   }
   
   protected int[] getNbEchoesPerGate(int salvoId) {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      DefPortes defPortes = pgen.getDefPortes();
      if (defPortes == null) {
         return null;
      }
      
      int nbGates = defPortes.getPortesLength();
      // Null when the salvo has no gate definitions or no gates.
      if (nbGates < 1) {
         return null;
      }
      
      int[] echoesPerGate = new int[nbGates];
      for (int i=0 ; i<nbGates ; i++)
         echoesPerGate[i] = getNbEchoOut(defPortes.getPortes(i));
      
      return echoesPerGate;
   }
   
   protected int getNbEchoes(int gateId, int salvoId) {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      DefPortes defPortes = pgen.getDefPortes();
      if (defPortes == null) {
         return 0;
      }
      
      // 0 when the salvo has no gate definitions; otherwise the echo count after getNbEchoOut's
      // mode rule.
      return getNbEchoOut(defPortes.getPortes(gateId));
   }
   
   protected Porte getPorte(SourceUT source) {
      return getPorte(source.getSalvoId(), source.getGateId());
   }
   
   protected Porte getPorte(int salvoId, int gateId) {
      DefPortes defPortes = getDefPortes(salvoId);
      // Null for gate ids past the last gate, or when the salvo has no gate definitions.
      if ((defPortes != null) && (defPortes.getPortesLength()-1 >= gateId)) {
         return defPortes.getPortes(gateId);
      }
      return null;
   }
   
   protected DefPortes getDefPortes(int salvoId) {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      DefPortes defPortes = pgen.getDefPortes();
      return defPortes;
   }
   
   /**
    * Provide the MULTI shot object of the specified physical shot
    * @param physicalShot
    * @return
    * @throws AppliException 
    */
   private Tir getM2kShot(PhysicalShot physicalShot) throws AppliException
   {
      try
      {
         int salvoId = physicalShot.getSalvoId();
         int sequenceId = physicalShot.getSequenceId();
         int shotId = physicalShot.getId();
         // Out-of-range indices surface as an AppliException through the catch below.
         return getCurrentControleZone().getRafales(salvoId).getSequences(sequenceId).getTirs(shotId);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new AppliException(e);
      }
   }
   
   /**
    * Provide the MULTI echodyn signal object of the specified rebuilt shot
    * @param rebuiltShot
    * @return
    * @throws AppliException 
    */
   private Signal getM2kRebuiltShot(RebuiltShot rebuiltShot) throws AppliException
   {
      try
      {
         Tir tir = getM2kShot(rebuiltShot.getPhysicalShot());
         Reconstruction reconstruction = tir.getReception().getReconstruction();
         // A shot without a reconstruction object cannot hold rebuilt shots. This AppliException
         // is not an index exception, so the handler below does not catch it.
         if (reconstruction == null) {
            throw new AppliException(
               "rebuilt shot not found, this config does not support multiple reconstruction !");
         }
         int rseq = rebuiltShot.getSequenceId();
         int rshot = rebuiltShot.getId();
         return reconstruction.getSequenceReconstructions(rseq).getSignals(rshot);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new AppliException(e);
      }
   }
   
   /**
    * Provide the shot attribute's value corresponding to the specified {@link PhysicalShot}'s id
    * @param attribute
    * @param physicalShot
    * @return
    * @throws AppliException 
    */
   public Data get(int attribute, PhysicalShot physicalShot) throws AppliException
   {
      // The shot is resolved first, so unknown shot indices fail before the attribute id is
      // checked.
      Tir tir = getM2kShot(physicalShot);
      switch(attribute)
      {
         case 10810:
         // Both ids give the shot's emission channel count.
         case 10813:
            return getData(int.class, 1, new Integer(tir.getEmission().getNbVoiesEmission()),
                     attribute);
         case 10815:
            return getData(int.class, 1, new Integer(tir.getReception().getNbVoiesReception()),
                     attribute);
         default:
            // Unsupported ids throw here rather than going to the parent.
            throw new AppliException("attribute not supported by PhysicalShot : " + attribute);
      }
   }
   
   /**
    * Provide the shot attribute's value corresponding to the specified index and {@link PhysicalShot}'s id
    * @param attribute
    * @param physicalShot
    * @param index
    * @return
    * @throws AppliException 
    */
   public Data get(int attribute, PhysicalShot physicalShot, int index) throws AppliException
   {
      Tir tir = getM2kShot(physicalShot);
      switch(attribute)
      {
         // index is an element position in the shot's emission or reception arrays.
         case 11400:
            return getData(double.class, 4, new Double(tir.getEmission().getRetardEmissions(index)),
                     attribute);
         case 11401:
            return getData(double.class, 5, new Double(tir.getEmission().getLargeurPulses(index)),
                     attribute);
         case 11402:
            return getData(double.class, 4, new Double(tir.getReception().getRetardReceptions(index)),
                     attribute);
         case 11403:
            return getData(double.class, 15, new Double(tir.getReception().getGains(index)),
                     attribute);
         case 11404:
            return getData(int.class, 1, new Integer(tir.getEmission().getVoieEmissions(index)),
                     attribute);
         case 11405:
            return getData(int.class, 1, new Integer(tir.getReception().getVoieReceptions(index)),
                     attribute);
         case 11406:
            return getData(boolean.class, 1, new Boolean(tir.getEmission().getPulseEnables(index)),
                     attribute);
         case 11407:
            return getData(boolean.class, 1, new Boolean(true),
                     attribute);
         default:
            throw new AppliException("attribute not supported by PhysicalShot : " + attribute);
      }
   }
   
   /**
    * Provide the shot attribute's value corresponding to the specified {@link RebuiltShot}
    * @param attribute
    * @param rebuiltShot
    * @return
    * @throws AppliException 
    */
   public Data get(int attribute, RebuiltShot rebuiltShot) throws AppliException
   {
      // The signal is resolved before the switch, so missing reconstructions fail for every id.
      Signal signal = getM2kRebuiltShot(rebuiltShot);
      switch(attribute)
      {
         case 11500:
            return getData(int.class, 1, new Integer(signal.getLoisLength()),
                     attribute);
         default:
            throw new AppliException("attribute not supported by RebuiltShot : " + attribute);
      }
   }
   
   /**
    * Provide the shot attribute's value corresponding to the specified index and {@link RebuiltShot}
    * @param attribute
    * @param rebuiltShot
    * @param index
    * @return
    * @throws AppliException 
    */
   public Data get(int attribute, RebuiltShot rebuiltShot, int index) throws AppliException
   {
      Signal signal = getM2kRebuiltShot(rebuiltShot);
      switch(attribute)
      {
         case 11501:
            // index selects a law of the rebuilt signal. Ids 11501 and 11502 read its start and
            // end, and 11503 its reconstruction delays.
            return getData(double.class, 4, new Double(signal.getLois(index).getDebut()),
                     attribute);
         case 11502:
            return getData(double.class, 4, new Double(signal.getLois(index).getFin()),
                     attribute);
         case 11503:
            return getData(double[].class, 4, signal.getLois(index).getRetardReconstructions(),
                     attribute);
         default:
            throw new AppliException("attribute not supported by RebuiltShot : " + attribute);
      }
   }
   
   /**
    * Provide the unique shot id of the specified parameters. An IllegalStateException is thrown if no 
    * one unique shot is found! 
    * @param salvoId
    * @param sequenceId
    * @param shotId
    * @return
    */
   public int getUShotId(int salvoId, int sequenceId, int shotId)
   {
      // All three indices must be zero or more; negative values are rejected with
      // IllegalArgumentException.
      if (salvoId < 0) {
         throw new IllegalArgumentException("arg salvoId must be specified (>=0) : " + salvoId);
      }
      if (sequenceId < 0) {
         throw new IllegalArgumentException("arg sequenceId must be specified (>=0) : " + sequenceId);
      }
      if (shotId < 0) {
         throw new IllegalArgumentException("arg shotId must be specified (>=0) : " + shotId);
      }
      
      ControleZoneEx cz = ((ControleZoneEx)getCurrentControleZone());
      ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
      consign.bigleIndex = -2;
      consign.skewIndex = -2;
      consign.indexerBase = new ElectronicIndexerUT();
      consign.indexerBase.indexLogical.indexSalvo = salvoId;
      consign.indexerBase.indexLogical.indexSequence = sequenceId;
      consign.indexerBase.indexLogical.indexShot = shotId;
      // Asks for absolute ids, unlike getEfficientShotIds, which asks for relative ones.
      int[] ids = cz.getAbsolutePhysicalShotsIds(consign);
      if ((ids == null) || (ids.length != 1))
      {
         // Both no match and several matches are rejected.
         throw new IllegalStateException("1 and only 1 physical shot should be found !");
      }
      return ids[0];
   }
   
   //*** private method for getData() ***
   
   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getData(java.lang.Class, int, java.lang.Object, int)
    * The data is named after its attribute.
    */
   @Override
   protected Data getData(Class c, int unitId, Object value, int dataId)
   { 
      Data data = super.getData(c, unitId, value, dataId);
      // Every value built here is named after its attribute id through M2kAttributeUT.
      data.getDesc().setDataName(M2kAttributeUT.toString(dataId));
      return data;
   }

   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getScanningCorrespondingAxisRP()
    */
   @Override
   protected int getScanningCorrespondingAxisRP()
   {
      int axisRP = -1;
      // New-offset acquisitions map scanning orientations 0 to 3 to -1, 0, 1 and 3. Older ones map
      // the mechanical reference column 0 to 3 to -1, 0, 1 and 2. Any other code throws.
      if (isVersionNewOffset())
      {
         axisRP = controle.getScanningOrientation();
         switch (axisRP){
         case 0:
            axisRP = -1;
            break;
         case 1:
            axisRP = 0;
            break;
         case 2:
            axisRP = 1;
            break;
         case 3:
            axisRP = 3;
            break;
         default: throw new IllegalStateException("unexpected axisRP value : " + axisRP);
         }
      } // end if versionNewOffset
      else
      {
	      axisRP = controle.getIndiceMechanicalReferenceColonne();
	      switch (axisRP){
	      case 0: return -1;
	      case 1: return 0;
	      case 2: return 1;
	      case 3: return 2;
	      default: throw new IllegalStateException("unexpected axisRP value : " + axisRP);
	      }
      }
      // Only the new-offset branch reaches this return; the old branch returns inside its switch.
      return axisRP;
   }

   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getCartoCorrespondingAxisRP(int)
    */
   @Override
   protected int getCartoCorrespondingAxisRP(int cartoAxisId)
   {
      TrajectoireEx traj = null;
      int axisRP = -1;
      switch (cartoAxisId){
      case 0: // primary axis
         traj = (TrajectoireEx)getPrimaryTrajectory();
         // A temporal primary trajectory has no matching axis and gives -1.
         if (isTemporal(traj)) {
            return axisRP;
         }
         
         if (isVersionNewOffset())
         {
            // Raw code from the scanning orientation or the reference column. The table at the end
            // of the method converts it.
            axisRP = controle.getScanningOrientation();
         }
         else
         {
            axisRP = controle.getIndiceMechanicalReferenceColonne();
            
         }
      break;
      case 1: // secondary axis
         {
            traj = (TrajectoireEx)getSecondaryTrajectory();
            // No secondary trajectory also gives -1.
            if (traj == null) {
               return -1;
            }
            if (isTemporal(traj)) {
               return axisRP;
            }
            if (isVersionNewOffset())
            {
               int scanning = controle.getScanningOrientation();
               int typeCoord = controle.getReperePiece().getTypeCoord();
               
               // The raw secondary code depends on the coordinate type and the scanning
               // orientation. Type 0 gives 2 when scanning is 1, else 1; other types give 3 when
               // scanning is 2, else 2. For example, type 0 with scanning 1 yields raw 2, which
               // maps to 1 below.
               if (typeCoord == 0)
               {
                  if (scanning == 1)  {
                     axisRP = 2;
                  }
                  else
                  {
                     axisRP = 1;
                  }
               }
               else 
               {
                  if (scanning == 2)  {
                     axisRP = 3;
                  }
                  else
                  {
                     axisRP = 2;
                  }
               }
            }
            else
            {
               // Older acquisitions use the mechanical reference line.
               axisRP = controle.getIndiceMechanicalReferenceLigne();
            }
            break;
         }
      default: throw new IllegalStateException("cartoAxisId should be 0 or 1 ! : " + cartoAxisId);
      }    
      
      // Same two tables as getScanningCorrespondingAxisRP, chosen again by acquisition version.
      if (isVersionNewOffset())
      {
         switch (axisRP){
         case 0: return -1;
         case 1: return 0;
         case 2: return 1;
         case 3: return 3;
         default: throw new IllegalStateException("unexpected axisRP value : " + axisRP);
         }
      }
      else
      {
         switch (axisRP){
         case 0: return -1;
         case 1: return 0;
         case 2: return 1;
         case 3: return 2;
         default: throw new IllegalStateException("unexpected axisRP value : " + axisRP);
         }
      }
   }
   
   /**
    * @return the type of specimen origin, -1 if undefined
    */
   @Override
   protected int getSpecimenOriginType()
   {
      if (isVersionNewOffset())
      {
      // Maps origin codes 0 to 6 to 0, 1, 4, 5, 2, 3 and 6, so codes 2 and 3 trade places with 4
      // and 5. Unknown codes give -1.
      int typeOrigine = controle.getReperePiece().getTypeOrigine();
      switch (typeOrigine){
      case 0: return 0;
      case 1: return 1;
      case 2: return 4;
      case 3: return 5;
      case 4: return 2;
      case 5: return 3;
      case 6: return 6;
      default: return -1;
      }         
      }
      // Older acquisitions have no origin type and give -1.
      return -1; // UNDEFINED
   }
   
   /*
    * (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getCartoOriginRP()
    */
   @Override
   protected double getCartoOriginRP(int cartoAxisId)
   {
      // New-offset acquisitions report origin 0 on both axes. Only older ones read offsets.
      if (isVersionNewOffset()) {
         return 0;
      }

      TrajectoireEx traj = null;
      switch (cartoAxisId)
      {
         case 0: // primary axis
            traj = (TrajectoireEx) getPrimaryTrajectory();
            if (isTemporal(traj))  {
               return 0.0;
            }

            // Without a platine frame, the control's column offset is used; otherwise the platine
            // scanning offset.
            if (controle.getReperePlatine() == null) {
               return controle.getOffsetCartoColonne();
            }
            return controle.getReperePlatine().getOffsetScanning();
            
         case 1: // secondary axis
            traj = (TrajectoireEx) getSecondaryTrajectory();
            if (isTemporal(traj)) {
               return 0.0;
            }
            // Same rule for the secondary axis, using the line offset or the platine increment
            // offset.
            if (controle.getReperePlatine() == null) {
               return controle.getOffsetCartoLigne();
            }
            return controle.getReperePlatine().getOffsetIncrement();
         default:
            throw new IllegalStateException("cartoAxisId should be 0 or 1 ! : " + cartoAxisId);
      }    
   }
   
   @Override
   protected double[] getSalvoOriginRP(int salvoId) {
      // RC coordinates per axis plus each axis's carto origin. For example, salvo offset 10.0 with
      // origin 2.5 gives 12.5. The array comes fresh from getSalvoOriginRC, so adding in place
      // changes nothing shared.
      double[] coords = getSalvoOriginRC(salvoId);
      if (coords == null) {
         return null;
      }
      
      for (int i=0 ; i<coords.length ; i++) {
         coords[i] += getCartoOriginRP(i);
      }
      return coords;
   }
   
   @Override
   protected double[] getSalvoOriginRC(int salvoId) {
      int nbAxis = 0;
      TrajectoireEx traj = (TrajectoireEx) getPrimaryTrajectory();
      // The secondary axis counts only when the primary one is not temporal. A temporal primary
      // gives null.
      if (!isTemporal(traj)) {
         nbAxis++;
         traj = (TrajectoireEx) getSecondaryTrajectory();
         if ((traj != null) && (!isTemporal(traj))) {
            nbAxis++;
         }
      }
      if (nbAxis == 0) {
         return null;
      }
      
      double[] coords = new double[nbAxis];
      ControleZone cz = getCurrentControleZone();
      Rafale salvo = cz.getRafales(salvoId); 
      // Column offset first, then the line offset when two axes count.
      coords[0] = salvo.getOffsetCartoColonne();
      if (nbAxis > 1)
         coords[1] = salvo.getOffsetCartoLigne();
      
      return coords;
   }
   
   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getDataTypeId_M2kContext(int)
    */
   @Override
   protected int getDataTypeId_M2kContext(int id)
   {
      // Translates this class's data type ids into acquisition-context ids. Unlisted ids go to the
      // parent.
      switch (id) {
      case 1 : 
         return 8;
      case 2 :
         return 9;
      case 3 :
         return 5;
      case 4 :  
         return 6;
      case 8 :
         return 21;
      case 10 :
         return 22;
      case 11 :
         return 28;
      case 12 :
         return 29;
      case 13 :
         return 30;
      case 14 :
         return 31;
      case 15 :
         return 32;
      case 16 :
         return 33;
      case 17 :
         return 48;
      case 18 :
         return 50;
      case 19 :
         return 51;
      case 20 :
         return 52;
      case 21 :
         return 53;
      case 22 :
         return 54;
      case 23 :
         return 54;
      case 24 :
         return 18;
         
      default:
         return super.getDataTypeId_M2kContext(id);
      }
   }
   
   /**
    * Provide the sampling frequency of a signal (in MHz) after compression if enabled
    * @param salvoId
    * @return the sampling frequency (in MHz)
    */
   private double getSamplingFrequencyCompression(int salvoId)
   {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      double freq = pgen.getFrequenceNumReelle();
      // Example: frequency 100 with compression exponent 2 gives rate 4 and 25.
      if (getCompressionEnabled(salvoId))
      {
         int rate = getCompressionRate(salvoId);
         freq = freq / (double)rate;
      }
      return freq;
   }
   
   /**
    * Provide the time range offset in microseconds
    * @param salvoId 
    * @return time (in µs)
    */
   private double getTimeOffset(int salvoId)
   {
      Rafale raf = getRafale(salvoId);  
      // Display offset of the salvo's A-scans, also returned by attribute 10307.
      return raf.getOffsetDisplayAscan();
   }
   
   /**
    * Provide the time offsets of sequence and shots in microseconds
    * @param salvoId 
    * @return times (in µs)
    */
   private float[][] getTimeOffsetSequenceTir(int salvoId)
   {
      float ret[][] =  new float[0][0];
      Rafale raf = getRafale(salvoId);  
      
      // An empty 0 by 0 array when the salvo has no automatic delay or no corrections.
      if (raf.getParametresGeneraux().getDelaiTemporelAuto() != null) 
      {
         float[][] f = raf.getParametresGeneraux().getDelaiTemporelAuto().getDelaiTemporelCorrections();
         if (f != null)
            ret = f;      
      }
      return ret;
   }
   
   /**
    * Provide the dynamic amplitude info of scanning acquisition process
    * @return the dynamic range
    */
   private double getDynamicAmplitudeAcquisition()
   {
      int dynamique = controle.getDynamicAmplitude();
      // Codes 0 to 3 give 100, 200, 400 and 800, that is 100 times 2 to the code; any other code
      // gives 100.
      switch (dynamique){
      case 0: return 100;
      case 1: return 200;
      case 2: return 400;
      case 3: return 800;
      default: return 100;
      }      
   }
   
   /**
    * Provide the dynamic amplitude info of scanning acquisition process
    * @param salvoId the salvo id
    * @return the dynamic min value
    */
   private double getDynamicAmplitudeAcquisitionMin(int salvoId)
   {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      
      int dynamique = controle.getDynamicAmplitude();
      // The minimum is 0 for rectified signals, else -32768, scaled down by 2 to the dynamic code.
      // Code 2 with an unrectified signal gives -8192.
      double min = pgen.getModeRedresse() ? 0 : -32768;
      return 	min / Math.pow(2, dynamique);
   }
   
   /**
    * Provide the dynamic amplitude info of scanning acquisition process
    * @param salvoId the salvo id
    * @return the dynamic max value
    */
   private double getDynamicAmplitudeAcquisitionMax(int salvoId)
   {
      int dynamique = controle.getDynamicAmplitude();
      double max = 32767;
      // 32767 is scaled the same way, so code 2 gives 8191.75. Unlike
      // getDynamicAmplitudeAcquisition, codes above 3 are not clamped.
      return 	max / Math.pow(2, dynamique);
   }
   
   private double getDynamicAmplitudeAnalysis() 
   {
      ResultatAcquisition resultatAcquisition = getResultatAcquisition();
      if (resultatAcquisition == null) {
         // 100 when no acquisition result is loaded.
         return 100;
      }
      
      int dynamique = resultatAcquisition.getDynamicAmplitude();
      switch (dynamique){
      case 0: return 100;
      case 1: return 200;
      case 2: return 400;
      case 3: return 800;
      default: return 100;
      }      
   }
   
   private double getDynamicAmplitudeAnalysisMin(int salvoId) 
   {
      ResultatAcquisition resultatAcquisition = getResultatAcquisition();
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      
      double min = pgen.getModeRedresse() ? 0 : -32768;
      // Falls back to dynamic code 0, that is no scaling, when no result is loaded.
      int dynamique = 0;
      if (resultatAcquisition != null) {
         dynamique = resultatAcquisition.getDynamicAmplitude();
      }
      return 	min / Math.pow(2, dynamique);
   }
   
   private double getDynamicAmplitudeAnalysisMax(int salvoId) 
   {
      ResultatAcquisition resultatAcquisition = getResultatAcquisition();
      double max = 32767;
      // Same fallback to code 0 as the minimum.
      int dynamique = 0;
      if (resultatAcquisition != null) {
         dynamique = resultatAcquisition.getDynamicAmplitude();
      }
      return 	max / Math.pow(2, dynamique);
   }
   
   @Override
   protected boolean getCompressionEnabled(int salvoId)
   {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      // Compression flag of the salvo's general parameters, used by
      // getSamplingFrequencyCompression.
      return pgen.getCompressionActif();
   }

   /* (non-Javadoc)
    * @see fr.m2m.m2kapi.M2kDataAccessor#getCompressionRate(int)
    */
   @Override
   protected int getCompressionRate(int salvoId)
   {
      ParametresGeneraux pgen = getParametresGeneraux(salvoId);
      // tauxRedresse is an exponent of 2: 0 gives rate 1 and 3 gives rate 8. Negative values throw
      // IllegalStateException.
      int tauxRedresse = pgen.getTauxRedresse();
      if (tauxRedresse < 0)
         throw new IllegalStateException("value 'tauxRedresse' should be > 0 ! : " + tauxRedresse);
      int rate = (int)Math.pow(2, tauxRedresse);
      return rate;
   }

   public double convertPoint0ToMs(int salvoId, double val) {
      double output = 0d;
      try {
         output = ((ParametresGenerauxEx)getParametresGeneraux(salvoId)).convertPoint0ToMs(val);
      } catch (ConversionException e) {
         // A conversion failure is printed and 0 is returned in its place.
         e.printStackTrace();
      }
      return output;
   }
   
   public int getIdInData(int salvoId, int gateId, int dataDescType, int channelId) {
      // Delegates to the extended gate definitions of the salvo.
      return ((DefPortesEx)((ParametresGenerauxEx)getParametresGeneraux(salvoId)).getDefPortes()).getIdInData(gateId, dataDescType, channelId);
   }

   /**
    * Return mecanical stocked positions
    * @return boolean[] stocked mecanic axes
    */
   public boolean[] getMecaPositionsStocked(){
      ParametresMecaniqueEx pmx = ((ParametresMecaniqueEx)getParametresMecanique());
      return pmx.getMecaPositionsStockeds();
   }
   
   public double getActiveGateWidthMs(int salvoId, int sequenceId, int shotId,
                                        int gateId)
   {
      RafaleEx rafale = (RafaleEx)getCurrentControleZone().getRafales(salvoId);
      // gateId counts only enabled gates, not positions in the full gate list.
      PorteEx gate = getActiveGate(salvoId, gateId);
      double gateWidthMs = gate.getLargeurs()[0];
      if (gate.isSetByShot()) {
         // The per-shot width index is the physical shot number minus the shots of earlier salvos.
         // For example, 17 minus 12 gives index 5.
         gateWidthMs = gate.getLargeurs()[rafale.getNumTirPhysique(sequenceId, shotId)-rafale.getNbTirRafalesPrecedentes()];
      }
      return gateWidthMs;
   }
   
   public boolean isActiveGateSetByShot(int salvoId, int gateId)
   {
      return getActiveGate(salvoId, gateId).isSetByShot();
   }

   /**
    * Return the number of coders stored
    * 
    * @return a int number of coders stored (true counted)
    */
   public int getNumCodersStored()
   {
      int numCodersStored = 0;
      ParametresMecaniqueEx pmx = ((ParametresMecaniqueEx)getParametresMecanique()); 
      boolean[] mecaStocked = pmx.getMecaPositionsStockeds();
      // Counted only when exactly three flags are present; any other length gives 0.
      if (mecaStocked != null && mecaStocked.length == 3)
      {
         for (int i = 0; i < mecaStocked.length; i++)
         {
            if (mecaStocked[i]) numCodersStored++;
         }
      }
      return numCodersStored;
   }
   
   public int getActiveGateEchoCount(int salvoId, int gateId)
   {
      PorteEx gate = getActiveGate(salvoId, gateId);
      return getNbEchoOut(gate);
   }
   
   public int getActiveGateCount(int salvoId) {
      return getActiveGateArrayList(salvoId).size();
   }
   
   private ArrayList<Porte> getActiveGateArrayList(int salvoId) {
      ParametresGenerauxEx pGen = ((ParametresGenerauxEx)getParametresGeneraux(salvoId)); 
      ArrayList<Porte> portes = new ArrayList<Porte>();
      // Enabled gates in definition order. Positions in this list are the active gate ids used by
      // the methods above.
      for (Porte porte: pGen.getDefPortes().getPortes()) {
         if (porte.getEtat()) {
            portes.add(porte);
          }
      }
      return portes;
   }
   
   private PorteEx getActiveGate(int salvoId, int gateId)
   {
      PorteEx gate = (PorteEx) getActiveGateArrayList(salvoId).get(gateId);
      return gate;
   }

   /**
    * Provide if the scan is by teta
    * @return True if the scan is by teta, false otherwise
    */
   public boolean isTeta(){
      ParametresMecaniqueEx pmx = ((ParametresMecaniqueEx)getParametresMecanique());
      // Case-insensitive substring test on the robot transformer class name.
      return pmx.getRobotTransformerClassName().toLowerCase().contains("TransformerRTT3_XY".toLowerCase());
   }
   
	@Override
	public int getIndexMechanicalReferenceColumn() {
		return controle.getIndiceMechanicalReferenceColonne();
	}

	@Override
	public int getIndexMechanicalReferenceLine() {
		return controle.getIndiceMechanicalReferenceLigne();
	}

	@Override
	public double getProbePositionOnScanningAxis(int salvoId) {
		RafaleEx rafale = (RafaleEx) getCurrentControleZone().getRafales(salvoId);
		// New offsets: platine scanning offset plus the salvo's probe reference offset. Older
		// acquisitions use the salvo's column offset.
		if (isVersionNewOffset())
   			return controle.getReperePlatine().getOffsetScanning()+rafale.getRepereSonde().getOffsetScanningRef();
   		return rafale.getOffsetCartoColonne();
	}

	@Override
	public double getProbePositionOnOverlappingAxis(int salvoId) {
		RafaleEx rafale = (RafaleEx) getCurrentControleZone().getRafales(salvoId);
		// Same split on the increment axis: platine increment plus probe reference, or the salvo's
		// line offset.
		if (isVersionNewOffset())
   			return controle.getReperePlatine().getOffsetIncrement()+rafale.getRepereSonde().getOffsetIncrementRef();
   		return rafale.getOffsetCartoLigne();
	}

	@Override
	public double getOffsetOnScanningAxis() {
		// 0 for new-offset acquisitions; older ones read the control's carto offsets.
		if (isVersionNewOffset()){
			return 0;
		}
		return controle.getOffsetCartoColonne();
	}

	@Override
	public double getOffsetOnOverlappingAxis() {
		if (isVersionNewOffset()){
			return 0;
		}
		return controle.getOffsetCartoLigne();
	}

	/**
	 * Compute scan step from the trajectories configuration
	 * @param salvoId
	 */
	public Double[] getMechanicalStepXY(int salvoId) {
		// Entries stay null for a disabled axis.
		Double [] output = {null, null};
		
		Trajectoire [] trajectoires = getParametresMecanique().getTrajectoires();
		int xIndex = dataRoot.getAcquisition().getScenario().getTrajPrimaire(); 	
		int yIndex = dataRoot.getAcquisition().getScenario().getTrajSecondaire();
		if (dataRoot.getAcquisition().getScenario().getTrajPrimaireEnabled()){
			// Steps of the primary and secondary trajectories when they are enabled. The secondary
			// one also needs the scenario to have a secondary trajectory.
			output[0] = trajectoires[xIndex].getPas();
		} 
		if (dataRoot.getAcquisition().getScenario().getTrajSecondaireEnabled() && dataRoot.getAcquisition().getScenario().getHasTrajSecondaire()){
			output[1] = trajectoires[yIndex].getPas();
		}
		
		Rafale rafale = getCurrentControleZone().getRafales(salvoId);
		// The index is refreshed before the comparison. When the salvo's mechanical-electronic
		// scanning index equals the mechanical reference column, X and Y are swapped.
		updateIndexMechanicalElectronicScanning((RafaleEx)rafale);
		if (rafale.getIndiceMechanicalElectronicScanning() == getIndexMechanicalReferenceColumn()){ 
			// Revert scanning steps
			Double output1 = output[0];
			output[0] = output[1];
			output[1] = output1;
		}
		
		return output;
	}

	/**
	 * Compute scan step from positions data
	 * @param salvoId
	 */
	public Double[] getScanningStepXY(int salvoId) {
		Double [] output={null, null};
		
		// Two passes. Pass 0 compares reconstructed sequences 0 and 1 of shot 0; pass 1 compares
		// sequences 0 and 1. A pass that finds both positions overwrites the earlier result, so
		// the sequence-based step wins when it is available.
		for (int optionCounter = 0;optionCounter < 2; optionCounter++){
			//*** Search for position data along the scanning axis ***
			float [] firstSequencePositionXY;
			float [] secondSequencePositionXY;
			switch (optionCounter){
				default:
					firstSequencePositionXY = getProbeCentreRelativeXY(salvoId, 0, 0, 0, 0);
					secondSequencePositionXY = getProbeCentreRelativeXY(salvoId, 1, 0, 0, 0);
					break;
				case 0:
					firstSequencePositionXY = getProbeCentreRelativeXY(salvoId, 0, 0, 0, 0);
					secondSequencePositionXY = getProbeCentreRelativeXY(salvoId, 0, 0, 1, 0);
					break;
			}
			if (	(firstSequencePositionXY!=null) && 
					(secondSequencePositionXY!=null)){
				// The step is the absolute difference per axis. For example, (0, 0) and (1.5,
				// -0.5) give (1.5, 0.5).
				output[0] = (double)Math.abs(secondSequencePositionXY[0] - firstSequencePositionXY[0]);
				output[1] = (double)Math.abs(secondSequencePositionXY[1] - firstSequencePositionXY[1]);
			}
		}
		return output;
	}

	public void updateIndexMechanicalElectronicScanning(RafaleEx rafale) {
		try {
			// The index is recomputed with -1 and the control settings. A veto is printed, and the
			// salvo keeps its previous index.
			rafale.updateIndiceMechanicalElectronicScanning(-1, controle);
		} catch (PropertyVetoException e) {
         e.printStackTrace();
		} 
	}
	
	//*** Cache data ***
	//WARNING, this cache must be emptied when synchronization with the acquisition disk is
	// performed. Setting probeCentreRelativeXYCache to null will force the cache
	// to regenerate.
	private float[][][][][][] probeCentreRelativeXYCache = null;

	/**
	 * Return probe centre relative position.
	 * The cache of a salvo is computed the first time one of its positions is asked.
	 * @param salvoId
	 * @param sequenceId
	 * @param shotId
	 * @param seqRecId
	 * @param shotRecId
	 * @return float[2] Position of probe centre, first dimension x - second y, null if out of range
	 */
	public float[] getProbeCentreRelativeXY(int salvoId, int sequenceId, int shotId, int seqRecId, int shotRecId) {
		
		//Expected size at least salvoId+1 because counting from 0
		if ((probeCentreRelativeXYCache==null)||(probeCentreRelativeXYCache.length<=salvoId)){
			// The cache grows to the salvo count from attribute 10800, falling back to salvoId + 1
			// if that lookup fails. Existing salvo entries are copied across.
			int nbSalvo = salvoId+1;
			try {
				nbSalvo = get(10800).getValueAsInt();
			} catch (AppliException e) {
				e.printStackTrace();
			}
			float[][][][][][] newProbeCentreRelativeXYCache = new float[nbSalvo][][][][][];
			if (probeCentreRelativeXYCache!=null)
				System.arraycopy(probeCentreRelativeXYCache, 0, newProbeCentreRelativeXYCache, 0, probeCentreRelativeXYCache.length);
			probeCentreRelativeXYCache = newProbeCentreRelativeXYCache;
		}
				
		//Compute caches
		if (probeCentreRelativeXYCache[salvoId]==null){
			//Compute everything
			RafaleEx rafale = (RafaleEx)getCurrentControleZone().getRafales( salvoId );
			// Refreshed here because the swap test below reads the salvo's scanning index.
			updateIndexMechanicalElectronicScanning(rafale);
			// Parallel lists keep each point with its four indices below salvo level, so results
			// can be written back after the rotation.
			ArrayList<double []> preYConstant = new ArrayList<double []>();
			ArrayList<Integer> seqIds = new ArrayList<Integer>();
			ArrayList<Integer> shotIds = new ArrayList<Integer>();
			ArrayList<Integer> seqRecIds = new ArrayList<Integer>();
			ArrayList<Integer> shotRecIds = new ArrayList<Integer>();
			probeCentreRelativeXYCache[salvoId] = new float[rafale.getSequencesLength()][][][][];
			for (int cacheSequenceId=0;cacheSequenceId<rafale.getSequencesLength();cacheSequenceId++){
				probeCentreRelativeXYCache[salvoId][cacheSequenceId] = new float[rafale.getSequences(cacheSequenceId).getTirsLength()][][][];
				for (int cacheShotId=0;cacheShotId<rafale.getSequences(cacheSequenceId).getTirsLength();cacheShotId++){
					Reception reception = rafale.getSequences(cacheSequenceId).getTirs(cacheShotId).getReception();
					Reconstruction reconstruction = reception.getReconstruction();
					if (reconstruction==null){
						probeCentreRelativeXYCache[salvoId][cacheSequenceId][cacheShotId] = new float[1][][];//Exactly one sequence
						probeCentreRelativeXYCache[salvoId][cacheSequenceId][cacheShotId][0] = new float[1][];//Exactly one shot
						// A shot without reconstruction gets one point: the first L path sample
						// relative to the salvo probe position, plus its time. If either path list
						// is empty, no point is added and the cache cell stays null.
						if ((reception.getTrajetSonde().getPathLXsLength()>0)&&(reception.getTrajetSonde().getPathTXsLength()>0)){
							float x = (float)( reception.getTrajetSonde().getPathLXs(0)-rafale.getProbePositionX() );
							float y = (float)( reception.getTrajetSonde().getPathLYs(0)-rafale.getProbePositionY() );
							float z = (float)( reception.getTrajetSonde().getPathLZs(0)-rafale.getProbePositionZ() );
							float t = (float)( reception.getTrajetSonde().getPathLTs(0) );
							preYConstant.add(new double[]{ x,y,z,t });
							seqIds.add( cacheSequenceId ); shotIds.add( cacheShotId );
							seqRecIds.add( 0 ); shotRecIds.add( 0 );
						}
					}
					else{
						probeCentreRelativeXYCache[salvoId][cacheSequenceId][cacheShotId] = new float[reconstruction.getSequenceReconstructionsLength()][][];
						for (int cacheSeqRecIndex=0;cacheSeqRecIndex<reconstruction.getSequenceReconstructionsLength();cacheSeqRecIndex++){
							probeCentreRelativeXYCache[salvoId][cacheSequenceId][cacheShotId][cacheSeqRecIndex] = new float[reconstruction.getSequenceReconstructions(cacheSeqRecIndex).getSignalsLength()][];
							for (int cacheShotRecIndex=0;cacheShotRecIndex<reconstruction.getSequenceReconstructions( cacheSeqRecIndex ).getSignalsLength();cacheShotRecIndex++){
								// Rebuilt signals take the salvo's sequence position at the
								// reconstructed sequence index, with z and t at 0.
								preYConstant.add(new double[]{ rafale.getPosSequencesXs()[cacheSeqRecIndex],rafale.getPosSequencesYs()[cacheSeqRecIndex],0,0 });
								seqIds.add( cacheSequenceId ); shotIds.add( cacheShotId );
								seqRecIds.add( cacheSeqRecIndex ); shotRecIds.add( cacheShotRecIndex );
							}
						}
					}
				}
			}
			double [][] yConstant = new double[preYConstant.size()][];
			for (int yConstantIndex=0;yConstantIndex<preYConstant.size();yConstantIndex++)
				yConstant[yConstantIndex] = preYConstant.get(yConstantIndex);
			// All points of the salvo go to MathAlgo together, and the loop below reads the
			// results back from the same arrays.
			MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(yConstant, null);
			for (int yConstantIndex=0;yConstantIndex<yConstant.length;yConstantIndex++){
				float x = (float) yConstant[yConstantIndex][0];
				float y = (float) yConstant[yConstantIndex][1];
				//Rotate to schematic referential
				if (rafale.getIndiceMechanicalElectronicScanning() == getIndexMechanicalReferenceLine()){
					float temp = x; x = y; y = temp;
				}
				probeCentreRelativeXYCache[salvoId][seqIds.get( yConstantIndex )][shotIds.get( yConstantIndex )][seqRecIds.get( yConstantIndex )][shotRecIds.get( yConstantIndex )] = new float[]{ x,y };
			}
		}
		float output[] = null;
		// Out-of-range indices and unfilled cells give null rather than an exception.
		if( (salvoId>=0)&&(sequenceId>=0)&&(shotId>=0))
			if ((salvoId<probeCentreRelativeXYCache.length)&&(sequenceId<probeCentreRelativeXYCache[salvoId].length)&&(shotId<probeCentreRelativeXYCache[salvoId][sequenceId].length)&&(seqRecId<probeCentreRelativeXYCache[salvoId][sequenceId][shotId].length)&&(shotRecId<probeCentreRelativeXYCache[salvoId][sequenceId][shotId][seqRecId].length) )
				output = probeCentreRelativeXYCache[salvoId][sequenceId][shotId][seqRecId][shotRecId];
		return output;
	}
	
	@Override
	public TOFDInformations getTofdInformations(int salvoId, TOFDInformations informations) {
		// Creates an information object when none is given. Otherwise the caller's object is
		// refilled and returned.
		if (informations == null)
			informations = TOFDInformations.createTofdInformations((RafaleEx)getCurrentControleZone().getRafales(salvoId));
		else
			informations.setTofdInformations((RafaleEx)getCurrentControleZone().getRafales(salvoId));
		return informations;
	}
	
	@Override
	public boolean isBrasSinusConfiguration() {
		// The sinus-arm configuration is detected by the teta check on the transformer name.
		return isTeta();
	}

	@Override
	public IEssentialParameters getEssentialParameters(int salvoId) {
		// One parameter object per salvo, created on first request and kept until
		// initializePointers clears the map.
		EssentialParameters param = mapParamEss.get(salvoId);
		if(param == null){
			param = new EssentialParameters(getDataDirectoryStr(), salvoId, getRafale(salvoId), dataRoot);
			mapParamEss.put(salvoId, param);
		}
		return param;
	}
	
	@Override
	public ITableReportArray getTableReports(){
		TableReportArray tra=null;
		// Reads a fixed XML file name in the data directory. Null when the report cannot be
		// loaded.
		ReportDataEx data = ReportDataTools.loadFileFromM2k(getDataDirectoryStr()+"/"+"nom_bidon.xml");
		if(data!=null)
			tra = new TableReportArray(data);
		return (ITableReportArray)tra;
	}

	
	private Zone2D getZoneTFM(Rafale raf)
	{
		TFMParam tfm = raf.getTFMParam();
		Zone2D zone = new Zone2D();
		zone.setMinX(tfm.getZoneMinX());
		zone.setMaxX(tfm.getZoneMaxX());
		zone.setMinY(tfm.getZoneMinY());
		zone.setMaxY(tfm.getZoneMaxY());
		// step compute
		double step = (tfm.getZoneMaxX() - tfm.getZoneMinX()) / tfm.getZoneWidthPt();
		zone.setStepX(step);
		step = (tfm.getZoneMaxY() - tfm.getZoneMinY()) / tfm.getZoneHeightPt();
		zone.setStepY(step);
		return zone;
	}

	private Zone2D getZoneATFM(Rafale raf)
	{
		ATFMParam tfm = raf.getATFMParam();
		Zone2D zone = new Zone2D();
		zone.setMinX(tfm.getZoneMinX());
		zone.setMaxX(tfm.getZoneMaxX());
		zone.setMinY(tfm.getZoneMinY());
		zone.setMaxY(tfm.getZoneMaxY());
		// step compute
		double step = (tfm.getZoneMaxX() - tfm.getZoneMinX()) / tfm.getZoneWidthPt();
		zone.setStepX(step);
		step = (tfm.getZoneMaxY() - tfm.getZoneMinY()) / tfm.getZoneHeightPt();
		zone.setStepY(step);
		return zone;
	}

	private Rectangle getImageTFM(Rafale raf)
	{
		TFMParam tfm = raf.getTFMParam();
		Rectangle rect = new Rectangle();
		// Rectangle at origin 0,0, sized in zone points.
		rect.setSize(tfm.getZoneWidthPt(), tfm.getZoneHeightPt());
		return rect;
	}

	private Rectangle getImageATFM(Rafale raf)
	{
		ATFMParam tfm = raf.getATFMParam();
		Rectangle rect = new Rectangle();
		// Same sizing as getImageTFM, from the ATFM zone.
		rect.setSize(tfm.getZoneWidthPt(), tfm.getZoneHeightPt());
		return rect;
	}

	/**
	 * Retourne si l'acquisition utilise les nouveaux offsets
	 * @return true si la version d'acquisition est connue et au moins 1.3, false sinon
	 */
	protected boolean isVersionNewOffset()
	{  
		// A null or "?" version counts as old.
		if (dataRoot.getVersionAcquire() == null) {
         return false;
      }
		if (dataRoot.getVersionAcquire().equals( "?" ))
         return false;
		// The comparison is on strings, so "1.3", "1.4" and "2.0" pass while "1.2" fails.
		if (dataRoot.getVersionAcquire().compareTo( "1.3" ) < 0)
      {
         return false;
      }
		return true; 
	}
	
   /**
    * On Panther hardware, gate modes 12 and 13 output a single echo.
    * @param porte
    * @return the number of output echoes
    */
   protected int getNbEchoOut(Porte porte)
   {
      // When isHardwarePanther is false, the gate's echo count is returned unchanged.
      if (!isHardwarePanther) {
         return porte.getNbEcho();
     }
      int mode = porte.getMode();
      int nbEcho = porte.getNbEcho();
      // True only for modes 12 and 13.
      if (mode >= 12 && mode - 12 < 2)
      {
         nbEcho = 1;
      }	
       return nbEcho;
   }
   
   /**
    * Static, so a hardware type set once applies to every instance. It stays true until
    * setTypeHardware is called.
    */
   private static boolean isHardwarePanther = true;
   public static void setTypeHardware(int typeHardware)
   {
      // Types 19, 20 and 21 set the flag; any other type clears it.
      switch (typeHardware)
      {
      case 19:
      case 20:
      case 21:
         isHardwarePanther = true;
         break;
      default: 
         isHardwarePanther = false;
      }
   }
  
	@Override
	public double getScanningOffsetPlatine(){
		if (isVersionNewOffset()) {
			double offset = controle.getReperePlatine().getOffsetScanning();
         // Salvo 0's probe reference offset is added only when the zone has exactly one salvo.
         // With several salvos, only the platine offset is returned.
         if (getCurrentControleZone().getRafalesLength() == 1)
         {
            offset += getCurrentControleZone().getRafales(0).getRepereSonde().getOffsetScanningRef();
         }
			return offset;
		}
		return 0;
	}

	@Override
	public double getIncrementalOffsetPlatine()
	{
		if (isVersionNewOffset()) {
			double offset = controle.getReperePlatine().getOffsetIncrement();
			// Same single-salvo rule for the increment offset.
			if (getCurrentControleZone().getRafalesLength() == 1)
			{
				offset += getCurrentControleZone().getRafales(0).getRepereSonde().getOffsetIncrementRef();				
			}
			return offset;
		}
		return 0;
	}
   
}
