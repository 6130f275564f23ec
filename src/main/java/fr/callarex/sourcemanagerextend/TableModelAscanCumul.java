package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.m2kvisuviewer.SalvoGateSelector;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanager.Source;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

/**
 * gère l'affichage d'une fenêtre avec plusieurs
 * lignes et N signaux de larg D en 
 * dimensions (idSignal, amplitude)
 * Les signaux peuvent être issus de portes différentes.
 **/
public class TableModelAscanCumul extends TableModelAscan implements
      ActionListener {

   private static final DresourceBundle res = DresourceBundle
         .getBundle(TableModelAscanCumul.class);

   private static final int DIM_SOUND_PATH = 0;
   private static final int DIM_AMPLITUDE = 1;

   private int maxLengthsPt;
   private boolean soundPathBounded;
   private double minPorte = Double.MAX_VALUE;
   private double maxPorte = Double.NEGATIVE_INFINITY;
   
   // pour chaque balayage (rafales)
   //    pour chaque porte (point dans fifo, num shot, num data)
   private int[][][][] indices;
   
   // indique si le balayage peut être cumulé
   private boolean[] salvoCumulables;
   
   // indique si le balayage doit être cumulé
   private boolean[] salvoToCumulIds;
   
   // indique si la porte peut être cumulée
   private boolean[][] gateCumulables;
   
   // indique si la porte doit être cumulée
   private boolean[][] gateToCumulIds;
   
   // décalage de placement en pt selon x, pour chaque salvo 1D et 
   // chaque gate et chaque signal de gate.
   // cette offset s'applique par rapport à minPorte
   private final int[][][] gateOffset;
   
   // nom de chaque porte
   private String[][] gateNames;
   private final int nbSalvos;
   // buffer temporaire
   private short[] tabSTmp;
   private short[][] gateAscans; // signaux porte pour affichage d'un seul balayage (le balayage courant dans le repère souce de la source)
   private int[] columnWidthsPt;
   
   private boolean isRecMul;

   private SalvoGateSelector dialog;
   
   private boolean dataToDisplay;
   
   // si vrai, il s'agit du mode de visualisation d'une voie élémentaire, donc non cumulée
   private boolean isVoieElem = false;
   
   /**
    * Salvos with no gates keep null entries in every per-gate array. All later loops test for null
    * before using them.
    */
   public TableModelAscanCumul(String[] dims,TableModelSourceEx tableModelSourceEx,Source objSource) {
      super(dims,tableModelSourceEx,objSource);
      ControleZoneEx cz = sm.getControleZone();
      
      nbSalvos = cz.getRafalesLength();
      indices = new int[nbSalvos][][][];
      gateOffset = new int[nbSalvos][][];
      salvoCumulables = new boolean[nbSalvos];
      salvoToCumulIds = new boolean[nbSalvos];
      gateCumulables = new boolean[nbSalvos][];
      gateToCumulIds = new boolean[nbSalvos][];
      gateNames = new String[nbSalvos][];
      // si visu sur TOUS_BALS, 
      //    cumul physique des balayages de même config.
      //    cumul des gates cumulable selon le paramètre autorisant le cumul de la porte et coché pour
      //    les autres gates ne sont pas proposées pour le cumul.
      //    pas de visu des gates non cumulées
      // si visu sur SEUL_BAL, 
      //    idDix balayé
      //    mono porte possible
      //    visu
      //    cumul avec les autres portes définies pour ce cas
      //    si pas de cumul avec les autres portes
      //       pas de visu autres portes
      
      for (int r = 0; r < nbSalvos; r++) {
         DefPortesEx defPortes = (DefPortesEx)cz.getRafales(r).getParametresGeneraux().getDefPortes();
         int nbGates = defPortes.getPortesLength();
         if (nbGates<1) continue;
         gateCumulables[r] = new boolean[nbGates];
         gateToCumulIds[r] = new boolean[nbGates];
         gateNames[r] = new String[nbGates];
         indices[r] = new int[nbGates][][];
         gateOffset[r] = new int[nbGates][];
         for (int g = 0; g < nbGates; g++) {
            gateNames[r][g] = defPortes.getPortes(g).getNom();
            if (isCumulable(r,g) && isMultiRafaleSelected(r, g)) gateToCumulIds[r][g] = true;
         }
      }
      initCumulables();
      initSalvoToCumulIds();
   }
   
   /**
    * A gate can be cumulated only if it is enabled, its A-scan is saved, it is not displayed on
    * its own, and it does not synchronise a sound-path gate.
    */
   private boolean isCumulable(int salvoId,int gateId) {
      ControleZoneEx cz = sm.getControleZone();
      DefPortesEx defPortes = (DefPortesEx)cz.getRafales(salvoId).getParametresGeneraux().getDefPortes();
      Porte porte = defPortes.getPortes(gateId);
      // une porte peut être cumulée si
      //    état activé
      //    saveAscan
      //    !visuAscan (pas nec. mais c'est + simple au départ)
      //    !synchroSTExiste
      if (!porte.getEtat()) return false;
      if (!porte.getSaveAscan()) return false;
      if (porte.getVisuAscan()) return false;
      if (defPortes.isSynchroGateSoundPath(gateId)) return false;
      
      return true;
   }
   
   /**
    * A single-salvo source accepts every brick. An integral source accepts a brick only if a
    * source exists for that salvo and gate, and then returns its combined flag. A missing brick
    * gives false.
    */
   private boolean isMultiRafaleSelected(int numRafale,int numGate) {
      if (!sourceUS.getSourceIntegraleAllSalvoes()) return true;
      // on parcourt tous les briques et on teste si on trouve la brique idRafale->idPorte
      // si oui, on renvoie le boolean combinated, sinon false
      Source[] tabSource = sourceUS.getSMPeer().getSources();
      for (Source src : tabSource) {
         if (src.getNumRafale() == numRafale && src.getNumPorte() == numGate)
            return src.getCombinated();
      }
      return false;
   }
   
   private boolean isActive(int salvoId,int gateId) {
      
      ControleZoneEx cz = sm.getControleZone();
      DefPortesEx defPortes = (DefPortesEx)cz.getRafales(salvoId).getParametresGeneraux().getDefPortes();
      Porte porte = defPortes.getPortes(gateId);
      // une porte active si :
      //    état activé
      if (!porte.getEtat()) return false;
      
      return true;
   }
   
   @Override
   public double getMinC(int column) {
      try {
         if (!soundPathBounded) boundSoundPathPt();
         double r;
         switch (column) {
            case DIM_SOUND_PATH:
               r = minPorte;
            break;
   
            case DIM_AMPLITUDE:
               r = 0;
            break;
   
            default:
               throw new IllegalStateException(
                     "unexpected dimension id ! : " + column);
         }
         return r;
      } catch (AppliException e) {
         throw new AppliRuntimeException(e);
      }
   }

   @Override
   public double getMaxC(int column) {
      try {
         if (!soundPathBounded) boundSoundPathPt();
         switch (column) {
            case DIM_SOUND_PATH:
               // This is the end of the bounded sound path in points: the start point plus the
               // rounded-up length.
               return minPorte + maxLengthsPt;
   
            case DIM_AMPLITUDE:
               return sm.getMaxAmplitude(sourceUS.getNumRafale());
   
            default:
               throw new IllegalStateException(
                     "unexpected dimension id ! : " + column);
         }
      } catch (AppliException e) {
         throw new AppliRuntimeException(e);
      }
   }
  

   private void boundSoundPathPt() throws AppliException {
      ControleZoneEx cz = sm.getControleZone();
      Rafale[] salvos = cz.getRafales();
      maxLengthsPt = 0;
      boolean isSrcMono = !sourceUS.getSourceIntegraleAllSalvoes();
      int salvoId = sourceUS.getNumRafale();
      
      // calcul de minPorte et maxPorte en ms, par rapport au début de l'émission
      // cette source est sensée visualiser les portes combinées (donc après réceptions multiples)
      // il faudra revoir cette méthode en fonction de quel
      // type de signaux (rec mul après combinaisons ou SS rec mul) on tente de visualiser
      minPorte = Double.POSITIVE_INFINITY;
      maxPorte = Double.NEGATIVE_INFINITY;
      
      for (int r = 0; r < salvos.length; r++) {
         // Salvos that cannot be cumulated, and in single-salvo mode every salvo other than the
         // source's own, are left out of the bounds. The second loop below uses the same filter so
         // that the offsets and the bounds describe the same set of gates.
         if (!salvoCumulables[r] ||
               (isSrcMono && r != salvoId)) continue;
         if (gateToCumulIds[r] == null) continue;
         int nbGates = gateToCumulIds[r].length;
         int activeGateId = 0;
         DefPortesEx defPortes = (DefPortesEx)cz.getRafales(r).getParametresGeneraux().getDefPortes();
         boolean priseEnCompteRetard = cz.getRafales(r).getParametresGeneraux().getPriseEnCompteRetardNumBalayage();
         double retard = cz.getRafales(r).getParametresGeneraux().getRetardNumerisation();
         for (int g = 0; g < nbGates; g++) {
            // A gate is skipped only if it is neither cumulable nor selected. The offset loop
            // below uses the same test, so every gate that widens the bounds also gets an offset.
            if (!isCumulable(r,g) && !gateToCumulIds[r][g]) {
               if (isActive(r,g)) activeGateId++;
               continue;
            }
            // la porte est cumulable => calcul min et max en ms
            double[] tabDebut = defPortes.getPortes(g).getDebuts();
           // si une porte synchronisée, on n'ajoute pas le décalage du retard
			boolean synchro = false;
			if (defPortes.getPortes(g).getSynchroStart()>0){
				synchro = true;
			}
           
            // The scan delay is added unless the gate is synchronised (getSynchroStart() > 0). It
            // is also added only when the source covers all salvos, or covers one salvo with
            // priseEnCompteRetard set. The nested if has no braces and belongs to the "if
            // (!synchro)" above it.
            for (double deb : tabDebut) {
            	double debReal = deb;
            	if (!synchro)
            	if (!isSrcMono || priseEnCompteRetard) {
                  // la source est pleine OU isSrcMono && priseEnCompteRetard 
                  debReal += retard;
            	}
               if (debReal < minPorte) minPorte = debReal;
            }
            double[] tabLarg = defPortes.getPortes(g).getLargeurs();
            for(int numSignal = 0 ; numSignal < tabLarg.length; numSignal++) {
                       // The end of signal i is start[i] + width[i], so the two arrays are read
                       // with the same index. The same delay rule as for the start is then
                       // applied.
                       double max =  tabDebut[numSignal] + tabLarg[numSignal];
            
            	if (!synchro)
                  if (!isSrcMono || priseEnCompteRetard) {
                     // la source est pleine OU isSrcMono && priseEnCompteRetard
                     max += retard;
                  }
               if (max > maxPorte) maxPorte = max;
            }
            activeGateId++;
         }
      }

      // This second pass must run after the first one and before minPorte is converted below. It
      // needs minPorte as the smallest start in ms, so each offset is the distance from the
      // leftmost gate start, converted to points.
      for (int r = 0; r < salvos.length; r++) {
         if (!salvoCumulables[r] ||
               (isSrcMono && r != salvoId)) continue;
         if (gateToCumulIds[r] == null) continue;
         int nbGates = gateToCumulIds[r].length;
         int activeGateId = 0;
         boolean priseEnCompteRetard = cz.getRafales(r).getParametresGeneraux().getPriseEnCompteRetardNumBalayage();
         double retard = cz.getRafales(r).getParametresGeneraux().getRetardNumerisation();
         DefPortesEx defPortes = (DefPortesEx)cz.getRafales(r).getParametresGeneraux().getDefPortes();
         for (int g = 0; g < nbGates; g++) {
            if (!isCumulable(r,g) && !gateToCumulIds[r][g]) {
               if (isActive(r,g)) activeGateId++;
               continue;
            }
            // la porte est cumulable => calcul offsets en "point" par rapport au début de l'ascan (minPorte supposé = 0 pt)
            ParametresGenerauxEx pgEx = (ParametresGenerauxEx) cz.getRafales(r).getParametresGeneraux();
            double[] tabDebut = defPortes.getPortes(g).getDebuts();
            // si une porte synchronisée, on n'ajoute pas le décalage du retard
			boolean synchro = false;
			if (defPortes.getPortes(g).getSynchroStart()>0){
				synchro = true;
			}
			int[] offset = new int[tabDebut.length];
			
			for(int numSignal = 0 ; numSignal < tabDebut.length; numSignal++) {
				 double debReal = tabDebut[numSignal];
				 if (!synchro)
	            	if (!isSrcMono || priseEnCompteRetard) {
	                  // la source est pleine OU isSrcMono && priseEnCompteRetard 
	                  debReal += retard;
	            	}
            	
				 // The offset is truncated toward zero. A signal that starts 1.7 points after
				 // minPorte is placed at point 1.
				 offset[numSignal] = (int) pgEx.convertMsToPoint0(debReal-minPorte);
			
			}
			gateOffset[r][g] = offset;
            activeGateId++;
         }
      }

      // Both bounds are still in ms here. If no gate was retained, minPorte stays +infinity and
      // maxPorte stays -infinity.
      double widthTotal = maxPorte-minPorte;
      // pour la conversion ms/pt, on va calculer à partir des paramètres généraux de la brique 0 
      int r = 0;
      ParametresGenerauxEx pgEx = (ParametresGenerauxEx) cz.getRafales(r).getParametresGeneraux();
      // The length is rounded up so the last partial point is kept. For example, a width of 5 ms
      // that converts to 499.2 points gives 500 points.
      maxLengthsPt = (int) Math.ceil(pgEx.convertMsToPoint0(widthTotal));
      
      // From here on minPorte is in points, not ms. getMinC, getMaxC and getColOffset return it in
      // points. soundPathBounded prevents a second conversion until fireTableStructureChanged
      // resets it.
      minPorte = (int)pgEx.convertMsToPoint0(minPorte); 
      soundPathBounded = true;
   }
  
   @Override
   public double getColOffset(int col) {
      return minPorte;
   }
   
   @Override
   public void dataChanged(FifoOutDesc outDesc) {
      //  écraser les valeurs si supérieures en chaque point
      //  le type droitAscan est pour l'instant en gateOnly (pour le test) on
      //  ne tient pas comptes des données sonpath et voie elem
      if (!visualise) return;
      // indiceDataToDraw n'est pas encore initialisé (la brique demandée n'est-elle pas combinée, ou sélectionnée ?) on le fait maintenant
      if (indiceDataToDraw == null) {
         initIndicedataToDraw(outDesc);
         if (isVoieElem) {
            dataToDisplay = false;
            return;
         }
         dataToDisplay = true;
      }
      // The cumulated A-scan is reset to -32768 once per call, at the first signal that has
      // samples. The max-per-point rule below therefore starts from the lowest short value. If no
      // signal has samples, tab keeps its previous content.
      boolean first = true;
      for (int r = 0; r < nbSalvos; r++) {
         if (!salvoToCumulIds[r] || indices[r] == null) continue;
         int[][][] gate_indices = indices[r];
         for (int g = 0; g < gate_indices.length; g++) {
            if (!gateToCumulIds[r][g]) continue;
            int nbShots = gate_indices[g].length;
            // The offsets of a gate are stored one per signal, in the same order as the signal
            // indices are visited across all shots. This counter advances only for indices that
            // are >= 0.
            int indexOffsetGate=0;
            int[][] shot_indices = gate_indices[g];
            for (int t = 0; t < nbShots; t++) {
               // Element 0 is the shot index into fifoDataDesc. The following elements are data
               // indices, and a negative index marks an absent signal.
               int[] datas = shot_indices[t]; // contient id fic, puis idData1_1, idData1_2, idData2_1, idData2_2
               int shot = datas[0];
               for (int d = 1; d < datas.length; d++) {
                  if (datas[d] < 0) continue;
                  int offsetGateCour = gateOffset[r][g][indexOffsetGate];
                  indexOffsetGate++;
                  DataDesc dd = outDesc.fifoDataDesc[shot].datasDesc[datas[d]];
                  // The size is in bytes and the samples are 16-bit, so 200 bytes give 100
                  // samples.
                  int nbSamples = dd.size/2;
                  if (nbSamples < 1) continue;
                  // The buffer is reallocated when the bounded length changes, and a structure
                  // change is then requested so the view picks up the new width.
                  if (tab == null || tab.length != maxLengthsPt) {
                     tab = new short[maxLengthsPt];
                     doFireStructure = true;
                  }
                  if (first) {
                     for (int sampleId = 0; sampleId < tab.length; sampleId++) {
                        tab[sampleId] = -32768;
                     }
                     first = false;
                  }
                  // The temporary buffer only grows and is reused between signals, so it can be
                  // longer than nbSamples.
                  if (tabSTmp == null || tabSTmp.length < nbSamples) tabSTmp = new short[nbSamples];
                  ByteBufferUtil.get(tabSTmp, 0, nbSamples, outDesc.fifoData.buff, dd.offset);
                  for (int sampleId = 0; sampleId < nbSamples; sampleId++) {
                     short val = abs(tabSTmp[sampleId]);
                     // Samples that would fall past the end of the cumulated A-scan are dropped.
                     // At each point the larger rectified amplitude is kept.
                     if (offsetGateCour + sampleId < tab.length && 
                           val > tab[offsetGateCour + sampleId]) tab[offsetGateCour + sampleId] = val;
                  }
               }
            }
         }
      }
      if (keepImage) displayImage = true;
   }
   
   /**
    * This rectifies an amplitude. -32768 has no positive short counterpart, because negating it
    * overflows back to -32768, so it is clamped to 32767.
    */
   private short abs(short val) {
      if (val < 0) {
         if(val == -32768) {
            val = 32767;
         }

         else {
            val = (short) -val;
            // Only negative inputs are tested against the GatesDll particular values. After
            // negation, such values are replaced by 0.
            if (GatesDll.isAmplitudeParticularValue(val)) {
               val = 0;
            }
         }
      }
      return val;
   }
   
   
   @Override
   protected void initIndicedataToDraw(FifoOutDesc outDesc) {
      // si on est en mode "voie non cumulée (elem)", on n'utilise pas ce tableModel
      int channel = sourceUS.getNumVoie();
      // Channel 0 is the cumulated channel. Any other channel means elementary-channel mode: no
      // indices are built, and dataChanged stops displaying.
      if (channel==0) {
         isVoieElem = false;
      }
      else {
         isVoieElem = true;
         return;
      }
      int seq = -3;
      int shot = -3;
      int seqRec = -3;
      int shotRec = -3;
      int dataType = getDataDescType();
      ControleZoneEx cz = sm.getControleZone();
      Rafale rafale = null;
      for (int r = 0; r < cz.getRafalesLength(); r++) {
         // Salvos that are not selected, or that have no gates, get null indices. dataChanged
         // skips null entries.
         if (!salvoToCumulIds[r] || gateToCumulIds[r] == null) {
            indices[r] = null;
            continue;
         } 
         rafale = cz.getRafales(r);
         int[][][] gate_indices = indices[r];
         for (int g = 0; g < gateToCumulIds[r].length; g++) {
            // Only selected gates get indices, so dataChanged must test gateToCumulIds before
            // reading gate_indices[g].
            if (!gateToCumulIds[r][g]) continue; // si on n'affiche pas cette porte, inutile de calculer les données
            // récupérer les num des données qui correspondent à cette porte, avec toutes les seq/shots de la gate
            gate_indices[g] = 
                  FifoOutUtil.getNumDatas(outDesc, (DefPortesEx)rafale.getParametresGeneraux().getDefPortes(),rafale, 
                  g, seq, shot, seqRec, shotRec, channel, dataType, 72);
         }
      }
   }

   @Override
   protected void initJob() throws AppliException {
      // Nothing is read during acquisition, or when there is no accessor.
      if (getEnAcquisition()) return;
      AcqAccessor accessor = sm.getAcqAccessor();
      if (accessor == null) return;
      int channel = sourceUS.getNumVoie();
      // This model handles only channel 0. Any other channel is rejected.
      if (channel != 0) throw new AppliRuntimeException();
   
      if (job == null) {
         job = new Job();
   
      }
      job.setAcqAccessorOwner(sm);
      job.setDataDescType(getDataDescType());
      job.setIdInArray(0);
      ControleZoneEx cz = sm.getControleZone();
      // The A-scan is reset to -32768 before each job, so the rectified maxima of all selected
      // gates of all selected salvos are merged into it.
      if (tab == null || tab.length != maxLengthsPt) tab = new short[maxLengthsPt];
      for (int i = 0; i < tab.length; i++) tab[i] = -32768;
      
      for (int r = 0; r < nbSalvos; r++) {
         if (!salvoToCumulIds[r]) continue;
         boolean[] gateCumuls = gateToCumulIds[r];
         if (gateCumuls == null) continue;  // si UNE salvo seul, correspond au cas un balayage n'a pas de portes, on l'exclut du cumul
         int nbGates = gateCumuls.length;
         for (int g = 0; g < nbGates; g++) {
            if (gateCumuls[g]) 
               combinateAscans(cz, accessor, job, tab, r,g);
         }
      }
      // The position is stored once all selected gates have been processed.
      oldXcour = xCour;
      oldYcour = yCour;
   }
   
   private void combinateAscans(ControleZoneEx cz,AcqAccessor accessor,Job job,
         short [] combinatedAscan,
         int salvoId,int gateId) throws AppliException {
      int nbCartoAxis = accessor.getCartoAxisNb();
      if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
         posCartoVal = new float[nbCartoAxis];
      }
      // Only the first two carto axes are filled, from the primary and the secondary coder. Other
      // axes keep their previous values.
      xCour = (float)sourceUS.getPosCoderPrimary();
      posCartoVal[0] = xCour;
      yCour = 0;
      if (nbCartoAxis > 1) yCour = (float)sourceUS.getPosCoderSecondary();
      if (nbCartoAxis > 1) posCartoVal[1] = yCour;
      job.setPosCartoVal(posCartoVal);
      RafaleEx rafale = (RafaleEx) cz.getRafales(salvoId);
      DefPortesEx defPortes = (DefPortesEx)rafale.getParametresGeneraux().getDefPortes();
      int [] shots = cz.getAbsolutePhysicalShotsIdsFullSalvo(salvoId);
      job.setShots(shots);
      // tableau de tableaux - il contient, pour chaque tir physique, les indices des données de la porte
      // pour chaque signal reconstruit.
      // il y a autant de lignes que de tirs dans la rafale.
      int[][] shotsRebuiltIdInData = null;
      int idInData = -1;
      // With multiple reception, each physical shot gets one data index per rebuilt signal, in
      // sequence-reconstruction order and then signal order. Otherwise a single data index is
      // used, and the per-shot table stays null.
      if (isRecMultiple(salvoId)) {
         Sequence sequence = null;
         Tir physicalShot = null;
         int nbPhysicalShots = rafale.getNbTirsTotal();
         shotsRebuiltIdInData = new int[nbPhysicalShots][];
         int physicalShotId = 0;
         for (int r = 0; r < rafale.getSequencesLength(); r++) {
            sequence = rafale.getSequences(r);
            for (int t = 0; t < sequence.getTirsLength(); t++) {
               physicalShot = sequence.getTirs(t);
               int nbSignals = physicalShot.getNbSignaux();
               int signalId = 0;
               shotsRebuiltIdInData[physicalShotId] = new int[nbSignals];
               Reconstruction rec = physicalShot.getReception().getReconstruction();
               int nbSeqRecs = rec.getSequenceReconstructionsLength();
               // The signal counts of all sequence reconstructions are collected first, because
               // getIdInData needs the full table to place signal (sr, tr).
               int [] shotsPerSeqRec = new int [nbSeqRecs];
               for (int sr = 0; sr < nbSeqRecs; sr++) {
                  int nbShotRecs = rec.getSequenceReconstructions(sr).getSignalsLength();
                  shotsPerSeqRec[sr] = nbShotRecs;
               }
               for (int sr = 0; sr < nbSeqRecs; sr++) {
                  for (int tr = 0; tr < shotsPerSeqRec[sr]; tr++) {
                     shotsRebuiltIdInData[physicalShotId][signalId] = 
                           defPortes.getIdInData(gateId,getDataDescType(),shotsPerSeqRec.length,
                                 shotsPerSeqRec,sr, tr);
                     signalId++;
                  }
               }
               physicalShotId++;
            }
         }
      }
      else {
         idInData = defPortes.getIdInData(gateId,getDataDescType(),0);
      }
      job.setIdInData(idInData);
      job.setShotsRebuiltIdInData(shotsRebuiltIdInData);

      int nbShots = rafale.getNbSignauxTotal();
      int indexOffset = 0;
      // The data is reread only when it has changed or the coder position moved. Otherwise the
      // A-scan keeps its reset value for this call.
      if (dataChanged
            || Float.compare(xCour,oldXcour) != 0
            || Float.compare(yCour,oldYcour) != 0) {
           // largeurs en points des signaux de la porte
           if (columnWidthsPt == null || columnWidthsPt.length != nbShots) columnWidthsPt = new int[nbShots];
           sm.getGateWidthsPt(salvoId,gateId,columnWidthsPt);
           job.setArrayLengths(columnWidthsPt);
         job.readData();
         gateAscans = job.getAmplitudes(nbShots,columnWidthsPt,
               (short[][])null);
         // gateAscans n'est pas forcément de longueur le nbre de tirs car des tirs peuvent être hors limite
         // ou ils peuvent ne pas être initialisés par le traitement guide (qui n'est peut-être pas enabled)
         if (gateAscans == null) return;
         short sample = 0;
         // gateAscans is indexed up to nbShots or its own length. Offsets are taken one per
         // signal, in the same order as in boundSoundPathPt.
         for (int i = 0; i < nbShots && i < gateAscans.length; i++) {
            short[] samples = gateAscans[i];
            int offset = gateOffset[salvoId][gateId][indexOffset++];
            if (samples == null) continue;
            int nbSamples = samples.length;
            for(int j = 0; j < nbSamples; j++) {
               sample = abs(samples[j]);
               // on écrase le point si la valeur en chaque point
               // est supérieure
               if (offset + j < combinatedAscan.length
                     && sample > combinatedAscan[offset + j]) combinatedAscan[offset+j] = sample;
            }
         }
      }
   }
   
   private int getDataDescType() {
      return 5;
   }
   
   /**
    * This requires salvoCumulables to be filled already, which initCumulables does in the
    * constructor. It also requires all arrays to have one entry per salvo.
    */
   private void initSalvoToCumulIds() {
      salvoToCumulIds = new boolean[nbSalvos];
      boolean[] salvoDisplayeds = sourceUS.getSalvoDisplayeds();
      if (salvoCumulables.length != nbSalvos ||
            salvoDisplayeds.length != nbSalvos ||
            salvoToCumulIds.length != nbSalvos) throw new IllegalStateException("problem with array lengths !");
      final int salvoId = sourceUS.getNumRafale();
      for (int i = 0; i < nbSalvos; i++) {
         // For an integral source, a cumulable salvo is shown if its gate-0 brick is combined or
         // if it is flagged as displayed. A displayed salvo forces all of its gates to be shown.
         // For a single-salvo source, only its own salvo is shown.
         if (sourceUS.getSourceIntegraleAllSalvoes()) {
            // si la source est intégrale, on affiche toutes les portes combinées de tous
            // les balayages filtrés comme combinés par le meta (ou tous si pas de méta)
            if (salvoCumulables[i]) {
               // soit la brique est combinée, soit elle est filtrée comme à afficher par le meta
               salvoToCumulIds[i] =  isMultiRafaleSelected(i,0) || salvoDisplayeds[i];
               // les gates qui ne sont pas cumulables ne sont pas affichées
               if (gateToCumulIds[i] == null) continue;
               for (int g = 0; g < gateToCumulIds[i].length; g++) {
                  // on force le combinated des portes à true pour la brique "i" filtrée à afficher
                  if (salvoDisplayeds[i]) gateToCumulIds[i][g] = true;
               }
            }
         }
         // sinon, on n'affiche que la brique idRafale avec les portes combinées
         else {
            if (i == salvoId) {
               salvoToCumulIds[i] = true;
            }
         }
      }
   }
   
   private void initCumulables() {
      initSalvoCumulables();
      initGateCumulables();
   }
   
   /**
    * Salvo 0 sets the reference reception mode. A later salvo is cumulable only if it has the same
    * multiple/mono mode as salvo 0 and does not use parallel reconstruction. Salvo 0 is excluded
    * only for parallel reconstruction.
    */
   private void initSalvoCumulables() {
      Arrays.fill(salvoCumulables, true);
      // un ba est cumulable dans l'ensemble des briques si :
      int i = 0;
      isRecMul = isRecMultiple(i);
      // un ba n'est pas à réception parallèle
      if (isRecPara(i)) salvoCumulables[i] = false;
      for (i = 1; i < nbSalvos; i++) {
         // la réception multiple ou mono est la même pour tous les balayages
         if (isRecMul != isRecMultiple(i))
            salvoCumulables[i] = false;
         if (isRecPara(i))
            salvoCumulables[i] = false;
      }
   }

   private void initGateCumulables() {
      // dataToDisplay becomes true only if at least one gate of a cumulable salvo passes
      // isCumulable.
      dataToDisplay = false;
      for (int r = 0; r < nbSalvos; r++) {
         boolean salvoCumulable = salvoCumulables[r];
         boolean[] gates = gateCumulables[r];
         if (gates == null) continue;
         for (int g = 0; g < gates.length; g++) {
            if (!salvoCumulable) {
               gates[g] = false;
            }
            else {
               // une porte est cumulable si 
               // elle est activée,
               // l'attribut saveAscan est à true
               // l'attribut visuAscan est à false
               // elle n'est pas synchro d'une gate synchroSound path
               boolean b = isCumulable(r,g);
               gates[g] = b;
               if (b) dataToDisplay = true;
            }
         }
      }
   }
   
   private boolean isRecPara(int salvoId) { 
      return sm.getControleZone().getRafales(salvoId).getParametresGeneraux().getIsReconstructionParallele();
   }
   

   private boolean isRecMultiple(int salvoId) {
      return sm.getControleZone().getRafales(salvoId).getParametresGeneraux().getIsReconstructionMultiple();
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      try {
         if (e.getActionCommand().equals(
               "GRAPHIC_EFFECT_AC_selectionSalvoGate")) {
            if (dialog == null) {
               dialog = new SalvoGateSelector((Frame) ApplicationServeur
                     .getMainComponent(), res.getString("titleSalvoGateSelector"));
            }
            dialog.setSalvoEnableds(salvoCumulables);
            dialog.setSalvoSelecteds(salvoToCumulIds);
            dialog.setGateEnableds(gateCumulables);
            dialog.setGateSelecteds(gateToCumulIds);
            dialog.setTableModel(this);
            // on filtre les brique à afficher qui sont à désactiver si la source n'est pas intégrale parmi un brique :
            // gérer le cas où la visu soit sur tous les ba (intégrale) soit sur un seul
            boolean[] salvoFiltereds = null;
            // For a single-salvo source, every salvo except its own is marked as filtered. For an
            // integral source, the filter array is passed as null.
            boolean isSrcMono = !sourceUS.getSourceIntegraleAllSalvoes();
            if (isSrcMono) {
               salvoFiltereds = new boolean[nbSalvos];
               Arrays.fill(salvoFiltereds,true);
            }
            // on remplit les couleurs utilisées pour chaque départ
            Color[] salvoColors = new Color[nbSalvos];
            SourceEx srcMono = null;
            for (int i = 0; i < nbSalvos; i++) {
               int sourceId = -1;
               if (sourceUS.getSourceIntegraleAllSalvoes()) {
                  srcMono = (SourceEx) sm.getSourceMono(i);
                  sourceId = SourceManagerEx.getSourceId(srcMono.getName());
                  
               
               }
               else {
                  sourceId =  SourceManagerEx.getSourceId(sourceUS.getName());
               }
               salvoColors[i] = SourceManagerEx.getSourceColor(sourceId);
               if (isSrcMono && sourceUS.getNumRafale() == i) salvoFiltereds[i] = false;
            }
            dialog.setSalvoColors(salvoColors);
            dialog.setSalvoFiltereds(salvoFiltereds);
            dialog.setGateNames(gateNames);
            dialog.realize();
            dialog.setVisible(true);
         }
      } catch (Exception exc) {
         new AppliException(exc).process();
      }
   }
   
   @Override
   public void dispose() throws AppliException {
      super.dispose();
      if (dialog != null) {
         dialog.dispose();
         dialog = null;
      }
      indices = null;
      salvoCumulables = null;
      salvoToCumulIds = null;
      gateCumulables = null;
      gateToCumulIds = null;
      gateNames = null;
      tabSTmp = null;
      gateAscans = null;
      columnWidthsPt = null;
   }
   
   
   @Override
   public Object getFastAccesObject (int row, int column) {
      // Reading values when nothing is to be displayed is rejected with a runtime exception.
      if (!dataToDisplay) throw new AppliRuntimeException();
      return super.getFastAccesObject(row, column);
   }
   
  
   @Override
   public void fireTableStructureChanged() {
      // A structure change forces the bounds and offsets to be recomputed on the next getMinC or
      // getMaxC call.
      soundPathBounded = false;
      super.fireTableStructureChanged();
   }

   @Override
   public void fireTableDataChanged() {
      dataToDisplay = true;
      super.fireTableDataChanged();
   }

   
   
}
