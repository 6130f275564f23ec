/*
 * Embeds a 3D ultrasonic modelling application in the host frame and offers static queries and
 * settings builders over the model it currently holds. The constructor registers XML node handlers
 * and then, on the event thread, builds a ModelisationAppM2K. Its Multi2000AppOut puts the open
 * dialog on the left of the shared static JSplitPane and the menu bar, viewer and button bar on
 * the right. Nearly all state is static: the current controle, a lazily built modelUs cache, the
 * sequence and shot cursors, and the loiCoherentes flag. Any code that replaces or recomputes
 * controle must null modelUs so getModelUs rebuilds it. The static helpers read probe, part and
 * FTP zone data through getModelUs(), and the TFM, ATFM and APWI builders combine them into
 * acquisition settings.
 */
package fr.callarex.application;

import fr.pelnenia.application.ChampSonAppOut;
import fr.pelnenia.application.ModelingEvent;
import fr.pelnenia.application.ModelingEventListener;
import fr.pelnenia.application.appout.ASimpleModelAppOut;
import fr.pelnenia.application.appout.AppOut;
import fr.pelnenia.application.appout.EDialogComponentName;
import fr.pelnenia.application.buttonsbar.ButtonModel;
import fr.pelnenia.application.dialog.ARootComponentDialog;
import fr.pelnenia.application.menubar.MenuBarModel;
import fr.pelnenia.application.menubar.MenuItemModel;
import fr.pelnenia.application.menubar.MenuModel;
import fr.pelnenia.application.modelisation.ModelisationApp;
import fr.pelnenia.application.view3d.IFactoryV3DScene;
import fr.pelnenia.ceaaccess.ControleCivaControllerFactoryMgr;
import fr.pelnenia.ceaaccess.ControleFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.ceaaccess.metamodel.ConfigurationInitParametersFactory;
import fr.pelnenia.ceaaccess.metamodel.IMediatorModelData;
import fr.pelnenia.ceaaccess.metamodel.MediatorModelData;
import fr.pelnenia.ceaaccess.metamodel.MediatorModelDataCS;
import fr.pelnenia.ceaaccess.model.us.DefaultCoderFilter;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.ceaaccess.model.us.ModelUS;
import fr.pelnenia.ceaaccess.model.us.PositionTraducteur;
import fr.pelnenia.ceaaccess.model.us.trajets.TrajetsChampsonsAccessorFactory;
import fr.pelnenia.ceaaccess.us.champsons.AChampsonsApplication;
import fr.pelnenia.ceaaccess.us.champsons.ChampSonsControle;
import fr.pelnenia.ceaaccess.us.champsons.IChampSonsExternalServices;
import fr.pelnenia.champsons.authentification.CSImmutableSignature;
import fr.pelnenia.champsons.authentification.ConfigurationDescription;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.champsons.services.ICivaProjectCreatorService;
import fr.pelnenia.champsons.util.ChampSonsUtil;
import fr.pelnenia.champsons.v3d.objects.vtk.V3DComposition;
import fr.pelnenia.champsons.v3d.objects.vtk.V3DSceneUSM2KVTK;
import fr.pelnenia.champsons.v3d.statenodes.V3DSceneUSM2KStateNode;
import fr.pelnenia.champsons.v3d.statenodes.accessors.IV3DSceneUSM2KAccessor;
import fr.pelnenia.civa.ApplicationManager;
import fr.pelnenia.civa.prefs.CivaPreferences;
import fr.pelnenia.civasim.NoyauCalculFactory;
import fr.pelnenia.civavisu.champsons.v3d.objects.V3DChampSonsVTK;
import fr.pelnenia.civavisu.core.palette.CustomPalettesIO;
import fr.pelnenia.common.monitor.IProgressMonitor;
import fr.pelnenia.common.ui.component.IComponentProvider;
import fr.pelnenia.componenttools.basis.AMediatorModelFactory;
import fr.pelnenia.componenttools.basis.ComponentDialogFactory;
import fr.pelnenia.componenttools.basis.DialogFactoryMgr;
import fr.pelnenia.componenttools.basis.IDialogComponentName;
import fr.pelnenia.componenttools.basis.MediatorModel;
import fr.pelnenia.componenttools.swing.IDialogComponent;
import fr.pelnenia.componenttools.swing.RootComponent;
import fr.pelnenia.componenttools.swing.RootComponentFactory;
import fr.pelnenia.componenttools.swing.RootComponentUtilities;
import fr.pelnenia.csservices.tof.api.ITofAccessor;
import fr.pelnenia.csservices.tof.internal.TOFSupplier;
import fr.pelnenia.dataselector.api.ibst.IIBSTCursorsContext;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageLineaire;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.ftp.ftpextend.FtpNodeHandler;
import fr.pelnenia.ftp.ftpmodels.Ftp;
import fr.pelnenia.material.materialmodels.SimpleParamED;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosContact;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosControle;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosImmersion;
import fr.pelnenia.modelecontrole.modelecontrolemodels.PosPlatine;
import fr.pelnenia.modelecontrole.modelecontrolemodels.Positionnement;
import fr.pelnenia.modelereconstruction.modelereconstructionextend.ModeleReconstructionNodeHandler;
import fr.pelnenia.modelereglage.applications.ApplicationModeleReglageFactory;
import fr.pelnenia.modelereglage.editors.ModeleReglageEditorEx;
import fr.pelnenia.modelereglage.modelereglageextend.ComportementNodeHandler;
import fr.pelnenia.modelereglage.modelereglageextend.ImpAPIReglageUS;
import fr.pelnenia.modelereglage.modelereglageextend.InitialisationEx;
import fr.pelnenia.modelereglage.modelereglageextend.LoisComportementEx;
import fr.pelnenia.modelereglage.modelereglageextend.ReceptionNodeHandler;
import fr.pelnenia.modelereglage.modelereglagemodels.FocalisationBalayageAng;
import fr.pelnenia.modelereglage.modelereglagemodels.ModeleReglage;
import fr.pelnenia.modelereglage.modelereglagemodels.ModelereglagemodelsFactory;
import fr.pelnenia.optionscalculmephisto.optionscalculmephistoextend.ChampEmisRecuNodeHandler;
import fr.pelnenia.piece.piecemodels.Piece;
import fr.pelnenia.plaf.LookAndFeelManager;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordCylindriques;
import fr.pelnenia.pointcoord.pointcoordmodels.CoordPlanes;
import fr.pelnenia.pointcoord.pointcoordmodels.PointCoord;
import fr.pelnenia.posttraitement.posttraitementmodels.PostTraitement;
import fr.pelnenia.rays.api.ut.IRayPathsNodesContext;
import fr.pelnenia.ressources.util.CSApplicationRB;
import fr.pelnenia.ressources.util.CSSiteRB;
import fr.pelnenia.signalvoie.applications.ApplicationSignalVoieFactory;
import fr.pelnenia.tomodisplacement.tomodisplacementextend.TomoDisplacementNodeHandler;
import fr.pelnenia.traducteur.traducteurmodels.SabotContact;
import fr.pelnenia.util.CivaProgressModel;
import fr.pelnenia.util.INoyauCalcul;
import fr.pelnenia.util.Messages;
import fr.pelnenia.util.OptionNoyauCalcul;
import fr.pelnenia.util.modelhandle.IModelHandle;
import fr.pelnenia.util.swingtools.ResizeHelper;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.pelnenia.v3d.basevtk.scene.IV3DSceneVTK;
import fr.pelnenia.v3d.objects.IV3DObject;
import fr.pelnenia.visudck.champsons.session.ChampSonsAppViewContext;
import fr.pelnenia.visudck.champsons.session.ChampSonsSessionViewContext;
import fr.pelnenia.visudck.core.ui.EChampSonsImageType;
import fr.pelnenia.xtools.dn.ADataNodeListener;
import fr.pelnenia.xtools.dn.IInstanceNode;
import fr.pelnenia.xtools.dn.IROValueNode;
import fr.pelnenia.xtools.dn.IValueNode;
import fr.pelnenia.xtools.dn.UnavailableInstanceException;
import fr.pelnenia.xtools.dn.ValueNode;
import fr.pelnenia.xtools.srv.ABaseServiceProvider;
import fr.pelnenia.xtools.srv.NullService;
import fr.pelnenia.zonepanel.zonepanelextend.ZonePanelEx;
import fr.pelnenia.zonepanel.zonepanelmodels.Zone2D;
import fr.pelnenia.zonepanel.zonepanelmodels.Zone3D;
import fr.pelnenia.zonepanel.zonepanelmodels.ZonePanel;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.SplitPaneTree;
import fr.ralbetor.xml.dtd2java.CeaXmlClassLoader;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.protection.api.AcquireLicence;
import fr.m2m.protection.api.FeatureKeys;
import fr.m2m.protection.api.IFeatureDescriptor;
import fr.m2m.protection.api.ILicenceManager;
import fr.m2m.tools.ToolBar;
import fr.callarex.configurationdecontroleextend.ModelProfileAPWI;
import fr.callarex.deviceinterface.ITFMSettingsParametresMilieu;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.reportingextend.ManagerRPC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import vtk.vtkObjectBase;

/**
 * Both conditional-display callbacks below return true, so the tree can always show or hide this
 * module. Apart from the constructor, ignoreNextDataChange and the inner classes, every member is
 * static, so all instances share one split pane, one control and one viewer.
 */
public class VueDynamique extends M2mJPanel implements SplitPaneTree.VueDynamiqueConditionnalDisplay {
	/**
	 * Set by the worker thread in pressBouttonAppliquer and cleared in that thread's finally
	 * block. The thread ends once the apply task has been queued on the event thread, not when
	 * that task has run.
	 */
	public static boolean appliquerEnCour = false;
	private static final long serialVersionUID = 7402205833661377944L;
	private static final DresourceBundle res =  DresourceBundle.getBundle(VueDynamique.class);
	/**
	 * Created by init and set back to null by resetChampsonsRoot. While it is null, getEditor and
	 * getEditorPiece return panVide. Most static methods that reach the app out dereference it
	 * without a check.
	 */
	private static ModelisationAppM2K champSonMain1 = null;
	/**
	 * Placeholder panel built only when the option check or the licence check in the constructor
	 * fails, or when getEditor runs under that option.
	 */
	private static M2mJPanel panVide = null;
	/**
	 * Shared split pane: afficheDialog sets its left component and getEditor sets its right
	 * component the first time it is called.
	 */
	private static JSplitPane panGlobal = new JSplitPane();
	private static M2mJPanel panelCF = null;
	/**
	 * Preferred viewer size, computed once from the screen size: a 1920x1080 screen gives
	 * 1728x918. updateSizePanelCiva later overwrites the height from the frame.
	 */
	private static Dimension sSize = new Dimension((int)(ResizeHelper.screenWidth*0.9),(int)(ResizeHelper.screenHeight*0.85));
	/**
	 * Preferred size of the left dialog pane. Its width also serves as the divider location
	 * whenever the split pane is reset.
	 */
	private static Dimension pSize = new Dimension((int)(ResizeHelper.paneWidth*1.0),(int)(ResizeHelper.paneHeight*0.95));
	/**
	 * Current simulation control. Each getMediatorModelData variant closes it before it assigns a
	 * new one, so the previous control is always closed first.
	 */
	private static ChampSonsControle controle = null;
	/**
	 * One listener instance shared by every app built here. init adds it and resetChampsonsRoot
	 * removes it.
	 */
	private static ModelingEventListener modelingListener = new ModelingListener();
	/**
	 * Created once in the licensed constructor path and shared by the load and save menu actions.
	 * Those actions need the constructor to have run.
	 */
	private static JFileChooser fc = null;
	private static boolean first = true;
	/**
	 * When set before construction on the licensed path, the constructor returns at once and
	 * leaves the panel empty, with no viewer and no file chooser.
	 */
	private static boolean isTypeCF = false;
	/**
	 * Sequence and shot of the field image on screen. A value of -1 (after resetV3DObject) makes
	 * the next selection event rebuild the image.
	 */
	private static int seqCur = -1;
	private static int tirCur = -1;
	/**
	 * Assigned by each Multi2000AppOut constructor, so they always refer to the nodes of the most
	 * recently created app out.
	 */
	private static IValueNode<Integer> seqNode = null;
	private static IValueNode<Integer> tirNode = null;
	/**
	 * Whether the delay laws match the current data. AppliquerAction refuses to apply a
	 * multi-element configuration while it is false. Loading a file or finishing a law computation
	 * sets it to true.
	 */
	private static boolean loiCoherentes = false;
	/**
	 * Starts false, is set false at the start of a law computation and true at its end or on
	 * Messages_majCurrentSeqLoi. So after the first computation, data-change messages no longer
	 * reset loiCoherentes.
	 */
	private boolean ignoreNextDataChange = false;
	/**
	 * Settings index passed by computeLoisAndApply for the length of that call only. It is read by
	 * the Messages_CalculLoiRetard handler and is -1 otherwise.
	 */
	private static int indexReglageCour = -1;
	
	public VueDynamique(){
		// The dialog factory is installed before any component is built, so dialogs created by
		// init go through ComponentDialogFactory.
		DialogFactoryMgr.setFactory(new ComponentDialogFactory());
		this.setLayout(new BorderLayout());
		// Without the option or an open licence, only labels are shown and no model, viewer or
		// chooser is created. The static helpers that test isOptionNoCeaDefined return defaults in
		// that case.
		if ((M2k.isOptionNoCeaDefined() || !M2k.getLicenseManager().isLicenseOpened())){
			panVide = new M2mJPanel();
				panVide.add(new JLabel(res.getString("Vous_avez_une")));//$NON-NLS-1$
			this.add(new JLabel(res.getString("Viewer_3D_"), SwingConstants.CENTER) );//$NON-NLS-1$
		}
		else{
			if (isTypeCF ){
				return;

			}
			else{
				// Loading vtk.vtkPanel only checks that the VTK classes are on the class path. A
				// missing class is only printed, and construction goes on.
				try {
					// Load vtk libraries and check if unsatisfied link error
					Class.forName("vtk.vtkPanel");
				} catch (ClassNotFoundException e1) {
					System.out.println("cannot load vtk Libraries");
				}
				String civaVer = "com";
				System.setProperty("CEAVERSION", civaVer);
				
				// Node handlers are registered with the XML class loader before init creates or
				// loads any model.
				CeaXmlClassLoader.addNodeHandler(ModeleReconstructionNodeHandler.getInstance());
				CeaXmlClassLoader.addNodeHandler(TomoDisplacementNodeHandler.getInstance());
				CeaXmlClassLoader.addNodeHandler(ComportementNodeHandler.getInstance());
				CeaXmlClassLoader.addNodeHandler(ReceptionNodeHandler.getInstance());
				CeaXmlClassLoader.addNodeHandler(FtpNodeHandler.getInstance());
				CeaXmlClassLoader.addNodeHandler(ChampEmisRecuNodeHandler.getInstance());
					
				try{
			        // init builds Swing components, so it runs on the event thread while the
			        // constructor waits. This path must not run on the event thread, because
			        // invokeAndWait throws an Error there and the catch below does not handle
			        // Errors.
			        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
			            public void run() 	{init(null);}
			        });
				} catch (Exception e) { new AppliException(e).process(); }
						
		    	// Called after init because it dereferences champSonMain1 to size the viewer.
		    	updateSizePanelCiva();
				Frame frameMain = (Frame) ApplicationServeur.getMainComponent();
				RootComponentUtilities.setMainWindow(frameMain);	
				
				// The read-only flag is forced on only while the chooser is created, then
				// restored. UIManager.getBoolean returns false for a missing key, so an absent key
				// is put back as FALSE.
				Boolean old = UIManager.getBoolean("FileChooser.readOnly");
				UIManager.put("FileChooser.readOnly", Boolean.TRUE);
				fc = new JFileChooser();
				UIManager.put("FileChooser.readOnly", old);
				fc.setFileFilter(new XmlFileFilter());
			}
		}
	}
		
    
    
    /**
     * Sizes the viewer to the frame content height minus the menu, a 30 px margin and 58 px of
     * fixed bars. The left pane is 30 px taller than the viewer. Requires init to have created
     * champSonMain1, which the no-CEA option never does.
     */
    public static void updateSizePanelCiva(){
		if (M2k.isOptionNoCeaDefined())
			return;
		JFrame frameMain = (JFrame)ApplicationServeur.getMainComponent();
		int sizeH = 58;
		int frameH = frameMain.getContentPane().getHeight();
		M2k main = (M2k)ApplicationServeur.getApplication();
		int menu = main.getMenuHeight();
		// Example: content height 900 and menu height 40 give 900 - (40 + 30 + 58) = 772 for the
		// viewer, and 802 for the left pane.
		sSize.height = frameH - (menu + 30 + sizeH);
    	pSize.height = sSize.height + 30;
    	champSonMain1.getViewer().getComponent().setMinimumSize(new Dimension(1, 1));
    	champSonMain1.getViewer().getComponent().setPreferredSize(sSize);
    	panGlobal.setDividerSize(5);
		// The split pane has no parent until getEditor's result is added to the frame; until then
		// there is nothing to revalidate.
		if ( panGlobal.getParent() != null ) {
			panGlobal.getParent().validate();
	    	panGlobal.getParent().repaint();
		}
    }
    
    /**
     * Read only by the constructor, so it must be called before the view is built to have any
     * effect.
     */
    public static void setIsTypeCF (boolean  b){
    	isTypeCF = b;
    }
	
    private void init(String fileName){
	    // The current look and feel is saved before LookAndFeelManager and the app are created,
	    // and restored once the model is set. If an exception is thrown before that point, it is
	    // not restored.
	    LookAndFeel laf = UIManager.getLookAndFeel();
	
	    new LookAndFeelManager();
		
		// Custom palettes are loaded before the app and its viewer are built.
		CustomPalettesIO.loadCustomPalettes();

		try {
			// A null file name always yields a fresh default control that is not saved to disk.
			IMediatorModelData immd = getMediatorModelData(fileName);
			champSonMain1 = new ModelisationAppM2K();
		    // The listener is attached before setModele, so modelling events raised while the
		    // model is installed already reach ModelingListener.
		    champSonMain1.addModelingEventListener(modelingListener);
		    champSonMain1.setModele(immd);
		    UIManager.setLookAndFeel(laf);
	
			// The collector of the current VTK object manager is stopped before the manager is
			// replaced. Then automatic collection is switched on for the new
			// AcquireVtkJavaMemoryManager.
			vtkObjectBase.JAVA_OBJECT_MANAGER.getAutoGarbageCollector().Stop();
		    //Activation du garbage collector.
			vtkObjectBase.JAVA_OBJECT_MANAGER = new AcquireVtkJavaMemoryManager();      
			vtkObjectBase.JAVA_OBJECT_MANAGER.getAutoGarbageCollector().SetAutoGarbageCollection(true);

		}
		catch (AppliException e1) {
			e1.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Replaces the control and hands the new data to the app. Only a successful load marks the
	 * laws as coherent; failures go to AppliException and leave the flag unchanged.
	 */
	private static void openFile(String fileName){
		try {
			champSonMain1.setModele(getMediatorModelData(fileName));
			loiCoherentes = true;
		} catch (Exception exc) {
			new AppliException(exc).process();
		}		
	}

	/**
	 * Service given to every control built here. createProject copies the reglage model of the
	 * given project into a fresh ModeleReglage and installs it on the current controle's DTD. This
	 * requires that controle's mediator data be a MediatorModelDataCS. A veto is only printed.
	 */
	private static class CivaProjectCreatorService extends ABaseServiceProvider implements ICivaProjectCreatorService{

		public void createProject(ChampSonsEx newModele) {
	    	ModeleReglage modeleReglage = ModelereglagemodelsFactory.createModeleReglage();
	        modeleReglage.setEqualTo(newModele.getModeleReglage());
	        try {
				((MediatorModelDataCS)controle.getMediatorModelData()).getModeleDTD().setModeleReglage(modeleReglage);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Three cases. An existing file is opened; a missing file gets a new default control that is
	 * saved to that path at once; a null name gets a default control that is not saved. Example:
	 * "a.xml" absent creates a.xml, and a second call with it then opens it. The modelUs cache is
	 * always cleared so the next getModelUs reads the new control.
	 */
	private static IMediatorModelData getMediatorModelData(String fileName)throws AppliException	{  
		if(controle != null) {
			controle.close();
		}
		if (fileName != null) {
			File f = new File(fileName);
			if (f.exists()){
				controle = (ChampSonsControle)ControleFactory.openControl4M2M(ControleCivaControllerFactoryMgr.getInstance().build(), new CivaProjectCreatorService(), new File(fileName));
			} else {
				controle = (ChampSonsControle)ControleFactory.createDefaultControle(ControleCivaControllerFactoryMgr.getInstance().build(), new CivaProjectCreatorService(), ConfigurationDescription.of(CSImmutableSignature.CHAMP_SON), ConfigurationInitParametersFactory.empty());
				((IModelUS)controle.getModel()).getMediatorModelData().getModeleDTD().saveModele(f, "", false, false, false);

			}		
		} else{
			controle = (ChampSonsControle)ControleFactory.createDefaultControle(ControleCivaControllerFactoryMgr.getInstance().build(), new CivaProjectCreatorService(), ConfigurationDescription.of(CSImmutableSignature.CHAMP_SON), ConfigurationInitParametersFactory.empty());
		}
		modelUs = null;
		return controle.getMediatorModelData();
	}

	@Override
	public String toString(){
		// The label comes from the application resource bundle, so the tree shows the module title
		// instead of the class name.
		return CSApplicationRB.getString("Module.titre"); //$NON-NLS-1$
	}

	public boolean isDisplayAutorized() {
		return true;
	}

	public boolean isUndisplayAutorized() {
		//the visudck module can always be undisplayed
		return true;
	}
	
	/**
	 * Builds a new reglage root component on each call (see getModeleReglageM2MRootComponent) and
	 * returns its editor. It needs champSonMain1 to exist.
	 */
	public static Container getV3DReglageEdition(){
		return champSonMain1.getM2kAppout().getModeleReglageM2MRootComponent().getRootEditor();
	}

	public static Component getEditor() {
		// sans CIVA, M2k.loadCiva ne construit pas la vue : son panneau vide l'est ici
		if (M2k.isOptionNoCeaDefined() && panVide == null) new VueDynamique();
		// Without an app, the placeholder is returned. That is null when no placeholder was ever
		// built, for example after resetChampsonsRoot on the licensed path.
		if( champSonMain1 == null ) return panVide;
		Application app = ApplicationServeur.getApplication();
		try {
			// A wait cursor is shown while the layout is built, and the finally block restores the
			// default cursor even if the build fails.
			if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			// The first call moves the app's menu bar, viewer and button bar into a new right-hand
			// panel. Later calls only reset the divider to pSize.width and relay out. Both paths
			// show the PIECE dialog on the left.
			if (first){
				M2mJPanel panel = new M2mJPanel(new BorderLayout());
				panel.add(champSonMain1.getMenuBar().getComponent(), BorderLayout.NORTH);
				panel.add(champSonMain1.getViewer().getComponent(), BorderLayout.CENTER);			
				panel.add(champSonMain1.getButtonsBar().getComponent(), BorderLayout.SOUTH);
				panGlobal.setRightComponent(panel);
				champSonMain1.getM2kAppout().afficheDialog(EDialogComponentName.PIECE);
				first = false;
			}
			else{
				panGlobal.resetToPreferredSizes();
				panGlobal.setDividerLocation(pSize.width);
				champSonMain1.getM2kAppout().afficheDialog(EDialogComponentName.PIECE);
				panGlobal.validate();
				panGlobal.doLayout();
			}
		} finally {
			if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		}
		return panGlobal;
	}

	/**
	 * Returns the container of the PIECE dialog content, sized to pSize, or the placeholder when
	 * no app exists.
	 */
	public static Component getEditorPiece() {
		if( champSonMain1 == null ) return panVide;
		return champSonMain1.getM2kAppout().getPaneEditorPiece();
	}
	

	/**
	 * Directories are always accepted, so the user can browse folders and pick the project
	 * directories handled by the load action. A file is accepted when its extension after the last
	 * dot is xml in any case. Example: "a.XML" passes, ".xml" fails because the dot is at index 0,
	 * and "a." fails because nothing follows the dot.
	 */
	public class XmlFileFilter extends FileFilter {
    
		@Override
		public boolean accept(File file) {

			if (file.isDirectory()) {
				return true;
			}

			String fileName = file.getName();
			int separationIndex = fileName.lastIndexOf('.');

			return separationIndex > 0 && separationIndex < fileName.length() - 1
					&& fileName.substring(separationIndex + 1).toLowerCase().equals("xml");
		}

		@Override
		public String getDescription() {
			return "XML Files (*.xml) and .civa directories";
		}
	}
	
	/**
	 * Detaches the shared listener and drops the app, so getEditor falls back to panVide. The
	 * control is not closed here; closeControle does that.
	 */
	public static void resetChampsonsRoot() {
		if( champSonMain1 != null ) {
			champSonMain1.removeModelingEventListener( modelingListener );
			champSonMain1 = null;
		}
	}
    
    /**
     * Cache for the model wrapper over controle. It is null after any control change, law
     * computation, field reset or apply, and is rebuilt on demand by getModelUs.
     */
    private static IModelUS modelUs;
    /**
     * Returns the cached wrapper, or builds it from controle's mediator data on the event thread.
     * Off that thread the caller blocks in invokeAndWait. It returns null when controle is null or
     * when the build fails (the failure goes to AppliException). Many helpers dereference the
     * result without a check.
     */
    public static IModelUS getModelUs() {
		if (modelUs != null) {
			return modelUs;
		} 
		else if(controle == null) {
			modelUs = null;
		} else {
			if (SwingUtilities.isEventDispatchThread()) {
				MediatorModelData mmd = controle.getMediatorModelData();
				 modelUs = new ModelUS( mmd, false, new TrajetsChampsonsAccessorFactory(), DefaultCoderFilter.getSingleton());
			} else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							MediatorModelData mmd = controle.getMediatorModelData();
							modelUs = new ModelUS( mmd, false, new TrajetsChampsonsAccessorFactory(), DefaultCoderFilter.getSingleton());
						}
					});
				} catch (InvocationTargetException te) {
					new AppliException(te).process();
				} catch (InterruptedException ie) {
					new AppliException(ie).process();
				}
			}
		}
        return modelUs;
    }

    /**
     * Does nothing while no control exists. A write failure goes to AppliException.
     */
    public static void sauverFichier(String name) {
    	if (controle != null){
			try {
				controle.saveTo(name);
			} catch (IOException e) {
				new AppliException(e).process();
			}
    	}	
    }
    
	/**
	 * Ignored while the view is not built or the name is null. Otherwise the file is opened on the
	 * event thread, and the caller waits for it. Through the static openFile, a missing file is
	 * created with default content. The majscene argument is not read.
	 */
	public static void chargerFichier(final String fileName, boolean majscene) {
		if (champSonMain1 != null && fileName != null){
			
			if (SwingUtilities.isEventDispatchThread()) {
				openFile(fileName);
			} else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							openFile(fileName);
						}
					});
				} catch (InvocationTargetException te) {
					new AppliException(te).process();
				} catch (InterruptedException ie) {
					new AppliException(ie).process();
				}
			}
		}
	}
    
	/**
	 * Inner, not static, because propertyChange reads the enclosing instance's
	 * ignoreNextDataChange flag.
	 */
	private class ModelisationAppM2K extends ModelisationApp{

		public ModelisationAppM2K() {
			super();
			// The app registers itself through initInstance before initModelisationApp, so
			// ModelisationApp.getInstance() used elsewhere in this file returns this object.
			initInstance( this );
			initModelisationApp();
			// The preference enabling the complementary reception delay law is set every time an
			// app is built here.
			CivaPreferences.setloiRetardReceptionComplementaire(true);
		}
		
		public void initModelisationApp() {
			// isM2M is set before the app out is installed and again after initMainFrameApp, so it
			// is true whatever that call does to it.
			isM2M = true;
			setAppoutIntern(createAppM2kOut(0));
			initMainFrameApp();
			bModeleDefautCharge=false;
			isM2M = true;
		}

		
		public Multi2000AppOut getM2kAppout() {
			return (Multi2000AppOut)super.getAppOut();
		}
	
		/**
		 * Always returns a Multi2000AppOut, whatever typeAppout is. getM2kAppout relies on this
		 * for its cast.
		 */
		private AppOut createAppM2kOut(int typeAppout){
			return new Multi2000AppOut();					
		}
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("Messages_data_Change")) {
				if(!ignoreNextDataChange)
					loiCoherentes = false;
				super.propertyChange( evt );
			}
			else if(  evt.getPropertyName().equals("Messages_AppliquerLois")) {
				M2k m2k = (M2k)ApplicationServeur.getApplication();
				if (m2k.getMenuActif() == m2k.getButtonConf())
					getM2kAppout().pressBouttonAppliquer();
				else 
					getM2kAppout().appliquerUpdateLoisPressed(-1);
			} else if(  evt.getPropertyName().equals("Messages_CalculLoiRetard")) {
				ignoreNextDataChange = false;
				VueDynamique.deleteChamp();
				IProgressMonitor ipm = CivaProgressModel.getInstance().createProgressMonitor("M2M", 100.0);				
				OptionNoyauCalcul options = OptionNoyauCalcul.COMPUTE_REGLAGE;				
				if (ChampSonsUtil.isTypeOfTfmModel(getMediatorModelData().getModeleDTD())) {
					options = options.or(OptionNoyauCalcul.COMPUTE_TOF);
				}		
				INoyauCalcul noyau = NoyauCalculFactory.createNoyauCalcul(getMediatorModelData(),ipm, options );				
				if(null!=noyau) {					
					noyau.run();
				} else System.err.println("Method M2kControl.execute() : error");
				CivaProgressModel.getInstance().removeProgressMonitor(ipm);
				controle.updateDAModel();
				modelUs = null;
				M2k m2k = (M2k)ApplicationServeur.getApplication();
				if (m2k.getMenuActif() != m2k.getButtonConf() && !generateSettingEncours){
					getM2kAppout().appliquerUpdateLoisPressed(indexReglageCour);
				}
				ARootComponentDialog dialog = (ARootComponentDialog)getM2kAppout().getADialog(EDialogComponentName.REGLAGES);
				if (!dialog.isDialogNull())	
					((ModeleReglageEditorEx)dialog.getRootEditor()).showHistogramme();
				// Set only after the computation and its apply, so data changes they raise do not
				// mark the laws incoherent.
				ignoreNextDataChange = true;
				loiCoherentes = true;
			} else if(  evt.getPropertyName().equals("Messages_majCurrentSeqLoi")) {
				ignoreNextDataChange = true;
				loiCoherentes = true;
			}
			
			// The focal point recomputation error message is the only one not forwarded to the
			// base class.
			if (!evt.getPropertyName().equals("Messages_ERREUR_RECALCPOINTFOCAL"))
				super.propertyChange(evt);
		}	

		/**
		 * Opening the CAD profile dialog only resets the split pane divider to the left pane
		 * width.
		 */
		protected void displayProfilCAODialog() {
			panGlobal.resetToPreferredSizes();
			panGlobal.setDividerLocation(pSize.width);
			panGlobal.validate();
			panGlobal.doLayout();
		}

		/**
		 * Null until the first parameter dialog is opened, so the first close notification
		 * receives null.
		 */
		private IDialogComponentName dialogComponentNameCur = null;

		@Override
		public void openParamComponent(IDialogComponentName dialogComponentName){
			// While the app is not open, the call is ignored and the current name is kept.
			// Otherwise the previous dialog is reported closed before the new one is reported
			// opened.
			if (ModelisationApp.isOpen()) {
				getAppOut().dialogComponentClosed(dialogComponentNameCur);
				dialogComponentNameCur = dialogComponentName;
				getAppOut().dialogComponentOpened(dialogComponentNameCur);	
			}
		}	
	}

	/**
	 * Output side of the app. It tracks the sequence and shot nodes, puts dialogs in the split
	 * pane and owns the 3D objects that the scene factory adds. It also runs the apply flows and
	 * builds the file menu.
	 */
	private class Multi2000AppOut extends ChampSonAppOut{

		/** Modele de réglage M2M associé à l'application */
		private RootComponent modeleReglageM2MRootComponent = null;

		/** Signal voie M2M associé à l'application */
		private RootComponent signalVoieM2MRootComponent = null;
		
		private SelectionChangeListener selectionChangeListener = null;
		
		JFrame jfModeleReglageM2MPlugIn = null;
		JFrame jfSignalVoieM2MPlugIn = null;
		/**
		 * False until the MODELE_CALCUL dialog is shown, then true for good as far as this class
		 * goes. It is exposed read-only to the 3D scene through the accessor.
		 */
		IValueNode<Boolean> withZoneCalculNode = new ValueNode<Boolean>(false);
		
		/**
		 * Runs after each transaction on the sequence or shot node. Once the control holds a
		 * computed application, it rebuilds the field image for the selected sequence and shot
		 * group.
		 */
		private class SelectionChangeListener extends ADataNodeListener {
			/** Gets notified after this transaction 
			 * @throws InterruptedException 
			 * @throws UnavailableInstanceException */
			protected void postProcessTransaction() throws UnavailableInstanceException, InterruptedException {
				try {
					if(controle.getApplicationsNum() > 0) {
						IMediatorModelData mmd = ((IModelUS)controle.getModel()).getMediatorModelData();
						ModeleReglage mr = mmd.getModeleDTD().getModeleReglage();
						MediatorModel<?> mmMR = mmd.getMediatorDTD().getMediatorFromModel(mr);
						LoisComportementEx loisComportement = (LoisComportementEx)((ModeleReglage)mmMR.getModel()).getComportement().getLoisComportement();
						ImpAPIReglageUS reglageUS = loisComportement.getReglageUS();
						// The divisor is 1 unless the reglage data exists, in which case it is the
						// selection size at index 9. The global shot is divided by it: divisor 4
						// and global shot 9 give group 2.
						int nbTirR = 1;
						if (reglageUS.getIsInternDataCreated()){
							int[] sel = reglageUS.createNewSelection();
							nbTirR = reglageUS.getDimension(sel, 9);
						}
						int s = seqNode.getValue();
						int t = tirNode.getValue()/nbTirR;
						
						// Nothing is rebuilt when the pair equals the one on screen, so repeated
						// notifications for the same cursor cost nothing.
						if(s != seqCur || t != tirCur) {
						
							// The view context always uses the first application and its last
							// field index, with a NullService.
							ChampSonsSessionViewContext csvc = new ChampSonsSessionViewContext((AChampsonsApplication)controle.getApplication(0), ((AChampsonsApplication)controle.getApplication(0)).getLastIndiceChamp()[0], new NullService(null));
							MediatorModel<PostTraitement> mmPP = ((MediatorModelDataCS)controle.getMediatorModelData()).getMediatorModelPostTraitement();
							LoisComportementEx lois = (LoisComportementEx) csvc.getMediatorModelModeleReglage().getModel().getComportement().getLoisComportement();
							
							// The new selection takes the sequence at index 4, the shot group at
							// index 6 and 0 at index 9, the same index whose size gave the
							// divisor. It is then made the current law.
							int[] tab = lois.getReglageUS().createNewSelection();
							tab[4] = s;
							tab[6] = t;
							tab[9] = 0;
							
							lois.setCurrentSeqLoiWithNum(tab, 0);
	
														
							IChampSonsExternalServices champsonServiceProvider = (IChampSonsExternalServices)controle.getServiceProvider().getService(IChampSonsExternalServices.class); 
							// The post-processing result is passed as the second argument of the
							// view context.
							int val = champsonServiceProvider.computePostProcessing(csvc.getMediatorModelChampSons().getModel(), mmPP.getModel());
							ChampSonsAppViewContext csavc = new ChampSonsAppViewContext(csvc, val); 
							V3DChampSonsVTK v3dcsv = new V3DChampSonsVTK(csavc, EChampSonsImageType.ViewImageAmpMax);
							champSonMain1.getM2kAppout().setV3DObject(v3dcsv);
							// The cache is dropped and the cursors are recorded only after the new
							// image is in place. If anything fails, the old cursors stay and the
							// next event tries again.
							modelUs = null;	
							seqCur = s;
							tirCur = t;
						}
					}
				} catch (PropertyVetoException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/** Objets visualisés dans la scène */
		private final List<IV3DObject<?, ?>> lsV3DObjects = new ArrayList<IV3DObject<?,?>>();

		
		/**
		 * Constructeur par défaut
		 */
		public Multi2000AppOut() {
			super();
			// The base constructor must already provide the cursor context. The static nodes are
			// overwritten here, and one listener instance is registered on both.
			seqNode = getIBSTCursorsContext().getElectronicModelContext().getElectronicContext().getSequenceNode();
			tirNode = getIBSTCursorsContext().getElectronicModelContext().getElectronicContext().getGlobalShotNode();
			selectionChangeListener = new SelectionChangeListener();
			seqNode.addPropertyChangeListener(selectionChangeListener);
			tirNode.addPropertyChangeListener(selectionChangeListener);
			JFrame frameMain = (JFrame)ApplicationServeur.getMainComponent();
			// The host main frame is passed to ApplicationManager while the app out is being
			// built.
			ApplicationManager.setMainFrame(frameMain);
		}

		protected boolean internalCalculerButtonEnabled() {
			// A first transducer with découpage 0 always enables the compute button. Otherwise
			// choixFonction 6 or 7 disables it.
			if (getChampSons().getReseauTraducteur().getTraducteurs(0).getDecoupagePastille().getDecoupage() == 0) {
				return true;
			}
			int choixFonction = getChampSons().getModeleReglage().getInitialisation().getChoixFonction();
			if (choixFonction == 6 || choixFonction == 7)
				return false;
			return true;
		}
		
		protected final ButtonModel createButtonModel(IDialogComponentName componentName, boolean available) {
			// Buttons start enabled only while no computation is running. Every parameter button
			// gets the listener below.
			return new ButtonModel(componentName, new PressBtnActionM2kListener(componentName), !isComputing(), available);
		}
		
		private class PressBtnActionM2kListener extends ASimpleModelAppOut.PressBtnActionListener implements ActionListener {
			public PressBtnActionM2kListener(IDialogComponentName componentName) {
				super(Multi2000AppOut.this, componentName);
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					Messages.desactiver(this);
					Multi2000AppOut.this.afficheDialog(componentName);
					ModelisationApp.getInstance().notifyModelingEventListener(new ModelingEvent(this, 11, componentName));
				} finally {
					Messages.activer(this);
				}
			}
		}
		
		/**
		 * Affiche la boîte de dialogue <code>key</code> dans la partie gauche du panneau global.
		 */
		public final void afficheDialog(IDialogComponentName key) {
			IDialogComponent dialog = getDialogComponent(key);
			if (null != dialog) {
				// The dialog window is hidden and its menu bar and content are moved into a new
				// left panel, so each call replaces the left side of the split pane. The divider
				// is placed first and then reset to the preferred sizes.
				dialog.setVisible(false);
				M2mJPanel leftComponent = new M2mJPanel(new BorderLayout());
				leftComponent.add(dialog.getJMenuBar(), BorderLayout.NORTH);
				leftComponent.add(dialog.getComponent(), BorderLayout.CENTER);
				leftComponent.setPreferredSize(pSize);
				panGlobal.setLeftComponent(leftComponent);
				panGlobal.setDividerLocation(pSize.width);
				panGlobal.resetToPreferredSizes();
				dialog.pack();
			}
			// Checked even when no dialog exists for the key, so showing MODELE_CALCUL always
			// switches the zone display on.
			if (key == EDialogComponentName.MODELE_CALCUL) {
				withZoneCalculNode.setValue(true);
			}
		}
		
		/**
		 * Ajoute à la liste <code>lsButtons</code> les boutons d'action de ce module.
		 * @param lsButtons List&lt;ButtonModel&gt; : liste des boutons déjà présents
		 */
		@Override
		protected void fillActionButtonList(List<ButtonModel> lsButtons) {
			super.fillActionButtonList(lsButtons);
			// The apply button is added after the base buttons, so it comes last in the list.
			lsButtons.add(createAppliquerButton());
		}
		
		/** Création du bouton appliquer */
		private ButtonModel createAppliquerButton()	{
			return new ButtonModel(
				EDialogComponentName.APPLY,
				new AppliquerAction(),
				true,
				true);
		}
		
		/**
		 * The button press runs the check on the calling thread. For a one-element transducer
		 * (découpage 0) it applies at once. For any other transducer it applies only when
		 * loiCoherentes is true, and otherwise shows a warning.
		 */
		private class AppliquerAction implements ActionListener, Runnable {
			/** Appel de la méthode appliquer */
			@Override
			public void actionPerformed(ActionEvent e) {
				run();
			}
			/** Applique les proprietes */
			@Override
			public void run() {
				boolean mono = false;
				if (VueDynamique.getModelUs().getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0)
					mono = true;
				if (!loiCoherentes && !mono)
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("Loi_non_coherente"), res.getString("Error"), 2);
				else
					Multi2000AppOut.this.pressBouttonAppliquer();
			}
		}
		
		/**
		 * Hides the PIECE dialog window and returns the container of its content, sized to pSize.
		 * The PIECE dialog must exist.
		 */
		public Component getPaneEditorPiece(){
			IDialogComponent dialog = getDialogComponent(EDialogComponentName.PIECE);
			dialog.setVisible(false);
			Component comp = dialog.getComponent();
			comp.getParent().setPreferredSize(pSize);
			return comp.getParent();		
		}
		
		public void pressBouttonAppliquer()	{
			// The wait window is centred on the main frame. A frame at (100, 50) sized 1200x800
			// gives (100 + 600 - 115, 50 + 400 - 40) = (585, 410).
			int sizeH = 80;		// position/taille initiale du cadre "patienter fenêtre"
			int sizeW = 230;
			Frame frameMain = (Frame)ApplicationServeur.getMainComponent();
			int frameLocationX = frameMain.getLocation().x;
			int frameLocationY = frameMain.getLocation().y;
			final ToolBar frame = new ToolBar(frameMain,false, sizeW, sizeH);	
			frame.setUndecorated(true);
			frame.setResizable(false);	
			int locationX = frameLocationX + frameMain.getWidth()/2 - sizeW/2;
			int locationY = frameLocationY + frameMain.getHeight()/2 - sizeH/2;
			frame.setLocation(locationX, locationY);
			frame.getContentPane().removeAll();
			frame.getContentPane().setLayout(new BorderLayout());
			M2mJPanel panelResult = new M2mJPanel(new BorderLayout());
			panelResult.setBorder(BorderFactory.createBevelBorder(0, Color.lightGray, Color.gray));
			JLabel label = new JLabel("  " + res.getString("chargementEnCours"));
			panelResult.add(label);
			frame.getContentPane().add(panelResult);
			frame.setBackground(Color.lightGray);
			frame.getContentPane().setBackground(Color.lightGray);
			// Work is split over three steps. The worker thread sets the flag and cursor. It then
			// waits while the event thread shows the wait window, and queues the apply on the
			// event thread without waiting for it. So the finally below can clear the flag before
			// the apply runs.
			Thread t = new Thread(
					new Runnable(){
						public void run() {
							Application app = ApplicationServeur.getApplication();
							try {
								VueDynamique.appliquerEnCour = true;
								if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
								SwingUtilities.invokeAndWait(
									new Runnable() {
										public void run() {
											Application app = ApplicationServeur.getApplication();
											frame.setVisible(true);
											frame.toFront();
											if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
										}
									}
								); 
								
								SwingUtilities.invokeLater( new Runnable() {
									public void run() {
										try {
											
											controle.updateDAModel();
											ReglageM2KEx reg = (ReglageM2KEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageM2K();
											modelUs = null;
											// The local res shadows the static resource bundle
											// here. MODIFY_CURRENT makes the next step update the
											// current settings instead of creating new ones.
											// CANCEL skips every later step.
											ReglageM2KEx.AppliquerResult res = reg.appliqueCeaSaisie( true );
											boolean create = true;
											if( res == ReglageM2KEx.AppliquerResult.MODIFY_CURRENT ) {
												create = false;
											}
											if( res != ReglageM2KEx.AppliquerResult.CANCEL && reg.appliqueCea( create, -1) ) {
												// Affichage d'un feedback utilisateur sur la situation appliquée.	
												((M2k)ApplicationServeur.getApplication()).setMenuActifUSParameters();
			
												// Chargement des paramètres de la rafale d'acquisition
												ManagerRPC mRPC = ManagerRPC.getInstance();
												// The RPC wait window is turned off while the burst
												// parameters are loaded and turned on afterwards.
												// Because an exception skips that, it can stay off.
												mRPC.setShowFrameWait(false);
												mRPC.initRpc(ManagerRPC.TypeRPC.settingRPC,  null, null);
												mRPC.getRafaleParametersCiva(ManagerRPC.TypeRPC.settingRPC);
												mRPC.setShowFrameWait(true);
												
												// Génèration de l'evenement réglage
												ApplicationEventServer.getInstance().newReglage( ApplicationEventServer.ApplyEventStatus.eventSuccessfull);
											}
										} catch (Exception e) { new AppliException(e).process();
										} finally {
											// The wait window is hidden whatever happens,
											// including cancel and failure.
											frame.setVisible(false);
										}
									}
								});
							} catch (Exception e) { new AppliException(e).process();
							} finally {
								VueDynamique.appliquerEnCour = false;
								if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
							}
						}
					});
			t.start();
		}
		/**
		 * Runs on the calling thread and does not wait for anything. The laws are written only
		 * when the entry check returns MODIFY_CURRENT; -1 comes from the message handler and other
		 * values from computeLoisAndApply.
		 */
		public void appliquerUpdateLoisPressed(int indexReglage) {
			Application app = ApplicationServeur.getApplication();
			try {
				if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
				controle.updateDAModel();
				modelUs = null;
				ReglageM2KEx reg = (ReglageM2KEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageM2K();
				ReglageM2KEx.AppliquerResult res = reg.appliqueCeaSaisie(false);
				if(res == ReglageM2KEx.AppliquerResult.MODIFY_CURRENT)
					reg.appliqueCea(false, indexReglage);
			} catch (Exception e) { new AppliException(e).process();
			} finally {
				if( app != null ) app.getMainComponent().setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			}
		}	

		/**
		 * The same type identifier 11 is passed when the reglage root component is built below.
		 */
		protected int getModeleReglageTypeID(){return 11;}
		
		public RootComponent getModeleReglageM2MRootComponent() {
			// A new root component is built on every call and kept in the field, so callers never
			// share an editor with an earlier call.
			MediatorModel mm = this.getMediatorModel(getChampSons().getModeleReglage());
			ApplicationModeleReglageFactory amrf = ApplicationModeleReglageFactory.getDefault();
			this.modeleReglageM2MRootComponent = RootComponentFactory.createRootComponent(mm, amrf, 11);
			return this.modeleReglageM2MRootComponent;
		}
		
		public RootComponent getSignalVoieM2MRootComponent() {
			// Built once on first use, then reused.
			if (this.signalVoieM2MRootComponent == null) {
				ApplicationSignalVoieFactory asvf = ApplicationSignalVoieFactory.getDefault();
				AMediatorModelFactory mmf = asvf.getMediatorModelFactory(0);
				this.signalVoieM2MRootComponent = RootComponentFactory.createRootComponent(mmf.createRootModelWithMediator(), asvf, 0);
			}
			return this.signalVoieM2MRootComponent;
		}

		/**
		 * Ajoute un objet 3D a la scène et lance son affichage.
		 * Supprime les objets 3D graphiques préalablement présents dans la scène.
		 * @param object IV3DObject<?, ?> : objet 3D graphique à ajouter à la scène.
		 */
		public void setV3DObject(IV3DObject<?, ?> object) {
			lsV3DObjects.clear();
			lsV3DObjects.add(object);
			// The scene is rebuilt after the list changes, and the factory below adds each listed
			// object when it creates a scene.
			ModelisationApp.getInstance().reinitScene();
		}
		
		/**
		 * Supprime les objets 3D de la scène et réinitialise la séquence et le tir courants.
		 */
		public void resetV3DObject(){
			lsV3DObjects.clear();
			ModelisationApp.getInstance().reinitScene();
			// -1 cursors make the next selection event rebuild the field image.
			seqCur = -1;
			tirCur = -1;
		}

		protected IFactoryV3DScene createFactoryV3DScene(final V3DComposition v3DComposition) {
			// Each createScene builds a new scene whose accessor delegates every query to this app
			// out. The objects in lsV3DObjects are added at that moment, each cast to a VTK
			// object. The v3DComposition argument is not used.
			return new IFactoryV3DScene() {
				
				public IV3DSceneVTK<?> createScene()  {
					IV3DSceneUSM2KAccessor accessor = new IV3DSceneUSM2KAccessor() {
						public IModelHandle<ChampSonsEx> getCSModelHandle() {
							return Multi2000AppOut.this.getCSModelHandle();
						}

						public IIBSTCursorsContext getIBSTCursorsContext() {
							return Multi2000AppOut.this.getIBSTCursorsContext();
						}

						public IInstanceNode<Boolean> getEmissionNode() {
							return Multi2000AppOut.this.getEmissionNode();
						}

						public IROValueNode<Boolean> getIHMPieceVisibleNode() {
							return Multi2000AppOut.this.getComponentVisibilityNode(Multi2000AppOut.this.getPieceDialogComponentName());
						}

						public IROValueNode<Boolean> getIHMListeDefautsVisibleNode() {
							return Multi2000AppOut.this.getComponentVisibilityNode(Multi2000AppOut.this.getListeDefautsDialogComponentName());
						}

						public IROValueNode<Boolean> getIHMModeleControleVisibleNode() {
							return Multi2000AppOut.this.getComponentVisibilityNode(EDialogComponentName.CONTROLE);
						}

						public IRayPathsNodesContext getRayPathsNodeContext() {
							return Multi2000AppOut.this.getRayPathsContext();
						}

						public IROValueNode<Boolean> getWithZoneCalculNode() {
							return Multi2000AppOut.this.withZoneCalculNode;
						}
						
					};
					V3DSceneUSM2KStateNode stateNode = new V3DSceneUSM2KStateNode(accessor);
					List<IComponentProvider> componentProviders = new ArrayList<IComponentProvider>();
					Multi2000AppOut.this.fillComponentsProvider(componentProviders);
					V3DSceneUSM2KVTK scene = new V3DSceneUSM2KVTK(stateNode, true, componentProviders);
					for (IV3DObject<?, ?> object : lsV3DObjects) {
						scene.addV3DObject((IV3DObjectVTK) object);
					}
					return scene;
				}

			};
		}
		
		/**
		 * Création dynamique de la barre de menus associée à la vue 3D et à la liste
		 * @return IMenuBarModel
		 */
		public MenuBarModel getMenuBarModel() {
			String menuTitle = CSApplicationRB.getString("Fichier.texte");
			String loadLabel = CSApplicationRB.getString("Charger.texte");
			String saveLabel = CSApplicationRB.getString("Enregistrer.texte");
			// Both items are always enabled, and the menu bar holds only this file menu.
			MenuItemModel loadItemModel = new MenuItemModel(loadLabel, new LoadActionListener(), true);
			MenuItemModel saveItemModel = new MenuItemModel(saveLabel, new SaveActionListener(), true);
			
			MenuModel fileMenuModel = new MenuModel(menuTitle, new MenuItemModel[]{loadItemModel, saveItemModel});
	        MenuModel[] menus = new MenuModel[]{fileMenuModel};
	        return new MenuBarModel(menus);
		}
		
		private class LoadActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The chooser opens in the configuration data directory and accepts both files and
				// directories.
				File dir = CSSiteRB.getDir_JCSDataInOutConfiguration();
				fc.setCurrentDirectory(dir);
				String loadLabel = CSApplicationRB.getString("Charger.texte");
				fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				int returnVal = fc.showDialog(null, loadLabel);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					String path = fc.getSelectedFile().getPath().toLowerCase();
					String f;
					// Maps the choice to a model file. A path whose upper-cased form contains the
					// tested extension, anywhere including a parent folder, maps to
					// proc0/model.xml below it. A path ending in one of the three tested suffixes
					// maps to M2kConfig_files/model.xml below it. Any other path is used as it is.
					if (fc.getSelectedFile().getPath().toUpperCase().contains(".CIVA"))
						f = fc.getSelectedFile().getPath() + "/proc0/model.xml";
					else if (path.endsWith(".acquire_data") || path.endsWith(".acquire_app") || path.endsWith(".m2k"))
						f = fc.getSelectedFile().getPath() + "/M2kConfig_files/model.xml";
					else
						f = fc.getSelectedFile().getPath();
					File model = new File(f);
					if (model.exists()){
						// Opened through the inner openFile, which reports its own failures. The
						// flag is set to true whether or not the load succeeded.
						openFile(model.getAbsolutePath(), false);
						loiCoherentes = true;
					} else {
						MJOptionPane.showMessageDialog(null, "No model.xml file found.", "Model loading", 2);
					}						
				}
			}
		}
		
		private class SaveActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				File dir = CSSiteRB.getDir_JCSDataInOutConfiguration();
				fc.setCurrentDirectory(dir);
				// The chooser proposes M2kConfig.xml. The computed field is cleared before the
				// dialog opens, so it is gone even if the user cancels.
				fc.setSelectedFile(new File("M2kConfig.xml"));
				String saveLabel = CSApplicationRB.getString("Enregistrer.texte");
				deleteChamp();
				int returnVal = fc.showDialog(null, saveLabel);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					try {
						controle.saveTo(fc.getSelectedFile().getPath());
					} catch (IOException e1) {
						new AppliException(e1).process();
					}
				}					
			}
		}
		
		private void openFile(String fileName, boolean majscene) {
			try {
				IMediatorModelData model = getMediatorModelData(fileName);
				// When loading fails, the null result leaves the current model in the app.
				if (model != null) {
					champSonMain1.setModele(model);
				}
			} catch (Exception e) {
				new AppliException(e).process();
			}
		}
		
		/**
		 * Unlike the static variant, a missing file is not created: opening fails, an error dialog
		 * is shown and null is returned. By then the previous control is already closed but still
		 * held in controle. A null name gives an unsaved default control.
		 */
		private IMediatorModelData getMediatorModelData(String fileName) throws AppliException {
			if (controle != null) {
				controle.close();
			}
			if (fileName != null) {
				try {
					controle = (ChampSonsControle)ControleFactory.openControl4M2M(ControleCivaControllerFactoryMgr.getInstance().build(), new CivaProjectCreatorService(), new File(fileName));
				} catch (Exception exc) {
					MJOptionPane.showMessageDialog(res.getString("cannotLoadCSFile"), res.getString("Error"), 0);
					return null;
				}
			} else {
				controle = (ChampSonsControle)ControleFactory.createDefaultControle(ControleCivaControllerFactoryMgr.getInstance().build(), new CivaProjectCreatorService(), ConfigurationDescription.of(CSImmutableSignature.CHAMP_SON), ConfigurationInitParametersFactory.empty());
			}
			modelUs = null;
			return controle.getMediatorModelData();
		}
	} 

	/**
	 * Handles three event types: 4 asks to open the REGLAGES dialog by raising event 11, 8
	 * computes the model on the event thread, and 11 opens the parameter component named by the
	 * event object. Other types are ignored.
	 */
	static class ModelingListener implements ModelingEventListener {
		/** @see ModelingEventListener#modelingEvent(ModelingEvent) */
		public void modelingEvent(final ModelingEvent evt) {
			switch( evt.getTypeEvent() ) {
				case 4 :
					ModelisationApp.getInstance().notifyModelingEventListener(new ModelingEvent(this, 11, EDialogComponentName.REGLAGES));
					break;
				case 8 : 
					if( SwingUtilities.isEventDispatchThread() ) {
						doComputeModel(evt);
					}  else {
						try {
							SwingUtilities.invokeAndWait(new Runnable(){
								public void run() {
									doComputeModel(evt);
								}
							}); 
						} catch (InvocationTargetException e) {
							// Failures while waiting for the event thread are rethrown unchecked
							// to whoever raised the event.
							throw new RuntimeException( e );
						} catch (InterruptedException e) {
							throw new RuntimeException( e );
						} 	
						
					}
					break;
				case 11 :
					// Ouverture d'une boîte de paramètres
				    ModelisationApp.getInstance().openParamComponent((EDialogComponentName)evt.getObject());
					break;
				default :
					break;
			}
		}
		private void doComputeModel(ModelingEvent evt) {
			IProgressMonitor ipm = CivaProgressModel.getInstance().createProgressMonitor("M2M", 100.0);
			// The event object must be an OptionNoyauCalcul, and WITHIMH is always added to it.
			// The progress monitor is removed only if execute returns normally.
			controle.execute( ((OptionNoyauCalcul)evt.getObject()).or(OptionNoyauCalcul.WITHIMH), ipm);
			CivaProgressModel.getInstance().removeProgressMonitor(ipm);
			if(controle.getApplicationsNum()>0) {
				ChampSonsSessionViewContext csvc = new ChampSonsSessionViewContext((AChampsonsApplication)controle.getApplication(0), ((AChampsonsApplication)controle.getApplication(0)).getLastIndiceChamp()[0], new NullService(null));
				ChampSonsAppViewContext csavc = new ChampSonsAppViewContext(csvc, ((AChampsonsApplication)controle.getApplication(0)).getLastIndiceChamp()[0]);
				V3DChampSonsVTK v3dcsv = new V3DChampSonsVTK(csavc, EChampSonsImageType.ViewImageAmpMax);
				
				champSonMain1.getM2kAppout().setV3DObject(v3dcsv);	
				try {
					// The raw global shot is stored here, while SelectionChangeListener compares
					// the shot divided by its divisor. When that divisor is above 1, the next
					// selection event rebuilds the image.
					seqCur = seqNode.getValue();
					tirCur = tirNode.getValue();
				} catch (Exception e) {
					new AppliException(e).process();
				}
				
			}
		}
	}

	/**
	 * True only when a control exists and holds at least one computed application.
	 */
	public static boolean isChampCalculate(){
		if (controle == null || controle.getApplicationsNum() == 0)
			return false;
		return true;
	}
	
	/**
	 * Reloads the control, clears the scene and its cursors, and drops the cache. It needs
	 * champSonMain1 to exist even when controle is null.
	 */
	public static void deleteChamp(){
		if (controle != null)
			controle.reload();
		champSonMain1.getM2kAppout().resetV3DObject();
		modelUs = null;		
	}
	
	/**
	 * Closes the control but keeps the reference, so getControle still returns the closed
	 * instance.
	 */
	public static void closeControle() {
		if (controle != null) {
			controle.close();
			modelUs = null;
		}
	}
	
	public static ChampSonsControle getControle() {
		return controle;
	}
	
	public static void appliquerUpdateLoisPressed(int indexReglage) {
		try{
			// Fails through AppliException when no app exists.
			champSonMain1.getM2kAppout().appliquerUpdateLoisPressed(indexReglage);
		}catch (Exception e) {
			new AppliException(e).process();
		}	
	}
	
	/**
	 * <b>Description: </b>Recalcul des lois.<br><br>
	 */
	public static void computeLoisAndApply(final int indexReglage, boolean onlyLaw, boolean settingPanel ){

		// The flags, the settings index and the disabled source check hold only while the law
		// computation runs on the calling thread. The finally block restores false, false, -1 and
		// true even if the computation throws.
		ReglageM2KEx.APPLY_ONLY_LAW = onlyLaw;
		ReglageM2KEx.APPLY_SAME_MODE = settingPanel;
		indexReglageCour = indexReglage; 
		ReglagesUsEx.checkSource = false;
		try {
			VueDynamique.getModelUs().getChampsonsEx().lanceCalculLoiComportement();
		} catch (Exception e) {
			new AppliException(e).process();
		} finally {
			ReglagesUsEx.checkSource = true;
			ReglageM2KEx.APPLY_ONLY_LAW = false;
			ReglageM2KEx.APPLY_SAME_MODE = false;
			indexReglageCour = -1;
		}
	}
	
	/**
	 * Reads the type of the first configuration. Only type 0 counts as planar, and the option case
	 * returns false without touching the model.
	 */
	public static boolean isTypeGeometriePlane(){
		if (M2k.isOptionNoCeaDefined())
			return false;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		int type = cs.getModeleControle().getConfigurations(0).getTypeConfiguration();
		if (type == 0)
			return true;
		return false;
	}
	
	public static boolean isPieceCylindrique(){
		if (M2k.isOptionNoCeaDefined())
			return false;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		int type = cs.getModeleControle().getConfigurations(0).getTypeConfiguration();
		// Types 1, 3, 6 and 11 count as cylindrical.
		if (type == 1) return true;
		if (type == 6) return true;
		if (type == 3) return true;
		if (type == 11) return true;
		return false;
	}
	
	public static int getTypeSensOrientation(){
		if (M2k.isOptionNoCeaDefined())
			return 0;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		return cs.getModeleControle().getConfigurations(0).getTypeSensOrientation();
	}
	
	public static float getSabotVitesseL(){
		if (M2k.isOptionNoCeaDefined())
			return 0.F;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		// With a contact shoe, the L-wave velocity of its isotropic material is used. Otherwise
		// the wrapper's shoe L-wave velocity is used.
		if (cs.getTraducteur().getSabotContact() != null)
			return (float) cs.getTraducteur().getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
		return (float) VueDynamique.getModelUs().getVitesseSabotOndeL();
	}
	
	public static float getSabotVitesseT(){
		if (M2k.isOptionNoCeaDefined())
			return 0.F;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		// Returns the shoe T-wave velocity, or 0 when there is no contact shoe.
		if (cs.getTraducteur().getSabotContact() != null)
			return (float) cs.getTraducteur().getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getTWaveVelocity_ms();
		return 0.F;
	}
	
	public static int getTypePlanControle(){
		if (M2k.isOptionNoCeaDefined())
			return 0;
		return getTypePlanControle(getModelUs());
	}
	

	
	/**
	 * Reads the control plane from the configuration type of the first configuration. Type 7 and
	 * every type not listed (for example 9) give -1.
	 */
	public static int getTypePlanControle(IModelUS modelUS){
		if (M2k.isOptionNoCeaDefined())
			return 0;
		ChampSonsEx cs = modelUS.getChampsonsEx();
		int directionCS = -1;
		int type = cs.getModeleControle().getConfigurations(0).getTypeConfiguration();
		
		if (type == 0)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPiecePlane().getTypePlanControle();
		else if (type == 1)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCylindrique().getTypePlanControle();
		else if (type == 2)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceExtrusion().getTypePlanControle();
		else if (type == 3)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceRevolution().getTypePlanControle();
		else if (type == 4)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPiquage().getTypePlanControle();
		else if (type == 5)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsCoude().getTypePlanControle();
		else if (type == 6)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceConique().getTypePlanControle();
		else if (type == 7)
			directionCS = -1;
		else if (type == 8)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCAO3D().getTypePlanControle();
		else if (type == 10)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceExtrusionMonotone().getTypePlanControle();
		else if (type == 11)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceRevolutionMonotone().getTypePlanControle();
		else if (type == 12)
			directionCS = cs.getModeleControle().getConfigurations(0).getConfigurationsPieceCoordCylLongitudinal().getTypePlanControle();
		return directionCS;
	}
	
	
	/*Retourne la position relative 3D de la platine */
	public static double[] getPositionPlatine(){
		// Uses the first positioning. Planar coordinates are copied as x, y, z and cylindrical
		// ones become r, -theta, y, so r 50, theta 30, y 10 gives {50, -30, 10}. Spherical and
		// curvilinear types leave zeros. There is no option check here.
		double[] pos = {0,0,0};
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		Positionnement[] pTab  = cs.getModeleControle().getPositionnements();
		PosPlatine posPla = pTab[0].getPosPlatine();
		PointCoord pcTab = posPla.getPointCoord();
		switch(pcTab.getTypeCoord()) { 
		case 0:
			CoordPlanes cPlan = pcTab.getCoordPlanes();
			pos[0] = cPlan.getX();
			pos[1] = cPlan.getY();
			pos[2] = cPlan.getZ();
			break;
		case 1:
			CoordCylindriques cCyl = pcTab.getCoordCylindriques();
			double r = cCyl.getR();
			double theta = cCyl.getTheta();
			double y = cCyl.getY();
			pos[0] = r;
			pos[1] = -theta;
			pos[2] = y; 
			break;
		case 2:
			pcTab.getCoordSpheriques();
			break;
		case 3:
			pcTab.getCoordCurvilignes();
			break;
		}
		return pos;
	}
	
	/*Retourne la position relative 3D du controle */
	public static double[] getPositionControle(){
		// Same layout as getPositionPlatine but read from the control position, including the
		// negated theta.
		double[] pos = {0,0,0};
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		Positionnement[] pTab  = cs.getModeleControle().getPositionnements();
		PosControle posCtrl = pTab[0].getPosControle();
		PointCoord pcTab = posCtrl.getPointCoord();
		switch(pcTab.getTypeCoord()) { 
		case 0:
			CoordPlanes cPlan = pcTab.getCoordPlanes();
			pos[0] = cPlan.getX();
			pos[1] = cPlan.getY();
			pos[2] = cPlan.getZ();
			break;
		case 1:
			CoordCylindriques cCyl = pcTab.getCoordCylindriques();
			double r = cCyl.getR();
			double theta = cCyl.getTheta();
			double y = cCyl.getY();
			pos[0] = r;
			pos[1] = -theta;
			pos[2] = y; 
			break;
		case 2:
			pcTab.getCoordSpheriques();
			break;
		case 3:
			pcTab.getCoordCurvilignes();
			break;
		}
		return pos;
	}
	
	public static int getTypeTraducteur(){
		if (M2k.isOptionNoCeaDefined())
			return 0;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		return cs.getTraducteur().getTypeTrad();	
	}
	
	public static int getTypeCoordTraducteur()	{
		if (M2k.isOptionNoCeaDefined())
			return 0;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		Positionnement[] pTab  = cs.getModeleControle().getPositionnements();
		int typeCoord;
		// Probe types 1, 5, 6 and 8 read the immersion positioning; every other type reads the
		// contact positioning.
		switch(cs.getTraducteur().getTypeTrad()) { 
		case 1:
		case 5:
		case 6:
		case 8:
			typeCoord = getTypeCoordTraducteurImmersion(pTab[0].getPosImmersion());
			break;
		default:
			typeCoord = getTypeCoordTraducteurContact(pTab[0].getPosContact());
			break;
		}
		return typeCoord;	
	}
	
	public static int isTraducteurOutside(){
		if (M2k.isOptionNoCeaDefined())
			return 0;
		// Returns 0 when the optional is null or empty; otherwise it returns the probe position's
		// outside-control value.
		Optional<PositionTraducteur> pt = VueDynamique.getModelUs().getProbePosition();
		if (pt != null && pt.isPresent())
			return pt.get().getOutsideControl();
		return 0;
	}
	
	public static double[] getPositionTraducteur(boolean ptImpact) {
		if (M2k.isOptionNoCeaDefined())
			return new double[]{0,0,0};
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		Positionnement[] pTab  = cs.getModeleControle().getPositionnements();
		double[] posTrad = null;
		// Same probe-type split as getTypeCoordTraducteur. ptImpact selects the second point of
		// the positioning instead of the first.
		switch(cs.getTraducteur().getTypeTrad()) { 
		case 1:
		case 5:
		case 6:
		case 8:
			posTrad = getPositionTraducteurImmersion(pTab[0].getPosImmersion(), ptImpact);
			break;
		default:
			posTrad = getPositionTraducteurContact(pTab[0].getPosContact(), ptImpact);
			break;
		}
		return posTrad;
	}
	
	public static double[] getPositionTraducteurPlatineControle(boolean ptImpact) {
		if (M2k.isOptionNoCeaDefined())
			return new double[]{0,0,0};
		double[] posTrad = getPositionTraducteur(ptImpact);
		double[] posPlatine = getPositionPlatine();
		double[] posControle = getPositionControle();
		// Each helper returns a new array, so summing in place is allowed. Probe {1, 2, 3}, plate
		// {10, 0, 0} and control {0, 5, 0} give {11, 7, 3}.
		for (int i=0;i<posTrad.length;i++)
			posTrad[i] = posTrad[i] + posPlatine[i] + posControle[i];
		return posTrad;
	}

	
	private static int getTypeCoordTraducteurContact(PosContact posContact) {
		double[] pos = {0,0,0};
		PointCoord[] pcTab = posContact.getPointCoords();
		// For contact probes the coordinate type is read from the second point, the shoe impact.
		PointCoord impactSabot = pcTab[1];
		return impactSabot.getTypeCoord();
	}

	private static double[] getPositionTraducteurContact(PosContact posContact, boolean ptImpact) {
		double[] pos = {0,0,0};
		PointCoord[] pcTab = posContact.getPointCoords();
		PointCoord posTrad = pcTab[0];
		if (ptImpact)
			posTrad = pcTab[1];
		switch(posTrad.getTypeCoord()) { 
		case 0:
			CoordPlanes cPlan = posTrad.getCoordPlanes();
			pos[0] = cPlan.getX();
			pos[1] = cPlan.getY();
			pos[2] = cPlan.getZ();
			break;
		case 1:
			CoordCylindriques cCyl = posTrad.getCoordCylindriques();
			double r = cCyl.getR();
			double theta = cCyl.getTheta();
			double y = cCyl.getY();
			pos[0] = r;
			// Unlike the plate and control positions, theta is not negated for the probe.
			pos[1] = theta;
			pos[2] = y; 
			break;
		case 2:
			posTrad.getCoordSpheriques();
			break;
		case 3:
			posTrad.getCoordCurvilignes();
			break;
		}
		return pos;
	}
	
	private static int getTypeCoordTraducteurImmersion(PosImmersion posImmersion) {
		double[] pos = {0,0,0};
		PointCoord[] pcTab = posImmersion.getPointCoords();
		// For immersion probes the coordinate type is read from the first point.
		PointCoord centrePast = pcTab[0];
		return centrePast.getTypeCoord();
	}
	
	private static double[] getPositionTraducteurImmersion(PosImmersion posImmersion, boolean ptImpact) {
		double[] pos = {0,0,0};
		PointCoord[] pcTab = posImmersion.getPointCoords();
		PointCoord posTrad = pcTab[0];
		if (ptImpact)
			posTrad = pcTab[1];
		switch(posTrad.getTypeCoord()) { 
		case 0:
			CoordPlanes cPlan = posTrad.getCoordPlanes();
			pos[0] = cPlan.getX();
			pos[1] = cPlan.getY();
			pos[2] = cPlan.getZ();
			break;
		case 1:
			CoordCylindriques cCyl = posTrad.getCoordCylindriques();
			double r = cCyl.getR();
			double theta = cCyl.getTheta();
			double y = cCyl.getY();
			pos[0] = r;
			pos[1] = theta;
			pos[2] = y; 
			break;
		case 2:
			posTrad.getCoordSpheriques();
			break;
		case 3:
			posTrad.getCoordCurvilignes();
			break;
		}
		return pos;
	}
	
	public static double getEpaisseurPiece() {
		Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
		// Geometry 0 is a plane and 1 a cylinder. Geometry 53 uses the single thickness when
		// symmetric, and otherwise the larger of the two, so 12 and 15 give 15. Any other geometry
		// gives 0.
		int type = piece.getTypeGeom();
		double ep = 0;
		switch (type) {
			case 0:
				ep = piece.getPlane().getEpaisseur();
				break;
			case 1:
				ep = piece.getCylindre().getEpaisseur();
				break;
			case 53: {
				if (piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getSymetrieEpaisseur() == 0)
					ep = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseursIdentiques().getEpaisseur();
				else {
					double ep1 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurA();
					double ep2 = piece.getSoudure().getSoudureBAB().getEpaisseurDelardage().getEpaisseurNonIdentiques().getEpaisseurB();
					ep = Math.max(ep1, ep2);
				}
			}
		}
		return ep;
	}
	
	public static double getRayonInternePiece(){
		Piece piece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
		int type = piece.getTypeGeom();
		double rayon = 0;
		// Cylinders give their radius, and geometry 53 gives the inner radius of its curved or
		// longitudinal weld geometry. Every other case gives 0.
		switch (type) {
			case 1:
				rayon = piece.getCylindre().getRayon();
				break;
			case 53: {
				int typeGeom = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getTypeGeometrie();
				if (typeGeom == 1)
					rayon = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieCourbe().getRayonInt();
				if (typeGeom == 2)
					rayon = piece.getSoudure().getSoudureBAB().getConfigurationSoudure().getGeometrieLongitudinal().getRayonInt();
			}
		}
		return rayon;
	}
	
	
	public static boolean hasSabot(){
		// Only probe type 0 can report a shoe, read from the first transducer.
		if (getTypeTraducteur() == 0){
			ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
			return cs.getReseauTraducteur().getTraducteurs()[0].getWithSabotContact(); 
		}
		return false;
	}
	
	public static double getTofARSabot(){
		double tof = 0;
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		switch (cs.getTraducteur().getTypeTrad()) {
			case 0: {
				SabotContact sc = cs.getTraducteur().getSabotContact();
				double v = sc.getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				// Height times 0.001 divided by the shoe L-wave velocity: height 20 and velocity
				// 2700 give 0.02 / 2700 ≈ 7.41e-6. Probe types other than 0 give 0.
				tof = sc.getHauteur() * 0.001 / v;
			}
		}
		return tof;
	}
	
	private static double[] getFtpZoneCenterPosition() {
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		return getFtpZoneCenterPosition(initialisation.getOptionsFTP().getFtp());
	}

	private static double[][] getFtpAdaptiveZoneCenterPosition() {
		double[][] center = new double[2][];
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		// Index 0 comes from the adaptive zone panel and index 1 from the adaptive FTP.
		center[0] = getFtpZoneCenterPosition(initialisation.getOptionsFTPAdaptative().getZonePanel());
		center[1] = getFtpZoneCenterPosition(initialisation.getOptionsFTPAdaptative().getFtp());
		return center;
	}

	private static double[] getFtpZoneCenterPosition(Ftp ftp) {
		ZonePanelEx zonePanel = (ZonePanelEx)ftp.getOptionsFtpSimulation().getZonePanel();
		return getFtpZoneCenterPosition(zonePanel);
	}

	private static double[] getFtpZoneRotation() {
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		ZonePanel zonePanel = initialisation.getOptionsFTP().getFtp().getOptionsFtpSimulation().getZonePanel();
		double[] rotation = null;
		// A rotation exists only when the positioning mode is 2. Otherwise null is returned, and
		// the TFM builder then leaves the orientation unset.
		if (zonePanel.getPositioning().getPositionnement() == 2) {
			rotation = new double[3];
			rotation[0] = zonePanel.getPositioning().getAngle1();
			rotation[1] = zonePanel.getPositioning().getAngle2();
			rotation[2] = zonePanel.getPositioning().getAngle3();
		}
		return rotation;
	}

	private static double[] getFtpZoneCenterPosition(ZonePanel zonePanel) {
		double[] center = new double[3];
		// Zone types 3 and 4 accept planar or cylindrical centres. Types 5 to 7 assume planar, and
		// any other type throws. Cylindrical example: r 100 and theta 30 give teta -30, so x =
		// 100·sin(-30°) = -50, y = y and z = -100·cos(-30°) ≈ -86.60, each rounded through float.
		// Types 3 and 4 with another coordinate type leave zeros.
		switch (zonePanel.getTypeZone()) {
			case 3:
			case 4:
				if (zonePanel.getPositioning().getPointCoords()[0].getTypeCoord() == 0){
					center[0] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getX();
					center[1] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getY();
					center[2] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getZ();
				}
				if (zonePanel.getPositioning().getPointCoords()[0].getTypeCoord() == 1){
					double yCyl = zonePanel.getPositioning().getPointCoords()[0].getCoordCylindriques().getY();
					double rCyl = zonePanel.getPositioning().getPointCoords()[0].getCoordCylindriques().getR();
					double tetaCyl = -zonePanel.getPositioning().getPointCoords()[0].getCoordCylindriques().getTheta();
					center[0] = (float) (rCyl * Math.sin(Math.toRadians(tetaCyl)));
					center[1] = yCyl;
					center[2] = (float) (-rCyl * Math.cos(Math.toRadians(tetaCyl)));
				}
				break;
			case 5:
			case 6:
			case 7:
				center[0] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getX();
				center[1] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getY();
				center[2] = zonePanel.getPositioning().getPointCoords()[0].getCoordPlanes().getZ();
				break;
			default: throw new UnsupportedOperationException("Unhandled zone type");
		}
		return center;
	}

	private static boolean fillMultiMode(ChampSonsEx cs, TFMSettingsBase tfmSettings) {
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		Ftp ftp = initialisation.getOptionsFTP().getFtp();
		// Création du mode dans le cas où il y a plus d'un mode transmis
		int nbMode = ftp.getOptionsFtpReconstruction().getModesLength();
		// One mode or none is single mode. Several modes set a composition and a flag array of
		// ones, one per mode.
		boolean isMulti = nbMode > 1;
		tfmSettings.setIsMultiMode(isMulti);
		if (isMulti) {
			// Calcul du mode de calcul
			int type = ftp.getOptionsFtpReconstruction().getTypeCombinaisonModes();
			// Combination types are remapped 0→2, 2→1 and 1→0; any other value gives 0.
			int typePPTB = 0;
			if (type == 0)
				typePPTB = 2;
			else if (type == 2)
				typePPTB = 1;
			else if (type == 1)
				typePPTB = 0;
			tfmSettings.getTfmParametresMulti().setComposition(typePPTB);
			// Un flag par mode, tous les modes sont activés
			int[] modeFlag = new int[nbMode];
			java.util.Arrays.fill(modeFlag, 1);
			tfmSettings.getTfmParametresMulti().setMode_flags(modeFlag);
		}	
		return isMulti;
	}

	/**
	 * zoneCorr is filled only for a corrected zone. angleRotation is also set only in that case,
	 * so otherwise it stays 0.
	 */
	private static class ZoneResult {
		fr.m2m.maths.Zone2D zone;
		Zone2DEx zoneCorr;
		float angleRotation;
	}
	private static ZoneResult getFtpZone2D(boolean corrected) {
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		return getFtpZone2D(corrected, initialisation.getOptionsFTP().getFtp());
	}

	private static ZoneResult[] getFtpAdaptiveZone2D(boolean corrected) {
		ZoneResult[] zone =  new ZoneResult[2];
		ChampSonsEx cs = VueDynamique.getModelUs().getChampsonsEx();
		InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
		zone[0] = getFtpZone2D(corrected, initialisation.getOptionsFTPAdaptative().getZonePanel());
		zone[1] = getFtpZone2D(corrected, initialisation.getOptionsFTPAdaptative().getFtp());
		return zone;
	}

	private static ZoneResult getFtpZone2D(boolean corrected, Ftp ftp) {
		ZonePanelEx zonePanel = (ZonePanelEx)ftp.getOptionsFtpSimulation().getZonePanel();
		return getFtpZone2D(corrected, zonePanel);
	}

	private static ZoneResult getFtpZone2D(boolean corrected, ZonePanel zonePanel) {
		double width = 0;
		double height = 0;
		int widthStepNb = 0;
		int heightStepNb = 0;
		ZoneResult result = new ZoneResult();

		// Zone types 3 and 4 take their size and step counts from the 2D zone; types 5 to 7 take
		// them from the 3D zone. Any other type throws.
		switch (zonePanel.getTypeZone()) {
			case 3:
			case 4:
				final Zone2D zone2d = zonePanel.getZone2D();
				width = zone2d.getLongueur();
				widthStepNb = zone2d.getNbrePasLongueur();
				height = zone2d.getHauteur();
				heightStepNb = zone2d.getNbrePasHauteur();
				break;
			case 5:
			case 6:
			case 7:
				final Zone3D zone3d = zonePanel.getZone3D();
				width = zone3d.getLongueur();
				widthStepNb = zone3d.getNbrePasLongueur();
				height = zone3d.getHauteur();
				heightStepNb = zone3d.getNbrePasHauteur();
				break;
			default: throw new UnsupportedOperationException("Unhandled zone type");
		}
		fr.m2m.maths.Zone2D z;
		if(corrected)
			z = new Zone2DEx();
		else
			z = new fr.m2m.maths.Zone2D();
		double[] posCenter = getFtpZoneCenterPosition(zonePanel);

		// getTypePlanControle goes through getModelUs, which fills the modelUs cache read directly
		// on the next line. Moving that call would leave the cache possibly null.
		int typePlan = getTypePlanControle();
		// Probe type 8 maps the zone on centre x and z. For example, width 40, 80 steps and centre
		// x 5 give X from -15 to 25 with step 0.5. Plan 4 maps centre z to X and centre y to Y. In
		// every other case X uses the index chosen below and Y uses centre z.
		if (modelUs.getChampsonsEx().getTraducteur().getTypeTrad() == 8) {
			z.setMinX(posCenter[0] - width/2.0);
			z.setMaxX(posCenter[0] + width/2.0);
			z.setStepX(width / widthStepNb);
			z.setMinY(posCenter[2] - height/2.0);
			z.setMaxY(posCenter[2] + height/2.0);
			z.setStepY(height / heightStepNb);
		}
		else if (typePlan == 4) {			
			z.setMinX(posCenter[2] - width/2.0);
			z.setMaxX(posCenter[2] + width/2.0);
			z.setStepX(width / widthStepNb);
			z.setMinY(posCenter[1] - height/2.0);
			z.setMaxY(posCenter[1] + height/2.0);
			z.setStepY(height / heightStepNb);			
			
		}
		else {
			// Cartesian centres use X for plan 0 and Y otherwise. Cylindrical centres use the
			// opposite. Positioning mode 2 overrides both from the zone's third angle.
			boolean cartesian = zonePanel.getPositioning().getPointCoords()[0].getTypeCoord() == 0;
			int indexXTFM = 0; // Default to X
			if (cartesian) {
				if (typePlan == 0)
					indexXTFM = 0; // Start to map positions and steps on the X axis
				else
					indexXTFM = 1; // Start to map positions and steps on the Y axis
			}
			else {
				if (typePlan == 0)
					indexXTFM = 1; // Start to map positions and steps on the Y axis
				else
					indexXTFM = 0; // Start to map positions and steps on the X axis
			}
			// In the case of a composite situation, use the third angle to control if the zone is turned (Zdir turned into Xdir)
			// Warning this is the angle of the zone itself and not of the component
			if (zonePanel.getPositioning().getPositionnement() == 2) {
				double angleZ = zonePanel.getPositioning().getAngle3();
				if (angleZ == 0)
					indexXTFM = 1; // Start to map positions and steps on the Y axis
				else
					indexXTFM = 0; // Start to map positions and steps on the X axis
			}
			z.setMinX(posCenter[indexXTFM] - width/2.0);
			z.setMaxX(posCenter[indexXTFM] + width/2.0);
			z.setStepX(width / widthStepNb);
			z.setMinY(posCenter[2] - height/2.0);
			z.setMaxY(posCenter[2] + height/2.0);
			z.setStepY(height / heightStepNb);
		}
		// The four corners are rotated about the zone centre by minus the first rotation's second
		// angle, with the sign flipped again when the orientation direction is 1. They are stored
		// in order in the corrected zone's point arrays, which must hold four entries, and their
		// bounding box becomes the new limits.
		if (corrected) {
			Zone2DEx zex = (Zone2DEx)z;
			double[] ptX = zex.getPosX();
			double[] ptY = zex.getPosY();
			result.angleRotation = zonePanel.getPositioning().getRotations(0).getAngle2();
			double xCenter = (z.getMinX() + z.getMaxX()) / 2.0f;
			double yCenter = (z.getMinY() + z.getMaxY()) / 2.0f;
			AffineTransform af = new AffineTransform();
			float angle = result.angleRotation;
			if (VueDynamique.getTypeSensOrientation() == 1)
				angle = -angle;
			af.rotate(Math.toRadians(-angle), xCenter, yCenter);
			double minX = Double.MAX_VALUE;
			double minY = Double.MAX_VALUE;
			double maxX = Double.NEGATIVE_INFINITY;
			double maxY = Double.NEGATIVE_INFINITY;
			Point2D ptDst = new Point2D.Double(0,0);
			Point2D ptSrc = new Point2D.Double(z.getMinX(),z.getMinY());
			af.transform(ptSrc, ptDst);
			ptX[0] = ptDst.getX();
			ptY[0] = ptDst.getY();
			if ( ptDst.getX() < minX) minX = ptDst.getX();
			if ( ptDst.getX() > maxX) maxX = ptDst.getX();
			if ( ptDst.getY() < minY) minY = ptDst.getY();
			if ( ptDst.getY() > maxY) maxY = ptDst.getY();

			ptSrc = new Point2D.Double(z.getMaxX(),z.getMinY());
			af.transform(ptSrc, ptDst);
			ptX[1] = ptDst.getX();
			ptY[1] = ptDst.getY();
			if ( ptDst.getX() < minX) minX = ptDst.getX();
			if ( ptDst.getX() > maxX) maxX = ptDst.getX();
			if ( ptDst.getY() < minY) minY = ptDst.getY();
			if ( ptDst.getY() > maxY) maxY = ptDst.getY();

			ptSrc = new Point2D.Double(z.getMaxX(),z.getMaxY());
			af.transform(ptSrc, ptDst);
			ptX[2] = ptDst.getX();
			ptY[2] = ptDst.getY();
			if ( ptDst.getX() < minX) minX = ptDst.getX();
			if ( ptDst.getX() > maxX) maxX = ptDst.getX();
			if ( ptDst.getY() < minY) minY = ptDst.getY();
			if ( ptDst.getY() > maxY) maxY = ptDst.getY();

			ptSrc = new Point2D.Double(z.getMinX(),z.getMaxY());
			af.transform(ptSrc, ptDst);
			ptX[3] = ptDst.getX();
			ptY[3] = ptDst.getY();
			if ( ptDst.getX() < minX) minX = ptDst.getX();
			if ( ptDst.getX() > maxX) maxX = ptDst.getX();
			if ( ptDst.getY() < minY) minY = ptDst.getY();
			if ( ptDst.getY() > maxY) maxY = ptDst.getY();

			// New steps are the rotated unit steps projected on each axis. For each axis the
			// smallest candidate above a tenth of an original step is kept. With angle 0 and steps
			// 0.5 and 1.0, both end as 0.5.
			double stepX = Double.POSITIVE_INFINITY, stepY = Double.POSITIVE_INFINITY;
			double stepXOrigine = z.getStepX();
			double stepYOrigine = z.getStepY();
			double step;
			ptSrc = new Point2D.Double(stepXOrigine+xCenter,yCenter);
			af.transform(ptSrc, ptDst);
			step = ptDst.getX() - xCenter;
			if(step > stepXOrigine/10.f && step < stepX) stepX = step;
			if(step > stepXOrigine/10.f && step > stepYOrigine/10.f&& step < stepY) stepY = step;
			step = ptDst.getY() - yCenter;
			if(step > stepXOrigine/10.f && step > stepYOrigine/10.f && step < stepX) stepX = step;
			if(step > stepYOrigine/10.f && step < stepY) stepY = step;
			ptSrc = new Point2D.Double(xCenter,stepYOrigine+yCenter);
			af.transform(ptSrc, ptDst);
			step = ptDst.getX() - xCenter;
			if(step > stepXOrigine/10.f && step < stepX) stepX = step;
			if(step > stepYOrigine/10.f && step < stepY) stepY = step;
			step = ptDst.getY() - yCenter;
			if(step > stepXOrigine/10.f && step < stepX) stepX = step;
			if(step > stepYOrigine/10.f && step < stepY) stepY = step;
			z.setStepX(stepX);
			z.setStepY(stepY);
			z.setMinX(minX);
			z.setMinY(minY);
			z.setMaxX(maxX);
			z.setMaxY(maxY);
			result.zoneCorr = zex;
		}
		result.zone = z;
		return result;
	}
	
	public static double[] getMinMaxTofTFM(TFMSettings tfm) {
		// Float.MIN_VALUE is the smallest positive float, so the maxima start just above zero
		// rather than at a negative value.
		double min = Float.MAX_VALUE, max = Float.MIN_VALUE;
		double minE = Float.MAX_VALUE, maxE = Float.MIN_VALUE;
		double minR = Float.MAX_VALUE, maxR = Float.MIN_VALUE;
		// Times of flight are stored as rc values per element, so an element range [a, b] covers
		// indices a·rc to (b+1)·rc - 1. Example: rc 100 and emitters {3, 0, 5} scan indices 0 to
		// 599. Multi-mode settings have no single array and use the per-mode arrays instead.
		double tof[] = tfm.getTfmParametresMateriau().getV_tof();
		double[][] tofMultimode = null;
		if (tof == null)
			tofMultimode = tfm.getTfmParametresMulti().getTofMode();
		int rc = tfm.getTfmParametresMateriau().getTFMWidthPt() * tfm.getTfmParametresMateriau().getTFMHeightPt();
		// The element lists are cloned before sorting, so the order inside the settings is left
		// alone.
		int[] emet = tfm.getTfmParametresMateriau().getV_emitters().clone();
		java.util.Arrays.sort(emet);
		int minEmet = emet[0];
		int maxEmet = emet[emet.length-1];
		int[] recep = tfm.getTfmParametresMateriau().getV_receivers().clone();
		java.util.Arrays.sort(recep);
		int minRecep = recep[0];
		int maxRecep = recep[recep.length-1];
		if (tof != null) {
			for(int idx = minEmet * rc, maxIE = (maxEmet + 1) * rc; idx < maxIE; ++idx) {
				// NaN entries are skipped. If every entry is NaN, the bound keeps its start value.
				if(!java.lang.Double.isNaN(tof[idx])) {
					minE = minE > tof[idx] ? tof[idx] : minE;
					maxE = maxE < tof[idx] ? tof[idx] : maxE;
				}
			}
			for(int idx = minRecep * rc, maxIR = (maxRecep+1) * rc; idx < maxIR; ++idx) {
				if(!java.lang.Double.isNaN(tof[idx])) {
					minR = minR > tof[idx] ? tof[idx] : minR;
					maxR = maxR < tof[idx] ? tof[idx] : maxR;
				}
			}
		}
		else {
			for(int numMode=0; numMode < tofMultimode.length; ++numMode) {
				double[] tofLocal = tofMultimode[numMode];
				for(int idx = minEmet * rc, maxIE = (maxEmet + 1) * rc; idx < maxIE; ++idx) {
					if(!java.lang.Double.isNaN(tofLocal[idx])) {
						minE = minE > tofLocal[idx] ? tofLocal[idx] : minE;
						maxE = maxE < tofLocal[idx] ? tofLocal[idx] : maxE;
					}
				}
				for(int idx = minRecep * rc, maxIR = (maxRecep+1) * rc; idx < maxIR; ++idx) {
					if(!java.lang.Double.isNaN(tofLocal[idx])) {
						minR = minR > tofLocal[idx] ? tofLocal[idx] : minR;
						maxR = maxR < tofLocal[idx] ? tofLocal[idx] : maxR;
					}
				}
			}
		}
		// The result is the sum of the receiver and emitter extremes. The minimum is reduced by
		// the delay from the system property, which is 0 when unset or unparsable, and clamped at
		// 0.
		max = maxR+maxE;
		min = minR+minE;
		// Optional delay compensation given by a system property
		String prop = java.lang.System.getProperty("fr.m2m.multi2000.AfeCompensationTimeMicrosec");
		double delayRetire = 0;
		if (prop != null) {
			try {
				delayRetire = java.lang.Double.parseDouble(prop);
			}
			catch (Exception exc) {
				exc.printStackTrace();
			}
		} 
		min -= delayRetire;
		if (min < 0.0f)
			min = 0.0f;

		return new double[]{min, max};	
	}

	public static double getMinTofATFM(TFMSettings tfm) {
		double min = Float.MAX_VALUE;
		double minE = Float.MAX_VALUE;
		double minR = Float.MAX_VALUE;
		double[] tof = tfm.getTfmParametresCouplant().getV_tof().clone();
		int rc = tfm.getTfmParametresCouplant().getTFMWidthPt() * tfm.getTfmParametresCouplant().getTFMHeightPt();
		int[] emet = tfm.getTfmParametresCouplant().getV_emitters().clone();
		java.util.Arrays.sort(emet);
		int minEmet = emet[0];
		int maxEmet = emet[emet.length-1];
		int[] recep = tfm.getTfmParametresCouplant().getV_receivers().clone();
		java.util.Arrays.sort(recep);
		int minRecep = recep[0];
		int maxRecep = recep[recep.length-1];
		// With a single emitter, its first time of flight is the reference. Otherwise the loop
		// scans indices from minEmet·rc up to maxEmet·rc, excluding the last.
		if(minEmet == maxEmet)
		{
			if(!java.lang.Double.isNaN(tof[0])) // first emitter tof is used as reference time
				minE = tof[0];
		}
		else
		{
			for(int i = minEmet * rc; i < maxEmet * rc; ++i) {
				if(!java.lang.Double.isNaN(tof[i]))
					minE = minE > tof[i] ? tof[i] : minE;
			}
		}
		// Receivers are scanned over [minRecep·rc, maxRecep·rc), then the same delay property and
		// zero clamp are applied.
		for(int i = minRecep * rc; i < maxRecep * rc; ++i) {
			if(!java.lang.Double.isNaN(tof[i]))
				minR = minR > tof[i] ? tof[i] : minR;
		}
		min = minR+minE;
		// Optional delay compensation given by a system property
		String prop = java.lang.System.getProperty("fr.m2m.multi2000.AfeCompensationTimeMicrosec");
		double delayRetire = 0;
		if (prop != null) {
			try {
				delayRetire = java.lang.Double.parseDouble(prop);
			}
			catch (Exception exc) {
				exc.printStackTrace();
			}
		} 
		min -= delayRetire;
		if (min < 0.0f)
			min = 0.0f;
		return min;	
	}
	
	public static List<ITofAccessor> getTFMParams(){
		// Builds one time-of-flight accessor list from the current control's model. Each call
		// creates a new supplier.
		TOFSupplier ts = new TOFSupplier(((IModelUS)(getControle().getModel())).getChampsonsEx());
		List<ITofAccessor> lparam = ts.createTOF();
		return lparam;
	}
	
	/**
	 * True while generateTFMSettings or generateATFMSettings runs. The law-computation handler
	 * skips its apply step while it is set.
	 */
	public static boolean generateSettingEncours = false;
	public static TFMSettingsSetter generateTFMSettings(Controle controle, int indiceSalvo, boolean forceCalcul, boolean moveZoneUnderProbe) {
		TFMSettingsBase tfmSettings = new TFMSettingsBase();
		try {
			generateSettingEncours = true;
			// With forceCalcul, the configuration for this burst is loaded if needed and the laws
			// are recomputed on the event thread. Failures go to AppliException, and generation
			// goes on.
			if (forceCalcul){
				CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, forceCalcul);
				try{
					if (SwingUtilities.isEventDispatchThread()) {
						getModelUs().getChampsonsEx().lanceCalculLoiComportement();
					} else {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								getModelUs().getChampsonsEx().lanceCalculLoiComportement();
							}
						});
					}
				} catch (Exception e) { new AppliException(e).process();}
			}
			
			// On récupère le minimum des informations nécessaires à partir du panneau de plan
			tfmSettings.setCenterPositionMateriau(getFtpZoneCenterPosition());
			// The raw zone, the optional rotation and the corrected zone come from the FTP zone
			// panel before any time-of-flight data is read.
			tfmSettings.setZoneMmRawMateriau(getFtpZone2D(false).zone);
			double[] rotation = getFtpZoneRotation();
			if (rotation != null) {
				tfmSettings.setOrientationQuelconque(true);
				tfmSettings.setRotationZoneMateriau(rotation);
			}
			
			ZoneResult res = getFtpZone2D(true);
			tfmSettings.setZoneMmCorrectedMateriau(res.zoneCorr);
			tfmSettings.setAngleYDeg(res.angleRotation);
	
			List<ITofAccessor> lparamTFM = getTFMParams();
			if(lparamTFM != null)  {
				if (!lparamTFM.isEmpty()) {
					ChampSonsEx cs = getModelUs().getChampsonsEx();
					InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
					Ftp ftp = initialisation.getOptionsFTP().getFtp();
					// setDefault also resets the corrected zone, so it is saved first and put back
					// afterwards.
					final Zone2DEx zoneCorr = tfmSettings.getZoneMmCorrectedMateriau();
					tfmSettings.setDefault(4, 4, tfmSettings.getZoneMmRawMateriau());
					tfmSettings.setZoneMmCorrectedMateriau(zoneCorr);
					// The first accessor supplies the grid, weights, elements, contributors and
					// time of flight. Delays are a zero array with one entry per contributor.
					ITofAccessor acc = lparamTFM.get(0);
					tfmSettings.getTfmParametresMateriau().setV_delays(new double[acc.getSignalContributors().length]);
					tfmSettings.getTfmParametresMateriau().setGrids(acc.getGrid());
					tfmSettings.getTfmParametresMateriau().setV_weights(acc.getWeights());
					tfmSettings.getTfmParametresMateriau().setV_emitters(acc.getEmitters());
					tfmSettings.getTfmParametresMateriau().setV_receivers(acc.getReceivers());
					tfmSettings.getTfmParametresMateriau().setV_contributors(acc.getSignalContributors());
					tfmSettings.getTfmParametresMateriau().setV_bounds_per_column(computeMateriauBoundsPerColum(tfmSettings.getTfmParametresMateriau().getTFMWidthPt(), ftp));
	
					// Get the speed of sound
					SimpleParamED simpleParam = cs.getPiece().getVolumes()[0].getMaterial().getSimpleMaterial().getSimpleParamED();
					double v = 0.;
					if (simpleParam.getFluidED() != null) {
						// Fluid P-wave velocity or isotropic L-wave velocity, otherwise 0, divided
						// by 1000, so 5900 becomes 5.9.
						v = simpleParam.getFluidED().getPWaveVelocity_ms();
					} else if (simpleParam.getSimpleIsotropicED() != null) {
						v = simpleParam.getSimpleIsotropicED().getLWaveVelocity_ms();
					} else {
						v = 0;
					}
					v /= 1000.;
					tfmSettings.getTfmParametresMateriau().setSpeed(v);
					tfmSettings.setWindowWidth(0);
					tfmSettings.setEnvelope(ftp.getOptionsFtpReconstruction().getOptionTH());
					tfmSettings.setProbeElementsCount(ChampSonsEx.getNbElementsInPastille(cs.getReseauTraducteur()));
					
					// Création du mode dans le cas où il y a plus d'un mode transmis
					if (fillMultiMode(getModelUs().getChampsonsEx(), tfmSettings)) {
						final boolean civaEnable = false;
						final int nbAcc = lparamTFM.size();
						int nbMode = tfmSettings.getTfmParametresMulti().getMode_flags().length;
						double[][] tofMode = new double[nbMode][];
						for (int i=0;i<nbMode;++i)
							tofMode[i] = lparamTFM.get((civaEnable ? 0 : i)).getTof();
						tfmSettings.getTfmParametresMateriau().setV_tof(null);
						tfmSettings.getTfmParametresMulti().setTofMode(tofMode);
					} else { // Autrement si il y a qu'un seul mode, alors le gestionnaire va tout naturellement utiliser le TFM
						try {
							tfmSettings.getTfmParametresMateriau().setV_tof(acc.getTof());
						} catch (Exception e) { System.out.println(e.getLocalizedMessage().toString()); } 
					}
				}
			} else // If no tfm parameters, then just fill the zones with common values to avoid null (not compatible with calling method) 
				tfmSettings.setDefault(64, 64, tfmSettings.getZoneMmRawMateriau());
		} finally {
			// Runs even on failure: the flag is cleared and, if asked, the settings are moved
			// under the probe using burst indiceSalvo of control zone 0.
			generateSettingEncours = false;
			if (moveZoneUnderProbe)
				ReferenceManager.setTFMSettingsUnderProbe(controle, controle.getControleZones(0).getRafales(indiceSalvo), tfmSettings);
		}
		return tfmSettings;
	}

	private static int[] computeMateriauBoundsPerColum(int widthPt, Ftp ftp) {
		// Returns {-1} unless the sliding window filter is on and the first transducer's multi
		// découpage is of type 1.
		if (!ftp.getOptionsFtpReconstruction().getFilters().getUseSlidingWindowFilter()) 
			return new int[]{-1};
		ZoneResult zr = getFtpZone2D(false); // zr.zone is not null
		ChampSonsEx cs = getModelUs().getChampsonsEx();
		if (cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getType() != 1)
			return new int[]{-1};
		int nbPastille = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getNbElements();
		float space = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getSpaceInterIncid();
		float width = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getWidthIncid();
		double offsetSonde[] = getPositionTraducteur(false);
		// Elements are laid out centred on the probe x. Four elements of width 0.5 with spacing
		// 0.1 span 2.3, so they start at -1.15, -0.55, 0.05 and 0.65.
		double offsetX = offsetSonde[0] - (nbPastille * width + (nbPastille - 1) * space) / 2.0D;
		final int w = ftp.getOptionsFtpReconstruction().getFilters().getSlidingWindowFilter().getNumberOfElements();
		final int h_w = (w-1)/2;
		int boundSize = widthPt*4;
		int[] bounds = new int[boundSize];
		double pastille[] = new double[nbPastille]; 
		for (int i=0;i<nbPastille;++i) { 
			pastille[i] =  offsetX + width*i+i*space; 
		}
		double widthColonne = zr.zone.getStepX();
		double offsetColonne = zr.zone.getMinX();
		int ec = 0;
		// Each column gets four values: the element window around the element under it, clipped to
		// the array, then the same pair plus nbPastille. With window 3 and column x 0.1 over
		// element 2: {1, 3, 5, 7}. A column left of the first element keeps the previous column's
		// element, which is 0 for the first column.
		for (int i=0;i<widthPt;++i) {
			double colonne = offsetColonne+widthColonne*i;
			for (int j=0;j<nbPastille-1;++j) { 
				if (colonne >= pastille[j] && colonne < pastille[j+1]) { 
					ec = j; 
					break; 
				} 
			}
			if (colonne > pastille[nbPastille-1]) { ec = nbPastille-1; }
			int min = Integer.max(0, ec-h_w);
			int max = Integer.min(nbPastille-1, ec+h_w);
			bounds[i*4+0] = min;
			bounds[i*4+1] = max;
			bounds[i*4+2] = min+nbPastille;
			bounds[i*4+3] = max+nbPastille;
		}
		return bounds;
	}

	/**
	 * Same column windows for both adaptive zones: index 0 uses the couplant zone panel and index
	 * 1 the FTP zone. There is no découpage type check here.
	 */
	private static int[][] computeCouplantBoundsPerColum(int[] widthPt, Ftp ftp) {
		if (!ftp.getOptionsFtpReconstruction().getFilters().getUseSlidingWindowFilter()) 
			return new int[][]{{-1},{-1}};
		ChampSonsEx cs = getModelUs().getChampsonsEx();
		int nbPastille = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getNbElements();
		float space = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getSpaceInterIncid();
		float width = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getWidthIncid();
		double offsetSonde[] = getPositionTraducteur(false);
		double offsetX = offsetSonde[0] - (nbPastille * width + (nbPastille - 1) * space) / 2.0D;
		final int w = ftp.getOptionsFtpReconstruction().getFilters().getSlidingWindowFilter().getNumberOfElements();
		final int h_w = (w-1)/2;
		double pastille[] = new double[nbPastille]; 
		for (int i=0;i<nbPastille;++i) { 
			pastille[i] =  offsetX + width*i+i*space; 
		}
		ZoneResult zr[] = getFtpAdaptiveZone2D(false); // zr.zone is not null
		int[][] bounds = new int[2][];
		int boundSize = widthPt[0]*4;
		bounds[0] = new int[boundSize];
		double widthColonne = zr[0].zone.getStepX();
		double offsetColonne = zr[0].zone.getMinX();
		int ec = 0;
		for (int i=0;i<widthPt[0];++i) {
			double colonne = offsetColonne+widthColonne*i;
			for (int j=0;j<nbPastille-1;++j) { 
				if (colonne >= pastille[j] && colonne < pastille[j+1]) { 
					ec = j; 
					break; 
				} 
			}
			if (colonne > pastille[nbPastille-1]) { ec = nbPastille-1; }
			int min = Integer.max(0, ec-h_w);
			int max = Integer.min(nbPastille-1, ec+h_w);
			bounds[0][i*4+0] = min;
			bounds[0][i*4+1] = max;
			bounds[0][i*4+2] = min+nbPastille;
			bounds[0][i*4+3] = max+nbPastille;
		}
		boundSize = widthPt[1]*4;
		bounds[1] = new int[boundSize];
		widthColonne = zr[1].zone.getStepX();
		offsetColonne = zr[1].zone.getMinX();
		ec = 0;
		for (int i=0;i<widthPt[1];++i) {
			double colonne = offsetColonne+widthColonne*i;
			for (int j=0;j<nbPastille-1;++j) { 
				if (colonne >= pastille[j] && colonne < pastille[j+1]) { 
					ec = j; 
					break; 
				} 
			}
			if (colonne > pastille[nbPastille-1]) { ec = nbPastille-1; }
			int min = Integer.max(0, ec-h_w);
			int max = Integer.min(nbPastille-1, ec+h_w);
			bounds[1][i*4+0] = min;
			bounds[1][i*4+1] = max;
			bounds[1][i*4+2] = min+nbPastille;
			bounds[1][i*4+3] = max+nbPastille;
		}
		return bounds;
	}
	
	private static double[][] calculCoordonneesElements(int nbGrid, double tilt, double pitch, double[] offsetSonde) {
		// The grid is split into two halves with identical element positions. Each element sits at
		// its offset from the array centre, rotated by the tilt, plus the probe z. Example: grid
		// 8, pitch 1 and tilt 0 give x -1.5, -0.5, 0.5, 1.5 at z = probe z. The probe x is not
		// added.
		double[][] coord = new double[2][nbGrid];
		int nbElem = nbGrid / 2;
		double length = pitch * (nbElem - 1);
		for (int k=0;k<nbElem;k++) {
			double offset = k * pitch - length / 2.f;
			double dx = (coord[0][k] = offset * Math.cos(tilt));
			coord[0][k+nbElem] = dx;
			double dz = (coord[1][k] = offset * -Math.sin(tilt) + offsetSonde[2]);
			coord[1][k+nbElem] = dz;
		}
		return coord;
	}
	
	/**
	 * X positions are relative to the probe x and z positions are absolute. minX 10, probe 4 and
	 * step 0.5 give 6, 6.5 and so on.
	 */
	private static double[][] calculCoordonneesTFM(double[] offsetSonde, ITFMSettingsParametresMilieu milieu, fr.m2m.maths.Zone2D zone) {
		double[][] coord = new double[2][];
		coord[0]= new double[milieu.getTFMWidthPt()];
		double inc = zone.getStepX(); 
		for (int i=0;i<coord[0].length;i++) {
			coord[0][i] = (zone.getMinX() - offsetSonde[0]) + i*inc;
		}
		coord[1] = new double[milieu.getTFMHeightPt()];
		inc = zone.getStepY();
		for (int i=0;i<coord[1].length;i++) {
			coord[1][i] = zone.getMinY() + i*inc;
		}
		return coord;
	}

	public static TFMSettingsSetter generateATFMSettings(Controle controle, int indiceSalvo, boolean forceCalcul, boolean moveZoneUnderProbe) {
		TFMSettingsBase tfmSettings = new TFMSettingsBase();
		generateSettingEncours = true;
		if (forceCalcul){
			CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indiceSalvo, forceCalcul);
			try{
				if (SwingUtilities.isEventDispatchThread()) {
					getModelUs().getChampsonsEx().lanceCalculLoiComportement();
				} else {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							getModelUs().getChampsonsEx().lanceCalculLoiComportement();
						}
					});
				}
			} catch (Exception e) { new AppliException(e).process();}
		}

		// Centres, raw zones and corrected zones all come in pairs, couplant first and material
		// second. The material's corrected rotation gives the Y angle.
		double[][] center = getFtpAdaptiveZoneCenterPosition();
		tfmSettings.setCenterPositionCouplant(center[0]);
		tfmSettings.setCenterPositionMateriau(center[1]);
		ZoneResult[] zoneRes = getFtpAdaptiveZone2D(false);
		tfmSettings.setZoneMmRawCouplant(zoneRes[0].zone);
		tfmSettings.setZoneMmRawMateriau(zoneRes[1].zone);
		zoneRes = getFtpAdaptiveZone2D(true);
		tfmSettings.setZoneMmCorrectedCouplant(zoneRes[0].zoneCorr);
		tfmSettings.setZoneMmCorrectedMateriau(zoneRes[1].zoneCorr);
		tfmSettings.setAngleYDeg(zoneRes[1].angleRotation);
		
		List<ITofAccessor> lparamTFM = getTFMParams();
		if(lparamTFM != null)  {
			if (!lparamTFM.isEmpty()) {
				ChampSonsEx cs = getModelUs().getChampsonsEx();
				InitialisationEx initialisation = (InitialisationEx)cs.getModeleReglage().getInitialisation();
				final Zone2DEx zoneCorr = tfmSettings.getZoneMmCorrectedMateriau();
				tfmSettings.setDefault(4, 4, tfmSettings.getZoneMmRawMateriau());
				tfmSettings.setZoneMmCorrectedMateriau(zoneCorr);
				double tilt = 0.0, v = 0.001;
				// The probe impact point is shifted by the part reference: all three offsets for
				// cartesian coordinates, only the Y offset onto z for cylindrical ones.
				double[] offsetSonde = getPositionTraducteur(true);
				ReperePiece reperePiece = controle.getReperePiece();
				if (reperePiece.getTypeCoord() == 0) {
					offsetSonde[0] += reperePiece.getOffsetX();
					offsetSonde[1] += reperePiece.getOffsetY();
					offsetSonde[2] += reperePiece.getOffsetZ();
				}
				else if (reperePiece.getTypeCoord() == 1)
					offsetSonde[2] += reperePiece.getOffsetY();
				// A contact probe uses the shoe's incidence angle, height and L-wave velocity.
				// Immersion uses the incidence angle, water height and couplant P-wave velocity.
				// The 0.001 factor turns 2330 into 2.33.
				if (cs.getModeleControle().getPositionnements()[0].getPosImmersion() == null) {
					tilt = cs.getReseauTraducteur().getTraducteurs()[0].getSabotContact().getAngleIncidenceSnell();
					offsetSonde[2] -= cs.getReseauTraducteur().getTraducteurs()[0].getSabotContact().getHauteur();
					v *= cs.getReseauTraducteur().getTraducteurs()[0].getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				} else {
					tilt = cs.getModeleControle().getPositionnements()[0].getPosImmersion().getAincid();
					v *= cs.getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().getPWaveVelocity_ms();
					offsetSonde[2] -= cs.getModeleControle().getPositionnements()[0].getPosImmersion().getHeau();
				}
								
				ITofAccessor acc = lparamTFM.get(0);
				tfmSettings.getTfmParametresAdapt().setOrder(4);
				tfmSettings.getTfmParametresAdapt().setThreshold(0.25);
				tfmSettings.getTfmParametresAdapt().setTilt(Math.toRadians(tilt));
				final double pitchSizeX = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getSpaceInterIncid() + cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getWidthIncid();
				final int profRange = initialisation.getOptionsFTPAdaptative().getSmoothingWindow();				
				final double couplantStepX = tfmSettings.getZoneMmRawCouplant().getStepX();	
				// The smoothing window in elements is converted to zone columns and forced odd.
				// Window 5, pitch 0.6 and step 0.2 give 15, then 15/2·2 + 1 = 15; window 4 gives
				// 12, then 13.
				final long range = 2*(Math.round(profRange * pitchSizeX/couplantStepX)/2) + 1;
				tfmSettings.getTfmParametresAdapt().setRange((int)range);
				double coord[][] = calculCoordonneesElements(acc.getGrid(), Math.toRadians( tilt ), pitchSizeX, offsetSonde);
				tfmSettings.getTfmParametresAdapt().setV_xe(coord[0]);
				tfmSettings.getTfmParametresAdapt().setV_ze(coord[1]);

				tfmSettings.getTfmParametresCouplant().setSpeed(v);
				tfmSettings.getTfmParametresCouplant().setGrids(acc.getGrid());
				tfmSettings.getTfmParametresCouplant().setV_weights(acc.getWeights());
				tfmSettings.getTfmParametresCouplant().setV_emitters(acc.getEmitters());
				tfmSettings.getTfmParametresCouplant().setV_receivers(acc.getReceivers());
				tfmSettings.getTfmParametresCouplant().setV_contributors(acc.getSignalContributors());
				tfmSettings.getTfmParametresCouplant().setV_delays(new double[acc.getSignalContributors().length]);
				
				coord = calculCoordonneesTFM(offsetSonde, tfmSettings.getTfmParametresCouplant(), tfmSettings.getZoneMmRawCouplant());
				tfmSettings.getTfmParametresCouplant().setV_xp(coord[0]);
				tfmSettings.getTfmParametresCouplant().setV_zp(coord[1]);
				
				// The material speed is the first volume's L-wave velocity divided by 1000, and a
				// fluid material is not considered here.
				v = cs.getPiece().getVolumes()[0].getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms() / 1000.;
				tfmSettings.getTfmParametresMateriau().setSpeed(v);
				tfmSettings.getTfmParametresMateriau().setGrids(acc.getGrid());
				tfmSettings.getTfmParametresMateriau().setV_weights(acc.getWeights());
				tfmSettings.getTfmParametresMateriau().setV_emitters(acc.getEmitters());
				tfmSettings.getTfmParametresMateriau().setV_receivers(acc.getReceivers());
				tfmSettings.getTfmParametresMateriau().setV_contributors(acc.getSignalContributors());
				tfmSettings.getTfmParametresMateriau().setV_delays(new double[acc.getSignalContributors().length]);
				
				coord = calculCoordonneesTFM(offsetSonde, tfmSettings.getTfmParametresMateriau(), tfmSettings.getZoneMmRawMateriau());
				tfmSettings.getTfmParametresMateriau().setV_xp(coord[0]);
				tfmSettings.getTfmParametresMateriau().setV_zp(coord[1]);
				
				Ftp ftp = initialisation.getOptionsFTPAdaptative().getFtp();
				int[] width = {tfmSettings.getTfmParametresCouplant().getTFMWidthPt(), tfmSettings.getTfmParametresMateriau().getTFMWidthPt()};
				int[][] bounds = computeCouplantBoundsPerColum(width, ftp);
				tfmSettings.getTfmParametresCouplant().setV_bounds_per_column(bounds[0]);
				tfmSettings.getTfmParametresMateriau().setV_bounds_per_column(bounds[1]);
				
				tfmSettings.setWindowWidth(0);
				tfmSettings.setEnvelope(ftp.getOptionsFtpReconstruction().getOptionTH());
				tfmSettings.setProbeElementsCount(ChampSonsEx.getNbElementsInPastille(cs.getReseauTraducteur()));
				
				try {
					// Only the couplant parameters receive the time of flight here. A failure is
					// printed, and the settings are still returned.
					tfmSettings.setIsATFM(true);
					tfmSettings.getTfmParametresCouplant().setV_tof(acc.getTof());
				} catch (Exception e) { System.out.println(e.getLocalizedMessage().toString()); } 
				
				
			}
		} else // If no tfm parameters, then just fill the zones with common values to avoid null (not compatible with calling method) 
			tfmSettings.setDefault(64, 64, tfmSettings.getZoneMmRawMateriau());
		
		generateSettingEncours = false;
		if (moveZoneUnderProbe)
			ReferenceManager.setTFMSettingsUnderProbe(controle, controle.getControleZones(0).getRafales(indiceSalvo), tfmSettings);
		
		return tfmSettings;
	}

	public static boolean fillAPWISettings(int indiceSalvo, TFMSettingsBase settingsCouplant, TFMSettingsBase settingsMaterial, TFMParam paramSpecimen) {
		TFMSettingsBase.APWISettingsLocal apwiS = settingsCouplant.getAPWISettings();
		boolean result = true;
		int nbCol = paramSpecimen.getZoneWidthPt(); 
		int nbRow = paramSpecimen.getZoneHeightPt();
		apwiS.setTfmMaterialNbCol(nbCol);
		apwiS.setTfmMaterialNbRow(nbRow);
		// Both factors scale velocities by 0.001, so 1480 becomes 1.48. The code labels the result
		// as mm per µs.
		final double couplant10FactorToMilimeterSec = 0.001;
		final double material10FactorToMilimeterSec = 0.001;
		double vitesseCouplant = couplant10FactorToMilimeterSec;
		double vitesseMateriaux = material10FactorToMilimeterSec;
		ChampSonsEx cs = getModelUs().getChampsonsEx();
		double zSonde = 0.0f;
		double[] offsetSonde = getPositionTraducteur(false);
		// A contact probe with a shoe uses the shoe velocity and minus its height. Without a shoe,
		// the part velocity is used at z 0. Immersion uses the couplant velocity and minus the
		// water height.
		if (cs.getModeleControle().getPositionnements()[0].getPosImmersion() == null ) {
			if (cs.getReseauTraducteur().getTraducteurs()[0].getWithSabotContact()) {
				vitesseCouplant *= cs.getReseauTraducteur().getTraducteurs()[0].getSabotContact().getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				zSonde = - cs.getReseauTraducteur().getTraducteurs()[0].getSabotContact().getHauteur();
			}
			else {
				vitesseCouplant *= cs.getPiece().getVolumes(0).getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
				zSonde = 0.f;
			}
		} else {
			vitesseCouplant *= cs.getModeleControle().getMilieuCouplant().getMaterial().getSimpleMaterial().getSimpleParamED().getFluidED().getPWaveVelocity_ms();
			zSonde = - cs.getModeleControle().getPositionnements(0).getPosImmersion().getHeau();
		}	
		vitesseMateriaux *= cs.getPiece().getVolumes(0).getMaterial().getSimpleMaterial().getSimpleParamED().getSimpleIsotropicED().getLWaveVelocity_ms();
		double posX[] = new double[nbCol];

		
		double minX = paramSpecimen.getZoneMinX();
		// Columns are spread evenly from min to max inclusive: 0 to 10 with 11 points gives step
		// 1, and probe x 2 shifts them to -2 through 8.
		double stepX = ((paramSpecimen.getZoneMaxX() - paramSpecimen.getZoneMinX()) / (paramSpecimen.getZoneWidthPt() - 1));
		for (int i = 0; i < nbCol; i++) {
			posX[i] = (minX - offsetSonde[0]) + i * stepX;
		}
		
		
		apwiS.setPwiMaterialxp(posX);
		double offsetTestTemporaire = 0.0D;
		// When the probe sits at z 0, the middle of the couplant settings' raw material zone is
		// used as the offset. That value is also written to the static APWI profile offset.
		if (zSonde == 0) {
			offsetTestTemporaire = (settingsCouplant.getZoneMmRawMateriau().getMinY() + settingsCouplant.getZoneMmRawMateriau().getMaxY()) / 2.0D;
			zSonde = -offsetTestTemporaire;
		} else {
			offsetTestTemporaire = -zSonde;
		}
		ModelProfileAPWI.offsetAPWITemp = (float)offsetTestTemporaire;
		double posY[] = new double[nbRow];
		double minY = paramSpecimen.getZoneMinY();
		double stepY = ((paramSpecimen.getZoneMaxY() - minY) / (paramSpecimen.getZoneHeightPt() - 1));
		for (int i = 0; i < nbRow; i++) {
			posY[i] = minY + i * stepY;
		}
		apwiS.setPwiMaterialzp(posY);
		// Position de la sonde remise à zéro
		offsetSonde[0] = 0.0D;
		offsetSonde[1] = 0.0D;
		offsetSonde[2] = 0.0D;
		double[][] coord = calculCoordonneesTFM(offsetSonde, settingsCouplant.getTfmParametresMateriau(), settingsCouplant.getZoneMmRawMateriau());
		// Compensation de l'ecart entre la surface de la zone_corr et le fond de la piece
		for (int i = 0;i < coord[1].length; i++) {
			coord[1][i] -= offsetTestTemporaire;
		}
		settingsCouplant.getTfmParametresMateriau().setV_xp(coord[0]);
		settingsCouplant.getTfmParametresMateriau().setV_zp(coord[1]);
		apwiS.setCouplingSpeed(vitesseCouplant);  //mm.µs-1
		apwiS.setMaterialSpeed(vitesseMateriaux);  //mm.µs-1
		int order = 4;
		int range = 33;
		int nbIterations = 2;
		double threshold = 0.25;
		// All four properties are parsed in one try. An unset property makes parsing throw, so it
		// and every later one keep the defaults 4, 33, 2 and 0.25.
		try
		{
			String propertyVal = java.lang.System.getProperty("fr.callarex.tfm.APWI.profileOrder");
			order = Integer.parseInt(propertyVal);
			propertyVal = java.lang.System.getProperty("fr.callarex.tfm.APWI.profileRange");
			range = Integer.parseInt(propertyVal);
			propertyVal = java.lang.System.getProperty("fr.callarex.tfm.APWI.tofIterations");
			nbIterations = Integer.parseInt(propertyVal);
			propertyVal = java.lang.System.getProperty("fr.callarex.tfm.APWI.profileThreshold");
			threshold = Double.parseDouble(propertyVal);
		}
		catch (Exception exc) {
			System.out.println("Error during property parsing : ");
			exc.printStackTrace();
		}
		apwiS.setProfileThreshold(threshold);
		apwiS.setProfileOrder(order);
		FocalisationBalayageAng foc = cs.getModeleReglage().getComportement().getFocalisationBalayageAng();
		// Without an angular focal sweep the method returns false, although the fields set above
		// stay filled.
		if (foc == null) {
			return false;
		}
		// The sweep has nbPas + 1 angles, evenly spaced and converted to radians. Start -30, end
		// 30 and nbPas 2 give -30, 0 and 30 degrees.
		int nbAngles = foc.getNbPas() + 1;
		double angleDepart = foc.getAngleDepart();
		double angleArrivee = foc.getAngleArrivee();
		apwiS.setPwiMaterialNbAngles(nbAngles);
		double angles[] = new double[nbAngles];
		for (int i = 0; i < nbAngles; i++) {
			angles[i] = Math.toRadians(angleDepart + (angleArrivee - angleDepart) / (nbAngles - 1) * i);
		}
		apwiS.setPwiMaterialAngles(angles);
		final double pitchSizeX = cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getSpaceInterIncid()
				+ cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getDecoupageMulti().getDecoupageLineaire().getWidthIncid();
		final double couplantStepX = settingsCouplant.getZoneMmRawMateriau().getStepX();
		apwiS.setProfileRange(range);
		apwiS.setTofIteration(nbIterations);
		apwiS.setPwiTransducerNbElem(cs.getReseauTraducteur().getTraducteurs()[0].getDecoupagePastille().getNbElements());
		apwiS.setMaterialTransducerPitch(pitchSizeX);
		apwiS.setMaterialTransducerX(0.0);
		apwiS.setMaterialTransducerZ(zSonde);
		
		return result;
	}
	
	/**
	 * <b>Description: </b>Retourne le composant V3D graphique de la piece.<br><br>
	 * @return IV3DObjectWrapper
	 */
	public static IV3DObjectWrapper getV3DPiece(){

		IModelUS modUS = VueDynamique.getModelUs();
		// Null when no model wrapper can be obtained; otherwise a new static 3D component is built
		// for the part.
		if(modUS != null) {
			IV3DFactory f = V3DFactory.getInstance();
			return f.createStaticComponent(modUS, "");
		}
		return null;
	}

	
	/**
	 * Determination of mechanical/mecanical-electronic scanning configuration
	 * @return int : index de lecture MechanicalElectronicScanning
	 * -1 => MecanicalScanning
	 * 1 => MecanicalElectronicScanning axe X
	 * 2 => MecanicalElectronicScanning aze Y 
	 */		
	public static int getIndexMechanicalElectronicScanning() {
		int indice = -1;
		// Reads the modelUs field directly, so it needs the cache to be filled. A planar
		// configuration with plan 2 and angle 0 gives 1.
		if (modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getTypeConfiguration() == 0) {
			int typePlan = modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getConfigurationsPiecePlane().getTypePlanControle();
			if (typePlan == 0)
				indice = 1;
			if (typePlan == 1)
				indice = 2;
			if (typePlan == 2 && modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getConfigurationsPiecePlane().getAngle() == 0)
				indice = 1;
		}
		if (modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getTypeConfiguration() == 1) {
			int typePlan = modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getConfigurationsPieceCylindrique().getTypePlanControle();
			if (typePlan == 1)
				indice = 1;
			if (typePlan == 0)
				indice = 2;
			if (typePlan == 2 && modelUs.getChampsonsEx().getModeleControle().getConfigurations(0).getConfigurationsPieceCylindrique().getAngle() == 0)
				indice = 2;
		}
		return indice;			
	}
	
	/**
	 * 
	 * <b>Description: </b>Chargement de la configuration en cours.<br><br>
	 *
	 * @param numReglage
	 * @param numRafale
	 */
	public static void loadConfigCiva(int numReglage, int numRafale){
		try {
			M2k m = (M2k)ApplicationServeur.getApplication();
			// The temporary settings file for this setting and burst is loaded first, then the
			// configuration button is moved to that burst. Failures go to AppliException.
			CivaConfigurationManager.getInstance().chargerFichierCsTmp(numReglage, numRafale, true);
			m.getButtonConf().setCurrentRafaleIndex(numRafale);
		} catch (Exception ex) {
			new AppliException(ex).process();
		}		
	}
	
	
	public static boolean isTraducteurMatriciel(){
		IModelUS model = VueDynamique.getModelUs();
		DecoupageMulti dm = model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
		// With a multi-element model, a linear découpage is checked before a matrix one.
		// Everything else is non-matrix.
		if (model.isMultiElem() && dm != null){
			if (dm.getDecoupageLineaire() != null)
				return false;
			if (dm.getDecoupageMatriciel() != null)
				return true;
		}
		return false;
	}
	
	/**
	 * 
	 * <b>Description: </b>Méthode qui renvoi le nombre d'élément pour un traducteur.<br><br>
	 * Si le traducteur est mono element, alors retourne la valeur1.<br>
	 * Si le traducteur est multi element, alors retourne le nombre.<br>
	 * Sinon 0.<br><br>
	 * Sans simulation, celui de la sonde du document.<br><br>
	 * @return int La valeur du nombre d'element.
	 */
	public static int getTraducteurNbElement(){
		if (M2k.isOptionNoCeaDefined())
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe().getNbElement();
		IModelUS model = VueDynamique.getModelUs();
		DecoupageMulti dm = model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
		// A linear découpage gives its element count and a matrix one its channel count. A
		// single-element pad gives 1, and anything else gives 0.
		if (model.isMultiElem() && dm != null){
			if (dm.getDecoupageLineaire() != null) {
				return dm.getDecoupageLineaire().getNbElements();
			}
			if (dm.getDecoupageMatriciel() != null)
				return dm.getDecoupageMatriciel().getNbVoies();
		}
		if (model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0){
			return 1;
		}
		return 0;
	}
	
	/**
	 * 
	 * <b>Description: </b>Recherche le num de voie de la première piezo <br><br>
	 * Sans simulation, le premier element de la sonde du document (compte a partir de 1).<br><br>
	 *
	 */
	public static int getNumPremiereVoie(int indexReglage){
		if (M2k.isOptionNoCeaDefined())
			return M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe().getFirstElement() + 1;
		IModelUS model = VueDynamique.getModelUs();
		DecoupageMulti dm = model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
		int voieMin = Integer.MAX_VALUE;
		// A linear découpage gives the smallest channel id. A matrix gives its smallest entry plus
		// 1: {{3, 1}} yields 2. A single-element pad then overrides with the first emission
		// channel of the given settings, or 1 for a negative index. A model that is not
		// multi-element returns Integer.MAX_VALUE.
		if (model.isMultiElem()) {
			if (dm != null) {
				if (dm.getDecoupageLineaire() != null) {
					DecoupageLineaire dl = dm.getDecoupageLineaire();
					int nbVoiesMax = dl.getNbElements();
					for(int i=0;i<nbVoiesMax;i++){
						int id = dl.getVoies(i).getId();
						if (id < voieMin) {
							voieMin = id;
						}
					}
				}
				else if (dm.getDecoupageMatriciel() != null) {
					int[][] lines = dm.getDecoupageMatriciel().getLines();
					// Ligne alternées
					int[] col = new int[lines.length*lines[0].length];
					int index = 0,index2=0;
					int indexMilieu = (lines[0].length/2) * lines.length;
					for(int i=0;i<lines.length;i++) {
						for(int j=0;j<lines[i].length;j++) {
							if(j<lines[i].length/2) 
								col[index++] = lines[i][j] + 1;
							else
								col[indexMilieu + index2++] = lines[i][j] + 1;
							if (voieMin > lines[i][j])
								voieMin = lines[i][j] + 1;
						}
					}
				}
			}
			if (model.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupage() == 0){
				if (indexReglage >= 0) {
					Rafale raf = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs(indexReglage).getControle().getControleZones(0).getRafales(0);
					voieMin = raf.getSequences(0).getTirs(0).getEmission().getVoieEmissions(0);
				}
				else
					// Description de type unicitaire et pilotage courant, la premiere piezo est voie 1
					voieMin = 1;
			}
		}
		return voieMin;
	}

	/**
	 * The descriptor only returns the three values captured when it is built.
	 */
	private static IFeatureDescriptor createFeatureDescriptor(final boolean isFeatureDisplayDisabled, final boolean isFeatureActive, final String UserPopupMessage){
		return new IFeatureDescriptor(){
			public boolean isFeatureActive(){
				return isFeatureActive;
			}
			public String getUserPopupMessage() {
				return UserPopupMessage;
			}
			public boolean isFeatureDisplayDisabled(){
				return isFeatureDisplayDisabled;
			}
		};
	}
	
	/**
	 * Five features are always active and four follow the host's allowance checks. All share one
	 * popup message, and the returned manager gives null for any feature id not in the map.
	 */
	private static ILicenceManager createLicenceManager(){

		final String mes = "To be completed.";
		Map<String, IFeatureDescriptor> map = new HashMap<String, IFeatureDescriptor>();
		IFeatureDescriptor fmc = createFeatureDescriptor(false, true, mes);
		IFeatureDescriptor man = createFeatureDescriptor(false, true, mes);
		IFeatureDescriptor pwf = createFeatureDescriptor(false, true, mes);
		IFeatureDescriptor uni = createFeatureDescriptor(false, true, mes);
		IFeatureDescriptor ele = createFeatureDescriptor(false, true, mes);
		IFeatureDescriptor fk = createFeatureDescriptor(false,M2k.isAcquireFkAllowed(), mes);
		IFeatureDescriptor tfm = createFeatureDescriptor(false,M2k.isAcquireTfmAllowed(), mes);
		IFeatureDescriptor saul = createFeatureDescriptor(false,M2k.isAcquireSaulAllowed(), mes);
		IFeatureDescriptor atfm = createFeatureDescriptor(false,M2k.isAcquireAtfmAllowed(), mes);

		map.put(FeatureKeys.getFeature(4),fk);
		map.put(FeatureKeys.getFeature(8),saul);
		map.put(FeatureKeys.getFeature(7),man);
		map.put(FeatureKeys.getFeature(0),uni);
		map.put(FeatureKeys.getFeature(3),fmc);
		map.put(FeatureKeys.getFeature(5),tfm);
		map.put(FeatureKeys.getFeature(1), ele);
		map.put(FeatureKeys.getFeature(2), pwf);
		map.put(FeatureKeys.getFeature(6), atfm);

		return new ILicenceManager(){
			public IFeatureDescriptor getFeatureDescriptor(String featureID){
				return map.get(featureID);
			}
		};
	}

	public static void initLicenceManager(){
		// Installs the map-based manager built above into AcquireLicence, so allowance changes
		// after this call are not seen.
		AcquireLicence.initLicenceManager(createLicenceManager());
	}
}
