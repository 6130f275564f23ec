package fr.m2m.thickness;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Reglages de la mesure de diametre calculee par l'appareil.
 * <p>Les reglages sont gardes ; updateHardware les envoie a l'appareil (send). Tant que
 * setUpdateHardware(false) est en vigueur, les reglages sont seulement gardes ; sinon chaque reglage
 * est envoye tout de suite.</p>
 */
public class Diameter {

	private boolean updateHardware = true;
	private int nbUpdates = 0;

	private boolean actif;
	private int[] activePlages;
	private float diametreNominale;
	private int retardNum;
	private float diametreReference;
	private float xReference;
	private float margeMin;
	private float margeMax;
	private int nbMoyenne;
	private float dynamiqueFiltrage;
	private float margeFiltrage;
	private float vitesse;
	private int offsetPorte;
	private int nbEchos;
	private int hauteurPorte;
	private int dureeTTL;
	private int dureeAnalog;
	private int analogOutput;
	private int TTLOutput;
	private float val_0V;
	private float val_5V;
	private boolean calculHDEnable;
	private int signeCalcul;
	private boolean newAlgo;
	private int calibreType;
	private int nbMoyenneInstCalib;
	private int nbMoyenneGlissCalib;
	private float ecartMaxDuringCalib;
	private float colonneEauMax;
	private int dureeInterMoyennage;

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

	public void setActivePlages(int[] v) {
		activePlages = v;
		changed();
	}

	public int[] getActivePlages() {
		return activePlages;
	}

	public void setDiametreNominale(float v) {
		diametreNominale = v;
		changed();
	}

	public float getDiametreNominale() {
		return diametreNominale;
	}

	public void setRetardNum(int v) {
		retardNum = v;
		changed();
	}

	public int getRetardNum() {
		return retardNum;
	}

	public void setDiametreReference(float v) {
		diametreReference = v;
		changed();
	}

	public float getDiametreReference() {
		return diametreReference;
	}

	public void setXReference(float v) {
		xReference = v;
		changed();
	}

	public float getXReference() {
		return xReference;
	}

	public void setMargeMin(float v) {
		margeMin = v;
		changed();
	}

	public float getMargeMin() {
		return margeMin;
	}

	public void setMargeMax(float v) {
		margeMax = v;
		changed();
	}

	public float getMargeMax() {
		return margeMax;
	}

	/**
	 * @return la valeur retenue (nbMoyenne est au moins 1)
	 */
	public int setNbMoyenne(int v) {
		nbMoyenne = Math.max(v, 1);
		changed();
		return nbMoyenne;
	}

	public int getNbMoyenne() {
		return nbMoyenne;
	}

	public void setDynamiqueFiltrage(float v) {
		dynamiqueFiltrage = v;
		changed();
	}

	public float getDynamiqueFiltrage() {
		return dynamiqueFiltrage;
	}

	public void setMargeFiltrage(float v) {
		margeFiltrage = v;
		changed();
	}

	public float getMargeFiltrage() {
		return margeFiltrage;
	}

	public void setVitesse(float v) {
		vitesse = v;
		changed();
	}

	public float getVitesse() {
		return vitesse;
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

	public void setDureeTTL(int v) {
		dureeTTL = v;
		changed();
	}

	public int getDureeTTL() {
		return dureeTTL;
	}

	public void setDureeAnalog(int v) {
		dureeAnalog = v;
		changed();
	}

	public int getDureeAnalog() {
		return dureeAnalog;
	}

	public void setAnalogOutput(int v) {
		analogOutput = v;
		changed();
	}

	public int getAnalogOutput() {
		return analogOutput;
	}

	public void setTTLOutput(int v) {
		TTLOutput = v;
		changed();
	}

	public int getTTLOutput() {
		return TTLOutput;
	}

	public void setVal_0V(float v) {
		val_0V = v;
		changed();
	}

	public float getVal_0V() {
		return val_0V;
	}

	public void setVal_5V(float v) {
		val_5V = v;
		changed();
	}

	public float getVal_5V() {
		return val_5V;
	}

	public void setCalculHDEnable(boolean v) {
		calculHDEnable = v;
		changed();
	}

	public boolean getCalculHDEnable() {
		return calculHDEnable;
	}

	public void setSigneCalcul(int v) {
		signeCalcul = v;
		changed();
	}

	public int getSigneCalcul() {
		return signeCalcul;
	}

	public void setNewAlgo(boolean v) {
		newAlgo = v;
		changed();
	}

	public boolean getNewAlgo() {
		return newAlgo;
	}

	public void setCalibreType(int v) {
		calibreType = v;
		changed();
	}

	public int getCalibreType() {
		return calibreType;
	}

	public void setNbMoyenneInstCalib(int v) {
		nbMoyenneInstCalib = v;
		changed();
	}

	public int getNbMoyenneInstCalib() {
		return nbMoyenneInstCalib;
	}

	public void setNbMoyenneGlissCalib(int v) {
		nbMoyenneGlissCalib = v;
		changed();
	}

	public int getNbMoyenneGlissCalib() {
		return nbMoyenneGlissCalib;
	}

	public void setEcartMaxDuringCalib(float v) {
		ecartMaxDuringCalib = v;
		changed();
	}

	public float getEcartMaxDuringCalib() {
		return ecartMaxDuringCalib;
	}

	public void setColonneEauMax(float v) {
		colonneEauMax = v;
		changed();
	}

	public float getColonneEauMax() {
		return colonneEauMax;
	}

	public void setDureeInterMoyennage(int v) {
		dureeInterMoyennage = v;
		changed();
	}

	public int getDureeInterMoyennage() {
		return dureeInterMoyennage;
	}

}
