/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.metamodel;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.componenttools.basis.MediatorDTD;

/** Donnees d'un modele de champ et mediateurs de ses sous-modeles. */
public class MediatorModelData implements IMediatorModelData {
	private final ChampSonsEx modele;
	private final MediatorDTD mediatorDTD = new MediatorDTD();

	public MediatorModelData(ChampSonsEx modele) {
		this.modele = modele;
	}

	public ChampSonsEx getModeleDTD() {
		return modele;
	}

	public MediatorDTD getMediatorDTD() {
		return mediatorDTD;
	}
}
