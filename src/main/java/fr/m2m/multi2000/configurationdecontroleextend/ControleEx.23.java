package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.Receiver;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.sourcemanagerr.SourceManagerR;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Every accessor follows the same rule. Once control zones and a root exist, values are read from
 * and written to the loaded configuration (rafales, general parameters). Before that, only the
 * base Controle state is used.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {

	/*************************************************************************/
	/*                     DAC NUMERIQUE (PEIGNE)                            */
	/*************************************************************************/

	/**
	 * cette methode met le gain passe en parametre dans les bornes suivantes :
	 *   - au dessus du min dac num
	 *   - en dessous du max dac num soft
	 *   - avec une pente inférieure au max dac num pente
	 * 
	 * Pour verifier la pente on compare avec le point d'avant et d'après
	 * 
	 * @param gain
	 * @param index
	 */
	public static double checkNumericalDacGain(double gain, int index, double[] depths, double[] gains, double currentMaxDacNumPente, double pasNum) {
		// index is 1-based into gains: the previous point is gains[index - 2] and the next is
		// gains[index]. The range is clamped first, so the slope limits have the last word. The
		// next-point limit runs after the previous-point limit and wins if they conflict.
		if (gain < DacEx.DAC_NUM_MIN_DB)
			gain = DacEx.DAC_NUM_MIN_DB;
		if (gain > 48.0)
			gain = 48.0;

		if (index > 1) {
			double prof = depths[index - 1];
			// The segment is rounded down to a pasNum step. With pasNum 0.5, depths 1.7 gives prof
			// 1.5. With max slope 4, previous gain 20 and gain 30, delta is 6.67 and gain becomes
			// 26.
			prof -= prof % pasNum;
			// If prof rounds to 0, a gain change gives an infinite delta and the gain is pulled
			// back to the neighbour. An equal gain gives NaN, and neither test fires.
			double delta = (gain - gains[index - 2]) / prof;
			if (delta > currentMaxDacNumPente)
				gain = currentMaxDacNumPente * prof + gains[index - 2];
			if (delta < -currentMaxDacNumPente)
				gain = -currentMaxDacNumPente * prof + gains[index - 2];
		}
		if (index < depths.length - 1) {
			double prof = depths[index];
			prof -= prof % pasNum;
			double delta = (gains[index] - gain) / prof;
			if (delta > currentMaxDacNumPente)
				gain = gains[index] - currentMaxDacNumPente * prof;
			if (delta < -currentMaxDacNumPente)
				gain = gains[index] + currentMaxDacNumPente * prof;
		}
		return gain;
	}

	/**
	 * cette methode ajuste les profondeurs pour qu'elles soient cohérentes avec la pente max définie
	 * @param depth
	 * @param index
	 * @return vrai si la profondeur n'a pas dû être ajustée
	 */
	public static boolean setNumericalDacDepth(double depth, int index, double[] depths, double[] gains, double currentMaxDacNumPente, double pasNum) {
		// Depths are stored as distances from the previous point, and index is 1-based. depth
		// arrives as an absolute depth and is made relative by subtracting the earlier segments.
		// It is kept at 0.10 or more and rounded to 2 decimals, so 1.236 becomes 1.24. Returns
		// false whenever any value had to be forced.
		int nbProf = depths.length;
		double delta = 0;
		boolean modifOK = true;
		for (int i = 0; i < nbProf; i++) {
			if (i < index - 1)
				depth -= depths[i];
			if (depth < 0.10)
				depth = 0.10;
			depth = Math.round(depth * 100) / 100.;
			if (i == index - 1) {
				// This is the latest depth the point may reach while the next segment stays long
				// enough for its gain step: both segments' lengths combined, minus |gains[i+1] -
				// gains[i]| / max slope. depths[i + 1] is read here, so index must stay below
				// depths.length.
				double maxProfOk = depths[i] + depths[i + 1] - Math.abs((gains[i + 1] - gains[i]) / currentMaxDacNumPente);
				if ((i < nbProf - 1) && (depth > maxProfOk)) { // on ne peut augmenter la profondeur du point
					depth = maxProfOk;
					modifOK = false;
				}
				
				delta = depths[i];
				depths[i] = depth;
				double deltaGain;
				// The first point's slope is measured from 0 dB at depth 0.
				if (i == 0)
					deltaGain = gains[i];
				else
					deltaGain = gains[i] - gains[i - 1];
				
				double deltaProf = depths[i];
				double modulo = deltaProf % pasNum;
				// The segment length is rounded to the nearest pasNum step before the slope test,
				// as the hardware sees it.
				if (modulo < pasNum / 2.0)
					deltaProf = deltaProf - modulo;
				else
					deltaProf = deltaProf - modulo + pasNum;
				
				double pente = deltaGain / deltaProf;
				if (pente > currentMaxDacNumPente) {
					depth = deltaGain / currentMaxDacNumPente;
					// This always rounds up by a step, even on an exact multiple. With pasNum 0.5,
					// a 10 dB step and max slope 4, the minimum is 2.5 and the result is 3.0.
					depth = depth + pasNum - depth % pasNum;
					modifOK = false;
				}
				if (pente < -currentMaxDacNumPente) {
					depth = -deltaGain / currentMaxDacNumPente;
					depth = depth + pasNum - depth % pasNum;
					modifOK = false;
				}
				
				// This is how far the point moved. The next segment absorbs it so the points after
				// keep their depth; for example, old 2.0 and new 1.5 give 0.5, which is added to
				// depths[i + 1].
				delta -= depth; // profondeur du point suivant
				
				if (i < nbProf - 1) {
					deltaGain = gains[i + 1] - gains[i];
					deltaProf = depths[i + 1] + delta;
					modulo = deltaProf % pasNum;
					if (modulo < pasNum / 2.0)
						deltaProf = deltaProf - modulo;
					else
						deltaProf = deltaProf - modulo + pasNum;
					
					pente = deltaGain / deltaProf;
					if (pente > currentMaxDacNumPente) {
						deltaProf = deltaGain / currentMaxDacNumPente;
						deltaProf = deltaProf + pasNum - deltaProf % pasNum;
						modifOK = false;
					}
					if (pente < -currentMaxDacNumPente) {
						deltaProf = -deltaGain / currentMaxDacNumPente;
						deltaProf = deltaProf + pasNum  - deltaProf % pasNum;
						modifOK = false;
					}
					depths[i + 1] = deltaProf;
				}
			}
		}
		depths[index - 1] = depth;
		return modifOK;

	}

	/**
	 * verifie la coherence des nouvelles profondeurs, avec la pente maximale
	 * @param newDepths
	 * @return
	 */
	public static boolean setNumericalDacDepths(double[] newDepths, double[] depths, double[] gains, double currentMaxDacNumPente) {
		// This is all or nothing. depths is only written if every segment is at least |gain step|
		// / max slope long. The last entry of depths is never copied. With empty arrays the method
		// returns true.
		int nbProf = depths.length;
		// verifie que les nouvelles profondeurs sont ok
		for (int i = 0; i < nbProf - 1; i++) {
			double maxProfOk = Math.abs((gains[i + 1] - gains[i]) / currentMaxDacNumPente);
			if (newDepths[i] < maxProfOk)
				return false;
		}
		for (int i = 0; i < nbProf - 1; i++) {
			depths[i] = newDepths[i];
		}
		return true;
	}

	/**
	 * verifie la coherence des nouveaux gains, avec la pente maximale
	 * @param newGains
	 * @return
	 */
	public static boolean setNumericalDacGains(double[] newGains, double[] depths, double[] gains, double currentMaxDacNumPente) {
		// This is the same all-or-nothing check, with the new gains tested against the current
		// segment lengths. The last gain is not copied.
		int nbProf = depths.length;
		// verifie que les nouveaux gains sont ok
		for (int i = 0; i < nbProf - 1; i++) {
			double maxProfOk = Math.abs((newGains[i + 1] - newGains[i]) / currentMaxDacNumPente);
			if (depths[i + 1] < maxProfOk)
				return false;
		}
		for (int i = 0; i < nbProf - 1; i++) {
			gains[i] = newGains[i];
		}
		return true;
	}

	/**
	 * cette méthode détermine la pente maximale autorisée dans le dac numérique en fonction de la fréquence de travail
	 * @return la pente maximale autorisée
	 */
	public double getCurrentMaxDacNumPente() {
		double coeff = 0.;
		SourceManagerR source = getSourceManagerR();
		if (source != null) {
			// The slope limit of 319 scales with the real sampling frequency. At half the base
			// frequency, the limit is 159.5.
			coeff = getCurrentParametresGeneraux().getFrequenceNumReelle() / getAppareil().getFrequenceNumBase();
			return 319.0 * coeff;
		}
		return 319.0; // en supposant 100% de la freqNumBase
	}
	

	
	
	/*****************************************************************/
	/*       DAC NUMERIQUE (PEIGNE) SOFT                             */
	/*****************************************************************/
	private final AjouterPointDacNumAction ajouterPointDacNumAction = new AjouterPointDacNumAction();
	private final AjouterPointDacNumSoftAction ajouterPointDacNumSoftAction = new AjouterPointDacNumSoftAction();
	private final DacNumeriqueSoftLoad dacNumeriqueSoftLoad = new DacNumeriqueSoftLoad();
	private final DacNumeriqueSoftSave dacNumeriqueSoftSave = new DacNumeriqueSoftSave();

	
	/**
	 * cette methode borne la profondeur entre celles des points voisins.
	 * le premier point doit avoir une profondeur positive.
	 * @param newProf
	 * @param index
	 * @return vrai si la profondeur a pu etre modifiée
	 */
	public static boolean setSoftNumericalDacDepth(double newProf, int index, double[] profs) {
		// Point 0 is fixed, so it returns false. For point 1, a negative depth is set to 0 and
		// returned at once. Otherwise the depth is clamped between its neighbours, so profs stays
		// non-decreasing.
		if (index == 0)
			return false;
		// index == 1, modification de la profondeur du premier point
		if (index == 1) {
			if (newProf < 0.0) {
				profs[index] = 0.0;
				return true;
			} else
				profs[index] = newProf;
		}
		
		// dans les autres cas
		if (index != 1 && newProf < profs[index - 1])
			newProf = profs[index - 1];
		// This also bounds point 1, overwriting the value stored just above.
		if (index < profs.length - 1 && newProf > profs[index + 1])
			newProf = profs[index + 1];
		profs[index] = newProf;
		return true;
	}

	/**
	 * cette methode met le gain passe en parametre dans les bornes suivantes :
	 *   - au dessus du min dac num soft (doublé pour un appareil Panther)
	 *   - en dessous du max dac num soft (48 dB, 96 dB pour un appareil Panther)
	 * 
	 * @param newGain
	 * @param index
	 */
	public static void checkSoftNumericalDacGain(double newGain, int index, double[] gains) {
		double max;
		double min;
		// Only the first device of the chassis decides the range, and it must be an MS8UsMDevice
		// or the cast throws. The result goes into gains and is not returned.
		MS8UsMDevice devices = (MS8UsMDevice) (M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0]);
		if (devices instanceof PantherDevice) {
			max = 96.0;
			min = DacEx.DAC_NUM_MIN_DB * 2;
		} else {
			max = 48.0;
			min = DacEx.DAC_NUM_MIN_DB;
		}
		if (newGain > max)
			newGain = max;
		if (newGain < min)
			newGain = min;
		gains[index] = newGain;
	}
	
	private boolean dacNumSoftActivable = false;
	
	/**
	 * @return vrai si le dac numerique soft est activable
	 */
	public boolean getCurrentDacNumSoftEtatEnabled() {
		return dacNumSoftActivable;
	}
	
	/*************************************************************************************/
	/*                     DAC NUM. SOFT (modifications spécifiques ControleEx)          */
	/*************************************************************************************/
	
	@Override
	public boolean getCurrentDacNumEtat() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumActif();
		} else {
			return super.getCurrentDacNumEtat();
		}
	}

	@Override
	public void setCurrentDacNumEtat(boolean b) throws PropertyVetoException {
		// The add-point action follows the state, whichever branch is taken.
		ajouterPointDacNumAction.setEnabled(b);//TODO amelioration : si non activation, remettre les couleurs des points du dac num standard en bleu si la temporisation des capteurs est activée
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				// Acquisition is stopped while the rafale and device descriptor change, and it is
				// restarted in finally even if the change fails.
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted)
						DataDownloadAdapter.getInstance().stop(); // arrete l'acq ! 
					getCurrentRafale().setDacNumActif(b);
					super.setCurrentDacNumEtat(b);
					getTableModelEditionDacNum().fireTableStructureChanged();
					updateActions();

					((Receiver) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(getCurrentIndiceApp())).requestComputeDesc();
					if (getDefPortesSalvo() != null)
						getDefPortesSalvo().updateSycnhroStartGate(false);
				} catch (AppliException ae) {
					ae.process();
				} finally {
					try {
						if (isStarted)
							DataDownloadAdapter.getInstance().start();
					} catch (AppliException ae) {
						ae.process();
					}
				}
			}
		}
		else
			super.setCurrentDacNumEtat(b);

	}

	@Override
	public boolean getCurrentDacNumSoftCommon() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			if (d != null)
				return d.getDacNumSoftCommon();
			else 
				return false;
		} else {
			return super.getCurrentDacNumSoftCommon();
		}
	}

	@Override
	public void setCurrentDacNumSoftCommon(boolean b) throws PropertyVetoException {
		setCurrentDacNumSoftCommon(-1, b);
	}
	private void setCurrentDacNumSoftCommon(int numRafaleForcee, boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			try {
				String parameterName = "dacNumSoftPorte";
				// All soft-DAC setters share the "dacNumSoftPorte" link name, so they reach the
				// same set of linked rafales. The public setters pass -1 as numRafaleForcee.
				boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
				Rafale[] tabR = getControleZones(0).getRafales();
				for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
					if (rafalesLinked[numRaf])
						((RafaleEx) tabR[numRaf]).getDacNumSoft().setDacNumSoftCommon(b);
				}
				super.setCurrentDacNumSoftCommon(b);
			} catch (IllegalArgumentException iae) {
				// The overridden signature allows only PropertyVetoException, so checked failures
				// are rethrown unchecked.
				throw new AppliRuntimeException(iae);
			} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
				throw new AppliRuntimeException(iae);
			}
		} else {
			super.setCurrentDacNumSoftCommon(b);
		}
	}

	@Override
	public boolean getCurrentDacNumSoftEtat() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			if (d != null)
				return d.getDacNumSoftActif();
			else 
				return false;
		} else {
			return super.getCurrentDacNumSoftEtat();
		}
	}


	@Override
	public float getCurrentDacNumSoftGainApres() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				// Returns 0 when the current rafale has no soft DAC.
				DacNumSoftEx d = getCurrentDacNumSoft(); //TODO ajouter pour toutes les rafales !!!
				if (d == null)
					return 0f;
				if (d.getDacNumSoftCommon())
					return d.getDacNumSoftGainApres();
				else {
					SourceManagerR source = getSourceManagerR();
					if (source != null) {
						// The value is read only from the current rafale, at the index chosen by
						// the source manager.
						if (getCurrentParametresGeneraux().getIsReconstructionMultiple()) {
							SequenceReconstruction[] tabS = getCurrentRafale().getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
							Signal[] tabSignal = tabS[source.getCurrentSequenceReconsId()].getSignals();
							return tabSignal[source.getCurrentSignalId()].getDacNumeriqueSoftGainApres();
						} else {
							Sequence[] tabS = getCurrentRafale().getSequences();
							Tir[] tabTir = tabS[source.getCurrentSequenceId()].getTirs(); 
							return tabTir[source.getCurrentShotId()].getReception().getDacNumeriqueSoftGainApres();
						}
					}
				}
			}
			return super.getCurrentDacNumSoftGainApres();
		} else {
			return super.getCurrentDacNumSoftGainApres();
		}
	}

	@Override
	public void setCurrentDacNumSoftGainApres(float i) throws PropertyVetoException {
		doSetCurrentDacNumSoftGainApres(-1, i);
	}

	public int getNbTirRafalesPrecedentes() {
		int nb = 0;
		Rafale[] tabR = getControleZones(0).getRafales();
		// Rafales are compared by identity. If the current rafale is not in zone 0, the total of
		// all rafales is returned.
		for (int i = 0; i < tabR.length; ++i) {
			if (tabR[i] == getCurrentRafale())
				break;
			nb += tabR[i].getNbTirsTotal();
		}
		return nb;
	}

	public void doSetCurrentDacNumSoftGainApres(int numRafaleForcee, float gain) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			try {
				String parameterName = "dacNumSoftPorte";
				boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
				Rafale[] tabR = getControleZones(0).getRafales();
				for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
					if (rafalesLinked[numRaf]) {
						DacNumSoftEx d = (DacNumSoftEx) ((RafaleEx) tabR[numRaf]).getDacNumSoft();
						if (d != null) {
							// When the soft DAC is not common, the gain is also stored on the
							// shot, or on the signal under multiple reconstruction, that the
							// source manager currently selects. The rafale-level gain is always
							// set.
							if (d.getDacNumSoftCommon() == false) {
								SourceManagerR source = getSourceManagerR();
								if (source != null) {
									if (getCurrentParametresGeneraux().getIsReconstructionMultiple()) {
										SequenceReconstruction[] tabS = ((RafaleEx) tabR[numRaf]).getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
										Signal[] tabSignal = tabS[source.getCurrentSequenceReconsId()].getSignals();
										tabSignal[source.getCurrentSignalId()].setDacNumeriqueSoftGainApres(gain);
									} else {
										Sequence[] tabS = ((RafaleEx) tabR[numRaf]).getSequences();
										Tir[] tabTir = tabS[source.getCurrentSequenceId()].getTirs(); 
										tabTir[source.getCurrentShotId()].getReception().setDacNumeriqueSoftGainApres(gain);
									}
								}
							}
							d.setDacNumSoftGainApres(gain);
						}
					}
				}
				super.setCurrentDacNumSoftGainApres(gain);
			} catch (IllegalArgumentException iae) {
				throw new AppliRuntimeException(iae);
			} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
				throw new AppliRuntimeException(iae);
			}
		} else {
			super.setCurrentDacNumSoftGainApres(gain);
		}
	}
	
	@Override
	public void setCurrentDacNumSoftPorteSynchro(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				try {
					doSetCurrentDacNumSoftPorteSynchro(i, -1);
				} catch (AppliException ae) {
					ae.process();
				}
				// The base value is set even when the linked update failed and was only processed.
				super.setCurrentDacNumSoftPorteSynchro(i);
			}
		} else {
			super.setCurrentDacNumSoftPorteSynchro(i);
		}
	}
	
	public void doSetCurrentDacNumSoftPorteSynchro(int idxPorte, int numRafaleForcee) throws AppliException {
		// Acquisition is stopped during the change when it was running.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
			if (isStarted)
				DataDownloadAdapter.getInstance().stop();
			String parameterName = "dacNumSoftPorte";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
				if (rafalesLinked[numRaf]) 
					tabR[numRaf].getDacNumSoft().setDacNumSoftPorteSynchro(idxPorte);
			}
			if (isStarted)
				DataDownloadAdapter.getInstance().start();
		} catch (IllegalArgumentException iae) {
			throw new AppliException(iae);
		} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
			throw new AppliException(iae);
		}
	}

	@Override
	public int getCurrentDacNumSoftPorteSynchro() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if(getSourceManagerR() != null) {
				DacNumSoftEx dacNumSoft = getCurrentDacNumSoft();
				if (dacNumSoft != null)
					return dacNumSoft.getDacNumSoftPorteSynchro();
			}
			return super.getCurrentDacNumSoftPorteSynchro();
		} else {
			return super.getCurrentDacNumSoftPorteSynchro();
		}
	}

	/**
	 * activation et désactivation du dac numérique soft
	 */
	@Override
	public void setCurrentDacNumSoftEtat(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				//gestion des boutons et des icones
				dacNumeriqueSoftLoad.setEnabled(b);
				dacNumeriqueSoftSave.setEnabled(b);
				ajouterPointDacNumSoftAction.setEnabled(b);
				try {
					// The base state is updated only when the current rafale has a soft DAC.
					if (getCurrentDacNumSoft() != null) {
						doSetCurrentDacNumSoftEtat(b, -1);
						super.setCurrentDacNumSoftEtat(b);
					}
				} catch (AppliException ae) {
					ae.process();
				}
			}
		} else {
			super.setCurrentDacNumSoftEtat(b);
		}
	}

	/**
	 * modifie le filtre sur l'etat du dac num soft de toutes les rafales
	 * @param etat
	 * @param numRafaleForcee
	 * @throws AppliException 
	 */
	public void doSetCurrentDacNumSoftEtat(boolean etat, int numRafaleForcee) throws AppliException {
		// Acquisition is restarted in finally, whatever happens while the linked rafales are
		// updated.
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		try {
			if (isStarted)
				DataDownloadAdapter.getInstance().stop(); // arrete l'acq !
			String parameterName = "dacNumSoftPorte";
			boolean[] rafalesLinked = getRafalesLinked(parameterName, numRafaleForcee);
			Rafale[] tabR = getControleZones(0).getRafales();
			for (int numRaf = 0; numRaf < tabR.length; numRaf++) {
				if (rafalesLinked[numRaf]) {
					((RafaleEx) tabR[numRaf]).setDacNumSoftActif(etat);
					((Receiver) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(((RafaleEx) tabR[numRaf]).getIndiceAppareil())).requestComputeDesc();
					getCurrentTableModelEditionDacNumSoft().fireTableStructureChanged();
				}
			}
		} catch (IllegalArgumentException iae) {
			throw new AppliException(iae);
		} catch (Exception iae) { // IllegalAccessException, InvocationTargetException, NoSuchMethodException
			throw new AppliException(iae);
		} finally {
			try {
				if (isStarted)
					DataDownloadAdapter.getInstance().start();
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}
	
	@Override
	public boolean getCurrentDacNumSynchro() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumSynchro();
		} else {
			return super.getCurrentDacNumSynchro();
		}
	}

	@Override
	public void setCurrentDacNumSynchro(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				try {
					getCurrentRafale().setDacNumSynchro(b);
					// actualise la frequence de tir
					firePropertyChange("frequenceTirCour", null, getFrequenceTirCour());
				} catch (AppliException ae) {
					ae.process();
				}
			}
			// This runs even without a source manager, unlike the soft-DAC setters.
			super.setCurrentDacNumSynchro(b);
		} else {
			super.setCurrentDacNumSynchro(b);
		}
	}
	

	@Override
	public boolean getCurrentDacNumCommon() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumCommon();
		} else {
			return super.getCurrentDacNumCommon();
		}
	}

	@Override
	public void setCurrentDacNumCommon(boolean b) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			if (getSourceManagerR() != null) {
				SourceManagerR source = getSourceManagerR();
				try {
					// The current sequence, shot, reconstruction sequence and signal ids are
					// passed, so the rafale can keep the currently shown entry.
					getCurrentRafale().setDacNumCommon(b, source.getCurrentSequenceId(), source.getCurrentShotId(), source.getCurrentSequenceReconsId(), source.getCurrentSignalId());
					// TODO ajouter pour toutes les rafales !!!
				} catch (AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentDacNumCommon(b);
		} else {
			super.setCurrentDacNumCommon(b);
		}
	}

	@Override
	public int getCurrentDacNumRGB() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			return getCurrentParametresGeneraux().getDac().getDacNumColorRGB();
		} else {
			return super.getCurrentDacNumRGB();
		}
	}

	@Override
	public void setCurrentDacNumRGB(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			getCurrentParametresGeneraux().getDac().setDacNumColorRGB(i);
			// TODO ajouter pour toutes les rafales !!!
			super.setCurrentDacNumRGB(i);
		} else {
			super.setCurrentDacNumRGB(i);
		}
	}

	@Override
	public int getCurrentDacNumSoftRGB() {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			DacNumSoft d= getCurrentDacNumSoft();
			// Returns 0 when there is no soft DAC.
			if (d != null)
				return d.getDacNumSoftColorRGB();
			else 
				return 0;
		} else {
			return super.getCurrentDacNumSoftRGB();
		}
	}

	@Override
	public void setCurrentDacNumSoftRGB(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if (cz != null && getRoot() != null) {
			// This assumes the current rafale has a soft DAC; the getter checks for null but the
			// setter does not.
			getCurrentDacNumSoft().setDacNumSoftColorRGB(i);
			super.setCurrentDacNumSoftRGB(i);
		} else {
			super.setCurrentDacNumSoftRGB(i);
		}
	}

}
