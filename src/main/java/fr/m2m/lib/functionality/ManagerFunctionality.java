/*
 * Loads and caches every concrete functionality declaration found on the classpath. A lazily
 * created, synchronized singleton holds a ClassFinder subclass that must be supplied through
 * setFinder before the first getListFunctionality call. That first call gets the matching classes,
 * filtered by validateClassM2k, and instantiates each one through its no-argument constructor. The
 * resulting array is cached for all later calls.
 */
package fr.m2m.lib.functionality;

import fr.m2m.lib.java.lang.ClassFinder;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ManagerFunctionality
{
    private static ManagerFunctionality managerFunctionalityStatic;

    private IFunctionalityDeclaration[] listFunction;

    public static synchronized ManagerFunctionality getInstance()
    {
        if ( managerFunctionalityStatic == null )
        {
            managerFunctionalityStatic = new ManagerFunctionality();
        }
        return managerFunctionalityStatic;
    }

    private ManagerFunctionality()
    {

    }

    /**
     * Caches the first non-null result. A later setFinder does not change a list that was already
     * built. If creation fails and returns null, the next call tries again.
     */
    public synchronized IFunctionalityDeclaration[] getListFunctionality()
    {
        if ( listFunction == null )
        {
            listFunction = createListFunctionality();
        }
        return listFunction;
    }

    public static abstract class ClassFinderFunctionM2k extends
            ClassFinder<IFunctionalityDeclaration>
    {
        /**
         * Calls the subclass hook from inside the superclass constructor, so any fields the
         * subclass initializes are not yet set when loadModuleInJvm runs.
         */
        public ClassFinderFunctionM2k()
        {
            super( validateClassM2k, null );
            loadModuleInJvm( this );

        }

        protected abstract void loadModuleInJvm( final ClassFinderFunctionM2k finder );

    }

    ClassFinderFunctionM2k finder;

    public void setFinder( final ClassFinderFunctionM2k finder )
    {
        this.finder = finder;
    }

    /**
     * Accepts concrete classes that implement IFunctionalityDeclaration directly or inherit it
     * through a superclass. It rejects IFunctionalityDeclaration, FunctionalityDeclarationDefault
     * and their supertypes, as well as interfaces and abstract classes.
     */
    protected static ClassFinder.IValidateClass<IFunctionalityDeclaration> validateClassM2k = new ClassFinder.IValidateClass<IFunctionalityDeclaration>()
    {

        @Override
        public boolean acceptClass( final Class< ? > classSelect )
        {
            Class< ? > cl = classSelect;
            // Here cl.isAssignableFrom(X) is true when cl is X or a supertype of X.
            if ( cl.isAssignableFrom( IFunctionalityDeclaration.class ) )
                return false;
            if ( cl.isAssignableFrom( FunctionalityDeclarationDefault.class ) )
                return false;
            if ( cl.isInterface() )
                return false;
            if ( Modifier.isAbstract( cl.getModifiers() ) )
                return false;

            // Only interfaces declared directly on the class are checked here. Inherited ones are
            // found by the superclass walk below.
            for ( Class< ? > inter : cl.getInterfaces() )
            {
                if ( inter.isAssignableFrom( IFunctionalityDeclaration.class ) )
                    return true;
            }
            // Walks up the superclasses. A class extending FunctionalityDeclarationDefault is
            // accepted at the first step, while a plain class reaches Object and is rejected.
            while ( ( cl = cl.getSuperclass() ) != null )
            {
                if ( cl == Object.class )
                {
                    return false;
                }
                if ( IFunctionalityDeclaration.class.isAssignableFrom( cl ) )
                    return true;

                if ( cl.isAssignableFrom( FunctionalityDeclarationDefault.class ) )
                    return true;
            }

            return false;
        }

        @Override
        public String getTypeSearch()
        {
            return "IFunctionalityDeclaration for Runtime (M2M)";
        }
    };

    private IFunctionalityDeclaration[] createListFunctionality()
    {

        // setFinder must be called first. Otherwise every call to getListFunctionality throws.
        if ( finder == null )
            throw new RuntimeException( "finder is not defined (please use setFinder( ))" );

        try
        {
            Collection<Class<IFunctionalityDeclaration>> collectionClassFunc = finder.getCollectionClass();

            // The size from the finder's collection fixes the array length used for instantiation.
            Class<IFunctionalityDeclaration>[] arrayClassFunc = collectionClassFunc.toArray( new Class[collectionClassFunc.size()] );
            List<IFunctionalityDeclaration> listOk = new ArrayList<IFunctionalityDeclaration>();
            for ( int i = 0; i < arrayClassFunc.length; i++ )
            {
                try
                {
                    // A class that fails to instantiate is skipped; the
                    // remaining classes are still created.
                    listOk.add( ( arrayClassFunc[i] ).newInstance() );
                }
                catch ( Error e )
                {
                    e.printStackTrace();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
            return listOk.toArray( new IFunctionalityDeclaration[listOk.size()] );

        }
        catch ( Error e )
        {
            e.printStackTrace();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Reached only if reading the finder's collection fails. The null leaves the cache empty.
        return null;
    }

}
