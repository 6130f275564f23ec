package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.DefaultTraceListenerFile;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.tools.ApplicationServer;
import fr.callarex.application.M2k;
import fr.callarex.m2kdataextend.M2kDataEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.swing.JComponent;

/**
 * Process-wide singleton. init sets JVM system properties, the default locale and static M2k
 * state, so it affects the whole process.
 */
public class Launcher 
{
	private static Launcher launcher;
	private M2kIhm applicationRoot;
	private boolean csDataEnabled = true;
	private boolean regionalParametersModificationEnabled = true;
	
	private String homeDir;
	
	private Launcher() 
	{
		//no instances of this singleton
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized Launcher getLauncher() 
	{
		if (launcher == null) 
			launcher = new Launcher();
		return launcher;
	}
	
	/**
	 * Initialisation of the application.
	 * 
	 * Arguments :
	 * 
	 * "installdir=" : mandatory, absolute path of the M2KApi
	 * 
	 * @param m2kXmlRootFileName : root's M2K file name. example : "/Acquire/m2k/config/m2kihm.xml"
	 * (required to read the XML application model)
	 * @throws AppliException 
	 */
	
 	public void init(String[] args, boolean tracerEnabled, String m2kXmlRootFileName) throws AppliException
	{
        try 
        {
    		// Must be set before initApplication, which runs in API mode when this flag is set.
    		ApplicationProperty.loadedThroughAPI = true;
    		ApplicationProperty.initApplication();
    		String[] pkg = {"vide"};
    		ApplicationServer.getInstance().setPackage(pkg);
    		ApplicationServer.getInstance().setArgs(args);

			Tracer.logInformation("API launcher initialization in progress");

			//regional settings : ".", ",", yyyy-mm-dd...has to be in "us"
			if (regionalParametersModificationEnabled)
			{
				setLanguage("us");
				Tracer.logDebug("regional parameters set by the API launcher");
			}
			else
				Tracer.logDebug("regional parameters not affected by the API launcher");
			
			File file;
			boolean found = false;
    		String installdirKeyWord = "installdir=";
    		String tmpDir = null;
    		if (args != null) 
    		{
    			for (int i = 0; i < args.length; i++) 
    			{
    				// Matches the keyword anywhere in the argument, and the first match wins. The
    				// value is taken as everything after the first 11 characters, so the keyword
    				// is assumed to start the argument.
    				if (args[i].indexOf(installdirKeyWord) != -1) {
    					homeDir = args[i].substring(installdirKeyWord.length());
    					tmpDir = homeDir + "/tmp";
    					found = true;
    					break;
    				}
    			}
    		}

    		// A missing installdir is reported as an unchecked exception, not as the declared
    		// AppliException.
    		if (!found)
    			throw new AppliRuntimeException("missing argument installdir !");

            file = new File(homeDir);
    		if (!file.exists()) 
    			throw new AppliRuntimeException("API installdir not found ! : " + homeDir);

    		System.out.println("API installdir : " + homeDir);
    		// Other code reads the tmp directory and the log path back from this property, so it
    		// must be set before the tracer setup and before getTmpDir is used.
    		System.setProperty("fr.ralbetor.application.tmp.dir", tmpDir);
    		file = new DFile(tmpDir);
    		// mkdir creates only the last level. Its result is ignored.
    		if (!file.exists())
    			file.mkdir();

    		if (tracerEnabled)
    		{
                //init and start tracer
                String logFileName = System.getProperty("fr.ralbetor.application.tmp.dir") + "/ClientApplication.log";
                DefaultTraceListenerFile tlF = new DefaultTraceListenerFile();
                tlF.setTraceFileName(logFileName);
                // 1024 * 1024 * 1024 is a 1 GiB cap on the log file.
                tlF.setMaxLength(1024 * 1024 * 1024);
                Tracer.addTraceListener(tlF);
                // A mask of -1 sets every bit, which enables all log levels.
                Tracer.setLogMask(-1);
            }
            else
            	//in this case no info displayed if error during the initialization....
            	System.out.println("Launching... (tracer disabled)");
        	
    		
    		if (Tracer.debug)
    		{
    		    String systemProperty = "java.library.path";
    		    Tracer.logDebug(systemProperty + " : " + System.getProperty("java.library.path"));
    		}

    		//set the root directory of the m2k installation
    		file = new File(homeDir);
    		if (!file.exists())
    			throw new AppliException("M2K installation root directory not found : " + homeDir);
    		M2k.setHomeDirectory(homeDir);
    				   
    		//initialize the m2k xml application
    		m2kXmlRootFileName = homeDir + m2kXmlRootFileName;
    		file = new File(m2kXmlRootFileName);
    		if (!file.exists()) 
    			throw new AppliException("M2K XML root not found (ihm.xml) : " + m2kXmlRootFileName);
    		    		
    		URL m2kXmlRoot = file.toURL();
    		
    		//creation of the data model (from xml)
    		this.applicationRoot = createApplicationRootFromXml(m2kXmlRoot);
    		M2k.setIhmStatic(applicationRoot);
        } 
        catch (MalformedURLException me) 
        {
            // The malformed-URL error is passed to process() and not rethrown, so init returns
            // normally, with applicationRoot possibly unset.
            new AppliException(me).process();
        }
	}
    
	/**
	 * This method is called by init() to modify the default system settings concerning 
	 * the language. Default build locales used are fr_FR or en_GB.
	 * 
	 * The following properties's values are modified and used during the application's runtime :
	 * user.language, user.country
	 * 
	 * Orverriding this method if you want to keep default language settings.
	 * 
	 * @param language : language to be used : "fr" or "us", 
	 *                   for french or english. If null, the system language is used. UnsupportedOperationException if language != "fr" && language != "us". 
	 */
	protected void setLanguage(String language)
	{
		String langM2K = null;
		String langCS = null;
		
		if (language == null)
		{
			//keep actual modifications (ex : language="fr" + country="FR")
			language = System.getProperty("user.language");
			String country = System.getProperty("user.country");
			// With a null language, this assumes that user.language and user.country are both set.
			// A null value would throw here.
			if (language.equals("fr"))
			{
				if (!country.equals("FR"))
					System.setProperty("user.country","FR");
				langM2K = language;
				langCS = language;
			}
			else
			{
				//default mode, setting language and country at a specific value
				if (!language.equals("en"))
				{
					language = "en";
					System.setProperty("user.language",language);
				}
				if (!country.equals("GB"))
					System.setProperty("user.country","GB");
				langM2K = language;
				langCS = "us"; //Champsons default language
			}
		}
		else if (language.equals("us"))
		{
			language="en";
			langM2K = "en";
			System.setProperty("user.language",language);
			System.setProperty("user.country","GB");
			langCS = "us";
		}
		else if (language.equals("fr"))
		{
			language="fr";
			langM2K = "fr";
			System.setProperty("user.language",language);
			System.setProperty("user.country","FR");
			langCS = "fr";
		}
		else
			throw new UnsupportedOperationException("language not supported : "+language+" !, (supported : {\"us\",\"fr\"})");

		// M2K resources use langM2K, while the JVM and Swing defaults use langCS. Under "us" the
		// two differ: "en" and "us".
		DresourceBundle.setLocale(new Locale(langM2K,""));
		Locale loc = new Locale(langCS,"");
        Locale.setDefault(loc);
        JComponent.setDefaultLocale(loc);
	}

    /**
     * Creates the XML model, which defines the application organization
     */
    private M2kIhm createApplicationRootFromXml(URL url) throws AppliException
    {
        try 
        {
        	XmlClassLoader classLoader = new XmlClassLoader();
            XmlReader xmlReader= new XmlReader(classLoader);
            // Public id synonyms must be registered on the class loader before the read, so that
            // the root XML resolves.
            M2kDataEx.initPublicIdSynonyme(classLoader);
            Tracer.logDebug(">>> reading M2K application root...");
            M2kIhm root = (M2kIhm) xmlReader.read(url);
            Tracer.logDebug("<<< reading M2K application root done.");
            return root;
        } 
        catch (AppliException ae)
        {
        	throw ae;
        }
        catch (ClassCastException ec)
        {
    		throw new AppliException("this file is not a M2K application file (or invalid)" + url.toString());
        }
        catch (Exception exc)
        {
            throw new AppliException(exc);
        }
   }
    

	/**
	 * @return true if the reading of the Champsons files is enabled.
	 */
	public boolean getChampsonsDataEnabled() 
	{
		return this.csDataEnabled;
	}

    /**
     * Use to activate or deactivate reading of the Champsons equipment data (CurrentSetting, ect...).
     * Default value is true, set to false if you need to reduce memory size or read operations duration.
     * @param enabled : if true, Champsons data are read.
     */
	public void setChampsonsDataEnabled(boolean enabled) 
	{
		this.csDataEnabled = enabled;
	}

	/**
	 * Default value is true.
	 * Set to false if you need to keep the system settings unmodified (regional parameters : ".", ",", yyyy-mm-dd).
	 * @param enabled : if true, System properties are automatically changed by the API launcher init methods (default behaviour).
	 * Otherwise, system properties are not affected.
	 */
	public void setRegionalParametersModificationEnabled(boolean enabled)
	{
		this.regionalParametersModificationEnabled =  enabled;
	}
	
	/**
	 * @return the argument installdir passed to init is M2KApi is initialized, null otherwise
	 */
	public String getHomeDir() 
	{
		return this.homeDir;
	}


	/**
	 * @return the temporary directory 
	 */
	public String getTmpDir() 
	{
		return System.getProperty("fr.ralbetor.application.tmp.dir");
	}

    /**
     * Gets a property of the launcher. 
     * 
     * @param attribute	data to get
     * @return			A M2kData object corresponding to required information
     * @throws AppliException if attribute ID is not supported
     */
	public Data get(int attribute) throws AppliException
	{
		Data data;
		switch (attribute)
		{
		case M2kAttribute.apiVersion:
			data = getData(String.class,1,this.applicationRoot.getAppliVersion(),attribute);
			break;
		case M2kAttribute.apiBuildNumber:
			data = getData(String.class,1,((M2kIhmEx)this.applicationRoot).getAppliVersionAcquireFull(),attribute);
			break;
		case M2kAttribute.apiAcquireVersion:
			data = getData(String.class,1,((M2kIhmEx)this.applicationRoot).getAppliVersionAcquire(),attribute);
			break;
		default:
			throw new AppliException("attribute not supported by Launcher (or missing arguments) : "+attribute);
		}
		return data;
	}	

	/**
	 * Wraps one value in a Data object whose description carries the value's class name, the unit
	 * id and the attribute's display name.
	 */
	private Data getData(Class valueClass, int unitId, Object value, int dataId)
	{
		Data data = Factory.createData();
		DataDesc desc = Factory.createDataDesc();
		desc.setClassName(valueClass.getName());
		desc.setUnitId(unitId);
		desc.setDataName(M2kAttribute.toString(dataId));
		data.setDesc(desc);
		data.setValue(value);
		return data;
	}
}
