/*
 * Holds named boolean options keyed by their text, such as the symmetric flag that Palette.setMin
 * reads.
 */
package fr.m2m.palette;

import fr.m2m.palette.catalog.adapters.MapAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Manager d'options.
 */
@SuppressWarnings("serial")
public class OptionsManager extends ModelManager implements Serializable{

	private static final long serialVersionUID = -885817438515592280L;

	@XmlJavaTypeAdapter(MapAdapter.class)
	private final Map<String, Boolean> options = new HashMap<String, Boolean>();

	public static String FULLSCREEN = "Fullscreen";
	public static String LOG = "logarithmique";
	public static String SYMMETRIC = "Palette symétrique";
	public static String THRESHOLD = "Palette seuillée";

	public void addOption(String text, boolean value) {
		getOptions().put(text, value);
	}

	public Map<String, Boolean> getOptions() {
		return options;
	}

	@Override
	public ModelManager clone() {
		final OptionsManager manager = new OptionsManager();
		// Copies entry by entry into the new manager's own map, so later puts on either manager do
		// not affect the other.
		for (final String key : options.keySet()) {
			manager.getOptions().put(key, options.get(key));
		}
		return manager;
	}

}
