package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerDialog;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.M2kButtonTreeNode;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.grafcet.GrafcetAdapterM2k;
import fr.m2m.multi2000.historyextend.HistoryManager;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.m2m.pluginsinterfaces.RealizeSocketPlugin;
import fr.m2m.tools.ToolBar;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.action.ButtonAide;
import fr.callarex.application.action.ButtonCalibration;
import fr.callarex.application.action.ButtonCivaAnalysis;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.action.ButtonDacNum;
import fr.callarex.application.action.ButtonFermer;
import fr.callarex.application.action.ButtonMainToolBar;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonPico;
import fr.callarex.application.action.ButtonQuitter;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.action.acquire.LoginAction;
import fr.callarex.application.action.acquire.WizardAction;
import fr.callarex.application.status.StatusBar;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AcqCharge;
import fr.callarex.configurationdecontroleextend.AcqChargeTrigger;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.tools.AcqChargeViewer;
import java.net.InetAddress;
import java.net.URL;

import javax.security.auth.login.LoginException;
import javax.swing.AbstractAction;
import javax.swing.Action;

public class M2k extends MArrowMenuApplication implements
		FactoryCheckable, LangSupport, IApplicationCloseable {

	
	public static boolean isRelecture = false;

	public static DresourceBundle res = null;
	
	private static M2kIhm ihmstatic = null;

	private transient boolean logOutDone = false; 
	private transient boolean logInDone = false;

	public static int BUTTON_ID_Configuration = 0;
	public static int BUTTON_ID_Reglages = 1;
	public static int BUTTON_ID_Acquisition = 2;
	public static int BUTTON_ID_Calibration = 3;
	private ButtonConfiguration butConf = null;
	private ButtonParamUS butParamUS = null;
	private ButtonVisuResultats butRes = null;
	private ButtonCalibration butCalib = null;

	private ButtonAide butAide = null;

	private ButtonOpen butOpen = null;
	private ButtonSaveAll butSaveAll =null;
	private ButtonFermer butFermer =null;
	private ButtonQuitter butQuitter = null;
	private ButtonPico butPico =null;
	private ButtonDacNum butDacNum = null;

	private WizardAction butWizard = null;
	private LoginAction butLogin = null;

	private ButtonMainToolBar butMainToolBar;
	public static ButtonCivaAnalysis butCiva = null;


	private ToolBar toolBarMain;
	private ToolBar toolBarTools;

	public transient int[] dataChangedDuringReglage = new int[3];
	public transient int[] dataChangedDuringReglageAbs = new int[dataChangedDuringReglage.length];
	


	/**
	 * Checks the active settings before showing the acquisition load viewer. The first failing
	 * check shows a warning dialog and returns, so the viewer opens only when every check passes.
	 * Only the rafales of control zone 0 are examined.
	 */
	static void displayChargesUS(ReglagesUsEx currentReg) throws AppliException {
		if (currentReg.getChecker() == null) {
			currentReg.setChecker(new Checker());
		}
		int nbPorteActive = 0;
		int nbPorteVisu = 0;
		int nbPorteAscanElem = 0;
		int noGateInRafale = -1;
		// Gate modes at or above this count are hardware gates; modes below it are software gates.
		int idMaxPortesSoft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;
		boolean rcPresent = false;
		PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
		if (pluginsSupport != null) {
			GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
			if (listPlugin != null) {
				// Only the first AcquisitionControlePlugin is asked. Any non-empty socket channel
				// vector counts as a remote client, and that skips the gate-count, overflow and
				// empty-rafale checks further down.
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataPositionningVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataRawVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataVector().size() > 0) {
					rcPresent =true;
				}
				if (((AcquisitionControlePlugin)listPlugin[0]).getSocketChannelDataTreatVector().size() > 0) {
					rcPresent =true;
				}
			} 
		}

		for (int numRaf= 0; numRaf<currentReg.getControle().getControleZones(0).getRafalesLength(); numRaf++) {
			ParametresGenerauxEx pg = (ParametresGenerauxEx)currentReg.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			DefPortes defP = pg.getDefPortes();
			int nbGateActiveInRafale = 0;
			boolean para = pg.getIsReconstructionParallele();

			for (int i=0; i<defP.getPortesLength(); i++) {
				Porte porte = defP.getPortes(i);
				if (porte.getEtat()) {
					nbPorteActive++;
					nbGateActiveInRafale++;
					if (porte.getVisuAscan()) nbPorteVisu++;
					// A hardware gate is refused when the rafale also has the subtraction filter
					// enabled. The message carries the 1-based rafale number.
					if (porte.getMode() >= idMaxPortesSoft) {
						if (pg.getFiltreSoustraction().getEnabled()) {
							MJOptionPane.showMessageDialog(res.getString("porteHardAndSoustraction")+(numRaf+1), res.getString("porteHardAndSoustractionTitle"), 2);
							return;
						}
					}
					if (para) {
						// With parallel reconstruction, every active software gate must have
						// A-scan display turned on.
						if ((porte.getVisuAscan() == false && porte.getMode() < idMaxPortesSoft)) {
							MJOptionPane.showMessageDialog(res.getString("porteSoftEtParallele"),
									res.getString("porteSoftEtParalleleTitle") , 2);
							return;
						}
					}
				}
				// This check is outside the getEtat test, so elementary-channel saving is checked
				// on inactive gates as well.
				if (porte.getSaveVoiesElem()) {
					nbPorteAscanElem ++;
					if (pg.getLongueurNumerisationPt() > currentReg.getMaxChannelLength()) {
						MJOptionPane.showMessageDialog(res.getString("tooLongAcquiElem"),
								res.getString("tooLongAcquiElemTitle") , 2);
						return;
					}           
					if (pg.getCompressionActif()) {
						MJOptionPane.showMessageDialog(res.getString("compression_elementaire") + (numRaf+1),
								res.getString("compression_elementaire_title"),2);
						return;
					}

				}
			}	
			// Records the last rafale with no active gate. The error is only reported inside the
			// rafale loop, so its number shows up in the message at that point.
			if (nbGateActiveInRafale == 0) {
				noGateInRafale = numRaf;
			}
			if (!rcPresent) {            
				// The counters add up across rafales and are not reset. An acquisition needs at
				// least one active gate that is not display-only; for example, 2 active gates that
				// are both displayed fails.
				if (nbPorteActive <= 0 || nbPorteActive == nbPorteVisu) {

					MJOptionPane.showMessageDialog(res.getString("noGateAcquisition"),
							res.getString("noGateAcquisitionTitle") , 2);
					return;
				}
				int deb = isDebordement(currentReg);
				if (deb >= 0 ){
					MJOptionPane.showMessageDialog(res.getString("debordementGateAcquisition")
							+ (deb+1) ,
							res.getString("debordementGateAcquisitionTitle") , 2);
					return;
				} 
				if (noGateInRafale >=0) {
					MJOptionPane.showMessageDialog(res.getString("noGateRafaleGateAcquisition")
							+ (noGateInRafale+1),
							res.getString("noGateRafaleGateAcquisitionTitle") , 2);
					return;
				} 
			}
			// Every gate is first built up while looking at the rafales, then the checker is asked
			// for the overall gate setting state.
			if (currentReg.getChecker().isGateSettingOk() == false) {
				MJOptionPane.showMessageDialog(res.getString("gateSettingMessage"),
						res.getString("gateSettingTitle") , 2);
				return;
			}
		}

		// A true result from checkMecanique means a mechanical problem, and acquisition is
		// blocked.
		if (checkMecanique()) {
			MJOptionPane.showMessageDialog(res.getString("checkMecaMsg"),
					res.getString("checkMecaTitle"), 2);
			return;
		}

		ScenarioEx scenario = (ScenarioEx)getIhmStatic().getM2kData().getAcquisition().getScenario();
		// A scenario cannot mix time axes and mechanical axes.
		if (scenario.isAnyAxisTime() && scenario.isAnyAxisMeca()) {
			MJOptionPane.showMessageDialog(res.getString("temporal_meca_axis"),
					res.getString("checkMecaTitle"), 2);
			return;
		}

		int rafaleSize = 0;
		for (int i=0; i<currentReg.getControle().getControleZones(0).getRafalesLength(); i++ ){
			RafaleEx raf = (RafaleEx)currentReg.getControle().getControleZones(0).getRafales(i);
			ParametresGenerauxEx pg = raf.getParametresGeneraux();
			int nbTir = raf.getNbTirsTotal();

			// Every shot in the rafale gets the same digitisation length, rounded from the float
			// length in points. For example, 1023.6 becomes 1024 for each of nbTir shots.
			int[] lNum = new int[nbTir];
			int first = raf.getNbTirRafalesPrecedentes();
			int longueurPt = Math.round(pg.getLongueurNumerisationPt());
			for (int j=0;j<nbTir;j++) lNum[j] = longueurPt;
			// The number of receive channels comes only from sequence 0, shot 0, and is used for
			// the whole rafale.
			int nbVoiesUtiles = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception();
			// A rafale with no device adds nothing to the total size.
			if (raf.getAppareil() != null) {
				int rafaleSizeCour = raf.getAppareil().getRafaleSizeUsb(first, 
						lNum, 
						pg.getDefPortes().getPortes(),
						nbVoiesUtiles);
				rafaleSize += rafaleSizeCour;
			}
		}

		// The limit is read from the parameter "maxRafaleSize" of the first US device and must be
		// an Integer; anything else fails on the cast.
		int hardMax = (Integer)ihmstatic.getChassis().getAbstractUsMDevices(0).getParam("maxRafaleSize");
		if (rafaleSize > hardMax) {
			// Converts bytes to Mo and truncates to two decimals for the message. For example,
			// 5242880 bytes becomes 5.0 Mo and 3500000 bytes becomes 3.33 Mo.
			double maxMo = hardMax/1024./1024.;
			maxMo = ((int)(maxMo*100))/100.;
			double sizeCourMo = rafaleSize/1024./1024.;
			sizeCourMo = ((int)(sizeCourMo*100))/100.;
			String mess = res.getString("rafaletropgrosse")+maxMo+"Mo. "+
			res.getString("rafaletropgrossecour")+sizeCourMo+"Mo.";
			MJOptionPane.showMessageDialog(
					mess,
					res.getString("rafaletropgrossetitre"), 2);
			return;
		}

		AcqCharge[] charges = currentReg.getChecker().check();
		AcqChargeTrigger chargeTrigger = currentReg.getChecker().getChargeTrigger();
		AcqChargeViewer viewer = new AcqChargeViewer();
		viewer.setCharges(charges);
		viewer.setChargeTrigger(chargeTrigger);
		viewer.show();
	}

	/**
	 * The subtitle of a menu button is set only when its id is above 0. The ids are set to -1 on
	 * logout, so nothing is updated while logged out.
	 */
	public void updateSousTitre() {
		M2kData m = M2k.getIhmStatic().getM2kData();
		if (m == null) return;
		ConfigurationDeControleEx cdc = 
			(ConfigurationDeControleEx)m.getConfigurationDeControle();
		if (cdc == null) return;
		ReglagesUsEx r = (ReglagesUsEx)cdc.getReglageActif();
		String subTitle = M2k.res.getString("aucun_reglage_actif_title");
		subTitle = M2k.res.getString("aucun_reglage_actif_title");
		if (M2k.BUTTON_ID_Reglages > 0) {
			if (r != null) subTitle = r.getName();
			setSousTitre(subTitle, M2k.BUTTON_ID_Reglages);
		}
		subTitle = M2k.res.getString("aucun_reglage_actif_title");
		// When there is no result, or the scenario's settings index is out of range, the
		// acquisition subtitle keeps the "no active setting" text.
		if (M2k.BUTTON_ID_Acquisition > 0 && butRes != null) {
			if (m.getAcquisition().getResultatAcquisition() != null) {
				int indiceRUS = m.getAcquisition().getScenario().getReglageUsCour();
				if (indiceRUS >= 0 && indiceRUS < cdc.getReglagesUsLength()) {
					subTitle = cdc.getReglagesUs(indiceRUS).getName();
				}
			}
			setSousTitre(subTitle, M2k.BUTTON_ID_Acquisition);
		}
		majTitleEtoile();
	}

	/**
	 * Only the relative counters are cleared. The Abs counters are left as they are.
	 */
	public void resetDataChangedDuringReglage(boolean majEtoile) {
		for (int i=0; i<dataChangedDuringReglage.length; i++) {
			dataChangedDuringReglage[i] = 0;
		}
		if (majEtoile) {
			majTitleEtoile();
		}
	}

	/**
	 * An index past the end returns 0 instead of throwing. A negative index still throws.
	 */
	public int getDataChangedDuringReglage(int numReglage){
		if (dataChangedDuringReglage != null && numReglage < dataChangedDuringReglage.length) {
			return dataChangedDuringReglage[numReglage];
		}
		return 0;
	}

	public int getDataChangedDuringReglageAbs(int numReglage){
		if (dataChangedDuringReglageAbs != null && numReglage < dataChangedDuringReglageAbs.length) {
			return dataChangedDuringReglageAbs[numReglage];
		}
		return 0;
	}

	/**
	 * The subtitle is refreshed even when closing fails, except in reread mode. Returns false when
	 * the user cancels the close.
	 */
	public boolean doCloseProject(boolean avecMess) throws Exception {
		boolean valider = true;

		try {
			M2kIhmEx root = (M2kIhmEx) getRoot();
			valider = root.nouveau(false, avecMess);
		} finally {
			if (!isRelecture) updateSousTitre();
		}
		return valider;
	}




	/**
	 * Reread mode never loads, so login then takes the full-menu path.
	 */
	private boolean loadSerial() {
		if (isRelecture) return false;
		return load();
	}



	public void login() throws LoginException {
		try {
			// If logout has not already closed the project, close it now. A cancel aborts the
			// login and leaves the current state as it was.
			if (!logOutDone) if (!doCloseProject(true)) {
				return;
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
		try {
			ApplicationServeur.setWaitCursor();
			// Clears the cached buttons before the menu is rebuilt, so references to old actions
			// are not kept. initActions fills them again from the new tree.
			butConf = null;
			butParamUS = null;
			butRes = null;
			butOpen = null;
			butSaveAll = null;
			butFermer = null;
			butDacNum = null;
			butCalib = null;
			removeAllBoutonMenu();
			// A factory key or a failed load means the full menu is built first. In both branches
			// initActions runs after the menu exists.
			if (checkFactoryKey() || !loadSerial()) {
				setMenu(true);
				initActions();
			} else { 
				initActions();
			}
			if (ApplicationServer.getInstance().isOptionDefined("debugDacNum")) {
				if (butDacNum == null) {
					butDacNum= new ButtonDacNum();
				}
				addActionWithIcon( null,
						" Dac Num ",
						" Ecran debug ",
						null,
						null,
						butDacNum,
						(URL)null, null, 2);
			}

			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			if (pluginsSupport != null) {
				GenericPlugin[] listPlugin = pluginsSupport.getService(EditorExtendPlugin.class);
				if (listPlugin != null) {
					for (int i = 0; i < listPlugin.length; i++) {
						String[] names = ((EditorExtendPlugin)listPlugin[i]).getMainMenuStandardActionsToInhibit();
						if (names != null) {
							for(int j=0;j<names.length;j++) {
								removeBoutonMenu(names[j]);
							}
						}
						AbstractAction[] actions = ((EditorExtendPlugin)listPlugin[i]).getMainMenuActions();
						if (actions != null) {
							String[][] properties = ((EditorExtendPlugin)listPlugin[i]).getMainMenuActionsProperties();
							for(int j=0;j<actions.length;j++) {
								addActionWithIcon( null,
										properties[j][0],
										properties[j][1],
										properties[j][2],
										properties[j][3],
										actions[j],
										(URL)null,
										null,
										0);
							}
						}
					}
				}
			}
			if (isRelecture) {
				removeBoutonMenu(BUTTON_ID_Configuration);
				// In reread mode the configuration entry and the entry at index 0 are removed.
				removeBoutonMenu(0);
			}
			updatePanelMenu();
			if (ApplicationServeur.getAppliPluginsSupport() != null) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(RealizeSocketPlugin.class);
				if (listPlugin != null) {
					InetAddress inet = InetAddress.getLocalHost();
					String lab = "Contrôle: "+inet.getHostName();
					addPang(lab);
				}
			}
			releaseMenuActif();
			// butWizard is not assigned anywhere in this class, so it has to be set elsewhere
			// before login runs.
			butWizard.setEnabled(true);
			setMenuActif(butWizard);
			logOutDone = false;
			if (!isRelecture) {
				GrafcetAdapterM2k.getInstance().getCapteur("CAPT_LOGGIN").setEtat(true);
			}
			String configDir = getUserConfigDir();
			if (configDir == null || configDir.length() == 0) {
				majNameTitle(null);
			}
			else loadUserConfig(configDir);
			if (ApplicationServeur.getAppliPluginsSupport() != null ) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService( RealizeSocketPlugin.class );
				if ( listPlugin != null ) {
					boolean loginOk = true;
					// One plugin refusing the login logs the whole session out. The remaining
					// plugins are not asked.
					for (int i = 0; i < listPlugin.length; i++) {
						if (!((RealizeSocketPlugin)listPlugin[i]).login(
								UsersAccountManagerEx.isModeOperateur(),
								UsersAccountManagerEx.isModePreparateur(),
								UsersAccountManagerEx.getCurrentUser(),
								UsersAccountManagerEx.getCurrentPassUser())) {
							loginOk = false;
							break;
						}
					}
					if (!loginOk) {
						logout();
					}

				}}
			// This is set even when a plugin refusal has just caused a logout.
			logInDone = true;
			HistoryManager.userChanged();
		} catch (AppliException e) {
			throw new AppliRuntimeException(e);
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		} finally {
			ApplicationServeur.restoreCursor();
		}
	}


	/**
	 * Caches typed references to the actions in the first level of the menu tree. The results and
	 * save-all actions start out disabled.
	 */
	private void initActions() {
		M2kButtonTreeNode m2kButtonTreeNode = getTreeNodeMenu();
		if (m2kButtonTreeNode != null) {
			int nbChild = m2kButtonTreeNode.getChildCount();
			for (int i=0; i<nbChild; i++) {
				M2kButtonTreeNode child = ((M2kButtonTreeNode)m2kButtonTreeNode.getChildAt(i));
				Action act = child.getAction();
				if (act instanceof ButtonConfiguration) {
					butConf = (ButtonConfiguration)act;
				} else if (act instanceof ButtonParamUS) {
					butParamUS = (ButtonParamUS)act;
				} else if (act instanceof ButtonVisuResultats) {
					butRes = (ButtonVisuResultats)act;
					butRes.setEnabled(false);
				} else if (act instanceof ButtonOpen) {
					butOpen = (ButtonOpen)act;
				} else if (act instanceof ButtonSaveAll) {
					butSaveAll = (ButtonSaveAll)act;
					butSaveAll.setEnableAction(false);
				} else if (act instanceof ButtonFermer) {
					butFermer = (ButtonFermer)act;
				} else if (act instanceof ButtonMainToolBar) {
					butMainToolBar = (ButtonMainToolBar)act;
				} else if (act instanceof ButtonAide) {
					butAide = (ButtonAide)act;
				} else if (act instanceof ButtonQuitter) {
					butQuitter = (ButtonQuitter)act;
				} else if (act instanceof ButtonDacNum) {
					butDacNum = (ButtonDacNum)act;
				} else if (act instanceof ButtonCivaAnalysis) {
					butCiva = (ButtonCivaAnalysis)act;
				} else if (act instanceof ButtonCalibration) {
					butCalib = (ButtonCalibration)act;
				} 
			}
		}		
	}

	public void logout() throws LoginException {
		try {
			// Once a logout has run, a second call skips setting the active menu and closing the
			// project.
			if (!logOutDone) {
				setMenuActif(butLogin);
				if (!doCloseProject(true)) return;
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}

		try {
			ApplicationServeur.setWaitCursor();
			butConf = null;
			butParamUS = null;
			butRes = null;
			butOpen = null;
			butSaveAll = null;
			butFermer = null;
			butPico = null;
			butDacNum = null;
			butCalib = null;
			butCiva = null;
			UsersAccountManagerEx.raz();
			removeAllBoutonMenu();
			setMenu(false);
			// The ids are set to -1 while logged out, which turns off subtitle updates in
			// updateSousTitre.
			BUTTON_ID_Configuration =-1;
			BUTTON_ID_Acquisition = -1;
			BUTTON_ID_Calibration = -1;
			BUTTON_ID_Reglages = -1;
			updatePanelMenu();
			
			logOutDone = true;
			logInDone = false;
			GrafcetAdapterM2k.getInstance().getCapteur("CAPT_LOGGIN").setEtat(false);
			if (ApplicationServeur.getAppliPluginsSupport() != null ) {
				GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService( RealizeSocketPlugin.class );
				if ( listPlugin != null ) {
					 for (int i = 0; i < listPlugin.length; i++) {
						 ((RealizeSocketPlugin)listPlugin[i]).logout();
					 }
				}
			}
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		} finally {
			ApplicationServeur.restoreCursor();
			majNameTitle(null);
		}

	}
	boolean factoryKeyTested = false;




	StatusBar statusBar;

	StatusBar calibStatusBar;


	/**
	 * The "m2mFactory" option always makes this true. Otherwise isFactoryKey counts only after
	 * factoryKeyTested has been set.
	 */
	public boolean checkFactoryKey() {
		if (ApplicationServer.getInstance().isOptionDefined("m2mFactory")) {
			return true;
		}
		if (factoryKeyTested) return isFactoryKey;
		return false;
	}

	boolean isFactoryKey;

	public DefaultTraceListenerDialog getTraceListenerDialog() {
		return tlD;
	}

	public ButtonParamUS getButtonParamUS() {
		return butParamUS;
	}

	public ButtonCalibration getButtonCalibration() {
		return butCalib;
	}

	public ToolBar getToolBarTools() {
		return toolBarTools;
	}

	public void setToolBarTools(ToolBar toolBar) {
		this.toolBarTools = toolBar;
	}

	public ToolBar getToolBarMain() {
		return toolBarMain;
	}



}
