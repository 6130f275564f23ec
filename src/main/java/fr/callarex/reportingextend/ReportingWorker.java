package fr.callarex.reportingextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.InfiniteProgressPanel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedCaption;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IActionListenerAdvancedContainer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentListFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IUpdatableActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeLabelActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.LargeTreeActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.TextActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.TextAreaActionListener;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionMessage;
import fr.m2m.lib.tools.m2mdialog.M2mDialogActionMessage.MessageConsignTabbedPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.nodemodel.NodeModel;
import fr.callarex.application.M2k;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.rafaleparametersextend.RafaleParametersCiva;
import fr.callarex.reportingextend.ManagerRPC.TypeRPC;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tools.CivaSourceReporting;
import fr.callarex.tools.CivaSourceReporting.NodeReportingCiva;
import fr.callarex.tools.CivaSourceReporting.ident;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ReportingWorker implements PropertyChangeListener {
	
	private static final transient DresourceBundle res = DresourceBundle.getBundle(ReportingWorker.class);
	
	//l'objet principal de type arbre de reporting
	private final NodeReporting nodeReporting = CivaSourceReporting.createNodeViewer();
	//les données
	private final Datas datas = new Datas();
	
	private final ReportingViewer reportingViewer = new ReportingViewer();
	
	private Object object;
	//une chaine correspondant à l'objet reinseigné lors de la création "SourceManager" ou bien "SourceManagerR"
	private final String objectName;
	
	private IMenu[] menus;
	
	private IMenu menuOption;
	
	
	
	/**
	 * @param objectName - une chaine  (i.e "SourceManager" ou bien "SourceManagerR")
	 */
	public ReportingWorker(String objectName)
	{
		this.objectName = objectName;
		
		initMenus();
		
		initActions();
	
		initViewer();
	}
	
	/**
	 * @return le SourceManagerR si le nom contient "SourceR", sinon le SourceManager
	 */
	private Object getObjectSource()
	{
		// Any name containing "SourceR" picks the RPC-side SourceManagerR, so "SourceManagerR"
		// matches and "SourceManager" does not. This also overwrites the object field, which later
		// calls use.
		if (objectName.indexOf("SourceR")!=-1)
		{
        	object = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
        }
        else
        {
        	object = M2k.getIhmStatic().getSourceManager();
        }
		 
		return object;
	}
	
	
	
	private void initMenus() {
		
		//On initialise les différents menus
	    menus = new IMenu[] 
	    	{
			  //identification d'un menu pour le reporting d'équipement (i.e contrôle, autoriseur ,synchronisation ,émission ,réception etc...)
	    	  new Menu(nodeReporting,datas) {
					@Override
					public String getIdMenu() {
						return ident.Equipment.name();
					}
				},
	    	  //identification d'un menu pour le reporting de sonde
				new Menu(nodeReporting,datas) {
					@Override
					public String getIdMenu() {
						return ident.Probe.name();
					}
				},
	    	  //identification d'un menu pour le reporting de loi
				new Menu(nodeReporting,datas) {
						@Override
						public String getIdMenu() {
							return ident.Focal_Laws.name();
						}
					},
	    	  //identification d'un menu pour le reporting de paramètres d'acquisition
				new Menu(nodeReporting,datas) {
						@Override
						public String getIdMenu() {
							return ident.Acquisition_Parameters.name();
						}
					},
	    	};
	    	    //identification d'un menu pour le reporting de la vue
				menuOption = new Menu(nodeReporting,datas)
				{
					@Override
					public ActionListenerAdvanced[] getOptionsEditorAdvanced() {
						
						
						ActionListenerAdvanced[] options = 
								new ActionListenerAdvanced[]
										{ new LargeTreeActionListener() {
									     
									    	@Override
											protected JTree createJComponent() {
										    	
									    		return nodeReporting.getTreeEditor();
									    	}
										}};
						
						return options;
					}

					@Override
					public String getIdMenu() {
						return ident.Viewer.name();
					}
				};
		
		
	}
	
	private void initActions() {

		
	/**
	 * 	Mise à jour du menu courant (i.e contrôle,autoriseur...) et des menus associés (Viewer etc...)
	 */	
	reportingViewer.getButtonMenu().addActionListener(new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			
			updateMenus();
		}
	});
		
	}
	
	/**
	 * Permet l'ajout du menu viewer
	 */
	private void initViewer()
	{
		Box box = Box.createVerticalBox();
		M2mDialogActionMessage.getMessage(box,new M2mDialogActionMessage.MessageDialogConsign(), menuOption.getOptionsEditorAdvanced(),null,false);
        
		
		reportingViewer.setOption(box);

	}
	
	/**
	 * Lance l'extraction des paramètres via le RPC et met à jour l'affichage des menus une fois l'extraction terminée
	 */
	public void initParametersCIVA() {
		
		
		// Runs before the remote extraction: it shows the waiting panel and turns off the buttons
		// so menus cannot be rebuilt halfway through.
		ActionListener listenerBefore = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Both steps go through tryRunAndWait so the Swing changes are made whatever
				// thread sends the RPC callbacks.
				ToolThread.tryRunAndWait(new Runnable() 
				{
					
					@Override
					public void run() 
					{
						
						reportingViewer.mountInfiniteProgress(res.getString("extractionProgress"));
						reportingViewer.enabledActions(false);
					}
				});
			}
		};
		

		
		//listener qui weille sur le déclenchement des appels distant d'extraction des parametres
		ActionListener listenerAfter = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				
				
				ToolThread.tryRunAndWait(new Runnable() {
					
					@Override
					public void run() 
					{
						
						reportingViewer.enabledActions(true);
						
						updateDatas();
						
						updateMenus();
						

						addListener();
						
						
						
						reportingViewer.unMountInfiniteProgress();
						// The tabbed pane must be mounted after unMountInfiniteProgress, because
						// that call clears the whole component.
						reportingViewer.mountTabbedPane();

					}
				});
					
			}
		};
		
		//init des ActionListener  de l'objet ManagerRPC
		ManagerRPC.getInstance().initRpc( getTypeRPC(),  listenerBefore, listenerAfter);
		
		
	}
	
	
	 private void updateMenus() 
	 {
		JTabbedPane tabbedPane = reportingViewer.getTabbedPane();
		// Keeps the selected tab index from before the rebuild; it is restored only if it still
		// falls in range, since the number of tabs can change with the node selection.
		int indx = tabbedPane.getSelectedIndex();
		
		tabbedPane.removeAll();		
	    		
		 
		MessageConsignTabbedPane consignTabbedPane = new MessageConsignTabbedPane();
        
	
        List<ActionListenerAdvanced[]> listActions = new ArrayList<ActionListenerAdvanced[]>();
        List<String> listTitles = new ArrayList<String>();
        
	
		IMenu menu;
	
        for (int i=0;i<menus.length;i++)
        {
        	menu = menus[i];
        	
        	 // Menus whose root node is not selected return null and get no tab, so the titles and
        	 // actions lists stay aligned index for index.
        	 if (menu.getOptionsEditorAdvanced()!=null)
        	 {
        		 listActions.add(menu.getOptionsEditorAdvanced());
        		 
        		 listTitles.add(menu.getNameMenu());
        	 }
		}
        
        consignTabbedPane.listActions = listActions.toArray(new ActionListenerAdvanced[listActions.size()][]);
        consignTabbedPane.titles = listTitles.toArray(new String[listTitles.size()]);
        
        
        List<IUpdatableActionListener> updatableActionListenersLocal = new ArrayList<IUpdatableActionListener>();
		// Collects the listeners for partial refresh, but only if every listener in every tab
		// implements IUpdatableActionListener; one that does not sets the list to null and leaves
		// the loop, which forces a full rebuild on each later update.
		Mainloop: for (ActionListenerAdvanced[] actionListeners : consignTabbedPane.listActions) {
			for (ActionListenerAdvanced actionListener : actionListeners) {
				if (updatableActionListenersLocal!=null && actionListener instanceof IUpdatableActionListener) {
					updatableActionListenersLocal.add((IUpdatableActionListener)actionListener);
				} else {
					updatableActionListenersLocal = null;
				}
				if (updatableActionListenersLocal==null) {
					break Mainloop;
				}
			}
		}
		// A null here makes updateDisplayedData always take the complete refresh path.
		updatableActionListeners = updatableActionListenersLocal;
		listActions = null;
		
		
        //On rend un certain aspect aux ActionListener de tous les menus
		 IComponentListFormatter listFormatter = 
         		new IComponentListFormatter() {
				@Override
				public void format(ActionListenerAdvanced[] actionListeners) {
					
					// Refreshes the source on each format call, so the colors follow whichever
					// source manager is active at build time.
					object = getObjectSource();
					
					boolean switchMode = false;
					for (int actionListenerIndex=0;actionListenerIndex<actionListeners.length;actionListenerIndex++) {
						// Flips on each listener so that every second row uses the brighter shade:
						// rows 0, 2, 4 keep the base color and rows 1, 3, 5 are brightened.
						switchMode = !switchMode;
						ActionListenerAdvanced actionListener = actionListeners[actionListenerIndex];
						if (actionListener instanceof IActionListenerAdvancedContainer) {
							((IActionListenerAdvancedContainer)actionListener).getJComponentContainer().setBorder( new EmptyBorder(2, 0, 2, 0) );
						}
						Color color = null;
						Color textForeColor = null;
						if (object instanceof SourceManagerR)
						{
							SourceManagerR smr = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
							color = SourceManagerREx.getSourceColor(smr.getCurrentSource());
						}
						else
						{
							SourceManager sm = M2k.getIhmStatic().getSourceManager();
							color = SourceManagerEx.getSourceColor(sm.getIndexSelected());
						}
						if (color!=null) {
							double luminosity = color.getRed() + color.getGreen() + color.getBlue();
							// The sum of red, green and blue runs from 0 to 765; 446.25 is 58.3%
							// of 765, so a source color whose channels sum below that (for example
							// 128+128+128 = 384) gets white text.
							if (luminosity<446.25) {
								textForeColor = Color.WHITE;
							}
							if (!switchMode) {
								color = color.brighter();
							}
							if (actionListener instanceof IActionListenerAdvancedContainer) {
								floodComponent(((IActionListenerAdvancedContainer)actionListener).getJComponentContainer(),color,textForeColor);
							}
						}
					}
				}
				private void floodComponent(JComponent component,Color color,Color textForeColor) {
					component.setBackground(color);
					if (textForeColor!=null) {
						component.setForeground(textForeColor);
					}
					for (Component child : component.getComponents()) {
						if (child instanceof JComponent) {
							floodComponent((JComponent)child,color,textForeColor);
						}
					}
				}
			};
			
			
			
		
		
		M2mDialogActionMessage.getMessage(tabbedPane, consignTabbedPane,  listFormatter);
		
		
		
		
		
		// Skips the restore when nothing was selected (-1) or when fewer tabs exist now than
		// before.
		if (indx>=0 && indx<tabbedPane.getTabCount()) 
		{
			tabbedPane.setSelectedIndex(indx);
		}
		
		tabbedPane.repaint();
		tabbedPane.validate();
		
	}

	 
	 
	/**
	 * 
	 * @return not null 
	 * <ol>
	 * 		<li>Si l'objet est de type SourceManagerR                -> settingRPC   else acquisitionRPC  
	 * @see SourceManagerR
	 */
	private TypeRPC getTypeRPC()
	 {
		 // The default is replaced on both branches: SourceManagerR gives settingRPC and anything
		 // else gives acquisitionRPC.
		 TypeRPC typeRPC = TypeRPC.settingRPC;
			object = getObjectSource();
			
			if (object instanceof SourceManagerR)
			{ typeRPC = TypeRPC.settingRPC; } else { typeRPC = TypeRPC.acquisitionRPC; }
		 return  typeRPC;
	 }
	 
	 
	 private void updateDatas()
	 {
			//On met à jour les données
			 object = getObjectSource();			 			 
			 
			 datas.init(object);
	 }
	 
	 
	 
	
	
	
	/**
	 * Attaches to the current source manager, the active salvo's Controle and the current salvo's
	 * general parameters; removeListener detaches from the same objects.
	 */
	public void addListener()
	{
		 object = getObjectSource();
		 
		
		 if ((object instanceof SourceManagerR))
		 {
			 SourceManagerR smr = (SourceManagerR) object;
			 smr.addPropertyChangeListener(this);
		 }
		 else 
		 {
			SourceManager sm = (SourceManager)object;
			sm.addPropertyChangeListener(this);
		} 
		 
		addControleListener();
		
		updateSalvoListener(getCurrentSalvoNumber());
	}
	
	
	/**
	 * Uses the object field as it was last set; it does not look the source up again, so it
	 * detaches from the manager that was last resolved.
	 */
	public void removeListener()
	{  
		
		 if ((object instanceof SourceManagerR))
		 {
			 SourceManagerR smr = (SourceManagerR) object;
			 smr.removePropertyChangeListener(this);
		 }
		 else 	 
		 {
			 // Any object that is not a SourceManagerR is cast to SourceManager here, including
			 // null, which would fail.
			 SourceManager sm = (SourceManager)object;
			 sm.removePropertyChangeListener(this);
		 }
		 
		 
		 
		removeControleListener();
		
		updateSalvoListener(null);
	}
	
	

	private Controle listeningControle = null;
	
	/**
	 * Registers the PropertyChangeListener on the Controle of the active salvo.
	 */
	private void addControleListener() {
		//--Changement gain
		//--Changement filtre
		//--Changement nombre de courbes TOFD sélectionnées
		//--Changement d'espacement des sondes TOFD
		//--Changement de profondeur de calcul TOFD
		//--Changement de calibration TOFD
		//--Changement Start Cal et de Time Shift
		M2kIhm ihm = M2k.getIhmStatic();
		M2kData data = null;
		ConfigurationDeControle controlConfig = null;
		ReglagesUs activeSalvo = null;
		Controle controle = null;
		if (ihm!=null) {
			data = ihm.getM2kData();
		}
		if (data!=null) {
			controlConfig = data.getConfigurationDeControle();
		}
		if (controlConfig!=null) {
			activeSalvo = controlConfig.getReglageActif();
		}
		if (activeSalvo!=null) {
			controle = activeSalvo.getControle();
		}
		// Listeners are moved only when the active Controle has changed, so calling this again for
		// the same Controle does not register twice.
		if (controle!=listeningControle) {
			removeControleListener();
			if (controle!=null) {
				controle.addPropertyChangeListener("gainBalayageCour", controleListener);
				controle.addPropertyChangeListener("gainNumeriqueCour", controleListener);
				controle.addPropertyChangeListener("currentMoyennageActif", controleListener);
				controle.addPropertyChangeListener("currentCompressionActif", controleListener);
				controle.addPropertyChangeListener("longueurNumerisationCour", controleListener);
				controle.addPropertyChangeListener("retardNumerisationCour", controleListener);
				controle.addPropertyChangeListener("tofdSelected", controleListener);
				controle.addPropertyChangeListener("tofdProbesSpacing", controleListener);
				controle.addPropertyChangeListener("tofdDelay", controleListener);
				controle.addPropertyChangeListener("calibration", controleListener);
				controle.addPropertyChangeListener("currentTypeFiltre", controleListener);
			}
			listeningControle = controle;
		}
	}
	
	
	
	
	private void removeControleListener() {
		//--Changement gain
		//--Changement filtre
		//--Changement nombre de courbes TOFD sélectionnées
		//--Changement d'espacement des sondes TOFD
		//--Changement de profondeur de calcul TOFD
		//--Changement de calibration TOFD
		//--Changement Start Cal et de Time Shift
		if (listeningControle!=null) {
			listeningControle.removePropertyChangeListener("gainBalayageCour", controleListener);
			listeningControle.removePropertyChangeListener("gainNumeriqueCour", controleListener);
			listeningControle.removePropertyChangeListener("currentMoyennageActif", controleListener);
			listeningControle.removePropertyChangeListener("currentCompressionActif", controleListener);
			listeningControle.removePropertyChangeListener("longueurNumerisationCour", controleListener);
			listeningControle.removePropertyChangeListener("retardNumerisationCour", controleListener);
			listeningControle.removePropertyChangeListener("tofdSelected", controleListener);
			listeningControle.removePropertyChangeListener("tofdProbesSpacing", controleListener);
			listeningControle.removePropertyChangeListener("tofdDelay", controleListener);
			listeningControle.removePropertyChangeListener("calibration", controleListener);
			listeningControle.removePropertyChangeListener("currentTypeFiltre", controleListener);
		}
		// Cleared even when nothing was registered, so the next add always starts from an empty
		// state.
		listeningControle = null;
	}
	
	
	/**
	 * Call when {@link SourceManager} property values change.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// A salvo or source change alters the tab structure, so it forces a full rebuild and
		// re-targets the salvo listener.
		if (propertyName.equals("currentSalvoId")||propertyName.equals("numRafaleSelected")||propertyName.equals("indexSelected")
				|| propertyName.equals("currentSource")) {
			//Change Indx source selected or change rafale position
			updateDatas();
			
			updateDisplayedData(true);
			
			updateSalvoListener(getCurrentSalvoNumber());
		}
		// A sequence or shot change only alters values, so a partial refresh through the updatable
		// listeners is enough when it is possible.
		if (propertyName.equals("currentSequenceId")||propertyName.equals("numSequenceSelected")
				||propertyName.equals("currentShotId")||propertyName.equals("numTirSelected")
				) {
			//Change Sequence position
			updateDatas();
			
			updateDisplayedData(false);
		}
	}
	
	


    /**
     * The same listener is shared by the Controle and the ParametresGeneraux properties; each
     * event refreshes the data and then the values in place.
     */
    private final PropertyChangeListener controleListener = new PropertyChangeListener() {
    	
        @Override
        public void propertyChange(PropertyChangeEvent evt) 
        {
        	updateDatas();
			updateDisplayedData(false);
        }

    };
	
	
	private ParametresGeneraux listeningParametresGeneraux = null;
	private final Object listeningParametresGenerauxSyncObject = new Object();

	
	/**
	 * Registers change listener to parameters of the salvo.
	 */
	private void updateSalvoListener(Integer salvoNumber) {
		ParametresGeneraux parametresGeneraux = null;
		// Only zone 0 of the active setting is read. A null or out-of-range salvo number leaves
		// parametresGeneraux null, which detaches the current listener.
		if (salvoNumber!=null && M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif()!=null) {
			Rafale[] rafales = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafales();
			if (rafales!=null && salvoNumber<rafales.length) {
				Rafale salvo = rafales[salvoNumber];
				if (salvo!=null) {
					parametresGeneraux = salvo.getParametresGeneraux();
				}
			}
		}
		// Check, lock, then check again, so two concurrent calls cannot both swap listeners on the
		// same ParametresGeneraux.
		if (parametresGeneraux!=listeningParametresGeneraux) {
			synchronized (listeningParametresGenerauxSyncObject) {
				if (parametresGeneraux!=listeningParametresGeneraux) {
					if (listeningParametresGeneraux!=null) {
						listeningParametresGeneraux.removePropertyChangeListener("tensionEmmission", controleListener);
						listeningParametresGeneraux.removePropertyChangeListener("frequenceTir", controleListener);
						listeningParametresGeneraux.removePropertyChangeListener("frequenceNumReelle", controleListener);
					}
					listeningParametresGeneraux = parametresGeneraux;
					if (listeningParametresGeneraux!=null) {
						listeningParametresGeneraux.addPropertyChangeListener("tensionEmmission", controleListener);
						listeningParametresGeneraux.addPropertyChangeListener("frequenceTir", controleListener);
						listeningParametresGeneraux.addPropertyChangeListener("frequenceNumReelle", controleListener);
					}
				}
			}
		}
	}
	
	/**
	 * @return le numéro de la rafale courante
	 */
	private Integer getCurrentSalvoNumber() 
	{
		// Stays null when the source is neither manager type, and updateSalvoListener treats null
		// as "detach".
		Integer output = null;
		 object = getObjectSource();
		if (object instanceof SourceManagerR)
		{
			SourceManagerR s = (SourceManagerR)object;
			output = s.getCurrentSalvoId();
		}
		else 
		{
			if (object instanceof SourceManager)
			{ 
				SourceManager s = (SourceManager)object;
				output = s.getNumRafaleSelected();
			}
		}
		return output;
	}
	
	
	private java.util.List<IUpdatableActionListener> updatableActionListeners = null;
	
	/**
	 * forceCompleteRefresh rebuilds every tab. Otherwise only updateData is called on the
	 * collected listeners, unless that list is null.
	 */
	private void updateDisplayedData(boolean forceCompleteRefresh) 
	{
		if (forceCompleteRefresh || updatableActionListeners==null) {
			// --Complete refresh
			updateMenus();
		} else {
			//--Partial refresh
			for (IUpdatableActionListener actionListener : updatableActionListeners) {
				actionListener.updateData();
			}
		}
	}
	
	
	
	public interface IMenu {
		public ActionListenerAdvanced[] getOptionsEditorAdvanced();
		public String getNameMenu();
	}
	
	//Interface chargée du changement de capacité des noeuds(noeud sélectioné ou nom sélectioné)
	public interface INodeSelectionChangeListener {
		public void onNodeSelectionChanged();
	}
	
	
	//regroupe tous les paramètres propres au std à rapporter sur l'arbre de l'IHM
	public static abstract class Menu implements IMenu {
		
		//l'objet qui permet de decoder le struct (enum) relative au std etc...
		protected final NodeReporting nodeReporting;
		//outil pour la recherche de noeuds
		protected final NodeModelTools nodeModelTools;
		//regroupe quelques données du SourceManager(ou bien source_manager) et du SourceManagerR (ou bien source_manager_rpc)
		protected final Datas datas;
		
		
		public Menu(NodeReporting nodeReporting,Datas datas)
		{
			this.nodeReporting = nodeReporting;
			this.datas = datas;
			this.nodeModelTools = new NodeModelTools(nodeReporting);
		}
		
		
		
		
		private ManagerRPC.TypeRPC getTypeRPC()
		 {
			 // The choice rests on datas.settingSide, which Datas.init sets to true but never
			 // resets.
			 TypeRPC typeRPC = TypeRPC.settingRPC;
			 
				if (datas.settingSide)
				{ typeRPC = TypeRPC.settingRPC; } else { typeRPC = TypeRPC.acquisitionRPC; }
				
				
			 return  typeRPC;
		 }
		
		/**
		 * construction des ActionListener pour un menu à partir d'une hiérarchisation des noeuds et composants standards
		 * 
		 * Noeud avec des fils -> Composant LargeLabel (sous-titre)
		 * Noeud sans fils -> Composant TextArea
		 * 
		 *  @return un tableau d'ActionListener, null si le noeud du menu n'est pas sélectionné
		 */
		@Override
		public ActionListenerAdvanced[] getOptionsEditorAdvanced() 
				{
			
			
				
				
				
				IComponentFormatter captionFormatter = new IComponentFormatter() {
					@Override
					public void format(ActionListenerAdvanced actionListenerAdvanced) {
						if (actionListenerAdvanced instanceof ActionListenerAdvancedCaption) {
							JComponent caption = ((ActionListenerAdvancedCaption)actionListenerAdvanced).getJComponentCaption();
							if (caption instanceof JLabel) {
								JLabel label = (JLabel)caption;
								label.setHorizontalAlignment(SwingConstants.LEFT);
								label.setFont(label.getFont().deriveFont(Font.BOLD));
								label.setBorder(BorderFactory.createEmptyBorder(2,4,2,4));
							} else if (caption instanceof JTextArea) {
								JTextArea textArea = ((JTextArea)caption);
								textArea.setFont(textArea.getFont().deriveFont(Font.BOLD));
								textArea.setBorder(BorderFactory.createEmptyBorder(2,4,2,4));
							}
						}
					}
				};
				
				IComponentFormatter textFormatter = new IComponentFormatter() {
					@Override
					public void format(ActionListenerAdvanced actionListenerAdvanced) {
						if (actionListenerAdvanced instanceof TextActionListener) {
							JComponent textComponent = ((TextActionListener)actionListenerAdvanced).getJComponent();
							if (textComponent instanceof JTextField) {
								JTextField text = (JTextField)textComponent;
								text.setBorder(BorderFactory.createEmptyBorder());
							}
						} else if (actionListenerAdvanced instanceof TextAreaActionListener) {
							JComponent textComponent = ((TextAreaActionListener)actionListenerAdvanced).getJComponent();
							if (textComponent instanceof JTextArea) {
								JTextArea text = (JTextArea)textComponent;
								text.setBorder(BorderFactory.createEmptyBorder());
							}
						}
					}
				};
				
				IComponentFormatter subheaderFormatter = new IComponentFormatter() {
					@Override
					public void format(ActionListenerAdvanced actionListenerAdvanced) {
						if (actionListenerAdvanced instanceof LargeLabelActionListener) {
							JComponent textComponent = ((LargeLabelActionListener)actionListenerAdvanced).getJComponent();
							if (textComponent instanceof JLabel) {
								JLabel label = (JLabel)textComponent;
								label.setFont(label.getFont().deriveFont(Font.BOLD | Font.ITALIC));
								label.setHorizontalAlignment(SwingConstants.CENTER);
							} else if (textComponent instanceof JTextArea) {
								
								JTextArea textArea = (JTextArea)textComponent;
								textArea.setFont(textArea.getFont().deriveFont(Font.BOLD | Font.ITALIC));

								// The text area is only moved into a centring panel when it
								// already has a parent; before it is attached nothing changes.
								if (textArea.getParent()!=null) {
									Container parent = textArea.getParent();
									parent.remove(textArea);
									
									GridBagLayout centreLayout = new GridBagLayout();
									M2mJPanel centreLayoutPanel = new M2mJPanel(centreLayout);
									GridBagConstraints centreConstraints = new GridBagConstraints();
									
									// A preferred width of 0 lets the GridBag panel centre the
									// text area without the text's own width stretching it.
									textArea.setPreferredSize(new Dimension(0, textArea.getPreferredSize().height));
									
									centreLayout.setConstraints(textArea, centreConstraints);
									centreLayoutPanel.add(textArea);
									
									parent.add(centreLayoutPanel);
								}
							}
						}
					}
				};
				
				
				IComponentFormatter updateByShotFormatter = new IComponentFormatter() {
					@Override
					public void format(ActionListenerAdvanced actionListenerAdvanced) {
						if (actionListenerAdvanced instanceof TextActionListener) {
							JComponent textComponent = ((TextActionListener)actionListenerAdvanced).getJComponent();
							if (textComponent instanceof JTextField) {
								JTextField text = (JTextField)textComponent;
								text.setFont(text.getFont().deriveFont(Font.BOLD));
							}
						} else if (actionListenerAdvanced instanceof TextAreaActionListener) {
							JComponent textComponent = ((TextAreaActionListener)actionListenerAdvanced).getJComponent();
							if (textComponent instanceof JTextArea) {
								JTextArea text = (JTextArea)textComponent;
								text.setFont(text.getFont().deriveFont(Font.BOLD));
							}
						}
					}
				};
				
				
				
				
				
				
				//On recherche le noeud
				NodeModel node = nodeModelTools.getNode( new NodeModelTools.INodeSelected() 
				{
						
				    	 public String getNodeId() {
							
				    		return  getIdMenu();
						}
				    	
				    	 public boolean isNodeSelected(NodeModelTools nodeModelTools,
						    		NodeModel nodeModel) {
									
						       		if (nodeModel instanceof NodeReporting)
									{
							        	NodeReporting n = (NodeReporting)nodeModel;
							        	
							        	return n.isSelected();
									}
									return false;
							}
					});
				
				//si le noeud racine n'est pas sélectionné, on ne crée pas le menu
				if (node==null)
				{
					return null;
				}
				
				
				//on recherche tous les fils selectioné associé au noeud
				NodeModel[] nodes = nodeModelTools.getChilds( new NodeModelTools.INodeSelected() 
				{
				    	
 		    	 public String getNodeId() {
					
 		    		return getIdMenu();
				}
						
		    	 public boolean isNodeSelected(NodeModelTools nodeModelTools,
				    		NodeModel nodeModel) {
							
				       		if (nodeModel instanceof NodeReporting)
							{
					        	NodeReporting n = (NodeReporting)nodeModel;
					        	
					        	return n.isSelected();
							}
							return false;
					}} 
				 ,true);
				
				
				
				// l'objet qui recupere les données du std en fonction du type d'équipement et du numéro de la rafale/salvo (récuperer en amont)
				// It is the same for every child node, so it is looked up once before the loop.
				RafaleParametersCiva rpc = ManagerRPC.getInstance().getRafaleParametersCiva(getTypeRPC());
				CivaSourceReporting sourceReporting = (rpc != null) ? rpc.getCivaSourceReporting(datas.numSalvo) : null;
				
				ActionListenerAdvanced[] actList = new ActionListenerAdvanced[nodes.length];
				for (int i = 0; i < nodes.length; i++) 
				{
					NodeModel childNode = nodes[i];
					
					
					String txt  = "Undefined";
					
					
						// Leaves "Undefined" until the RPC parameters and the salvo's reporting exist.
						if (sourceReporting != null)
						{
							txt = sourceReporting.getParameter(childNode.getId(),datas);
						}
					
					
					final String value = txt;
					
					//Si le composant a des fils
					if (childNode.getNodes().length>0)
					{	
						//un noeud avec des fils est affiché comme un sous-titre (non dynamique)
						actList[i] = new LargeLabelActionListener(childNode.getLabel(),false,false,false) {
							
							
							
							@Override
							public IComponentFormatter[] getComponentFormatters() {
								return new IComponentFormatter[] {subheaderFormatter};
							}
						
						};
					}
					//si le composant est une feuille, il s'agit d'un textArea non editable
					else 
					{
						
						//attention , s'il s'aggit d'un textArea , c'est qu'il le résultat doit être recupere en amont puis stocké dan le textarea
						actList[i] = new TextAreaActionListener(childNode.getLabel(),true) {
							
							//On passe le contenue en propriété interne (non editable)
							private String internalValue;
							{
								// The initializer runs before any getTextSource call, so the value
								// captured at build time is shown straight away.
								this.setEditable(false);
								internalValue = value;
							}

							/**
							 * Do nothing
							 */
							@Override
							public void setTextSource(String txt) {
								// Do nothing
							}
							

							/**
							 * @return Contenu textuel externe
							 */
							@Override
							public String getTextSource() {
								return internalValue;
							}
							
							
							/**
							 * Mise à jour du champ texte externe dans le champ texte 
							 */
							@Override
							public void updateData() {
							
								// Does nothing when the RPC parameters or the salvo's reporting
								// are still absent, so the last shown value stays.
								if (ManagerRPC.getInstance().getRafaleParametersCiva(getTypeRPC())!=null 
                                        && ManagerRPC.getInstance().getRafaleParametersCiva(getTypeRPC()).getCivaSourceReporting(datas.numSalvo)!=null)
								{
									if (!internalValue.equals(ManagerRPC.getInstance().getRafaleParametersCiva(getTypeRPC()).getCivaSourceReporting(datas.numSalvo).getParameter(childNode.getId(),datas)))
									{
										 internalValue = ManagerRPC.getInstance().getRafaleParametersCiva(getTypeRPC()).getCivaSourceReporting(datas.numSalvo).getParameter(childNode.getId(),datas);
									}
								    super.updateData();
							    }
								
							}
							
							
							@Override
							public IComponentFormatter[] getComponentFormatters() {
								
								IComponentFormatter[] formatters = {captionFormatter, textFormatter};
								if (childNode instanceof NodeReportingCiva)
								{
									NodeReportingCiva n = (NodeReportingCiva)childNode;
									if (n.isUpdateByShot())
									{
									  formatters = new IComponentFormatter[] {captionFormatter, textFormatter, updateByShotFormatter};
									}
								}
								return formatters;
							}
						
						};
					}
				}
				return actList;
			}

		
		
		
		
		
		@Override
		public String getNameMenu()
		{
			// Assumes the menu's node exists; a missing id would throw here.
			NodeModel nodeModel = nodeModelTools.getNode(getIdMenu());
			return nodeModel.getLabel();
		}



		public abstract String getIdMenu();
	}
	
	
	
	/**
	 * InnerCLass qui inclus des outils pour la recherche de noeuds
	 *
	 */
	public static class NodeModelTools{
		
		//noeud père de tous les autres noeuds
		private final NodeModel nodeReporting;
		/**
		 * Constructeur
		 * @param nodeReporting - noeud père
		 */
		public NodeModelTools(NodeModel nodeReporting)
		{
			this.nodeReporting = nodeReporting;
		}
		
		/**
		 * @param nodeToFind - la chaine correspondant à l'identifiant du noeud recherché
		 * @return - null si rien n'a été trouvé
		 */
		public NodeModel getNode(String nodeToFind)
		{
			return lookingForNode(nodeReporting, nodeToFind);
		}
		
		
		/**
		 * @param nodeSelected - identifiant du noeud recherché et critère de sélection
		 * @return le noeud trouvé s'il est sélectionné, sinon null
		 */
		public NodeModel getNode(INodeSelected nodeSelected)
		{
			NodeModel nodeModel = lookingForNode(nodeReporting, nodeSelected.getNodeId());
			
			// The selector receives a null node when the id is not found; the selectors shown
			// return false for null, and this method then returns null.
			if (nodeSelected.isNodeSelected(this, nodeModel))
			{
				return nodeModel;
			}
		
			return null;
		}

		
		
		/**
		 * @param nodeSelected - instance d'une interface qui utilise un indentifiant et une méthode permettant de choisir le type de sélection du noeud
		 * @param recursive  - true si l'on doit parcourir tous les fils ou bien false rien qu'à la racine de niveau 1
		 * @return une tableau d'instance de noeud
		 */
		public  NodeModel[] getChilds(INodeSelected nodeSelected, boolean recursive)
		{
			//on recherche le noeud
			NodeModel node = lookingForNode(nodeReporting, nodeSelected.getNodeId());
			
			//liste de noeud
			ArrayList<NodeModel> nodes = new ArrayList<NodeModel>();
			
			//on parcours les node
			populateChilds(nodes, node, nodeSelected, recursive);
			
			//Creation du tableau
			NodeModel[] output = new NodeModel[nodes.size()];
			output = nodes.toArray(output);
			return output;
		}
		
		
		/**
		 * @param target - liste de NodeModel destinée à recevoir les noeuds
		 * @param node - node sur lequel la recherche est lancée
		 * @param nodeSelected - instance d'une interface qui utilise un indentifiant et une méthode permettant de choisir le type de sélection du noeud
		 * @param recursive  - true si l'on doit parcourir tous les fils ou bien false rien qu'à la racine de niveau 1
		 */
		private void populateChilds(ArrayList<NodeModel> target, NodeModel node,INodeSelected nodeSelected, boolean recursive)
		{
			//chaque noeud fils...
			for (NodeModel n : node.getNodes()) 
			{
				//on ajoute le noeud si cela correspond à la recherche
				if (nodeSelected.isNodeSelected(this, n))
				{
					//on ajoute la ligne
					target.add(n);
					// Children of an unselected node are skipped even when recursive, so
					// deselecting a branch hides everything under it.
					if (recursive) 
					{
						//EN amont de la recherche
						populateChilds(target, n, nodeSelected, recursive);	
					}
				}
			}
		}
	
		
		/**
		 * le but de cette méthode est de trouver tous les noeuds qui doivent être sélections de tout l'arbre de reporting
		 * @param nodeSelected - instance d'une interface qui utilise un indentifiant et une méthode permettant de choisir le type de sélection du noeud
		 * @return  tableau de noeuds
		 */
		public NodeModel[] getAllNodes( INodeSelected nodeSelected)
		{
		    // Unlike getChilds, this walks the whole subtree, so selected nodes under an
		    // unselected parent are included too.
		    List<NodeModel> list = new ArrayList<NodeModel>();
			
		    NodeModel node = lookingForNode(nodeReporting, nodeSelected.getNodeId());
		   
		    if (node==null) {
			    return list.toArray(new NodeModel[list.size()]);
		    }
		    
			//on va rechercher tous les noeuds à partir du noeud en cours 
			lookingForNode( list,  node,  nodeSelected);
			
			return list.toArray(new NodeModel[list.size()]);
		}
		
		
		/**
		 * recherche et ajoute tous les noeuds à l'atribut de liste passé en paramètre.
		 * @param list - liste NodeModel
		 * @param node - Noeud sur lequel la recherche va s'affectuer
		 * @param nodeSelected - critère de sélection des noeuds à ajouter
		 */
		private void lookingForNode(List<NodeModel> list, NodeModel node,INodeSelected nodeSelected)
		{
			if (nodeSelected.isNodeSelected(this, node))
			{
				list.add(node);
			} 
			
			for (NodeModel n : node.getNodes()) 
			{
				lookingForNode( list,  n,  nodeSelected);
			}
		}
		
		
		/**
		 * @param node - Noeud racine
		 * @param nodeToFind - Id du noeud recherché
		 * @return le noeud trouvé
		 */
		private NodeModel lookingForNode(NodeModel node, String nodeToFind)
		{
			NodeModel nodeModel = null;
		    // Children are searched before the node itself, so a matching descendant wins over a
		    // parent with the same id.
		    for (NodeModel n : node.getNodes()) 
		    {
		    	nodeModel = lookingForNode(n, nodeToFind);
		    	if (nodeModel!=null) {
		    		return nodeModel;
		    	}
		    }
		    if (node.getId().equals(nodeToFind))
			{
				nodeModel = node;
			}
		    return nodeModel;
		}
		
		
		//Cette interface utilise un indentifiant et une méthode permettant de choisir le type de sélection du noeud
		public interface INodeSelected
		{
			public boolean isNodeSelected(NodeModelTools nodeModelTools, NodeModel nodeModel);
			public String   getNodeId();
		}
		
	}
    
    
    private transient INodeSelectionChangeListener nodeSelectionChangeListener;
	
	/**
	 * Definit une fonction qui sera appelé dès que la selection des noeuds change ou bien que l'un ou ses ascendants est supprimé ou bien que son non change
	 * @param value - Interface relative à l'appelle du changement de noeud
	 */
	public void setNodeSelectionChangeListener(INodeSelectionChangeListener value) { 
		this.nodeSelectionChangeListener = value;
		// The wrapper reads the field at call time, so setting a new value later still takes
		// effect.
		nodeReporting.setNodeSelectionChangeListener(new NodeReporting.INodeSelectionChangeListener() { @Override
			public void onNodeSelectionChanged() {
				nodeSelectionChangeListener.onNodeSelectionChanged();
			}
		});
	}
	
	
	public INodeSelectionChangeListener getNodeSelectionChangeListener() {
		return nodeSelectionChangeListener;
	}
	
	public String getEncodedNodeSelectionData() {
		return nodeReporting.encodeSelectionToString();
	}
	
	public void setEncodedNodeSelectionData(String data) {
		nodeReporting.decodeSelectionFromString(data);
	}
	
	/**
	 * @return le composant de visualisation du reporting
	 */
	public Component getComponentViewer()
	{
		return reportingViewer.getComponentViewer();
	}
	
	/**
	 * @return tableau des boutons d'affichage des menus et des options
	 */
	public Component[] getComponentActions()
	{
		return reportingViewer.getComponentActions();
	}
	
	/**
	 * Detaches the listeners and drops the menus; the Swing components themselves are kept.
	 */
	public void destroy()
	{
		removeListener();
		
		//le composant dans son ensemble ainsi que les autres ne seront pas mis à null mais seulement vidé (à definir)
		
		menus = null;
		menuOption = null;
		
		updatableActionListeners = null;
	}
	
	
	/**
	 * Interface par défaut de visualisation du reporting
	 *
	 */
	public static class ReportingViewer
	{
		
		//Composant traditionel qui regroupera
		//-->les options + les menus
		private final M2mJPanel component = new M2mJPanel();
		//composant tabbedPane qui regroupe les panels correspondant au différents menu (std)
		private final JTabbedPane tabbedPane = new JTabbedPane();
		
		/**
		 * Le bouton qui va realiser l'affichage des menus à l'écran
		 */
		private final JButton buttonMenu = new JButton();
		/**
		 * Le bouton qui va realiser l'affichage de l'option (la vue) et qui se configure a travers le menu viewer (suivant les Check sur les branches et sous branches) à la racine
		 */
		private final JButton buttonOption = new JButton();
		/**
		 * Composant de menu option
		 */
		private Box option = null;
		
		private InfiniteProgressPanel infpanel = null;
	
		public ReportingViewer()
		{
			creationViewer();
		}


		private void creationViewer() {
				
				component.setLayout(new BorderLayout());
				
				//On ajoute l'indication des menus
				
				
				ClassLoader cl =  getClass().getClassLoader();
				
				URL url;
				String resourcePath = "fr/callarex/images/";
				ImageIcon viewersIcon;
				
				
				
				
				//On met quelques options de visualisation
				url = cl.getResource(resourcePath + "tools.png");
				viewersIcon = new ImageIcon(url);
				buttonOption.setIcon(viewersIcon);
				buttonOption.setMargin(new Insets(0, 0, 0, 0));
				buttonOption.setBorderPainted(false);
				buttonOption.setFocusPainted(false);
				buttonOption.setContentAreaFilled(false); 
				buttonOption.setRolloverEnabled(true);
				buttonOption.setBorder(null);
				buttonOption.setBorderPainted(false);
				buttonOption.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						
						showMenuOption();
						
					}
				});
				
				
				
				//On List les Menus (standards)
				url = cl.getResource(resourcePath + "edit.png");
				viewersIcon = new ImageIcon(url);
				buttonMenu.setIcon(viewersIcon);
				buttonMenu.setMargin(new Insets(0, 0, 0, 0));
				buttonMenu.setBorderPainted(false);
				buttonMenu.setFocusPainted(false);
				buttonMenu.setContentAreaFilled(false); 
				buttonMenu.setRolloverEnabled(true);
				buttonMenu.setBorder(null);
				buttonMenu.setBorderPainted(false);
				buttonMenu.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						
						showMenus();
						
					}
				});
				
				
		}

		
		/**
		 * on affiche la barre avec les menu de configuration d'affichage (et/ou de modification de champs)
		 */
		private void showMenuOption()
		{
			
			// The option box is set only by initViewer; this depends on the constructor order in
			// ReportingWorker.
			option.setVisible(true);
			ReportingViewer.this.tabbedPane.setVisible(false);
		}
		
		
		/**
		 * on affiche la barre de menus
		 */
		private void showMenus()
		{
			option.setVisible(false);
			ReportingViewer.this.tabbedPane.setVisible(true);
			
		}
		
		/**
		 * activation ou désactivation des boutons de menu et de configuration
		 * @param enabled
		 */
		public void enabledActions(boolean enabled)
		{
			buttonMenu.setEnabled(enabled);
			buttonOption.setEnabled(enabled);
		}
		
		/**
		 * Affichage du TabbedPane
		 */
		public void mountTabbedPane()
		{
			// The option box and the tabbed pane go back in together; the options are hidden until
			// the tools button is pressed.
			component.removeAll();
			Box box = Box.createVerticalBox();
			box.add(option);
			box.add(tabbedPane);
			
			option.setVisible(false);
			ReportingViewer.this.tabbedPane.setVisible(true);
			
			component.add(box,BorderLayout.CENTER);
			component.validate();
			component.repaint();
		}
		
		/**
		 * Affichage du Panel d'attente 
		 * @param mess - le messsage à afficher sur le panel
		 */
		public void mountInfiniteProgress(String mess)
		{
			this.component.removeAll();
			if (infpanel==null)
			{
			// Sized by the fixed arguments; the panel is reused until unMount sets it back to
			// null.
			infpanel = new InfiniteProgressPanel(mess,12,0,15,5);
			}
			this.component.add(infpanel);
			// Centres on the component's current size, which is 0 by 0 if it has not been laid out
			// yet.
			infpanel.setCenter(component.getWidth(), component.getHeight());
			infpanel.start();
			
			this.component.validate();
			this.component.repaint();
		}
		
		/**
		 * Arrête l'affichage du Panél d'attente (si panel déjà affiché )
		 */
		public void unMountInfiniteProgress()
		{
			this.component.removeAll();
			if (infpanel!=null)
			{
			   infpanel.stop();
			}
			// Dropped so that the next mount builds a panel with the new message.
			infpanel = null;
			
		}
		
		
		/**
		 * @return le composant de visualisation du reporting
		 */
		public Component getComponentViewer()
		{
			return component;
		}
		
		/**
		 * @return tableau des boutons d'affichage des menus et des options
		 */
		public Component[] getComponentActions()
		{
			return new Component[]{buttonMenu,buttonOption};
		}

		public JTabbedPane getTabbedPane() {
			return tabbedPane;
		}


		public void setOption(Box box) {

			this.option = box;
		}


		public JButton getButtonMenu() {
			return buttonMenu;
		}
		
		
		
	}
	
	
	/**
	 * les données des références pour le noeuds relative à la rafale/salvo courant (pour le rpc) et au numero de tir, de sequence et de rafale pour l'acquisition en cours
	 */
	public static class Datas
	{
		/**
		 * Le numero de salvo 
		 */
		public int numSalvo;
		/**
		 * Le numéro de sequence (acquisition)
		 */
		public int numSeq;
		/**
		 * Le numero de tir (acquisition)
		 */
		public int numShot;
		/**
		 * true si la source utilisé est type settingRPC sinon ce sera acquisitionRPC (defaut)
		 */
		public boolean settingSide;
		/**
		 * true                                     -> acquisitionRPC  
		 * 
		 */
		public boolean acquisitionSide;
		
		/**
		 * initialise les champs à partir de l'objet
		 * @param object - SourceManagerR ou bien SourceManager
		 */
		public void init(Object object)
		{
			// Only one side flag is set per call and neither is cleared, so a Datas that has seen
			// both source types reports both as true.
			if (object instanceof SourceManagerR)
			{
				SourceManagerR s = (SourceManagerR)object;
				numSalvo            = s.getCurrentSalvoId();
				numShot               = s.getCurrentShotId();
				numSeq                = s.getCurrentSequenceId();
				settingSide = true;
			}
			else if (object instanceof SourceManager)
			{
				SourceManager s    = (SourceManager)object;
				numSalvo               = s.getNumRafaleSelected();
				numShot                  = s.getNumTirSelected();
				numSeq                   = s.getNumSequenceSelected();
				acquisitionSide = true;
			}
		}
	}
	
}
