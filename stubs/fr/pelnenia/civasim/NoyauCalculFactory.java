/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civasim;

import fr.pelnenia.ceaaccess.metamodel.IMediatorModelData;
import fr.pelnenia.common.monitor.IProgressMonitor;
import fr.pelnenia.util.INoyauCalcul;
import fr.pelnenia.util.OptionNoyauCalcul;

/** Fabrique des noyaux de calcul. */
public final class NoyauCalculFactory {
	private NoyauCalculFactory() {
	}

	/** Null: the simulation product, which holds the computation kernels, is not available. */
	public static INoyauCalcul createNoyauCalcul(IMediatorModelData model, IProgressMonitor monitor, OptionNoyauCalcul options) {
		return null;
	}
}
