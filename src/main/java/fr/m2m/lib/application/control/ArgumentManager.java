/*
 * Holds the application's command-line argument handlers as one shared list. createInstance scans
 * the given packages through a class finder, instantiates each argument class found and marks the
 * fill complete; getInstance then returns that shared object. parse offers every command-line
 * string to every handler, and check prints help and exits when the help code is given. The get
 * methods look handlers up by ID or by exact class.
 */
package fr.m2m.lib.application.control;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Liste l'ensemble des arguments associes a une chaine et implemente le pattern singleton pour le stockage
 */
public class ArgumentManager extends ArrayList<IArgument> {

    private static ArgumentManager instance;

    /**
     * Captured at class initialization, so later System.setOut calls do not redirect the manager's
     * messages.
     */
    private static PrintStream System_out = System.out;
    private static PrintStream System_err = System.err;
    /**
     * Gates the start, end and no-parse trace messages.
     */
    private static boolean debugArgument = false;

    private fr.m2m.lib.java.lang.ClassFinder classFinder;

    private final String []packages;

    private final HashSet< String> listPackage;

    /**
     * @param packages
     * @return instance
     */
    public static ArgumentManager createInstance( String[] packages ) {
        return createInstance(packages, false);
    }

    /**
     * @param packages
     * @return instance
     */
    public static ArgumentManager createInstance( String[] packages , boolean showClassNotFound) {
        // Double-checked creation under the class lock; a second call only prints a warning and
        // returns the existing instance, ignoring the new packages.
        if( instance == null ) {
            synchronized ( ArgumentManager.class )  {
                if( instance == null ) {
                    instance = new ArgumentManager( packages );
                    // Registers each package with the finder before fill asks it for the class
                    // collection.
                    for( String string : packages ) {
                        instance.getClassFinder( ).addModulesPackage( string );
                    }
                    instance.fill(showClassNotFound);
                }
            }
        }
        else {
            System_err.println( "ArgumentManager already defined" );
        }
        return instance;
    }


    /**
     * @return instance
     */
    public static ArgumentManager createInstanceNothing( ) {
        if( instance == null ) {
            synchronized ( ArgumentManager.class )  {
                if( instance == null ) {
                    instance = new ArgumentManager( new String[0] );
                    // No scan is done; the flag is set so getInstance does not warn about an
                    // incomplete fill.
                    instance.fillComplet = true;
                }
            }
        }
        else {
            System_err.println( "ArgumentManager already defined" );
        }
        return instance;
    }
    
    

    /* Recupere le manager */
    public static ArgumentManager getInstance( ) {
        // Without a prior create call, this prints a stack trace and returns null.
        if( instance == null ) {
            synchronized ( ArgumentManager.class )  {
                try {
                    throw new Exception( "La liste de packages n'est pas renseignée."
                                         + " Appeler getInstance( package[] ), en premier." );
                } catch( Exception e ) {
                    e.printStackTrace(  );
                }
            }
        }
        else {
            if(  !instance.fillComplet ) {
                System_err.println( "ArgumentManager fill( ) not complet" );
            }
            synchronized ( ArgumentManager.class )  {


            }
        }
        return instance;
    }


    private String helpCode = "/?";

    boolean fillComplet;

    public ArgumentManager( String[] packages ) {
        super(  );
        this.packages = packages;
        listPackage = new HashSet< String>( packages.length );
        // The public constructor builds a manager that is not stored as the shared instance; only
        // the create methods set it.
        classFinder = new ArgumentClassFinder(  );
        for( String s : packages )
        {
            listPackage.add( s );

        }
    }
    
    public String[] getPackages( )
    {
        return packages;
    }
    
    public HashSet< String> getListPackage( )
    {
        return listPackage;
    }

    public void setFinder( fr.m2m.lib.java.lang.ClassFinder finder )
    {
        this.classFinder = finder;
    }

    public fr.m2m.lib.java.lang.ClassFinder getClassFinder(  )
    {
        return classFinder;
    }

    public void setClassFinder( fr.m2m.lib.java.lang.ClassFinder classFinder )
    {
        this.classFinder = classFinder;
    }

    /**
     * @return String
     */
    public String getHelpCode( ) {
        return helpCode;
    }

    /**
     * @param helpCode_
     */
    public void setHelpCode( String helpCode_ ) {
        this.helpCode = helpCode_;
    }

    /**
     * @return fillComplet
     */
    public boolean isFillComplet( ) {
        return fillComplet;
    }

    /**
     * Instancie chaque classe d'argument trouvee
     */
    public void fill( boolean showClassNotFound ) {
        if( debugArgument ) {
            System_out.println( "ArgumentManager : search starting ..." );
        }
        try {
            Collection< Class< ? > > collectionClassFunc = classFinder.getCollectionClass(  );
            Class<?>[] arrayClassFunc = collectionClassFunc.toArray( new Class[collectionClassFunc.size(  )] );

            for( int i = 0; i < arrayClassFunc.length; i ++ ) {
                try
                {
                    // Each found class needs an accessible no-argument constructor; one that fails
                    // is skipped, and its trace is printed only when showClassNotFound is set.
                    add( (IArgument)arrayClassFunc[i].newInstance(  ) );
                } catch( Error e ) {
                    if( showClassNotFound ) {
                        e.printStackTrace( );
                    }
                } catch( Exception e ) {
                    if( showClassNotFound ) {
                        e.printStackTrace( );
                    }
                }
            }
        } catch( Error e ) {
            e.printStackTrace( );
        } 
        catch( Exception e ) {
            e.printStackTrace( );
        }
        if( debugArgument ) {
            System_out.println( "ArgumentManager : search finiched !" );
        }

        // Set even when the scan threw, so it marks that fill ran, not that it succeeded.
        fillComplet = true;

    }
    
    /**
     * 
     * Parsing Arguments
     * 
     * @param args
     * 
     */
    public void parse(  String[] args ) {
        // Every handler whose visit accepts the string gets to parse it, so with prefix matching a
        // single string like "max=3" can reach both a "max" and an "m" handler.
        for( String arg : args ) {
            for( IArgument argument : this ) {
                if( argument.visit( arg ) ) {
                    if( !argument.parse( arg ) ) {
                        if( debugArgument ) {
                            System_out.println( "ArgumentManager : no parsing for <"+ argument.getID( )+ "> with arg : <"+arg+">" );
                        }
                    }
                }
            }
        }
    }

    /**
     * 
     * Display Arguments
     * 
     */
    public void display(  ) {
        for( IArgument argument : this ) {
            // Uses printStream when set, otherwise the captured standard output.
            argument.display( printStream != null ? printStream : System_out );
        }
    }

    /**
     * reset flag
     */
    public void reset( ) {
        // Each handler is cast to AbstractArgument, so an IArgument not derived from it throws
        // ClassCastException.
        for( IArgument argument : this ) {
            ( (AbstractArgument)argument ).reset( );
        }
    }

    /**
     * check help argument
     * 
     * @param args
     */
    public void check( String[] args ) {
        for( String arg : args ) {
            // Exact match against helpCode, "/?" by default; the JVM exits with status 0 after
            // help is shown, so later arguments are not processed.
            if( arg.equals( helpCode ) ) {
                this.display( );
                System.exit( 0 );
                break;
            }
        }
    }

    @Override
    public IArgument get( int index ) {
        return super.get( index );
    }

    /**
     * @param id
     * @return IArgument
     */
    public IArgument get( String id ) {
        for( IArgument argument : this ) {
            // The stored ID is trimmed but the query is not, so a query of "name " never matches.
            if( argument.getID( ).trim( ).equals( id ) ) {
                return argument;
            }
        }
        return null;
    }

    /**
     * @param <R>
     * @param clazz
     * @return IArgument
     */
    @SuppressWarnings(  "unchecked" )
    public <R extends IArgument> R get( Class<R> clazz ) {
        for( IArgument argument : this ) {
            // Exact runtime class match; a subclass of clazz is not returned.
            if(argument.getClass( ) == clazz)
                return (R) argument;
        }
        return null;
    }

    @SuppressWarnings(  "unchecked" )
    public <R extends IArgument> R getObligatory( Class<R> clazz ) {
        for( IArgument argument : this ) {
            if( argument.getClass( ) == clazz )
                return (R) argument;
        }

        R created = null;
        try {
            // When the class is absent, a fresh instance is created through the no-argument
            // constructor and returned without being added to the list, so repeated calls get
            // different objects; creation failures are rethrown as RuntimeException.
            created = clazz.newInstance( );
            return created;
        } catch ( InstantiationException | IllegalAccessException e ) {
            e.printStackTrace( System.err );
            throw new RuntimeException( e );
        }
    }

    private static final long serialVersionUID = 8355025488521556145L;

    /** S'il existe on l'utilise. */
    private PrintStream printStream;

}
