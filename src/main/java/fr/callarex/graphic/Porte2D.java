/*
 * Draws one gate (porte) on a 2D view, choosing a drawing strategy from the kind of data source
 * that the view transformer's dimensions describe. draw derives currentModelSourceType from those
 * dimensions, builds the strokes on first use, copies the gate's selection and hands off to a
 * Renderer that getRenderer caches per source type. RendererAscan draws the gate as a segment with
 * echo markers and amplitude/distance labels. RendererVscan and its channel subclasses draw one
 * rectangle per shot or per channel, and RendererVscanCorrected fills polygons built from
 * bordering ray paths. setGraphicObject must run before draw because it sets mp and porte, which
 * the renderers read, and draw sets the shared dims used by every transform.
 */
package fr.callarex.graphic;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.PathConsumer;
import fr.m2m.pluginsinterfaces.EpaisseurSocketPlugin;
import fr.m2m.pluginsinterfaces.RealizeSocketPlugin;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ModelPorte;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;

import ucar.units.ConversionException;

/**
 * Graphic curve for one gate: the source of the attached graphic object is a GraphicPorte whose
 * source is the ModelPorte, and the drawn PorteEx is taken from that model.
 */
public class Porte2D extends GCurve2D {
    /**
     * Resource bundle for the texts that the A-scan renderer writes next to the gate, such as
     * "visu", "no_etat", "no_echo" and the measurement status keys.
     */
    static final DresourceBundle res = DresourceBundle.getBundle (Porte2D.class);

    private static final boolean debug = false;

    // le DataDimension Ox, Oy
    DataDimension[] dims;

    // les renderers par type de modelSource
    protected Renderer[] renderers;

    // le model NON graphique de porte
    ModelPorte mp;

    // la porte
    PorteEx porte;

    // les pinceaux pour le tracage
    private Stroke continuousStroke;
    /**
     * Both strokes are created lazily in draw; this one uses style 1 with the marker width and is
     * used only for the perpendicular lines of symmetric gates.
     */
    private Stroke discontinuousStroke;

    /**
     * Stays -1 until the first draw; getRenderer throws while it is negative, and it is the index
     * into renderers.
     */
    protected int currentModelSourceType = -1;

    /**
     * Stays true unless the constructor finds one of the two plugin services; when false,
     * RendererAscan hides echo 0 and, in some cases, the middle echo, and numbers the echo tags
     * from zero.
     */
    boolean traceLesMax = true;

    /**
     * Clears traceLesMax when the plugin support returns a non-null service list for
     * EpaisseurSocketPlugin or RealizeSocketPlugin; with no plugin support, or on any exception
     * during the lookup, the default true is kept.
     */
    public Porte2D() {
	super();
	try {
	    if (ApplicationServeur.getAppliPluginsSupport() != null) {
            GenericPlugin[] listPlugin = ApplicationServeur.
				       getAppliPluginsSupport().
				       getService(EpaisseurSocketPlugin.class);
            if (listPlugin != null) {
                traceLesMax = false;
            }
            listPlugin = ApplicationServeur.
            getAppliPluginsSupport().
            getService(RealizeSocketPlugin.class);
            if (listPlugin != null) {
                traceLesMax = false;
            }
	    }
	} catch (Exception ex) {}
    }

    /**
     * Hands off to the current renderer; the V-scan renderers throw UnsupportedOperationException
     * here, and getRenderer throws if no draw has set the source type yet.
     */
    @Override
	public void drawSelection(DGraphics g, TransformerND t) {
	Renderer renderer = getRenderer();
	if(renderer != null) renderer.drawSelection(g, t);
    }

    /**
     * Returns false when the gate is hidden, the source type is not drawable or no renderer exists
     * for it, and true otherwise, including when an error was reported or written on the view.
     */
    @Override
	public boolean draw(DGraphics g, TransformerND t) {
	if(!getVisible()) return false;

	DataDimension[] tdims = t.getDimensions();
	currentModelSourceType = ModelSourceREx.getType(tdims);
	// With adaptive gate processing on, type 4 is mapped to 20, so the renderer cached in slot 20
	// is used; both slots create a channel renderer.
	if(mp.isGateAdaptiveProcessing() && currentModelSourceType == 4) currentModelSourceType = 20;
	// isTracable looks only at currentModelSourceType, so this check depends on the two lines
	// above.
	if(!isTracable(tdims)) return false;

	Graphics2D gr = (Graphics2D) g.getGraphics(); // on fait ainsi en prévision des g.getG() car effet de bords à l'exterieur
	// Renderers change the stroke of this shared Graphics2D; the finally block puts the saved
	// stroke back so other drawings are not affected.
	Stroke oldStroke = gr.getStroke();
	try {
	    // dims must be set before the renderer runs, because every renderer passes it to
	    // t.transform.
	    dims = tdims;
	    if (continuousStroke == null) { // il faut le deferer a draw car sinon objGen.getMarqueurProperties() == null
		continuousStroke = StrokeFactory.
		    createStroke(objGen.getMarqueurProperties().getStyleTrait(),
				 objGen.getMarqueurProperties().
				 getEpaisseurTrait());
	    }
	    if (discontinuousStroke == null) { // it must be deferred
		discontinuousStroke = StrokeFactory.
		    createStroke(1,
				 objGen.getMarqueurProperties().
				 getEpaisseurTrait());
	    }
	    // Uses the inherited setter so that the gate's state is copied to this object without the
	    // override below writing it back into the gate.
	    super.setSelected(porte.getSelected());

	    Renderer renderer = getRenderer();
	    // Types 21, 25, 30 and 32 pass isTracable but have no renderer, so nothing is drawn for
	    // them.
	    if(renderer == null) return false;
	    renderer.draw(g, t, porte);
	} catch (PropertyVetoException pve) {
	    (new AppliException(pve)).process();
	    // A veto from setSelected is reported through AppliException.process and the draw still
	    // counts as done.
	    return true;
	} catch (RuntimeException r) {
	    // affichage du message d'erreur au centre de la vue
	    String s = r.getLocalizedMessage();
	    // A runtime error with a message is written at the centre of the view; for a 400 px wide
	    // view and a 100 px message, offsetX is 200 - 50 = 150, and a message wider than the view
	    // starts at 0.
	    if(s != null) {
		java.awt.geom.Rectangle2D rect = gr.getFontMetrics().getStringBounds(s, gr);
		int sizeS = (int) rect.getWidth();
		int offsetX = Math.max(0, (g.getWidth()/2 - sizeS/2));
		gr.drawString(s, offsetX, g.getHeight()/2);
		return true;
	    }
	    // Without a message there is nothing to display, so the exception goes to the caller.
	    throw r;
	} finally {
	    gr.setStroke(oldStroke); // il important de le remettre
	}
	return true;
    }

    /**
     * Updates the graphic selection first, then the gate; while the graphic object is being
     * released the source is null, so the gate is left alone.
     */
    @Override
	public void setSelected(boolean b) throws PropertyVetoException
    {
	super.setSelected(b);
	if(getSource() == null) return; // procedure de destroy avec liberation de la source
	porte.setSelected(b);
    }

    /**
     * indique si la porte est tracable pour le type de modelSource courant
     * @param transformerDims les axes du transformer
     * @return boolean
     */
    @Override
    protected boolean isTracable(DataDimension[] transformerDims) {
	// The transformer dimensions are ignored: only the source type computed in draw decides, and
	// the listed types are the drawable ones.
	switch(currentModelSourceType)
	{
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 6:
	    case 12:
	    case 13:
	    case 14:
	    case 17:
	    case 20:
	    case 21:
	    case 25:
	    case 30:
	    case 32:
		return true;
	}
	return false;
    }

    /**
     * Creates at most one renderer per source type and caches it in renderers, so buffers such as
     * label arrays and frozen values survive from one frame to the next.
     */
    protected Renderer getRenderer() {
	if(currentModelSourceType < 0)
	    throw new IllegalStateException("modelSource type not set !");
	if(renderers == null) {
	    // One slot per type from 0 to 36, indexed directly by the type value.
	    renderers = new Renderer[37];
	}
	// uniquement si null
	if(renderers[currentModelSourceType] == null) {
	    switch(currentModelSourceType)
	    {
		case 0:
		{
		    renderers[currentModelSourceType] = new RendererAscan();
		    break;
		}
		case 1:
		case 2:
		case 12:
		case 13:
		{
		    // The type is passed on because RendererVscan uses the sequence step as its data step
		    // only for types 1 and 13.
		    renderers[currentModelSourceType] = new RendererVscan(currentModelSourceType);
		    break;
		}
		case 3:
		case 6:
		case 14:
		case 17:
		{
		    // The corrected renderer derives its vertical dimension id from the type in its
		    // constructor.
		    renderers[currentModelSourceType] = new RendererVscanCorrected(currentModelSourceType);
		    break;
		}
		case 4:
		case 20:
		{
		    // The choice between the per-channel and multi-channel renderer is made only when the
		    // slot is first filled; the cached instance stays until destroy clears the array.
		    if(mp.isGateAdaptiveProcessingByChannel()) {
			renderers[currentModelSourceType] = new RendererVscanMultiChannel(currentModelSourceType);
		    } else {
			renderers[currentModelSourceType] = new RendererVscanChannel(currentModelSourceType);
		    }
		    break;
		}
		// Types 21, 30, 32 and 25 get no renderer; their slot stays null, so this switch runs
		// again on each call and draw returns false.
		case 21:
		case 30:
		case 32:
		{
		    // pas de renderer pour ces types
		    renderers[currentModelSourceType] = null;
		    break;
		}
		case 25:
		{
		    renderers[currentModelSourceType] = null;
		    break;
		}

		default:
		    // Any type not listed here, from 0 to 36, is rejected rather than silently drawn.
		    throw new IllegalStateException("unexpected modelSource type : " + currentModelSourceType);
	    }
	}
	// May be null for the types without a renderer; callers check for null.
	return renderers[currentModelSourceType];
    }

    /**Renderer des portes sur un ascan
     */
    public class RendererAscan implements Renderer {
	/**
	 * Screen positions of each echo's amplitude label, recomputed at most every 500 ms together
	 * with the label strings.
	 */
	protected int[] valeurTraceAX;
	protected int[] valeurTraceAY;

	/**
	 * Screen positions of each echo's distance label, placed one font line under the amplitude
	 * label.
	 */
	protected int[] valeurTraceDX;
	protected int[] valeurTraceDY;

	/**
	 * Label texts cached per echo and redrawn on every frame between recomputations.
	 */
	protected String[] valeurAffichageAmplitude;
	protected String[] valeurAffichageDistance;
	/**
	 * Time of the last label computation per echo; zero after reallocation, so new labels are
	 * computed at once.
	 */
	protected long[] timeAffichage;

	private DUnit amplitudeCourNewsUnit = null;

	/**
	 * Curve parameter given to model.getValue: 0.0 gives the first end of the gate and 1.0 the
	 * second.
	 */
	protected double[] param1D = new double[1];
	/**
	 * Point 0 and point 1 are the gate ends, point 2 is the echo being drawn and points 3 and 4
	 * are the mirrored ends.
	 */
	protected double[][] pts = new double[5][2];
	/**
	 * Refreshed in draw from DefPortesEx.isPorteSymetrique; it decides whether the mirrored
	 * segment and handles are drawn.
	 */
	protected boolean porteSymetrique = false;

	/**
	 * Built once in drawSelection: a clone of "U_mem" under the name "ampliPt" that carries the
	 * amplitude converters, used as the target when converting from percent.
	 */
	protected DUnit memUnitRapide = null;
	/**
	 * The "U_percent" unit from which gate heights and echo amplitudes are converted.
	 */
	protected DUnit pcUnitRapide = null;

	/**
	 * Row 0 holds x and row 1 holds y of each echo in data coordinates, saved while live so that a
	 * frozen view redraws the same points.
	 */
	protected double[][] lastUnfreezedCoords;
	protected double[][] lastUnfreezedValues; // amplitude puis distance

	/**
	 * Scratch point transformed in place for each echo marker.
	 */
	protected double[] coords = new double[2];

	/**
	 * Compared with the transformer's first dimension to decide whether the model's two values are
	 * swapped.
	 */
	protected String transformerDefaultVerticalDimId;

	protected RendererAscan() {
	    super();
	    // The A-scan is laid out against the depth dimension "D_profondeurNum".
	    setTransformerDefaultVerticalDimId("D_profondeurNum");
	}

	/**
	 * Drops every buffer; Porte2D.destroy calls it before discarding the whole renderers array.
	 */
	public void destroy() {
		amplitudeCourNewsUnit = null;
		coords = null;
		lastUnfreezedCoords = null;
		lastUnfreezedValues = null;
		memUnitRapide = null;
		param1D = null;
		pcUnitRapide = null;
		pts = null;
		timeAffichage = null;
		valeurAffichageAmplitude = null;
		valeurAffichageDistance = null;
		valeurTraceAX = null;
		valeurTraceAY = null;
		valeurTraceDX = null;
		valeurTraceDY = null;
	}

	/**Transformation des points
	 * @param t le transformer
	 */
	@Override
	public void getPoints(TransformerND t) {
	    // les points

	    param1D[0] = 0.0;
	    // Model value 0 goes into transformer dimension 0 when that dimension is the default
	    // vertical one, and into dimension 1 otherwise; model value 1 takes the other slot.
	    int dimX = 0;
	    int dimY = 1;
	    if(!t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId)) {
		dimX = 1;
		dimY = 0;
	    }
	    // The model's two values at parameter 0.0 give the first end of the gate.
	    pts[0][dimX] = model.getValue(param1D,0);
	    pts[0][dimY] = model.getValue(param1D,1);

	    param1D[0] = 1.0;

	    pts[1][dimX] = model.getValue(param1D,0);
	    pts[1][dimY] = model.getValue(param1D,1);

	    // les pts symetrique

	    pts[3][dimX] = pts[0][dimX];
	    // The mirror flips the sign of the second model value: an end at (5, 40) becomes (5, -40)
	    // before transformation.
	    pts[3][dimY] = -pts[0][dimY];

	    pts[4][dimX] = pts[1][dimX];
	    pts[4][dimY] = -pts[1][dimY];

	    // Only points 0, 1, 3 and 4 are transformed here; point 2 is filled and transformed per
	    // echo in drawSelection.
	    t.transform(dims, pts[0]);
	    t.transform(dims, pts[1]);

	    t.transform(dims, pts[3]);
	    t.transform(dims, pts[4]);
	}

	/**permet le dessin
	 * @param g la grapphics
	 * @param t le transfomer
	 * @param porte la porte a dessiner
	 * @return true si l'opération à réussi
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t, Porte porte) {
	    Graphics2D gr = (Graphics2D) g.getGraphics(); // on fait ainsi en prévision des g.getG() car effet de bords à l'exterieur
	    // The segment takes the graphic source's colour, while selection handles and labels use
	    // this object's own colour.
	    gr.setColor(source.getColor());
	    gr.setStroke(continuousStroke);

	    // In adaptive by-channel mode nothing is drawn for a gate with channel 0, for invalid
	    // channel data or when the adaptive gate cannot be drawn.
	    if(mp.isGateAdaptiveProcessingByChannel()) {
		int numChannelSelected = mp.getNumChannel();
		if(numChannelSelected == 0) return false; // dans le cas ou une porte est non affecté à un channel
		if(!mp.isDataValid(numChannelSelected)) return false;
		if(!mp.isGateAdaptiveProcessingDrawable()) return false;
	    }

	    boolean selected = porte.getSelected();
	    // drawSelection runs getPoints itself before drawing handles, labels and echoes, so both
	    // branches leave pts up to date.
	    if (selected) {
		drawSelection(g, t);
	    } else {// astuce pour eviter la 2eme saisie de getPoints
		getPoints(t);
	    }

	    // drawSelection above reads porteSymetrique before this update, so its mirrored handles
	    // follow the value set by the previous draw.
	    porteSymetrique = DefPortesEx.isPorteSymetrique(porte);
	    ((GraphicPorte)source).setPorteSymetique(porteSymetrique);

	    // Main gate segment between end 0 and end 1, in screen coordinates rounded to pixels.
	    gr.drawLine((int) Math.round(pts[0][0]),
			(int) Math.round(pts[0][1]),
			(int) Math.round(pts[1][0]),
			(int) Math.round(pts[1][1]));

	    if (porteSymetrique) {
//        La droite jusqu'au bord
	      gr.drawLine((int) Math.round(pts[3][0]),
	    		  (int) Math.round(pts[3][1]),
	    		  (int) Math.round(pts[4][0]),
	    		  (int) Math.round(pts[4][1]));
	      // Perpendicular lines are drawn with the second stroke; the stroke stays set until
	      // Porte2D.draw restores the saved one.
	      gr.setStroke(discontinuousStroke);
//            les perpendicualaires au centre de la porte jusqu'a l'axe
	      if(t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId)) {
		  gr.drawLine((int) Math.round(pts[0][0]),
			      (int) Math.round(pts[0][1]),
			      (int) Math.round(pts[0][0]),
			      (int) Math.round(pts[4][1]));

		  gr.drawLine((int) Math.round(pts[1][0]),
			      (int) Math.round(pts[0][1]),
			      (int) Math.round(pts[1][0]),
			      (int) Math.round(pts[4][1]));
	      } else {
		  gr.drawLine((int) Math.round(pts[0][0]),
			      (int) Math.round(pts[0][1]),
			      (int) Math.round(pts[4][0]),
			      (int) Math.round(pts[0][1]));

		  gr.drawLine((int) Math.round(pts[1][0]),
			      (int) Math.round(pts[1][1]),
			      (int) Math.round(pts[4][0]),
			      (int) Math.round(pts[1][1]));
	      }
	  }
	    return true;

	}

	/**Dessin de la selection
	 * @param g la grapphics
	 * @param t le transfomer
	 */
	@Override
	public void drawSelection(DGraphics g, TransformerND t) {
	    // Handles and texts use the plain Graphics; the stroke set by draw does not affect them.
	    Graphics gr = g.getGraphics();
	    getPoints(t);

	    gr.setColor(getColor());
	    // les poignees aux extremites de la porte
	    for (int i = 0; i < 2; i++) {
		// A 7 by 7 square centred near each end: an end at (100, 50) fills x 96 to 102 and y 46 to
		// 52.
		gr.fillRect((int) Math.round(pts[i][0] - 4),
			    (int) Math.round(pts[i][1] - 4), 7, 7);
	    }
	    // Mirrored handles use points 3 and 4, which getPoints always computes.
	    if (porteSymetrique) {
		for (int i = 3; i < 5; i++) {
		    gr.fillRect((int) Math.round(pts[i][0] - 4),
				(int) Math.round(pts[i][1] - 4), 7, 7);
		}
	    }

	    // visualisation

	    boolean freezed = mp.isFreezed(); // si visu stop, les dernieres valeurs amplitude/distance sont reprises

	    // The gate name is written just above and to the right of end 0; status texts go about 10
	    // px below it.
	    String s = porte.getNom();
	    gr.drawString(s,(int) Math.round(pts[0][0] + 4),(int) Math.round(pts[0][1] - 2));

	    // In visu mode only the status text is shown, with no echo marker or values.
	    if (porte.getVisuAscan()) {
		String textNoEtat = res.getString("visu");
		gr.drawString(textNoEtat,(int) Math.round(pts[0][0] + 4), (int) Math.round(pts[0][1] + 10));
		return; // la porte afficher en visu, pas de pt affiche
	    }

	    // gestion de nombre echoes : 1 pt par echo ds le tableau si besoin
	    if (valeurAffichageAmplitude == null
		|| valeurAffichageAmplitude.length != porte.getNbEcho()) {
		// Arrays are reallocated only when the gate's echo count changes; the new timeAffichage
		// holds zeros, so labels are recomputed on this frame.
		valeurAffichageAmplitude = new String[porte.getNbEcho()];
		valeurAffichageDistance = new String[porte.getNbEcho()];
		valeurTraceAX = new int[porte.getNbEcho()];
		valeurTraceAY = new int[porte.getNbEcho()];
		valeurTraceDX = new int[porte.getNbEcho()];
		valeurTraceDY = new int[porte.getNbEcho()];
		timeAffichage = new long[porte.getNbEcho()];
	    }

	    // An inactive gate shows only the "no_etat" text.
	    if (porte.getEtat() == false) {
		String textNoEtat = res.getString("no_etat");
		gr.drawString(textNoEtat,(int) Math.round(pts[0][0] + 4), (int) Math.round(pts[0][1] + 10));
		return; // l'etat n'est pas a true, pas de pt affiche
	    }
	    // A gate attached to a channel other than 0 shows only the "elem_channel" text on the
	    // A-scan.
	    if(mp.getNumChannel() != 0)
	    {
		String text = res.getString("elem_channel");
		gr.drawString(text,(int) Math.round(pts[0][0] + 4), (int) Math.round(pts[0][1] + 10));
		return;
	    }

	    // unites de conversion de l'amplitude

	    if (memUnitRapide == null) {
		// The cloned unit receives every amplitude converter from the application's map, so
		// conversions from percent go through it; this runs once per renderer.
		memUnitRapide = (DUnit)
		    UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
		memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(),
						    "ampliPt");
            pcUnitRapide = (DUnit) UnitsManagerFactory.
			   getCurrentUnitsManager().getObject("U_percent");
            HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
            UnitsConverter[] converters = new UnitsConverter[map.size()];
            map.values().toArray(converters);
            memUnitRapide.setUnitsConverters(converters);
	    }

	    ReglagesUs regUs = null;
	    ControleZoneEx cz = null;
	    RafaleEx raf = null;
	    ParametresGeneraux pgen = null;
        // Each assignment runs only when the previous result was non-null: active settings, then
        // the first control zone, then the salvo of the model's current salvo number.
        if (((regUs = M2k.getIhmStatic().getReglagesUsActif()) != null) &&
            ((cz = (ControleZoneEx) regUs.getControle().getControleZones()[0]) !=null) &&
            ((raf = (RafaleEx)cz.getRafales(mp.getNumRafale())) !=null)) {
          pgen = raf.getParametresGeneraux();
        }
        // Absolute shot index used for the gate height and for each echo's amplitude and distance.
        int numTirAbsolu = mp.getNumSignalAbsolu();

        double heightGate = porte.getHauteurs(numTirAbsolu);
        try {
            // The height is converted from percent into the amplitude unit so it can be compared
            // with converted amplitudes; if the conversion fails, the raw value is kept.
            heightGate = pcUnitRapide.convertTo(heightGate, memUnitRapide);
        } catch (Exception ex1) {
		    }

	    int nbEchoes = DefPortesEx.getNbEchoOutStatic(porte);

        // Both frozen buffers are reallocated only when the echo count changes, which clears the
        // values kept for a frozen view.
        this.allocateLastUnfreezedCoords(nbEchoes);
        this.allocateLastUnfreezedValues(nbEchoes);

        int x = 0;
        int y = 0;
        double amplitude = 0.;
        double dis = 0.;
	    for (int i = 0; i < nbEchoes; i++)
	    {
            // When frozen, the last live amplitude and distance are replayed; otherwise live
            // values are read and saved for a later freeze.
            if (freezed) {
            	amplitude = this.lastUnfreezedValues[0][i];
            	dis = this.lastUnfreezedValues[1][i];
            } else {
            	amplitude = porte.getAmplitudeCourNews(numTirAbsolu,i);
            	dis = porte.getDistanceCourNews(numTirAbsolu,i);
            	this.lastUnfreezedValues[0][i] = amplitude;
            	this.lastUnfreezedValues[1][i] = dis;
            }

	        // Any exception inside this block is ignored, and the marker for this echo is still
	        // drawn with whatever pt 2 holds.
	        try {
	          // au dela de 32762 la distance est un code d'absence de mesure
	          if(dis > 32762) {
	    	// With several echoes and DefPortesEx.getRedresseResultHard(porte) true, a status code
	    	// on the last echo is skipped silently.
	    	if(nbEchoes > 1 && i == nbEchoes-1 && DefPortesEx.getRedresseResultHard(porte)) continue;

		// The default text is "no_echo"; the codes 32767, 32764, 32765 and 32763 select other
		// resource keys, and any other code with several echoes selects "lost_one_echo", so 32766
		// with a single echo shows "no_echo".
		String text = res.getString("no_echo");
	    	if (dis == 32767)
	    	{
	    		text = res.getString("no_mes");
	    	} else if (dis == 32764)
	        {
	            text = res.getString("Out_of_bounds");
	        } else if (dis == 32765)
	    	{
		    	text = res.getString("no_sync");
	    	} else if (dis == 32763)
	    	{
		    	text = res.getString("not_valid");
	    	} else if(nbEchoes > 1)
	    	{
		    	text = res.getString("lost_one_echo");
	    	}
	    int xText = 0;
	    xText = (int) Math.round(pts[0][0] + 4);
	    // The text is kept inside the left edge when end 0 lies off screen.
	    if (xText < 0) xText = 0;
	    gr.drawString(text, xText, (int) Math.round(pts[0][1] + 10));
	    // An echo with a status code gets only its text, with no marker or values.
	    continue;
	  }

	    // The model offset is added before plotting; the label code below removes or replaces it
	    // in the synchronized cases.
	    double offsetPts = mp.getOffsetPts();
	    dis += offsetPts;
	    int dimX = 0;
	    int dimY = 1;
	    // Same axis swap as in getPoints, so point 2 lines up with the gate ends.
	    if(!t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId)) {
		dimX = 1;
		dimY = 0;
	    }
	    pts[2][dimX] = dis;
	    // The amplitude is converted from percent into the amplitude unit, the same unit as
	    // heightGate.
	    pts[2][dimY] = pcUnitRapide.convertTo(amplitude, memUnitRapide);

	    // un seul echo : signale si l'amplitude reste sous la hauteur de la porte
	    if (nbEchoes < 2) {
		int mode = porte.getMode();
		// For modes 12 and above, magnitudes are compared: height -30 against amplitude 20 gives
		// 30 > 20, so "no_echo" is written.
		if (mode >= 12) {
		    if (Math.abs(heightGate) > Math.abs(pts[2][dimY])) {
			String text = res.getString("no_echo");
			gr.drawString(text, (int) Math.round(pts[0][0] + 4),
				      (int) Math.round(pts[0][1] + 10));
		    }
		} else if (mode != 8 && mode != 9 && mode != 11 && mode != 10 && (heightGate >= 0.0
			   && heightGate > pts[2][dimY] || heightGate < 0.0 && heightGate < pts[2][dimY])) {
		    String text = res.getString("no_echo");
		    gr.drawString(text, (int) Math.round(pts[0][0] + 4), (int) Math.round(pts[0][1] + 10));
		}
	    }
	  }
        catch (Exception re)
	  {
	  }

	  boolean traceEcho = true;
	  // Without traceLesMax and with several echoes, echo 0 is hidden, and so is echo nbEchoes/2
	  // unless the result is rectified: with 4 echoes, echoes 0 and 2 are hidden.
	  if(!traceLesMax && nbEchoes > 1 && (i == 0 || (i ==nbEchoes/2 && !porte.getRedresseResultHard()))) traceEcho = false;

	  // Frozen coordinates are data values, so a frozen echo still follows zoom and pan through
	  // the transform below.
	  if (freezed)
	    {
		  coords[0] = this.lastUnfreezedCoords[0][i];
		  coords[1] = this.lastUnfreezedCoords[1][i];
	    }
	    else
	    {
		  coords[0] = pts[2][0];
		  coords[1] = pts[2][1];
		  this.lastUnfreezedCoords[0][i] = coords[0];
		  this.lastUnfreezedCoords[1][i] = coords[1];
	    }
	              // le point dessine
	    t.transform(dims, coords);

	      // Coordinates are truncated, not rounded, unlike the gate ends.
	      x = (int) coords[0];
	      y = (int) coords[1];
              boolean fill = false;
	      // An echo outside the view height is pinned to the edge and drawn as a filled circle:
	      // with a height of 300, y 350 becomes 299.
	      if (y  > g.getHeight() - 1) {
		  y  = g.getHeight() -1;
                  fill = true;
	      }
	      if (y  < 0) {
		  y  =  0;
                  fill = true;
              }

	    // A 6 px circle plus a 10 px cross centred on the echo.
	    if(traceEcho)
	      {
	        if (fill) {
		    gr.fillOval(x - 3, y - 3, 6, 6); // rond plein si l'echo est hors cadre
		} else {
		    gr.drawOval(x - 3, y - 3, 6, 6);
		}
		// la croix
		  gr.drawLine(x - 5, y, x + 5, y);
		  gr.drawLine(x, y - 5, x, y + 5);
	    }

	      // gestion des textes ou tags "1" "2" "3" etc
	      if (nbEchoes > 1 && traceEcho)
	    {
	        // The echo tag sits 10 px right of and 6 px below the marker; the value labels below
	        // start from this shifted position.
	        x += 10;
	        y += 6;
	        String nameEcho = null;
	      if (!traceLesMax)
	        {
	          int num = i;
	          // Tags skip the hidden echoes: with 4 echoes and no rectification, echo 1 is tagged
	          // "1" and echo 3 is tagged "2".
	          if(!porte.getRedresseResultHard() && i >= nbEchoes/2) num = i-1;
	                nameEcho = Integer.toString(num);
	          } else {
		          // With traceLesMax, tags count from 1: echo 0 is "1".
		          nameEcho = Integer.toString(i + 1);
	          }
	      // In mode 6 for echo 0, and in mode 7 for echo 0 or the middle echo, the tag is moved 10
	      // px lower.
	      if ((porte.getMode() == 6 && i == 0)
	            ||(porte.getMode() == 7 && (i == 0 || i == nbEchoes/2)))
	        {
	    	  gr.drawString(nameEcho,x, y+10);
	        } else {
	          gr.drawString(nameEcho, x, y);
	           }
	    }

	    // les valeurs affichees ne sont recalculees que toutes les 500 ms
	    boolean traceResultat = false;

	    // Labels are recomputed when more than 500 ms have passed or the clock went back, and only
	    // for drawn echoes; in between, the cached strings are redrawn.
	    if((System.currentTimeMillis() - timeAffichage[i] > 500
		|| System.currentTimeMillis() < timeAffichage[i]) && traceEcho)
		    traceResultat = true;

	    if(traceResultat)
	    {
	      	DUnit da = getAmplitudeCourNewsUnit();

	    	// The panel's unit combo boxes give the display units: "G_amplitude" for amplitude and
	    	// "G_parcoursSonore" for distance.
	    	PanelViewImpl2DEx pan = (PanelViewImpl2DEx) g.getSourceComponent();
	    	IbUaJComboBox unitCombo = pan.getUnitComboByUnitGroupName("G_amplitude");
	      	UnitAlias ua = (UnitAlias) unitCombo.getItemAt(unitCombo.getSelectedIndex());

	      	unitCombo = pan.getUnitComboByUnitGroupName("G_parcoursSonore");
	      	UnitAlias ud = (UnitAlias) unitCombo.getItemAt(unitCombo.getSelectedIndex());

	      	try
	      	{
	      	    if(porte.getSynchroStart() > 0 || porte.getSynchroDacNum())
	      	    {
	      		if(porte.getSynchroDacNum()) dis -= mp.getOffsetPts();

	      		// For synchronized gates the distance is reloaded from the raw echo distance, then
	      		// moved by getDebutCours and by the gate start converted with convertMsToPt0.
	      		dis = porte.getDistanceCourNews(numTirAbsolu,i);
	      		dis -= porte.getDebutCours(numTirAbsolu);
	      		dis += mp.convertMsToPt0(porte.getDebuts(numTirAbsolu));
	      	    }

	      	    // Only live values get the high-resolution part added; the sum, without the
	      	    // offset, is stored so that a frozen view replays it.
	      	    if(!freezed && porte.getDistanceModeHRs() != null && porte.getDistanceModeHRs(porte.getMode()))
	      	    {
	      		dis += porte.getDistanceHDCourNews(numTirAbsolu, i);
				lastUnfreezedValues[1][i] = dis - mp.getOffsetPts();
	      	    }

	      	    // On a ConversionException the error is reported and the values keep their source
	      	    // units in the labels.
	      	    amplitude = da.convertTo(amplitude,	ua.getUnit());
	      	    dis = mp.convertTo(dis, ud.getUnit());
	      	}
	      	catch (ConversionException c) {
				(new AppliException(c)).process();
	             }

	      	amplitude = Math.round(amplitude*10) / 10.0; // pour 16.6666664 on les veut 16.7
	      	// Distances keep 3 decimals in high-resolution mode or with the "UA_psInch" unit, and
	      	// 1 decimal otherwise: 12.34567 gives 12.346 or 12.3.
	      	if (porte.getDistanceModeHRs() != null &&
	      	porte.getDistanceModeHRs(porte.getMode()))
	      	{
	      	    dis = ((double) (Math.round(dis * 1000))) / 1000;
	      	}
	      	else if (ud.getName().equals("UA_psInch"))
	      	{
	      	    dis = ((double) (Math.round(dis * 1000))) / 1000;
	      	}	    else {
	      	    dis = ((double) (Math.round(dis * 10))) / 10;
	      	}

	      	valeurAffichageAmplitude[i] = Double.toString(amplitude) + " " + ua.getLocalizedName();
	      	valeurAffichageDistance[i] =  Double.toString(dis)+ " " + ud.getLocalizedName();

	      	// Labels start 10 px right of the tag and are pulled left so the wider string fits: at
	      	// width 500, x 450 and text width 80, the start 460 becomes 420; y is kept between one
	      	// font height from the top and one from the bottom.
	      	int fontHeight = g.getGraphics().getFontMetrics().getHeight();
	      	int stringwidth = Math.max(g.getGraphics().getFontMetrics().stringWidth(valeurAffichageAmplitude[i]), g.getGraphics().getFontMetrics().stringWidth(valeurAffichageDistance[i]));

          	valeurTraceAX[i] = x + 10;
          	if(valeurTraceAX[i] + stringwidth > g.getWidth())
          	    valeurTraceAX[i] = g.getWidth() - stringwidth; // il faut tenir compte de la longueur de l'string
          	valeurTraceAY[i] = y + 6;
          	valeurTraceAY[i] = Math.max(valeurTraceAY[i], fontHeight);
          	valeurTraceAY[i] = Math.min(valeurTraceAY[i], g.getHeight() - fontHeight);
          	valeurTraceDX[i] = valeurTraceAX[i];
          	valeurTraceDY[i] = valeurTraceAY[i] + fontHeight;
          	timeAffichage[i] = System.currentTimeMillis();
	      }

	      // Cached strings and positions are drawn on every frame, even when they were not
	      // recomputed.
	      if(traceEcho) {
	      	  gr.drawString(valeurAffichageAmplitude[i], valeurTraceAX[i], valeurTraceAY[i]);
	      	  gr.drawString(valeurAffichageDistance[i], valeurTraceDX[i], valeurTraceDY[i]);
	    }
	    }
	}

	/**
	 * Lazily builds a clone of "U_percent" carrying the amplitude converters; if the unit database
	 * lacks "U_percent", it returns null and tries again on the next call.
	 */
	protected DUnit getAmplitudeCourNewsUnit() {
		if(this.amplitudeCourNewsUnit != null) return amplitudeCourNewsUnit;

		DUnit u = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_percent");
		if(u == null) return null;

		amplitudeCourNewsUnit = u.clone(u.getUnitName(), "amplitudeCourNewsUnit");
		HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
		UnitsConverter[] converters = new UnitsConverter[map.size()];
		map.values().toArray(converters);
		amplitudeCourNewsUnit.setUnitsConverters(converters);

		return amplitudeCourNewsUnit;
	}

	/**
	 * Two rows, x then y; rows are replaced only when their length differs from the echo count, so
	 * the saved values survive while the count is stable.
	 */
	protected void allocateLastUnfreezedCoords(int nbEchoes) {
	    if (this.lastUnfreezedCoords == null) {
		this.lastUnfreezedCoords = new double[2][];
	    }
	    for (int i = 0; i < this.lastUnfreezedCoords.length; i++) {
		if (this.lastUnfreezedCoords[i] == null ||
		    this.lastUnfreezedCoords[i].length != nbEchoes) {
		    this.lastUnfreezedCoords[i] = new double[nbEchoes];
		}
	    }
	}

	/**
	 * Two rows, amplitude then distance, resized under the same rule as the coordinates.
	 */
	protected void allocateLastUnfreezedValues(int nbEchoes) {
	    if (this.lastUnfreezedValues == null) {
		this.lastUnfreezedValues = new double[2][];
	    }
	    for (int i = 0; i < this.lastUnfreezedValues.length; i++) {
		if (this.lastUnfreezedValues[i] == null ||
		    this.lastUnfreezedValues[i].length != nbEchoes) {
		    this.lastUnfreezedValues[i] = new double[nbEchoes];
		}
	    }
	}

	@Override
	public void setTransformerDefaultVerticalDimId(String vdimId) {
	    transformerDefaultVerticalDimId = vdimId;
	}
    }

    /**
     * Renderer des portes sur un vScan par channel
     */
    private class RendererVscanChannel extends RendererVscan {
	/**
	 * Used for types 4 and 20 when adaptive processing is not by channel.
	 */
	public RendererVscanChannel(int modelSourceType) {
	    super(modelSourceType);
	}

	/** On ne dessine que si le traitement adaptatif des portes est actif
	 * @param g
	 * @param t
	 * @param porte */
	@Override
	public boolean draw(DGraphics g, TransformerND t, Porte porte) {
	    // Together with the check in RendererVscan.draw, which rejects other V-scan renderers in
	    // adaptive mode, only channel renderers draw while adaptive processing is on.
	    if(!mp.isGateAdaptiveProcessing()) return false;
	    return super.draw(g, t, porte);
	}

	/**
	 * Builds a single rectangle from the first reference shot; nbShots is the reference count plus
	 * one, so getPoints widens the rectangle: 3 references give 4 shot widths.
	 */
	@Override
	protected boolean getBasicPts(TransformerND t) {
	    int[] tirRef = mp.getTirsRef(modelSourceType);
	    if(tirRef == null) {
		this.basicPts = null;
		return false;
	    }

	    nbShots = tirRef.length;
	    nbShots +=1;

	    int firstShotSalvoInCtrlz = mp.getFirstShotSalvoInCtrlzOffset();
	    nbRects = 1;
	    if(this.basicPts == null || this.basicPts.length != nbRects) {
		this.basicPts = new double[nbRects][2][3];
	    }

	    // The data step defaults to 1 when it has not yet been set.
	    if(Double.isNaN(dataStep))
	    {
		dataStep = 1;
	    }
	    // on ne cherche que les instances verticales = une par vScan
	    rectGateMin = -1;
	    rectGateMax = -1;
	    int rectGateNb = 0;

	    int u = 0;

	    int dimUT = 0;
	    int shotId = 0;
	    int dimH = 0;
	    int dimV = 1;

	    // V-scan renderers compare the second transformer dimension, not the first, with the
	    // vertical id.
	    if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
		dimH = 1;
		dimV = 0;
	    }
	    int numDataInShot = mp.getNumSignalAbsolu();
	    // dimUT is still 0 here, so the first reference shot is used, moved by the salvo's offset
	    // in the control zone.
	    shotId = tirRef[dimUT] - firstShotSalvoInCtrlz;
	    dimUT = 0;
	    u = 0;
	    double y = 0;

	    // Point 0 takes the gate start value and point 1 the end value, both at horizontal
	    // position 0 and for the model's current signal.
	    basicPts[dimUT][u][dimH] = y;
	    basicPts[dimUT][u][dimV] = mp.getValue(u, 0, shotId, numDataInShot);
	    u+=1;
	    basicPts[dimUT][u][dimH] = y;
	    basicPts[dimUT][u][dimV] = mp.getValue(u, 0, shotId, numDataInShot);
	    // A rectangle counts only when its end lies above its start in data values, compared
	    // before the transform.
	    if(basicPts[dimUT][1][dimV] - basicPts[dimUT][0][dimV] > 0) {
		if(rectGateMin < 0) rectGateMin = 0;
		rectGateNb+=1;
	    }
	    t.transform(dims, basicPts[dimUT]); // la position du pt 0
	    if(rectGateNb > 0)
	    {
		// With the single rectangle counted, min and max are both 0; otherwise they stay -1 and
		// draw returns false.
		rectGateMax = rectGateMin + rectGateNb -1;
	    }
	    return true;
	}
    }


    /**
     * Renderer des portes sur un vScan multi voies : un rectangle par voie de reception.
     *
     */
    private class RendererVscanMultiChannel extends RendererVscanChannel {
	public RendererVscanMultiChannel(int modelSourceType) {
	    super(modelSourceType);
	}

	/** On ne dessine que si l'affichage de la porte adaptative est possible
	 * @see fr.callarex.graphic.Porte2D.RendererVscanChannel#draw(fr.ralbetor.graphic.DGraphics, fr.ralbetor.graphic.TransformerND, fr.callarex.porte.Porte) */
	@Override
	public boolean draw(DGraphics g, TransformerND t, Porte porte) {
	    // Adds a drawability check before the adaptive check of the per-channel draw.
	    if(!mp.isGateAdaptiveProcessingDrawable()) return false;
	    return super.draw(g, t, porte);
	}

	/**
	 * One rectangle per reception channel plus one, placed at x = j, with the channel count read
	 * from the first sequence and first shot of the current salvo.
	 */
	@Override
	protected boolean getBasicPts(TransformerND t) {
	    // en multi voie le nombre de rectangles depend du nombre de voies
    int nbChannels = mp.getControle().getControleZones(0).getRafales(mp.getNumRafale()).
				   getSequences(0).getTirs(0).getReception().
				   getNbVoiesReception();
	nbRects =  nbChannels+ 1;

	if(basicPts == null || basicPts.length != nbRects) {
	    basicPts = new double[nbRects][2][3];
	}

	// The step is forced to 1 on every call, so rectangle j sits at data x = j.
	dataStep = 1;
	// on ne cherche que les instances verticales = une par vScan
	rectGateMin = -1;
	rectGateMax = -1;
	int rectGateNb = 0;

	double x;
	int u = 0;

	int dimH = 0;
	int dimV = 1;

	if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
	    dimH = 1;
	    dimV = 0;
	}
	int numChannel = 0;
	for(int j = 0; j < nbRects ; j++)
	{
	    x = j * dataStep;
	    // Data index j - 1, clamped at 0: with 2 channels, rectangles 0, 1 and 2 read indexes 0, 0
	    // and 1.
	    int index = numChannel - 1;
	    if( index < 0 )
		index = 0;
	    u = 0;

	    basicPts[j][u][dimH] = x;
	    basicPts[j][u][dimV] = mp.getValue(u, 0, 0, index);
	    u++;
	    basicPts[j][u][dimH] = x;
	    basicPts[j][u][dimV] = mp.getValue(u, 0, 0, index);
	    if(basicPts[j][1][dimV] - basicPts[j][0][dimV] > 0) {
		if(rectGateMin < 0) rectGateMin = j;
		rectGateNb+=1;
	    }
	    t.transform(dims, basicPts[j]); // la position de point j
	    numChannel += 1;
	}

	// The maximum comes from the count: if rectangles 1 and 2 have a positive extent, min is 1 and
	// max is 2.
	if(rectGateNb > 0)
	{
	    rectGateMax = rectGateMin + rectGateNb -1;
	}
	return true;
    }

    }

    /**
     * classe de travail à partir de
     * <code>getRenderer()</code>.
     * <br>
     * Répresente une porte sur un vScan.
     */
    private class RendererVscan implements Renderer {
	/**
	 * Number of reference shots; it scales the rectangle width when only one rectangle is drawn.
	 */
	protected int nbShots;
	/**
	 * One rectangle per reference shot when the gate is set by shot, otherwise one.
	 */
	protected int nbRects;
	/**
	 * Indexed by rectangle, then end (0 start, 1 end), then coordinate; transformed to screen in
	 * getBasicPts.
	 */
	protected double[][][] basicPts;
	private double[][][] pts;  // les rectangles a dessiner
	/**
	 * Screen width of one rectangle along the horizontal axis.
	 */
	private double elStep;

	/**
	 * Scratch point used to measure the data step in screen units.
	 */
	private final double[] dataSteps = new double[3];

	/**
	 * NaN until first needed; types 1 and 13 then use the sequence step and other types use 1, and
	 * the value is kept afterwards.
	 */
	protected double dataStep = Double.NaN;
	protected int modelSourceType = -1;
	/**
	 * Range of rectangles drawn; -1 means no rectangle has a positive extent.
	 */
	protected int rectGateMin;
	protected int rectGateMax;

	/**
	 * Gathers the four corners of a rectangle to compute its fill area.
	 */
	private final FillRectFormater frf = new FillRectFormater();

	protected String transformerDefaultVerticalDimId;

	/**
	 * Only the constructor with a source type may be used.
	 */
	private RendererVscan()
	{
	    throw new UnsupportedOperationException("use RendererVscan(int) instead !");
	}

	private RendererVscan(int modelSourceType)
	{
	    this.modelSourceType = modelSourceType;
	    setTransformerDefaultVerticalDimId("D_profondeurNum");
	}

	public void destroy() {
		basicPts = null;
		pts = null;
	}

	/**
	 * Transformation des points
	 */
	@Override
	public void getPoints(TransformerND t) {
	    // When the reference shots are missing, pts and the rectangle range are left unchanged.
	    if(!getBasicPts(t)) return;

	    int p ;
	    int u ; // les ptsY

	    double x;
	    double y;

	    // on ne cherche que les instances verticales = une par vScan
	    int dimH = 0;
	    int dimV = 1;
	    if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
		dimH = 1;
		dimV = 0;
	    }

	    /* gestion du stepX */
	    if(this.nbRects > 1) {
		// With several rectangles, the width is the screen distance between the first two
		// rectangles.
		elStep = basicPts[1][0][dimH] - basicPts[0][0][dimH];
	    } else
	    {
		// With one rectangle, origin and step are both transformed, and the width is their
		// difference times nbShots: origin at 100, step at 112 and 4 shots give 48.
		dataSteps[dimH] = 0;
		dataSteps[dimV] = 0;
		dataSteps[2] = 0;
		t.transform(dims, dataSteps);
		elStep = dataSteps[dimH]; // le pt 0
		dataSteps[0] = 0;
		dataSteps[1] = 0;
		dataSteps[2] = 0;
		if(Double.isNaN(dataStep)) {
		    if(modelSourceType == 1 ||
		       modelSourceType == 13)
			{
				dataStep = mp.getSequenceStep();
			}
		    else
			  {
		      dataStep = 1;
			      }
		}
		dataSteps[dimH] = dataStep; // le step
		t.transform(dims, dataSteps);
		elStep = dataSteps[dimH] - elStep;
		elStep *= nbShots;
	    }

	    // instance les polygones
	    if(this.pts == null || this.pts.length != nbRects) {
		 this.pts = new double[nbRects][4][3];	    }

	    // la remplire
	    x = 0;
	    y = 0;

	    for(int i = 0; i < this.nbRects; i++)
	    {
		u = 0;
		p = 0;
		x = basicPts[i][u][dimH];
		y = basicPts[i][u][dimV];
		// Corners 0 and 1 lie on the start value, corners 2 and 3 on the end value; 1 and 3 are
		// moved by elStep in screen units.
		pts[i][p][dimH] = x;
		pts[i][p][dimV] = y;
		p++;
	        pts[i][p][dimH] = x + elStep;
		pts[i][p][dimV] = y;
		u+=1;
		p++;
		y = basicPts[i][u][dimV];
		pts[i][p][dimH] = x;
		pts[i][p][dimV] = y;
		p++;
		pts[i][p][dimH] = x + elStep;
		pts[i][p][dimV] = y;
	    }
	}

	/**
	 * Transformation des points de base
	 * @param t le transfomer
	 * @return true si la transformation à réussi
	 */
	protected boolean getBasicPts(TransformerND t) {

	    // The gate counts as set by shot when the model says so or when it is synchronized, and
	    // then one rectangle is drawn per reference shot.
	    boolean gateSetByShot = porte.isSetByShot();
	    if(porte.getSynchroDacNum() ||  porte.getSynchroStart() > 0) gateSetByShot = true;
	    // Called before the reference lists are read; its return value is not used here.
	    mp.getEfficientShotIds(modelSourceType);
	    int[] tirs = mp.getTirsRef(modelSourceType);
	    int[][] dataRefByShot = mp.getTirsDataRef(modelSourceType);
	    // No reference shots means nothing to draw; getPoints then returns at once.
	    if(tirs == null) {
		this.basicPts = null;
		return false;
	    }
	    nbShots = tirs.length;
	    int firstShotSalvoInCtrlz = mp.getFirstShotSalvoInCtrlzOffset();
	    // les instances horizontales = une par shot
	    if(gateSetByShot) nbRects = nbShots; else nbRects = 1;
	    if(this.basicPts == null || this.basicPts.length != nbRects) {
		this.basicPts = new double[nbRects][2][3];
	    }

	    if(Double.isNaN(dataStep))
	    {
		if(modelSourceType == 1 ||
		   modelSourceType == 13) {
		    dataStep = mp.getSequenceStep();
		} else
		    dataStep = 1;
	    }

	    // les loops X et Y
	    double x;
	    int u = 0;

	    int shotId = 0;
	    int dimH = 0;
	    int dimV = 1;

	    if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
		dimH = 1;
		dimV = 0;
	    }

	    // on ne cherche que les instances verticales = une par vScan
	    rectGateMin = -1;
	    rectGateMax = -1;
	    int rectGateNb = 0;

	    int numDataInShot = 0;
	    int numShotForData = 0;
	    for(int j = 0; j < nbRects; j++)
	    {
		if(gateSetByShot) shotId = tirs[j] - firstShotSalvoInCtrlz;
		// Rectangles start one step from the origin: with a step of 2, they sit at x = 2, 4, 6.
		x = (j * dataStep) + dataStep;
		u = 0;
		basicPts[j][u][dimH] = x;
		// Data references are walked row by row: rows [a, b] and [c] give a, b, c for rectangles
		// 0, 1, 2.
		basicPts[j][u][dimV] = mp.getValue(u, 0, shotId, dataRefByShot[numShotForData][numDataInShot]);
		u++;
		basicPts[j][u][dimH] = x;
		basicPts[j][u][dimV] = mp.getValue(u, 0, shotId, dataRefByShot[numShotForData][numDataInShot]);
		if(basicPts[j][1][dimV] - basicPts[j][0][dimV] > 0) {
		    if(rectGateMin < 0) rectGateMin = j;
		    rectGateNb+=1;
		}
		// Both ends are transformed in place after the extent test, which therefore uses data
		// values.
		t.transform(dims, basicPts[j]); // la position de point j
		numDataInShot++;
		if(numDataInShot == dataRefByShot[numShotForData].length) {
		    numShotForData++;
		    numDataInShot = 0;
		}
	    }

	    if(rectGateNb > 0)
	    {
		// l'indexe du dernier qui x > 0
		rectGateMax = rectGateMin + rectGateNb -1;
	    }
	    return true;
	}

	/**
	 * permet le dessin
	 * @return true si l'opération à bien réussit
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t, Porte porte) {

	    // An inactive gate is not drawn on a V-scan.
	    if(!porte.getEtat()) return false;
	    if(!(this instanceof RendererVscanChannel) && mp.isGateAdaptiveProcessing()) return false;

	    getPoints(t);
	    // No rectangle with a positive extent means nothing to draw.
	    if(rectGateMin < 0) return false; // pas de mesure sur la voie

	    Graphics2D gr = (Graphics2D) g.getGraphics();
	    gr.setStroke(continuousStroke);
	    // le rectangle est calcule et dessine à la main
	    int x0 = 0;
	    int y0 = 0;
	    int x1 = 0;
	    int y1 = 0;
	    int rx0 = 0 ; // rectangle
	    int ry0 = 0;
	    int rw = 0;
	    int rh = 0;
	    int previousBeginX = 0;
	    int previousBeginY = 0;
	    int previousEndX = 0;
	    int previousEndY = 0;
	    int p = -1;

	    // When the second dimension is not the vertical id, the axes are swapped, and steps
	    // between rectangles are detected on x instead of y.
	    boolean rotate = false;
	    if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
		rotate = true;
	    }

	    for(int i = rectGateMin; i <= rectGateMax; i++)
	    {
		// The validity check uses the rectangle index; for an invalid rectangle nothing is drawn,
		// and the following rectangle's shifted corners are stored as the previous ends.
		if(!mp.isDataValid(i)) {
		    if(i+1 <= pts.length-1) {
		    previousBeginX = (int) pts[i+1][1][0];
		    previousBeginY = (int) pts[i+1][1][1];
		    previousEndX = (int) pts[i+1][3][0];
		    previousEndY = (int) pts[i+1][3][1];
		    }


		} else { // dessin

		    gr.setColor(((PorteEx)porte).getColor());

		    p = 0; // le 1er / y haut
		    x0 = (int) pts[i][p][0];
		    y0 = (int) pts[i][p][1];
		    // After the first rectangle, a connector joins the previous shifted corner to this
		    // start corner when they differ along the vertical axis: previous y 120 and new y 135
		    // give a line from 120 to 135.
		    if( i > rectGateMin) {

			if(rotate) {
			    if ( x0 != previousBeginX)
				gr.drawLine(previousBeginX, previousBeginY, x0, y0);
			} else {
			    if ( y0 != previousBeginY)
				gr.drawLine(previousBeginX, previousBeginY, x0, y0);
			}
		    }


		    p++;
		    x1 = (int) pts[i][p][0];
		    y1 = (int) pts[i][p][1];
		    gr.drawLine(x0, y0, x1, y1);
		    // The edge points are recorded so the fill covers the bounding box of all four
		    // corners.
		    frf.setFirstCouplePoints(x0, y0, x1, y1);

		    previousBeginX = x1;
		    previousBeginY = y1;

		    p++; // le 2eme / y bas
		    x0 = (int) pts[i][p][0];
		    y0 = (int) pts[i][p][1];
		    if( i > rectGateMin) {

			if(rotate) {
			    if ( x0 != previousEndX)
				gr.drawLine(previousEndX, previousEndY, x0, y0);
			} else {
			    if ( y0 != previousEndY)
				gr.drawLine(previousEndX, previousEndY, x0, y0);
			}

		    }
		    p++;
		    x1 = (int) pts[i][p][0];
		    y1 = (int) pts[i][p][1];
		    gr.drawLine(x0, y0, x1, y1);
		    frf.setLastCouplePoints(x0, y0, x1, y1);

		    previousEndX = x1;
		    previousEndY = y1;


		    // The fill uses the gate's alpha colour after the edges are drawn in its solid colour.
		    gr.setColor(((PorteEx)porte).getColorAlpha());
		    rx0 = frf.getX();
		    ry0 = frf.getY();
		    rw = frf.getW();
		    rh = frf.getH();
		    gr.fillRect(rx0, ry0, rw, rh);
		}
	    }
	    return true;
	}

	/**
	 * Dessin de la selection, non implementé dans cette version
	 */
	@Override
	public void drawSelection(DGraphics g, TransformerND t) {
	    // Porte2D.drawSelection passes this exception on to its caller for V-scan types.
	    throw new UnsupportedOperationException("not yet implemented !");
	}

	@Override
	public void setTransformerDefaultVerticalDimId(String vdimId) {
	    transformerDefaultVerticalDimId = vdimId;
	}
    }

    /**
     * classe de travail à partir de
     * <code>getRenderer()</code>.
     * <br>
     * Répresente une porte sur un vScan corrigé.
     */
    private class RendererVscanCorrected implements Renderer {
		private int nbShots;
		/**
		 * Filled only by getBasicPts; draw works from pts and polygonList.
		 */
		private double[][][] basicPts;
		private double[][][][] pts;  // shotID|border|pt|coord
		/**
		 * Point count of the first ray path in getBasicPts.
		 */
		private int debugPathNbPts;

		private int modelSourceType = -1;

		private Polyg[] polygs;
		/**
		 * Polygons per accessor built by getPointsOld and cleared for invalid accessors in
		 * getPoints.
		 */
		private Polyg[] polygAccessors;

		private String transformerDefaultVerticalDimId;

	    private RendererVscanCorrected()
	    {
	    	throw new UnsupportedOperationException("use RendererVscan(int) instead !");
	    }

	    /**
	     * The vertical dimension id is chosen from the outer currentModelSourceType, which equals
	     * the argument when the renderer is created through getRenderer.
	     */
	    private RendererVscanCorrected(int modelSourceType)
	    {
    	this.modelSourceType = modelSourceType;
    	
    	switch(Porte2D.this.currentModelSourceType) {
    	case 3: setTransformerDefaultVerticalDimId("D_Y_shotCorrected");
    		break;
    	case 6: setTransformerDefaultVerticalDimId("D_Y_sequenceCorrected");
    		break;
    	case 14: setTransformerDefaultVerticalDimId("D_Y_salvoAngularCorrected");
    		break;
    	case 17: setTransformerDefaultVerticalDimId("D_Y_salvoLinearCorrected");
    		break;
    		// Only types 3, 6, 14 and 17 have a corrected vertical dimension.
    		default: throw new IllegalStateException("unexpected modelSource type : " + Porte2D.this.currentModelSourceType);
    	}
	    }

		/**
		 * Destroys each Polyg in polygs; polygonList and polygAccessors are left as they are.
		 */
		public void destroy() {
			basicPts = null;
			pts = null;
			if(polygs != null) {
				for(int i = 0; i < polygs.length; i++) {
					polygs[i].destroy();
					polygs[i] = null;
				}
				polygs = null;
			}
		}

		/**
		 * Transformation des points, un polygone par accesseur
		 * @param t Transformer
		 * @throws AppliException exception lancée par le model
		 */
		public void getPointsOld(TransformerND t) throws AppliException {
			// Each shot has two bordering ray paths, border 0 and border 1; draw relies on
			// getPoints, and this method fills polygAccessors instead.
			Object[][] paths = mp.getBorderingPaths(modelSourceType);
			if(paths == null) {
				pts = null;
				return;
			}

			nbShots = paths.length;
			if(pts == null || pts.length != nbShots) {
				pts = new double[nbShots][][][];
			}

			int dimH = 0;
			int dimV = 1;
			/* identification des dims*/
			if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
				dimH = 1;
				dimV = 0;
			}

			int id = -1;
			int borderId = -1;
			int shotIdInAccessor = -1;
			int shotIdInModel = -1;
			int accessor;
			int pathNbPts = -1;
			RayPath rayPath = null;

			for(int i = 0; i < nbShots; i++) {
				if(pts[i] == null) {
					this.pts[i] = new double[2][][];
				}

				borderId = 0;
				rayPath = (RayPath)paths[i][borderId];
				pathNbPts = rayPath.tps.length;

				if(pts[i][borderId] == null || pts[i][borderId].length != pathNbPts) {
					pts[i][borderId] = new double[pathNbPts][3];
				}
				for(int j = 0; j < pathNbPts; j++) {
					// trajectoires holds interleaved abscissa/ordinate pairs: point 3 reads
					// indexes 6 and 7.
					id = 2*j;
					pts[i][borderId][j][dimH] = rayPath.trajectoires[id];	// absc
					pts[i][borderId][j][dimV] = rayPath.trajectoires[++id];	// ord
				}
				t.transform(dims, pts[i][borderId]);

				borderId = 1;
				rayPath = (RayPath)paths[i][borderId];
				pathNbPts = rayPath.tps.length;

				if(pts[i][borderId] == null || pts[i][borderId].length != pathNbPts) {
					pts[i][borderId] = new double[pathNbPts][3];
				}
				for(int j = 0; j < pathNbPts; j++) {
					id = 2*j;
					pts[i][borderId][j][dimH] = rayPath.trajectoires[id];
					pts[i][borderId][j][dimV] = rayPath.trajectoires[++id];
				}
				t.transform(dims, pts[i][borderId]);
			}

			// create polygones
			PathConsumer pathConsumer = mp.getPathConsumer(modelSourceType);

			int nbAccessors = pathConsumer.getNbAccessors();
			// A path consumer without accessors is an error, not an empty drawing.
			if(nbAccessors < 1) throw new IllegalStateException("nbAccessors should be > 0 ! : " + nbAccessors);
			if(polygAccessors == null || polygAccessors.length != nbAccessors) {
				polygAccessors = new Polyg[nbAccessors];
			}

			int firstPathNbPts = -1;
			int lastPathNbPts = -1;
			int polygNbPts = -1;
			int pathLastPtId = -1;

			int p;
			double[][][] shotPts = null; // temporaire: pts[shotId]

			for(accessor = 0; accessor < nbAccessors; accessor++) {
				int accessorFirstShot = pathConsumer.getGateShotMins(accessor);
				int accessorLastShot = pathConsumer.getGateShotMaxs(accessor);

				// An accessor with a negative first or last shot gets no polygon.
				if(accessorFirstShot >= 0 && accessorLastShot >= 0) {
					int accessorNbShots = accessorLastShot - accessorFirstShot + 1;
					// first: lower bound
					for(shotIdInAccessor = accessorFirstShot;shotIdInAccessor <= accessorFirstShot; shotIdInAccessor++)
					{
						shotIdInModel = pathConsumer.getShotIdInModel(accessor, shotIdInAccessor);
						firstPathNbPts = pts[shotIdInModel][0].length;
					}
					// last: upper bound
					for(shotIdInAccessor = accessorLastShot; shotIdInAccessor <= accessorLastShot; shotIdInAccessor++)
					{
						shotIdInModel = pathConsumer.getShotIdInModel(accessor, shotIdInAccessor);
						lastPathNbPts = pts[shotIdInModel][1].length;
					}

					// Two points per shot on each side, plus the inner points of the last and
					// first paths: 3 shots with paths of 5 and 6 points give 12 + 5 + 6 - 4 = 19.
					polygNbPts = 4*accessorNbShots + firstPathNbPts + lastPathNbPts -4;

					p = 0;
					if(pathConsumer.getEnabled(accessor)) { // visible si activé

						// An existing polygon is kept only if its point count matches; its arrays
						// are then refilled in place.
						if(polygAccessors[accessor] != null && polygAccessors[accessor].getNbPts() != polygNbPts) {
							polygAccessors[accessor] = null;
						}

						int[] xs = null;
						int[] ys = null;
						if(polygAccessors[accessor] != null) {
							xs = polygAccessors[accessor].getXs();
							ys = polygAccessors[accessor].getYs();
						}

						if(xs == null || xs.length != polygNbPts) {
							xs = new int[polygNbPts];
							ys = new int[polygNbPts];
						}

						p = 0;
						// upper border
						for(shotIdInAccessor = accessorFirstShot;shotIdInAccessor <= accessorLastShot; shotIdInAccessor++)
						{
							shotIdInModel = pathConsumer.getShotIdInModel(accessor, shotIdInAccessor);
							shotPts = pts[shotIdInModel];
							// The outline goes through point 0 of both borders shot by shot, then
							// the inner points of the last shot's border 1, then the end points
							// back over the shots, then the first shot's border 0 backwards.
							xs[p] = (int)shotPts[0][0][0];
							ys[p] = (int)shotPts[0][0][1];
							p++;
							xs[p] = (int)shotPts[1][0][0];
							ys[p] = (int)shotPts[1][0][1];
							p++;
						}
						// last border
						shotIdInModel = pathConsumer.getShotIdInModel(accessor, accessorLastShot);
						shotPts = pts[shotIdInModel];
						borderId = 1;
						for(int i = 1; i < lastPathNbPts-1; i++) {
							xs[p] = (int)shotPts[borderId][i][0];
							ys[p] = (int)shotPts[borderId][i][1];
							p++;
						}
						// lower border
						for(shotIdInAccessor = accessorLastShot;shotIdInAccessor >= accessorFirstShot; shotIdInAccessor--)
						{
							shotIdInModel = pathConsumer.getShotIdInModel(accessor, shotIdInAccessor);
							shotPts = pts[shotIdInModel];
							borderId = 1;

							pathLastPtId = shotPts[borderId].length-1;
							xs[p] = (int)shotPts[borderId][pathLastPtId][0];
							ys[p] = (int)shotPts[borderId][pathLastPtId][1];
							p++;
							borderId = 0;
							pathLastPtId = shotPts[borderId].length-1;
							xs[p] = (int)shotPts[borderId][pathLastPtId][0];
							ys[p] = (int)shotPts[borderId][pathLastPtId][1];
							p++;
						}

						// first border
						shotIdInModel = pathConsumer.getShotIdInModel(accessor, accessorFirstShot);
						shotPts = pts[shotIdInModel];
						borderId = 0;
						for(int i = firstPathNbPts-2; i > 0; i--) {
							xs[p] = (int)shotPts[borderId][i][0];
							ys[p] = (int)shotPts[borderId][i][1];
							p++;
						}
						if(polygAccessors[accessor] == null) {
							polygAccessors[accessor] = new Polyg(xs, ys);
						}
					} else {
						polygAccessors[accessor] = null;
					}
				} else {
					polygAccessors[accessor] = null;
				}
			}
		}

		/**
	     * Transformation des points et des polygones
	     * @param t Transformer
		 * @throws AppliException exception lancée par le model
		 */
		public void getPoints(TransformerND t) throws AppliException {
			// Fills pts as getPointsOld does, then cuts the area between borders into polygons,
			// segment by segment, stored in polygonList.
			Object[][] paths = mp.getBorderingPaths(modelSourceType);
			if(paths == null) {
				pts = null;
				return;
			}

			nbShots = paths.length;
			if(pts == null || pts.length != nbShots) {
				pts = new double[nbShots][][][];
			}

			int dimH = 0;
			int dimV = 1;
			/* identification des dims*/
			if(!t.getDimensions(1).getId().equals(transformerDefaultVerticalDimId)) {
				dimH = 1;
				dimV = 0;
			}


			// Points
			int id = -1;
			int borderId = -1;
			int shotIdInModel = -1;
			int pathNbPts = -1;
			int maxPathNb = -1;
			RayPath rayPath = null;

			for(int i = 0; i < nbShots; i++) {
				if(pts[i] == null) {
					this.pts[i] = new double[2][][];
				}

				borderId = 0;
				rayPath = (RayPath)paths[i][borderId];
				pathNbPts = rayPath.tps.length;
				// The segment count is taken from the longest border-0 path only.
				if(pathNbPts > maxPathNb) maxPathNb = pathNbPts;

				if(pts[i][borderId] == null || pts[i][borderId].length != pathNbPts) {
					pts[i][borderId] = new double[pathNbPts][3];
				}

				for(int j = 0; j < pathNbPts; j++) {
					id = 2*j;
					pts[i][borderId][j][dimH] = rayPath.trajectoires[id];	// absc
					pts[i][borderId][j][dimV] = rayPath.trajectoires[++id];	// ord
				}
				t.transform(dims, pts[i][borderId]);

				borderId = 1;
				rayPath = (RayPath)paths[i][borderId];
				pathNbPts = rayPath.tps.length;

				if(pts[i][borderId] == null || pts[i][borderId].length != pathNbPts) {
					pts[i][borderId] = new double[pathNbPts][3];
				}

				for(int j = 0; j < pathNbPts; j++) {
					id = 2*j;
					pts[i][borderId][j][dimH] = rayPath.trajectoires[id];
					pts[i][borderId][j][dimV] = rayPath.trajectoires[++id];
				}
				t.transform(dims, pts[i][borderId]);
			}

			// create polygones
			PathConsumer pathConsumer = mp.getPathConsumer(modelSourceType);
			int nbAccessors = pathConsumer.getNbAccessors();
			if(nbAccessors < 1) throw new IllegalStateException("nbAccessors should be > 0 ! : " + nbAccessors);

			// Lowered by one so that each segment index i has a point i + 1 on the longest
			// border-0 path.
			maxPathNb -=1; // pour (i +1) <
			// Polygons are reused from one call to the next; numPolygon counts those built now,
			// and the surplus is removed at the end.
			if(polygonList == null) polygonList = new ArrayList<Polygon>();
			int nbPolyGonExist = polygonList.size();
			int numPolygon = 0;
			// Per accessor and per shot, how many indexes that shot's path has been shifted after
			// an extra point was inserted.
			int[][] deltaIndex = new int[nbAccessors][];
			for(int accessor = 0; accessor < nbAccessors; accessor++) {
				int accessorFirstShot = pathConsumer.getGateShotMins(accessor);
				int accessorLastShot = pathConsumer.getGateShotMaxs(accessor);
				deltaIndex[accessor] = new int[accessorLastShot - accessorFirstShot + 1] ;
			}

			for(int segmentIndex = 0; segmentIndex < maxPathNb; segmentIndex++) {

				// Start points of the current segment go into the first list and end points into
				// the last list; a polygon is the first list followed by the last list in reverse.
				ArrayList<double[]> firstPointList = new ArrayList<double[]>();
				ArrayList<double[]> lastPointList = new ArrayList<double[]>();
				for(int accessor = 0; accessor < nbAccessors; accessor++) {
					int accessorFirstShot = pathConsumer.getGateShotMins(accessor);
					int accessorLastShot = pathConsumer.getGateShotMaxs(accessor);
					// Disabled accessors add nothing to polygonList.
					if(pathConsumer.getEnabled(accessor)) {

						if(accessorFirstShot >= 0 && accessorLastShot >= 0) {
							int accessorNbShots = accessorLastShot - accessorFirstShot + 1;

											int delta = 1;
											boolean isPrevious = false;
											// delta alterne entre 0 et 1 : chaque tir est parcouru deux fois (bord 0 puis bord 1)
											for(int shot = accessorFirstShot; shot <= accessorLastShot; shot +=delta)
												{
												// With shots 2 to 3, the visits are (2, border 0),
												// (2, border 1), (3, border 0), (3, border 1);
												// isPrevious marks border 0.
												isPrevious = !isPrevious;
												delta = 1-delta;
												int pathIndex = 1;
												if(isPrevious){
													pathIndex = 0;
												}
												shotIdInModel = pathConsumer.getShotIdInModel(accessor, shot);
												int pathNbSegments = pts[shotIdInModel][pathIndex].length-1;

												boolean closePoly = false;
												// Border 1 takes the close path when border 0 has
												// fewer segments and the segment exists on both:
												// with 3 and 5 segments, segment indexes 0 to 2
												// qualify.
												if (!isPrevious) {
													int nbSegmentPrevious = pts[shotIdInModel][0].length-1;
													if (nbSegmentPrevious < pathNbSegments && segmentIndex < nbSegmentPrevious && segmentIndex < pathNbSegments -1) {
														closePoly = true;
													}
												}

												if (segmentIndex < pathNbSegments) {

													int deltaSeg = deltaIndex[accessor][shot - accessorFirstShot];
													// On border 0 the shift is dropped for any shot
													// number above 0.
													if( (isPrevious) && shot > 0) deltaSeg = 0;

													// Normal case: the segment's start and end are
													// added, or skipped when the shifted end lies past
													// the path.
													if (!closePoly) {
														if((segmentIndex +1 +deltaSeg) >= pts[shotIdInModel][pathIndex].length){
															continue;
														}
														if (isPrevious) {
															firstPointList.add(pts[shotIdInModel][pathIndex][segmentIndex +deltaSeg]);
															lastPointList.add(pts[shotIdInModel][pathIndex][segmentIndex + 1+deltaSeg]);
													} else {

														firstPointList.add(pts[shotIdInModel][pathIndex][segmentIndex +deltaSeg]);
														lastPointList.add(pts[shotIdInModel][pathIndex][segmentIndex + 1+deltaSeg]);
													}
														continue;
												}
													if((segmentIndex +deltaSeg +1) >= pts[shotIdInModel][pathIndex].length){
														continue;
													}
													// Close case: two border-1 points go into the first
													// list and index segmentIndex + 2 into the last
													// list; the shift for this shot grows by one, so its
													// later segments read one index further.
													firstPointList.add(pts[shotIdInModel][pathIndex][segmentIndex +deltaSeg ]);
													firstPointList.add(pts[shotIdInModel][pathIndex][segmentIndex +deltaSeg +1]);
													lastPointList.add(pts[shotIdInModel][pathIndex][segmentIndex +2]);
													deltaIndex[accessor][shot - accessorFirstShot] +=1;
											}


											// Points collected so far become a polygon; in this
											// loop that happens only after a close case, since the
											// other paths continue earlier.
											if(firstPointList.size() > 1) {

													int nbPtFirst = firstPointList.size();
													int nbPtLast = lastPointList.size();

													int nbPt = nbPtFirst + nbPtLast;
													java.awt.Polygon polyCour = null;
													int[] xs;
													int[] ys;
													// The polygon at position numPolygon in polygonList
													// is reused, and its arrays are replaced only when
													// the point count differs.
													if(numPolygon < nbPolyGonExist)
														{
														polyCour = polygonList.get(numPolygon);
														xs = polyCour.xpoints;
														ys = polyCour.ypoints;
														if(xs.length != nbPt) // on alloue que si c'est différent
														{
															xs = new int[nbPt];
															ys = new int[nbPt];
																polyCour.xpoints = xs;
																polyCour.ypoints = ys;
																polyCour.npoints = nbPt;
														}
													} else
													{
														xs = new int[nbPt];
														ys = new int[nbPt];
														polyCour = new Polygon(xs, ys, nbPt);
														polygonList.add(polyCour);
													}
													numPolygon +=1;

													// With first list [A, B, C] and last list [D, E, F],
													// the polygon is A, B, C, F, E, D.
													for(int numPtPoly = 0; numPtPoly < nbPt; numPtPoly++){
														if( numPtPoly < nbPtFirst){
															xs[numPtPoly] = (int)firstPointList.get(numPtPoly)[0];
															ys[numPtPoly] = (int)firstPointList.get(numPtPoly)[1];
														} else {
															xs[numPtPoly] = (int)lastPointList.get(nbPt-numPtPoly-1)[0];
															ys[numPtPoly] = (int)lastPointList.get(nbPt-numPtPoly-1)[1];
														}
													}
											}
											// reset
											if(firstPointList.size() > 0){
												firstPointList.clear();
												lastPointList.clear();
											}
										}

											// les points restants forment le dernier polygone de l'accesseur
											if(firstPointList.size() > 1) {

													int nbPtFirst = firstPointList.size();
													int nbPtLast = lastPointList.size();

													int nbPt = nbPtFirst + nbPtLast;
													java.awt.Polygon polyCour = null;
													int[] xs;
													int[] ys;
													if(numPolygon < nbPolyGonExist)
														{
														polyCour = polygonList.get(numPolygon);
														xs = polyCour.xpoints;
														ys = polyCour.ypoints;
														if(xs.length != nbPt) // on alloue que si c'est différent
														{
															xs = new int[nbPt];
															ys = new int[nbPt];
																polyCour.xpoints = xs;
																polyCour.ypoints = ys;
																polyCour.npoints = nbPt;
														}
													} else
													{
														xs = new int[nbPt];
														ys = new int[nbPt];
														polyCour = new Polygon(xs, ys, nbPt);
														polygonList.add(polyCour);
													}
													numPolygon +=1;

													for(int numPtPoly = 0; numPtPoly < nbPt; numPtPoly++){
														if( numPtPoly < nbPtFirst){
															xs[numPtPoly] = (int)firstPointList.get(numPtPoly)[0];
															ys[numPtPoly] = (int)firstPointList.get(numPtPoly)[1];
														} else {
															xs[numPtPoly] = (int)lastPointList.get(nbPt-numPtPoly-1)[0];
															ys[numPtPoly] = (int)lastPointList.get(nbPt-numPtPoly-1)[1];
														}
													}
											}
											firstPointList.clear();
											lastPointList.clear();

						} else {
							// Invalid shot ranges clear the per-accessor polygon slot only;
							// polygonList is not touched.
							if(this.polygAccessors != null) this.polygAccessors[accessor] = null;
						}

					}
				}

			}

			// suppression des polygones en trop
			int nbT = polygonList.size();
			// Removes the surplus from the end: 5 existing polygons with 3 rebuilt leaves 3.
			for(int i = numPolygon; i < nbT; i++)
			{
				polygonList.remove(polygonList.size()-1);
			}

		}

		/**
	     * Transformation des points de base
	     * @param t Transformer
		 * @throws AppliException exception lancée par le model
		 */
		public void getBasicPts(TransformerND t) throws AppliException {
			Object[] paths = mp.getRayPaths(modelSourceType);
			if(paths == null) {
				basicPts = null;
				return;
			}

			nbShots = paths.length;

			RayPath rayPath = (RayPath)paths[0];
			// The point count is taken from the first path: 10 trajectoire values give 5 points.
			debugPathNbPts = rayPath.trajectoires.length / 2;

			// instance les tableaux basicPts
			if(basicPts == null || basicPts[0].length != nbShots) {
				basicPts = new double[nbShots][3][debugPathNbPts];
			}

			int id = -1;
			for(int i = 0; i < nbShots; i++) {
				rayPath = (RayPath)paths[i];

				for(int j = 0; j < debugPathNbPts; j++) {
					id = 2*j;
					basicPts[i][j][0] = rayPath.trajectoires[id];	// absc
					basicPts[i][j][1] = rayPath.trajectoires[++id];	// ord
				}


				t.transform(dims, basicPts[i]);
			}
		}

		/**
		 * Draws nothing for an inactive gate or during adaptive processing; an AppliException from
		 * getPoints is wrapped, so Porte2D.draw writes its message on the view.
		 */
		@Override
		public boolean draw(DGraphics g, TransformerND t, Porte porte) {
	    try {

		if(!porte.getEtat()) return false;
		if(mp.isGateAdaptiveProcessing()) return false;

		Graphics2D gr = (Graphics2D) g.getGraphics();
		gr.setStroke(continuousStroke);

		getPoints(t);
		if(pts == null) return false;

		// Each polygon is first filled with the alpha colour and then outlined in the solid
		// colour.
		for (Polygon poly : polygonList) {
		    gr.setColor(((PorteEx) porte).getColorAlpha());
		    gr.fillPolygon(poly.xpoints, poly.ypoints, poly.npoints);
		    gr.setColor(((PorteEx) porte).getColor());
		    gr.drawPolygon(poly.xpoints, poly.ypoints, poly.npoints);
		}
		return true;
	    }
	    catch(AppliException ex) { // provenant de getPoints()
		throw new AppliRuntimeException(ex);
	    }
	}

	/**
	 * Dessin de la selection de la porte, non implementé en vscanCorrected
	 */
	public void drawSelection(DGraphics g, TransformerND t) {
	    throw new UnsupportedOperationException("not yet implemented !");
	}

	/**
	 * Polygone defini par ses coordonnees
	 */
	private class Polyg {
	    private int[] xs;
	    private int[] ys;

	    /**
	     * Fixed at construction; getPointsOld compares it with the needed point count before
	     * reusing the arrays.
	     */
	    private final int nbPts;

	    /**
	     * The arrays are stored as given, not copied, so refilling them changes the polygon.
	     */
	    private Polyg(int[] xs, int[] ys) {
			if(xs == null || ys == null) throw new IllegalArgumentException("xs and ys should not be null !");
			this.xs = xs;
			this.ys = ys;
			if(xs.length != ys.length) throw new IllegalArgumentException("xs and ys arrays should have the same length !");
			nbPts = xs.length;
	    }

	    private int[] getXs() {
			return xs;
	    }

	    private int[] getYs() {
			return ys;
	    }

		private void destroy() {
			xs = null;
			ys = null;
	    }

	    private int getNbPts() {
	    	return nbPts;
	    }
	}

	@Override
	public void setTransformerDefaultVerticalDimId(String vdimId) {
	    transformerDefaultVerticalDimId = vdimId;
	}
		/**
		 * Polygons rebuilt by getPoints and painted by draw, reused across frames.
		 */
		private ArrayList<Polygon> polygonList = new ArrayList<Polygon>();
    }

    /**
     * Must run before draw: a null source releases everything, and otherwise mp and porte are
     * taken from the GraphicPorte source.
     */
    @Override
	public void setGraphicObject(GraphicObject go) {
	    super.setGraphicObject(go);
	    Object source = getSource();
	    if(source == null) {
		destroy();
		return;
	    }
	    mp = (ModelPorte)((GraphicPorte)source).getSource();
	    porte = (PorteEx)mp.getPorte();
	}

	/**
	 * Releases the model references and every cached renderer; strokes and currentModelSourceType
	 * are kept, and getRenderer rebuilds renderers on demand.
	 */
	protected void destroy() {
	    dims = null;
	    mp = null;
	    porte = null;
	    if(renderers != null) {
	    		Renderer renderer = null;
	    		for(int i = 0; i < renderers.length; i++) {
	    			renderer = renderers[i];
	    			if(renderer != null) {
	    				renderer.destroy();
	    			}
	    		}
	    		renderers = null;
	    }
	}

    /**
     * Calcule le rectangle englobant deux couples de points
     */
    private class FillRectFormater {
	private int xmin;
	private int xmax;
	private int ymin;
	private int ymax;

	private int x0;
	private int y0;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int x3;
	private int y3;

	/**
	 * Stores corners 0 and 1 of a rectangle; the last couple gives corners 2 and 3.
	 */
	private void setFirstCouplePoints(int x0, int y0, int x1, int y1) {
	   this.x0 = x0;
	   this.y0 = y0;
	   this.x1 = x1;
	   this.y1 = y1;
	}

	private void setLastCouplePoints(int x2, int y2, int x3, int y3) {
	   this.x2 = x2;
	   this.y2 = y2;
	   this.x3 = x3;
	   this.y3 = y3;
	}

	/**
	 * Computes both xmin and xmax, so getW is valid only after getX; corners x 10, 40, 10, 40 give
	 * x 10 and width 30.
	 */
	private int getX() {
	    // le x minimum
	    xmin = this.x0;
	    if(x1 < xmin) {
		xmin = x1;
	    }
	    if(x2 < xmin) {
		xmin = x2;
	    }
	    if(x3 < xmin) {
		xmin = x3;
	    }

	    // le x maximum
	    xmax = this.x0;
	    if(x1 > xmax) {
		xmax = x1;
	    }
	    if(x2 > xmax) {
		xmax = x2;
	    }
	    if(x3 > xmax) {
		xmax = x3;
	    }

	    return xmin;
	}

	/**
	 * Computes both ymin and ymax, so getH is valid only after getY; corners y 100, 100, 130, 130
	 * give y 100 and height 30.
	 */
	private int getY() {
	    // le y minimum
	    ymin = this.y0;
	    if(y1 < ymin) {
		ymin = y1;
	    }
	    if(y2 < ymin) {
		ymin = y2;
	    }
	    if(y3 < ymin) {
		ymin = y3;
	    }

	    // le y maximum
	    ymax = this.y0;
	    if(y1 > ymax) {
		ymax = y1;
	    }
	    if(y2 > ymax) {
		ymax = y2;
	    }
	    if(y3 > ymax) {
		ymax = y3;
	    }

	    return ymin;
	}

	private int getW() {
	  return xmax - xmin;
	}

	private int getH() {
	  return ymax - ymin;
	}
    }

    /**
     * Once a model is attached, visibility follows the gate model instead of the graphic object.
     */
    @Override
	public boolean getVisible() {
	if(mp == null) return super.getVisible();
	else return mp.isVisible();
    }

    /**
     * interface de travail à partir de
     * <code>getRenderer()</code>.
     */
    protected interface Renderer {
	/**
	 * Permet la MaJ des coordonnees
	 * @param t Transformer
	 * @throws AppliException si on arrive pas sur le model
	 */
	public void getPoints(TransformerND t) throws AppliException;

	/**
	 * Permet le dessin de la porte concernée par le GraphicObject
	 *@param g le graphics du panel
	 @param t Trasnformer
	 @param porte La porte concernée
	 @see fr.ralbetor.graphic.TransformerND
	 */
	public boolean draw(DGraphics g, TransformerND t, Porte porte);

	/**
	 * Permet le dessin de la selection de la porte concernée par le GraphicObject
	 *@param g le graphics du panel
	 @param t Trasnformer
	 @see fr.ralbetor.graphic.TransformerND
	 */
	public void drawSelection(DGraphics g, TransformerND t);

	/**
	 * Releases a renderer's buffers; Porte2D.destroy calls it for each cached renderer.
	 */
	public void destroy();

	/**
	 * Sets the dimension id compared with a transformer axis to decide whether horizontal and
	 * vertical coordinates are swapped; each renderer sets it in its constructor.
	 */
	public void setTransformerDefaultVerticalDimId(String vdimId);
    }
}
