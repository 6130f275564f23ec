/*
 * Chooses, for 2D AWT rendering, which graphic object class draws a given source, and how layers
 * are stacked and labelled. createGraphicObject tests the source's runtime type, and for some
 * wrappers the type of the model inside, to pick a local class. When none fits, it asks the
 * superclass and then tunes the colour, echo-dynamic mode and particular values of the result.
 * getLayerNum maps a layer name to a fixed order number and falls back to the superclass.
 * createLayer gives layers built by the superclass a localised display name from this class's
 * resource bundle.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.GraphicObject2D;
import fr.ralbetor.graphic.GraphicUtilities;
import fr.ralbetor.graphic.Layer;
import fr.ralbetor.graphic.awt2d.implextend.BasicCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.EditableGCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.GraphicConstructorImpl2DEx;
import fr.ralbetor.graphic.awt2d.implextend.Marqueur2D;
import fr.ralbetor.graphic.awt2d.implextend.QuadrillageCorrected;
import fr.ralbetor.graphic.awt2d.implextend.QuadrillageOptimise;
import fr.ralbetor.graphic.awt2d.implextend.QuadrillageOscillo;
import fr.ralbetor.graphic.impl.GIntervalNDImpl;
import fr.ralbetor.graphic.impl.Quadrillage;
import fr.ralbetor.graphic.implextend.EditableCurveImplEx;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;
import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.modelextend.ModelDataTypeSupport;
import fr.callarex.application.M2k;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.graphic.model.ModelArrow;
import fr.callarex.graphic.model.ModelCroix;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.ModelIntervalZoom2D;
import fr.callarex.sourcemanagerextend.TableModelAscanEchoDyn;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;
import fr.callarex.sourcemanagerrextend.ModelCurseur;
import fr.callarex.sourcemanagerrextend.ModelCurseurRedresse;
import fr.callarex.sourcemanagerrextend.ModelMeasure;

import java.awt.Color;
import java.beans.PropertyVetoException;

/**
 * Crée les objets graphiques et les layers
 */
public class GraphicConstructor2DM2000 extends GraphicConstructorImpl2DEx {
	/**
	 * Resource bundle looked up by this class; createLayer reads display names from it by key.
	 */
	private final static DresourceBundle res = DresourceBundle.getBundle(GraphicConstructor2DM2000.class);
	
	@Override
	protected int getLayerNum(String layerName) {
		// Tests run top down and the first match wins, so the "Portes_MP" test must stay ahead of
		// the "Portes" one, whose substring test would also catch it. Here matches with plain text
		// is the same as comparing the whole name. Names that match nothing keep the superclass
		// number.
		if (layerName.compareTo(curseurPalette) == 0)
			return 0x7FFFFC71;
		else if (layerName.compareTo("Curseur Delta") == 0)
			return 0x7FFFFC7B;
		else if (layerName.compareTo("Curseur Pos") == 0)
			return 0x7FFFFC85;
		else if (layerName.endsWith("CurseurMesure"))
			return 0x7FFFFCA3;
		else if (layerName.endsWith("Curseur"))
			return 0x7FFFFC8F;
		else if(layerName.endsWith("Curseur_SCROLLING"))
			return 0x7FFFFC8F;
		else if (layerName.indexOf("FftCursors") != -1 )
			return 0x7FFFFC99;
		else if(layerName.matches("Mesures"))
			return 0x7FFFFC8F;
		else if (layerName.matches("TOFD Tools"))
			return 0x7FFFFCAD;
		else if(layerName.compareTo("AscanSomme") == 0)
			return 0xB54;
		else if (layerName.startsWith("CAO"))
			return 0xBB8;
		else if(layerName.compareTo("Dac") == 0)
			return 0xDAC;
		else if(layerName.indexOf("Portes_MP") != -1)
			return 0xf96;
		else if(layerName.indexOf("Portes") != -1)
			return 0xfa0;
		else 
			return super.getLayerNum(layerName);
	}
	
	/**
	 * Object name prefix that forces a MeasureInterval2D whatever the source is.
	 */
	private final String measureIntervalPreffixe = "gMeasure";
	
	@Override
	public GraphicObject createGraphicObject(String objectName, Object source) throws AppliException {
		GraphicObject2D go = null;
		try {
			if(objectName.startsWith(measureIntervalPreffixe))
				go = new MeasureInterval2D();
			else if(source instanceof GIntervalNDImpl) {
				// The model wrapped by the interval picks the class. The tests are separate ifs,
				// so a later match replaces an earlier one, and no match leaves go null for the
				// superclass.
				Object modelSource =((GIntervalNDImpl)source).getSource();
				if (modelSource instanceof ModelMeasure)
					go = new MeasureInterval2D();
				if (modelSource instanceof fr.callarex.sourcemanagerextend.ModelMeasure)
					go = new MeasureInterval2D();
				if (modelSource instanceof ModelArrow)
					go = new GraphicArrow();
				if (modelSource instanceof ModelIntervalZoom2D)
					go = new MeasureIntervalZoom2D();
			}
			else if(source instanceof GraphicPorte) {
				if(source instanceof  GraphicPorteCorrected)
					go = new Porte2DCorrected();
				else
					go = new Porte2D();
			}
			else if(source instanceof GraphicTreatmentZone)
				go = new TreatmentZone();
			else if(source instanceof GraphicPorteMultiPic)
				go = new PorteMultiPic2D();
			else if(source instanceof GraphicDacGate) {
				// Only the first device of the chassis decides between the two gate classes.
				if ((MS8UsMDeviceEx) M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice)
					go = new DacGate2DDebFin();
				else
					go = new DacGate2D();
				((GCurve2D)go).setDacGate(true);
			}
			else if(source instanceof GraphicAlarme)
				go = new Alarme2D();
			else if(source instanceof EditableCurveImplEx)
				go = new CursorCurve();
			else if(source instanceof GateQuadCurve) {
				go = new GateQuadGCurve2D();
				((GateQuadGCurve2D)go).setClosedPolyline(true);
			}
			else if (source instanceof DacCurveSoft)
				go	= new DacCurveSoft2D();
			else if(source instanceof EditableGCurveImplEx) {
				go = new EditableGCurve2D();
				((GCurve2D)go).setDacGate(true);
			}		
			else if (source instanceof Quadrillage) {
				// The grid kind follows the id of the first data dimension: Lissajous axes on a
				// two-dimension grid give the oscilloscope grid.
				if (((Quadrillage)source).getDataDimensionsLength() ==  2
						&& 
					(((Quadrillage)source).getDataDimensions(0).getId().equals("D_CF_axe_VX_LISSAJOU") ||
					((Quadrillage)source).getDataDimensions(0).getId().equals("D_CF_axe_VY_LISSAJOU"))	)
					go = new QuadrillageOscillo();
				else if (((Quadrillage)source).getDataDimensionsLength() ==  2
						&& 
					((Quadrillage)source).getDataDimensions(0).getId().equals("D_profondeurNumTruedepth") ||
					((Quadrillage)source).getDataDimensions(0).getId().equals("D_profondeurNumSoundpath"))		
					go = new QuadrillageCorrected();
				else
					go = new QuadrillageOptimise();
			}		
			else if(source instanceof GraphicModelCAO)
				go = new ModelCAO2D();
			else if(source instanceof FftCurve)
				go = new FftCurve2DModelND();
			else if(source instanceof FftCurveTableModel)
				go = new FftCurve2DTableModel();
			else if(source instanceof GTableModelMultiPeak)
				go = new TableModelMultiPeak2D();
			else if(source instanceof GraphicThresholdCalib)
				go = new ThresholdCalib2D();
			else if(source instanceof GPointNDImplEx) {	
				// As for intervals, each matching test overrides the one before. Cursor models
				// count only when their index is 1; other indices fall through to the superclass.
				Object s = ((GPointNDImplEx)source).getSource();
				if (s instanceof GraphicValidMeasure)
					go = new ValidMeasure();
				if (s instanceof ModelCroix)
					go = new Croix2D();
				if (s instanceof ModelCurseur && ((ModelCurseur)s).getIndice() == 1)
					go = new CurseurMesure2D();
				if (s instanceof ModelCurseurScrolling)
					go = new CurseurMesure2D();
				if (s instanceof ModelCurseurRedresse && ((ModelCurseurRedresse)s).getIndice() == 1)
					go = new CurseurMesure2D();
			}
			// Runs after the chain above for any GraphicObject source, so a table cursor of index
			// 1 replaces whatever was picked.
			if (source instanceof GraphicObject) {
				Object oSource = ((GraphicObject)source).getSource();
				if (oSource instanceof TableModelCurseur && (((TableModelCurseur)oSource).getIndice()) == 1)
					go = new TableCurseurMesure2D();
			}
			// Objects from the superclass are tuned below; objects built here are instead bound to
			// their source by setGraphicObject in the else branch.
			if(go == null) {
				go = (GraphicObject2D) super.createGraphicObject (objectName, source);
				if(objectName.indexOf ("CursorFft") != -1)
					go.setColor(GraphicUtilities.getGraphicObjectColor("cursorFFT"));
				else if(objectName.indexOf ("M2KEcho") != -1) {
					// Assumes a source named with M2KEcho wraps a ModelDataTypeSupport; its
					// supported dimension and data type drive the curve set-up.
					ModelDataTypeSupport support = (ModelDataTypeSupport) ((GraphicObjectImplEx) source)
							.getSource();
					((GCurve2D) go).setDimIdDataToDraw(support.getDimIdDataSupported());
					int type = support.getDataTypeSupport();
					Color c = M2k.getCurrentColor();
					// Types 0 and 2 draw amplitude in the current colour, and types 1 and 3 draw
					// distance in the echo-dynamic distance colour. A null colour falls back to
					// the named default.
					switch (type) {
						case 0:
							((GCurve2D) go).setEchoDynDistance(false);
							if (c == null)
								go.setColor(GraphicUtilities.getGraphicObjectColor("curveEchoDynAmplitude"));
							else
								go.setColor(c);
							((GCurve2D) go).setParticularValues(new double[]{2, 1, 4, 3});
							break;
						// Type 3 falls through into type 1, so it ends with the same distance
						// set-up and particular values as type 1.
						case 3:
							c = M2k.getCurrentColorEchoDynDist();
							((GCurve2D) go).setEchoDynDistance(true);
							if (c == null)
								go.setColor(GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance"));
							else
								go.setColor(c);
							// fall through
						case 1:
							c = M2k.getCurrentColorEchoDynDist();
							((GCurve2D) go).setEchoDynDistance(true);
							if (c == null)
								go.setColor(GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance"));
							else
								go.setColor(c);
							((GCurve2D) go).setParticularValues(new double[]{0x7ffe, 0x7fff, 0x7ffc, 0x7ffd});
							break;
						case 2:
							((GCurve2D) go).setEchoDynDistance(false);
							if (c == null)
								go.setColor(GraphicUtilities.getGraphicObjectColor("curveEchoDynAmplitude"));
							else
								go.setColor(c);
							break;
						default :
							// Any other type throws an unchecked exception that the
							// PropertyVetoException handler does not catch.
							throw new IllegalStateException ("unexpected data type : "+type);
					}
					((GCurve2D) go).setDataTypeDrawn(type);
				}
				// Applies to any superclass object whose wrapped model is an A-scan echo-dynamic
				// table, after and on top of the M2KEcho set-up.
				if(source instanceof GraphicObjectImplEx) {
					Color c = M2k.getCurrentColorEchoDynDist(); 
					Object obj =((GraphicObjectImplEx)source).getSource();
					if (obj instanceof TableModelAscanEchoDyn) {
						if (c == null)
							go.setColor(GraphicUtilities.getGraphicObjectColor("curveEchoDynDistance"));
						else
							go.setColor(c);
						((BasicCurve2D) go).setParticularValues(new short[]{2, 1, 4, 3});
						((BasicCurve2D) go).setDimParticularValues(1);
					}
				}
				// Only markers built by the superclass get XOR drawing here.
				if (go instanceof Marqueur2D)
					((Marqueur2D)go).setCursorXorMode(true);
			}
			else
				go.setGraphicObject ((GraphicObject)source);
			return go;
		} catch (PropertyVetoException e) {
			// A veto from a property setter is wrapped, so callers see only AppliException.
			throw new AppliException(e);
		}
	}
	
	private final String curseurPalette = "Curseurs palette";
	@Override
	public Layer createLayer(String layerId) {
		// The superclass builds the layer and only its displayable name is changed here. Ids that
		// match no branch keep the superclass name.
		Layer lay = super.createLayer(layerId);
		if(layerId.startsWith(curseurPalette)) {
			// A palette layer with neither an _A nor a _D suffix keeps its default name.
			if(layerId.endsWith("_A"))
				lay.setDisplayableName(res.getString("layerNameColorMapAmplitude"));
			else if(layerId.endsWith("_D"))
				lay.setDisplayableName(res.getString("layerNameColorMapDistance"));
		}else if(layerId.endsWith("Curseur")) {
			// These tests use endsWith, unlike the substring tests in getLayerNum, so an id can
			// get a stack number without getting a new display name.
			lay.setDisplayableName(res.getString("Cursors"));
		}
		else if(layerId.endsWith("FftCursors")) {
			lay.setDisplayableName(res.getString("FftCursors"));
		}
		else if(layerId.endsWith("Portes")) {
			lay.setDisplayableName(res.getString("Gates"));
		}
		else if(layerId.endsWith("Portes_MP")) {
			lay.setDisplayableName(res.getString("Gates_MP"));
		}
		else if(layerId.endsWith("Dac")) {
			lay.setDisplayableName(res.getString("Dac"));
		}
		else if(layerId.indexOf(TableModelSourceEx.CURSEUR_WRAPPER_NAME) != -1) {
			lay.setDisplayableName(res.getString("Cursors"));
		}
		else if(layerId.indexOf("TOFD Tools") != -1) {
			lay.setDisplayableName(res.getString("TOFDTools"));
		}
		
		return lay;
	}
}
