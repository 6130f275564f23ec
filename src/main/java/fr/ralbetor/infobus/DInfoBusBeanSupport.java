package fr.ralbetor.infobus;

import java.util.Map;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusMembershipException;

/**
 * Base des membres de l'InfoBus du projet ({@link BasicDataConsumer}, {@link DDataProducer}) :
 * nom du bus, adhésion et départ, et construction des noms d'items.
 *
 * <p>Un nom d'item complet a la forme <code>infobus:/&lt;nom du bus&gt;/chemin/item</code> ;
 * un nom commençant par '/' est absolu sur le bus, un autre est relatif à un chemin de base.
 */
public class DInfoBusBeanSupport {

	/** Bus utilisé par défaut */
	public static final String DEFAULT_BUS_NAME = "DeliBus";

	/** Préfixe des noms d'items complets */
	public static final String INFOBUS_SCHEME = "infobus:";

	private final String infoBusName;
	private InfoBus infoBus;

	public DInfoBusBeanSupport() {
		this(DEFAULT_BUS_NAME);
	}

	public DInfoBusBeanSupport(String initialBusName) {
		if (initialBusName == null)
			throw new IllegalArgumentException("initialBusName");
		this.infoBusName = initialBusName;
	}

	public String getInfoBusName() {
		return infoBusName;
	}

	/**
	 * Bus rejoint, ou null.
	 */
	public synchronized InfoBus getInfoBus() {
		return infoBus;
	}

	/**
	 * Rejoint le bus ; sans effet si c'est déjà fait.
	 */
	public synchronized void joinInfoBus() throws InfoBusMembershipException {
		if (infoBus != null)
			return;
		InfoBus ib = InfoBus.get(infoBusName);
		ib.join(this);
		infoBus = ib;
		try {
			infobusJoined(ib);
		} catch (InfoBusMembershipException e) {
			infoBus = null;
			ib.leave(this);
			throw e;
		} catch (RuntimeException e) {
			infoBus = null;
			ib.leave(this);
			throw e;
		}
	}

	/**
	 * Quitte le bus ; sans effet si ce n'est pas fait.
	 */
	public synchronized void leaveInfoBus() throws InfoBusMembershipException {
		if (infoBus == null)
			return;
		InfoBus ib = infoBus;
		try {
			infobusLeaving(ib);
		} finally {
			infoBus = null;
			ib.leave(this);
		}
	}

	/**
	 * Appelé quand le bus est rejoint, pour s'y enregistrer.
	 */
	protected void infobusJoined(InfoBus ib) throws InfoBusMembershipException {
	}

	/**
	 * Appelé avant de quitter le bus, pour s'en retirer.
	 */
	protected void infobusLeaving(InfoBus ib) throws InfoBusMembershipException {
	}

	/**
	 * Construit le nom complet d'un item : "infobus:/bus/a/b" pour "/a/b", ou pour "b" avec le
	 * chemin de base "/a" ; les '/' répétés ou finaux sont retirés. Un nom déjà complet est
	 * seulement normalisé.
	 *
	 * @param basePath chemin de base des noms relatifs (absolu ou complet), ou null : racine
	 * @return le nom complet, ou null pour un nom null
	 */
	public String buildFullItemName(String basePath, String itemName) {
		if (itemName == null)
			return null;
		String prefix = INFOBUS_SCHEME + "/" + infoBusName;
		String path = stripBus(itemName, prefix);
		if (path == null)
			return itemName; // nom complet d'un autre bus
		if (!path.startsWith("/")) {
			String base = basePath == null ? null : stripBus(basePath, prefix);
			path = (base == null ? "" : base) + "/" + path;
		}
		if (!path.startsWith("/"))
			path = "/" + path;
		StringBuffer sb = new StringBuffer(prefix.length() + path.length());
		sb.append(prefix);
		char last = 0;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '/' && last == '/')
				continue;
			sb.append(c);
			last = c;
		}
		if (last == '/')
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * Chemin d'un nom hors préfixe du bus ; le nom lui-même s'il n'est pas complet ; null s'il
	 * est complet pour un autre bus.
	 */
	private static String stripBus(String name, String prefix) {
		if (!name.startsWith(INFOBUS_SCHEME))
			return name;
		if (name.equals(prefix))
			return "/";
		if (name.startsWith(prefix + "/"))
			return name.substring(prefix.length());
		return null;
	}

	/**
	 * Remplace dans un nom chaque macro $NOM (lettres, chiffres, '_') par sa valeur ; une macro
	 * inconnue est laissée telle quelle.
	 *
	 * @param macros valeurs par nom de macro (sans '$'), ou null
	 */
	public static String expandMacros(String name, Map macros) {
		if (name == null || macros == null || name.indexOf('$') < 0)
			return name;
		StringBuffer sb = new StringBuffer(name.length() + 32);
		int i = 0;
		while (i < name.length()) {
			char c = name.charAt(i);
			int end = i + 1;
			if (c == '$') {
				while (end < name.length() && (Character.isLetterOrDigit(name.charAt(end)) || name.charAt(end) == '_'))
					end++;
				Object value = end > i + 1 ? macros.get(name.substring(i + 1, end)) : null;
				if (value != null) {
					sb.append(value);
					i = end;
					continue;
				}
				end = i + 1;
			}
			sb.append(c);
			i = end;
		}
		return sb.toString();
	}
}
