/*
 * Returns this program's graphic constructors for the generic and 2D AWT types, comparing the
 * requested type to the superclass constants without regard to case. Every other type is left to
 * the superclass factory.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.GraphicConstructor;
import fr.ralbetor.graphic.support.GraphicConstructorFactory;

public class GraphicConstructorFactoryM2000 extends GraphicConstructorFactory {

	@Override
	public GraphicConstructor createGraphicConstructorDefaut(String type)
			throws AppliException {
		if(type.compareToIgnoreCase(GENERIC) == 0)
			return new GraphicConstructorM2000();
		else if(type.compareToIgnoreCase(AWT2D) == 0)
			return new GraphicConstructor2DM2000();
		return super.createGraphicConstructorDefaut(type);
	}

}
