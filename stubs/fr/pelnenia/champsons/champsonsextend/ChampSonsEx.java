/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.champsonsextend;

import java.beans.PropertyVetoException;

import fr.pelnenia.champsons.champsonsmodels.ChampSons;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.modelecontrole.modelecontrolemodels.ModeleControle;
import fr.pelnenia.modelereglage.modelereglagemodels.ModeleReglage;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.traducteur.traducteurmodels.DecoupagePastille;
import fr.pelnenia.traducteur.traducteurmodels.Traducteur;

public class ChampSonsEx extends ChampSons {
	private ModeleControle modeleControle;
	public ModeleControle getModeleControle() { return modeleControle; }
	public void setModeleControle(ModeleControle modeleControle) { this.modeleControle = modeleControle; }

	private ModeleReglage modeleReglage;
	public ModeleReglage getModeleReglage() { return modeleReglage; }
	public void setModeleReglage(ModeleReglage modeleReglage) throws PropertyVetoException { this.modeleReglage = modeleReglage; }

	private PieceEx piece;
	public PieceEx getPiece() { return piece; }
	public void setPiece(PieceEx piece) { this.piece = piece; }

	private ReseauTraducteur reseauTraducteur;
	public ReseauTraducteur getReseauTraducteur() { return reseauTraducteur; }
	public void setReseauTraducteur(ReseauTraducteur reseauTraducteur) { this.reseauTraducteur = reseauTraducteur; }

	private Traducteur traducteur;
	public Traducteur getTraducteur() { return traducteur; }
	public void setTraducteur(Traducteur traducteur) { this.traducteur = traducteur; }

	/** Computes the delay laws of the settings; nothing is computed without the simulation product. */
	public void lanceCalculLoiComportement() {
	}

	/**
	 * Number of elements of the first probe of the network: those of its multi-element cut
	 * (linear or matrix), 1 for a single-element probe, 0 without a probe.
	 */
	public static int getNbElementsInPastille(ReseauTraducteur reseau) {
		if (reseau == null || reseau.getTraducteursLength() == 0 || reseau.getTraducteurs(0) == null)
			return 0;
		DecoupagePastille dp = reseau.getTraducteurs(0).getDecoupagePastille();
		if (dp == null || dp.getDecoupageMulti() == null)
			return 1;
		DecoupageMulti dm = dp.getDecoupageMulti();
		if (dm.getDecoupageLineaire() != null)
			return dm.getDecoupageLineaire().getNbElements();
		if (dm.getDecoupageMatriciel() != null)
			return dm.getDecoupageMatriciel().getNbElements();
		return 1;
	}

	/** Saves the model in the simulation product's format; false, that format is not available. */
	public boolean saveModele(java.io.File file, String comment, boolean a, boolean b, boolean c) {
		return false;
	}
}
