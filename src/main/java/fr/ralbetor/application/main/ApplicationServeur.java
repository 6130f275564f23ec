package fr.ralbetor.application.main;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.util.Objet;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

/*
 * Declaration de la classe ApplicationServeur;
 */
public class ApplicationServeur {
	
	static DresourceBundle 			res = DresourceBundle.getBundle(ApplicationServeur.class);
	
	public static final int PROTECTION_NULL 	= 0;
	public static final int PROTECTION_FULL 	= 1;
	public static final int PROTECTION_UNDEFINED= 1;
	private static int niveauProtection = PROTECTION_FULL;

	private static Properties applicationProperties;
	
	static Application 	aCour           = null;
	static boolean 		simulation      = false;
	static boolean 		debug           = false;
	static boolean 		memory          = false;
	static boolean 		memoryModeLight = false;
	static String[] 	args            = null;
	
	// pour stocker les arguments passes dans la ligne de commande
	public static void setArgs(String[] args){
		ApplicationServeur.args=args;
	}
	public static String[] getArgs(){
		return args;
	}

	// pour tester l'existence d'une option dans la ligne de commande
	public static boolean isOptionDefined(String opt){
		return (Objet.getIdObjetDansTab(args,opt)>=0);
	}
	// pour obtenir l'index d'une option precise
	public static int getOptionDefinedIndex(String opt){
		String tmp;
		if (args==null) throw new IllegalStateException("args not yet defined");
		if (opt==null) throw new IllegalStateException("opt null");
		for (int i=0; i<args.length; i++){
			tmp=args[i];
			if (opt.equals(tmp)) return i;
		}
		return -1;
	}
	// pour obtenir la valeur d'une option precise sous forme indexee
	public static String getOptionDefinedValue(int index){
		if (args==null) throw new IllegalStateException("args not yet defined");
		// An index out of range gives null rather than an exception, which callers use to detect
		// an option given without its value.
		if ((index<0) || (index>=args.length)) return null;
		return args[index];
	}
	
	// pour obtenir la valeur d'une option precise de la forme -optplugin=value
	public static String getOptionDefinedValue(String option){
		String tmp;
		if (args==null || args.length==0) return null;
		option+="=";
		for (int i=0; i<args.length; i++){
			tmp=args[i];
			if (tmp.startsWith(option)) return tmp.substring(option.length());
		}
		return null;
	}
	
	public static void setMemoryModeLight(boolean modeLight){
		memoryModeLight=modeLight;
	}
	public static boolean getMemoryModeLight(){
		return memoryModeLight;
	}
	public static void setNiveauProtection(int niveau){
		switch (niveauProtection){
			case PROTECTION_NULL :
			case PROTECTION_FULL :
				niveauProtection=niveau;
				break;
			default :
				niveauProtection=PROTECTION_FULL;
		}
	}
	public static int getNiveauProtection(){
		return niveauProtection;
	}

	// pour defiinr le nombre d'appareils detectes
	private static int nbAppDetect = 0;
	public static void setNbAppareilDetecte(int nbApp){
		nbAppDetect = nbApp;
	}
	public static int getNbAppareilDetecte(){
		return nbAppDetect;
	}

	// enregistre l'instance d'application en cours
	public static void setApplication(Application a){
		aCour=a;
	}
	// recupere l'instance de la classe selon le poly-morphisme
	public static Application getApplication(){
		return aCour;
	}
	
	public static Component getMainComponent(){
		if (aCour==null) return null;
		return aCour.getMainComponent();
	}
	
	private static int nbCursorRequest	= 0;

	/**
	 * Requests are counted so that nested wait/restore pairs change the cursor only once: the
	 * first request sets it and later ones only raise the counter, so with three nested calls the
	 * counter goes 1, 2, 3 and the cursor is set once.
	 */
	public static synchronized void setCursor(final int cursorType){
	    // protections :
        if ( getMainComponent ()==null) return ;
        // gere le flot de demandes de curseur en attant de restauration
		nbCursorRequest++;
		// regarde si c'est la premiere et seule demande de curseur en attente
		if (nbCursorRequest != 1) return ;

		// agit seulement si c'est la premiere demande de curseur
        if (SwingUtilities.isEventDispatchThread()) {
            getMainComponent ().setCursor(Cursor.getPredefinedCursor(cursorType));
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The main component is read again when the queued task runs, because the
                    // current application may have been cleared or replaced meanwhile.
                    if ( getMainComponent () != null)
                        getMainComponent ().setCursor(Cursor.getPredefinedCursor(cursorType));
                }});
        }
	}

	public static synchronized void setWaitCursor(){
	    setCursor(Cursor.WAIT_CURSOR);
	}

	/**
	 * Restores the default cursor only when the last pending request is released; an unmatched
	 * restore with the counter at zero does nothing, so the counter never goes negative.
	 */
	public static synchronized void restoreCursor(){
		if ( (nbCursorRequest<=0) || getMainComponent ()==null ) return ;
		// gere le flot de demandes de curseur en attant de restauration
		nbCursorRequest--;
		// regarde si c'est la dernieere et seule demande de curseur en attente
		if (nbCursorRequest != 0) return ;

		if (SwingUtilities.isEventDispatchThread()) {
	 	   // agit seulement si c'est la derniere demande restauration de curser
            getMainComponent ().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
		    SwingUtilities.invokeLater(new Runnable() {
		        public void run() {
		            getMainComponent ().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		        }});
		}
	}

	/**
	 * The first argument array given to any setFlag method is kept as the command line when none
	 * was set, and later calls do not replace it.
	 */
	public static boolean setFlagSimulation(String[] args){
		if (ApplicationServeur.args==null) ApplicationServeur.args=args;
		simulation =false;
		// Matching uses the whole argument "simulation", with no leading dash.
		if (Objet.getIdObjetDansTab(args,"simulation")>=0) simulation =true;
		return simulation;
	}
	// initialise sans relire a partir de l'appelant
	public static boolean isSimulation(){
		return simulation;
	}

	public static boolean setFlagDebug (String[] args){
		if (ApplicationServeur.args==null) ApplicationServeur.args=args;
		debug =false;
		if (Objet.getIdObjetDansTab(args,"debug")>=0) debug =true;
		return debug;
	}
	public static boolean setFlagMemory (String[] args){
		if (ApplicationServeur.args==null) ApplicationServeur.args=args;
		memory =false;
		if (Objet.getIdObjetDansTab(args,"memory")>=0) memory =true;
		return memory;
	}

	// initialise sans relire a partir de l'appelant
	public static boolean isDebug(){
		return debug;
	}
	public static boolean isMemory(){
		return memory;
	}

	/**
	 * Builds the default directory properties once and reuses them. It then fills each standard
	 * key that the current application's own properties lack, leaving values the application
	 * already set untouched. With no current application, the shared defaults are returned as they
	 * are.
	 */
	public static Properties getApplicationProperties(){
		boolean modified=false;
		Properties appliprop;
		if (applicationProperties==null){
			applicationProperties=new Properties();
			// These values are computed when the properties are first built, so a later change of
			// the current application or of a system property does not update them here.
			applicationProperties.setProperty("fr.ralbetor.application.install.dir", getAppliInstallDir());
			applicationProperties.setProperty("fr.ralbetor.application.tmp.dir", getAppliTmpDir());
			applicationProperties.setProperty("fr.ralbetor.application.data.dir", getAppliDataDir());
			applicationProperties.setProperty("fr.ralbetor.application.workspace.dir", getAppliWorkspaceDir());
			applicationProperties.setProperty("fr.ralbetor.application.config.dir", getAppliConfigDir());
			String tmp=getAppliPluginsDir();
			// The plugins directory is the only entry that may be null, and Properties rejects
			// null values, so it is added only when found.
			if (tmp!=null) applicationProperties.setProperty("fr.ralbetor.application.plugins.dir", tmp);
			applicationProperties.setProperty("fr.ralbetor.delicomponents.install.dir", getDeliComponentsInstallDir());
			applicationProperties.setProperty("fr.ralbetor.windows.dir", getWindowsDir());
			applicationProperties.setProperty("fr.ralbetor.windows.system.dir", getWindowsSystemDir());
			modified=true;
		}
		appliprop=null;
		if (aCour==null)	{
			Trace.logDetail(res.getString("WarningGetAppliProperies"));
		} else {
			appliprop=aCour.getProperties();
		}
		if (appliprop!=null){
			// ajout des propietes standards
			if (appliprop.getProperty("fr.ralbetor.application.install.dir")==null){
				appliprop.setProperty("fr.ralbetor.application.install.dir", applicationProperties.getProperty("fr.ralbetor.application.install.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.application.tmp.dir")==null){
				appliprop.setProperty("fr.ralbetor.application.tmp.dir", applicationProperties.getProperty("fr.ralbetor.application.tmp.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.application.data.dir")==null){
				appliprop.setProperty("fr.ralbetor.application.data.dir", applicationProperties.getProperty("fr.ralbetor.application.data.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.application.workspace.dir")==null){
				appliprop.setProperty("fr.ralbetor.application.workspace.dir", applicationProperties.getProperty("fr.ralbetor.application.workspace.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.application.config.dir")==null){
				appliprop.setProperty("fr.ralbetor.application.config.dir", applicationProperties.getProperty("fr.ralbetor.application.config.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.application.plugins.dir")==null && applicationProperties.getProperty("fr.ralbetor.application.plugins.dir")!=null){
				// If no plugins directory was found, the key is missing from the defaults and nothing
				// is copied, since Properties rejects null values.
				appliprop.setProperty("fr.ralbetor.application.plugins.dir", applicationProperties.getProperty("fr.ralbetor.application.plugins.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.delicomponents.install.dir")==null){
				appliprop.setProperty("fr.ralbetor.delicomponents.install.dir", applicationProperties.getProperty("fr.ralbetor.delicomponents.install.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.windows.dir")==null){
				appliprop.setProperty("fr.ralbetor.windows.dir", applicationProperties.getProperty("fr.ralbetor.windows.dir"));
	 			modified=true;
			}
			if (appliprop.getProperty("fr.ralbetor.windows.system.dir")==null){
				appliprop.setProperty("fr.ralbetor.windows.system.dir", applicationProperties.getProperty("fr.ralbetor.windows.system.dir"));
	 			modified=true;
			}
		} else {
			appliprop=applicationProperties;
		}
		// The full set of properties is logged only on the first build or when keys were copied
		// into the application's properties, which keeps repeated calls out of the log.
		if (modified) {
			Enumeration keys = appliprop.keys();
			while(keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Trace.logDetail(res.getString("applicationProperty")+key+"> = \""+appliprop.get(key)+"\"");
			}
		}
		return appliprop;
	}

		// obtient le repertoire d'installation des classes
	public static String getAppliInstallDir(){
		// Resolution order: the system property, then the code source of the current application's
		// class, then the working directory when there is no application yet.
		String codesrc;
		// d'abord tester la variable systeme
		if ((codesrc=System.getProperty("fr.ralbetor.application.install.dir"))!=null) return codesrc;
		// ensuite tester la classe de l'application
		// securite -> revenir au dir de base
		if (aCour==null) return System.getProperty("user.dir");
		// traitement de la source du code
		codesrc=aCour.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
		return getInstallDir(codesrc);
	}

	// obtient le repertoire d'installation des plugins
	public static String getAppliPluginsDir(){
		String tmp;
		// d'abord tester la variable systeme
		tmp=System.getProperty("fr.ralbetor.application.plugins.dir");
		// ensuite tester la classe de l'application
		if (tmp==null && aCour!=null) tmp=aCour.getPluginsDir();
		// ensuite essaye de trouver
		if (tmp==null) {
			// When the install directory sits directly in a folder named "plugins", that folder is
			// taken as the plugins directory; otherwise a "plugins" subfolder of the install
			// directory is used, but only if it exists, and the result can still be null.
			DFile tmpfile=new DFile(getAppliInstallDir());
			tmpfile=(DFile)tmpfile.getParentFile();
			if (tmpfile!=null && tmpfile.getName().equals("plugins")){
				tmp=tmpfile.getAbsolutePath();
			} else {
				DFile dtmp;
				dtmp=new DFile(getAppliInstallDir(), "plugins");
				if (dtmp.exists()) tmp=dtmp.getAbsolutePath();
			}
		}
		return tmp;
	}
	
	public static ClassLoader getClassLoader(){
	    PluginsSupport ps=getAppliPluginsSupport();
	    if (ps!=null && ps.getClassLoader()!=null) return ps.getClassLoader();
	    return ClassLoader.getSystemClassLoader();
	}

	public static PluginsSupport getAppliPluginsSupport(){
	    if (aCour!=null) return aCour.getPluginsSupport();
	    return null;
	}
	// obtient le repertoire temporaire de l'appliation
	public static String getAppliTmpDir(){
		String tmp;
		// d'abord tester la variable systeme
		tmp=System.getProperty("fr.ralbetor.application.tmp.dir");
		// ensuite tester la classe de l'application
		if (tmp==null && aCour!=null) tmp=aCour.getTmpDir();
		// ensuite en utilisant le workspac
		if (tmp==null && aCour!=null){
			tmp=aCour.getWorkspaceDir();
			if (tmp!=null){
				DFile fd=new DFile(tmp,"tmp");
				tmp=fd.getPath();
			}
		}
		// finalement dans le repertoire temporaire du systeme
		if (tmp==null){
			tmp=System.getProperty("java.io.tmpdir");
		}
		return tmp;
	}
	// obtient le repertoire d'archivage des log de l'application
	public static String getAppliLogDir(){
		String log;
		log=System.getProperty("fr.ralbetor.application.log.dir");
		if (log==null) log=getAppliTmpDir();
		return log;
	}
	// obtient le repertoire de donnees propres de l'application
	public static String getAppliDataDir(){
		String tmp;
		// d'abord tester la variable systeme
		tmp=System.getProperty("fr.ralbetor.application.data.dir");
		// ensuite tester la classe de l'application
		if (tmp==null && aCour!=null) tmp=aCour.getDataDir();
		// ensuite en utilisant le workspac
		if (tmp==null){
			tmp=getAppliWorkspaceDir();
			if (tmp!=null){
				DFile fd=new DFile(tmp,"data");
				tmp=fd.getPath();
			}
		}
		// finalement dans le repertoire courant
		if (tmp==null){
			tmp=System.getProperty("user.dir");
		}
		return tmp;
	}
	// obtient le repertoire des constantes de l'application
	public static String getAppliConstDir(){
		String tmp;
		// d'abord tester la variable systeme
		tmp=System.getProperty("fr.ralbetor.application.const.dir");
		// ensuite tester la classe de l'application
		if (tmp==null && aCour!=null) tmp=aCour.getConstDir();
		// ensuite dans le repertoire d'installation
		if (tmp==null){
			tmp= DFile.addPath(getAppliInstallDir(), "constant");
		}
		return tmp;
	}
	// obtient le repertoire de configuration de l'application
	public static String getAppliConfigDir(){
		String tmp;
		// d'abord tester la variable systeme
		tmp=System.getProperty("fr.ralbetor.application.config.dir");
		// ensuite tester la classe de l'application
		if (tmp==null && aCour!=null){
			tmp=aCour.getConfigDir();
		}
		// ensuite dans le workspace
		if (tmp==null){
			tmp=getAppliWorkspaceDir();
			if (tmp!=null){
				DFile fd=new DFile(tmp,"config");
				tmp=fd.getPath();
			}
		}
		// finalement dans le repertoire courant
		if (tmp==null){
		    tmp=System.getProperty("user.dir");
		}
		return tmp;
	}
	// obtient le repertoire du workspace
	public static String getAppliWorkspaceDir(){
		// Unlike the other directories, the application's override is checked before the system
		// property here.
		String tmp = null;
		// d'abord tester une eventuelle surcharge
		if (aCour!=null) tmp=aCour.getWorkspaceDir();
		// ensuite tester la variable systeme
		if (tmp==null){
			tmp=System.getProperty("fr.ralbetor.application.workspace.dir");
		}
		// ensuite essaye  d'obtenir en dur a partir installdir
		if (tmp==null){
			tmp=getAppliInstallDir();

		}
		return tmp;
	}
	// permet de trouver le workspacedir en tenant compte d'un eventuel argument de la ligner de commande
	public static String findWorkspacedir() throws AppliException{
		String workspace=null;
		int indx;
		// An option name must be followed by its value as the next argument; when it is the last
		// argument, getOptionDefinedValue returns null and an AppliException is raised.
		indx=getOptionDefinedIndex("-workspace");
		if (indx>=0){
            workspace=getOptionDefinedValue(indx+1);
            if (workspace==null) throw new AppliException(res.getString("noworkspaceafter1"));
		} else {
		    indx=getOptionDefinedIndex("-workspid");
		    if (indx>=0){
	            String id=getOptionDefinedValue(indx+1);
	            if (id==null) throw new AppliException(res.getString("noworkspaceafter2"));
	            DFile tmp=getWorkspaceDir();
	            if(!tmp.exists()) throw new AppliException(res.getString("pluginsdirnoparent")+tmp.getAbsolutePath());
	            tmp=new DFile(tmp, "workspace."+id);
	            workspace=tmp.getAbsolutePath();
		    }
		}
        if (workspace==null){
            DFile tmp=getWorkspaceDir();
            // File.list returns null when the path is not a readable directory, so the loop
            // depends on the parent directory existing.
            String[] names=tmp.list();
            for (int i=0; i<names.length; i++)
                if (names[i].startsWith("workspace.")){
                    if (workspace!=null) throw new AppliException(res.getString("toomuchworkspace")+tmp.getAbsolutePath());
                    workspace=names[i];
                }
            if (workspace==null) throw new AppliException(res.getString("noworkspacedirfoundin")+tmp.getAbsolutePath());
            tmp=new DFile(tmp, workspace);
            workspace=tmp.getAbsolutePath();
        } else {
            // An explicit workspace path must already exist, while the path built from "-workspid"
            // is only checked for its parent.
            DFile tmp =new DFile(workspace);
            if (!tmp.exists()) throw new AppliException(res.getString("workspacedirnotfound")+tmp.getAbsolutePath());
        }
		return workspace;
	}
	// cherche le repertoire du workspacedir
	private static DFile getWorkspaceDir() throws AppliException{
		String plugindir = getAppliPluginsDir();
        if (plugindir !=null){
            // le parent du repertoire des plugins
            DFile tmp =(DFile)(new DFile(plugindir)).getParentFile();
            if (!tmp.exists()) throw new AppliException(res.getString("pluginsdirnoparent")+tmp.getAbsolutePath());
            return tmp;
        }
		// pour tout le monde
		return new DFile(getAppliInstallDir());
	}
	// obtient le repertoir d'installation de DeliComponents
	public static String getDeliComponentsInstallDir(){
		String codesrc=null;
		// d'abord tester la variable systeme
		codesrc=System.getProperty("fr.ralbetor.delicomponents.install.dir");
		if (codesrc!=null) return codesrc;
		// ensuite, tester selon la source de cette classe
		codesrc= ApplicationServeur.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		// traitement en fonction de la source
		DFile fd=new DFile(codesrc);
		if (fd.isFile()) return getInstallDir(codesrc);
		// rqr : c'est archaique mais au moins ca marche.
		String l_codesrc=codesrc.toLowerCase();
		int indx;
		if ((indx=l_codesrc.indexOf("/dev/classes"))==0) indx++;
		if (indx>0){
			codesrc=codesrc.substring(0,indx);
		} else {
			codesrc=DFile.getRootPath(codesrc)+"DeliComponents";
		}
		return codesrc;
	}
	public static String getWindowsDir(){
		// d'abord tester la variable systeme
		String osname;
		String tmp=System.getProperty("fr.ralbetor.windows.dir");
		if (tmp!=null) return tmp;
		// Only the part of the lower-cased OS name after "windows" is compared, for example
		// "Windows XP" gives "xp". Any unknown or non-Windows name falls back to the default path.
		tmp=osname=System.getProperty("os.name").toLowerCase().trim();
		int indx=tmp.indexOf("windows");
		if (indx>=0){
			tmp=tmp.substring(indx+7).trim();
			if ("95".equals(tmp) || "98".equals(tmp) || "me".equals(tmp) || "xp".equals(tmp) || "7".equals(tmp) || "8".equals(tmp) || "Vista".equals(tmp))
				return "c:/Windows";
			if ("nt".equals(tmp)) return "c:/Winnt";
			if ("2000".equals(tmp)) return "c:/Winnt";
		}
		return "c:/Windows";
	}
	public static String getWindowsSystemDir(){
		// d'abord tester la variable systeme
		String osname;
		String tmp=System.getProperty("fr.ralbetor.windows.system.dir");
		if (tmp!=null) return tmp;
		tmp=osname=System.getProperty("os.name").toLowerCase().trim();
		int indx=tmp.indexOf("windows");
		if (indx>=0){
			tmp=tmp.substring(indx+7).trim();
			if ("7".equals(tmp)) return "c:/Windows/System32";
			if ("8".equals(tmp)) return "c:/Windows/System32";
			if ("vista".equals(tmp)) return "c:/Windows/System32";
			if ("95".equals(tmp) || "98".equals(tmp) || "me".equals(tmp)) return "c:/Windows/System";
			if ("nt".equals(tmp)) return "c:/Winnt/System32";
			if ("2000".equals(tmp)) return "c:/Winnt/System32";
			if ("xp".equals(tmp)) return "c:/Windows/System32";
		}
		return "c:/Windows/System";
	}
	// traite le cas plus complexe avec un codesrc en jar
	private static String getInstallDir(String codesrc){
		DFile fcodesrc= new DFile(codesrc);
		if (fcodesrc.isFile()){
			fcodesrc=new DFile(fcodesrc.getParent());
			if (DFile.comparePath("lib", fcodesrc.getName())) fcodesrc=new DFile(fcodesrc.getParent());
			codesrc=fcodesrc.getAbsolutePath();
		} else if (fcodesrc.isDirectory()){
			int indx;
			// The "/dev" test runs first, so for "/p/dev/classes" the result is "/p".
			if ( (indx=codesrc.indexOf("/dev"))>=0){
				codesrc=codesrc.substring(0, indx);
			} else if ((indx=codesrc.indexOf("/classes"))>=0){
				codesrc=codesrc.substring(0, indx);
			}
			fcodesrc=new DFile(codesrc);
			codesrc=fcodesrc.getAbsolutePath();
		} else {
			Trace.logDetail(res.getString("codesrcPasFichouDir")+codesrc);
		}
		return codesrc;
	}
	
    private static Object root;
	
	/**
	 * permet de specifier une racine explicitement dans le cas ou l'automatisme predefini ne convient pas
	 * @param theRoot
	 */
	public static void setRoot(Object theRoot) {
        root=theRoot;		
	}
	/**
	 * An explicit root set by setRoot wins. Otherwise it is taken once from a SplitPaneTreeApplet
	 * application and cached; any other application, or none, raises
	 * UnsupportedOperationException.
	 */
	public static Object getRoot() {
	    if (root!=null) return root;
	    Object application = ApplicationServeur.getApplication();
	    if (application==null) throw new UnsupportedOperationException("can't find root for null application");
	    if (application instanceof SplitPaneTreeApplet) {
	        root=((SplitPaneTreeApplet) application).getRoot();
	        return root;
	    }
	    throw new UnsupportedOperationException("can't find root for "+application.getClass().getName()+" instance, a root must be specified by setRoot");
	}
	
	private static boolean multiDeviceAllowed;
	public static void setMultiDeviceAllowed(boolean multiDeviceAllowedArg) {
	    multiDeviceAllowed=multiDeviceAllowedArg;
	}
	public static boolean isMultiDeviceAllowed() {
		return multiDeviceAllowed;
	}
	
	private static List<String> errorList=new ArrayList<String>();
	/**
	 * The live list is returned, so callers' changes affect the shared error count.
	 */
	public static List<String> getErrorList(){
	    return errorList;
	}
	public static int getErrorCount() {
	    return errorList.size();
	}
	public static void razError() {
	    errorList.clear();
	}
	public static void addError() {
	    addError("Unspecified");
	}
	public static void addError(String error) {
        errorList.add(error);
    }  
}
