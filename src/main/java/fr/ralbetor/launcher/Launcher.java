package fr.ralbetor.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;

/** starts and follows the execution of a java program,
 * main method of "main_class" is called, the arguments of this main method are the other arguments.
 * main class and arguments are get in command line, properties are get in "launcher.properties"<BR>
 */
public class Launcher {

    /** file name used to iniatialize the properties */
    private final static String propertiesFileName = "launcher.properties";
    /** name of the log file in the current directory */
    private final static String logFileName = "launcher.log";
    /** all legal properties */
    private static ArrayList legalPropKeys = new ArrayList();
    /** all legal properties */
    private static ArrayList legalPropDescriptions = new ArrayList();
    /** trace file */
    private static FileWriter logFileWriter;

    /** url's loader*/
    private URLClassLoader urlClassLoader;

    /** debug flag property */
    private boolean debug = false;
    /** maim class property to launch */
    private String mainClass = null;
    /** "main_class=" string</BR>
     * the found string represent all which follow is the name of the main class to launch */
    protected final String mainClassKeyWord = "main_class=";

    // property keys

    /** indicator to write a log file */
    private static final String propertyLogKey = "fr.ralbetor.launcher.log";
    /** indicator to more information for debugging */
    private static final String propertyDebugKey = "fr.ralbetor.launcher.debug";
    /** url to load */
    private static final String propertyURLKey = "fr.ralbetor.launcher.url";
    /** installation directory of the application */
    private static final String propertyAppliInstallDirKey = "fr.ralbetor.application.install.dir";
    /** packages handling protocols */
    private static final String propertyProtocolHandlerPkgsKey = "java.protocol.handler.pkgs";

    /** trace when launcher starts */
    protected  String launcherStartTrace = "launcher : ";
    /** mess usage when illegal arguments */
    protected  String usageMess = "usage: java fr.ralbetor.Launcher"+" "+mainClassKeyWord+"<MyMainClass> arg1 arg2...";

    /** static initializer of properties
     * descriptions follow the legal prop keys */
    static {
        // Keys and descriptions are paired by index; add to both lists in the same order or
        // usageProperties prints mismatched text.
        legalPropKeys.add(propertyLogKey);
        legalPropKeys.add(propertyDebugKey);
        legalPropKeys.add(propertyURLKey);
        legalPropKeys.add(propertyAppliInstallDirKey);
        legalPropKeys.add(propertyProtocolHandlerPkgsKey);

        legalPropDescriptions.add("write log file if true (always true if no properties file)");
        legalPropDescriptions.add("more information for debug");
        legalPropDescriptions.add("add an URL");
        legalPropDescriptions.add("installation directory of the application to be launched");
        legalPropDescriptions.add("list of packages separated by '|' to handle protocole");

        // pour vérifier la cohérence
        if (legalPropKeys.size() != legalPropDescriptions.size())
            throw new RuntimeException("legalPropKeys and legalPropDescriptions must have same size");
    }

    /** launcher property optional file content
     * the properties has a String value and a String key */
    protected final class Property {
        private final String key;
        private final String value;

        // char separator to separate the key to its value
        private final static String separator = "=";
        // char to mark the value
        private final static String valueMark = "\"";

        private Property(String key, String value) {
            // Both parts are required because toString, getProperty and System.setProperty use
            // them without checks.
            if (key == null || value == null)
                throw new IllegalArgumentException("property key or value can't be null");
            this.key = key;
            this.value = value;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer(key);
            sb.append(separator);
            sb.append(valueMark);
            sb.append(value);
            sb.append(valueMark);
            return sb.toString();
        }

        /** add this property to the system properties */
        private void addToSystemProperties() {
            System.setProperty(key, value);
            StringBuffer sb = new StringBuffer(launcherStartTrace+"system property loaded : <");
            sb.append(key);
            sb.append("> <");
            sb.append(value);
            sb.append(">");
            Launcher.trace(sb.toString());
        }
    }

    /** ArrayList of properties after reading the description properties file */
    private ArrayList properties;
	
	/** add the protocol handler and installation directory properties to the system properties */
	private void loadSystemProperties()
	{
		// properties is null only before readProperties runs; afterwards it is at least an empty
		// list.
		if (properties == null)
			return;
		Property property = null;
		// Only the protocol handler packages and the install directory are copied to system
		// properties; log, debug and url stay launcher-local.
		if ((property = getProperty(propertyProtocolHandlerPkgsKey)) != null)
			property.addToSystemProperties();
		if ((property = getProperty(propertyAppliInstallDirKey)) != null)
			property.addToSystemProperties();
		trace(launcherStartTrace+"system properties loaded");
	}

    /** gets associated property or null */
    private Property getProperty(String key) {
        // Returns the first match, so if a key is repeated in the file only its first value
        // counts.
        Iterator iterator = properties.iterator();
        Property property = null;
        while (iterator.hasNext()) {
            property = (Property) iterator.next();
            if (property.key.equals(key)) {
                return property;
            }
        }
        return null;
    }
    /** gets associated property value or null */
    private String getPropertyValue(String key) {
        Iterator iterator = properties.iterator();
        Property property = null;
        while (iterator.hasNext()) {
            property = (Property) iterator.next();
            if (property.key.equals(key)) {
                return property.value;
            }
        }
        return null;
    }

    /** print the properties */
    private void traceProperties() {
        trace("properties :");
        Iterator iterator = properties.iterator();
        while (iterator.hasNext()) {
            trace(( (Property) iterator.next()).toString());
        }
    }

    /** print usage about run mode and properties */
    protected void usage() {
        trace();
        trace(usageMess);
        usageProperties();
    }

    /** prints the usage of properties file*/
    private void usageProperties() {
        trace();
        trace("properties enable ("+propertiesFileName+")"+" :");
        for (int i=0;i<legalPropKeys.size();i++)
            trace(legalPropKeys.get(i)+" : "+legalPropDescriptions.get(i));
        trace();
    }

    /** trace to System.out and/or to log file*/
    public static void trace() {
        trace("");
    }

    /** trace to System.out and/or to log file*/
    public static void trace(String message) {
        System.out.println(message);
        // Until openLogFile succeeds, and after closeLogFile, messages go only to System.out.
        if (logFileWriter == null)
            return;
        try {
            logFileWriter.write(message+"\n");
            // Flushing every line keeps the log complete even if the launched application ends the
            // VM abruptly.
            logFileWriter.flush();
        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
    }


    // does the properties file exists? get properties file to initiate the system
    private void readProperties(String fileName) throws IOException {
        properties = new ArrayList();
        File file = new File(fileName);
        if (!file.exists()) {
            trace("no properties found ("+file.getAbsolutePath()+" doesn't exists)");
            // default value for log file is true
            properties.add(new Property(propertyLogKey, "true"));
            return;
        }
        // properties file found, read it then
        BufferedReader br = new BufferedReader(new FileReader(file));
        String line = null;
        String key = null,value = null;
        try {
            while ((line = br.readLine()) != null) {
                if (line.trim().length()<=0)
                    continue;
                // get key
                key = line.substring(0,line.indexOf(Property.separator));
                if (!legalPropKeys.contains(key))
                    throw new RuntimeException("illégal property key : "+key);
                // get value (between property mark as "value")
                value = line.substring(line.indexOf(Property.valueMark)+1,line.lastIndexOf(Property.valueMark));
                properties.add(new Property(key,value));
                // look for debug property, to set the debug flag
                if (key.equals(propertyDebugKey))
                    debug = value.equalsIgnoreCase("true");
            }
            // The reader is closed only after a full read; after a parse error it stays open and
            // the properties read so far are kept.
            br.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            usageProperties();
        }
   }

    /** if the choice is made to work in log mode, create a file log in the current directory */
    private void openLogFile() {
        try {
            String logValue = getPropertyValue(propertyLogKey);
            // When logging is off, a log left from an earlier run is removed so it cannot be taken
            // for this run's log.
            if (logValue == null || !logValue.equalsIgnoreCase("true")) {
                trace("set true property "+propertyLogKey+" to get a log file");
                File file = new File(logFileName);
                if (file.exists())
                    file.delete();
                return;
            }
            // FileWriter truncates, so each launch starts a fresh launcher.log in the current
            // directory.
            logFileWriter = new FileWriter(logFileName);
        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
    }

    /** close the trace file if opened */
    protected void closeLogFile() throws IOException {
        if (logFileWriter == null)
            return;
        logFileWriter.close();
        logFileWriter = null;
    }

    /** get the properties of type URL */
    private ArrayList getUrlProperties() {
        ArrayList urlProperties = new ArrayList();
        Iterator iterator = properties.iterator();
        Property property = null;
        while (iterator.hasNext()) {
            property = (Property) iterator.next();
            if (property.key.equals(propertyURLKey)) {
                urlProperties.add(property);
            }
        }
        // null rather than an empty list, so the caller can report the missing url property.
        return urlProperties.size()>0 ? urlProperties : null;
    }

    /** load the url's properties */
    private void loadURL() throws MalformedURLException {
        ArrayList urlProperties = getUrlProperties();
        if (urlProperties == null)
            throw new RuntimeException("at least one URL property must be specified ("+propertiesFileName+")");
        URL[] urls = new URL[urlProperties.size()];
        for (int i=0;i<urls.length;i++)
            urls[i] = new URL( ( (Property) urlProperties.get(i)).value);
        if (debug)
            urlClassLoader = new DebugURLClassLoader(urls);
        else
            urlClassLoader = new URLClassLoader(urls);
        trace(launcherStartTrace+"launcher URL properties loaded");
    }

    /** class loader tracing the loaded urls and classes */
    private static class DebugURLClassLoader extends URLClassLoader {
        public DebugURLClassLoader(URL[] urls) {
            super(urls);
            for (int i=0;i<urls.length;i++)
                Launcher.trace("URL loaded : "+urls[i].toString());
        }
        public synchronized Class loadClass(String name) throws ClassNotFoundException {
            Launcher.trace(">>>loading : "+name);
            Class c = super.loadClass(name);
            Launcher.trace("<<<loaded  : "+name);
            return c;
        }
    }


    /** initialize values dur the launcher bootstrap */
    protected void initialize(String[] args) throws IOException {
        // Order matters: properties must be read before the log can be opened, and debug must be
        // known before loadURL.
        readProperties(propertiesFileName);
        openLogFile();
		traceProperties();
        // get the name of the main class from the list of arguments
        for (int i = 0; i < args.length; i++) {
            // Matches the keyword anywhere in the argument, but the name is cut at the keyword
            // length, so only a prefix match gives a correct class name.
            if (args[i].indexOf(mainClassKeyWord) != -1) {
                mainClass = args[i].substring(mainClassKeyWord.length());
                break;
            }
        }
        if (mainClass == null) {
            usage();
            throw new IllegalArgumentException("illegal argument(s), see usage");
        }
		trace(launcherStartTrace+"main class == "+mainClass);
		loadSystemProperties();
		loadURL();
        trace("---- "+launcherStartTrace+"initialized ----");
    }

    /** get the real arguments from those list of all arguments */
    protected String[] getApplicationArgs(String[] args) {
        // Assumes exactly one argument starts with the keyword; with none, or with two, the array
        // size is wrong and indexing fails.
        String[] appliArgs = new String[args.length-1];
        int j = 0;
        for (int i=0;i<args.length;i++) {
            if (args[i].startsWith(mainClassKeyWord))
                continue;
            appliArgs[j] = args[i];
            trace("application to launch, args["+j+"] == "+appliArgs[j]);
            j++;
        }
        return appliArgs;
    }

    /** start the class specified as the mainClass */
    protected void launch(String[] args) throws ClassNotFoundException,
											    NoSuchMethodException, 
												InvocationTargetException,
												IllegalAccessException {
		// load the main class 
		Class theClass = urlClassLoader.loadClass(mainClass);
		
		// prepare the main method's args
		Class[] arglist = new Class[] {String[].class};
		// getMethod finds only public methods; invoke with a null target fails unless main is
		// static.
		Method main = theClass.getMethod("main", arglist);
		Object[] paramList =  new Object[] {getApplicationArgs(args)};
		// invoke the main method
		main.invoke(null, paramList);
		trace("---- "+launcherStartTrace+"application launched ----");
    }

    /** launch the class specified as the main class */
    public static void main(String[] args) {
        Launcher launcher = new Launcher();
        try {
            launcher.initialize(args);
            // launch runs only after initialize has built urlClassLoader; an exception from either
            // is printed and the launcher exits normally.
            launcher.launch(args);
        } catch (Exception exc) {
            exc.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
            // Errors are printed and rethrown so the VM still sees them, after finally closes the
            // log.
            throw err;
        } finally {
            try {
                launcher.closeLogFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
