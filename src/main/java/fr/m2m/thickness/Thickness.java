package fr.m2m.thickness;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Reglages de la mesure d'epaisseur calculee par l'appareil.
 * <p>Les reglages sont gardes ; updateHardware les envoie a l'appareil (send). Tant que
 * setUpdateHardware(false) est en vigueur, les reglages sont seulement gardes ; sinon chaque reglage
 * est envoye tout de suite.</p>
 */
public class Thickness {

	private boolean updateHardware = true;
	private int nbUpdates = 0;

	private boolean actif;
	private boolean debug;
	private int[] activePlages;
	private int noEchoCount;
	private boolean outputActive;
	private int nbMoyenneForMax;
	private int nbMoyenneForMin;
	private int nbMoyenneForMoy;
	private int modeEpaisseur;
	private int outputTTL;
	private int outputTTLNoEcho;
	private int offsetPorte;
	private int nbEchos;
	private int hauteurPorte;
	private int outputDuration;
	private int nbNoEchoProlonge;
	private boolean calculHDEnable;
	private int nbMesIdentique;
	private float tolEpaisseur;
	private float tolLngOnde;
	private int lngOnde;
	private boolean trtEchoDecroissance;
	private boolean[] sequencesActives;
	private int[] sortiesTTL;
	private int[] sortiesTTLNoEcho;
	private boolean isCfgTTLBySeq;
	private boolean isCfgBySeq;
	private int[] typeSortie;
	private float[] minScaleValue;
	private float[] maxScaleValue;
	private int[] sortiesAnalogiques;
	private float[] epaisseurNominale;
	private float[] margeMin;
	private float[] margeMax;
	private float[] margeFiltrage;
	private float[] dynamiqueFiltrage;
	private float[] vitesse;
	private float[] offsetConversionMm;

	/**
	 * @param b true pour envoyer chaque reglage tout de suite a l'appareil
	 */
	public void setUpdateHardware(boolean b) {
		updateHardware = b;
	}

	public boolean getUpdateHardware() {
		return updateHardware;
	}

	/**
	 * Envoie les reglages a l'appareil.
	 */
	public void updateHardware() throws AppliException {
		send();
		nbUpdates++;
	}

	/**
	 * @return le nombre d'envois des reglages
	 */
	public int getNbUpdates() {
		return nbUpdates;
	}

	/**
	 * Envoi des reglages gardes a l'appareil, fait par le pilote de l'appareil qui calcule la mesure.
	 */
	protected void send() throws AppliException {
	}

	private void changed() {
		if (!updateHardware)
			return;
		try {
			updateHardware();
		} catch (AppliException e) {
			e.process();
		}
	}

	public void setActif(boolean v) {
		actif = v;
		changed();
	}

	public boolean getActif() {
		return actif;
	}

	public void setDebug(boolean v) {
		debug = v;
		changed();
	}

	public boolean getDebug() {
		return debug;
	}

	public void setActivePlages(int[] v) {
		activePlages = v;
		changed();
	}

	public int[] getActivePlages() {
		return activePlages;
	}

	public void setNoEchoCount(int v) {
		noEchoCount = v;
		changed();
	}

	public int getNoEchoCount() {
		return noEchoCount;
	}

	public void setOutputActive(boolean v) {
		outputActive = v;
		changed();
	}

	public boolean getOutputActive() {
		return outputActive;
	}

	/**
	 * @return la valeur retenue (nbMoyenneForMax est au moins 1)
	 */
	public int setNbMoyenneForMax(int v) {
		nbMoyenneForMax = Math.max(v, 1);
		changed();
		return nbMoyenneForMax;
	}

	public int getNbMoyenneForMax() {
		return nbMoyenneForMax;
	}

	/**
	 * @return la valeur retenue (nbMoyenneForMin est au moins 1)
	 */
	public int setNbMoyenneForMin(int v) {
		nbMoyenneForMin = Math.max(v, 1);
		changed();
		return nbMoyenneForMin;
	}

	public int getNbMoyenneForMin() {
		return nbMoyenneForMin;
	}

	/**
	 * @return la valeur retenue (nbMoyenneForMoy est au moins 1)
	 */
	public int setNbMoyenneForMoy(int v) {
		nbMoyenneForMoy = Math.max(v, 1);
		changed();
		return nbMoyenneForMoy;
	}

	public int getNbMoyenneForMoy() {
		return nbMoyenneForMoy;
	}

	public void setModeEpaisseur(int v) {
		modeEpaisseur = v;
		changed();
	}

	public int getModeEpaisseur() {
		return modeEpaisseur;
	}

	public void setOutputTTL(int v) {
		outputTTL = v;
		changed();
	}

	public int getOutputTTL() {
		return outputTTL;
	}

	public void setOutputTTLNoEcho(int v) {
		outputTTLNoEcho = v;
		changed();
	}

	public int getOutputTTLNoEcho() {
		return outputTTLNoEcho;
	}

	public void setOffsetPorte(int v) {
		offsetPorte = v;
		changed();
	}

	public int getOffsetPorte() {
		return offsetPorte;
	}

	public void setNbEchos(int v) {
		nbEchos = v;
		changed();
	}

	public int getNbEchos() {
		return nbEchos;
	}

	public void setHauteurPorte(int v) {
		hauteurPorte = v;
		changed();
	}

	public int getHauteurPorte() {
		return hauteurPorte;
	}

	public void setOutputDuration(int v) {
		outputDuration = v;
		changed();
	}

	public int getOutputDuration() {
		return outputDuration;
	}

	public void setNbNoEchoProlonge(int v) {
		nbNoEchoProlonge = v;
		changed();
	}

	public int getNbNoEchoProlonge() {
		return nbNoEchoProlonge;
	}

	public void setCalculHDEnable(boolean v) {
		calculHDEnable = v;
		changed();
	}

	public boolean getCalculHDEnable() {
		return calculHDEnable;
	}

	public void setnbMesIdentique(int v) {
		nbMesIdentique = v;
		changed();
	}

	public int getNbMesIdentique() {
		return nbMesIdentique;
	}

	public void setTolEpaisseur(float v) {
		tolEpaisseur = v;
		changed();
	}

	public float getTolEpaisseur() {
		return tolEpaisseur;
	}

	public void setTolLngOnde(float v) {
		tolLngOnde = v;
		changed();
	}

	public float getTolLngOnde() {
		return tolLngOnde;
	}

	public void setLngOnde(int v) {
		lngOnde = v;
		changed();
	}

	public int getLngOnde() {
		return lngOnde;
	}

	public void setTrtEchoDecroissance(boolean v) {
		trtEchoDecroissance = v;
		changed();
	}

	public boolean getTrtEchoDecroissance() {
		return trtEchoDecroissance;
	}

	public void setSequencesActives(boolean[] v) {
		sequencesActives = v;
		changed();
	}

	public boolean[] getSequencesActives() {
		return sequencesActives;
	}

	public void setSortiesTTL(int[] v) {
		sortiesTTL = v;
		changed();
	}

	public int[] getSortiesTTL() {
		return sortiesTTL;
	}

	public void setSortiesTTLNoEcho(int[] v) {
		sortiesTTLNoEcho = v;
		changed();
	}

	public int[] getSortiesTTLNoEcho() {
		return sortiesTTLNoEcho;
	}

	public void setIsCfgTTLBySeq(boolean v) {
		isCfgTTLBySeq = v;
		changed();
	}

	public boolean getIsCfgTTLBySeq() {
		return isCfgTTLBySeq;
	}

	public void setIsCfgBySeq(boolean v) {
		isCfgBySeq = v;
		changed();
	}

	public boolean getIsCfgBySeq() {
		return isCfgBySeq;
	}

	public void setTypeSortie(int[] v) {
		typeSortie = v;
		changed();
	}

	public int[] getTypeSortie() {
		return typeSortie;
	}

	public void setMinScaleValue(float[] v) {
		minScaleValue = v;
		changed();
	}

	public float[] getMinScaleValue() {
		return minScaleValue;
	}

	public void setMaxScaleValue(float[] v) {
		maxScaleValue = v;
		changed();
	}

	public float[] getMaxScaleValue() {
		return maxScaleValue;
	}

	public void setSortiesAnalogiques(int[] v) {
		sortiesAnalogiques = v;
		changed();
	}

	public int[] getSortiesAnalogiques() {
		return sortiesAnalogiques;
	}

	public void setEpaisseurNominale(float[] v) {
		epaisseurNominale = v;
		changed();
	}

	public float[] getEpaisseurNominale() {
		return epaisseurNominale;
	}

	public void setMargeMin(float[] v) {
		margeMin = v;
		changed();
	}

	public float[] getMargeMin() {
		return margeMin;
	}

	public void setMargeMax(float[] v) {
		margeMax = v;
		changed();
	}

	public float[] getMargeMax() {
		return margeMax;
	}

	public void setMargeFiltrage(float[] v) {
		margeFiltrage = v;
		changed();
	}

	public float[] getMargeFiltrage() {
		return margeFiltrage;
	}

	public void setDynamiqueFiltrage(float[] v) {
		dynamiqueFiltrage = v;
		changed();
	}

	public float[] getDynamiqueFiltrage() {
		return dynamiqueFiltrage;
	}

	public void setVitesse(float[] v) {
		vitesse = v;
		changed();
	}

	public float[] getVitesse() {
		return vitesse;
	}

	public void setOffsetConversionMm(float[] v) {
		offsetConversionMm = v;
		changed();
	}

	public float[] getOffsetConversionMm() {
		return offsetConversionMm;
	}

}
