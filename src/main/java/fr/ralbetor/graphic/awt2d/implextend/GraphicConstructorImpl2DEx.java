package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.CursorSupport;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.awt2d.impl.ImplFactory;
import fr.ralbetor.graphic.awt2d.impl.LayerImpl2D;
import fr.ralbetor.graphic.impl.BasicImageImpl;
import fr.ralbetor.graphic.impl.GIntervalNDImpl;
import fr.ralbetor.graphic.impl.GraphicBackground;
import fr.ralbetor.graphic.impl.Quadrillage;
import fr.ralbetor.graphic.implextend.BasicCurveImplEx;
import fr.ralbetor.graphic.implextend.EditableCurveImplEx;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.graphic.implextend.MarqueurNDImplEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;

import java.beans.PropertyVetoException;

/**
 * Constructor of the 2D objects: it picks the object drawing a generic object by its kind, and
 * numbers the layers so that the background, the images, the grids and the curves are drawn
 * under the cursors and the measures.
 */
public class GraphicConstructorImpl2DEx extends GraphicConstructorImplEx {

	public GraphicConstructorImpl2DEx() {
	}

	/**
	 * @param source the generic object to draw.
	 * @return the 2D object, or null when the source is not a generic object this constructor
	 * knows.
	 */
	public GraphicObject createGraphicObject(String objectName, Object source) throws AppliException {
		GraphicObjectImpl2D go;
		if (source instanceof PaletteAdapterImplEx) {
			go = new PaletteAdapter2D();
		} else if (source instanceof BasicImageImpl) {
			go = new BasicImage2D();
		} else if (source instanceof GraphicBackground) {
			go = new GraphicBackground2D();
		} else if (source instanceof Quadrillage) {
			go = new QuadrillageOptimise();
		} else if (source instanceof EditableGCurveImplEx) {
			go = new EditableGCurve2D();
		} else if (source instanceof GCurveNDImplEx) {
			go = new GCurve2D();
		} else if (source instanceof GPointNDImplEx) {
			go = new GPoint2D();
		} else if (source instanceof MarqueurNDImplEx) {
			go = new Marqueur2D();
		} else if (source instanceof GIntervalNDImpl) {
			go = new GInterval2D();
		} else if (source instanceof EditableCurveImplEx) {
			go = new EditableCurve2D();
		} else if (source instanceof BasicCurveImplEx) {
			go = new BasicCurve2D();
		} else {
			return null;
		}
		go.setGraphicObject((GraphicObject) source);
		try {
			go.setName(objectName);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		if (go instanceof Curseur2D && ((GraphicObject) source).getSource() instanceof CursorSupport) {
			((Curseur2D) go).setCursorXorMode(true);
		}
		return go;
	}

	/**
	 * @return the drawing number of a layer by its name: background, images, palettes, grids,
	 * curves, then the others, the measures and the cursors on top.
	 */
	protected int getLayerNum(String layerName) {
		if (LAYER_BACKGROUND.equals(layerName)) {
			return 0;
		} else if (LAYER_IMAGES.equals(layerName)) {
			return 0x3E8;
		} else if (LAYER_PALETTES.equals(layerName)) {
			return 0x3E9;
		} else if (LAYER_QUADRILLAGE.equals(layerName)) {
			return 0x7D0;
		} else if (LAYER_COURBES.equals(layerName)) {
			return 0xBB7;
		} else if (LAYER_MESURES.equals(layerName)) {
			return 0x7FFFFC8F;
		} else if (layerName != null && layerName.startsWith(NOM_LAYER_CURSEURS_PALETTE)) {
			return 0x7FFFFC71;
		} else if (LAYER_CURSEURS.equals(layerName)) {
			return 0x7FFFFC8F;
		}
		return 0x1388;
	}

	/**
	 * @return a new 2D layer, numbered by getLayerNum.
	 */
	public Layer createLayer(String layerId) {
		LayerImpl2D l = ImplFactory.createLayerImpl2D();
		try {
			l.setName(layerId);
			l.setNum(getLayerNum(layerId));
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
		return l;
	}
}
