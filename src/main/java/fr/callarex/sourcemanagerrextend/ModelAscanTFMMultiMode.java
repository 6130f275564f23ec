package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.LinearStep;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.sourceIndexer.FifoIndexerList;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/** 
 * classe gerant le modèle de courbes de type A-scan, en TFM
 * <P>
 * */
public class ModelAscanTFMMultiMode extends CurveArray2D implements AssynchronousDisplayStartStop, USModel,
		GroupedObject, LinearStep, PropertyChangeListener, FreezableDelegate, ExportableAsciiDelegate, CurrentReglageUser, DimensionedModel {

	/** ressources */
	protected final static DresourceBundle res = DresourceBundle.getBundle(ModelAscanTFMMultiMode.class);

	/** source du model */
	protected ModelSourceREx	modelSource	= null;
	
	/** nom des donnees */
	protected String[] dataName;

	/** reglages en cours */
	protected ReglagesUs reg;

	/** action d'export */
	private ExportAction exportAction = new ExportAction();

	/** action du bouton Freeze */
	private FreezeAction freezeAction = new FreezeAction();

	/** indicateur de gel de la courbe */
	protected boolean freeze;
	private ReglagesUs reglageUS = null;

	/** la fifo */
	FifoIndexerList dataFifoList;
	/** Tableau des points de la courbe */
	short tabS[] = null;
	ModelTscanMultiMode modelComputeSource;
	double step;

	/** constructeur */
	public ModelAscanTFMMultiMode ( ReglagesUs r , ModelSourceREx source , String [] dimId, double [] tabNewX, short [] tabNewY ,
			 IntervalND bounds,ModelTscanMultiMode modelComputeSource) {
		// The parent is built from the given arrays first, because setReglagesUs reads them
		// through getArrayValues and getBounds.
		super( dimId, tabNewX, tabNewY, bounds );

		setReglagesUs( r, source );
		reglageUS =r;
	}

	/** affecte les reglages et la source du modele, puis initialise l'intervalle **/
	public void setReglagesUs ( ReglagesUs r , ModelSourceREx source  ) {

		modelSource		= source;
		reg = r;

		// A null reglage only stores the source; initInter is skipped and the curve keeps its
		// constructor arrays.
		if ( reg == null ) return;

		// The returned parameters are not used; this line only dereferences the salvo's rafale, so
		// an unknown salvo fails here before initInter.
		getRafale().getParametresGeneraux();

		initInter();

	}	// setReglagesUS


	/** initialise l'abscisse de la courbe a partir de la zone TFM de la rafale */
	protected void initInter(){

		IntervalND inter = getBounds();

		if ( reg == null ) return;

		RafaleEx raf = (RafaleEx) reg.getControle().getControleZones(0).getRafales( modelSource.getPeerUS().getSalvoId() );
		TFMSettings ts= raf.getParametresGeneraux().getTFMSettings();

		// Without TFM settings the abscissa and bounds stay as they were.
		if ( ts == null ) return;

		int nbStep = ts.getTfmParametresMateriau().getTFMHeightPt();

		double min, max;

		// Type 23 lays the curve along X of the raw material zone, using the TFM width as point
		// count; any other type uses Y with the TFM height. Example: minX 0, stepX 0.5, width 200
		// gives abscissae 0, 0.5 ... 99.5.
		if ( modelSource.getType() == 23 ){
			min = ts.getZoneMmRawMateriau().getMinX();
			max = ts.getZoneMmRawMateriau().getMaxX();
			step = (ts.getZoneMmRawMateriau().getStepX());
			nbStep = ts.getTfmParametresMateriau().getTFMWidthPt();
		} else {
			min = ts.getZoneMmRawMateriau().getMinY();
			max = ts.getZoneMmRawMateriau().getMaxY();
			step = (ts.getZoneMmRawMateriau().getStepY());
			nbStep = ts.getTfmParametresMateriau().getTFMHeightPt();
		}

		double [] newTabX = (double [])super.getArrayValues( 0 );

		// The abscissae are always recomputed from the new min and step; tabS is rebuilt only
		// when the point count changes, and kept otherwise.
		boolean resize = ( newTabX == null || newTabX.length != nbStep );
		newTabX = new double[ nbStep ];
		for ( int i=0; i<nbStep; i++ )
			newTabX[i] = min + i*step;

		// tabS is a fresh zero-filled array the same length as the abscissae, so
		// getArrayValues returns data again once both are set.
		if ( resize )
			tabS = new short[ nbStep ];
		setTabx( newTabX );
		if ( resize )
			setTaby( tabS );

		// Only dimension 0 of the bounds is set here; the amplitude range in dimension 1 is left
		// to setAmplitudeRange.
		inter.getMins()[0] = min;		
		inter.getMaxs()[0] = max;

		// Listeners are notified on every call that reaches this point, even when the arrays were
		// not rebuilt.
		fireStructureChanged();		
	}

	/** Modification de la longueur d'acquisition, sans effet ici */
	public void setLongueurNum( int longueur ) {
	}

	/**
	 * @param outDesc description de la fifo a afficher
	 */
	public synchronized void dataChanged( FifoOutDesc outDesc )
	{
		
	}

	/**
	 * determine quelle colonne parmi toutes les voies emises il faut afficher
	 * @param nbCol nombre de colonnes
	 */
	private int getIndiceColonne(final int nbCol){
		int id = modelSource.getPeerUS().getColumnTfmId();
		// The column id is clamped into 0 .. nbCol-1; with nbCol 8, an id of 12 gives 7 and -3
		// gives 0.
		if ( id < 0 ) return 0;
		if ( id < nbCol ) return id;
		return nbCol-1;
	}

	/** mise a jour de l'affichage pour la fifo, sans effet ici */
	protected void updateData ( FifoIndexerList fifoList, FifoOutDesc outDesc )
	{

	}	// updateData

	public void start(){}
	public void stop(){}

	public void draw(){
		
	}	// draw	

	/**
	 * modification de l'amplitude en ordonnee
	 * @param positionMin valeur min
	 * @param positionMax valeur max
	 */
	public void setAmplitudeRange( int positionMin, int positionMax ){

		IntervalND inter = getBounds();
		boolean fire =false;
		double oldMin = inter.getMins()[1];
		// Bounds are compared after rounding to the nearest integer, so a stored min of 10.4
		// counts as equal to 10 and fires no change.
		if ( Math.round(oldMin) != positionMin ) {
			inter.getMins()[1] =	positionMin;
			fire =true;
		}

		double oldMax = inter.getMaxs()[1];
		if ( Math.round(oldMax) != positionMax ) {
			inter.getMaxs()[1] = positionMax;
			fire=true;
		}

		// A single structure event is sent even when both limits change.
		if ( fire ) fireStructureChanged();
	}

	/**
	 *  modifies the maximum channel length, does nothing here.
	 */
	public void setMaxChannelLength(int size){
		
	}

	public String getGroupName(){

		String name = modelSource.getModelId();

		// Types 23 and 33 share the "_echoX" suffix; only 24 gives "_echoY", all others "_TFM".
		if ( modelSource.getType() == 23 || modelSource.getType() == 33 ){
			name = name + "_echoX";
		} else if ( modelSource.getType() == 24  ){
			name = name + "_echoY";
		} else {
			name = name + "_TFM";
		}

		return name;
	}	// getGroupName


	/**
	 * The same step is returned whatever dimension is asked for; it is the X or Y step chosen in
	 * initInter.
	 */
	public double getStep(int param){
		return step;
	}

	/** renvoie null tant que les tableaux d'abscisses et d'ordonnees n'ont pas la meme taille */
	public Object getArrayValues( int iDim)
	{
		double [] x = (double [])super.getArrayValues( 0 );
		short [] y	=	(short [])super.getArrayValues( 1 );

		// Returning null while the x and y arrays differ in length keeps views from reading past
		// the shorter array during a rebuild.
		if (x.length != y.length) return null;


		Object o = super.getArrayValues( iDim);
		return o;
	}	// getArrayValues

	
	public synchronized void updateDataNames()
	{

		if ( reg == null ) return;

		// Clearing the list forces it to be rebuilt by later readers; nothing happens while no
		// reglage is set.
		dataFifoList = null;
	}	// updateDataNames

	public void propertyChange( PropertyChangeEvent evt) {
		updateDataNames();
	}// propertyChange

	public void actionPerformed( ActionEvent e){
		try{
			// Only the "EXPORT_ASCII" command is acted on; other commands are ignored.
			if ( e.getActionCommand().equals( "EXPORT_ASCII" ))
				exportAction.doActionPerformed( e);
		}
		catch( Exception exc){
			(new AppliException( exc)).process();
		}
	}	// actionPerformed


	public void initExporterFromModel( ExporterAscii exporter, int cutId)
	throws AppliException
	{
		exporter.setDataRowOffset( 0 );

	}	// initExporterFromModel


	/** fixe le flag freeze */
	public void setFreeze(boolean b){
		freeze = b;
	}	// setFreeze

	class ExportAction extends DAbstractAction{

		// composant ou tracer la boite de message d'export
		Component exportComponent;

		public ExportAction()
		{
			super( ExporterAscii.getActionName());
		}	// ExportAction

		
		/** lance l'export dans un thread separe */
		protected void doActionPerformed( final ActionEvent e)
		{

			try
			{
				// The export runs off the calling thread so the file chooser and writing do not
				// block the caller.
				Thread exportThread =	new Thread()
				{
					
					public void run()
					{
						try
						{
							ExportableAscii exportable = modelSource;
							ExporterAscii exporter =	new ExporterAscii( exportable.getExportOutputFileName())
							{
								/** overrides the export method to avoid the system from finding an array 2D */
								public void export(  ActionEvent e, ExportableAsciiDelegate delegate)
								throws AppliException
								{
									// A second export is refused while a previous export process
									// is still running.
									if(( exportProcess != null) && exportProcess.isAlive()) return;
									// throw an exception if there is no data to export
									if( data == null)
									throw new AppliException( msgNoDataToExport);
									// init exporter
									fileName = getOutputFile();
									// A null file name means the user picked no output file, and
									// the export stops quietly.
									if( fileName == null) return;
									delegate.initExporterFromModel( this, cutId);
									exportProcess = new ExportProcess()
									{
										
										public void run()
										{
											boolean cancelled = false;
											try
											{
												int firstRow = -1;
												int lastRow = -1;
												fw = new FileWriter(fileName);
												GraphicBagView gbView =  (GraphicBagView)panelView.getViews().next();
												IntervalND intervalND = gbView.getInterval();
												double mins[] =  intervalND.getMins();
												double maxs[] = intervalND.getMaxs();
												// Only one-dimensional short or double data can be
												// exported; anything else raises an error.
												if (( data instanceof short[] )	|| ( data instanceof double[] ) )
												{
													int rowDimId = 0;
													String dim = dataDimensionIds[rowDimId];
													rowDimId = ExporterAscii.getDimIdIntervalND( intervalND, dim);
													if( rowDimId < 0)
													throw new AppliException( "dimension not found in interval : " + dim);
													double pos ;
													// determine rows indexes
													if( realUs != null)
													{
														// With real abscissae, the first row is the first
														// value at or above the visible min and the last row
														// the last value at or below the visible max.
														pos = mins[rowDimId];
														for( int i = 0; i < realUs.length; i++)
														{
															if( realUs[i] >=  pos)
															{
																firstRow = i;
																break;
															}
														}
														// test if a first row was found
														if( firstRow < 0)
														throw new AppliException( "firstRow not found!");
														pos = maxs[rowDimId];
														for( int i = realUs.length - 1; i >= 0; i--)
														{
															if( realUs[i] <=  pos)
															{
																lastRow = i;
																break;
															}
														}
														// test if a last row was found
														if( lastRow < 0)
														throw new AppliException( "lastRow not found!");
														// test that firstRow is lower or equal to lastRow
														if( firstRow > lastRow)
														throw new AppliException( "firstRow should be <= lastRow!");
													}
													else
													{
														// Without real abscissae the whole data array is
														// exported once the visible range covers at least
														// one cell.
														int rows =	getNbCells( mins[rowDimId], maxs[rowDimId], dataRowStep);
														if( rows < 1) return;
														// determine first row and last rows indexes
														firstRow = 0;
														if( data instanceof short[]	) lastRow = ((short[])data).length;
														if( data instanceof double[]) lastRow = ((double[])data).length;
														// lastRow is an inclusive index, hence the length
														// minus one.
														lastRow--;
													}
												}else
												{
													throw new AppliException( "exportation with more than 2 dimensions not supported!");
												}
												export1D( data, firstRow, lastRow);												
											}
											catch( Exception e)
											{
												cancelled = true;
												(new AppliException( e)).process();
											}
											finally
											{
												// The writer is always flushed and closed; a failure
												// there counts as a cancel so the restore step is
												// skipped.
												if( fw != null)
													try
												{
													fw.flush();
													fw.close();
												}
												catch( IOException ioe)
												{
													cancelled = true;
												}
												// The restore runs on the Swing event thread, and
												// only after a successful export.
												if( !cancelled) SwingUtilities.invokeLater( new restoreFromExportRunnable());
											}
										}	// run
									};	// exportRunnable
									exportProcess.start();
								}	// export
							};
							exporter.setExportComponent( exportComponent);
							// The exported data is the curve's ordinate array, as it stands when the
							// export starts.
							exporter.setData( ModelAscanTFMMultiMode.this.getArrayValues( 1 ));
							String[] dimensionIds = new String[1];
							dimensionIds[0] = getDimensions( 0).getId();
							exporter.setDataDimensionIds( dimensionIds );

							exporter.export( e, (ExportableAsciiDelegate)ModelAscanTFMMultiMode.this );
						}
						catch( Exception ex)
						{
							(new AppliException( ex)).process();
						}
					}	// run
				};
				exportThread.start();
			}
			catch( Exception ex)
			{
				(new AppliException( ex)).process();
			}
		}	// doActionPerformed

	}	// class ExportAction


	public Action getAction(){
		return freezeAction;
	}	// getAction


	private class FreezeAction
	extends DAbstractAction
	{
		// constructeur
		public FreezeAction()
		{
			
			// The icon and tooltip are set at construction so the button matches the initial
			// freeze state.
			updateValues();
		}

		public void actionPerformed( final ActionEvent e)
		{
			try
			{
				doActionPerformed( e);
			}
			catch( Exception ex)
			{
				if( ex instanceof AppliException) ((AppliException)ex).process();
				else (new AppliException( ex)).process();
			}
			catch( Throwable t)
			{
				// process only exceptions, rethrow JVM problems...
				(new AppliException( t)).process();
				// Errors are first reported, then JVM errors are rethrown wrapped so they are not
				// silenced.
				if( t instanceof VirtualMachineError) throw new RuntimeException( t);
			}
		}	// actionPerformed

		/**
		 * Performs the freeze/unfreeze action
		 */
		protected void doActionPerformed( ActionEvent e)
		{			
			// set freeze state
			setFreeze( !freeze);
			// update image and label
			updateValues();
		}	// doActionPerformed

		/** met a jour les valeurs en fonction de l'etat de freeze */
		private void updateValues()
		{
			// icon
			ClassLoader cl = getClass().getClassLoader();
			String imageIconUrlStr = "fr/callarex/images/";
			String toolTipKey = null;
			if( freeze)
			{
				imageIconUrlStr += "toolsFreezeOn.png";
				// The tooltip describes the action the button will perform, the opposite of the
				// current state.
				toolTipKey = "toolsFreezeOffToolTip";
			}
			else
			{
				imageIconUrlStr += "toolsFreezeOff.png";
				toolTipKey = "toolsFreezeOnToolTip";
			}
			// The icon is looked up on the class path relative to this class's loader.
			URL url = cl.getResource( imageIconUrlStr);
			putValue( Action.SMALL_ICON, new ImageIcon( url));
			// tool tip
			putValue( Action.SHORT_DESCRIPTION, res.getString( toolTipKey));
		}	// updateValues

	}	// class FreezeAction

	/** renvoie les parametres generaux modifies par l'utilisateur */
	protected ParametresGenerauxEx getParametresGeneraux( int salvoId )
	{
		return (ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales( salvoId ).getParametresGeneraux();
	}	// getParametresGeneraux 


	
	public void dispose()
	throws fr.ralbetor.application.errtrace.AppliException
	{
		// After dispose the export and freeze actions are null, so getAction, getExportAction and
		// setExportComponent can no longer be used.
		dataName	= null;
		reg					= null;
		exportAction	= null;
		freezeAction	= null;

		tabS					 = null;

	}	// dispose


	public RafaleEx getRafale(){
		return (RafaleEx) reg.getControle().getControleZones(0).getRafales( modelSource.getPeerUS().getSalvoId() );
	}

	public void setFreqNum( int freq ) {}

	
	public void setRetardNumerisationBalayage( double retard ) {}

	/** renvoie l'action d'export */
	public DAbstractAction getExportAction()
	{
		return exportAction;
	}	// getExportAction

	public void setExportComponent( Component c)
	{
		// The component is read when an export starts, so it must be set before the export action
		// is run.
		exportAction.exportComponent = c;
	}	// setExportComponent	


}	// class ModelAscanTFMMultiMode
