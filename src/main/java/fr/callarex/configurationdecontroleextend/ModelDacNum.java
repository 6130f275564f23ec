package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Courbe du DAC numerique (materiel) d'une source : le parametre u est l'indice d'un point, la
 * dimension 0 la profondeur en points et la dimension 1 l'amplitude en unites memoire. Le premier
 * point porte la profondeur absolue, les suivants la longueur de leur segment.
 * <p>Quand le DAC est synchronise sur une porte, l'appareil donne a chaque tir le debut du DAC
 * (donnees de type 24) : la courbe le suit.</p>
 */
public class ModelDacNum extends AbstractCurveND implements GroupedObject, ColoredSource, AssynchronousDisplay {

   SourceREx source = null;
   /**
    * la référence indispensable
    */
   protected ReglagesUs reg;

   private static String[] dimId = new String[] {
         "D_profondeurNum",
         "D_amplitude" };

   /**
    * echelle commune pourcent / dB des gains affiches (75 % pour 48 dB)
    */
   double maxPercent = 75.;
   double maxdB = 48.;

   /** debut du DAC donne par l'appareil (ms, retard de numerisation compris), NaN sans synchro */
   private double currentStart = Double.NaN;
   private final float[] val = new float[1];

   public ModelDacNum(SourceR s, ReglagesUs r) {
      this(dimId, s, r);
   }

   public ModelDacNum(String[] dimId, SourceR s, ReglagesUs r) {
      super(dimId);
      source = (SourceREx)s;
      reg = r;
   }

   public String getGroupName() {
      return source.getIdString()+"_Dac";
   }

   private RafaleEx getRafaleCour() {
      return (RafaleEx)reg.getControle().getControleZones(0).getRafales(source.getSalvoId());
   }

   private RafaleEx.DacNumParam getParam() {
      return getRafaleCour().getCurrentDacNumParam(source, false);
   }

   /**
    * @return le debut du DAC lu au dernier tir (ms), NaN sans synchro
    */
   public float getCurrentStartValue() {
      return (float)currentStart;
   }

   /**
    * Decalage (ms) entre la profondeur des points et celle affichee : le debut du DAC donne par
    * l'appareil moins la profondeur du premier point quand le DAC est synchronise, sinon le retard
    * de numerisation s'il est pris en compte, sinon 0.
    */
   private double startOffset(RafaleEx raf, double firstDepth) {
      if (!Double.isNaN(currentStart))
         return currentStart - firstDepth;
      if (raf.getParametresGeneraux().getPriseEnCompteRetardNumBalayage())
         return raf.getParametresGeneraux().getRetardNumerisation();
      return 0;
   }

   public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
      // les points se deplacent un par un (doSetValue par dimension)
   }

   /**
    * Deplace un point : dimension 0, sa profondeur (le premier point garde la profondeur absolue,
    * les autres la longueur depuis le premier) ; dimension 1, son gain.
    */
   public void doSetValue(double[] params, int dim, double val) throws PropertyVetoException {
      int u = (int)Math.round(params[ 0 ]);
      RafaleEx raf = getRafaleCour();
      RafaleEx.DacNumParam param = getParam();
      try {
         if (dim == 0) {
            double prof = ((M2mUnitConverter)raf.getParametresGeneraux()).convertPoint0ToMs(val);
            double[] depths = raf.getDacNumDepths(param).clone();
            prof -= startOffset(raf, depths[ 0 ]);
            if (u != 0) {
               double abs = depths[ 0 ];
               for (int i = 1; i < u; i++) {
                  abs += depths[ i ];
               }
               prof -= abs;
            }
            depths[ u ] = prof;
            raf.setDacNumDepths(param, depths);
         } else {
            double pc = raf.getParametresGeneraux().convertAmplitudeMemToPercent(val);
            double[] gains = raf.getDacNumGains(param).clone();
            gains[ u ] = pc * maxdB / maxPercent;
            raf.setDacNumGains(param, gains);
         }
         raf.programmerDacNumerique(false);
      } catch (AppliException ae) {
         ae.process();
      }
   }

   public double getMinValue(int param, double[] fixedParams) {
      return 0;
   }

   /**
    * Le plus grand indice de point, 0 sans point ; -1 (aucun point dessine) quand le tir n'a pas de
    * courbe de DAC numerique.
    */
   public double getMaxValue(int param, double[] fixedParams) {
      if (getParam() == null)
         return -1;
      int nb = getRafaleCour().getDacNumNbPoint(getParam());
      return nb > 0 ? nb - 1 : 0;
   }

   public double getValue(double u, int dim) {
      try {
         RafaleEx raf = getRafaleCour();
         RafaleEx.DacNumParam param = getParam();
         int idx = (int)Math.round(u);
         if (dim == 0) {
            double[] depths = raf.getDacNumDepths(param);
            double prof = depths[ 0 ];
            for (int i = 1; i <= idx && i < depths.length; i++) {
               prof += depths[ i ];
            }
            prof += startOffset(raf, depths[ 0 ]);
            return ((M2mUnitConverter)raf.getParametresGeneraux()).convertMsToPoint0(prof);
         } else {
            double pc = raf.getDacNumGains(param)[ idx ] * maxPercent / maxdB;
            return raf.getParametresGeneraux().convertAmplitudePercentToMem(pc);
         }
      } catch (ConversionException ce) {
         new AppliException(ce).process();
      }
      return 0;
   }

   public void draw() {
   }

   public int getColor() {
      return getRafaleCour().getParametresGeneraux().getDac().getDacNumColorRGB();
   }

   public void setColor(int colorRGB) {
      try {
         getRafaleCour().getParametresGeneraux().getDac().setDacNumColorRGB(colorRGB);
      } catch (PropertyVetoException pve) {
         new AppliException(pve).process();
      }
   }

   /**
    * Debut du DAC synchronise pour le signal de la source (un reel par signal apres le debut du
    * bloc de type 24) ; sans ces donnees la courbe reprend sa profondeur reglee.
    */
   public void dataChanged(FifoOutDesc outDesc) {
      int numTirPhysique = reg.getControle().getAbsolutShot(0, source.getSalvoId(), source.getSequenceId(), source.getShotId());
      int numData = outDesc.getIndiceFirstData(numTirPhysique, 24);
      if (numData < 0) {
         currentStart = Double.NaN;
         return;
      }
      DataDesc dd = outDesc.fifoDataDesc[ numTirPhysique ].datasDesc[ numData ];
      int index = ((TirEx)getRafaleCour().getSequences(source.getSequenceId()).getTirs(source.getShotId()))
         .getNumSignalDansTir(source.getSequenceReconsId(), source.getSignalId());
      ByteBufferUtil.get(val, 0, 1, outDesc.fifoData.buff, dd.offset + index * 4);
      currentStart = val[ 0 ] < 0 ? Double.NaN : val[ 0 ];
   }
}
