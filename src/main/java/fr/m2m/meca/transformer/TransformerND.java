package fr.m2m.meca.transformer;

import fr.ralbetor.application.errtrace.AppliRuntimeException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Transformation des positions des axes source (codeurs d'une mécanique, ou temps) en positions
 * des axes destination (axes de la cartographie).
 * <p>Les axes destination possibles sont nommés ; seuls les axes destination utilisés
 * (setDestUsedAxis) sont rendus par transform, dans l'ordre des axes possibles. Sans choix, tous
 * les axes possibles sont utilisés.</p>
 * <p>Les propriétés sont des chaînes nommées, globales (srcAxisId = -1) ou propres à un axe
 * source (srcAxisId &gt;= 0). Seules les propriétés déclarées par la classe sont acceptées.</p>
 */
public abstract class TransformerND {

	/** nom de la propriété qui donne l'unité des axes de rotation */
	public static final String PROPERTY_ANGLES_IN_DEGREES = "anglesInDegrees";

	private String[] destPossibleAxisNames;
	private boolean[] destUsedAxis;

	/** nom -> valeur par défaut des propriétés déclarées */
	private final Map<String, String> declaredProperties = new LinkedHashMap<String, String>();
	/** noms des propriétés déclarées par axe source */
	private final Map<String, Boolean> perAxisProperties = new LinkedHashMap<String, Boolean>();
	/** "srcAxisId:nom" -> valeur */
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	protected TransformerND() {
		declareProperty(PROPERTY_ANGLES_IN_DEGREES, "false", false);
	}

	/**
	 * Déclare une propriété acceptée par setProperty.
	 * @param perAxis true si la propriété se donne pour chaque axe source
	 */
	protected void declareProperty(String name, String defaultValue, boolean perAxis) {
		declaredProperties.put(name, defaultValue);
		perAxisProperties.put(name, Boolean.valueOf(perAxis));
	}

	//------------------------------------------------------------------ axes

	/** @return les noms des axes destination possibles, null si aucun */
	public String[] getDestPossibleAxisNames() {
		return destPossibleAxisNames;
	}

	public void setDestPossibleAxisNames(String[] destPossibleAxisNames) {
		this.destPossibleAxisNames = destPossibleAxisNames;
		// Le choix des axes utilisés ne vaut que pour les noms pour lesquels il a été fait.
		this.destUsedAxis = null;
	}

	/**
	 * @return pour chaque axe destination possible, s'il est utilisé ; tous le sont tant que
	 * setDestUsedAxis n'a pas été appelé.
	 */
	public boolean[] getDestUsedAxis() {
		String[] names = getDestPossibleAxisNames();
		int n = names == null ? 0 : names.length;
		if (destUsedAxis != null && destUsedAxis.length == n)
			return destUsedAxis;
		boolean[] all = new boolean[n];
		for (int i = 0; i < n; i++)
			all[i] = true;
		return all;
	}

	/**
	 * @param usedAxis un booléen par axe destination possible
	 * @exception IllegalArgumentException si le tableau n'a pas un booléen par axe possible
	 */
	public void setDestUsedAxis(boolean[] usedAxis) {
		String[] names = getDestPossibleAxisNames();
		int n = names == null ? 0 : names.length;
		if (usedAxis != null && usedAxis.length != n)
			throw new IllegalArgumentException("used axis : " + usedAxis.length + " values for " + n + " possible axis");
		this.destUsedAxis = usedAxis;
	}

	/** @return le nombre de valeurs rendues par transform (axes destination utilisés) */
	public int getOutputLength() {
		boolean[] used = getDestUsedAxis();
		int n = 0;
		for (int i = 0; i < used.length; i++)
			if (used[i])
				n++;
		return n;
	}

	/** @return l'indice de l'axe destination possible de ce nom, -1 si inconnu */
	protected int indexOfDestAxis(String destAxisName) {
		String[] names = getDestPossibleAxisNames();
		if (names == null)
			return -1;
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(destAxisName))
				return i;
		return -1;
	}

	/**
	 * @param destAxisName nom d'un axe destination
	 * @return les indices des axes source dont dépend la position sur cet axe (ici l'axe source
	 * de même rang), null si l'axe est inconnu
	 */
	public int[] getSrcAxisIds(String destAxisName) {
		int i = indexOfDestAxis(destAxisName);
		return i < 0 ? null : new int[] { i };
	}

	/** @return le nombre d'axes source lus par transform (ici un par axe destination possible) */
	public int getSrcAxisLength() {
		String[] names = getDestPossibleAxisNames();
		return names == null ? 0 : names.length;
	}

	//------------------------------------------------------------------ propriétés

	/**
	 * Donne la valeur d'une propriété.
	 * @param name nom d'une propriété déclarée
	 * @param value valeur sous forme de chaîne
	 * @param srcAxisId axe source de la propriété (ignoré pour une propriété globale)
	 * @exception AppliRuntimeException si la propriété est inconnue, si une propriété par axe n'a
	 * pas d'axe, ou si la valeur est refusée
	 */
	public void setProperty(String name, String value, int srcAxisId) {
		if (!declaredProperties.containsKey(name))
			throw new AppliRuntimeException("unknown transformer property : " + name);
		boolean perAxis = perAxisProperties.get(name).booleanValue();
		if (perAxis && srcAxisId < 0)
			throw new AppliRuntimeException("property " + name + " : source axis required");
		try {
			checkProperty(name, value);
		} catch (RuntimeException e) {
			throw new AppliRuntimeException(e, "property " + name + " : bad value " + value);
		}
		properties.put(key(name, perAxis ? srcAxisId : -1), value);
	}

	/**
	 * Vérifie une valeur avant qu'elle soit prise ; les valeurs des propriétés déclarées sont ici
	 * des nombres ou des booléens.
	 * @exception RuntimeException si la valeur est refusée
	 */
	protected void checkProperty(String name, String value) {
		String def = declaredProperties.get(name);
		if ("true".equals(def) || "false".equals(def)) {
			if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value))
				throw new IllegalArgumentException(value);
		} else {
			Double.parseDouble(value);
		}
	}

	/** @return la valeur de la propriété globale, sa valeur par défaut si elle n'a pas été donnée */
	public String getProperty(String name) {
		return getProperty(name, -1);
	}

	/** @return la valeur de la propriété pour l'axe source, sa valeur par défaut si elle n'a pas été donnée */
	protected String getProperty(String name, int srcAxisId) {
		String v = properties.get(key(name, srcAxisId));
		return v != null ? v : declaredProperties.get(name);
	}

	protected double getDoubleProperty(String name, int srcAxisId) {
		return Double.parseDouble(getProperty(name, srcAxisId));
	}

	public boolean isAnglesInDegrees() {
		return Boolean.valueOf(getProperty(PROPERTY_ANGLES_IN_DEGREES)).booleanValue();
	}

	/** @return l'angle en radians de la valeur lue sur un axe de rotation */
	protected double toRadians(double angle) {
		return isAnglesInDegrees() ? Math.toRadians(angle) : angle;
	}

	private static String key(String name, int srcAxisId) {
		return srcAxisId + ":" + name;
	}

	//------------------------------------------------------------------ transformation

	/**
	 * Calcule les positions de tous les axes destination possibles.
	 * @param src positions des axes source
	 * @param dest une valeur par axe destination possible
	 */
	protected abstract void transformAll(double[] src, double[] dest);

	/**
	 * @param src positions des axes source (getSrcAxisLength valeurs au moins)
	 * @return les positions des axes destination utilisés, dans l'ordre des axes possibles
	 * @exception IllegalArgumentException s'il manque des positions source
	 */
	public double[] transform(double[] src) {
		if (src == null || src.length < getSrcAxisLength())
			throw new IllegalArgumentException("transformer needs " + getSrcAxisLength() + " source positions");
		boolean[] used = getDestUsedAxis();
		double[] all = new double[used.length];
		transformAll(src, all);
		double[] out = new double[getOutputLength()];
		int j = 0;
		for (int i = 0; i < used.length; i++)
			if (used[i])
				out[j++] = all[i];
		return out;
	}
}
