package fr.callarex.application;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.lang.SystemUtil;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.acquire.command.ButtonLoadCommand;
import fr.m2m.acquire.command.ButtonSaveCommand;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.ButtonImage;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javafx.controls.ArrowButton;
import fr.m2m.lib.functionality.PanelFunctionality;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.comands.ArrowButtonCommand;
import fr.m2m.scenario.comands.ButtonImageCommand;
import fr.callarex.application.action.ButtonAide;
import fr.callarex.application.action.ButtonCalibration;
import fr.callarex.application.action.ButtonCivaAnalysis;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.action.ButtonFermer;
import fr.callarex.application.action.ButtonMainToolBar;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonPico;
import fr.callarex.application.action.ButtonQuitter;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.action.acquire.LoginAction;
import fr.callarex.application.action.acquire.WizardAction;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Main window of the application: builds the arrow menu and the right-hand buttons, and composes
 * the window title from the application name, the first device of the chassis, the user account
 * and the project name.
 */
public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {

	// Propriete des actions generiques definies dans le menu principal

	/** Label Configuration. */
	public static String CONFIG_TITRE = null;
	/** SousTitre Configuration. */
	public static String CONFIG_SOUS_TITRE = null;
	/** ToolTip Configuration. */
	public static String CONFIG_TOOLTIP = null;
	/** ToolTip2 Configuration. */
	public static String CONFIG_TOOLTIP_2 = null;

	/** Label Parametres US. */
	public static String PARAM_TITRE = null;
	/** SousTitre Parametre US. */
	public static String PARAM_SOUS_TITRE = null;
	/** ToolTip Parametre US. */
	public static String PARAM_TOOLTIP = null;
	/** ToolTip2 Parametre US. */
	public static String PARAM_TOOLTIP_2 = null;

	/** Label Parametres Acquisition. */
	public static String ACQUI_TITRE = null;
	/** SousTitre Parametre Acquisition. */
	public static String ACQUI_SOUS_TITRE = null;
	/** ToolTip Parametre Acquisition. */
	public static String ACQUI_TOOLTIP = null;
	/** ToolTip2 Parametre Acquisition. */
	public static String ACQUI_TOOLTIP_2 = null;

	/** Label Visu Resultats. */
	public static String VISU_TITRE = null;
	/** SousTitre Visu Resultats. */
	public static String VISU_SOUS_TITRE = null;
	/** ToolTip Visu Resultats. */
	public static String VISU_TOOLTIP = null;
	/** ToolTip2 Visu Resultats. */
	public static String VISU_TOOLTIP_2 = null;

	/** Label Calibration. */
	public static String CALIBRATION_TITRE = null;
	/** SousTitre Calibration. */
	public static String CALIBRATION_SOUS_TITRE = null;
	/** ToolTip Calibration. */
	public static String CALIBRATION_TOOLTIP = null;
	/** ToolTip2 Calibration. */
	public static String CALIBRATION_TOOLTIP_2 = null;

	/** Label Open. */
	public static String OPEN_TITRE = null;
	/** ToolTip Open. */
	public static String OPEN_TOOLTIP = null;
	/** ToolTip2 Open. */
	public static String OPEN_TOOLTIP_2 = null;

	/** ToolTip Multi-Open. */
	public static String OPEN_MULTI_TOOLTIP = null;
	/** ToolTip2 Multi-Open. */
	public static String OPEN_MULTI_TOOLTIP_2 = null;

	/** ToolTip Save All. */
	public static String SAVE_ALL_TOOLTIP = null;
	/** ToolTip2 Save All. */
	public static String SAVE_ALL_TOOLTIP_2 = null;

	/** ToolTip Fermer. */
	public static String FERMER_TOOLTIP = null;
	/** ToolTip2 Fermer. */
	public static String FERMER_TOOLTIP_2 = null;

	/** ToolTip MainToolBar. */
	public static String MAINTOOLBAR_TOOLTIP ;
	/** ToolTip2 MainToolBar. */
	public static String MAINTOOLBAR_TOOLTIP_2 ;

	/** ToolTip A propos de. */
	public static String AIDE_TOOLTIP = null;
	/** ToolTip2 Aide. */
	public static String AIDE_TOOLTIP_2 = null;

	/** ToolTip Quitter. */
	public static String QUITTER_TOOLTIP = null;
	/** ToolTip2 Quitter. */
	public static String QUITTER_TOOLTIP_2 = null;


	/** isRelecture indique si l application est lancee en mode relecture */
	public static boolean isRelecture = false;

	/** res bundle de ressources des libelles. */
	public static DresourceBundle res = null;

	/**
	 * Title text built by majNameTitle.
	 */
	private String nameTitle = null;

	/** id des boutons principaux. */
	public static int BUTTON_ID_Configuration = 0;
	public static int BUTTON_ID_Reglages = 1;
	public static int BUTTON_ID_Acquisition = 2;
	public static int BUTTON_ID_Calibration = 3;

	/** Actions du menu principal. */
	private ButtonConfiguration butConf = null;
	private ButtonParamUS butParamUS = null;
	private ButtonVisuResultats butRes = null;
	private ButtonCalibration butCalib = null;
	private ButtonAide butAide = null;
	private ButtonOpen butOpen = null;
	private ButtonSaveAll butSaveAll = null;
	private ButtonFermer butFermer = null;
	private ButtonQuitter butQuitter = null;
	private ButtonPico butPico = null;

	private ButtonMainToolBar butMainToolBar ;

	private WizardAction butWizard = null;
	private LoginAction butLogin = null;
	/** Bouton analyse CIVA. */
	public static ButtonCivaAnalysis butCiva = null;

	// la liste de tous les boutons actions
	ArrayList<IScenarioCommand> listCommand = new ArrayList<IScenarioCommand>();

	/** homeDirectory varible statique indiquant le repertoire par defaut de fichiers. */
	private static String homeDirectory;

	/**
	 * Mise en place du menu en mode arrow icon.
	 */
	private void setMenuArrow(boolean isLogged) {

		// The wizard entry is always added first and starts disabled. Its text is a literal, not a
		// resource key.
		butWizard = new WizardAction();
		ArrowButton butt = new ArrowButton(butWizard);
		listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_HOME.getID(), butt));
		butWizard.setEnabled(false);
		butt.setText("Help_1");
		addArrow(butt);

		// The login button is added whether or not the user is logged in.
		butLogin = new LoginAction();
		ButtonImage bImageLogin = addButtonRight(butLogin, "/fr/callarex/images/acquire/login.png");
		listCommand.add(ButtonImageCommand.createButtonCommand(CommandList.MAIN_LOGIN.getID(), bImageLogin));

		if (isLogged) {
			butt = new ArrowButton(butConf);
			butt.setText(res.getString(CONFIG_TITRE));
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_CONFIGURATION.getID(), butt));
			addArrow(butt);

			butt = new ArrowButton(butParamUS);
			butt.setText(res.getString(PARAM_TITRE));
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_SETTINGS.getID(), butt));
			addArrow(butt);

			butt = new ArrowButton(butRes);
			butt.setText(res.getString(VISU_TITRE));
			// The first supplementary action of the results button is used, so getActionsButtonSup
			// must return at least one entry.
			butt.setActionSwingSupp(butRes.getActionsButtonSup()[0]);
			listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_ACQUISITION.getID(), butt));
			addArrow(butt);

			if (butCiva != null) {
				butt = new ArrowButton(butCiva);
				butt.setText(res.getString("analyse"));
				listCommand.add(ArrowButtonCommand.createButtonCommand(CommandList.MAIN_ANALYSE.getID(), butt));
				addArrow(butt);
			}

			ButtonImage bImage = addButtonRight(butOpen, "/fr/callarex/images/acquire/open.png");
			listCommand.add(ButtonLoadCommand.createButtonCommand(CommandList.MAIN_LOAD.getID(), bImage));

			// ajout des boutons
			bImage = addButtonRight(butSaveAll, "/fr/callarex/images/acquire/save.png");
			listCommand.add(ButtonSaveCommand.createButtonCommand(CommandList.MAIN_SAVE.getID(), bImage));

			// The tools button is placed on the bar but gets no scenario command in listCommand.
			bImage = addButtonRight(butMainToolBar, "/fr/callarex/images/acquire/tools.png");
			bImage = addButtonRight(butAide, "/fr/callarex/images/acquire/options.png");
			listCommand.add(ButtonImageCommand.createButtonCommand(CommandList.MAIN_OPTIONS.getID(), bImage));
			// The help action becomes the main user toolbar entry.
			setToolBarMainUser(butAide);
		}
	}

	/**
	 * Mise en place du menu.
	 */
	private void setMenu(boolean isLogged) throws AppliException {
		// Definition des labels & tooltips du menu principal
		MAINTOOLBAR_TOOLTIP = "mainToolBarTooltip";
		MAINTOOLBAR_TOOLTIP_2 = "mainToolBarTooltip2";

		AIDE_TOOLTIP = "a_propos_de";
		AIDE_TOOLTIP_2 = "affichage_page_garde";

		QUITTER_TOOLTIP = "quitter_multi2000";
		QUITTER_TOOLTIP_2 = "quitter_application_definitivement";

		CONFIG_TITRE = "configuration";
		CONFIG_SOUS_TITRE = "calcul_loi__retard";
		CONFIG_TOOLTIP = "obtention_loi_retard";
		CONFIG_TOOLTIP_2 = "calculer_charger_loi";

		PARAM_TITRE = "reglages";
		PARAM_SOUS_TITRE = "us_mecanique";
		PARAM_TOOLTIP = "reglage_hard";
		PARAM_TOOLTIP_2 = "reglageToolTip";

		ACQUI_TITRE = "acquisition";
		ACQUI_SOUS_TITRE = "controle";
		ACQUI_TOOLTIP = "lancement_acquisition";
		ACQUI_TOOLTIP_2 = "controlToolTip";

		CALIBRATION_TITRE = "calibration";
		CALIBRATION_SOUS_TITRE = "calibratinoPA";
		CALIBRATION_TOOLTIP = "calibrationAssistant";
		CALIBRATION_TOOLTIP_2 = "calibrationToolTip";

		VISU_TITRE = "visu_resultats";
		VISU_SOUS_TITRE = "visu_acquisition";
		VISU_TOOLTIP = "visu_resultats";
		VISU_TOOLTIP_2 = "suivi_acquisition";

		OPEN_TITRE = "ouverture";
		OPEN_TOOLTIP = "ouverture_projet_multi2000";
		OPEN_TOOLTIP_2 = "chargement_depuis_un_fichier_de_nouveaux_parametres_et_resultats";
		OPEN_MULTI_TOOLTIP = "ouverture_multi_projet_multi2000";
		OPEN_MULTI_TOOLTIP_2 = "chargement_multi_depuis_un_fichier_de_nouveaux_parametres_et_resultats";

		SAVE_ALL_TOOLTIP = "sauvegarde_du_projet_courant_multi2000";
		SAVE_ALL_TOOLTIP_2 = "enregistrement_dans_un_fichier_des_parametres_et_des_resultats_courants";

		FERMER_TOOLTIP = "fermeture_du_projet_courant_multi2000";
		FERMER_TOOLTIP_2 = "supprime_les_resultats_et_remplace_parametres";

		// Only the logged-in case creates these actions. isLogged must match the value later
		// passed to setMenuArrow, which dereferences them.
		if (isLogged) {
			// Definitions des actions du menu principal
			if (butOpen == null)
				butOpen = new ButtonOpen();

			if (butConf == null)
				butConf = new ButtonConfiguration();

			if (butParamUS == null)
				butParamUS = new ButtonParamUS();

			if (butRes == null) {
				butRes = new ButtonVisuResultats();
				butRes.setEnabled(false);
			}

			if (butCalib == null) {
				butCalib = new ButtonCalibration();
				butCalib.setEnabled(false);
			}

			// This is always recreated when logged in, unlike the other actions, which are kept
			// across calls once built. It is reassigned again after the CIVA path check below.
			butCiva = new ButtonCivaAnalysis();
			butCiva.setEnabled(false);

			if (butSaveAll == null)
				butSaveAll = new ButtonSaveAll();

			if (butFermer == null)
				butFermer = new ButtonFermer();
		}

		// Help, tools and quit are created whatever the login state, so they exist even for a user
		// who is not logged in.
		if (butMainToolBar == null)
			butMainToolBar = new ButtonMainToolBar();

		if (butAide == null)
			butAide = new ButtonAide();

		if (butQuitter == null)
			butQuitter = new ButtonQuitter();

		// Definition du menu
		addAction(null, CONFIG_TITRE, CONFIG_SOUS_TITRE, CONFIG_TOOLTIP, CONFIG_TOOLTIP_2, butConf);

		// Each id records the position of its entry in the order of the addAction calls. Adding or
		// moving an entry means updating these values.
		BUTTON_ID_Configuration = 0;
		addAction(null, PARAM_TITRE, PARAM_SOUS_TITRE, PARAM_TOOLTIP, PARAM_TOOLTIP_2, butParamUS, 0);
		BUTTON_ID_Reglages = 1;

		URL url = null;
		// In relecture mode the results and CIVA entries are left out here; the results action is
		// added later as an icon with relecture tooltips.
		if (!isRelecture) {
			addActionWithIcon(null, VISU_TITRE, VISU_SOUS_TITRE, VISU_TOOLTIP, VISU_TOOLTIP_2, butRes, url, null, 0);
			// The CIVA analysis entry is offered only on a 64-bit OS.
			if (SystemUtil.isOS64())
				addAction(null, "analyse", "civa_analyse", "civa_tooltip", null, butCiva);
		}
		BUTTON_ID_Acquisition = 2;
		addAction(null, CALIBRATION_TITRE, CALIBRATION_SOUS_TITRE, CALIBRATION_TOOLTIP, CALIBRATION_TOOLTIP_2, butCalib,
				SwingConstants.CENTER);
		BUTTON_ID_Calibration = 3;

		// ajout des boutons
		if (isRelecture) {
			addActionWithIcon(null, "", "", OPEN_TOOLTIP, OPEN_TOOLTIP_2, butOpen,
					"fr/callarex/images/2015/open.png", "fr/callarex/images/2015/open_over.png", 0);
			addActionWithIcon(null, "", "", SAVE_ALL_TOOLTIP, SAVE_ALL_TOOLTIP_2, butSaveAll,
					"fr/callarex/images/2015/save.png", "fr/callarex/images/2015/save_over.png", 0);
			addActionWithIcon(null, "", "", FERMER_TOOLTIP, FERMER_TOOLTIP_2, butFermer,
					"fr/callarex/images/2015/dash.png", "fr/callarex/images/2015/dash_over.png", 0);
		} else {
			addActionWithIcon(null, "", "", OPEN_TOOLTIP, OPEN_TOOLTIP_2, butOpen,
					"fr/callarex/images/2015/open.png", "fr/callarex/images/2015/open_over.png", 2);
			addActionWithIcon(null, "", "", SAVE_ALL_TOOLTIP, SAVE_ALL_TOOLTIP_2, butSaveAll,
					"fr/callarex/images/2015/save.png", "fr/callarex/images/2015/save_over.png", 2);
			addActionWithIcon(null, "", "", FERMER_TOOLTIP, FERMER_TOOLTIP_2, butFermer,
					"fr/callarex/images/2015/dash.png", "fr/callarex/images/2015/dash_over.png", 2);

		}

		// The pico button is added only when the debugPico option is defined on the application
		// server.
		if (ApplicationServer.getInstance().isOptionDefined("debugPico"))
			addActionWithIcon(null, "", "", null, null, butPico, "fr/callarex/images/Refresh24.gif", null,
					2);
		if (isRelecture) {
			addActionWithIcon(null, null, null, res.getString("paneau_relecture"), res.getString("affichage_differentes_vues"),
					butRes, "fr/callarex/images/acqStart.gif", "fr/callarex/images/acqStart.gif", 0);
		}

		// ajout des boutons
		if (isRelecture) {
			addActionWithIcon(null, "", "", AIDE_TOOLTIP, AIDE_TOOLTIP_2, butAide,
					"fr/callarex/images/2015/help.png", "fr/callarex/images/2015/help_over.png", 0);
			addActionWithIcon(null, "", "", MAINTOOLBAR_TOOLTIP, MAINTOOLBAR_TOOLTIP_2, butMainToolBar,
					"fr/callarex/images/2015/tools.png", "fr/callarex/images/2015/tools_over.png", 0);
			addActionWithIcon(null, "", "", QUITTER_TOOLTIP, QUITTER_TOOLTIP_2, butQuitter,
					"fr/callarex/images/2015/close.png", "fr/callarex/images/2015/close_over.png", 0);
		} else {
			addActionWithIcon(null, "", "", AIDE_TOOLTIP, AIDE_TOOLTIP_2, butAide,
					"fr/callarex/images/2015/help.png", "fr/callarex/images/2015/help_over.png", SwingConstants.RIGHT);
			addActionWithIcon(null, "", "", MAINTOOLBAR_TOOLTIP, MAINTOOLBAR_TOOLTIP_2, butMainToolBar,
					"fr/callarex/images/2015/tools.png", "fr/callarex/images/2015/tools_over.png", SwingConstants.RIGHT);
			addActionWithIcon(null, "", "", QUITTER_TOOLTIP, QUITTER_TOOLTIP_2, butQuitter,
					"fr/callarex/images/2015/close.png", "fr/callarex/images/2015/close_over.png", SwingConstants.RIGHT);

		}

		// ajout de l'image haut droite
		String dirImg = DFile.addPath(homeDirectory, "constant");
		JLabel labIcon = new JLabel(new ImageIcon(new DFile(dirImg, "image_haut_droite.png").getAbsolutePath()),
				SwingConstants.CENTER);
		labIcon.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				// Ctrl+Alt+clic : affichage des informations SVN
				if (arg0.isControlDown() && arg0.isAltDown()) {
					String FILE_SVN_PROERTIES = "SVN_properties.txt";
					String urlRepositorySVN = "";
					String revision = "";
					String constDir = ApplicationServeur.getAppliConstDir();
					String filePath = constDir + "/" + FILE_SVN_PROERTIES;
					File file = new File(filePath);
					if (file.exists()) {
						ButtonAide.SupportParsing supportParsing = new ButtonAide.SupportParsing(file);
						ButtonAide.SupportParsing.Parsing parsing = supportParsing.parse();
						urlRepositorySVN = parsing.urlRepositorySVN;
						revision = parsing.revision;
					}
					PanelFunctionality p = new PanelFunctionality(urlRepositorySVN, revision);
					p.show();
				}
			}
		});
		addLabel(labIcon);

		// definition de la possibilite de l'analyse civa
		String path = getOptions().getPaths().getCivaAnalysePath();
		boolean civaAnaPresent = false;
		// A null path and a path rejected by checkPath both leave civaAnaPresent false.
		if (path != null) {
			if (ButtonCivaAnalysis.checkPath(path)) {
				civaAnaPresent = true;
			}
		}
		// This replaces the instance created in the logged-in block. The arrow menu uses this one,
		// while any addAction call above keeps the earlier one. With no valid path, butCiva is
		// null and the arrow menu shows no analysis entry.
		if (civaAnaPresent) {
			butCiva = new ButtonCivaAnalysis();
		} else {
			butCiva = null;
		}

		// This must stay last: setMenuArrow checks butCiva, so it must see the value set by the
		// CIVA path check just above. It also uses the actions created earlier in this method.
		setMenuArrow(isLogged);
	}

	@Override
	/**
	 * Effectue un initialisationSwing de de la fenetre tout en mettant a jour l'icone
	 */
	protected void initSwing() {
		super.initSwing();
		// A failure while updating the icon is ignored, so the window setup is still completed.
		try {
			updateIcon(getMaxChargeLevel());
		} catch (Exception e) {
			// rien
		}
	}

	AbstractAction getActionAide() {
		return butAide;
	}

	/**
	 * Donne le nom de l'application ( version et revision )
	 *
	 * @return String le nom de l'application
	 */
	public static String getAppliName() {
		// This needs res to be loaded. The title key depends on relecture mode.
		String appliName;
		if (isRelecture) {
			appliName = res.getString("projet_multi2000_relecture");
		} else {
			appliName = res.getString("projet_multi2000_1");
		}
		String ver = getIhmStatic().getAppliVersionAcquire() ;
		// On teste s'il s'agit d'une version de test...
		if (ver.contains("a")) {
			appliName += getIhmStatic().getAppliVersionAcquireFull() ;
		} else {
			appliName += ver;
		}
		return appliName;
	}

	/**
	 * indique le nom du projet courant en mettant a jour le nom du titre
	 *
	 * @param s
	 *          est le nom du projet courant
	 */
	public void majNameTitle(String s) {
		nameTitle = getAppliName() + ", ";
		if (!((getIhmStatic().getChassis() == null) || isRelecture)) {

			int typeElectronique = 0;
			int numElectronique = 0;
			int nbVoies = 0;
			try {
				// Only the first device is read. With no device, type stays 0, so the title gets
				// "device : " followed by no name.
				if (getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
					// These parameters are cast to Integer. A missing or non-integer value throws,
					// and the catch below keeps the title built so far, possibly without the
					// trailing separator.
					typeElectronique = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("typeAppareil");
					numElectronique = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("numAppareil");
					nbVoies = (Integer) getIhmStatic().getChassis().getAbstractUsMDevices(0).getParam("nbVoies");
				}

				nameTitle += "device : ";
				// nom de l'electronique selon son type
				switch (typeElectronique) {
					// Several type codes share one label: 1 and 2, 7 and 10, 12 and 13, 15 and 16.
					// Any unlisted code adds no name.
					case 1:
					case 2:
						nameTitle += "Multi2000-PCI";
						break;
					case 3:
						nameTitle += "Multix 64";
						break;
					case 4:
						nameTitle += "Compact";
						break;
					case 5:
						nameTitle += "Pocket 8x32";
						break;
					case 6:
						nameTitle += "Multix 128";
						break;
					case 7:
						nameTitle += "Multix BF";
						break;
					case 8:
						nameTitle += "Pocket 16x64";
						break;
					case 10:
						nameTitle += "Multix BF";
						break;
					case 11:
						nameTitle += "Multix Pocket";
						break;
					case 12:
					case 13:
						nameTitle += "Multix++";
						break;
					case 15:
					case 16:
						nameTitle += "Multix WM";
						break;
					case 17:
						nameTitle += "Pocket 8x32 V2";
						break;
					case 18:
						nameTitle += "MultiX EMAT";
						break;
					case 19: {
						nameTitle += "Panther " + nbVoies;
						break;
					}
					case 20: {
						// Example for type 20: with nbVoies = 16 the label is "Panther 16x64".
						// Type 21 uses a factor of 2 instead, giving "Panther 16x32".
						nameTitle += "Panther " + nbVoies + "x" + (nbVoies * 4);
						break;
					}
					case 21: {
						nameTitle += "Panther " + nbVoies + "x" + (nbVoies * 2);
						break;
					}
					default:
						break;
				}
				boolean simulation = false;
				if (getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0) {
					if (getIhmStatic().getChassis().getAbstractUsMDevices(0).getSimulation()) {
						simulation = true;
					}
				}
				if (simulation) {
					nameTitle += " (simulation)";
				}

				nameTitle += ",  ";
			} catch (Exception e) {
			}

		}

		if (!isRelecture) {
			{
				String compte = UsersAccountManagerEx.getCurrentUser();
				// A null or empty account name is shown as "-".
				if ((compte == null) || (compte.length() <= 0)) {
					compte = "-";
				}
				nameTitle = nameTitle + res.getString("compte") + " " + compte + ",  ";
			}
		}

		nameTitle += res.getString("projet_multi2000_2");
		// A null project name shows the "neant" resource text instead.
		if (s != null)
			nameTitle += " " + s;
		else
			nameTitle += " " + res.getString("neant");

		// The title is then refreshed through majTitleEtoile, which uses the nameTitle built here.
		majTitleEtoile();
	}

}
