package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ModelPorteMultiPic;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.beans.PropertyVetoException;
import java.util.HashMap;

/**
 * Draws the multi-peak gate markers. Rendering is delegated to one renderer per modelSource type;
 * only type 0 has a renderer, and isTracable rejects every other type before a renderer is
 * requested.
 */
public class PorteMultiPic2D extends GCurve2D {
	static final DresourceBundle res = DresourceBundle.getBundle(PorteMultiPic2D.class);
	
	/**
	 * Dimensions du transformateur utilisees pour le dessin.
	 */
	DataDimension[] dims;

	/**
	 * Les renderers pour chaque type de modelSource, crees a la demande.
	 */
	protected Renderer[] renderers;
	
	ModelPorteMultiPic modelP;
	PorteEx porte;
	
	/**
	 * Type du modele en cours de traitement.
	 */
	protected int currentModelSourceType = -1;
	
	/**
	 * Delegue le dessin de la selection au renderer courant.
	 */
	@Override
	public void drawSelection(DGraphics g, TransformerND t) {
		getRenderer().drawSelection(g, t);
	}
	
	/**
	 * Dessine la porte avec le renderer du type de modelSource courant.
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t) {
		if(!getVisible())
			return false;
		
		// The gate is fetched again lazily, because setGraphicObject may have run before the model
		// had a gate. Without one, nothing is drawn.
		if(porte == null){
			porte = modelP == null ? null : (PorteEx)modelP.getPorte();
			if(porte == null)
				return false;
		}
		
		DataDimension[] tdims = t.getDimensions();
		// The type must be set before isTracable and getRenderer run. getRenderer throws while it
		// is still -1.
		currentModelSourceType = ModelSourceREx.getType(tdims);
		if(!isTracable(tdims))
			return false;

		Graphics2D gr = (Graphics2D)g.getGraphics();
		Stroke oldStroke = gr.getStroke();
		try {
			// The renderer reads the outer dims field in its transforms, so it has to be set
			// before draw.
			dims = tdims;
			super.setSelected(porte.getSelected());
			
			getRenderer().draw(g,t,porte);
			
		} catch (PropertyVetoException e) {
			new AppliException(e).process();
			return true;
		} catch(RuntimeException r) {
			String s = r.getLocalizedMessage();
			if(s != null) {
				java.awt.geom.Rectangle2D rect = gr.getFontMetrics().getStringBounds(s,gr);
				int sizeS = (int)rect.getWidth();
				int offsetX = Math.max(0,g.getWidth()/2-sizeS/2);
				gr.drawString(s,offsetX,g.getHeight()/2);
				return true;
			} else 
				throw r;
		}finally{
			// The stroke is restored on every path, including the error paths, so later objects
			// draw with the caller's stroke.
			gr.setStroke(oldStroke);
		}
		return true;
	}
	
	@Override
	public void setSelected(boolean b) throws PropertyVetoException {
		super.setSelected(b);
		// With no source or no gate yet, porte may be null, so only the graphic state is updated.
		if(getSource() == null || porte == null){
			return;
		}
		porte.setSelected(b);
	}
	
	/**
	 * Indique si le modele en cours de traitement est tracable avec
	 * une instance de cette interface: celle-ci sait traiter tous les
	 * modelSources de type Ascan.
	 */
	@Override
	protected boolean isTracable(DataDimension[] transformerDims) {
		// Only type 0 can be traced; every other type returns false.
		switch(currentModelSourceType){
		case 0:
			return true;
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
			return false;
		default:
			return false;
	  }
	}

	/**
	 * Retourne le renderer a utiliser pour la modelSource en cours.
	 */
	protected Renderer getRenderer() {
		if(currentModelSourceType < 0)
			throw new IllegalStateException("modelSource type not set !");
		if(renderers == null)
			renderers = new Renderer[37];
		if(renderers[currentModelSourceType] == null) {
			switch(currentModelSourceType) {
			case 0:
				renderers[currentModelSourceType] = new RendererAscan();
				break;
			default:
				throw new IllegalStateException("unexpected modelSource type : "+currentModelSourceType);
			}
		}
		return renderers[currentModelSourceType];
	}
	
	protected interface Renderer {
		/**
		 * Met a jour les coordonnees dans la coordinatesList.
		 *
		 * @throws AppliException
		 */
		public void getPoints(TransformerND t) throws AppliException;
		
		public boolean draw(DGraphics g, TransformerND t, Porte porte);
		
		public void drawSelection(DGraphics g, TransformerND t);
	
		public void destroy();
		
		public void setTransformerDefaultVerticalDimId(String dimId);
	}

	public class RendererAscan implements Renderer {

		/*
		 * Donnees utilisees pour le dessin.
		 */
		protected int[] valeurTraceAX;
		protected int[] valeurTraceAY;
		protected int[] valeurTraceDX;
		protected int[] valeurTraceDY;
		
		protected String[] valeurAffichageAmplitude;
		protected String[] valeurAffichageDistance;
		protected long[] timeAffichage;

		private DUnit amplitudeCourNewsUnit = null;
		/*
		 * variables temporaires utilisees lors des calculs
		 */
		protected double[] param1D = new double[1];
		protected double[][] pts = new double[5][2];

		/**
		 * indique si la porte est symetrique, 
		 * utilise lorsque le mode de trace est 'sine'
		 */
		protected boolean porteSymetrique = false;

		protected DUnit memUnitRapide = null;
		protected DUnit pcUnitRapide = null;

		/**
		 * valeurs en x et y des dernieres coordonnees mises à jour lorsque le gel de porte etait inactif.
		 */
		protected double[][] lastUnfreezedCoords;
		
		/**
		 * valeurs de l'amplitude et de la distance en unité brute du résultat de getValue lorsque le gel de porte etait inactif.
		 */
		protected double[][] lastUnfreezedValues;
		
		/**
		 * utilise lors du transform.
		 */
		protected double[] coords = new double[2];

		/**
		 * Nom de l'id de la dimension (script) correspondant a l'affichage de l'amplitude sur le graphique.
		 */
		protected String transformerDefaultVerticalDimId;

		protected RendererAscan() {
			super();
			
			// By default, the vertical axis is expected to be the depth dimension. When the
			// transformer's first dimension has another id, x and y are swapped.
			setTransformerDefaultVerticalDimId("D_profondeurNum");
		}
	
		/**
		 * Service a rendre lorsque cet objet n'est plus utilise.
		 */
		@Override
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
	
	
		/**
		 * @param t
		 *
		 * spec.
		 * remplir le param1D a l'avance.
		 */
		@Override
		public void getPoints(TransformerND t) {
			param1D[0] = 0;
			int dimX = 0;
			int dimY = 1;
			if(!t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId)){
				dimX = 1;
				dimY = 0;
			}
			// Parameter 0 and parameter 1 give the two gate ends. Points 3 and 4 mirror them
			// across zero in the vertical component, and point 2 is left free for the echo marker.
			pts[0][dimX]=model.getValue(param1D,0);
			pts[0][dimY]=model.getValue(param1D,1);
			param1D[0] = 1;
			pts[1][dimX]=model.getValue(param1D,0);
			pts[1][dimY]=model.getValue(param1D,1);
			
			pts[3][dimX]=pts[0][dimX];
			pts[3][dimY]=-pts[0][dimY];
			pts[4][dimX]=pts[1][dimX];
			pts[4][dimY]=-pts[1][dimY];
	
			t.transform(dims,pts[0]);
			t.transform(dims,pts[1]);
			
			t.transform(dims,pts[3]);
			t.transform(dims,pts[4]);
		}
	
		
		/**
		 * Dessine les echos via drawSelection.
		 *
		 * @param g - contexte graphique sur lequel dessiner.
		 * @param t - le tranformateur de dimensions, non nul.
		 * @return true
		 */
		@Override
		public boolean draw(DGraphics g, TransformerND t, Porte porte) {
			drawSelection(g, t);
			return true;
		}
		
		
	
		/**
		 * Dessine un repere a la position de chaque echo.
		 *
		 * @param g
		 * @param t
		 */
		@Override
		public void drawSelection(DGraphics g, TransformerND t){
			Graphics gr = g.getGraphics();
			g.getGraphics().setColor(new Color(M2k.getOptions().getIhmOptions().getColorMultiPeak()));
	
			boolean freezed = modelP.isFreezed();
			
			final int numTirAbsolu;
			int x,y;
	
			// The per-echo buffers are resized only when the echo count of the gate changes.
			if ((valeurAffichageAmplitude == null) || (valeurAffichageAmplitude.length != porte.getNbEcho())){
				valeurAffichageAmplitude = new String[porte.getNbEcho()];
				valeurAffichageDistance = new String[porte.getNbEcho()];
				valeurTraceAX = new int[porte.getNbEcho()];
				valeurTraceAY = new int[porte.getNbEcho()];
				valeurTraceDX = new int[porte.getNbEcho()];
				valeurTraceDY = new int[porte.getNbEcho()];
				timeAffichage = new long[porte.getNbEcho()];
			}
	
			// The unit clones and their converters are built once, on first draw, and then reused.
			if (memUnitRapide == null){
				memUnitRapide = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
				memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(),"ampliPt");
				pcUnitRapide = (DUnit)UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
				HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
				UnitsConverter[] converters = new UnitsConverter[map.size()];
				map.values().toArray(converters);
				memUnitRapide.setUnitsConverters(converters);
			}
			
			ReglagesUs regUs = null;
			ControleZoneEx cz = null;
			RafaleEx raf = null;
			ParametresGeneraux pgen = null;
			// Each lookup in the chain may return null; pgen stays null if any link is missing.
			if((regUs=(M2k.getIhmStatic().getReglagesUsActif())) != null){
				if((cz=(ControleZoneEx)(regUs.getControle().getControleZones()[0])) != null){
					if((raf=(RafaleEx)(cz.getRafales(modelP.getNumRafale()))) != null){
						pgen = raf.getParametresGeneraux();
					}
				}
			}
			
			
			numTirAbsolu = modelP.getNumSignalAbsolu();
			
			// Conversion de la hauteur de pourcentage en unite memoire.
			double heightGate = porte.getHauteurs(numTirAbsolu);
			try {
				// If the conversion fails, the height stays in percent.
				heightGate = pcUnitRapide.convertTo(heightGate,memUnitRapide);
			} catch (Exception e) {}
		
			// The model's maximum on axis 0 is the last echo index, so the echo count is that
			// maximum plus one. For example, a maximum of 3.0 gives 4 echoes.
			int nbEchoes = (int) Math.round(modelP.getMaxValue(0,null)) + 1;
			allocateLastUnfreezedCoords(nbEchoes);
			allocateLastUnfreezedValues(nbEchoes);
			
			double a = 0,dis = 0;
			for ( int i=0; i < nbEchoes; i++){
				// While the gate is frozen, the values stored during the last unfrozen draw are
				// reused, so the markers stay still.
				if(freezed){
					a = lastUnfreezedValues[0][i];
					dis = lastUnfreezedValues[1][i];
				}else{
					param1D[0] = (double)i;
					dis = model.getValue(param1D,0);
					a = model.getValue(param1D,1);
					
					lastUnfreezedValues[0][i] = a;
					lastUnfreezedValues[1][i] = dis;
				}
	
				try {
					// Distances outside 0..32762 are skipped before the marker is drawn.
					if (dis > 32762.0 || dis < 0)
						continue;
					
					final double offsetPts = modelP.getOffsetPts();
					dis += offsetPts;
					
					int dimX = 0;
					int dimY = 1;
					// The axes are swapped the same way as in getPoints, depending on which
					// dimension is vertical.
					if(!t.getDimensions(0).getId().equals(transformerDefaultVerticalDimId)){
						dimX = 1;
						dimY = 0;
					}
					pts[2][dimX]= dis;
					pts[2][dimY]= a;
				}
				catch (Exception e){
					//on ne fait rien si le trace des pics a une distance de temps de vol aberrante
				}
	
	
				
				boolean traceEcho = true;
				traceEcho = true;
	
				// Frozen frames reuse the stored untransformed coordinates; unfrozen frames store
				// them for later.
				if ( freezed ){
					coords[0] = lastUnfreezedCoords[0][i];
					coords[1] = lastUnfreezedCoords[1][i];
				}else{
					coords[0] = pts[2][0];
					coords[1] = pts[2][1];
					lastUnfreezedCoords[0][i] = coords[0];
					lastUnfreezedCoords[1][i] = coords[1];
				}
				
				t.transform(dims,coords);
				
				
				x = (int)coords[0];
				y = (int)coords[1];
				boolean fill = false;
				// Echoes outside the view are clamped to the top or bottom edge and marked with a
				// filled circle instead of an outline.
				if ( y > g.getHeight()-1 ){
					y = g.getHeight()-1;
					fill = true;
				}
				if ( y < 0 ){
					y = 0;
					fill = true;
				}
	
				/*
				 * dessin d'un rond et d'une croix aux coordonnees de chaque echo,
				 * rond plein si l'echo est hors de la zone visible
				 */
				final int tailleCroix = 10;
				final int tailleRond = 6;
				if ( traceEcho ){
					if ( fill )
						gr.fillOval(x - tailleRond/2,y - tailleRond/2,tailleRond,tailleRond);
					else
						gr.drawOval(x - tailleRond/2,y - tailleRond/2,tailleRond,tailleRond);
					gr.drawLine(x-tailleCroix/2,y,x+tailleCroix/2,y);
					gr.drawLine(x,y-tailleCroix/2,x,y+tailleCroix/2);
				}
			}
		}
	
	
	
		/**
		 * Retourne l'unite d'amplitude des courbes.
		 */
		protected DUnit getAmplitudeCourNewsUnit()		{
			// Cached after the first call. Returns null while the unit database has no percent
			// unit.
			if ( amplitudeCourNewsUnit != null )
				return amplitudeCourNewsUnit;
			DUnit u =UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_percent");
			if ( u == null )
				return null;
			amplitudeCourNewsUnit = u.clone(u.getUnitName(),"amplitudeCourNewsUnit");
			HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
			UnitsConverter[] converters = new UnitsConverter[map.size()];
			map.values().toArray(converters);
			amplitudeCourNewsUnit.setUnitsConverters(converters);
			return amplitudeCourNewsUnit;
		}
	
	
		/**
		 * Alloue le tableau des coordonnees des echos quand la porte gel est active.
		 * 
		 * @param nbEchoes
		 */
		protected void allocateLastUnfreezedCoords(int nbEchoes){
			if (lastUnfreezedCoords == null){
				lastUnfreezedCoords = new double[2][];
			}
			for(int i =0 ; i < lastUnfreezedCoords.length ; i++){
				// Each row is reallocated only when its length differs from the echo count, so the
				// stored values survive while the count is stable.
				if (lastUnfreezedCoords[i] == null || lastUnfreezedCoords[i].length != nbEchoes){
					lastUnfreezedCoords[i] = new double[nbEchoes];
				}
			}
		}
	
		/**
		 * Alloue le tableau des valeurs des amplitudes et distances quand la porte gel est active.
		 * 
		 * @param nbEchoes
		 */
		protected void allocateLastUnfreezedValues(int nbEchoes){
			if (lastUnfreezedValues == null){
				lastUnfreezedValues = new double[2][];
			}
			for(int i =0 ; i < lastUnfreezedValues.length ; i++){
				if (lastUnfreezedValues[i] == null || lastUnfreezedValues[i].length != nbEchoes){
					lastUnfreezedValues[i] = new double[nbEchoes];
				}
			}
		}
	
	
		@Override
		public void setTransformerDefaultVerticalDimId(String vdimId) {
			transformerDefaultVerticalDimId = vdimId;
		}
		
	}

	/**
	 * Rattache le modele selectionne pour le dessin.
	 */
	@Override
	public void setGraphicObject(GraphicObject go) {
		// A null source releases all state. Otherwise, the source must be a GraphicPorteMultiPic
		// wrapping a ModelPorteMultiPic.
		super.setGraphicObject(go);
		Object source = getSource();
		if(source == null) {
			destroy();
			return;
		}
		modelP = (ModelPorteMultiPic)(((GraphicPorteMultiPic)source).getSource());
		porte = (PorteEx)modelP.getPorte();
	}

	/**
	 * Remet a null toutes les instances d'objet existantes.
	 */
	protected void destroy() {
		dims = null;
		modelP = null;
		porte = null;
		if(renderers != null) {
			Renderer renderer = null;
			// Each renderer created so far is released before the array is dropped; the next draw
			// rebuilds it on demand.
			for(int i = 0;i < renderers.length; i++) {
				renderer = renderers[i];
				if(renderer != null)
					renderer.destroy();
			}
			renderers = null;
		}
	}
	
	/**
	 * Retourne l'etat de visibilite de la source associee.
	 */
	@Override
	public boolean getVisible() {
		// Visibility follows the model once one is attached.
		if(modelP == null)
			return super.getVisible();
		return modelP.isVisible();
	}
	
	
}
