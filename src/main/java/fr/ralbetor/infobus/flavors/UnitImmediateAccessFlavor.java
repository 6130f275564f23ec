package fr.ralbetor.infobus.flavors;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.InfobusFlavors;

import java.awt.datatransfer.DataFlavor;

/**
 * Flavor de l'unité d'un nombre avec unité ({@link InfobusFlavors#UNIT_IMMEDIATE_AccessFlavor}),
 * avec les mêmes paramètres d'unité qu'un {@link UNumberImmediateAccessFlavor}.
 */
public class UnitImmediateAccessFlavor extends DataFlavor {

	/** Pour la sérialisation de DataFlavor. */
	public UnitImmediateAccessFlavor() {
		super();
	}

	public UnitImmediateAccessFlavor(String mimeType) throws ClassNotFoundException {
		super(mimeType);
	}

	/**
	 * Flavor de l'unité du nombre demandé par le flavor donné.
	 */
	public static UnitImmediateAccessFlavor createUnit(UNumberImmediateAccessFlavor numberFlavor) {
		try {
			return new UnitImmediateAccessFlavor(UNumberImmediateAccessFlavor.buildMimeType(InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,
				numberFlavor.getParameter(UNumberImmediateAccessFlavor.PARAM_UNITGROUP),
				numberFlavor.getParameter(UNumberImmediateAccessFlavor.PARAM_UNITALIAS)));
		} catch (ClassNotFoundException cnfe) {
			throw new AppliRuntimeException(cnfe);
		}
	}
}
