package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.CursorSupport;
import fr.ralbetor.graphic.GraphicConstructor;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.impl.BasicImageImpl;
import fr.ralbetor.graphic.impl.GraphicBackground;
import fr.ralbetor.graphic.impl.Quadrillage;
import fr.ralbetor.palette.support.PaletteDataInterface;

import java.beans.PropertyVetoException;

import javax.swing.table.TableModel;

/**
 * Constructor of the generic objects: it picks the object by the kind of the source (palette,
 * image, curve, point, interval, table) and gives the default layer of each kind.
 */
public class GraphicConstructorImplEx implements GraphicConstructor {

	/** prefix of the layers of the cursors of the palettes */
	public static final String NOM_LAYER_CURSEURS_PALETTE = "Curseurs palette";
	/** layer of the images */
	public static final String LAYER_IMAGES = "Images";
	/** layer of the curves */
	public static final String LAYER_COURBES = "Courbes";
	/** layer of the grids */
	public static final String LAYER_QUADRILLAGE = "Quadrillage";
	/** layer of the cursors */
	public static final String LAYER_CURSEURS = "Curseurs";
	/** layer of the intervals */
	public static final String LAYER_MESURES = "Mesures";
	/** layer of the palettes */
	public static final String LAYER_PALETTES = "layerPalette";
	/** layer of the background */
	public static final String LAYER_BACKGROUND = "background";

	public GraphicConstructorImplEx() {
	}

	/**
	 * @return the generic object for the source, null when it can not be drawn; a generic object
	 * given as source is kept as it is.
	 */
	public GraphicObject createGraphicObject(String objectName, Object source) throws AppliException {
		GraphicObjectImplEx go;
		if (source instanceof GraphicObject) {
			return (GraphicObject) source;
		} else if (source instanceof PaletteDataInterface) {
			go = new PaletteAdapterImplEx();
		} else if (source instanceof RasterizableNDEx) {
			go = new BasicImageImpl();
		} else if (source instanceof AbstractCurveND) {
			go = new GCurveNDImplEx();
		} else if (source instanceof PointND) {
			go = new GPointNDImplEx();
		} else if (source instanceof IntervalND) {
			go = new GIntervalNDImplEx();
		} else if (source instanceof TableModel) {
			TableModel tm = (TableModel) source;
			if (source instanceof CursorSupport) {
				go = new MarqueurNDImplEx();
			} else if (tm.getRowCount() > 0 && tm.getColumnCount() > 0 && tm.isCellEditable(0, 0)) {
				go = new EditableCurveImplEx();
			} else {
				go = new BasicCurveImplEx();
			}
		} else {
			return null;
		}
		go.setSource(source);
		try {
			go.setName(objectName);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		return go;
	}

	/**
	 * @return the default layer of the kind of the object.
	 */
	public String getLayerName(GraphicObject o) {
		if (o instanceof PaletteAdapter) {
			return LAYER_PALETTES;
		} else if (o instanceof BasicImageImpl) {
			return LAYER_IMAGES;
		} else if (o instanceof Quadrillage) {
			return LAYER_QUADRILLAGE;
		} else if (o instanceof GraphicBackground) {
			return LAYER_BACKGROUND;
		} else if (o instanceof GPointNDImplEx || o instanceof MarqueurNDImplEx) {
			return LAYER_CURSEURS;
		} else if (o instanceof fr.ralbetor.graphic.impl.GIntervalNDImpl) {
			return LAYER_MESURES;
		}
		return LAYER_COURBES;
	}

	public String getPaletteCursorsLayerName(PaletteAdapter pal) {
		return NOM_LAYER_CURSEURS_PALETTE + " " + pal.getName();
	}

	/**
	 * The generic bag has no layer objects.
	 */
	public Layer createLayer(String layerId) {
		return null;
	}
}
