/*
 * Presents the software digital DAC of the current salvo as an editable two-dimensional curve
 * indexed by point number. Dimension 0 is a depth in points and dimension 1 an amplitude in memory
 * units. Depths and gains come from the current signal when multiple reconstruction is on, and
 * from the current reception otherwise. Both are reached through the source's salvo, sequence and
 * shot ids in control zone 0. Edits are converted back and passed through a DacNumParam to the
 * current edition table model, which is then refreshed. dataChanged reads one float from each
 * flushed output buffer, moves the first depth and reprograms the DAC when that depth changed.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TableModelEditionDacNumSoft;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

public class
      ModelDacNumSoft
          extends AbstractCurveND
          implements GroupedObject, ColoredSource, AssynchronousDisplay {
   public float getCurrentStartValue() {
      return 0f;
   }

   public static final int NO_SYNCH = 99999999;
   /**
    * Cast from the SourceR given to the constructor; its salvo, sequence, shot, reconstruction and
    * signal ids select every setting this model reads or writes.
    */
   SourceREx source = null;
   /**
    * la référence indispensable
    */
   protected ReglagesUs reg;
   private static String[] dimId = new String[] {
         "D_profondeurNum",
         "D_amplitude" };
   /**
    * One-element buffer that dataChanged fills with the float read from the output buffer before
    * passing it on as a depth.
    */
   float[] val = new float[ 1 ];

   /**
    * Uses the default dimension ids; the shown subclasses pass their own depth id through the
    * three-argument constructor instead.
    */
   public ModelDacNumSoft(SourceR s, ReglagesUs r) {
      super(dimId);
      source = (SourceREx)s;
      reg = r;
   }

   public ModelDacNumSoft(String[] dimId, SourceR s, ReglagesUs r) {
      super(dimId);
      source = (SourceREx)s;
      reg = r;
   }

   /**
    * Group name is the source's id string plus _Dac, so an id X gives X_Dac.
    */
   public String getGroupName() {
      return source.getIdString()+"_Dac";
   }

   public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
      //ne sert a rien
   }

   public void doSetValue(double[] params, int dim, double val) throws PropertyVetoException {
      // params[0] is rounded to the point index u. For a depth, val is converted from points to
      // time and the digitization delay is removed when it is taken into account. For u other than
      // 0 the first depth is also subtracted, because only the first depth is absolute and later
      // ones are stored relative to it, as getValue reads them back. For a gain, val goes from
      // memory units to percent and then to dB; 37.5 percent gives 24 dB with the default scale.
      // An AppliException is processed, not rethrown.
      int u = (int)Math.round(params[ 0 ]);
      RafaleEx rafCour = getRafaleCour();
      boolean recMul = rafCour.getParametresGeneraux().getIsReconstructionMultiple();
      try {
         RafaleEx.DacNumParam param = rafCour.getCurrentDacNumSoftParam(source, false);
         double prof = ((M2mUnitConverter)rafCour.getParametresGeneraux()).convertPoint0ToMs(val);
         double offset = 0.;
         if ((rafCour.getParametresGeneraux()).getPriseEnCompteRetardNumBalayage()) {
            offset += (rafCour.getParametresGeneraux()).getRetardNumerisation();
         }
         prof -= offset;
         //si dim=0 on change une profondeur, sinon c'est le gain
         double[] tabProf;
         if (recMul) {
            tabProf = getSignalCour().getDacNumeriqueSoftProfs();
         } else {
            tabProf = getReceptionCour().getDacNumeriqueSoftProfs();
         }
         TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft)reg.getControle().getCurrentTableModelEditionDacNumSoft();
         if (dim == 0) {
            if (u != 0) {
               // Example: with a first depth of 2.0, a point dragged to 3.0 stores 1.0 for its
               // index.
               prof -= tabProf[ 0 ];
            }
            param.profUnique = prof;
            param.profIndexUnique = u;
            tm.setDacNumSoftDepths(source.getSalvoId(), param);
         } else {
            val = rafCour.getParametresGeneraux().convertAmplitudeMemToPercent(val);
            val = val * maxdB / maxPercent;
            param.gainUnique = val;
            param.gainIndexUnique = u;
            tm.setDacNumSoftGains(source.getSalvoId(), param);
         }
         // Refreshes the table model for both depth and gain edits so the edition table shows the
         // new point.
         reg.getControle().getCurrentTableModelEditionDacNumSoft().fireTableDataChanged();
      } catch (AppliException ae) {
         ae.process();
      }
   }

   public double getMinValue(int param, double[] fixedParams) {
      // Every parameter starts at 0, the first DAC point.
      return 0;
   }

   /**
    * The largest index is the number of gains minus one, or -1 (no point drawn) when the DAC is
    * inactive, whose shots may have no curve; with 5 gains the index goes from 0 to 4.
    */
   public double getMaxValue(int param, double[] fixedParams) {
      boolean actif = getRafaleCour().getDacNumSoft().getDacNumSoftActif();
      if (!actif) {
         return -1;
      }
      if (getRafaleCour().getParametresGeneraux().getIsReconstructionMultiple()) {
         return getSignalCour().getDacNumeriqueSoftGainsLength() - 1;
      } else {
         return getReceptionCour().getDacNumeriqueSoftGainsLength() - 1;
      }
   }

   /**permet d'obtenir la rafale courante
    * @return Rafale
    */
   private RafaleEx getRafaleCour() {
      // Always looks in control zone 0 and picks the salvo by the source's salvo id, so all
      // sources of one salvo share its DAC settings.
      RafaleEx r = (RafaleEx)reg.getControle().getControleZones(0).getRafales(source.getSalvoId());
      return r;
   }

   /**permet d'obtenir le signal courant
    */
   private Signal getSignalCour() {
      // Walks from salvo to sequence, shot, reception, reconstruction, reconstruction sequence and
      // signal by the source's ids; used when multiple reconstruction is on.
      return (getRafaleCour().getSequences(source.getSequenceId()).getTirs(source.getShotId())).getReception().getReconstruction().getSequenceReconstructions(source.getSequenceReconsId()).getSignals(source.getSignalId());
   }

   /**permet d'obtenir la réception courante
    */
   private Reception getReceptionCour() {
      // Stops at the shot's reception; used when multiple reconstruction is off.
      return (getRafaleCour().getSequences(source.getSequenceId()).getTirs(source.getShotId())).getReception();
   }

   /**
    * The two scale factors map gains linearly between dB and percent, maxdB being shown as
    * maxPercent, so 24 dB reads as 37.5 percent; getValue and doSetValue use the same pair.
    */
   double maxPercent = 75.;
   double maxdB = 48.;

   /**Obtenir une valeur particulière à partir de u = l'id de la courbe, dim = si on veut les x ou les y.
    * @param u double : le x de la courbe
    * @param dim int : si 0, c'est le x, sinon c'est le y
    * @return double : un point particulier
    */
   public double getValue(double u, int dim) {
      try {
         Rafale rafCour = getRafaleCour();
         boolean recMul = rafCour.getParametresGeneraux().getIsReconstructionMultiple();
         if (dim == 0) {
            // cas de la profondeur
            double prof = 0.;
            double[] tabProf = null;
            if (recMul) {
               tabProf = getSignalCour().getDacNumeriqueSoftProfs();
            } else {
               tabProf = getReceptionCour().getDacNumeriqueSoftProfs();
            }
            // Example: depths {2.0, 0.5, 1.0} and u 2 give 2.0 + 1.0 = 3.0, plus the digitization
            // delay when taken into account, then converted to points; u 0 gives 2.0 alone.
            int idx = (int)Math.round(u);
            prof = tabProf[ 0 ];
            if (idx != 0) {
               prof += tabProf[ idx ];
            }
            if ((rafCour.getParametresGeneraux()).getPriseEnCompteRetardNumBalayage()) {
               prof += (rafCour.getParametresGeneraux()).getRetardNumerisation();
            }
            return ((M2mUnitConverter)getRafaleCour().getParametresGeneraux()).convertMsToPoint0(prof);
         } else {
            // cas de l'amplitude'
            double val;
            if (recMul) {
               val = getSignalCour().getDacNumeriqueSoftGains((int)Math.round(u));
            } else {
               val = getReceptionCour().getDacNumeriqueSoftGains((int)Math.round(u));
            }
            // dB to percent with the fields' scale, then to memory units; 24 dB gives 37.5 percent
            // before the last conversion.
            val = val * maxPercent / maxdB;
            val = getRafaleCour().getParametresGeneraux().convertAmplitudePercentToMem(val);
            return val;
         }
      } catch (ConversionException ce) {
         // On a failed conversion the exception is processed and the point falls back to 0.
         new AppliException(ce).process();
      }
      return 0;
   }

   public void draw() {
   }

   public int getColor() {
      // The colour is kept on the salvo's DacNumSoft, so every model on the same salvo shows and
      // changes the same colour.
      return getRafaleCour().getDacNumSoft().getDacNumSoftColorRGB();
   }

   public void setColor(int colorRGB) {
      try {
         getRafaleCour().getDacNumSoft().setDacNumSoftColorRGB(colorRGB);
      } catch (PropertyVetoException pve) {
         new AppliException(pve).process();
      }
   }

   /**
     * a chaque fois qu'on vide le buffer
     * @param outDesc l'objet qui décrit le buffer de sortie linéaire
     */
   public void dataChanged(FifoOutDesc outDesc) {
      // Turns the logical salvo, sequence and shot ids into the absolute shot number that indexes
      // the output buffer's per-shot descriptors.
      int numTirPhysique = reg.getControle().getAbsolutShot(0, source.getSalvoId(), source.getSequenceId(), source.getShotId());
      int numData = outDesc.getIndiceFirstData(numTirPhysique, 44);
      // A negative index means this shot's buffer holds no such data, so nothing changes.
      if (numData < 0) {
         return;
      }
      DataDesc dd = outDesc.fifoDataDesc[ numTirPhysique ].datasDesc[ numData ];
      try {
         int index = ((TirEx)reg.getControle().getControleZones(0).getRafales(source.getSalvoId()).getSequences(source.getSequenceId()).getTirs(source.getShotId())).getNumSignalDansTir(source.getSequenceReconsId(), source.getSignalId());
         // Reads one float at the data offset plus four bytes per preceding signal of the shot,
         // giving this signal's value, and uses it as the new first depth in points.
         ByteBufferUtil.get(val, 0, 1, outDesc.fifoData.buff, dd.offset + index * 4);
         doSetValueProfondeur(val[ 0 ]);
      } catch (PropertyVetoException ex) {
         new AppliException(ex).process();
      } catch (ConversionException e) {
         // A ConversionException is only printed, not processed like the veto.
         e.printStackTrace();
      }
   }

   public boolean isChanged(double deb, double fin, double[] tab) {
      // Only the first depth counts: it has changed when it differs from deb by 0.01 or more, so
      // 2.005 against 2.0 is unchanged.
      int idxFin = tab.length - 1;
      if (Math.abs(deb - tab[ 0 ]) < 0.01) {
         return false;
      } else {
         return true;
      }
   }

   public double[] getProfondeurAbs(double deb, double fin, double[] tab) {
      // Copy of tab with only the first entry replaced by deb; the other entries stay as they are,
      // since they are relative to the first.
      double[] newProfs = tab.clone();
      newProfs[ 0 ] = deb;
      return newProfs;
   }

   public void setProfondeur(double[] newProfs, double[] profs, double[] gains) {
      // Writes only the first depth into profs; gains are passed in but left untouched.
      profs[ 0 ] = newProfs[ 0 ];
   }

   public void doSetValueProfondeur(float val) throws PropertyVetoException, ConversionException {
      // val is a first depth in points, converted to time. The same steps run on the signal or the
      // reception, depending on multiple reconstruction. When isChanged says no, the method
      // returns before refreshing the table or reprogramming. Otherwise it refreshes the table
      // model and then reprograms the salvo's software DAC.
      RafaleEx rafCour = getRafaleCour();
      double deb = ((M2mUnitConverter)rafCour.getParametresGeneraux()).convertPoint0ToMs(val);
      try {
         double[] profs, gains;
         if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
            getReceptionCour().getReconstruction();
            Signal sig = getSignalCour();
            profs = sig.getDacNumeriqueSoftProfs();
            if (!isChanged(deb, 0, profs)) {
               return;
            }
            gains = sig.getDacNumeriqueSoftGains();
            double[] newProfs = getProfondeurAbs(deb, 0., profs);
            setProfondeur(newProfs, profs, gains);
         } else {
            profs = getReceptionCour().getDacNumeriqueSoftProfs();
            if (!isChanged(deb, 0, profs)) {
               return;
            }
            gains = getReceptionCour().getDacNumeriqueSoftGains();
            double[] newProfs = getProfondeurAbs(deb, 0., profs);
            setProfondeur(newProfs, profs, gains);
         }
         reg.getControle().getCurrentTableModelEditionDacNumSoft().fireTableDataChanged();
         getRafaleCour().programmerDacNumeriqueSoft();
      } catch (PropertyVetoException pe) {
         new AppliException(pe).process();
      } catch (AppliException ae) {
         ae.process();
      }
   }

   public int getIndexInTab(RafaleEx raf) {
      // Turns the source's absolute shot id and signal number within the shot into the salvo-wide
      // signal index used by the gate tables.
      int tirCour = source.getShotAbsoluId();
      int signalCour = source.getNumSignalDansTir();
      int indexTab = raf.getNumSignalAbsolu(tirCour, signalCour);
      return indexTab;
   }

   public int getHauteurBin() {
      // Height of the gate chosen as DAC synchronisation gate, for this signal, converted from
      // percent to memory units; 0 if the conversion fails.
      RafaleEx raf = getRafaleCour();
      int numPorte = raf.getDacNumSoft().getDacNumSoftPorteSynchro();
      int indexTab = getIndexInTab(raf);
      double hauteur = raf.getParametresGeneraux().getDefPortes().getPortes(numPorte).getHauteurs(indexTab);
      try {
         int valMem = raf.getParametresGeneraux().convertAmplitudePercentToMem(hauteur);
         return valMem;
      } catch (ConversionException ce) {
         ce.printStackTrace();
      }
      return 0;
   }

   public double getFinPorte() {
      // End of that same gate, in points. It is the first DAC depth plus the delay when taken into
      // account, converted to points, plus the gate's course width for this signal. For example,
      // 100 points and a width of 20 give 120. Returns 0 if the conversion fails.
      RafaleEx raf = getRafaleCour();
      int numPorte = raf.getDacNumSoft().getDacNumSoftPorteSynchro();
      int indexTab = getIndexInTab(raf);
      double largeurBin = raf.getParametresGeneraux().getDefPortes().getPortes(numPorte).getLargeurCours(indexTab);
      boolean recMul = raf.getParametresGeneraux().getIsReconstructionMultiple();
      double prof = 0.;
      double[] tabProf = null;
      if (recMul) {
         tabProf = getSignalCour().getDacNumeriqueSoftProfs();
      } else {
         tabProf = getReceptionCour().getDacNumeriqueSoftProfs();
      }
      prof = tabProf[ 0 ];
      if (raf.getParametresGeneraux().getPriseEnCompteRetardNumBalayage()) {
         prof += raf.getParametresGeneraux().getRetardNumerisation();
      }
      try {
         double profBin = getRafaleCour().getParametresGeneraux().convertMsToPoint0(prof);
         profBin += largeurBin;
         return profBin;
      } catch (ConversionException ce) {
         ce.printStackTrace();
      }
      return 0.;
   }
}
