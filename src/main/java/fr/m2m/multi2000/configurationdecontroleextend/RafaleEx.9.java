package fr.m2m.multi2000.configurationdecontroleextend;
import fr.m2m.maths.Range;
import fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import java.util.ArrayList;

public class RafaleEx extends Rafale {
	
	/**
	 * -1 means the TOFD calibration is undetermined. Being transient, it is not saved with the
	 * salvo.
	 */
	private transient double tofdCalibrationPCS = -1;


	/**
	 * retourne l'ensemble des intervalles d'acquisition de la rafale
	 * 
	 * @return range
	 */
	public Range getRangeFullEmission() {
		Range range = new Range();
		for (Sequence seq : this.getSequences()) {
			for (Tir tir : seq.getTirs()) {
				// Every shot must be a TirEx, otherwise the cast throws.
				range.add(((TirEx) tir).getRangeEmission());
			}
		}
		return range;
	}

	/**
	 * retourne l'ensemble des intervalles d'acquisition de la rafale
	 * 
	 * @return range
	 */
	public Range getRangeFullReception() {
		Range range = new Range();
		for (Sequence seq : this.getSequences()) {
			for (Tir tir : seq.getTirs()) {
				range.add(((TirEx) tir).getRangeReception());
			}
		}
		return range;
	}

	
	/**
	 * Renvoi si la rafale est en un mode
	 * @return
	 */
	public RafaleType getRafaleType() {
		
		return 	getRafaleType(this.getParametresGeneraux().getModeMixteConverter());
		
	}
	
	
	/**
	 * Renvoie si la rafale est en un mode
	 * @param mmc
	 * @return
	 */
	public RafaleType getRafaleType(ModeMixteConverter mmc) {
		// Without a converter the type comes only from the reconstruction flags; with one, the
		// converter flags are tested in order, mixed, then PBG, then ping-pong, and the first true
		// flag wins.
		if (mmc == null) {
			if (getParametresGeneraux().getIsReconstructionMultiple()) {
				if (getParametresGeneraux().getIsReconstructionParallele())
					return RafaleType.FAST_MODE_RECEP;
				else
					return RafaleType.FAST_MODE_EMET;
			} else {
				return RafaleType.STANDARD_MODE;
			}
		}
		else {
			if (mmc.getIsRealModeMixte()) {
				return RafaleType.MIXED_MODE;
			} 
			else if (mmc.getIsModePBG()) {
				return RafaleType.PBG_MODE;
			}
			if (mmc.getIsPingPong()) {
				return RafaleType.PING_PONG;
			}
			else
				return RafaleType.USER;

		}
		
		
	}




	ModeMixteConverter mmcCourant;
	
	public ModeMixteConverter getRafaleConverterCour() {
		return mmcCourant;
	}
	
	public void setRafaleConverterCour(ModeMixteConverter mmc) {
		mmcCourant = mmc;
	}
	
	


	/**
	 * retourne le nombrer de voie différentes en réception
	 * @return
	 */
	public int getOuvertureTotaleRecep() {
		// With no reception channels at all, the result comes from the untouched sentinels and is
		// not a channel count.
		int pMin = Integer.MAX_VALUE;
		int pMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie > pMax) pMax = voie;	
					if(voie < pMin) pMin = voie;
				}
				
			}
			
		}
		
		
		
		// The span from the lowest to the highest channel, gaps included; channels 3, 5 and 10
		// give 8.
		return ((pMax - pMin)+1);
	}
	
	/**
	 * Retourne le nombre de voies maximum de tous acquisition
	 * @return
	 */
	public int getNbvoiesMaxEmission() {
		// Stays Integer.MIN_VALUE when the salvo has no shots.
		int nbMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int nbVoies = tir.getEmission().getVoieEmissionsLength();
				if(nbVoies > nbMax) nbMax = nbVoies;	
				
				
			}
			
		}
		
		return nbMax;
	}
	
	/**
	 * retourne la plus petite pastille
	 * @return
	 */
	public int getPastilleMinRecep() {
		int pMin = Integer.MAX_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie < pMin) pMin = voie;
				}
				
			}
			
		}
		
		return pMin;
	}

	/**
	 * retourne la plus grande pastille
	 * @return
	 */
	public int getPastilleMaxRecep() {
		int pMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie > pMax) pMax = voie;
				}
				
			}
			
		}
		
		return pMax;
	}

	
	
	/**
	 * retourne le pas possible
	 */
	public int computePasSequence() {
		
		// A single sequence has no neighbour to measure a step against, so the step is taken as 1.
		if (getSequencesLength() == 1) {
			return 1;
		}
		
		int p1 = -1;
		int p2 = -2;
		for (Sequence seq : this.getSequences()) {
			// The first pass sets p1 from the first sequence and turns p2 from -2 to -1; the
			// second pass reads p2 from the second sequence and stops, so the step is the gap
			// between the lowest reception channels of sequences one and two.
			if (p2 == -1) {
				p2 = fr.m2m.java.lang.Math.min(seq.getTirs(0).getReception().getVoieReceptions());
				break;
			}
			if (p1 == -1) {
				p1 = fr.m2m.java.lang.Math.min(seq.getTirs(0).getReception().getVoieReceptions());
				p2 = -1;

			}

		}

		
		return p2 - p1;
	}

	
	



	/**
	 * dit si une liste de tir est realisable en parallèle par rafpport au poids
	 * de l'appareil
	 * 
	 * @param listShotAbsolut
	 *            la liste de tirs
	 * @param device
	 *            l'appareil
	 * @return vrai si c'est ok.
	 */
	public boolean validOuvertureParallel(ArrayList<Integer> listShotAbsolut, MS8UsMDeviceEx device) {
		// je premet que la liste est correcte
		int indexList = 0;
		int numShotAbsolut = 0;

		// An empty list throws here; the list is taken as correct and non-empty.
		int nextIndexToFind = listShotAbsolut.get(indexList);
		ArrayList<Integer> listVoiesUsed = new ArrayList<Integer>();

		// Shots are counted across all sequences in order, so listShotAbsolut holds absolute shot
		// indices, and it must be sorted ascending because each target is only looked for from the
		// current position onward.
		l1: for (Sequence seq : getSequences()) {
			for (Tir tir : seq.getTirs()) {
				// on vas chercher le prohcain tir
				if (numShotAbsolut == nextIndexToFind) {
					// quel sont les voies utilisées ?
					int[] voiesEm = tir.getEmission().getVoieEmissions();
					// Emission channels are collected without duplicates, so shots sharing
					// channels count them once against the device channel count.
					for (int val : voiesEm) {
						boolean add = true;
						for (int valUsed : listVoiesUsed) {

							if (val == valUsed) {
								add = false;
								break;
							}

						}

						if (add) {
							listVoiesUsed.add(val);
						}
						
						
					}

					indexList++;
					
					if (indexList == listShotAbsolut.size()) {
						break l1;
					}
					nextIndexToFind = listShotAbsolut.get(indexList);
					
				}

				numShotAbsolut++;
			}
		}
					
					//et maintenant je regarde le poids
					int nbVoiesApp = device.getNbVoies();
					if (nbVoiesApp < listVoiesUsed.size()) {
						return false;
					}
					
					
					
					return true;
				}
	
	
	
	/**
	 * Dit si une suite de tir permet un mode paralléèle
	 * 
	 * @param listShotAbsolut
	 *            une liste de tir absolue
	 * @return vrai si il n'y a pas deux fois la même voie parmis tous les tirs
	 */
	public boolean validShotParallel(ArrayList<Integer> listShotAbsolut) {
		// je premet que la liste est correcte
		int indexList = 0;
		int numShotAbsolut = 0;

		int nextIndexToFind = listShotAbsolut.get(indexList);
		ArrayList<Integer> listVoiesUsed = new ArrayList<Integer>();

		for (Sequence seq : getSequences()) {
			for (Tir tir : seq.getTirs()) {
				// on vas chercher le prohcain tir
				if (numShotAbsolut == nextIndexToFind) {
					// quel sont les voies utilisées ?
					int[] voiesEm = tir.getEmission().getVoieEmissions();
					for (int val : voiesEm) {
						// Any channel already used by an earlier listed shot makes the list
						// invalid, because parallel shots may not share an emission channel.
						for (int valUsed : listVoiesUsed) {

							if (val == valUsed) {
								return false;
							}

						}

						listVoiesUsed.add(val);
					}

					indexList++;
					if (indexList == listShotAbsolut.size()) {
						return true;
					}
					nextIndexToFind = listShotAbsolut.get(indexList);

				}

				numShotAbsolut++;
			}
		}

		// Reached only when the sequences end before every listed shot was found, for example an
		// index beyond the last shot.
		return false;
	}

	/**
	 * defini le coeff de calibration
	 * @param pcs le nouveau coeff de calibration en pcs
	 */
	public void setTofdCalibrationPCS(double pcs) {
		this.tofdCalibrationPCS = pcs;
	}
		
	/**
	 * recupere la calibration du tofd
	 * @return lle coeff de calibration TOFD or -1 si indetermine. 
	 */
	public double getTofdCalibrationPCS() {
		return this.tofdCalibrationPCS;
	}


	// Big L
	//////////
	
	/**
	 * recupere le nombre de bigle ! 0 si pas de Bigle.
	 * @return
	 */
	public int getBigleNb() {
		if (getBigleAvailable() == false)		
			return 0;
		
		// Counts the values from start to stop inclusive; start 0, stop 10, step 2.5 gives 4,
		// rounded, plus 1, so 5 values. Rounding absorbs float error in the division.
		double val = (getBigleStop() - getBigleStart()) / getBigleStep();
		
		val = Math.round(val) + 1;
		
		return (int) val;
	}
	/**
	 * recupere la voleur de BigL
	 * @param bigleIndex
	 * @return
	 */
	public float getBigleValue(int bigleIndex) {
		float val = getBigleStart() + bigleIndex * getBigleStep();
		return val;
	}
	
	/**
	 * recupere l'index pour une valeur de BigL
	 * @param bigleValue
	 * @return
	 */
	public int getBigleIndex(float bigleValue) {
		// Inverse of getBigleValue; a value between two steps maps to the nearest index.
		int index = Math.round((bigleValue - getBigleStart()  ) / getBigleStep());
		return index;
	}
	
	/**
	 * le nombre de tir associe a une bigle.
	 * 
	 * @return le nombre de shot dans une bigle, 0 si il n'y a pas de bigle.
	 */
	public int getNbShotInBigle() {
		if (getBigleNb() == 0)
			return 0;

		// Shots of the first sequence are split evenly across the BigL values; with 20 shots and 5
		// values, each BigL holds 4 shots, and any remainder of the division is dropped.
		int nbTirSeq = getSequences(0).getTirsLength();
		return nbTirSeq / getBigleNb();
	}

	
	
	
	// Big S
	//////////
	/**
	 * recupere le nombre de Skew ! 0 si pas de Skew.
	 * @return
	 */
	public int getSkewNb() {
		if (getSkewAvailable() == false)		
			return 0;
		
		
		double val = (getSkewStop() - getSkewStart()) / getSkewStep();
		
		val = Math.round(val) + 1;
		
		return (int) val;
	}
	
	
	/**
	 * recupere la voleur de Skew
	 * @param skewIndex
	 * @return
	 */
	public float getSkewValue(int skewIndex) {
		float val = getSkewStart() + skewIndex * getSkewStep();
		return val;
	}
	
	/**
	 * recupere l'index pour une valeur de skew
	 * @param skewValue
	 * @return
	 */
	public int getSkewIndex(float skewValue) {
		int index = Math.round((skewValue - getSkewStart()  ) / getSkewStep());
		return index;
	}
	
	/** le nombre de tir associe a un skew.
	 * 
	 * @return le nombre de shot dans un Skew, 0 si il n'y a pas de Skew.
	 */
	public int getNbShotInSkew() {
		if (getSkewNb() == 0)
			return 0;

		int nbTirSeq = getSequences(0).getTirsLength();
		return nbTirSeq / getSkewNb();
	}

//	************* Stuff pour bigL et SkewL****************
	
	
	/**
	 * Recoi l'index du shot dans la serie, l'index de la bigl et l'indexDu skew, et le transforme en index de tir dans la sequence.
	 * @param shotInSerie
	 * @param idSkew
	 * @param idBigle
	 * @return
	 */
	public int getShotInSequence(final int shotInSerie, final int idSkew, final  int idBigle) {
		
		// BigL takes precedence over skew: when both are active, only the BigL index moves the
		// shot, and idSkew is ignored.
		if (getBigleNb() != 0) {
			int nbShotInternal = getNbShotInBigle();
			// With 4 shots per BigL, shot 1 of BigL 2 is shot 9 of the sequence.
			return	shotInSerie + idBigle * nbShotInternal;
		}
		else  if (getSkewNb() == 0)
				return shotInSerie;
		else  {
			int nbShotInternal =getNbShotInSkew();
			return shotInSerie + idSkew * nbShotInternal;
		}
	}
	
		
	
	
	
	/**
	 * Recoi l'index du shot dans la sequence et retourn le shot dans la serie de shot, valeur afficher dans le widget de TirChooser;
	 * @param shotInSequence
	 * @return l'index du shot dans la serie
	 */
	public int getShotInSerie(int shotInSequence) {
		
		// Negative indices are passed through unchanged so that markers such as -1 keep their
		// meaning.
		if (shotInSequence < 0)  return shotInSequence;
			
		
		int shotInSerie = shotInSequence;
		if (getBigleNb() != 0) {
			int nbShotInternal = getNbShotInBigle();
			 // Inverse of getShotInSequence: shot 9 with 4 shots per BigL gives shot 1 in its
			 // series.
			 shotInSerie = shotInSequence % nbShotInternal;
			return shotInSerie;
		}
		else  if (getSkewNb() == 0)
				return shotInSerie;
		else {
			int nbShotInternal =getNbShotInSkew();
			shotInSerie = shotInSequence % nbShotInternal;
			return shotInSerie;
		}
	}

	/**
	 * Recoi l'index du shot dans la sequence et retourn l'indexBigl i.e: son numero de rangee.
	 * 
	 * @param shotInSequence
	 * @return indexBigl
	 * 
	 */
	public int getIndexBigle(int shotInSequence) {
		
		if (shotInSequence < 0)
			return shotInSequence;
		
		int indexSerie = 0;

		if (getBigleNb() != 0) {
			// Shot 9 with 4 shots per BigL lies in row 2.
			indexSerie = shotInSequence / getNbShotInBigle();
		}
		
		return indexSerie;
	}


	/**
	 * Recoi l'index du shot dans la sequence et retourn l'index du skew i.e: son numero de rangee.
	 * 
	 * @param shotInSequence
	 * @return index du skew
	 * 
	 */
	public int getIndexSkew(int shotInSequence) {
		
		if (shotInSequence < 0)
			return shotInSequence;
		
		int indexSerie = 0;

		if (getSkewNb() != 0) {
			indexSerie = shotInSequence / getNbShotInSkew();
		}
		
		return indexSerie;
	}

	
	
	/**
	 * retourne le nombre de shot d'une serie
	 * @param numSeq
	 * @return
	 */
	public int getNbShotBySerie(int numSeq) {
		
		int nb = getSequences(numSeq).getTirsLength();
		
		
		if (getBigleAvailable()) {
			nb = getNbShotInBigle();
		}

		// Checked after BigL, so when both are active the skew count wins here, unlike
		// getShotInSequence where BigL wins.
		if (getSkewAvailable()) {
			nb = getNbShotInSkew();
		}
		
		
		return nb;
	}
		
	/**
	 * meth a appele quand la liste des tirs a ete changee.
	 * @param oldNbTirsAvant
	 * @param newNbTirsAvant
	 */
	public void updateShotBuildGroup(int oldNbTirsAvant, int newNbTirsAvant) {
		if (getShotBuildGroups() == null)
			return;
		// Every absolute shot index is shifted by the change in the number of shots placed before
		// them, so the groups keep pointing at the same shots. The arrays are changed in place.
		int delta = newNbTirsAvant - oldNbTirsAvant;
		for (ShotBuildGroup sbg : getShotBuildGroups() ) {
			int[] listShot =  sbg.getListShotBuildAbs();
			for (int i = 0; i< listShot.length; i++) {
				listShot[i] = listShot[i] + delta;
				
			}
		}
	}
	

	
	/**
	 * Retourne le mode {@link ETFMMode} utiliser par la rafale
	 */
	public int getTfmMode() {
		return getParametresGeneraux().getTfmMode();
	}


	/**
	 * Dit si la rafale utilise le mode TFM.
	 * 
	 */
	public boolean isTFM() {
		int tfmMode = getTfmMode();
		// Surface corrosion TFM is stored as a TFM mode but is not treated as TFM.
		if (tfmMode == ETFMMode.TFM_CORROSION_SURFACE.ordinal()) {
			return false;
		}
		return getTfmMode() != ETFMMode.TFM_DISABLED.ordinal() ;
	}


	
	@Override
	public ParametresGenerauxEx getParametresGeneraux(){
		return (ParametresGenerauxEx)super.getParametresGeneraux();
	}
	

	

	/**
	 * Recupere le type de view ideal pour l'editeur de Rafale
	 * @return
	 */
	public ParametresGEditor.ViewType getViewTypeDefault() {
		ParametresGeneraux pg = this.getParametresGeneraux();
		boolean tfm = pg.getIsTfm();
		
		ParametresGEditor.ViewType type = ParametresGEditor.ViewType.ViewTFM;
		boolean hasUTPath = false;
		boolean[] pathAvailables = isUTPathAvailable();
		
		// Any enabled UT path selects a corrected view.
		for (int i = 0; i < pathAvailables.length; i++) {
			if (pathAvailables[i]) {
				hasUTPath = true;
			}
		}
		
		
		if (tfm == false) {
			
			if (getSequencesLength() == 1) {
				if (hasUTPath) {
					type = ParametresGEditor.ViewType.ViewShotCorrected;
				}
				else
					type = ParametresGEditor.ViewType.ViewShotBasic;
			}
			else {
				if (hasUTPath) {
					type =  ParametresGEditor.ViewType.ViewSequenceCorrected;
				}
				else {
					type =ParametresGEditor.ViewType.ViewSequenceBasic;
				}

			}
		}
		
		return type;
	}
	
	/**
	 * Verifie et corige si besoin le gain numerique de la rafale pour ne pas dépasser les caractéristiques de l'appareil.
	 * @param gain la nouvelle valeur de gain
	 * @param gainGeneral flag a vrai si angagement d'un nouveau gain général a faux si angagemetn du gain au niveau d'un ttir ou d un signal
	 * @return le gain appliquable
	 */
	public double checkGainNumerique(double gain, boolean gainGeneral) {
		// Only Panther devices are checked; for any other device the gain is returned unchanged,
		// negative values included.
		if (getAppareil() instanceof PantherDevice) {
			PantherDevice device = (PantherDevice)getAppareil();
			ParamDef pDef =  device.getGainNumUnitDef();
			if (gain < 0) gain = 0;

			if (gainGeneral == false) {
				// For a shot or signal gain, the salvo gain plus the new gain must stay within the
				// device maximum. With a maximum of 40 and a salvo gain of 30, a requested gain of
				// 15 becomes 10.
				double gainSalvo = getParametresGeneraux().getGainNumerique();
				
				double gainTotal = gain + gainSalvo;
				if (gainTotal > pDef.maxValue) {
					gain = pDef.maxValue - gainSalvo;
				}
			}
			else {
				// For a new general gain, the limit is set by the highest local gain, taken per
				// shot, or per reconstruction signal when reconstruction is multiple. The result
				// may still be negative if that local gain is already above the maximum.
				double gainTirMax = 0;
				
				if (getParametresGeneraux().getIsReconstructionMultiple() == false) {
					for (Sequence seq : this.getSequences()) {

						for (Tir tir : seq.getTirs()) {
							double gainLocal = tir.getReception().getGainNumerique();
							if (gainLocal > gainTirMax) {
								gainTirMax = gainLocal;
							}

						}

					}					
				}
				else {
					for (Sequence seq : this.getSequences()) {

						for (Tir tir : seq.getTirs()) {
							SequenceReconstruction[] tabSeq =  tir.getReception().getReconstruction().getSequenceReconstructions();
							for (SequenceReconstruction seqRec : tabSeq) {
								for (Signal signal : seqRec.getSignals()) {
									double gainLocal = signal.getGainNumerique();
									if (gainLocal > gainTirMax) {
										gainTirMax = gainLocal;
									}
								}

							}
						}

					}					

				}
								
				double gainTotal = gain + gainTirMax;
				if (gainTotal > pDef.maxValue) {
					gain = pDef.maxValue - gainTirMax;
				}
				
			}
			
			
		}
		
		return gain;
	}


}
