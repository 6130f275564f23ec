package fr.callarex.delaitemporelsave;

/**
 * Static-only helper; setEqualTo in DelaiTemporelSave creates its elements through it.
 */
public class DelaitemporelsaveFactory {

	/**
	 * Constructeur prive, classe utilitaire
	 */
	private DelaitemporelsaveFactory() {
	}

	/**
	 * REtourne le PublicId
	 * @return Public ID du DTD
	 */
	public static String getDtdPublicId() {
	    // Public identifier returned as a constant; it must match the one declared by
	    // delaitemporelsave.dtd.
	    return "-//FR.MULTI2000//DTD delaitemporelsave.delaitemporelsave//FR";
	}

	/**
	 * Retourne le nom de fichier DTD
	 * @return Nom de la DTD
	 */
	public static String getDtdName() {
	    return "delaitemporelsave.dtd";
	}

	/**
	 * Creation d'un objet XML
	 * 
	 * @return Le nouvel objet
	 */
	public static DelaiTemporelSave createDelaiTemporelSave() {
	    return new DelaiTemporelSave();
	}

	/**
	 * Creation d'un objet XML
	 * 
	 * @return Le nouvel objet
	 */
	public static CourbeCorrection createCourbeCorrection() {
	    return new CourbeCorrection();
	}
}
