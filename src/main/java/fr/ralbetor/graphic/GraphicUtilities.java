package fr.ralbetor.graphic;

import java.awt.Color;
import java.util.HashMap;

/**
 * Default colours of the graphic objects, by name.
 */
public class GraphicUtilities {

	private static final HashMap<String, Color> colors = new HashMap<String, Color>();

	static {
		colors.put("cursorFFT", new Color(0, 187, 226));
		colors.put("curveEchoDynAmplitude", Color.yellow);
		colors.put("curveEchoDynDistance", new Color(0, 255, 255));
		colors.put("curveEchoDynAmplitudeHigherGate", Color.red);
	}

	private GraphicUtilities() {
	}

	/**
	 * @param name the name of the kind of object.
	 * @return its default colour; black for an unknown name.
	 */
	public static Color getGraphicObjectColor(String name) {
		Color c = colors.get(name);
		return c == null ? Color.black : c;
	}
}
