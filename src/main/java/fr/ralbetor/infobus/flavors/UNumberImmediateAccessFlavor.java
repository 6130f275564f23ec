package fr.ralbetor.infobus.flavors;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.infobus.InfobusFlavors;

import java.awt.datatransfer.DataFlavor;

/**
 * Flavor d'un nombre avec unité ({@link InfobusFlavors#UNUMBER_IMMEDIATE_AccessFlavor}) portant
 * l'unité demandée : paramètres unitGroup (groupe d'unités G_...) et unitAlias (alias UA_...).
 */
public class UNumberImmediateAccessFlavor extends DataFlavor {

	public static final String PARAM_UNITGROUP = "unitGroup";
	public static final String PARAM_UNITALIAS = "unitAlias";

	/** Pour la sérialisation de DataFlavor. */
	public UNumberImmediateAccessFlavor() {
		super();
	}

	public UNumberImmediateAccessFlavor(String mimeType) throws ClassNotFoundException {
		super(mimeType);
	}

	/**
	 * Flavor du groupe d'unités donné (null : sans groupe).
	 */
	public static UNumberImmediateAccessFlavor createUNumber(String unitGroup) {
		return createUNumber(unitGroup, null);
	}

	/**
	 * Flavor du groupe et de l'alias d'unité donnés (null : sans).
	 */
	public static UNumberImmediateAccessFlavor createUNumber(String unitGroup, String unitAlias) {
		try {
			return new UNumberImmediateAccessFlavor(buildMimeType(InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor, unitGroup, unitAlias));
		} catch (ClassNotFoundException cnfe) {
			throw new AppliRuntimeException(cnfe);
		}
	}

	/**
	 * Type MIME du flavor de base avec les paramètres d'unité.
	 */
	static String buildMimeType(DataFlavor base, String unitGroup, String unitAlias) {
		StringBuffer sb = new StringBuffer(base.getPrimaryType() + "/" + base.getSubType());
		sb.append(";class=").append(base.getRepresentationClass().getName());
		if (unitGroup != null)
			sb.append(';').append(PARAM_UNITGROUP).append("=\"").append(unitGroup).append('"');
		if (unitAlias != null)
			sb.append(';').append(PARAM_UNITALIAS).append("=\"").append(unitAlias).append('"');
		return sb.toString();
	}
}
