package fr.ralbetor.graphic.support;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.GraphicConstructor;
import fr.ralbetor.graphic.awt2d.implextend.GraphicConstructorImpl2DEx;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;

import java.util.HashMap;

/**
 * Gives the graphic constructor of each kind of graphic. The program sets its own factory
 * (setInstance) before any bag is filled, so its constructors build the objects.
 */
public class GraphicConstructorFactory {

	/** kind of the generic objects */
	public static final String GENERIC = "Generic";
	/** kind of the objects drawn with AWT in 2D */
	public static final String AWT2D = "Awt2d";

	private static GraphicConstructorFactory instance = null;

	private final HashMap<String, GraphicConstructor> constructors = new HashMap<String, GraphicConstructor>();

	public GraphicConstructorFactory() {
	}

	public static synchronized void setInstance(GraphicConstructorFactory factory) {
		instance = factory;
	}

	public static synchronized GraphicConstructorFactory getInstance() {
		if (instance == null) {
			instance = new GraphicConstructorFactory();
		}
		return instance;
	}

	/**
	 * @return the constructor of a kind of graphic, built once.
	 * @throws AppliException for an unknown kind.
	 */
	public synchronized GraphicConstructor getGraphicConstructor(String type) throws AppliException {
		String key = type.toLowerCase();
		GraphicConstructor gc = constructors.get(key);
		if (gc == null) {
			gc = createGraphicConstructorDefaut(type);
			constructors.put(key, gc);
		}
		return gc;
	}

	/**
	 * @return a new constructor of a kind of graphic (the case of the kind is ignored).
	 * @throws AppliException for an unknown kind.
	 */
	public GraphicConstructor createGraphicConstructorDefaut(String type) throws AppliException {
		if (type.compareToIgnoreCase(GENERIC) == 0) {
			return new GraphicConstructorImplEx();
		} else if (type.compareToIgnoreCase(AWT2D) == 0) {
			return new GraphicConstructorImpl2DEx();
		}
		throw new AppliException("type de graphique inconnu : " + type);
	}
}
