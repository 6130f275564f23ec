/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess;

import fr.pelnenia.ceaaccess.metamodel.ConfigurationInitParametersFactory;
import fr.pelnenia.ceaaccess.metamodel.MediatorModelDataCS;
import fr.pelnenia.ceaaccess.us.champsons.ChampSonsControle;
import fr.pelnenia.champsons.authentification.ConfigurationDescription;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.champsons.services.ICivaProjectCreatorService;
import java.io.File;

/**
 * Creates or opens the control of a simulation project. The stand-in can create an empty default
 * control, but it cannot read the simulation product's project files.
 */
public final class ControleFactory {
	private ControleFactory() {
	}

	/**
	 * Always throws: reading a project of the simulation product needs the product, which is not
	 * installed.
	 */
	public static Object openControl4M2M(ControleCivaControllerFactoryMgr.ControleControllerFactory factory,
			ICivaProjectCreatorService projectCreator, File file) {
		throw new UnsupportedOperationException("The ultrasonic simulation product is not available: cannot open " + file);
	}

	/** A control on an empty default model of the given configuration. */
	public static Object createDefaultControle(ControleCivaControllerFactoryMgr.ControleControllerFactory factory,
			ICivaProjectCreatorService projectCreator, ConfigurationDescription description,
			ConfigurationInitParametersFactory.ConfigurationInitParameters parameters) {
		return new ChampSonsControle(new MediatorModelDataCS(new ChampSonsEx()), projectCreator);
	}
}
