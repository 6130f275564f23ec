package fr.ralbetor.java.awt.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Outils de comparaison des DataFlavor du bus de donnees.<br>
 * Deux flavors sont equivalents quand ils ont le meme type mime de base et la meme classe de
 * representation, quels que soient leurs autres parametres (unitSet, unitGroup...).
 */
public class DDataFlavor extends DataFlavor {

	/**
	 * Flavor "nul" : acces a la donnee sans interface particuliere, utilise quand le consommateur
	 * ne demande aucun flavor.
	 */
	public static final DataFlavor NULL_FLAVOR = new DDataFlavor("application/x-java-infobus-null;class=java.lang.Object",
			"null flavor");

	public DDataFlavor() {
		super();
	}

	public DDataFlavor(String mimeType, String humanPresentableName) {
		super(mimeType, humanPresentableName);
	}

	/**
	 * @return la chaine qui identifie le flavor : "type/soustype;class=classe", ou null
	 */
	public static String getSameString(DataFlavor fl) {
		if (fl == null)
			return null;
		Class rc = fl.getRepresentationClass();
		return fl.getPrimaryType() + "/" + fl.getSubType() + ";class=" + (rc == null ? "" : rc.getName());
	}

	/**
	 * @return vrai si les deux flavors sont equivalents
	 */
	public static boolean isSame(DataFlavor f1, DataFlavor f2) {
		if (f1 == f2)
			return true;
		if (f1 == null || f2 == null)
			return false;
		return getSameString(f1).equals(getSameString(f2));
	}

	/**
	 * Choisit le flavor d'un item selon les preferences d'un consommateur.
	 * 
	 * @param wanted flavors demandes, par ordre de preference
	 * @param available flavors disponibles
	 * @return le premier flavor disponible equivalent au plus prefere des demandes, ou null
	 */
	public static DataFlavor selectBestFlavor(DataFlavor[] wanted, DataFlavor[] available) {
		if (wanted == null || available == null)
			return null;
		for (int i = 0; i < wanted.length; i++)
			for (int j = 0; j < available.length; j++)
				if (isSame(wanted[i], available[j]))
					return available[j];
		return null;
	}
}
