/*
 * Discovers classes under configured package names and collects those a validator accepts.
 * getCollectionClass walks each package through every registered class loader, whose resources are
 * either file directories, scanned recursively with a file filter, or jar archives, whose entries
 * are matched by path prefix. Each candidate class name is loaded and initialized through the
 * loader currently being scanned, held in currentLoader, and it and its public member classes are
 * added to listClass if acceptClass approves. Packages and loaders must be registered before
 * getCollectionClass is called; with no loader, the finder's own class loader is used.
 */
package fr.m2m.lib.java.lang;

import fr.m2m.lib.java.m2m.exception.M2mRuntimeContol;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ClassFinder<C>
{
    // ========================================================================
    // les interfaces de validation

    public interface IValidateClass<C>
    {
	public String getTypeSearch();

	public boolean acceptClass( Class<?> cl );
    }

    public interface IValidateFileName
    {
	public String getTypeSearch();

	public boolean acceptName( File pathname );
    }

    // ========================================================================

    /**
     * Get the modules and library used by the process
     *
     * @return array of path module and library
     */
    static public String[] getPackages()
    {
	String classPath = System.getProperty( "java.class.path" );
	// Splits on the path separator of the running system.
	String[] classPaths = classPath.split( File.pathSeparator );
	return classPaths;
    }

    // ========================================================================
    final protected FileFilter filter = new FileFilter()
    {
	@Override
	public boolean accept( File pathname )
	{
	    // Directories are always accepted so analyzeFromDirectory can recurse into them. When a
	    // name validator is set, it alone decides for plain files; otherwise only .class files
	    // whose path has no '$', which excludes nested class files, are kept.
	    if ( pathname.isDirectory() ) return true;
	    if ( !pathname.isFile() ) return false;
	    if ( acceptatorName != null ) return acceptatorName.acceptName( pathname );

	    String path = pathname.getAbsolutePath();
	    if ( !path.endsWith( ".class" ) ) return false;
	    if ( path.indexOf( '$' ) >= 0 ) return false;
	    return true;
	}
    };

    // ==========================================================================
    final protected IValidateClass<C> acceptatorClass;
    final protected IValidateFileName acceptatorName;

    /**
     * Package names in dotted form, such as com.x; each is converted to a resource path and a file
     * path in getCollectionClass.
     */
    protected final List<String> modulesPackages = new ArrayList<String>();
    protected final List<ClassLoader> modulesLoader = new ArrayList<ClassLoader>();
    private Collection<Class<C>> listClass;
    /**
     * Set by analyze to the loader whose resources are being scanned and read by analyseClassFile,
     * so each class is loaded through the loader that found it.
     */
    private ClassLoader currentLoader;
    private boolean inspectAnalyseError = true;
    private boolean printStackTrace = true;
    private final PrintStream System_out = System.out;
    private final PrintStream System_err = System.err;
    private final boolean debugFinder = false;

    // ==========================================================================

    public ClassFinder( IValidateClass<C> validaClass, IValidateFileName validaName )
    {
	// A missing class validator becomes one that accepts every class, so analyseClassFile can call
	// acceptatorClass without a null check; the name validator may stay null, which selects the
	// default .class rule in the filter.
	if(validaClass == null)
	{
	    validaClass = new IValidateClass<C>()
	    {
		@Override
		public boolean acceptClass( Class<?> c )
		{
		    return true;
		}

		@Override
		public String getTypeSearch()
		{
		    return "All time valid!";
		}
	    };
	}
	this.acceptatorClass = validaClass;
	this.acceptatorName = validaName;
    }

    public void setInspectAnalyseError( boolean inspectAnalyseError )
    {
	this.inspectAnalyseError = inspectAnalyseError;
    }

    public void setPrintStackTrace( boolean printStackTrace )
    {
	this.printStackTrace = printStackTrace;
    }

    public boolean addModulesLoader( ClassLoader cl )
    {
	// A loader already in the list is not added twice; false signals the duplicate.
	if ( modulesLoader.contains( cl ) ) return false;
	info( "addLoader", cl.getClass().getName() );
	return modulesLoader.add( cl );
    }

    public boolean addModulesPackage( String s )
    {
	return modulesPackages.add( s );
    }

    public boolean removeModulesLoader( ClassLoader cl )
    {
	return modulesLoader.remove( cl );
    }

    public boolean removeModulesPackage( String s )
    {
	return modulesPackages.remove( s );
    }

    /**
     * Does nothing here; subclasses can override it to trace discovery steps.
     */
    protected void info( String txt, String param )
    {
    }

    protected void inspect( Exception e, String info )
    {
	// Reports nothing when inspectAnalyseError is off; the stack trace additionally needs
	// printStackTrace.
	if ( inspectAnalyseError )
	{
	    System_err.println( "[EXCEP] " + info + " : " + e.getMessage() );
	    if ( printStackTrace ) e.printStackTrace( System_err );
	}
    }

    /**
     * Uses its own printStackTrace argument rather than the field of the same name.
     */
    protected void inspect( Error e, String info, boolean printStackTrace )
    {
	if ( inspectAnalyseError )
	{
	    System_err.println( "[Error] " + info + " : " + e.getMessage() );
	    if ( printStackTrace ) e.printStackTrace( System_err );
	}
    }

    /**
     * Get list of plugins class
     *
     * @return collection of class accepted by validation
     * @throws IOException
     */
    public Collection<Class<C>> getCollectionClass() throws IOException
    {
	// A fresh list is created on each call, so results do not accumulate across calls, and the
	// returned collection is the one addClass fills.
	listClass = new ArrayList<Class<C>>();

	// faire une liste des classes accepté qu'on souhaiterait affiché
	String searchClass = (acceptatorClass != null) ? acceptatorClass.getTypeSearch() : "";
	String searchName = (acceptatorName != null) ? acceptatorName.getTypeSearch() : "";

	long start = System.currentTimeMillis();
	for(String packageName : modulesPackages)
	{
	    // The same package yields a '/' path for class loader resource lookup and a
	    // system-separator path for matching absolute file names; com.x.y becomes com/x/y, or
	    // com\x\y where the separator is a backslash.
	    String pluginHomeResource = packageName.replace( '.', '/' );
	    String pluginFileName = packageName.replace( '.', File.separatorChar );
	    analyze( pluginHomeResource, pluginFileName );
	}
	long end = System.currentTimeMillis();
	return listClass;
    }

    private void analyze(
	    String pluginHomeResource,
	    String pluginFileName
    ) throws IOException
    {
	if ( modulesLoader.size() == 0 )
	{
	    // The default loader is stored in modulesLoader, so it stays registered for later calls.
	    modulesLoader.add( getClass().getClassLoader() );
	}
	for(ClassLoader loader : modulesLoader)
	{
	    currentLoader = loader;
	    Enumeration<?> e = loader.getResources( pluginHomeResource ); // retourne tous les emplacements de classe.
	    while ( e.hasMoreElements() )
	    {
		URL url = (URL) e.nextElement();
		String protocol = url.getProtocol();

		long startj = System.currentTimeMillis();
		// file URLs are scanned as directories after turning %20 back into spaces, jar URLs are
		// scanned as archives, and any other protocol is skipped.
		if ( protocol.equals( "file" ) )
		    analyzeFromDirectory(
			    new File( url.getFile().replace( "%20", " " ) ),
			    pluginFileName );
		else if ( protocol.equals( "jar" ) )
		    analyzeFromJar( url, pluginHomeResource );
		long endj = System.currentTimeMillis();
	    }
	}
    }

    private void analyzeFromDirectory( File directory, String pluginFileName )
    {
	if ( !directory.isDirectory() ) return;
	for(File file : directory.listFiles( filter ))
	{
	    if ( file.isDirectory() )
	    {
		analyzeFromDirectory( file, pluginFileName );
		continue;
	    }
	    String name = file.getAbsolutePath();
	    // The package file path is located inside the absolute path and everything from there on
	    // becomes a dotted name; /proj/classes/com/x/A.class with pluginFileName com/x gives
	    // com.x.A.class, whose suffix analyseClassFile removes.
	    int pos = name.indexOf( pluginFileName );
	    if ( pos >= 0 )
	    {
		name = name.replace( File.separatorChar, '.' ).substring( pos );
		analyseClassFile( name );
	    }
	    else
	    {
		info( "no class", name );
	    }
	}
    }

    private void analyzeFromJar( URL url, String pluginHomeResource )
    {
	// A jar URL file part such as file:/lib/a.jar!/com/x loses its file: prefix, any leading //,
	// and everything from '!', leaving /lib/a.jar, which then gets system separators.
	String jarName = url.getFile();
	if ( jarName.indexOf( "file:" ) == 0 )
	    jarName = jarName.substring( "file:".length() );
	if ( jarName.indexOf( "//" ) == 0 )
	{
	    jarName = jarName.substring( "//".length() );
	}
	// keep only the jar path before '!'
	jarName = jarName.substring( 0, jarName.indexOf( '!' ) );
	jarName = jarName.replace( '/', File.separatorChar );
	try
	{
	    ZipFile zipFile = new ZipFile( jarName );
	    Enumeration<? extends ZipEntry> e = zipFile.entries();
	    while ( e.hasMoreElements() )
	    {
		ZipEntry entry = (ZipEntry) e.nextElement();
		String name = entry.getName();
		// Only top-level class entries under the package path are kept; entry names already use
		// '/', so they become dotted names directly.
		if ( name.endsWith( ".class" )
			&& name.startsWith( pluginHomeResource )
			&& name.indexOf( '$' ) == -1 )
		{
		    name = name.replace( '/', '.' );
		    analyseClassFile( name );
		}
	    }
	    zipFile.close();
	}
	catch ( IOException e )
	{
	    // An unreadable jar is reported through inspect and skipped; the search continues with the
	    // next resource.
	    inspect( e, "jarname = " + jarName );
	}
    }

    private void analyseClassFile( String name )
    {
	Class<?> cl;
	// The six-character .class suffix is removed only when its first occurrence ends the name;
	// com.x.A.class becomes com.x.A, while a name without the suffix is passed as is.
	if ( name.indexOf( ".class" ) == name.length() - 6 )
	    name = name.substring( 0, name.length() - 6 );
	// Class.forName is called with initialization on, so each scanned class's static initializers
	// run during discovery.
	try
	{
	    // Uses the loader in which the class was found.
	    cl = Class.forName( name, true, currentLoader );

	    if ( acceptatorClass.acceptClass( cl ) )
	    {
		addClass( cl );
	    }
	    // getClasses returns the public member classes, including inherited ones, so nested
	    // classes excluded by the '$' file rule can still be collected here.
	    Class<?>[] listSubClass = cl.getClasses();
	    for(Class<?> subCl : listSubClass)
	    {
		if ( acceptatorClass.acceptClass( subCl ) )
		{
		    addClass( subCl );
		}
	    }
	}
	catch ( Exception e )
	{
	    // Load or validation failures go to M2mRuntimeContol.stopRuntime only when
	    // inspectAnalyseError is on; otherwise the class is skipped without a report.
	    if ( inspectAnalyseError ){
		M2mRuntimeContol.stopRuntime( e, M2mRuntimeContol.M2mRuntimeFeature.InitializationLibM2m, false );
	    }
	}
	catch ( Error e )
	{
	    // Errors, such as a class that fails to link, follow the same rule as exceptions.
	    if ( inspectAnalyseError ){
		M2mRuntimeContol.stopRuntime( e, M2mRuntimeContol.M2mRuntimeFeature.InitializationLibM2m, false );
	    }
	}
    }

    private void addClass( Class<?> cl )
    {
	// The contains check keeps each class once even when it is reached both directly and as a
	// member class, or through several loaders.
	if ( !listClass.contains( cl ) )
	{
	    try
	    {
		// The cast to Class<C> is unchecked and erased, so the class is stored as is; filtering by
		// type is left to acceptClass.
		listClass.add( (Class<C>) cl );
	    }
	    catch ( Exception e )
	    {
		e.printStackTrace();
	    }
	}
	else
	{
	    info( "already added", cl.getCanonicalName() );
	}
    }
}
