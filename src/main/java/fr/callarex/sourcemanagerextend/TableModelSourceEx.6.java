package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import javax.swing.JLabel;

public class TableModelSourceEx extends TableModelSource 
	implements	PropertyChangeListener,M2kModel,Permutable,Mirrorable,Envelopable,ExportableAscii,GraphicEffects,IDisposable {
	private static final DresourceBundle res = DresourceBundle.getBundle(TableModelSourceEx.class);

	private final Insets defaultInsets = new Insets(21, 21, 21, 22);
	
	/**
	 * True only for type 14 when the source is a SourceEx with a TOFD calibration; any exception,
	 * including a failed cast, yields false.
	 */
	public boolean hasToAddLayerTofd() {
		boolean hasToAddLayerTofd = false;
			try {
				SourceEx sourceEx = (SourceEx)getSource();
				if (sourceEx.hasCalibrationTOFD() && (getType() == 14)) { 
					hasToAddLayerTofd = true; 
				}
			// Si la source n'est pas une instance de SourceEx
			} catch (Exception e) {
				hasToAddLayerTofd = false; 
			}
		return hasToAddLayerTofd;
	}
	
	
	/**
	 * Renvoie le groupe d'unites associe a chaque dimension.
	 */
	private String[] getUnitGroup(DataDimension[] tabDim) {
		String[] result = new String[tabDim.length];
		SourceEx srcUS = (SourceEx) getSource();
		boolean setGroupeSeqReal = false;
        if(srcUS != null){
          // The mode flag is read from the array slot of the currently selected burst, so the
          // index must lie inside that array.
          SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
          if(sm.getSeqRealEnable()[sm.getNumRafaleSelected()]){
            setGroupeSeqReal = true;
          }
        }
        
		for (int i = 0; i < tabDim.length; i++) {
			String id = tabDim[i].getId();
			if (id.startsWith("D_distance")) result[i] = "G_distances";
			else if (id.equals("D_temps") || id.equals("D_temps_scrolling")) result[i] = "G_temps";
			else if (id.equals("D_profondeurNum")) result[i] = "G_parcoursSonore";
			else if (id.equals("D_amplitude")) result[i] = "G_amplitude";
			else if (id.equals("D_numSequence")) {
				if (setGroupeSeqReal) 
					result[i] = "G_sequence";
				else
					result[i] = "G_sequence_seq";
			}
			else if (id.equals("D_sequenceReconstruction")){
				if (setGroupeSeqReal) 
					result[i] = "G_sequence_rec";
			}
			else if (id.equals("D_CF_axe_VX_LISSAJOU")||
					 id.equals("D_CF_axe_VY_LISSAJOU")||
					 id.equals("D_CF_axe_module")) result[i] = "G_amplitude_cf";
			else result[i] = null;
		}
		return result;
	}
	/**
	 * Cree un tableau de dimensions en fonction d'un tableau de chaines, ou chaque chaine
	 * est un identifiant de dimension.
	 *
	 * @param     id    Un tableau de chaine de caractere. Chaque element doit etre
	 * 		l'identifiant d'une dimension
	 * @return    Un tableau de dimension, ou chaque element est classe comme dans
	 * 		l'enonce.
	 */
	protected DataDimension[] getDimensions(String[] id) {
		DataDimension[] result = new DataDimension[id.length];
		for (int i = 0; i < id.length; i++) {
			result[i] = DimensionManager.getDimensionById(id[i]);
		}
		return result;
	}
    
    private Component getEditorAscan() throws AppliException {
        DataDimension[] dims = new DataDimension[] {
                DimensionManager.getDimensionById("D_profondeurNum"),
                DimensionManager.getDimensionById("D_amplitude")
        };
        String[] unitsGroups = {"G_parcoursSonore", "G_amplitude"};
        return getEditorCurve(dims, unitsGroups, true);
    }
 
    /**
     * Type 92 uses the sound path depth dimension, every other type the true depth one.
     */
    private Component getEditorAscanCorrected(int type) throws AppliException {
        String d1;
        if (type == 92)
            d1 = "D_profondeurNumSoundpath";
        else
            d1 = "D_profondeurNumTruedepth";
        DataDimension[] dims = new DataDimension[] {
                DimensionManager.getDimensionById(d1),
                DimensionManager.getDimensionById("D_amplitude")
        };
        String[] unitsGroups = {"G_distanceCorrigee", "G_amplitude"};
        return getEditorCurve(dims, unitsGroups, true);   
    }    
	
    /**
     * The first unit group is null, so the first dimension of the current model has no unit group;
     * a right-aligned button bound to this source's burst selection action is added below the
     * curve.
     */
    private Component getEditorAscanEchoDyn() throws AppliException {
        DataDimension[] dims = getTableModel().getDimensions();
        String[] unitsGroups = {null, "G_amplitude"};
        Component comp = getEditorCurve(dims, unitsGroups, true);       
        M2mJPanel panel = new M2mJPanel();
        panel.setLayout(new java.awt.BorderLayout() );
        panel.add(comp, java.awt.BorderLayout.CENTER);       
        M2mJPanel panelBas = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT)); 
        
        panelBas.add(new JLabel("Choix rafales "));
            
        SourceEx source = (SourceEx) Source.getSource(this);        
        M2mIbJButton button = new M2mIbJButton(source.getRafaleSelectionAction());
        
        button.setDataItemName("fr.callarex.sourcemanagerextend.SourceEx.RafaleSelection." + source.getNameSrc());
        source.getRafaleSelectionAction().init();
     
        button.setPreferredSize(new Dimension(90,22));
        panelBas.add(button);        
        
        panel.add(panelBas, java.awt.BorderLayout.SOUTH);
        
        return panel;
    }
    
    private Component getEditorFft() throws AppliException {
        String[] unitsGroups = {"G_frequency", "G_gainFft"};
        return getEditorCurve(getFftDimensions(), unitsGroups, false);
    }    
            
	/**
	 * Builds the curve view shared by the A-scan and FFT editors. When ascan is true, the FFT
	 * cursor layer is shown and made changeable, and the gates layer is removed at the end.
	 */
	private Component getEditorCurve(DataDimension[] dims, String[] unitsGroups, boolean ascan) throws AppliException {
        
		SourceEx src = (SourceEx) getSource();
        
		DPanelView2D vue1d = new DPanelView2D();        
     
		vue1d.setDataItemName(new String[] {"/graphicBag"});        
        vue1d.setUnitsConvertersProvider(src);        
        vue1d.setAxisInsets(defaultInsets);
        vue1d.setPositionOrigine(0);        
        vue1d.setDimensions(dims);
        
        String nameSrc = src.getNameSrc();
        String layerName = ((NamedObject) getTableModel()).getName();
        vue1d.addSelectedLayer(layerName);
        // The cursor layer name is the source name followed by CURSEUR_NAME, so CURSEUR_NAME must
        // be set before an editor is built.
        vue1d.addSelectedLayer(nameSrc + CURSEUR_NAME);
        vue1d.addSelectedLayer("Quadrillage");
        
        vue1d.setUnitGroups(unitsGroups);
        
        String nameSource = src.getNameSrc();
        String colorMapLayerName = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE + " " + nameSource;
        vue1d.getMenuInteractor().addLayerChangeable(new String[] {nameSource + CURSEUR_NAME,
        		colorMapLayerName + "_A_A",
        		colorMapLayerName + "_A_D"});
        
        if (ascan) {
            String fftCursorsLayerName = nameSrc + SourceEx.fftCursorsEndLayerName;
            vue1d.addSelectedLayer(fftCursorsLayerName);
            vue1d.getMenuInteractor().addLayerChangeable(fftCursorsLayerName);
        }
       
        vue1d.addSelectedLayer (nameSrc + "_MeasureAreaAcqui");
        vue1d.setLayersUsedForInterval(new String[] {layerName});
        vue1d.setNbDigitAxeX(0);
        vue1d.setNbDigitAxeY(0);
        // Replaces the default insets set earlier, so the view ends up with 18/16 margins.
        vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
        DPanelView2D_M2K viewer = new DPanelView2D_M2K();
        
        viewer.setIconVisible(true);
        viewer.setPanelView2D(vue1d);
        // Type 16 reads its position label from this table model source's own item; other types
        // read it from the source.
        if (getType() == 16)
            vue1d.setLabelDataItemName("fr.callarex.sourcemanager.TableModelSource/" + 
                     getIdString() + "/labelPositionValeur0");
        else            
            vue1d.setLabelDataItemName("fr.callarex.sourcemanager.Source/" + src.getNameSrc() + "/labelPositionValeur0");
            
		viewer.setTitleDataItemName("fr.callarex.sourcemanager.TableModelSource/" + getIdString() + "/" +
				"titleMaskNone");
                
        viewer.setProgressDataItemName("fr.callarex.sourcemanager.TableModelSource/" + getIdString() + "/progressBar");
        if (ascan) vue1d.removeSelectedLayer(nameSrc + "_Portes");
        
		return viewer;

	}
	

	/*****************************************************************/
	// customConsumer
	private int consumersType                 = 0;

	/**
	 * True when consumers exist and every bit of mask is set in consumersType; a zero mask needs
	 * only consumers. The warning dialog is shown only when asked for.
	 */
	public boolean getPrimitiveConsumerExists(boolean displayWarning,int mask){
		if (hasConsumers() && (mask & consumersType) == mask)
		{
			if (displayWarning){
				MJOptionPane.showMessageDialog(res.getString("affichageDejaPresent"),
					res.getString("affichageDejaPresentTitre"),
					2);
			}
			return true;
		}
		else {
			return false;
		}
	}

	public static String CURSEUR_NAME;

	/*****************************************************************/
	// Classe DefaultBeanDataItemProducer

	/**
	 * Producteur d'item simple sur une propriete.
	 */
	protected class DefaultBeanDataItemProducerEx extends DefaultBeanDataItemProducer {

		/**
		 * Constructeur.
		 *
		 * @param dataSrc              Le bean reference.
		 * @param propertyName         Le nom de la propriete.
		 */
		public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName) {
			super(dataSrc, propertyName);
		}

		/**
		 * Constructeur.
		 *
		 * @param dataSrc              Le bean reference.
		 * @param propertyName         Le nom de la propriete.
		 * @param dataItemName         Le nom de l'item.
		 */
		public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName, String dataItemName) {
			super(dataSrc, propertyName, dataItemName);
		}

		/** Le method des reactions du producteur au nombre de consommateurs 0 vers 1. */
		@Override
		protected void firstConsumerEvent() throws AppliException {
			super.firstConsumerEvent();
			// On the first consumer the model is rebuilt, since it may have been released when the
			// previous last consumer left.
			TableModelSourceEx.this.update();

			if (TableModelSourceEx.this.getType() == 18){
				((SourceEx)TableModelSourceEx.this.getSource()).addFftConsumer();
			}
		}

		/** Le method des reactions du producteur au nombre de consommateurs 1 vers 0. */
		@Override
		protected void noMoreConsumerEvent() throws AppliException {
			// Any non-AppliException raised while tearing down is wrapped so callers only ever see
			// AppliException.
			try{
				super.noMoreConsumerEvent();

				// Si c'etait le dernier consommateur
				if (! TableModelSourceEx.this.hasConsumers()){

					// On libere le model jusqu'a la prochaine maj
					// Memoire critique nous devons le faire le plus grand nombre de
					// fois possible.
					DimensionedTableModel tableModel = TableModelSourceEx.this.getTableModel();
					if (tableModel != null && tableModel instanceof DimensionedModel){
						((DimensionedModel)tableModel).dispose();
					}
					TableModelSourceEx.this.setTableModel(null);

					// Si ON efface une scrolling libre on reupdate le curseur.
					if (TableModelSourceEx.this.getScrolling() && TableModelSourceEx.this.getSource() != null){
						TableModelSource tms[] = ((SourceEx)TableModelSourceEx.this.getSource()).getTableModelSources();
						if (tms != null)
						{
							boolean _1DExist =false;
							boolean _2DExist = false;

							for (int ft=0 ;ft<tms.length;ft++ ){
								// A non-concatenated scrolling model counts as 1D, a concatenated
								// one as 2D; a model that is null does not count.
								if (tms[ft].getScrolling() && ! ((TableModelSourceEx)tms[ft]).isScrollingConcat() && tms[ft].getTableModel() != null)
									_1DExist = true;
								
								if (tms[ft].getScrolling() && ((TableModelSourceEx)tms[ft]).isScrollingConcat() && tms[ft].getTableModel() != null)
									_2DExist = true;
								
								// Recherche TMC de type scrolling
								int l2 = tms[ft].getTableModelSourcesLength();
								 
								for (int l = 0 ; l < l2;l++){
									if (((TableModelSourceEx)tms[ft].getTableModelSources(l)).isScrollingConcat() && tms[ft].getTableModelSources(l).getTableModel() != null) // recherche d'une TMC 2D ...
										_2DExist = true;
									else if (tms[ft].getTableModelSources(l).getScrolling() && tms[ft].getTableModelSources(l).getTableModel() != null){ // ou d'une TMC 1D
										_1DExist = true;
									}									
								}
							}
							// With no 1D scrolling view left, the start and end cursor positions
							// are copied back into the source before their models are dropped, so
							// the positions survive until a view is reopened.
							if (! _1DExist){
								if (TableModelSourceEx.this.getSource().getModelNDCurseurScrollingDebut() != null){
									double deb = ((ModelCurseurScrolling)TableModelSourceEx.this.getSource().getModelNDCurseurScrollingDebut()).getPos();
									TableModelSourceEx.this.getSource().setCursorScrollingPosDeb(deb);							
									TableModelSourceEx.this.getSource().setModelNDCurseurScrollingDebut(null);																	
								}
								if (TableModelSourceEx.this.getSource().getModelNDCurseurScrollingFin() != null){
									double fin = ((ModelCurseurScrolling)TableModelSourceEx.this.getSource().getModelNDCurseurScrollingFin()).getPos();
									TableModelSourceEx.this.getSource().setCursorScrollingPosFin(fin);								
									TableModelSourceEx.this.getSource().setModelNDCurseurScrollingFin(null);					
								}		
							}

							// With no 2D scrolling view left, the shared 2D zoom interval model is
							// dropped.
							if (! _2DExist){
								TableModelSourceEx.this.getSource().setModelNDIntervalZoom2D(null);							
							}											
							
						}
					}
				}
				// Balances addFftConsumer in firstConsumerEvent, so the source's FFT consumer
				// count follows the number of type 18 producers in use.
				if (TableModelSourceEx.this.getSource() != null && TableModelSourceEx.this.getType() == 18){
					((SourceEx)TableModelSourceEx.this.getSource()).removeFftConsumer();			
				}
			} catch (AppliException ae){
				throw ae;
			} catch (Exception e){
				throw new AppliException(e);
			}

		}
	}
	/*****************************************************************/
	/**
	 * Classe reservee au grouper TableModelSource.
	 * Ce DataSourceSupport propose en fait le Flux DI de base auquelle on ajoute les
	 * IMMEDIATE_AccessFlavor (complexe) pour le TAbleau.
	 */
	protected class TableModelSourceDataSourceSupportEx extends TableModelSourceDataSourceSupport {

		/** Le constructeur. */
		protected TableModelSourceDataSourceSupportEx() {
			super();
		}

		/** Lorsque le nombre de consummers evolue */
		@Override
		protected DataItemProducer createNbConsumersDataItemProducer() {
			// The item name holds the $ID_STRING_MODEL placeholder; this producer drives the first
			// and last consumer events above.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducerEx(
					TableModelSourceEx.this, "nbConsumers",
					"/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR        , DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
	}
	// tmcSupport
	/** Retourne le DataSourceSupport lie a l'objet. */
	@Override
	protected DataSourceSupport createDataSourceSupport() {
		// An existing support is reused so that repeated calls never build a second one.
		if(dataSourceSupport != null) return dataSourceSupport;
		return new TableModelSourceDataSourceSupportEx();
	}
	/**
	 * The parent gets the given name and each child gets name_index, for example "S1_0" and
	 * "S1_1".
	 */
	public void setIdStringFromSrc(String nameSrc) throws PropertyVetoException {
		fixIdString(nameSrc);  
		for (int i = 0 ; i < getTableModelSourcesLength() ; i++) {
			((TableModelSourceEx) getTableModelSources(i)).fixIdString(nameSrc+"_"+i);
		}		  
	}
	/**
	 * Sets the id only if none is set yet. Types 1 to 106 give name_type, for example "S1_14",
	 * with "_scrolling" added for scrolling views; other types fall back to toString().
	 */
	private void fixIdString(String idStr) throws PropertyVetoException {
		int type = getType();
		if (getIdString() == null) {
			if (type >= 1 && type <= 106 )
				if (getScrolling())
					setIdString(idStr + "_" + type + "_scrolling");
				else
					setIdString(idStr + "_" + type);
			else setIdString(this.toString());
		}
	}
	//    Si je connecte un TM,  je controle les propertychangelistenner pour le curseur
	@Override
	public void setTableModelCurseurWrapper(DimensionedTableModel f)throws PropertyVetoException  {	   
	   // The listener is removed from the source and disposed before the wrapper is replaced, and
	   // the new one is attached afterwards, so only the current wrapper follows cursor changes.
	   if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper && getSource()!=null)	
			getSource().removePropertyChangeListener((TableModelCurseurWrapper)getTableModelCurseurWrapper());
			
		if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper)	
			((TableModelCurseurWrapper)getTableModelCurseurWrapper()).dispose();
	
		super.setTableModelCurseurWrapper(f);
	  	
	 	if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper && getSource()!=null)	
			getSource().addPropertyChangeListener((TableModelCurseurWrapper)getTableModelCurseurWrapper());  
	}
	@Override
	public void setTableModel(DimensionedTableModel f)throws PropertyVetoException {
		boolean pmListener = false;
		ITableModelListener listener = null;
		if (getType() == 18){
			pmListener = true;
		}
		// cas du TMC
		if (f == null && getTableModel() != null && getTableModel() instanceof TableModelBscanCorrected3D){
			((TableModelBscanCorrected3D)getTableModel()).removeAll3d();			
		}
	    if (f == null)ApplicationEventServer.getInstance().destroyTableModel();
    	Object obj;
    	// The outgoing model is detached before the super call so every listener and analysis
    	// registration made for it in the matching block below is undone; skipping this would
    	// leave the parameters object and the analysis operator holding the old model.
    	if ( (obj = getTableModel()) != null ) {
        	if ( obj instanceof ITableModelListener ) {
        		listener = (ITableModelListener) obj;
        		listener.ModelClosing();
        		if ( listener.isSourcePropertyChangeListener() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			ParametresGenerauxEx pm = sm.getRafales(getSource().getNumRafale()).getParametresGeneraux();
        			pm.removePropertyChangeListener((PropertyChangeListener) listener);
        		}
        	}
        	
			if ( obj instanceof IAnalyseTableModel ) {
				IAnalyseTableModel tableModel = (IAnalyseTableModel) obj;
				if ( tableModel.isAnalysable() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			sm.getAnalyseOperateur().removeObject(obj);
				}
			}

    	}      	
    	// Type 18 models are cast to TableModelFft here, so the old model stops listening before
    	// it is replaced and the new one starts listening only after it is installed.
    	if (pmListener){
    		TableModelFft tm = (TableModelFft) getTableModel();
    		if (tm != null) tm.listenToPropertyChange(false);
    	}    	    	
		super.setTableModel(f);
    	obj = f;
    	// Mirror of the detach block: the new model is opened, then registered with the general
    	// parameters of this source's burst and with the analysis operator when it reports itself
    	// analysable.
    	if ( obj != null ) {
        	if ( obj instanceof ITableModelListener ) {
        		listener = (ITableModelListener) obj;
        		listener.ModelOpened();
        		if ( listener.isSourcePropertyChangeListener() ) {
	    			SourceEx sourceUS = (SourceEx)getSource();
	    			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
	    			ParametresGenerauxEx pm = sm.getRafales(getSource().getNumRafale()).getParametresGeneraux();
	    			pm.addPropertyChangeListener((PropertyChangeListener) listener);
        		}
        	}
			if ( obj instanceof IAnalyseTableModel ) {
				IAnalyseTableModel tableModel = (IAnalyseTableModel) obj;
				if ( tableModel.isAnalysable() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			sm.getAnalyseOperateur().addObject(obj);
				}
			}
    	}      	
		if (pmListener){
			TableModelFft tm = (TableModelFft) f;
			if (tm != null) tm.listenToPropertyChange(true);
		}
    	
	}
	/**
	 * M2kModel, la methode putDimensions n'est pas implementee sur le D_model:
	 * putDimensions se base sur le nom de la dimensions et comme on ne souhaite
	 * pas introduire de dependance du model par rapport au nom des dimensions
	 * la responsabilite est ici d'indiquer dans le HashMap quelles sont les dimensions
	 */
    public void putDimensions(HashMap map) {
		// Grouper
		for (int i = 0 ; i < getTableModelSourcesLength() ; i++) {
			((TableModelSourceEx)getTableModelSources(i)).putDimensions(map);
		}
		if (getTableModel() == null) return;
		DataDimension[] dims = getTableModel().getDimensions();
		
		String id  = null;
		for (int i = 0; i < dims.length; i++) {
			id = dims[i].getId();
			// Each dimension id is stored as both key and value, so duplicate ids collapse to one
			// entry.
			map.put(id, id);
		}
    }
}
