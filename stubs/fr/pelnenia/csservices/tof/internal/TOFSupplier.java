/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.csservices.tof.internal;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.csservices.tof.api.ITofAccessor;
import java.util.ArrayList;
import java.util.List;

/** Calcule les temps de vol d'un modele. */
public class TOFSupplier {
	private final ChampSonsEx modele;

	public TOFSupplier(ChampSonsEx modele) {
		this.modele = modele;
	}

	/** The times of flight of the model: none, they are computed by the simulation product. */
	public List<ITofAccessor> createTOF() {
		return new ArrayList<ITofAccessor>();
	}
}
