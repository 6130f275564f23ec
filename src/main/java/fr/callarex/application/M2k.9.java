package fr.callarex.application;

import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.main.LangSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.FactoryCheckable;
import fr.m2m.application.IApplicationCloseable;
import fr.m2m.application.main.MArrowMenuApplication;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.action.ButtonAide;
import fr.callarex.application.action.ButtonCalibration;
import fr.callarex.application.action.ButtonConfiguration;
import fr.callarex.application.action.ButtonFermer;
import fr.callarex.application.action.ButtonMainToolBar;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.application.action.ButtonQuitter;
import fr.callarex.application.action.ButtonSaveAll;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.application.action.acquire.LoginAction;
import fr.callarex.application.action.acquire.WizardAction;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import java.awt.Frame;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class M2k extends MArrowMenuApplication implements FactoryCheckable, LangSupport, 
IApplicationCloseable{

	private static boolean isNoCea = false;
	private HashMap dictionaryToUS, dictionaryToFR, dictionaryToDE;
	private static M2kIhm ihmstatic = null;

	public static transient String M2KCONFIGFILE = "M2kConfig.xml";
		
	private transient boolean logInDone = false;
	
	private ButtonConfiguration butConf = null;
	private ButtonParamUS butParamUS = null;
	private ButtonVisuResultats butRes = null;
	private ButtonCalibration butCalib = null;
	private ButtonAide butAide = null;
	private ButtonOpen butOpen = null;
	private ButtonSaveAll butSaveAll = null;
	private ButtonFermer butFermer = null;
	private ButtonQuitter butQuitter = null;
	private WizardAction butWizard = null;
	private LoginAction butLogin = null;
	private ButtonMainToolBar butMainToolBar;
	private ToolBar toolBarMain;

	public transient int[] dataChangedDuringReglage = new int[3];
	
	private static transient boolean visibleMainComponent = true;
	
	private static transient JFrame mainComponent = null;
	
	/**
	 * Null or empty directory, no static IHM, or no config file all return silently without
	 * changing state.
	 */
	private void loadUserConfig(String directorySelected) throws Exception{
		if(directorySelected != null && directorySelected.length() != 0){
			M2kIhmEx root = M2k.getIhmStatic();
			
			if(root == null){
				return;
			}

			// init the name of the conf file
			String configFullFileName = directorySelected + "\\" + M2KCONFIGFILE;

			// if the file does not exist, try name of the directory + .xml
			DFile df = new DFile(configFullFileName);
			// Falls back to "<dir>\<dir name>.xml". For example, directory "C:\runs\test1" gives
			// "C:\runs\test1\test1.xml". If neither file exists, nothing is touched.
			if(!df.exists()){
				configFullFileName = directorySelected + "\\" + DFile.getNameWithoutExtension(directorySelected) + ".xml";
				df = new DFile(configFullFileName);
				if(!df.exists()){
					return;
				}
			}

			// On détruit
			if(!root.destroyData(true)){
				return;
			}

			// On charge
			root.ouvrirEtAppliquer(configFullFileName);

			// On réinitialise le flag testant les changements de données
			// avant le déclenchement de la réception
			for(int i = 0; i < dataChangedDuringReglage.length; i++){
				dataChangedDuringReglage[i] = 0;
			}
			this.majTitleEtoile();
		}
	}
	
	/**
	 * mainComponent must have been set beforehand, or this throws a NullPointerException. The flag
	 * is stored before the call so getVisibleMainComponent matches the frame.
	 */
	public static void setVisibleMainComponent(boolean b){
		visibleMainComponent = b;
		mainComponent.setVisible(visibleMainComponent);
		mainComponent.repaint();
		ParametresGenerauxEx.setComponentEditorStaticToNull();
	}
	
	public static boolean getVisibleMainComponent(){
		return visibleMainComponent;	
	}
	
	public AbstractAction getButtonFermer(){
		return butFermer;	
	}
	public ButtonConfiguration getButtonConf(){
		return butConf;	
	}
		
	public AbstractAction getButtonAcqui() {
		return butRes;
	}
	
	public AbstractAction getButtonSaveAll(){
		return butSaveAll;
	}
	
	public ButtonOpen getButtonOpen() {
		return butOpen;
	}
	
	/**
	 * Every toolbar action must already be created, since any null field here throws. true
	 * disables them all and false enables them all.
	 */
	public void setToolBarMainLock(boolean lock) {
		butRes.setEnabled(!lock);
		butAide.setEnabled(!lock);
		butConf.setEnabled(!lock);
		butOpen.setEnabled(!lock);
		butCalib.setEnabled(!lock);
		butLogin.setEnabled(!lock);
		butWizard.setEnabled(!lock);
		butFermer.setEnabled(!lock);
		butSaveAll.setEnabled(!lock);
		butQuitter.setEnabled(!lock);
		butParamUS.setEnabled(!lock);
	}
	
	/**
	 * Builds the toolbar lazily on first use, owned by the application's main frame.
	 * butMainToolBar must exist before this is called.
	 */
	public void setToolBarMainUser(Object user){
		if(toolBarMain == null){
			toolBarMain = new ToolBar((Frame)ApplicationServeur.getMainComponent(),false);
		}
		toolBarMain.setUser(user);
		butMainToolBar.update(null,null);
	}

	/**
	 * The "nocea" application option takes precedence, and the static flag is only consulted when
	 * that option is absent.
	 */
	public static boolean isOptionNoCeaDefined(){
		if(ApplicationServer.getInstance().isOptionDefined("nocea")){
			return true;
		}
		else return isNoCea;
	}
	
	public static void setIsNoCea(boolean b){
		isNoCea = b;
	}
	
	public static boolean getIsNoCea(){
		return isNoCea;
	}
	
	public boolean isLogginDone(){
		return logInDone;
	}
	
	/**
	 * True only when a robot transformer exists, is neither neutral nor cone-to-XY, and the
	 * scenario trigger source is non-zero. Needs ihmstatic and its data chain to be non-null.
	 */
	private static boolean checkMecanique(){
		M2kData m2kData = ihmstatic.getM2kData();

		ParametresMecanique pm = m2kData.getConfigurationDeControle().getParametresMecanique();
		
		CodersPluggedTransformer robotTransformer = pm.getRobotTransformer();
		if(robotTransformer != null && !robotTransformer.isNeutral() && !robotTransformer.isConeToXy()
			&& m2kData.getAcquisition().getScenario().getTriggerSource() != 0)
			return true;
		else
			return false;
	}
	
	private static transient EcouteurFull ecouteurFull = null;
	
	/**
	 * true installs the static ecouteurFull, which may itself still be null. false removes the
	 * listener.
	 */
	public static void setEcouteurFull(boolean val){
		if(val)
			DataChangedListener.setEcouteurFull(ecouteurFull);
		else
			DataChangedListener.setEcouteurFull(null);
	}
	
	/**
	 * @see fr.ralbetor.application.main.LangSupport#getDictionaryToLang()
	 */
	@Override
	public HashMap getDictionaryToLang() {
		// "us" and "en" share the US dictionary. Each dictionary is built once on first request
		// and cached. Any other language returns null, so callers must handle a missing
		// dictionary.
		String language = DresourceBundle.getLocaleStatic().getLanguage();
		if(language.equals("us") || language.equals("en")){
			if(dictionaryToUS == null){
				dictionaryToUS = createDictionaryToUS();
			}
			return dictionaryToUS;
		}
		else if(language.equals("fr")){
			if(dictionaryToFR == null){
				dictionaryToFR = createDictionaryToFR();
			}
			return dictionaryToFR;		
		}
		else if (language.equals("de")) {
			if(dictionaryToDE == null){
				dictionaryToDE = createDictionaryToDE();
			}
			return dictionaryToDE;		
		}
		return null;
	}

}
