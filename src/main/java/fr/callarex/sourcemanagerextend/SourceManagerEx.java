package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.external.graphic3d.Viewer3dFactory;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmInstrumentedStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.AlarmSoftStateManager;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.tools.MonitorObservatorM2mComponent;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.m2kvisuviewer.SalvoTreatmentDialog;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.speedometer.SpeedManager;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapCurrent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class SourceManagerEx extends SourceManager implements
		M2kSourceManager, PropertyChangeListener, ActionListener,AcqAccessorOwner {

	private class RemoveSourceAction extends DAbstractAction {
	    
		RemoveSourceAction() {	      
		    ClassLoader cl = this.getClass().getClassLoader();
		    String resourcePath = "fr/callarex/images/";
		    URL url = cl.getResource (resourcePath+"srcRemove.gif");
			  ImageIcon icone =  null;
		    icone = new ImageIcon(url);
		    this.putValue(AbstractAction.SMALL_ICON, icone);
		}

		@Override
		public boolean isEnabled() {
		    Source currentSource = SourceManagerEx.this.getCurrentSource();
		    // Removal is refused while the current source is the integral source over all salvoes,
		    // and the last remaining source can never be removed.
		    if (currentSource != null && currentSource.getSourceIntegraleAllSalvoes()) {
		        return false;
		    }
			return SourceManagerEx.this.getSourcesLength() > 1;
		}

		protected void doActionPerformed(ActionEvent e) {
			removeCurrentSource(true);
		}
	}

	private class ShowAvailableViewers extends DAbstractAction {
	    
		ShowAvailableViewers() {
			ClassLoader cl = this.getClass().getClassLoader();
	    String resourcePath = "fr/callarex/images/";
	    URL url = cl.getResource (resourcePath+"viewers2.png");
		  ImageIcon viewersIcon =  null;
	    viewersIcon = new ImageIcon(url);
	    this.putValue(AbstractAction.SMALL_ICON, viewersIcon);
	    this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("showAvailableViewersToolTip"));
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				((SourceEx)getCurrentSource()).showAvailableViewers(e);
			} catch (Exception ext) {
				new AppliException(ext).process();
			}
		}
	}

	private class SelectNextSource extends DAbstractAction {
	    SelectNextSource() {
	        this.putValue(AbstractAction.SHORT_DESCRIPTION,res.getString("choiceSource"));
	    }

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				int id = getIndexSelected();
				id ++;
				// Wraps to the first source after the last one, e.g. with 3 sources index 2 goes
				// to 0. With no sources the index is simply incremented.
				if(getSourcesLength()>0 && id > (getSourcesLength()-1))
					id = 0;
				setIndexSelected(id);
			}
			catch (PropertyVetoException pve) 
			{
				new AppliException(pve).process();
			}
			finally {
				// Enabled states depend on the selected source, so they are refreshed whether or
				// not the selection change was vetoed.
				updateActions();
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////
	//Attention, ne pas ajouter d'objet static
	////////////////////////////////////////////////////////////////////
	public static boolean updateEncours = false ;
	
	/**
	 * Public and mutable; any change affects every manager instance.
	 */
	public static String SOURCEMANAGER_FILENAME = "sourceManager.xml";
	
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceManagerEx.class);
	
	private ImageIcon zoomCfIconVert ;
	private ImageIcon zoomCfIconRouge ;

	private final AddSourceAction addSourceAction = new AddSourceAction();
	private final SelectNextSource selectNextSource = new SelectNextSource();
	private final NextSourceMono nextSourceMono = new NextSourceMono();
	private final PreviousSourceMono previousSourceMono = new PreviousSourceMono() ;
	private final RemoveSourceAction removeSourceAction = new RemoveSourceAction();
	private final ReplayGestionAction replayGestionAction = new ReplayGestionAction();
	private ResetAllSourcesAction resetAllSourcesAction = new ResetAllSourcesAction();
	SaveGraphAndSourceAction saveGraphAndSourceAction = new SaveGraphAndSourceAction();
	EditOffsetMecaniqueAction editOffsetMecaniqueAction = new EditOffsetMecaniqueAction();
	EditGraphicConfiguration editGraphicConfiguration = new EditGraphicConfiguration();
	OpenGraphAndSourceAction openGraphAndSourceAction = new OpenGraphAndSourceAction();
	private final ShowAvailableViewers showAvailableViewers = new ShowAvailableViewers();
	private ShowHideBannerAction showHideBannerAction = new ShowHideBannerAction();
	private RebuildSourcesAction rebuildSourcesAction = new RebuildSourcesAction();
	private final ShowCursorsAction showCursorsAction = new ShowCursorsAction();
    private final CustomTableAction customTableAction = new CustomTableAction();
    private final ShowSalvoTreatmentDialog showSalvoTreatmentDialog = new ShowSalvoTreatmentDialog();
    private final ApplyTreatmentSettingAllSalvos applyTreatmentSettingAllSalvos = new ApplyTreatmentSettingAllSalvos();
	private TOFDSettings tofdSettings = new TOFDSettings();
    private final DynamicAffichageAction dynamicAffichageAction = new DynamicAffichageAction();
	private final SelectViewerBuildingApplicationType selectViewerBuildingApplicationType = new SelectViewerBuildingApplicationType();
	private final FullScreenAction fullScreenAction = new FullScreenAction();
	private final SynchroZoomAction synchroZoomAction = new SynchroZoomAction();
	private final SpeedAction speedAction = new SpeedAction();
	private final ZoomCoveringAction zoomCoveringAction = new ZoomCoveringAction();
    private final GainDuringAcquisitionAction gainDuringAcquisitionAction = new GainDuringAcquisitionAction();

	private final DAbstractAction[] actionsGenerales = 
		new DAbstractAction[] {	addSourceAction,
								removeSourceAction,
								resetAllSourcesAction,
								saveGraphAndSourceAction,
								editOffsetMecaniqueAction,
								openGraphAndSourceAction,
								showAvailableViewers,
			                    showHideBannerAction,
			                    rebuildSourcesAction,
			                    selectViewerBuildingApplicationType,
			                    selectNextSource,
			                    replayGestionAction,
			                    showSalvoTreatmentDialog,
			                    applyTreatmentSettingAllSalvos,
			                    showCursorsAction,
			                    nextSourceMono,
								previousSourceMono,
								fullScreenAction,
								synchroZoomAction,
								speedAction,
								zoomCoveringAction,
								editGraphicConfiguration,
								tofdSettings,
								dynamicAffichageAction,
	};
	
	private boolean[] seqRealEnable  = null;
	private double[] sequenceVraiScale  = null;
	private double[][] posSequencesXs = null;
	private double[][] posSequencesYs = null;
	
	private ImageIcon applicationTypeLinearIcon;
	private ImageIcon applicationTypeLinearImposedIcon;
	private ImageIcon applicationTypeAngularIcon;
	private ImageIcon applicationTypeAngularImposedIcon;
	
	
	private DDefaultComboBoxModel defComboBoxModelPorteSel = null;
	
	private UnitsConverter[] positionUnitsConverters = null;
	
	private boolean loaded = false;

	private static int sourceOccNum = 0;
	
	private int indiceReglageUsCour = -1;
	
	private ReglagesUs reglageUSCour = null; 
	private int nbLigne;
	private int nbColonne;
	private double offsetLigne;
	private double offsetColonne;
	private double pasLigne;
	private double pasColonne;
	private int resetView = 0 ;
	private AcqAccessor acqAccessor;
	private boolean updateDataFromReglage = true ; 			// pour valider ou invalider la mise a jour de la liste déroulant des control (usefull when impossible get the current control.)  

	private String[][] namePorte =null;
	private int[] nbPorteN = null; 
	private int[][] modePorte = null;
	private int[][] settingModePorte = null;
	private double[][][] debutPorte = null;
	private double[][][] largeurPorte = null;
	private double[][][] hauteurPorte = null;
	private boolean[][] visuAscanPorte = null;
	private boolean[][] saveAscanPorte = null;
	private boolean[][] saveADPorte = null;
	private boolean[][] saveVoiesElem = null;
  private boolean[][] saveTfm = null;
  private boolean[][] saveTfmEchDyn = null;
	private int[][] nbEchoPorte = null;

	
	private boolean[] isPostBuild = null;
	private boolean[] isPostBuildMixed = null;
  private boolean[] isTfm  = null;
  private boolean[] isTfmOriented  = null;
  private boolean[] isATfm  = null;
	
	private boolean traiteSynchro;
	
	private boolean sourcePropertyChangedByCursor;
	private boolean acquiRequested;
	
	private SalvoTreatmentDialog salvoTreatmentDialog;
	
	private AlarmSoftStateManager alarmSoftStateManager;
	private AlarmInstrumentedStateManager alarmInstrumentedStateManager;
	private SpeedManager speedManager ;
	
	private boolean applyZoomToAllSalvoes;
	private int combinatedSourceColorMapTimeRangeMinOld;
	private int combinatedSourceColorMapTimeRangeMaxOld;
	private float combinatedSourceColorMapDepthRangeMinOld;
	private float combinatedSourceColorMapDepthRangeMaxOld;


    private transient boolean hasAlarmInstrumented=false;
    public boolean getHasAlarmInstrumented() { return this.hasAlarmInstrumented; }
    public void setHasAlarmInstrumented(boolean v) { this.hasAlarmInstrumented=v; }

	/**
	 * Shared by all manager instances, indexed by source number.
	 */
	private static Viewer3d[] viewer3d= new Viewer3d[50];

	
	private AnalyseOperateur analyseOperateur = null;
	
	private static final ApplicationEventManager managerStaticListener 
		= new ApplicationEventManager();
		
	  private GraphicBitmapCurrent graphicBitmapCurrent;
		public GraphicBitmapCurrent getGraphicBitmapCurrent() {
			return this.graphicBitmapCurrent;
		}
		public void setGraphicBitmapCurrent(GraphicBitmapCurrent graphicBitmapCurrent) {
			this.graphicBitmapCurrent = graphicBitmapCurrent;
			// The cursor monitor always receives a text, a fixed placeholder when the bitmap is
			// cleared.
			if(graphicBitmapCurrent != null) 
				MonitorObservatorM2mComponent.CursorProperties.getInstance().setCursorProperties(graphicBitmapCurrent.toString());
			else MonitorObservatorM2mComponent.CursorProperties.getInstance().setCursorProperties("No Informations");
		}

	/**
	 * Enabled states are recomputed before the array is handed out, so callers see states matching
	 * the current selection.
	 */
	public DAbstractAction[] getActionsGenerales() {
			updateActions();
			return actionsGenerales;
	}
		
	private void updateActions() {
			DAbstractAction action = null;
			for (int i =0;i<actionsGenerales.length;i++){
				action = actionsGenerales[i];
				// Each action's isEnabled override computes the state from the manager; writing it
				// back through setEnabled updates the stored flag that bound controls watch.
				action.setEnabled(action.isEnabled());
			}
	}

	public void setTitreSelected(String t) throws PropertyVetoException {
		super.setTitreSelected(t);
		// The title is copied to the current source only when a source is selected; a negative
		// index means none.
		if(getIndexSelected()>=0)
			getCurrentSource().setTitreAff(t);
		}
	
	
	public Viewer3d getViewer3d(int numSource){
		// Returns null for an index beyond the shared table of 50 viewers rather than failing.
		if(viewer3d == null || viewer3d.length <= numSource )
			return null;
		
		// A 3D viewer is created lazily, once per source slot, and never when the application was
		// loaded through the API or the "nocea" option is defined; in those cases this may return
		// null.
		if(viewer3d[numSource] == null && ! ApplicationProperty.loadedThroughAPI && !ApplicationServer.getInstance().isOptionDefined("nocea"))
		{
	        viewer3d[numSource] = Viewer3dFactory.createViewer3d();
		}    
		return viewer3d[numSource];
	}

	public int getNumSource(Source s){
		for(int i= 0 ; i< this.getSourcesLength(); i++)
		{
			if(  this.getSources(i) == s  )
				return i;
		}
		// A source not held by this manager yields 0, the same as the first source, so the result
		// cannot tell "not found" from index 0.
		return 0;
	}

	public void setNumPorteSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old = getCurrentSource().getNumPorte();
			try {
				getCurrentSource().setNumPorte(i);
				int newI = getCurrentSource().getNumPorte();
				// The source may adjust the gate number it accepts. When it differs from the
				// request, the manager keeps the old value and fires the value the source really
				// holds, so bound widgets snap back to it.
				if(newI != i){
					super.setNumPorteSelected(old);
					firePropertyChange("numPorteSelected", null, new Integer(newI)  );
				}
				else
					super.setNumPorteSelected(i);
			}
			catch (PropertyVetoException pve) {
				getCurrentSource().setNumPorte(old);
				super.setNumPorteSelected(old);
				firePropertyChange("numPorteSelected", null, new Integer(old) );
			}
		}
	}
	
	
	public void setNumVoieSelected(int i) throws PropertyVetoException {
	  if(getIndexSelected() >= 0){
		// ne pas tracer numVoie=0 si la rafale selectionnee est TFM
		RafaleEx raf=(RafaleEx) getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		// A TFM rafale has no channel 0, so any index below 1 is forced to 1 and the change is
		// announced with the corrected value instead of the requested one.
		if (raf.isTFM() && i<1){
		  getCurrentSource().setNumVoie(1);
		  super.setNumVoieSelected(1);
		  firePropertyChange("numVoieSelected", null, new Integer(1));
		  return;
		}
		int old = getCurrentSource().getNumVoie();
		try {
		  sourcePropertyChangedByCursor = false;
  		// Redraw is suspended while the source and the manager both change channel, so the
  		// graphics never paint a half-updated state; the finally block always restarts it, even
  		// after a veto.
  		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		  getCurrentSource().setNumVoie(i);
		  super.setNumVoieSelected(i);
		}
		catch (PropertyVetoException pve) {
		  getCurrentSource().setNumVoie(old);
		  super.setNumVoieSelected(old);
		  firePropertyChange("numVoieSelected", null, new Integer(old));
		}
		finally {
		  IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}
	  }
	}


	public int getNumTirDisplay() {
		// Display numbers are 1-based while selected indices are 0-based: index 0 is shown as 1.
		return getNumTirSelected() + 1;
	}


	public void setNumTirDisplay(int i) throws PropertyVetoException {
		setNumTirSelected(i-1);
	}

	public void setNumTirSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old =  getCurrentSource().getNumTir();
			try {
		        // Clearing this flag marks the change as coming from the manager, not from a
		        // cursor drag; it is cleared before the source is updated so listeners see the
		        // right origin.
		        sourcePropertyChangedByCursor = false;
				getCurrentSource().setNumTir(i);
				super.setNumTirSelected(i);
			}
			catch (PropertyVetoException pve) {
				// On a veto both the source and the manager go back to the old shot, and the
				// 1-based display property is fired so the shown value snaps back.
				getCurrentSource().setNumTir(old);
				super.setNumTirSelected(old);
				firePropertyChange("numTirDisplay", null, new Integer(getNumTirDisplay()) );
			}
		}
	}
	
	
	/**
	 * Get the selected skew index within the selected rafale.
	 * 
	 * @return The selected skew index within the selected rafale, or -1 if not any 
	 */
	public int getNumSkewSelected(  )  
	{
		// With no parent tree node there is no selection context, so -1 is returned, as when no
		// source is current.
		if ( getTreeNode().getParent() == null )
		   return -1;
		
		if (getCurrentSource() == null)
			return -1;    
		
		return getCurrentSource().getNumSkew( );
    }
	

	/**
	 * Tells whether the selected rafale has skew values to display.
	 * 
	 * @see #getNumSkewDisplay()
	 */  
	public boolean getNumSkewDisplayEnabled(   )  
	{
		// Without a current ultrasonic setting nothing can be displayed. Only zone 0 of the
		// control is used to find the selected rafale.
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() );
		
		if (raf.getSkewAvailable())
			return true;
		
		return false;
	}

	    
	/**
	 * Tells whether skew is available for the selected rafale.
	 * 
	 * @return true if the selected rafale has skew values, false otherwise
	 * @see SourceManager#getNumSkewDisplay() 
	 */  
	public boolean getCurrentSkewAvailable( )  
	{
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() ); 
		
		if (raf.getSkewAvailable())
			return true;
		return false;
	}
	
	
	/** 
	 * Get the skew current value to display.
	 * 
	 * @return The skew current value to display, in the range [getSkewStart(),getSkewStop()], or 0.0 if not any
	 */
	public float getNumSkewDisplay(   )  
	{
		if ( getReglageUSCour() == null )
			return super.getNumSkewDisplay();

		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		// A rafale without skew values reports 0 rather than looking up the index.
		if( ! r.getSkewAvailable() )
			return 0; 
		return r.getSkewValue(getNumSkewSelected());
	}

	
    /** 
     * Set the skew value to display for the selected rafale.
     * 
     * <p>The value must be in the range [getSkewStart(),getSkewStop()], if out of range the value is clip to this range.
     * 
     *  <p> This is a pure equivalent of setNumSkewSelected(getSkewIndex(i))
	 * 
	 * @see #setNumSkewSelected(int)
     */
	public void setNumSkewDisplay(  float i  ) throws java.beans.PropertyVetoException 
	{
		if ( getReglageUSCour() == null) {
			super.setNumSkewDisplay(i);
			return;
		}
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		float min = r.getSkewStart(),  max = r.getSkewStop();
		// Out-of-range values are clipped before conversion to an index, e.g. with start 10 and
		// stop -10, a request of 25 becomes 10.
		i = rangeValue(i,min,max);
		setNumSkewSelected(r.getSkewIndex(i));
	}


    /** Check that the value is in the range of defined bounds.
     * 
     *    <p> If so returns <b>val</b> value, either the value near the range bound.
     *    
     *    @param val Value to check in the range [min..max]
     *    @param min Min  (= or opposite order with max)
     *    @param max Max  (= or opposite order with min)
     *    @return Value 
     */
	protected float rangeValue( float val, float min, float max  ) 
	{
		// Bounds may be given in either order; they are swapped so that min is not above max.
		// Example: rangeValue(5, 3, 1) returns 3.
		if( min > max )
		{ float tmp = min;  min = max; max = tmp; }

		if( val > max) 
			val = max;
		if( val < min)
			val = min;
		return val;
	}
	
	    
	/** Get the skew increment value of the selected rafale. */
	protected float getNumSkewDisplayIncrementalStep( )
	{
		if ( getReglageUSCour() == null) 
			return super.getNumSkewDisplayIncrementalStep( );
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		return r.getSkewStep();
	}



	/**
	 * Set the skew index for the selected rafale.
	 * 
	 * @see #setNumSkewDisplay(float)
	 */
	public void setNumSkewSelected(int i) throws PropertyVetoException {
		// Without a parent tree node only the manager's own value is set; no source is touched and
		// no display event is fired.
		if ( getTreeNode().getParent() == null ) {
		    super.setNumSkewSelected(i);
		    return;
		}
    // The old index is read before any change so a veto can restore both the manager and the
    // source.
    int old = getNumSkewSelected();
    try {
      if (i!=old)
        sourcePropertyChangedByCursor = false;
      super.setNumSkewSelected(i);
      getCurrentSource().setNumSkew(i);
    }
    catch (PropertyVetoException e) {
      super.setNumSkewSelected(old);
	  getCurrentSource().setNumSkew(old);
    }
    finally{
      // Always fired, even after a rollback, so the displayed skew value is refreshed from the
      // index actually kept. The index set on the manager first is restored if the source vetoes.
      firePropertyChange("numSkewDisplay", null, new Float(getNumSkewDisplay()) );
    }            
	}

    
	/**
	 * Get the selected bigle index within the selected rafale.
	 * 
	 * @return The selected bigle index within the selected rafale, or -1 if not any 
	 */
	public int getNumBigleSelected(  )  
	{
		if ( getTreeNode().getParent() == null )
		   return -1;
		
		if (getCurrentSource() == null)
			return -1;    
		
		return getCurrentSource().getNumBigle();
	}
    
    
	/**
	 * Tells whether bigle is available for the selected rafale.
	 * 
	 * @return true if the selected rafale has bigle values, false otherwise
	 * @see SourceManager#getNumBigleDisplay() 
	 */  
	public boolean getCurrentBigleAvailable( )  
	{
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() ); 
		
		if (raf.getBigleAvailable())
			return true;
		return false;
	}
	

	/**
	 * Tells whether the selected rafale has bigle values to display.
	 * 
	 * @see #getNumBigleDisplay()
	 */  
	public boolean getNumBigleDisplayEnabled(   )  
	{
		if ( getReglageUSCour() == null)
			return false;
		
		RafaleEx raf = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales( super.getNumRafaleSelected() );
		
		if (raf.getBigleAvailable())
			return true;
		
		return false;
	}


	 /** 
	 * Get the bigle current value to display.
	 * 
	 * @return The bigle current value to display, in the range [getBigleStart(),getBigleStop()], or 0.0 if not any
	 */
	public float getNumBigleDisplay(   )  
	{
		if ( getReglageUSCour() == null )
			return super.getNumBigleDisplay();

		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		// A rafale without bigle values reports 0 rather than looking up the index.
		if( ! r.getBigleAvailable() )
			return 0; 
		return r.getBigleValue(getNumBigleSelected());
	}


	/** 
	 * Set the bigle value to display for the selected rafale.
	 * 
	 * <p>The value must be in the range [getBigleStart(),getBigleStop()], if out of range the value is clip to this range.
	 * 
	 *  <p> This is a pure equivalent of setNumBigleSelected(getBigleIndex(i))
	 * 
	 * @see #setNumBigleSelected(int)
	 */
	public void setNumBigleDisplay(  float i  ) throws java.beans.PropertyVetoException 
	{
		if ( getReglageUSCour() == null) {
			super.setNumBigleDisplay(i);
			return;
		}
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		float min = r.getBigleStart(),  max = r.getBigleStop();
		// Same clipping as for skew, with the bounds in either order, before the value is turned
		// into an index.
		i = rangeValue(i,min,max);
		setNumBigleSelected(r.getBigleIndex(i));
	}


	/** Get the bigle increment value of the selected rafale. */
	protected float getNumBigleDisplayIncrementalStep( )
	{
		if ( getReglageUSCour() == null) 
			return super.getNumBigleDisplayIncrementalStep( );
		RafaleEx r = (RafaleEx)getReglageUSCour().getControle().getControleZones(0).getRafales(super.getNumRafaleSelected());
		return r.getBigleStep();
	}


	public void setNumBigleSelected(int i) throws PropertyVetoException {
		// Without a parent tree node only the manager's own value is set, as for skew.
		if ( getTreeNode().getParent() == null ) {
			super.setNumBigleSelected(i);
			return;
		}
		int old = getNumBigleSelected();
		try {
			if (i!=old)
				sourcePropertyChangedByCursor = false;
			super.setNumBigleSelected(i);
			getCurrentSource().setNumBigle(i);
		}
		catch (PropertyVetoException e) {
			super.setNumBigleSelected(old);
			getCurrentSource().setNumBigle(old);
		}
		finally{
			// Same as for skew: the displayed bigle value is always re-read and announced after
			// the change or its rollback.
			firePropertyChange("numBigleDisplay", null, new Float(getNumBigleDisplay()) );
		}            
	}



	public int getNumSequenceDisplay() {
	    return getNumSequenceSelected() + 1;
	}

	public void setNumSequenceDisplay(int i) throws PropertyVetoException {
		setNumSequenceSelected(i-1);
	}
	
	public void setNumSequenceSelected(int i) throws PropertyVetoException {
		if(getIndexSelected() >=0){
			int old =  getCurrentSource().getNumSequence();
			try {
				sourcePropertyChangedByCursor = false;
				getCurrentSource().setNumSequence(i);
				// The manager takes the sequence back from the source rather than the requested
				// index, so any clamping done by the source is reflected here.
				super.setNumSequenceSelected(getCurrentSource().getNumSequence());
			}
			catch (PropertyVetoException pve) {
				getCurrentSource().setNumSequence(old);
				super.setNumSequenceSelected(old);
			}
			finally {
							// Fired in every case, success or veto, so the displayed sequence
							// number always matches the source after the call.
							firePropertyChange("numSequenceDisplay", null, new Integer(getNumSequenceDisplay()) );
			}
		}
	}

	public int getNumRafaleDisplay() {
		return getNumRafaleSelected() + 1;
	}


}
