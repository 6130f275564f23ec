package fr.m2m.thickness;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Reglages de la detection des defauts adoucis calculee par l'appareil.
 * <p>Les reglages sont gardes ; updateHardware les envoie a l'appareil (send). Tant que
 * setUpdateHardware(false) est en vigueur, les reglages sont seulement gardes ; sinon chaque reglage
 * est envoye tout de suite.</p>
 */
public class MollyWhooper {

	private boolean updateHardware = true;
	private int nbUpdates = 0;

	private boolean actif;
	private int[] activePlages;
	private int moyGlissante;
	private int nbrDepassement;
	private int nbEcho;
	private int offsetPorte;
	private double seuilDepassement;
	private int sortieAnalogique;
	private int sortieNum;
	private double seuill0V;
	private double seuill5V;
	private int tpsMaintient;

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

	public void setMoyGlissante(int v) {
		moyGlissante = v;
		changed();
	}

	public int getMoyGlissante() {
		return moyGlissante;
	}

	public void setNbrDepassement(int v) {
		nbrDepassement = v;
		changed();
	}

	public int getNbrDepassement() {
		return nbrDepassement;
	}

	public void setNbEcho(int v) {
		nbEcho = v;
		changed();
	}

	public int getNbEcho() {
		return nbEcho;
	}

	public void setOffsetPorte(int v) {
		offsetPorte = v;
		changed();
	}

	public int getOffsetPorte() {
		return offsetPorte;
	}

	public void setSeuilDepassement(double v) {
		seuilDepassement = v;
		changed();
	}

	public double getSeuilDepassement() {
		return seuilDepassement;
	}

	public void setSortieAnalogique(int v) {
		sortieAnalogique = v;
		changed();
	}

	public int getSortieAnalogique() {
		return sortieAnalogique;
	}

	public void setSortieNum(int v) {
		sortieNum = v;
		changed();
	}

	public int getSortieNum() {
		return sortieNum;
	}

	public void setSeuill0V(double v) {
		seuill0V = v;
		changed();
	}

	public double getSeuill0V() {
		return seuill0V;
	}

	public void setSeuill5V(double v) {
		seuill5V = v;
		changed();
	}

	public double getSeuill5V() {
		return seuill5V;
	}

	public void setTpsMaintient(int v) {
		tpsMaintient = v;
		changed();
	}

	public int getTpsMaintient() {
		return tpsMaintient;
	}

}
