/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.metamodel;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.componenttools.basis.MediatorModel;
import fr.pelnenia.posttraitement.posttraitementmodels.PostTraitement;

/** Donnees d'un modele de champ, avec son post-traitement. */
public class MediatorModelDataCS extends MediatorModelData {
	private final MediatorModel<PostTraitement> postTraitement = new MediatorModel<PostTraitement>(new PostTraitement());

	public MediatorModelDataCS(ChampSonsEx modele) {
		super(modele);
	}

	public MediatorModel<PostTraitement> getMediatorModelPostTraitement() {
		return postTraitement;
	}
}
