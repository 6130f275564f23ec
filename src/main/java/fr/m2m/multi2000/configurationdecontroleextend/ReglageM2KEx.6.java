package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.modelecontrole.modelecontrolemodels.ModeleControle;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.units.IntegerRange;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveProcessing;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveprocessingFactory;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.uspath.UsPathsLoader;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class ReglageM2KEx extends ReglageM2K {
	private final static DresourceBundle res = DresourceBundle.getBundle(ReglageM2KEx.class);

	private MS8UsMDevice appCour;

	/**
	 * When set, only the law part of the setting is applied, the rest of the setting is left unchanged.
	 *
	 */
	public static boolean APPLY_ONLY_LAW = false;

	/**
	 * When set, the user is not asked for the element mode if the dual offsets are already defined.
	 *
	 */
	public static boolean APPLY_SAME_MODE = false;

	private boolean applyMatriciel  = false;
	/**
	 * Applies the computed setting, either in a new setting group or in an existing one, and updates the
	 * gates, DAC, probe and source manager accordingly.
	 *
	 */
	private int applyTirToHard(IModelUS modUS,boolean createNew,int indexReglage) throws
	PropertyVetoException,
	AppliException,
	IOException,
	InterruptedException{
		M2kData m = M2kData.getM2kData(this);
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m.getConfigurationDeControle();
		SourceManagerREx sm = (SourceManagerREx)cdc.getSourceManagerR();
		// recuperation des settings pour mettre les dac numérique à jour
		ReglagesUs reg = null;
		Controle conNew = null;
		RafaleEx rafNew = null;
		int currentRafale = 0;
		int oldNbTirRaf = 0;
		int nbTirsAvant = 0;
		if(createNew) {
			reg = createNewGroupeReglageUsWithOneRafale(cdc);
		} else {
			if(indexReglage<0)
				reg = cdc.getReglageActif();
			else
				reg = cdc.getReglagesUs(indexReglage);
			currentRafale = CivaConfigurationManager.getInstance().getNumRafCsCharger();
		}
		conNew = reg.getControle();

		ReglagesUs regActif = cdc.getReglageActif();
		double[] dacNumGain = null;
		double[] dacNumProf = null;
		double debut = 0.,fin = 0.,seuil = 0.;
		RafaleEx.DacNumParam dnp = null;
		DacSpe ds = null;
		if(regActif != null) {
			Rafale rafCour= regActif.getControle().getControleZones(0).getRafales(currentRafale);
			if(rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
				dacNumGain = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSoftGains();
				dacNumProf = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSoftProfs();
				debut = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueDebut();
				fin = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueFin();
				seuil = rafCour.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions()[0].getSignals(0).getDacNumeriqueSeuil();
			} else {
				dacNumGain = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSoftGains();
				dacNumProf = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSoftProfs();
				debut = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueDebut();
				fin = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueFin();
				seuil = rafCour.getSequences(0).getTirs(0).getReception().getDacNumeriqueSeuil();
			}
			// The digital DAC parameters are captured from the active setting before the new
			// setting is computed. They are reapplied further down, over the sequence and shot
			// counts of the new burst.
			dnp = ((RafaleEx)regActif.getControle().getControleZones(0).getRafales(currentRafale)).getCurrentDacNumParam(null,false);
			if(rafCour.getParametresGeneraux().getDac().getSynchro()) {
				if(rafCour.getParametresGeneraux().getDac().getDacEditionMode()==0) {
					// The special DAC is kept only when synchro is on and the edition mode is 0.
					// The later block that reads ds uses the same two conditions, taken from the
					// active burst.
					ds = regActif.getControle().getControleZones(0).getRafales(currentRafale).getSequences(0).getTirs(0).getReception().getDacSpe();
				}
			}
		}
		
		((ControleZoneEx)conNew.getControleZones(0)).setElectronicScanningPropertyCatalog(null);
		rafNew = (RafaleEx)conNew.getControleZones(0).getRafales(currentRafale);
		M2kIhmEx ihm = (M2kIhmEx)M2kIhm.getM2kIhm(this);
		// sauvegarde de la configuration en cours
		if(createNew) {
			// A temporary copy is saved before any change. A new setting is saved at the index it
			// will take once added, and an existing one at index 0.
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(cdc.getReglagesUsLength(), currentRafale);
		}
		else {
			CivaConfigurationManager.getInstance().sauverFichierCsTmp(0, currentRafale);
			// These counts are taken before majReglageFromCalcul changes the burst. Their
			// difference from the new total is later passed to updateShotBuildGroup. For example,
			// going from 32 to 48 shots gives a delta of 16.
			oldNbTirRaf = rafNew.getNbTirsTotal();
			nbTirsAvant = rafNew.getNbTirRafalesPrecedentes();
		}

		boolean isTCI = false;
		boolean tofdEnable = false;
		boolean monoEnable = false;
		boolean tandemEnable = false;
		boolean dualEnable = false;
		ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
		ModeleControle mc = configuration.getModeleControle();
		
		if((configuration.getReseauTraducteur() != null)&&(configuration.getReseauTraducteur().getTraducteurs(0)!=null))
		{
			if(configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented())
				isTCI = true;
			
			int typeTrad = configuration.getReseauTraducteur().getTraducteurs(0).getTypeTrad();
			if((typeTrad==2)&&(configuration.getReseauTraducteur().getTraducteurs(0).getDecoupagePastille().getDecoupage() == 0))
			{
			  dualEnable = true;
			  monoEnable = true;
			}
		}
		
		// Mono mode is enabled when the probe cut type is 0. TOFD is enabled only for system type
		// 1 with mechanical configuration 0. Tandem is enabled for system type 2.
		if(VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0)
		{
		  monoEnable = true;
		  if((mc.getTypeSystemeControle() == 1)&&
		    (mc.getConfigurationMecanique().getTypeConfigurationMecanique() == 0)) 
		  {
		    tofdEnable = true;

		    // tofd probe spacing
		    double pcs = mc.getConfigurationMecanique().getLiaisonSouple().getPcs();  
		    rafNew.setTofdProbesSpacingTheorical(pcs);

		    // piece thickness
		    rafNew.setTofdPieceThickness(VueDynamique.getEpaisseurPiece());

		    // wedge time of flight
		    rafNew.setTofdTofw(VueDynamique.getTofARSabot() * 1e6);
		  }
		  if(mc.getTypeSystemeControle() == 2) //tandem
		  {
		    tandemEnable = true;
		  }
		}
		
		
		rafNew.setIsTCI(isTCI);
		rafNew.setTofdSelectedEnable(tofdEnable);
		M2k.reglageEncours = true;
		// reglageEncours stays true when this early return is taken, because only the normal end
		// of the method resets it.
		if(majReglageFromCalcul(conNew.getControleZones(0).getRafales(),rafNew,modUS)<0) {
			return -1;
		}
		// The display offset is set aside and zeroed during the update. It is restored at the end,
		// or forced to 0 when the burst uses TFM.
		float offsetDisplayToApply = rafNew.getOffsetDisplayAscan();
		rafNew.setOffsetDisplayAscan(0f);
		if(!createNew && !APPLY_ONLY_LAW) {
			((ControleZoneEx)conNew.getControleZones(0)).resetShotBuildGroupGlobal();
		}
		if(!APPLY_ONLY_LAW) {
			boolean ask = true;
			// If APPLY_SAME_MODE is set and both dual offsets are non-negative, the element mode
			// is reused without asking the user.
			if(APPLY_SAME_MODE && rafNew.getOffsetFirstPastilleEmissionDual()>=0 && rafNew.getOffsetFirstPastilleReceptionDual()>=0)
				ask = false;
			if(monoEnable)
				updatePastilleMono(rafNew, tofdEnable, tandemEnable, dualEnable, ask);
			else if(mc.getTypeSystemeControle()==1 || mc.getTypeSystemeControle()==2)
				updatePastilleMulti(rafNew, ask);
		}

		if(regActif != null && !APPLY_ONLY_LAW) {
			//Dac numérique
			for(Rafale raf:regActif.getControle().getControleZones(0).getRafales()) {
				((ParametresGenerauxEx)raf.getParametresGeneraux()).resetSendParameterDone();
			}
			Rafale rafCour= regActif.getControle().getControleZones(0).getRafales(currentRafale);
			if(rafNew.getParametresGeneraux().getIsReconstructionMultiple()) {
				SequenceReconstruction[] tabS = null;
				if(rafNew.getSequences(0).getTirs(0).getReception().getReconstruction() != null) {
					tabS = rafNew.getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
					for(int numSeq=0;numSeq<tabS.length;numSeq++) {
						Signal[] tabSignal = tabS[numSeq].getSignals();
						for(int numSignal=0;numSignal<tabSignal.length;numSignal++) {
							tabSignal[numSignal].setDacNumeriqueSoftGains(dacNumGain);
							tabSignal[numSignal].setDacNumeriqueSoftProfs(dacNumProf);
							tabSignal[numSignal].setDacNumeriqueDebut(debut);
							tabSignal[numSignal].setDacNumeriqueFin(fin);
							tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
						}
					}
				}
			} else {
				Sequence[] tabS = rafNew.getSequences();
				for(int numS=0;numS<tabS.length;numS++) {
					Tir[] tabTir = tabS[numS].getTirs();
					for(int numTir=0;numTir<tabTir.length;numTir++) {
						Reception recep = tabTir[numTir].getReception();
						recep.setDacNumeriqueSoftGains(dacNumGain);
						recep.setDacNumeriqueSoftProfs(dacNumProf);
						recep.setDacNumeriqueDebut(debut);
						recep.setDacNumeriqueFin(fin);
						recep.setDacNumeriqueSeuil(seuil);
					}
				}
			}

			// portes
			ParametresGeneraux pg = regActif.getControle().getControleZones(0).getRafales(currentRafale).getParametresGeneraux();
			DefPortes defPortes= pg.getDefPortes();
			ControleEx c = (ControleEx)reg.getControle();
			c.loadGatesFromCollection(currentRafale,defPortes.getPortes());
			// For a non-TFM active burst that is a different object from the new one, the active
			// burst's display offset replaces the one computed for the new burst.
			if(!pg.getIsTfm() && rafCour != rafNew) {
				offsetDisplayToApply = rafCour.getOffsetDisplayAscan();
			}
			
			if(pg.getDac().getSynchro()) {
				if(pg.getDac().getDacEditionMode()==0) {
					double threshold = ds.getThreshold();
					double begin = ds.getBegin();
					double end = ds.getEnd();
					int synchroChannelId = ds.getSynchroChannelId();
					Sequence[] tabS = rafNew.getSequences();
					for(int numS=0;numS<tabS.length;numS++) {
						Tir[] tabTir = tabS[numS].getTirs();
						for(int numTir=0;numTir<tabTir.length;numTir++) {
							ds = tabTir[numTir].getReception().getDacSpe();
							ds.setThreshold(threshold);
							ds.setBegin(begin);
							ds.setEnd(end);
							Integer receptionChannelCount = rafNew.getReceptionChannelCount(numS, numTir);
							// The synchro channel is copied only when the shot has a known
							// reception channel count and the channel fits within it. Otherwise
							// the shot keeps its own channel.
							if(receptionChannelCount != null && synchroChannelId < receptionChannelCount)
								ds.setSynchroChannelId(synchroChannelId);
						}
					}					
				}
			}
			if(dnp!=null) {
				// The end indexes are set to the new burst's sizes so that the captured DAC is
				// applied across all of its sequences, shots and signals. These sizes are read
				// from sequence 0 and shot 0 only.
				dnp.numSeqFin = rafNew.getSequencesLength();
				dnp.numShotFin = rafNew.getSequences(0).getTirsLength();
				Reconstruction rec = rafNew.getSequences(0).getTirs(0).getReception().getReconstruction();
				if(rec != null) {
					dnp.numSeqRecFin = rec.getSequenceReconstructionsLength();
					dnp.numSignalFin = rec.getSequenceReconstructions(0).getSignalsLength();
				}
				rafNew.applyDacNumerique(dnp,true);
			}

			//Adaptive processing
			if(rafNew.getParametresGeneraux().getIsReconstructionMultiple()) {
				// disable averaging
				if(rafNew.getParametresGeneraux().getMoyennageActif())
					rafNew.getParametresGeneraux().setMoyennageActif(false);
			} else {
				if(regActif.getControle().getControleZones(0).getRafales(currentRafale).getAdaptiveProcessing()!=null)
					regActif.getControle().getControleZones(0).getRafales(currentRafale).setAdaptiveProcessing(null);
			}
			
			// Check the list of signals for every shot
			if(pg.getSignalEmission()!=null && !pg.getSignalEmission().getSignalCommun()) {
				boolean compatible = true;
				double[][][][] tab = pg.getSignalEmission().getTabSignals();
				int nbSeq = tab.length;
				// The per-shot emission signals are only reused when their sequence, shot and
				// channel counts all match the new burst. Otherwise the burst falls back to a
				// common signal.
				int nbTir = tab[0].length;
				int nbVoies = tab[0][0].length;
				if(rafNew.getSequencesLength()!=nbSeq)
					compatible = false;
				if(rafNew.getSequences(0).getTirsLength()!=nbTir)
					compatible = false;
				if(rafNew.getSequences(0).getTirs(0).getEmission().getNbVoiesEmission()!=nbVoies)
					compatible = false;
				if(!compatible)
					rafNew.getParametresGeneraux().getSignalEmission().setSignalCommun(true);
			}
			
			// An existing adaptive processing is copied into a new instance rather than shared, so
			// the old and new bursts do not hold the same object.
			AdaptiveProcessing adaptiveProcessingOld = regActif.getControle().getControleZones(0).getRafales(currentRafale).getAdaptiveProcessing();
			if(adaptiveProcessingOld!=null) {
				AdaptiveProcessing adaptiveProcessingNew=AdaptiveprocessingFactory.createAdaptiveProcessing();
				adaptiveProcessingNew.setEqualTo(adaptiveProcessingOld);
				rafNew.setAdaptiveProcessing(adaptiveProcessingNew);
				((AdaptiveProcessingEx)adaptiveProcessingNew).onUpdate(appCour);
			}
		}

		boolean initOffset = false;
		if(regActif != null) {
			// The offset is initialised only when the active setting has at most one burst.
			initOffset = regActif.getControle().getControleZones(0).getRafalesLength()<=1;
		}
		rafNew.resetTraducteurMap();
		boolean typeMonoElement = initParamsForSequence(reg.getControle(), rafNew, cdc,initOffset);

		UsPathsLoader.loadRayPathAndCao(rafNew, reg);
		if(rafNew.getParametresGeneraux().getIsTfm()) {
			offsetDisplayToApply = 0f;
		}
		rafNew.setOffsetDisplayAscan(offsetDisplayToApply);
		((ControleZoneEx)conNew.getControleZones(0)).updateDefaultView();
		if(createNew) {
			cdc.addReglagesUs(reg);
			reg.setName(getNextReglageUsName());
			((ReglagesUsEx)reg).updateDeviceName(true);
		}
		rafNew.getParametresGeneraux().distribueApodisation();
		((ReglagesUsEx)reg).updateDeviceName(true);

		if(!APPLY_ONLY_LAW) {
			((ReglagesUsEx)reg).setActiveValue(true);
		}
		// A mono-element sequence counts as 1 element. Otherwise the element count of the
		// transducer model is used.
		int nbElem = 1;
		if(!typeMonoElement) {
			nbElem = modUS.getNbElementsTraducteur();
		}
		int minPastille = rafNew.getPastilleMinRecep();
		int maxPastille = rafNew.getPastilleMaxRecep();

		
		// sonde 
		if(createNew) {
			if(cdc.getProbe()!=null) {
				((ProbeEx)cdc.getProbe()).setToUpdate(true);
			}
			// The probe is rebuilt only when the new receiving elements fall outside its current
			// range. For example, with first element 0 and 64 elements, the range is 0 to 63, so a
			// maximum element of 64 triggers the rebuild.
			if(minPastille< cdc.getProbe().getFirstElement() 
					|| maxPastille >= cdc.getProbe().getFirstElement()+cdc.getProbe().getNbElement()) {
				double[] gainsCal = ((ProbeEx)cdc.getProbe()).getGainCompensationMerged(null);
				boolean showMessage = false;
				if(gainsCal != null) {
					for(int i=0;i<gainsCal.length;i++) {
						// The warning is shown only if some calibration gain is non-zero, because
						// resetting all-zero gains changes nothing.
						if(gainsCal[i]!=0.0) {
							showMessage = true;
						}
					}
				}
				if(showMessage) {
					try {
						// The dialog must be shown on the Swing event thread. From any other
						// thread, invokeAndWait blocks until the user closes it.
						if(javax.swing.SwingUtilities.isEventDispatchThread()) {
							javax.swing.JOptionPane.showMessageDialog(null, res.getString("reset_calib"));
						}
						else {
							javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									MJOptionPane.showMessageDialog(null, res.getString("reset_calib"));
								}
							});
						}
					}
					catch (InterruptedException ie) {
						new AppliException(ie).process();
					}catch (InvocationTargetException ite) {
						new AppliException(ite).process();
					}
				}
				
				DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
				double interElem = 0;
				// With no linear or matrix cut, these defaults are used: a spacing of 0 and a
				// width of 1.0.
				double widthElem=1.0;
				if(dm!=null) {
					DecoupageLineaire d = dm.getDecoupageLineaire();
					if(d!=null) {
						interElem = d.getSpaceInterIncid();
						widthElem=d.getWidthIncid();
					}
					else {
						DecoupageMatriciel dmat = dm.getDecoupageMatriciel();
						if(dmat!=null) {
							interElem = dmat.getSpaceInterIncid();
							widthElem=dmat.getWidthIncid();
						}
					}
				}
				cdc.getProbe().setNbElement(nbElem);
				cdc.getProbe().setInterElement(interElem);
				cdc.getProbe().setLargeurElement(widthElem);
				cdc.getProbe().setFirstElement(minPastille);
				((ProbeEx)cdc.getProbe()).createProbePartFromPeer();
			}
		}
		else if(!APPLY_ONLY_LAW) {
			ProbePart pp = cdc.getProbe().getProbeParts(currentRafale);
			// The first channel is 1-based, so 1 is subtracted to compare it with the 0-based
			// first element of the probe part.
			int firstElement = VueDynamique.getNumPremiereVoie(0)-1;
			if(firstElement!=pp.getFirstElement() || nbElem!=pp.getNbElement()) {
				double[] gainsCal = pp.getGainCompensations();
				boolean showMessage = false;
				if(gainsCal != null) {
					for(int i=0;i<gainsCal.length;i++) {
						if(gainsCal[i]!=0.0) {
							showMessage = true;
							// Non-zero calibration gains are cleared in place while the warning is
							// being decided.
							gainsCal[i] = 0;
						}
					}
				}
				if(showMessage) {
					try {
						if(javax.swing.SwingUtilities.isEventDispatchThread()) {
							javax.swing.JOptionPane.showMessageDialog(null, res.getString("reset_calib"));
						}
						else {
							javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									MJOptionPane.showMessageDialog(null, res.getString("reset_calib"));
								}
							});
						}
					}
					catch (InterruptedException ie) {
						new AppliException(ie).process();
					}catch (InvocationTargetException ite) {
						new AppliException(ite).process();
					}
					DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
					double interElem = 0;
					double widthElem=1.0;
					if(dm!=null) {
						DecoupageLineaire d = dm.getDecoupageLineaire();
						if(d!=null) {
							interElem = d.getSpaceInterIncid();
							widthElem=d.getWidthIncid();
						}
						else {
							DecoupageMatriciel dmat = dm.getDecoupageMatriciel();
							if(dmat!=null) {
								interElem = dmat.getSpaceInterIncid();
								widthElem=dmat.getWidthIncid();
							}
						}
					}
					pp.setExternalFileUsed(false);
					pp.setExternalFileName(null);
					pp.setFirstElement(firstElement);
					pp.setNbElement(nbElem);
					// The part and the probe receive fresh arrays of nbElem zeros. Every element
					// is reset to selected, not dead, with zero voltage compensation.
					pp.setGainCompensations(new double[nbElem]);
					cdc.getProbe().setExternalFileName(null);
					cdc.getProbe().setExternalFileUsed(false);
					cdc.getProbe().setInterElement(interElem);
					cdc.getProbe().setLargeurElement(widthElem);
					cdc.getProbe().setFirstElement(firstElement);
					((ProbeEx)cdc.getProbe()).setNbElementDirect(nbElem);
					cdc.getProbe().setGainCompensations(new double[nbElem]);
					double[] tension = new double[nbElem];
					boolean[] select = new boolean[nbElem];
					boolean[] pMorte = new boolean[nbElem];
					Arrays.fill(tension, 0);
					Arrays.fill(select, true);
					Arrays.fill(pMorte, false);
					cdc.getProbe().setPastilleMortes(pMorte);
					cdc.getProbe().setPastilleSelecteds(select);
					cdc.getProbe().setTensionCompensations(tension);
					((ProbeEx)cdc.getProbe()).setNbElementToPart(pp, nbElem, false);
					((ProbeEx)cdc.getProbe()).updateHardware(true,false);
				}
			}
		}
		if(!APPLY_ONLY_LAW) {
			// Shot build (skew and bigle)
			if(applyMatriciel) {
				updateReglageMatriciel(modUS,reg,currentRafale,nbTirsAvant);
			} else {
				// Without matrix scanning, the shot build groups, skew and bigle are all turned
				// off on the new burst.
				rafNew.setShotBuildGroups(null);
				rafNew.setSkewAvailable(false);
				rafNew.setBigleAvailable(false);
				rafNew.setIsMatricielScan(false);
			}
			if(!createNew) {
				int newNbTir = rafNew.getNbTirsTotal();
				int delta = newNbTir - oldNbTirRaf;
				((ControleZoneEx)conNew.getControleZones(0)).updateShotBuildGroup(currentRafale, delta);
			}
			// the source manager is only updated when no remote client controls the acquisition
			boolean remoteActif = false;
			PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
			GenericPlugin[] listPlugin = ps.getService(AcquisitionControlePlugin.class);
			if (listPlugin != null) {
				for(GenericPlugin p:listPlugin) {
					// The source manager is left untouched while any remote client controls
					// acquisition through the socket plugin.
					if(p instanceof AcquisitionServerSocketPlugin) {
						if (((AcquisitionServerSocketPlugin)p).getRoot().getNbClientControl() > 0)
							remoteActif = true;
					}
				}
			}
			// voir si il faut activer ou non la synchronisation
			this.checkSynchroB((ControleEx)conNew);
			
			if(!remoteActif) {
				// init du manager
				if(cdc.getSourceManagerR() == null) {
					cdc.setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
					sm = (SourceManagerREx)cdc.getSourceManagerR();
				}
				try {
					// A negative salvo id means the manager has not been initialised yet, so it is
					// initialised from the chassis. Otherwise each source only refreshes from the
					// setting.
					if(cdc.getSourceManagerR().getCurrentSalvoId()<0) {
						((SourceManagerREx)cdc.getSourceManagerR()).initialize(ihm.getChassis());
					}
					else {
						for(int i=0;i<cdc.getSourceManagerR().getSourceRsLength();i++) {
							((SourceREx)cdc.getSourceManagerR().getSourceRs(i)).updateFromSetting();
						}
					}
				}
				catch(Exception ex) {
					// Any failure while initialising or refreshing the sources is rethrown as an
					// AppliException.
					throw new AppliException(ex);
				}
				IntegerRange dr = null;
				// salve
				dr = (IntegerRange)sm.getCurrentSalvoIdDataRange();
				// Each current source-manager index is checked against its valid range and reset
				// to that range's minimum when out of range. The order matters: the salvo index is
				// fixed first, then sequence, shot, channel, reconstruction sequence and signal,
				// so that the later ranges are read after the earlier indexes are valid.
				if(!dr.isInRange(new Integer(sm.getCurrentSalvoId()))) {
					int min = dr.getMin();
					sm.setCurrentSalvoId(min);
				}
				// sequence
				dr = (IntegerRange)sm.getCurrentSequenceIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSequenceId()))) {
					int min = dr.getMin();
					sm.setCurrentSequenceId(min);
				}
				// shot
				dr = (IntegerRange)sm.getCurrentShotIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentShotId()))) {
					int min = dr.getMin();
					sm.setCurrentShotId(min);
				}
				// The bigle and skew display values are set back to themselves after the indexes
				// are clamped.
				sm.setCurrentBigleDisplay(sm.getCurrentBigleDisplay());
				sm.setCurrentSkewDisplay(sm.getCurrentSkewDisplay());
				
				// channel
				dr = (IntegerRange)sm.getCurrentChannelIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentChannelId()))) {
					int min = dr.getMin();
					sm.setCurrentChannelId(min);
				}
				// sequenceRecons
				dr = (IntegerRange)sm.getCurrentSequenceReconsIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSequenceReconsId()))) {
					int min = dr.getMin();
					sm.setCurrentSequenceReconsId(min);
				}
				// signal
				dr = (IntegerRange)sm.getCurrentSignalIdDataRange();
				if(!dr.isInRange(new Integer(sm.getCurrentSignalId()))) {
					int min = dr.getMin();
					sm.setCurrentSignalId(min);
				}
				// synchronisation des sources
				SourceR[] sr = sm.getSourceRs();
				if(sr != null) {
					for(int i=0;i<sr.length;i++) {
						// salve
						dr = (IntegerRange)sm.getCurrentSalvoIdDataRange();
						if(!dr.isInRange(new Integer(sr[i].getSalvoId()))) {
							int min = dr.getMin();
							sr[i].setSalvoId(min);
						}
						// sequence
						int numRaf = sr[i].getSalvoId();
						// The sequence range here depends on this source's salvo, and the shot and
						// channel ranges below depend on the sequence and shot just corrected.
						// Each range must therefore be read after the index before it has been
						// clamped.
						dr = (IntegerRange)sm.getCurrentSequenceIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getSequenceId()))) {
							int min = dr.getMin();
							sr[i].setSequenceId(min);
						}
						// shot
						int seqCour = sr[i].getSequenceId();
						dr = (IntegerRange)sm.getCurrentShotIdDataRange(numRaf,seqCour);
						if(!dr.isInRange(new Integer(sr[i].getShotId()))) {
							int min = dr.getMin();
							sr[i].setShotId(min);
						}
						
						// channel
						int tirCour = sr[i].getShotId();
						dr = (IntegerRange)sm.getCurrentChannelIdDataRange(numRaf,seqCour,tirCour);
						// The channel is always reset to 0 before the range check. It is then
						// raised to the range minimum only if 0 is outside the range, so every
						// source ends up on the first valid channel of its shot.
						sr[i].setChannelId(0);
						if(!dr.isInRange(new Integer(sr[i].getChannelId()))) {
							int min = dr.getMin();
							sr[i].setChannelId(min);
						}
						// bigle
						dr = (IntegerRange)sm.getCurrentBigleIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getBigleId()))) {
							int min = dr.getMin();
							sr[i].setBigleId(min);
						}
						// skew
						dr = (IntegerRange)sm.getCurrentSkewIdDataRange(numRaf);
						if(!dr.isInRange(new Integer(sr[i].getSkewId()))) {
							int min = dr.getMin();
							sr[i].setSkewId(min);
						}
						// sequenceRecons
						dr = (IntegerRange)sm.getCurrentSequenceReconsIdDataRange(numRaf,seqCour,tirCour);
						if(!dr.isInRange(new Integer(sr[i].getSequenceReconsId()))) {
							int min = dr.getMin();
							sr[i].setSequenceReconsId(min);
						}
						// signal
						int seqRecCour = sr[i].getSequenceReconsId();
						// The signal range depends on the reconstruction sequence index, so it is
						// read only after that index has been clamped.
						dr = (IntegerRange)sm.getCurrentSignalIdDataRange(numRaf,seqCour,tirCour,seqRecCour);
						if(!dr.isInRange(new Integer(sr[i].getSignalId()))) {
							int min = dr.getMin();
							sr[i].setSignalId(min);
						}
					}
				}
			}
			((UsSpeedEx)rafNew.getParametresGeneraux().getUsSpeed()).updateMaterialsList();
			((UsSpeedEx)rafNew.getParametresGeneraux().getUsSpeed()).updateCouplantWedgeSpeed();
			// reupere l'epesseur du couplant
			double hauteurCouplant = 0.0;
			// The couplant height comes from the contact wedge for trad types 0 and 2, and from
			// the water height of the first positioning for type 1. Any other type leaves it at 0.
			if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 0) {
				SabotContact sc = modUS.getChampsonsEx().getTraducteur().getSabotContact();
				hauteurCouplant = sc.getHauteur();
			} else if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 1) {
				PosImmersion pos = modUS.getChampsonsEx().getModeleControle().getPositionnements()[0].getPosImmersion();
				hauteurCouplant = pos.getHeau();
			} else if (modUS.getChampsonsEx().getTraducteur().getTypeTrad() == 2) {
				SabotContact sc = modUS.getChampsonsEx().getTraducteur().getSabotContact();
				hauteurCouplant = sc.getHauteur();
			}
			rafNew.getParametresGeneraux().setHauteurCouplant(hauteurCouplant);
		}
		// The in-progress flag is cleared and listeners are notified only on the normal end of the
		// method. An exception thrown earlier leaves the flag set.
		M2k.reglageEncours = false;
		M2k.notifyReglageChanged();
		return 0;
	}
	
}
