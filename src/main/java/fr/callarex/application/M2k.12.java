package fr.callarex.application;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.m2m.scenario.IScenarioCommand;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.application.action.ButtonCivaAnalysis;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.action.ButtonMainToolBar;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.status.StatusBar;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.optionsextend.PathsEx;
import fr.callarex.plugins.acquisitionserversocketplugin.AcquisitionServerSocketPlugin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, IApplicationCloseable {
	private static Color currentColor = null; // For current color
	private static Color currentColorEchoDynDist = null;//For current color echodyn  
	private static boolean contrastMode=false;
	
	public  static DresourceBundle res = null;
	
	private static M2kIhm ihmstatic = null;

	private ButtonMainToolBar butMainToolBar;

	public static ButtonCivaAnalysis butCiva = null;
	
	/**
	 * Commands registered for the menu buttons, which removeAllBoutonMenu unregisters.
	 */
	ArrayList<IScenarioCommand> listCommand = new ArrayList<IScenarioCommand>();
	/**
	 * Static, so it is shared by every instance and applies to the whole application.
	 */
	private static boolean onlyDestroyOnClose = false; 
	
	
	StatusBar statusBar;
	StatusBar calibStatusBar;
	
	/**
	 * Maps English view names to German ones. Suffixed variants such as "_W_FU" and "Scrolling"
	 * need their own entries because keys must match exactly. A name that is not listed gets null
	 * from the map.
	 */
	private HashMap createDictionaryToDE() {
		HashMap dictionary = new HashMap();
		dictionary.put("Combinated Ascan", "Kombinierter Ascan");
		dictionary.put("Cscan (X,Y,Time)", "Cscan (X,Y,Zeit)");
		dictionary.put("Cscan (X,Y,Depth)", "Cscan (X,Y,Tiefe)");
		dictionary.put("Cscan concatenated (X,Y,Amplitude)", "Cscan verknüpfen (X,Y,Amplitude)");
		dictionary.put("Cscan concatenated (X,Y,Depth)", "Cscan verknüpfen (X,Y,Tiefe)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude)", "Multi Salvoes Cscan verknüpfen (X,Y,Amplitude)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth)", "Multi Salvoes Cscan verknüpfen (X,Y,Tiefe)");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Amplitude) Scrolling", "Multi Salvoes Cscan verknüpfen (X,Y,Amplitude) Scrolling");
		dictionary.put("Multi Salvoes Cscan concatenated (X,Y,Depth) Scrolling", "Multi Salvoes Cscan verknüpfen (X,Y,Tiefe) Scrolling");
		dictionary.put("Cscan (X,Seq,Time)", "Cscan (X,Seq,Zeit)");
		dictionary.put("Cscan (X,Seq,Time)_W_FU", "Cscan (X,Seq,Zeit)_W_FU");
		dictionary.put("Cscan (X,Seq,Time)_W_FV", "Cscan (X,Seq,Zeit)_W_FV");
		dictionary.put("Cscan (X,Seq,Depth)", "Cscan (X,Seq,Tiefe)");
		dictionary.put("Cscan (Y,Seq,Time)", "Cscan (Y,Seq,Zeit)");
		dictionary.put("Cscan (Y,Seq,Depth)", "Cscan (Y,Seq,Tiefe)");
		dictionary.put("Cscan (X,Shot,Amplitude)", "Cscan (X,Schuss,Amplitude)");
		dictionary.put("Cscan (X,Shot,Amplitude)_W_FU", "Cscan (X,Schuss,Amplitude)_W_FU");
		dictionary.put("Cscan (X,Shot,Amplitude)_W_FV", "Cscan (X,Schuss,Amplitude)_W_FV");
		dictionary.put("Cscan (X,Shot,Time)", "Cscan (X,Schuss,Zeit)");
		dictionary.put("Cscan (X,Shot,Time)_W_FU", "Cscan (X,Schuss,Zeit)_W_FU");
		dictionary.put("Cscan (X,Shot,Time)_W_FV", "Cscan (X,Schuss,Zeit)_W_FV");
		dictionary.put("Cscan (X,Shot,Depth)", "Cscan (X,Schuss,Tiefe)");
		dictionary.put("Cscan (Y,Shot,Amplitude)", "Cscan (Y,Schuss,Amplitude)");
		dictionary.put("Cscan (Y,Shot,Time)", "Cscan (Y,Schuss,Zeit)");
		dictionary.put("Cscan (Y,Shot,Depth)", "Cscan (Y,Schuss,Tiefe)");
		dictionary.put("Cscan (X,Seq,Time) Scrolling", "Cscan (X,Seq,Zeit) Scrolling");
		dictionary.put("Cscan (X,Seq,Time) Scrolling_W_FU", "Cscan (X,Seq,Zeit) Scrolling_W_FU");
		dictionary.put("Cscan (X,Seq,Time) Scrolling_W_FV", "Cscan (X,Seq,Zeit) Scrolling_W_FV");
		dictionary.put("Cscan (X,Seq,Depth) Scrolling", "Cscan (X,Seq,Tiefe) Scrolling");
		dictionary.put("Cscan (Y,Seq,Time) Scrolling", "Cscan (Y,Seq,Zeit) Scrolling");
		dictionary.put("Cscan (Y,Seq,Depth) Scrolling", "Cscan (Y,Seq,Tiefe) Scrolling");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling", "Cscan (X,Schuss,Amplitude) Scrolling");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FU", "Cscan (X,Schuss,Amplitude) Scrolling_W_FU");
		dictionary.put("Cscan (X,Shot,Amplitude) Scrolling_W_FV", "Cscan (X,Schuss,Amplitude) Scrolling_W_FV");
		dictionary.put("Cscan (X,Shot,Time) Scrolling", "Cscan (X,Schuss,Zeit) Scrolling");
		dictionary.put("Cscan (X,Shot,Time) Scrolling_W_FU", "Cscan (X,Schuss,Zeit) Scrolling_W_FU");
		dictionary.put("Cscan (X,Shot,Time) Scrolling_W_FV", "Cscan (X,Schuss,Zeit) Scrolling_W_FV");
		dictionary.put("Cscan (X,Shot,Depth) Scrolling", "Cscan (X,Schuss,Tiefe) Scrolling");
		dictionary.put("Cscan (Y,Shot,Amplitude) Scrolling", "Cscan (Y,Schuss,Amplitude) Scrolling");
		dictionary.put("Cscan (Y,Shot,Time) Scrolling", "Cscan (Y,Schuss,Zeit) Scrolling");
		dictionary.put("Cscan (Y,Shot,Depth) Scrolling", "Cscan (Y,Schuss,Tiefe) Scrolling");
		dictionary.put("Mechanical Bscan", "Mechanisch Bscan");
		dictionary.put("Mechanical Bscan Scrolling", "Mechanisch Bscan Scrolling");
		dictionary.put("Bscan (Shots)", "Bscan (Schüsse)");
		dictionary.put("Bscan (Shots)_W_FU", "Bscan (Schüsse)_W_FU");
		dictionary.put("Bscan (Shots)_W_FV", "Bscan (Schüsse)_W_FV");
		dictionary.put("Bscan (Sequences)", "Bscan (Sequenzen)");
		dictionary.put("Bscan (Sequences)_W_FU", "Bscan (Sequenzen)_W_FU");
		dictionary.put("Bscan (Sequences)_W_FV", "Bscan (Sequenzen)_W_FV");
		dictionary.put("Bscan (Channels)", "Bscan (Kanäle)");
		dictionary.put("Bscan (Channels)_W_FU", "Bscan (Kanäle)_W_FU");
		dictionary.put("Bscan (Channels)_W_FV", "Bscan (Kanäle)_W_FV");
		dictionary.put("Bscan Corrected (Shots)", "Bscan Korrigierte (Schüsse)");
		dictionary.put("Bscan Corrected (Sequences)", "Bscan Korrigierte (Sequenzen)");
		dictionary.put("Bscan Corrected Full Salvo (Shots)", "Bscan Korrigierte volle Salvo (Schüsse)");
		dictionary.put("Bscan Corrected Full Salvo (Sequences)", "Bscan Korrigierte volle Salvo (Sequenzen)");
		dictionary.put("Bscan Corrected Full Salvo Combined (Shots)", "Bscan Korrigierte volle Salvo kombinierte (Schüsse)");
		dictionary.put("Bscan Corrected Full Salvo Combined (Sequences)", "Bscan Korrigierte volle Salvo kombinierte (Sequenzen)");
		dictionary.put("Bscan Corrected 3D (Shots)", "Bscan Korrigierte 3D (Schüsse)");
		dictionary.put("Bscan Corrected 3D (Sequences)", "Bscan Korrigierte 3D (Sequenzen)");
		dictionary.put("Cscan Sequences corrected from peaks (Amplitude)", "Cscan Sequenzen korrigiert durch spitzen (Amplitude)");
		dictionary.put("Cscan Sequences corrected from peaks (Time)", "Cscan Sequenzen korrigiert durch spitzen (Zeit)");
		dictionary.put("Cscan Shots corrected from peaks (Amplitude)", "Cscan Schüsse korrigiert durch Spitzen (Amplitude)");
		dictionary.put("Cscan Shots corrected from peaks (Time)", "Cscan Schüsse korrigiert durch Spitzen (Zeit)");
		dictionary.put("Cscan Sequences corrected from peaks (Amplitude) Scrolling", "Cscan Sequenzen korrigiert durch spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Sequences corrected from peaks (Time) Scrolling", "Cscan Sequenzen korrigiert durch spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Shots corrected from peaks (Amplitude) Scrolling", "Cscan Schüsse korrigiert durch Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Shots corrected from peaks (Time) Scrolling", "Cscan Schüsse korrigiert durch Spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Sequences corrected from sums (Amplitude)", "Cscan Sequenzen korrigiert durch Summen (Amplitude)");
		dictionary.put("Cscan Sequences corrected from sums (Time)", "Cscan Sequenzen korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Shots corrected from sums (Amplitude)", "Cscan Schüsse korrigiert von Summen (Amplitude)");
		dictionary.put("Cscan Shots corrected from sums (Time)", "Cscan Schüsse korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences Corrected from sums (Amplitude)", "Cscan volle Salvo Sequenzen korrigiert von Summen (Amplitude)");
		dictionary.put("Cscan Full Salvo Sequences Corrected from sums (Time)", "Cscan volle Salvo Sequenzen korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Shots Corrected from sums (Amplitude)", "Cscan volle Salvo Schüsse korrigiert von  Summen (Amplitude)");
		dictionary.put("Cscan Full Salvo Shots Corrected from sums (Time)", "Cscan volle Salvo Schüsse korrigiert von Summen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude)", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time)", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit)");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude)", "Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude)");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Time)", "Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit)");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Amplitude) Scrolling", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Full Salvo Sequences corrected from peaks (Time) Scrolling", "Cscan volle Salvo Sequenzen korrigiert von Spitzen (Zeit) Scrolling");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Amplitude) Scrolling", "Cscan volle Salvo Schüsse korrigiert von Spitzen (Amplitude) Scrolling");
		dictionary.put("Cscan Full Salvo Shots corrected from peaks (Time) Scrolling", "Cscan volle Salvo Schüsse corrigiert von Spitzen (Zeit) Scrolling");
		dictionary.put("LISSAJOU", "LISSAJOU");
		return dictionary;
	}
	
	/**
	 * Asks for the file name used to save a configuration, starting in the save directory of the
	 * IHM. Needs ihmstatic to be an M2kIhmEx and res to be loaded.
	 */
	public static String getConfigNameToSave  () {
	     String extension = "m2k";
	// On ouvre la boite de dialogue
		String wordingDirectory = ((M2kIhmEx) ihmstatic).getDirSave();
		String configStr = chooseFileAccessoryShowDirectory(
				wordingDirectory,
				new String[] { extension },
				res.getString("fileM2k"),
				res.getString("saveAs"),
				null,
				ApplicationServeur.getMainComponent(),
				null, res.getString("save"), false
				);
	    
	    DFile configStrFile = new DFile(configStr);
	    // Appends ".m2k" when the chosen name lacks it, so "conf" becomes "conf.m2k" while
	    // "conf.M2K" is kept as it is, if hasExtension ignores case as the file filter does.
	    if (!configStrFile.hasExtension(extension)) {
	        configStr = DFile.addExtension(configStr,extension,false);
	    }
	    return configStr;
	}

	
    /**
     * Choisir un fichier à partir d'un explorateur fichiers.
     * 
     * @param chemin
     *            repertoire de depart.
     * @param acceptedExt
     *            Extensions tolérées
     * @param accesory
     *            Composant affiché en xtra à droite
     * @param fileSelected - loaded file for exemple
     */
    private static String chooseFileAccessoryShowDirectory(String chemin,
            String[] acceptedExt, String extDesc, String title,
            JComponent accesory, Component parent, String fileSelected,
            String approvedName, boolean showOrNotDirectory) {
        boolean directoryShowFlag = true;
        JFileChooser chooser = new JFileChooser(chemin);
        chooser.setMultiSelectionEnabled(false);
        // Only the filter below is offered, so the "all files" choice is removed from the dialog.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        if (fileSelected != null)
            chooser.setSelectedFile(new File(fileSelected));
        if (title != null)
            chooser.setDialogTitle(title);
        // Directories stay visible so the user can browse. Files with no extension are shown as
        // well, and otherwise the extension must match one of acceptedExt, ignoring case.
        chooser.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File fi) {
                if (fi == null)
                    return true;
                if (fi.isDirectory())
                    return true;
                String ext = DFile.getExtension(fi.getAbsolutePath());
                if (ext == null)
                    return true;

                if (acceptedExt != null) {
                    for (int i = 0; i < acceptedExt.length; i++) {
                        if (ext.equalsIgnoreCase(acceptedExt[i]))
                            return true;
                    }
                }

                return false;
            }

            @Override
            public String getDescription() {
                StringBuffer s = new StringBuffer();

                if (acceptedExt != null) {
                    for (int i = 0; i < acceptedExt.length; i++)
                        s.append(" *." + acceptedExt[i] + " ");
                }
                return s.toString();
            }
        });

        // The accessory panel is built only when there is a component or the directory checkbox to
        // show. The checkbox goes above the component when both are present, otherwise it fills
        // the panel.
        if (accesory != null || showOrNotDirectory) {
            M2mJPanel pan = new M2mJPanel(new BorderLayout());
            if (accesory != null)
                pan.add(accesory, BorderLayout.CENTER);
            if (showOrNotDirectory) {
                JCheckBox check = new JCheckBox(res.getString("choixVisuRepertoire"),true);
                // The checkbox is disabled and always ticked, so it only shows the state to the
                // user.
                check.setEnabled(false);
                check.setHorizontalAlignment(JCheckBox.LEFT);
                check.setHorizontalTextPosition(JCheckBox.LEFT);
                if (accesory != null)
                    pan.add(check, BorderLayout.NORTH);
                else
                    pan.add(check, BorderLayout.CENTER);
            }
            chooser.setAccessory(pan);
        }
        if (approvedName != null)
            chooser.setApproveButtonText(approvedName);
        // on l'affiche
        String nameFile = null;
        int retval = 0;
	// Cancelling or closing the dialog reopens it, so the method returns only after the approve
	// button is pressed.
	do	{
	    retval = chooser.showSaveDialog(parent);
	}
	while (retval != JFileChooser.APPROVE_OPTION);
        // si l'utilisateur a validé sa demande
	File theFile = chooser.getSelectedFile();
	// A null selection returns null to the caller.
	if (theFile != null)	{
	    nameFile = chooser.getSelectedFile().getAbsolutePath();
	}

	return nameFile;
    }

	public static void setCurrentColor(Color currentColor) {
		M2k.currentColor = currentColor;
	}
	public static Color getCurrentColor() {
		return currentColor;
	}
	
	public static void setContrastMode(boolean contrastMode) {
		M2k.contrastMode = contrastMode;
	}
	public static boolean isContrastMode()
	{
		return contrastMode; 
	}
	
	public static void setOnlyDestroyOnClose(boolean b) {
		onlyDestroyOnClose = b; 	
	}
	
	/**
	 * Returns 1, -1 or 0 when a is newer, older or equal to b, comparing the four numbers from
	 * major to fourth. For example, "1.10.0" against "1.9.3" gives 1 because 10 > 9 is compared
	 * numerically, not as text. Null arguments are rejected before parsing.
	 */
	public static int compareVersions(String a, String b) {
		if ((a == null) || (b==null)) {
			throw new IllegalArgumentException("versions a and b must not be null !");
		}
		int[] testVer = getVersionNumbers(a);
		int[] baseVer = getVersionNumbers(b);

		// getVersionNumbers always returns four values, so both arrays have the same length.
		for (int i = 0; i < testVer.length; i++) {
			if (testVer[i] != baseVer[i]) {
				if (testVer[i] > baseVer[i]) {
					return 1;
				} else {
					return -1;
				}
			}
		}
		return 0;
	}

	/**
	 * Splits a version string into four numbers: major, minor, third and fourth. With a dot after
	 * the minor, for example "1.2.3" gives {1,2,3,0} and "1.2.b5" gives {1,2,5,0}. Without that
	 * dot, the trailing number becomes the fourth value and the third becomes -1, so "1.2b5" gives
	 * {1,2,-1,5} and sorts before "1.2.0". Any text after the last number is ignored.
	 */
	static int[] getVersionNumbers(String ver) {
		// Regular expressions
		Matcher m = Pattern.compile("(\\d+)\\.(\\d+)(\\.)?(\\D)?(\\d+)?(.*)?")
				.matcher(ver);
		// A string not starting with "digits.digits" is rejected with IllegalArgumentException.
		if (!m.matches()) {
			throw new IllegalArgumentException("Format version name error.");
		}
		String chiffre3 = m.group(5);
		String chiffre4 = "0";
		if (m.group(3) == null) {
			chiffre4 = m.group(5);
			chiffre3 = "-1";
		}
		int[] num = { Integer.parseInt(m.group(1)),
				Integer.parseInt(m.group(2)), Integer.parseInt(chiffre3),
				Integer.parseInt(chiffre4) };
		return num;
	}
	
	public static void setCurrentColorEchoDynDist(Color EchoDynDistColor)
	{
		M2k.currentColorEchoDynDist = EchoDynDistColor;
	}
	public static Color getCurrentColorEchoDynDist()
	{
		return M2k.currentColorEchoDynDist;
	}
	
	/**
	 * With no remembered menu, the US parameters menu is opened.
	 */
	@Override
	public void activateLastMenu() {
		if (lastActiveMenu != null)
			super.activateLastMenu();
		else
		    setMenuActifUSParameters();
	}

	/**
	 * Only configuration, US parameters and results view actions are remembered as the last menu.
	 * Other actions and null leave the previous value unchanged.
	 */
	@Override
	protected void setLastActiveMenu(Action action) {
		if (action == null)
			return;
		if ((action instanceof ButtonConfiguration)	||
		    (action instanceof ButtonParamUS) ||
		    (action instanceof ButtonVisuResultats))
		    super.setLastActiveMenu(action);
	}
		
	/**
	 * Traitement à effectuer en fonctione des choix de l'options.
	 */
	public boolean goOnAfterSave() throws AppliException {
    	// Returns true, meaning go on without asking, when the options turn off the save prompt
    	// for the last acquisition or when no data is loaded.
    	if  (!getOptions().getIhmOptions().getShowDialSaveLastAcqui())
    		return true;
		boolean propose=false;
		M2kData m2kData = ((M2kIhm)getRoot()).getM2kData();
    	if (m2kData == null)
    		return true;
		PluginsSupport ps=ApplicationServeur.getAppliPluginsSupport();
		if (ps==null) { // si pas de plugins, le problème ne se pose pas...
			propose=true;
		}
		else {
			// Without a plugin support or without any acquisition control plugin, nothing can be
			// controlling the acquisition remotely, so the save prompt is allowed.
			GenericPlugin[] listPlugin = ps.getService(AcquisitionControlePlugin.class);
			if (listPlugin==null) { // que si plugins non qcp... le problème ne se pose pas...
				propose=true;
			}	
			else {
				boolean isClientConnecte=false;
				// Only socket server plugins are checked. One of them with at least one connected
				// control client is enough to skip the prompt and go on, since a dialog would
				// block a remote session.
				for (GenericPlugin p : listPlugin) {
					if (p instanceof AcquisitionServerSocketPlugin) {
						AcquisitionServerSocketPlugin test = (AcquisitionServerSocketPlugin)p; 	
						isClientConnecte=test.getRoot().getNbClientControl()>0;
						if (isClientConnecte) break;
					}
				}
				if (!isClientConnecte) propose=true;
				else return true;
			}
		}
		// By this point propose is true, because every branch that left it false has already
		// returned; the user is asked only when the last acquisition is not yet saved.
		if (propose) {
			if (!AcquisitionEx.isLastAcquiSaved()) {
				AcquisitionEx acquisitionEx = (AcquisitionEx)m2kData.getAcquisition();
				return acquisitionEx.goOnAfterSave();
			}
			else
				return true;
		}
		else
			return false;
	}
	
	/**
	 * During a running acquisition every menu is disabled. When paused, only the main toolbar is
	 * enabled again. The toolbar is then always updated with the same state.
	 */
	public void updateMenusEnabled(boolean inAcquisition, boolean acquisitionPaused) {
		if(inAcquisition) {
			if (!acquisitionPaused) {
				super.setAllMenuEnabled(false);
			}
			else {
				super.setAllMenuEnabled(false);
				super.setMenuEnabled(butMainToolBar, true);
			}
		}	
		else {
			super.setAllMenuEnabled(true);
		}
		butMainToolBar.update(inAcquisition, acquisitionPaused);
	}
	
	public static ButtonCivaAnalysis getButtonCivaAnalysis() {
		return butCiva;
	}
	
	/**
	 * @return le chemin du répertoire de travail. Si absent des options,
	 *         renvoie celui de la classe mère.
	 */
	@Override
	public String getWorkspaceDir() {
		String root = ((PathsEx) getOptions().getPaths()).getWorkspaceStr();
		if (root != null)
			return root;
		return super.getWorkspaceDir();
	}

	/**
	 * Efface tous les boutons d'accès créés.
	 */
	@Override
	protected void removeAllBoutonMenu() {
		for (IScenarioCommand command : listCommand)
			ScenarioCommandManager.getCommandProvider().removeCommand(command);
		listCommand.clear();
		super.removeAllBoutonMenu();
	}

	/**
	 * The bar is kept here as a StatusBar and is also passed to the parent, so getStatusBar
	 * returns the typed instance.
	 */
	public void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
		super.setStatusBar(statusBar);
	}
	
	public StatusBar getStatusBar() {
		return statusBar;
	}
	
	/**
	 * Same pattern as setStatusBar, for the calibration bar.
	 */
	public void setCalibStatusBar(StatusBar statusBar) {
		this.calibStatusBar = statusBar;
		super.setCalibStatusBar(statusBar);
	}

	public StatusBar getCalibStatusBar() {
		return calibStatusBar;
	}

}
