package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import java.beans.PropertyVetoException;

/**
 * Un objet RafaleEx est une extension de la classe de base Rafale.
 */
public class RafaleEx extends Rafale
{
	private MS8UsMDevice app;

	/**
	 * Ajoute un point au DAC num&eacute;rique soft.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pos
	 *            indice du point de r&eacute;f&eacute;rence.
	 */
	public void addPointDacNumeriqueSoft(DacNumParam param, int pos) throws PropertyVetoException, AppliException{
		// When no further point can be added, nothing is changed. The warning dialog appears only
		// when no remote control is connected, and the method returns in both cases.
		if(!hasNextPointNumSoft(param))
		{
			if(!M2k.isRemoteControlConnected())
			{
				MJOptionPane.showMessageDialog(null, DacEx.res.getString("Nb_max_segment"), DacEx.res.getString("Dac"), 2);
			}
			return;
		}
		
		if (!this.getDacNumSoft().getDacNumSoftActif())
			return;
		double[] gain = null;
		double[] prof = null;
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			
			// In multiple-reconstruction mode only the reconstruction of the first selected
			// sequence and shot is used. The ranges then index its sequence reconstructions and
			// signals rather than the sequences and shots.
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
		  for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
			  for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) {

					gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
					prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();		
										
					// Both arrays take their size from gain, so gain and prof are expected to have
					// the same length.
					double newGain[] = new double[gain.length + 1];
					double newProf[] = new double[gain.length + 1];
					
					// The new arrays are one longer than the current curve, and the overload fills
					// them around pos.
					addPointDacNumeriqueSoft(pos, prof, gain, newProf, newGain);

					tabSignal[numSignal].setDacNumeriqueSoftGains(newGain);
					tabSignal[numSignal].setDacNumeriqueSoftProfs(newProf);
				}
			}
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
		  for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
		  {
				Tir[] tabTir = tabS[numSeq].getTirs();
			  for (int numSignal = param.numShotDeb; numSignal < param.numShotFin; numSignal++) {

					gain = tabTir[numSignal].getReception().getDacNumeriqueSoftGains();
					prof = tabTir[numSignal].getReception().getDacNumeriqueSoftProfs();		
										
					double newGain[] = new double[gain.length + 1];
					double newProf[] = new double[gain.length + 1];
					
					addPointDacNumeriqueSoft(pos, prof, gain, newProf, newGain);

					tabTir[numSignal].getReception().setDacNumeriqueSoftGains(newGain);
					tabTir[numSignal].getReception().setDacNumeriqueSoftProfs(newProf);
				}
			}
		}
	
		// The device is reprogrammed once, after every selected curve has been updated.
		this.programmerDacNumeriqueSoft();
	}
	
	
	/**
	 * Ajoute un point au DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pos
	 *            indice du point de r&eacute;f&eacute;rence.
	 */
	
	public void addPointDacNumerique(DacNumParam param, int pos) throws PropertyVetoException, AppliException{
		
		// This check works the same as in the soft DAC: a dialog appears only without remote
		// control, then the method returns.
		if(!hasNextPoint(param))
		{
			if(!M2k.isRemoteControlConnected())
			{
				MJOptionPane.showMessageDialog(null, DacEx.res.getString("Nb_max_segment"), DacEx.res.getString("Dac"), 2);
			}
			return;
		}
		
		
		// When the numeric DAC is inactive, nothing is changed and nothing is sent.
		if (!this.getParametresGeneraux().getDac().getDacNumActif())
			return;
		
		// In packet mode the caller has already opened the parameter send, so this method opens
		// and closes it only when packet mode is off. startSendParam and stopSendParam must stay
		// paired around programmerDacNumerique.
		boolean modePaquet = app.getModePaquetEnable();
		if (!modePaquet)
		   app.startSendParam();
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq = tabS.length;
			double[] gain = null;
			double[] prof = null;
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) {

					gain = tabSignal[numSignal].getDacNumeriqueGains();
					prof = tabSignal[numSignal].getDacNumeriqueProfs();
					int nbGain = gain.length;
					double newGain[] = new double[nbGain + 1];
					double newProf[] = new double[nbGain + 1];

					// The clamp changes pos itself, so a clamped value carries over to every later
					// signal in the loops. When gain is empty, pos becomes -1, the copy loop does
					// not run, and the signal gets one point with gain 0 and depth 0.
					if (pos > nbGain - 1)
						pos = nbGain - 1;

					// le segment d'indice pos est scind\u00e9 en deux
					int id = 0;
					for (int i = 0; i < nbGain; i++) {
						newGain[id] = gain[i];
						newProf[id] = prof[i];
						// This splits the segment at pos in two and grows the arrays by one. For
						// gain {10,20,30}, prof {4,6,8} and pos 1, the result is gain
						// {10,15,20,30} and prof {4,3,3,8}. The new point takes the mid gain
						// between the previous point (or 0 at index 0) and this one, and the depth
						// is halved between the two halves.
						if (i == pos) {
							if (i < nbGain - 1) {
								double oldGain = 0;
								if (i > 0)
									oldGain = gain[i - 1];
								newGain[id] = oldGain + (gain[i] - oldGain) / 2.0;
								newGain[id + 1] = gain[i];
								newProf[id + 1] = prof[i] / 2.0;
								newProf[id] = prof[i] / 2.0;
								id++;
							} else {
								newGain[id + 1] = gain[i];
								newGain[id] = 0;
								newProf[id + 1] = prof[i];
								newProf[id] = 1;
								id++;
							}
						}
						id++;
					}

					tabSignal[numSignal].setDacNumeriqueGains(newGain);
					tabSignal[numSignal].setDacNumeriqueProfs(newProf);
				}
			}
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
			int nbSeq = tabS.length;
			double[] gain = null;
			double[] prof = null;
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numSignal = param.numShotDeb; numSignal < param.numShotFin; numSignal++) 
				{

					gain = tabTir[numSignal].getReception().getDacNumeriqueGains();
					prof = tabTir[numSignal].getReception().getDacNumeriqueProfs();
					int nbGain = gain.length;
					
					// The same clamp as the reconstruction branch applies here. The change to pos
					// persists for the following shots.
					if (pos > nbGain - 1)
						pos = nbGain - 1;					
					
					double newGain[] = new double[nbGain + 1];
					double newProf[] = new double[nbGain + 1];

					// le segment d'indice pos est scind\u00e9 en deux
					int id = 0;
					for (int i = 0; i < nbGain; i++) {
						newGain[id] = gain[i];
						newProf[id] = prof[i];
						if (i == pos) {
							if (i < nbGain - 1) {
								double oldGain = 0;
								if (i > 0)
									oldGain = gain[i - 1];
								newGain[id] = oldGain + (gain[i] - oldGain) / 2.0;
								newGain[id + 1] = gain[i];
								newProf[id + 1] = prof[i] / 2.0;
								newProf[id] = prof[i] / 2.0;
								id++;
							} else {
								newGain[id + 1] = gain[i];
								newGain[id] = 0;
								newProf[id + 1] = prof[i];
								newProf[id] = 1;
								id++;
							}
						}
						id++;
					}

					tabTir[numSignal].getReception().setDacNumeriqueGains(newGain);
					tabTir[numSignal].getReception().setDacNumeriqueProfs(newProf);
				}
			}
		}
		// false is passed to programmerDacNumerique, and the call happens inside the send bracket
		// opened above.
		this.programmerDacNumerique(false);
		if (!modePaquet)
		   app.stopSendParam();
	}

	/**
	 * This copies the points whose index is not in pos, in order. It stops once newGain is full,
	 * so extra or out-of-range indices cannot overflow the new arrays.
	 */
	private void removePointDacNumeriqueSoft(int [] pos, double[] prof, double[] gain, double[] newProf, double[] newGain)
	{
		int k = 0;
		for (int i = 0; i < gain.length; i++) 
		{
			boolean copy = true;
			for (int j = 0; j < pos.length; j++) 
			{
				if (i == pos[j])
				{
					copy = false;
					break;
				}
			}
			if( copy) 
			{
				newProf[k] = prof[i];
				newGain[k] = gain[i];
				k++;
				if( k >= newGain.length)
					return;
			}
		}
	}
	
	/**
	 * This returns the new number of points, not the number removed. It returns 0 when fewer than
	 * 2 points would remain, and callers then leave that signal unchanged. For 5 points and 2
	 * indices it returns 3.
	 */
	private int nbRemovePointDacNumeriqueSoft(int [] pos, int lngSource)
	{
		int nbPointToRemove = 0;
		if( (lngSource - pos.length) < 2)
		{
			return 0;
		}
		else
			return lngSource - pos.length;
	}
	
	
	/**
	 * Enl&egrave;ve des points du DAC num&eacute;rique soft.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pt
	 *            indices des points &agrave; enlever.
	 */
	
	public void removePointDacNumeriqueSoft(DacNumParam param, int[] pt) throws AppliException, PropertyVetoException {
		// When the soft DAC is inactive, no curve is changed or programmed.
		if (!this.getDacNumSoft().getDacNumSoftActif())
			return;

		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			double[] gain = null;
			double[] prof = null;
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
		  for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
		  {
				Signal[] tabSignal = tabS[numSeq].getSignals();
			  for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) 
			  {

					gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
					prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();


					int lng = nbRemovePointDacNumeriqueSoft(pt, gain.length);
					// A result of 0 means the removal would leave fewer than two points, so this
					// signal keeps its curve.
					if( lng > 0)
					{
						double newGain[] = new double[lng];
						double newProf[] = new double[lng];
						
						
						removePointDacNumeriqueSoft( pt, prof, gain, newProf, newGain);
						tabSignal[numSignal].setDacNumeriqueSoftGains(newGain);
						tabSignal[numSignal].setDacNumeriqueSoftProfs(newProf);

					}
				}
			}
		}
		else
		{
			double[] gain = null;
			double[] prof = null;
			Sequence[] tabS = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{

					gain = tabTir[numShot].getReception().getDacNumeriqueSoftGains();
					prof = tabTir[numShot].getReception().getDacNumeriqueSoftProfs();
					
					int lng = nbRemovePointDacNumeriqueSoft(pt, gain.length);
					if( lng > 0)
					{
						double newGain[] = new double[lng];
						double newProf[] = new double[lng];
					
						removePointDacNumeriqueSoft( pt, prof, gain, newProf, newGain);

						tabTir[numShot].getReception().setDacNumeriqueSoftGains(newGain);
						tabTir[numShot].getReception().setDacNumeriqueSoftProfs(newProf);
					}
				}
			}
		}
		// The soft DAC is programmed once, even when every signal was skipped.
		this.programmerDacNumeriqueSoft();
	}

	/**
	 * Enl&egrave;ve des points du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pt
	 *            indices des points &agrave; enlever.
	 */

	public void removePointDacNumerique(DacNumParam param, int[] pt) throws AppliException, PropertyVetoException {
		// When the numeric DAC is inactive, the method returns before any send is started.
		if (!this.getParametresGeneraux().getDac().getDacNumActif())
			return;
		
	    boolean modePaquet = app.getModePaquetEnable();
	    if (!modePaquet)
		   app.startSendParam();
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{

			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
			double[] gain = null;
			double[] prof = null;
			int nbPt = pt.length;
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSignal = tabS[numSeq].getSignals();

				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) 
				{

					gain = tabSignal[numSignal].getDacNumeriqueGains();
					
					prof = tabSignal[numSignal].getDacNumeriqueProfs();
					int nbGain = gain.length;
					// The removal list is cut so that at least two points stay. Only the last
					// entries of pt are kept. pt and nbPt are reassigned, so later signals use the
					// cut list.
					if( nbGain - pt.length < 2)
					{
						//On recherche le bon nombre de points
						int nbPointToRemove = 1;
						while(nbGain - (pt.length - nbPointToRemove) < 2) nbPointToRemove++;
						// (pt.length - nbPointToRemove) est le nombre d'indices conserv\u00e9s \u00e0 enlever
						int[] tmp = new int[pt.length - nbPointToRemove];
						System.arraycopy(pt, pt.length - tmp.length, tmp, 0, tmp.length);
						pt = tmp;
						nbPt = pt.length;
					}
			
					// These sizes assume the indices in pt are distinct and within 0..nbGain-1.
					double newGain[] = new double[nbGain - pt.length];
					double newProf[] = new double[nbGain - pt.length];
					
					int id = 0;
					for (int i = 0; i < nbGain; i++) {
						boolean keep = true;
						for (int j = 0; j < nbPt; j++) 
						{
							if (pt[j] == i)
								keep = false;
						}
						if (keep) {
							newGain[id] = gain[i];
							newProf[id] = prof[i];
							id++;
						} else if (i < nbGain - 1)
							prof[i + 1] += prof[i];
					}
					tabSignal[numSignal].setDacNumeriqueGains(newGain);
					tabSignal[numSignal].setDacNumeriqueProfs(newProf);

				}
			}
			
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
			double[] gain = null;
			double[] prof = null;
			int nbPt = pt.length;
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{

					gain = tabTir[numShot].getReception().getDacNumeriqueGains();
					prof = tabTir[numShot].getReception().getDacNumeriqueProfs();
					int nbGain = gain.length;
					
					// The same trimming of pt as the reconstruction branch applies here. It stays
					// in effect for the later shots.
					if( nbGain - pt.length < 2)
					{
						//On recherche le bon nombre de points
						int nbPointToRemove = 1;
						while(nbGain - (pt.length - nbPointToRemove) < 2) nbPointToRemove++;
						// (pt.length - nbPointToRemove) est le nombre d'indices conserv\u00e9s \u00e0 enlever
						int[] tmp = new int[pt.length - nbPointToRemove];
						System.arraycopy(pt, pt.length - tmp.length, tmp, 0, tmp.length);
						pt = tmp;
						nbPt = pt.length;
					}
					
					
					double newGain[] = new double[nbGain - pt.length];
					double newProf[] = new double[nbGain - pt.length];
					
					int id = 0;
					for (int i = 0; i < nbGain; i++) 
					{
						boolean keep = true;
						for (int j = 0; j < nbPt; j++) 
						{
							if (pt[j] == i)
								keep = false;
						}
						if (keep) 
						{
							newGain[id] = gain[i];
							newProf[id] = prof[i];
							id++;
						} 
						else if (i < nbGain - 1) 
						{
							// The depth of a removed point is folded into the next point, in the
							// same way as the reconstruction branch.
							prof[i + 1] += prof[i];
						}
					}

					tabTir[numShot].getReception().setDacNumeriqueGains(newGain);
					tabTir[numShot].getReception().setDacNumeriqueProfs(newProf);
					
				}
			}
		}
		
		// The stop is sent only when this method did the start.
		this.programmerDacNumerique(false);	
		if( !modePaquet)
	    	app.stopSendParam();
	
	}

	/**
	 * Fixe le d&eacute;but de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param debut
	 *            d&eacute;but de synchronisation du DAC num&eacute;rique.
	 */

	public void setDacNumSynchroDebut(DacNumParam param, double debut) throws PropertyVetoException {

		// Only the selected signals or shots are updated. No DAC programming is triggered here.
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) 
				{
					tabSig[numSig].setDacNumeriqueDebut(debut);
				}
			}

		} 
		else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{
					tabTir[numShot].getReception().setDacNumeriqueDebut(debut);
				}
			}
		}
	}

	/**
	 * Fixe la fin de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param fin
	 *            fin de synchronisation du DAC num&eacute;rique.
	 */
	public void setDacNumSynchroFin(DacNumParam param, double fin) throws PropertyVetoException {

		// As with the start value, this only stores the value on the selection.
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) 
				{
					tabSig[numSig].setDacNumeriqueFin(fin);
				}
			}

		} 
		else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{
					tabTir[numShot].getReception().setDacNumeriqueFin(fin);
				}
			}
		}
	}
	
	
	/**
	 * Fixe le seuil de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param seuil
	 *            seuil de synchronisation des s&eacute;quences de DAC num&eacute;rique.
	 */
	public void setDacNumSynchroSeuil(DacNumParam param, int seuil) throws PropertyVetoException {
		final int seuilMin = -0x8000;
		final int seuilMax = 0x7FFF;
		
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) {
					// The bounds are strict, so -0x8000 and 0x7FFF themselves are refused, along
					// with anything outside the 16-bit signed range. A refused value is ignored
					// without any error.
					if(( seuil > seuilMin) && (seuil < seuilMax))
						tabSig[numSig].setDacNumeriqueSeuil(seuil);
				}
			}

		} else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numTir = param.numShotDeb; numTir < param.numShotFin; numTir++) 
				{
					// The same strict bounds apply here as in the reconstruction branch.
					if(( seuil > seuilMin) && (seuil < seuilMax))
					tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
				}
			}
		}
	}

	/**
	 * This reads the first selected signal or shot only. Other elements of the range may differ.
	 */
	public int getDacNumNbPoint(DacNumParam param)
	{
		int nbPoints = 0;
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				nbPoints = recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueGainsLength();
			}
			else
				nbPoints = recep.getDacNumeriqueGainsLength();
		return nbPoints;
	}

	/**
	 * This reads only the first selected element, in the same way as getDacNumNbPoint.
	 */
	public int getDacNumSoftNbPoint(DacNumParam param)
	{
		int nbPoints = 0;
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				nbPoints = recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftGainsLength();
			}
			else
				nbPoints = recep.getDacNumeriqueSoftGainsLength();
		return nbPoints;
	}

	/**
	 * This returns the depth array held by the first selected element, not one merged across the
	 * range.
	 */
	public double[] getDacNumDepths(DacNumParam param)
	{
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				return recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueProfs();
			}
			else
				return recep.getDacNumeriqueProfs();
	}

	/**
	 * This returns the soft depths of the first selected element only.
	 */
	public double[] getDacNumSoftDepths(DacNumParam param)
	{
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				return recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftProfs();
			}
			else
				return recep.getDacNumeriqueSoftProfs();
	}
}
